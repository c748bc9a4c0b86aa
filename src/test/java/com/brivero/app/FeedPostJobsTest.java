/*
 * Robolectric tests of the social feed, driven as a user would drive them. Each test logs in
 * through Jobs.startApp, taps through the feed tabs and the detail, comment, forward, report,
 * new-post and favorites screens, and waits on the main looper until a screen or toast shows the
 * expected result. Activities started by a tap are built with Jobs.follow, and their results are
 * handed back by returnResult. Lookups use the helpers at the bottom, which lay the window out at
 * 1080x1920, search shown TextViews, scroll lists when the text is not yet visible, and climb to
 * the RecyclerView row. Some checks read the test server directly over HTTP.
 */
package com.brivero.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brivero.app.dynamicstate_old.data.DynamicModel;
import com.brivero.app.dynamicstate_old.domain.entity.Dynamic;
import com.brivero.app.dynamicstate_old.module.DynamicStateFragment;
import com.brivero.app.dynamicstate_old.module.PictureActivity;
import com.brivero.app.dynamicstate_old.module.follow.CommentActivity;
import com.brivero.app.dynamicstate_old.module.follow.DynamicDetailActivity;
import com.brivero.app.dynamicstate_old.module.follow.DynamicLongActivity;
import com.brivero.app.dynamicstate_old.module.follow.DynamicLongDetailActivity;
import com.brivero.app.dynamicstate_old.module.follow.FollowFragment;
import com.brivero.app.dynamicstate_old.module.follow.ForwardActivity;
import com.brivero.app.dynamicstate_old.module.follow.NewDynamicActivity;
import com.brivero.app.dynamicstate_old.module.follow.ReportActivity;
import com.brivero.app.dynamicstate_old.module.recommend.PreferredCourseActivity;
import com.brivero.app.newui.home.HomeActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class FeedPostJobsTest {
    /**
     * Page indices in the feed's ViewPager, passed to feedTab.
     */
    private static final int FOLLOW = 0, RECOMMEND = 2;

    @Test
    public void talentLikedAndUnliked() {
        HomeActivity home = Jobs.startApp("parent", "123456");
        waitView(feedTab(home, RECOMMEND).getView(), R.id.dynamic_recommend_talent).performClick();
        Activity talents = Jobs.follow(home);
        // The label is a number followed by a fixed suffix; stripping the suffix from a label of
        // 12 leaves before = 12, so after the like the label must read 13 with the suffix.
        int before = Integer.parseInt(likes(talents).replace("人喜欢", ""));
        row(talents, "刘老师").findViewById(R.id.image_like).performClick();
        Jobs.waitFor(() -> likes(talents).equals((before + 1) + "人喜欢"));
        // Rebuilding the same intent makes a fresh activity that loads from the server again, so
        // the raised count shows that the like was stored rather than only drawn.
        Activity again = Jobs.open(talents.getIntent());
        Jobs.waitFor(() -> likes(again).equals((before + 1) + "人喜欢"));
        // A second tap on the reopened screen unlikes, and the count must return to its starting
        // value.
        row(again, "刘老师").findViewById(R.id.image_like).performClick();
        Jobs.waitFor(() -> likes(again).equals(before + "人喜欢"));
    }

    /** The like count of 刘老师's cell, looked up anew: a load binds the rows again. */
    private static String likes(Activity talents) {
        return ((TextView) row(talents, "刘老师").findViewById(R.id.text_like)).getText().toString();
    }

    @Test
    public void recommendedCoursesListed() {
        Jobs.startApp("parent", "123456");
        Activity courses = Robolectric.buildActivity(PreferredCourseActivity.class).setup().get();
        View cell = row(courses, "三年级数学思维提高班");
        // Only the leading currency sign is checked, so a change in the price itself does not fail
        // the test.
        assertTrue(((TextView) cell.findViewById(R.id.actual_price)).getText().toString().startsWith("￥"));
    }

    @Test
    public void rowLikeAndFollow() {
        HomeActivity home = Jobs.startApp("parent", "123456");
        Fragment follow = feedTab(home, FOLLOW);
        // The time label format is month-day hour:minute, and this literal must match the post the
        // server returns.
        assertEquals("12-05 18:00", ((TextView) post(follow, "三步上篮").findViewById(R.id.dynamic_follows_item_time)).getText().toString());
        String before = thumbs(follow, "三步上篮");
        // The like toggles: the first tap must change the count and the second must restore the
        // text recorded before, so the test fails if either tap does not reach the row.
        post(follow, "三步上篮").findViewById(R.id.ll_thumb_up).performClick();
        Jobs.waitFor(() -> !thumbs(follow, "三步上篮").equals(before));
        post(follow, "三步上篮").findViewById(R.id.ll_thumb_up).performClick();
        Jobs.waitFor(() -> thumbs(follow, "三步上篮").equals(before));

        // The row's control opens a dialog whose follow button reflects the current state; tapping
        // it flips the state, so the second round expects the opposite label and toast.
        post(follow, "三步上篮").findViewById(R.id.dynamic_follows_item_control).performClick();
        TextView attention = dialog().findViewById(R.id.text_un_attention);
        assertEquals("取消关注", attention.getText().toString());
        attention.performClick();
        Jobs.waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        post(follow, "三步上篮").findViewById(R.id.dynamic_follows_item_control).performClick();
        attention = dialog().findViewById(R.id.text_un_attention);
        assertEquals("关注", attention.getText().toString());
        attention.performClick();
        Jobs.waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void detailCommentsForwardsCollectAndShare() {
        HomeActivity home = Jobs.startApp("parent", "123456");
        post(feedTab(home, FOLLOW), "口算练习").performClick();
        DynamicDetailActivity detail = (DynamicDetailActivity) Jobs.follow(home);
        // Waiting for a known comment row proves the comments have loaded before the likers are
        // checked.
        row(detail, "谢谢刘老师的建议");
        assertLikersSizedAsAuthor(detail);
        // Switching to the forward tab replaces the comment list, so the known comment must
        // vanish; the comment tab must show it again.
        detail.findViewById(R.id.btn_foward).performClick();
        Jobs.waitFor(() -> !shows(detail.getWindow().getDecorView(), "谢谢刘老师的建议"));
        detail.findViewById(R.id.btn_comment).performClick();
        row(detail, "谢谢刘老师的建议");
        detail.findViewById(R.id.dynamic_follows_item_control).performClick();
        Jobs.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("收藏成功"));
        // Both collect toggles end in the same suffix, so the second wait also requires a toast
        // text different from the first one, proving a new toast was shown.
        String first = ShadowToast.getTextOfLatestToast();
        detail.findViewById(R.id.dynamic_follows_item_control).performClick();
        Jobs.waitFor(() -> !first.equals(ShadowToast.getTextOfLatestToast()) && ShadowToast.getTextOfLatestToast().endsWith("收藏成功"));

        detail.findViewById(R.id.image_share).performClick();
        // An always-true condition just idles the looper once, so the share dialog is shown before
        // it is read.
        Jobs.waitFor(() -> true);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Jobs.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("分享取消了"));
    }

    @Test
    public void longPostAndArticleReader() {
        HomeActivity home = Jobs.startApp("parent", "123456");
        row(feedTab(home, RECOMMEND).getView(), "寒假提高班报名开始").performClick();
        DynamicLongActivity post = (DynamicLongActivity) Jobs.follow(home);
        // The content view is found by its trailing link text, and the assertion pins the
        // shortened preview followed by that link.
        TextView content = (TextView) text(post, "全文详情");
        assertEquals("学兜教育寒假提高班火热报名中。...全文详情", content.getText().toString());
        assertNotNull(text(post, "12-01 15:00"));
        post.findViewById(R.id.dynamic_follows_content_layout_long).performClick();
        DynamicLongDetailActivity reader = (DynamicLongDetailActivity) Jobs.follow(post);
        assertEquals("寒假提高班报名开始", ((TextView) reader.findViewById(R.id.tv_title)).getText().toString());
        String info = ((TextView) reader.findViewById(R.id.text_info)).getText().toString();
        // The regex keeps only the digits before the read suffix: a line ending in " 41" and the
        // suffix gives reads = 41.
        int reads = Integer.parseInt(info.replaceAll(".* (\\d+)次阅读", "$1"));

        // The current header instance is kept so the lookup below can tell when liking has rebuilt
        // the screen: it waits until findViewById returns a different view.
        View header = post.findViewById(R.id.dynamic_follows_content_layout_long);
        post.findViewById(R.id.ll_thumb_up).performClick();
        View shown = Jobs.found(() -> {
            layout(post.getWindow().getDecorView());
            View v = post.findViewById(R.id.dynamic_follows_content_layout_long);
            return v != header ? v : null;
        });
        assertLikersSizedAsAuthor(post);
        shown.performClick();
        // Opening the reader a second time must count one more read, reads + 1.
        reader = (DynamicLongDetailActivity) Jobs.follow(post);
        assertTrue(((TextView) reader.findViewById(R.id.text_info)).getText().toString().endsWith(" " + (reads + 1) + "次阅读"));
    }

    @Test
    public void commentAndReply() {
        HomeActivity home = Jobs.startApp("parent", "123456");
        post(feedTab(home, FOLLOW), "科技馆").performClick();
        DynamicDetailActivity detail = (DynamicDetailActivity) Jobs.follow(home);
        assertNotNull(text(detail, "11-15 19:30"));
        // Tapping an existing comment opens the reply screen for that comment, so the row expected
        // afterwards names both the replier and the replied-to user.
        row(detail, "我也想去").performClick();
        CommentActivity reply = (CommentActivity) Jobs.follow(detail);
        ((EditText) reply.findViewById(R.id.comment_edit)).setText("下次一起去");
        reply.findViewById(R.id.comment_send).performClick();
        // The reply screen finishes with a result, which must reach the detail before its new row
        // can appear.
        returnResult(detail, reply);
        row(detail, "芳芳妈妈回复晨晨 : 下次一起去");

        detail.findViewById(R.id.ll_comment).performClick();
        CommentActivity comment = (CommentActivity) Jobs.follow(detail);
        ((EditText) comment.findViewById(R.id.comment_edit)).setText("门票要提前预约");
        comment.findViewById(R.id.comment_send).performClick();
        returnResult(detail, comment);
        row(detail, "芳芳妈妈 : 门票要提前预约");
    }

    @Test
    public void forwardPost() {
        HomeActivity home = Jobs.startApp("parent", "123456");
        Fragment follow = feedTab(home, FOLLOW);
        post(follow, "口算练习").findViewById(R.id.ll_forward).performClick();
        ForwardActivity forward = (ForwardActivity) Jobs.follow(home);
        ((EditText) forward.findViewById(R.id.edit_comment)).setText("值得一试");
        forward.findViewById(R.id.comment).performClick();
        returnResult(home, forward);
        // The repost appears in the follow feed holding the forward comment and an @-mention of
        // the original author.
        View repost = row(follow.getView(), "值得一试");
        assertNotNull(text(repost, "@刘老师"));
    }

    @Test
    public void newPostWithImagesTagAndGrade() throws Exception {
        HomeActivity home = Jobs.startApp("parent", "123456");
        // The write button belongs to the parent feed fragment, not to the follow tab.
        Fragment follow = feedTab(home, FOLLOW), feed = follow.getParentFragment();
        feed.getView().findViewById(R.id.dynamic_write).performClick();
        NewDynamicActivity write = (NewDynamicActivity) Jobs.follow(home);
        ((EditText) write.findViewById(R.id.dynamic_new_short_content)).setText("今天练了钢琴一小时");
        text(write, "兴趣特长").performClick();
        text(write, "三年级").performClick();

        // Both permissions are granted up front, so the picker proceeds without a runtime
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        ViewGroup images = write.findViewById(R.id.images);
        // The last child of the images container is the add cell; tapping it opens the
        // source-choice dialog.
        images.getChildAt(images.getChildCount() - 1).performClick();
        Dialog source = dialog();
        cellOf(text(source.getWindow().getDecorView(), "相册")).performClick();
        // Two 64-byte files with different bytes (seed 11 gives 11..74, seed 22 gives 22..85), so
        // the served copy of b can be told apart from a.
        File a = picture(write, "a.jpg", 11), b = picture(write, "b.jpg", 22);
        Intent picked = new Intent();
        // Both files go in one two-item ClipData, the form a multiple selection returns.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(a));
        clip.addItem(new ClipData.Item(Uri.fromFile(b)));
        picked.setClipData(clip);
        // The request the activity just started receives this data as RESULT_OK.
        shadowOf(write).receiveResult(shadowOf(write).getNextStartedActivity(), Activity.RESULT_OK, picked);
        // Two picked images plus the add cell make three children.
        assertEquals(3, images.getChildCount());

        write.findViewById(R.id.dynamic_new_short_submit).performClick();
        returnResult(home, write);
        // Waits until the new post's image grid has both images and returns that grid as found.
        ViewGroup grid = Jobs.found(() -> {
            ViewGroup shown = post(follow, "今天练了钢琴一小时").findViewById(R.id.dynamic_follows_content_normal_img);
            return shown.getChildCount() == 2 ? shown : null;
        });
        // Tapping the second image opens the viewer at index 2 of 2, and the key at list index 1
        // must fetch exactly b's bytes, proving the upload kept order and content.
        grid.getChildAt(1).performClick();
        PictureActivity picture = (PictureActivity) Jobs.follow(home);
        ArrayList<String> keys = picture.getIntent().getStringArrayListExtra(PictureActivity.KEY_PICTURES);
        assertEquals("2/2", ((TextView) picture.findViewById(R.id.picture_index)).getText().toString());
        assertArrayEquals(Files.readAllBytes(b.toPath()), served(keys.get(1)));
    }

    @Test
    public void reportPost() {
        HomeActivity home = Jobs.startApp("parent", "123456");
        post(feedTab(home, FOLLOW), "口算练习").findViewById(R.id.dynamic_follows_item_control).performClick();
        dialog().findViewById(R.id.text_report).performClick();
        ReportActivity report = (ReportActivity) Jobs.follow(home);
        assertEquals("举报@刘老师学兜动态：", ((TextView) report.findViewById(R.id.dynamic_activity_report_title)).getText().toString());
        // Submitting with no reason chosen and no text is refused with a toast, and the screen
        // stays open.
        report.findViewById(R.id.dynamic_activity_report_submit).performClick();
        assertEquals("请填写举报内容", ShadowToast.getTextOfLatestToast());
        // Idling once lets the first toast be handled before the second submit.
        Jobs.waitFor(() -> true);
        report.findViewById(R.id.radio3).performClick();
        ((EditText) report.findViewById(R.id.dynamic_activity_report_content)).setText("广告内容");
        report.findViewById(R.id.dynamic_activity_report_submit).performClick();
        // A successful submit finishes the report screen; the toast is checked only after that.
        Jobs.waitFor(report::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void collectedPostsTab() {
        HomeActivity home = Jobs.startApp("parent", "123456");
        home.findViewById(R.id.home_four_ll).performClick();
        // The favorites entry is waited for, as the profile tab may not be laid out right after
        // the tap.
        waitView(home.getWindow().getDecorView(), R.id.profile_fav_ll).performClick();
        Activity favorites = Jobs.follow(home);
        favorites.findViewById(R.id.other_tab).performClick();
        row(favorites, "口算练习").performClick();
        DynamicDetailActivity detail = (DynamicDetailActivity) Jobs.follow(favorites);
        text(detail, "谢谢刘老师的建议");
        detail.findViewById(R.id.dynamic_follows_item_control).performClick();
        // Uncollecting in the detail and handing the result back must drop the post from the
        // favorites list.
        Jobs.waitFor(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        detail.onBackPressed();
        returnResult(favorites, detail);
        Jobs.waitFor(() -> !shows(favorites.getWindow().getDecorView(), "口算练习"));
    }

    @Test
    public void deletedCommentAndPostGone() throws Exception {
        HomeActivity home = Jobs.startApp("13800000007", "123456");
        FollowFragment follow = (FollowFragment) feedTab(home, FOLLOW);
        // a repost row in the feed too (it used to stop the list showing removals)
        Integer[] repost = new Integer[1];
        // The model's forwardDynamic is called directly; its emitted id fills the array slot, and
        // the wait holds until it arrives.
        DynamicModel.getInstance().forwardDynamic("{}", 2).subscribe(i -> repost[0] = i);
        Jobs.waitFor(() -> repost[0] != null);
        newPost("周末去图书馆");
        // onRefresh reloads the follow list so the repost and the post made through the model are
        // shown.
        follow.getPresenter().onRefresh();
        post(follow, "周末去图书馆").findViewById(R.id.ll_comment).performClick();
        CommentActivity comment = (CommentActivity) Jobs.follow(home);
        ((EditText) comment.findViewById(R.id.comment_edit)).setText("记得带借书证");
        comment.findViewById(R.id.comment_send).performClick();
        returnResult(home, comment);
        // The new comment shows under the post after a colon; tapping it opens the dialog with the
        // delete action.
        text(follow.getView(), "：记得带借书证").performClick();
        dialog().findViewById(R.id.text_delete).performClick();
        Jobs.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && !shows(follow.getView(), "记得带借书证"));

        post(follow, "周末去图书馆").findViewById(R.id.dynamic_follows_item_control).performClick();
        dialog().findViewById(R.id.text_delete).performClick();
        // Deleting the post must remove it from this feed and, read through guestFeed, from the
        // server's discover list too.
        Jobs.waitFor(() -> "成功".equals(ShadowToast.getTextOfLatestToast()) && !shows(follow.getView(), "周末去图书馆"));
        assertFalse(guestFeed().contains("周末去图书馆"));
    }

    @Test
    public void emptyPostAndCommentRefused() {
        HomeActivity home = Jobs.startApp("parent", "123456");
        Fragment follow = feedTab(home, FOLLOW);
        follow.getParentFragment().getView().findViewById(R.id.dynamic_write).performClick();
        NewDynamicActivity write = (NewDynamicActivity) Jobs.follow(home);
        ((EditText) write.findViewById(R.id.dynamic_new_short_content)).setText("   ");
        write.findViewById(R.id.dynamic_new_short_submit).performClick();
        assertEquals("请填写内容或选择照片", ShadowToast.getTextOfLatestToast());
        Jobs.waitFor(() -> true);
        ((EditText) write.findViewById(R.id.dynamic_new_short_content)).setText("有内容但没选群体");
        write.findViewById(R.id.dynamic_new_short_submit).performClick();
        assertEquals("请选择关注群体", ShadowToast.getTextOfLatestToast());
        assertFalse(write.isFinishing());

        post(follow, "科技馆").findViewById(R.id.ll_comment).performClick();
        CommentActivity comment = (CommentActivity) Jobs.follow(home);
        // An empty comment is refused with a toast and leaves the comment screen open.
        comment.findViewById(R.id.comment_send).performClick();
        Jobs.waitFor(() -> true);
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        assertFalse(comment.isFinishing());
    }

    // ---- helpers ----

    /** The likers' avatars under a post's header are drawn as big as its author's avatar. */
    private static void assertLikersSizedAsAuthor(Activity detail) {
        // Requires at least one liker and compares the first avatar's width with the author avatar
        // in the same parent, so it holds only after a layout pass.
        ViewGroup likers = detail.findViewById(R.id.praise_member);
        assertTrue(likers.getChildCount() > 0);
        assertEquals(((View) likers.getParent()).findViewById(R.id.dynamic_follows_item_avatar).getWidth(), likers.getChildAt(0).getWidth());
    }

    /** Posts as the logged-in user through the app's model, as the new-post screen does. */
    private static void newPost(String text) {
        Dynamic dynamic = new Dynamic();
        dynamic.setContent(text);
        dynamic.setType(2);
        Integer[] id = new Integer[1];
        // newDynamic emits the new post's id; the array captures it from the subscriber, and the
        // wait holds until it arrives.
        DynamicModel.getInstance().newDynamic(dynamic, "[]", "[]").subscribe(i -> id[0] = i);
        Jobs.waitFor(() -> id[0] != null);
    }

    /** The discover feed as a visitor who is not logged in gets it. */
    private static String guestFeed() throws Exception {
        // A plain connection with no login reads up to ten entries, and the body is decoded as
        // UTF-8.
        try (InputStream in = new URL("http://" + AppTestRunner.serverIp() + "/app/v1/app/dynamic/list_discover_dynamic?limit=10").openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    private static Fragment feedTab(HomeActivity home, int index) {
        DynamicStateFragment feed = null;
        // The last DynamicStateFragment among home's fragments is kept.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof DynamicStateFragment) feed = (DynamicStateFragment) f;
        assertNotNull(feed);
        ViewPager pager = feed.getView().findViewById(R.id.dynamic_viewpager);
        pager.setCurrentItem(index);
        // Idling lets the pager attach the page before its fragment is looked for.
        Jobs.waitFor(() -> true);
        // getItem may build a fresh fragment that is not attached, so it is used only for its
        // class; the live tab is the child fragment of that class.
        Class<?> type = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getClass();
        for (Fragment f : feed.getChildFragmentManager().getFragments()) if (f != null && f.getClass() == type) return f;
        throw new AssertionError("no tab " + index);
    }

    private static Dialog dialog() {
        // Idling first lets a just-requested dialog appear; laying its window out gives its views
        // real sizes before they are read or tapped.
        Jobs.waitFor(() -> true);
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        layout(d.getWindow().getDecorView());
        return d;
    }

    /** Finishes the started activity's work and hands its result back to the activity that started it. */
    private static void returnResult(Activity from, Activity started) {
        // Waits until the started activity finishes, then delivers its result code and data to the
        // starter, matched by the started intent, and idles so the starter handles it.
        Jobs.waitFor(started::isFinishing);
        shadowOf(from).receiveResult(started.getIntent(), shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        Jobs.waitFor(() -> true);
    }

    private static File picture(Activity activity, String name, int seed) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        byte[] bytes = new byte[64];
        // seed + i is cast to a byte, so values past 127 wrap around.
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) (seed + i);
        Files.write(file.toPath(), bytes);
        return file;
    }

    private static byte[] served(String key) throws Exception {
        // The key goes into the query as given, without URL encoding.
        try (InputStream in = new URL("http://" + AppTestRunner.serverIp() + "/app/imagedelivery?name=" + key).openStream()) {
            return in.readAllBytes();
        }
    }

    /** The list row showing the text (waiting for it), in an activity's window. */
    private static View row(Activity activity, String text) {
        return cellOf(text(activity, text));
    }

    private static View row(View root, String text) {
        return cellOf(text(root, text));
    }

    private static View text(Activity activity, String text) {
        return text(activity.getWindow().getDecorView(), text);
    }

    private static View waitView(View root, int id) {
        return Jobs.found(() -> { layout(root); return root.findViewById(id); });
    }

    private static View text(View root, String text) {
        return text(root, text, 0);
    }

    /** The like count the post's feed row shows, looked up anew. */
    private static String thumbs(Fragment feed, String text) {
        return ((TextView) post(feed, text).findViewById(R.id.dynamic_follows_content_thumbup_num)).getText().toString();
    }

    /** The feed row whose own post text (not a reposted one) holds the text. */
    private static View post(Fragment feed, String text) {
        // Matching only the post's own content view skips a repost's quoted text holding the same
        // words.
        return cellOf(text(feed.getView(), text, R.id.dynamic_follows_content_normal));
    }

    /** The view showing the text (waiting for it), as found on the screen just laid out. */
    private static View text(View root, String text, int id) {
        return Jobs.found(() -> {
            layout(root);
            View found = findText(root, text, id);
            // Scrolling happens only on a miss, so each retry of Jobs.found looks at the next
            // screen of the list.
            if (found == null) scroll(root);
            return found;
        });
    }

    /** The list row (RecyclerView child) holding the view. */
    private static View cellOf(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** Scrolls the lists down a screen, as a person looking for a row would. */
    private static void scroll(View v) {
        // A list that can go further down moves 1500 pixels; one at its bottom jumps back to the
        // top so the search wraps; any other group passes the scroll to each child.
        if (v instanceof RecyclerView && v.canScrollVertically(1)) ((RecyclerView) v).scrollBy(0, 1500);
        else if (v instanceof RecyclerView) ((RecyclerView) v).scrollToPosition(0);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) scroll(((ViewGroup) v).getChildAt(i));
    }

    private static void layout(View root) {
        // Fixed exact 1080x1920 specs make the layout independent of the emulated display.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Whether the screen, laid out anew, shows the text. */
    private static boolean shows(View root, String text) {
        layout(root);
        return findText(root, text, 0) != null;
    }

    /** A shown TextView (with this id, unless 0) whose text holds the given text; list rows the list no longer holds (a change's fading copy) don't count. */
    private static View findText(View v, String text, int id) {
        // Views that are invisible or gone are skipped together with their subtrees.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getParent() instanceof RecyclerView && ((RecyclerView) v.getParent()).getChildAdapterPosition(v) == RecyclerView.NO_POSITION) return null;
        if (v instanceof TextView && (id == 0 || v.getId() == id) && ((TextView) v).getText().toString().contains(text)) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = findText(((ViewGroup) v).getChildAt(i), text, id);
            if (f != null) return f;
        }
        return null;
    }
}
