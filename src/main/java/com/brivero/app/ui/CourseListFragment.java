/*
 * Shows a screen of courses in a load-more recycler list and fetches them with the filters the
 * host screen has set. Setters and the fields they fill hold the filters. initSearchParams turns
 * them into request parameters, and loadCourses or the load-more listener sends those parameters
 * through a CourseTask to the course screening path. The result comes back through
 * courseListHandler, and onCourseListSuccess adds it to the shared courses list behind
 * courseAdapter. The recommended and my-course loads use CourseListTask and courseListHandler2
 * instead, and they turn paging off. onCreateView and then onActivityCreated must run before any
 * load, because the handlers and loadCourses use the views and the adapter they create.
 */
package com.brivero.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.elvovo.edu.ucenter.common.messages.course.ListCourseMessage;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.brivero.app.R;
import com.brivero.app.XApplication;
import com.brivero.app.newui.task.CourseTask;
import com.brivero.app.ui.adapter.CourseAdapter;
import com.brivero.app.ui.task.CourseListTask;
import com.brivero.app.util.Maps;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 课程列表
 */
public class CourseListFragment extends BaseFragment implements CourseAdapter.OnRecyclerViewListener {

    /**
     * These are the two values of refreshStatus, which starts at 0 and is set to COURSES_PREV by
     * load-more. onCourseListSuccess adds the courses to the end of the list in both cases.
     */
    private static final int COURSES_FIRST = 0;
    private static final int COURSES_PREV = 1;
    private String keyword;
    Button bt_listitem;
    private RelativeLayout emptyView;
    private LinearLayout contentView;
    private UltimateRecyclerView orderRecyclerView;
    private ProgressBar progressBar;
    /**
     * 课程筛选条件
     */
    double longitude, latitude;
    String leaveType;
    String typesTwoname;
    String name;
    /**
     * areaId2 is sent under the key "areaId". The separate areaId field below is sent as
     * "area_id".
     */
    String areaId2;
    String townId;
    String schoolId;
    String agencyId;
    String week;
    String begindateId;
    String coursePriceId;
    String semesterid;
    String gradeid;
    String enrolling;
    String coursename;
    /**
     * at adds "allTowns" whenever it is not null. ac, asb and ag each add their "all" key only
     * when they equal their own name, for example ac equal to "ac".
     */
    String at;
    String asb;
    String ac;
    String ag;
    String productId;
    /**
     * Read from preferences in onCreateView or set through setGradeids. It is sent as "gradeids"
     * only while ccc is not null.
     */
    public String gradeids;

    private String level_one;
    private String level_two;
    private String level_three;

    private String searchtype;
    public String subjectids;
    private String sorttype;
    private String sendUserid;
    private String timestamp;
    private String course_type;

    private String areaId;
    private String agencySchoolId;

    /**
     * When this is 2, the longitude and latitude taken from XApplication replace the ones set on
     * this fragment.
     */
    private int sortOption = 0;
    private int refreshStatus = 0;
    /**
     * A value of 0 means no "page" parameter is sent. loadCourses and setKeyword reset it to 1,
     * and each load-more adds 1 before sending.
     */
    private int page = 0;
    /**
     * "offset" is sent only when this differs from 15.
     */
    private int offset = 15;

    /**
     * Picks which arguments loadCourses stores, and while it is not null the stored gradeids are
     * sent.
     */
    public String ccc;

    CourseTask courseTask;
    /** The screening requests of the current query, first page and load-more alike. */
    private List<CourseTask> courseTasks = new ArrayList<>();
    /**
     * Receives the answers to the screening requests: what 0 carries the course bundle, and any
     * other value is a failure.
     */
    private Handler courseListHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideLoadProgress();
            if (msg.what == 0) {
                onCourseListSuccess(msg.getData());
            } else {
                // 错误
                if (page > 1) {
                    // A failed load-more must undo the page++ done before the request, so the next
                    // attempt asks for the same page again. For example, a failure while asking
                    // for page 3 drops page back to 2, while page 1 never goes below 1.
                    page--;
                }

                // The empty view replaces the list only when nothing at all is loaded. A failed
                // later page keeps the courses already shown.
                if (page <= 1 && courses.size() <= 0) {
                    contentView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
                orderRecyclerView.disableLoadmore();
                courseAdapter.notifyDataSetChanged();
                Toast.makeText(getActivity(), getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();
            }

        }
    };


    /**
     * Same as courseListHandler, but it also hides bt_listitem on failure. It serves the
     * recommended and my-course loads.
     */
    private Handler courseListHandler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideLoadProgress();
            if (msg.what == 0) {
                onCourseListSuccess(msg.getData());
            } else {
                // 错误
                if (page > 1) {
                    page--;
                }

                if (page <= 1 && courses.size() <= 0) {
                    contentView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
                // On failure bt_listitem is hidden here, and no path in this class shows it again.
                bt_listitem.setVisibility(View.GONE);
                orderRecyclerView.disableLoadmore();
                courseAdapter.notifyDataSetChanged();
                Toast.makeText(getActivity(), getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();
            }

        }
    };

    private List<ListCourseMessage.CourseListEntity> courses;
    private CourseAdapter courseAdapter;
    private CourseListTask courseListTask;
    /**
     * Load-more requests are sent only while this is true. The recommended and my-course loads set
     * it to false, and nothing in this class sets it back.
     */
    private boolean isgetLastpage = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_course_list, container, false);
        emptyView = (RelativeLayout) v.findViewById(R.id.empty_view);
        bt_listitem = (Button) v.findViewById(R.id.bt_listitem);
        progressBar = (ProgressBar) v.findViewById(R.id.progressbar);
        contentView = (LinearLayout) v.findViewById(R.id.content);
        orderRecyclerView = (UltimateRecyclerView) v.findViewById(R.id.order_list);
        orderRecyclerView.setHasFixedSize(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        orderRecyclerView.setLayoutManager(layoutManager);
        // Load-more starts switched on. Short or failed pages switch it off, and initSearchParams
        // switches it on again for each new request.
        orderRecyclerView.enableLoadmore();

        // 去掉首尾括号
        String gradeIdsJson = PreferenceManager.getDefaultSharedPreferences(getMyAct()).getString("GradeIds", "[]");
        // The stored GradeIds value is wrapped in one bracket character at each end, as in
        // "[3, 4]" giving "3, 4"; before the interest guide has saved one, no grade is chosen.
        gradeids = gradeIdsJson.substring(1, gradeIdsJson.length() - 1);

        // The request is posted to a Handler on the main thread. The page is raised before the
        // request goes out, so the handlers can step it back if no data comes.
        orderRecyclerView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, final int maxLastVisiblePosition) {
                Handler handler = new Handler();
                if (isgetLastpage) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            refreshStatus = COURSES_PREV;
                            ++page;
                            // loadMoreCourses builds the request from the stored filters and the
                            // screening path, so the same filters are asked for one page further
                            // on.
                            loadMoreCourses(url);
                        }
                    });
                }
            }
        });

        return v;
    }

    /**
     * Adds a scroll listener to the recycler, so it may only be called after onCreateView.
     */
    public void setHildListener(RecyclerView.OnScrollListener recyclerScroll) {
        orderRecyclerView.addOnScrollListener(recyclerScroll);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list and adapter are made here, and every load adds to or clears this same list
        // object.
        courses = new ArrayList<>();
        courseAdapter = new CourseAdapter(getActivity(), courses);
        courseAdapter.setOnRecyclerViewListener(this);
        orderRecyclerView.setAdapter(courseAdapter);
        courseAdapter.setCustomLoadMoreView(LayoutInflater.from(getActivity()).inflate(R.layout.item_view_load_more, null));

    }

    @Override
    public void onItemClick(int position) {
        // Opens the detail screen for the tapped course, passing its id as "courseId". Any
        // exception, for example from a position past the end of the list, is swallowed and
        // nothing opens.
        if (courses != null) {
            try {
                Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
                intent.putExtra("courseId", courses.get(position).getId());
                startActivity(intent);
            } catch (Exception e) {

            }
        }
    }

    @Override
    public boolean onItemLongClick(int position) {
        // Returning false leaves long clicks unhandled.
        return false;
    }

    /**
     * Takes the course array stored under "courses". loadCourses empties the list before its
     * request, so adding at the end is right both for a first page and for later pages.
     */
    private void onCourseListSuccess(Bundle data) {
        ListCourseMessage.CourseListEntity[] courseArr = (ListCourseMessage.CourseListEntity[]) data.getSerializable("courses");

        if (courseArr != null && courseArr.length > 0) {
            if (refreshStatus == COURSES_PREV) {
                courses.addAll(Arrays.asList(courseArr));
            } else {
                courses.addAll(Arrays.asList(courseArr));
            }
            // This checks how many courses the whole list holds, not how many this page brought. A
            // first page of 7 turns load-more off. Once 10 or more are held, it stays on until an
            // empty or failed page comes.
            if (courses.size() < 10) {
                orderRecyclerView.disableLoadmore();
            }
            emptyView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
            courseAdapter.notifyDataSetChanged();

        } else {
            // 没有更多数据
            if (page > 1) {
                // An empty page is handled like a failure: the page number steps back, paging
                // stops and the no-more-data toast shows.
                page--;
            }

            if (page <= 1 && courses.size() <= 0) {
                contentView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }

            orderRecyclerView.disableLoadmore();
            courseAdapter.notifyDataSetChanged();
            Toast.makeText(getActivity(), getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();
        }
    }

    public void setKeyword(String keyword) {
        // Resets paging so the next query starts at page 1. A keyword that is not empty replaces
        // coursename in the parameters.
        page = 1;
        this.keyword = keyword;
    }

    /**
     * Starts a new screening query. If ccc matches the first marker string, only page is reset and
     * all stored filters, ccc included, stay as they were. If it matches the second marker, every
     * argument except areaId2 and townId is stored. If it is null or any other value, all fourteen
     * arguments are stored. The list is then emptied and earlier requests are cancelled before the
     * new one is sent.
     */
    public void loadCourses(String ccc, String at, String areaId2, String townId, String schoolId,
                            String agencyId, String week, String begindateId, String gradeid,
                            String coursePriceId, String semesterid, String enrolling, String coursename,
                            String productId) {
        if (null != ccc) {
            if (ccc.equals("不在清理数据")) {
                page = 1;
            } else if (ccc.equals("不在清理数据2")) {
                this.schoolId = schoolId;
                this.agencyId = agencyId;
                this.week = week;
                this.begindateId = begindateId;
                this.coursePriceId = coursePriceId;
                this.semesterid = semesterid;
                this.gradeid = gradeid;
                this.enrolling = enrolling;
                this.coursename = coursename;
                this.at = at;
                page = 1;
                this.productId = productId;
                this.ccc = ccc;
            } else {
                this.areaId2 = areaId2;
                this.townId = townId;
                this.schoolId = schoolId;
                this.agencyId = agencyId;
                this.week = week;
                this.begindateId = begindateId;
                this.coursePriceId = coursePriceId;
                this.semesterid = semesterid;
                this.gradeid = gradeid;
                this.enrolling = enrolling;
                this.coursename = coursename;
                this.at = at;
                page = 1;
                this.productId = productId;
                this.ccc = ccc;
            }
        } else {
            this.areaId2 = areaId2;
            this.townId = townId;
            this.schoolId = schoolId;
            this.agencyId = agencyId;
            this.week = week;
            this.begindateId = begindateId;
            this.coursePriceId = coursePriceId;
            this.semesterid = semesterid;
            this.gradeid = gradeid;
            this.enrolling = enrolling;
            this.coursename = coursename;
            this.at = at;
            page = 1;
            this.productId = productId;
            this.ccc = ccc;
        }
        // The parameters come from the fields, not from the arguments, so a call with the first
        // marker sends the previous query again.
        HashMap<String, String> params = Maps.newHashMap();

        initSearchParams(params, this.areaId2, this.townId, this.schoolId, this.agencyId, this.week,
                this.begindateId, this.coursePriceId, this.semesterid, this.enrolling, this.coursename);
        emptyView.setVisibility(View.GONE);
        showLoadProgress();

        // The list is emptied before the request so the answer does not end up behind the old
        // results. The null check covers a call made before onActivityCreated.
        if (courses != null) {
            courses.clear();
            courseAdapter.notifyDataSetChanged();
        }

        // The task from a recommended or my-course load is cancelled, and so are the screening
        // requests of the earlier query, whose answers would be added to the new list.
        if (courseListTask != null && !courseListTask.isCancelled()) {
            courseListTask.cancel(true);
        }
        cancelCourseTasks();

        // Each task is tracked so that the next query or onDestroy can cancel it.
        courseTask = new CourseTask(getActivity(), courseListHandler, params);
        courseTasks.add(courseTask);
        courseTask.CourseList("app/course/list_courseScreen");

    }

    /**
     * Setters for the "all" flags. Each flag counts only when its value equals its own name.
     */
    public void setac(String ac) {
        this.ac = ac;
    }

    public void setasb(String asb) {
        this.asb = asb;
    }

    public void setag(String ag) {
        this.ag = ag;
    }

    /**
     * Fills params for one screening request and switches load-more back on. The arguments hide
     * the fields of the same name, so those values come from the caller, while at, ac, asb, ag,
     * productId, gradeid and the rest are read from the fields. Later puts replace earlier ones:
     * keyword replaces coursename, the stored gradeids replace name, and the XApplication
     * coordinates replace the fragment's when sortOption is 2.
     */
    private void initSearchParams(Map<String, String> params, String areaId2, String townId, String schoolId,
                                  String agencyId, String week, String begindateId, String coursePriceId, String semesterid, String enrolling, String coursename) {

        orderRecyclerView.enableLoadmore();
        params.put("leaveType", leaveType);
        params.put("typesTwoname", typesTwoname);

        if (at != null)
            params.put("allTowns", "at");

        if (ac != null) {

            if (ac.equals("ac")) {

                params.put("allClasses", "ac");
            }
        }

        if (asb != null) {

            if (asb.equals("asb")) {

                params.put("allSubjects", "asb");
            }
        }
        if (ag != null) {

            if (ag.equals("ag")) {

                params.put("allGradeids", "ag");
            }
        }

        params.put("longitude", String.valueOf(longitude));
        params.put("latitude", String.valueOf(latitude));
        params.put("schoolId", schoolId);
        params.put("agencyId", agencyId);
        params.put("begindateId", begindateId);
        params.put("coursePriceId", coursePriceId);
        params.put("semesterid", semesterid);
        params.put("gradeid", gradeid);
        params.put("enrolling", enrolling);
        params.put("coursename", coursename);
        Log.i("productId", "productId>>>" + productId);
        params.put("productId", productId);
        // name is sent as "gradeids". level_three is sent only when name is null.
        if (name != null) {
            params.put("gradeids", name);
        } else {
            if (!TextUtils.isEmpty(level_three)) {
                params.put("level_three", level_three);
            }
        }
        params.put("areaId", areaId2);

        params.put("townId", townId);
        // Weekday names map to 0 for Sunday up to 6 for Saturday; for example, "星期三" gives "3". A
        // name that matches none of them adds no "week" key, while a null week puts the key with a
        // null value.
        if (week != null) {
            if (week.equals("星期日")) {
                params.put("week", "0");
            } else if (week.equals("星期一")) {
                params.put("week", "1");
            } else if (week.equals("星期二")) {
                params.put("week", "2");
            } else if (week.equals("星期三")) {
                params.put("week", "3");
            } else if (week.equals("星期四")) {
                params.put("week", "4");
            } else if (week.equals("星期五")) {
                params.put("week", "5");
            } else if (week.equals("星期六")) {
                params.put("week", "6");
            }
        } else {
            params.put("week", null);
        }
        if (!TextUtils.isEmpty(keyword)) {
            params.put("coursename", keyword);
        }
        // Runs after the name branch above, so while ccc is set the stored gradeids replace name
        // under the same key.
        if (null != ccc) {
            params.put("gradeids", gradeids);
        }
        if (offset != 15) {
            params.put("offset", "" + offset);
        }
        if (page != 0) {
            params.put("page", "" + page);
        }

        if (!TextUtils.isEmpty(subjectids)) {
            params.put("subjectids", subjectids);
        }

        if (!TextUtils.isEmpty(searchtype)) {
            params.put("searchtype", searchtype);
        }

        if (!TextUtils.isEmpty(sorttype)) {
            params.put("sorttype", sorttype);
        }
        if (!TextUtils.isEmpty(sendUserid)) {
            params.put("sendUserid", sendUserid);
        }
        if (!TextUtils.isEmpty(timestamp)) {
            params.put("timestamp", timestamp);
        }

        if (!TextUtils.isEmpty(level_one)) {
            params.put("level_one", level_one);
        }

        if (!TextUtils.isEmpty(level_two)) {
            params.put("level_two", level_two);
        }

        if (!TextUtils.isEmpty(course_type)) {
            params.put("course_type", course_type);
        }

        if (!TextUtils.isEmpty(areaId)) {
            params.put("area_id", areaId);
        }

        // When sortOption is 2, the coordinates kept on XApplication replace the ones from
        // setlongitude and setlatitude.
        if (2 == sortOption) {
            XApplication application = (XApplication) getActivity().getApplication();

            params.put("longitude", "" + application.longitude);
            params.put("latitude", "" + application.latitude);
        }
        if (!TextUtils.isEmpty(agencySchoolId)) {
            params.put("school_id", agencySchoolId);
        }

    }

    /**
     * Set by the recommended and my-course loads. The load-more listener passes it to
     * loadMoreCourses.
     */
    private String url = null;

    /**
     * Asks for the next page with the current filters and page. Unlike loadCourses, it neither
     * empties the list nor cancels earlier tasks, so the answer is added after the courses already
     * shown.
     */
    public void loadMoreCourses(String url) {
        HashMap<String, String> params = Maps.newHashMap();
        initSearchParams(params, areaId2, townId, schoolId, agencyId, week,
                begindateId, coursePriceId, semesterid, enrolling, coursename);
        courseTask = new CourseTask(getActivity(), courseListHandler, params);
        courseTasks.add(courseTask);
        courseTask.CourseList("app/course/list_courseScreen");
    }

    /**
     * Cancels every tracked screening task and then forgets them, so the list holds only tasks of
     * the current query.
     */
    private void cancelCourseTasks() {
        for (CourseTask task : courseTasks) {
            task.cancel();
        }
        courseTasks.clear();
    }

    /** 推荐课程 */
    public void loadRecommendlist() {

        // Turning off isgetLastpage stops load-more for this list. The request is fixed to page 1
        // with 10 items and the stored gradeids. courses is not emptied here, so the recommended
        // courses are added after anything already shown.
        isgetLastpage = false;
        HashMap<String, String> params = Maps.newHashMap();
        params.put("page", "1");
        params.put("offset", "10");
        params.put("gradeids", gradeids);
        url = "http://edu.example/portal/app/course/list_recommend";
        courseListTask = new CourseListTask(getMyAct(), courseListHandler2, url);
        courseListTask.execute(params);
        showLoadProgress();
    }
    /**我的课程*/
    public void LoadMyCourselist() {

        // Same as loadRecommendlist but on the my-course path and without gradeids, so it is also
        // a single page with load-more turned off.
        isgetLastpage = false;
        HashMap<String, String> params = Maps.newHashMap();
        params.put("page", "1");
        params.put("offset", "10");
        url = "http://edu.courseportal.example/portal/app/course/my_list_course";
        courseListTask = new CourseListTask(getMyAct(), courseListHandler2, url);
        courseListTask.execute(params);
        showLoadProgress();
    }
    /**
     * 隐藏加载区域
     */
    public void hideLoadProgress() {

        // Both handlers call this first, so the spinner hides whether the request worked or
        // failed.
        progressBar.setVisibility(View.GONE);
    }

    /**
     * 显示加载区域
     */
    public void showLoadProgress() {

        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        // A CourseTask still running posts nothing once the view is gone.
        if (courseListTask != null && !courseListTask.isCancelled()) {
            // The CourseListTask is cancelled with interruption allowed and then dropped, and the
            // screening tasks are cancelled as well.
            courseListTask.cancel(true);
            courseListTask = null;
        }
        cancelCourseTasks();
        super.onDestroy();
    }

    /**
     * 经纬度更新后刷新列表
     */
    public void refreshLngLat() {
        // Only redraws the rows that are already loaded. New coordinates reach the server only
        // with the next request.
        courseAdapter.notifyDataSetChanged();
    }

    public void setLevelOneSelected(String levelOneSelected) {
        // level_one and level_two are sent only when they are not empty.
        level_one = levelOneSelected;

    }

    public void setleaveType(String leaveTypes) {
        leaveType = leaveTypes;
    }

    public void settypesTwoname(String typesTwoname) {

        this.typesTwoname = typesTwoname;
    }

    public void setLevelTwoSelected(String levelTwoSelected) {
        level_two = levelTwoSelected;

    }

    public void setname(String name) {

        // A non-null name is sent as "gradeids" and stops level_three from being sent, unless ccc
        // is set, in which case the stored gradeids replace it.
        this.name = name;
    }

    public void setLevelThreeSelected(String levelThreeSelected) {

        level_three = levelThreeSelected;
    }

    /**
     * 年级ID
     */
    public void setGradeids(String gradeids) {
        // Replaces the value read from preferences, and it is sent only while ccc is not null.
        this.gradeids = gradeids;
    }

    /**
     * 科目ID
     */
    public void setSubjectids(String subjectids) {
        this.subjectids = subjectids;
    }

    /**
     * 搜索类型
     */
    public void setSearchtype(String searchtype) {
        this.searchtype = searchtype;

    }

    /**
     * 排序类型
     */
    public void setSorttype(String sorttype) {
        this.sorttype = sorttype;
    }

    /**
     * 用户ID
     */
    public void setSendUserid(String sendUserid) {
        this.sendUserid = sendUserid;
    }

    /**
     * 时间戳
     */
    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * 区域筛选
     */
    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    /**
     * 排序筛选
     */
    public void setSortOption(int ops) {
        // Only the value 2 has an effect: it switches to the coordinates kept on XApplication.
        this.sortOption = ops;
    }

    public void setAgencySchoolId(String id) {
        this.agencySchoolId = id;
    }

    public void setCourse_type(String t) {
        this.course_type = t;
    }

    /**
     * These coordinates are sent with every screening request unless sortOption is 2.
     */
    public void setlatitude(double latitude) {

        this.latitude = latitude;
    }

    public void setlongitude(double longitude) {

        this.longitude = longitude;
    }
}
