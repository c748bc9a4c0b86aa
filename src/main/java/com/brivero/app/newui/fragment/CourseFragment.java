/*
 * Drives a course search screen. It reads saved attention ids and grade ids from preferences into
 * comma-joined strings, lets the user narrow the search through several popups, and passes each
 * choice to the embedded CourseListFragment through its setters and loadCourses. The subject menu
 * is filled from SearchLevalTask via searchLevelHandler, the nearby menu and the side filter popup
 * fetch their options over HTTP, and the sort popup reports back through onSearchClick. All of
 * these paths share the selection fields, and the nearby menu stores jgid, xqid and sxcz, which
 * the side filter reads later. A daily recommendation banner is loaded in initData and hidden or
 * shown by MyScroller as the list scrolls.
 */
package com.brivero.app.newui.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.elvovo.edu.ucenter.models.base.AgencySchools;
import com.elvovo.edu.ucenter.models.course.CourseDailyRecommendWithCourse;
import com.elvovo.edu.ucenter.models.course.CourseSearchCriteriaLevelOneWithOthers;
import com.baidu.location.LocationClient;
import com.brivero.app.R;
import com.brivero.app.data.Pair;
import com.brivero.app.newui.base.BaseUiFragment;
import com.brivero.app.ui.CourseFilterPopupWindow;
import com.brivero.app.ui.CourseListFragment;
import com.brivero.app.ui.CourseLocationPopupWindow;
import com.brivero.app.ui.task.DailyRecommendCoursesTask;
import com.brivero.app.ui.task.SearchLevalTask;
import com.brivero.app.ui.widget.gallery.XViewPaper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivero.app.XApplication;
import com.brivero.app.newui.EditKeyWordActivity;
import com.brivero.app.newui.PreLoginActivity;
import com.brivero.app.ui.CartActivity;
import com.brivero.app.ui.CourseDetailActivity;
import com.brivero.app.util.NetworkUtils;
import android.preference.PreferenceManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import com.google.gson.Gson;
import com.brivero.app.network.AjaxCallBack;
import com.brivero.app.network.OkHttpClientManager;
import com.brivero.app.newui.adapter.CanPinAdapter;
import com.brivero.app.newui.adapter.NianJiAdapter;
import com.brivero.app.newui.adapter.NinajiBneDiAdapter;
import com.brivero.app.newui.bean.CanPin;
import com.brivero.app.newui.bean.NianJi;
import com.brivero.app.newui.view.GridViewForScrollView;
import java.util.Map;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ListView;
import com.elvovo.edu.ucenter.models.searchcriteria.CourseSearchCriteriaLevelThreeWithOthers;
import com.elvovo.edu.ucenter.models.searchcriteria.CourseSearchCriteriaLevelTwoWithOthers;
import com.brivero.app.ui.adapter.CourseFilterMenuAdapter;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.support.v7.widget.LinearLayoutManager;
import com.brivero.app.newui.adapter.FuJin2Adapter;
import com.brivero.app.newui.adapter.FuJinAdapter;
import com.brivero.app.newui.adapter.XiaoQu2Adapter;
import com.brivero.app.newui.adapter.XiaoQuAdapter;
import com.brivero.app.newui.bean.FuJin;
import com.brivero.app.newui.bean.FuJin2;
import com.brivero.app.newui.bean.TownEntity;
import com.brivero.app.newui.bean.XiaoQu;

/**
 * 首页课程列表
 * <p>
 * Fragment that owns the course filter popup; the confirm button turns the chosen labels into
 * codes and passes them to the course list fragment.
 * <p>
 * Course search screen: view binding, the search and sort controls, saved grade and attention
 * filters, the daily recommendation handler, and the search level handler.
 */
public class CourseFragment extends BaseUiFragment implements CourseFilterPopupWindow.CourseFilterListener,
        View.OnClickListener {
    /**
     * Values meant for currentFilter. The subject menu handlers assign the literal 1, which is the
     * same value as CURRENT_FILTER_ART_APORT.
     */
    private static final int CURRENT_FILTER_ART_APORT = 1;
    private static final int CURRENT_FILTER_CULTRAL = 2;

    private static final String SEARCH_LEVEL_LIST_URL = "http://edu.example/edu/app/course/search_level_list";
    /**
     * Request code for the keyword editor. The title search click launches EditKeyWordActivity
     * with it, and onActivityResult acts only when the returned code matches. The field is public
     * and not final, so both sides read whatever value it holds at that moment.
     */
    public static int SEARCHR_REQUEST_CODE = 0x55;
    /**
     * Sort options passed to the list through setSortOption in startSearch. A search started with
     * isPopupClick false puts currentSortOption back to SORT_OPTION_DEFAULT before that call.
     */
    public static final int SORT_OPTION_DEFAULT = 0;
    public static final int SORT_OPTION_LATEST = 1;
    public static final int SORT_OPTION_NEARBY = 2;
    /**
     * Becomes true once the daily recommendation handler receives at least one course. Until then
     * MyScroller ignores every scroll event, so a screen without recommendations never toggles the
     * banner.
     */
    private boolean hasrecommed_course = false;
    private RelativeLayout rootLayout;
    private RelativeLayout headerBarLayout;

    /**
     * Sort entry in the header. A click opens CourseFilterPopupWindow, and onFilterClick uses this
     * layout as the drop-down anchor.
     */
    @BindView(R.id.filter_sort_ll)
    LinearLayout filter_sort_ll;

    /**
     * Subject entry. A click reloads the saved ids, requests the level list and opens the
     * three-column subject menu once the asynchronous result arrives.
     */
    @BindView(R.id.art_sort_ll)
    LinearLayout art_sort_ll;

    /**
     * Clears the keyword. Its handler does nothing while keyword_tv is already empty.
     */
    @BindView(R.id.clean_keyword_tv)
    TextView clean_keyword_tv;

    @BindView(R.id.shopping_cartl_iv)
    ImageView shopping_cartl_iv;

    /**
     * Search box in the title bar. A click opens EditKeyWordActivity for a result, but only when a
     * network connection is present.
     */
    @BindView(R.id.title_search_iv)
    RelativeLayout title_search_iv;

    /**
     * Shows the keyword returned by the editor. The clear handler checks this text to decide
     * whether there is anything to reset.
     */
    @BindView(R.id.keyword_tv)
    TextView keyword_tv;

    private EditText keywordEditText;
    /**
     * Container of the side filter entry. Its click opens the right-hand filter popup with the ids
     * of the last school picked in the nearby menu.
     */
    private LinearLayout shaixuanll;
    /**
     * Label of the side filter entry. It turns green when the popup opens and goes back to black,
     * with the down arrow, in popupDismissListener.
     */
    @BindView(R.id.shaixuan)
    TextView shaixuan;
    @BindView(R.id.shaixuan_iv)
    ImageView shaixuan_iv;

    /**
     * Sort label. updataTitle writes the chosen sort or search type here, and the reset button
     * writes 排序 back.
     */
    private TextView sortTextView;
    ImageView sort_iv;
    /**
     * Subject label and arrow. The subject menu writes the picked category name into cultureTitle,
     * and the menu's dismiss listener restores the colour and the arrow.
     */
    private TextView cultureTitle;
    private ImageView cultureIcon;
    /**
     * Arrow of the nearby entry. The click switches it to the selected image, and the nearby
     * menu's dismiss listener switches it back to the down arrow.
     */
    ImageView iv_fujin;
    /**
     * Floating cart button. It opens the pre-login screen when no user is logged in and the cart
     * otherwise.
     */
    ImageView xfgouwuche;
    /**
     * Reset-all button. It clears every filter field held here and on the list, then reloads with
     * the saved grade ids.
     */
    Button bt_listitem;
    /**
     * Root view inflated in onCreateView. Besides being returned, it anchors the side filter popup
     * and receives the touch listeners that initPopupWindow and AddressMenuClick install in turn.
     */
    View v;
    /**
     * View that opened the subject menu. The menu is built only after the level list comes back
     * asynchronously, so the click handler stores the anchor here and initSearchList passes it on.
     */
    View ov;

    private CourseLocationPopupWindow courseLocationPopupWindow;
    private CourseLocationPopupWindow courseLocationPopupWindow2;

    /**
     * Side filter popup created by initPopupWindow. The confirm button dismisses it after loading
     * courses.
     */
    private PopupWindow popupWindow;

    private LayoutInflater inflater;
    /**
     * Three-column subject menu built by onArtSportMenuClick. Each pick that ends the choice
     * dismisses it.
     */
    private PopupWindow artSportMenu;
    private PopupWindow cultureMenu;

    /**
     * Second-column entries of the subject menu. The list object is reused: each first-column pick
     * clears it and refills it with the picked category's children.
     */
    private  List<Pair> menuOptions1;
    /**
     * Third-column entries. They are reused the same way and filled from the children of the
     * picked second-level item.
     */
    private List<Pair> menuOptions2;
    /**
     * First-column entries: a synthetic 全部 entry with id 0 at index 0, then one entry per category
     * in list. Menu position p therefore maps to list index p - 1; for example, position 3 is
     * list.get(2).
     */
    private List<Pair> artmenuOptions0;
    private List<Pair> courmenuOptions02;
    /**
     * Last picked entry of each of the three columns. The second- and third-column handlers read
     * oneselected and twoselected to find the children to show.
     */
    private Pair oneselected;
    private Pair twoselected;
    private Pair threeselected;
    /**
     * Set by the nearby menu when a street is picked: schoolId gets the street id and agencyId
     * gets the area id.
     */
    public int agencyId;
    public int schoolId;
    private List<AgencySchools> agencyshools;

    /**
     * Kept so that onFilterClick can tell whether the sort popup is already showing and skip
     * creating a second one.
     */
    private CourseFilterPopupWindow filterPopupWindow;
    /**
     * Embedded list, found through the child fragment manager in onCreateView. Every search path
     * ends by setting its fields and calling loadCourses on it, so it must be non-null before any
     * click handler runs.
     */
    private CourseListFragment courseListFragment;

    /**
     * Area id, area name and agency school, passed to the list in startSearch. A search with
     * isPopupClick false resets them to null, and onCreateView starts the name as the no_limit
     * string.
     */
    private String currentAreaValue;
    private String currentAreaName;
    private String currentAgencySchoolId;
    private int currentSortOption = SORT_OPTION_DEFAULT;
    /**
     * Set to 1 whenever the subject menu starts a search.
     */
    private int currentFilter;

    /**
     * Image views for the banner, one per recommended course. initDailyRecommendViewPager builds a
     * new list on each call.
     */
    private List<View> listViewsDailyRecommend;
    private XViewPaper xViewPaperDailyRecommend;
    private RelativeLayout advLayoutDailyRecommend;
    /**
     * Banner heights. adheight is read when recommendations arrive. height is measured after
     * layout in onResume and sets how far MyScroller's animation moves the banner.
     */
    private int adheight;
    int height;

    /**
     * Search keyword. It is set from the editor's result, reset to an empty string by the clear
     * and reset paths, and passed to the list by startSearch.
     */
    private String keyword;
    /**
     * Selected category levels as id strings; 0 means no choice, and startSearch turns it into
     * null for the list. The fields start as null, which also reaches the list as null, because
     * the check is an equals against 0. After a third-column pick, levelThreeSelected holds a name
     * rather than an id.
     */
    private String levelOneSelected;
    private String levelTwoSelected;
    private String levelThreeSelected;
    /**
     * searchtype and sorttype come from the sort popup, and updataTitle uses them to pick the sort
     * label. course_type is set to 1 when a first-column entry with id 0 is picked, and most other
     * search paths clear it.
     */
    private String searchtype;
    private String sorttype;
    private String course_type;
    /**
     * School id and agency id of the last school picked in the nearby menu. The side filter entry
     * passes them into initPopupWindow, and the reset button sets both to null.
     */
    String jgid;
    String xqid;
    /**
     * Name of the last third-column pick, also given to the list through setname.
     */
    String name;
    /**
     * Marks which entry opened the side filter: 从附近点击 for the nearby menu, 从筛选点击 for the filter
     * entry. popupView calls equals on it, so it has to be assigned before initPopupWindow runs,
     * and both callers assign it first.
     */
    String sxcz;
    /**
     * Comma-joined attention ids (buffer) and grade ids (buffer2), rebuilt by keid. buffer2
     * becomes the list's gradeids on the default and reset loads.
     */
    StringBuffer buffer;
    StringBuffer buffer2;
    LocationClient locationClient;
    /**
     * Coordinates reported by the sort popup and passed to the list in startSearch. The reset
     * button sets both to 0.0.
     */
    private double latitude;
    private double longitude;
    /**
     * Level-one categories from the search level task, reordered in the handler so that every
     * type-0 entry comes first. initSearchList and the subject menu index into it with position -
     * 1.
     */
    List<CourseSearchCriteriaLevelOneWithOthers> list;
    /**
     * Created without a Looper, so it delivers on the looper of the thread that constructs the
     * fragment. SearchLevalTask posts its result here, and the success path opens the subject menu
     * through initSearchList.
     */
    private Handler searchLevelHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The loading dialog shown by the subject click is hidden before msg.what is checked.
            // A non-zero result therefore still closes the dialog, but no menu opens.
            hideLoadingDialog();
            super.handleMessage(msg);
            // Only what 0 carries a payload; any other code ends after the dialog is hidden.
            if (msg.what == 0) {
                // Unchecked cast of the task's payload. The same list object stays in the field
                // and is reordered in place below.
                list = (List<CourseSearchCriteriaLevelOneWithOthers>) msg.obj;

                // 那么下面对 list 里面的类型进行重新排序.
                List<CourseSearchCriteriaLevelOneWithOthers> list0 = new ArrayList<CourseSearchCriteriaLevelOneWithOthers>();
                // Stable split by type: type-0 entries go to list0 and all others to list1, each
                // keeping its original order. For types [2, 0, 1, 0], the rebuilt list holds the
                // two type-0 entries first, then the type-2 and type-1 entries in that order.
                List<CourseSearchCriteriaLevelOneWithOthers> list1 = new ArrayList<CourseSearchCriteriaLevelOneWithOthers>();

                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getType() == 0) {
                        list0.add(list.get(i));
                    } else {
                        list1.add(list.get(i));
                    }
                }

                // The list is cleared and refilled rather than replaced, so any holder of this
                // list object sees the new order.
                list.clear();
                for (int i = 0; i < list0.size(); i++) {
                    list.add(list0.get(i));
                }
                for (int i = 0; i < list1.size(); i++) {
                    list.add(list1.get(i));
                }

                // Runs after the reorder, so the first column shows the type-0 categories directly
                // under 全部.
                initSearchList();
            }
        }
    };

    /**
     * Builds the view, wires the reset-all button and starts the default course load. It assigns
     * courseListFragment, tv_fujin and the root view, which later methods rely on.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the fragment framework adds the returned view to the
        // container.
        v=inflater.inflate(R.layout.activity_course_search,container,false);
        // The area name starts as the no_limit string, while the other area fields start as null.
        currentAreaName = getString(R.string.no_limit);
        rootLayout = (RelativeLayout) v.findViewById(R.id.root);
        headerBarLayout = (RelativeLayout)v.findViewById(R.id.header_bar);
        keywordEditText = (EditText) v.findViewById(R.id.keyword);
        shaixuanll = (LinearLayout) v.findViewById(R.id.shaixuanll);
        // The filter entry, the nearby entry and the cart button get this fragment as their
        // listener here; the ButterKnife-bound header views get theirs in initListener.
        shaixuanll.setOnClickListener(this);
        sortTextView = (TextView) v.findViewById(R.id.sort);
        sort_iv=(ImageView) v.findViewById(R.id.sort_iv);
        // tv_fujin is assigned here, and updategrids checks it to know whether the view exists
        // yet.
        ll_fujin = (LinearLayout) v.findViewById(R.id.ll_fujin);
        tv_fujin = (TextView) v.findViewById(R.id.tv_fujin);
        iv_fujin=(ImageView) v.findViewById(R.id.iv_fujin);
        ll_fujin.setOnClickListener(this);
        cultureTitle = (TextView) v.findViewById(R.id.culture_title);
        cultureIcon = (ImageView) v.findViewById(R.id.culture_icon);
        xfgouwuche=  (ImageView)v.findViewById(R.id.xfgouwuche);
        xfgouwuche.setOnClickListener(this);

        // The banner pager and its container. The container is made visible only when
        // recommendations arrive.
        xViewPaperDailyRecommend = (XViewPaper) v.findViewById(R.id.course_ad_gallery);
        advLayoutDailyRecommend = (RelativeLayout)v.findViewById(R.id.course_ad);
        // Builds buffer2 before the first load, which needs the saved grade ids.
        keid();

        // The layout must contain the list fragment under course_fragment, because the load at the
        // end of this method calls it directly.
        courseListFragment = (CourseListFragment) getChildFragmentManager().findFragmentById(R.id.course_fragment);
        bt_listitem = (Button) v.findViewById(R.id.bt_listitem);
        // Reset-all. It puts the three header labels back to their defaults, clears every filter
        // field kept here and every matching field on the list, then runs the same default load as
        // onCreateView.
        bt_listitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_fujin.setText("附近");
                cultureTitle.setText("科目");
                sortTextView.setText("排序");
                // With jgid and xqid cleared, a later tap on the filter entry opens the side popup
                // without a school or agency.
                jgid = null;
                xqid = null;
                // Set to 0 rather than null, so a later startSearch treats the levels as
                // unselected.
                levelOneSelected = "0";
                levelTwoSelected = "0";
                levelThreeSelected = "0";
                // The list's own level fields are cleared directly because the load below does not
                // go through startSearch.
                courseListFragment.setLevelOneSelected(null);
                courseListFragment.setLevelTwoSelected(null);
                courseListFragment.setLevelThreeSelected(null);
                // setac receives null here, while the first-column 全部 pick passes ac.
                courseListFragment.setac(null);
                keyword_tv.setText(null);
                courseListFragment.setKeyword("");
                courseListFragment.setSearchtype(null);
                courseListFragment.setSorttype(null);
                courseListFragment.setCourse_type(null);
                course_type = null;
                searchtype = null;
                sorttype = null;
                // Coordinates are zeroed on both sides, so no later search carries the old
                // location.
                latitude = 0.0;
                longitude = 0.0;
                keyword = "";
                courseListFragment.setlatitude(0.0);
                courseListFragment.setlongitude(0.0);
                courseListFragment.setname(null);
                courseListFragment.setleaveType(null);
                courseListFragment.settypesTwoname(null);
                // Reuses buffer2 as keid last built it; the reset does not reread the preferences.
                courseListFragment.gradeids = buffer2.toString();
                courseListFragment.loadCourses("穿穿穿",null,null,null,null,null,null, null,"353",null,null,null,null,null);
            }
        });
        // Initial load with the saved grade ids. The argument list matches the one used by the
        // reset button and by updategrids.
        courseListFragment.gradeids = buffer2.toString();
        courseListFragment.loadCourses("穿穿穿",null,null,null,null,null,null, null,"353",null,null,null,null,null);
        return v;
    }

    // Builds comma-separated attention ids (buffer) and grade ids (buffer2) from saved preferences.
    private void keid() {
        // Fresh buffers on each call, so repeated calls do not append to earlier results.
        buffer = new StringBuffer();
        buffer2 = new StringBuffer();
            // guanzhuid stores a count under datasize and one int per index under datagetId0,
            // datagetId1 and so on; a missing index reads as 0. For a count of 3 with ids 5, 7 and
            // 9, the loop builds 5,7,9.
            SharedPreferences agencyid = getActivity().getSharedPreferences(
                    "guanzhuid", Context.MODE_PRIVATE);
            int datasize = agencyid.getInt("datasize", 0);
            for (int i = 0; i < datasize; i++) {
                int datagetId = agencyid.getInt("datagetId" + i, 0);
                buffer.append(datagetId+",");
            }
            // With a count of 0 nothing was appended, so the check skips the removal and the
            // string stays empty.
            if(buffer.length() != 0){
                buffer.deleteCharAt(buffer.length() - 1);  //删除最后一个","
            }
            // Grade ids use the same layout in the nianjiid preferences. buffer2 ends up as, for
            // example, 3,4, or as an empty string when nothing is saved.
            SharedPreferences nianjiid = getActivity().getSharedPreferences(
                    "nianjiid", Context.MODE_PRIVATE);
            int datasize1 = nianjiid.getInt("datasize", 0);
            for (int i = 0; i < datasize1; i++) {
                int datagetId = nianjiid.getInt("datagetId" + i, 0);
                buffer2.append(datagetId+",");
            }
            if(buffer2.length() != 0){
                buffer2.deleteCharAt(buffer2.length() - 1); //删除最后一个","
            }
    }

    /**
     * Public entry that lets callers outside this fragment reload with the grade ids saved in
     * preferences. It resets the three header labels and the grade ids, but not the other filter
     * fields kept here or on the list.
     */
    public void updategrids(){
        // tv_fujin is assigned in onCreateView, so before the view exists the call does nothing.
        if (tv_fujin != null) {
            tv_fujin.setText("附近");
            cultureTitle.setText("科目");
            sortTextView.setText("排序");
            keid();
            courseListFragment.gradeids = buffer2.toString();
            courseListFragment.loadCourses("穿穿穿",null,null,null,null,null,null, null,"353",null,null,null,null,null);
        }
    }

    /**
     * Builds the first column from list and opens the menu under ov. It is called from
     * searchLevelHandler after the reorder, so list is already in its final order.
     */
    private void initSearchList() {
        artmenuOptions0 = new ArrayList<Pair>();
        Pair pair0 = new Pair();
        // Synthetic 全部 entry with id 0. Picking it clears all three levels instead of reading
        // list.
        pair0.one = new CourseSearchCriteriaLevelOneWithOthers();
        pair0.one.setId((long)0);
        pair0.one.setName("全部");
        artmenuOptions0.add(pair0);
        for (CourseSearchCriteriaLevelOneWithOthers cone : list) {
            Pair pair = new Pair();
            pair.one = cone;
            artmenuOptions0.add(pair);
        }
        // ov was stored by the subject click before the request went out.
        onArtSportMenuClick(ov);
    }
    /**
     * Sends the saved grade ids and the given attention ids to SearchLevalTask; the result arrives
     * on searchLevelHandler. The caller passes buffer after keid has rebuilt it, so both strings
     * reflect the current preferences.
     */
    private void getLeveList(String bf) {
        HashMap<String, String> map = new HashMap<>();
        map.put("gradeids",buffer2.toString());
        map.put("attentioncodes",bf);
        SearchLevalTask searchLevalTask = new SearchLevalTask(getContext(),searchLevelHandler);
        getMyAct().addTask(searchLevalTask);
        searchLevalTask.execute(map);
    }
    /**
     * Pushes the fields kept here into the list and reloads. With isPopupClick true, as from the
     * sort popup, the area, agency school and sort option carry over; with false they are cleared
     * first.
     */
    private  void startSearch(boolean isPopupClick) {
        if (!isPopupClick) {
            currentAreaValue = null;
            currentAreaName = null;
            currentAgencySchoolId = null;
            currentSortOption = SORT_OPTION_DEFAULT;
        }

        // Each level of 0 becomes null. For example, levelOneSelected 12 with levelTwoSelected 0
        // gives the list 12 and null.
        if ("0".equals(levelOneSelected)) {
            courseListFragment.setLevelOneSelected(null);
        } else {
            courseListFragment.setLevelOneSelected(levelOneSelected);
        }

        if ("0".equals(levelTwoSelected)) {
            courseListFragment.setLevelTwoSelected(null);
        } else {
            courseListFragment.setLevelTwoSelected(levelTwoSelected);
        }

        if ("0".equals(levelThreeSelected)) {
            courseListFragment.setLevelThreeSelected(null);
        } else {
            courseListFragment.setLevelThreeSelected(levelThreeSelected);
        }

        // Keyword, search type, sort type and course type are copied as they are, so null and
        // empty values reach the list unchanged.
        courseListFragment.setKeyword(keyword);
        courseListFragment.setSearchtype(searchtype);
        courseListFragment.setSorttype(sorttype);
        if (course_type != null) {
            courseListFragment.setCourse_type(course_type);
        } else {
            courseListFragment.setCourse_type(null);
        }

        // Area and agency school are set even when null, so a search with isPopupClick false
        // clears any earlier area on the list.
        courseListFragment.setAreaId(currentAreaValue);
        courseListFragment.setAgencySchoolId(currentAgencySchoolId);
        courseListFragment.setSortOption(currentSortOption);
        courseListFragment.setlongitude(longitude);
        courseListFragment.setlatitude(latitude);
        // loadCourses receives the marker strings and nulls used by this path. The filter values
        // chosen here travel through the setters above, not through these arguments.
        courseListFragment.loadCourses("不在清理数据",null,null,null,null,null,null, null,"年级",null,null,null,null,null);
    }

    private List<CourseDailyRecommendWithCourse> dailyRecommends;

    /**
     * Receives the daily recommendation result posted by DailyRecommendCoursesTask; what 0 carries
     * a serializable course array under courses in the message data.
     */
    private Handler dailyRecommendCoursesTaskHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                Bundle bd = msg.getData();
                CourseDailyRecommendWithCourse[] courses = (CourseDailyRecommendWithCourse[]) bd
                        .getSerializable("courses");

                // A null or empty array leaves the banner hidden and hasrecommed_course false, so
                // MyScroller keeps ignoring scrolls.
                if (courses != null && courses.length > 0) {
                    dailyRecommends = new ArrayList<CourseDailyRecommendWithCourse>();
                    dailyRecommends.addAll(Arrays.asList(courses));
                    // The pager is filled before the container becomes visible. hasrecommed_course
                    // is set only after that, which turns on the scroll handling.
                    initDailyRecommendViewPager();
                    advLayoutDailyRecommend.setVisibility(View.VISIBLE);
                    hasrecommed_course = true;
                    adheight = advLayoutDailyRecommend.getHeight();
                }
            }
        }
    };

    /**
     * Nearby entry and its label. The label shows the picked street, 全部 or school name until the
     * reset button or updategrids writes 附近 back.
     */
    LinearLayout ll_fujin;
    TextView tv_fujin;

    /**
     * Activity context stored by initListener. initPopupWindow inflates the side popup with it, so
     * that popup needs initListener to have run.
     */
    private Context context = null;
    private int from = 0;
    @Override
    protected void initData() {
        DailyRecommendCoursesTask dailyRecommendCoursesTask = new DailyRecommendCoursesTask(getActivity(),
                dailyRecommendCoursesTaskHandler);
        dailyRecommendCoursesTask.execute(new HashMap<String, String>());
    }
    /**
     * Becomes 显示 when a school is picked in the nearby menu and is passed into initPopupWindow on
     * that path. The filter entry passes its own literal instead.
     */
    String xqxy = "隐藏";
    /**
     * 回调监听
     */
    private RecyclerView.OnScrollListener hildlistener = new MyScroller();

    /**
     * Makes one centre-cropped image view per recommendation, each opening CourseDetailActivity
     * with its course id, and starts the pager with them.
     */
    private void initDailyRecommendViewPager() {
        listViewsDailyRecommend = new ArrayList<>();
        for (int i = 0; i < dailyRecommends.size(); i++) {
            final CourseDailyRecommendWithCourse courseRecommended = dailyRecommends.get(i);

            // The handler can fire after the fragment has left its activity. In that case the loop
            // stops and the pager is not started.
            if (getActivity() == null) {
                return;
            }
            ImageView imageView = new ImageView(getActivity());
            //设置图片铺满全屏
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Each tap opens the detail screen for the course behind that image.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
                    // courseRecommended is a final local per iteration, so each view opens its own
                    // course.
                    intent.putExtra("courseId", courseRecommended.getCourseId());
                    startActivity(intent);
                }
            });
            // The recommendation's image path is formatted into the name parameter of the image
            // endpoint and loaded through the shared ImageLoader instance.
            String imageUrl = String.format("http://edu.example/app/imagedelivery?name=%s",
                    courseRecommended.getImgPath());
            ImageLoader.getInstance().displayImage(imageUrl, imageView);
            listViewsDailyRecommend.add(imageView);
        }
        // Reached only when the loop ran to the end. Every call builds a new view list, so a
        // second batch of recommendations restarts the pager with new views.
        xViewPaperDailyRecommend.start(getActivity(), listViewsDailyRecommend, 4000,
                null, R.layout.ad_bottom_item, R.id.ad_item_v,
                R.drawable.dot_focused, R.drawable.dot_normal);
    }

    /**
     * Attaches the click handlers to the bound header views, stores the context and gives the list
     * the scroll listener. It calls courseListFragment, so it has to run after onCreateView has
     * assigned it.
     */
    @Override
    protected void initListener() {
        art_sort_ll.setOnClickListener(this);
        filter_sort_ll.setOnClickListener(this);
        shopping_cartl_iv.setOnClickListener(this);
        title_search_iv.setOnClickListener(this);
        clean_keyword_tv.setOnClickListener(this);
        context = getActivity();
        courseListFragment.setHildListener(hildlistener);
    }

    /**
     * Callback from CourseFilterPopupWindow. It stores the four values, refreshes the sort label,
     * clears course_type and searches with isPopupClick true, so the area, agency school and sort
     * option are kept.
     */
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

    /**
     * Picks the sort label from the two codes. Both null gives 智能排序; a search type without a sort
     * type gives 老师 or 机构; a sort type without a search type gives 离我最近, 人气最高 or 价格最低. Other
     * combinations, such as both set or an unknown code, leave the label as it was; for example,
     * searchtype null and sorttype 2 gives 人气最高. When sorttype is null in a later branch,
     * searchtype must be non-null, so equals never runs on null.
     */
    private void updataTitle() {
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

    /**
     * One handler for the views registered with this fragment. Every case except the keyword clear
     * checks the network first and shows a toast when offline.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clean_keyword_tv:
                // Clearing the keyword also clears the three levels and course_type, and
                // startSearch with false drops the area, agency school and sort option as well.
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
                // The result comes back in onActivityResult under SEARCHR_REQUEST_CODE.
                if (NetworkUtils.isNetWorkConnected(getContext())) {
                    startActivityForResult(new Intent(getMyAct(), EditKeyWordActivity.class), SEARCHR_REQUEST_CODE);
                } else {
                    getApp().makeToast("亲 没网了");
                }
                break;

            case R.id.ll_fujin:
                if (NetworkUtils.isNetWorkConnected(getContext())) {

                    // Here v is the clicked view, not the root field, so the nearby menu opens
                    // under the nearby entry.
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
                    // The dialog is hidden by searchLevelHandler when the task answers, and again
                    // in onArtSportMenuClick.
                    showLodingDialog("正在加载...");
                    buffer = null;
                    buffer2 = null;
                    list = null;
                    try {
                        // keid rebuilds both buffers from preferences, so the request sends the
                        // current attention ids.
                        keid();

                        // Stored for initSearchList, which opens the menu after the asynchronous
                        // result.
                        ov = v;
                        // Clears any third-level name left on the list from an earlier subject
                        // pick before the new menu is offered.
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
                    // The highlight set here is undone by the sort popup's dismiss listener.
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
                    // Marks the popup as opened from the filter entry, so popupView hides the
                    // product and semester sections.
                    sxcz = "从筛选点击";
                    // jgid and xqid come from the last school picked in the nearby menu. They are
                    // null when no school was picked or after a reset.
                    initPopupWindow("ss", jgid, xqid);
                } else {
                    getApp().makeToast("亲 没网了");
                }
                break;
            case R.id.xfgouwuche:
                if (NetworkUtils.isNetWorkConnected(getContext())) {
                    XApplication appi = getApp();
                    // closeAfterLogin is passed to the pre-login screen. The cart opens only for a
                    // logged-in user.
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

    /**
     * Restores full window opacity, undoing the 0.5 dim set when the side popup opened, and resets
     * the filter entry's arrow and colour.
     */
    class popupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
            shaixuan_iv.setImageResource(R.mipmap.ic_course_search_arrow_down);
            shaixuan.setTextColor(Color.parseColor("#000000"));
        }
    }

    /**
     * 显示popupWindow
     */
    protected void initPopupWindow(String xqxy, String jgid, String sid) {
        // Uses the context stored by initListener.
        LayoutInflater inflater = LayoutInflater.from(context);
        // 引入窗口配置文件
        View view = inflater.inflate(R.layout.pop, null);
        // 创建PopupWindo对象
        WindowManager wm = (WindowManager) getActivity()
                .getSystemService(Context.WINDOW_SERVICE);
        // The popup width is the screen width divided by 1.3, truncated to int. On a
        // 1080-pixel-wide display, 1080 / 1.3 is about 830.8, so the popup is 830 pixels wide and
        // fills the height.
        int width = wm.getDefaultDisplay().getWidth();
        double thisWidth = width / 1.3;
        int width1 = (int) thisWidth;

        // Focusable, so it takes key and touch focus while it is shown.
        popupWindow = new PopupWindow(view, width1, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setAnimationStyle(R.style.AnimationRightFade);
        ColorDrawable dw = new ColorDrawable(0xffffffff);
        // 为了使点击非PopupWindow区域，PopupWindow能够消失，设置如下
        popupWindow.setBackgroundDrawable(dw);
        // v here is the root field. The popup shows at the right edge of the window that holds the
        // fragment's root, offset 500 pixels on the y axis.
        popupWindow.showAtLocation(v, Gravity.RIGHT, 0, 500);
        backgroundAlpha(0.5f); //设置屏幕透明度
        // popupWindow在弹窗的时候背景半透明
        // 弹窗退出时重置透明度
        popupWindow.setOnDismissListener(new popupDismissListener());

        // 吞掉v上的触摸事件
        v.setOnTouchListener(new View.OnTouchListener() {

            // Returns true for every event, so the root consumes all touches from now on. This
            // listener replaces the one AddressMenuClick installs on the same root, and the nearby
            // menu replaces it again when it opens.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }

        });
        // xqxy, jgid and sid are handed on, so the confirm button can pass the school and agency
        // ids to the list.
        popupView(xqxy, view, sid, jgid);
    }
    /**
     * Wires the side filter popup. Each group follows one pattern: ll_X holds the option buttons
     * and fl_X holds a chip whose TextView shows the chosen label. Picking an option writes the
     * label and swaps ll for fl; tapping the chip clears it and swaps back. The chip texts, plus
     * the hidden ids in nianjiid and canpin_data, are the state the confirm button reads.
     */
    private void popupView(final String xqxy, final View popupWindowView, final String sid, final String jgid) {
        final RelativeLayout canpinmaosu = (RelativeLayout) popupWindowView.findViewById(R.id.canpinmaosu);
        final RelativeLayout rlxueqi = (RelativeLayout) popupWindowView.findViewById(R.id.rlxueqi);


        final LinearLayout ll_week = (LinearLayout) popupWindowView.findViewById(R.id.ll_week);
        final LinearLayout ll_time = (LinearLayout) popupWindowView.findViewById(R.id.ll_time);
        final LinearLayout ll_nianji = (LinearLayout) popupWindowView.findViewById(R.id.ll_nianji);
        final LinearLayout ll_jiage = (LinearLayout) popupWindowView.findViewById(R.id.ll_jiage);
        final LinearLayout ll_xueqi = (LinearLayout) popupWindowView.findViewById(R.id.ll_xueqi);
        final LinearLayout ll_canpin = (LinearLayout) popupWindowView.findViewById(R.id.ll_canpin);
        final LinearLayout ll_banji = (LinearLayout) popupWindowView.findViewById(R.id.ll_banji);

        final FrameLayout fl_week = (FrameLayout) popupWindowView.findViewById(R.id.fl_week);
        final FrameLayout fl_time = (FrameLayout) popupWindowView.findViewById(R.id.fl_time);
        final FrameLayout fl_nianji = (FrameLayout) popupWindowView.findViewById(R.id.fl_nianji);
        final FrameLayout fl_jiage = (FrameLayout) popupWindowView.findViewById(R.id.fl_jiage);
        final FrameLayout fl_xueqi = (FrameLayout) popupWindowView.findViewById(R.id.fl_xueqi);
        final FrameLayout fl_canpin = (FrameLayout) popupWindowView.findViewById(R.id.fl_canpin);
        final FrameLayout fl_banji = (FrameLayout) popupWindowView.findViewById(R.id.fl_banji);

        final TextView zhouji = (TextView) popupWindowView.findViewById(R.id.zhouji);

        final TextView zhouri = (TextView) popupWindowView.findViewById(R.id.zhouri);
        final TextView zhouliu = (TextView) popupWindowView.findViewById(R.id.zhouliu);
        final TextView zhouyi = (TextView) popupWindowView.findViewById(R.id.zhouyi);
        final TextView zhouer = (TextView) popupWindowView.findViewById(R.id.zhouer);
        final TextView zhousan = (TextView)popupWindowView. findViewById(R.id.zhousan);
        final TextView zhousi = (TextView)popupWindowView. findViewById(R.id.zhousi);
        final TextView zhouwu = (TextView) popupWindowView.findViewById(R.id.zhouwu);

        final TextView shijian1 = (TextView) popupWindowView.findViewById(R.id.shijian1);
        final TextView shijian2=(TextView)popupWindowView.findViewById(R.id.shijian2);
        final TextView shijian3=(TextView)popupWindowView.findViewById(R.id.shijian3);
        final TextView shijian4=(TextView)popupWindowView.findViewById(R.id.shijian4);
        final TextView shijian5=(TextView)popupWindowView.findViewById(R.id.shijian5);
        final TextView shijian6=(TextView)popupWindowView.findViewById(R.id.shijian6);
        final TextView time = (TextView) popupWindowView.findViewById(R.id.time);

        final TextView chuyi = (TextView) popupWindowView.findViewById(R.id.chuyi);
        final TextView chuer = (TextView) popupWindowView.findViewById(R.id.chuer);
        final TextView chusan = (TextView) popupWindowView.findViewById(R.id.chusan);
        final TextView gaoyi = (TextView) popupWindowView.findViewById(R.id.gaoyi);
        final TextView gaoer = (TextView)popupWindowView.findViewById(R.id.gaoer);
        final TextView gaosan = (TextView)popupWindowView.findViewById(R.id.gaosan);
        final TextView nianji = (TextView) popupWindowView.findViewById(R.id.nianji);
        final TextView nianji_gengduo = (TextView) popupWindowView.findViewById(R.id.nianji_gengduo);
        final TextView nianjiid = (TextView) popupWindowView.findViewById(R.id.nianjiid);
        final GridViewForScrollView nianji_gd = (GridViewForScrollView) popupWindowView.findViewById(R.id.nianji_gd);

        final TextView jiage1 = (TextView) popupWindowView.findViewById(R.id.jiage1);
        final TextView jiage2 = (TextView) popupWindowView.findViewById(R.id.jiage2);
        final TextView jiage3 = (TextView) popupWindowView.findViewById(R.id.jiage3);
        final TextView jiage4 = (TextView) popupWindowView.findViewById(R.id.jiage4);
        final TextView jiage = (TextView) popupWindowView.findViewById(R.id.jiage);

        final TextView xueqi1 = (TextView) popupWindowView.findViewById(R.id.xueqi1);
        final TextView xueqi2 = (TextView) popupWindowView.findViewById(R.id.xueqi2);
        final TextView xueqi3 = (TextView) popupWindowView.findViewById(R.id.xueqi3);
        final TextView xueqi4 = (TextView) popupWindowView.findViewById(R.id.xueqi4);
        final TextView xueqi = (TextView) popupWindowView.findViewById(R.id.xueqi);

        final TextView canpin = (TextView) popupWindowView.findViewById(R.id.canpin);
        final TextView canpin1 = (TextView) popupWindowView.findViewById(R.id.canpin1);
        final TextView canpin2 = (TextView) popupWindowView.findViewById(R.id.canpin2);
        final TextView canpin3 = (TextView) popupWindowView.findViewById(R.id.canpin3);
        final TextView canpin4 = (TextView) popupWindowView.findViewById(R.id.canpin4);
        final TextView canpin5 = (TextView) popupWindowView.findViewById(R.id.canpin5);
        final TextView canpin6 = (TextView) popupWindowView.findViewById(R.id.canpin6);
        final TextView canpingengduo = (TextView)popupWindowView. findViewById(R.id.canpin_gengduo);
        final GridViewForScrollView canpin_gd = (GridViewForScrollView) popupWindowView.findViewById(R.id.canpin_gd);
        final TextView canpin_data = (TextView) popupWindowView.findViewById(R.id.canpin_data);

        final TextView banji=(TextView)popupWindowView.findViewById(R.id.banji);
        final TextView banji1=(TextView)popupWindowView.findViewById(R.id.banji1);
        final TextView banji2=(TextView)popupWindowView.findViewById(R.id.banji2);
        final TextView banji3=(TextView)popupWindowView.findViewById(R.id.banji3);

        final Button chongzhi = (Button) popupWindowView.findViewById(R.id.chongzhi);
        final Button wancheng = (Button) popupWindowView.findViewById(R.id.wancheng);


        // All chips start empty, so confirm sends nothing for groups the user has not touched.
        // sxcz must already be non-null for the check that follows.
        zhouji.setText("");
        time.setText("");
        banji.setText("");
        canpin.setText("");
        xueqi.setText("");
        jiage.setText("");
        nianji.setText("");
        // 不是从附近进入时，隐藏产品和学期两栏
        if (!sxcz.equals("从附近点击")){
        canpinmaosu.setVisibility(View.GONE);
            rlxueqi.setVisibility(View.GONE);
        }


        // 两种情况下学期栏都先隐藏
        if (xqxy.equals("显示")){
             ll_xueqi.setVisibility(View.GONE);
        }else{
            ll_xueqi.setVisibility(View.GONE);
        }


        // Reset puts week, time, class size and price back to the unpicked state. Grade and
        // semester lose their chosen values, but their choice rows keep whatever visibility
        // they had.
        chongzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Week and time are reset together, as the day chip's own handler does, because
                // the time row depends on a chosen day.
                fl_week.setVisibility(View.GONE);
                ll_week.setVisibility(View.VISIBLE);
                ll_time.setVisibility(View.GONE);
                fl_time.setVisibility(View.GONE);
                zhouji.setText("");
                time.setText("");
                banji.setText("");
                fl_banji.setVisibility(View.GONE);
                ll_banji.setVisibility(View.VISIBLE);

                // When the popup came from the nearby menu, the product and semester option rows
                // are hidden here as well.
                if (sxcz.equals("从附近点击")){
                    ll_canpin.setVisibility(View.GONE);
                    ll_xueqi.setVisibility(View.GONE);
                }
//学期
                xueqi.setText("");
                fl_xueqi.setVisibility(View.GONE);
                canpin.setText("");
                // The product id in canpin_data is cleared with its summary text, so confirm
                // sends no product after a reset.
                canpin_data.setText("");
                canpin_gd.setVisibility(View.GONE);
                fl_canpin.setVisibility(View.GONE);

                // The product row, its more link and its grid are hidden whichever entry opened
                // the popup.
                ll_canpin.setVisibility(View.GONE);
                canpingengduo.setVisibility(View.GONE);
                // Price goes back to its option row with an empty chip.
                jiage.setText("");
                fl_jiage.setVisibility(View.GONE);
                ll_jiage.setVisibility(View.VISIBLE);
                nianji.setText("");
                nianjiid.setText("");

            }
        });
        wancheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Codes start as null, so an unpicked group sends null. The time label maps to its
                // code first; the labels must exactly match the strings written by the shijian
                // handlers. For example, 10:00-13:00 becomes 3, and an empty chip leaves times
                // null.
                String times = null, jiages = null, xueqis = null, banjis = null;
                /**
                 * 把所选的文字换成查询用的编号
                 */
                if (time.getText().toString().equals("8:00之前")) {
                    times = "1";
                } else if (time.getText().toString().equals("8:00-10:00")) {
                    times = "2";
                } else if (time.getText().toString().equals("10:00-13:00")) {
                    times = "3";
                } else if (time.getText().toString().equals("13:00-15:00")) {
                    times = "4";
                } else if (time.getText().toString().equals("15:00-18:00")) {
                    times = "5";
                } else if (time.getText().toString().equals("18:00之后")) {
                    times = "6";
                }


                // The price labels come from the text of the jiage option buttons, so those layout
                // strings must equal these literals or jiages stays null. 100-1000元 becomes 2.
                if (jiage.getText().toString().equals("0-100元")) {
                    jiages = "1";
                } else if (jiage.getText().toString().equals("100-1000元")) {
                    jiages = "2";
                } else if (jiage.getText().toString().equals("1000-3000元")) {
                    jiages = "3";
                } else if (jiage.getText().toString().equals("3000元以上")) {
                    jiages = "4";
                }

                // Semester labels come from the text of the xueqi buttons; 暑期班 becomes 3.
                if (xueqi.getText().toString().equals("寒假班")) {
                    xueqis = "1";
                } else if (xueqi.getText().toString().equals("春季班")) {
                    xueqis = "2";
                } else if (xueqi.getText().toString().equals("暑期班")) {
                    xueqis = "3";
                } else if (xueqi.getText().toString().equals("秋季班")) {
                    xueqis = "4";
                }
                // Class size labels come from the text of the banji buttons; 15-25人 becomes 2.
                if (banji.getText().toString().equals("15人以下")) {
                    banjis = "1";
                } else if (banji.getText().toString().equals("15-25人")) {
                    banjis = "2";
                } else if (banji.getText().toString().equals("25人以上")) {
                    banjis = "3";
                }
                // The day goes as its label text, not as a code. The grade and product go as the
                // ids held in the hidden TextViews, and each is an empty string when unpicked.
                // jgid and sid here are this method's parameters, not the fields.
                courseListFragment.loadCourses("不在清理数据2",null, null, null,jgid, sid, zhouji.getText().toString(), times, nianjiid.getText().toString(), jiages, xueqis, banjis, null, canpin_data.getText().toString());
                // Dismissing triggers popupDismissListener, which restores the window opacity.
                popupWindow.dismiss();

            }
        });

        // Picking a day writes its label, shows the day chip, hides the day row and reveals the
        // time row, so a time can be chosen only after a day.
        zhouri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zhouji.setText("星期日");

                fl_week.setVisibility(View.VISIBLE);
                ll_time.setVisibility(View.VISIBLE);
                ll_week.setVisibility(View.GONE);

            }
        });
        zhouliu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zhouji.setText("星期六");
                fl_week.setVisibility(View.VISIBLE);
                ll_week.setVisibility(View.GONE);
                ll_time.setVisibility(View.VISIBLE);
            }
        });

        zhouyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zhouji.setText("星期一");
                fl_week.setVisibility(View.VISIBLE);
                ll_week.setVisibility(View.GONE);
                ll_time.setVisibility(View.VISIBLE);
            }
        });
        zhouer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zhouji.setText("星期二");
                fl_week.setVisibility(View.VISIBLE);
                ll_week.setVisibility(View.GONE);
                ll_time.setVisibility(View.VISIBLE);
            }
        });
        zhousan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zhouji.setText("星期三");
                fl_week.setVisibility(View.VISIBLE);
                ll_week.setVisibility(View.GONE);
                ll_time.setVisibility(View.VISIBLE);
            }
        });
        zhousi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zhouji.setText("星期四");
                fl_week.setVisibility(View.VISIBLE);
                ll_week.setVisibility(View.GONE);
                ll_time.setVisibility(View.VISIBLE);

            }
        });
        zhouwu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zhouji.setText("星期五");
                fl_week.setVisibility(View.VISIBLE);
                ll_week.setVisibility(View.GONE);
                ll_time.setVisibility(View.VISIBLE);
            }
        });
        // Tapping the day chip clears both day and time and hides the time row, because the time
        // row is offered only under a chosen day.
        zhouji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fl_week.setVisibility(View.GONE);
                ll_week.setVisibility(View.VISIBLE);
                ll_time.setVisibility(View.GONE);
                fl_time.setVisibility(View.GONE);
                zhouji.setText("");
                time.setText("");
            }
        });

        // Each time button writes its range label, which the confirm button maps to a code, and
        // swaps the time row for the time chip.
        shijian1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                time.setText("8:00之前");

                ll_time.setVisibility(View.GONE);
                fl_time.setVisibility(View.VISIBLE);

            }
        });

        shijian2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                time.setText("8:00-10:00");
                ll_time.setVisibility(View.GONE);
                fl_time.setVisibility(View.VISIBLE);


            }
        });
        shijian3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                time.setText("10:00-13:00");

                ll_time.setVisibility(View.GONE);
                fl_time.setVisibility(View.VISIBLE);


            }
        });
        shijian4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                time.setText("13:00-15:00");

                ll_time.setVisibility(View.GONE);
                fl_time.setVisibility(View.VISIBLE);

            }
        });
        shijian5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                time.setText("15:00-18:00");

                ll_time.setVisibility(View.GONE);
                fl_time.setVisibility(View.VISIBLE);

            }
        });
        shijian6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                time.setText("18:00之后");

                ll_time.setVisibility(View.GONE);
                fl_time.setVisibility(View.VISIBLE);

            }
        });
        // Tapping the time chip clears only the time and shows the time row again; the day stays.
        time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_time.setVisibility(View.VISIBLE);
                fl_time.setVisibility(View.GONE);
                time.setText("");
            }
        });

        /**
         *
         * 获取年级所有信息
         *
         */

        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getMyAct());
        // GradeIds is stored with one wrapper character at each end. For example "[3,4]" becomes
        // "3,4"; before the interest guide has saved one, no grade is chosen.
        String temp = sp.getString("GradeIds", "[]");
        // The stored value must be at least two characters long for substring to succeed.
        final String gradeids = temp.substring(1, temp.length() - 1);

        // Grade options come from one of two sources. A logged-out user gets the names and ids
        // saved under userInfo; a logged-in user gets a server request filtered by gradeids. Both
        // fill the same six quick buttons and the full grid.
        XApplication application = (XApplication) getActivity().getApplication();
        if (!application.isLogin()) {
            // These locals shadow the list field. Within this branch, list holds grade names and
            // listid holds the matching ids at the same index.
            final List<String> list = new ArrayList<>();
            final List<String> listid = new ArrayList<>();
            SharedPreferences preferences = getContext().getSharedPreferences("userInfo", getContext().MODE_PRIVATE);
            list.clear();
            // Status_size is the count. Names and ids are read from Status0, StatusID0 and so on,
            // and a missing key yields null.
            int size = preferences.getInt("Status_size", 0);
            for (int i = 0; i < size; i++) {
                list.add(preferences.getString("Status" + i, null));
                listid.add(preferences.getString("StatusID" + i, null));
            }
            // The full grid, shown by the more link, lists every saved grade.
            NinajiBneDiAdapter adapter2 = new NinajiBneDiAdapter(getActivity(), list);
            nianji_gd.setAdapter(adapter2);

            // A grid pick writes the name and the id at the same position, shows the chip and
            // hides the grid.
            nianji_gd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The name and id come from the two parallel lists at one index, so the chip
                    // and the hidden id always match.
                    nianji.setText(list.get(position));
                    fl_nianji.setVisibility(View.VISIBLE);
                    nianji_gd.setVisibility(View.GONE);
                    nianjiid.setText(listid.get(position));

                }
            });

            // All six quick buttons are blanked and hidden first; the branch for the list size
            // then shows the first n of them.
            chuyi.setText("");
            chuer.setText("");
            chusan.setText("");
            gaoyi.setText("");
            gaoer.setText("");
            gaosan.setText("");
            chuyi.setVisibility(View.GONE);
            chuer.setVisibility(View.GONE);
            chusan.setVisibility(View.GONE);
            gaoyi.setVisibility(View.GONE);
            gaoer.setVisibility(View.GONE);
            gaosan.setVisibility(View.GONE);

            // One branch per size from 1 to 5. Each wires button i to list entry i and its id; for
            // size 3, the first three buttons show list.get(0) to list.get(2) and the last three
            // stay hidden. An empty list leaves all six hidden.
            if (list.size() == 1) {


                chuyi.setText(list.get(0));

                // A quick pick stores the id in the hidden nianjiid view and hides the whole
                // button row, not just the grid.
                chuyi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        nianjiid.setText(listid.get(0));
                        nianji.setText(chuyi.getText().toString());
                        ll_nianji.setVisibility(View.GONE);
                        fl_nianji.setVisibility(View.VISIBLE);

                    }
                });


                chuyi.setVisibility(View.VISIBLE);
                chuer.setVisibility(View.GONE);
                chusan.setVisibility(View.GONE);
                gaoyi.setVisibility(View.GONE);
                gaoer.setVisibility(View.GONE);
                gaosan.setVisibility(View.GONE);
            } else if (list.size() == 2) {


                // Two grades: buttons one and two map to index 0 and index 1.
                chuyi.setText(list.get(0));

                chuer.setText(list.get(1));


                chuyi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        nianjiid.setText(listid.get(0));
                        nianji.setText(chuyi.getText().toString());
                        ll_nianji.setVisibility(View.GONE);
                        fl_nianji.setVisibility(View.VISIBLE);

                    }
                });
                chuer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        nianjiid.setText(listid.get(1));
                        nianji.setText(chuer.getText().toString());
                        ll_nianji.setVisibility(View.GONE);
                        fl_nianji.setVisibility(View.VISIBLE);

                    }
                });
                // For two grades, buttons three to six stay hidden.
                chuyi.setVisibility(View.VISIBLE);
                chuer.setVisibility(View.VISIBLE);
                chusan.setVisibility(View.GONE);
                gaoyi.setVisibility(View.GONE);
                gaoer.setVisibility(View.GONE);
                gaosan.setVisibility(View.GONE);
            } else if (list.size() == 3) {


                // Three grades: the first three buttons map to index 0 to 2.
                chuyi.setText(list.get(0));

                chuer.setText(list.get(1));

                chusan.setText(list.get(2));
                chuyi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        nianjiid.setText(listid.get(0));
                        nianji.setText(chuyi.getText().toString());
                        ll_nianji.setVisibility(View.GONE);
                        fl_nianji.setVisibility(View.VISIBLE);

                    }
                });
                chuer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        nianjiid.setText(listid.get(1));
                        nianji.setText(chuer.getText().toString());
                        ll_nianji.setVisibility(View.GONE);
                        fl_nianji.setVisibility(View.VISIBLE);

                    }
                });
                chusan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        nianjiid.setText(listid.get(2));
                        nianji.setText(chusan.getText().toString());
                        ll_nianji.setVisibility(View.GONE);
                        fl_nianji.setVisibility(View.VISIBLE);
                    }
                });
                // Three buttons visible, the last three hidden.
                chuyi.setVisibility(View.VISIBLE);
                chuer.setVisibility(View.VISIBLE);
                chusan.setVisibility(View.VISIBLE);
                gaoyi.setVisibility(View.GONE);
                gaoer.setVisibility(View.GONE);
                gaosan.setVisibility(View.GONE);
            } else if (list.size() == 4) {

                // Four grades fill the first four buttons, the fourth mapping to index 3.
                chuyi.setText(list.get(0));

                chuer.setText(list.get(1));

                chusan.setText(list.get(2));

                gaoyi.setText(list.get(3));
                chuyi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        nianjiid.setText(listid.get(0));
                        nianji.setText(chuyi.getText().toString());
                        ll_nianji.setVisibility(View.GONE);
                        fl_nianji.setVisibility(View.VISIBLE);

                    }
                });
                chuer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        nianjiid.setText(listid.get(1));
                        nianji.setText(chuer.getText().toString());
                        ll_nianji.setVisibility(View.GONE);
                        fl_nianji.setVisibility(View.VISIBLE);

                    }
                });
                chusan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        nianjiid.setText(listid.get(2));
                        nianji.setText(chusan.getText().toString());
                        ll_nianji.setVisibility(View.GONE);
                        fl_nianji.setVisibility(View.VISIBLE);
                    }
                });

                gaoyi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        nianjiid.setText(listid.get(3));
                        nianji.setText(gaoyi.getText().toString());
                        ll_nianji.setVisibility(View.GONE);
                        fl_nianji.setVisibility(View.VISIBLE);
                    }
                });
                // For four grades only the last two buttons stay hidden.
                chuyi.setVisibility(View.VISIBLE);
                chuer.setVisibility(View.VISIBLE);
                chusan.setVisibility(View.VISIBLE);
                gaoyi.setVisibility(View.VISIBLE);
                gaoer.setVisibility(View.GONE);
                gaosan.setVisibility(View.GONE);
            } else if (list.size() == 5) {

                // Five grades leave only the sixth button hidden.
                chuyi.setText(list.get(0));

                chuer.setText(list.get(1));

                chusan.setText(list.get(2));

                gaoyi.setText(list.get(3));

                gaoer.setText(list.get(4));

                chuyi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        nianjiid.setText(listid.get(0));
                        nianji.setText(chuyi.getText().toString());
                        ll_nianji.setVisibility(View.GONE);
                        fl_nianji.setVisibility(View.VISIBLE);

                    }
                });
                chuer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        nianjiid.setText(listid.get(1));
                        nianji.setText(chuer.getText().toString());
                        ll_nianji.setVisibility(View.GONE);
                        fl_nianji.setVisibility(View.VISIBLE);

                    }
                });
                chusan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        nianjiid.setText(listid.get(2));
                        nianji.setText(chusan.getText().toString());
                        ll_nianji.setVisibility(View.GONE);
                        fl_nianji.setVisibility(View.VISIBLE);
                    }
                });

                gaoyi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        nianjiid.setText(listid.get(3));
                        nianji.setText(gaoyi.getText().toString());
                        ll_nianji.setVisibility(View.GONE);
                        fl_nianji.setVisibility(View.VISIBLE);
                    }
                });

                gaoer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        nianjiid.setText(listid.get(4));
                        nianji.setText(gaoer.getText().toString());
                        ll_nianji.setVisibility(View.GONE);
                        fl_nianji.setVisibility(View.VISIBLE);
                    }
                });
                // Buttons one to five visible, button six hidden.
                chuyi.setVisibility(View.VISIBLE);
                chuer.setVisibility(View.VISIBLE);
                chusan.setVisibility(View.VISIBLE);
                gaoyi.setVisibility(View.VISIBLE);
                gaoer.setVisibility(View.VISIBLE);
                gaosan.setVisibility(View.GONE);
            } else if (list.size() != 0) {

                // Sizes 1 to 5 are handled above, so this branch covers six or more grades. The
                // six buttons show the first six, and any further entries are reachable only
                // through the grid; with eight grades, indices 6 and 7 appear only after tapping
                // more.
                chuyi.setText(list.get(0));
                chuer.setText(list.get(1));
                chusan.setText(list.get(2));
                gaoyi.setText(list.get(3));
                gaoer.setText(list.get(4));
                gaosan.setText(list.get(5));
                chuyi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        nianjiid.setText(listid.get(0));
                        nianji.setText(chuyi.getText().toString());
                        ll_nianji.setVisibility(View.GONE);
                        fl_nianji.setVisibility(View.VISIBLE);

                    }
                });
                chuer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        nianjiid.setText(listid.get(1));
                        nianji.setText(chuer.getText().toString());
                        ll_nianji.setVisibility(View.GONE);
                        fl_nianji.setVisibility(View.VISIBLE);

                    }
                });
                chusan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        nianjiid.setText(listid.get(2));
                        nianji.setText(chusan.getText().toString());
                        ll_nianji.setVisibility(View.GONE);
                        fl_nianji.setVisibility(View.VISIBLE);
                    }
                });

                gaoyi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        nianjiid.setText(listid.get(3));
                        nianji.setText(gaoyi.getText().toString());
                        ll_nianji.setVisibility(View.GONE);
                        fl_nianji.setVisibility(View.VISIBLE);
                    }
                });

                gaoer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        nianjiid.setText(listid.get(4));
                        nianji.setText(gaoer.getText().toString());
                        ll_nianji.setVisibility(View.GONE);
                        fl_nianji.setVisibility(View.VISIBLE);
                    }
                });
                gaosan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        nianjiid.setText(listid.get(5));
                        nianji.setText(gaosan.getText().toString());
                        ll_nianji.setVisibility(View.GONE);
                        fl_nianji.setVisibility(View.VISIBLE);
                    }
                });
                // All six buttons appear once six or more grades exist.
                chuyi.setVisibility(View.VISIBLE);
                chuer.setVisibility(View.VISIBLE);
                chusan.setVisibility(View.VISIBLE);
                gaoyi.setVisibility(View.VISIBLE);
                gaoer.setVisibility(View.VISIBLE);
                gaosan.setVisibility(View.VISIBLE);
            }

        } else {
//      这是从网络获取的
            OkHttpClientManager ok = new OkHttpClientManager();
            // Logged-in path: an asynchronous GET with the trimmed gradeids. The buttons and grid
            // are filled when the response arrives, while the popup is already showing.
            Map<String, String> map = new HashMap<>();
            map.put("gradeids", gradeids);
            ok.getAsyn(getActivity(), "http://service.example/portal/app/course/search_grades_list", map, new AjaxCallBack() {
                @Override
                public void onSucces(String response) throws Exception {
                    // nj is final, so every click handler below reads its id from the same parsed
                    // response.
                    final NianJi nj = new Gson().fromJson(response, NianJi.class);

                    // Same reset as in the logged-out path, before the size branches.
                    chuyi.setText("");
                    chuer.setText("");
                    chusan.setText("");
                    gaoyi.setText("");
                    gaoer.setText("");
                    gaosan.setText("");
                    chuyi.setVisibility(View.GONE);
                    chuer.setVisibility(View.GONE);
                    chusan.setVisibility(View.GONE);
                    gaoyi.setVisibility(View.GONE);
                    gaoer.setVisibility(View.GONE);
                    gaosan.setVisibility(View.GONE);
                    // The size branches mirror the logged-out ones, reading names and ids from the
                    // response's grade list. For one grade, only the first button appears.
                    if (nj.getGrade().size() == 1) {

                        chuyi.setText(nj.getGrade().get(0).getGradeName());

                        chuyi.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                nianjiid.setText(nj.getGrade().get(0).getGradeId());
                                nianji.setText(chuyi.getText().toString());
                                ll_nianji.setVisibility(View.GONE);
                                fl_nianji.setVisibility(View.VISIBLE);

                            }
                        });

                        chuyi.setVisibility(View.VISIBLE);
                        chuer.setVisibility(View.GONE);
                        chusan.setVisibility(View.GONE);
                        gaoyi.setVisibility(View.GONE);
                        gaoer.setVisibility(View.GONE);
                        gaosan.setVisibility(View.GONE);
                    } else if (nj.getGrade().size() == 2) {


                        // Two grades from the response: index 0 and index 1 of the grade list.
                        chuyi.setText(nj.getGrade().get(0).getGradeName());

                        chuer.setText(nj.getGrade().get(1).getGradeName());

                        chuyi.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                nianjiid.setText(nj.getGrade().get(0).getGradeId());
                                nianji.setText(chuyi.getText().toString());

                                ll_nianji.setVisibility(View.GONE);
                                fl_nianji.setVisibility(View.VISIBLE);

                            }
                        });
                        chuer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                nianjiid.setText(nj.getGrade().get(1).getGradeId());
                                nianji.setText(chuer.getText().toString());
                                ll_nianji.setVisibility(View.GONE);
                                fl_nianji.setVisibility(View.VISIBLE);

                            }
                        });
                        chuyi.setVisibility(View.VISIBLE);
                        chuer.setVisibility(View.VISIBLE);
                        chusan.setVisibility(View.GONE);
                        gaoyi.setVisibility(View.GONE);
                        gaoer.setVisibility(View.GONE);
                        gaosan.setVisibility(View.GONE);
                    } else if (nj.getGrade().size() == 3) {
                        // Three grades: the first three buttons map to response indices 0 to 2.
                        chuyi.setText(nj.getGrade().get(0).getGradeName());

                        chuer.setText(nj.getGrade().get(1).getGradeName());

                        chusan.setText(nj.getGrade().get(2).getGradeName());
                        chuyi.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                nianjiid.setText(nj.getGrade().get(0).getGradeId());
                                nianji.setText(chuyi.getText().toString());
                                ll_nianji.setVisibility(View.GONE);
                                fl_nianji.setVisibility(View.VISIBLE);

                            }
                        });
                        chuer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                nianjiid.setText(nj.getGrade().get(1).getGradeId());
                                nianji.setText(chuer.getText().toString());
                                ll_nianji.setVisibility(View.GONE);
                                fl_nianji.setVisibility(View.VISIBLE);

                            }
                        });
                        chusan.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                nianjiid.setText(nj.getGrade().get(2).getGradeId());
                                nianji.setText(chusan.getText().toString());
                                ll_nianji.setVisibility(View.GONE);
                                fl_nianji.setVisibility(View.VISIBLE);
                            }
                        });
                        chuyi.setVisibility(View.VISIBLE);
                        chuer.setVisibility(View.VISIBLE);
                        chusan.setVisibility(View.VISIBLE);
                        gaoyi.setVisibility(View.GONE);
                        gaoer.setVisibility(View.GONE);
                        gaosan.setVisibility(View.GONE);
                    } else if (nj.getGrade().size() == 4) {

                        // Four grades: the fourth button maps to response index 3.
                        chuyi.setText(nj.getGrade().get(0).getGradeName());

                        chuer.setText(nj.getGrade().get(1).getGradeName());

                        chusan.setText(nj.getGrade().get(2).getGradeName());

                        gaoyi.setText(nj.getGrade().get(3).getGradeName());
                        chuyi.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                nianjiid.setText(nj.getGrade().get(0).getGradeId());
                                nianji.setText(chuyi.getText().toString());
                                ll_nianji.setVisibility(View.GONE);
                                fl_nianji.setVisibility(View.VISIBLE);

                            }
                        });
                        chuer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                nianjiid.setText(nj.getGrade().get(1).getGradeId());
                                nianji.setText(chuer.getText().toString());
                                ll_nianji.setVisibility(View.GONE);
                                fl_nianji.setVisibility(View.VISIBLE);

                            }
                        });
                        chusan.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                nianjiid.setText(nj.getGrade().get(2).getGradeId());
                                nianji.setText(chusan.getText().toString());
                                ll_nianji.setVisibility(View.GONE);
                                fl_nianji.setVisibility(View.VISIBLE);
                            }
                        });

                        gaoyi.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                nianjiid.setText(nj.getGrade().get(3).getGradeId());
                                nianji.setText(gaoyi.getText().toString());
                                ll_nianji.setVisibility(View.GONE);
                                fl_nianji.setVisibility(View.VISIBLE);
                            }
                        });
                        chuyi.setVisibility(View.VISIBLE);
                        chuer.setVisibility(View.VISIBLE);
                        chusan.setVisibility(View.VISIBLE);
                        gaoyi.setVisibility(View.VISIBLE);
                        gaoer.setVisibility(View.GONE);
                        gaosan.setVisibility(View.GONE);
                    } else if (nj.getGrade().size() == 5) {

                        // Five grades leave only the sixth button hidden.
                        chuyi.setText(nj.getGrade().get(0).getGradeName());

                        chuer.setText(nj.getGrade().get(1).getGradeName());

                        chusan.setText(nj.getGrade().get(2).getGradeName());

                        gaoyi.setText(nj.getGrade().get(3).getGradeName());

                        gaoer.setText(nj.getGrade().get(4).getGradeName());

                        chuyi.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                nianjiid.setText(nj.getGrade().get(0).getGradeId());
                                nianji.setText(chuyi.getText().toString());
                                ll_nianji.setVisibility(View.GONE);
                                fl_nianji.setVisibility(View.VISIBLE);

                            }
                        });
                        chuer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                nianjiid.setText(nj.getGrade().get(1).getGradeId());
                                nianji.setText(chuer.getText().toString());
                                ll_nianji.setVisibility(View.GONE);
                                fl_nianji.setVisibility(View.VISIBLE);

                            }
                        });
                        chusan.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                nianjiid.setText(nj.getGrade().get(2).getGradeId());
                                nianji.setText(chusan.getText().toString());
                                ll_nianji.setVisibility(View.GONE);
                                fl_nianji.setVisibility(View.VISIBLE);
                            }
                        });

                        gaoyi.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                nianjiid.setText(nj.getGrade().get(3).getGradeId());
                                nianji.setText(gaoyi.getText().toString());
                                ll_nianji.setVisibility(View.GONE);
                                fl_nianji.setVisibility(View.VISIBLE);
                            }
                        });

                        gaoer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                nianjiid.setText(nj.getGrade().get(4).getGradeId());
                                nianji.setText(gaoer.getText().toString());
                                ll_nianji.setVisibility(View.GONE);
                                fl_nianji.setVisibility(View.VISIBLE);
                            }
                        });
                        chuyi.setVisibility(View.VISIBLE);
                        chuer.setVisibility(View.VISIBLE);
                        chusan.setVisibility(View.VISIBLE);
                        gaoyi.setVisibility(View.VISIBLE);
                        gaoer.setVisibility(View.VISIBLE);
                        gaosan.setVisibility(View.GONE);
                    } else if (nj.getGrade().size() != 0) {

                        // Six or more grades: as in the logged-out case, the first six fill the
                        // buttons and the rest are in the grid.
                        chuyi.setText(nj.getGrade().get(0).getGradeName());
                        chuer.setText(nj.getGrade().get(1).getGradeName());
                        chusan.setText(nj.getGrade().get(2).getGradeName());
                        gaoyi.setText(nj.getGrade().get(3).getGradeName());
                        gaoer.setText(nj.getGrade().get(4).getGradeName());
                        gaosan.setText(nj.getGrade().get(5).getGradeName());
                        chuyi.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                nianjiid.setText(nj.getGrade().get(0).getGradeId());
                                nianji.setText(chuyi.getText().toString());
                                ll_nianji.setVisibility(View.GONE);
                                fl_nianji.setVisibility(View.VISIBLE);

                            }
                        });
                        chuer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                nianjiid.setText(nj.getGrade().get(1).getGradeId());
                                nianji.setText(chuer.getText().toString());
                                ll_nianji.setVisibility(View.GONE);
                                fl_nianji.setVisibility(View.VISIBLE);

                            }
                        });
                        chusan.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                nianjiid.setText(nj.getGrade().get(2).getGradeId());
                                nianji.setText(chusan.getText().toString());
                                ll_nianji.setVisibility(View.GONE);
                                fl_nianji.setVisibility(View.VISIBLE);
                            }
                        });

                        gaoyi.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                nianjiid.setText(nj.getGrade().get(3).getGradeId());
                                nianji.setText(gaoyi.getText().toString());
                                ll_nianji.setVisibility(View.GONE);
                                fl_nianji.setVisibility(View.VISIBLE);
                            }
                        });

                        gaoer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                nianjiid.setText(nj.getGrade().get(4).getGradeId());
                                nianji.setText(gaoer.getText().toString());
                                ll_nianji.setVisibility(View.GONE);
                                fl_nianji.setVisibility(View.VISIBLE);
                            }
                        });
                        gaosan.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                nianjiid.setText(nj.getGrade().get(5).getGradeId());
                                nianji.setText(gaosan.getText().toString());
                                ll_nianji.setVisibility(View.GONE);
                                fl_nianji.setVisibility(View.VISIBLE);
                            }
                        });
                        chuyi.setVisibility(View.VISIBLE);
                        chuer.setVisibility(View.VISIBLE);
                        chusan.setVisibility(View.VISIBLE);
                        gaoyi.setVisibility(View.VISIBLE);
                        gaoer.setVisibility(View.VISIBLE);
                        gaosan.setVisibility(View.VISIBLE);
                    }

                    // The grid gets the whole response list, including any grades beyond the
                    // sixth.
                    NianJiAdapter adapter = new NianJiAdapter(getActivity(), nj.getGrade());

                    nianji_gd.setAdapter(adapter);

                    // A grid pick reads the name and the id from the same response position, so
                    // both come from one grade.
                    nianji_gd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            nianji.setText(nj.getGrade().get(position).getGradeName());
                            fl_nianji.setVisibility(View.VISIBLE);
                            nianji_gd.setVisibility(View.GONE);
                            nianjiid.setText(nj.getGrade().get(position).getGradeId());

                        }
                    });

                }

                // On failure nothing changes, and the quick buttons keep the state the layout was
                // inflated with.
                @Override
                public void onFail(String response) {

                }
            });

        }

        // More hides both the button row and the chip and shows the full grid.
        nianji_gengduo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_nianji.setVisibility(View.GONE);
                fl_nianji.setVisibility(View.GONE);
                nianji_gd.setVisibility(View.VISIBLE);

            }
        });
        // Clearing the grade blanks both the visible name and the id in nianjiid, so confirm
        // sends no grade.
        nianji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nianji.setText("");
                nianjiid.setText("");
                fl_nianji.setVisibility(View.GONE);
                ll_nianji.setVisibility(View.VISIBLE);
                nianji_gd.setVisibility(View.GONE);
            }
        });

        // Tapping the price chip clears it and shows the price options again.
        jiage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jiage.setText("");
                fl_jiage.setVisibility(View.GONE);
                ll_jiage.setVisibility(View.VISIBLE);
            }
        });


        // Each price button copies its own label into the chip, and the confirm button maps that
        // label to a code.
        jiage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jiage.setText(jiage1.getText().toString());
                fl_jiage.setVisibility(View.VISIBLE);
                ll_jiage.setVisibility(View.GONE);


            }
        });


        jiage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jiage.setText(jiage2.getText().toString());
                fl_jiage.setVisibility(View.VISIBLE);
                ll_jiage.setVisibility(View.GONE);


            }
        });


        jiage3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jiage.setText(jiage3.getText().toString());
                fl_jiage.setVisibility(View.VISIBLE);
                ll_jiage.setVisibility(View.GONE);


            }
        });


        jiage4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jiage.setText(jiage4.getText().toString());
                fl_jiage.setVisibility(View.VISIBLE);
                ll_jiage.setVisibility(View.GONE);


            }
        });

        // Clearing the semester hides the product row, its more link and the product grid, because
        // products are listed per semester.
        xueqi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                xueqi.setText("");
                fl_xueqi.setVisibility(View.GONE);
                ll_xueqi.setVisibility(View.VISIBLE);

                canpingengduo.setVisibility(View.GONE);
                ll_canpin.setVisibility(View.GONE);
                canpin_gd.setVisibility(View.GONE);

            }
        });
        // One-element array, so the anonymous handlers can write to it. It holds the semester code
        // used by the product more link and starts at 0. Tapping the second semester sets 2, which
        // the more link then sends as semesterid.
        final int[] xueqiid = new int[1];
        // Picking the first semester writes its label, shows the product section and requests that
        // semester's products. agency_id and semesterid are sent as fixed strings.
        xueqi1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                xueqiid[0] = 1;
                xueqi.setText(xueqi1.getText().toString());
                fl_xueqi.setVisibility(View.VISIBLE);
                ll_xueqi.setVisibility(View.GONE);

                canpinmaosu.setVisibility(View.VISIBLE);
                ll_canpin.setVisibility(View.VISIBLE);
                OkHttpClientManager ok = new OkHttpClientManager();

                Map<String, String> map = new HashMap<>();
                map.put("agency_id", "1");
                map.put("semesterid", "1");
                ok.getAsyn(getActivity(), "http://service.example/portal/app/course/search_screensemester_list", map, new AjaxCallBack() {
                    @Override
                    public void onSucces(String response) throws Exception {
                        // The more link appears with the response. The grid is hidden, and all six
                        // product buttons start hidden before the size branches show the first n.
                        final CanPin canPin = new Gson().fromJson(response, CanPin.class);
                        canpingengduo.setVisibility(View.VISIBLE);
                        canpin_gd.setVisibility(View.GONE);
                        canpin1.setVisibility(View.GONE);
                        canpin2.setVisibility(View.GONE);
                        canpin3.setVisibility(View.GONE);
                        canpin4.setVisibility(View.GONE);
                        canpin5.setVisibility(View.GONE);
                        canpin6.setVisibility(View.GONE);
                        // One branch per size from 1 to 5. Each button stores its product's
                        // semester id in canpin_data when tapped; for three products, the first
                        // three buttons appear.
                        if (canPin.getProduct().size() == 1) {

                            canpin1.setText(canPin.getProduct().get(0).getSemester().getProductName());


                            canpin1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin1.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(0).getSemester().getId());
                                }
                            });


                            canpin1.setVisibility(View.VISIBLE);


                        } else if (canPin.getProduct().size() == 2) {

                            // Two products: buttons one and two map to index 0 and index 1.
                            canpin1.setText(canPin.getProduct().get(0).getSemester().getProductName());
                            canpin2.setText(canPin.getProduct().get(1).getSemester().getProductName());
                            canpin1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin1.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(0).getSemester().getId());

                                }
                            });
                            canpin2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin2.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(1).getSemester().getId());

                                }
                            });
                            canpin1.setVisibility(View.VISIBLE);
                            canpin2.setVisibility(View.VISIBLE);
                        } else if (canPin.getProduct().size() == 3) {

                            // Three products fill the first three buttons.
                            canpin1.setText(canPin.getProduct().get(0).getSemester().getProductName());
                            canpin2.setText(canPin.getProduct().get(1).getSemester().getProductName());
                            canpin3.setText(canPin.getProduct().get(2).getSemester().getProductName());
                            canpin1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin1.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(0).getSemester().getId());
                                }
                            });
                            canpin2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin2.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(1).getSemester().getId());
                                }
                            });
                            canpin3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin3.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(2).getSemester().getId());
                                }
                            });
                            canpin1.setVisibility(View.VISIBLE);
                            canpin2.setVisibility(View.VISIBLE);
                            canpin3.setVisibility(View.VISIBLE);
                        } else if (canPin.getProduct().size() == 4) {

                            // Four products: the fourth button maps to index 3.
                            canpin1.setText(canPin.getProduct().get(0).getSemester().getProductName());
                            canpin2.setText(canPin.getProduct().get(1).getSemester().getProductName());
                            canpin3.setText(canPin.getProduct().get(2).getSemester().getProductName());
                            canpin4.setText(canPin.getProduct().get(3).getSemester().getProductName());
                            canpin1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin1.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(0).getSemester().getId());
                                }
                            });
                            canpin2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin2.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(1).getSemester().getId());
                                }
                            });
                            canpin3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin3.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(2).getSemester().getId());
                                }
                            });
                            canpin4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin4.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(3).getSemester().getId());
                                }
                            });
                            canpin1.setVisibility(View.VISIBLE);
                            canpin2.setVisibility(View.VISIBLE);
                            canpin3.setVisibility(View.VISIBLE);
                            canpin4.setVisibility(View.VISIBLE);
                        } else if (canPin.getProduct().size() == 5) {

                            // Five products leave only the sixth button hidden.
                            canpin1.setText(canPin.getProduct().get(0).getSemester().getProductName());
                            canpin2.setText(canPin.getProduct().get(1).getSemester().getProductName());
                            canpin3.setText(canPin.getProduct().get(2).getSemester().getProductName());
                            canpin4.setText(canPin.getProduct().get(3).getSemester().getProductName());
                            canpin5.setText(canPin.getProduct().get(4).getSemester().getProductName());
                            canpin1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin1.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(0).getSemester().getId());
                                }
                            });
                            canpin2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin2.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(1).getSemester().getId());
                                }
                            });
                            canpin3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin3.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(2).getSemester().getId());
                                }
                            });
                            canpin4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin4.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(3).getSemester().getId());
                                }
                            });
                            canpin5.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin5.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(4).getSemester().getId());
                                }
                            });
                            canpin1.setVisibility(View.VISIBLE);
                            canpin2.setVisibility(View.VISIBLE);
                            canpin3.setVisibility(View.VISIBLE);
                            canpin4.setVisibility(View.VISIBLE);
                            canpin5.setVisibility(View.VISIBLE);
                        } else if (canPin.getProduct().size() != 0) {

                            // Sizes 1 to 5 are handled above, so this covers six or more products
                            // and shows the first six. Further products are in the grid behind
                            // more.
                            canpin1.setText(canPin.getProduct().get(0).getSemester().getProductName());
                            canpin2.setText(canPin.getProduct().get(1).getSemester().getProductName());
                            canpin3.setText(canPin.getProduct().get(2).getSemester().getProductName());
                            canpin4.setText(canPin.getProduct().get(3).getSemester().getProductName());
                            canpin5.setText(canPin.getProduct().get(4).getSemester().getProductName());
                            canpin6.setText(canPin.getProduct().get(5).getSemester().getProductName());
                            canpin1.setVisibility(View.VISIBLE);
                            canpin2.setVisibility(View.VISIBLE);
                            canpin3.setVisibility(View.VISIBLE);
                            canpin4.setVisibility(View.VISIBLE);
                            canpin5.setVisibility(View.VISIBLE);
                            canpin6.setVisibility(View.VISIBLE);
                            canpin1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin1.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(0).getSemester().getId());
                                }
                            });
                            canpin2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin2.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(1).getSemester().getId());
                                }
                            });
                            canpin3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin3.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(2).getSemester().getId());
                                }
                            });
                            canpin4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin4.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(3).getSemester().getId());
                                }
                            });
                            canpin5.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin5.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(4).getSemester().getId());
                                }
                            });
                            canpin6.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin6.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(5).getSemester().getId());
                                }
                            });
                        } else if (canPin.getProduct().size() < 1) {
                            // Reached only for an empty product list, because every non-zero size
                            // is handled above; the product row is hidden.
                            ll_canpin.setVisibility(View.GONE);
                        }


                    }

                    // On failure, the product section stays as it was before the request.
                    @Override
                    public void onFail(String response) {

                    }
                });

            }
        });
        // Second semester: same flow as the first, with semesterid 2. The product grid is hidden
        // before the request.
        xueqi2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                xueqiid[0] = 2;
                xueqi.setText(xueqi2.getText().toString());
                fl_xueqi.setVisibility(View.VISIBLE);
                ll_xueqi.setVisibility(View.GONE);

                canpinmaosu.setVisibility(View.VISIBLE);
                ll_canpin.setVisibility(View.VISIBLE);
                canpin_gd.setVisibility(View.GONE);
                OkHttpClientManager ok = new OkHttpClientManager();

                Map<String, String> map = new HashMap<>();
                map.put("agency_id", "1");
                map.put("semesterid", "2");
                ok.getAsyn(getActivity(), "http://service.example/portal/app/course/search_screensemester_list", map, new AjaxCallBack() {
                    @Override
                    public void onSucces(String response) throws Exception {
                        // Unlike the first semester's handler, this response does not hide the
                        // grid, which was already hidden when the tap was handled.
                        final CanPin canPin = new Gson().fromJson(response, CanPin.class);
                        canpingengduo.setVisibility(View.VISIBLE);
                        canpin1.setVisibility(View.GONE);
                        canpin2.setVisibility(View.GONE);
                        canpin3.setVisibility(View.GONE);
                        canpin4.setVisibility(View.GONE);
                        canpin5.setVisibility(View.GONE);
                        canpin6.setVisibility(View.GONE);
                        // Same size branches as for the first semester; one product shows only the
                        // first button.
                        if (canPin.getProduct().size() == 1) {

                            canpin1.setText(canPin.getProduct().get(0).getSemester().getProductName());


                            canpin1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin1.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(String.valueOf(canPin.getProduct().get(0).getSemester().getId()));
                                }
                            });


                            canpin1.setVisibility(View.VISIBLE);


                        } else if (canPin.getProduct().size() == 2) {

                            canpin1.setText(canPin.getProduct().get(0).getSemester().getProductName());
                            canpin2.setText(canPin.getProduct().get(1).getSemester().getProductName());
                            canpin1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin1.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(0).getSemester().getId());

                                }
                            });
                            canpin2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin2.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(1).getSemester().getId());

                                }
                            });
                            canpin1.setVisibility(View.VISIBLE);
                            canpin2.setVisibility(View.VISIBLE);
                        } else if (canPin.getProduct().size() == 3) {

                            canpin1.setText(canPin.getProduct().get(0).getSemester().getProductName());
                            canpin2.setText(canPin.getProduct().get(1).getSemester().getProductName());
                            canpin3.setText(canPin.getProduct().get(2).getSemester().getProductName());
                            canpin1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin1.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(0).getSemester().getId());
                                }
                            });
                            canpin2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin2.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(1).getSemester().getId());
                                }
                            });
                            canpin3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin3.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(2).getSemester().getId());
                                }
                            });
                            canpin1.setVisibility(View.VISIBLE);
                            canpin2.setVisibility(View.VISIBLE);
                            canpin3.setVisibility(View.VISIBLE);
                        } else if (canPin.getProduct().size() == 4) {

                            canpin1.setText(canPin.getProduct().get(0).getSemester().getProductName());
                            canpin2.setText(canPin.getProduct().get(1).getSemester().getProductName());
                            canpin3.setText(canPin.getProduct().get(2).getSemester().getProductName());
                            canpin4.setText(canPin.getProduct().get(3).getSemester().getProductName());
                            canpin1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin1.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(0).getSemester().getId());
                                }
                            });
                            canpin2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin2.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(1).getSemester().getId());
                                }
                            });
                            canpin3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin3.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(2).getSemester().getId());
                                }
                            });
                            canpin4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin4.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(3).getSemester().getId());
                                }
                            });
                            canpin1.setVisibility(View.VISIBLE);
                            canpin2.setVisibility(View.VISIBLE);
                            canpin3.setVisibility(View.VISIBLE);
                            canpin4.setVisibility(View.VISIBLE);
                        } else if (canPin.getProduct().size() == 5) {

                            canpin1.setText(canPin.getProduct().get(0).getSemester().getProductName());
                            canpin2.setText(canPin.getProduct().get(1).getSemester().getProductName());
                            canpin3.setText(canPin.getProduct().get(2).getSemester().getProductName());
                            canpin4.setText(canPin.getProduct().get(3).getSemester().getProductName());
                            canpin5.setText(canPin.getProduct().get(4).getSemester().getProductName());
                            canpin1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin1.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(0).getSemester().getId());
                                }
                            });
                            canpin2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin2.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(1).getSemester().getId());
                                }
                            });
                            canpin3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin3.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(2).getSemester().getId());
                                }
                            });
                            canpin4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin4.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(3).getSemester().getId());
                                }
                            });
                            canpin5.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin5.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(4).getSemester().getId());
                                }
                            });
                            canpin1.setVisibility(View.VISIBLE);
                            canpin2.setVisibility(View.VISIBLE);
                            canpin3.setVisibility(View.VISIBLE);
                            canpin4.setVisibility(View.VISIBLE);
                            canpin5.setVisibility(View.VISIBLE);
                        } else if (canPin.getProduct().size() != 0) {

                            // Six or more products: the first six on buttons, the rest through
                            // more.
                            canpin1.setText(canPin.getProduct().get(0).getSemester().getProductName());
                            canpin2.setText(canPin.getProduct().get(1).getSemester().getProductName());
                            canpin3.setText(canPin.getProduct().get(2).getSemester().getProductName());
                            canpin4.setText(canPin.getProduct().get(3).getSemester().getProductName());
                            canpin5.setText(canPin.getProduct().get(4).getSemester().getProductName());
                            canpin6.setText(canPin.getProduct().get(5).getSemester().getProductName());
                            canpin1.setVisibility(View.VISIBLE);
                            canpin2.setVisibility(View.VISIBLE);
                            canpin3.setVisibility(View.VISIBLE);
                            canpin4.setVisibility(View.VISIBLE);
                            canpin5.setVisibility(View.VISIBLE);
                            canpin6.setVisibility(View.VISIBLE);
                            canpin1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin1.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(String.valueOf(canPin.getProduct().get(0).getSemester().getId()));
                                }
                            });
                            canpin2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin2.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(1).getSemester().getId());
                                }
                            });
                            canpin3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin3.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(2).getSemester().getId());
                                }
                            });
                            canpin4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin4.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(3).getSemester().getId());
                                }
                            });
                            canpin5.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin5.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(4).getSemester().getId());
                                }
                            });
                            canpin6.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin6.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(5).getSemester().getId());
                                }
                            });
                        } else if (canPin.getProduct().size() < 1) {
                            // Empty product list: the product row is hidden.
                            ll_canpin.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFail(String response) {

                    }
                });
            }
        });
        // Third semester: same flow, with semesterid 3.
        xueqi3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                xueqi.setText(xueqi3.getText().toString());
                fl_xueqi.setVisibility(View.VISIBLE);
                ll_xueqi.setVisibility(View.GONE);

                canpinmaosu.setVisibility(View.VISIBLE);
                canpin_gd.setVisibility(View.GONE);
                ll_canpin.setVisibility(View.VISIBLE);
                OkHttpClientManager ok = new OkHttpClientManager();

                Map<String, String> map = new HashMap<>();
                map.put("agency_id", "1");
                map.put("semesterid", "3");
                ok.getAsyn(getActivity(), "http://service.example/portal/app/course/search_screensemester_list", map, new AjaxCallBack() {
                    @Override
                    public void onSucces(String response) throws Exception {
                        // Here xueqiid and the more link are set only when the response arrives,
                        // so until then more keeps using the previous semester code.
                        canpingengduo.setVisibility(View.VISIBLE);
                        xueqiid[0] =3;
                        final CanPin canPin = new Gson().fromJson(response, CanPin.class);
                        canpin1.setVisibility(View.GONE);
                        canpin2.setVisibility(View.GONE);
                        canpin3.setVisibility(View.GONE);
                        canpin4.setVisibility(View.GONE);
                        canpin5.setVisibility(View.GONE);
                        canpin6.setVisibility(View.GONE);
                        // Same size branches; each button maps to the product at its own index.
                        if (canPin.getProduct().size() == 1) {

                            canpin1.setText(canPin.getProduct().get(0).getSemester().getProductName());


                            canpin1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin1.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(0).getSemester().getId());
                                }
                            });


                            canpin1.setVisibility(View.VISIBLE);


                        } else if (canPin.getProduct().size() == 2) {

                            canpin1.setText(canPin.getProduct().get(0).getSemester().getProductName());
                            canpin2.setText(canPin.getProduct().get(1).getSemester().getProductName());
                            canpin1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin1.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(0).getSemester().getId());

                                }
                            });
                            canpin2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin2.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(1).getSemester().getId());

                                }
                            });
                            canpin1.setVisibility(View.VISIBLE);
                            canpin2.setVisibility(View.VISIBLE);
                        } else if (canPin.getProduct().size() == 3) {

                            canpin1.setText(canPin.getProduct().get(0).getSemester().getProductName());
                            canpin2.setText(canPin.getProduct().get(1).getSemester().getProductName());
                            canpin3.setText(canPin.getProduct().get(2).getSemester().getProductName());
                            canpin1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin1.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(0).getSemester().getId());
                                }
                            });
                            canpin2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin2.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(1).getSemester().getId());
                                }
                            });
                            canpin3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin3.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(2).getSemester().getId());
                                }
                            });
                            canpin1.setVisibility(View.VISIBLE);
                            canpin2.setVisibility(View.VISIBLE);
                            canpin3.setVisibility(View.VISIBLE);
                        } else if (canPin.getProduct().size() == 4) {

                            canpin1.setText(canPin.getProduct().get(0).getSemester().getProductName());
                            canpin2.setText(canPin.getProduct().get(1).getSemester().getProductName());
                            canpin3.setText(canPin.getProduct().get(2).getSemester().getProductName());
                            canpin4.setText(canPin.getProduct().get(3).getSemester().getProductName());
                            canpin1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin1.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(0).getSemester().getId());
                                }
                            });
                            canpin2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin2.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(1).getSemester().getId());
                                }
                            });
                            canpin3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin3.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(2).getSemester().getId());
                                }
                            });
                            canpin4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin4.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(3).getSemester().getId());
                                }
                            });
                            canpin1.setVisibility(View.VISIBLE);
                            canpin2.setVisibility(View.VISIBLE);
                            canpin3.setVisibility(View.VISIBLE);
                            canpin4.setVisibility(View.VISIBLE);
                        } else if (canPin.getProduct().size() == 5) {

                            canpin1.setText(canPin.getProduct().get(0).getSemester().getProductName());
                            canpin2.setText(canPin.getProduct().get(1).getSemester().getProductName());
                            canpin3.setText(canPin.getProduct().get(2).getSemester().getProductName());
                            canpin4.setText(canPin.getProduct().get(3).getSemester().getProductName());
                            canpin5.setText(canPin.getProduct().get(4).getSemester().getProductName());
                            canpin1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin1.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(0).getSemester().getId());
                                }
                            });
                            canpin2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin2.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(1).getSemester().getId());
                                }
                            });
                            canpin3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin3.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(2).getSemester().getId());
                                }
                            });
                            canpin4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin4.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(3).getSemester().getId());
                                }
                            });
                            canpin5.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin5.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(4).getSemester().getId());
                                }
                            });
                            canpin1.setVisibility(View.VISIBLE);
                            canpin2.setVisibility(View.VISIBLE);
                            canpin3.setVisibility(View.VISIBLE);
                            canpin4.setVisibility(View.VISIBLE);
                            canpin5.setVisibility(View.VISIBLE);
                        } else if (canPin.getProduct().size() != 0) {

                            // Six or more products: first six on buttons, the rest through more.
                            canpin1.setText(canPin.getProduct().get(0).getSemester().getProductName());
                            canpin2.setText(canPin.getProduct().get(1).getSemester().getProductName());
                            canpin3.setText(canPin.getProduct().get(2).getSemester().getProductName());
                            canpin4.setText(canPin.getProduct().get(3).getSemester().getProductName());
                            canpin5.setText(canPin.getProduct().get(4).getSemester().getProductName());
                            canpin6.setText(canPin.getProduct().get(5).getSemester().getProductName());
                            canpin1.setVisibility(View.VISIBLE);
                            canpin2.setVisibility(View.VISIBLE);
                            canpin3.setVisibility(View.VISIBLE);
                            canpin4.setVisibility(View.VISIBLE);
                            canpin5.setVisibility(View.VISIBLE);
                            canpin6.setVisibility(View.VISIBLE);
                            canpin1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin1.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(0).getSemester().getId());
                                }
                            });
                            canpin2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin2.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(1).getSemester().getId());
                                }
                            });
                            canpin3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin3.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(2).getSemester().getId());
                                }
                            });
                            canpin4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin4.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(3).getSemester().getId());
                                }
                            });
                            canpin5.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin5.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(4).getSemester().getId());
                                }
                            });
                            canpin6.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin6.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(5).getSemester().getId());
                                }
                            });
                        } else if (canPin.getProduct().size() < 1) {
                            // Empty product list: the product row is hidden.
                            ll_canpin.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFail(String response) {

                    }
                });
            }
        });
        // Fourth semester: same flow, with semesterid 4. The more link is shown before the request
        // rather than with the response.
        xueqi4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                xueqiid[0] = 4;
                canpingengduo.setVisibility(View.VISIBLE);
                xueqi.setText(xueqi4.getText().toString());
                fl_xueqi.setVisibility(View.VISIBLE);
                ll_xueqi.setVisibility(View.GONE);

                canpinmaosu.setVisibility(View.VISIBLE);
                canpin_gd.setVisibility(View.GONE);
                ll_canpin.setVisibility(View.VISIBLE);
                OkHttpClientManager ok = new OkHttpClientManager();

                Map<String, String> map = new HashMap<>();
                map.put("agency_id", "1");
                map.put("semesterid", "4");
                ok.getAsyn(getActivity(), "http://service.example/portal/app/course/search_screensemester_list", map, new AjaxCallBack() {
                    @Override
                    public void onSucces(String response) throws Exception {
                        // Parsed before the six product buttons are hidden and the size branch
                        // runs.
                        final CanPin canPin = new Gson().fromJson(response, CanPin.class);

                        canpin1.setVisibility(View.GONE);
                        canpin2.setVisibility(View.GONE);
                        canpin3.setVisibility(View.GONE);
                        canpin4.setVisibility(View.GONE);
                        canpin5.setVisibility(View.GONE);
                        canpin6.setVisibility(View.GONE);
                        // Same size branches as for the other semesters.
                        if (canPin.getProduct().size() == 1) {

                            canpin1.setText(canPin.getProduct().get(0).getSemester().getProductName());


                            canpin1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin1.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(0).getSemester().getId());
                                }
                            });


                            canpin1.setVisibility(View.VISIBLE);


                        } else if (canPin.getProduct().size() == 2) {

                            canpin1.setText(canPin.getProduct().get(0).getSemester().getProductName());
                            canpin2.setText(canPin.getProduct().get(1).getSemester().getProductName());
                            canpin1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin1.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(0).getSemester().getId());

                                }
                            });
                            canpin2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin2.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(1).getSemester().getId());

                                }
                            });
                            canpin1.setVisibility(View.VISIBLE);
                            canpin2.setVisibility(View.VISIBLE);
                        } else if (canPin.getProduct().size() == 3) {

                            canpin1.setText(canPin.getProduct().get(0).getSemester().getProductName());
                            canpin2.setText(canPin.getProduct().get(1).getSemester().getProductName());
                            canpin3.setText(canPin.getProduct().get(2).getSemester().getProductName());
                            canpin1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin1.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(0).getSemester().getId());
                                }
                            });
                            canpin2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin2.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(1).getSemester().getId());
                                }
                            });
                            canpin3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin3.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(2).getSemester().getId());
                                }
                            });
                            canpin1.setVisibility(View.VISIBLE);
                            canpin2.setVisibility(View.VISIBLE);
                            canpin3.setVisibility(View.VISIBLE);
                        } else if (canPin.getProduct().size() == 4) {

                            canpin1.setText(canPin.getProduct().get(0).getSemester().getProductName());
                            canpin2.setText(canPin.getProduct().get(1).getSemester().getProductName());
                            canpin3.setText(canPin.getProduct().get(2).getSemester().getProductName());
                            canpin4.setText(canPin.getProduct().get(3).getSemester().getProductName());
                            canpin1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin1.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(0).getSemester().getId());
                                }
                            });
                            canpin2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin2.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(1).getSemester().getId());
                                }
                            });
                            canpin3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin3.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(2).getSemester().getId());
                                }
                            });
                            canpin4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin4.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(3).getSemester().getId());
                                }
                            });
                            canpin1.setVisibility(View.VISIBLE);
                            canpin2.setVisibility(View.VISIBLE);
                            canpin3.setVisibility(View.VISIBLE);
                            canpin4.setVisibility(View.VISIBLE);
                        } else if (canPin.getProduct().size() == 5) {

                            canpin1.setText(canPin.getProduct().get(0).getSemester().getProductName());
                            canpin2.setText(canPin.getProduct().get(1).getSemester().getProductName());
                            canpin3.setText(canPin.getProduct().get(2).getSemester().getProductName());
                            canpin4.setText(canPin.getProduct().get(3).getSemester().getProductName());
                            canpin5.setText(canPin.getProduct().get(4).getSemester().getProductName());
                            canpin1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin1.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(0).getSemester().getId());
                                }
                            });
                            canpin2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin2.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(1).getSemester().getId());
                                }
                            });
                            canpin3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin3.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(2).getSemester().getId());
                                }
                            });
                            canpin4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin4.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(3).getSemester().getId());
                                }
                            });
                            canpin5.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin5.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(4).getSemester().getId());
                                }
                            });
                            canpin1.setVisibility(View.VISIBLE);
                            canpin2.setVisibility(View.VISIBLE);
                            canpin3.setVisibility(View.VISIBLE);
                            canpin4.setVisibility(View.VISIBLE);
                            canpin5.setVisibility(View.VISIBLE);
                        } else if (canPin.getProduct().size() != 0) {

                            // Six or more products: first six on buttons, the rest through more.
                            canpin1.setText(canPin.getProduct().get(0).getSemester().getProductName());
                            canpin2.setText(canPin.getProduct().get(1).getSemester().getProductName());
                            canpin3.setText(canPin.getProduct().get(2).getSemester().getProductName());
                            canpin4.setText(canPin.getProduct().get(3).getSemester().getProductName());
                            canpin5.setText(canPin.getProduct().get(4).getSemester().getProductName());
                            canpin6.setText(canPin.getProduct().get(5).getSemester().getProductName());
                            canpin1.setVisibility(View.VISIBLE);
                            canpin2.setVisibility(View.VISIBLE);
                            canpin3.setVisibility(View.VISIBLE);
                            canpin4.setVisibility(View.VISIBLE);
                            canpin5.setVisibility(View.VISIBLE);
                            canpin6.setVisibility(View.VISIBLE);
                            canpin1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin1.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(0).getSemester().getId());
                                }
                            });
                            canpin2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin2.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(1).getSemester().getId());
                                }
                            });
                            canpin3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin3.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(2).getSemester().getId());
                                }
                            });
                            canpin4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin4.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(3).getSemester().getId());
                                }
                            });
                            canpin5.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin5.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(4).getSemester().getId());
                                }
                            });
                            canpin6.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin6.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    canpin_data.setText(canPin.getProduct().get(5).getSemester().getId());
                                }
                            });
                        } else if (canPin.getProduct().size() < 1) {
                            // Empty product list: the product row is hidden.
                            ll_canpin.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFail(String response) {

                    }
                });
            }
        });

        // More shows the product grid in place of the row and the chip.
        canpingengduo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                canpin_gd.setVisibility(View.VISIBLE);
                fl_canpin.setVisibility(View.GONE);
                ll_canpin.setVisibility(View.GONE);
                OkHttpClientManager ok = new OkHttpClientManager();
                Map<String, String> map = new HashMap<>();
                map.put("agency_id", "1");
                // 按当前选中的学期取全部产品
                map.put("semesterid", String.valueOf(xueqiid[0]));
                // Requests the full product list for the semester code held in xueqiid; for
                // example, after the fourth semester was tapped it sends 4.
                ok.getAsyn(getActivity(), "http://service.example/portal/app/course/search_screensemester_list", map, new AjaxCallBack() {
                    @Override
                    public void onSucces(String response) throws Exception {
                        final CanPin canPin = new Gson().fromJson(response, CanPin.class);
                        // The grid lists every product in the response.
                        CanPinAdapter adapter = new CanPinAdapter(getActivity(), canPin.getProduct());
                        canpin_gd.setAdapter(adapter);
                        canpin_gd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // A grid pick writes the product name and its semester id, as the
                                // quick buttons do, and swaps the grid for the chip.
                                canpin.setText(canPin.getProduct().get(position).getSemester().getProductName());
                                ll_canpin.setVisibility(View.GONE);
                                fl_canpin.setVisibility(View.VISIBLE);
                                canpin_gd.setVisibility(View.GONE);
                                canpin_data.setText(canPin.getProduct().get(position).getSemester().getId());

                            }
                        });
                    }

                    @Override
                    public void onFail(String response) {

                    }
                });


            }
        });
        // Clearing the product blanks both its name and the id in canpin_data, so confirm sends
        // no product.
        canpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                canpin_gd.setVisibility(View.GONE);
                fl_canpin.setVisibility(View.GONE);
                ll_canpin.setVisibility(View.VISIBLE);
                canpin.setText("");
                canpin_data.setText("");

            }
        });


        // Tapping the class size chip clears it and shows the options again.
        banji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                banji.setText("");
                fl_banji.setVisibility(View.GONE);
                ll_banji.setVisibility(View.VISIBLE);

            }
        });
        // Each class size button copies its own label, and the confirm button maps it to a code.
        banji1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                banji.setText(banji1.getText().toString());
                fl_banji.setVisibility(View.VISIBLE);
                ll_banji.setVisibility(View.GONE);

            }
        });
        banji2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                banji.setText(banji2.getText().toString());
                fl_banji.setVisibility(View.VISIBLE);
                ll_banji.setVisibility(View.GONE);

            }
        });
        banji3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                banji.setText(banji3.getText().toString());
                fl_banji.setVisibility(View.VISIBLE);
                ll_banji.setVisibility(View.GONE);

            }
        });


    }


    /**
     * Sets the alpha of the whole activity window: 0.5 dims everything behind the popup and 1
     * restores it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Builds the three-column subject menu and shows it under view. The first column comes from
     * artmenuOptions0. A pick either searches at once or fills the next column, and a pick with no
     * children below it ends the choice with a search.
     */
    public void onArtSportMenuClick(View view) {
        // 艺体菜单一
        View courseFilterMenuView = getMyAct().getLayoutInflater().inflate(R.layout.layout_course_filter_menu, null,
                false);
        // The height is a fixed 708 pixels, whatever the screen size.
        artSportMenu = new PopupWindow(courseFilterMenuView, ViewGroup.LayoutParams.MATCH_PARENT, 708); // 设置PopMenu的宽度为屏幕的宽度
        // Outside touches, focus and a background drawable together let a tap outside the menu
        // close it.
        artSportMenu.setOutsideTouchable(true);
        artSportMenu.setFocusable(true);
        artSportMenu.setBackgroundDrawable(new BitmapDrawable());
        // PopupWindow keeps a single dismiss listener, so this one is replaced by the listener set
        // just before the menu is shown.
        artSportMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                cultureTitle.setTextColor(Color.parseColor("#000000"));
                cultureIcon.setImageResource(R.mipmap.ic_course_search_arrow_down);
            }
        });

        final ListView artSportOption0ListView = (ListView) courseFilterMenuView.findViewById(R.id.data_list0);
        final ListView artSportOption1ListView = (ListView) courseFilterMenuView.findViewById(R.id.data_list1);
        final ListView artSportOption2ListView = (ListView) courseFilterMenuView.findViewById(R.id.data_list2);

        // The second and third columns start with no data and are filled through setData when a
        // parent is picked.
        final CourseFilterMenuAdapter artSportOption0Adapter = new CourseFilterMenuAdapter(getMyAct(),
                R.layout.item_course_filter_menu, artmenuOptions0);
        // The loading dialog from the subject click is hidden here as well as in the handler.
        hideLoadingDialog();
        final CourseFilterMenuAdapter artSportOption1Adapter = new CourseFilterMenuAdapter(getMyAct(),
                R.layout.item_course_filter_menu_grey, null);
        final CourseFilterMenuAdapter artSportOption2Adapter = new CourseFilterMenuAdapter(getMyAct(),
                R.layout.item_course_filter_menu_grey, null);
        artSportOption0ListView.setAdapter(artSportOption0Adapter);
        artSportOption1ListView.setAdapter(artSportOption1Adapter);
        artSportOption2ListView.setAdapter(artSportOption2Adapter);

        // Records the type of each first-column pick as a string. The second column looks only at
        // the last entry: a last type of 1 makes a second-level pick search directly and send its
        // name through settypesTwoname.
        final List<String> list2 = new ArrayList<String>();

        try {
            // 艺体选项1
            artSportOption0ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                // Each first-column pick clears the name, leave type and second-level name left on
                // the list by earlier picks.
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    courseListFragment.setname(null);
                    courseListFragment.setleaveType(null);
                    courseListFragment.settypesTwoname(null);

                    // Position 0 is the synthetic 全部 entry with no list item behind it, so only
                    // other positions record a type.
                    if (position != 0) {
                        int sub = list.get(position - 1).getType();
                        list2.add(String.valueOf(list.get(position - 1).getType()));
                    }
                    // 全部 clears the three levels here and on the list, marks the list with ac,
                    // reloads with the saved grade ids and closes the menu.
                    if (position == 0) {
                        cultureTitle.setText("全部");
                        levelOneSelected = "0"; // 课程初级分类
                        levelTwoSelected = "0"; // 课程二级分类
                        levelThreeSelected = "0";
                        courseListFragment.gradeids = buffer2.toString();
                        courseListFragment.setLevelOneSelected(null); // 课程一级分类
                        courseListFragment.setLevelTwoSelected(null); // 课程二级分类
                        courseListFragment.setLevelThreeSelected(null); // 课程三级分类
                        courseListFragment.setac("ac");
                        courseListFragment.loadCourses("不在清理数据", null, null, null, null, null, null, null, "353", null,
                                null, null, null, null);
                        // The return skips the marking below, so the second column keeps its
                        // earlier content.
                        artSportMenu.dismiss();
                        return;
                    } else {
                        // Unchecks every entry, so only the picked entry stays checked.
                        for (int i = 0; i < artmenuOptions0.size(); i++) {
                            artmenuOptions0.get(i).checked = false;
                        }
                        oneselected = artmenuOptions0.get(position);
                        // A category with an id sends it as levelOneSelected and passes its type
                        // as the leave type. Position 0 returned above, so the else branch is a
                        // list entry whose id is 0; it leaves level one unselected and sets
                        // course_type to 1. For position 2 with id 17, levelOneSelected becomes 17
                        // and the leave type is the type of list.get(1).
                        if (oneselected.one.getId() != 0L) {
                            levelOneSelected = oneselected.one.getId() + ""; // 课程初级分类
                            courseListFragment.setLevelOneSelected(levelOneSelected); // 课程一级分类
                            String leaveId = list.get(position - 1).getType() + "";
                            courseListFragment.setleaveType(leaveId);
                        } else {
                            levelOneSelected = "0";
                            course_type = "1";

                        }
                        // A new first-level choice drops any lower-level choice.
                        levelTwoSelected = "0"; // 课程二级分类
                        levelThreeSelected = "0"; // 课程三级分类
                    }

                    // Marks the picked entry so the adapter can highlight it.
                    artmenuOptions0.get(position).checked = true;
                    artSportOption0Adapter.notifyDataSetChanged();

                    // 初始化选项2
                    if (menuOptions1 != null) {
                        // The list object is reused between picks, and the second-column adapter
                        // receives the same object each time.
                        menuOptions1.clear();
                    } else {
                        menuOptions1 = new ArrayList<Pair>();
                    }

                    // 判断二级分类
                    if ((oneselected.one.getTwo() != null) && (oneselected.one.getTwo().size() != 0)) {
                        // With children, the second column shows them and the third column is
                        // emptied. Without children, the pick is final and searches at once.
                        Pair all = new Pair();
                        all.two = new CourseSearchCriteriaLevelTwoWithOthers();
                        all.two.setSubjectname("全部");
                        all.two.setId(0L);
                        List<CourseSearchCriteriaLevelTwoWithOthers> list_two = oneselected.one.getTwo();
                        for (CourseSearchCriteriaLevelTwoWithOthers ctwo : list_two) {
                            Pair p = new Pair();
                            p.two = ctwo;
                            menuOptions1.add(p);
                        }
                        // The second column is filled with the picked category's children and made
                        // visible.
                        artSportOption1Adapter.setData(menuOptions1);
                        artSportOption1ListView.setVisibility(View.VISIBLE);
                        // 初始化选项3
                        if (menuOptions2 != null) {
                            menuOptions2.clear();
                        }
                        // setData receives menuOptions2 even while it is still null, which is the
                        // case before any second-column pick.
                        artSportOption2Adapter.setData(menuOptions2);
                        artSportOption2Adapter.notifyDataSetChanged();

                    } else {
                        // No second level: the category name becomes the label, and startSearch
                        // with false drops the area, agency school and sort option.
                        cultureTitle.setText(oneselected.one.getName());
                        currentFilter = 1;
                        startSearch(false);
                        artSportMenu.dismiss();
                    }

                }
            });

        } catch (Exception e) {

        }

        // 艺体选项2
        artSportOption1ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Second-column pick. It stores the level-two id, updates the subject label, and then
            // either searches or fills the third column.
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                courseListFragment.setname(null);
                for (int i = 0; i < menuOptions1.size(); i++) {
                    menuOptions1.get(i).checked = false;
                }

                twoselected = menuOptions1.get(position);
                // An id of 0 leaves level two unselected. Otherwise the id is sent, and when the
                // last first-level type was 1 the item's name also goes to the list as
                // typesTwoname.
                if (twoselected.two.getId() != 0L) {
                    levelTwoSelected = twoselected.two.getId() + ""; // 课程二级分类
                    courseListFragment.setLevelTwoSelected(levelTwoSelected); // 课程二级分类
                    if (list2.size() != 0) {
                        if (list2.get(list2.size() - 1).toString().equals("1")) {

                            courseListFragment.settypesTwoname(twoselected.two.getName());
                        }
                    }
                } else {
                    levelTwoSelected = "0"; // 课程二级定级
                }
                // Any earlier third-level choice is dropped.
                levelThreeSelected = "0"; // 课程三级分类

                // 将点击的结果展示到界面上
                cultureTitle.setText(twoselected.two.getSubjectname());

                // 选中
                twoselected.checked = true;
                artSportOption1Adapter.notifyDataSetChanged();

                // 初始化三级选项数据
                if (menuOptions2 != null) {
                    // Reused like menuOptions1 and cleared before each fill.
                    menuOptions2.clear();
                } else {
                    menuOptions2 = new ArrayList<Pair>();
                }

                // With third-level children and a last first-level type of 1, the pick searches
                // directly. With another type, the children fill the third column without a 全部
                // row; with no recorded type, a 全部 row with id 0 comes first.
                if ((twoselected.two.getThrees() != null) && (twoselected.two.getThrees().size() != 0)) {
                    // 如果第二选项有三级选项，显示第三选项菜单
                    if (list2.size() != 0) {

                        if (list2.get(list2.size() - 1).toString().equals("1")) {
                            cultureTitle.setText(twoselected.two.getSubjectname());
                            currentFilter = 1;
                            startSearch(false);
                            artSportMenu.dismiss();
                        } else {
                            Pair all = new Pair();
                            all.three = new CourseSearchCriteriaLevelThreeWithOthers();
                            all.three.setId(0L);
                            all.three.setGradename("全部");
                            // In this branch the list's gradeids is set back to buffer2, replacing
                            // any name an earlier third-column pick put there.
                            courseListFragment.gradeids = buffer2.toString();

                            List<CourseSearchCriteriaLevelThreeWithOthers> list_three = twoselected.two.getThrees();
                            for (CourseSearchCriteriaLevelThreeWithOthers cthree : list_three) {
                                Pair p = new Pair();
                                p.three = cthree;
                                menuOptions2.add(p);
                            }
                            // The third-column adapter receives the children, and the next call
                            // sets the second column visible.
                            artSportOption2Adapter.setData(menuOptions2);
                            artSportOption1ListView.setVisibility(View.VISIBLE);
                        }

                    } else {
                        Pair all = new Pair();
                        all.three = new CourseSearchCriteriaLevelThreeWithOthers();
                        all.three.setId(0L);
                        all.three.setGradename("全部");
                        // The 全部 row is added to the third column only in this branch.
                        menuOptions2.add(all);

                        List<CourseSearchCriteriaLevelThreeWithOthers> list_three = twoselected.two.getThrees();
                        for (CourseSearchCriteriaLevelThreeWithOthers cthree : list_three) {
                            Pair p = new Pair();
                            p.three = cthree;
                            menuOptions2.add(p);
                        }
                        artSportOption2Adapter.setData(menuOptions2);
                        artSportOption1ListView.setVisibility(View.VISIBLE);
                    }

                } else {
                    // 如果第二选项没有三级选项，直接搜索
                    cultureTitle.setText(twoselected.two.getSubjectname());
                    // A second-level item with no children ends the choice, with the same search
                    // and dismissal as the other final picks.
                    currentFilter = 1;
                    startSearch(false);
                    artSportMenu.dismiss();
                }
            }
        });

        // 艺体选项3
        artSportOption2ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Third-column pick. It always ends the choice: it searches and closes the menu.
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                courseListFragment.setname(null);

                threeselected = menuOptions2.get(position);
                // A real item stores its name, not its id, in levelThreeSelected and also uses the
                // name as the list's gradeids. setLevelThreeSelected receives null here, but
                // startSearch below passes levelThreeSelected again, so the list ends up with the
                // name there. An id of 0 clears level two instead.
                if (threeselected.three.getId() != 0L) {
                    levelThreeSelected = threeselected.three.getName() + "";

                    courseListFragment.setLevelThreeSelected(null);
                    courseListFragment.gradeids = levelThreeSelected;
                    name = threeselected.three.getName() + "";
                    courseListFragment.setname(name);
                } else {
                    levelTwoSelected = "0"; // 课程二级定级
                }
                threeselected.checked = true;
                currentFilter = 1;
                startSearch(false);
                artSportMenu.dismiss();
            }
        });

        // This is the dismiss listener that stays in effect. It restores the label to the system
        // secondary text colour and the arrow to the down image.
        artSportMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                cultureTitle.setTextColor(getResources().getColor(android.R.color.secondary_text_light));
                cultureIcon.setImageResource(R.mipmap.ic_course_search_arrow_down);
            }
        });

        // view is the stored ov, the subject entry that was clicked.
        artSportMenu.showAsDropDown(view, 0, 0);
    }
    /**
     * 附近
     */
    public void AddressMenuClick(View view) {
        // Nearby menu with three columns: areas; then either an area's towns or the agencies; then
        // an agency's schools. The popup opens at once, and each column is filled from its own
        // asynchronous request.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.item_fujin, null);
        final PopupWindow popupWindow2=new PopupWindow(contentView,
                WindowManager.LayoutParams.MATCH_PARENT, 708);
        popupWindow2.setOutsideTouchable(true);
        popupWindow2.setFocusable(true);

        //点击外部隐藏
        popupWindow2.setBackgroundDrawable(new BitmapDrawable());
        // Replaces the root's touch listener, including the one the side popup installs. It
        // dismisses the menu on an outside touch and lets every other event through.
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
        // Restores the nearby entry's colour and arrow however the menu closes.
        popupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_fujin.setTextColor(Color.parseColor("#000000"));

                iv_fujin.setImageResource(R.mipmap.ic_course_search_arrow_down);
            }
        });
        // The menu is shown before any data arrives; the first response fills lv1.
        popupWindow2.showAsDropDown(view,0,0);
        ListView lv1=(ListView)contentView.findViewById(R.id.fujin_lv1);
        ListView lv2=(ListView)contentView.findViewById(R.id.fujin_lv2);
        ListView lv3=(ListView)contentView.findViewById(R.id.fujin_lv3);
        // The screen list request sends no parameters.
        OkHttpClientManager ok=new OkHttpClientManager();
        Map<String, String> map=new HashMap<>();
        ok.getAsyn(getActivity(), "http://edu.courses.example/edu/app/course/search_screen_list", map, new AjaxCallBack() {
            @Override
            public void onSucces(String response) throws Exception {
                // Entry 0 of the screen list supplies both the areas for the first column and the
                // agencies for the header row.
                final FuJin fuJin=new Gson().fromJson(response.toString(),FuJin.class);
                //动态添加显示标题
                View vgmenu= LayoutInflater.from(getActivity()).inflate(R.layout.item_course_filter_menu, null);
                // Added as a header, which takes position 0 of lv1, so area i sits at position i +
                // 1 and the handlers subtract one. Tapping position 3 selects area index 2.
                lv1.addHeaderView(vgmenu);
                final TextView name=(TextView)vgmenu.findViewById(R.id.name);
                final ImageView icon=(ImageView)vgmenu.findViewById(R.id.icon);
                // The first column lists the areas of screen entry 0.
                final FuJinAdapter adapter=new FuJinAdapter(getActivity(),fuJin.getScreen().get(0).getSysAreas());
                lv1.setAdapter(adapter);
                lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // An area pick resets the header's style, hides the school column and
                        // requests the area's towns.
                        if(position!=0){
                            //点击区域
                            name.setTextColor(Color.parseColor("#000000"));
                            icon.setVisibility(View.GONE);
                            lv3.setVisibility(View.INVISIBLE);
                            adapter.NoAdapter(position-1,adapter,fuJin.getScreen().get(0).getSysAreas());
                            OkHttpClientManager ok=new OkHttpClientManager();
                            Map<String, String> map=new HashMap<>();
                            // The area id comes from the same position - 1 mapping as the
                            // highlight.
                            map.put("areaId",""+fuJin.getScreen().get(0).getSysAreas().get(position-1).getId());
                            ok.getAsyn(getActivity(), "http://edu.courses.example/edu//app/course/search_screentown_list", map, new AjaxCallBack() {
                                @Override
                                public void onSucces(String response) throws Exception {
                                    // A 全部 town is appended and then moved to the front: towns [A,
                                    // B] become [A, B, 全部] and then list2 [全部, A, B], so position
                                    // 0 is the 全部 entry.
                                    FuJin2 fuJin2=new Gson().fromJson(response.toString(),FuJin2.class);
                                    TownEntity te=new TownEntity();
                                    te.setName("全部");
                                    fuJin2.getTown().add(te);
                                    final List<TownEntity> list2=new ArrayList<>();
                                    list2.add(fuJin2.getTown().get(fuJin2.getTown().size()-1));
                                    for(int i=0;i<fuJin2.getTown().size()-1;i++){
                                        list2.add(fuJin2.getTown().get(i));
                                    }
                                    final FuJin2Adapter adapter1=new FuJin2Adapter(getActivity(),list2);
                                    lv2.setAdapter(adapter1);
                                    // Captured for the town handler below, which passes it as the
                                    // area.
                                    final int areaId=fuJin.getScreen().get(0).getSysAreas().get(position-1).getId();
                                    lv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            // The label shows the picked town, or 全部. Position 0
                                            // loads with the area id alone. Any other position
                                            // also sends the town id and stores the ids in
                                            // schoolId and agencyId. Both paths close the menu.
                                            adapter1.NoAdapter(position,adapter1,list2);
                                            tv_fujin.setText(list2.get(position).getName());
                                            if(position==0){
                                                //点击全部
                                                courseListFragment.loadCourses("CCC","区全部", areaId+"", null, null, null, null,null,"年级",null,null,null,null,null);
                                                popupWindow2.dismiss();
                                            }else {
                                                //点击某一街道
                                                schoolId =  list2.get(position).getId();
                                                agencyId = areaId;
                                                courseListFragment.loadCourses("CCC",null,areaId+"", list2.get(position).getId()+"",null,null,null,null,"年级",null,null,null,null,null);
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
                            // The header row switches lv2 to the agency list and styles the header
                            // as selected.
                            adapter.NoAdapter(position-1,adapter,fuJin.getScreen().get(0).getSysAreas());
                            name.setTextColor(Color.parseColor("#068600"));
                            icon.setVisibility(View.VISIBLE);
                            // The agency adapter replaces whatever town adapter lv2 held.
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
                                    map.put("agency_id",fuJin.getScreen().get(0).getListAgenies().getId()+"");
                                    okHttpClientManager.getAsyn(getActivity(), "http://edu.courses.example/edu//app/course/search_school_agency", map, new AjaxCallBack() {
                                        @Override
                                        public void onSucces(String response) throws Exception {
                                            // The third column lists the schools from this
                                            // response.
                                            final XiaoQu xiaoQu = new Gson().fromJson(response.toString(), XiaoQu.class);
                                            final XiaoQu2Adapter adapter1=new XiaoQu2Adapter(getActivity(),xiaoQu.getAgencySchools());
                                            lv3.setAdapter(adapter1);
                                            lv3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                @Override
                                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                    // A school pick sets the label, loads that school's
                                                    // courses and stores the ids in jgid and xqid for
                                                    // later filter taps. sxcz and xqxy are set before
                                                    // initPopupWindow because popupView reads sxcz. The
                                                    // side filter then opens at once with its product
                                                    // and semester sections shown, and the nearby menu
                                                    // closes.
                                                    adapter1.NoAdapter(position,adapter1,xiaoQu.getAgencySchools());
                                                    xqxy="显示";
                                                    tv_fujin.setText(xiaoQu.getAgencySchools().get(position).getName());
                                                    courseListFragment.loadCourses("CCC",null,null,null, xiaoQu.getAgencySchools().get(position).getId()+"", fuJin.getScreen().get(0).getListAgenies().getId()+"", null, null, "年级", null, null, null, null,null);
                                                    sxcz="从附近点击";
                                                    jgid=xiaoQu.getAgencySchools().get(position).getId()+"";
                                                    xqid=fuJin.getScreen().get(0).getListAgenies().getId()+"";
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

            // On failure the columns receive no adapter.
            @Override
            public void onFail(String response) {

            }
        });
    }

    /**
     * 筛选
     * @param view
     */

    public void onFilterClick(View view) {
        // A new sort popup is made only when none exists or the previous one is no longer showing,
        // so a repeated tap does not stack popups.
        if (filterPopupWindow == null || !filterPopupWindow.isShowing()) {

            // The window is set to full opacity before showing and again on dismiss.
            WindowManager.LayoutParams lp = getMyAct().getWindow().getAttributes();
            lp.alpha = 1f;
            getMyAct().getWindow().setAttributes(lp);

            // This fragment is the listener, so a choice arrives in onSearchClick.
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
                    sortTextView.setTextColor(Color.parseColor("#000000"));
                    sort_iv.setImageResource(R.mipmap.ic_course_search_arrow_down);
                }
            });

        }
    }




    /**
     * Handles the keyword editor's result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on the editor's search result code for this request.
        if (requestCode == SEARCHR_REQUEST_CODE &&
                resultCode == EditKeyWordActivity.SEARCH_RESULT_CORD) {
            // 更新当前的关键字
            keyword = data.getStringExtra("record");
            keyword_tv.setText(keyword);
            // 清空课程类型后重新搜索
            course_type=null;
            // startSearch with false keeps the chosen subject levels but drops the area, agency
            // school and sort option, so the new keyword applies within the current subject.
            startSearch(false);

        }
    }

    /**
     * Re-measures the banner each time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        // post runs after the next layout pass, so getHeight returns the laid-out banner height
        // that MyScroller's animation uses.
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
        /**
         * Scroll distance in pixels that has to be passed before the banner changes state.
         */
        private static final int HIDE_THRESHOLD = 20;
        /**
         * scrolledDistance adds up dy only in the direction that would change the state: down
         * while the banner is visible, up while it is hidden. It is reset to 0 on each change.
         */
        private int scrolledDistance = 0;
        private boolean controlsVisible = true;
        /**
         * Runs for every scroll step of the list that received hildlistener.
         */
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The list must use a LinearLayoutManager, or this cast fails.
            int firstvisitpostion = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            if(hasrecommed_course){
                // The check uses the total from earlier events, before this dy is added. Scrolling
                // down by 8 four times gives 8, 16 and 24, and the fourth event sees 24, which is
                // above 20, and hides the banner at once, without animation.
                if (scrolledDistance > HIDE_THRESHOLD && controlsVisible) {
                    advLayoutDailyRecommend.setVisibility(View.GONE);
                    controlsVisible = false;
                    scrolledDistance = 0;
                } else if (scrolledDistance < -HIDE_THRESHOLD && !controlsVisible && firstvisitpostion == 0) {
                    // Showing needs both an upward total beyond 20 and the first item at position
                    // 0, so the banner returns only at the top of the list. It slides from minus
                    // height to 0 over 500 ms and becomes visible in onAnimationEnd.
                    showViews(advLayoutDailyRecommend);
                    controlsVisible = true;
                    scrolledDistance = 0;
                }
                // After a state change, a dy pointing the same way as that change is not counted,
                // so the new total starts from 0.
                if((controlsVisible && dy>0) || (!controlsVisible && dy<0)) {
                    scrolledDistance += dy;
                }
            }
        }
        private void hideViews(View targetView) {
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
            // Visibility follows controlsVisible as it stands when the animation ends.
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

}
