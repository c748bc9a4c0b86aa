/*
 * Shows the classroom seat map for a course and lets the user reserve one free seat for an order
 * item. Loading starts in onStart through SitesInClassTask, whose result comes back on
 * getsitesHandler and is drawn by updataUI as a numbered row list plus a grid built by GvAdapter.
 * A grid tap in onItemClick records the chosen seat in sitid and highlights it, and OnCommitClick
 * sends sitid with orderItemId through SitesSaveTask, whose result arrives on savehandler.
 * GvAdapter reports an existing reservation through updatacallback, which locks the commit button.
 */
package com.brivero.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvovo.edu.ucenter.common.messages.Sites;
import com.elvovo.edu.ucenter.common.messages.course.SitesInClassMessage;
import com.brivero.app.R;
import com.brivero.app.ui.task.SitesInClassTask;
import com.brivero.app.ui.task.SitesSaveTask;
import com.brivero.app.ui.user.OrdersActivity;

import java.util.HashMap;
import java.util.List;

public class SitesActivity extends BaseActivity implements AdapterView.OnItemClickListener,hadSiteIntf{

    private GridView sitgv;
    private TextView classroom;
    ListView rowcountLV;
    private TextView commit;
    RelativeLayout commitly;
    private TextView select_sit_tv;
    GvAdapter myadapter;
    SitesInClassMessage sitesmsg;
    List <Sites> sitlist;
    String courseId="0";
    String orderItemId="0";
    /**
     * Id of the seat picked for saving; 0 means nothing is picked, and OnCommitClick relies on
     * that to refuse an empty commit.
     */
    long sitid=0;
    /**
     * Seat view currently highlighted, kept so the next tap can restore its normal background.
     */
    View lastClickIndex=null;
    private boolean hassit=false;

    private boolean fromcoursedetile = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sites);
        courseId=getIntent().getStringExtra("courseId");
        // An order item id of "0", or a missing one, means the map is view-only: seats cannot be
        // picked or saved.
        orderItemId=getIntent().getStringExtra("orderItemId");
        fromcoursedetile = getIntent().getBooleanExtra("fromcoursedetile", false);
        initView();
    }

    private void initView() {
        sitgv=(GridView) findViewById(R.id.sit_gv);
        classroom=(TextView) findViewById(R.id.class_room_tv);
        rowcountLV=(ListView) findViewById(R.id.rowcoun_lv);
        commit=(TextView) findViewById(R.id.select_commit_tv);
        select_sit_tv=(TextView) findViewById(R.id.select_sit_tv);
        commitly=(RelativeLayout) findViewById(R.id.commit_ly);
        rowcountLV.setDivider(null);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading from onStart rather than onCreate fetches the seat map again each time the
        // screen comes back into view, so reservations made elsewhere show up.
        initData();
    }

    private void initData() {
        HashMap<String,String> pramers=new HashMap<>();
        // A missing extra is turned into "0" here; updataUI and onResume call equals on
        // orderItemId and depend on this, which holds because onStart always runs before onResume.
        if(orderItemId==null) orderItemId="0";
        Log.e("initData: ","courseId:"+courseId+"orderitemid:"+orderItemId );
        pramers.put("courseId", courseId);
        pramers.put("orderItemId", orderItemId);
        SitesInClassTask task=new SitesInClassTask(getApplicationContext(),getsitesHandler);
        addTask(task);
        task.execute(pramers);
        showLodingDialog("正在加载");
    }
    /**
     * The task reports success as what 0 with a SitesInClassMessage in obj; on failure it may put
     * a server message under "errMessage" in the data bundle.
     */
    private Handler getsitesHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideLoadingDialog();
            if(msg.what==0){
                getMyApp().makeToast("座位表获取成功");
                sitesmsg=(SitesInClassMessage)msg.obj;
                updataUI(sitesmsg.getSites(),sitesmsg.getRow(),sitesmsg.getCol());
            }else{
            	String errorMessage=msg.getData().getString("errMessage");
                if (errorMessage == null) {
                    errorMessage = "座位表获取失败";
                }
                getMyApp().makeToast(errorMessage);
                // On failure the commit bar is hidden and the grid is made unclickable, so nothing
                // can be saved from an empty map.
                commitly.setVisibility(View.INVISIBLE);
                sitgv.setClickable(false);
            }
        }
    };

    private void updataUI(List<Sites> list, int row, int col) {
        // Row labels are numbered from 1, so row 3 gives "1", "2" and "3" beside the grid.
        String[] listdata=new String[row];
        for(int i=1;i<=row;i++){
            listdata[i-1]=""+i;
        }
        sitgv.setNumColumns(col);
        rowcountLV.setAdapter(new ArrayAdapter<String>(this,R.layout.item_row_count,listdata){
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A fresh view is inflated for every row instead of reusing convertView, which is
                // cheap only because the list is short.
                View view=View.inflate(getContext(),R.layout.item_row_count, null);
                TextView t=(TextView)view.findViewById(R.id.rowcoun_tv);
                t.setText(getItem(position));
                return view;
            }
        });
        // The adapter gets the whole message plus this activity, so it can call updatacallback
        // once it finds a seat already held by this order.
        myadapter=new GvAdapter(this,sitesmsg,this);
        sitgv.setAdapter(myadapter);
        Log.e("initData: ","courseId:"+courseId+"orderitemid:"+orderItemId.equals("0"));
        // For view-only access the commit bar is hidden after the grid is filled, matching
        // onResume, which then never registers the tap listener.
        if (orderItemId.equals("0")){
            commitly.setVisibility(View.INVISIBLE);
            sitgv.setClickable(false);
        }
    }

    private Handler savehandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideLoadingDialog();
            if(msg.what==0){
                getMyApp().makeToast("选座成功");
                // A saved seat opens the orders screen with orderstate 1, and finish removes this
                // screen from the back stack.
                Intent intent=new Intent(getApplicationContext(), OrdersActivity.class);
                intent.putExtra("orderstate",1);
                startActivity(intent);
                finish();
            }else{
                if(msg.getData().get("errMessage")==null){
                    getMyApp().makeToast("哦豁,座位没选上");
                }else{
                    getMyApp().makeToast(msg.getData().get("errMessage").toString());
                }
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        if(!orderItemId.equals("0")){
            sitgv.setOnItemClickListener(this);
        }
    }

    public void goBackClick(View view) {
        finish();
    }

    public void OnCommitClick(View view) {
        if(0==sitid){
            getMyApp().makeToast("请选座后再确定");
        }else if(myadapter.isSelected()){
            Sites site=myadapter.getSelectSite();
            // Stored rows and columns start at 0, so one is added before they are shown, column
            // first.
            int r=site.getSiterow()+1;
            int c=site.getSitecolumn()+1;
            getMyApp().makeToast("你已选中"+c+"-"+r+"座");
        }else{
            HashMap<String ,String > pramers=new HashMap<>();
            Log.e("commit: ","siteIdId:"+sitid+"orderitemid:"+orderItemId );
            pramers.put("siteId", ""+sitid);
            pramers.put("orderItemId",orderItemId);
            SitesSaveTask savetask=new SitesSaveTask(getApplicationContext(),savehandler);
            addTask(savetask);
            savetask.execute(pramers);
            showLodingDialog("正在加载");
        }
    }

    /**
     * 座位点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Sites site=null;
        // Any earlier pick is undone first, so a tap on a taken seat still clears the previous
        // choice and leaves sitid at 0.
        if(lastClickIndex!=null){
            lastClickIndex.setBackgroundResource(R.mipmap.sit1);
            select_sit_tv.setText("暂无数据");
            sitid=0;
        }
        // Taps are ignored while the order already holds a seat.
        if(!myadapter.isSelected()){
            // The grid is filled row by row, so with 8 columns position 19 gives column 3 and row
            // 2, shown as "4-3".
            int c=position%sitesmsg.getCol();
            int r=position/sitesmsg.getCol();
            for(Sites s:sitesmsg.getSites()){
                if(s.getSiterow()==r&&s.getSitecolumn()==c){
                    site=s;
                    Log.e("onItemClick: ",s.getSitecolumn()+"---"+s.getSiterow() );
                }
            }
            // Only status 1 counts as free; any other non-null status is reported as taken, and a
            // seat with no status does nothing.
            if(site!=null&&site.getStatus()!=null) {
                if (site.getStatus() != 1) {
                    getMyApp().makeToast("该座已选");
                } else if (site.getStatus() == 1) {
                    View v = view.findViewById(R.id.sit_tv);
                    v.setBackgroundResource(R.mipmap.sit3);
                    sitid = site.getId();
                    select_sit_tv.setText((c + 1) + "-" + (r + 1));
                    lastClickIndex = v;
                }
            }
        }
    }

	@Override
	public void updatacallback() {
		Log.e("updataUI: ","myadapter.isSelected()--"+myadapter.isSelected());
        // When a reservation exists, its position is shown, the commit button is greyed and made
        // unclickable, and sitid is set so the commit path no longer sees an empty pick.
        if(myadapter.isSelected()){
        	Sites s = myadapter.getSelectSite();
        	select_sit_tv.setText((s.getSitecolumn()+1) + "-" + (s.getSiterow()+1));//因为之前返回的行列都是从0开始的
			commit.setBackgroundColor(0xff888888);
			commit.setText("座位已选");
			commit.setClickable(false);
			sitid=s.getId();
        }
		
	}
}
