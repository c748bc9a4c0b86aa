/*
 * Shows one question with its asker, time, number of distinct answerers, an optional satisfied
 * answer and the remaining answers. onCreate reads the question id from the intent and starts a
 * detail task. That task's handler takes the first returned question and splits its answers into
 * the satisfied one and the rest. It then calls initViews to fill the header and inflate one row
 * per remaining answer. Until that handler runs, every view keeps its layout defaults.
 */
package com.brivero.app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvovo.edu.ucenter.models.qanda.Answer;
import com.elvovo.edu.ucenter.models.qanda.Question;
import com.brivero.app.R;
import com.brivero.app.ui.task.qanda.QuestionDetailTask;
import com.brivero.app.util.DateUtil;
import com.brivero.app.util.ImageUtils;
import com.brivero.app.util.Lists;
import com.brivero.app.util.Maps;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionDetailActivity extends BaseActivity {

    private Question question;

    private List<Answer> answerList;

    /**
     * Taken from the answers whose satisfied flag equals 1; if several carry the flag, the handler
     * loop overwrites this on each, so the last such answer is the one kept.
     */
    private Answer satisfiedAnswer;

    /**
     * Container whose visibility is toggled as a whole; the per-answer rows go into answersView
     * inside it.
     */
    private LinearLayout answersLayout;

    private LinearLayout answersView;

    private LinearLayout satisfiedAnswerLayout;

    private CircleImageView portraitView;

    private TextView usernameView;

    private TextView answerCountView;

    private TextView timeView;

    private TextView questionView;

    private TextView satisfiedUsername;

    private TextView satisfiedTime;

    private TextView satisfiedContent;

    private LayoutInflater layoutInflater;

    private long questionId;

    private QuestionDetailTask questionDetailTask;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_detail);

        // The id falls back to 0 when the extra is absent, and that value is sent to the task
        // unchanged.
        questionId = this.getIntent().getLongExtra("questionId", 0);

        portraitView = (CircleImageView)findViewById(R.id.portrait);
        usernameView = (TextView)findViewById(R.id.username);
        answerCountView = (TextView)findViewById(R.id.answer_count);
        timeView = (TextView)findViewById(R.id.time);
        questionView = (TextView)findViewById(R.id.question);
        satisfiedAnswerLayout = (LinearLayout)findViewById(R.id.satisfied_answer_layout);
        satisfiedUsername = (TextView)findViewById(R.id.satisfied_answer_username);
        satisfiedTime = (TextView)findViewById(R.id.satisfied_answer_time);
        satisfiedContent = (TextView)findViewById(R.id.satisfied_answer_content);
        answersLayout = (LinearLayout)findViewById(R.id.answers_layout);
        answersView = (LinearLayout)findViewById(R.id.answers);
        layoutInflater = getLayoutInflater();

        HashMap<String,String> param = Maps.newHashMap();
        // The id is sent as a decimal string under the key question_id.
        param.put("question_id", Long.toString(questionId));
        showLodingDialog(getString(R.string.loading));
        questionDetailTask = new QuestionDetailTask(this, questionDetailTaskHandler);
        addTask(questionDetailTask);
        // The handler holds the loading dialog open until the task reports; nothing below
        // initViews runs before that.
        questionDetailTask.execute(param);
	}

    public void onBackBtnClick(View view) {
        finish();
    }

    private void initViews() {
        // question stays null until the handler assigns it, and initViews is only called from
        // there after assignment.
        if (question != null) {
            String portraitUrl = String.format("http://edu.school.example/app/imagedelivery?name=%s",
                    question.getUserProfile().getPhotoPath());
            // The profile's photo path is placed into the image URL's name query value, and
            // def_portrait is passed to the loader as the fallback image.
            ImageUtils.loadImage(this, portraitView, portraitUrl,
                    R.mipmap.def_portrait);
            String time = DateUtil.dateTimeToStr(question.getCreateTime(),
                    "yyyy-MM-dd HH:mm:ss");
            timeView.setText(time);
            usernameView.setText(question.getUserProfile().getName());
            questionView.setText(question.getQuestion());
            // count distinct answering users
            int answerCount = 0;
            if (question.getAnswers() != null && question.getAnswers().size() > 0) {
                // Used as a set of user profile ids, with empty strings as values; a null lookup
                // means the id is new. The count includes the satisfied answer. For example,
                // answers from profiles 7, 7 and 9 give a count of 2.
                Map<Long, String> answerUserMap = Maps.newHashMap();
                for (Answer a : question.getAnswers()) {
                    if (answerUserMap.get(a.getUserProfileId()) == null) {
                        answerUserMap.put(a.getUserProfileId(), "");
                        answerCount++;
                    }
                }
            }
            // The count is inserted with %d inside a font tag, so only the number is coloured;
            // Html.fromHtml turns the markup into a styled Spanned.
            Spanned answerCountSpanned = Html.fromHtml(String.format("已有<font color=\"#7fc524\">%d</font>人回答", answerCount));
            answerCountView.setText(answerCountSpanned);

            // The satisfied answer block is hidden when no answer carried the flag.
            if (satisfiedAnswer == null) {
                satisfiedAnswerLayout.setVisibility(View.GONE);
            } else {
                satisfiedAnswerLayout.setVisibility(View.VISIBLE);
                satisfiedUsername.setText(satisfiedAnswer.getUserProfile().getName());
                satisfiedTime.setText(DateUtil.dateTimeToStr(satisfiedAnswer.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
                satisfiedContent.setText(satisfiedAnswer.getAnswer());
            }

            // answerList is null when the question had no answers, and empty when its only answer
            // was the satisfied one; both cases hide the section.
            if (answerList != null && answerList.size() > 0) {
                answersLayout.setVisibility(View.VISIBLE);
                for (Answer answer : answerList) {
                    // Rows are added in the order the answers arrived, with the satisfied answer
                    // left out.
                    answersView.addView(createAnswerView(answer));
                }
            } else {
                answersLayout.setVisibility(View.GONE);
            }
        }
    }

    private View createAnswerView(Answer answer) {
        // Inflated without a parent, so addView below gives the row the container's default layout
        // params rather than those from the XML root.
        View view = layoutInflater.inflate(R.layout.item_extra_answers_list, null);
        ((TextView)view.findViewById(R.id.username)).setText(answer.getUserProfile().getName());
        ((TextView)view.findViewById(R.id.time)).setText(DateUtil.dateTimeToStr(answer.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
        ((TextView)view.findViewById(R.id.content)).setText(answer.getAnswer());
        return view;
    }

    private Handler questionDetailTaskHandler = new Handler() {
		@Override
        public void handleMessage(Message msg) {
            // The dialog closes on every result, but a nonzero code or an empty array leaves the
            // screen unfilled with no message shown.
            hideLoadingDialog();
            if (msg.what == 0) {
                Question[] questions = (Question[])msg.getData().getSerializable("questions");
                if (questions != null && questions.length > 0) {
                    // Only the first returned question is shown; any others in the array are
                    // ignored.
                    question = questions[0];
                    if (question.getAnswers() != null && question.getAnswers().size() > 0) {
                        answerList = Lists.newArrayList();
                        for (Answer answer : question.getAnswers()) {
                            // Each answer goes to exactly one side. For example, flags [0, 1, 0]
                            // make the second answer satisfiedAnswer and put the first and third
                            // into answerList.
                            if (1 == answer.getIsSatisfied()) {
                                satisfiedAnswer = answer;
                            } else {
                                answerList.add(answer);
                            }
                        }
                    }
                    initViews();
                }
            }
        }
	};

}
