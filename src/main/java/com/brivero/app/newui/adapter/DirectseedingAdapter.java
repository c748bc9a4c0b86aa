/*
 * Lists live-room entries with a cover, title, status badge and the creator's photo and nickname,
 * and turns a tap on the cover into a room entry. The tap shows a loading dialog and runs
 * LiveQuajnXianTask with the entry's room id and creator id. Only when that task answers "success"
 * does the adapter log in through DWLive or DWLiveReplay, chosen by whether the entry's liveId
 * equals "10". The matching login listener then opens LiveRoomActivity or LiveReplayActivity,
 * reading the desc, imagpath and name fields that the success handler filled just before login.
 */
package com.brivero.app.newui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayLoginListener;
import com.bumptech.glide.Glide;
import com.brivero.app.R;
import com.brivero.app.directseeding.LiveReplayActivity;
import com.brivero.app.directseeding.LiveRoomActivity;
import com.brivero.app.directseeding.entity.LiveRoom;
import com.brivero.app.newui.task.LiveQuajnXianTask;
import com.brivero.app.newui.zutils.DialogUtil;
import com.brivero.app.util.Maps;

import java.util.HashMap;
import java.util.List;

/**
 * 直播适配器
 *
 */
public class DirectseedingAdapter extends BaseAdapter {
	/**
	 * Used to inflate rows, load images with Glide, show toasts and the loading dialog, and start
	 * the room activities.
	 */
	Activity context;
	List<LiveRoom.ScreenEntity> screen;
	/**
	 * Set from the tapped entry right before login starts and read by the login listeners when
	 * they build the intent. A later successful tap overwrites them.
	 */
	String desc;
	String imagpath;
	String name;
	public DirectseedingAdapter(Activity context,List<LiveRoom.ScreenEntity> screen){
		this.context = context;
		this.screen = screen;
	}
	public void notifList(List<LiveRoom.ScreenEntity> screen){
		this.screen = screen;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return screen.size();
	}

	@Override
	public Object getItem(int position) {
		return screen.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MyViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_directseeding, null);
			holder = new MyViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (MyViewHolder) convertView.getTag();
		}
		// A new listener is set on every getView call, so a recycled row's cover always acts for
		// the position it currently shows.
		holder.imagepath.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog stays up until a login listener fires or the permission answer is not
				// "success". Each of those paths hides it.
				DialogUtil.showLodingDialog("正在进入",context);
				// Entries whose liveId is not "10" go through replay login. The else branch uses
				// live login.
				if(!screen.get(position).getLiveId().equals("10")){
					Handler handler = new Handler(){
						@Override
						public void handleMessage(Message msg) {
							super.handleMessage(msg);
							// The task's obj is compared with "success". Any other value is shown
							// as-is in a toast.
							if(msg.obj.equals("success")){
								desc=screen.get(position).getDesc();
								imagpath="http://edu.campus.example/portal/imagedelivery?name="+screen.get(position).getPhotoPath();
								name=screen.get(position).getNickName();
								Log.i("zhibocanshu","roomid>>>>>>>"+screen.get(position).getRoomId()
										+"liveid>>>>>>>>"+screen.get(position).getLiveId());
								// Replay login takes the room id, the live id and the entry's
								// description. Its result arrives in dwLiveReplayLoginListener.
								dwLiveReplay.setLoginParams(dwLiveReplayLoginListener, "YOUR_CC_USER_ID",
										screen.get(position).getRoomId(), screen.get(position).getLiveId(), screen.get(position).getDesc());
								dwLiveReplay.startLogin();
							}else{
								DialogUtil.hideLoadingDialog();
								Toast.makeText(context,msg.obj+"",Toast.LENGTH_SHORT).show();
							}

						}
					};
					// Both branches send the same roomid and createid request to the same
					// endpoint. They differ only in the handler that receives the answer.
					HashMap<String, String> params = Maps.newHashMap();
					params.put("roomid",screen.get(position).getRoomId());
					params.put("createid",screen.get(position).getUserProfileId());
					String url = "http://edu.campus.example/portal/app/live/authorized/search";
					LiveQuajnXianTask liveListTask = new LiveQuajnXianTask(context, handler,url);
					liveListTask.execute(params);


				}else{
					Handler handler = new Handler(){
						@Override
						public void handleMessage(Message msg) {
							super.handleMessage(msg);
							if(msg.obj.equals("success")){
								desc=screen.get(position).getDesc();
								imagpath="http://edu.campus.example/portal/imagedelivery?name="+screen.get(position).getPhotoPath();
								name=screen.get(position).getNickName();
								// A null user nickname falls back to a fixed display name for the
								// viewer.
								if(screen.get(position).getUserNickName()!=null){
									dwLive.setDWLiveLoginParams(dwLiveLoginListener, "YOUR_CC_USER_ID", screen.get(position).getRoomId(),
											screen.get(position).getUserNickName());
								}else{
									dwLive.setDWLiveLoginParams(dwLiveLoginListener, "YOUR_CC_USER_ID", screen.get(position).getRoomId(),
											"学兜用户");
								}

								// The result arrives in dwLiveLoginListener.
								dwLive.startLogin();
							}else{
								DialogUtil.hideLoadingDialog();
								Toast.makeText(context,msg.obj+"",Toast.LENGTH_SHORT).show();
							}

						}
					};
					HashMap<String, String> params = Maps.newHashMap();
					params.put("roomid",screen.get(position).getRoomId());
					params.put("createid",screen.get(position).getUserProfileId());
					String url = "http://edu.campus.example/portal/app/live/authorized/search";
					LiveQuajnXianTask liveListTask = new LiveQuajnXianTask(context, handler,url);
					liveListTask.execute(params);
				}


			}
		});
		// The cover and the creator photo are both loaded by Glide from the image-delivery path
		// followed by the entry's image name.
		String path = "http://edu.campus.example/portal/imagedelivery?name="+screen.get(position).getImgPath();
		Glide.with(context).load(path).into(holder.imagepath);
		holder.liveroom_text.setText(screen.get(position).getName());
		// The badge uses the same liveId test as the tap, so the icon matches the login path a tap
		// will take.
		if(!screen.get(position).getLiveId().equals("10")){
			holder.zbhfbs.setImageResource(R.mipmap.pr_huifangzhong);
		}else{
			holder.zbhfbs.setImageResource(R.drawable.pr_zhibozhong);
		}

		String path2 = "http://edu.campus.example/portal/imagedelivery?name=" +screen.get(position).getPhotoPath();
		Glide.with(context).load(path2).into(holder.jigou_iv);
		holder.jigou_tv.setText(screen.get(position).getNickName());
		return convertView;
	}


	static class MyViewHolder{
		ImageView imagepath;
		TextView liveroom_text;
		ImageView zbhfbs;
		ImageView jigou_iv;
		TextView jigou_tv;
		/**
		 * Looks up all five views once per inflated row. getView then keeps the holder as the
		 * row's tag.
		 */
		public MyViewHolder(View view){
			liveroom_text= (TextView) view.findViewById(R.id.liveroom_text);
			imagepath= (ImageView) view.findViewById(R.id.imagepath);
			zbhfbs= (ImageView) view.findViewById(R.id.zbhfbs);
			jigou_iv= (ImageView) view.findViewById(R.id.jigou_iv);
			jigou_tv= (TextView) view.findViewById(R.id.jigou_tv);
		}

	}
	private DWLive dwLive = DWLive.getInstance();// DWLive单例类
	/**
	 * 直播登录监听，登录成功后进入LiveRoomActivity
	 */
	private DWLiveLoginListener dwLiveLoginListener = new DWLiveLoginListener() {
		@Override
		public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo) {
			DialogUtil.hideLoadingDialog();
			Intent intent = new Intent(context, LiveRoomActivity.class);
			Bundle mBundle = new Bundle();
			mBundle.putString("chat", templateInfo.getChatView());
			mBundle.putString("pdf", templateInfo.getPdfView());
			mBundle.putString("qa", templateInfo.getQaView());
			mBundle.putString("jj","1");
			mBundle.putString("desc",desc);
			mBundle.putString("imagpath",imagpath);
			mBundle.putString("name",name);
			intent.putExtras(mBundle);
			context.startActivity(intent);
		}

		@Override
		public void onException(DWLiveException e) {
			// On failure it only hides the dialog and shows a generic toast. The exception goes no
			// further.
			DialogUtil.hideLoadingDialog();
			Toast.makeText(context,"进入失败",Toast.LENGTH_SHORT).show();
		}
	};

	/**
	 * 回放登录监听，登录成功后进入LiveReplayActivity
	 */
	private DWLiveReplay dwLiveReplay = DWLiveReplay.getInstance();// DWLiveReplay单例类
	private DWLiveReplayLoginListener dwLiveReplayLoginListener = new DWLiveReplayLoginListener() {
		@Override
		public void onLogin(TemplateInfo templateInfo) {
			DialogUtil.hideLoadingDialog();
			Intent intent = new Intent(context, LiveReplayActivity.class);
			Bundle mBundle = new Bundle();
			mBundle.putString("chat", templateInfo.getChatView());
			mBundle.putString("pdf", templateInfo.getPdfView());
			mBundle.putString("qa", templateInfo.getQaView());
			mBundle.putString("jianjie",desc);
			mBundle.putString("imagpath",imagpath);
			mBundle.putString("name",name);
			intent.putExtras(mBundle);
			context.startActivity(intent);
		}

		@Override
		public void onException(DWLiveException e) {
			DialogUtil.hideLoadingDialog();
			Toast.makeText(context,"进入失败",Toast.LENGTH_SHORT).show();
		}
	};
}
