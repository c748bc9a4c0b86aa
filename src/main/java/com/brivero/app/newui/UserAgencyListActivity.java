/*
 * Fills a grid of agencies from a background AgencyListTask and offers a button that opens
 * AgencyUserLoginActivity. initData creates the adapter, attaches it to agency_gv and starts the
 * task. The task answers through handler, which either passes the list to the adapter or shows a
 * toast. AgencyGvAdapter draws each entry as a name label and a thumbnail loaded through
 * ImageUtils.
 */
package com.brivero.app.newui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import com.elvovo.edu.ucenter.models.user.UserAgencyImagesWithOrther;
import com.brivero.app.R;
import com.brivero.app.newui.base.BaseUiActivity;
import com.brivero.app.ui.task.user.AgencyListTask;
import com.brivero.app.util.ImageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 该类用于显示用户曾就读过的机构
 *
 */
public class UserAgencyListActivity extends BaseUiActivity implements View.OnClickListener{
    @BindView(R.id.agency_gv)
    GridView agency_gv;//机构列表
    @BindView(R.id.login_btn)
    TextView login_btn;//登陆按钮
    private AgencyGvAdapter adapter;
    private List<UserAgencyImagesWithOrther> data;
    /**
     * Receives the task's answer on the thread that created this Handler. A what of 0 carries the
     * list in obj. Any other what carries an error text under the key errMessage in the message's
     * Bundle.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==0) {
                data= (List<UserAgencyImagesWithOrther>) msg.obj;
                // A null or empty list leaves the grid as it was and only shows a not-found toast.
                if (data!=null&&data.size()>0){
                    adapter.setData(data);
                }else {
                    getMyApp().makeToast("没找到曾就读过的机构");
                }
            }else {
                getMyApp().makeToast(msg.getData().getString("errMessage"));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agency_list);
    }

    @Override
    protected void initData() {
        // The adapter must exist before the task starts, because handler calls adapter.setData
        // when the result arrives.
        adapter = new AgencyGvAdapter(this);
        agency_gv.setAdapter(adapter);

        // 检索当前登录用户的机构信息
        AgencyListTask task = new AgencyListTask(this,handler);
        addTask(task); task.execute();
    }
    public void onBackBtnClick(View view) {
        this.finish();
    }

    @Override
    protected void initListener() {
        login_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any click routed here opens AgencyUserLoginActivity; only login_btn is registered as a
        // listener.
        Intent intent = new Intent(UserAgencyListActivity.this,AgencyUserLoginActivity.class);
        startActivity(intent);
    }

    class AgencyGvAdapter extends BaseAdapter {
        private Context context;
        private List<UserAgencyImagesWithOrther> list;

        public AgencyGvAdapter( Context context) {
            this.context = context;
        }

        public void setData(List<UserAgencyImagesWithOrther> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Returns 0 for a null or empty list, so the grid can be attached before any data
            // arrives.
            return list!=null&&list.size()!=0?list.size():0;
        }

        @Override
        public UserAgencyImagesWithOrther getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses rows through the ViewHolder stored as the view's tag, so findViewById runs only
         * when a row is first inflated.
         */
        @Override
        public View getView(int position, View v, ViewGroup parent) {
            ViewHolder holder;
            if (v == null) {
                holder = new ViewHolder();
                v = View.inflate(context, R.layout.item_agency_gv, null);
                holder.ico = (CircleImageView) v.findViewById(R.id.agency_ico);
                holder.lable = (TextView) v.findViewById(R.id.agency_lable);
                v.setTag(holder);
            } else {
                holder = (ViewHolder) v.getTag();
            }
            UserAgencyImagesWithOrther agency = list.get(position);
            holder.lable.setText(agency.getAgencyName());
            // When getAgencyImages is null, no image load is started for this row. Otherwise the
            // URL joins the base path, the imagedelivery segment and the thumbnail name as the
            // name query value, with R.mipmap.ico_school passed to ImageUtils.
            if (agency.getAgencyImages()!=null){
                String url = String.format("%s%s?name=%s","http://edu.campus.example/portal/","imagedelivery",agency.getAgencyImages().getThumbnail());
                ImageUtils.loadImage(context,holder.ico,url,R.mipmap.ico_school);
            }

            return v;
        }
        class ViewHolder {
            CircleImageView ico;//机构ico
            TextView lable;//机构名
        }
    }
}
