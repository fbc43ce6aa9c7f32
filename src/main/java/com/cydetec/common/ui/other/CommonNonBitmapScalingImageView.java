/*
 * An ImageView that loads images through CommonNonScaledBitmapDecoder. The XML constructor lets
 * the decoder preload the src drawable and passes the attribute set it returns on to ImageView.
 * setImageResource first preloads the resource into the decoder's resource cache and then loads it
 * as usual.
 */
package com.cydetec.common.ui.other;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * 通过CommonNonScaledBitmapDecoder预加载图片，避免图片被缩放的ImageView
 */
public class CommonNonBitmapScalingImageView extends ImageView {

    public static final boolean DEBUG = false;
    public static final String TAG = "CommonNonBitmapScalingImageView";
    private static ArrayList<Drawable> sLoadedDrawables = null;

    public CommonNonBitmapScalingImageView(Context context) {
        super(context);
    }

    public CommonNonBitmapScalingImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonNonBitmapScalingImageView(Context context, AttributeSet attrs, int defStyle) {
        // The list is created inside the argument because Java allows no statement before the
        // super call. It is shared statically only for the length of this call and is cleared and
        // set to null right after.
        super(context, CommonNonScaledBitmapDecoder.preloadImageViewSrcDrawable(context,
                sLoadedDrawables = new ArrayList<Drawable>(), attrs, defStyle), defStyle);
        sLoadedDrawables.clear();
        sLoadedDrawables = null;
    }

    @Override
    public void setImageResource(int resId) {
        ArrayList<Drawable> loadedDrawables = new ArrayList<Drawable>();
        CommonNonScaledBitmapDecoder.preloadFromResAndAddToResCache(getContext(), resId, loadedDrawables);
        super.setImageResource(resId);
        loadedDrawables.clear();
    }
}
