package com.brivero.app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivero.app.R;
import com.brivero.app.data.Pair;

import java.util.List;

/**
 * One column of the course filter menu. A row shows the pair's label, or the name of the level
 * criterion it holds; a checked (opened) or selected (chosen) pair is green with its check icon.
 * The list may be null (empty).
 */
public class CourseFilterMenuAdapter extends BaseAdapter {
    private final Context context;
    private final int layoutRes;
    /**
     * May be null and is then shown as an empty list.
     */
    private List<Pair> data;

    public CourseFilterMenuAdapter(Context context, int layoutRes, List<Pair> data) {
        this.context = context;
        this.layoutRes = layoutRes;
        this.data = data;
    }

    /**
     * Replaces the list, which may be null, and redraws the column.
     */
    public void setData(List<Pair> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem and getView are never asked for a row.
        return data == null ? 0 : data.size();
    }

    @Override
    public Pair getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        }
        Pair p = data.get(position);
        String label = p.first;
        // Label precedence: first, then one's name, then two's subjectname, then three's name. It
        // stays null if all are null.
        if (label == null && p.one != null) {
            label = p.one.getName();
        } else if (label == null && p.two != null) {
            label = p.two.getSubjectname();
        } else if (label == null && p.three != null) {
            label = p.three.getName();
        }
        // checked and selected both give the chosen look.
        boolean chosen = p.checked || p.selected;
        TextView name = (TextView) convertView.findViewById(R.id.name);
        name.setText(label);
        // Colour and icon are set in both states, so reused rows are reset.
        name.setTextColor(chosen ? Color.parseColor("#068600") : Color.BLACK);
        convertView.findViewById(R.id.icon).setVisibility(chosen ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
