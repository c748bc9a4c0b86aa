/*
 * A two-tab screen that switches AskFragment and QuestionsFragment inside the fregmentgroup
 * container. Each fragment is created and added with a tag the first time its tab is chosen. After
 * that it is only hidden or shown, so each tab keeps its fragment state. Tab clicks recolour the
 * labels, toggle the indicator images, then call setTabSelection.
 */
package com.brivero.app.newui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brivero.app.R;
import com.brivero.app.newui.base.BaseUiActivity;
import com.brivero.app.newui.fragment.AskFragment;
import com.brivero.app.newui.fragment.QuestionsFragment;

public class AskQuestionActivity extends BaseUiActivity implements View.OnClickListener {
	@BindView(R.id.ask_tv) TextView ask_tv;
	@BindView(R.id.questions_tv) TextView quesrions_tv;
	@BindView(R.id.iv1) ImageView iv1;
	@BindView(R.id.iv2) ImageView iv2;
	private QuestionsFragment questionsFragment;
	private AskFragment askFragment;
	FragmentManager fragmentManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ask_question);
		fragmentManager=getSupportFragmentManager();
		// After recreation the FragmentManager has already restored the tagged fragments. Finding
		// them by tag stops setTabSelection from adding a second copy over them.
		if (savedInstanceState != null) {
			askFragment = (AskFragment) fragmentManager.findFragmentByTag("ask");
			questionsFragment = (QuestionsFragment) fragmentManager.findFragmentByTag("questions");
		}
		// The screen always opens on tab 0, even if another tab was shown before recreation. The
		// indicator images and colours keep their layout state.
		setTabSelection(0);
	}

	public void onBackBtnClick(View view) {
		finish();
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initListener() {
		ask_tv.setOnClickListener(this);
		quesrions_tv.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.ask_tv:
				iv1.setVisibility(View.VISIBLE);
				// The selected label turns green (#55c11f) and the other turns black. Only the
				// selected tab's indicator image stays visible.
				ask_tv.setTextColor(Color.parseColor("#55c11f"));
				iv2.setVisibility(View.GONE);
				quesrions_tv.setTextColor(Color.parseColor("#000000"));
				setTabSelection(0);
				break;
			case R.id.questions_tv:
				iv2.setVisibility(View.VISIBLE);
				quesrions_tv.setTextColor(Color.parseColor("#55c11f"));
				iv1.setVisibility(View.GONE);
				ask_tv.setTextColor(Color.parseColor("#000000"));
				setTabSelection(1);
				break;

			default:break;
		}

	}

	/**
	 * Index 0 is ask and 1 is questions. Any other value only hides both and commits. Hiding first
	 * guarantees at most one fragment is visible.
	 */
	public void setTabSelection(int index) {
		// 开启一个Fragment事务
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
		hideFragments(transaction);
		switch (index) {
			case 0:
				if (askFragment == null) {
					// 如果askFragment为空，则创建一个并添加到界面上
					askFragment = new AskFragment();
					transaction.add(R.id.fregmentgroup, askFragment, "ask");
				} else {
					// 如果askFragment不为空，则直接将它显示出来
					transaction.show(askFragment);
				}
				break;
			case 1:
				if (questionsFragment == null) {
					// 如果questionsFragment为空，则创建一个并添加到界面上
					questionsFragment = new QuestionsFragment();
					transaction.add(R.id.fregmentgroup, questionsFragment, "questions");
				} else {
					// 如果questionsFragment不为空，则直接将它显示出来
					transaction.show(questionsFragment);
				}
				break;
			default:
				break;
		}
		transaction.commit();
	}
	/**
	 * Fragments that have not been created yet are skipped, so the first switch hides only what
	 * exists.
	 */
	private void hideFragments(FragmentTransaction transaction) {
		if (askFragment != null) {
			transaction.hide(askFragment);
		}
		if (questionsFragment != null) {
			transaction.hide(questionsFragment);
		}
	}



}
