/*
 * End-to-end Robolectric tests for the app's profile area: home profile tab, old profile screen,
 * edit screens, children, linked accounts, favourites, questions, feedback and activities. Each
 * test signs in with Jobs.startApp, drives views by clicks, text and direct handler calls,
 * delivers activity results by hand, and waits with Jobs.waitFor for asynchronous work to show as
 * toasts, field errors or text. A second HTTP client, server(), talks to the backend at
 * AppTestRunner.serverIp() with its own session held in a one-element array. It seeds data and
 * checks stored results apart from the app. Tests use the seeded "parent" account or fresh parents
 * from newParent, all with password 123456.
 */
package com.brivero.app;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bellara.wheel.widget.WheelView;
import com.brivero.app.newui.AgencyUserLoginActivity;
import com.brivero.app.newui.PersonalDataActivity;
import com.brivero.app.newui.RelatedParentActivity;
import com.brivero.app.newui.UserAgencyListActivity;
import com.brivero.app.newui.home.HomeActivity;
import com.brivero.app.newui.zutils.ChooseWheelView;
import com.brivero.app.ui.AddNewStudentActivity;
import com.brivero.app.ui.ChildRelateActivity;
import com.brivero.app.ui.FeedbackActivity;
import com.brivero.app.ui.LoginActivity;
import com.brivero.app.ui.QuestionDetailActivity;
import com.brivero.app.ui.UserActivity;
import com.brivero.app.ui.user.AccountRelateAddActivity;
import com.brivero.app.ui.user.AccountRelatedActivity;
import com.brivero.app.ui.user.ActivitiesActivity;
import com.brivero.app.ui.user.BirthdayEditActivity;
import com.brivero.app.ui.user.FavoriteActivity;
import com.brivero.app.ui.user.NicknameEditActivity;
import com.brivero.app.ui.user.PhoneEditActivity;
import com.brivero.app.ui.user.QuestionsActivity;
import com.brivero.app.ui.user.UsernameEditActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class ProfileJobsTest {

    /**
     * Checks that the profile tab shows the seeded parent's children, both counters and the user
     * name, and that the favourites entry opens FavoriteActivity.
     */
    @Test
    public void profileTabShowsCountsAndChildren() {
        HomeActivity home = profileTab("parent");
        String[] sid = login("parent");
        // The empty form is not null, so server() sends this as a POST with an empty body rather
        // than a GET.
        String census = server(sid, "/portal/app/me/user_census_record", "");
        // Expected counts come from the backend's own census reply, read through a separate login,
        // so they are not fixed in the test. All three conditions are awaited together because the
        // grid and counters fill in asynchronously.
        Jobs.waitFor(() -> texts(home.findViewById(R.id.childs_gv)).containsAll(List.of("李小明", "李小红"))
                && text(home, R.id.profile_attention_tv).equals(field(census, "followSize"))
                && text(home, R.id.profile_course_tv).equals(field(census, "courseSize")));
        assertEquals("芳芳妈妈", text(home, R.id.user_name_tv));
        assertTrue(Jobs.tapAndFollow(home, R.id.profile_fav_ll) instanceof FavoriteActivity);
    }

    /**
     * The picked file and the cropped bitmap are fed back as results, and the bytes the backend
     * then serves must equal the PNG encoding of that bitmap.
     */
    @Test
    public void oldProfileUploadsThePortraitThatIsThenServed() throws Exception {
        String phone = newParent();
        UserActivity user = oldProfile(phone);
        user.findViewById(R.id.portrait).performClick();
        // Chooses the dialog's second item, after which the app starts the picker intent read
        // next.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent pick = shadowOf(user).getNextStartedActivity();
        File picked = image(new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png"));
        // Robolectric does not run the started picker, so its result is delivered by hand with a
        // file Uri to a real image.
        shadowOf(user).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(user).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Bitmap cropped = Bitmap.createBitmap(72, 72, Bitmap.Config.ARGB_8888);
        // The crop result carries the bitmap in the "data" extra; the same Bitmap object is
        // encoded below for comparison.
        shadowOf(user).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        Jobs.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Quality 100 at PNG matches the encoding the assertion expects the app to upload.
        cropped.compress(Bitmap.CompressFormat.PNG, 100, png);
        String[] sid = login(phone);
        // Reads photoPath from user_detail with a fresh session and downloads that image by name.
        assertArrayEquals(png.toByteArray(), served(field(server(sid, "/portal/app/user/user_detail", null), "photoPath")));
    }

    /**
     * Walks the personal data form through avatar, sex, birthday, city, nickname and label, checks
     * the real-name rule, then reopens the form to see each saved value.
     */
    @Test
    public void personalDataEditsAvatarSexBirthdayCityAndLabel() throws Exception {
        String phone = newParent();
        HomeActivity home = profileTab(phone);
        Activity setting = Jobs.tapAndFollow(home, R.id.profile_setting_img);
        PersonalDataActivity data = (PersonalDataActivity) Jobs.tapAndFollow(setting, R.id.setting_personal_data_rl);
        data.findViewById(R.id.personal_data_head_choice_rl).performClick();
        popup().getContentView().findViewById(R.id.head_pop_photo).performClick();
        Intent pick = shadowOf(data).getNextStartedActivity();
        // Any content Uri will do here: the app only forwards it to the crop intent that follows.
        shadowOf(data).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(data).getNextStartedActivity();
        // The crop intent names its output file in the "output" extra, so the test writes the
        // cropped image there itself.
        File avatar = image(new File(((Uri) crop.getParcelableExtra("output")).getPath()));
        // Null data means the app must read the avatar from that output file.
        shadowOf(data).receiveResult(crop, Activity.RESULT_OK, null);
        data.findViewById(R.id.personal_data_sex_choice_rl).performClick();
        View sexPop = popup().getContentView();
        ((ChooseWheelView) sexPop.findViewById(R.id.sex)).setSeletion(1);
        sexPop.findViewById(R.id.sex_pop_sure_btn).performClick();
        data.findViewById(R.id.personal_data_birth_choice_rl).performClick();
        // DatePicker months are zero-based, so month 5 is June and the form later shows
        // 2012-06-01.
        pickDate(2012, 5, 1);
        data.findViewById(R.id.personal_data_city_rl).performClick();
        Intent wheelIntent = Jobs.nextStarted(data);
        // The city picker is opened as its own activity. Its result code and intent are copied
        // back to the form with receiveResult, since Robolectric does not deliver results between
        // activities.
        Activity wheel = Jobs.open(wheelIntent);
        ((WheelView) wheel.findViewById(R.id.id_province)).setCurrentItem(3);
        ((WheelView) wheel.findViewById(R.id.id_city)).setCurrentItem(1);
        wheel.findViewById(R.id.ok).performClick();
        shadowOf(data).receiveResult(wheelIntent, shadowOf(wheel).getResultCode(), shadowOf(wheel).getResultIntent());
        ((EditText) data.findViewById(R.id.personal_data_nickname_tv)).setText("新昵称");
        ((EditText) data.findViewById(R.id.personal_data_introd_ed)).setText("爱读书");
        data.findViewById(R.id.personal_data_sure_btn).performClick();
        // The first save, with the real name still empty, is refused with a toast before anything
        // is sent.
        assertEquals("真实姓名不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) data.findViewById(R.id.personal_data_realname_et)).setText("赵新");
        data.findViewById(R.id.personal_data_sure_btn).performClick();
        XApplication app = XApplication.getInstance();
        // The saved label and a photo path appearing in the app's profile show that the save and
        // upload have finished.
        Jobs.waitFor(() -> "爱读书".equals(app.getProfile().getLabelName()) && app.getProfile().getPhotoPath() != null);
        PersonalDataActivity again = (PersonalDataActivity) Jobs.tapAndFollow(setting, R.id.setting_personal_data_rl);
        assertEquals("男", text(again, R.id.personal_data_sex_choice_tv));
        assertEquals("2012-06-01", text(again, R.id.personal_data_birth_choice_tv));
        // Province index 3 and city index 1 on the wheels give this text.
        assertEquals("重庆 渝北", text(again, R.id.personal_data_city_tv));
        assertEquals("赵新", text(again, R.id.personal_data_realname_et));
        // The served avatar must match the file written for the crop byte for byte, so the app
        // uploads it unchanged.
        assertArrayEquals(Files.readAllBytes(avatar.toPath()), served(app.getProfile().getPhotoPath()));
    }

    /**
     * Saves username, nickname, address and birthday through their edit screens, then opens a new
     * UserActivity to check that all four were stored.
     */
    @Test
    public void editScreensChangeNameNicknameAddressAndBirthday() {
        String phone = newParent();
        UserActivity user = oldProfile(phone);
        UsernameEditActivity name = (UsernameEditActivity) Jobs.tapAndFollow(user, R.id.username_item);
        ((EditText) name.findViewById(R.id.username)).setText("  ");
        // onSave is called directly with a null view; blank-only input must set a field error
        // instead of saving.
        name.onSave(null);
        assertEquals("请输入用户名", ((EditText) name.findViewById(R.id.username)).getError().toString());
        save(name, R.id.username, "钱多多");
        ((View) user.findViewById(R.id.nicknmae).getParent()).performClick();
        // The click goes to the row holding the nickname view, whose id is spelled as the layout
        // has it.
        save(Jobs.follow(user), R.id.nickname, "多多");
        ((View) user.findViewById(R.id.address).getParent()).performClick();
        save(Jobs.follow(user), R.id.address, "重庆市南岸区");
        BirthdayEditActivity birthday = (BirthdayEditActivity) Jobs.tapAndFollow(user, R.id.birthday_item);
        birthday.findViewById(R.id.birthday).performClick();
        // Month 2 is zero-based March, read back below as 2011-03-04.
        pickDate(2011, 2, 4);
        birthday.onSave(null);
        Jobs.waitFor(birthday::isFinishing);
        // A new profile screen loads from the backend, so its values prove the edits were stored,
        // not just shown.
        UserActivity next = (UserActivity) Jobs.open(new Intent(RuntimeEnvironment.getApplication(), UserActivity.class));
        Jobs.waitFor(() -> text(next, R.id.realname).equals("钱多多"));
        assertEquals(List.of("多多", "重庆市南岸区", "2011-03-04"),
                List.of(text(next, R.id.nicknmae), text(next, R.id.address), text(next, R.id.birthday)));
    }

    /**
     * Ends the app's session on the backend, then saves a nickname and expects the backend's
     * "please log in" reason as the toast.
     */
    @Test
    public void editWithEndedSessionShowsTheServersReason() throws Exception {
        String phone = newParent();
        UserActivity user = oldProfile(phone);
        // The first cookie in the app's store is taken as its session id and sent as JSESSIONID.
        String cookie = "JSESSIONID=" + XApplication.getInstance().getCookieStore().getCookies().get(0).getValue();
        // Logging out with that cookie ends the app's own session, not a separate one.
        server(new String[]{cookie}, "/server/logout", "");
        ((View) user.findViewById(R.id.nicknmae).getParent()).performClick();
        NicknameEditActivity nick = (NicknameEditActivity) Jobs.follow(user);
        ((EditText) nick.findViewById(R.id.nickname)).setText("多多");
        // Counting toasts first lets the wait see a new toast, not one left from earlier steps.
        int toasts = ShadowToast.shownToastCount();
        nick.onSave(null);
        Jobs.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    /**
     * A 7-digit number gets a format error, a wrong code gets the backend's error toast, and the
     * right code finishes the screen and starts LoginActivity. The profile then shows the new
     * number.
     */
    @Test
    public void phoneChangeNeedsAGoodNumberAndTheRightCode() {
        String phone = newParent(), newPhone = freshPhone();
        UserActivity user = oldProfile(phone);
        PhoneEditActivity edit = (PhoneEditActivity) Jobs.tapAndFollow(user, R.id.mobile_item);
        EditText cellphone = edit.findViewById(R.id.cellphone), vcode = edit.findViewById(R.id.vcode);
        cellphone.setText("1380000");
        edit.findViewById(R.id.vcode_send_btn).performClick();
        assertEquals("手机号格式不正确", cellphone.getError().toString());
        cellphone.setText(newPhone);
        edit.findViewById(R.id.vcode_send_btn).performClick();
        Jobs.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Prefixing "x" makes a code that cannot match the one Jobs.vcode returns.
        vcode.setText("x" + Jobs.vcode(newPhone));
        edit.onSaveClick(null);
        Jobs.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        vcode.setText(Jobs.vcode(newPhone));
        edit.onSaveClick(null);
        Jobs.waitFor(edit::isFinishing);
        assertEquals(LoginActivity.class.getName(), Jobs.nextStarted(edit).getComponent().getClassName());
        UserActivity next = (UserActivity) Jobs.open(new Intent(RuntimeEnvironment.getApplication(), UserActivity.class));
        Jobs.waitFor(() -> text(next, R.id.cellphone).equals(newPhone));
    }

    /**
     * Links one seeded student to a fresh parent and adds three more over HTTP, so the grid holds
     * four children. It then adds a fifth through the app and checks the related-children list.
     */
    @Test
    public void addedChildIsListed() throws Exception {
        String phone = newParent();
        String[] sid = login("parent");
        // The seeded parent's session makes the link, so the new parent gets a child it did not
        // create.
        server(sid, "/edu/app/user/student_related_parent", "studentids=3&phone=" + phone);
        String[] own = login(phone);
        for (String name : List.of("一", "二", "三"))
            server(own, "/portal/app/user/add_new_student", "gender=1&birthday=2019-01-01&name=" + URLEncoder.encode("李小" + name, "UTF-8"));
        HomeActivity home = profileTab(phone);
        Jobs.waitFor(() -> texts(home.findViewById(R.id.childs_gv)).contains("李小红"));
        AdapterView<?> grid = home.findViewById(R.id.childs_gv);
        // four children: the add cell stands in the grid's second row, which is laid out too
        View addCell = grid.getChildAt(4);
        assertTrue(texts(addCell).contains("添加孩子"));
        // Position and id 4 match the add cell's index after the four children.
        grid.performItemClick(addCell, 4, 4);
        AddNewStudentActivity add = (AddNewStudentActivity) Jobs.follow(home);
        add.findViewById(R.id.save_tv).performClick();
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.ed_name)).setText("李小新");
        add.findViewById(R.id.ed_gender_layout).performClick();
        // Picks the gender dialog's second item; month 8 below is zero-based September.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        add.findViewById(R.id.ed_berth_layout).performClick();
        pickDate(2019, 8, 9);
        add.findViewById(R.id.save_tv).performClick();
        Jobs.waitFor(add::isFinishing);
        RelatedParentActivity students = (RelatedParentActivity) Jobs.tapAndFollow(home, R.id.related_student_rl);
        Jobs.waitFor(() -> texts(students.findViewById(R.id.child_list)).containsAll(List.of("李小红", "李小新")));
    }

    @Test
    public void childRelateListsTheChildren() {
        UserActivity user = oldProfile("parent");
        ChildRelateActivity children = (ChildRelateActivity) Jobs.tapAndFollow(user, R.id.child_relate_item);
        Jobs.waitFor(() -> texts(children.findViewById(R.id.students)).containsAll(List.of("李小明", "李小红")));
    }

    /**
     * Picks the seeded parent's first child and links it to another parent, going through a format
     * error and a backend refusal first. Success is checked through the other parent's own
     * session.
     */
    @Test
    public void relatedParentLinksAChildToAnotherParent() throws Exception {
        String other = newParent();
        HomeActivity home = profileTab("parent");
        RelatedParentActivity related = (RelatedParentActivity) Jobs.tapAndFollow(home, R.id.related_student_rl);
        ListView list = related.findViewById(R.id.child_list);
        Jobs.waitFor(() -> texts(list).contains("李小明"));
        list.performItemClick(list.getChildAt(0), 0, 0);
        EditText phone = related.findViewById(R.id.related_mobliephone_et);
        phone.setText("123");
        related.findViewById(R.id.commit_tv).performClick();
        assertEquals("手机号格式不正确", phone.getError().toString());
        // This number passes the format check but belongs to an account the backend refuses as a
        // parent.
        phone.setText("13800000004");
        related.findViewById(R.id.commit_tv).performClick();
        Jobs.waitFor(() -> "该手机号不是家长账号".equals(ShadowToast.getTextOfLatestToast()));
        phone.setText(other);
        related.findViewById(R.id.commit_tv).performClick();
        Jobs.waitFor(related::isFinishing);
        assertEquals("关联成功", ShadowToast.getTextOfLatestToast());
        String[] sid = login(other);
        // A GET with the other parent's session must list the linked child.
        assertTrue(server(sid, "/portal/app/user/list_student_for_parent", null).contains("李小明"));
    }

    /**
     * Adds another fresh parent as a linked account: a wrong password gets the backend's error
     * toast, the right one (123456, as newParent registers) finishes the screen.
     */
    @Test
    public void linkedAccountIsAddedAndKept() {
        String me = newParent(), other = newParent();
        UserActivity user = oldProfile(me);
        AccountRelatedActivity accounts = (AccountRelatedActivity) Jobs.tapAndFollow(user, R.id.account_relate_item);
        accounts.onAddClick(null);
        AccountRelateAddActivity add = (AccountRelateAddActivity) Jobs.follow(accounts);
        ((EditText) add.findViewById(R.id.username)).setText(other);
        ((EditText) add.findViewById(R.id.password)).setText("654321");
        add.findViewById(R.id.commit).performClick();
        Jobs.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) add.findViewById(R.id.password)).setText("123456");
        add.findViewById(R.id.commit).performClick();
        Jobs.waitFor(add::isFinishing);
        AccountRelatedActivity again = (AccountRelatedActivity) Jobs.tapAndFollow(user, R.id.account_relate_item);
        Jobs.waitFor(() -> texts(again.findViewById(R.id.list)).contains(other));
    }

    /**
     * Waits for the agency grid to load. The first cell is built straight from the adapter, so the
     * check does not depend on the grid having laid out its children.
     */
    @Test
    public void agencyListShowsTheUsersAgencies() {
        HomeActivity home = profileTab("parent");
        UserAgencyListActivity agencies = (UserAgencyListActivity) Jobs.tapAndFollow(home, R.id.studyinfor_rl);
        AdapterView<?> grid = agencies.findViewById(R.id.agency_gv);
        Jobs.waitFor(() -> grid.getAdapter().getCount() > 0);
        View cell = grid.getAdapter().getView(0, null, grid);
        assertEquals("学兜教育", ((TextView) cell.findViewById(R.id.agency_lable)).getText().toString());
        assertTrue(Jobs.tapAndFollow(agencies, R.id.login_btn) instanceof AgencyUserLoginActivity);
    }

    /**
     * An empty submit sets a field error; a filled one shows the thank-you toast and empties the
     * content field.
     */
    @Test
    public void feedbackIsSentAndTheFormCleared() {
        HomeActivity home = profileTab("parent");
        FeedbackActivity feedback = (FeedbackActivity) Jobs.tapAndFollow(home, R.id.profile_feedback_ll);
        EditText content = feedback.findViewById(R.id.content);
        feedback.onSubmitClick(null);
        assertEquals("请输入反馈内容", content.getError().toString());
        content.setText("希望增加编程课程");
        ((EditText) feedback.findViewById(R.id.phone)).setText("13800000001");
        feedback.onSubmitClick(null);
        Jobs.waitFor(() -> "感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", content.getText().toString());
    }

    /**
     * Seeds two favourite courses over HTTP, deletes the second row through its swipe menu and
     * confirm dialog, then checks the screen and the backend's list.
     */
    @Test
    public void deletingAFavouriteCourseRemovesThatRow() throws Exception {
        String phone = newParent();
        String[] sid = login(phone);
        server(sid, "/edu/app/course/add_favorite_course", "courseid=1");
        server(sid, "/edu/app/course/add_favorite_course", "courseid=3");
        HomeActivity home = profileTab(phone);
        FavoriteActivity favorites = (FavoriteActivity) Jobs.tapAndFollow(home, R.id.profile_fav_ll);
        RecyclerView list = favorites.findViewById(R.id.data_list);
        Jobs.waitFor(() -> list.getChildCount() == 2);
        // The delete button is only reachable after the row is swiped open.
        swipeOpen(list.getChildAt(1));
        list.getChildAt(1).findViewById(R.id.delete_item).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Jobs.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The adapter count drops before the RecyclerView lays out again, so the child count is
        // awaited on its own.
        Jobs.waitFor(() -> list.getChildCount() == 1);
        assertTrue(texts(list).contains("三年级数学思维提高班"));
        // The backend list must no longer hold the deleted course, not just the screen.
        assertTrue(!server(sid, "/service/app/me/list_favorite?type=0", null).contains("初一英语同步提高班"));
    }

    /**
     * Opens the seeded parent's questions and checks the id in the intent the last row starts.
     */
    @Test
    public void myQuestionsListAndOpenDetail() {
        UserActivity user = oldProfile("parent");
        QuestionsActivity questions = (QuestionsActivity) Jobs.tapAndFollow(user, R.id.questions_item);
        RecyclerView list = questions.findViewById(R.id.question_list);
        Jobs.waitFor(() -> texts(list).contains("孩子做计算题总是粗心怎么办？"));
        questions.onItemClick(list.getAdapter().getItemCount() - 1);
        Intent detail = Jobs.nextStarted(questions);
        assertEquals(QuestionDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The last row's intent carries questionId 1; 0 is only the default when the extra is
        // absent.
        assertEquals(1L, detail.getLongExtra("questionId", 0));
    }

    /**
     * The activities list shows 10 rows at once, and after a refresh and 2000 passed to Jobs.pass
     * the spinner is off.
     */
    @Test
    public void myActivitiesShowsPlaceholderRowsAndRefreshes() {
        Jobs.startApp("parent", "123456");
        ActivitiesActivity activities = (ActivitiesActivity) Jobs.open(new Intent(RuntimeEnvironment.getApplication(), ActivitiesActivity.class));
        assertEquals(10, ((ListView) activities.findViewById(R.id.data_list)).getAdapter().getCount());
        SwipeRefreshLayout swipe = activities.findViewById(R.id.swipe);
        swipe.setRefreshing(true);
        activities.onRefresh();
        Jobs.pass(2000);
        assertTrue(!swipe.isRefreshing());
    }

    /**
     * Signs in, opens the fourth bottom tab and returns once the user name is shown, which means
     * the profile has loaded.
     */
    private static HomeActivity profileTab(String user) {
        HomeActivity home = Jobs.startApp(user, "123456");
        home.findViewById(R.id.home_four_ll).performClick();
        Jobs.waitFor(() -> !text(home, R.id.user_name_tv).isEmpty());
        return home;
    }

    /** The old profile screen: only the old home (MainActivity, which nothing opens) starts it. */
    private static UserActivity oldProfile(String user) {
        Jobs.startApp(user, "123456");
        UserActivity profile = (UserActivity) Jobs.open(new Intent(RuntimeEnvironment.getApplication(), UserActivity.class));
        // A non-empty phone field means the profile data has arrived.
        Jobs.waitFor(() -> !text(profile, R.id.cellphone).isEmpty());
        return profile;
    }

    /**
     * Sets one field, saves through reflection and waits for the screen to finish with the success
     * toast.
     */
    private static void save(Activity edit, int field, String value) {
        ((EditText) edit.findViewById(field)).setText(value);
        try {
            // The edit screens share no type declaring onSave, so it is looked up by name.
            // getMethod finds only public methods. Any failure, including one thrown by onSave
            // itself, becomes an AssertionError.
            edit.getClass().getMethod("onSave", View.class).invoke(edit, (View) null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Jobs.waitFor(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    private static void pickDate(int year, int month, int day) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Sets the shown date picker directly; month is zero-based, so (2012, 5, 1) is June 1.
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Jobs.waitFor(() -> true);
    }

    /**
     * The latest PopupWindow Robolectric saw anywhere in the application, not just on one screen.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Sends a synthetic left swipe across the row's vertical middle so its delete menu slides
     * open.
     */
    private static void swipeOpen(View row) {
        long t = SystemClock.uptimeMillis();
        // Starts 5 px inside the right edge so the touch lands on the row.
        int y = row.getHeight() / 2, x = row.getWidth() - 5;
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of 60 px at 10 ms steps cover 600 px over 100 ms; the up event lands at x -
        // 600 at 120 ms.
        for (int i = 1; i <= 10; i++) row.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * 60, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x - 600, y, 0));
        Jobs.pass(1000);
    }

    /**
     * Writes a 40x40 JPEG to the given path, creating parent folders first, and returns the same
     * File.
     */
    private static File image(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * Yields an empty string when the id is not found or is not a TextView, so callers can test
     * isEmpty() without a null check.
     */
    private static String text(Activity a, int id) {
        View v = a.findViewById(id);
        return v instanceof TextView ? ((TextView) v).getText().toString() : "";
    }

    /**
     * Collects the text of every visible TextView in the tree in depth-first order. A null or
     * non-visible view yields an empty list and hides its whole subtree.
     */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v == null || v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        // A view may add its own text and then recurse into its children, as a ViewGroup that is
        // also a TextView would.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /**
     * Unseeded, so each run makes different phone numbers.
     */
    private static final Random RND = new Random();

    /**
     * nextInt(90000000) plus 10000000 gives 10000000 to 99999999, so the result is always 11
     * digits beginning with 139.
     */
    private static String freshPhone() {
        return "139" + (10000000 + RND.nextInt(90000000));
    }

    /** A parent registered at the stand-in as a new user would be (phone, SMS code), password 123456. */
    private static String newParent() {
        String phone = freshPhone();
        // The same session runs both calls, so the register request comes from the session that
        // asked for the code.
        String[] sid = {null};
        server(sid, "/site/app/user/send_vcode?phone=" + phone + "&type=1", null);
        // The code comes from Jobs.vcode for this phone, so no real SMS is needed.
        server(sid, "/app/user/register", "phone=" + phone + "&role=4&password=123456&vcode=" + Jobs.vcode(phone));
        return phone;
    }

    private static String[] login(String user) {
        String[] sid = {null};
        // Any Set-Cookie in the reply becomes sid[0], which later calls send back.
        server(sid, "/server/dologin", "username=" + user + "&password=123456");
        return sid;
    }

    /**
     * Extracts one JSON value by regex, quoted or not. For {"followSize":"3","x":1} and
     * "followSize", it returns 3. The greedy leading .* picks the last occurrence of the name.
     */
    private static String field(String json, String name) {
        // If the name is absent the pattern fails to match, and the whole input comes back
        // unchanged.
        return json.replaceAll(".*\"" + name + "\":\"?([^\",}]*).*", "$1");
    }

    /**
     * Downloads the image the backend serves under this name, with no session cookie.
     */
    private static byte[] served(String name) throws Exception {
        try (java.io.InputStream in = new URL("http://" + AppTestRunner.serverIp() + "/portal/imagedelivery?name=" + name).openStream()) {
            return in.readAllBytes();
        }
    }

    /** One request to the stand-in as another client; sid[0] carries its session cookie. */
    private static String server(String[] sid, String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://" + AppTestRunner.serverIp() + path).openConnection();
            // A null sid[0] sends no cookie, as for the first call of a new session.
            if (sid[0] != null) c.setRequestProperty("Cookie", sid[0]);
            // Setting doOutput makes HttpURLConnection send a POST. A non-null form, even an empty
            // one, gives a POST, and null gives a GET.
            if (form != null) {
                c.setDoOutput(true);
                c.getOutputStream().write(form.getBytes(UTF_8));
            }
            // getInputStream throws for an error status, so such replies end as an AssertionError
            // below rather than returning a body.
            String body = new String(c.getInputStream().readAllBytes(), UTF_8);
            String set = c.getHeaderField("Set-Cookie");
            // getHeaderField returns only the last Set-Cookie value; its part before the first ';'
            // is the name=value pair kept as the session.
            if (set != null) sid[0] = set.split(";")[0];
            return body;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
