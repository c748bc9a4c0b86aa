/*
 * Lists the user's questions page by page in a RecyclerView, starting at page 1 and asking for the
 * next page when the list rests at its bottom. Each page is appended to the `questions` list that
 * the adapter also reads, so notifyDataSetChanged is enough to show new rows. The empty view
 * appears when page 1 comes back empty or fails. Tapping a question opens P2PQuestionActivity for
 * type 1 and QuestionDetailActivity for any other type, passing its id.
 */
package com.brivero.app.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.elvovo.edu.ucenter.models.qanda.Question;
import com.brivero.app.R;
import com.brivero.app.ui.BaseActivity;
import com.brivero.app.ui.P2PQuestionActivity;
import com.brivero.app.ui.QandaActivity;
import com.brivero.app.ui.QuestionDetailActivity;
import com.brivero.app.ui.adapter.user.QuestionsAdapter;
import com.brivero.app.ui.support.RecyclerViewScrollLocationListener;
import com.brivero.app.ui.support.XLinearLayoutManager;
import com.brivero.app.ui.task.user.QuestionsTask;
import com.brivero.app.util.Lists;
import com.brivero.app.util.Maps;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class QuestionsActivity extends BaseActivity implements QuestionsAdapter.OnRecyclerViewListener {

    private RecyclerView recyclerView;

    private ProgressBar progressBar;

    private RelativeLayout emptyView;

    private List<Question> questions;

    private QuestionsAdapter questionsAdapter;

    /**
     * Number of the last page requested, starting at 1.
     */
    private int page = 1;
    /**
     * True from the start of a request until its result is handled; it blocks a second
     * bottom-scroll request while one is pending.
     */
    private boolean loading;

    private QuestionsTask questionsTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questions);

        emptyView = (RelativeLayout) findViewById(R.id.empty_view);
        recyclerView = (RecyclerView) findViewById(R.id.question_list);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        recyclerView.setHasFixedSize(true);
        XLinearLayoutManager layoutManager = new XLinearLayoutManager(this);
        layoutManager.setOnRecyclerViewScrollLocationListener(recyclerView, new RecyclerViewScrollLocationListener() {
            @Override
            public void onTopWhenScrollIdle(RecyclerView v) {
            }

            @Override
            public void onBottomWhenScrollIdle(RecyclerView v) {
                // Reaching the bottom asks for the next page unless one is still loading. The page
                // number is raised first and rolled back if that page comes back empty or fails.
                if (loading) {
                    return;
                }
                page++;

                loadQuestions();
            }
        });
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The same list instance goes to the adapter, so appending to it and notifying updates the
        // rows.
        questions = Lists.newArrayList();
        questionsAdapter = new QuestionsAdapter(this, questions);
        questionsAdapter.setOnRecyclerViewListener(this);
        recyclerView.setAdapter(questionsAdapter);

        loadQuestions();
    }

    /**
     * Sends the current page number as a string and marks a load as pending.
     */
    private void loadQuestions() {
        HashMap<String, String> params = Maps.newHashMap();
        params.put("page", "" + page);
        loading = true;
        questionsTask = new QuestionsTask(this, questionsTaskHandler);
        questionsTask.execute(params);
    }

    private Handler questionsTaskHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Cleared before the result is checked, so a later scroll can retry even after an
            // empty or failed page.
            loading = false;
            if (msg.what == 0) {
                Question[] dataArr = Question[].class.cast(msg.getData().getSerializable("questions"));
                if(null!=dataArr&&dataArr.length>0) {
                    progressBar.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    questions.addAll(Arrays.asList(dataArr));
                    questionsAdapter.notifyDataSetChanged();
                }
                else {
                    // If page 3 comes back empty, page drops back to 2 and the next bottom scroll
                    // asks for 3 again; an empty page 1 shows the empty view.
                    if(page<=1) {
                        initEmptyView();
                    }
                    if(page>1){
                        page--;
                    }
                }
            } else if (page > 1) {
                // A page that failed to load is asked for again on the next scroll.
                page--;
            } else {
                initEmptyView();
            }
        }
    };

    public void onBackBtnClick(View view) {
        finish();
    }

    private void initEmptyView() {
        progressBar.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(int position) {
        // The position indexes the same list the adapter draws.
        Question question = questions.get(position);
        Intent intent;
        if (question.getType() == 1) {
            intent = new Intent(this, P2PQuestionActivity.class);
        } else {
            intent = new Intent(this, QuestionDetailActivity.class);
        }
        intent.putExtra("questionId", question.getId());
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(int position) {
        // Long clicks are not consumed.
        return false;
    }

    @Override
    protected void onDestroy() {
        // A load still pending is cancelled when the screen is destroyed.
        if (questionsTask != null && !questionsTask.isCancelled()) {
            questionsTask.cancel(true);
            questionsTask = null;
        }
        super.onDestroy();
    }

    public void onAskClick(View view) {
        // Opens the ask screen and closes this list.
        startActivity(new Intent(this, QandaActivity.class));
        finish();
    }
}
