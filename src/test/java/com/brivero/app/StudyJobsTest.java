/*
 * Robolectric tests that drive the app's study screens end to end. Each test logs in as the parent
 * through Jobs.startApp, reaches a screen by tapping a toolkit tile or by launching an Intent
 * directly, waits until data has loaded, and then checks visible text, started intents, dialogs
 * and popups. The helpers read visible text recursively, find list rows, and answer the latest
 * alert dialog. buy() posts forms straight to the server at AppTestRunner.serverIp(), and the
 * purchases it makes stay in place for every later test. Expected dates are worked out from the
 * current clock, so the checks follow whatever week the tests run in.
 */
package com.brivero.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.brivero.app.newui.home.HomeActivity;
import com.brivero.app.ui.ClazzCourseActivity;
import com.brivero.app.ui.ClazzMistakeDetailActivity;
import com.brivero.app.ui.CourseDetailActivity;
import com.brivero.app.ui.SchoolsActivity;
import com.brivero.app.ui.StudyActivity;
import com.brivero.app.ui.SubjectsActivity;
import com.brivero.app.ui.widget.WeekChooseWheelView;

import it.sephiroth.android.library.widget.HListView;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(AppTestRunner.class)
public class StudyJobsTest {

    /** HomeActivity's 工具箱 tab, once the parent's children (two seeded, more if another test added one) have loaded. */
    private static HomeActivity toolkit() {
        HomeActivity home = Jobs.startApp("parent", "123456");
        // Switches HomeActivity to its toolkit tab; the child list is only looked up after this
        // tap.
        home.findViewById(R.id.home_three_ll).performClick();
        Jobs.waitFor(() -> {
            HListView list = home.findViewById(R.id.student_list);
            // The view, its adapter and the count are all checked, because the list can be missing
            // or still unfilled on early polls.
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() >= 2;
        });
        return home;
    }

    /** StudyActivity, which only the unused old home opened: started as declared, children loaded. */
    private static Activity study() {
        Jobs.startApp("parent", "123456");
        Activity study = Jobs.open(new Intent(RuntimeEnvironment.getApplication(), StudyActivity.class));
        // Seeing the second child's name shows that the children request has answered.
        waitForText(study, "李小红");
        return study;
    }

    /**
     * Depth-first and in layout order, so callers can read a cell's neighbour with indexOf(x) + 1.
     * An invisible or gone view drops its whole subtree. Buttons and EditTexts are TextViews, so
     * their text is included.
     */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    private static List<String> texts(Activity a) {
        // Lets pending UI work run for a moment before the snapshot is taken. Every read of an
        // activity's text pays this pause.
        Jobs.pass(50);
        return texts(a.getWindow().getDecorView());
    }

    private static void waitForText(Activity a, String text) {
        // A substring match against any visible text, so a longer label that contains the text
        // also counts.
        Jobs.waitFor(() -> texts(a).stream().anyMatch(t -> t.contains(text)));
    }

    /** The innermost shown view holding the text whose parent is a list. */
    private static View row(View v, String text) {
        // The text must equal one of the view's texts exactly. The search goes from the outside in
        // and checks a view before its children, so the first hit is the view sitting directly in
        // the ListView. Returns null when no row matches.
        if (v.getParent() instanceof ListView && texts(v).contains(text)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = row(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** Presses a button of the dialog the app showed last and returns that dialog's message. */
    private static String answer(int which) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The message is read before the click, because the click dismisses the dialog.
        // String.valueOf turns a dialog without a message into "null".
        String message = String.valueOf(shadowOf(dialog).getMessage());
        // which is one of the DialogInterface.BUTTON_* constants; the tests here only press
        // BUTTON_POSITIVE.
        dialog.getButton(which).performClick();
        Jobs.waitFor(() -> true);
        return message;
    }

    @Test
    public void toolkitChildChoiceGoesWithTheTiles() {
        HomeActivity home = toolkit();
        home.findViewById(R.id.toolkit_schedule_ll).performClick();
        // With no child picked yet, the tiles use the first child, studentId "2".
        assertEquals("2", Jobs.nextStarted(home).getStringExtra("studentId"));
        HListView list = home.findViewById(R.id.student_list);
        // Picks position 1, the second child. From then on every tile must pass studentId "3".
        list.performItemClick(list.getChildAt(1), 1, 1);
        // tiles and screens are parallel arrays: tile i must start the activity named screens[i].
        int[] tiles = {R.id.toolkit_schedule_ll, R.id.toolkit_message_ll, R.id.toolkit_error_sweeper_ll, R.id.toolkit_attendance_ll,
                R.id.toolkit_difficult_points_ll, R.id.toolkit_my_questions_ll, R.id.zhibo_ll};
        String[] screens = {"ClazzScheduleActivity", "MessageActivity", "ClazzMistakeActivity", "AttendanceActivity",
                "CourseDifficultPointsActivity", "AskQuestionActivity", "DirectseedingActivity"};
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            Intent next = Jobs.nextStarted(home);
            // Matching on "." plus the simple name keeps a class whose name only ends the same way
            // from passing.
            assertTrue(next.getComponent().getClassName().endsWith("." + screens[i]));
            assertEquals("3", next.getStringExtra("studentId"));
        }
    }

    @Test
    public void studyHubHasATabPerChild() {
        Activity study = study();
        assertTrue(texts(study).contains("李小明"));
        // Taps every touchable TextView that carries the second child's name, which selects that
        // child's tab.
        for (View tab : study.getWindow().getDecorView().getTouchables())
            if (tab instanceof TextView && "李小红".equals(((TextView) tab).getText().toString())) tab.performClick();
        study.findViewById(R.id.class_course_difficult_points_item).performClick();
        Intent next = Jobs.nextStarted(study);
        // The difficult-points screen lives outside the app's own package, so the full class name
        // is compared.
        assertEquals("com.fenvitro.difficultpoint.CourseDifficultPointsActivity", next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("studentId"));
    }

    @Test
    public void timetableShowsThisWeekThenAChosenWeek() throws Exception {
        HomeActivity home = toolkit();
        Activity schedule = Jobs.tapAndFollow(home, R.id.toolkit_schedule_ll);
        waitForText(schedule, "三年级数学思维提高班");
        // previousOrSame keeps today when today is a Monday.
        LocalDate monday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        // The current week's header is zero-padded MM-dd; for example, a Monday of 2026-09-07
        // shows "09-07".
        assertEquals(monday.format(DateTimeFormatter.ofPattern("MM-dd")), ((TextView) schedule.findViewById(R.id.day1)).getText().toString());
        // the Saturday class is a block in the sixth day column; tapping it shows its details
        LinearLayout saturday = schedule.findViewById(R.id.day_column6);
        // The first touchable in the sixth column is the Saturday lesson block.
        View shown = saturday.getTouchables().get(0);
        shown.performClick();
        View detail = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // monday.plusDays(5) is that Saturday, and LocalDate.toString gives yyyy-MM-dd, the form
        // the popup uses.
        assertEquals(monday.plusDays(5).toString(), ((TextView) detail.findViewById(R.id.date)).getText().toString());
        assertEquals("09:00-11:00", ((TextView) detail.findViewById(R.id.times)).getText().toString());
        assertEquals("301教室", ((TextView) detail.findViewById(R.id.classRoom)).getText().toString());
        // the title opens the week picker: next month, its first week (the month wheel resets the week)
        schedule.findViewById(R.id.title).performClick();
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The first day of next month. Run in December, this rolls over into the next year.
        LocalDate next = LocalDate.now().plusMonths(1).withDayOfMonth(1);
        ((WeekChooseWheelView) picker.getContentView().findViewById(R.id.year)).setSeletion(5 + next.getYear() - LocalDate.now().getYear());
        ((WeekChooseWheelView) picker.getContentView().findViewById(R.id.month)).setSeletion(next.getMonthValue() - 1);
        picker.getContentView().findViewById(R.id.ok).performClick();
        assertFalse(picker.isShowing());
        // For example, "2026年10月 第1周" for October 2026.
        assertEquals(next.getYear() + "年" + next.getMonthValue() + "月 第1周", ((TextView) schedule.findViewById(R.id.title)).getText().toString());
        // The first week can begin in the month before. 2026-10-01 is a Thursday, so its Monday is
        // 2026-09-28, and day1 reads "9-28", unpadded, unlike the header for the current week.
        LocalDate firstMonday = next.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        assertEquals(firstMonday.getMonthValue() + "-" + firstMonday.getDayOfMonth(), ((TextView) schedule.findViewById(R.id.day1)).getText().toString());
        // the reload replaces the week's blocks
        Jobs.waitFor(() -> schedule.findViewById(R.id.day_column6).getTouchables().stream().noneMatch(v -> v == shown));
        schedule.findViewById(R.id.day_column6).getTouchables().get(0).performClick();
        detail = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The Saturday of the chosen week, such as 2026-10-03 in the example above.
        assertEquals(firstMonday.plusDays(5).toString(), ((TextView) detail.findViewById(R.id.date)).getText().toString());
        // a Thursday class from 08:00, the grid's first hour, bought for 李小红
        buy("4", "3");
        HListView children = home.findViewById(R.id.student_list);
        // Switches to the second child, so the schedule tile opens that child's timetable.
        children.performItemClick(children.getChildAt(1), 1, 1);
        waitForText(Jobs.tapAndFollow(home, R.id.toolkit_schedule_ll), "初二物理实验探究班");
    }

    @Test
    public void classLogShowsThisWeekThisMonthAndAll() {
        FragmentActivity log = (FragmentActivity) Jobs.tapAndFollow(study(), R.id.class_log_item);
        // Tapping the third tab makes the log create its third page; the wait below needs all
        // three fragments.
        log.findViewById(R.id.all_tab).performClick();
        // each page shows its records or that it has none
        Jobs.waitFor(() -> log.getSupportFragmentManager().getFragments().size() == 3 && log.getSupportFragmentManager().getFragments()
                .stream().allMatch(p -> !texts(p.getView()).isEmpty()));
        LocalDateTime now = LocalDateTime.now();
        // The latest Saturday at 09:00. Seconds carry over from now, but the format below drops
        // them.
        LocalDateTime latest = now.with(TemporalAdjusters.previousOrSame(DayOfWeek.SATURDAY)).withHour(9).withMinute(0);
        // If it is Saturday before 09:00, today's lesson has not happened yet, so the latest
        // lesson is the one a week earlier.
        if (latest.isAfter(now)) latest = latest.minusWeeks(1);
        // Indexed by the page type minus one: 1 means since this week's Monday, 2 since the first
        // of the month, 3 everything, since nothing is before LocalDate.MIN.
        LocalDate[] from = {now.toLocalDate().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)), now.toLocalDate().withDayOfMonth(1), LocalDate.MIN};
        for (Fragment page : log.getSupportFragmentManager().getFragments()) {
            // Each page's type comes in its arguments as a string.
            int type = Integer.parseInt(page.getArguments().getString("type"));
            List<String> rows = new ArrayList<>();
            for (String t : texts(page.getView())) if (t.contains("三年级数学思维提高班")) rows.add(t);
            // Each row starts with a yyyy-MM-dd date, and no row may be older than its page's
            // start.
            for (String r : rows) assertFalse(r, LocalDate.parse(r.substring(0, 10)).isBefore(from[type - 1]));
            // The all page lists the newest lesson first, with its time, the class and an
            // attendance status.
            if (type == 3) assertEquals(latest.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")) + " 三年级数学思维提高班 正常", rows.get(0));
            // A page with no matching rows must show the empty-log text instead.
            if (rows.isEmpty()) assertTrue(texts(page.getView()).contains("暂无课堂日志"));
        }
    }

    @Test
    public void remainingHoursAreTheBoughtHoursLessTheLessonsHeld() {
        Jobs.startApp("parent", "123456");
        Activity hours = Jobs.open(new Intent(RuntimeEnvironment.getApplication(), ClazzCourseActivity.class).putExtra("studentId", "2"));
        waitForText(hours, "三年级数学思维提高班");
        // 40 hours bought on 2026-09-01; lessons are two hours, Saturdays 09:00 from 2026-09-05
        int held = 0;
        // Counts the Saturday lessons that started before now. For example, at 2026-09-20 the
        // lessons of 09-05, 09-12 and 09-19 give held = 3. Before 2026-09-05 the count is 0.
        for (LocalDateTime t = LocalDateTime.of(2026, 9, 5, 9, 0); t.isBefore(LocalDateTime.now()); t = t.plusWeeks(1)) held++;
        // Two hours per lesson, capped at the 40 bought: 3 lessons give 6.0 used, so 34.0 remain.
        float used = Math.min(40, held * 2);
        assertEquals(String.format("%.1f", used), ((TextView) hours.findViewById(R.id.elapsed_hour)).getText().toString());
        assertEquals(String.format("%.1f", 40 - used), ((TextView) hours.findViewById(R.id.remain_hour)).getText().toString());
        // The chart shows the hours bought, as an integer.
        assertEquals("40", ((TextView) hours.findViewById(R.id.chart_text)).getText().toString());
    }

    @Test
    public void subjectPickerAnswersTheChosenSubject() {
        Jobs.startApp("parent", "123456");
        Activity subjects = Jobs.open(new Intent(RuntimeEnvironment.getApplication(), SubjectsActivity.class).putExtra("studentId", "2"));
        ListView list = subjects.findViewById(R.id.list);
        Jobs.waitFor(() -> list.getAdapter() != null);
        assertEquals("数学", list.getAdapter().getItem(1));
        // The click passes no view, only position 1 and id 1.
        list.performItemClick(null, 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(subjects).getResultCode());
        assertEquals("数学", shadowOf(subjects).getResultIntent().getStringExtra("subjectName"));
        // The chosen row's subject id comes back alongside its name.
        assertEquals("2", shadowOf(subjects).getResultIntent().getStringExtra("subjectId"));
    }

    @Test
    public void mistakeIsAddedWithAPictureShownThenPictureAndMistakeRemoved() {
        HomeActivity home = toolkit();
        Activity notebook = Jobs.tapAndFollow(home, R.id.toolkit_error_sweeper_ll);
        Jobs.waitFor(() -> notebook.findViewById(R.id.mistake_add_btn).getVisibility() == View.VISIBLE);
        ClazzMistakeDetailActivity add = (ClazzMistakeDetailActivity) Jobs.tapAndFollow(notebook, R.id.mistake_add_btn);
        Spinner subject = add.findViewById(R.id.subject_spinner);
        Jobs.waitFor(() -> subject.getAdapter() != null);
        // Index 1 in the subject spinner; the reload below expects the mistake to be listed under
        // 数学.
        subject.setSelection(1);
        ((EditText) add.findViewById(R.id.mistake_title_et)).setText("分数加法忘记通分");
        ((EditText) add.findViewById(R.id.et_remark)).setText("先找公分母");
        // the pictures come from the gallery the host offers
        for (int button : new int[]{R.id.add_error_image_btn, R.id.add_correct_image_btn}) {
            add.findViewById(button).performClick();
            // Each image button asks for content through ACTION_GET_CONTENT and waits for a
            // result.
            Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
            // The URI ends in the button's id, so the two pictures have distinct URIs.
            Uri photo = Uri.parse("content://media/external/images/media/" + button);
            // Gives the content resolver three bytes to read at that URI, so the pick can be read
            // like a real one.
            shadowOf(add.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(new byte[]{1, 2, 3}));
            shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        }
        add.findViewById(R.id.save_btn).performClick();
        // The save finishes the add screen once it completes.
        Jobs.waitFor(add::isFinishing);

        // the next load lists it under 数学; it opens with its picture
        Activity again = Jobs.tapAndFollow(home, R.id.toolkit_error_sweeper_ll);
        // Jobs.found keeps running the lookup, with a short pause each time, and the row's
        // detail_item is tapped once the saved title appears.
        Jobs.found(() -> { Jobs.pass(50); return row(again.getWindow().getDecorView(), "分数加法忘记通分"); }).findViewById(R.id.detail_item).performClick();
        ClazzMistakeDetailActivity show = (ClazzMistakeDetailActivity) Jobs.follow(again);
        LinearLayout pictures = show.findViewById(R.id.error_images_ll);
        // Waits for the error picture strip to fill before the other fields are checked.
        Jobs.waitFor(() -> pictures.getChildCount() == 2);
        assertEquals(2, ((LinearLayout) show.findViewById(R.id.correct_images_ll)).getChildCount());
        assertEquals("分数加法忘记通分", ((EditText) show.findViewById(R.id.mistake_title_et)).getText().toString());
        assertEquals("先找公分母", ((EditText) show.findViewById(R.id.et_remark)).getText().toString());
        // A long press on a picture asks to remove it; confirming leaves one view in the strip.
        pictures.getChildAt(0).performLongClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        Jobs.waitFor(() -> pictures.getChildCount() == 1);
        show.findViewById(R.id.tv_delete).performClick();
        // Confirms deleting the whole mistake, which finishes the detail screen.
        answer(DialogInterface.BUTTON_POSITIVE);
        Jobs.waitFor(show::isFinishing);
        Activity last = Jobs.tapAndFollow(home, R.id.toolkit_error_sweeper_ll);
        // Waits for a seeded mistake to appear so the list is known to have loaded. Only then does
        // the absence check below mean anything.
        waitForText(last, "两位数乘法进位错误");
        assertFalse(texts(last).contains("分数加法忘记通分"));
    }

    @Test
    public void attendanceShowsEveryLessonOfTheClass() throws Exception {
        HomeActivity home = toolkit();
        Activity attendance = Jobs.tapAndFollow(home, R.id.toolkit_attendance_ll);
        waitForText(attendance, "请假");
        List<String> shown = texts(attendance);
        assertTrue(shown.contains("三年级数学思维提高班"));
        // lesson 3 (2026-09-19) was taken off, the others attended
        assertEquals("请假", shown.get(shown.indexOf("3") + 1));
        assertEquals("正常", shown.get(shown.indexOf("1") + 1));

        // 李小红 buys the class only now: the lessons held before are not hers, as her remaining hours count
        buy("1", "3");
        HListView children = home.findViewById(R.id.student_list);
        children.performItemClick(children.getChildAt(1), 1, 1);
        Activity late = Jobs.tapAndFollow(home, R.id.toolkit_attendance_ll);
        // Lessons held before the purchase show as unenrolled for this child.
        waitForText(late, "未报名");
        List<String> lessons = texts(late);
        assertEquals("未报名", lessons.get(lessons.indexOf("1") + 1));
    }

    /** The parent, as another client of the stand-in, orders the course for the child and pays. */
    private static void buy(String courseId, String studentId) throws Exception {
        // A one-element array, so call() can store the session cookie it receives and later calls
        // can send it.
        String[] cookie = {null};
        // Logs in first; the orders below belong to whoever this cookie identifies.
        call(cookie, "/server/dologin", "username=parent&password=123456");
        String order = call(cookie, "/learning/app/order/save_orders", "courseId=" + courseId + "&studentId=" + studentId)
                .replaceAll(".*\"data\":\"(\\d+)\".*", "$1");
        String payment = call(cookie, "/learning/app/order/create_payment", "order_id=" + order)
                .replaceAll(".*\"payment\":\\{\"id\":(\\d+).*", "$1");
        // pay_status=1 marks the payment as paid, which completes the purchase.
        call(cookie, "/learning/app/order/update_payment", "payment_id=" + payment + "&pay_status=1");
    }

    private static String call(String[] cookie, String path, String form) throws Exception {
        // Plain HTTP to whatever address AppTestRunner.serverIp() returns.
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + AppTestRunner.serverIp() + path).openConnection();
        if (cookie[0] != null) c.setRequestProperty("Cookie", cookie[0]);
        // With setDoOutput(true), HttpURLConnection sends a POST carrying the form as its body.
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        // getInputStream throws on an HTTP error status, which fails the test.
        String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // Keeps only the name=value part of the cookie. A newer Set-Cookie replaces the stored
        // one; a response without one leaves it as it is.
        if (c.getHeaderField("Set-Cookie") != null) cookie[0] = c.getHeaderField("Set-Cookie").split(";")[0];
        return body;
    }

    @Test
    public void lessonAttachmentIsDownloadedOnceThenOpenedFromTheFile() throws Exception {
        // Marks external storage as mounted so the app is allowed to save the download.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity points = Jobs.tapAndFollow(toolkit(), R.id.toolkit_difficult_points_ll);
        Jobs.waitFor(() -> {
            ListView l = points.findViewById(R.id.class_course_difficult_points_list);
            return l != null && l.getAdapter() != null && l.getAdapter().getCount() > 0;
        });
        ListView list = points.findViewById(R.id.class_course_difficult_points_list);
        // Builds row 0 from the adapter with no convertView. The clicks below act on this detached
        // view, not on a row in the list.
        View lesson = list.getAdapter().getView(0, null, list);
        assertTrue(texts(lesson).contains("第1次课"));
        // Expanding the lesson reveals its attachment entry.
        lesson.findViewById(R.id.course_difficult_point_item_rl).performClick();
        View attachment = lesson.findViewById(R.id.difficult_point_item_content_ll);
        assertTrue(texts(lesson).contains("lesson1.pdf"));
        attachment.performClick();
        // The first tap asks whether to download.
        assertEquals("确定下载此文件吗？", answer(DialogInterface.BUTTON_POSITIVE));
        // The download runs in the background, so the test waits until a VIEW intent has been
        // started.
        Jobs.waitFor(() -> shadowOf(points).peekNextStartedActivity() != null);
        Intent view = shadowOf(points).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // The intent's data is a file URI, and its path names the saved file.
        File file = new File(view.getData().getPath());
        assertEquals("第1讲 速算技巧\n凑整法与拆分法\n", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        // the second tap finds the file and offers to open it
        attachment.performClick();
        // The file now exists, so the second tap asks whether to open it instead, and it opens the
        // same URI.
        assertEquals("文件已下载，是否现在打开?", answer(DialogInterface.BUTTON_POSITIVE));
        assertEquals(view.getData(), shadowOf(points).getNextStartedActivity().getData());
    }

    /** The web course page, opened as the course lists open it; its links are the page's own. */
    private static Activity courseLink(long courseId, String url) {
        Jobs.startApp("parent", "123456");
        CourseDetailActivity detail = (CourseDetailActivity) Jobs.open(
                new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class).putExtra("courseId", courseId));
        WebView web = detail.findViewById(R.id.webview);
        // Sends the app-scheme URL straight to the page's WebViewClient, as clicking a link in the
        // page would. Jobs.follow then returns the activity this starts.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
        return Jobs.follow(detail);
    }

    @Test
    public void supervisionOpensOnTheAskedPageWithTheGoodItemsMarked() {
        // Asking for page 2 opens the ViewPager at item 1.
        Activity supervision = courseLink(1, "appaction-teamassessment://2");
        Jobs.waitFor(() -> supervision.findViewById(R.id.iv_6) != null);
        // Gives the icons time to be set after the views exist.
        Jobs.pass(100);
        assertEquals(1, ((ViewPager) supervision.findViewById(R.id.vp)).getCurrentItem());
        ImageView good = supervision.findViewById(R.id.iv_6), notGood = supervision.findViewById(R.id.iv_5);
        // Compares the resource each drawable was created from, not the pixels.
        assertEquals(R.mipmap.supervision_good_ico, shadowOf(good.getDrawable()).getCreatedFromResId());
        assertNotEquals(R.mipmap.supervision_good_ico, shadowOf(notGood.getDrawable()).getCreatedFromResId());
        // turned (made anew), once the list answers again it shows that page with the good item marked
        Activity turned = Jobs.recreate(supervision);
        ImageView again = Jobs.found(() -> turned.findViewById(R.id.iv_6));
        Jobs.waitFor(() -> shadowOf(again.getDrawable()).getCreatedFromResId() == R.mipmap.supervision_good_ico);
        assertEquals(1, ((ViewPager) turned.findViewById(R.id.vp)).getCurrentItem());
    }

    @Test
    public void inspectionTeamShowsTheFirstTeam() {
        Activity team = courseLink(1, "appaction-teaminfo:");
        // Waits for the team data before reading the first member's fields.
        waitForText(team, "原区教研室主任");
        assertEquals("陈建国", ((TextView) team.findViewById(R.id.content_name)).getText().toString());
        assertEquals("36", ((TextView) team.findViewById(R.id.course_count_tv)).getText().toString());
        assertTrue(texts(team).contains("黄丽"));
    }

    @Test
    public void agencyTeacherShowsTheCourseTeacher() {
        Activity teacher = courseLink(1, "appaction-agencyteacher://1");
        // Waits until the teacher's name has loaded.
        waitForText(teacher, "张静");
        assertEquals("重庆市优秀青年教师，擅长启发式教学", ((TextView) teacher.findViewById(R.id.teacher_introduce_tv)).getText().toString());
        assertEquals("12年小学数学教学经验", ((TextView) teacher.findViewById(R.id.experince_tv)).getText().toString());
    }

    @Test
    public void schoolsPageOpens() {
        Jobs.startApp("parent", "123456");
        Activity schools = Jobs.open(new Intent(RuntimeEnvironment.getApplication(), SchoolsActivity.class));
        // With no campus data, the page shows its empty text; texts() pauses briefly before
        // reading it.
        assertTrue(texts(schools).contains("暂无校区信息"));
    }
}
