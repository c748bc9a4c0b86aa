/*
 * Runs the course search screen, where a keyword box, two three-level category menus, a filter
 * popup and an area or agency-school popup all feed one CourseListFragment. The menu and popup
 * handlers only record choices in fields: the selected category levels, the area name and value,
 * the agency-school id and the sort option. startSearch then copies those fields into the fragment
 * and calls loadCourses to reload. The menus reach the fragment through startSearch(false), which
 * first clears area, school and sort; the popup callbacks use startSearch(true), which keeps them.
 * Agency schools are fetched once by a background task whose result reaches getSchoolListHandler,
 * which caches the list and opens the location popup.
 */
package com.brivero.app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvovo.edu.ucenter.models.base.AgencySchools;
import com.brivero.app.R;
import com.brivero.app.data.CourseData;
import com.brivero.app.data.Pair;
import com.brivero.app.ui.adapter.CourseFilterMenuAdapter;
import com.brivero.app.ui.task.AgencyschoolsTask;
import com.brivero.app.util.Lists;

import java.util.HashMap;
import java.util.List;

/**
 * Receives callbacks from both popup types: area and agency-school choices through
 * onLocationSelected, and filter choices through onSearchClick with four arguments.
 */
public class CourseSearchActivity extends BaseActivity implements CourseLocationPopupWindow.CourseLocationListener,
        CourseFilterPopupWindow.CourseFilterListener {

    /**
     * Sort option passed to the fragment; each location choice and each menu or keyword search
     * resets it to SORT_OPTION_DEFAULT.
     */
    public static final int SORT_OPTION_DEFAULT = 0;
    public static final int SORT_OPTION_LATEST = 1;
    public static final int SORT_OPTION_NEARBY = 2;
    private String sort;
    /**
     * Values for currentFilter, naming which category menu ran the last search; that menu reopens
     * with its path checked.
     */
    private static final int CURRENT_FILTER_ART_APORT = 1;
    private static final int CURRENT_FILTER_CULTRAL = 2;
    /**
     * Option lists for the three columns of whichever category menu was opened last; both menus
     * reassign them on open. The item listeners read these fields rather than the lists they were
     * built with, so they act on the latest menu's lists.
     */
    private List<Pair> menuOptions0;
    private List<Pair> menuOptions1;
    private List<Pair> menuOptions2;
    private RelativeLayout rootLayout;
    private View headerBarLayout;
    private PopupWindow artSportMenu;
    private PopupWindow cultureMenu;
    private CourseFilterPopupWindow filterPopupWindow;
    private CourseLocationPopupWindow courseLocationPopupWindow;
    private CourseLocationPopupWindow courseLocationPopupWindow2;
    private TextView cultureTitle;
    private ImageView cultureIcon;
    private TextView sortTextView;
    private EditText keywordEditText;
    private CourseListFragment courseListFragment;
    
    /**
     * Chosen category ids per level. null means no choice, set by the keyword search. A level-one
     * click sets the lower levels to "", and a level-two click sets level three to "".
     */
    private String levelOneSelected;
    private String levelTwoSelected;
    private String levelThreeSelected;
    /**
     * Starts at 0, which matches neither filter constant, so both menus open with nothing checked
     * until one of them has run a search.
     */
    private int currentFilter;
    private String currentAreaName;
    private String currentAreaValue;
    private String currentAgencySchoolId;
    private int currentSortOption = SORT_OPTION_DEFAULT;

    private LayoutInflater inflater;
    /**
     * Agency-school list from the background task; while it is null, a location click starts a
     * load instead of showing the popup.
     */
    private List<AgencySchools> agencyshools;
    private int lastselected_one = -1;
    private int lastselected_two = -1;
    private int lastselected_three = -1;
    /*年级ID*/
    StringBuffer buffer2;
    
    /**
     * Receives the result of AgencyschoolsTask on the main thread. The loading dialog is hidden
     * before the finishing check so it is closed even when no popup follows.
     */
    private Handler getSchoolListHandler = new Handler() {
        public void handleMessage(Message msg) {
            hideLoadingDialog();
            // No popup is shown on a screen the user has left.
            if (isFinishing()) return;
            // what == 0 marks success, and obj then holds the school list. Any other value only
            // shows a toast, and agencyshools stays null so the next location click loads again.
            if (msg.what == 0) {
                // Caching the list here lets later ddOnLocationClick calls open the popup at once
                // without another network load.
                agencyshools = (List<AgencySchools>) msg.obj;
                courseLocationPopupWindow2 = new CourseLocationPopupWindow(CourseSearchActivity.this, currentAreaValue, 1,
                        CourseSearchActivity.this, agencyshools);
                courseLocationPopupWindow2.showAtLocation(headerBarLayout, Gravity.RIGHT, 0, 0);

            } else {
                getMyApp().makeToast("网络加载失败");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_search);
        inflater = getLayoutInflater();
        currentAreaName = getString(R.string.no_limit);
        rootLayout = (RelativeLayout) findViewById(R.id.root);
        headerBarLayout = findViewById(R.id.header_bar);
        keywordEditText = (EditText) findViewById(R.id.keyword);
        sortTextView = (TextView) findViewById(R.id.sort);
        cultureTitle = (TextView) findViewById(R.id.culture_title);
        cultureIcon = (ImageView) findViewById(R.id.culture_icon);
        courseListFragment = (CourseListFragment) getSupportFragmentManager().findFragmentById(R.id.course_fragment);
        filterPopupWindow = new CourseFilterPopupWindow(this, this);
        /*
         * 获取年级的数据数组
         */
        buffer2 = new StringBuffer();
        // Reads the saved grade ids from the "nianjiid" preferences into buffer2 as a
        // comma-separated string. Example: datasize 2 with stored ids 3 and 7 gives "3,7," and
        // then "3,7" once the trailing comma is removed.
        SharedPreferences preference = getSharedPreferences("nianjiid", 0);
        int datasize = preference.getInt("datasize", 0);
        for (int i = 0; i < datasize; i++) {
            int datagetId = preference.getInt("datagetId" + i, 0);
            buffer2.append(datagetId + ",");
        }
        // With datasize 0 the buffer is empty; deleting at length - 1 would throw, so the check
        // skips it.
        if(buffer2.length() != 0){
            buffer2.deleteCharAt(buffer2.length() - 1);
        }
        // The first load passes no category, keyword, area or sort, so the fragment uses whatever
        // defaults it already holds.
        courseListFragment.loadCourses(null,null,null,null,null,null,
                null,null,null,null,null,null,null,null);
    }

    public void onBackBtnClick(View view) {
        finish();
    }

    /**
     * Keyword search: it hides the soft keyboard and drops all category levels to null before
     * searching. startSearch(false) also clears area, school and sort, so only the keyword is
     * applied.
     */
    public void onSearchClick(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        // null rather than "" marks that no category is chosen, and the menus then restore no
        // path.
        levelOneSelected = null;
        levelTwoSelected = null;
        levelThreeSelected = null;
        clearOptions();
        startSearch(false);
    }

    /**
     * Toggles the art and sport category menu. Each open rebuilds all three columns from
     * CourseData, so choices from earlier opens stay only in the levelXSelected fields. Picking a
     * leaf at any level runs the search and closes the menu.
     */
    public void onArtSportMenuClick(View view) {
        if (artSportMenu != null && artSportMenu.isShowing()) {
            artSportMenu.dismiss();
        } else {

            menuOptions0 = CourseData.artSportCriterialLevelOne();
            menuOptions1 = Lists.newArrayList();
            menuOptions2 = Lists.newArrayList();
            // The last search came from this menu, so the chosen path is marked again. Level one
            // is matched by == against levelOneSelected, its level-two list is loaded, and the
            // matching level-two entry gets the same treatment.
            if (CURRENT_FILTER_ART_APORT == currentFilter) {
                for (Pair menuOptions0_pair : menuOptions0) {
                    // "一级"变量用来根据第一个列表的id选择正确的第二个列表的data数据
                    if (menuOptions0_pair.second == levelOneSelected) {
                        menuOptions0_pair.checked = true;
                        menuOptions1.addAll(CourseData.artSportCriterialLevelTwo(menuOptions0_pair.second));// level2是第二个列表的数据
                        for (Pair menuOptions1_pair : menuOptions1) {
                            if (menuOptions1_pair.second == levelTwoSelected) {
                                List<Pair> selectedLevelThreeData = CourseData.artSportCriterialLevelThree(menuOptions1_pair.second);
                                // A level-two entry that has children is marked checked, as an
                                // open branch. One without children is marked selected, because it
                                // was the chosen leaf.
                                if (selectedLevelThreeData.size() > 0) {
                                    menuOptions1_pair.checked = true;
                                } else {
                                    menuOptions1_pair.selected = true;
                                }
                                // Level three is filled only when it is not null. After any menu
                                // click it holds "" or an id, so the column reappears; after a
                                // keyword search it stays empty.
                                if (levelThreeSelected != null) { 
                                    menuOptions2.addAll(selectedLevelThreeData);
                                    for (Pair menuOptions2_pair : menuOptions2) {
                                        if (menuOptions2_pair.second == levelThreeSelected) {
                                            menuOptions2_pair.selected = true;
                                            break;
                                        }
                                    }
                                }
                                break;
                            }
                        }
                        break;
                    }
                }
            }
            
            View courseFilterMenuView = getLayoutInflater().inflate(R.layout.layout_course_filter_menu, null, false);
            // Full width and a fixed height of 708 pixels, anchored below the clicked view by
            // showAsDropDown.
            artSportMenu = new PopupWindow(courseFilterMenuView, LayoutParams.MATCH_PARENT, 708);
            artSportMenu.setOutsideTouchable(true);
            artSportMenu.setFocusable(true);
            // The focusable, outside-touchable popup with a background can be dismissed by a tap
            // outside it.
            artSportMenu.setBackgroundDrawable(new BitmapDrawable());

            final CourseFilterMenuAdapter artSportOption0Adapter = new CourseFilterMenuAdapter(this,
                    R.layout.item_course_filter_menu, menuOptions0);
            final CourseFilterMenuAdapter artSportOption1Adapter = new CourseFilterMenuAdapter(this,
                    R.layout.item_course_filter_menu_grey, menuOptions1);
            final CourseFilterMenuAdapter artSportOption2Adapter = new CourseFilterMenuAdapter(this,
                    R.layout.item_course_filter_menu_grey, menuOptions2);
            ListView artSportOption0ListView = (ListView) courseFilterMenuView.findViewById(R.id.data_list0);
            final ListView artSportOption1ListView = (ListView) courseFilterMenuView.findViewById(R.id.data_list1);
            final ListView artSportOption2ListView = (ListView) courseFilterMenuView.findViewById(R.id.data_list2);
            artSportOption0ListView.setAdapter(artSportOption0Adapter);
            artSportOption1ListView.setAdapter(artSportOption1Adapter);
            artSportOption2ListView.setAdapter(artSportOption2Adapter);
            // Level-one click: it unchecks every entry, records the new level one and resets the
            // lower levels to "". Then it either searches at once, when there is no level two, or
            // fills column two and empties column three.
            artSportOption0ListView.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    for (int i = 0; i < menuOptions0.size(); i++) {
                        menuOptions0.get(i).checked = false;
                    }
                    levelOneSelected = menuOptions0.get(position).second;
                    levelTwoSelected = "";
                    levelThreeSelected = "";
                    menuOptions0.get(position).checked = true;
                    artSportOption0Adapter.notifyDataSetChanged();

                    menuOptions1.clear();
                    List<Pair> level2OptionsTmp = CourseData.artSportCriterialLevelTwo(menuOptions0.get(position).second);
                    // A level-one entry with no sub-options is a leaf: the search runs and the
                    // menu closes. The lines after still run on the closed menu and leave both
                    // columns empty.
                    if (level2OptionsTmp.size() <= 0) {
                        clearOptions();
                        currentFilter = CURRENT_FILTER_ART_APORT;
                        startSearch(false);
                        artSportMenu.dismiss();
                    }
                    menuOptions1.addAll(level2OptionsTmp);
                    menuOptions2.clear();
                    artSportOption2Adapter.notifyDataSetChanged();
                    artSportOption1Adapter.notifyDataSetChanged();
                    artSportOption1ListView.setVisibility(View.VISIBLE);

                }
            });
            // Level-two click: the entry stays checked only if it has level-three options.
            // Otherwise it is a leaf, so the search runs and the menu closes. Column three is
            // refilled either way, and is empty for a leaf.
            artSportOption1ListView.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    for (int i = 0; i < menuOptions1.size(); i++) {
                        menuOptions1.get(i).checked = false;
                    }
                    levelTwoSelected = menuOptions1.get(position).second;
                    levelThreeSelected = "";
                    List<Pair> level3Data = CourseData.artSportCriterialLevelThree(menuOptions1.get(position).second);
                    if (level3Data.size() > 0) {
                        menuOptions1.get(position).checked = true;
                    } else {
                        clearOptions();
                        currentFilter = CURRENT_FILTER_ART_APORT;
                        startSearch(false);
                        artSportMenu.dismiss();
                    }
                    artSportOption1Adapter.notifyDataSetChanged();
                    menuOptions2.clear();
                    menuOptions2.addAll(level3Data);
                    artSportOption2Adapter.notifyDataSetChanged();
                    artSportOption1ListView.setVisibility(View.VISIBLE);
                }
            });
            // Any level-three entry is a leaf, so a click always searches and closes. clearOptions
            // resets the culture title, because this menu does not label that header.
            artSportOption2ListView.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    levelThreeSelected = menuOptions2.get(position).second;
                    clearOptions();
                    currentFilter = CURRENT_FILTER_ART_APORT;
                    startSearch(false);
                    artSportMenu.dismiss();
                }
            });

            // The art and sport menu has nothing to restore on dismiss, unlike the culture menu,
            // which resets its header colour and arrow.
            artSportMenu.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    
                }
            });
            artSportMenu.showAsDropDown(view, 0, 0);
        }
    }

    /**
     * Puts the culture header back to its default category label. Both menus call it before a
     * search, and the culture menu then overwrites the label with the chosen option's text.
     */
    private void clearOptions() {
        cultureTitle.setText(getString(R.string.culture_category));
    }

    /**
     * Toggles the culture category menu. It works like the art and sport menu, with CourseData's
     * culture lists and CURRENT_FILTER_CULTRAL. It also highlights its own header while open and
     * relabels the header with the leaf chosen at any level.
     */
    public void onCultureMenuClick(View view) {
        if (cultureMenu != null && cultureMenu.isShowing()) {
            // The colour and arrow are reset here and again by the dismiss listener; the listener
            // alone covers closes from outside touches.
            cultureTitle.setTextColor(getResources().getColor(android.R.color.secondary_text_light));
            cultureIcon.setImageResource(R.mipmap.ic_course_search_arrow_down);
            cultureMenu.dismiss();
        } else {
            cultureTitle.setTextColor(getResources().getColor(R.color.rvcode));
            cultureIcon.setImageResource(R.mipmap.ico_green_top_arrow);

            menuOptions0 = CourseData.cultureCriterialLevelOne();
            menuOptions1 = Lists.newArrayList();
            menuOptions2 = Lists.newArrayList();
            if (CURRENT_FILTER_CULTRAL == currentFilter) {
                for (Pair menuOptions0_pair : menuOptions0) {
                    // "一级"变量用来根据第一个列表的id选择正确的第二个列表的data数据
                    if (menuOptions0_pair.second == levelOneSelected) {
                        menuOptions0_pair.checked = true;
                        menuOptions1.addAll(CourseData.cultureCriterialLevelTwo(menuOptions0_pair.second));// level2是第二个列表的数据
                        for (Pair menuOptions1_pair : menuOptions1) {
                            if (menuOptions1_pair.second == levelTwoSelected) {
                                List<Pair> selectedLevelThreeData = CourseData.cultureCriterialLevelThree(menuOptions1_pair.second);
                                if (selectedLevelThreeData.size() > 0) {
                                    menuOptions1_pair.checked = true;
                                } else {
                                    menuOptions1_pair.selected = true;
                                }
                                if (levelThreeSelected != null) {
                                    menuOptions2.addAll(selectedLevelThreeData);
                                    for (Pair menuOptions2_pair : menuOptions2) {
                                        if (menuOptions2_pair.second == levelThreeSelected) {
                                            menuOptions2_pair.selected = true;
                                            break;
                                        }
                                    }
                                }
                                break;
                            }
                        }
                        break;
                    }
                }
            }
            View courseFilterMenuView = getLayoutInflater().inflate(R.layout.layout_course_filter_menu, null, false);
            cultureMenu = new PopupWindow(courseFilterMenuView, LayoutParams.MATCH_PARENT, 708);
            cultureMenu.setOutsideTouchable(true);
            cultureMenu.setFocusable(true);
            cultureMenu.setBackgroundDrawable(new BitmapDrawable());

            final CourseFilterMenuAdapter cultureOption0Adapter = new CourseFilterMenuAdapter(this, R.layout.item_course_filter_menu,
                    menuOptions0);
            final CourseFilterMenuAdapter cultureOption1Adapter = new CourseFilterMenuAdapter(this,
                    R.layout.item_course_filter_menu_grey, menuOptions1);
            final CourseFilterMenuAdapter cultureOption2Adapter = new CourseFilterMenuAdapter(this,
                    R.layout.item_course_filter_menu_grey, menuOptions2);
            ListView cultureOption0ListView = (ListView) courseFilterMenuView.findViewById(R.id.data_list0);
            final ListView cultureOption1ListView = (ListView) courseFilterMenuView.findViewById(R.id.data_list1);
            final ListView cultureOption2ListView = (ListView) courseFilterMenuView.findViewById(R.id.data_list2);
            cultureOption0ListView.setAdapter(cultureOption0Adapter);

            cultureOption1ListView.setAdapter(cultureOption1Adapter);

            cultureOption2ListView.setAdapter(cultureOption2Adapter);
            cultureOption0ListView.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    for (int i = 0; i < menuOptions0.size(); i++) {
                        menuOptions0.get(i).checked = false;
                    }
                    levelOneSelected = menuOptions0.get(position).second;
                    levelTwoSelected = "";
                    levelThreeSelected = "";
                    menuOptions0.get(position).checked = true;
                    cultureOption0Adapter.notifyDataSetChanged();
                    menuOptions1.clear();
                    List<Pair> level2OptionsTmp = CourseData.cultureCriterialLevelTwo(menuOptions0.get(position).second);
                    if (level2OptionsTmp.size() <= 0) {
                        clearOptions();
                        // The header shows the chosen leaf's label so the active culture filter
                        // stays visible after the menu closes.
                        cultureTitle.setText(menuOptions0.get(position).first);
                        currentFilter = CURRENT_FILTER_CULTRAL;
                        startSearch(false);
                        cultureMenu.dismiss();
                    }
                    menuOptions1.addAll(level2OptionsTmp);
                    menuOptions2.clear();
                    cultureOption2Adapter.notifyDataSetChanged();
                    cultureOption1Adapter.notifyDataSetChanged();
                    cultureOption1ListView.setVisibility(View.VISIBLE);

                }
            });
            cultureOption1ListView.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    for (int i = 0; i < menuOptions1.size(); i++) {
                        menuOptions1.get(i).checked = false;
                    }
                    levelTwoSelected = menuOptions1.get(position).second;
                    levelThreeSelected = "";
                    List<Pair> level3Data = CourseData.cultureCriterialLevelThree(menuOptions1.get(position).second);
                    if (level3Data.size() > 0) {
                        menuOptions1.get(position).checked = true;
                    } else {
                        clearOptions();
                        // Same relabelling as at level one, using the level-two entry's label.
                        cultureTitle.setText(menuOptions1.get(position).first);
                        currentFilter = CURRENT_FILTER_CULTRAL;
                        startSearch(false);
                        cultureMenu.dismiss();
                    }
                    cultureOption1Adapter.notifyDataSetChanged();
                    menuOptions2.clear();
                    menuOptions2.addAll(level3Data);
                    cultureOption2Adapter.notifyDataSetChanged();

                    cultureOption1ListView.setVisibility(View.VISIBLE);
                }
            });
            cultureOption2ListView.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    levelThreeSelected = menuOptions2.get(position).second;
                    clearOptions();
                    cultureTitle.setText(menuOptions2.get(position).first);
                    currentFilter = CURRENT_FILTER_CULTRAL;
                    startSearch(false);
                    cultureMenu.dismiss();
                }
            });

            // Runs for every close of this menu, including leaf clicks and outside taps, so the
            // header always returns to its unhighlighted look.
            cultureMenu.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    cultureTitle.setTextColor(getResources().getColor(android.R.color.secondary_text_light));
                    cultureIcon.setImageResource(R.mipmap.ic_course_search_arrow_down);
                }
            });
            cultureMenu.showAsDropDown(view, 0, 0);
        }
    }

    /**
     * Opens the right-side filter popup over a dimmed window. A click while it is showing does
     * nothing, so the popup closes only through its own dismissal.
     */
    @SuppressWarnings("deprecation")
    public void onFilterClick(View view) {
        if (filterPopupWindow != null && filterPopupWindow.isShowing()) {

        } else {
            // An alpha of 0.3 dims the whole activity window behind the popup; the dismiss
            // listener sets it back to 1.
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 0.3f;
            getWindow().setAttributes(lp);
            filterPopupWindow.showAtLocation(headerBarLayout, Gravity.RIGHT, 0, 0);
            // The listener is registered on each open, after showAtLocation, and each registration
            // replaces the previous one, so the window is restored to full opacity whatever way
            // the popup closes.
            filterPopupWindow.setOnDismissListener(new OnDismissListener() {

                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 1f;
                    getWindow().setAttributes(lp);

                }
            });
        }
    }

    /**
     * Opens the agency-school location popup. On the first use, or after a failed load, it starts
     * the background load with a loading dialog, and getSchoolListHandler shows the popup later.
     * Afterwards the cached list is used directly.
     */
    public void ddOnLocationClick(View view) {
        if (agencyshools == null) {
            loadingAgencySchoolList();
            showLodingDialog("正在加载校区");
        } else {
            // A new popup is built on each opening so that it receives the current
            // currentAreaValue; a click while it is showing is ignored.
            if (courseLocationPopupWindow2 == null || !courseLocationPopupWindow2.isShowing()) {
                courseLocationPopupWindow2 = new CourseLocationPopupWindow(CourseSearchActivity.this, currentAreaValue, 1,
                        CourseSearchActivity.this, agencyshools);
                courseLocationPopupWindow2.showAtLocation(headerBarLayout, Gravity.RIGHT, 0, 0);
            }
        }
    }

    /**
     * The task gets the handler and an empty parameter array; its result arrives through
     * getSchoolListHandler.
     */
    private void loadingAgencySchoolList() {
        AgencyschoolsTask getschoollisttask = new AgencyschoolsTask(this, getSchoolListHandler);
        getschoollisttask.execute(new HashMap[] {});
    }

    /**
     * Area chosen in a location popup: it stores the area's display name and value, resets sort to
     * default and searches with isPopupClick true, so startSearch keeps these values.
     */
    @Override
    public void onLocationSelected(Pair pair) {
        currentSortOption = SORT_OPTION_DEFAULT;
        currentAreaName = pair.first;
        currentAreaValue = pair.second;
        if (filterPopupWindow != null) {
        }
        startSearch(true);
    }
    @Override
    public void onLocationSelected(AgencySchools as) {
        currentSortOption = SORT_OPTION_DEFAULT;
        currentAreaName = as.getName();
        currentAgencySchoolId = as.getId() + "";
        if (filterPopupWindow != null) {
        }
        startSearch(true);
    }

    @Override
    public void onSearchClick(String searchtype, String sorttype, double latitude, double longitude) {
        courseListFragment.setSearchtype(searchtype);
        courseListFragment.setSorttype(sorttype);
        courseListFragment.setlatitude(latitude);
        courseListFragment.setlongitude(longitude);
        startSearch(true);
    }

    /**
     * Copies the search state into courseListFragment and reloads it. Every menu, popup and
     * keyword path ends here, so any new criterion must be set in this method to take effect.
     */
    private void startSearch(boolean isPopupClick) {
        // The menu and keyword searches pass false, so they reset area, agency school and sort back
        // to the default, and only the category levels and keyword carry over; the popups pass true.
        if (!isPopupClick) {
            currentAreaValue = null;
            currentAreaName = null;
            currentAgencySchoolId = null;
            currentSortOption = SORT_OPTION_DEFAULT;
        }
        courseListFragment.setLevelOneSelected(levelOneSelected);
        // The id "0" at level two or three is sent as null, so the fragment gets no value at that
        // level. The empty string set by menu clicks is passed on unchanged; for example "0"
        // becomes null while "" stays "".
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
        // Trimming means a keyword of only spaces is sent as an empty string.
        String keyword = keywordEditText.getText().toString().trim();
        // An empty keyword clears the one searched before.
        courseListFragment.setKeyword(keyword);
        courseListFragment.setAreaId(currentAreaValue);
        courseListFragment.setAgencySchoolId(currentAgencySchoolId);
        courseListFragment.setSortOption(currentSortOption);
        // The setters above have already filled the fragment, so these null arguments carry
        // nothing and the load uses the fragment's own fields.
        courseListFragment.loadCourses(null,null,null,null,null,null,
                null,null,null,null,null,null,null,null);
    }

}
