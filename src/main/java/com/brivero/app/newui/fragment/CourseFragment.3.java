package com.brivero.app.newui.fragment;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.elvovo.edu.ucenter.models.course.CourseSearchCriteriaLevelOneWithOthers;
import com.google.gson.Gson;
import com.brivero.app.R;
import com.brivero.app.XApplication;
import com.brivero.app.network.AjaxCallBack;
import com.brivero.app.network.OkHttpClientManager;
import com.brivero.app.newui.adapter.CanPinAdapter;
import com.brivero.app.newui.adapter.NianJiAdapter;
import com.brivero.app.newui.adapter.NinajiBneDiAdapter;
import com.brivero.app.newui.base.BaseUiFragment;
import com.brivero.app.newui.bean.CanPin;
import com.brivero.app.newui.bean.NianJi;
import com.brivero.app.newui.view.GridViewForScrollView;
import com.brivero.app.ui.CourseFilterPopupWindow;
import com.brivero.app.ui.CourseListFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fragment that owns the course filter popup; the confirm button turns the chosen labels into
 * codes and passes them to the course list fragment.
 */
public class CourseFragment extends BaseUiFragment implements View.OnClickListener, CourseFilterPopupWindow.CourseFilterListener {
    /**
     * Search criteria list kept on the fragment; nothing in this popup code reads it.
     */
    List<CourseSearchCriteriaLevelOneWithOthers> list;
    /**
     * Entry-source flag compared with the literal "从附近点击". Both popupView and its reset button
     * call equals on it, so it must be set before either runs.
     */
    String sxcz;
    /**
     * Popup closed by the confirm button; it must be assigned before the user can press confirm.
     */
    private PopupWindow popupWindow;

    /**
     * Receives the filter query on confirm; it must be non-null by then.
     */
    private CourseListFragment courseListFragment;
    /**
     * Wires every view in the filter popup. Each filter row keeps its choice as text in a summary
     * TextView, and confirm reads all of those back. The xqxy flag drives only the semester-row
     * branch below, and both outcomes of that branch hide the row. sid and jgid go straight into
     * the query.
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


        // Clears every summary field first, so a reused popup view never submits choices from the
        // previous opening.
        zhouji.setText("");
        time.setText("");
        banji.setText("");
        canpin.setText("");
        xueqi.setText("");
        jiage.setText("");
        nianji.setText("");
        // 不是从附近进入时，隐藏产品和学期两栏
        if (!sxcz.equals("从附近点击")){
        // The product and semester rows stay visible only when sxcz equals "从附近点击"; any other
        // value hides them.
        canpinmaosu.setVisibility(View.GONE);
            rlxueqi.setVisibility(View.GONE);
        }


        // 两种情况下学期栏都先隐藏
        if (xqxy.equals("显示")){
             // Both branches hide the semester choices, so xqxy does not change what is shown
             // here.
             ll_xueqi.setVisibility(View.GONE);
        }else{
            ll_xueqi.setVisibility(View.GONE);
        }


        // Reset puts week, time, class size and price back to the unpicked state. Grade and
        // semester lose only their summary text, so their choice rows keep whatever visibility
        // they had.
        chongzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A week pick shows the time row, so clearing the week also hides and clears the
                // time.
                fl_week.setVisibility(View.GONE);
                ll_week.setVisibility(View.VISIBLE);
                ll_time.setVisibility(View.GONE);
                fl_time.setVisibility(View.GONE);
                zhouji.setText("");
                time.setText("");
                banji.setText("");
                fl_banji.setVisibility(View.GONE);
                ll_banji.setVisibility(View.VISIBLE);

                // Both lines here set the same GONE state that the unconditional lines below also
                // set for ll_canpin.
                if (sxcz.equals("从附近点击")){
                    ll_canpin.setVisibility(View.GONE);
                    ll_xueqi.setVisibility(View.GONE);
                }
//学期
                xueqi.setText("");
                fl_xueqi.setVisibility(View.GONE);
                canpin.setText("");
                // The product summary text is cleared but canpin_data is not, so confirm still
                // sends the last picked product id after a reset.
                canpin_gd.setVisibility(View.GONE);
                fl_canpin.setVisibility(View.GONE);

                ll_canpin.setVisibility(View.GONE);
                canpingengduo.setVisibility(View.GONE);
                jiage.setText("");
                fl_jiage.setVisibility(View.GONE);
                ll_jiage.setVisibility(View.VISIBLE);
                nianji.setText("");

            }
        });
        // Confirm maps each summary label to its query code. Any label not listed, including the
        // empty one, leaves that code null. The texts must match the option labels exactly, or the
        // filter is silently dropped.
        wancheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each code stays null unless its summary holds one of the exact strings below.
                String times = null, jiages = null, xueqis = null, banjis = null;
                /**
                 * 把所选的文字换成查询用的编号
                 */
                if (time.getText().toString().equals("8:00之前")) {
                    // Time slots map in order to "1" through "6", for example "10:00-13:00"
                    // becomes "3".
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


                // Price bands map to "1" through "4", for example "1000-3000元" becomes "3". The
                // price summary copies the option's own text, so the option labels must equal
                // these strings.
                if (jiage.getText().toString().equals("0-100元")) {
                    jiages = "1";
                } else if (jiage.getText().toString().equals("100-1000元")) {
                    jiages = "2";
                } else if (jiage.getText().toString().equals("1000-3000元")) {
                    jiages = "3";
                } else if (jiage.getText().toString().equals("3000元以上")) {
                    jiages = "4";
                }

                // Semester labels map to "1" through "4", in the same order as the semesterid
                // values sent by xueqi1 to xueqi4.
                if (xueqi.getText().toString().equals("寒假班")) {
                    xueqis = "1";
                } else if (xueqi.getText().toString().equals("春季班")) {
                    xueqis = "2";
                } else if (xueqi.getText().toString().equals("暑期班")) {
                    xueqis = "3";
                } else if (xueqi.getText().toString().equals("秋季班")) {
                    xueqis = "4";
                }
                // Class sizes map to "1" through "3". The summary copies the banji1 to banji3
                // text, so those labels must equal these strings.
                if (banji.getText().toString().equals("15人以下")) {
                    banjis = "1";
                } else if (banji.getText().toString().equals("15-25人")) {
                    banjis = "2";
                } else if (banji.getText().toString().equals("25人以上")) {
                    banjis = "3";
                }
                // Week is sent as the displayed Chinese day name, not as a code. Grade and product
                // are sent as raw id text, which is empty when nothing was picked.
                courseListFragment.loadCourses("不在清理数据2",null, null, null,jgid, sid, zhouji.getText().toString(), times, nianjiid.getText().toString(), jiages, xueqis, banjis, null, canpin_data.getText().toString());
                // Dismisses the popup only after the query is handed off; loadCourses is called
                // first.
                popupWindow.dismiss();

            }
        });

        // Every weekday handler writes its day name into the summary, swaps the week options for
        // the summary, and opens the time row. A time can be picked only after a day.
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
        // Tapping the picked day undoes the day and also clears the time, because the time row
        // depends on a day being chosen.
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

        // Each time option writes the exact string that confirm matches, then collapses the time
        // row into the summary.
        shijian1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Must stay identical to the first string tested in the confirm handler, or times
                // stays null.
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
        // Tapping the picked time clears it and reopens the options; the day is kept.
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
        // "3,4". The stored value must be at least two characters long or substring throws.
        String temp = sp.getString("GradeIds", "");
        final String gradeids = temp.substring(1, temp.length() - 1);

        // Logged-out users get grades from local preferences. Logged-in users get them from the
        // server, using the gradeids read above.
        XApplication application = (XApplication) getActivity().getApplication();
        if (!application.isLogin()) {
            // This local list shadows the field named list. The grade buttons and the grid use
            // these entries, not the field.
            final List<String> list = new ArrayList<>();
            final List<String> listid = new ArrayList<>();
            // Grades are stored as Status0..StatusN-1 for names and StatusID0..StatusIDN-1 for
            // ids, with the count in Status_size. A missing key adds null to the list.
            SharedPreferences preferences = getContext().getSharedPreferences("userInfo", getContext().MODE_PRIVATE);
            list.clear();
            // A Status_size of 0 leaves both lists empty. No quick button is shown then, but the
            // grid adapter is still set.
            int size = preferences.getInt("Status_size", 0);
            for (int i = 0; i < size; i++) {
                list.add(preferences.getString("Status" + i, null));
                listid.add(preferences.getString("StatusID" + i, null));
            }
            // The grid lists every stored grade, while the quick buttons below show at most six.
            NinajiBneDiAdapter adapter2 = new NinajiBneDiAdapter(getActivity(), list);
            nianji_gd.setAdapter(adapter2);

            // Grid positions index both lists, which is why name i and id i must stay in step.
            nianji_gd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    nianji.setText(list.get(position));
                    fl_nianji.setVisibility(View.VISIBLE);
                    nianji_gd.setVisibility(View.GONE);
                    nianjiid.setText(listid.get(position));

                }
            });

            // Hides and blanks all six quick buttons before the size branches reveal only as many
            // as there are grades.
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

            // Each branch fills the first N buttons, in list order, with names and with click
            // handlers that write the matching id. Buttons past N stay hidden.
            if (list.size() == 1) {


                // With one grade only the first button is used.
                chuyi.setText(list.get(0));

                chuyi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The id is written to the hidden nianjiid field, which confirm sends; the
                        // visible nianji text is only for display.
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
                chuyi.setVisibility(View.VISIBLE);
                chuer.setVisibility(View.VISIBLE);
                chusan.setVisibility(View.GONE);
                gaoyi.setVisibility(View.GONE);
                gaoer.setVisibility(View.GONE);
                gaosan.setVisibility(View.GONE);
            } else if (list.size() == 3) {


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
                chuyi.setVisibility(View.VISIBLE);
                chuer.setVisibility(View.VISIBLE);
                chusan.setVisibility(View.VISIBLE);
                gaoyi.setVisibility(View.GONE);
                gaoer.setVisibility(View.GONE);
                gaosan.setVisibility(View.GONE);
            } else if (list.size() == 4) {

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
                chuyi.setVisibility(View.VISIBLE);
                chuer.setVisibility(View.VISIBLE);
                chusan.setVisibility(View.VISIBLE);
                gaoyi.setVisibility(View.VISIBLE);
                gaoer.setVisibility(View.GONE);
                gaosan.setVisibility(View.GONE);
            } else if (list.size() == 5) {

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
                chuyi.setVisibility(View.VISIBLE);
                chuer.setVisibility(View.VISIBLE);
                chusan.setVisibility(View.VISIBLE);
                gaoyi.setVisibility(View.VISIBLE);
                gaoer.setVisibility(View.VISIBLE);
                gaosan.setVisibility(View.GONE);
            } else if (list.size() != 0) {

                // Indices 0 to 5 exist here because this branch runs only when the size is above
                // five.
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
            Map<String, String> map = new HashMap<>();
            // The value is sent without its outer wrapper characters, as stripped above.
            map.put("gradeids", gradeids);
            ok.getAsyn(getActivity(), "http://service.example/portal/app/course/search_grades_list", map, new AjaxCallBack() {
                @Override
                public void onSucces(String response) throws Exception {
                    // Kept final so the click handlers below can read the parsed grades later.
                    final NianJi nj = new Gson().fromJson(response, NianJi.class);

                    // Clears the buttons again because the reply can arrive after the user has
                    // seen the popup.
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
                    // Same one-to-six layout as the local path. Names come from getGradeName and
                    // ids from getGradeId of the same entry.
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

                    // The grid is filled only after a successful reply; on failure it keeps no
                    // adapter.
                    NianJiAdapter adapter = new NianJiAdapter(getActivity(), nj.getGrade());

                    nianji_gd.setAdapter(adapter);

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

                // On failure the grade buttons stay hidden and blank.
                @Override
                public void onFail(String response) {

                }
            });

        }

        // "More" hides both the quick buttons and the summary and shows the full grid instead.
        nianji_gengduo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_nianji.setVisibility(View.GONE);
                fl_nianji.setVisibility(View.GONE);
                nianji_gd.setVisibility(View.VISIBLE);

            }
        });
        // Clearing the grade blanks only the visible name; nianjiid keeps the old id, so confirm
        // still sends it.
        nianji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nianji.setText("");
                fl_nianji.setVisibility(View.GONE);
                ll_nianji.setVisibility(View.VISIBLE);
                nianji_gd.setVisibility(View.GONE);
            }
        });

        // Tapping the picked price clears it and shows the options again.
        jiage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jiage.setText("");
                fl_jiage.setVisibility(View.GONE);
                ll_jiage.setVisibility(View.VISIBLE);
            }
        });


        // The summary copies the option's label, and confirm later matches that label against
        // fixed strings.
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

        // Clearing the semester also hides the product row and its grid, since products are listed
        // per semester.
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
        // One-element array so the anonymous listeners can change the chosen semester number. It
        // starts at 0 until a semester is picked.
        final int[] xueqiid = new int[1];
        // Each semester option records its number, shows the product row, and asks the server for
        // that semester's products.
        xueqi1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Matches the semesterid sent below; the "more" button resends this value.
                xueqiid[0] = 1;
                xueqi.setText(xueqi1.getText().toString());
                fl_xueqi.setVisibility(View.VISIBLE);
                ll_xueqi.setVisibility(View.GONE);

                canpinmaosu.setVisibility(View.VISIBLE);
                ll_canpin.setVisibility(View.VISIBLE);
                OkHttpClientManager ok = new OkHttpClientManager();

                Map<String, String> map = new HashMap<>();
                // The agency id is fixed at "1" for every product query in this popup.
                map.put("agency_id", "1");
                map.put("semesterid", "1");
                ok.getAsyn(getActivity(), "http://service.example/portal/app/course/search_screensemester_list", map, new AjaxCallBack() {
                    @Override
                    public void onSucces(String response) throws Exception {
                        final CanPin canPin = new Gson().fromJson(response, CanPin.class);
                        // The "more" link is shown only once the product reply arrives.
                        canpingengduo.setVisibility(View.VISIBLE);
                        canpin_gd.setVisibility(View.GONE);
                        canpin1.setVisibility(View.GONE);
                        canpin2.setVisibility(View.GONE);
                        canpin3.setVisibility(View.GONE);
                        canpin4.setVisibility(View.GONE);
                        canpin5.setVisibility(View.GONE);
                        canpin6.setVisibility(View.GONE);
                        // Product buttons follow the same one-to-six pattern as grades. Each shows
                        // getProductName, and each writes the matching getId into canpin_data,
                        // which confirm sends.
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
                            ll_canpin.setVisibility(View.GONE);
                        }


                    }

                    @Override
                    public void onFail(String response) {

                    }
                });

            }
        });
        xueqi2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Matches the semesterid "2" sent below.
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
                        final CanPin canPin = new Gson().fromJson(response, CanPin.class);
                        canpingengduo.setVisibility(View.VISIBLE);
                        canpin1.setVisibility(View.GONE);
                        canpin2.setVisibility(View.GONE);
                        canpin3.setVisibility(View.GONE);
                        canpin4.setVisibility(View.GONE);
                        canpin5.setVisibility(View.GONE);
                        canpin6.setVisibility(View.GONE);
                        if (canPin.getProduct().size() == 1) {

                            canpin1.setText(canPin.getProduct().get(0).getSemester().getProductName());


                            canpin1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    canpin.setText(canpin1.getText().toString());
                                    canpin_gd.setVisibility(View.GONE);
                                    fl_canpin.setVisibility(View.VISIBLE);
                                    ll_canpin.setVisibility(View.GONE);
                                    // Same id as in the other handlers, passed through
                                    // String.valueOf.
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
                            ll_canpin.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFail(String response) {

                    }
                });
            }
        });
        // This option sets the semester number only when the reply succeeds, not on the click
        // itself.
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
                        canpingengduo.setVisibility(View.VISIBLE);
                        // Set inside the reply, so a failed request leaves the previous semester
                        // number for "more".
                        xueqiid[0] =3;
                        final CanPin canPin = new Gson().fromJson(response, CanPin.class);
                        canpin1.setVisibility(View.GONE);
                        canpin2.setVisibility(View.GONE);
                        canpin3.setVisibility(View.GONE);
                        canpin4.setVisibility(View.GONE);
                        canpin5.setVisibility(View.GONE);
                        canpin6.setVisibility(View.GONE);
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
                            ll_canpin.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFail(String response) {

                    }
                });
            }
        });
        xueqi4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Set before the request, like semesters 1 and 2.
                xueqiid[0] = 4;
                // Here the "more" link is shown before the reply instead of after it.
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
                        final CanPin canPin = new Gson().fromJson(response, CanPin.class);

                        canpin1.setVisibility(View.GONE);
                        canpin2.setVisibility(View.GONE);
                        canpin3.setVisibility(View.GONE);
                        canpin4.setVisibility(View.GONE);
                        canpin5.setVisibility(View.GONE);
                        canpin6.setVisibility(View.GONE);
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
                            ll_canpin.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFail(String response) {

                    }
                });
            }
        });

        // Refetches the full product list for the current semester and shows it in the grid. If no
        // semester was picked, it sends semesterid "0".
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
                ok.getAsyn(getActivity(), "http://service.example/portal/app/course/search_screensemester_list", map, new AjaxCallBack() {
                    @Override
                    public void onSucces(String response) throws Exception {
                        final CanPin canPin = new Gson().fromJson(response, CanPin.class);
                        CanPinAdapter adapter = new CanPinAdapter(getActivity(), canPin.getProduct());
                        canpin_gd.setAdapter(adapter);
                        // Grid positions index the reply list, so the name and id come from the
                        // same product.
                        canpin_gd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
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
        // Clearing the product blanks only its name; canpin_data keeps the last id, which confirm
        // still sends.
        canpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                canpin_gd.setVisibility(View.GONE);
                fl_canpin.setVisibility(View.GONE);
                ll_canpin.setVisibility(View.VISIBLE);
                canpin.setText("");

            }
        });


        // Tapping the picked class size clears it and reopens the options.
        banji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                banji.setText("");
                fl_banji.setVisibility(View.GONE);
                ll_banji.setVisibility(View.VISIBLE);

            }
        });
        // The summary copies the option's label, and confirm matches it against "15人以下", "15-25人"
        // and "25人以上".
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
}
