/*
 * Shows one expert's profile and the list of questions that expert has answered. onCreate reads
 * the expert id from the launching intent and starts two background tasks with the same
 * parameters. Each task reports back through its own Handler, and only a message whose what is 0
 * is acted on. The detail handler fills the header views. The questions handler appends the
 * returned questions and builds one numbered row for each. Asking a question passes the same id on
 * to P2PQuestionActivity, but only once the user is logged in.
 */
package com.brivero.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elvovo.edu.ucenter.models.base.QaExperts;
import com.elvovo.edu.ucenter.models.base.QaQuestions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivero.app.R;
import com.brivero.app.XApplication;
import com.brivero.app.ui.task.qanda.ExpertAnsweredQuestionsTask;
import com.brivero.app.ui.task.qanda.ExpertDetailTask;
import com.brivero.app.util.Lists;
import com.brivero.app.util.Maps;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ExpertDetailActivity extends BaseActivity {

	private CircleImageView portraitImageView;

	private TextView expertNameView;

	private TextView expertSubjectView;

	private TextView expertTitleView;

	private TextView expertDescView;

	private LinearLayout questionsLayout;

	private LinearLayout questionsAnsweredLayout;

	private LayoutInflater layoutInflater;

	private QaExperts expert;

	/**
	 * Id of the expert shown, or 0 when the intent carries no "expertId" extra. It is sent
	 * unchanged to both tasks and to the question screen.
	 */
	private long expertId;

	/**
	 * Questions collected from the answered-questions task. It is created empty in onCreate,
	 * before that task starts, so the handler can append to it.
	 */
	private List<QaQuestions> questions;

	private ExpertDetailTask expertDetailTask;

	private ExpertAnsweredQuestionsTask questionsTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_expert_detail);
		expertId = getIntent().getLongExtra("expertId", 0);
		portraitImageView = (CircleImageView) findViewById(R.id.portrait);
		expertNameView = (TextView) findViewById(R.id.expert_name);
		expertSubjectView = (TextView) findViewById(R.id.export_subject);
		expertTitleView = (TextView) findViewById(R.id.export_title);
		expertDescView = (TextView) findViewById(R.id.description);
		questionsLayout = (LinearLayout) findViewById(R.id.questions);
		questionsAnsweredLayout = (LinearLayout) findViewById(R.id.questions_answered);
		layoutInflater = getLayoutInflater();
		questions = Lists.newArrayList();
		// Only the detail handler hides this dialog, so if the questions task finishes first the
		// dialog stays on screen.
		showLodingDialog(getString(R.string.loading));
		// One map serves both tasks, and both receive the id under "expert_id".
		HashMap<String, String> params = Maps.newHashMap();
		params.put("expert_id", Long.toString(expertId));
		expertDetailTask = new ExpertDetailTask(this, expertDetailTaskHandler);
		addTask(expertDetailTask);
		expertDetailTask.execute(params);
		questionsTask = new ExpertAnsweredQuestionsTask(this, questionsTaskHandler);
		addTask(questionsTask);
		questionsTask.execute(params);
	}

	/**
	 * 返回
	 * 
	 * @param view
	 */
	public void onBackBtnClick(View view) {
		finish();
	}

	private void onExpertDetailSuccess() {
		// The portrait URL is built by inserting the expert's photo path as the name query value.
		String imageUrl = String.format("http://images.example/imagedelivery?name=%s", expert.getPhotoPath());
		ImageLoader.getInstance().displayImage(imageUrl, portraitImageView);
		expertNameView.setText(expert.getName());
		expertSubjectView.setText(expert.getSubject());
		expertTitleView.setText(expert.getTitle());
		expertDescView.setText(expert.getDescription());
	}

	/**
	 * 创建问题列表
	 */
	private void createQuestionList() {
		// The answered-questions block is shown only when there is at least one question;
		// otherwise the whole block is hidden.
		if (questions != null && questions.size() > 0) {
			questionsAnsweredLayout.setVisibility(View.VISIBLE);
			for (int i = 0; i < questions.size(); i++) {
				QaQuestions question = questions.get(i);
				// Numbers are one-based, so the first row reads "1、" and the third "3、".
				String sequence = String.format("%d、", i + 1);
				// Each row is inflated without a parent and appended to questionsLayout in list
				// order.
				View view = layoutInflater.inflate(R.layout.item_answered_question_list, null);
				((TextView) view.findViewById(R.id.sequence)).setText(sequence);
				((TextView) view.findViewById(R.id.title)).setText(question.getQuestion());
				questionsLayout.addView(view);
			}
		} else {
			questionsAnsweredLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 提问
	 * 
	 * @param view
	 */
	public void onAskClick(View view) {
		XApplication application = (XApplication) getApplication();
		// Without a login only a hint toast appears; the question screen opens only for a
		// logged-in user.
		if (!application.isLogin()) {
			String msg = getString(R.string.qanda_login_tip);
			Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent(this, P2PQuestionActivity.class);
			intent.putExtra("expertId", expertId);
			startActivity(intent);
		}
	}

	/**
	 * TASK处理器
	 */
	private Handler expertDetailTaskHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			hideLoadingDialog();
			// Any what other than 0, or a missing "expert" entry, leaves the header views as they
			// were laid out.
			if (0 == msg.what) {
				expert = (QaExperts) msg.getData().getSerializable("expert");
				if (expert != null) {
					onExpertDetailSuccess();
				}
			}
		}
	};

	private Handler questionsTaskHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (0 == msg.what) {
				QaQuestions[] dataArr = (QaQuestions[]) msg.getData().getSerializable("questions");

				// A null or empty result adds nothing and leaves the list unbuilt.
				if (dataArr != null && dataArr.length > 0) {
					questions.addAll(Arrays.asList(dataArr));
					createQuestionList();
				}
			}
		}
	};

}
