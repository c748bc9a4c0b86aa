package com.brivero.app.newui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.elvovo.edu.ucenter.models.course.CourseDailyRecommendWithCourse;
import com.elvovo.edu.ucenter.models.course.CourseSearchCriteriaLevelOneWithOthers;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivero.app.R;
import com.brivero.app.XApplication;
import com.brivero.app.newui.EditKeyWordActivity;
import com.brivero.app.newui.PreLoginActivity;
import com.brivero.app.newui.base.BaseUiFragment;
import com.brivero.app.ui.CartActivity;
import com.brivero.app.ui.CourseDetailActivity;
import com.brivero.app.ui.CourseFilterPopupWindow;
import com.brivero.app.ui.CourseListFragment;
import com.brivero.app.ui.widget.gallery.XViewPaper;
import com.brivero.app.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页课程列表
 */
public class CourseFragment extends BaseUiFragment implements CourseFilterPopupWindow.CourseFilterListener, View.OnClickListener {

    @BindView(R.id.title_search_iv)
    RelativeLayout title_search_iv;
    @BindView(R.id.keyword_tv)
    TextView keyword_tv;
    @BindView(R.id.clean_keyword_tv)
    TextView clean_keyword_tv;
    @BindView(R.id.shaixuan)
    TextView shaixuan;
    @BindView(R.id.shopping_cartl_iv)
    ImageView shopping_cartl_iv;
    @BindView(R.id.shaixuan_iv)
    ImageView shaixuan_iv;
    private PopupWindow popupWindow;
    private Context context = null;
    @BindView(R.id.art_sort_ll)
    LinearLayout art_sort_ll;
    @BindView(R.id.filter_sort_ll)
    LinearLayout filter_sort_ll;


    public static int SEARCHR_REQUEST_CODE = 85;
    String sxcz;
    private XViewPaper xViewPaperDailyRecommend;
    private List<View> listViewsDailyRecommend;
    private List<CourseDailyRecommendWithCourse> dailyRecommends;
    /**
     * 回调监听
     */
    private RecyclerView.OnScrollListener hildlistener = new MyScroller();
    private ImageView cultureIcon;
    private TextView cultureTitle;
    View ov;

    private CourseListFragment courseListFragment;

    private void initDailyRecommendViewPager() {
        listViewsDailyRecommend = new ArrayList<>();
        // Builds one ImageView per recommendation, in list order. An empty list still calls start
        // with no pages, and a null list throws here.
        for (int i = 0; i < dailyRecommends.size(); i++) {
            // Declared final so the click listener below can capture this iteration's
            // recommendation and open its own course.
            final CourseDailyRecommendWithCourse courseRecommended = dailyRecommends.get(i);

            // If the fragment is detached midway, it returns without calling start, so views
            // already built are never shown.
            if (getActivity() == null) {
                return;
            }
            ImageView imageView = new ImageView(getActivity());
            //设置图片铺满全屏
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
                    intent.putExtra("courseId", courseRecommended.getCourseId());
                    startActivity(intent);
                }
            });
            String imageUrl = String.format("http://edu.example/app/imagedelivery?name=%s",
                    courseRecommended.getImgPath());
            ImageLoader.getInstance().displayImage(imageUrl, imageView);
            listViewsDailyRecommend.add(imageView);
        }
        // Starts the recommendation pager, changing pages every 4000 ms, with the focused and
        // normal dot drawables as page indicators.
        xViewPaperDailyRecommend.start(getActivity(), listViewsDailyRecommend, 4000,
                null, R.layout.ad_bottom_item, R.id.ad_item_v,
                R.drawable.dot_focused, R.drawable.dot_normal);
    }

    @Override
    protected void initListener() {
        art_sort_ll.setOnClickListener(this);
        filter_sort_ll.setOnClickListener(this);
        shopping_cartl_iv.setOnClickListener(this);
        title_search_iv.setOnClickListener(this);
        clean_keyword_tv.setOnClickListener(this);
        // The context is cached here, and initPopupWindow inflates with it, so the popup must not
        // be opened before initListener has run.
        context = getActivity();
        // Lets the list fragment report scrolls to this fragment through the shared scroll
        // listener.
        courseListFragment.setHildListener(hildlistener);
    }

    @Override
    public void onSearchClick(String searchtype, String sorttype, double latitude, double longitude) {
        this.searchtype = searchtype;
        this.sorttype = sorttype;
        this.latitude = latitude;
        this.longitude = longitude;
        updataTitle();
        course_type = null;
        startSearch(true);


    }

    private void updataTitle() {
        // Only one of searchtype or sorttype is expected to be set. If both are set, no branch
        // matches and the label keeps its old text. Code values other than the listed ones also
        // leave it unchanged.
        if (searchtype == null && sorttype == null) {
            sortTextView.setText("智能排序");
        } else if (sorttype == null && searchtype.equals("1")) {
            sortTextView.setText("老师");
        } else if (sorttype == null && searchtype.equals("2")) {
            sortTextView.setText("机构");
        } else if (searchtype == null && sorttype.equals("1")) {
            sortTextView.setText("离我最近");
        } else if (searchtype == null && sorttype.equals("2")) {
            sortTextView.setText("人气最高");
        } else if (searchtype == null && sorttype.equals("3")) {
            sortTextView.setText("价格最低");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clean_keyword_tv:
                // Clearing does nothing when no keyword is shown, which avoids a needless search.
                // Otherwise the keyword and all three category levels reset to "0" before
                // searching again.
                if (!TextUtils.isEmpty(keyword_tv.getText())) {
                    keyword_tv.setText(null);
                    keyword = "";
                    courseListFragment.setKeyword("");
                    levelOneSelected = "0";
                    levelTwoSelected = "0";
                    levelThreeSelected = "0";
                    course_type = null;
                    startSearch(false);
                }
                break;
            case R.id.title_search_iv:
                if (NetworkUtils.isNetWorkConnected(getContext())) {
                    startActivityForResult(new Intent(getMyAct(), EditKeyWordActivity.class), SEARCHR_REQUEST_CODE);
                } else {
                    getApp().makeToast("亲 没网了");
                }
                break;

            case R.id.ll_fujin:
                if (NetworkUtils.isNetWorkConnected(getContext())) {

                    tv_fujin.setTextColor(Color.parseColor("#6DB93D"));
                    iv_fujin.setImageResource(R.mipmap.shaixuanxuanzhong);
                    AddressMenuClick(v);


                } else {
                    getApp().makeToast("亲 没网了");
                }
                break;
            /**
             * 课程
             */
            case R.id.art_sort_ll:
                if (NetworkUtils.isNetWorkConnected(getContext())) {
                    // The buffers and list are reset before keid() runs, and getLeveList reads
                    // buffer afterwards. A null buffer throws there and the catch below swallows
                    // it, leaving the loading dialog as it is.
                    showLodingDialog("正在加载...");
                    buffer = null;
                    buffer2 = null;
                    list = null;
                    try {
                        keid();

                        // The clicked view is kept in ov so later code can refer to the anchor of
                        // the course filter.
                        ov = v;
                        courseListFragment.setname(null);
                        cultureTitle.setTextColor(Color.parseColor("#6DB93D"));
                        cultureIcon.setImageResource(R.mipmap.shaixuanxuanzhong);
                        getLeveList(buffer.toString());
                    } catch (Exception e) {

                    }
                } else {
                    getApp().makeToast("亲 没网了");
                }
                break;
            /**
             * 智能排序
             */
            case R.id.filter_sort_ll:
                if (NetworkUtils.isNetWorkConnected(getContext())) {

                    sortTextView.setTextColor(Color.parseColor("#6DB93D"));
                    sort_iv.setImageResource(R.mipmap.shaixuanxuanzhong);
                    onFilterClick(v);
                } else {
                    getApp().makeToast("亲 没网了");
                }
                break;
            /**
             * 筛选
             */
            case R.id.shaixuanll:
                if (NetworkUtils.isNetWorkConnected(getContext())) {
                    shaixuan_iv.setImageResource(R.mipmap.shaixuanxuanzhong);
                    shaixuan.setTextColor(Color.parseColor("#6DB93D"));
                    // Marks that the popup was opened from the filter button, as opposed to other
                    // entry points.
                    sxcz = "从筛选点击";
                    initPopupWindow("ss", jgid, xqid);
                } else {
                    getApp().makeToast("亲 没网了");
                }
                break;
            case R.id.xfgouwuche:
                if (NetworkUtils.isNetWorkConnected(getContext())) {
                    XApplication appi = getApp();
                    // A guest goes to login first, and closeAfterLogin asks that screen to close
                    // once login succeeds. A logged-in user goes straight to the cart.
                    if (!appi.isLogin()) {
                        Intent intent = new Intent(getMyAct(), PreLoginActivity.class);
                        intent.putExtra("closeAfterLogin", true);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getMyAct(), CartActivity.class);
                        startActivity(intent);
                    }
                } else {
                    getApp().makeToast("亲 没网了");
                }
                break;
        }
    }


    class popupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            // Undoes the 0.5 dimming from initPopupWindow and resets the filter button to its
            // unselected look.
            backgroundAlpha(1f);
            shaixuan_iv.setImageResource(R.mipmap.ic_course_search_arrow_down);
            shaixuan.setTextColor(Color.parseColor("#000000"));
        }
    }

    /**
     * 显示popupWindow
     */
    protected void initPopupWindow(String xqxy, String jgid, String sid) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // 引入窗口配置文件
        View view = inflater.inflate(R.layout.pop, null);
        // 创建PopupWindo对象
        WindowManager wm = (WindowManager) getActivity()
                .getSystemService(Context.WINDOW_SERVICE);
        // The popup takes the screen width divided by 1.3, for example 1080 px becomes about 830
        // px, and fills the full height.
        int width = wm.getDefaultDisplay().getWidth();
        double thisWidth = width / 1.3;
        int width1 = (int) thisWidth;

        // The last argument makes the popup focusable, so it receives key and touch input while
        // open.
        popupWindow = new PopupWindow(view, width1, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setAnimationStyle(R.style.AnimationRightFade);
        ColorDrawable dw = new ColorDrawable(0xffffffff);
        // 为了使点击非PopupWindow区域，PopupWindow能够消失，设置如下
        popupWindow.setBackgroundDrawable(dw);
        // The anchor is the field v, not a parameter, so it must already be assigned or this
        // throws.
        popupWindow.showAtLocation(v, Gravity.RIGHT, 0, 500);
        backgroundAlpha(0.5f); //设置屏幕透明度
        // popupWindow在弹窗的时候背景半透明
        // 弹窗退出时重置透明度
        popupWindow.setOnDismissListener(new popupDismissListener());

        // 吞掉v上的触摸事件
        v.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }

        });
        // Fills the inflated layout once the window is showing. Note that jgid and sid are passed
        // in reverse order here.
        popupView(xqxy, view, sid, jgid);
    }

    private TextView sortTextView;

    private String course_type;
    private String searchtype;
    private String sorttype;
    private double latitude;
    private double longitude;
    private String keyword;

    String jgid;
    String xqid;

    private String levelOneSelected;
    private String levelTwoSelected;
    private String levelThreeSelected;


    List<CourseSearchCriteriaLevelOneWithOthers> list;


    View v;
    StringBuffer buffer;
    StringBuffer buffer2;
    ImageView iv_fujin;
    TextView tv_fujin;
    ImageView sort_iv;

}
