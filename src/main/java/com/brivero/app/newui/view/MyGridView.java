/*
 * Grid view that sizes itself to show every row at once: when an adapter is set, it measures the
 * first item and fixes its height to rows times that item's height.
 */
package com.brivero.app.newui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

public class MyGridView extends GridView {

	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyGridView(Context context) {
		super(context);
	}
	int columns ;
	/**
	 * Must be called before setAdapter, because columns starts at 0 and is the divisor there.
	 */
	public void setMyNumColumns(int columns){
		this.columns=columns;
		this.setNumColumns(columns);
	}
	
	public int getColumns(){
		return columns;
	}
	
	@Override  
    public void setAdapter(ListAdapter adapter) {  
        super.setAdapter(adapter);  
        	int itemHeight = 0;
        	if (adapter.getCount() > 0) {
        		View itemview =  adapter.getView(0, null, null);  
        		itemview.measure(0, 0);  
        		itemHeight = itemview.getMeasuredHeight();  
        	}
        	//这里的columns为当前grid的列数
        	int Height = 0;
        	// Rows are rounded up: 7 items in 3 columns give 7/3+1 = 3 rows, so the height is 3
        	// item heights.
        	if(adapter.getCount() % columns==0){
        		Height=adapter.getCount()/columns *itemHeight;
        	}else{
        		Height=(adapter.getCount()/columns+1)*itemHeight;
        	}
        	
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, Height);  
        this.setLayoutParams(layoutParams);  
        this.invalidate();  
    } 
}
