/*
 * Colours a host view's background from a fixed nine-entry palette, with RED, ORANGE and GREEN
 * mapped to entries 0, 4 and 8. setColor jumps straight to an entry. toNewColor starts a handler
 * loop that blends toward one neighbouring entry at a time, about a tenth further every 20 ms,
 * until the target is reached. manualUpdateColor instead maps a percentage to a fractional palette
 * position and paints that blend once, leaving the animation state alone. The handler reaches this
 * object only through a weak reference.
 */
package com.cydetec.common.ui.other;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.lang.ref.WeakReference;

public class CommonTopBg {
	private static final int[] COLORS = {0xffd54802, 0xffdb5e08, 0xffe0730d, 0xffe58812, 0xffeb9e18,
		0xffb09d12, 0xff759b0c, 0xff3b9a06, 0xff009900 };
	private static final int MSG_REFRESH_COLOR = 1;
	private static final int REFRESH_WAIT = 20;

	public enum Colors {
		RED, ORANGE, GREEN, 
	}
	
	/**
	 * Fraction of the way from the current entry to its neighbour, from 0 to 1.
	 */
	private float mOffset;
	private int mEndColorIdx = 0;
	private int mCurrentColorIdx = 8;
	private boolean mIsAnimEnd = true;
	
	private final Handler mHandler = new StaticHandler(new WeakReference<CommonTopBg>(this));
	private View mHost;
	
	public CommonTopBg(View host) {
		mHost = host;
	}
	
	public void setViewHost(View host) {
		mHost = host;
	}
	
	public void setColor(Colors color) {
		mCurrentColorIdx = getColorIdx(color);
		mEndColorIdx = mCurrentColorIdx;
		// Cancels any running animation so pending ticks cannot repaint over the new colour.
		mHost.setBackgroundColor(COLORS[mCurrentColorIdx]);
		resetAnim();
	}
	
	private void resetAnim() {
		mOffset = 0;
		mIsAnimEnd = true;
		mHandler.removeMessages(MSG_REFRESH_COLOR);
	}
	
	/**
	 * While an animation runs, only the target changes. The running steps head toward the new end;
	 * a target turned back to the entry a step started from ends the animation on that entry.
	 */
	public void toNewColor(Colors color) {
		mEndColorIdx = getColorIdx(color);
		if (isAnimEnd() && mEndColorIdx != mCurrentColorIdx) {
			mIsAnimEnd = false;
			mHandler.sendEmptyMessage(MSG_REFRESH_COLOR);
		}
	}
	
	public void manualUpdateColor(Colors startColor, Colors endColor, int percent /* 0~100 */) {
		if (percent > 100) {
			percent = 100;
		} else if (percent < 0) {
			percent = 0;
		}
		int startColorIdx = getColorIdx(startColor);
		int endColorIdx = getColorIdx(endColor);
		// Example: RED to GREEN at 45% gives 0 + 8 * 45 / 100 = 3.6, painted 0.6 of the way from
		// entry 3 to entry 4.
		float newPosition = startColorIdx + ((float)(endColorIdx - startColorIdx) * percent / 100); 	// 可能[1, 6.5]这样的数字，(还是一种位置)
		int showColor;
		if (newPosition != startColorIdx && newPosition != endColorIdx) {
			int currentIdx, nextIdx;
			float offset;
			// Going down the palette, the blend starts from the entry above. GREEN to RED at 45%
			// gives 4.4, so it runs from entry 5 toward entry 4 with offset 0.6.
			if (endColorIdx < startColorIdx) {
				currentIdx = (int) newPosition + 1;
				nextIdx = currentIdx - 1;
				offset = (currentIdx - newPosition);
			} else {
				currentIdx = (int) newPosition ;
				nextIdx = currentIdx + 1;
				offset = (newPosition - currentIdx);
			}
			int currentColor = COLORS[currentIdx];
			int nextColor = COLORS[nextIdx];
			showColor = getShowColor(currentColor, nextColor, offset);
		} else {
			// Exact positions, including equal start and end, paint the entry itself.
			showColor = COLORS[(int)newPosition];
		}
		mHost.setBackgroundColor(showColor);
	}

	public boolean isAnimEnd() {
		return mIsAnimEnd;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_REFRESH_COLOR:
			refreshTopColor();
			break;
		}
	}
	
	private void refreshTopColor() {
		if (mCurrentColorIdx == mEndColorIdx) {
			mHost.setBackgroundColor(COLORS[mCurrentColorIdx]);
			resetAnim();
			return;
		}
		// Roughly ten ticks of 0.1 make one palette step, so each entry takes about 200 ms; the
		// offset is clamped at 1.
		mOffset += 0.1;
		if (mOffset >= 1) {
			mOffset = 1;
		}
		int currentColor, nextColor;
		int offset = (mEndColorIdx > mCurrentColorIdx) ? 1 : -1;
		int nextIdx = mCurrentColorIdx + offset;
		nextColor = COLORS[nextIdx];
		currentColor = COLORS[mCurrentColorIdx];
		int showColor = getShowColor(currentColor, nextColor, mOffset);
		mHost.setBackgroundColor(showColor);
		// The index advances once the blend has reached the neighbour's colour, and the next step
		// starts again from offset 0.
		if (showColor == nextColor) {
			mCurrentColorIdx = nextIdx;
			mOffset = 0;
		}
		if (mCurrentColorIdx != mEndColorIdx) {
			mHandler.sendEmptyMessageDelayed(MSG_REFRESH_COLOR, REFRESH_WAIT);
		} else {
			resetAnim();
		}
	}
	
	private int getShowColor(int colorStart, int colorEnd, float offset) {
		int startRed, startGreen, startBlue;
		startRed = Color.red(colorStart);
		startGreen = Color.green(colorStart);
		startBlue = Color.blue(colorStart);
		int endRed, endGreen, endBlue;
		endRed = Color.red(colorEnd);
		endGreen = Color.green(colorEnd);
		endBlue = Color.blue(colorEnd);
		
		int showRed, showGreen, showBlue;
		// Each channel is blended linearly and truncated, with full alpha; for example, 200 to 100
		// at 0.3 gives 170.
		showRed = (int) (startRed + (endRed - startRed) * offset);
		showGreen = (int) (startGreen + (endGreen - startGreen) * offset);
		showBlue = (int) (startBlue + (endBlue - startBlue) * offset);
		return Color.argb(255, showRed, showGreen, showBlue);
	}
	
	static class StaticHandler extends Handler {
		final WeakReference<CommonTopBg> outer;
		StaticHandler(WeakReference<CommonTopBg> outer) {
			this.outer = outer;
		}
		public void handleMessage(Message msg) {
			try {
				CommonTopBg outerObj = outer.get();
				// Messages that arrive after the object has been collected are dropped.
				if (outerObj != null) {
					outerObj.handleMessage(msg);
				}
			} catch (Exception e) {}
		};
	}
	
	private static int getColorIdx(Colors color) {
		// Any constant not listed below falls back to entry 8.
		int colorIdx = 8;
		switch (color) {
		case RED:
			colorIdx = 0;
			break;
		case ORANGE:
			colorIdx = 4;
			break;
		case GREEN:
			colorIdx = 8;
			break;
		default:
			break;
		}
		return colorIdx;
	}
}
