/*
 * Robolectric tests of buying courses end to end against the app's test server. They cover buy
 * now, the pay screen with coupons and payment choices, seat choice, the cart, the order lists by
 * status, class cards, the order preview and choosing a student. Each test starts at the home
 * screen with Jobs.startApp and moves by taps. Path helpers such as openCourse, buyNow, payScreen
 * and profileItem chain screens, and next opens whatever the app started last. Lookups go through
 * root, which for the orders screen narrows to the visible tab page, and through find, which
 * matches whole texts of shown views. The payment library's answer is set per test with
 * PayTask.setTestResult and cleared after each test.
 */
package com.brivero.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.brivero.app.newui.home.HomeActivity;
import com.brivero.app.ui.OrderPreviewActivity;
import com.brivero.app.ui.OrderStudentSelectActivity;
import com.brivero.app.ui.PayActivity;
import com.brivero.app.ui.SiteCardActivity;
import com.brivero.app.ui.user.OrdersActivity;
import com.elvovo.edu.ucenter.common.messages.Sites;

import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The tall screen qualifier lays out more rows as real children; find, all and clickCell only see
 * views that exist and are shown.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h1600dp")
public class OrderJobsTest {
    /**
     * The names must match the list texts exactly, because find compares whole texts.
     */
    private static final String MATH = "三年级数学思维提高班", CHINESE = "三年级语文阅读写作班", PIANO = "少儿钢琴考级班",
            ART = "创意美术启蒙班", PHYSICS = "初二物理实验探究班";

    @After
    public void resetPaymentApp() {
        // Clears any payment answer a test set, so a later test's payment gets no paid answer
        // unless that test sets one.
        PayTask.setTestResult(null);
    }

    @Test
    public void buyNowMakesUnpaidOrderThatCanBeCancelled() {
        Activity order = buyNow(Jobs.startApp("parent", "123456"), CHINESE, "李小红");
        assertEquals("待支付", text(order, R.id.order_type));
        // tv_6 shows the order amount without a currency sign; the pay screen's order_price shows
        // the same amount with ￥.
        assertEquals("900.00", text(order, R.id.tv_6));
        assertEquals("学兜教育(学兜解放碑校区)", text(order, R.id.name));
        assertNotNull(find(order, "李小红"));

        // Cancelling asks for confirmation; confirm clicks the positive button, after which the
        // order screen finishes with a toast.
        order.findViewById(R.id.cancel_tv).performClick();
        confirm();
        Jobs.waitFor(order::isFinishing);
        assertEquals("成功取消订单", ShadowToast.getTextOfLatestToast());
        // Reopening the same intent loads the same orderId again. That load now fails and is
        // reported with a toast.
        Jobs.open(order.getIntent());
        Jobs.waitFor(() -> "订单获取失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void unpaidAnswersLeaveTheOrderUnpaid() throws Exception {
        // Added before startApp, so the coupon is already on the server when the pay screen loads
        // its list.
        giveCoupon(1500, "大额课程券");
        HomeActivity home = Jobs.startApp("parent", "123456");
        Activity pay = payScreen(buyNow(home, CHINESE, "李小明"));
        assertEquals("￥900.00", text(pay, R.id.order_price));
        chooseCoupon(pay, "满千减百券");
        // A 900.00 order with the first coupon shows 800.00, then a 1500 coupon leaves it at
        // 900.00, as the next lines check.
        Jobs.waitFor(() -> "￥800.00".equals(text(pay, R.id.order_price)));
        // a coupon worth more than the order is not used: the order's price shows
        chooseCoupon(pay, "大额课程券");
        Jobs.waitFor(() -> "￥900.00".equals(text(pay, R.id.order_price)));

        // With wx_layout chosen, paying only shows the wx_app_required toast and no payment
        // starts.
        pay.findViewById(R.id.wx_layout).performClick();
        tap(pay, "立即支付");
        assertEquals(pay.getString(R.string.wx_app_required), ShadowToast.getTextOfLatestToast());

        pay.findViewById(R.id.alipay_layout).performClick();
        tap(pay, "立即支付");
        // After the alipay option is tapped, 1.5 s of wall-clock polling passes with no payment
        // answer set, and no status popup appears in that time.
        long start = System.currentTimeMillis();
        Jobs.waitFor(() -> System.currentTimeMillis() - start > 1500);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        // The order stays in the unpaid list under the 待付款 state.
        Activity unpaid = profileItem(home, R.id.profile_wait_payment_ll);
        Jobs.waitFor(() -> find(unpaid, CHINESE) != null);
        assertEquals("待付款", text(unpaid, R.id.order_state));
    }

    @Test
    public void paidAnswerCompletesTheOrderAndASeatCanBeChosen() {
        // Buys, pays with a paid answer, and lands on the screen the pay flow opens after its
        // dialog.
        Activity paid = paid(payScreen(buyNow(Jobs.startApp("parent", "123456"), MATH, "李小红")));
        Jobs.waitFor(() -> find(paid, "请选座") != null);
        assertEquals("已支付", text(paid, R.id.order_state));

        // The 请选座 button on the paid order opens the seat grid.
        Activity sites = tapAndNext(paid, "请选座");
        Jobs.waitFor(() -> find(sites, "2-1") != null);
        AdapterView<?> grid = (AdapterView<?>) sites.findViewById(R.id.sit_gv);
        // Seat 2-1 is taken in the server data, so tapping it only shows a toast.
        clickCell(grid, "2-1");
        assertEquals("该座已选", ShadowToast.getTextOfLatestToast());
        // clickFreeCell returns the label it tapped, so the following checks do not depend on
        // which seat is free.
        String seat = clickFreeCell(grid);
        assertEquals(seat, text(sites, R.id.select_sit_tv));
        sites.findViewById(R.id.select_commit_tv).performClick();
        // Committing opens the orders screen, where the chosen seat label then appears.
        Activity orders = next(sites);
        assertEquals("选座成功", ShadowToast.getTextOfLatestToast());
        Jobs.waitFor(() -> find(orders, seat) != null);
    }

    @Test
    public void couponCoveringThePriceCompletesWithoutThePaymentApp() throws Exception {
        giveCoupon(1000, "千元课程券");
        Activity pay = payScreen(buyNow(Jobs.startApp("parent", "123456"), MATH, "李小明"));
        // The price turns to 0.00 once this coupon is chosen. Paying then shows the success popup
        // without any payment answer set.
        chooseCoupon(pay, "千元课程券");
        Jobs.waitFor(() -> "￥0.00".equals(text(pay, R.id.order_price)));
        tap(pay, "立即支付");
        assertEquals("支付成功", popupMessage());
    }

    @Test
    public void cartGroupsBySchoolTotalsTheSelectionAndMakesOrders() {
        HomeActivity home = Jobs.startApp("parent", "123456");
        // addToCart commits the first child without tapping a row.
        addToCart(home, ART);
        Activity cart = profileItem(home, R.id.profile_shopping_ll);
        Jobs.waitFor(() -> find(cart, ART) != null);
        assertNotNull(find(cart, "启航南坪校区"));
        // Nothing is selected yet, so the total reads 0.00 with no currency sign; once lines are
        // selected the total carries ¥.
        assertEquals("0.00", text(cart, R.id.cart_total_price));
        cart.findViewById(R.id.cart_check_all_btn).performClick();
        // Sums every shown actual_price_tv, so it equals the check-all total only if every cart
        // line is on screen.
        double all = sumOfPrices(cart);
        assertEquals(String.format("¥%.2f", all), text(cart, R.id.cart_total_price));
        tapBeside(cart, ART, R.id.child_select_ll);
        // Unticking ART takes its 1500 off; for example, lines of 1500 and 1600 give ¥3100.00,
        // then ¥1600.00.
        assertEquals(String.format("¥%.2f", all - 1500), text(cart, R.id.cart_total_price));

        // A second check-all clears the selection, leaving 0.00; ART alone is then ticked and paid
        // for.
        cart.findViewById(R.id.cart_check_all_btn).performClick();
        assertEquals("¥0.00", text(cart, R.id.cart_total_price));
        tapBeside(cart, ART, R.id.child_select_ll);
        cart.findViewById(R.id.cart_pay_btn).performClick();
        confirm();
        Activity orders = next(cart);
        // The cart opens the orders screen with orderstate 2 as an int extra; -1 is only the
        // fallback for a missing extra.
        assertEquals(2, orders.getIntent().getIntExtra("orderstate", -1));
        Jobs.waitFor(() -> find(orders, ART) != null);
        assertEquals("待付款", text(orders, R.id.order_state));
    }

    @Test
    public void cartLineChildCanBeChangedAndTheLineDeleted() {
        HomeActivity home = Jobs.startApp("parent", "123456");
        addToCart(home, PHYSICS);
        Activity cart = profileItem(home, R.id.profile_shopping_ll);
        Jobs.waitFor(() -> find(cart, PHYSICS) != null);
        // the line's prices are those of the ten hours an order of it charges
        assertEquals("¥1500.00", ((TextView) row(find(cart, PHYSICS), R.id.actual_price_tv).findViewById(R.id.actual_price_tv)).getText().toString());
        assertEquals("¥1600.00", ((TextView) row(find(cart, PHYSICS), R.id.price_tv).findViewById(R.id.price_tv)).getText().toString());
        cart.findViewById(R.id.cart_edit_btn).performClick();
        // Lets the edit-mode click's layout changes run before the line is looked up again below.
        Jobs.waitFor(() -> true);
        // Jobs.found re-reads the row after rebinding, so the student line belongs to the row that
        // is currently shown.
        assertEquals("就读学生: 李小明", ((TextView) row(Jobs.found(() -> find(cart, PHYSICS)), R.id.ed_name_tv).findViewById(R.id.ed_name_tv)).getText().toString());
        tapBeside(cart, PHYSICS, R.id.ed_layout);
        Activity change = next(cart);
        Jobs.waitFor(() -> find(change, "李小红") != null);
        clickRow(change, "李小红");
        change.findViewById(R.id.select_commit_tv).performClick();
        // The student screen finishes after 选择成功, and the cart is reopened to see the server's new
        // value.
        Jobs.waitFor(change::isFinishing);
        assertEquals("选择成功", ShadowToast.getTextOfLatestToast());

        Activity cart2 = profileItem(home, R.id.profile_shopping_ll);
        Jobs.waitFor(() -> find(cart2, PHYSICS) != null);
        assertEquals("李小红", ((TextView) row(Jobs.found(() -> find(cart2, PHYSICS)), R.id.studentName_tv).findViewById(R.id.studentName_tv)).getText().toString());
        // Ticks the line, switches to edit mode, and cart_check_num then deletes the ticked lines.
        tapBeside(cart2, PHYSICS, R.id.child_select_ll);
        cart2.findViewById(R.id.cart_edit_btn).performClick();
        cart2.findViewById(R.id.cart_check_num).performClick();
        Jobs.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // The line leaves the list only after the server has answered the delete.
        Jobs.waitFor(() -> find(cart2, PHYSICS) == null);
    }

    @Test
    public void ordersTabsListOrdersByStatusAndAnUnpaidOneCanBeCancelled() {
        HomeActivity home = Jobs.startApp("parent", "123456");
        buyNow(home, PIANO, "李小明");
        Activity first = profileItem(home, R.id.profile_order_ll);
        // The first tab lists all orders, so it must show both the new unpaid one and a paid one.
        Jobs.waitFor(() -> find(first, PIANO) != null && find(first, "已支付") != null);
        assertEquals("待付款", text(first, R.id.order_state));
        // the unpaid order's buttons close it, above the next order's header
        assertTrue(top(find(first, "取消订单")) < top(find(first, "已支付")));
        // turned (made anew), the screen loads and lists the orders again
        Activity orders = Jobs.recreate(first);
        Jobs.waitFor(() -> find(orders, PIANO) != null && find(orders, "已支付") != null);

        // Each tab click switches the visible page; only then reads the states of that page, via
        // root.
        orders.findViewById(R.id.paid_tab).performClick();
        Jobs.waitFor(() -> only(orders, "已支付"));
        orders.findViewById(R.id.to_be_pay_tab).performClick();
        Jobs.waitFor(() -> only(orders, "待付款"));
        assertEquals(PIANO, text(orders, R.id.courceName_tv));
        tap(orders, "取消订单");
        // The cancel prompt here is a custom dialog, so its own bt_ok is clicked instead of going
        // through confirm.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
        Jobs.waitFor(() -> "成功取消订单".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void classCardShowsTheStudentClassAndSeat() {
        HomeActivity home = Jobs.startApp("parent", "123456");
        Activity paid = profileItem(home, R.id.profile_over_payment_ll);
        Jobs.waitFor(() -> only(paid, "已支付"));
        // The list is searched within the visible tab page, so the lookup cannot find a
        // neighbouring page's list.
        ListView list = (ListView) root(paid).findViewById(R.id.order_list);
        // Jumps to the last row, which holds the order with seat 2-1; without the jump that row
        // may not be laid out.
        list.setSelection(list.getCount() - 1);
        Jobs.waitFor(() -> find(paid, "2-1") != null);
        // the line's prices are those of its 40 hours
        assertEquals("¥4000.00", ((TextView) row(find(paid, "2-1"), R.id.actual_price_tv).findViewById(R.id.actual_price_tv)).getText().toString());
        tapBeside(paid, "2-1", R.id.class_card_tv);
        Activity card = next(paid);
        assertTrue(card instanceof SiteCardActivity);
        Jobs.waitFor(() -> text(card, R.id.username).length() > 0);
        assertEquals("李小明", text(card, R.id.username));
        assertEquals("男", text(card, R.id.gender));
        assertEquals(MATH, text(card, R.id.clazz_name));
        assertEquals("秋季班", text(card, R.id.season));
        // The desk number is compared with the trailing space it is shown with.
        assertEquals("2-1 ", text(card, R.id.desk_num));
        // The label is the first child of course_time's parent, checked so the date is the start
        // date.
        assertEquals("开课日期", ((TextView) ((ViewGroup) card.findViewById(R.id.course_time).getParent()).getChildAt(0)).getText().toString());
        // The date is checked only by its form, four digits, then two, then two, since its value
        // is not fixed.
        assertTrue(text(card, R.id.course_time).matches("\\d{4}-\\d\\d-\\d\\d"));
        // 40 hours at 120 (原价), sold at 100 (特价优惠), a 20 coupon: 3980 paid
        assertEquals("4800.00", text(card, R.id.price));
        // The special discount is 4800 - 4000 = 800, and deduction adds the coupon: 800 + 20 =
        // 820.
        assertEquals("800.00", text(card, R.id.special_discount));
        assertEquals("20.00", text(card, R.id.coupon));
        assertEquals("820.00", text(card, R.id.deduction));
        // This matches 3980 / 4800 × 10 = 8.29, shown to two places.
        assertEquals("8.29", text(card, R.id.discount));
        assertEquals("3980.00", text(card, R.id.actual_price));
    }

    @Test
    public void couponsListShowsTheUsersCoupons() {
        Activity coupons = profileItem(Jobs.startApp("parent", "123456"), R.id.profile_prefer_ll);
        // The name and value are separated by a tab character.
        Jobs.waitFor(() -> find(coupons, "新人立减券\t(价值￥50)") != null);
        assertNotNull(find(coupons, "满千减百券\t(价值￥100)"));
    }

    @Test
    public void orderPreviewRecordsAPaymentAtSchoolForTheChosenHours() {
        Activity order = buyNow(Jobs.startApp("parent", "123456"), MATH, "李小明");
        // The preview gets the order screen's orderId as the same String extra.
        Intent intent = new Intent(order, OrderPreviewActivity.class).putExtra("orderId", order.getIntent().getStringExtra("orderId"));
        Activity preview = Robolectric.buildActivity(OrderPreviewActivity.class, intent).setup().get();
        Jobs.waitFor(() -> text(preview, R.id.course_name).length() > 0);
        assertEquals(MATH, text(preview, R.id.course_name));
        assertEquals(text(order, R.id.tv_7), text(preview, R.id.order_sn));
        // The course_hours_two option is chosen, and the amount then shows ￥4000.00.
        preview.findViewById(R.id.course_hours_two).performClick();
        assertEquals("￥4000.00", text(preview, R.id.pay_amount));
        preview.findViewById(R.id.school_pay).performClick();
        tap(preview, "提交订单");
        Jobs.waitFor(preview::isFinishing);
        assertEquals(preview.getString(R.string.school_pay_create_success), ShadowToast.getTextOfLatestToast());

        // Reopening the order screen shows the amount chosen in the preview, while the state stays
        // 待支付.
        Activity again = Jobs.open(order.getIntent());
        Jobs.waitFor(() -> "4000.00".equals(text(again, R.id.tv_6)));
        assertEquals("待支付", text(again, R.id.order_type));
    }

    @Test
    public void aStudentCanBeChosenOrAddedForAnOrder() {
        Activity order = buyNow(Jobs.startApp("parent", "123456"), CHINESE, "李小明");
        // The order screen carries the id as a String; here it is parsed and passed to the student
        // screen as a long.
        long orderId = Long.parseLong(order.getIntent().getStringExtra("orderId"));
        Intent intent = new Intent(order, OrderStudentSelectActivity.class).putExtra("orderId", orderId);
        Activity select = Robolectric.buildActivity(OrderStudentSelectActivity.class, intent).setup().get();
        Jobs.waitFor(() -> find(select, "李小红") != null);
        clickRow(select, "李小红");
        confirm();
        // Picking a row asks for confirmation; after confirming, the screen finishes and the
        // reopened order shows the new child.
        Jobs.waitFor(select::isFinishing);
        Activity again = Jobs.open(order.getIntent());
        Jobs.waitFor(() -> find(again, "李小红") != null);

        // A fresh instance with the same intent, built after the first one finished.
        Activity select2 = Robolectric.buildActivity(OrderStudentSelectActivity.class, intent).setup().get();
        Activity form = tapAndNext(select2, "添加");
        ((TextView) form.findViewById(R.id.username)).setText("王小雨");
        form.findViewById(R.id.girl).performClick();
        form.findViewById(R.id.birthday).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 4 means May.
        date.updateDate(2016, 4, 20);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        form.findViewById(R.id.grade).performClick();
        // The grade list is a new dialog; waiting until it replaces the date picker keeps the date
        // dialog from being clicked.
        Jobs.waitFor(() -> ShadowDialog.getLatestDialog() != date);
        // Index 2 is the third item, which the next line expects to read 三年级.
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
        assertEquals("三年级", text(form, R.id.grade));
        form.findViewById(R.id.school).performClick();
        Activity schools = next(form);
        Jobs.waitFor(() -> find(schools, "重庆巴蜀小学") != null);
        clickRow(schools, "重庆巴蜀小学");
        // Results are not passed between activities built separately. So the school screen's
        // result intent is handed to the form by hand, along with the request that the form
        // started it with.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(schools).getResultIntent());
        assertEquals("重庆巴蜀小学", text(form, R.id.school));
        tap(form, "保存");
        Jobs.waitFor(form::isFinishing);
        // Saving also finishes the student screen, so the new student goes straight onto the
        // order.
        assertTrue(select2.isFinishing());
        Activity third = Jobs.open(order.getIntent());
        Jobs.waitFor(() -> find(third, "王小雨") != null);

        // paid, her class card shows her as a girl
        Activity paid = paid(payScreen(third));
        // Paying for the reopened order leads to a screen that lists her, and her class card is
        // opened from there.
        Jobs.waitFor(() -> find(paid, "王小雨") != null);
        tapBeside(paid, "王小雨", R.id.class_card_tv);
        Activity card = next(paid);
        Jobs.waitFor(() -> text(card, R.id.username).length() > 0);
        assertEquals("女", text(card, R.id.gender));
    }

    // ---- paths through the app ----

    /** 课程 tab → the course's row in the list → its detail page. */
    private static Activity openCourse(HomeActivity home, String name) {
        // The grades the user follows (the course tab reads them from this setting).
        PreferenceManager.getDefaultSharedPreferences(home).edit().putString("GradeIds", "[3]").commit();
        // Opens the course tab, which lists courses for the grades saved just above.
        home.findViewById(R.id.home_two_ll).performClick();
        Jobs.waitFor(() -> find(home, name) != null);
        View row = find(home, name);
        while (row.getId() != R.id.detail_item) row = (View) row.getParent();
        // The click listener sits on the detail_item row, so the loop climbs from the name's text
        // up to it.
        row.performClick();
        Activity detail = next(home);
        // The bottom bar with the buy buttons becomes visible once the detail has loaded.
        Jobs.waitFor(() -> detail.findViewById(R.id.bottom).getVisibility() == View.VISIBLE);
        return detail;
    }

    /** Course detail → 立即购买 → the child → 选择: the new order's detail page, loaded. */
    private static Activity buyNow(HomeActivity home, String course, String child) {
        Activity chose = tapAndNext(openCourse(home, course), "立即购买");
        Jobs.waitFor(() -> find(chose, child) != null);
        // The child is chosen by its list row, then confirmed with select_commit_tv.
        clickRow(chose, child);
        chose.findViewById(R.id.select_commit_tv).performClick();
        Activity order = next(chose);
        // tv_7 holds the order number, the same value the preview's order_sn shows; it is
        // non-empty once the order has loaded.
        Jobs.waitFor(() -> text(order, R.id.tv_7).length() > 0);
        return order;
    }

    /** Course detail → 加入购物车 → 选择 (the first child). */
    private static void addToCart(HomeActivity home, String course) {
        Activity chose = tapAndNext(openCourse(home, course), "加入购物车");
        Jobs.waitFor(() -> find(chose, "李小明") != null);
        chose.findViewById(R.id.select_commit_tv).performClick();
        Jobs.waitFor(chose::isFinishing);
        // Checked right after finishing, while this toast is still the latest one.
        assertEquals("学生选择成功", ShadowToast.getTextOfLatestToast());
    }

    /** Order detail → 支付 → 确认: the pay screen with its coupons loaded. */
    private static Activity payScreen(Activity order) {
        order.findViewById(R.id.pay_tv).performClick();
        // Pay asks for confirmation, and the pay screen opens once it is confirmed.
        confirm();
        Activity pay = next(order);
        assertTrue(pay instanceof PayActivity);
        // A non-null adapter on the coupons spinner means the coupon list has arrived.
        Jobs.waitFor(() -> ((Spinner) pay.findViewById(R.id.coupons)).getAdapter() != null);
        return pay;
    }

    /** 我的 tab → one of its rows. */
    private static Activity profileItem(HomeActivity home, int id) {
        home.findViewById(R.id.home_four_ll).performClick();
        // The row must be both present and shown before the tab switch counts as done.
        Jobs.waitFor(() -> home.findViewById(id) != null && home.findViewById(id).isShown());
        home.findViewById(id).performClick();
        return next(home);
    }

    /** No seeded coupon covers a whole price: the stand-in's test hook gives the parent one. */
    private static void giveCoupon(int value, String name) throws Exception {
        // The name is URL-encoded because it is Chinese text. The stream is opened only to send
        // the request and is closed at once. The coupon always goes to user parent.
        new URL("http://" + AppTestRunner.serverIp() + "/__test/add_coupon?user=parent&value=" + value + "&name="
                + URLEncoder.encode(name, "UTF-8")).openStream().close();
    }

    private static void chooseCoupon(Activity pay, String name) {
        Spinner spinner = (Spinner) pay.findViewById(R.id.coupons);
        for (int i = 0; i < spinner.getCount(); i++)
            if (spinner.getItemAtPosition(i).toString().startsWith(name)) spinner.setSelection(i);
    }

    // ---- looking at and tapping the screen ----

    /** The activity the app starts next (after its background calls answer), opened. */
    private static Activity next(Activity from) {
        // peek does not consume, so the intent stays queued for nextStarted.
        Jobs.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null
                || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = Jobs.nextStarted(from);
        // Every activity except the orders screen is built the usual way by Jobs.open.
        if (!OrdersActivity.class.getName().equals(intent.getComponent().getClassName())) return Jobs.open(intent);
        // Laid out (its tab pages created) before onResume asks for the orders: the stand-in may answer
        // within the same looper turn, where a phone takes at least a frame.
        return Robolectric.buildActivity(OrdersActivity.class, intent).create().start().postCreate(null).visible().resume().postResume().get();
    }

    private static Activity tapAndNext(Activity a, String label) {
        // tap settles the looper after clicking, so a start the click caused is already queued.
        tap(a, label);
        return next(a);
    }

    private static void tap(Activity a, String label) {
        Jobs.found(() -> find(a, label)).performClick();
        Jobs.waitFor(() -> true);
    }

    /** Taps the view with this id in the row (or block) that shows the label. */
    private static void tapBeside(Activity a, String label, int id) {
        // Finds the label, climbs to the nearest block holding the id, and clicks that id within
        // the block.
        row(Jobs.found(() -> find(a, label)), id).findViewById(id).performClick();
        Jobs.waitFor(() -> true);
    }

    /** Pays on the pay screen with the payment stand-in answering paid; the screen it then opens. */
    private static Activity paid(Activity pay) {
        // This result string is the paid answer. It stays set until resetPaymentApp clears it
        // after the test.
        PayTask.setTestResult("resultStatus={9000};result={};memo={}");
        tap(pay, "立即支付");
        assertEquals("支付成功", popupMessage());
        // Three seconds of looper time let the pay screen's delayed steps come due before its
        // dialog is confirmed.
        Jobs.pass(3000);
        confirm();
        return next(pay);
    }

    /** The message of the status popup the pay screen shows. */
    private static String popupMessage() {
        Jobs.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return ((TextView) popup.getContentView().findViewById(R.id.message)).getText().toString();
    }

    /** Confirms the dialog shown last. */
    private static void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        // The dialog may come from either the support library or the framework; each has its own
        // getButton.
        if (d instanceof android.support.v7.app.AlertDialog)
            ((android.support.v7.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        else ((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the click posted, such as a request or a start, before the caller goes on.
        Jobs.waitFor(() -> true);
    }

    /** Taps the list row that shows the text. */
    private static void clickRow(Activity a, String label) {
        View v = Jobs.found(() -> find(a, label));
        while (!(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        AdapterView<?> list = (AdapterView<?>) v.getParent();
        int pos = list.getPositionForView(v);
        // Fires the list's item-click listener with the row's adapter position and id, as a real
        // tap would.
        list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
        Jobs.waitFor(() -> true);
    }

    private static void clickCell(AdapterView<?> grid, String label) {
        // Only cells that currently exist as children are searched; a seat scrolled out of view is
        // reported as missing.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            if (label.equals(((TextView) cell.findViewById(R.id.sit_tv)).getText().toString())) {
                grid.performItemClick(cell, grid.getPositionForView(cell), i);
                return;
            }
        }
        throw new AssertionError("no seat " + label);
    }

    /** Taps the first seat shown as free; its label. */
    private static String clickFreeCell(AdapterView<?> grid) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView seat = grid.getChildAt(i).findViewById(R.id.sit_tv);
            // Cells without a Sites tag are skipped; status 1 is the value this helper takes as
            // free.
            if (seat.getTag() instanceof Sites && ((Sites) seat.getTag()).getStatus() == 1) {
                clickCell(grid, seat.getText().toString());
                return seat.getText().toString();
            }
        }
        throw new AssertionError("no free seat");
    }

    /** The nearest enclosing view that holds the given id. */
    private static View row(View v, int id) {
        while (v.findViewById(id) == null) v = (View) v.getParent();
        // Returns the enclosing view itself, not the found child, so the caller can look up other
        // ids in the same row.
        return v;
    }

    private static double sumOfPrices(Activity cart) {
        double sum = 0;
        for (View v : all(cart.getWindow().getDecorView(), R.id.actual_price_tv, new ArrayList<>()))
            sum += Double.parseDouble(((TextView) v).getText().toString().replace("¥", ""));
        return sum;
    }

    /** The tab shown lists orders, all with this status. */
    private static boolean only(Activity orders, String status) {
        List<String> l = statuses(orders);
        // An empty list fails, so a tab still loading does not count as holding only this status.
        return !l.isEmpty() && l.stream().allMatch(status::equals);
    }

    private static List<String> statuses(Activity orders) {
        List<String> l = new ArrayList<>();
        // Collects the states only from the visible tab page, in layout order.
        for (View v : all(root(orders), R.id.order_state, new ArrayList<>())) l.add(((TextView) v).getText().toString());
        return l;
    }

    private static List<View> all(View root, int id, List<View> into) {
        // Hidden views are skipped, so rows of other pages and collapsed parts do not count.
        if (root.getId() == id && root.isShown()) into.add(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) all(((ViewGroup) root).getChildAt(i), id, into);
        return into;
    }

    private static int top(View v) {
        int[] xy = new int[2];
        v.getLocationOnScreen(xy);
        // Index 1 is the y coordinate on screen, so a smaller value means higher up.
        return xy[1];
    }

    private static String text(Activity a, int id) {
        // For the orders screen this reads the view within the visible tab; a missing id fails
        // with a NullPointerException.
        return ((TextView) root(a).findViewById(id)).getText().toString();
    }

    private static View find(Activity a, String label) {
        return find(root(a), label);
    }

    /** What is on screen: for the orders screen, the tab shown (the pager keeps its neighbours). */
    private static View root(Activity a) {
        if (a instanceof OrdersActivity)
            for (android.support.v4.app.Fragment f : ((OrdersActivity) a).getSupportFragmentManager().getFragments())
                if (f.getUserVisibleHint() && f.getView() != null) return f.getView();
        return a.getWindow().getDecorView();
    }

    /** The first shown view whose text is the label. */
    private static View find(View root, String label) {
        // Requires exact equality, unlike the contains match in LiveJobsTest; the search is
        // depth-first and the first shown match wins.
        if (root instanceof TextView && label.equals(((TextView) root).getText().toString()) && root.isShown()) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), label);
                if (v != null) return v;
            }
        return null;
    }
}
