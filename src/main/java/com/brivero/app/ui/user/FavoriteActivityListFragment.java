/*
 * Shows the user's favorites of type 1 in a vertical RecyclerView, loading them one page at a
 * time. onActivityCreated builds the list and adapter and requests page 1. Each scroll that comes
 * to rest at the bottom raises the page and requests again. FavoriteListTask reports back through
 * favoriteListHandler, which appends results to the favorites list that the adapter draws from.
 * Deleting, after a confirm dialog, only removes the entry from that local list.
 */
package com.brivero.app.ui.user;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.elvovo.edu.ucenter.models.user.UserFavoriteItemsWithOther;
import com.brivero.app.R;
import com.brivero.app.ui.BaseFragment;
import com.brivero.app.ui.adapter.user.FavoriteActivityAdapter;
import com.brivero.app.ui.support.RecyclerViewScrollLocationListener;
import com.brivero.app.ui.support.XLinearLayoutManager;
import com.brivero.app.ui.task.user.FavoriteListTask;
import com.brivero.app.util.Maps;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class FavoriteActivityListFragment extends BaseFragment implements FavoriteActivityAdapter.OnRecyclerViewListener {
	
	/**
	 * Sent to the server as the "type" parameter, so only this kind of favorite is returned.
	 */
	private static final int TYPE_ACTIVITY = 1;
	private int currentType = TYPE_ACTIVITY;
    
    private List<UserFavoriteItemsWithOther> favorites;
    /**
     * Page to request next. It starts at 1, is raised before each bottom-of-list load, and is
     * lowered again when that load yields nothing or fails.
     */
    private int page = 1;
    
    private ProgressBar progressBar;
	private RecyclerView favoriteRecyclerView;
    private FavoriteActivityAdapter favoriteAdapter;
    
    private FavoriteListTask favoriteListTask;
    
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	} 
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
	    View v = inflater.inflate(R.layout.fragment_favorite_activity_list, container, false);
	    progressBar = (ProgressBar)v.findViewById(R.id.progressbar);
	    favoriteRecyclerView = (RecyclerView) v.findViewById(R.id.data_list);
        favoriteRecyclerView.setHasFixedSize(true);
        
        XLinearLayoutManager layoutManager = new XLinearLayoutManager(getActivity());
        layoutManager.setOnRecyclerViewScrollLocationListener(favoriteRecyclerView, new RecyclerViewScrollLocationListener() {
            @Override
            public void onTopWhenScrollIdle(RecyclerView recyclerView) {
            }
            @Override
            public void onBottomWhenScrollIdle(RecyclerView recyclerView) {
                // The page is raised before the request, so the handler has to lower it back when
                // the reply is empty or a failure.
                page += 1;
                loadFavorite();
            }
        });
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        favoriteRecyclerView.setLayoutManager(layoutManager);
        
	    return v;
	}
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
        
        // The adapter keeps this same list, so later appends and removals show once
        // notifyDataSetChanged is called.
        favorites = new ArrayList<UserFavoriteItemsWithOther>();
        
        favoriteAdapter = new FavoriteActivityAdapter(favorites);
        favoriteAdapter.setOnRecyclerViewListener(this);
        favoriteRecyclerView.setAdapter(favoriteAdapter);
        
		loadFavorite();
	}


	/**
	 * Each call starts a new task and overwrites favoriteListTask, so onDestroy can cancel only
	 * the most recent one.
	 */
	public void loadFavorite() {
		HashMap<String, String> params = Maps.newHashMap();
		
		params.put("type", "" + currentType);
	    params.put("page", "" + page);
	    
	    favoriteListTask = new FavoriteListTask(getActivity(), favoriteListHandler);
	    favoriteListTask.execute(params);
	}
	
	
	/**
	 * A what of 0 means success, with an array stored under "favorites". Any other value is
	 * treated as a failure.
	 */
	private Handler favoriteListHandler = new Handler() {
	    @Override
		public void handleMessage(Message msg) {
			hideLoadingDialog();
			
			if (msg.what == 0) {
                Bundle bundle = msg.getData();
                UserFavoriteItemsWithOther[] data = (UserFavoriteItemsWithOther[]) bundle.getSerializable("favorites");
				// Results are appended and never replace earlier pages, so the list grows page by
				// page.
				favorites.addAll(Arrays.asList(data));
				
				// An empty page undoes the increment. If page 3 comes back empty, page returns to
				// 2, and the next bottom scroll asks for 3 again.
				if (data.length <= 0) {
                    page -= 1; 
                }
                
				progressBar.setVisibility(View.GONE);
				favoriteRecyclerView.setVisibility(View.VISIBLE);
				favoriteAdapter.setOnRecyclerViewListener(FavoriteActivityListFragment.this);
				favoriteAdapter.notifyDataSetChanged();
			} else {
				// On failure the page is lowered only while it is above 1, so a failed first load
				// keeps page at 1 rather than 0.
				if (page > 1) {
                    page -= 1;
                }
			}
		} 
	};
	
	
	static FavoriteActivityListFragment newInstance() {
		FavoriteActivityListFragment f = new FavoriteActivityListFragment();
		return f;
	}


    @Override
    public void onItemClick(int position) {
    }

    /**
     * Returning false leaves the long press unconsumed.
     */
    @Override
    public boolean onItemLongClick(int position) {
        return false;
    }

    @Override
    public void onDelete(final int position) {
        String message = getString(R.string.delete_confirmation);
        AlertDialog dlg = new AlertDialog.Builder(getActivity()).setMessage(message).setPositiveButton(getString(
                R.string.confirm), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // position is the index at the moment delete was tapped. The entry is
                        // removed from the local list only, and no request is sent.
                        favorites.remove(position);
                        favoriteAdapter.notifyDataSetChanged();
                    }
                }).create();
        dlg.show();
    }

    @Override
    public void onDestroy() {
        if (null != favoriteListTask && !favoriteListTask.isCancelled()) {
            favoriteListTask.cancel(true);
            favoriteListTask = null;
        }
        super.onDestroy(); 
    }
    
}
