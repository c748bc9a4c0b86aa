package com.brivero.app.newui.fragment;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.elvovo.edu.ucenter.models.course.CourseSearchCriteriaLevelOneWithOthers;
import com.elvovo.edu.ucenter.models.searchcriteria.CourseSearchCriteriaLevelThreeWithOthers;
import com.elvovo.edu.ucenter.models.searchcriteria.CourseSearchCriteriaLevelTwoWithOthers;
import com.brivero.app.R;
import com.brivero.app.data.Pair;
import com.brivero.app.newui.base.BaseUiFragment;
import com.brivero.app.ui.CourseFilterPopupWindow;
import com.brivero.app.ui.CourseListFragment;
import com.brivero.app.ui.adapter.CourseFilterMenuAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程
 *
 */
public class CourseFragment extends BaseUiFragment implements CourseFilterPopupWindow.CourseFilterListener,
        View.OnClickListener {
    private CourseListFragment courseListFragment;
    private List<Pair> artmenuOptions0, menuOptions1, menuOptions2;
    String name;
    private PopupWindow artSportMenu;

    private TextView cultureTitle;
    private ImageView cultureIcon;
    private String course_type;
    private Pair oneselected;
    private Pair twoselected;
    private Pair threeselected;
    List<CourseSearchCriteriaLevelOneWithOthers> list;
    private int currentFilter;


    private String levelOneSelected;
    private String levelTwoSelected;
    private String levelThreeSelected;


    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    StringBuffer buffer2;

    public void onArtSportMenuClick(View view) {
        // 艺体菜单一
        View courseFilterMenuView = getMyAct().getLayoutInflater().inflate(R.layout.layout_course_filter_menu, null,
                false);
        // The popup is full width with a fixed height of 708 pixels, not density-scaled, so it
        // covers a different share of the screen on each device.
        artSportMenu = new PopupWindow(courseFilterMenuView, ViewGroup.LayoutParams.MATCH_PARENT, 708); // 设置PopMenu的宽度为屏幕的宽度
        artSportMenu.setOutsideTouchable(true);
        artSportMenu.setFocusable(true);
        // A non-null background drawable is what lets the outside-touch and back-key dismissal
        // configured here take effect on older platform versions.
        artSportMenu.setBackgroundDrawable(new BitmapDrawable());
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

        final CourseFilterMenuAdapter artSportOption0Adapter = new CourseFilterMenuAdapter(getMyAct(),
                R.layout.item_course_filter_menu, artmenuOptions0);
        hideLoadingDialog();
        final CourseFilterMenuAdapter artSportOption1Adapter = new CourseFilterMenuAdapter(getMyAct(),
                R.layout.item_course_filter_menu_grey, null);
        final CourseFilterMenuAdapter artSportOption2Adapter = new CourseFilterMenuAdapter(getMyAct(),
                R.layout.item_course_filter_menu_grey, null);
        artSportOption0ListView.setAdapter(artSportOption0Adapter);
        artSportOption1ListView.setAdapter(artSportOption1Adapter);
        artSportOption2ListView.setAdapter(artSportOption2Adapter);

        final List<String> list2 = new ArrayList<String>();

        try {
            // 艺体选项1
            artSportOption0ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    courseListFragment.setname(null);
                    courseListFragment.setleaveType(null);
                    courseListFragment.settypesTwoname(null);

                    if (position != 0) {
                        // Row 0 is the "全部" entry, so menu row n maps to list entry n - 1;
                        // artmenuOptions0 and list must stay aligned with that offset or the wrong
                        // type is read.
                        int sub = list.get(position - 1).getType();
                        // Every non-zero level-one click appends its type, so list2 grows across
                        // clicks and only its last entry is read later, as the type of the current
                        // level-one choice.
                        list2.add(String.valueOf(list.get(position - 1).getType()));
                    }
                    if (position == 0) {
                        cultureTitle.setText("全部");
                        levelOneSelected = "0"; // 课程初级分类
                        levelTwoSelected = "0"; // 课程二级分类
                        levelThreeSelected = "0";
                        // Assumes buffer2 has been filled before the menu opens; a null buffer2
                        // throws here.
                        courseListFragment.gradeids = buffer2.toString();
                        courseListFragment.setLevelOneSelected(null); // 课程一级分类
                        courseListFragment.setLevelTwoSelected(null); // 课程二级分类
                        courseListFragment.setLevelThreeSelected(null); // 课程三级分类
                        courseListFragment.setac("ac");
                        // Choosing "全部" resets all three levels and reloads directly instead of
                        // calling startSearch, then returns before the second column is filled.
                        courseListFragment.loadCourses("不在清理数据", null, null, null, null, null, null, null, "353", null,
                                null, null, null, null);
                        artSportMenu.dismiss();
                        return;
                    } else {
                        for (int i = 0; i < artmenuOptions0.size(); i++) {
                            artmenuOptions0.get(i).checked = false;
                        }
                        oneselected = artmenuOptions0.get(position);
                        // An id of 0 marks a catch-all level-one entry; it leaves levelOneSelected
                        // at "0" and sets course_type to "1" instead of passing a level-one id on.
                        if (oneselected.one.getId() != 0L) {
                            levelOneSelected = oneselected.one.getId() + ""; // 课程初级分类
                            courseListFragment.setLevelOneSelected(levelOneSelected); // 课程一级分类
                            String leaveId = list.get(position - 1).getType() + "";
                            courseListFragment.setleaveType(leaveId);
                        } else {
                            levelOneSelected = "0";
                            course_type = "1";

                        }
                        levelTwoSelected = "0"; // 课程二级分类
                        levelThreeSelected = "0"; // 课程三级分类
                    }

                    // The check mark is set only after every option was cleared, so exactly one
                    // level-one row shows as checked.
                    artmenuOptions0.get(position).checked = true;
                    artSportOption0Adapter.notifyDataSetChanged();

                    // 初始化选项2
                    if (menuOptions1 != null) {
                        menuOptions1.clear();
                    } else {
                        menuOptions1 = new ArrayList<Pair>();
                    }

                    // 判断二级分类
                    if ((oneselected.one.getTwo() != null) && (oneselected.one.getTwo().size() != 0)) {
                        // This "全部" pair is built but never added, so the second column lists only
                        // the real sub-categories, and its row positions match getTwo() directly.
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
                        artSportOption1Adapter.setData(menuOptions1);
                        artSportOption1ListView.setVisibility(View.VISIBLE);
                        // 初始化选项3
                        if (menuOptions2 != null) {
                            menuOptions2.clear();
                        }
                        // Clearing menuOptions2 empties the third column so it cannot show
                        // children of an earlier second-level choice; when menuOptions2 is still
                        // null the adapter is given null.
                        artSportOption2Adapter.setData(menuOptions2);
                        artSportOption2Adapter.notifyDataSetChanged();

                    } else {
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
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                courseListFragment.setname(null);
                for (int i = 0; i < menuOptions1.size(); i++) {
                    menuOptions1.get(i).checked = false;
                }

                twoselected = menuOptions1.get(position);
                if (twoselected.two.getId() != 0L) {
                    levelTwoSelected = twoselected.two.getId() + ""; // 课程二级分类
                    courseListFragment.setLevelTwoSelected(levelTwoSelected); // 课程二级分类
                    if (list2.size() != 0) {
                        // Type "1" of the last chosen level-one entry also passes the second-level
                        // name on as the types-two name.
                        if (list2.get(list2.size() - 1).toString().equals("1")) {

                            courseListFragment.settypesTwoname(twoselected.two.getName());
                        }
                    }
                } else {
                    levelTwoSelected = "0"; // 课程二级定级
                }
                levelThreeSelected = "0"; // 课程三级分类

                // 将点击的结果展示到界面上
                cultureTitle.setText(twoselected.two.getSubjectname());

                // 选中
                twoselected.checked = true;
                artSportOption1Adapter.notifyDataSetChanged();

                // 初始化三级选项数据
                if (menuOptions2 != null) {
                    menuOptions2.clear();
                } else {
                    menuOptions2 = new ArrayList<Pair>();
                }

                if ((twoselected.two.getThrees() != null) && (twoselected.two.getThrees().size() != 0)) {
                    // 如果第二选项有三级选项，显示第三选项菜单
                    if (list2.size() != 0) {

                        // For level-one type "1" a second-level choice searches immediately even
                        // when it has third-level children; other types go on to fill the third
                        // column.
                        if (list2.get(list2.size() - 1).toString().equals("1")) {
                            cultureTitle.setText(twoselected.two.getSubjectname());
                            currentFilter = 1;
                            startSearch(false);
                            artSportMenu.dismiss();
                        } else {
                            // As at level two, this "全部" pair is not added in this branch, so
                            // positions line up with getThrees(); in the branch below it is added
                            // first and shifts every row by one.
                            Pair all = new Pair();
                            all.three = new CourseSearchCriteriaLevelThreeWithOthers();
                            all.three.setId(0L);
                            all.three.setGradename("全部");
                            courseListFragment.gradeids = buffer2.toString();

                            List<CourseSearchCriteriaLevelThreeWithOthers> list_three = twoselected.two.getThrees();
                            for (CourseSearchCriteriaLevelThreeWithOthers cthree : list_three) {
                                Pair p = new Pair();
                                p.three = cthree;
                                menuOptions2.add(p);
                            }
                            artSportOption2Adapter.setData(menuOptions2);
                            // It is the second list that is made visible here, not the third, so
                            // the third column appears only if its layout already shows it.
                            artSportOption1ListView.setVisibility(View.VISIBLE);
                        }

                    } else {
                        Pair all = new Pair();
                        all.three = new CourseSearchCriteriaLevelThreeWithOthers();
                        all.three.setId(0L);
                        all.three.setGradename("全部");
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
                    currentFilter = 1;
                    startSearch(false);
                    artSportMenu.dismiss();
                }
            }
        });

        // 艺体选项3
        artSportOption2ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                courseListFragment.setname(null);

                threeselected = menuOptions2.get(position);
                if (threeselected.three.getId() != 0L) {
                    // The third level is sent as a name, not an id: gradeids and name both get
                    // getName(), and the level-three id filter is cleared to null.
                    levelThreeSelected = threeselected.three.getName() + "";

                    courseListFragment.setLevelThreeSelected(null);
                    courseListFragment.gradeids = levelThreeSelected;
                    name = threeselected.three.getName() + "";
                    courseListFragment.setname(name);
                } else {
                    // A "全部" third-level pick resets levelTwoSelected, not levelThreeSelected, so
                    // the second-level id stored in this fragment is dropped while
                    // courseListFragment still holds it.
                    levelTwoSelected = "0"; // 课程二级定级
                }
                // Earlier third-level marks are not cleared before this one is set, so several
                // rows can show as checked.
                threeselected.checked = true;
                currentFilter = 1;
                startSearch(false);
                artSportMenu.dismiss();
            }
        });

        // This second dismiss listener replaces the one set above, since a PopupWindow keeps only
        // one; on dismiss the title turns to the theme's secondary text colour, not black.
        artSportMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                cultureTitle.setTextColor(getResources().getColor(android.R.color.secondary_text_light));
                cultureIcon.setImageResource(R.mipmap.ic_course_search_arrow_down);
            }
        });

        artSportMenu.showAsDropDown(view, 0, 0);
    }


}
