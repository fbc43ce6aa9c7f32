/*
 * Thin static wrappers that read a string, a string array or the asset manager through a context;
 * unknown ids raise the Resources exception.
 */
package com.torneza.util;

import android.content.Context;
import android.content.res.AssetManager;

public class UIUtils {

    public static String getString(Context context, int resId) {
        return context.getResources().getString(resId);
    }

    public static String[] getStringArray(Context context, int resId) {
        return context.getResources().getStringArray(resId);
    }

    public static AssetManager getAssets(Context context) {
        return context.getAssets();
    }
}
