/*
 * Shows a list of strings as an endless wheel: the adapter claims Integer.MAX_VALUE rows and maps
 * each to an item by position modulo the list size, and the row two below the top one is the
 * selection. Scroll callbacks keep mFirstShowPosition current. When scrolling goes idle,
 * computeSelectIdx picks the nearest whole row and adjustScroll slides there a few pixels per
 * handler message before snapping. The arrows step one row per click and keep stepping while held,
 * and every move refades the rows and reports the selection.
 */
package com.cydetec.common.ui.other;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cydetec.common.R;

import java.util.List;
import java.util.Random;

public class CommonScrollPicker extends LinearLayout implements
		AbsListView.OnScrollListener, View.OnClickListener {
	interface OnItemSelectedListener {
		void onItemSelected(CommonScrollPicker picker, int selectIdx);
	}
	/**
	 * Largest number of pixels adjustScroll moves per handler message.
	 */
	private static final int SPACE = 3;
	private static final int MSG_ADJUST = 0;
	private static final int MSG_LONG_CLICK = 1;
	
	private int mRowHeight; // 单位px
	private ListView mListView;
	private View mArrow;
	private View mArrowTop;
	private View mArrowBottom;
	private View mDivider;
	
	private List<String> mData;
	
	private PickerListAdapter mAdapter;
	private boolean mIsFling;
	private boolean mIsScrolling;
	
	/**
	 * Adapter position of the top visible row; the selected row is always this plus two. Stays -1
	 * until setData sets it.
	 */
	private int mFirstShowPosition = -1;
	
	private View mLongClickView;
	
	private OnItemSelectedListener mItemSelectedListener;
	
	public CommonScrollPicker(Context context) {
		super(context);
		init();
	}
	
	public CommonScrollPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	private void init() {
        // getDimension returns pixels; the same value fixes each row's height in getView, and the
        // snap math in computeSelectIdx and onClick relies on it.
        mRowHeight = (int) getContext().getResources().getDimension(R.dimen.common_dimen_timepicker);
		inflate(getContext(), R.layout.common_scroll_picker, this);
		mArrow = findViewById(R.id.common_picker_arrow);
		mArrowTop = findViewById(R.id.common_picker_arrow_top);
		mArrowBottom = findViewById(R.id.common_picker_arrow_bottom);
		mListView = (ListView) findViewById(R.id.common_pick_list);
		mDivider = findViewById(R.id.common_picker_dv);
		
		mArrowTop.setOnClickListener(this);
		mArrowBottom.setOnClickListener(this);
		// Holding an arrow repeats its step every 100 ms until the finger lifts.
		mArrowTop.setTag(true);
		mArrowBottom.setTag(false);
		for (View arrow : new View[]{mArrowTop, mArrowBottom}) {
			arrow.setOnTouchListener(new OnArrowTouchListener());
			arrow.setOnLongClickListener(new OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					// The held arrow is kept so each repeat knows its direction; clearing this
					// field is what ends the repeat chain.
					mLongClickView = v;
					mHandler.sendEmptyMessage(MSG_LONG_CLICK);
					return true;
				}
			});
		}
		
		mAdapter = new PickerListAdapter();
		mListView.setAdapter(mAdapter);
		mListView.setOnScrollListener(this);
		
		
		// On these device models, an idle state is forced 100 ms after the finger lifts unless a
		// fling was reported, which starts the usual snap. Returning false leaves the event to the
		// ListView.
		if(isMiui()) {
			mListView.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
						postDelayed(new Runnable() {
							@Override
							public void run() {
								if (!mIsFling) {
									onScrollStateChanged(mListView,
											AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
								}
							}
						}, 100L);
					}
					if(event.getAction() == MotionEvent.ACTION_DOWN) {
						mIsFling = false;
					}
					return false;
				}
			});
		}
	}
	
	public void setWidth(int width) {
		View root = findViewById(R.id.common_picker_root);
		ViewGroup.LayoutParams lp = root.getLayoutParams();
		lp.width = width;
		root.setLayoutParams(lp);
	}
	
	private boolean isMiui() {
		return Build.MODEL.equals("MI-ONE Plus") || Build.MODEL.equals("MI 2") || Build.MODEL.equals("2013022");
	}
	
	/**
	 * setData resets mFirstShowPosition to the middle, and setSelectPosition then searches forward
	 * from there, so this order matters.
	 */
	public void setData(List<String> data, int selectedIdx) {
		setData(data);
		setSelectPosition(selectedIdx);
	}
	
	public void setData(List<String> data) {
		mData = data;
		if (mData != null) {
			// Starting in the middle leaves room to scroll a long way in both directions.
			mFirstShowPosition = Integer.MAX_VALUE / 2;
			mListView.setSelection(mFirstShowPosition);
			mAdapter.notifyDataSetChanged();
		}
	}
	
	public void setSelectPosition(int position) {
		if (mData == null || mData.size() == 0 || position >= mData.size() || position < 0) return;
		// Searches forward for the first row that maps to the index, at most one list length away,
		// then puts that row in the centre. Example: from 100 with 24 items, index 8 is found at
		// 104 (104 % 24 = 8), so row 102 becomes the top row.
		for (int i = mFirstShowPosition; i < Integer.MAX_VALUE; i ++) {
			if (i % mData.size() == position) {
				mFirstShowPosition = i - 2;
				mListView.setSelection(mFirstShowPosition);
				return;
			}
		}
	}
	
	public int getSelectedPosition() {
		return (mData != null && mData.size() > 0) ? geCenterSelection() % mData.size() : -1;
	}

	/**
	 * Releasing the finger stops the long-click repeat. The up event goes on to the arrow, which
	 * clicks on a short tap and not after a long press.
	 */
	class OnArrowTouchListener implements OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			boolean consume = false;
			if (event.getAction() == MotionEvent.ACTION_UP) {
				mLongClickView = null;
				mHandler.removeMessages(MSG_LONG_CLICK);
			}
			return consume;
		}
	}
	
	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		mItemSelectedListener = listener;
	}
	
	private final Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_ADJUST:
				adjustScroll();
				break;
			case MSG_LONG_CLICK:
				handleLongClick();
				break;
			}
		};
	};
	
	/**
	 * Each repeat jumps a whole row with setSelection instead of sliding, reports the new
	 * selection and queues the next step 100 ms later.
	 */
	private void handleLongClick() {
		if (mLongClickView != null) {
			boolean isUp = (Boolean) mLongClickView.getTag();
			if (isUp) {
				mFirstShowPosition ++;
			} else {
				mFirstShowPosition --;
			}
			mListView.setSelection(mFirstShowPosition);
			adjustRowUI();
			performOnItemSelect();
			mHandler.sendEmptyMessageDelayed(MSG_LONG_CLICK, 100);
		}
	}
	
	/**
	 * Moves the content by SPACE pixels per message, or 1 pixel once fewer than SPACE remain. When
	 * mAdjustLeftSpace is used up, it clears the scroll offset and lets setSelection place the
	 * chosen top row. Example: 7 pixels go 3, 3, then 1, and the third step snaps.
	 */
	private void adjustScroll() {
		int space = 0;
		if (mAdjustLeftSpace > 0) {
			if (mAdjustLeftSpace >= SPACE) {
				space = SPACE;
			} else {
				space = 1;
			}
		} else if (mAdjustLeftSpace < 0) {
			if (mAdjustLeftSpace <= -SPACE) {
				space = -SPACE;
			} else {
				space = -1;
			}
		}
		if (space != 0) {
			mListView.scrollBy(0, space);
			if (Math.abs(mAdjustLeftSpace) <= Math.abs(space)) {
				mListView.scrollTo(0, 0);
				mListView.setSelection(mFirstShowPosition);
			} else {
				mAdjustLeftSpace -= space;				
				mHandler.sendEmptyMessage(MSG_ADJUST);
			}
		}
		adjustRowUI();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
			mIsScrolling = true;
		}
		
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) { 
			mIsFling = true;
		}
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				// Idle reports are ignored while a slide is pending. Otherwise the nearest row is
				// chosen and reported, and the slide starts if the list rests between rows.
				if (mAdjustTotalSpace == 0) {
					computeSelectIdx();
					performOnItemSelect();
					if (mAdjustTotalSpace != 0) {
						adjustScroll();
					}
				}
				mIsScrolling = false;
		}
	}
	
	private void performOnItemSelect() {
		if (mItemSelectedListener != null) {
			mItemSelectedListener.onItemSelected(this, getSelectedPosition());
		}
	}
	
	private int geCenterSelection() {
		return mFirstShowPosition + 2;
	}
	
	// 用来计算第一个显示的索引
	private int mAdjustTotalSpace;
	/**
	 * mAdjustTotalSpace is the whole slide in pixels, positive toward later rows, and this field
	 * holds the part not yet moved. Both being zero means no slide is pending.
	 */
	private int mAdjustLeftSpace;
	/**
	 * Snaps to whichever row fills more of the top slot. Example with 60 px rows: a first child at
	 * top -40 is over half hidden, so the slide is 20 px on to the next row. At top -10, the slide
	 * is -10 px back to the same row. A child at or below zero needs no slide.
	 */
	private void computeSelectIdx() {
		if (mListView.getChildCount() > 0) {
			View firstChild = mListView.getChildAt(0);
			int vTop = firstChild.getTop();
			if (vTop < 0) {
				if (-vTop > (mRowHeight / 2)) {
					mAdjustTotalSpace = vTop + mRowHeight;
					mAdjustLeftSpace = mAdjustTotalSpace;
					mFirstShowPosition = mListView.getFirstVisiblePosition() + 1;
				} else {
					mAdjustTotalSpace = vTop;
					mAdjustLeftSpace = vTop;
					mFirstShowPosition = mListView.getFirstVisiblePosition();
				}
			} else {
				mFirstShowPosition = mListView.getFirstVisiblePosition();
			}
		}
	}
	
	private void adjustRowUI() {
		mArrow.setVisibility(mIsScrolling ? View.GONE : View.VISIBLE);
		int count = mListView.getChildCount();
		if (count > 0) {
			int color = getContext().getResources().getColor(
                    R.color.common_font_color_2);
			double alpha;
			int red = Color.red(color);
			int green = Color.green(color);
			int blue = Color.blue(color);
			
			for(int i = 0 ; i < count ; i ++) {
				TextView v = (TextView) mListView.getChildAt(i);
				// Fades each row by its distance from the divider, corrected by the slide done so
				// far (total minus left). Example: with 60 px rows and 5 children, a row 120 px
				// off gets 1 - 240/300 = 0.2, so alpha is about 10 while dragging and 2 at rest.
				double space = 1 - Math.abs(v.getTop() - mAdjustTotalSpace + mAdjustLeftSpace - mDivider.getTop()) * 2.0
						/ (mRowHeight * count);
				if (mIsScrolling) {
					alpha = 255 * (space * space);
				} else {
					alpha = 255 * (space * space * space);
				}
				v.setTextColor(Color.argb((int)alpha, red, green, blue));
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		mFirstShowPosition = firstVisibleItem;
		if (mAdjustTotalSpace != 0) {	// 手指去触碰
			// Any list scroll while a slide or held-arrow step is pending cancels it and both
			// handler loops.
			mAdjustLeftSpace = 0;
			mAdjustTotalSpace = 0;
			mLongClickView = null;
			mHandler.removeMessages(MSG_ADJUST);
			mHandler.removeMessages(MSG_LONG_CLICK);
		}
		adjustRowUI();
	}
	
	class PickerListAdapter extends BaseAdapter {
		 Random r = new Random();

		@Override
		public int getCount() {
			return Integer.MAX_VALUE;
		}

		@Override
		public Object getItem(int position) {
			return mData == null? null : mData.get(position % mData.size());
		}

		@Override
		public long getItemId(int position) {
			return (mData != null && mData.size() > 0) ? position % mData.size() : position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView tv;
			if (convertView == null) {
				tv = new TextView(getContext());
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext()
                        .getResources().getDimension(R.dimen.common_font_size_c));
				tv.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, mRowHeight));
				tv.setGravity(Gravity.CENTER);
			} else {
				tv = (TextView) convertView;
			}
			if (mData != null && mData.size() > 0) {
				tv.setText(mData.get(position % mData.size()));
			}
			return tv;
		}
	}

	@Override
	public void onClick(View v) {
		if (v == mArrowTop) {
			// A click counts as a slide of one full row. mFirstShowPosition moves first, so the
			// listener hears the new selection before the motion starts; 60 px rows slide in 20
			// steps of 3 px.
			mAdjustTotalSpace = mRowHeight;
			mAdjustLeftSpace = mAdjustTotalSpace;
			mFirstShowPosition = mListView.getFirstVisiblePosition() + 1;
			performOnItemSelect();
			adjustScroll();
		} else if (v == mArrowBottom) {
			mAdjustTotalSpace = -mRowHeight;
			mAdjustLeftSpace = mAdjustTotalSpace;
			mFirstShowPosition = mListView.getFirstVisiblePosition() - 1;
			performOnItemSelect();
			adjustScroll();
		}
	}

}
