/*
 * Robolectric tests that walk the account screens as a user would: the guest chooser, login,
 * agency login with phone binding, registration, password reset and change, the settings and
 * account screens, and the privacy and push switches. Screens are reached by tapping and then cast
 * from Jobs.follow or Jobs.tapAndFollow, so landing on the wrong screen fails with a
 * ClassCastException. Server work is awaited through Jobs.waitFor on something visible, such as a
 * toast text or a finishing screen. Each test uses its own phone number, so none reuses another
 * test's account.
 */
package com.brivero.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brivero.app.newui.AgencyListActivity;
import com.brivero.app.newui.AgencyUserLoginActivity;
import com.brivero.app.newui.MessagePushActivity;
import com.brivero.app.newui.ModifyPwdActivity;
import com.brivero.app.newui.PersonalDataActivity;
import com.brivero.app.newui.PreLoginActivity;
import com.brivero.app.newui.PrivacyActivity;
import com.brivero.app.newui.SettingActivity;
import com.brivero.app.newui.UserAgencyListActivity;
import com.brivero.app.newui.home.HomeActivity;
import com.brivero.app.ui.ForgetPasswordActivity;
import com.brivero.app.ui.LoginActivity;
import com.brivero.app.ui.MobilePhoneBindActivity;
import com.brivero.app.ui.RegisterActivity;
import com.brivero.app.ui.SecurityActivity;
import com.brivero.app.util.PrefUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBroadcastReceiver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The receiver shadow below is installed for every test in this class through its Config.
 */
@RunWith(AppTestRunner.class)
@Config(shadows = AccountJobsTest.ActivityReceivers.class)
public class AccountJobsTest {

    /**
     * As on a phone, a receiver that an activity registered on itself gets that activity as its context
     * (Robolectric gives the application's base context).
     */
    @Implements(BroadcastReceiver.class)
    public static class ActivityReceivers extends ShadowBroadcastReceiver {
        /**
         * Reads the shadowed receiver, then its this$0 field, which Java gives every non-static
         * inner class for its outer instance. A receiver that is not such an inner class makes the
         * lookup throw and keeps the given context, as does an outer instance that is not an
         * Activity.
         */
        @Override
        public void onReceive(Context context, Intent intent, AtomicBoolean abort) {
            Object owner = null;
            try {
                owner = ReflectionHelpers.getField(ReflectionHelpers.getField(this, "receiver"), "this$0");
            } catch (RuntimeException e) {
                // not an activity's own inner receiver
            }
            super.onReceive(owner instanceof Activity ? (Context) owner : context, intent, abort);
        }
    }

    @Test
    public void preLoginChooserLeadsToLoginRegisterAndAgencies() {
        PreLoginActivity pre = preLogin();
        tap(pre, "机构用户入口");
        AgencyListActivity agencies = (AgencyListActivity) Jobs.follow(pre);
        // The list is filled asynchronously, so the adapter is waited for before its rows are
        // counted.
        Jobs.waitFor(() -> ((ListView) agencies.findViewById(R.id.list)).getAdapter() != null);
        ListAdapter rows = ((ListView) agencies.findViewById(R.id.list)).getAdapter();
        assertEquals(3, rows.getCount());
        assertEquals("学兜教育", ((TextView) rows.getView(0, null, null)).getText().toString());
        // The register and login entries each open a dialog whose OK button is pressed before the
        // next screen is followed.
        tap(pre, "注册");
        dialogOk();
        assertTrue(Jobs.follow(pre) instanceof RegisterActivity);
        assertTrue(loginScreen(pre) instanceof LoginActivity);
    }

    @Test
    public void loginRefusesAWrongPasswordWithTheServersMessageAndTakesTheRightOne() {
        LoginActivity login = loginScreen(preLogin());
        // A refused login returns the server's toast and keeps the screen open; the right password
        // finishes it and leaves the profile and roles on the application.
        assertEquals("用户名或密码错误", login(login, "parent", "654321"));
        assertFalse(login.isFinishing());
        login(login, "parent", "123456");
        Jobs.waitFor(login::isFinishing);
        XApplication app = XApplication.getInstance();
        assertEquals("王芳", app.getProfile().getName());
        assertEquals("ROLE_PARENT", app.getRoles().get(0).getName());
    }

    @Test
    public void agencyUserLogsInBindsAPhoneAndTheProfileShowsIt() {
        // Starts logged in, then goes through the profile tab to the agency list and agency login,
        // whose success leads to the phone binding screen.
        HomeActivity home = Jobs.startApp("parent", "123456");
        home.findViewById(R.id.home_four_ll).performClick();
        Jobs.waitFor(() -> home.findViewById(R.id.studyinfor_rl) != null);
        UserAgencyListActivity agencies = (UserAgencyListActivity) Jobs.tapAndFollow(home, R.id.studyinfor_rl);
        AgencyUserLoginActivity agencyLogin = (AgencyUserLoginActivity) Jobs.tapAndFollow(agencies, R.id.login_btn);
        type(agencyLogin, R.id.username, "agency01");
        type(agencyLogin, R.id.password, "123456");
        tap(agencyLogin, "登录");
        Jobs.waitFor(agencyLogin::isFinishing);
        MobilePhoneBindActivity bind = (MobilePhoneBindActivity) Jobs.follow(agencyLogin);
        type(bind, R.id.cellphone, "13900000005");
        bind.findViewById(R.id.vcode_send_btn).performClick();
        // The code request is asynchronous; its toast is waited for before Jobs.vcode gives the
        // code for the number.
        Jobs.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(bind, R.id.vcode, Jobs.vcode("13900000005"));
        tap(bind, "绑定");
        Jobs.waitFor(bind::isFinishing);
        HomeActivity next = (HomeActivity) Jobs.follow(bind);
        next.findViewById(R.id.home_four_ll).performClick();
        // The profile tab is opened again and the test waits until the application's profile holds
        // the new phone before it checks the personal data screen.
        Jobs.waitFor(() -> "13900000005".equals(XApplication.getInstance().getProfile().getMobilePhone()));
        SettingActivity settings = (SettingActivity) Jobs.tapAndFollow(next, R.id.profile_setting_img);
        PersonalDataActivity data = (PersonalDataActivity) Jobs.tapAndFollow(settings, R.id.setting_personal_data_rl);
        assertEquals("13900000005", text(data, R.id.personal_data_phonenumber_et));
    }

    @Test
    public void registerChecksItsFieldsAndSmsCodeThenTheNewUserLogsIn() {
        PreLoginActivity pre = preLogin();
        tap(pre, "注册");
        dialogOk();
        RegisterActivity register = (RegisterActivity) Jobs.follow(pre);
        type(register, R.id.cellphone, "13900000001");
        // Chooses the student role, which is checked at the end as ROLE_STUDENT.
        tap(register, "学生");
        register.findViewById(R.id.vcode_send_btn).performClick();
        Jobs.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        register.findViewById(R.id.login_btn).performClick();
        // With no password the field error is set without a request, so it is asserted without
        // waiting.
        assertEquals("请输入密码", String.valueOf(((EditText) register.findViewById(R.id.password)).getError()));
        type(register, R.id.password, "abc123");
        // The code 0 gets past the screen's own checks and is refused with a toast.
        type(register, R.id.vcode, "0");
        register.findViewById(R.id.login_btn).performClick();
        Jobs.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(register, R.id.vcode, Jobs.vcode("13900000001"));
        register.findViewById(R.id.login_btn).performClick();
        Jobs.waitFor(register::isFinishing);
        LoginActivity login = (LoginActivity) Jobs.follow(register);
        login(login, "13900000001", "abc123");
        Jobs.waitFor(login::isFinishing);
        assertEquals("13900000001", XApplication.getInstance().getProfile().getMobilePhone());
        assertEquals("ROLE_STUDENT", XApplication.getInstance().getRoles().get(0).getName());
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() {
        PreLoginActivity pre = preLogin();
        // The account is made through a separately built register screen while the chooser stays
        // open.
        register("13900000002", "123456");
        LoginActivity login = loginScreen(pre);
        tap(login, "忘记密码？");
        ForgetPasswordActivity forget = (ForgetPasswordActivity) Jobs.follow(login);
        type(forget, R.id.cellphone, "13900000002");
        forget.findViewById(R.id.vcode_send_btn).performClick();
        Jobs.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(forget, R.id.password, "222222");
        type(forget, R.id.password_again, "222223");
        type(forget, R.id.vcode, Jobs.vcode("13900000002"));
        forget.findViewById(R.id.reset_btn).performClick();
        // Mismatched passwords are caught before any request, so the field error is read right
        // away.
        assertEquals("两次输入的密码不一致", String.valueOf(((EditText) forget.findViewById(R.id.password_again)).getError()));
        type(forget, R.id.password_again, "222222");
        forget.findViewById(R.id.reset_btn).performClick();
        Jobs.waitFor(forget::isFinishing);
        LoginActivity again = (LoginActivity) Jobs.follow(forget);
        // After the reset the old password is refused and only the new one logs in.
        assertEquals("用户名或密码错误", login(again, "13900000002", "123456"));
        login(again, "13900000002", "222222");
        Jobs.waitFor(again::isFinishing);
    }

    @Test
    public void changedPasswordIsTheOneThatWorksNext() {
        register("13900000003", "123456");
        Jobs.startApp("13900000003", "123456");
        // Built directly instead of tapped to; it shows the logged-in user's phone.
        ModifyPwdActivity modify = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();
        assertEquals("13900000003", text(modify, R.id.phone_et));
        type(modify, R.id.pwd1, "000000");
        type(modify, R.id.pwd2, "333333");
        type(modify, R.id.pwd3, "333334");
        modify.findViewById(R.id.login_btn).performClick();
        // The mismatch of the two new passwords is reported at once, while a wrong old password
        // needs the server, so that toast is waited for.
        assertEquals("新密码不一致", ShadowToast.getTextOfLatestToast());
        type(modify, R.id.pwd3, "333333");
        modify.findViewById(R.id.login_btn).performClick();
        Jobs.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(modify, R.id.pwd1, "123456");
        modify.findViewById(R.id.login_btn).performClick();
        Jobs.waitFor(modify::isFinishing);
        LoginActivity login = (LoginActivity) Jobs.follow(modify);
        assertEquals("用户名或密码错误", login(login, "13900000003", "123456"));
        login(login, "13900000003", "333333");
        Jobs.waitFor(login::isFinishing);
    }

    @Test
    public void settingsAndAccountScreenClearCacheSwitchPushAndLogOut() throws Exception {
        SettingActivity settings = settings(account("13900000004"));
        // A 2048-byte file placed under picasso-cache in the cache folder; clearing the cache must
        // delete it.
        File picture = new File(settings.getCacheDir(), "picasso-cache/a.png");
        picture.getParentFile().mkdirs();
        Files.write(picture.toPath(), new byte[2048]);
        settings.findViewById(R.id.setting_clear_cache_rl).performClick();
        Jobs.waitFor(() -> "清除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(picture.exists());

        SecurityActivity security = (SecurityActivity) Jobs.tapAndFollow(settings, R.id.setting_account_num_rl);
        // The account number shown is the phone with an XD prefix.
        assertEquals("XD13900000004", text(security, R.id.xuedou_id));
        security.findViewById(R.id.push_enable_toggle).performClick();
        // Turning the toggle off is stored in preferences at once, without waiting.
        assertFalse(PrefUtils.isPushEnable(security));
        tap(security, "清除缓存");
        // The account screen's clear-cache action is expected to fail here; Jobs.pass(2000) gives
        // it time before the latest toast is read.
        Jobs.pass(2000);
        assertEquals("清除缓存失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        // Logging out finishes the screen, opens login, ends the session and leaves an empty saved
        // username.
        tap(security, "退出登录");
        Jobs.waitFor(security::isFinishing);
        assertTrue(Jobs.follow(security) instanceof LoginActivity);
        assertFalse(XApplication.getInstance().isLogin());
        assertEquals("", PrefUtils.getUserInfo(security).getUsername());
    }

    @Test
    public void privacySwitchIsStoredOnTheServerAndLoadedNext() {
        HomeActivity home = account("13900000006");
        PrivacyActivity privacy = (PrivacyActivity) Jobs.tapAndFollow(settings(home), R.id.setting_privacy_rl);
        // The tap flips the true-name switch, and its success toast is waited for before the
        // switches are read back.
        privacy.findViewById(R.id.privacy_true_name_img).performClick();
        Jobs.waitFor(() -> "开关成功".equals(ShadowToast.getTextOfLatestToast()));
        // The second screen opens after the saved switch states are cleared, so its images come
        // from the server's answer: the tapped switch shows btn_switch_c and the untouched one
        // btn_switch_p.
        PrivacyActivity next = (PrivacyActivity) Jobs.tapAndFollow(reloadedSettings(home), R.id.setting_privacy_rl);
        assertEquals(R.mipmap.btn_switch_c, image(next, R.id.privacy_true_name_img));
        assertEquals(R.mipmap.btn_switch_p, image(next, R.id.privacy_nickname_img));
    }

    @Test
    public void pushSwitchesSendTheStateTheyAreSwitchedTo() {
        HomeActivity home = account("13900000007");
        MessagePushActivity push = (MessagePushActivity) Jobs.tapAndFollow(settings(home), R.id.setting_message_push_rl);
        // Same round trip as the privacy test, for the fans switch against the untouched comment
        // switch.
        push.findViewById(R.id.message_push_fans_img).performClick();
        Jobs.waitFor(() -> "开关成功".equals(ShadowToast.getTextOfLatestToast()));
        MessagePushActivity next = (MessagePushActivity) Jobs.tapAndFollow(reloadedSettings(home), R.id.setting_message_push_rl);
        assertEquals(R.mipmap.btn_switch_c, image(next, R.id.message_push_fans_img));
        assertEquals(R.mipmap.btn_switch_p, image(next, R.id.message_push_comment_img));
    }

    /** Home with no saved user, then the profile tab, which sends a guest to the chooser. */
    private static PreLoginActivity preLogin() {
        // Null credentials start the app with no saved user.
        HomeActivity home = Jobs.startApp(null, null);
        return (PreLoginActivity) Jobs.tapAndFollow(home, R.id.home_four_ll);
    }

    private static LoginActivity loginScreen(PreLoginActivity pre) {
        tap(pre, "登录");
        dialogOk();
        return (LoginActivity) Jobs.follow(pre);
    }

    /**
     * Presses bt_ok on the latest dialog, so the dialog must already be showing when this is
     * called.
     */
    private static void dialogOk() {
        Jobs.waitFor(() -> true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.bt_ok).performClick();
    }

    /** Types the credentials and taps 登录; answers the toast of a refused login. */
    private static String login(LoginActivity login, String username, String password) {
        // Toasts are reset first so that a toast from an earlier attempt is not taken as this
        // one's answer; a login that finishes without a toast returns null.
        ShadowToast.reset();
        type(login, R.id.username, username);
        type(login, R.id.password, password);
        login.findViewById(R.id.login_btn).performClick();
        Jobs.waitFor(() -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** A new account made through the register screen. */
    private static void register(String phone, String password) {
        // Unlike the registration test, no role is tapped, and the wait ends when the screen
        // finishes.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.cellphone, phone);
        register.findViewById(R.id.vcode_send_btn).performClick();
        Jobs.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(register, R.id.password, password);
        type(register, R.id.vcode, Jobs.vcode(phone));
        register.findViewById(R.id.login_btn).performClick();
        Jobs.waitFor(register::isFinishing);
    }

    /** A new account, logged in from the start, on its profile tab. */
    private static HomeActivity account(String phone) {
        // Every account made here has the password 123456.
        register(phone, "123456");
        HomeActivity home = Jobs.startApp(phone, "123456");
        home.findViewById(R.id.home_four_ll).performClick();
        // The wait ends once the profile tab has put its settings button into the view tree.
        Jobs.waitFor(() -> home.findViewById(R.id.profile_setting_img) != null);
        return home;
    }

    private static SettingActivity settings(HomeActivity home) {
        SettingActivity settings = (SettingActivity) Jobs.tapAndFollow(home, R.id.profile_setting_img);
        Jobs.waitFor(() -> true);
        return settings;
    }

    /** The settings screen opened again on a phone that kept no switch states: it loads them from the server. */
    private static SettingActivity reloadedSettings(HomeActivity home) {
        XApplication app = XApplication.getInstance();
        // commit writes the cleared preferences before settings opens, and the wait for
        // pref_nickname ends once the screen has stored the switch states again.
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();
        SettingActivity settings = settings(home);
        Jobs.waitFor(() -> PreferenceManager.getDefaultSharedPreferences(app).contains("pref_nickname"));
        return settings;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int image(Activity activity, int id) {
        // Compares drawables by the resource id they were created from, so the tests can assert
        // which mipmap a switch shows.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Taps the view showing the text (or its clickable parent). */
    private static void tap(Activity activity, String text) {
        // Searches from the decor view, so any visible text in the window can be tapped; the
        // nearest clickable ancestor takes the click, such as a row layout around a label.
        View v = find(activity.getWindow().getDecorView(), text);
        while (v != null && !v.isClickable()) v = (View) v.getParent();
        if (v == null) throw new AssertionError("nothing to tap shows " + text);
        v.performClick();
    }

    private static View find(View v, String text) {
        // Depth-first in child order, returning the first shown TextView, buttons included, whose
        // whole text equals the given one.
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }
}
