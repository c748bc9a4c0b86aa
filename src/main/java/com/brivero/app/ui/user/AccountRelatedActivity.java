/*
 * Shows the accounts linked to the current user in a list and reloads them each time the screen
 * resumes. onResume starts a RelatedAccountTask and registers it with addTask. The task's reply
 * reaches relatedAccountTaskHandler, which builds a fresh adapter from the serialized array and
 * swaps the progress bar for the list. An empty result only hides the progress bar, and a failure
 * also shows a toast. The add button opens AccountRelateAddActivity, and returning from it runs
 * onResume again, so the list reloads.
 */
package com.brivero.app.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.elvovo.edu.ucenter.models.user.UserWithUserProfileAndRelation;
import com.brivero.app.R;
import com.brivero.app.ui.BaseActivity;
import com.brivero.app.ui.adapter.AccountRelatedAdapter;
import com.brivero.app.ui.task.user.RelatedAccountTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 已关联账号列表
 */
public class AccountRelatedActivity extends BaseActivity {
    private ProgressBar progressBar;
    private ListView listView;

    private AccountRelatedAdapter listAdapter;

    private List<UserWithUserProfileAndRelation> users;

    private RelatedAccountTask relatedAcoountTask;
    private Handler relatedAccountTaskHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what == 0 means success, with a serialized array stored under "users". Every other
            // what value is handled as a load failure.
            if (msg.what == 0) {
                Bundle data = msg.getData();
                UserWithUserProfileAndRelation[] arr = (UserWithUserProfileAndRelation[]) data
                        .getSerializable("users");
                // A null or empty array leaves the list hidden, so only the spinner disappears and
                // no rows appear.
                if (arr != null && arr.length > 0) {
                    users = new ArrayList<UserWithUserProfileAndRelation>();
                    users.addAll(Arrays.asList(arr));
                    listAdapter = new AccountRelatedAdapter(AccountRelatedActivity.this,
                            R.layout.item_account_relative, users);
                    progressBar.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    listView.setAdapter(listAdapter);
                } else {
                    progressBar.setVisibility(View.GONE);
                }
            } else {
                progressBar.setVisibility(View.GONE);
                String msg_txt = getString(R.string.loading_fail);
                Toast.makeText(AccountRelatedActivity.this, msg_txt, Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_related);

        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        listView = (ListView) findViewById(R.id.list);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new task is built on every resume because an AsyncTask instance can be executed only
        // once.
        relatedAcoountTask = new RelatedAccountTask(this, relatedAccountTaskHandler);
        addTask(relatedAcoountTask);
        relatedAcoountTask.execute();
    }

    public void onBackBtnClick(View view) {
        finish();
    }

    public void onAddClick(View view) {
        Intent intent = new Intent(this, AccountRelateAddActivity.class);
        startActivity(intent);
    }
}
