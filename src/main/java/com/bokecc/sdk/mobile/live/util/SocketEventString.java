/*
 * Holds the socket event names as string constants, each value being its constant's name in
 * lowercase, so code can refer to an event by constant instead of repeating the literal. The class
 * has no state or methods and serves only as a shared table of names.
 */
package com.bokecc.sdk.mobile.live.util;

/**
 * Every member is a public static final String, so the compiler copies each value into the code
 * that reads it, and that code must be recompiled when a value changes.
 */
public class SocketEventString {
    /** 聊天消息事件 */
    public static final String CHAT_MESSAGE = "chat_message";
    /** 说话公告消息事件 */
    public static final String SPEAK_MESSAGE = "speak_message";
    /** 同意说话事件 */
    public static final String ACCEPT_SPEAK = "accept_speak";
    /** 授权事件 */
    public static final String AUTHORIZED = "authorized";
    /** 直播间连麦者列表 */
    public static final String SPEAK_PEER_LIST = "speak_peer_list";
    /** 踢出直播间消息事件 */
    public static final String KICK_OUT = "kick_out";
    /** 结束播放消息事件 */
    public static final String END_STREAM = "end_stream";
    /** 页面展示变化消息事件 */
    public static final String PAGE_CHANGE = "page_change";
    /** 设置直播间事件 */
    public static final String ROOM_SETTING = "room_setting";
    /** 问题消息事件 */
    public static final String QUESTION = "question";
    /** 回答消息事件 */
    public static final String ANSWER = "answer";
    /** 广播消息事件 */
    public static final String NOTIFICATION = "notification";
    /** 请求直播类型消息事件 */
    public static final String INFORMATION = "information";
    /** 开始发送码流消息事件 */
    public static final String PUBLISH_STREAM = "publish_stream";
    /** 画板绘制消息事件 */
    public static final String DRAW = "draw";
    /** 直播间用户变更消息事件 */
    public static final String ROOM_USER_COUNT = "room_user_count";
    /** 挂断事件 */
    public static final String SPEAK_DISCONNECT = "speak_disconnect";
    /** 私聊消息 */
    public static final String PRIVATE_QUESTION = "private_question";
    /** 回答私聊消息 */
    public static final String PRIVATE_ANSWER = "private_answer";
    /** 禁言与解除禁言 */
    public static final String SILENCE_USER_CHAT_MESSAGE = "silence_user_chat_message";
    /** 自定义消息 */
    public static final String CUSTOM_MESSAGE = "custom_message";
}
