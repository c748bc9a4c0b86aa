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

/**
 * Course search screen: view binding, the search and sort controls, saved grade and attention
 * filters, the daily recommendation handler, and the search level handler.
 */
public class CourseFragment extends BaseUiFragment implements CourseFilterPopupWindow.CourseFilterListener,
        View.OnClickListener {
    private static final int CURRENT_FILTER_ART_APORT = 1;
    private static final int CURRENT_FILTER_CULTRAL = 2;

    private static final String SEARCH_LEVEL_LIST_URL = "http://edu.example/edu/app/course/search_level_list";
    public static int SEARCHR_REQUEST_CODE = 85;
    /**
     * Sort option values passed to the list fragment through setSortOption; SORT_OPTION_DEFAULT is
     * the initial value and the value after a reset.
     */
    public static final int SORT_OPTION_DEFAULT = 0;
    public static final int SORT_OPTION_LATEST = 1;
    public static final int SORT_OPTION_NEARBY = 2;
    private boolean hasrecommed_course = false;
    private RelativeLayout rootLayout;
    private RelativeLayout headerBarLayout;

    @BindView(R.id.filter_sort_ll)
    LinearLayout filter_sort_ll;

    @BindView(R.id.art_sort_ll)
    LinearLayout art_sort_ll;

    @BindView(R.id.clean_keyword_tv)
    TextView clean_keyword_tv;

    @BindView(R.id.shopping_cartl_iv)
    ImageView shopping_cartl_iv;

    @BindView(R.id.title_search_iv)
    RelativeLayout title_search_iv;

    @BindView(R.id.keyword_tv)
    TextView keyword_tv;

    private EditText keywordEditText;
    private LinearLayout shaixuanll;
    @BindView(R.id.shaixuan)
    TextView shaixuan;
    @BindView(R.id.shaixuan_iv)
    ImageView shaixuan_iv;

    private TextView sortTextView;
    ImageView sort_iv;
    private TextView cultureTitle;
    private ImageView cultureIcon;
    ImageView iv_fujin;
    ImageView xfgouwuche;
    Button bt_listitem;
    View v;
    View ov;

    private CourseLocationPopupWindow courseLocationPopupWindow;
    private CourseLocationPopupWindow courseLocationPopupWindow2;

    private PopupWindow popupWindow;

    private LayoutInflater inflater;
    private PopupWindow artSportMenu;
    private PopupWindow cultureMenu;

    private  List<Pair> menuOptions1;
    private List<Pair> menuOptions2;
    private List<Pair> artmenuOptions0;
    private List<Pair> courmenuOptions02;
    private Pair oneselected;
    private Pair twoselected;
    private Pair threeselected;
    public int agencyId;
    public int schoolId;
    private List<AgencySchools> agencyshools;

    private CourseFilterPopupWindow filterPopupWindow;
    private CourseListFragment courseListFragment;

    private String currentAreaValue;
    private String currentAreaName;
    private String currentAgencySchoolId;
    private int currentSortOption = SORT_OPTION_DEFAULT;
    private int currentFilter;

    private List<View> listViewsDailyRecommend;
    private XViewPaper xViewPaperDailyRecommend;
    private RelativeLayout advLayoutDailyRecommend;
    private int adheight;
    int height;

    private String keyword;
    private String levelOneSelected;
    private String levelTwoSelected;
    private String levelThreeSelected;
    private String searchtype;
    private String sorttype;
    private String course_type;
    String jgid;
    String xqid;
    String name;
    String sxcz;
    StringBuffer buffer;
    StringBuffer buffer2;
    LocationClient locationClient;
    private double latitude;
    private double longitude;
    List<CourseSearchCriteriaLevelOneWithOthers> list;
    private Handler searchLevelHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideLoadingDialog();
            super.handleMessage(msg);
            // Only a message with what == 0 is treated as a loaded level list; any other value
            // just closes the loading dialog, which is hidden first so it closes on every result.
            if (msg.what == 0) {
                list = (List<CourseSearchCriteriaLevelOneWithOthers>) msg.obj;

                // 那么下面对 list 里面的类型进行重新排序.
                List<CourseSearchCriteriaLevelOneWithOthers> list0 = new ArrayList<CourseSearchCriteriaLevelOneWithOthers>();
                List<CourseSearchCriteriaLevelOneWithOthers> list1 = new ArrayList<CourseSearchCriteriaLevelOneWithOthers>();

                // Stable split by type: type 0 entries come first, all others after, each group
                // keeping its incoming order. For example types [1, 0, 2, 0] become [0, 0, 1, 2].
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getType() == 0) {
                        list0.add(list.get(i));
                    } else {
                        list1.add(list.get(i));
                    }
                }

                // The same list object is cleared and refilled, so every holder of this reference
                // sees the new order.
                list.clear();
                for (int i = 0; i < list0.size(); i++) {
                    list.add(list0.get(i));
                }
                for (int i = 0; i < list1.size(); i++) {
                    list.add(list1.get(i));
                }

                // initSearchList reads the reordered list, so it must run after the refill.
                initSearchList();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v=inflater.inflate(R.layout.activity_course_search,container,false);
        currentAreaName = getString(R.string.no_limit);
        rootLayout = (RelativeLayout) v.findViewById(R.id.root);
        headerBarLayout = (RelativeLayout)v.findViewById(R.id.header_bar);
        keywordEditText = (EditText) v.findViewById(R.id.keyword);
        shaixuanll = (LinearLayout) v.findViewById(R.id.shaixuanll);
        shaixuanll.setOnClickListener(this);
        sortTextView = (TextView) v.findViewById(R.id.sort);
        sort_iv=(ImageView) v.findViewById(R.id.sort_iv);
        ll_fujin = (LinearLayout) v.findViewById(R.id.ll_fujin);
        tv_fujin = (TextView) v.findViewById(R.id.tv_fujin);
        iv_fujin=(ImageView) v.findViewById(R.id.iv_fujin);
        ll_fujin.setOnClickListener(this);
        cultureTitle = (TextView) v.findViewById(R.id.culture_title);
        cultureIcon = (ImageView) v.findViewById(R.id.culture_icon);
        xfgouwuche=  (ImageView)v.findViewById(R.id.xfgouwuche);
        xfgouwuche.setOnClickListener(this);

        xViewPaperDailyRecommend = (XViewPaper) v.findViewById(R.id.course_ad_gallery);
        advLayoutDailyRecommend = (RelativeLayout)v.findViewById(R.id.course_ad);
        // keid must run before the first load below, because that load reads buffer2 for the grade
        // ids.
        keid();

        courseListFragment = (CourseListFragment) getChildFragmentManager().findFragmentById(R.id.course_fragment);
        bt_listitem = (Button) v.findViewById(R.id.bt_listitem);
        bt_listitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset control: restores the default labels, clears the selection, keyword, type
                // and location state both here and in the list fragment, then reloads with the
                // saved grade ids only.
                tv_fujin.setText("附近");
                cultureTitle.setText("科目");
                sortTextView.setText("排序");
                jgid = null;
                xqid = null;
                // Here "0" marks an unset level. startSearch turns it into null before passing it
                // to the list fragment.
                levelOneSelected = "0";
                levelTwoSelected = "0";
                levelThreeSelected = "0";
                courseListFragment.setLevelOneSelected(null);
                courseListFragment.setLevelTwoSelected(null);
                courseListFragment.setLevelThreeSelected(null);
                courseListFragment.setac(null);
                keyword_tv.setText(null);
                courseListFragment.setKeyword("");
                courseListFragment.setSearchtype(null);
                courseListFragment.setSorttype(null);
                courseListFragment.setCourse_type(null);
                course_type = null;
                searchtype = null;
                sorttype = null;
                // 0.0 for both coordinates is the cleared location value, and it is pushed to the
                // list fragment as well.
                latitude = 0.0;
                longitude = 0.0;
                keyword = "";
                courseListFragment.setlatitude(0.0);
                courseListFragment.setlongitude(0.0);
                courseListFragment.setname(null);
                courseListFragment.setleaveType(null);
                courseListFragment.settypesTwoname(null);
                courseListFragment.gradeids = buffer2.toString();
                courseListFragment.loadCourses("穿穿穿",null,null,null,null,null,null, null,"353",null,null,null,null,null);
            }
        });
        // First course load when the view is created, filtered only by the saved grade ids.
        courseListFragment.gradeids = buffer2.toString();
        courseListFragment.loadCourses("穿穿穿",null,null,null,null,null,null, null,"353",null,null,null,null,null);
        return v;
    }

    // Builds comma-separated attention ids (buffer) and grade ids (buffer2) from saved preferences.
    private void keid() {
        // Both buffers are rebuilt from scratch on each call, so calling this again reflects the
        // current preferences instead of appending to old ids.
        buffer = new StringBuffer();
        buffer2 = new StringBuffer();
            // Attention ids come from the "guanzhuid" preferences, stored as a count under
            // "datasize" plus one entry per index under "datagetId0", "datagetId1" and so on. A
            // missing entry reads as 0.
            SharedPreferences agencyid = getActivity().getSharedPreferences(
                    "guanzhuid", Context.MODE_PRIVATE);
            int datasize = agencyid.getInt("datasize", 0);
            for (int i = 0; i < datasize; i++) {
                int datagetId = agencyid.getInt("datagetId" + i, 0);
                buffer.append(datagetId+",");
            }
            // Drops the trailing comma left by the loop, so ids 3 and 7 give "3,7". With a count
            // of 0 the buffer stays empty and is left as is.
            if(buffer.length() != 0){
                buffer.deleteCharAt(buffer.length() - 1);  //删除最后一个","
            }
            // Grade ids follow the same count-plus-indexed-keys layout in the "nianjiid"
            // preferences and end up in buffer2.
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

    public void updategrids(){
        // tv_fujin is set only in onCreateView, so this does nothing until the view exists. Once
        // it does, it resets the three control labels, rereads the saved ids and reloads.
        if (tv_fujin != null) {
            tv_fujin.setText("附近");
            cultureTitle.setText("科目");
            sortTextView.setText("排序");
            keid();
            courseListFragment.gradeids = buffer2.toString();
            courseListFragment.loadCourses("穿穿穿",null,null,null,null,null,null, null,"353",null,null,null,null,null);
        }
    }

    private void initSearchList() {
        // A "全部" entry with id 0 is always placed at index 0, so the server levels start at index
        // 1 in this menu.
        artmenuOptions0 = new ArrayList<Pair>();
        Pair pair0 = new Pair();
        pair0.one = new CourseSearchCriteriaLevelOneWithOthers();
        pair0.one.setId((long)0);
        pair0.one.setName("全部");
        artmenuOptions0.add(pair0);
        for (CourseSearchCriteriaLevelOneWithOthers cone : list) {
            Pair pair = new Pair();
            pair.one = cone;
            artmenuOptions0.add(pair);
        }
        // Opens the menu anchored on ov once the options are built.
        onArtSportMenuClick(ov);
    }
    private void getLeveList(String bf) {
        HashMap<String, String> map = new HashMap<>();
        // Grade ids always come from buffer2; the attention codes are supplied by the caller.
        map.put("gradeids",buffer2.toString());
        map.put("attentioncodes",bf);
        SearchLevalTask searchLevalTask = new SearchLevalTask(getContext(),searchLevelHandler);
        // The task is registered with the activity before it runs. Its result arrives in
        // searchLevelHandler.
        getMyAct().addTask(searchLevalTask);
        searchLevalTask.execute(map);
    }
    private  void startSearch(boolean isPopupClick) {
        // A search not started from a popup also clears the area, school and sort choices. A popup
        // search keeps them.
        if (!isPopupClick) {
            currentAreaValue = null;
            currentAreaName = null;
            currentAgencySchoolId = null;
            currentSortOption = SORT_OPTION_DEFAULT;
        }

        // A level value of "0" means no selection, so null is sent instead of the string.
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

        courseListFragment.setKeyword(keyword);
        courseListFragment.setSearchtype(searchtype);
        courseListFragment.setSorttype(sorttype);
        if (course_type != null) {
            courseListFragment.setCourse_type(course_type);
        } else {
            courseListFragment.setCourse_type(null);
        }

        // Area, school, sort and coordinates are set on the list fragment before loadCourses,
        // which runs last.
        courseListFragment.setAreaId(currentAreaValue);
        courseListFragment.setAgencySchoolId(currentAgencySchoolId);
        courseListFragment.setSortOption(currentSortOption);
        courseListFragment.setlongitude(longitude);
        courseListFragment.setlatitude(latitude);
        courseListFragment.loadCourses("不在清理数据",null,null,null,null,null,null, null,"年级",null,null,null,null,null);
    }

    private List<CourseDailyRecommendWithCourse> dailyRecommends;

    private Handler dailyRecommendCoursesTaskHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                Bundle bd = msg.getData();
                CourseDailyRecommendWithCourse[] courses = (CourseDailyRecommendWithCourse[]) bd
                        .getSerializable("courses");

                // The recommendation strip is shown only for a non-empty result; a null or empty
                // array leaves it as it was.
                if (courses != null && courses.length > 0) {
                    dailyRecommends = new ArrayList<CourseDailyRecommendWithCourse>();
                    dailyRecommends.addAll(Arrays.asList(courses));
                    initDailyRecommendViewPager();
                    advLayoutDailyRecommend.setVisibility(View.VISIBLE);
                    hasrecommed_course = true;
                    // Records the strip height at the moment it is made visible.
                    adheight = advLayoutDailyRecommend.getHeight();
                }
            }
        }
    };

    LinearLayout ll_fujin;
    TextView tv_fujin;

    private Context context = null;
    private int from = 0;
    @Override
    protected void initData() {
        DailyRecommendCoursesTask dailyRecommendCoursesTask = new DailyRecommendCoursesTask(getActivity(),
                dailyRecommendCoursesTaskHandler);
        // Requests daily recommendations with an empty parameter map. The result is delivered to
        // dailyRecommendCoursesTaskHandler.
        dailyRecommendCoursesTask.execute(new HashMap<String, String>());
    }
    String xqxy = "隐藏";
    private RecyclerView.OnScrollListener hildlistener = new MyScroller();

}
