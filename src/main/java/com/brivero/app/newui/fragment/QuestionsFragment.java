/*
 * Shows a paged list of questions. initData sets up the list and requests page 1, and each idle
 * stop at the list's bottom requests the next page; results are appended to one shared list that
 * the adapter draws. Requests run as a QuestionsTask whose reply comes back through a Handler. The
 * Handler clears the loading flag, then appends rows or shows the empty view, and steps the page
 * back when a later page brings nothing. A tap opens one of two detail screens chosen by question
 * type, and the running task is cancelled when the view is destroyed.
 */
package com.brivero.app.newui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.elvovo.edu.ucenter.models.qanda.Question;
import com.brivero.app.R;
import com.brivero.app.newui.base.BaseUiFragment;
import com.brivero.app.ui.P2PQuestionActivity;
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

/**
 * 功能：问题列表
 */
public class QuestionsFragment extends BaseUiFragment implements QuestionsAdapter.OnRecyclerViewListener {
    @BindView(R.id.empty_view)
    RelativeLayout emptyView;
    @BindView(R.id.question_list)
    RecyclerView recyclerView;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    /**
     * Holds the last task started, so that onDestroyView can cancel it.
     */
    private QuestionsTask questionsTask;
    /**
     * The adapter is given this list, and the handler appends to this same instance. Replacing it
     * would leave the adapter drawing the old list.
     */
    private List<Question> questions;
    private QuestionsAdapter questionsAdapter;
    /**
     * One-based page number sent with each request; raised before a load and lowered again when a
     * later page comes back empty or fails.
     */
    private int page = 1;
    /**
     * Set when a request starts and cleared when its reply arrives. The bottom-scroll listener
     * checks it so that only one page is requested at a time.
     */
    private boolean loading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_questions, container, false);
    }

    @Override
    protected void initData() {
        recyclerView.setHasFixedSize(true);

        // The layout manager reports when scrolling stops at the top or the bottom of the list;
        // only the bottom case does anything.
        XLinearLayoutManager layoutManager = new XLinearLayoutManager(getMyAct());
        layoutManager.setOnRecyclerViewScrollLocationListener(recyclerView, new RecyclerViewScrollLocationListener() {
            @Override
            public void onTopWhenScrollIdle(RecyclerView recyclerView) {

            }

            // An idle stop at the bottom requests the next page unless one is still loading, so the
            // page number keeps only what the server returned.
            @Override
            public void onBottomWhenScrollIdle(RecyclerView recyclerView) {
                // 滑到底部时加载下一页
                if (loading) {
                    return;
                }
                page++;
                loadQuestions();
            }
        });
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // The list is created empty before the adapter so that both share one instance.
        questions = Lists.newArrayList();
        questionsAdapter = new QuestionsAdapter(getMyAct(), questions);
        recyclerView.setAdapter(questionsAdapter);

        // The first request goes out with page still at 1.
        loadQuestions();
    }

    @Override
    protected void initListener() {
        questionsAdapter.setOnRecyclerViewListener(this);
    }

    @Override
    public void onItemClick(int position) {
        Question question = questions.get(position);
        Intent intent;
        // Questions of type 1 open P2PQuestionActivity, and every other type opens
        // QuestionDetailActivity.
        if (question.getType().intValue() == 1) {
            intent = new Intent(getMyAct(), P2PQuestionActivity.class);
        } else {
            intent = new Intent(getMyAct(), QuestionDetailActivity.class);
        }
        // Both screens receive the question id under the "questionId" extra.
        intent.putExtra("questionId", question.getId());
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(int position) {
        return false;
    }

    /**
     * Sends the current page as a string parameter; page 3 gives "page" = "3". A new task object
     * is made on each call and stored so it can be cancelled.
     */
    private void loadQuestions() {
        HashMap<String, String> params = Maps.newHashMap();
        params.put("page", "" + page);
        loading = true;
        questionsTask = new QuestionsTask(getMyAct(), questionsTaskHandler);
        questionsTask.execute(params);
    }

    /**
     * what == 0 means success, with a Question array stored under "questions"; any other code is
     * handled as a failed load.
     */
    private Handler questionsTaskHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Cleared first on every reply, success or not, so the next bottom scroll can request
            // again.
            loading = false;
            if (msg.what == 0) {
                Question[] questions = (Question[]) msg.getData().getSerializable("questions");
                // A non-empty page hides the spinner and the empty view and shows the list.
                // Earlier pages stay, so the list grows page by page.
                if (questions != null && questions.length > 0) {
                    progressBar.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // QuestionsFragment.this is needed because the local array shadows the field
                    // of the same name.
                    QuestionsFragment.this.questions.addAll(Arrays.asList(questions));
                    questionsAdapter.notifyDataSetChanged();
                } else {
                    // An empty first page shows the empty view. An empty later page, for example
                    // page 4, steps back to 3, so the next bottom scroll asks for page 4 again.
                    if (page <= 1) {
                        initEmptyView();
                    }
                    if (page > 1) {
                        page--;
                    }
                }
            } else if (page > 1) {
                // A later page that failed to load is asked for again on the next scroll.
                page--;
            } else {
                // A failed first request also ends on the empty view, with page left at 1.
                initEmptyView();
            }
        }
    };

    /**
     * Hides the spinner and the list and shows the placeholder instead.
     */
    private void initEmptyView() {
        progressBar.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        // A task that is still live is cancelled, with interruption allowed, and dropped before
        // the base class tears down the view.
        if (questionsTask != null && questionsTask.isCancelled() == false) {
            questionsTask.cancel(true);
            questionsTask = null;
        }
        super.onDestroyView();
    }
}
