/*
 * Robolectric tests that drive the app's course screens the way a person would, through the Jobs
 * helpers: each test starts the app as a saved user, taps views or visible texts, runs the main
 * looper until network answers land, and compares the course names a list shows. The home field is
 * shared state: only courseTab sets it, so every test that reads home calls courseTab first.
 * Popups are found through popup(), which returns the latest popup window app-wide, so most checks
 * look inside its content rather than only testing it for null.
 */
package com.brivero.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivero.app.newui.fragment.CourseFragment;
import com.brivero.app.newui.home.HomeActivity;
import com.brivero.app.ui.CourseDetailActivity2;
import com.brivero.app.ui.CourseSearchActivity;

import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The course tab, course lists, search screen, detail pages, photos, map and class times. */
@RunWith(AppTestRunner.class)
public class CourseJobsTest {
    /**
     * The HomeActivity reached after the interest guide, not the one Jobs.startApp returns; it
     * stays null in tests that never call courseTab.
     */
    private HomeActivity home;

    /** List for the guide's grade, keyword search, clearing it, price sort, reset, cart shortcut. */
    @Test
    public void courseTabSearchesSortsResets() {
        // With no extra grades the guide picks only 三年级; all is the unsorted, unfiltered order,
        // reused below to prove that clearing the keyword and resetting both restore it.
        View tab = courseTab();
        List<String> all = Arrays.asList("三年级数学思维提高班", "少儿钢琴考级班", "三年级语文阅读写作班");
        assertEquals(all, courses(tab));
        tab.findViewById(R.id.title_search_iv).performClick();
        Intent request = Jobs.nextStarted(home);
        // The keyword screen is built apart from home, so its result has to be handed back by hand
        // with receiveResult below; without that the tab would never see the keyword.
        Activity keyword = Jobs.open(request);
        ((EditText) keyword.findViewById(R.id.keyword)).setText("数学");
        keyword.findViewById(R.id.search).performClick();
        // Finishing shows the search button set its result and closed the screen before the result
        // is read.
        assertTrue(keyword.isFinishing());
        shadowOf(home).receiveResult(request, shadowOf(keyword).getResultCode(), shadowOf(keyword).getResultIntent());
        assertEquals("数学", text(tab, R.id.keyword_tv));
        assertEquals(Arrays.asList("三年级数学思维提高班"), courses(tab));
        tab.findViewById(R.id.clean_keyword_tv).performClick();
        assertEquals(all, courses(tab));
        tab.findViewById(R.id.filter_sort_ll).performClick();
        // rl4 is the sort row labelled 价格最低; the expected order moves 语文 first and 钢琴 last.
        popup().getContentView().findViewById(R.id.rl4).performClick();
        assertEquals("价格最低", text(tab, R.id.sort));
        assertEquals(Arrays.asList("三年级语文阅读写作班", "三年级数学思维提高班", "少儿钢琴考级班"), courses(tab));
        // bt_listitem puts the sort label back to 排序 and the list back in its first order.
        tab.findViewById(R.id.bt_listitem).performClick();
        assertEquals("排序", text(tab, R.id.sort));
        assertEquals(all, courses(tab));
        tab.findViewById(R.id.xfgouwuche).performClick();
        assertEquals("com.brivero.app.ui.CartActivity", Jobs.nextStarted(home).getComponent().getClassName());
        tab.findViewById(R.id.search_back).performClick();
        // Back on the home tab shows the exit prompt toast rather than leaving the app.
        assertEquals(home.getString(R.string.common_exit_prompt), ShadowToast.getTextOfLatestToast());
    }

    /** The three-level subject menu, nearby by district and town, and the filter drawer. */
    @Test
    public void courseTabSubjectNearbyAndDrawer() {
        View tab = courseTab();
        tab.findViewById(R.id.art_sort_ll).performClick();
        // The subject popup may only appear after the looper runs, so a direct popup() call could
        // still be null.
        Jobs.waitFor(() -> popup() != null);
        View menu = popup().getContentView();
        assertEquals(Arrays.asList("全部", "小学", "初中", "器乐", "美术", "运动"), items(menu, R.id.data_list0));
        // Position 3 of the first level is 器乐 (0 全部, 1 小学, 2 初中, 3 器乐); its first subject then
        // offers only 三年级, which leaves the piano course.
        pick(menu, R.id.data_list0, 3);
        pick(menu, R.id.data_list1, 0);
        assertEquals(Arrays.asList("三年级"), items(menu, R.id.data_list2));
        pick(menu, R.id.data_list2, 0);
        assertEquals(Arrays.asList("少儿钢琴考级班"), courses(tab));
        tab.findViewById(R.id.art_sport_menu).performClick();
        assertEquals(6, items(popup().getContentView(), R.id.data_list0).size());
        // Resetting here keeps the piano pick from narrowing the nearby check below, which expects
        // two other courses.
        tab.findViewById(R.id.bt_listitem).performClick();

        tab.findViewById(R.id.ll_fujin).performClick();
        View near = popup().getContentView();
        ListView districts = near.findViewById(R.id.fujin_lv1);
        // More than one row is needed because position 1 is picked next.
        Jobs.waitFor(() -> districts.getAdapter() != null && districts.getAdapter().getCount() > 1);
        // Position 1 is the second district; its towns start with 全部, so position 1 of the towns
        // is 解放碑街道, which then labels the nearby button.
        pick(near, R.id.fujin_lv1, 1);
        ListView towns = near.findViewById(R.id.fujin_lv2);
        Jobs.waitFor(() -> towns.getAdapter() != null && towns.getAdapter().getCount() > 0);
        assertEquals(Arrays.asList("全部", "解放碑街道", "七星岗街道"), items(near, R.id.fujin_lv2));
        pick(near, R.id.fujin_lv2, 1);
        assertEquals("解放碑街道", text(tab, R.id.tv_fujin));
        assertEquals(Arrays.asList("三年级数学思维提高班", "三年级语文阅读写作班"), courses(tab));

        tab.findViewById(R.id.shaixuanll).performClick();
        View drawer = popup().getContentView();
        // Each drawer option is tapped by its shown text; 完成 applies all five at once, leaving
        // only the maths course.
        tap(drawer, "星期六");
        tap(drawer, "8:00-10:00");
        tap(drawer, "三年级");
        tap(drawer, "100-1000元");
        tap(drawer, "15-25人");
        drawer.findViewById(R.id.wancheng).performClick();
        assertEquals(Arrays.asList("三年级数学思维提高班"), courses(tab));
    }

    /** Nearby by school, then the drawer it opens, by semester and product, and its reset (grade, semester, product). */
    @Test
    public void courseTabNearbySchoolSemesterAndProduct() {
        // The guide picks 初一 as well as 三年级.
        View tab = courseTab("初一");
        // Picking a school both labels the nearby button with the school's name and opens the
        // filter drawer.
        View drawer = firstSchoolDrawer(tab);
        assertEquals("学兜解放碑校区", text(tab, R.id.tv_fujin));
        assertEquals(Arrays.asList("三年级数学思维提高班", "三年级语文阅读写作班"), courses(tab));
        // xueqi expands the semester options; find matches only shown views, so without it the
        // taps on 秋季班 and 秋季培优班 would time out.
        drawer.findViewById(R.id.xueqi).performClick();
        tap(drawer, "秋季班");
        tap(drawer, "秋季培优班");
        drawer.findViewById(R.id.wancheng).performClick();
        assertEquals(Arrays.asList("三年级数学思维提高班"), courses(tab));
        // picked, then 重置: 完成 filters by no grade, semester or product
        drawer = firstSchoolDrawer(tab);
        tap(drawer, "初一");
        drawer.findViewById(R.id.xueqi).performClick();
        tap(drawer, "秋季班");
        tap(drawer, "秋季培优班");
        drawer.findViewById(R.id.chongzhi).performClick();
        drawer.findViewById(R.id.wancheng).performClick();
        assertEquals(Arrays.asList("三年级数学思维提高班", "三年级语文阅读写作班"), courses(tab));
    }

    /** The recommended list from the feed's 推荐 tab, and my courses from the profile tab. */
    @Test
    public void courseListsRecommendedAndMine() {
        courseTab();
        home.findViewById(R.id.home_one_ll).performClick();
        Jobs.waitFor(() -> home.findViewById(R.id.dynamic_viewpager) != null);
        ((android.support.v4.view.ViewPager) home.findViewById(R.id.dynamic_viewpager)).setCurrentItem(2);
        // Each check advances the looper clock 50 ms, so content the page posts with a delay comes
        // due; plain idling would not run it.
        Jobs.waitFor(() -> { Jobs.pass(50); return home.findViewById(R.id.dynamic_recommend_course) != null; });
        Activity recommended = Jobs.tapAndFollow(home, R.id.dynamic_recommend_course);
        assertEquals("优选课程", text(recommended.getWindow().getDecorView(), R.id.titlebar));
        assertEquals(Arrays.asList("三年级数学思维提高班", "初一英语同步提高班", "少儿钢琴考级班", "青少年篮球训练营"),
                courses(recommended.getWindow().getDecorView()));
        home.findViewById(R.id.home_four_ll).performClick();
        Jobs.waitFor(() -> home.findViewById(R.id.profile_course_ll) != null);
        Activity mine = Jobs.tapAndFollow(home, R.id.profile_course_ll);
        // Only membership is checked, since the profile list can hold more courses than this one.
        assertTrue(courses(mine.getWindow().getDecorView()).contains("三年级数学思维提高班"));
    }

    /** The old search screen: location popup, sort popup, the CourseData subject menus, keyword. */
    @Test
    public void courseSearchScreen() {
        // courseTab is called only to have a logged-in home to build the search screen from.
        courseTab();
        Activity search = Jobs.open(new Intent(home, CourseSearchActivity.class));
        View root = search.getWindow().getDecorView();
        Jobs.waitFor(() -> courses(root).size() == 7);
        search.findViewById(R.id.ll_fujin).performClick();
        // A popup from an earlier step could still be the latest, so the wait also requires the
        // locations list inside it.
        Jobs.waitFor(() -> popup() != null && popup().getContentView().findViewById(R.id.locations) != null);
        View locations = popup().getContentView();
        assertEquals(Arrays.asList("学兜解放碑校区", "学兜观音桥校区"), items(locations, R.id.locations));
        pick(locations, R.id.locations, 0);
        Jobs.waitFor(() -> Arrays.asList("三年级数学思维提高班", "三年级语文阅读写作班").equals(courses(root)));
        search.findViewById(R.id.filter_sort_ll).performClick();
        popup().getContentView().findViewById(R.id.rl4).performClick();
        Jobs.waitFor(() -> Arrays.asList("三年级语文阅读写作班", "三年级数学思维提高班").equals(courses(root)));
        search.findViewById(R.id.art_sport_menu).performClick();
        View menu = popup().getContentView();
        // Position 6 of the first level is picked; the second level is then searched by text for
        // 篮球 instead of by a fixed index.
        pick(menu, R.id.data_list0, 6);
        pick(menu, R.id.data_list1, items(menu, R.id.data_list1).indexOf("篮球"));
        Jobs.waitFor(() -> Arrays.asList("青少年篮球训练营").equals(courses(root)));
        search.findViewById(R.id.art_sort_ll).performClick();
        menu = popup().getContentView();
        pick(menu, R.id.data_list0, 1);
        pick(menu, R.id.data_list1, items(menu, R.id.data_list1).indexOf("数学"));
        pick(menu, R.id.data_list2, items(menu, R.id.data_list2).indexOf("三年级"));
        // culture_title takes the name of the third-level pick.
        assertEquals("三年级", text(root, R.id.culture_title));
        Jobs.waitFor(() -> Arrays.asList("三年级数学思维提高班").equals(courses(root)));
        // a second search while the first is still answering lists its own courses only
        ((EditText) search.findViewById(R.id.keyword)).setText("数学");
        search.findViewById(R.id.title_search_iv).performClick();
        ((EditText) search.findViewById(R.id.keyword)).setText("钢琴");
        search.findViewById(R.id.title_search_iv).performClick();
        Jobs.waitFor(() -> Arrays.asList("少儿钢琴考级班").equals(courses(root)));
        ((EditText) search.findViewById(R.id.keyword)).setText("");
        search.findViewById(R.id.title_search_iv).performClick();
        Jobs.waitFor(() -> courses(root).size() == 7);
        // a search that finds nothing, left before it is answered: the answer finds no screen to report to
        ((EditText) search.findViewById(R.id.keyword)).setText("围棋");
        search.findViewById(R.id.title_search_iv).performClick();
        Jobs.leave(search);
        // Waiting on answered runs the looper until the late answer is delivered, so anything it
        // does to the destroyed screen happens while the test still runs.
        Jobs.waitFor(Jobs::answered);
    }

    /** A list row opens the web page; its links (the last one to another course), share, favourite (twice), buy, cart. */
    @Test
    public void courseDetailPage() {
        View tab = courseTab();
        // Waits for the list to load before row looks for a laid-out row.
        courses(tab);
        row(tab, 0).performClick();
        Activity detail = Jobs.follow(home);
        // The bottom bar turns visible once the detail page is ready.
        Jobs.waitFor(() -> detail.findViewById(R.id.bottom).getVisibility() == View.VISIBLE);
        WebView web = detail.findViewById(R.id.webview);
        String page = shadowOf(web).getLastLoadedUrl();
        assertEquals("http://edu.example/site/external/website/index.jsp?courseid=1", page);
        // The page HTML is fetched over HTTP and each href attribute is taken in document order.
        Matcher link = Pattern.compile("href=\"([^\"]*)\"").matcher(get(page));
        List<String> opened = new ArrayList<>();
        while (link.find()) {
            // appaction links go to the WebViewClient as written; other links are resolved against
            // the page URL first.
            String href = link.group(1).startsWith("appaction") ? link.group(1) : URI.create(page).resolve(link.group(1)).toString();
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, href);
            Intent next = Jobs.nextStarted(detail);
            // A link that starts an activity is recorded as its short class name plus its extras'
            // values in key order; otherwise the URL the WebView loaded is recorded.
            opened.add(next == null ? shadowOf(web).getLastLoadedUrl()
                    : next.getComponent().getShortClassName() + " " + new ArrayList<>(extras(next).values()));
        }
        // The last link loads course 2's page in the same WebView, so share, favourite and buy
        // below act on course 2 (hence the 2L order id).
        assertEquals(Arrays.asList(".ui.MapViewActivity [重庆市渝中区民权路28号, http://edu.example/site/app/common/map?lng=106.5772&lat=29.5575&address=重庆市渝中区民权路28号]",
                ".newui.TeachSupervisionActivity [1, 1]", ".newui.InspectionTeamActivity []", ".ui.SitesActivity [1]",
                ".dynamicstate_old.module.user.UserProfileActivity [1]", ".newui.AgencyTeacherActivity [1]",
                ".newui.ClassTimesTableActivity [1]", "http://edu.example/site/external/website/index.jsp?courseid=2"), opened);

        detail.findViewById(R.id.image_share).performClick();
        // Item 0 of the share dialog's list is chosen; the share count is then polled from the
        // course-detail service until it reads 1.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        Jobs.waitFor(() -> get("http://" + AppTestRunner.serverIp() + "/service/app/course/course_detail?courseid=2")
                .contains("\"shareNum\":1"));
        assertEquals("收藏成功", favourite(detail));
        // A second favourite of the same course gets the already-favourited message.
        assertEquals("已经收藏过了", favourite(detail));
        tap(detail.getWindow().getDecorView(), "立即购买");
        Intent buy = Jobs.nextStarted(detail);
        assertEquals(2L, buy.getLongExtra("courseId_to_order", 0));
        assertEquals(1, buy.getIntExtra("FLAGE", 0));
        tap(detail.getWindow().getDecorView(), "加入购物车");
        Activity chose = Jobs.follow(detail);
        // Adding to the cart opens a chooser with FLAGE 2, where purchase opens with FLAGE 1; the
        // wait then looks for the expected student's name on it.
        assertEquals(2, chose.getIntent().getIntExtra("FLAGE", 0));
        Jobs.waitFor(() -> { Jobs.pass(20); return find(chose.getWindow().getDecorView(), "李小明") != null; });
    }

    /** The native detail: data, related courses (one opens its own detail), favourite, buy. */
    @Test
    public void nativeCourseDetail() {
        HomeActivity start = Jobs.startApp("parent", "123456");
        // The native detail is opened directly with course id 6, bypassing the lists.
        Activity detail = Jobs.open(new Intent(start, CourseDetailActivity2.class).putExtra("courseId", 6L));
        View root = detail.getWindow().getDecorView();
        Jobs.waitFor(() -> text(root, R.id.course_name).length() > 0);
        assertEquals("创意美术启蒙班", text(root, R.id.course_name));
        assertEquals("￥1500.0", text(root, R.id.course_actual_price));
        assertEquals("2026-09-06  每周日 09:00-11:00", text(root, R.id.course_start_time));
        ViewGroup related = detail.findViewById(R.id.related_courses);
        // One related course is expected; tapping it opens a second native detail for that course.
        Jobs.waitFor(() -> related.getChildCount() == 1);
        assertEquals("少儿钢琴考级班", text(related.getChildAt(0), R.id.cource_name));
        related.getChildAt(0).performClick();
        Activity other = Jobs.follow(detail);
        Jobs.waitFor(() -> text(other.getWindow().getDecorView(), R.id.course_name).length() > 0);
        assertEquals("少儿钢琴考级班", text(other.getWindow().getDecorView(), R.id.course_name));
        // The favourite is made on the first detail, not the related one opened above.
        assertEquals("收藏成功", favourite(detail));
        tap(root, "立即购买");
        Intent buy = Jobs.nextStarted(detail);
        assertEquals(6L, buy.getLongExtra("courseId_to_order", 0));
        assertEquals(1, buy.getIntExtra("FLAGE", 0));
    }

    /** The native detail's school photo opens the photos it counts (the school's and the course's); one opens full size. */
    @Test
    public void coursePhotos() {
        HomeActivity start = Jobs.startApp("parent", "123456");
        Activity detail = Jobs.open(new Intent(start, CourseDetailActivity2.class).putExtra("courseId", 3L));
        // The label 共4张 counts four photos, the same number the grid must hold.
        Jobs.waitFor(() -> text(detail.getWindow().getDecorView(), R.id.agency_image_size).equals("共4张"));
        ((View) detail.findViewById(R.id.agency_image).getParent()).performClick();
        Activity photos = Jobs.follow(detail);
        GridView grid = photos.findViewById(R.id.image_grid);
        Jobs.waitFor(() -> grid.getAdapter().getCount() == 4);
        // A fresh cell for position 0 is made through the adapter and clicked; its full-size view
        // shows as a popup.
        grid.getAdapter().getView(0, null, grid).performClick();
        assertTrue(popup().isShowing());
    }

    /** The native detail's address opens the map page for the school. */
    @Test
    public void mapPage() {
        HomeActivity start = Jobs.startApp("parent", "123456");
        Activity detail = Jobs.open(new Intent(start, CourseDetailActivity2.class).putExtra("courseId", 5L));
        Jobs.waitFor(() -> text(detail.getWindow().getDecorView(), R.id.agency_address).length() > 0);
        detail.findViewById(R.id.agency_address).performClick();
        Activity map = Jobs.follow(detail);
        String url = shadowOf((WebView) map.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals("http://edu.courses.example/portal/app/common/map?lng=106.5705&lat=29.5302&address=重庆市南岸区南坪西路6号", url);
        // Cutting at &address= keeps only the lng and lat parameters, and the fetched page must
        // echo them as 106.5705,29.5302.
        assertTrue(get(url.substring(0, url.indexOf("&address="))).contains("106.5705,29.5302"));
    }

    /** A daily recommendation (also the course tab's banner) opens its page, whose class-times link lists the lessons. */
    @Test
    public void classTimesFromDailyRecommendation() {
        View tab = courseTab();
        ViewGroup gallery = tab.findViewById(R.id.course_ad_gallery);
        Jobs.waitFor(() -> tab.findViewById(R.id.course_ad).getVisibility() == View.VISIBLE && gallery.getChildCount() > 0);
        // The first gallery child may be any of the three recommendations, so the id check below
        // accepts each of them.
        gallery.getChildAt(0).performClick();
        Activity detail = Jobs.follow(home);
        long courseId = detail.getIntent().getLongExtra("courseId", 0);
        assertTrue(Arrays.asList(3L, 1L, 5L).contains(courseId));
        WebView web = detail.findViewById(R.id.webview);
        // The class-times link is built from the course id the detail was opened with and fed to
        // the WebViewClient as a tap would.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "appaction-classtimes://" + courseId);
        Activity times = Jobs.follow(detail);
        ListView lessons = times.findViewById(R.id.list);
        Jobs.waitFor(() -> lessons.getAdapter() != null);
        // Twenty lessons are expected, the first row starting with 第1次课.
        assertEquals(20, lessons.getAdapter().getCount());
        assertTrue(items(times.getWindow().getDecorView(), R.id.list).get(0).startsWith("第1次课"));
    }

    // ---- helpers ----

    /** From the launcher: the interest guide (profile tab) picks 三年级 (and any more grades), back home, then the 课程 tab. */
    private View courseTab(String... moreGrades) {
        // Logs in, opens the profile tab, then its interest guide.
        HomeActivity start = Jobs.startApp("parent", "123456");
        start.findViewById(R.id.home_four_ll).performClick();
        Jobs.waitFor(() -> start.findViewById(R.id.changestate_rl) != null);
        Activity guide = Jobs.tapAndFollow(start, R.id.changestate_rl);
        tap(guide.getWindow().getDecorView(), "三年级");
        for (String grade : moreGrades) tap(guide.getWindow().getDecorView(), grade);
        guide.findViewById(R.id.clazz_next).performClick();
        tap(guide.getWindow().getDecorView(), "学习方法");
        guide.findViewById(R.id.clazz_next).performClick();
        // The guide's second next starts a new HomeActivity; that one becomes home and holds the
        // course tab.
        Jobs.waitFor(() -> shadowOf(guide).peekNextStartedActivity() != null);
        home = (HomeActivity) Jobs.follow(guide);
        home.findViewById(R.id.home_two_ll).performClick();
        // One looper pass lets the tab switch commit its fragment before the fragments are
        // searched.
        Jobs.waitFor(() -> true);
        for (Fragment f : home.getSupportFragmentManager().getFragments())
            if (f instanceof CourseFragment) return f.getView();
        throw new AssertionError("no course tab");
    }

    /** 附近 → the first district, its first town, its first school: the filter drawer that opens. */
    private static View firstSchoolDrawer(View tab) {
        tab.findViewById(R.id.ll_fujin).performClick();
        View near = popup().getContentView();
        ListView districts = near.findViewById(R.id.fujin_lv1);
        // Districts are picked only after real rows load; both first picks then cascade to the
        // school list.
        Jobs.waitFor(() -> districts.getAdapter() != null && districts.getAdapter().getCount() > 1);
        pick(near, R.id.fujin_lv1, 0);
        pick(near, R.id.fujin_lv2, 0);
        ListView schools = near.findViewById(R.id.fujin_lv3);
        Jobs.waitFor(() -> schools.getAdapter() != null && schools.getAdapter().getCount() > 1);
        pick(near, R.id.fujin_lv3, 0);
        // The school pick shows the drawer as a new popup, so popup() now returns the drawer.
        return popup().getContentView();
    }

    private static String favourite(Activity detail) {
        // Clearing toasts keeps an earlier message from satisfying the wait; the result is the
        // first toast after the tap.
        ShadowToast.reset();
        tap(detail.getWindow().getDecorView(), "收藏");
        Jobs.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private static Map<String, Object> extras(Intent intent) {
        // TreeMap orders extras by key, so the values list is stable; no extras give an empty map,
        // shown as [].
        Map<String, Object> m = new TreeMap<>();
        if (intent.getExtras() != null) for (String k : intent.getExtras().keySet()) m.put(k, intent.getExtras().get(k));
        return m;
    }

    private static PopupWindow popup() {
        // The latest popup shown anywhere in the application, even one already dismissed.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The first text of each row of the list. */
    private static List<String> items(View root, int listId) {
        ListView l = root.findViewById(listId);
        List<String> out = new ArrayList<>();
        // Rows are built through the adapter with no recycled view, so every row counts, not just
        // those on screen; rows with no non-empty text are skipped.
        for (int i = 0; i < l.getAdapter().getCount(); i++) {
            View row = l.getAdapter().getView(i, null, l);
            TextView t = row instanceof TextView ? (TextView) row : firstText(row);
            if (t != null && t.getText().length() > 0) out.add(t.getText().toString());
        }
        return out;
    }

    private static TextView firstText(View v) {
        // Depth-first: a TextView is returned as it is, but inside a group only a child with
        // non-empty text ends the search.
        if (v instanceof TextView) return (TextView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = firstText(((ViewGroup) v).getChildAt(i));
                if (t != null && t.getText().length() > 0) return t;
            }
        return null;
    }

    private static void pick(View root, int listId, int position) {
        ListView l = root.findViewById(listId);
        // Clicks as a tap would, with a freshly built row and the adapter's id for that position,
        // then runs the looper once.
        l.performItemClick(l.getAdapter().getView(position, null, l), position, l.getAdapter().getItemId(position));
        Jobs.waitFor(() -> true);
    }

    /** The course names the list shows, in order, once it has answered. */
    private static List<String> courses(View root) {
        // The first child of order_list is the RecyclerView.
        RecyclerView rv = (RecyclerView) ((ViewGroup) root.findViewById(R.id.order_list)).getChildAt(0);
        View progress = root.findViewById(R.id.progressbar);
        // Opening the list also asks for a second page, whose empty answer hides the spinner too.
        Jobs.waitFor(() -> progress.getVisibility() != View.VISIBLE && Jobs.answered());
        RecyclerView.Adapter adapter = rv.getAdapter();
        List<String> out = new ArrayList<>();
        // Each position is bound to a new holder, so the result does not depend on scrolling; rows
        // without a course_name view are skipped.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder h = adapter.createViewHolder(rv, adapter.getItemViewType(i));
            adapter.bindViewHolder(h, i);
            TextView name = h.itemView.findViewById(R.id.course_name);
            if (name != null) out.add(name.getText().toString());
        }
        return out;
    }

    /** The list row the person sees at this position. */
    private static View row(View root, int position) {
        RecyclerView rv = (RecyclerView) ((ViewGroup) root.findViewById(R.id.order_list)).getChildAt(0);
        // Advances the clock 20 ms a try until the position is laid out, returning the view on
        // screen so the click reaches the listener bound to it.
        return Jobs.found(() -> { Jobs.pass(20); RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position); return h == null ? null : h.itemView; });
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void tap(View root, String text) {
        // Waits, advancing 20 ms a try, until a shown view with exactly this text exists, taps it,
        // then runs the looper.
        Jobs.found(() -> { Jobs.pass(20); return find(root, text); }).performClick();
        Jobs.waitFor(() -> true);
    }

    private static View find(View v, String text) {
        // Only shown TextViews with exactly equal text match; the first in child order wins.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    private static String get(String url) {
        // A plain GET read as UTF-8; any failure becomes an AssertionError so the test fails
        // instead of throwing a checked exception.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
