/*
 * Lets a signed-in user type a question and submit it, and shows a list of experts. initData sets
 * up the list view with an adapter over the exports list, then starts ExportTask, whose reply
 * arrives on exportHandler and is appended to that list. Submitting checks login and a non-blank
 * question, shows a loading dialog and runs QuestionSubmitTask. Its reply on
 * questionSubmitTaskHandler hides the dialog, clears the text on success and shows a toast.
 * Tapping an expert opens a detail screen with that expert's id.
 */
package com.brivero.app.newui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.elvovo.edu.ucenter.models.base.QaExperts;
import com.brivero.app.R;
import com.brivero.app.XApplication;
import com.brivero.app.newui.PreLoginActivity;
import com.brivero.app.newui.base.BaseUiFragment;
import com.brivero.app.ui.ExpertDetailActivity;
import com.brivero.app.ui.adapter.ExportAdapter;
import com.brivero.app.ui.support.RecyclerViewScrollLocationListener;
import com.brivero.app.ui.support.XLinearLayoutManager;
import com.brivero.app.ui.task.ExportTask;
import com.brivero.app.ui.task.qanda.QuestionSubmitTask;
import com.brivero.app.util.Maps;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AskFragment extends BaseUiFragment implements ExportAdapter.OnRecyclerViewListener,View.OnClickListener {
    /**
     * The same list object is given to the adapter, so the handler's appends show up once
     * notifyDataSetChanged is called.
     */
    private List<QaExperts> exports;
    private ExportAdapter exportAdapter;
    private ExportTask exportTask;

    @BindView(R.id.question)
    TextView questionView;

    @BindView(R.id.commit)
    Button commit;

    @BindView(R.id.exports)
    RecyclerView exportsRecyclerView;

    private QuestionSubmitTask questionSubmitTask;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ask, container, false);
        return view;
    }

    /**
     * Created with the no-argument constructor, so it delivers on the looper of the thread that
     * builds the fragment.
     */
    private Handler exportHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Only what == 0 is handled; any other message code is ignored and the list stays
                // unchanged.
                case 0:
                    Bundle data = msg.getData();
                    QaExperts[] exportArray = (QaExperts[]) data.getSerializable("exports");
                    // A null or empty array leaves the list and adapter untouched. Results are
                    // appended without clearing, so a second load adds its experts after the
                    // first.
                    if (exportArray != null && exportArray.length > 0) {
                        for (QaExperts export : exportArray) {
                            exports.add(export);
                        }
                        exportAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    private void loadExperts() {
        exportTask = new ExportTask(this.getMyAct(), exportHandler);
        this.getMyAct().addTask(exportTask);
        exportTask.execute();
    }

    private Handler questionSubmitTaskHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A reply that arrives after the screen has gone is dropped.
            if (!isAdded()) return;
            // Runs for success and failure alike, so the dialog opened in onSubmitClick is always
            // closed.
            AskFragment.this. hideLoadingDialog();
            String message = null;
            // 0 means success; every other code is treated as failure.
            switch (msg.what) {
                case 0:
                    // The text is cleared only on success, so after a failure the question stays
                    // for another try.
                    questionView.setText("");
                    message = getString(R.string.submit_success);
                    break;
                default:
                    message = getString(R.string.submit_fail);
            }
            getApp().makeToast(message);
        }
    };

    public void onSubmitClick() {
        // Trimmed, so a question of only spaces counts as empty.
        String question = questionView.getText().toString().trim();
        XApplication application = this.getApp();
        // Login is checked first: a signed-out user gets the login tip and the login screen even
        // if text was entered.
        if (!application.isLogin()) {
            questionView.setError(getString(R.string.qanda_login_tip));
            startActivity(new Intent(getContext(), PreLoginActivity.class));
        } else if (TextUtils.isEmpty(question)) {
            questionView.setError(getString(R.string.question_required));
        } else {
            // The request carries a single entry, keyed "question".
            HashMap<String, String> params = Maps.newHashMap();
            params.put("question", question);
            this.showLodingDialog(getString(R.string.submitting));
            questionSubmitTask = new QuestionSubmitTask(this.getMyAct(), questionSubmitTaskHandler);
            questionSubmitTask.execute(params);
        }
    }
    int page = 0;
    @Override
    protected void initData() {
        exportsRecyclerView.setHasFixedSize(true);

        XLinearLayoutManager layoutManager = new XLinearLayoutManager(getMyAct());
        layoutManager.setOnRecyclerViewScrollLocationListener(exportsRecyclerView, new RecyclerViewScrollLocationListener() {
            @Override
            public void onTopWhenScrollIdle(RecyclerView recyclerView) {

            }

            @Override
            public void onBottomWhenScrollIdle(RecyclerView recyclerView) {
                page++;
            }
        });
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        exportsRecyclerView.setLayoutManager(layoutManager);

        // Created before the adapter and before loadExperts, so exportHandler always appends to a
        // non-null list.
        exports = new ArrayList<QaExperts>();
        exportAdapter = new ExportAdapter(getMyAct(), exports);
        exportsRecyclerView.setAdapter(exportAdapter);
        exportAdapter.setOnRecyclerViewListener(this);

        loadExperts();
    }

    @Override
    protected void initListener() {
        commit.setOnClickListener(this);
    }

    @Override
    public void onItemClick(int position) {
        // position indexes the same list the adapter shows, so the two stay in step.
        QaExperts export = exports.get(position);
        Intent intent = new Intent(getMyAct(), ExpertDetailActivity.class);
        intent.putExtra("expertId", export.getId());
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(int position) {
        // Returning false leaves the long click unconsumed.
        return false;
    }

    @Override
    public void onClick(View v) {
        // Only the commit button is registered in initListener, so it is the only id handled.
        switch (v.getId()){
            case R.id.commit:
                onSubmitClick();
                break;
        }
    }
}
