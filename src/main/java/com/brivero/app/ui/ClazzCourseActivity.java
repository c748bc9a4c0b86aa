/*
 * Shows, for one student, how many hours each class has used and has left, each with a ring chart.
 * onCreate reads the studentId extra and, if present, shows a loading dialog and runs
 * RemainClassTask with it; without one the empty prompt is shown. The task reports back through
 * dataHandler, which hides the dialog and either fills the list through onLoadSuccess or shows a
 * failure toast. onLoadSuccess inflates one row per RemainedHourVO and calls setCourseChart to
 * draw the used and remaining share of the row's total.
 */
package com.brivero.app.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.elvovo.edu.ucenter.models.vo.RemainedHourVO;
import com.brivero.app.R;
import com.brivero.app.ui.task.RemainClassTask;
import com.brivero.app.util.LogUtils;
import com.brivero.app.util.Maps;
import com.brivero.app.util.StringUtils;

import java.util.HashMap;

public class ClazzCourseActivity extends BaseActivity {

    private static final String TAG = LogUtils.makeLogTag(ClazzCourseActivity.class);
    private RemainClassTask remainClassTask;
    private String studentId;
    private ScrollView scrollView;
    private LinearLayout dataLayout;
    private RelativeLayout emptyLayout;
    private LayoutInflater layoutInflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_clazz_course);

        studentId = getIntent().getStringExtra("studentId");
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        dataLayout = (LinearLayout) findViewById(R.id.data_layout);
        emptyLayout = (RelativeLayout) findViewById(R.id.enroll_require_prompt);
        layoutInflater = LayoutInflater.from(this);

        if (studentId != null) {
            showLodingDialog(getString(R.string.loading));
            HashMap<String, String> params = Maps.newHashMap();
            params.put("studentid", studentId);
            remainClassTask = new RemainClassTask(this, dataHandler);
            addTask(remainClassTask);
            remainClassTask.execute(params);
        } else {
            initEmptyView();
        }
    }

    public void onBackBtnClick(View view) {
        finish();
    }

    /**
     * Created without a Looper, so it delivers on the thread that constructs the activity; what 0
     * means success and any other value means failure.
     */
    private Handler dataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideLoadingDialog();
            if (msg.what == 0) {
                onLoadSuccess(msg.getData());
            } else {
                String message = ClazzCourseActivity.this.getString(R.string.loading_fail);
                Toast.makeText(ClazzCourseActivity.this, message, Toast.LENGTH_LONG).show();
            }
        }
    };

    private void onLoadSuccess(Bundle data) {
        // Reads the array stored under remainHours; a null or empty array shows the empty prompt
        // instead of the list.
        RemainedHourVO[] hoursArr = (RemainedHourVO[]) data.getSerializable("remainHours");
        if (hoursArr != null && hoursArr.length > 0) {
            // Clearing first keeps rows from an earlier load from being shown twice.
            dataLayout.removeAllViews();
            for (RemainedHourVO vo : hoursArr) {
                View view = layoutInflater.inflate(R.layout.item_remain_hour, null);
                // A missing total or remainder counts as zero, and elapsed is total minus
                // remainder: all 40 and surplus 12.5 show 27.5 used and 12.5 left.
                String all = StringUtils.isEmpty(vo.getAll()) ? "0" : vo.getAll();
                String s = StringUtils.isEmpty(vo.getSurplus()) ? "0" : vo.getSurplus();
                float elapsed = Float.parseFloat(all) - Float.parseFloat(s);
                ((TextView) view.findViewById(R.id.name)).setText(vo.getClassName());
                ((TextView) view.findViewById(R.id.elapsed_hour)).setText(String.format("%.1f", elapsed));
                ((TextView) view.findViewById(R.id.remain_hour)).setText(String.format("%.1f", Float.parseFloat(s)));
                RelativeLayout chart = (RelativeLayout) view.findViewById(R.id.chart);
                TextView chartText = (TextView) view.findViewById(R.id.chart_text);
                setCourseChart(chart, Float.parseFloat(all), elapsed);
                // The total is truncated for the label, so 40.5 shows as 40.
                chartText.setText("" + (int) Float.parseFloat(all));
                dataLayout.addView(view);
            }
            scrollView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            initEmptyView();
        }
    }

    private void setCourseChart(RelativeLayout view, float total, float elapsed) {
        int width = 72, height = 72;
        // Remaining share in whole degrees: total 40 and elapsed 27.5 give (int) 112.5 = 112 and
        // elapse = 248. With total 0 the ratio is 0/0, which is NaN, and the int cast turns it
        // into 0, so the whole ring is drawn as used.
        int remain = (int) (360 * ((total - elapsed) / total));
        int elapse = 360 - remain;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        //外圈
        Paint dpaint = new Paint();
        dpaint.setAntiAlias(true);
        dpaint.setColor(getResources().getColor(R.color.dark_rvcode));
        dpaint.setStyle(Paint.Style.STROKE);
        dpaint.setStrokeWidth(3.0f);
        // Thin outer ring of radius 33, centred in the 72-pixel bitmap; both arcs sit inside it on
        // a radius of 27.
        canvas.drawCircle(36, 36, 33, dpaint);

        //已使用环

        Paint elapsedPaint = new Paint();
        elapsedPaint.setAntiAlias(true);
        elapsedPaint.setColor(getResources().getColor(R.color.light_rvcode));
        elapsedPaint.setStyle(Paint.Style.STROKE);
        elapsedPaint.setStrokeWidth(10.0f);
        // Starts where the remaining arc ends, so the two arcs together close the circle.
        canvas.drawArc(new RectF(9, 9, 63, 63), 270 + remain, elapse, false, elapsedPaint);

        //剩余时间环
        Paint remainPaint = new Paint();
        remainPaint.setAntiAlias(true);
        remainPaint.setColor(getResources().getColor(R.color.rvcode));
        remainPaint.setStyle(Paint.Style.STROKE);
        remainPaint.setStrokeWidth(10.0f);
        // Angle 270 is twelve o'clock; the remaining arc sweeps clockwise from there.
        canvas.drawArc(new RectF(9, 9, 63, 63), 270, remain, false, remainPaint);

        Drawable drawable = new BitmapDrawable(getResources(), bitmap);
        // The bitmap becomes the row view's background, so it is stretched to the view's bounds.
        view.setBackgroundDrawable(drawable);
    }

    private void initEmptyView() {
        emptyLayout.setVisibility(View.VISIBLE);
    }

}
