/*
 * Shows a paged list of activities in a RecyclerView, loading the next page each time the user
 * scrolls to the bottom. onActivityCreated creates the list and adapter and requests page 1; each
 * request runs an ActivitiesTask whose reply comes back through messageListTaskHandler. That
 * handler clears the loading flag, appends new items on success and rolls the page number back on
 * failure or an empty page. The page counter, the loading flag and the activities list are shared
 * between the scroll listener, the handler and the item click handler.
 */
package com.brivero.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.elvovo.edu.ucenter.models.base.Activities;
import com.brivero.app.R;
import com.brivero.app.ui.adapter.ActivityMessageAdapter;
import com.brivero.app.ui.support.RecyclerViewScrollLocationListener;
import com.brivero.app.ui.support.XLinearLayoutManager;
import com.brivero.app.ui.task.ActivitiesTask;
import com.brivero.app.util.Maps;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ActivitiesMessageFragment extends BaseFragment implements ActivityMessageAdapter.OnRecyclerViewListener {

    private static final int COURSES_FIRST = 0;
    private static final int COURSES_PREV = 1;

    private int refreshStatus = COURSES_FIRST;

    private RecyclerView orderRecyclerView;
    private RelativeLayout emptyView;
    private LinearLayout contentView;
    private ProgressBar progressBar;
    private ActivityMessageAdapter activityMessageAdapter;
    private ActivitiesTask activitiesTask;
    private List<Activities> activities;
    /**
     * The page last requested, starting at 1; it is raised before a load and lowered again if that
     * load brings nothing, so it settles on the last page that returned data.
     */
    private int page = 1;
    /**
     * True from the moment a request is sent until its reply reaches the handler; it keeps
     * bottom-scroll events from starting overlapping requests.
     */
    private boolean loading = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_activity_message_list, container, false);
        emptyView = (RelativeLayout) v.findViewById(R.id.enroll_require_prompt);
        orderRecyclerView = (RecyclerView) v.findViewById(R.id.order_list);
        orderRecyclerView.setHasFixedSize(true);
        XLinearLayoutManager layoutManager = new XLinearLayoutManager(getActivity());
        layoutManager.setOnRecyclerViewScrollLocationListener(orderRecyclerView,
                new RecyclerViewScrollLocationListener() {
                    @Override
                    public void onTopWhenScrollIdle(RecyclerView recyclerView) {

                    }

                    @Override
                    public void onBottomWhenScrollIdle(RecyclerView recyclerView) {
                        // Reaching the bottom asks for the next page, unless a load is still
                        // pending.
                        if (loading) {
                            return;
                        }
                        refreshStatus = COURSES_PREV;
                        page++;
                        loadMessages();
                    }
                });
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        orderRecyclerView.setLayoutManager(layoutManager);
        progressBar = (ProgressBar) v.findViewById(R.id.progressbar);
        contentView = (LinearLayout) v.findViewById(R.id.content);
        return v;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter holds this same list object, so addAll followed by notifyDataSetChanged is
        // enough to show new items; the list must not be replaced by another one.
        activities = new ArrayList<>();
        activityMessageAdapter = new ActivityMessageAdapter(activities);
        activityMessageAdapter.setOnRecyclerViewListener(this);
        orderRecyclerView.setAdapter(activityMessageAdapter);
        loadMessages();
    }

    @Override
    public void onItemClick(int position) {
        // The position comes from the adapter, which is built over this list, so it indexes the
        // item the user tapped.
        Activities activity = activities.get(position);
        Intent intent = new Intent(getActivity(), ActivityViewActivity.class);
        intent.putExtra("activityId", activity.getId());
        intent.putExtra("activityPageUrl", activity.getActivityPageUrl());
        intent.putExtra("activityTitle", activity.getTitle());
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(int position) {
        return false;
    }

    private static final int SUCCESS        = 0;

    private Handler messageListTaskHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Cleared first, so a failed or empty reply still lets the next bottom-scroll retry.
            loading = false;
            if (msg.what == SUCCESS) {
                onActivityListSuccess(msg.getData());
            } else {
                // Undoing the increment means the same page is asked for again on the next scroll;
                // page never drops below 1.
                if (page > 1) {
                    page--;
                }
                progressBar.setVisibility(View.GONE);
                // The empty view replaces the content only when nothing has been loaded; earlier
                // pages stay visible after a later page fails.
                if (activities.size() <= 0) {
                    contentView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    private void onActivityListSuccess(Bundle result) {
        Activities[] activitiesArr  = (Activities[]) result.getSerializable("activities");

        // A null or zero-length array is handled like a failure: if page 3 comes back empty, page
        // drops to 2 and the next bottom-scroll asks for 3 again.
        if( activitiesArr!= null && activitiesArr.length > 0){
            activities.addAll(Arrays.asList(activitiesArr));
            if (activities.size() <= 0) {
                contentView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
            progressBar.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
            activityMessageAdapter.notifyDataSetChanged();
        }else {
            if (page > 1) {
                page--;
            }
            progressBar.setVisibility(View.GONE);
            if (activities.size() <= 0) {
                contentView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

     private void loadMessages(){

         HashMap<String, String> params = Maps.newHashMap();
         params.put("page", page + "");

         loading = true;
         activitiesTask = new ActivitiesTask(getActivity(),messageListTaskHandler);
         activitiesTask.execute(params);
     }

    @Override
    public void onDestroy() {
        // Only the most recent task can be cancelled here, because each loadMessages call replaces
        // this field.
        if (activitiesTask != null && !activitiesTask.isCancelled()) {
            activitiesTask.cancel(true);
            activitiesTask = null;
        }
        super.onDestroy();
    }
}
