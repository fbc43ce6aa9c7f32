/*
 * Combines three scroll pickers into an hour, minute and second selector with zero-padded labels,
 * starting at 08:00:00. It listens to all three, caches the last reported value of each and passes
 * the full time to OnTimeSetListener only when one of them changes.
 */
package com.cydetec.common.ui.other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.cydetec.common.R;

import java.util.ArrayList;
import java.util.List;

public class CommonTimePicker extends LinearLayout implements CommonScrollPicker.OnItemSelectedListener{

	public CommonTimePicker(Context context) {
		super(context);
		init();
	}
	
	public CommonTimePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	private CommonScrollPicker mPickerHour;
	private CommonScrollPicker mPickerMinute;
	private CommonScrollPicker mPickerSecond;
	
	private int mHourOfDay;
	private int mMinute;
	private int mSecond;
	private OnTimeSetListener mTimeChangedListener;
	
	private void init() {
		inflate(getContext(), R.layout.common_time_picker, this);
		mPickerHour = (CommonScrollPicker) findViewById(R.id.common_pick_hour);
		mPickerMinute = (CommonScrollPicker) findViewById(R.id.common_pick_minute);
		mPickerSecond = (CommonScrollPicker) findViewById(R.id.common_pick_second);
		mPickerHour.setData(getData(24));
		mPickerMinute.setData(getData(60));
		mPickerSecond.setData(getData(60));
		
		setHour(8);
		setMinute(0);
		setSecond(0);
		
		mPickerHour.setOnItemSelectedListener(this);
		mPickerMinute.setOnItemSelectedListener(this);
		mPickerSecond.setOnItemSelectedListener(this);
		
	}
	
	public void setPickerSlpitWidth(int px) {
		View v = findViewById(R.id.common_picker_split_hm);
		// The cast requires both split views to sit in a LinearLayout in the inflated layout.
		LayoutParams lp = (LayoutParams) v.getLayoutParams();
		lp.width = px;
		v.setLayoutParams(lp);
		
		v = findViewById(R.id.common_picker_split_ms);
		lp = (LayoutParams) v.getLayoutParams();
		lp.width = px;
		v.setLayoutParams(lp);
	}
	
	public void setPickerSecondVisibility(int visibility) {
		mPickerSecond.setVisibility(visibility);
		findViewById(R.id.common_picker_split_ms).setVisibility(visibility);
	}
	
	public void setOnTimeSetListener(OnTimeSetListener listener) {
		mTimeChangedListener = listener;
	}
	
	public interface OnTimeSetListener {
		public void onTimeSet(int hourOfDay, int minute, int second);
	}
	
	private List<String> getData(int range) {
		List<String> data = new ArrayList<String>();
		// Entries below 10 gain a leading zero, so 5 shows as "05", and each list index equals its
		// shown number.
		for(int i = 0 ; i < range ; i ++) {
			String number = String.valueOf(i);
			if(i < 10) {
				number = "0" + number;
			} 
			data.add(number);
		}
		
		return data;
	}

	@Override
	public void onItemSelected(CommonScrollPicker picker, int selectIdx) {
		int hourOfDay = mHourOfDay;
		int minute = mMinute;
		int second = mSecond;
		boolean timeChanged = false;
		// Each call comes from one picker, so at most one local differs from its field. The
		// listener fires only on a real change, so a repeated report of the same row is dropped.
		if(picker == mPickerHour) {
			hourOfDay = selectIdx;
		} else if(picker == mPickerMinute) {
			minute = selectIdx;
		} else if(picker == mPickerSecond) {
			second = selectIdx;
		}
		
		if (hourOfDay != mHourOfDay) {
			mHourOfDay = hourOfDay;
			timeChanged = true;
		} else if (minute != mMinute) {
			mMinute = minute;
			timeChanged = true;
		} else if (second != mSecond) {
			mSecond = second;
			timeChanged = true;
		}
		
		if(timeChanged && mTimeChangedListener != null) {
			mTimeChangedListener.onTimeSet(mHourOfDay, mMinute, mSecond);
		}
	}
	
	public int getHourOfDay() {
		// Reads the picker's current centre row, which can differ from the cached field until the
		// picker reports; returns -1 without data.
		return mPickerHour.getSelectedPosition();
	}
	
	public int getMinute() {
		return mPickerMinute.getSelectedPosition();
	}
	
	public int getSecond() {
		return mPickerSecond.getSelectedPosition();
	}

	public void setHour(int hourOfDay) {
		// Updates the cache without notifying the listener. The picker ignores an index outside
		// its list, while the field still keeps it.
		mHourOfDay = hourOfDay;
		mPickerHour.setSelectPosition(mHourOfDay);
	}
	
	public void setMinute(int minutOfHour) {
		mMinute = minutOfHour;
		mPickerMinute.setSelectPosition(mMinute);
	}
	
	public void setSecond(int second) {
		mSecond = second;
		mPickerSecond.setSelectPosition(mSecond);
	}

}
