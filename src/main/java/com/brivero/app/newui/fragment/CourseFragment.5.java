package com.brivero.app.newui.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.google.gson.Gson;
import com.brivero.app.R;
import com.brivero.app.network.AjaxCallBack;
import com.brivero.app.network.OkHttpClientManager;
import com.brivero.app.newui.EditKeyWordActivity;
import com.brivero.app.newui.adapter.FuJin2Adapter;
import com.brivero.app.newui.adapter.FuJinAdapter;
import com.brivero.app.newui.adapter.XiaoQu2Adapter;
import com.brivero.app.newui.adapter.XiaoQuAdapter;
import com.brivero.app.newui.base.BaseUiFragment;
import com.brivero.app.newui.bean.FuJin;
import com.brivero.app.newui.bean.FuJin2;
import com.brivero.app.newui.bean.TownEntity;
import com.brivero.app.newui.bean.XiaoQu;
import com.brivero.app.ui.CourseFilterPopupWindow;
import com.brivero.app.ui.CourseListFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseFragment extends BaseUiFragment implements CourseFilterPopupWindow.CourseFilterListener, View.OnClickListener {

    public static int SEARCHR_REQUEST_CODE = 0x55;

    private CourseFilterPopupWindow filterPopupWindow;

    @BindView(R.id.filter_sort_ll)
    LinearLayout filter_sort_ll;

    private RelativeLayout advLayoutDailyRecommend;
    int height;
    @BindView(R.id.keyword_tv)
    TextView keyword_tv;
    private String keyword;
    private String course_type;
    private TextView sortTextView;
    ImageView sort_iv;
    @BindView(R.id.shaixuan)
    TextView shaixuan;
    @BindView(R.id.shaixuan_iv)
    ImageView shaixuan_iv;



    private CourseListFragment courseListFragment;

    private int from = 0;

    private boolean hasrecommed_course=false;


    ImageView iv_fujin;
    View v;
    TextView tv_fujin;
    /**
     * 附近
     */
    public void AddressMenuClick(View view) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.item_fujin, null);
        final PopupWindow popupWindow2=new PopupWindow(contentView,
                WindowManager.LayoutParams.MATCH_PARENT, 708);
        popupWindow2.setOutsideTouchable(true);
        popupWindow2.setFocusable(true);

        //点击外部隐藏
        popupWindow2.setBackgroundDrawable(new BitmapDrawable());
        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_OUTSIDE){
                    popupWindow2.dismiss();
                    return true;
                }
                return false;
            }
        });
        // Whichever way the popup closes, the nearby label goes back to black and the arrow points
        // down again.
        popupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_fujin.setTextColor(Color.parseColor("#000000"));

                iv_fujin.setImageResource(R.mipmap.ic_course_search_arrow_down);
            }
        });
        // The popup is shown before any data arrives, so the three lists are empty until the first
        // request succeeds.
        popupWindow2.showAsDropDown(view,0,0);
        ListView lv1=(ListView)contentView.findViewById(R.id.fujin_lv1);
        ListView lv2=(ListView)contentView.findViewById(R.id.fujin_lv2);
        ListView lv3=(ListView)contentView.findViewById(R.id.fujin_lv3);
        OkHttpClientManager ok=new OkHttpClientManager();
        Map<String, String> map=new HashMap<>();
        // The request sends an empty parameter map. The first screen entry supplies both the
        // district list and the residential-area entry.
        ok.getAsyn(getActivity(), "http://edu.courses.example/edu/app/course/search_screen_list", map, new AjaxCallBack() {
            @Override
            public void onSucces(String response) throws Exception {
                final FuJin fuJin=new Gson().fromJson(response.toString(),FuJin.class);
                //动态添加显示标题
                View vgmenu= LayoutInflater.from(getActivity()).inflate(R.layout.item_course_filter_menu, null);
                // The header row is added before setAdapter, so list position 0 is the header and
                // district rows start at position 1.
                lv1.addHeaderView(vgmenu);
                final TextView name=(TextView)vgmenu.findViewById(R.id.name);
                final ImageView icon=(ImageView)vgmenu.findViewById(R.id.icon);
                final FuJinAdapter adapter=new FuJinAdapter(getActivity(),fuJin.getScreen().get(0).getSysAreas());
                lv1.setAdapter(adapter);
                lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Position 0 is the header row; any other position maps to district index
                        // position-1.
                        if(position!=0){
                            //点击区域
                            name.setTextColor(Color.parseColor("#000000"));
                            icon.setVisibility(View.GONE);
                            // Choosing a district hides the school list, since a third level only
                            // exists for the residential-area branch.
                            lv3.setVisibility(View.INVISIBLE);
                            adapter.NoAdapter(position-1,adapter,fuJin.getScreen().get(0).getSysAreas());
                            OkHttpClientManager ok=new OkHttpClientManager();
                            Map<String, String> map=new HashMap<>();
                            // The district id at position-1 selects which towns the server
                            // returns.
                            map.put("areaId",""+fuJin.getScreen().get(0).getSysAreas().get(position-1).getId());
                            ok.getAsyn(getActivity(), "http://edu.courses.example/edu//app/course/search_screentown_list", map, new AjaxCallBack() {
                                @Override
                                public void onSucces(String response) throws Exception {
                                    FuJin2 fuJin2=new Gson().fromJson(response.toString(),FuJin2.class);
                                    TownEntity te=new TownEntity();
                                    te.setName("全部");
                                    // The server has no "全部" (all) entry, so one is appended and
                                    // then moved to the front. For example, towns [A, B] become
                                    // [A, B, 全部], and list2 becomes [全部, A, B].
                                    fuJin2.getTown().add(te);
                                    final List<TownEntity> list2=new ArrayList<>();
                                    list2.add(fuJin2.getTown().get(fuJin2.getTown().size()-1));
                                    for(int i=0;i<fuJin2.getTown().size()-1;i++){
                                        list2.add(fuJin2.getTown().get(i));
                                    }
                                    final FuJin2Adapter adapter1=new FuJin2Adapter(getActivity(),list2);
                                    lv2.setAdapter(adapter1);
                                    // Captured for the click below, whose own position parameter
                                    // shadows the district position.
                                    final int iddd=fuJin.getScreen().get(0).getSysAreas().get(position-1).getId();
                                    lv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            adapter1.NoAdapter(position,adapter1,list2);
                                            tv_fujin.setText(list2.get(position).getName());
                                            // Position 0 of list2 is always the added "全部" entry,
                                            // so it filters by the whole district with no town id.
                                            if(position==0){
                                                //点击全部
                                                courseListFragment.loadCourses("CCC","区全部", iddd+"", null, null, null, null,null,"年级",null,null,null,null,null);
                                                popupWindow2.dismiss();
                                            }else {
                                                //点击某一街道
                                                schoolId =  list2.get(position).getId();
                                                agencyId = iddd;
                                                courseListFragment.loadCourses("CCC",null,iddd+"", list2.get(position).getId()+"",null,null,null,null,"年级",null,null,null,null,null);
                                                popupWindow2.dismiss();
                                            }
                                        }
                                    });

                                }

                                @Override
                                public void onFail(String response) {

                                }
                            });
                        }else{
                            // Here position is 0, so index -1 is passed to NoAdapter.
                            adapter.NoAdapter(position-1,adapter,fuJin.getScreen().get(0).getSysAreas());
                            name.setTextColor(Color.parseColor("#068600"));
                            icon.setVisibility(View.VISIBLE);
                            // Header click: lv2 switches from towns to the residential-area
                            // entries, and the header is shown selected in green with its icon.
                            final XiaoQuAdapter adapter1=new XiaoQuAdapter(getActivity(),fuJin.getScreen().get(0).getListAgenies());
                            lv2.setAdapter(adapter1);
                            lv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                                //点击小区
                                    adapter1.NoAdapter(position,adapter1,fuJin.getScreen().get(0).getListAgenies());
                                    lv3.setVisibility(View.VISIBLE);
                                    OkHttpClientManager okHttpClientManager=new OkHttpClientManager();
                                    Map<String, String> map=new HashMap<>();
                                    // The id comes from getListAgenies() itself, not from the
                                    // clicked row, so every row sends the same agency_id.
                                    map.put("agency_id",fuJin.getScreen().get(0).getListAgenies().getId()+"");
                                    okHttpClientManager.getAsyn(getActivity(), "http://edu.courses.example/edu//app/course/search_school_agency", map, new AjaxCallBack() {
                                        @Override
                                        public void onSucces(String response) throws Exception {
                                            final XiaoQu xiaoQu = new Gson().fromJson(response.toString(), XiaoQu.class);
                                            final XiaoQu2Adapter adapter1=new XiaoQu2Adapter(getActivity(),xiaoQu.getAgencySchools());
                                            lv3.setAdapter(adapter1);
                                            lv3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                @Override
                                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                    adapter1.NoAdapter(position,adapter1,xiaoQu.getAgencySchools());
                                                    // The state fields set below record that the
                                                    // selection came from the nearby popup and keep the
                                                    // chosen school and area ids.
                                                    xqxy="显示";
                                                    tv_fujin.setText(xiaoQu.getAgencySchools().get(position).getName());
                                                    // Filters by school id and residential-area id,
                                                    // leaving the district and town arguments null.
                                                    courseListFragment.loadCourses("CCC",null,null,null, xiaoQu.getAgencySchools().get(position).getId()+"", fuJin.getScreen().get(0).getListAgenies().getId()+"", null, null, "年级", null, null, null, null,null);
                                                    sxcz="从附近点击";
                                                    jgid=xiaoQu.getAgencySchools().get(position).getId()+"";
                                                    xqid=fuJin.getScreen().get(0).getListAgenies().getId()+"";
                                                    // Rebuilds the filter popup with the nearby choice,
                                                    // so its display flag and ids must be set first.
                                                    initPopupWindow(xqxy,xiaoQu.getAgencySchools().get(position).getId()+"",fuJin.getScreen().get(0).getListAgenies().getId()+"");
                                                    popupWindow2.dismiss();
                                                }
                                            });
                                        }

                                        @Override
                                        public void onFail(String response) {

                                        }
                                    });
                                }
                            });
                        }
                    }
                });
            }

            @Override
            public void onFail(String response) {

            }
        });
    }
    String sxcz,jgid,xqid;
    String name;
    public int schoolId;
    public int agencyId;
    String xqxy="隐藏";

    /**
     * 筛选
     * @param view
     */

    public void onFilterClick(View view) {
        // A new filter popup is only built when none exists or the previous one has closed, so
        // repeated taps do not stack popups.
        if (filterPopupWindow == null || !filterPopupWindow.isShowing()) {

            // The window alpha is reset to fully opaque both before showing and on dismiss, so the
            // screen is never left dimmed.
            WindowManager.LayoutParams lp = getMyAct().getWindow().getAttributes();
            lp.alpha = 1f;
            getMyAct().getWindow().setAttributes(lp);

            filterPopupWindow = new CourseFilterPopupWindow(getMyAct(), this);
            int[] location=new int[2];
            filter_sort_ll.getLocationInWindow(location);
            //在ll组件下面弹出来
            filterPopupWindow.showAsDropDown(filter_sort_ll);
            filterPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams lp = getMyAct().getWindow().getAttributes();
                    lp.alpha = 1f;
                    getMyAct().getWindow().setAttributes(lp);
                    // The sort label and arrow go back to their unselected look when the popup
                    // closes.
                    sortTextView.setTextColor(Color.parseColor("#000000"));
                    sort_iv.setImageResource(R.mipmap.ic_course_search_arrow_down);
                }
            });

        }
    }




    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the keyword screen with its own result code are used. data is read
        // without a null check, so that screen must always return an Intent.
        if (requestCode == SEARCHR_REQUEST_CODE &&
                resultCode == EditKeyWordActivity.SEARCH_RESULT_CORD) {
            // 更新当前的关键字
            keyword = data.getStringExtra("record");
            keyword_tv.setText(keyword);
            // 清空课程类型后重新搜索
            course_type=null;
            // The course type is cleared first so the new keyword search is not narrowed by an old
            // type.
            startSearch(false);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Views have no size until layout, so the height is read in a posted Runnable. The scroll
        // animations use it as the slide distance.
        advLayoutDailyRecommend.post(new Runnable() {
            @Override
            public void run() {
                height = advLayoutDailyRecommend.getHeight();
            }
        });
    }

    /**
     * Hides and shows the daily recommendation header while the list scrolls.
     */
    class MyScroller extends RecyclerView.OnScrollListener implements Animator.AnimatorListener {
        private static final int HIDE_THRESHOLD = 20;
        private int scrolledDistance = 0;
        private boolean controlsVisible = true;
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Used so the header only comes back when the list is scrolled up to its first item.
            int firstvisitpostion = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            if(hasrecommed_course){
                // Distance is counted only in the direction that would change the state, and it
                // resets on each toggle. The header hides after more than 20 px of downward
                // scroll, and reappears after more than 20 px of upward scroll once item 0 is
                // visible.
                if (scrolledDistance > HIDE_THRESHOLD && controlsVisible) {
                    advLayoutDailyRecommend.setVisibility(View.GONE);
                    controlsVisible = false;
                    scrolledDistance = 0;
                } else if (scrolledDistance < -HIDE_THRESHOLD && !controlsVisible && firstvisitpostion == 0) {
                    showViews(advLayoutDailyRecommend);
                    controlsVisible = true;
                    scrolledDistance = 0;
                }
                if((controlsVisible && dy>0) || (!controlsVisible && dy<0)) {
                    scrolledDistance += dy;
                }
            }
        }
        private void hideViews(View targetView) {
            // For example, with height 120 the view moves from 0 to -120 px over 300 ms.
            ObjectAnimator animator_out = ObjectAnimator.ofFloat(targetView, "translationY", new float[]{0, -height});
            animator_out.addListener(this);
            animator_out.setDuration(300);
            animator_out.start();
        }

        private void showViews(View targetView) {
            ObjectAnimator animator_in = ObjectAnimator.ofFloat(targetView, "translationY", new float[]{-height, 0});
            animator_in.addListener(this);
            animator_in.setDuration(500);
            animator_in.start();
        }

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (controlsVisible) {
                advLayoutDailyRecommend.setVisibility(View.VISIBLE);
            } else {
                advLayoutDailyRecommend.setVisibility(View.GONE);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }

    private class JumpingBeans {
    }

    /**
     * Restores full window opacity and the unselected look of the filter label and arrow when its
     * popup closes.
     */
    class popupDismissListener implements  PopupWindow.OnDismissListener{
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
            shaixuan_iv.setImageResource(R.mipmap.ic_course_search_arrow_down);
            shaixuan.setTextColor(Color.parseColor("#000000"));
        }
    }
}
