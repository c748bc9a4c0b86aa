/*
 * Shows a user's introduction profile: work time, introduction, achievements, experience, a
 * horizontal strip of photos and, for user type 1, a list of core team members. newInstance stores
 * the profile and an edit string in the arguments, and onCreate reads them back. onCreateView
 * inflates the layout, binds views through ButterKnife and fills them in setupView. When the
 * introduction text is empty, an empty state is shown instead, whose write button opens
 * WriteIntroduceActivity with the edit string. Tapping a photo opens PictureActivity at that
 * index, and the view bindings are released in onDestroyView.
 */
package com.brivero.app.dynamicstate_old.module.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.brivero.app.R;
import com.brivero.app.XApplication;
import com.brivero.app.dynamicstate_old.data.ImageModel;
import com.brivero.app.dynamicstate_old.domain.entity.AgencyTeamMember;
import com.brivero.app.dynamicstate_old.domain.entity.UserCheckImage;
import com.brivero.app.dynamicstate_old.domain.entity.UserIntroduce;
import com.brivero.app.dynamicstate_old.domain.entity.UserIntroduceImages;
import com.brivero.app.dynamicstate_old.module.PictureActivity;
import com.brivero.app.util.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class IntroduceFragment extends Fragment {

	@BindView(R.id.photos)
	RecyclerView recycler;
	@BindView(R.id.text_work_time)
	TextView textWorkTime;
	@BindView(R.id.text_introduce)
	TextView textIntroduce;
	@BindView(R.id.text_achievement)
	TextView textAchievement;
	@BindView(R.id.text_experience)
	TextView textExperience;
	@BindView(R.id.content)
	View content;
	@BindView(R.id.empty)
	View empty;
	@BindView(R.id.btn_write)
	View write;
	@BindView(R.id.text)
	TextView text;
	@BindView(R.id.title_work)
	TextView titleWork;
	@BindView(R.id.title_introduce)
	TextView titleIntroduce;
	@BindView(R.id.title_achievement)
	TextView titleAchievement;
	@BindView(R.id.title_experience)
	TextView titleExperience;
	@BindView(R.id.ll_team)
	LinearLayout llTeam;

	/**
	 * Set in onCreateView and released in onDestroyView; the bound view fields are only valid
	 * between those two calls.
	 */
	Unbinder unbinder;

	UserIntroduce introduce;

	/**
	 * Passed through unchanged as the data extra to WriteIntroduceActivity.
	 */
	String data;

	ImageAdapter imageAdapter;

	/**
	 * Built in setupView and shared by the adapter contents and the click handler, so an adapter
	 * position indexes directly into it.
	 */
	ArrayList<String> imgPaths;

	public static IntroduceFragment newInstance(UserIntroduce data,
			String edit_data) {
		Bundle args = new Bundle();
		// Stored as Serializable, so UserIntroduce must be serializable for the arguments bundle
		// to be saved and restored.
		args.putSerializable("user", data);
		args.putString("data", edit_data);
		IntroduceFragment fragment = new IntroduceFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read here rather than in onCreateView so the fields are ready before the view is built,
		// including after the fragment is recreated from its saved arguments.
		introduce = (UserIntroduce) getArguments().getSerializable("user");
		data = getArguments().getString("data");
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup
			container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_introduce, container,
				false);
		unbinder = ButterKnife.bind(this, view);
		setupView();
		return view;
	}

	private void setupView() {
		// The introduction text alone decides between the filled profile and the empty state;
		// other fields are not checked.
		if (!StringUtils.isEmpty(introduce.getIntroduce())) {
			// User type 1 swaps the four section titles for alternative labels and may show the
			// team list; other types keep the layout's titles.
			if (introduce.getUsertype() == 1) {
				titleWork.setText("成立时间");
				titleIntroduce.setText("机构简介");
				titleAchievement.setText("机构成果");
				titleExperience.setText("机构历程");
				List<AgencyTeamMember> members = introduce.getCoreTeamList();
				if(members != null && members.size() > 0){
					llTeam.setVisibility(View.VISIBLE);
					LayoutInflater inflater = LayoutInflater.from(getActivity());
					for(AgencyTeamMember member : members){
						// Inflated with a null parent, so the item root's layout parameters from
						// XML are not applied and llTeam gives it default ones on addView.
						View view = inflater.inflate(R.layout.item_agency_team_member,
								null);
						Glide.with(this).load(member.getImagePath())
								.into((CircleImageView) view.findViewById(R.id.photo));
						TextView textDes = (TextView) view.findViewById(R.id.text_des);
						textDes.setText(member.getIntroduce());
						llTeam.addView(view);
					}
				}
			}
			// String concatenation adds a year suffix to the raw value, so a work time of 5 is
			// shown as "5年".
			textWorkTime.setText(introduce.getWorkTime() + "年");
			textIntroduce.setText(introduce.getIntroduce());
			textAchievement.setText(introduce.getAchievement());
			textExperience.setText(introduce.getExperience());
			recycler.setLayoutManager(new LinearLayoutManager(getActivity(),
					LinearLayoutManager.HORIZONTAL, false));
			recycler.setAdapter(imageAdapter = new ImageAdapter(getActivity()));
			// Check images go in first and introduction images after them; with 2 check images and
			// 3 others, position 3 is the second introduction image, and the same order is handed
			// to PictureActivity.
			imgPaths = new ArrayList<>();
			List<UserCheckImage> checkImages = introduce.getImgCheckList();
			for(UserCheckImage image : checkImages){
				imgPaths.add(image.getImgPath());
			}
			List<UserIntroduceImages> images = introduce.getImgList();
			for (UserIntroduceImages image : images) {
				imgPaths.add(image.getImgPath());
			}
			// Clearing before addAll keeps the adapter from holding earlier paths if setupView
			// runs again on a recreated view.
			imageAdapter.clear();
			imageAdapter.addAll(imgPaths);
			imageAdapter.notifyDataSetChanged();
			imageAdapter.setOnItemClickListener(position -> {
				Intent i = new Intent(getActivity(),
						PictureActivity.class);
				i.putExtra(PictureActivity.KEY_INDEX, position);
				// The whole path list goes with the tapped index so PictureActivity can page
				// through every photo starting from it.
				i.putExtra(PictureActivity.KEY_PICTURES, imgPaths);
				startActivity(i);
			});
			
		} else {
			empty.setVisibility(View.VISIBLE);
			content.setVisibility(View.GONE);
			// When the viewed profile is not the signed-in user's, the write button is hidden and
			// the placeholder text replaced; the listener below is still attached but cannot be
			// tapped while hidden.
			if (introduce.getUserProfileId() != XApplication.getInstance()
					.getUserProfileId()) {
				write.setVisibility(View.GONE);
				text.setText("亲,还没有简介哟!");
			}
			write.setOnClickListener(v -> {
				Intent intent = new Intent(getActivity(),
						WriteIntroduceActivity.class);
				intent.putExtra("data", data);
				startActivity(intent);
			});
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulls the bound view fields; the next onCreateView binds a fresh set.
		unbinder.unbind();
	}

	/**
	 * Inner, non-static adapter of image paths; each item gets an ImageViewHolder that loads
	 * through the enclosing fragment's activity.
	 */
	class ImageAdapter extends RecyclerArrayAdapter<String> {

		public ImageAdapter(Context context) {
			super(context);
		}

		@Override
		public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int
				viewType) {
			return new ImageViewHolder(parent);
		}

	}

	/**
	 * Non-static so setData can call the enclosing fragment's getActivity for Glide.
	 */
	class ImageViewHolder extends BaseViewHolder<String> {

		@BindView(R.id.image)
		ImageView image;

		public ImageViewHolder(ViewGroup parent) {
			super(parent, R.layout.item_image);
			// Binds against itemView, the view the base holder inflated from item_image, which
			// fills the image field.
			ButterKnife.bind(this, itemView);
		}

		@Override
		public void setData(String data) {
			// Passes the path through ImageModel.getMiddleImage before loading, so the URL shown
			// here may differ from the path sent to PictureActivity.
			Glide.with(getActivity()).load(ImageModel.getMiddleImage(data))
					.into(image);
		}

	}

}
