/*
 * Shows the orders handed to it by its host as a list that always stays expanded, with each order
 * as a group and its items as children. onActivityCreated creates the backing list and adapter, so
 * the host must call setOrders after it. setOrders replaces the contents, expands every group, and
 * switches to an empty-state view when there are no orders. Tapping an item refuses invalid
 * courses with a toast; otherwise it opens OrderDetailActivity for orders in status 0 or 1.
 */
package com.brivero.app.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elvovo.edu.ucenter.models.order.AgencyOrderDetail;
import com.elvovo.edu.ucenter.models.order.AgencyOrderItemDetail;
import com.brivero.app.R;
import com.brivero.app.ui.OrderDetailActivity;
import com.brivero.app.ui.adapter.OrderListAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrderListFragment extends Fragment implements ExpandableListView.OnChildClickListener
{
    
    private List<AgencyOrderDetail> orders;
    
    private ProgressBar progressBar;
    private ExpandableListView exlist;
    private OrderListAdapter orderAdapter;
    /**
     * Passed to the adapter only once, in onActivityCreated, so it must be set before then to take
     * effect.
     */
    private DataUpdateListener dataUpdateListener;
    private RelativeLayout emptyview;
    private TextView empty_inf_tv;
    
    public void setDataUpdateListener(DataUpdateListener dataUpdateListener)
    {
        this.dataUpdateListener = dataUpdateListener;
    }
    
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id)
    {
        AgencyOrderDetail order = orders.get(groupPosition);
        // Children are cast to AgencyOrderItemDetail, so getItems must hold only that type.
        AgencyOrderItemDetail item = (AgencyOrderItemDetail) order.getItems().get(childPosition);
        
        // A course status of 0 takes priority: the toast shows even when the order itself could be
        // opened.
        if (item.getCourse().getStatus() == 0)
        {
            String msg = getString(R.string.course_invalid);
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
        else if (order.getStatus() == 1 )
        {
            Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
            intent.putExtra("orderId", "" + order.getId());
            startActivity(intent);
        }
        else if (order.getStatus() == 0)
        {
            Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
            intent.putExtra("orderId", "" + order.getId());
            startActivity(intent);
        }
        
        return true;
    }
    
    static OrderListFragment newInstance(int index)
    {
        OrderListFragment f = new OrderListFragment();
        Bundle args = new Bundle();
        // The index is stored in the arguments under "index"; nothing here reads it back.
        args.putInt("index", index);
        f.setArguments(args);
        
        return f;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.fragment_orderlist, container, false);
        
        progressBar = (ProgressBar)v.findViewById(R.id.progressbar);
        exlist = (ExpandableListView) v.findViewById(R.id.order_list);
        emptyview = (RelativeLayout) v.findViewById(R.id.empty_view);
        empty_inf_tv = (TextView) v.findViewById(R.id.emty_inf_tv);
        
        return v;
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        
        orders = new ArrayList<AgencyOrderDetail>();
        
        orderAdapter = new OrderListAdapter(getActivity(), orders);
        exlist.setAdapter(orderAdapter);
        // The listener held at this point is passed on. Setting it later does not reach the
        // adapter.
        orderAdapter.setDataUpdateListener(dataUpdateListener);
        exlist.setChildDivider(null);
        exlist.setDivider(null);
        // Consume group clicks so groups cannot be collapsed
        exlist.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener()
            {
                
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id)
                {
                    return true;
                }
            });
    }
    
    /**
     * Needs the views from onCreateView and the list and adapter from onActivityCreated; calling
     * it earlier throws a NullPointerException.
     */
    public void setOrders(List<AgencyOrderDetail> orders)
    {
        // The empty view is hidden first and is shown again below only if the new list is empty.
        emptyview.setVisibility(View.GONE);
        if (this.orders.size() > 0)
        {
            this.orders.clear();
        }
        // The orders are added into the list the adapter holds, so the caller's list object itself
        // is not kept.
        this.orders.addAll(orders);
        progressBar.setVisibility(View.GONE);
        exlist.setVisibility(View.VISIBLE);
        orderAdapter.notifyDataSetChanged();
        // Expand every group
        for (int i = 0; i < orders.size(); i++)
        {
            // Expansion comes after notifyDataSetChanged, so the new groups already exist. For
            // example, three orders expand groups 0, 1 and 2.
            exlist.expandGroup(i);
        }
        exlist.setGroupIndicator(null);
        
        // With zero orders, the list is hidden and the empty view is shown with its fixed message.
        if (orders.size() == 0)
        {
            emptyview.setVisibility(View.VISIBLE);
            exlist.setVisibility(View.GONE);
            empty_inf_tv.setText("\u4eb2,\u6ca1\u6709\u8981\u663e\u793a\u7684\u8ba2\u5355");
            
        }
    }
}
