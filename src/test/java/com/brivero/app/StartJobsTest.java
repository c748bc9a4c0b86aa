/*
 * Exercises app start-up and the home screen under Robolectric: guest versus logged-in starts, the
 * splash and guide flows, the bottom tabs, the update offer and download, the session keep-alive
 * service and the three feed tabs. Tests begin with Jobs.startApp or by building the splash or
 * guide activity, then assert on fragments, started intents, toasts and dialogs. Feed tests reach
 * the child fragments of DynamicStateFragment through feed, check visible text with shown, and
 * page by scrolling the inner RecyclerView. Backend traffic is checked by counting regex matches
 * in the stub server's log, always comparing with a count taken earlier because the log only
 * grows.
 */
package com.brivero.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.brivero.app.dynamicstate_old.module.DynamicStateFragment;
import com.brivero.app.dynamicstate_old.module.discovery.DiscoverFragment;
import com.brivero.app.dynamicstate_old.module.discovery.search.SearchActivity;
import com.brivero.app.dynamicstate_old.module.follow.FollowFragment;
import com.brivero.app.dynamicstate_old.module.recommend.RecommendFragment;
import com.brivero.app.model.SimpleUser;
import com.brivero.app.newui.PreLoginActivity;
import com.brivero.app.newui.fragment.CourseFragment;
import com.brivero.app.newui.fragment.ToolKitFragment;
import com.brivero.app.newui.home.HomeActivity;
import com.brivero.app.service.SessionService;
import com.brivero.app.ui.CourseDetailActivity;
import com.brivero.app.ui.GuideActivity;
import com.brivero.app.ui.SplashActivity;
import com.brivero.app.util.PrefUtils;
import com.jude.beam.expansion.list.BeamListFragment;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.rollviewpager.RollPagerView;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class StartJobsTest {

    @Test
    public void withoutSavedUserHomeOpensAsGuestWhoseFollowFeedFailsAndWriteNeedsLogin() {
        // Null user and password start the app with no saved user, so it runs as a guest.
        HomeActivity home = Jobs.startApp(null, null);
        assertFalse(XApplication.getInstance().isLogin());
        FollowFragment follow = feed(home, FollowFragment.class);
        Jobs.waitFor(() -> shown(follow, "还没有关注的人的动态"));
        // Writing a post needs login, so the click starts PreLoginActivity, while search starts
        // SearchActivity without login.
        home.findViewById(R.id.dynamic_write).performClick();
        assertEquals(PreLoginActivity.class.getName(), Jobs.nextStarted(home).getComponent().getClassName());
        home.findViewById(R.id.title_search_iv).performClick();
        assertEquals(SearchActivity.class.getName(), Jobs.nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void failedAutoLoginShowsItsToastAndHomeStillOpens() {
        SimpleUser user = new SimpleUser();
        user.setUsername("parent");
        user.setPassword("wrong");
        // A saved user with a wrong password makes the splash's automatic login fail and show its
        // toast.
        PrefUtils.saveUserInfo(RuntimeEnvironment.getApplication(), user);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Jobs.waitFor(() -> "自动登录失败".equals(ShadowToast.getTextOfLatestToast()));
        Jobs.waitFor(splash::isFinishing);
        // Home still opens after the failed login, and the app stays logged out.
        assertTrue(Jobs.follow(splash) instanceof HomeActivity);
        assertFalse(XApplication.getInstance().isLogin());
    }

    @Test
    public void backDuringTheSplashClosesItAndHomeDoesNotOpen() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(splash.isFinishing());
        // Sleeps 2.5 seconds of real time so any delayed start from the splash would have come
        // due; nothing may have been started.
        Thread.sleep(2500);
        assertNull(Jobs.nextStarted(splash));
    }

    @Test
    public void homeTabsOpenTheirFragmentsAndProfileTabAsksAGuestToLogIn() {
        HomeActivity home = Jobs.startApp(null, null);
        assertTrue(fragment(home, DynamicStateFragment.class).isVisible());
        home.findViewById(R.id.home_two_ll).performClick();
        Jobs.waitFor(() -> fragment(home, CourseFragment.class) != null && fragment(home, CourseFragment.class).isVisible());
        assertFalse(fragment(home, DynamicStateFragment.class).isVisible());
        home.findViewById(R.id.home_three_ll).performClick();
        Jobs.waitFor(() -> fragment(home, ToolKitFragment.class) != null && fragment(home, ToolKitFragment.class).isVisible());
        // For a guest the profile tab starts PreLoginActivity instead of switching, so the toolkit
        // fragment stays visible.
        assertTrue(Jobs.tapAndFollow(home, R.id.home_four_ll) instanceof PreLoginActivity);
        assertTrue(fragment(home, ToolKitFragment.class).isVisible());
        // turned (made anew), it keeps one fragment per opened tab and shows one
        List<Fragment> fragments = ((HomeActivity) Jobs.recreate(home)).getSupportFragmentManager().getFragments();
        // Tabs one, two and three were opened and the profile tab never switched, so the recreated
        // activity must hold exactly three fragments in the container.
        assertEquals(3, fragments.stream().filter(f -> f.getId() == R.id.fl_home_fragment_container).count());
        assertEquals(1, fragments.stream().filter(Fragment::isVisible).count());
    }

    @Test
    public void homeOffersTheNewerVersionForDownloadElseSaysItIsTheLatest() throws Exception {
        Jobs.startApp(null, null);
        // A backend reporting a newer version makes the start show this offer dialog.
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("新版本 1.1 可以下载了", shadowOf(offer).getMessage());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The dialog is shown again so that its buttons exist before getButton is called.
        offer.show();
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // An always-true condition just lets pending work run once before the next dialog is read.
        Jobs.waitFor(() -> true);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定下载此文件吗？", shadowOf(confirm).getMessage());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The expected file name carries the offered version 1.1, under Config.SDCARD_ROOT_DIR.
        Path apk = Paths.get(Config.SDCARD_ROOT_DIR, "update", "xudowapp_brivero-1.1.apk");
        Jobs.waitFor(() -> {
            try {
                // A read failure, including the file not existing yet, counts as not yet
                // downloaded.
                return "brivero 1.1\n".equals(new String(Files.readAllBytes(apk), StandardCharsets.UTF_8));
            } catch (Exception e) {
                return false;
            }
        });
        Intent install = Jobs.found(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent must point at the exact downloaded file path.
        assertEquals(apk.toFile().getAbsolutePath(), install.getData().getPath());

        // This test-only endpoint sets the backend's version code to 1, so the second start finds
        // no newer version and shows the up-to-date toast.
        new URL("http://" + AppTestRunner.serverIp() + "/__test/version?code=1").openStream().close();
        Jobs.startApp(null, null);
        Jobs.waitFor(() -> ShadowToast.showedToast("当前已是最新版本"));
    }

    @Test
    public void homeKeepsTheSessionAliveAndReloadsCoursesOnBroadcast() throws Exception {
        HomeActivity home = Jobs.startApp("parent", "123456");
        // The service is only recorded as started, so the test creates it itself from the captured
        // intent.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(SessionService.class.getName(), service.getComponent().getClassName());
        // Matches a logged keep-alive call that answered 200 with result "0"; the brace is escaped
        // for the regex.
        String alive = "common/session 200 \\{\"result\":\"0\"";
        int kept = count(log(), alive);
        Robolectric.buildService(SessionService.class, service).create();
        Jobs.pass(300000);
        Jobs.waitFor(() -> count(log(), alive) > kept);

        // The \b after page=1 keeps page=10 or page=12 from counting as a first-page load.
        String courses = "course/list_courseScreen\\?\\S*page=1\\b";
        int loads = count(log(), courses);
        // This broadcast must make home show the course tab and reload page one of the course
        // list.
        home.sendBroadcast(new Intent("com.dsw.data"));
        Jobs.waitFor(() -> fragment(home, CourseFragment.class) != null && fragment(home, CourseFragment.class).isVisible()
                && count(log(), courses) > loads);
        int reloads = count(log(), courses);
        home.findViewById(R.id.home_one_ll).performClick();
        // Even after switching to tab one, a second broadcast must reload the courses again.
        home.sendBroadcast(new Intent("com.dsw.data"));
        Jobs.waitFor(() -> count(log(), courses) > reloads);
    }

    @Test
    public void guidePagesEndInSplash() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pages = guide.findViewById(R.id.pages);
        // Four guide pages, so the end button is on the last, at index 3.
        assertEquals(4, pages.getAdapter().getCount());
        pages.setCurrentItem(3);
        // Lets the pager lay out the page just selected, so its child view exists.
        Jobs.waitFor(() -> true);
        View end = pages.getChildAt(3).findViewById(R.id.end_button);
        end.performClick();
        assertTrue(Jobs.follow(guide) instanceof SplashActivity);
        // Finishing the guide must clear the first-launch flag.
        assertFalse(PrefUtils.isFirstLaunch(guide));
    }

    @Test
    public void feedHostShowsThreeTabsAndFollowFeedPagesByTime() {
        HomeActivity home = Jobs.startApp("parent", "123456");
        TabLayout tabs = home.findViewById(R.id.dynamic_tablayout);
        assertEquals("关注 发现 推荐", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText() + " " + tabs.getTabAt(2).getText());
        FollowFragment follow = feed(home, FollowFragment.class);
        // The first page holds 10 posts; one scroll to the end loads two more (12), and a refresh
        // drops back to the first 10.
        Jobs.waitFor(() -> follow.getPresenter().getAdapter().getCount() == 10);
        assertTrue(shown(follow, "今天篮球课学会了三步上篮。"));
        scrollToEnd(follow);
        Jobs.waitFor(() -> follow.getPresenter().getAdapter().getCount() == 12);
        scrollToEnd(follow);
        assertTrue(shown(follow, "学习小贴士9：考前整理知识框架图，查漏补缺。"));
        follow.getPresenter().onRefresh();
        Jobs.waitFor(() -> follow.getPresenter().getAdapter().getCount() == 10);
    }

    @Test
    public void emptyFollowFeedLeadsToTheDiscoverTab() {
        HomeActivity home = Jobs.startApp("13800000007", "123456");
        FollowFragment follow = feed(home, FollowFragment.class);
        Jobs.waitFor(() -> shown(follow, "还没有关注的人的动态"));
        ViewPager pager = home.findViewById(R.id.dynamic_viewpager);
        // This find matches the exact text only, unlike the contains match in QandaJobsTest.
        find(follow.getView(), "去发现").performClick();
        // Pager index 1 is the discover tab.
        Jobs.waitFor(() -> pager.getCurrentItem() == 1);
    }

    @Test
    public void discoverFeedShowsItsBannerAndPosts() {
        HomeActivity home = Jobs.startApp("parent", "123456");
        ((TabLayout) home.findViewById(R.id.dynamic_tablayout)).getTabAt(1).select();
        DiscoverFragment discover = feed(home, DiscoverFragment.class);
        Jobs.waitFor(() -> discover.getPresenter().getAdapter().getCount() == 10);
        assertTrue(shown(discover, "今天篮球课学会了三步上篮。"));
        // The RollPagerView's first child is its ViewPager, which holds the banner pages.
        ViewPager banner = (ViewPager) ((RollPagerView) discover.getView().findViewById(R.id.banner)).getChildAt(0);
        Jobs.waitFor(() -> banner.getAdapter() != null && banner.getChildCount() > 0);
        assertEquals(2, banner.getAdapter().getCount());
        // The first banner page opens the course with id 1.
        banner.getChildAt(0).performClick();
        Intent next = Jobs.nextStarted(home);
        assertEquals(CourseDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1L, next.getLongExtra("courseId", 0));
        scrollToEnd(discover);
        Jobs.waitFor(() -> discover.getPresenter().getAdapter().getCount() == 12);
    }

    @Test
    public void recommendFeedListsPostsAndLoadsMore() {
        HomeActivity home = Jobs.startApp("parent", "123456");
        ((TabLayout) home.findViewById(R.id.dynamic_tablayout)).getTabAt(2).select();
        RecommendFragment recommend = feed(home, RecommendFragment.class);
        Jobs.waitFor(() -> recommend.getPresenter().getAdapter().getCount() == 10);
        assertTrue(shown(recommend, "优选课程"));
        ViewPager banner = (ViewPager) ((RollPagerView) recommend.getView().findViewById(R.id.banner)).getChildAt(0);
        Jobs.waitFor(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 2);
        scrollToEnd(recommend);
        // The recommend feed grows from 10 to 11 on its next page.
        Jobs.waitFor(() -> recommend.getPresenter().getAdapter().getCount() == 11);
        scrollToEnd(recommend);
        assertTrue(shown(recommend, "学习小贴士9：考前整理知识框架图，查漏补缺。"));
    }

    private static <T extends Fragment> T fragment(HomeActivity home, Class<T> type) {
        // Returns the first fragment of the type, or null if the activity holds none.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    private static <T extends Fragment> T feed(HomeActivity home, Class<T> type) {
        Jobs.waitFor(() -> {
            // Waits until a child fragment of the type has a view, since later lookups search that
            // view; this throws if DynamicStateFragment is absent.
            for (Fragment f : fragment(home, DynamicStateFragment.class).getChildFragmentManager().getFragments())
                if (type.isInstance(f) && f.getView() != null) return true;
            return false;
        });
        for (Fragment f : fragment(home, DynamicStateFragment.class).getChildFragmentManager().getFragments())
            if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /** Whether the fragment shows the text, after the next frame has laid it out. */
    private static boolean shown(Fragment f, String text) {
        Jobs.pass(20);
        View v = find(f.getView(), text);
        // find does not check visibility, so each ancestor up to the fragment's root view must be
        // VISIBLE; a text not found gives false.
        while (v != null && v != f.getView()) {
            if (v.getVisibility() != View.VISIBLE) return false;
            v = (View) v.getParent();
        }
        return v != null;
    }

    /** The first view (depth first) showing the text. */
    private static View find(View v, String text) {
        // Exact equality, not contains, and the first match in depth-first order wins.
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** Scrolls the feed to its last row, as a finger would, so its "more" footer shows. */
    private static void scrollToEnd(BeamListFragment<?, ?> f) {
        EasyRecyclerView list = f.getListView();
        RecyclerView recycler = recycler(list);
        // Jumps to the last adapter position; an empty adapter gives position -1.
        recycler.scrollToPosition(recycler.getAdapter().getItemCount() - 1);
        // Gives layout time to run so the footer's load-more can fire.
        Jobs.pass(100);
    }

    private static RecyclerView recycler(View v) {
        // Depth-first search; the first RecyclerView inside the EasyRecyclerView is taken.
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = recycler(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        return null;
    }

    private static String log() {
        try {
            // The log path is relative to the working directory and is read whole on every call.
            return new String(Files.readAllBytes(Paths.get("target/stub-server.log")), "UTF-8");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static int count(String s, String regex) {
        // With limit -1 trailing empty pieces are kept, so n matches always split into n+1 pieces:
        // "x,y," split on "," gives three pieces, two matches, and text with no match gives one
        // piece, zero matches.
        return s.split(regex, -1).length - 1;
    }
}
