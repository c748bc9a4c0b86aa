/*
 * Runs a one-to-one question thread with an expert. The screen either opens an existing question
 * by id or starts with no question. The first send creates the question; every later send posts a
 * reply under that question id. Background tasks return their results to three main-thread
 * handlers. Those handlers append to one shared message list, which backs the list adapter, and
 * then scroll to the newest entry.
 */
package com.brivero.app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.elvovo.edu.ucenter.models.qanda.Answer;
import com.elvovo.edu.ucenter.models.qanda.Question;
import com.brivero.app.R;
import com.brivero.app.model.qanda.P2PMessage;
import com.brivero.app.ui.adapter.qanda.P2PQuestionAdapter;
import com.brivero.app.ui.task.qanda.QuestionDetailTask;
import com.brivero.app.ui.task.qanda.QuestionSubmitSelfAnswerTask;
import com.brivero.app.ui.task.qanda.QuestionSubmitTask;
import com.brivero.app.util.Lists;
import com.brivero.app.util.Maps;
import com.brivero.app.util.MessageUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * The questionId field decides the mode: zero or less means the next send creates a question, and
 * greater than zero means sends are posted as the asker's own replies.
 */
public class P2PQuestionActivity extends BaseActivity {

    private ListView questionListView;

    private TextView questionView;

    /**
     * This list is owned by p2pQuestionAdapter, so it must be changed in place and followed by
     * notifyDataSetChanged rather than being replaced.
     */
    private List<P2PMessage> p2pMessages;

    private P2PQuestionAdapter p2pQuestionAdapter;

    /**
     * expertId is only read when creating a new question, and is sent as expert_id.
     */
    private long questionId = 0, expertId;

    private QuestionSubmitTask questionSubmitTask;

    private QuestionSubmitSelfAnswerTask questionSubmitSelfAnswerTask;

    private QuestionDetailTask questionDetailTask;


    /**
     * Handles the result of creating a question; a what of 0 means success. For example, if
     * questionId is 0 and the task returns 42, then 42 is stored, the thread is fetched, and later
     * sends go out as replies with question_id 42.
     */
    private Handler questionSubmitTaskHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // The loading dialog was opened in onSendClick, so it is closed here on both success
            // and failure.
            hideLoadingDialog();
            if (msg.what == 0) {
                Long questionId = msg.getData().getLong("questionId", 0l);
                // If success arrives without a positive id, the screen stays in create mode but
                // the input is still cleared.
                if (questionId > 0) {
                    P2PQuestionActivity.this.questionId = questionId;
                    loadQuestionDetail();
                }

                questionView.setText("");
            } else {
                String message = getString(R.string.submit_fail);
                Toast.makeText(P2PQuestionActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Handles a posted reply by adding it locally instead of reloading the whole thread.
     */
    private Handler questionSubmitSelfAnswerTaskHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideLoadingDialog();
            if (msg.what == 0) {
                P2PMessage pm = new P2PMessage();
                // The first list entry is the question itself, so the reply takes the asker's
                // identity from it; if the thread has not loaded yet, the name and portrait stay
                // unset.
                if (!p2pMessages.isEmpty()) {
                    pm.portraitUrl = p2pMessages.get(0).portraitUrl;
                    pm.username = p2pMessages.get(0).username;
                    pm.userProfileId = p2pMessages.get(0).userProfileId;
                }
                pm.isExpert = false;
                pm.time = MessageUtils.formatTimeStampString(P2PQuestionActivity.this, new Date());
                // The text is read from the input box when the result arrives, untrimmed, and the
                // box is cleared only afterward.
                pm.message = questionView.getText().toString();

                p2pMessages.add(pm);
                p2pQuestionAdapter.notifyDataSetChanged();
                questionListView.smoothScrollToPosition(questionListView.getCount() - 1);
                questionView.setText("");
            } else {
                String message = getString(R.string.submit_fail);
                Toast.makeText(P2PQuestionActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Turns the first returned question into list entries: the question first, then its answers in
     * order. It never clears the list, and it does not touch the loading dialog.
     */
    private Handler questionDetailTaskHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                Question[] qs = (Question[]) msg.getData().getSerializable("questions");
                if (qs != null && qs.length > 0) {
                    Question q = qs[0];
                    P2PMessage pmQuestion = new P2PMessage();
                    // The portrait address is built by inserting the profile's photo path into the
                    // image-delivery endpoint.
                    String portraitUrl = String.format("http://edu.example/app/imagedelivery?name=%s", q.getUserProfile().getPhotoPath());
                    pmQuestion.portraitUrl = portraitUrl;
                    pmQuestion.username = q.getUserProfile().getName();
                    pmQuestion.message = q.getQuestion();
                    String time = MessageUtils.formatTimeStampString(P2PQuestionActivity.this, q.getCreateTime());
                    pmQuestion.time = time;
                    pmQuestion.userProfileId = q.getUserProfileId();
                    pmQuestion.isExpert = false;
                    p2pMessages.add(pmQuestion);

                    List<Answer> answers = q.getAnswers();
                    for (Answer answer : answers) {
                        P2PMessage pm = new P2PMessage();
                        // Any answer whose author id differs from the asker's profile id counts as
                        // the expert's. Such an answer shows the question's expert photo;
                        // otherwise it reuses the asker's portrait.
                        pm.isExpert = (pmQuestion.userProfileId != answer.getUserProfile().getId().longValue());
                        if (pm.isExpert) {
                            pm.portraitUrl = String.format("http://edu.example/app/imagedelivery?name=%s", q.getExpert().getPhotoPath());
                        } else {
                            pm.portraitUrl = pmQuestion.portraitUrl;
                        }

                        pm.time = MessageUtils.formatTimeStampString(
                                P2PQuestionActivity.this, answer.getCreateTime());
                        pm.username = answer.getUserProfile().getName();
                        pm.message = answer.getAnswer();
                        p2pMessages.add(pm);
                    }

                    p2pQuestionAdapter.notifyDataSetChanged();
                    // getCount() - 1 is the last row, so the newest message comes into view.
                    questionListView.smoothScrollToPosition(
                            questionListView.getCount() - 1);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p2p_question);

        // Both extras default to 0, so with no questionId the screen starts empty and in create
        // mode.
        expertId = getIntent().getLongExtra("expertId", 0l);
        questionId = getIntent().getLongExtra("questionId", 0l);

        questionView = (TextView) findViewById(R.id.question);

        questionListView = (ListView) findViewById(R.id.question_list);
        // The list and adapter must exist before loadQuestionDetail runs, because its handler
        // writes into them.
        p2pMessages = Lists.newArrayList();
        p2pQuestionAdapter = new P2PQuestionAdapter(this, android.R.layout.simple_list_item_1, p2pMessages);
        questionListView.setAdapter(p2pQuestionAdapter);

        if (questionId > 0) {
            loadQuestionDetail();
        }
    }

    /**
     * Fetches the thread for the current questionId. Only this task is registered through addTask.
     */
    private void loadQuestionDetail() {
        HashMap<String, String> params = Maps.newHashMap();
        params.put("question_id", Long.toString(questionId));

        questionDetailTask = new QuestionDetailTask(this, questionDetailTaskHandler);
        addTask(questionDetailTask);
        questionDetailTask.execute(params);
    }

    public void onBackBtnClick(View view) {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Back cancels only a pending question-creation task, then still passes the key on so
            // the normal back handling runs.
            if (questionSubmitTask != null && !questionSubmitTask.isCancelled()) {
                questionSubmitTask.cancel(true);
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    public void onSendClick(View view) {
        // Input is trimmed, so text made only of whitespace is rejected with an error on the field
        // and nothing is sent.
        String question = questionView.getText().toString().trim();
        if (TextUtils.isEmpty(question)) {
            questionView.setError("请输入问题");
        } else {
            showLodingDialog(getString(R.string.submitting));
            // The same text field serves as a question when no question exists yet, and as an
            // answer under the existing questionId afterward.
            if (questionId <= 0) {
                HashMap<String, String> params = Maps.newHashMap();
                params.put("question", question);
                params.put("expert_id", Long.toString(expertId));

                questionSubmitTask = new QuestionSubmitTask(this, questionSubmitTaskHandler);
                questionSubmitTask.execute(params);
            } else {
                HashMap<String, String> params = Maps.newHashMap();
                params.put("answer", question);
                params.put("question_id", Long.toString(questionId));
                questionSubmitSelfAnswerTask = new QuestionSubmitSelfAnswerTask(this, questionSubmitSelfAnswerTaskHandler);
                questionSubmitSelfAnswerTask.execute(params);
            }
        }
    }

}
