/*
 * Drives the app's social feed screens in Robolectric against the stub backend: search, messages,
 * user pages, follows, remarks, profile pictures and the interest guide. Each test logs in through
 * Jobs.startApp and reaches a screen by tapping. It then follows the activity that tap starts, or
 * for an implicit intent, the one the package manager resolves. Views are located by predicate
 * over the decor view; find skips anything not VISIBLE, shows matches substrings and tapRow exact
 * text. Several tests check that a change persists by opening a fresh screen and reading what the
 * server now returns.
 */
package com.brivero.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brivero.app.dynamicstate_old.data.RongYunModel;
import com.brivero.app.dynamicstate_old.module.DynamicStateFragment;
import com.brivero.app.dynamicstate_old.module.discovery.DiscoverFragment;
import com.brivero.app.dynamicstate_old.module.discovery.search.SearchActivity;
import com.brivero.app.dynamicstate_old.module.guide.ClazzActivity;
import com.brivero.app.dynamicstate_old.module.message.LocationActivity;
import com.brivero.app.dynamicstate_old.module.user.UserProfileActivity;
import com.brivero.app.newui.home.HomeActivity;

import io.rong.imkit.RongIM;
import io.rong.message.LocationMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class FeedPeopleJobsTest {

    @Test
    public void searchFindsPostsByWordAndUsersByNameAndKeepsHistory() {
        HomeActivity home = Jobs.startApp("parent", "123456");
        SearchActivity search = search(home, "");
        // An empty word is refused with the prompt toast.
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        search = search(home, "口算");
        waitShows(search, "每天十分钟口算练习");
        search = search(home, "刘老");
        waitShows(search, "刘老师");
        // Each call opens a new search screen; this one shows only user results for the name.
        assertFalse(shows(search, "每天十分钟口算练习"));
        SearchActivity again = (SearchActivity) Jobs.tapAndFollow(home, R.id.title_search_iv);
        // A newly opened search screen lists the earlier word in its history, and tapping that row
        // searches again.
        waitShows(again, "口算");
        tapRow(again, "口算");
        Jobs.pass(500);
        waitShows(again, "每天十分钟口算练习");
    }

    @Test
    public void messagesListDynamicAndSystemMessages() {
        HomeActivity home = Jobs.startApp("parent", "123456");
        home.findViewById(R.id.dynamic_topbar_msg).performClick();
        // The message button starts an implicit intent, so followImplicit resolves and opens its
        // target.
        Activity hub = followImplicit(home);
        Activity dynamicMsgs = Jobs.tapAndFollow(hub, R.id.ll_dynamic_msg);
        waitShows(dynamicMsgs, "赞了你的动态");
        Activity system = Jobs.tapAndFollow(hub, R.id.ll_brivero_msg);
        waitShows(system, "欢迎加入学兜动态社区");
        system.findViewById(R.id.clear).performClick();
        // clear must empty the system list; the wait holds until the message text is gone.
        Jobs.waitFor(() -> !shows(system, "欢迎加入学兜动态社区"));
    }

    @Test
    public void userPageShowsPostsIntroductionCoursesAndOpensChat() {
        // Logs in with a phone-number account, unlike the user names used elsewhere.
        HomeActivity home = Jobs.startApp("13800000007", "123456");
        UserProfileActivity page = userPage(home, "芳芳");
        waitShows(page, "周末带孩子去了科技馆");
        waitShows(page, "11-15 19:30");
        // the open header shows the name beside the avatar; the bar's title (drawn last) is not drawn over it
        Canvas canvas = new Canvas();
        page.findViewById(R.id.collapsing_toolbar).draw(canvas);
        ShadowCanvas.TextHistoryEvent title = shadowOf(canvas).getDrawnTextEvent(shadowOf(canvas).getTextHistoryCount() - 1);
        assertEquals("芳芳妈妈", title.text);
        assertEquals(0, Color.alpha(title.paint.getColor()));
        waitShows(page, "陪伴是最好的教育");
        ((ViewPager) page.findViewById(R.id.dynamic_activity_userprofile_pager)).setCurrentItem(2);
        // The courses appear after switching to page 2 of the profile pager.
        waitShows(page, "三年级数学思维提高班");
        page.findViewById(R.id.ll_message).performClick();
        Activity chat = followImplicit(page);
        assertEquals("芳芳妈妈", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
        // image_person in the chat leads back to a page showing the chat partner's name.
        Activity back = Jobs.tapAndFollow(chat, R.id.image_person);
        waitShows(back, "芳芳妈妈");
    }

    @Test
    public void ownPostsListShowsTheUsersPosts() {
        HomeActivity home = profileTab("student", "晨晨");
        Activity list = Jobs.tapAndFollow(home, R.id.profile_dynamic_state_ll);
        waitShows(list, "今天篮球课学会了三步上篮");
        // Only the logged-in user's posts are listed, not other users'.
        assertFalse(shows(list, "周末带孩子去了科技馆"));
        // a like given on the detail screen shows in the list once back from it
        tapRow(list, "今天篮球课学会了三步上篮。");
        Activity detail = Jobs.follow(list);
        waitShows(detail, "1点赞");
        detail.findViewById(R.id.ll_thumb_up).performClick();
        waitShows(detail, "2点赞");
        detail.onBackPressed();
        // The detail's result is delivered to the list by hand, with the detail's own intent as
        // the request.
        shadowOf(list).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        // The wait finds the row holding the post text, then reads that row's like count until it
        // is 2.
        Jobs.waitFor(() -> shows(list, "三步上篮") && "2".contentEquals(((TextView) rowOf(find(list.getWindow().getDecorView(),
                v -> v instanceof TextView && ((TextView) v).getText().toString().contains("三步上篮"))).findViewById(R.id.dynamic_follows_content_thumbup_num)).getText()));
    }

    @Test
    public void certificateUploadIsKeptForTheNextLoad() {
        HomeActivity home = profileTab("student", "晨晨");
        UserProfileActivity page = (UserProfileActivity) Jobs.tapAndFollow(home, R.id.profile_head_rl);
        // mUserIntroduce is filled only once the page has loaded the profile, so it is awaited
        // before use.
        Jobs.waitFor(() -> page.mUserIntroduce != null);
        ((ViewPager) page.findViewById(R.id.dynamic_activity_userprofile_pager)).setCurrentItem(1);
        Jobs.waitFor(() -> find(page.getWindow().getDecorView(), v -> v.getId() == R.id.btn_write) != null);
        Activity write = Jobs.tapAndFollow(page, R.id.btn_write);
        pickFromAlbum(write, R.id.image_face);
        // Two pictures are picked, one for each image slot, before submitting.
        pickFromAlbum(write, R.id.image_info);
        write.findViewById(R.id.btn_submit).performClick();
        Jobs.waitFor(write::isFinishing);
        UserProfileActivity next = (UserProfileActivity) Jobs.tapAndFollow(home, R.id.profile_head_rl);
        Jobs.waitFor(() -> next.mUserIntroduce != null);
        // A fresh profile page must report exactly one image in its check list, so the upload
        // reached the server.
        assertEquals(1, next.mUserIntroduce.getImgCheckList().size());
    }

    @Test
    public void coverAndAvatarChangesAreKept() {
        HomeActivity home = profileTab("student", "晨晨");
        UserProfileActivity page = (UserProfileActivity) Jobs.tapAndFollow(home, R.id.profile_head_rl);
        Jobs.waitFor(() -> page.mUserIntroduce != null);
        // Both values are kept to compare with what a later load returns.
        String cover = page.mUserIntroduce.getCoverPhoto(), avatar = page.mUserIntroduce.getHeadUrl();
        Activity change = Jobs.tapAndFollow(page, R.id.dynamic_activity_userprofile_cover);
        pickFromAlbum(change, R.id.get);
        change.findViewById(R.id.ok).performClick();
        Jobs.waitFor(change::isFinishing);
        change = Jobs.tapAndFollow(page, R.id.dynamic_activity_userprofile_avatar);
        pickFromAlbum(change, R.id.get);
        change.findViewById(R.id.ok).performClick();
        Jobs.waitFor(change::isFinishing);
        UserProfileActivity next = (UserProfileActivity) Jobs.tapAndFollow(home, R.id.profile_head_rl);
        Jobs.waitFor(() -> next.mUserIntroduce != null);
        assertNotEquals(cover, next.mUserIntroduce.getCoverPhoto());
        // The new cover is a web URL rather than the picked local file.
        assertTrue(next.mUserIntroduce.getCoverPhoto().startsWith("http"));
        assertNotEquals(avatar, next.mUserIntroduce.getHeadUrl());
    }

    @Test
    public void interestGuideChoiceChangesTheDiscoverFeed() {
        // a guest's guide (the host opens it: the app does only for a user), then a user's from the profile tab
        discoverAfterGuide(Jobs.open(new Intent(Jobs.startApp(null, null), ClazzActivity.class)));
        // The same guide steps run for a signed-in student, opened from the profile tab.
        discoverAfterGuide(Jobs.tapAndFollow(profileTab("student", "晨晨"), R.id.changestate_rl));
    }

    @Test
    public void locationPickAnswersTheChat() {
        Jobs.startApp("parent", "123456");
        // A one-element array lets the anonymous callback hand the message back to the test.
        LocationMessage[] sent = new LocationMessage[1];
        // The callback is set before LocationActivity is built, so the ok tap has a callback to
        // answer.
        RongYunModel.getInstance().setLastLocationCallback(new RongIM.LocationProvider.LocationCallback() {
            @Override public void onSuccess(LocationMessage message) { sent[0] = message; }
            @Override public void onFailure(String msg) { }
        });
        LocationActivity pick = Robolectric.buildActivity(LocationActivity.class).setup().get();
        // The address text fills in before ok is tapped. ok then answers at once, as sent is
        // checked without a wait.
        Jobs.waitFor(() -> ((TextView) pick.findViewById(R.id.address)).getText().length() > 0);
        pick.findViewById(R.id.ok).performClick();
        assertNotNull(sent[0]);
        assertEquals(39.915, sent[0].getLat(), 1e-6);
        assertTrue(pick.isFinishing());
    }

    @Test
    public void followingShowsAmongFollowsAndFans() {
        HomeActivity home = Jobs.startApp("13800000007", "123456");
        UserProfileActivity page = userPage(home, "晨晨");
        waitShows(page, "晨晨");
        page.findViewById(R.id.ll_attention).performClick();
        // Following changes the button text to 已关注.
        Jobs.waitFor(() -> shows(page, "已关注"));
        Activity fans = Jobs.tapAndFollow(page, R.id.ll_top_fans);
        // 没有更多了 marks the end of the fans list, so every row has been loaded before counting.
        waitShows(fans, "没有更多了");
        // all, unlike find, also counts hidden views; exactly one view may carry the follower's
        // name.
        assertEquals(1, all(fans.getWindow().getDecorView(), v -> v instanceof TextView && "小明爸爸".contentEquals(((TextView) v).getText())).size());
        // From the follower's own account, the follows list includes the user just followed.
        Activity follows = Jobs.tapAndFollow(profileTab(home, "小明爸爸"), R.id.profile_attention_ll);
        waitShows(follows, "晨晨");
        // on 我的 → 关注 a mutual follow, once unfollowed, is followed again by the next tap
        Activity mine = Jobs.tapAndFollow(profileTab("parent", "芳芳妈妈"), R.id.profile_attention_ll);
        waitShows(mine, "没有更多了");
        // Finds the name view by id and exact text, then the follow tag in its row.
        TextView tag = rowOf(Jobs.found(() -> find(mine.getWindow().getDecorView(), v -> v.getId() == R.id.text_name && "晨晨".contentEquals(((TextView) v).getText())))).findViewById(R.id.tag_follow);
        assertEquals("互关注", tag.getText().toString());
        tag.performClick();
        Jobs.waitFor(() -> "关注".contentEquals(tag.getText()));
        tag.performClick();
        Jobs.waitFor(() -> "已关注".contentEquals(tag.getText()));
    }

    @Test
    public void remarkShowsOnTheUserPage() {
        HomeActivity home = Jobs.startApp("13800000007", "123456");
        UserProfileActivity page = userPage(home, "刘老");
        waitShows(page, "备注");
        // The search is limited to the toolbar, where the remark entry sits.
        find(page.findViewById(R.id.toolbar), v -> v instanceof TextView && "备注".contentEquals(((TextView) v).getText())).performClick();
        Activity remark = Jobs.follow(page);
        remark.findViewById(R.id.tv_submit).performClick();
        // Submitting an empty remark is refused with a toast.
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) remark.findViewById(R.id.et_remark)).setText("数学刘老师");
        remark.findViewById(R.id.tv_submit).performClick();
        Jobs.waitFor(remark::isFinishing);
        UserProfileActivity again = userPage(home, "刘老");
        // A fresh search and page load shows the saved remark.
        waitShows(again, "数学刘老师");
    }

    // --- helpers ---

    private static HomeActivity profileTab(String user, String name) {
        // Every account in these tests uses the same password.
        return profileTab(Jobs.startApp(user, "123456"), name);
    }

    private static HomeActivity profileTab(HomeActivity home, String name) {
        home.findViewById(R.id.home_four_ll).performClick();
        // The wait also confirms which account is logged in, by the name the profile tab shows.
        Jobs.waitFor(() -> home.findViewById(R.id.user_name_tv) != null && name.contentEquals(((TextView) home.findViewById(R.id.user_name_tv)).getText()));
        return home;
    }

    private static void pickFromAlbum(Activity a, int viewId) {
        // Permissions are granted up front so the click goes straight to the picture source
        // dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        a.findViewById(viewId).performClick();
        Jobs.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        rowOf(find(dialog.getWindow().getDecorView(), v -> v instanceof TextView && "相册".contentEquals(((TextView) v).getText()))).performClick();
        Jobs.waitFor(() -> true);
        // The album pick was started for a result. A 400x300 PNG written to a temp file is
        // returned as RESULT_OK with its file Uri.
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        try {
            File file = File.createTempFile("pick", ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        } catch (java.io.IOException e) {
            // An I/O failure becomes an AssertionError, so the test fails at the call.
            throw new AssertionError(e);
        }
        Jobs.waitFor(() -> true);
    }

    private static void tapText(Activity a, String text) {
        // No wait or retry: callers make sure the text is shown first.
        find(a.getWindow().getDecorView(), v -> v instanceof TextView && ((TextView) v).getText().toString().equals(text)).performClick();
    }

    private static SearchActivity search(HomeActivity home, String word) {
        SearchActivity search = (SearchActivity) Jobs.tapAndFollow(home, R.id.title_search_iv);
        ((EditText) search.findViewById(R.id.tv_search)).setText(word);
        search.findViewById(R.id.search).performClick();
        Jobs.pass(500);
        return search;
    }

    private static UserProfileActivity userPage(HomeActivity home, String name) {
        SearchActivity search = search(home, name);
        // 关注 appears once user results are listed; the row is then picked by a name view
        // containing the given part of the name.
        waitShows(search, "关注");
        rowOf(Jobs.found(() -> find(search.getWindow().getDecorView(), v -> v.getId() == R.id.text_name && ((TextView) v).getText().toString().contains(name)))).performClick();
        return (UserProfileActivity) Jobs.follow(search);
    }

    private static Activity followImplicit(Activity from) {
        Intent next = Jobs.nextStarted(from);
        assertNotNull("no activity was started", next);
        // The target is resolved through the package manager, then opened as an explicit copy of
        // the same intent.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0);
        assertNotNull("nothing receives " + next, info);
        return Jobs.open(new Intent(next).setClassName(info.activityInfo.packageName, info.activityInfo.name));
    }

    private static void tapRow(Activity a, String text) {
        rowOf(Jobs.found(() -> find(a.getWindow().getDecorView(), v -> v instanceof TextView && ((TextView) v).getText().toString().equals(text)))).performClick();
    }

    /**
     * Climbs to the direct child of a RecyclerView; the view must sit inside one.
     */
    private static View rowOf(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** Picks 初二 and its 升学资讯 in the interest guide; the 发现 tab of the home it opens lists only that interest's posts. */
    private static void discoverAfterGuide(Activity guide) {
        waitShows(guide, "初二");
        tapText(guide, "初二");
        guide.findViewById(R.id.clazz_next).performClick();
        waitShows(guide, "升学资讯");
        tapText(guide, "升学资讯");
        guide.findViewById(R.id.clazz_next).performClick();
        // Finishing the guide starts a new home screen, whose pager page 1 is the 发现 feed.
        Jobs.waitFor(guide::isFinishing);
        HomeActivity again = (HomeActivity) Jobs.follow(guide);
        ((ViewPager) again.findViewById(R.id.dynamic_viewpager)).setCurrentItem(1);
        Jobs.waitFor(() -> discoverShows(again, "寒假提高班报名开始"));
        // The general post must be missing there, so the feed is narrowed to the chosen interest.
        assertFalse(discoverShows(again, "每天十分钟口算练习"));
    }

    private static boolean discoverShows(HomeActivity home, String text) {
        // Only a DiscoverFragment nested in the DynamicStateFragment and already holding a view is
        // searched.
        for (Fragment f : home.getSupportFragmentManager().getFragments())
            if (f instanceof DynamicStateFragment) for (Fragment d : f.getChildFragmentManager().getFragments())
                if (d instanceof DiscoverFragment && d.getView() != null
                        && find(d.getView(), v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text)) != null) return true;
        return false;
    }

    private static void waitShows(Activity a, String text) {
        Jobs.waitFor(() -> shows(a, text));
    }

    private static boolean shows(Activity a, String text) {
        // Substring match over visible views only.
        return find(a.getWindow().getDecorView(), v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text)) != null;
    }

    private static List<View> all(View v, java.util.function.Predicate<View> p) {
        List<View> out = new ArrayList<>();
        // Collects every match, the root included, without the visibility check find makes.
        if (p.test(v)) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(all(((ViewGroup) v).getChildAt(i), p));
        return out;
    }

    private static View find(View v, java.util.function.Predicate<View> p) {
        // A view that is not VISIBLE ends the search of its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (p.test(v)) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), p);
            if (f != null) return f;
        }
        return null;
    }
}
