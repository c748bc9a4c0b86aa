/*
 * Lays out a seat grid of rows by columns for a grid view. Each cell that matches a seat in the
 * message is drawn, and all other cells stay invisible. The seat with status -1 is kept as the
 * selection and reported through the hadSiteIntf callback, which callers can pair with
 * getSelectSite and isSelected.
 */
package com.brivero.app.ui;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvovo.edu.ucenter.common.messages.Sites;
import com.elvovo.edu.ucenter.common.messages.course.SitesInClassMessage;
import com.brivero.app.R;

import java.util.Iterator;
import java.util.List;

class GvAdapter extends BaseAdapter {
    Context context;
    SitesInClassMessage data;
    hadSiteIntf callback;
    Sites site;
    boolean selected=false;
    public GvAdapter(Context context, SitesInClassMessage data,hadSiteIntf callback) {
        this.context = context;
        this.data = data;
        this.callback=callback;

    }
    public Sites getSelectSite(){
    	return site;
    }
    public boolean isSelected(){
    	return selected;
    }
    public void setData(SitesInClassMessage data){
    	this.data=data;
    	notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // For example, 4 rows by 5 columns give 20 cells. With no data the count is 0, so getView
        // is not asked for cells before data is set.
        return data == null ? 0 : data.getCol() * data.getRow();
    }

    @Override
    public Object getItem(int position) {
        // The seat for a cell is kept instead as the tag of that cell's text view.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        // Cells are inflated only when no recycled view is given; every cell is filled for its
        // current position.
        if (v == null) {
            v = View.inflate(context, R.layout.item_sit_gv, null);
        }
            TextView sittv = (TextView) v.findViewById(R.id.sit_tv);
            // A recycled view may still carry the previous cell's tag and visibility, so both are
            // cleared before the matching search.
            sittv.setTag(null);
            v.setVisibility(View.INVISIBLE);
            // Positions run row by row and both indices are one-based. With 5 columns, position 7
            // gives column 3, row 2 and the label "3-2".
            int column = position % data.getCol() + 1;
            int rowIndex = position / data.getCol() + 1;
            sittv.setText(column + "-" + rowIndex);
            List<Sites> sites = data.getSites();
            Iterator<Sites> ite = sites.iterator();
            while (ite.hasNext()) {
                Sites sit = ite.next();
                // Seat coordinates are zero-based, so one is added to each before comparing with
                // the cell indices.
                int row = sit.getSiterow() + 1;
                int col = sit.getSitecolumn() + 1;
                if (row == rowIndex && col == column) {
                    sittv.setTag(sit);
                    Integer status = sit.getStatus();
                    // A seat with no status is drawn the same way as any status other than 1 or
                    // -1.
                    if (status == null) {
                        sittv.setBackgroundResource(R.mipmap.sit2);
                        v.setVisibility(View.VISIBLE);
                    } else {
                        if (status == -1) {
                        	selected=true;
                        	site=sit;
                        	// This fires each time such a cell is filled, so the callback can be
                        	// called more than once.
                        	callback.updatacallback();
                            Log.e("getView: ", "row"+row+"col"+col+selected);
                            sittv.setBackgroundResource(R.mipmap.sit3);
                            v.setVisibility(View.VISIBLE);
                        } else if (status == 1) {
                            sittv.setBackgroundResource(R.mipmap.sit1);
                            v.setVisibility(View.VISIBLE);
                        } else {
                            sittv.setBackgroundResource(R.mipmap.sit2);
                            v.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        return v;
    }

}
