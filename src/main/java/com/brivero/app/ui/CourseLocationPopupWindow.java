/*
 * Shows a pick list in a popup, either of the fixed areas from CourseData or of the agency schools
 * passed in, depending on flag. When the user picks an entry, the matching overload of
 * CourseLocationListener is called and the popup closes. For schools, the selected flag is moved
 * onto the picked object inside the caller's own list.
 */
package com.brivero.app.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elvovo.edu.ucenter.models.base.AgencySchools;
import com.brivero.app.R;
import com.brivero.app.data.CourseData;
import com.brivero.app.data.Pair;
import com.brivero.app.ui.adapter.AgencySchoolsAdapter;
import com.brivero.app.ui.adapter.CourseLocationAdapter;

import java.util.List;

public class CourseLocationPopupWindow extends PopupWindow {

    private View contentView;
    private List<Pair> areas;
    private List<AgencySchools> agencyshoolslist;
    private String areaValue;
    private CourseLocationListener courseLocationListener;
    private ListView locationListView;
    private TextView cancelTextView;
    private CourseLocationAdapter courseLocationAdapter;
    private AgencySchoolsAdapter agencyschooladapter;
    private Context context;

    /**
     * -1 shows the areas and 1 shows the agency schools. Any other value sets no adapter, size,
     * focus or background.
     */
    private int flag = -1;

    public CourseLocationPopupWindow(Context context, String area, int flag, CourseLocationListener listener, List<AgencySchools> data) {
        super(context);
        this.flag = flag;
        this.context = context;
        this.areaValue = area;
        this.agencyshoolslist = data;
        this.courseLocationListener = listener;
        contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_course_location_popup_window, null);
        setContentView(contentView);
        cancelTextView = (TextView) contentView.findViewById(R.id.cancel_action);
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        locationListView = (ListView) contentView.findViewById(R.id.locations);
        Log.e("CourseLocationPopupWin", "flag=" + flag);
        // Only the first area whose value equals area is marked checked, because of the break. A
        // null area matches nothing.
        if (flag == -1) {
            areas = CourseData.areas();
            for (Pair p : areas) {
                if (p.second.equals(area)) {
                    p.checked = true;
                    break;
                }
            }
            courseLocationAdapter = new CourseLocationAdapter(context, android.R.layout.simple_list_item_1, areas);
            locationListView.setAdapter(courseLocationAdapter);

            setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            setFocusable(true);
            setAnimationStyle(R.style.CourseFilterPopupAnimation);
            ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.translucent));
            setBackgroundDrawable(dw);
        }
        // The adapter wraps the caller's list, so it shows the same objects whose selected flags
        // are changed on a click.
        if (flag == 1) {
            agencyschooladapter = new AgencySchoolsAdapter(context, agencyshoolslist);
            locationListView.setAdapter(agencyschooladapter);

            setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            setFocusable(true);
            setAnimationStyle(R.style.CourseFilterPopupAnimation);
            ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.translucent));
            setBackgroundDrawable(dw);
        }
        locationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (flag == -1) {
                    // The area Pair itself is handed to the listener, with the checked mark it was
                    // given when the popup opened.
                    courseLocationListener.onLocationSelected(areas.get(position));
                } else if (flag == 1) {
                    AgencySchools item = agencyshoolslist.get(position);
                    // Clearing every flag first leaves exactly one school selected, and the change
                    // stays in the caller's list after the popup closes.
                    for (AgencySchools c : agencyshoolslist) {
                        c.selected = false;
                    }
                    item.selected = true;
                    courseLocationListener.onLocationSelected(item);
                }
                // The popup closes after every tap, for any flag value.
                dismiss();
            }
        });
    }


    /**
     * Each tap calls at most one of these overloads: the Pair one for areas and the AgencySchools
     * one for schools.
     */
    public interface CourseLocationListener {
        void onLocationSelected(Pair area);

        void onLocationSelected(AgencySchools area);
    }
}
