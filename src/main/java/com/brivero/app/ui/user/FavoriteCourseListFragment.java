/*
 * Lists the user's favorited courses (type 0) and lets each one be opened or deleted on the
 * server. onActivityCreated wires the adapter to the favorites list and starts FavoriteListTask,
 * whose handler appends the returned entries. Tapping an item opens CourseDetailActivity for that
 * entry's course. Deleting shows a confirm dialog, records the entry in pendingRemovals and starts
 * CourseFavoriteRemoveTask. Its handler removes the recorded entry only when the reply reports
 * success, so a failed delete leaves the item shown.
 */
package com.brivero.app.ui.user;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.brivero.app.R;
import com.brivero.app.newui.bean.FavoriteListMessageLS;
import com.brivero.app.ui.BaseFragment;
import com.brivero.app.ui.CourseDetailActivity;
import com.brivero.app.ui.adapter.user.FavoriteCourseAdapter;
import com.brivero.app.ui.support.XLinearLayoutManager;
import com.brivero.app.ui.task.CourseFavoriteRemoveTask;
import com.brivero.app.ui.task.user.FavoriteListTask;
import com.brivero.app.util.Maps;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class FavoriteCourseListFragment extends BaseFragment implements FavoriteCourseAdapter.OnRecyclerViewListener {
	
	/**
	 * Sent as the "type" parameter to select course favorites.
	 */
	private static final int TYPE_COURSE = 0;
	private int currentType = TYPE_COURSE;
    
    private List<FavoriteListMessageLS.FavoriteListEntity> favorites;
    /**
     * Starts at 1 and is adjusted by the list handler on empty or failed replies. loadFavorite
     * does not send it with the request.
     */
    private int page = 1;
    
    private ProgressBar progressBar;
	private RecyclerView favoriteRecyclerView;
    private FavoriteCourseAdapter favoriteAdapter;
    private FavoriteListTask favoriteListTask;
    private CourseFavoriteRemoveTask courseFavoriteRemoveTask;
    /**
     * Maps the position string sent with each remove request to the entry that sat at that
     * position when delete was confirmed. An entry leaves the map when its success reply arrives.
     * If the same position is confirmed twice before a reply, the later entry replaces the earlier
     * one under that key.
     */
    private HashMap<String, FavoriteListMessageLS.FavoriteListEntity> pendingRemovals = new HashMap<String, FavoriteListMessageLS.FavoriteListEntity>();
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
	    View v = inflater.inflate(R.layout.fragment_favorite_course_list, container, false);
	    progressBar = (ProgressBar)v.findViewById(R.id.progressbar);
	    favoriteRecyclerView = (RecyclerView) v.findViewById(R.id.data_list);
        favoriteRecyclerView.setHasFixedSize(true);
        XLinearLayoutManager layoutManager = new XLinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        favoriteRecyclerView.setLayoutManager(layoutManager);
	    return v;
	} 
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
        favorites = new ArrayList<FavoriteListMessageLS.FavoriteListEntity>();
        // The adapter shares this list, so appends and removals appear once notifyDataSetChanged
        // is called.
        favoriteAdapter = new FavoriteCourseAdapter(getActivity(),favorites);
        favoriteAdapter.setOnRecyclerViewListener(this);
        favoriteRecyclerView.setAdapter(favoriteAdapter);
        
		loadFavorite();
	}
	public void loadFavorite() {
		HashMap<String, String> params = Maps.newHashMap();
		params.put("type", "" + currentType);
	    favoriteListTask = new FavoriteListTask(getActivity(), favoriteListHandler);
	    favoriteListTask.execute(params);
	}
	/**
	 * A what of 0 is success, with an array stored under "favorites". Other values are failures.
	 */
	private Handler favoriteListHandler = new Handler() {
	    @Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
                Bundle bundle = msg.getData();
                FavoriteListMessageLS.FavoriteListEntity[] data = (FavoriteListMessageLS.FavoriteListEntity[]) bundle.getSerializable("favorites");
				// An empty reply lowers page by one before the append, which then adds nothing.
				if (data.length <= 0) page -= 1;
				favorites.addAll(Arrays.asList(data));
				progressBar.setVisibility(View.GONE);
				favoriteRecyclerView.setVisibility(View.VISIBLE);
				favoriteAdapter.setOnRecyclerViewListener(FavoriteCourseListFragment.this);
				favoriteAdapter.notifyDataSetChanged();
			} else {
				// A failure leaves the list as it is but ends the spinner. The page number is lowered
				// only while it is above 1.
				progressBar.setVisibility(View.GONE);
				if (page > 1) page -= 1;
			}
		} 
	};
	private Handler courseFavoriteRemoveTaskHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// On success, the "position" string read from the reply is used as the key into
			// pendingRemovals.
			if (msg.what == 0) {
				Bundle bundle = msg.getData(); 		
				String position = bundle.getString("position");
				
				// The position from when the delete was confirmed identifies the entry captured then,
				// which is removed by identity so later list changes do not matter.
				FavoriteListMessageLS.FavoriteListEntity removed = pendingRemovals.remove(position);
				if (removed != null) favorites.remove(removed);
				
				favoriteAdapter.notifyDataSetChanged();
			} else if (isAdded()) {
				String message = getString(R.string.delete_fail);
				Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
			}
		} 
	};
	
	
	static FavoriteCourseListFragment newInstance() {
		FavoriteCourseListFragment f = new FavoriteCourseListFragment();
		return f;
	} 
    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
        // The id of the entry's nested course is what gets passed under "courseId".
        intent.putExtra("courseId",favorites.get(position).getCourses().getId());
        Log.i("FavoriteCourseListFragment", "courseId>>" +favorites.get(position).getCourses().getId());
        startActivity(intent);
        
    } 
    @Override
    public boolean onItemLongClick(int position) {
        // Returning false leaves the long press unconsumed.
        return false;
    }
    @Override
    public void onDelete(final int position) {
        String message = getString(R.string.delete_confirmation);
        AlertDialog dlg = new AlertDialog.Builder(getActivity()).setMessage(message).setPositiveButton(getString(
                R.string.confirm), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                	 HashMap<String, String> params = Maps.newHashMap();
                     // The course id names what to remove. The position string is the key that the
                     // success handler looks up in pendingRemovals.
                     params.put("position", ""+position);
                     params.put("courseid",""+favorites.get(position).getCourses().getId());
                     // The entry is captured now, at confirm time, because the list may change
                     // before the reply arrives.
                     pendingRemovals.put(""+position, favorites.get(position));
                	 // Each confirm replaces courseFavoriteRemoveTask, so onDestroy can cancel
                	 // only the latest remove request.
                	 courseFavoriteRemoveTask = new CourseFavoriteRemoveTask(getActivity(), courseFavoriteRemoveTaskHandler);
                     courseFavoriteRemoveTask.execute(params);
                }
            }).create();
        dlg.show();
    } 
    @Override
    public void onDestroy() {
        // Both the load task and the latest remove task are cancelled before the fragment goes
        // away.
        if (null != favoriteListTask && !favoriteListTask.isCancelled()) {
            favoriteListTask.cancel(true);
            favoriteListTask = null;
        }
        if (null != courseFavoriteRemoveTask && !courseFavoriteRemoveTask.isCancelled()) {
            courseFavoriteRemoveTask.cancel(true);
            courseFavoriteRemoveTask = null;
        }
        super.onDestroy(); 
    } 
    
}
