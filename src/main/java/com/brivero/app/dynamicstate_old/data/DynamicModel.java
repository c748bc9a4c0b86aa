/*
 * Wraps server calls for posts, comments, likes, follows, messages, courses and profiles, so that
 * callers get one rx Observable per request. Each service-backed method delegates to the injected
 * mServiceAPI and composes a SchedulerTransform onto the result; eight of them also compose an
 * ErrorTransform with the TOAST handler, and getUserIntroduceLock returns a bare Retrofit Call
 * instead. mServiceAPI is only filled when onAppCreate runs the Dagger component's inject, so a
 * call made before that dereferences null. Paged feeds use a limit/time/loadType triple, and
 * several methods turn loadType 1 into a separate first-page endpoint that takes no timestamp.
 * discoverDynamics also reads the login state and stored interest and grade strings from
 * SharedPreferences.
 */
package com.brivero.app.dynamicstate_old.data;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.elvovo.edu.ucenter.common.messages.Message;
import com.elvovo.edu.ucenter.common.messages.user.UserDetailMessage;
import com.elvovo.edu.ucenter.models.base.Courses;
import com.elvovo.edu.ucenter.models.user.UserCensus;
import com.jude.beam.model.AbsModel;
import com.brivero.app.XApplication;
import com.brivero.app.dynamicstate_old.data.server.DaggerServiceModelComponent;
import com.brivero.app.dynamicstate_old.data.server.ErrorTransform;
import com.brivero.app.dynamicstate_old.data.server.SchedulerTransform;
import com.brivero.app.dynamicstate_old.data.server.ServiceAPI;
import com.brivero.app.dynamicstate_old.domain.entity.AdvInfo;
import com.brivero.app.dynamicstate_old.domain.entity.AttentionType;
import com.brivero.app.dynamicstate_old.domain.entity.AttentionUser;
import com.brivero.app.dynamicstate_old.domain.entity.Dynamic;
import com.brivero.app.dynamicstate_old.domain.entity.DynamicComment;
import com.brivero.app.dynamicstate_old.domain.entity.DynamicFoward;
import com.brivero.app.dynamicstate_old.domain.entity.DynamicLike;
import com.brivero.app.dynamicstate_old.domain.entity.Grade;
import com.brivero.app.dynamicstate_old.domain.entity.Login;
import com.brivero.app.dynamicstate_old.domain.entity.PushMessage;
import com.brivero.app.dynamicstate_old.domain.entity.RecommendTalent;
import com.brivero.app.dynamicstate_old.domain.entity.UserCourseWithOtherInfo;
import com.brivero.app.dynamicstate_old.domain.entity.UserInfoVo;
import com.brivero.app.dynamicstate_old.domain.entity.WrapUserIntroduce;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

import rx.Observable;

/**
 * Instances come from getInstance, not from a constructor here, and the ServiceAPI comes from
 * Dagger field injection during onAppCreate.
 */
public class DynamicModel extends AbsModel {
    /**
     * Package-private rather than private, because DynamicModel_MembersInjector assigns it
     * directly. It stays null until onAppCreate has injected it, and every service method
     * dereferences it.
     */
    @Inject
    ServiceAPI mServiceAPI;

    /**
     * Returns whatever the inherited AbsModel getInstance(Class) yields for DynamicModel.class; no
     * instance is built in this method.
     */
    public static DynamicModel getInstance() {
        return getInstance(DynamicModel.class);
    }

    @Override
    protected void onAppCreate(Context aplication) {
        super.onAppCreate(aplication);
        // Builds a fresh Dagger component, with nothing set on the builder, and injects this
        // instance, which fills mServiceAPI. Without this step every endpoint method below throws
        // NullPointerException.
        DaggerServiceModelComponent.builder().build().inject(this);
    }

    /**
     * 加载等级
     */
    public Observable<List<Grade>> loadGrades() {
        // Only SchedulerTransform is composed; unlike getUserIntroduce, no ErrorTransform is
        // added, so how errors are handled is left to whatever subscribes.
        return mServiceAPI.loadGrades()
                .compose(new SchedulerTransform<List<Grade>>());
    }

    /**
     * 加载标签
     *
     * @param gradeId 根据等级加载感兴趣的标签
     */
    public Observable<List<AttentionType>> loadInterest(String gradeId) {
        // gradeId is forwarded as given, with no null or empty check in this model.
        return mServiceAPI.loadInterest(gradeId)
                .compose(new SchedulerTransform<List<AttentionType>>());
    }

    /**
     * 获取非发现页面的动态
     *
     * @param limit    请求条数
     * @param time     时间戳
     * @param loadType 1初始化 2刷新 3加载更多
     */
    public Observable<List<Dynamic>> getDynamics(int limit, long time, int loadType) {
        // loadType 1 selects the first-page endpoint, which takes only limit, so time is dropped:
        // getDynamics(20, 0L, 1) calls getDynamicsFirst(20). Any other value, including values
        // outside 1 to 3, goes to getDynamics with all three arguments, for example (20, t, 3).
        if (loadType == 1) {
            return mServiceAPI.getDynamicsFirst(limit)
                    .compose(new SchedulerTransform<List<Dynamic>>());
        } else {
            return mServiceAPI.getDynamics(limit, time, loadType)
                    .compose(new SchedulerTransform<List<Dynamic>>());
        }
    }

    /**
     * 登录
     *
     * @return android端 type = 2
     */
    public Observable<Login> login(String userName, String password, String deviceToken) {
        // The fourth argument is fixed at 2, so every login made through this method sends that
        // type whatever the caller is; deviceToken is forwarded unchanged.
        return mServiceAPI.login(userName, password, deviceToken, 2)
                .compose(new SchedulerTransform<Login>());
    }

    /**
     * 获取登录用户信息
     */
    public Observable<UserDetailMessage> getUserInfo() {
        return mServiceAPI.getUserInfo()
                .compose(new SchedulerTransform<UserDetailMessage>());
    }

    /**
     * 点赞
     */
    public Observable<Integer> like(long dynamicId, int dynamicUserType) {
        // dynamicUserType is sent with a like, while unLike sends only the id, so the two calls
        // are not symmetric.
        return mServiceAPI.like(dynamicId, dynamicUserType)
                .compose(new SchedulerTransform<Integer>());
    }

    /**
     * 取消点赞
     *
     * @param dynamicId 非发现页面
     */
    public Observable<Integer> unLike(long dynamicId) {
        return mServiceAPI.unLike(dynamicId)
                .compose(new SchedulerTransform<Integer>());

    }

    /**
     * 评论点赞列表
     *
     * @param dynamicId 动态id
     */
    public Observable<List<DynamicLike>> getLikeList(long dynamicId, int limit, long time, int loadType) {
        // This is the later-page variant. This class does not switch on loadType between it and
        // getLikeListFirst, so the caller must pick the right one.
        return mServiceAPI.getLikeList(dynamicId, limit, time, loadType)
                .compose(new SchedulerTransform<List<DynamicLike>>());
    }

    /**
     * 加载第一页评论点赞
     *
     * @param dynamicId 动态id
     */
    public Observable<List<DynamicLike>> getLikeListFirst(long dynamicId, int limit) {
        return mServiceAPI.getLikeListFirst(dynamicId, limit)
                .compose(new SchedulerTransform<List<DynamicLike>>());
    }

    /**
     * 加载评论第一页的评论列表
     *
     * @param dynamicId 评论动态id
     */
    public Observable<List<DynamicComment>> getDynamicCommentFirst(long dynamicId, int limit) {
        // Unlike getDynamics, comment paging exposes the first-page and later-page endpoints as
        // two methods, and the caller chooses between getDynamicCommentFirst and getDynamicComment
        // itself.
        return mServiceAPI.getDynamicCommentFirst(dynamicId, limit)
                .compose(new SchedulerTransform<List<DynamicComment>>());
    }

    /**
     * @param dynamicId 评论动态id
     */
    public Observable<List<DynamicComment>> getDynamicComment(long dynamicId,
                                                              int limit, long time, int loadType) {
        return mServiceAPI.getDynamicComment(dynamicId, limit, time, loadType)
                .compose(new SchedulerTransform<List<DynamicComment>>());
    }

    /**
     * 发表非发现页面的动态
     *
     * @param content       发表动态的内容
     * @param attentiontype 关注的标签
     * @param gradeid       年级id
     */
    public Observable<Integer> newDynamic(Dynamic content, String attentiontype, String gradeid) {
        // The post fields are serialized into one JSON string for the request, while attentiontype
        // and gradeid go as separate arguments. content must be non-null, because its getters are
        // called directly.
        JSONObject object = new JSONObject();
        try {
            object.put("content", content.getContent());
            object.put("isprivate", content.getIsprivate());
            object.put("type", content.getType());
            object.put("usertype", content.getUsertype());
            // imgpath is only added when it is neither null nor empty, so a text-only post has no
            // imgpath key at all rather than an empty value.
            if (!TextUtils.isEmpty(content.getImgpath())) {
                object.put("imgpath", content.getImgpath());
            }
        } catch (JSONException e) {
            // A JSONException is only printed, and the request still goes out with whichever keys
            // were put before the failure.
            e.printStackTrace();
        }
        return mServiceAPI.newDynamic(object.toString(), attentiontype, gradeid)
                .compose(new SchedulerTransform<Integer>());
    }

    /**
     * 获取发现页面的动态
     *
     * @param limit    请求条数
     * @param time     时间戳
     * @param loadType 1初始化 2刷新 3加载更多
     */
    public Observable<List<Dynamic>> discoverDynamics(Context context,
                                                      int limit, long time, int loadType) {
        // Four cases, split by loadType == 1 and by the XApplication login state. Only the
        // not-logged-in calls carry the stored interest types and grade.
        if (loadType == 1) {
            if (XApplication.getInstance().isLogin()) {
                // A logged-in first page sends only limit, with no timestamp and no stored
                // preferences.
                return mServiceAPI.discoverDynamicsFirst(limit)
                        .compose(new SchedulerTransform<List<Dynamic>>());
            } else {
                // attentiontype is read through the application context and Grade through the
                // caller's context, each from default SharedPreferences, and a missing key yields
                // the literal "[]". context must be non-null here.
                String type = PreferenceManager.getDefaultSharedPreferences(XApplication.getInstance()).getString("attentiontype", "[]");
                String gradeId = PreferenceManager.getDefaultSharedPreferences(context).getString("Grade", "[]");
                return mServiceAPI.discoverDynamicsFirstNotLogin(limit, type, gradeId)
                        .compose(new SchedulerTransform<List<Dynamic>>());
            }
        } else {
            // For later pages when logged in, the service receives only limit, time and loadType.
            if (XApplication.getInstance().isLogin()) {
                String type = PreferenceManager.getDefaultSharedPreferences(XApplication.getInstance()).getString("attentiontype", "[]");
                String gradeId = PreferenceManager.getDefaultSharedPreferences(context).getString("Grade", "[]");
                return mServiceAPI.discoverDynamics(limit, time, loadType)
                        .compose(new SchedulerTransform<List<Dynamic>>());
            } else {
                String type = PreferenceManager.getDefaultSharedPreferences(XApplication.getInstance()).getString("attentiontype", "[]");
                String gradeId = PreferenceManager.getDefaultSharedPreferences(context).getString("Grade", "[]");
                // Later pages when not logged in send the paging values plus the stored strings.
                // For example, loadType 3 with nothing stored sends type "[]" and gradeId "[]"
                // beside limit and time.
                return mServiceAPI.discoverDynamicsNotLogin(limit, time, loadType, type, gradeId)
                        .compose(new SchedulerTransform<List<Dynamic>>());
            }
        }
    }

    /**
     * 推荐的发现页面的动态
     *
     * @param limit    请求条数
     * @param time     时间戳
     * @param loadType 1初始化 2刷新 3加载更多
     */
    public Observable<List<Dynamic>> recommentDynamics(int limit, long time, int loadType) {
        // Same switch as getDynamics: 1 calls recommentDynamicsFirst(limit) and drops time, and
        // any other value forwards limit, time and loadType.
        if (loadType == 1) {
            return mServiceAPI.recommentDynamicsFirst(limit).
                    compose(new SchedulerTransform<List<Dynamic>>());
        } else {
            return mServiceAPI.recommentDynamics(limit, time, loadType).
                    compose(new SchedulerTransform<List<Dynamic>>());
        }
    }

    /**
     * 动态详情
     *
     * @param id 动态id
     */
    public Observable<Dynamic> getDynamicDetail(long id) {
        // Emits a single Dynamic rather than a list, with only SchedulerTransform applied.
        return mServiceAPI.getDynamicsDetail(id)
                .compose(new SchedulerTransform<Dynamic>());
    }


    /**
     * 推荐达人
     *
     * @param page   查询页
     * @param offset 请求条数
     */
    public Observable<List<RecommendTalent>> getRecommentTalent(int page, int offset) {
        // page and offset are forwarded in that order. No paging state is kept in this model, so
        // the caller tracks the current page.
        return mServiceAPI.getRecommentTalent(page, offset)
                .compose(new SchedulerTransform<List<RecommendTalent>>());
    }

    /**
     * 关注用户
     *
     * @param a_id @user_profile_id
     */
    public Observable<Message> attention(long a_id, int a_usertype, int u_usertype) {
        // The three values are forwarded in order with no checks, and the Message reply is passed
        // through for the caller to inspect. unattention, by contrast, needs only a profile id.
        return mServiceAPI.attention(a_id, a_usertype, u_usertype)
                .compose(new SchedulerTransform<Message>());
    }

    /**
     * 获取用户信息
     *
     * @param userId 用户id
     */
    public Observable<WrapUserIntroduce> getUserIntroduce(long userId) {
        // ErrorTransform with TOAST is composed after SchedulerTransform. The same pair is used by
        // getAgencyInfo, getUserInfo(long), getAttentionTypes, report, tagLike, unTagLike and
        // getUserRecord.
        return mServiceAPI.getUserIntroduce(userId)
                .compose(new SchedulerTransform<WrapUserIntroduce>()).compose(
                        new ErrorTransform<WrapUserIntroduce>(ErrorTransform.ServerErrorHandler.TOAST));
    }

    /**
     * 获取机构详情
     *
     * @param userId 用户id
     */
    public Observable<WrapUserIntroduce> getAgencyInfo(long userId) {
        // Same pipeline and result type as getUserIntroduce, but it calls the agency endpoint.
        return mServiceAPI.getAgencyInfo(userId)
                .compose(new SchedulerTransform<WrapUserIntroduce>()).compose(
                        new ErrorTransform<WrapUserIntroduce>(ErrorTransform.ServerErrorHandler.TOAST));
    }


    /**
     * Returns the raw Retrofit Call with neither transform applied. The caller must run it with
     * execute(), which blocks the calling thread, or with enqueue(), and a Call can run only once.
     */
    public Call<WrapUserIntroduce> getUserIntroduceLock(long user_profile_id) {
        return mServiceAPI.getUserIntroduceLock(user_profile_id);
    }

    /**
     * 获取用户信息
     *
     * @param userId 用户id
     */
    public Observable<WrapUserIntroduce> getUserInfo(long userId) {
        // Overload of the no-argument getUserInfo: this one targets a given userId, returns
        // WrapUserIntroduce instead of UserDetailMessage, and adds the ErrorTransform.
        return mServiceAPI.getUserInfo(userId)
                .compose(new SchedulerTransform<WrapUserIntroduce>()).compose(
                        new ErrorTransform<WrapUserIntroduce>(ErrorTransform.ServerErrorHandler.TOAST));
    }

    /**
     * 获取其他用户的动态 第一页
     *
     * @param userId 用户profileId
     * @param limit  请求条数
     */
    public Observable<List<Dynamic>> getDynamicsForUserFirst(long userId, int limit) {
        // The first page of a user's posts needs only userId and limit; later pages go through
        // getDynamicsForUser with time and loadType.
        return mServiceAPI.getDynamicsFroUserFirst(userId, limit)
                .compose(new SchedulerTransform<List<Dynamic>>());
    }

    /**
     * 获取其他用户的动态
     *
     * @param userId   用户profileId
     * @param limit    请求条数
     * @param time     首条动态的时间戳
     * @param loadType 2下拉刷新 3加载更多
     */
    public Observable<List<Dynamic>> getDynamicsForUser(long userId, int limit, long time, int loadType) {
        // No first-page switch here: the loadType and time given are sent to the same endpoint
        // unchanged.
        return mServiceAPI.getDynamicsForUser(userId, limit, time, loadType)
                .compose(new SchedulerTransform<List<Dynamic>>());
    }

    /**
     * 获取其他用户的公开课
     *
     * @param userId 用户profileId
     * @param page   页数
     * @param rows   请求条数
     */
    public Observable<List<UserCourseWithOtherInfo>> getCourseForUser(long userId, int page, int rows) {
        // Paged by page number rather than by timestamp, with page and rows forwarded in that
        // order.
        return mServiceAPI.getCourseForUser(userId, page, rows).
                compose(new SchedulerTransform<List<UserCourseWithOtherInfo>>());
    }

    /**
     * 获取首页推荐课程
     *
     * @param page       当前页数
     * @param rows       一页数据量
     * @param curlatitud 当前维度
     * @param curlongtit 当前经度
     */
    public Observable<List<UserCourseWithOtherInfo>> getRecommentCourse(int page,
                                                        int rows, double curlatitud, double curlongtit) {
        // Latitude and longitude are passed as raw doubles with no range check, after page and
        // rows.
        return mServiceAPI.getRecommentCourse(page, rows, curlatitud, curlongtit).
                compose(new SchedulerTransform<List<UserCourseWithOtherInfo>>());
    }

    /**
     * 非发现页设为私密
     *
     * @param dynamicId 动态id
     */
    public Observable<Message> setDinamicPrivate(long dynamicId) {
        // Only the post id is sent, and the server's Message is passed through.
        return mServiceAPI.setDynamicPrivate(dynamicId).
                compose(new SchedulerTransform<Message>());
    }

    /**
     * 发现页删除
     *
     * @param dynamicId 动态id
     */
    public Observable<Message> deleteDynamic(long dynamicId) {
        // Like setDinamicPrivate, this takes only the id and returns the Message without
        // ErrorTransform.
        return mServiceAPI.deleteDynamic(dynamicId).
                compose(new SchedulerTransform<Message>());
    }

    /**
     * 取消关注
     *
     * @param userProfileId 用户id
     */
    public Observable<Message> unattention(long userProfileId) {
        return mServiceAPI.unattention(userProfileId)
                .compose(new SchedulerTransform<Message>());
    }

    /**
     * 收藏动态
     *
     * @param dynamicId 动态id
     */
    public Observable<Integer> collectDynamic(long dynamicId) {
        // collectDynamic and unCollectDynamic form a pair keyed by the same dynamicId, each
        // emitting the server's Integer reply.
        return mServiceAPI.collectDynamic(dynamicId)
                .compose(new SchedulerTransform<Integer>());
    }

    /**
     * 取消收藏动态
     *
     * @param dynamicId 动态id
     */
    public Observable<Integer> unCollectDynamic(long dynamicId) {
        return mServiceAPI.unCollectDynamic(dynamicId)
                .compose(new SchedulerTransform<Integer>());
    }


    /**
     * 评论动态
     *
     * @param content json
     */
    public Observable<Integer> commentDynamic(String content) {
        // The caller builds the JSON string, unlike newDynamic, which builds its JSON in this
        // class.
        return mServiceAPI.commentDynamic(content)
                .compose(new SchedulerTransform<Integer>());
    }

    /**
     * 转发动态
     *
     * @param content json
     */
    public Observable<Integer> forwardDynamic(String content, long relateid) {
        // relateid travels beside the JSON content as a separate argument.
        return mServiceAPI.forwardDynamic(content, relateid)
                .compose(new SchedulerTransform<Integer>());
    }

    /**
     * 转发列表
     *
     * @param dynamicId 动态id
     * @param limit     请求条数
     */
    public Observable<List<DynamicFoward>> getDynamicFowardFirst(long dynamicId, int limit) {
        // The only forward-list method here covers the first page only, and it maps onto the
        // service's forwardList.
        return mServiceAPI.forwardList(dynamicId, limit).compose(
                new SchedulerTransform<List<DynamicFoward>>());
    }

    /**
     * 删除粉丝
     *
     * @param userProfileId 用户id
     */
    public Observable<Integer> defriendUser(long userProfileId) {
        // Only the profile id is sent; the Integer reply is passed through.
        return mServiceAPI.defriendUser(userProfileId)
                .compose(new SchedulerTransform<Integer>());
    }

    /**
     * 获取关注列表
     *
     * @param limit    请求条数
     * @param time     上一页最后一个时间戳
     * @param loadType 加载更多
     */
    public Observable<List<AttentionUser>> getAttentionUser(long userId, int limit, long time, int loadType) {
        // Paged follow list, where time is the last timestamp of the previous page; the
        // two-argument overload fetches the first page.
        return mServiceAPI.getAttentionUser(userId, limit, time, loadType)
                .compose(new SchedulerTransform<List<AttentionUser>>());
    }

    /**
     * 获取关注列表
     *
     * @param limit 请求条数
     */
    public Observable<List<AttentionUser>> getAttentionUser(long userId, int limit) {
        // First-page overload, with no time or loadType.
        return mServiceAPI.getAttentionUser(userId, limit)
                .compose(new SchedulerTransform<List<AttentionUser>>());
    }

    /**
     * 获取粉丝列表
     *
     * @param limit    请求条数
     * @param time     上一页最后一个时间戳
     * @param loadType 加载更多
     */
    public Observable<List<AttentionUser>> getFans(long userId, int limit, long time, int loadType) {
        // Same paging scheme as getAttentionUser, applied to fans.
        return mServiceAPI.getFans(userId, limit, time, loadType)
                .compose(new SchedulerTransform<List<AttentionUser>>());
    }

    /**
     * 获取粉丝列表
     *
     * @param limit 请求条数
     */
    public Observable<List<AttentionUser>> getFans(long userId, int limit) {
        // First-page overload for fans, with no time or loadType.
        return mServiceAPI.getFans(userId, limit)
                .compose(new SchedulerTransform<List<AttentionUser>>());
    }

    /**
     * 更换头像
     */
    public Observable<String> changeAvatar(String path, File portrait) {
        // The file is wrapped with a multipart/form-data type. portrait must be non-null, since
        // getName() is called on it just below.
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), portrait);

        // MultipartBody.Part is used to send also the actual filename
        MultipartBody.Part portraitBody =
                MultipartBody.Part.createFormData("portrait", portrait.getName(), requestFile);

        // add another part within the multipart request
        RequestBody des =
                RequestBody.create(MediaType.parse("multipart/form-data"), path);

        // The path body is the first argument and the file part is the second; the server's String
        // reply is emitted.
        return mServiceAPI.changeAvatar(des, portraitBody)
                .compose(new SchedulerTransform<String>());

    }

    /**
     * 更改个人信息封面图片
     *
     * @param coverImg 图片路径
     */
    public Observable<String> changeCover(String coverImg) {
        // Unlike changeAvatar, only a path string is sent here, with no file upload.
        return mServiceAPI.changeCover(coverImg).
                compose(new SchedulerTransform<String>());
    }

    /**
     * 用户，机构上传身份认证信息
     *
     * @param latestphoto 最新照片
     * @param certificate 证件照
     * @param userType    用户类型
     */
    public Observable<Message> uploadCertificate(String latestphoto, String certificate, int userType) {
        // Both images go as plain strings, not multipart bodies, together with userType.
        return mServiceAPI.uploadCertificate(latestphoto, certificate, userType).
                compose(new SchedulerTransform<Message>());
    }

    /**
     * 提交用户备注
     */
    public Observable<Integer> submitUserRemark(long userid, String remark) {
        return mServiceAPI.submitUserRemark(userid, remark).
                compose(new SchedulerTransform<Integer>());
    }

    /**
     * 提交个人配置
     */
    public Observable<Integer> submitUserAttention(String gradeid, String attentiontype) {
        // gradeid comes before attentiontype here, the reverse of the argument order of
        // newDynamic.
        return mServiceAPI.submitUserAttention(gradeid, attentiontype).
                compose(new SchedulerTransform<Integer>());
    }

    /**
     * 搜索用户
     *
     * @param keyword keyword
     * @param curPage curPage
     * @param rows    rows
     */
    public Observable<List<UserInfoVo>> searchUser(String keyword, int curPage, int rows) {
        // User search pages by curPage and rows, whereas searchDynamic pages by a cursor id,
        // curid.
        return mServiceAPI.searchUser(keyword, curPage, rows)
                .compose(new SchedulerTransform<List<UserInfoVo>>());
    }

    /**
     * 搜索动态
     *
     * @param keyword keyword
     * @param curid   curid
     * @param type    type
     * @param limit   limit
     */
    public Observable<List<Dynamic>> searchDynamic(String keyword, long curid, int type, int limit) {
        return mServiceAPI.searchDynamic(keyword, curid, type, limit)
                .compose(new SchedulerTransform<List<Dynamic>>());
    }

    /**
     * 获取消息
     *
     * @param time     本页最后一条消息的时间戳
     * @param loadType 加载方式
     * @param limit    请求条数
     */
    public Observable<List<PushMessage>> getMsgList(long time, int loadType, int limit) {
        // The argument order is time, loadType, limit, unlike the limit, time, loadType order of
        // the feed methods.
        return mServiceAPI.getMsgList(time, loadType, limit)
                .compose(new SchedulerTransform<List<PushMessage>>());
    }

    /**
     * 删除消息
     */
    public Observable<Message> delMsg(long msgid) {
        return mServiceAPI.delMsg(msgid)
                .compose(new SchedulerTransform<Message>());
    }

    /**
     * 获取用户收藏动态
     *
     * @param limit    请求条数
     * @param time     时间戳
     * @param loadType 1初始化 2刷新 3加载更多
     */
    public Observable<List<Dynamic>> getCollectDynamics(int limit, long time, int loadType) {
        // No first-page switch: loadType 1 is sent to the same endpoint together with time.
        return mServiceAPI.getCollectDynamics(limit, time, loadType)
                .compose(new SchedulerTransform<List<Dynamic>>());
    }

    /**
     * 删除动态评论
     *
     * @param dynamicId 动态id
     */
    public Observable<Message> deleteComment(long dynamicId, long commentId) {
        return mServiceAPI.deleteComment(dynamicId, commentId)
                .compose(new SchedulerTransform<Message>());
    }

    /**
     * 获取我的系统消息列表
     *
     * @param lastid   最后一条id
     * @param loadtype 加载方式
     * @param limit    一页多少条数据
     */
    public Observable<List<PushMessage>> getSystemMsgs(long lastid, int loadtype, int limit) {
        // Pages by lastid rather than by timestamp, with the same argument order as getMsgList.
        return mServiceAPI.getSystemMsgs(lastid, loadtype, limit)
                .compose(new SchedulerTransform<List<PushMessage>>());
    }

    /**
     * 删除系统消息
     */
    public Observable<Message> clearSystemMsg() {
        // Takes no id; clearUserMsg is the matching call for user messages.
        return mServiceAPI.clearSystemMessage()
                .compose(new SchedulerTransform<Message>());
    }

    /**
     * 删除用户消息
     */
    public Observable<Message> clearUserMsg() {
        return mServiceAPI.clearUserMessage()
                .compose(new SchedulerTransform<Message>());
    }

    /**
     * Uses the SchedulerTransform plus ErrorTransform TOAST pipeline, like getUserIntroduce.
     */
    public Observable<List<AttentionType>> getAttentionTypes() {
        return mServiceAPI.getAttentionTypes()
                .compose(new SchedulerTransform<List<AttentionType>>()).compose(
                        new ErrorTransform<List<AttentionType>>(ErrorTransform.ServerErrorHandler.TOAST));
    }

    /**
     * appPage is forwarded unchanged, and no ErrorTransform is composed.
     */
    public Observable<List<AdvInfo>> getBanner(int appPage) {
        return mServiceAPI.getBanner(appPage)
                .compose(new SchedulerTransform<List<AdvInfo>>());
    }

    /**
     * 举报用户或评论
     */
    public Observable<Message> report(String jsonStr) {
        // The caller builds jsonStr. The result goes through the SchedulerTransform then
        // ErrorTransform TOAST pipeline.
        return mServiceAPI.report(jsonStr)
                .compose(new SchedulerTransform<Message>())
                .compose(new ErrorTransform<Message>(ErrorTransform.ServerErrorHandler.TOAST));
    }

    /**
     * 用户标签点赞
     */
    public Observable<Message> tagLike(long user_profile_id) {
        // tagLike and unTagLike form a pair keyed by the same profile id, and both carry the
        // ErrorTransform.
        return mServiceAPI.tagLike(user_profile_id)
                .compose(new SchedulerTransform<Message>()).compose(
                        new ErrorTransform<Message>(ErrorTransform.ServerErrorHandler.TOAST));
    }

    /**
     * 取消用户标签点赞
     */
    public Observable<Message> unTagLike(long user_profile_id) {
        return mServiceAPI.unTagLike(user_profile_id)
                .compose(new SchedulerTransform<Message>()).compose(
                        new ErrorTransform<Message>(ErrorTransform.ServerErrorHandler.TOAST));
    }


    /**
     * @param page   向服务端请求的用户最新记录页数
     * @param offset 请求条数
     */
    public Observable<List<UserCourseWithOtherInfo>> getCourseForUser(
            int page, int offset) {
        // Overload told apart from the (long, int, int) version by its parameter list; both emit
        // UserCourseWithOtherInfo lists.
        return mServiceAPI.getCourseForUser(offset, page)
                .compose(new SchedulerTransform<List<UserCourseWithOtherInfo>>());
    }

    public Observable<UserCensus> getUserRecord(long user_profile_id) {
        // Emits a UserCensus for the profile through the ErrorTransform pipeline.
        return mServiceAPI.getUserRecord(user_profile_id)
                .compose(new SchedulerTransform<UserCensus>()).compose(
                        new ErrorTransform<UserCensus>(ErrorTransform.ServerErrorHandler.TOAST));
    }


    public Observable<Message> shareCount(long courseId, int type) {
        // courseId and type are forwarded; the Message is returned without ErrorTransform.
        return mServiceAPI.shareCount(courseId, type).compose(
                new SchedulerTransform<Message>());
    }


    public Observable<Message> readArticleCount(long articleId) {
        // Only articleId is sent, with the same SchedulerTransform-only pipeline as shareCount.
        return mServiceAPI.readArticleCount(articleId).compose(
                new SchedulerTransform<Message>());
    }


}
