/*
 * Shows a full-screen card with the details of one order item, using the orderItemId passed in the
 * intent. onCreate sends that id to SiteCardTask, and siteCardTaskHandler takes the OrderClassCard
 * from the reply and calls showData to fill the layout. On a failure code it only shows a toast
 * and the views stay unfilled.
 */
package com.brivero.app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.brivero.app.R;
import com.brivero.app.model.OrderClassCard;
import com.brivero.app.ui.task.SiteCardTask;
import com.brivero.app.util.DateUtil;
import com.brivero.app.util.Maps;
import com.brivero.app.util.PriceUtil;

import java.util.HashMap;

public class SiteCardActivity extends BaseActivity {

    private OrderClassCard occ;
    private Long orderItemId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before the content view is set, so this
        // comes before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site_card);

        // If the extra is missing, the id is 0 and the request still goes out with "0".
        orderItemId = getIntent().getLongExtra("orderItemId", 0L);

        showLodingDialog(getString(R.string.loading));

        HashMap<String, String> params = Maps.newHashMap();
        params.put("orderItemId", Long.toString(orderItemId));
        siteCardTask = new SiteCardTask(this, siteCardTaskHandler);
        addTask(siteCardTask);
        siteCardTask.execute(new HashMap[] { params });
    }

    private SiteCardTask siteCardTask;
    Handler siteCardTaskHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            hideLoadingDialog();
            // Code 0 means success; the result comes from the reply bundle under the key "occ".
            if (msg.what == 0) {
                occ = (OrderClassCard) msg.getData().getSerializable("occ");
                showData();
            } else {
                Toast.makeText(SiteCardActivity.this, getString(R.string.loading_fail),
                        Toast.LENGTH_SHORT).show();
            }
        };
    };

    private void showData() {
        // A null occ leaves every view with its layout default.
        if (occ != null) {
            setViewText(R.id.username, occ.getStudentName());
            // A gender code of "2" selects one fixed label; any other value selects the other.
            if (occ.getStudentGender().equals("2")) {
                setViewText(R.id.gender, "\u5973");
            } else {
                setViewText(R.id.gender, "\u7537");
            }
            // Concatenating with "" turns the profile id into text; the account comes from the
            // app, not from occ.
            setViewText(R.id.platform_account, "" + getMyApp().getUserProfileId());
            setViewText(R.id.platform_password, "");

            setViewText(R.id.clazz_name, occ.getClassName());
            setViewText(R.id.season, occ.getSemesterName());
            setViewText(R.id.course_time,
                    DateUtil.dateToStr(occ.getOpenClassTime(), "yyyy-MM-dd"));
            setViewText(R.id.course_start_time, occ.getGiveTime());
            setViewText(R.id.clazz_count, "" + occ.getSempriceNumber());

            // If the row or the column is missing, a fixed literal label is shown instead of a
            // seat number.
            if (occ.getSiterow() == null || occ.getSitecolumn() == null) {
                setViewText(R.id.desk_num, "\u672a\u9009\u5ea7");
            } else {
                // Column comes before row, and both are shifted from 0-based to 1-based; column 4
                // and row 0 print as "5-1 ", with a trailing space.
                setViewText(R.id.desk_num, String.format("%d-%d ", occ.getSitecolumn() + 1, occ.getSiterow() + 1));
            }
            // Each price field is formatted by PriceUtil.format before display.
            setViewText(R.id.discount, PriceUtil.format(occ.getItemsDiscount()));

            setViewText(R.id.deduction, PriceUtil.format(occ.getItemsReducePrice()));

            setViewText(R.id.special_discount, PriceUtil.format(occ.getItemsSpecialPrice()));

            setViewText(R.id.coupon, PriceUtil.format(occ.getItemsCouponsPrice()));

            setViewText(R.id.price, PriceUtil.format(occ.getCoursePrice()));
            setViewText(R.id.actual_price, PriceUtil.format(occ.getItemsPrice()));
            // Consultant and cashier are always shown blank.
            setViewText(R.id.consultant, "");
            setViewText(R.id.casher, "");
            setViewText(R.id.school, occ.getSchoolName());
        }
    }

    public void onXClick(View view) {
        finish();
    }

    /**
     * Each id passed in must refer to a TextView in activity_site_card, or the cast fails.
     */
    private void setViewText(int resId, String text) {
        TextView tv = (TextView) findViewById(resId);
        tv.setText(text);
    }
}
