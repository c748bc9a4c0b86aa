/*
 * Shows a dropdown of six sort and filter rows and reports the chosen row to a
 * CourseFilterListener as a search type, a sort type and a coordinate pair. Each row click clears
 * the previous highlight, highlights the new row and sets the two type fields. Most rows then send
 * zero coordinates at once. The nearby row instead starts a location request, and its callback
 * sends the fix. The popup dismisses itself after every click, so the nearby result can arrive
 * after it has closed.
 */
package com.brivero.app.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.brivero.app.R;

public class CourseFilterPopupWindow extends PopupWindow implements View.OnClickListener {

	private View contentView;
	private RelativeLayout r1, r2, r3, r4, r5, r6;
	private TextView defsort, nearsort, hotsort, minpricesort, agencysort, teachsort;
	private ImageView dsIv, nsIv, hsIv, msIv, asIv, tsIv;
	/**
	 * The highlighted row's icon and label; switchItem sets both together, and they stay null
	 * until the first click.
	 */
	private ImageView selectIv;
	private TextView selectTv;

	/**
	 * 搜索类型
	 */
	private String searchtype;
	/**
	 * 排序
	 */
	private String sorttype;

	private Context context;
	private CourseFilterListener courseFilterListener;

	/**
	 * Marks a row as chosen by remembering its label and icon so the next click can undo it, then
	 * turns the label green and shows the icon.
	 */
	private void switchItem(TextView tv, ImageView iv) {
		selectIv = iv;
		selectTv = tv;
		selectTv.setTextColor(Color.parseColor("#6db93d"));
		iv.setVisibility(View.VISIBLE);
	}

	/**
	 * 定位
	 */
	private double longitude, latitude;
	/**
	 * Holds the client of the latest nearby click; the callback clears it only if no later click
	 * has replaced it.
	 */
	LocationClient locationClient;

	@Override
	public void onClick(View v) {
		// Undoes the last highlight; selectIv is non-null whenever selectTv is, because switchItem
		// sets both.
		if (null != selectTv) {
			selectIv.setVisibility(View.INVISIBLE);
			selectTv.setTextColor(Color.BLACK);
		}

		switch (v.getId()) {
		// Default order: both types are null, and zero coordinates go to the listener at once.
		case R.id.rl1: {
			switchItem(defsort, dsIv);
			searchtype = null;
			sorttype = null;
			latitude = 0;
			longitude = 0;
			courseFilterListener.onSearchClick(searchtype, sorttype, latitude, longitude);
			break;
		}
		case R.id.rl2: {
			// Nearby order: sorttype is "1", and the listener is called only from the location
			// callback, not in this branch.
			switchItem(nearsort, nsIv);
			searchtype = null;
			sorttype = "1";

			 locationClient = new LocationClient(context);
			 final LocationClient client = locationClient;
			 LocationClientOption option = new LocationClientOption();
			 option.setScanSpan(0);
			 option.setOpenGps(true);
			 option.setCoorType("bd09ll");
							// 返回的定位结果是百度经纬度,默认值gcj02
			 option.setPriority(2);
			 option.setProdName("LocationDemo");
			 locationClient.setLocOption(option);
			// A one-element array lets the anonymous listener change a flag it captures; after the
			// first fix it holds "x", so later fixes for this client send nothing.
			final String []state = {"s"};
			locationClient.registerLocationListener(new BDLocationListener()
			{

				@Override
				public void onReceiveLocation(BDLocation bdLocation) {
					if (state[0].equals("s")) {
						longitude = bdLocation.getLongitude();
						latitude = bdLocation.getLatitude();
						Log.i("CourseFilterPopupWindow", "longitude1>>" + longitude + "longitude1>>>" + longitude);
						courseFilterListener.onSearchClick(searchtype, sorttype, latitude, longitude);
						state[0] = "x";
						// The client is stopped once this click's fix has arrived.
						client.stop();
						// Another nearby click may have stored a newer client in the field, and
						// this check leaves that one in place.
						if (locationClient == client) {
							locationClient = null;
						}
					}
				}	
			});
			
			locationClient.start();
			locationClient.requestLocation();

			// Runs before the callback, so it logs whatever coordinates the fields held before
			// this click.
			Log.i("CourseFilterPopupWindow", "longitude2>>" + longitude + "longitude>>>2" + longitude);

				break;
			}
		// Rows three and four keep searchtype null and send sorttype "2" and "3"; rows five and
		// six instead set searchtype "2" and "1" with sorttype null.
		case R.id.rl3: {
			switchItem(hotsort, hsIv);
			searchtype = null;
			sorttype = "2";
			latitude = 0;
			longitude = 0;
			courseFilterListener.onSearchClick(searchtype, sorttype, latitude, longitude);
			break;
		}
		case R.id.rl4: {
			switchItem(minpricesort, msIv);
			searchtype = null;
			sorttype = "3";
			latitude = 0;
			longitude = 0;
			courseFilterListener.onSearchClick(searchtype, sorttype, latitude, longitude);
			break;
		}
		case R.id.rl5: {
			switchItem(agencysort, asIv);
			sorttype = null;
			searchtype = "2";
			latitude = 0;
			longitude = 0;
			courseFilterListener.onSearchClick(searchtype, sorttype, latitude, longitude);
			break;
			
		}
		case R.id.rl6: {
			switchItem(teachsort, tsIv);
			searchtype = "1";
			sorttype = null;
			latitude = 0;
			longitude = 0;
			courseFilterListener.onSearchClick(searchtype, sorttype, latitude, longitude);
			break;
		}
		default:
			break;
		}

		// Runs for every click, including ids not matched above.
		dismiss();
	}

	/**
	 * Inflates the layout and wires the rows, then sizes the popup to full width and content
	 * height with a translucent background and the filter animation. The listener must be
	 * non-null, since every row click calls it.
	 */
	public CourseFilterPopupWindow(Context context, CourseFilterListener listener) {
		super(context);
		this.context = context;
		courseFilterListener = listener;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.layout_course_filter_popup_window, null);
		initView();
		setContentView(contentView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setAnimationStyle(R.style.CourseFilterPopupAnimation);
		ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.translucent));
		setBackgroundDrawable(dw);
	}

	private void initView() {
		r1 = (RelativeLayout) contentView.findViewById(R.id.rl1);
		r2 = (RelativeLayout) contentView.findViewById(R.id.rl2);
		r3 = (RelativeLayout) contentView.findViewById(R.id.rl3);
		r4 = (RelativeLayout) contentView.findViewById(R.id.rl4);
		r5 = (RelativeLayout) contentView.findViewById(R.id.rl5);
		r6 = (RelativeLayout) contentView.findViewById(R.id.rl6);
		defsort = (TextView) contentView.findViewById(R.id.defsort_tv);
		nearsort = (TextView) contentView.findViewById(R.id.nearsort_tv);
		hotsort = (TextView) contentView.findViewById(R.id.hotsort_tv);
		minpricesort = (TextView) contentView.findViewById(R.id.minpricesort_tv);
		agencysort = (TextView) contentView.findViewById(R.id.agencysort_tv);
		teachsort = (TextView) contentView.findViewById(R.id.teachsort_tv);
		dsIv = (ImageView) contentView.findViewById(R.id.defsort_iv);
		nsIv = (ImageView) contentView.findViewById(R.id.nearsort_iv);
		hsIv = (ImageView) contentView.findViewById(R.id.hotsort_iv);
		msIv = (ImageView) contentView.findViewById(R.id.minpricesort_iv);
		asIv = (ImageView) contentView.findViewById(R.id.agencysort_iv);
		tsIv = (ImageView) contentView.findViewById(R.id.teachsort_iv);
		r1.setOnClickListener(this);
		r2.setOnClickListener(this);
		r3.setOnClickListener(this);
		r4.setOnClickListener(this);
		r5.setOnClickListener(this);
		r6.setOnClickListener(this);
	}

	public interface CourseFilterListener {
		/**
		 * The second argument receives the popup's sorttype value.
		 */
		public void onSearchClick(String searchtype, String filtercontent, double latitude, double longitude);
	}
}
