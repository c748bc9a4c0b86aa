/*
 * Shows a popup with three wheels for picking a year, a month and a week within that month, and
 * reports the choice through OnOkClickListner when the OK button is tapped. The constructor builds
 * each wheel's label list with the init methods and preselects the labels that match the given
 * year, month and week. Changing the year or the month calls updateWeek, which rebuilds the week
 * labels for the new month. Each label carries a suffix ("年", "月", "周") that is stripped before
 * the label is parsed back to a number, so the lists and the parsing must use the same suffixes.
 */
package com.brivero.app.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.brivero.app.R;
import com.brivero.app.ui.widget.WeekChooseWheelView;
import com.brivero.app.util.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WeekChoosePopupWindow extends PopupWindow implements View.OnClickListener {

	private Context context;
	private View contentView;
	private OnOkClickListner okClickListner;

	private Button okBtn;
	private WeekChooseWheelView yearsView;
	private WeekChooseWheelView monthView;
	private WeekChooseWheelView weekView;
	private List<String> weeks;
	private List<String> years;
	private List<String> months;
	private int curYear;
	private int curMonth;
	private int curWeek;

	public void setOkClickListner(OnOkClickListner okClickListner) {
		this.okClickListner = okClickListner;
	}

	public WeekChoosePopupWindow(Context context, int year, int month, int week) {
		super(context);
		this.context = context;
		// curYear and curMonth must be set before initWeeks runs further down, because it builds
		// the week list from them.
		curYear = year;
		curMonth = month;
		curWeek = week;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.layout_week_choose_pupup_window, null);

		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setAnimationStyle(R.style.PopupAnimation);
		ColorDrawable dw = new ColorDrawable(0xFFFFFFFF);
		setBackgroundDrawable(dw);

		// 年份wheelview
		initRecentYears();
		yearsView = (WeekChooseWheelView) contentView.findViewById(R.id.year);
		yearsView.setItems(years);
		yearsView.setOffset(1);
		// Preselects by matching label text. If year is not among the eleven labels from
		// initRecentYears, no selection is made here.
		for (int i = 0; i < years.size(); i++) {
			if (years.get(i).equals(curYear + "年")) {
				yearsView.setSeletion(i);
				break;
			}
		}
		// The listener is attached after the initial selection. Its callback calls updateWeek,
		// which reads weekView, and weekView is only assigned further down in this constructor.
		yearsView.setOnWheelViewListener(new WeekChooseWheelView.OnWheelViewListener() {
			@Override
			public void onSelected(int selectedIndex, String item) {
				super.onSelected(selectedIndex, item);
				updateWeek();
			}
		});

		// 月份wheelview
		initMonths();
		monthView = (WeekChooseWheelView) contentView.findViewById(R.id.month);
		monthView.setItems(months);
		for (int i = 0; i < months.size(); i++) {
			if (months.get(i).equals(curMonth + "月")) {
				monthView.setSeletion(i);
				break;
			}
		}
		monthView.setOnWheelViewListener(new WeekChooseWheelView.OnWheelViewListener() {
			@Override
			public void onSelected(int selectedIndex, String item) {
				super.onSelected(selectedIndex, item);
				updateWeek();
			}
		});

		initWeeks();
		weekView = (WeekChooseWheelView) contentView.findViewById(R.id.week);
		weekView.setItems(weeks);
		for (int i = 0; i < weeks.size(); i++) {
			if (weeks.get(i).equals(curWeek + "周")) {
				weekView.setSeletion(i);
				break;
			}
		}
		weekView.setOnWheelViewListener(new WeekChooseWheelView.OnWheelViewListener() {
			@Override
			public void onSelected(int selectedIndex, String item) {
				super.onSelected(selectedIndex, item);
				// Turns a label such as "3周" back into 3, so curWeek follows the wheel.
				String week = item.replace("周", "");
				curWeek = Integer.parseInt(week);
			}
		});
		okBtn = (Button) contentView.findViewById(R.id.ok);
		okBtn.setOnClickListener(this);
	}

	/**
	 * Re-reads year and month from their wheels, rebuilds the week labels for that month and
	 * resets the week wheel to its first entry. curWeek is not changed here; onClick reads the
	 * week wheel itself.
	 */
	private void updateWeek() {
		String yearStr = yearsView.getSeletedItem();
		String monthStr = monthView.getSeletedItem();
		String year = yearStr.replace("年", "");
		String month = monthStr.replace("月", "");
		curYear = Integer.parseInt(year);
		curMonth = Integer.parseInt(month);
		initWeeks();
		weekView.setItems(weeks);
		weekView.setSeletion(0);
	}

	public void initRecentYears() {
		years = new ArrayList<String>(10);
		Calendar calendar = Calendar.getInstance();
		int currentYear = calendar.get(Calendar.YEAR);
		// Builds eleven labels, from five years before the current year to five years after it.
		// The capacity of 10 given above only sizes the initial array.
		for (int i = currentYear - 5; i <= currentYear + 5; i++) {
			years.add(i + "年");
		}
	}

	public void initMonths() {
		months = new ArrayList<String>();
		for (int i = 1; i <= 12; i++) {
			months.add(i + "月");
		}
	}

	public void initWeeks() {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, curYear);
		// Calendar.MONTH counts from 0, so month 3 is stored as 2.
		calendar.set(Calendar.MONTH, curMonth - 1);
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		// The week count comes from TimeUtils.getMonthWeeks for the first day of the chosen month.
		// Labels run from "1周" up to that count.
		int weekSize = TimeUtils.getMonthWeeks(calendar.getTime());
		weeks = new ArrayList<String>();
		for (int i = 1; i <= weekSize; i++) {
			weeks.add(i + "周");
		}
	}

	@Override
	public void onClick(View v) {
		// Without a listener, a tap does nothing. The values are re-read from all three wheels
		// instead of taken from the fields, so the callback gets what is shown on screen.
		if (okClickListner != null) {
			String yearStr = yearsView.getSeletedItem();
			String monthStr = monthView.getSeletedItem();
			String weekStr = weekView.getSeletedItem();

			String year = yearStr.replace("年", "");
			String month = monthStr.replace("月", "");
			String week = weekStr.replace("周", "");

			curYear = Integer.parseInt(year);
			curMonth = Integer.parseInt(month);
			curWeek = Integer.parseInt(week);

			okClickListner.onOkClick(curYear, curMonth, curWeek);
		}
	}

	public interface OnOkClickListner {
		public void onOkClick(int year, int month, int week);
	}

}
