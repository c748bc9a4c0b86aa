package com.brivero.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.MipcaActivityCapture;
import com.brivero.app.db.DatabaseHelper;
import com.brivero.app.newui.home.HomeActivity;
import com.brivero.app.ui.CourseDetailActivity;
import com.brivero.app.ui.MainActivity;

import org.apache.http.cookie.Cookie;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(AppTestRunner.class)
public class QandaJobsTest {

    /** The Q&A screen lists the experts, refuses an empty question, takes one, and "my questions" lists it. */
    @Test
    public void askQuestionThenSeeItInMyQuestions() {
        Activity ask = toolkit("parent", R.id.toolkit_my_questions_ll);
        Jobs.waitFor(() -> seen(ask, "刘明") != null);
        EditText question = ask.findViewById(R.id.question);
        ask.findViewById(R.id.commit).performClick();
        assertEquals("请输入问题", String.valueOf(question.getError()));
        question.setText("孩子不爱读书怎么办？");
        ask.findViewById(R.id.commit).performClick();
        Jobs.waitFor(() -> question.getText().length() == 0);
        ask.findViewById(R.id.questions_tv).performClick();
        Jobs.waitFor(() -> seen(ask, "孩子不爱读书怎么办？") != null);
        assertEquals(View.GONE, ask.findViewById(R.id.progressbar).getVisibility());

        // a question sent just before the screen is closed: its answer finds no screen to report to
        Fragment asking = ((FragmentActivity) ask).getSupportFragmentManager().findFragmentByTag("ask");
        question.setText("单词总是记不住怎么办？");
        ask.findViewById(R.id.commit).performClick();
        Jobs.leave(ask);
        AsyncTask<?, ?, ?> sent = ReflectionHelpers.getField(asking, "questionSubmitTask");
        Jobs.waitFor(() -> sent.getStatus() == AsyncTask.Status.FINISHED);
    }

    /** An expert's page, then a one-to-one thread: the first message asks the expert, the next continues it. */
    @Test
    public void expertPageThenOneToOneThread() {
        Activity ask = toolkit("parent", R.id.toolkit_my_questions_ll);
        tap(Jobs.found(() -> seen(ask, "刘明")));
        Activity expert = Jobs.follow(ask);
        Jobs.waitFor(() -> seen(expert, "孩子做计算题总是粗心怎么办？") != null);
        assertNotNull(seen(expert, "从事小学数学教学二十年"));
        tap(seen(expert, "向TA提问"));
        Activity p2p = Jobs.follow(expert);
        send(p2p, "一年级要不要上奥数？");
        Jobs.waitFor(() -> seen(p2p, "一年级要不要上奥数？") != null);
        send(p2p, "孩子现在七岁。");
        Jobs.waitFor(() -> seen(p2p, "孩子现在七岁。") != null);
        assertTrue(((TextView) ((ViewGroup) seen(p2p, "孩子现在七岁。").getParent()).getChildAt(0)).getText().toString().startsWith("王芳  "));

        ask.findViewById(R.id.questions_tv).performClick();
        tap(Jobs.found(() -> seen(ask, "一年级要不要上奥数？")));
        Activity thread = Jobs.follow(ask);
        Jobs.waitFor(() -> seen(thread, "孩子现在七岁。") != null);
        assertNotNull(seen(thread, "一年级要不要上奥数？"));
    }

    /** A question's page shows the accepted answer in its own block, above the other answers. */
    @Test
    public void questionPageShowsTheAcceptedAnswerFirst() {
        Activity ask = toolkit("parent", R.id.toolkit_my_questions_ll);
        ask.findViewById(R.id.questions_tv).performClick();
        tap(Jobs.found(() -> seen(ask, "孩子做计算题总是粗心怎么办？")));
        Activity detail = Jobs.follow(ask);
        Jobs.waitFor(() -> seen(detail, "先看看是不是题目读得太快。") != null);
        TextView accepted = detail.findViewById(R.id.satisfied_answer_content);
        assertEquals("建议每天做10道口算并养成检查习惯。", accepted.getText().toString());
        assertTrue(top(accepted) < top(seen(detail, "先看看是不是题目读得太快。")));
        assertNotNull(seen(detail, "刘明"));
    }

    /** The old Q&A home (from the old home's tile) takes a question and its "my questions" lists it. */
    @Test
    public void oldQandaTakesAQuestion() {
        Activity main = oldHome("parent");
        Activity qanda = Jobs.tapAndFollow(main, R.id.qanda_item);
        Jobs.waitFor(() -> seen(qanda, "刘明") != null);
        EditText question = qanda.findViewById(R.id.question);
        question.setText("怎样培养孩子的专注力？");
        tap(seen(qanda, "提交问题"));
        Jobs.waitFor(() -> question.getText().length() == 0);
        tap(seen(qanda, "我的提问"));
        Activity mine = Jobs.follow(qanda);
        Jobs.waitFor(() -> seen(mine, "怎样培养孩子的专注力？") != null);
    }

    /** Messages are fetched and kept once in the local store however often they load; a text message opens and is marked read. */
    @Test
    public void messagesAreStoredOnceAndOpen() {
        HomeActivity home = Jobs.startApp("parent", "123456");
        home.findViewById(R.id.home_three_ll).performClick();
        Jobs.waitFor(() -> home.findViewById(R.id.toolkit_message_ll) != null);
        Activity first = Jobs.tapAndFollow(home, R.id.toolkit_message_ll);
        Jobs.waitFor(() -> seen(first, "课程提醒") != null);
        Activity messages = Jobs.tapAndFollow(home, R.id.toolkit_message_ll);
        Jobs.waitFor(() -> seen(messages, "课程提醒") != null && seen(messages, "国庆放假通知") != null);
        assertEquals(1, stored("课程提醒"));
        tap(seen(messages, "课程消息"));

        tap(Jobs.found(() -> find(shownPage(messages), "课程提醒")));
        Activity text = Jobs.follow(messages);
        assertNotNull(seen(text, "本周六9:00上课"));
        Jobs.waitFor(() -> server("/app/msg/list_message").matches("(?s).*\"id\":2,\"title\":\"课程提醒\"[^}]*\"status\":1.*"));

        tap(Jobs.found(() -> seen(messages, "国庆放假通知")));
        Activity page = Jobs.follow(messages);
        assertEquals("https://edu.example/site/app/msg/1", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /** The activities tab lists activities; one opens its page. */
    @Test
    public void activityOpensItsPage() {
        Activity messages = toolkit("parent", R.id.toolkit_message_ll);
        tap(seen(messages, "活动消息"));
        tap(Jobs.found(() -> find(shownPage(messages), "亲子数学嘉年华")));
        Activity page = Jobs.follow(messages);
        WebView web = page.findViewById(R.id.webview);
        Jobs.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals("http://edu.example/site/app/msg/1", shadowOf(web).getLastLoadedUrl());
        assertEquals("活动详情", ((TextView) page.findViewById(R.id.title)).getText().toString());
    }

    /** The old home shows adverts, the daily recommendation, the top activity and message, home messages and the new-course count; a scan opens the course. */
    @Test
    public void oldHomeShowsItsPartsAndScansACourse() {
        MainActivity main = oldHome("parent");
        Jobs.waitFor(() -> seen(main, "学兜上线新功能") != null && seen(main, "亲子数学嘉年华") != null);
        assertNotNull(seen(main, "国庆放假通知"));
        assertNotNull(seen(main, "订单支付成功"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ad).getVisibility());
        // the two adverts' banner: each page it can be swiped to from the one shown holds an advert
        ViewPager ads = main.findViewById(R.id.gallery);
        Jobs.pass(20);
        Jobs.waitFor(() -> ads.getChildCount() == 2 && ads.getWidth() > 0);
        for (int page = ads.getCurrentItem() - 1; page <= ads.getCurrentItem() + 1; page++) {
            if (page < 0 || page >= ads.getAdapter().getCount()) continue;
            int left = ads.getScrollX() + (page - ads.getCurrentItem()) * ads.getWidth();
            boolean shown = false;
            for (int i = 0; i < ads.getChildCount(); i++) shown |= ads.getChildAt(i).getLeft() == left;
            assertTrue("no advert on page " + page, shown);
        }
        Jobs.waitFor(() -> main.findViewById(R.id.course_ad).getVisibility() == View.VISIBLE);
        TextView badge = (TextView) ((ViewGroup) main.findViewById(R.id.enroll_badge)).getChildAt(1);
        Jobs.waitFor(badge::isShown);
        assertTrue(Integer.parseInt(badge.getText().toString()) > 0);

        tap(seen(main, "扫一扫"));
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(MipcaActivityCapture.class.getName(), scan.getComponent().getClassName());
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "XD-3"));
        Intent course = shadowOf(main).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(3L, course.getLongExtra("courseId", 0));
    }

    private static Activity toolkit(String user, int tile) {
        HomeActivity home = Jobs.startApp(user, "123456");
        home.findViewById(R.id.home_three_ll).performClick();
        Jobs.waitFor(() -> home.findViewById(tile) != null);
        return Jobs.tapAndFollow(home, tile);
    }

    /** Nothing in the app opens the old home: it is started as declared, after the app's start. */
    private static MainActivity oldHome(String user) {
        HomeActivity home = Jobs.startApp(user, "123456");
        return (MainActivity) Jobs.open(new Intent(home, MainActivity.class));
    }

    private static void send(Activity p2p, String text) {
        ((EditText) p2p.findViewById(R.id.question)).setText(text);
        tap(seen(p2p, "发送"));
    }

    /** The shown text view holding this text, after letting the screen lay itself out. */
    private static TextView seen(Activity a, String text) {
        Jobs.pass(20);
        return find(a.getWindow().getDecorView(), text);
    }

    private static TextView find(View v, String text) {
        if (v instanceof TextView && !(v instanceof EditText) && v.isShown() && ((TextView) v).getText().toString().contains(text)) return (TextView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        return null;
    }

    /** How many rows the app's local message store holds with this title. */
    private static int stored(String title) {
        try (SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
             Cursor c = db.rawQuery("SELECT COUNT(*) FROM messages WHERE title=?", new String[]{title})) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    /** The page the tabs' pager shows (its visible fragment's view). */
    private static View shownPage(Activity a) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments())
            if (f.getUserVisibleHint() && f.getView() != null) return f.getView();
        throw new AssertionError("no page shown");
    }

    private static int top(View v) {
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        return xy[1];
    }

    /** Taps the row that holds this view. */
    private static void tap(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    /** What the backend now answers to this path for the logged-in user (the app's session cookie). */
    private static String server(String path) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://" + AppTestRunner.serverIp() + path).openConnection();
            for (Cookie k : XApplication.getInstance().getCookieStore().getCookies())
                if (k.getName().equals("JSESSIONID")) c.setRequestProperty("Cookie", "JSESSIONID=" + k.getValue());
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
