/*
 * Shows a course's supervision items in a four-page ViewPager under four tab titles, each with an
 * underline view. initData reads courseId and starts SupervisionListTask. Its reply reaches
 * handler, which builds the pager adapter from the returned list and then selects the tab named by
 * the page extra. Tapping a title or letting the pager settle both reset all titles through
 * cleanTitle and then highlight the one for the current item, so only one tab is marked at a time.
 */
package com.brivero.app.newui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.elvovo.edu.ucenter.models.course.CourseSetUpItem;
import com.brivero.app.R;
import com.brivero.app.newui.adapter.MyVPAdapter;
import com.brivero.app.newui.base.BaseUiActivity;
import com.brivero.app.newui.task.SupervisionListTask;

import java.util.HashMap;
import java.util.List;

public class TeachSupervisionActivity extends BaseUiActivity implements View.OnClickListener,ViewPager.OnPageChangeListener {

    @BindView(R.id.title_1)
    TextView title_1;
    @BindView(R.id.bottom_1)
    TextView bottom_1;
    @BindView(R.id.title_2)
    TextView title_2;
    @BindView(R.id.bottom_2)
    TextView bottom_2;
    @BindView(R.id.title_3)
    TextView title_3;
    @BindView(R.id.bottom_3)
    TextView bottom_3;   @BindView(R.id.title_4)
    TextView title_4;
    @BindView(R.id.bottom_4)
    TextView bottom_4;
    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * Tab requested by the caller, numbered 1 to 4. The default 0, or any other value, selects no
     * tab.
     */
    int page;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teach_supervision);
        page=getIntent().getIntExtra("page",0);
    }

    @Override
    protected void initData() {
        courseId=getIntent().getStringExtra("courseId");
        HashMap<String, String> map = new HashMap<>();
        // Sent under the lower-case key courseid. The handler closes the loading dialog on both
        // success and error.
        map.put("courseid", courseId);
        SupervisionListTask supervisionListTask = new SupervisionListTask(TeachSupervisionActivity.this, handler);
        supervisionListTask.execute(map);
        showLodingDialog("正在加载");
    }
    private String courseId;
    @Override
    protected void onResume() {
        super.onResume();

    }

    public void onBackBtnClick(View view) {
        finish();
    }

    @Override
    protected void initListener() {
        title_1.setOnClickListener(this);
        title_2.setOnClickListener(this);
        title_3.setOnClickListener(this);
        title_4.setOnClickListener(this);
        vp.addOnPageChangeListener(this);
    }
    /**
     * Resets all four titles to the default colour and hides every underline, so callers only need
     * to mark one.
     */
    private void cleanTitle(){
        title_1.setTextColor(Color.parseColor("#666666"));
        bottom_1.setVisibility(View.INVISIBLE);
        title_2.setTextColor(Color.parseColor("#666666"));
        bottom_2.setVisibility(View.INVISIBLE);
        title_3.setTextColor(Color.parseColor("#666666"));
        bottom_3.setVisibility(View.INVISIBLE);
        title_4.setTextColor(Color.parseColor("#666666"));
        bottom_4.setVisibility(View.INVISIBLE);
    }
    /**
     * Tapping title_3, for example, marks it and moves vp to item 2. Pager items are numbered from
     * 0, while titles are numbered from 1.
     */
    @Override
    public void onClick(View v) {
        cleanTitle();
        switch (v.getId()) {
            case R.id.title_1:
                title_1.setTextColor(Color.parseColor("#159933"));
                bottom_1.setVisibility(View.VISIBLE);
                vp.setCurrentItem(0);
                break;
            case R.id.title_2:
                title_2.setTextColor(Color.parseColor("#159933"));
                bottom_2.setVisibility(View.VISIBLE);
                vp.setCurrentItem(1);
                break;
            case R.id.title_3:
                title_3.setTextColor(Color.parseColor("#159933"));
                bottom_3.setVisibility(View.VISIBLE);
                vp.setCurrentItem(2);
                break;
            case R.id.title_4:
                title_4.setTextColor(Color.parseColor("#159933"));
                bottom_4.setVisibility(View.VISIBLE);
                vp.setCurrentItem(3);
                break;
        }
    }
    private List<CourseSetUpItem> setups;
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Closed first so the dialog goes away whatever the reply is.
            hideLoadingDialog();
            super.handleMessage(msg);
            if(msg.what==0) {
                setups = (List<CourseSetUpItem>) msg.obj;
                // A null list leaves the pager without an adapter and no tab marked.
                if(setups!=null) {
                    myVPAdapter = new MyVPAdapter(getSupportFragmentManager());
                    myVPAdapter.setData(setups);
                    vp.setAdapter(myVPAdapter);

                    // Maps the 1-based page onto the titles. performClick runs onClick, so page 3
                    // marks title_3 and shows item 2. This comes after setAdapter because
                    // ViewPager ignores setCurrentItem without an adapter.
                    switch (page){
                        case PAGE_ONE:
                            title_1.performClick();
                            break;
                        case PAGE_TWO:
                            title_2.performClick();
                            break;
                        case PAGE_THR:
                            title_3.performClick();
                            break;
                        case PAGE_FOU:
                            title_4.performClick();
                            break;
                    }
                }

            }else{
                getMyApp().makeToast(msg.getData().getString("errMessage"));
            }
        }
    };
    private final int PAGE_ONE=1;
    private final int PAGE_TWO=2;
    private final int PAGE_THR=3;
    private final int PAGE_FOU=4;
    MyVPAdapter myVPAdapter;
    /**
     * Only the scroll-state callback updates the tabs; this method and onPageSelected do nothing.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 2 is ViewPager's settling state, entered after a swipe or a smooth setCurrentItem.
        // The title row is then redrawn from getCurrentItem, so settling on item 1 marks title_2.
        // Items beyond 3 leave every tab unmarked.
        if(state==2){
            cleanTitle();
            switch (vp.getCurrentItem()) {
                case 0:
                    title_1.setTextColor(Color.parseColor("#159933"));
                    bottom_1.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    title_2.setTextColor(Color.parseColor("#159933"));
                    bottom_2.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    title_3.setTextColor(Color.parseColor("#159933"));
                    bottom_3.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    title_4.setTextColor(Color.parseColor("#159933"));
                    bottom_4.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }
}
