/*
 * Declares the remote HTTP endpoints of the app as a Retrofit service interface: posts in several
 * feeds, comments, likes, forwards, follows, fans, messages, profiles, courses and uploads. Most
 * list endpoints come in two forms: a first-page method that sends only limit, and a paging method
 * that also sends time and loadtype. A few others page with a page number and an offset instead.
 * Every method that returns rx.Observable needs an RxJava 1 call adapter registered on the
 * Retrofit instance, and the response entity types need a matching converter. The interface keeps
 * no state. BASE_URL is its only field, and each method maps to exactly one request.
 */
package com.brivero.app.dynamicstate_old.data.server;

import com.elvovo.edu.ucenter.common.messages.Message;
import com.elvovo.edu.ucenter.common.messages.user.UserDetailMessage;
import com.elvovo.edu.ucenter.models.base.Courses;
import com.elvovo.edu.ucenter.models.user.UserCensus;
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
import com.brivero.app.dynamicstate_old.domain.entity.Token;
import com.brivero.app.dynamicstate_old.domain.entity.UserCourseWithOtherInfo;
import com.brivero.app.dynamicstate_old.domain.entity.UserInfoVo;
import com.brivero.app.dynamicstate_old.domain.entity.WrapUserIntroduce;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 远程服务接口
 */
public interface ServiceAPI {

    /**
     * Interface fields are implicitly public static final, so this is a shared constant. It ends
     * with a slash, which Retrofit requires of a base URL. No path below starts with a slash, so
     * each path is resolved relative to this base and appended after its final segment. A path
     * with a leading slash would replace the base path instead.
     */
    String BASE_URL = "https://edu.example/app/";

    /**
     * 获取主页图片
     *
     * @param app_page 页面类型
     */
    @GET("app/home/adv_list")
    Observable<List<AdvInfo>> getBanner(@Query("app_page") int app_page);

    /**
     * 登录接口
     *
     * @param username 用户名
     * @param password 密码
     */
    @POST("dologin")
    @FormUrlEncoded
    Observable<Login> login(@Field("username") String username,
                            @Field("password") String password,
                            @Field("tokenUmeng") String tokenUmeng,
                            @Field("phoneType") int phoneType);

    /**
     * 获取发现的动态
     *
     * @param limit 每页多少个
     * @param time 加载时间
     * @param loadtype 加载的种类
     */
    @GET("v1/app/dynamic/list_discover_dynamic")
    Observable<List<Dynamic>> discoverDynamics(@Query("limit") int limit,
                                               @Query("time") long time,
                                               @Query("loadtype") int loadtype);

    /**
     * 获取发现的动态, 未登录时使用
     *
     * @param limit 每页多少个
     * @param time 加载时间
     * @param loadtype 加载的种类
     */
    @GET("v1/app/dynamic/list_discover_dynamic")
    Observable<List<Dynamic>> discoverDynamicsNotLogin(@Query("limit") int limit,
                                               @Query("time") long time,
                                               @Query("loadtype") int loadtype,
                                               @Query("attentions") String attentions,
                                               @Query("grades") String grades);

    /**
     * First page of the discover feed for a logged-in user. It hits the same path as
     * discoverDynamics but declares no time or loadtype, so Retrofit sends neither. For example,
     * discoverDynamicsFirst(20) produces list_discover_dynamic?limit=20. Later pages go through
     * discoverDynamics, using a time taken from the loaded data as the cursor.
     */
    @GET("v1/app/dynamic/list_discover_dynamic")
    Observable<List<Dynamic>> discoverDynamicsFirst(@Query("limit") int limit);

    /**
     * 获取发现的动态, 未登录时使用
     *
     * @param limit 每页多少个
     */
    @GET("v1/app/dynamic/list_discover_dynamic")
    Observable<List<Dynamic>> discoverDynamicsFirstNotLogin(@Query("limit") int limit,
                                                                   @Query("attentions") String attentions,
                                                                   @Query("grades") String grades);

    /**
     * 获取推荐的动态
     *
     * @param limit 每页多少个
     * @param time 加载时间
     * @param loadtype 加载的种类
     */
    @GET("v1/app/dynamic/list_recommend_dynamic")
    Observable<List<Dynamic>> recommentDynamics(@Query("limit") int limit,
                                                @Query("time") long time,
                                                @Query("loadtype") int loadtype);

    /**
     * First page of the recommended feed. It sends only limit, leaving time and loadtype out of
     * the query entirely rather than sending a default. This is how the server can tell a first
     * page from the paged recommentDynamics request on the same path.
     */
    @GET("v1/app/dynamic/list_recommend_dynamic")
    Observable<List<Dynamic>> recommentDynamicsFirst(@Query("limit") int limit);

    /**
     * 获取关注的动态
     */
    @GET("v1/app/dynamic/list_attention_dynamic")
    Observable<List<Dynamic>> getDynamics(@Query("limit") int limit,
                                          @Query("time") long time,
                                          @Query("loadtype") int loadtype);

    /**
     * First page of the followed-users feed on the list_attention_dynamic path. Only limit is
     * sent, so a call with limit 10 yields ?limit=10. getDynamics adds the time cursor and
     * loadtype for further pages.
     */
    @GET("v1/app/dynamic/list_attention_dynamic")
    Observable<List<Dynamic>> getDynamicsFirst(@Query("limit") int limit);

    /**
     * 获取用户动态
     *
     * @param userId  用户id
     * @param limit 每页多少个
     * @param time 加载时间
     * @param loadtype 加载的种类
     */
   @GET("v1/app/dynamic/list_dynamic_userid")
    Observable<List<Dynamic>> getDynamicsForUser(@Query("user_profile_id") long userId,
                                                @Query("limit") int limit,
                                                @Query("time") long time,
                                                @Query("loadtype") int loadtype);

    /**
     * First page of one user's posts. The name is used as declared. It sends user_profile_id and
     * limit but no time or loadtype. For userId 42 and limit 10 the query is
     * user_profile_id=42&limit=10. getDynamicsForUser continues paging from there.
     */
    @GET("v1/app/dynamic/list_dynamic_userid")
    Observable<List<Dynamic>> getDynamicsFroUserFirst(@Query("user_profile_id") long userId,
                                                       @Query("limit") int limit);

    /**
     * 获取单个动态数据
     * @param dynamicId 动态id
     */
    @GET("v1/app/dynamic/load_dynamic_id")
    Observable<Dynamic> getDynamicsDetail(@Query("id") long dynamicId);
    /**
     * 获取收藏的动态
     *
     * @param limit 每页多少个
     * @param time 加载时间
     * @param loadtype 加载的种类
     */
    @GET("v1/app/dynamic/list_collection_dynamic")
    Observable<List<Dynamic>> getCollectDynamics(@Query("limit") int limit,
                                          @Query("time") long time,
                                          @Query("loadtype") int loadtype);

    /**
     * 获取用户信息
     */
    @GET("app/user/user_detail")
    Observable<UserDetailMessage> getUserInfo();

    /**
     * 获取用户信息
     *
     * @param userId 用户id
     */
    @GET("v1/app/dynamic/user_introduce")
    Observable<WrapUserIntroduce> getUserInfo(@Query("user_profile_id") long userId);

    /**
     * Builds exactly the same request as getUserInfo(long): the same path, the same
     * user_profile_id key and the same WrapUserIntroduce result, so either method can be called.
     * As with the other Observable methods here, the HTTP call is made when the Observable is
     * subscribed, not when this method is invoked.
     */
    @GET("v1/app/dynamic/user_introduce")
    Observable<WrapUserIntroduce> getUserIntroduce(@Query("user_profile_id") long userId);

    /**
     * Same request as getUserIntroduce, but it returns a Retrofit Call instead of an Observable,
     * so no RxJava adapter is involved. execute() blocks the calling thread until the response
     * arrives, and enqueue() runs it asynchronously. A Call instance can be executed only once;
     * clone() gives a fresh one for a retry.
     */
    @GET("v1/app/dynamic/user_introduce")
    Call<WrapUserIntroduce> getUserIntroduceLock(@Query("user_profile_id") long userId);

    /**
     * 获取关注用户
     *
     * @param userId  用户id
     * @param limit 每页多少个
     * @param time 加载时间
     * @param loadtype 加载的种类
     */
    @GET("v1/app/dynamic/list_attentions")
    Observable<List<AttentionUser>> getAttentionUser(@Query("userProfileId") long userId,
                                                     @Query("limit") int limit,
                                                     @Query("time") long time,
                                                     @Query("loadtype") int loadtype);

    /**
     * 获取关注用户
     *
     * @param userId  用户id
     * @param limit 每页多少个
     */
    @GET("v1/app/dynamic/list_attentions")
    Observable<List<AttentionUser>> getAttentionUser(@Query("userProfileId") long userId,
                                                     @Query("limit") int limit);

    /**
     * 获取我的课程
     *
     * @param num  每页显示的个数
     * @param page  第几页
     */
    @GET("app/course/my_list_course")
    Observable<List<UserCourseWithOtherInfo>> getCourseForUser(@Query("offset") int num,
                                                                      @Query("page") int page);

    /**
     * 获取其他人的课程
     *
     * @param userId  用户id
     * @param page  第几页
     * @param num  每页显示的个数
     */
    @GET("app/course/send_list_course")
    Observable<List<UserCourseWithOtherInfo>> getCourseForUser(@Query("userprileid") long userId,
                                                                      @Query("page") int page,
                                                                      @Query("offset") int num);

    /**
     * 获取粉丝用户
     *
     * @param userId  用户id
     * @param limit 每页多少个
     */
    @GET("v1/app/dynamic/list_funs")
    Observable<List<AttentionUser>> getFans(@Query("userProfileId") long userId,
                                            @Query("limit") int limit,
                                            @Query("time") long time,
                                            @Query("loadtype") int loadtype);

    /**
     * 获取粉丝用户
     *
     * @param userId  用户id
     * @param limit 每页多少个
     */
    @GET("v1/app/dynamic/list_funs")
    Observable<List<AttentionUser>> getFans(@Query("userProfileId") long userId,
                                            @Query("limit") int limit);

    /**
     * 获取关注类型
     *
     */
    @GET("v1/app/dynamic/list_publish_subjects")
    Observable<List<AttentionType>> getAttentionTypes();

    /**
     * 获取关注类型
     *
     * @param gradeIds 等级id
     */
    @GET("v1/app/dynamic/list_attentiontype")
    Observable<List<AttentionType>> loadInterest(@Query("gradeIds") String gradeIds);

    /**
     * Searches posts by text with the time cursor. The parameter order here is content, time,
     * loadtype, limit, unlike most list methods, which put limit first, so positional arguments
     * must follow this order. Retrofit URL-encodes the content value. A null content leaves the
     * parameter out of the query.
     */
    @GET("v1/app/dynamic/list_dynamic_content")
    Observable<List<Dynamic>> searchDynamic(@Query("content") String content, @Query("time") long time, @Query("loadtype")int loadtype, @Query("limit") int limit);

    /**
     * 获取点赞列表
     *
     * @param dynamicId  动态id
     * @param limit 每页多少个
     * @param time 加载时间
     * @param loadtype 加载的种类
     */
    @GET("v1/app/dynamic/list_like")
    Observable<List<DynamicLike>> getLikeList(@Query("dynamic_id") long dynamicId,
                                          @Query("limit") int limit,
                                          @Query("time") long time,
                                          @Query("loadtype") int loadtype);

    /**
     * 获取点赞列表
     *
     * @param dynamicId  动态id
     * @param limit 每页多少个
     */
    @GET("v1/app/dynamic/list_like")
    Observable<List<DynamicLike>> getLikeListFirst(@Query("dynamic_id") long dynamicId,
                                              @Query("limit") int limit);

    /**
     * 获取评论
     *
     * @param dynamicId  动态id
     * @param limit 每页多少个
     * @param time 加载时间
     * @param loadtype 加载的种类
     */
    @GET("v1/app/dynamic/list_comment")
    Observable<List<DynamicComment>> getDynamicComment(@Query("dynamic_id") long dynamicId,
                                                       @Query("limit") int limit,
                                                       @Query("time") long time,
                                                       @Query("loadtype") int loadtype);

    /**
     * 获取评论
     *
     * @param dynamicId  动态id
     * @param limit 每页多少个
     */
    @GET("v1/app/dynamic/list_comment")
    Observable<List<DynamicComment>> getDynamicCommentFirst(@Query("dynamic_id") long dynamicId,
                                                       @Query("limit") int limit);


    /**
     * 获取转发列表
     *
     * @param dynamicId 动态id
     * @param limit  每页多少个
     */
    @GET("v1/app/dynamic/list_forward")
    Observable<List<DynamicFoward>> forwardList(@Query("dynamic_id") long dynamicId,
                                                @Query("limit") int limit);

    /**
     * 获取系统的消息
     *
     * @param time 加载时间
     * @param loadtype 加载的种类
     * @param limit  每页多少个
     */
    @GET("v1/app/dynamic/list_user_message")
    Observable<List<PushMessage>> getSystemMsgs(@Query("time") long time,
                                                @Query("loadtype") int loadtype,
                                                @Query("limit") int limit);

    /**
     * 获取用户的消息
     *
     * @param time 加载时间
     * @param loadtype 加载的种类
     * @param limit  每页多少个
     */
    @GET("v1/app/dynamic/list_comment_message")
    Observable<List<PushMessage>> getMsgList(@Query("time") long time,
                                             @Query("loadtype") int loadtype,
                                             @Query("limit") int limit);

    /**
     * 获取等级
     *
     */
    @GET("v1/app/dynamic/load_grades")
    Observable<List<Grade>> loadGrades();

    /**
     * 提交用户关注习惯
     *
     * @param grades 用户选择的等级ID
     * @param attentions 关注的类型ID
     */
    @POST("v1/app/dynamic/submit_user_attentioninfos")
    @FormUrlEncoded
    Observable<Integer> submitUserAttention(@Field("grades") String grades, @Field("attentions") String attentions);

    /**
     * 关注用户接口
     *
     * @param userId 被关注的用户
     */
    @POST("v1/app/dynamic/submit_attention")
    @FormUrlEncoded
    Observable<Message> attention(@Field("attention_id") long userId, @Field("a_usertype") int groupId, @Field("u_usertype") int userType);

    /**
     * 发布动态接口
     *
     * @param content     动态内容
     * @param attentions  关注点
     * @param subjects    类型
     */
    @POST("v1/app/dynamic/submit_dynamic")
    @FormUrlEncoded
    Observable<Integer> newDynamic(@Field("dynamic") String content, @Field("attentions") String attentions, @Field("subjects") String subjects);


    /**
     * 取消关注用户接口
     *
     * @param userId 被取消关注的用户
     */
    @POST("v1/app/dynamic/cancel_attention")
    @FormUrlEncoded
    Observable<Message> unattention(@Field("user_profile_id") long userId);

    /**
     * 点赞用户接口
     *
     * @param userId 被点赞的用户
     */
    @POST("v1/app/dynamic/tag_like_user")
    @FormUrlEncoded
    Observable<Message> tagLike(@Field("user_profile_id") long userId);

    /**
     * 取消点赞用户接口
     *
     * @param userId 被取消点赞的用户
     */
    @POST("v1/app/dynamic/cancel_like_user")
    @FormUrlEncoded
    Observable<Message> unTagLike(@Field("user_profile_id") long userId);

    /**
     * 点赞动态接口
     *
     * @param dynamicId 动态id
     * @param userType 用户类型
     */
    @POST("v1/app/dynamic/submit_like")
    @FormUrlEncoded
    Observable<Integer> like(@Field("dynamic_id") long dynamicId, @Field("usertype") int userType);

    /**
     * 取消点赞动态接口
     *
     * @param dynamicId 动态id
     */
    @POST("v1/app/dynamic/submit_like_cancel")
    @FormUrlEncoded
    Observable<Integer> unLike(@Field("dynamic_id") long dynamicId);

    /**
     * 发布评论接口
     *
     * @param content    评论内容JSON
     */
    @POST("v1/app/dynamic/submit_comment")
    @FormUrlEncoded
    Observable<Integer> commentDynamic(@Field("dynamic_comment") String content);


    /**
     * 转发动态接口
     *
     * @param dynamicId 转发的动态id
     * @param content 发布的内容
     */
    @POST("v1/app/dynamic/repeat_dynamic")
    @FormUrlEncoded
    Observable<Integer> forwardDynamic(@Field("dynamic") String content, @Field("dynamicId") long dynamicId);

    /**
     * 发布收藏接口
     *
     * @param dynamicId  动态id
     */
    @POST("v1/app/dynamic/submit_collection")
    @FormUrlEncoded
    Observable<Integer> collectDynamic(@Field("dynamic_id") long dynamicId);

    /**
     * Searches users by nickname and pages with p (page number) and offset rather than a time
     * cursor. The Java parameter is named content, but it is sent under the key nickname. A null
     * value drops that key from the request.
     */
    @GET("v1/app/dynamic/list_user_nickname")
    Observable<List<UserInfoVo>> searchUser(@Query("nickname") String content, @Query("p") int page, @Query("offset") int offset);

    /**
     * 取消发布收藏接口
     *
     * @param dynamicId  动态id
     */
    @POST("v1/app/dynamic/cancel_collection")
    @FormUrlEncoded
    Observable<Integer> unCollectDynamic(@Field("dynamic_id") long dynamicId);

    /**
     * 删除评论接口
     *
     * @param dyId  动态id
     * @param commentId  评论id
     */
    @POST("v1/app/dynamic/delete_comment")
    @FormUrlEncoded
    Observable<Message> deleteComment(@Field("dynamic_id") long dyId, @Field("dynamic_comment_id") long commentId);

    /**
     * 删除动态接口
     *
     * @param dyId  动态id
     */
    @POST("v1/app/dynamic/delete_dynamic")
    @FormUrlEncoded
    Observable<Message> deleteDynamic(@Field("dynamic_id") long dyId);

    /**
     * 删除消息接口
     *
     * @param id  消息id
     */
    @POST("v1/app/dynamic/delete_message_id")
    @FormUrlEncoded
    Observable<Message> delMsg(@Field("id") long id);

    /**
     * 清空用户消息接口
     */
    @POST("v1/app/dynamic/delete_message_all")
    Observable<Message> clearUserMessage();

    /**
     * 清空系统消息接口
     */
    @POST("v1/app/dynamic/delete_message_user")
    Observable<Message> clearSystemMessage();

    /**
     * 提交关注用户备注
     *
     * @param userId 被备注的用户
     * @param remark 备注名
     */
    @POST("v1/app/dynamic/submit_user_remark")
    @FormUrlEncoded
    Observable<Integer> submitUserRemark(@Field("userId") long userId, @Field("remarkName") String remark);

    /**
     * 设置动态私有化
     *
     * @param dynamicId 被设置的动态id
     */
    @POST("v1/app/dynamic/update_dynamic_authority")
    @FormUrlEncoded
    Observable<Message> setDynamicPrivate(@Field("dynamic_id") long dynamicId);

    /**
     * 解除关注人的关系
     *
     * @param userId 被操作的关注用户
     */
    @POST("v1/app/dynamic/defriend_user")
    @FormUrlEncoded
    Observable<Integer> defriendUser(@Field("user_profile_id") long userId);

    /**
     * 更新主页背景接口
     *
     * @param latestPhoto 背景图片路径
     */
    @POST("v1/app/dynamic/upload_coverphoto")
    @FormUrlEncoded
    Observable<String> changeCover(@Field("coverphoto") String latestPhoto);

    /**
     * 更新头像接口
     *
     * @param authorization 文件描述
     * @param newphoto 新头像
     */
    @POST("app/me/upload_portrait")
    @Multipart
    Observable<String> changeAvatar(@Part("description") RequestBody authorization,
                                                    @Part MultipartBody.Part newphoto);

    /**
     * 获取七牛token
     */
    @GET("v1/app/dynamic/load_qiniuToken")
    Observable<Token> getQiniuToken();

    /**
     * 提交举报
     */
    @POST("v1/app/dynamic/submit_report")
    @FormUrlEncoded
    Observable<Message> report(@Field("report") String content);

    /**
     * 提交认证
     *
     * @param latestPhoto 最新照片路径
     * @param certificate 证书
     * @param usertype 用户类型
     */
    @POST("v1/app/dynamic/upload_photo_certificate")
    @FormUrlEncoded
    Observable<Message> uploadCertificate(@Field("latestphoto") String latestPhoto,
                                          @Field("certificate") String certificate,
                                          @Field("usertype") int usertype);

    /**
     * 阅读文章，用于计数
     * @param dynamicId 动态id
     */
    @POST("v1/app/dynamic/read_article")
    @FormUrlEncoded
    Observable<Message> readArticleCount(@Field("dynamicId") long dynamicId);

    /**
     * Recommended talent list, paged by page number p and offset instead of time and loadtype.
     * There is no first-page variant, so the first page is requested by passing the starting page
     * value explicitly.
     */
    @GET("v1/app/dynamic/list_recommended_talent")
    Observable<List<RecommendTalent>> getRecommentTalent(@Query("p") int page, @Query("offset") int offset);

    /**
     * Preferred courses near a location, paged by p and offset. The double coordinates are written
     * into the query as their string form, so a latitude of 31.5 is sent as latitude=31.5. Both
     * coordinates are primitives and are always sent; no value exists that makes Retrofit omit
     * them.
     */
    @GET("v1/app/dynamic/list_preferred_cource")
    Observable<List<UserCourseWithOtherInfo>> getRecommentCourse(@Query("p") int page, @Query("offset") int offset,
                                                  @Query("latitude") double latitude,
                                                  @Query("longitude") double longitude);

    /**
     * Uses the same user_introduce path and WrapUserIntroduce result as getUserIntroduce, but
     * identifies the subject with the agency_id key instead of user_profile_id. The server
     * response is therefore keyed by which parameter is present.
     */
    @GET("v1/app/dynamic/user_introduce")
    Observable<WrapUserIntroduce> getAgencyInfo(@Query("agency_id") long agencyId);

    /**
     * The key is spelled userprofid, which differs from user_profile_id, userProfileId and
     * userprileid used by other endpoints. Each method must send exactly its own key, so these
     * spellings cannot be unified without changing what the server receives.
     */
    @GET("app/me/user_census_record")
    Observable<UserCensus> getUserRecord(@Query("userprofid") long userId);

    /**
     * A GET that reports a share of a course, identified by courseid and the sharedTo int. Because
     * it returns an Observable, nothing is sent until something subscribes. Ignoring the return
     * value means the share is never recorded.
     */
    @GET("app/course/share_course")
    Observable<Message> shareCount(@Query("courseid") long courseId, @Query("sharedTo") int sharedTo);
 }
