/*
 * Shows a pull-to-refresh list filled with ten blank entries, each drawn from the
 * item_activity_list layout. A swipe calls onRefresh, which posts REFRESH_COMPLETE to
 * refreshHandler two seconds later. The handler then notifies the adapter and stops the refresh
 * spinner. No data is loaded during the refresh, so the list contents stay the same.
 */
package com.brivero.app.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.brivero.app.R;
import com.brivero.app.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的活动
 */
public class ActivitiesActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Message code passed only from onRefresh to refreshHandler. The handler ignores any other
     * what value.
     */
    private final static int REFRESH_COMPLETE = 0X1024;

    private ListView activityListView;
    private List<String> activities;
    private ActivityAdapter activitiesAdapter;

    private SwipeRefreshLayout swipeRefreshLayout;

    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_COMPLETE:
                    activitiesAdapter.notifyDataSetChanged();
                    swipeRefreshLayout.setRefreshing(false);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activities);

        activityListView = (ListView) findViewById(R.id.data_list);
        activities = new ArrayList<String>();
        // Ten empty strings give the adapter ten rows. Their text is never shown, because getView
        // does not read the item.
        for (int i = 0; i < 10; i++) {
            activities.add("");
        }
        activitiesAdapter = new ActivityAdapter(this, android.R.layout.simple_list_item_1,
                activities);
        activityListView.setAdapter(activitiesAdapter);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    public void onBackBtnClick(View v) {
        finish();
    }

    private final class ActivityAdapter extends ArrayAdapter<String> {
        private List<String> questions;

        private Context ctx;

        public ActivityAdapter(Context context, int resource, List<String> objects) {
            super(context, resource, objects);
            this.questions = objects;
            this.ctx = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Every row is the same freshly inflated layout, whatever its position or item.
            return LayoutInflater.from(ctx).inflate(R.layout.item_activity_list, null);
        }

    }

    @Override
    public void onRefresh() {
        // The refresh completes after a fixed 2000 ms delay, not when any load finishes.
        refreshHandler.sendEmptyMessageDelayed(REFRESH_COMPLETE, 2000);
    }

}
