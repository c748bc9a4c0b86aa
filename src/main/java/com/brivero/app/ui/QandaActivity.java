/*
 * Screen where a signed-in user types a question and submits it, below a list of experts loaded in
 * the background. onCreate wires an empty list into the adapter and starts the expert load, and
 * exportHandler later appends the results to that same list and refreshes the adapter. Tapping an
 * expert opens its detail screen by id. The submit button posts the question through a task whose
 * handler clears the field on success. Leaving through either back path cancels a running submit
 * first.
 */
package com.brivero.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.elvovo.edu.ucenter.models.base.QaExperts;
import com.brivero.app.R;
import com.brivero.app.XApplication;
import com.brivero.app.ui.adapter.ExportAdapter;
import com.brivero.app.ui.support.RecyclerViewScrollLocationListener;
import com.brivero.app.ui.support.XLinearLayoutManager;
import com.brivero.app.ui.task.ExportTask;
import com.brivero.app.ui.task.qanda.QuestionSubmitTask;
import com.brivero.app.ui.user.QuestionsActivity;
import com.brivero.app.util.Maps;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QandaActivity extends BaseActivity implements ExportAdapter.OnRecyclerViewListener {

    private RecyclerView exportsRecyclerView;

    private ExportAdapter exportAdapter;

    private TextView questionView;

    /**
     * Created once in onCreate, given to the adapter, and appended to by exportHandler;
     * onItemClick indexes into it, so adapter positions must follow this list's order.
     */
    private List<QaExperts> exports;

    private ExportTask exportTask;

    private QuestionSubmitTask questionSubmitTask;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qanda);

        questionView = (TextView)findViewById(R.id.question);

        exportsRecyclerView = (RecyclerView)findViewById(R.id.exports);
        exportsRecyclerView.setHasFixedSize(true);
        XLinearLayoutManager linearLayoutManager = new XLinearLayoutManager(this);
        // Both scroll-location callbacks are empty, so reaching the top or bottom loads nothing
        // more; the only expert load in this class is the one started from onCreate.
        linearLayoutManager.setOnRecyclerViewScrollLocationListener(exportsRecyclerView, new RecyclerViewScrollLocationListener() {
            @Override
            public void onTopWhenScrollIdle(RecyclerView recyclerView) {
            }

            @Override
            public void onBottomWhenScrollIdle(RecyclerView recyclerView) {
            }

        });
        linearLayoutManager.setOrientation(XLinearLayoutManager.VERTICAL);
        exportsRecyclerView.setLayoutManager(linearLayoutManager);

        exports = new ArrayList<QaExperts>();
        exportAdapter = new ExportAdapter(this, exports);
        exportsRecyclerView.setAdapter(exportAdapter);
        exportAdapter.setOnRecyclerViewListener(this);

        loadExperts();
	}

    private void loadExperts() {
        // The task reports back through exportHandler, a Handler created with no Looper argument
        // while the activity is built, so its messages are handled on the main thread where the
        // list and adapter can be touched.
        exportTask = new ExportTask(this, exportHandler);
        addTask(exportTask);
        exportTask.execute();
    }

    public void onBackBtnClick(View view) {
        // Only the submit task is cancelled here; the expert task handed to addTask is left to the
        // base class.
        if (questionSubmitTask != null && !questionSubmitTask.isCancelled()) {
            questionSubmitTask.cancel(true);
        }
		finish();
	}

    @Override
    public void onItemClick(int position) {
        // The position from the adapter is used directly as an index into exports, so it must be
        // within the list's current size.
        QaExperts export = exports.get(position);
        Intent intent = new Intent(this, ExpertDetailActivity.class);
        intent.putExtra("expertId", export.getId());
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(int position) {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same cancellation as onBackBtnClick for the hardware back key; the super call still
        // runs, so the default back handling proceeds afterwards.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (questionSubmitTask != null && !questionSubmitTask.isCancelled()) {
                questionSubmitTask.cancel(true);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onSubmitClick(View view) {
        // Because the text is trimmed, whitespace-only input counts as empty. Login is checked
        // first, so a logged-out user gets the login tip even when the field is empty.
        String question = questionView.getText().toString().trim();
        XApplication app = (XApplication)getApplication();
        if (!app.isLogin()) {
            questionView.setError(getString(R.string.qanda_login_tip));
        } else if (TextUtils.isEmpty(question)) {
            questionView.setError(getString(R.string.question_required));
        } else {
            HashMap<String, String> params = Maps.newHashMap();
            params.put("question", question);
            // The dialog stays up until questionSubmitTaskHandler hides it, whatever the result.
            showLodingDialog(getString(R.string.submitting));
            questionSubmitTask = new QuestionSubmitTask(this, questionSubmitTaskHandler);
            questionSubmitTask.execute(params);
        }
    }

    /**
     * Both branches finish this screen, so returning from the login or question list screen does
     * not land back here.
     */
    public void onAskedClick(View view) {
        XApplication app = (XApplication)getApplication();
        if (!app.isLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else {
            startActivity(new Intent(this, QuestionsActivity.class));
            finish();
        }
    }

    private Handler exportHandler = new Handler() {
		@Override
        public void handleMessage(Message msg) {
			// Only code 0 is handled; any other code leaves the list unchanged.
			switch (msg.what) {
			case 0:
                // This local array shadows the field of the same name, which is why the loop below
                // qualifies the field with QandaActivity.this.
                QaExperts[] exports = (QaExperts[])msg.getData().getSerializable("exports");
                // A null or empty result skips both the append and the adapter refresh.
                if (exports != null && exports.length > 0) {
                    for (QaExperts export : exports) {
                        QandaActivity.this.exports.add(export);
                    }
                    exportAdapter.notifyDataSetChanged();
                }
				break;
			}
		}
	};

    private Handler questionSubmitTaskHandler = new Handler() {
		@Override
        public void handleMessage(Message msg) {
            // The dialog is hidden first, so it closes on both success and failure.
            hideLoadingDialog();
            // Any code other than 0 counts as a failure. The question text is cleared only on
            // success, so after a failure the user can submit again without retyping.
            if (msg.what == 0) {
                questionView.setText("");
                String message = getString(R.string.submit_success);
                Toast.makeText(QandaActivity.this, message, Toast.LENGTH_SHORT).show();
            }
            else {
                String message = getString(R.string.submit_fail);
                Toast.makeText(QandaActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        }
	};

}
