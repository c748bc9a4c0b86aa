/*
 * Fetches the agency list in the background and shows each agency's name in a list. initData runs
 * from setContentView in BaseUiActivity. It starts a GetAgencyListTask with agencyListHandler and
 * shows a loading dialog. The task reports back through a Message: what is SUCCESS with the list
 * in obj, or any other code with an optional "errMessage" string in its data bundle. The handler
 * always hides the dialog first, then either fills the list or shows a toast.
 */
package com.brivero.app.newui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elvovo.edu.ucenter.models.base.Agencies;
import com.brivero.app.R;
import com.brivero.app.newui.base.BaseUiActivity;
import com.brivero.app.ui.task.GetAgencyListTask;

import java.util.List;

/**
 * 代理商列表: the agencies on the platform, shown before login.
 */
public class AgencyListActivity extends BaseUiActivity {
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agency_list);
    }

    @Override
    protected void initData() {
        listView = (ListView) findViewById(R.id.list);
        // The handler is passed to the task so that results arrive as Messages on the thread that
        // created the activity. The task is given to addTask before it is started.
        GetAgencyListTask task = new GetAgencyListTask(this, agencyListHandler);
        addTask(task);
        task.execute();
        showLodingDialog(getString(R.string.loading));
    }

    @Override
    protected void initListener() {
    }

    private Handler agencyListHandler = new Handler() {
        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            hideLoadingDialog();
            if (msg.what == GetAgencyListTask.SUCCESS) {
                List<Agencies> agencies = (List<Agencies>) msg.obj;
                // A null list on success leaves the list empty and shows no message.
                if (agencies != null) {
                    listView.setAdapter(new ArrayAdapter<Agencies>(AgencyListActivity.this,
                            android.R.layout.simple_list_item_1, agencies) {
                        @Override
                        public View getView(int position, View convertView, ViewGroup parent) {
                            // super inflates or reuses the simple_list_item_1 row and sets
                            // toString() on it, so the name set next overwrites that text.
                            TextView view = (TextView) super.getView(position, convertView, parent);
                            view.setText(getItem(position).getName());
                            return view;
                        }
                    });
                }
            } else {
                // A failure without a message falls back to the generic loading_fail text.
                String message = msg.getData().getString("errMessage");
                getMyApp().makeToast(message != null ? message : getString(R.string.loading_fail));
            }
        }
    };

    public void onBackBtnClick(View view) {
        finish();
    }
}
