/*
 * Decodes drawable and bitmap resources without density scaling on screens denser than high
 * density, and pre-fills the hidden Resources drawable cache with such decodes so later lookups of
 * the same resource find them. The preload entry points read an ImageView source or the TextView
 * compound drawables from an AttributeSet through the platform's internal styleable arrays. They
 * then pass each resource id to preloadFromResAndAddToResCache. That method recurses into the
 * items of a selector XML. For image files not yet cached, it decodes with decodeDrawableFromRes
 * and stores the result through ReflectionHelper, adding it to a caller-supplied list that keeps
 * it strongly reachable. All reflective caching is gated by a compatibility probe whose result is
 * kept in static fields.
 */
package com.cydetec.common.ui.other;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class CommonNonScaledBitmapDecoder {

    public static final String TAG = "CommonNonScaledBitmapDecoder";

    public static final boolean DEBUG = false;

    /**
     * Master switch read by optOn; with it false, every decode scales normally and all preloading
     * is skipped.
     */
    private static final boolean BITMAP_MEM_OPT_ON = true;

    /**
     * Decodes from a raw stream plus the resolved TypedValue, so Drawable.createFromResourceStream
     * can choose the drawable type from the file name and apply opts. A non-positive id or any
     * failure returns null, and the stream is closed whenever it was opened.
     */
    public static Drawable decodeDrawableFromRes(final Resources res, int resId) {
        Drawable dr = null;
        if (resId > 0) {
            final TypedValue value = new TypedValue();
            res.getValue(resId, value, true);
            InputStream is = null;
            try {
                final String file = value.string.toString();
                is = res.openRawResource(resId);
                final BitmapFactory.Options opts = new BitmapFactory.Options();
                // With the optimisation on, inScaled false keeps the stored pixel size: a 100x100
                // image from a 240 dpi folder on a 480 dpi screen stays 100x100 instead of
                // becoming 200x200.
                opts.inScaled = !optOn(res);
                dr = Drawable.createFromResourceStream(res, value, is, file, opts);
            } catch (Exception ex) {

            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
        return dr;
    }

    /**
     * Same non-scaling rule as decodeDrawableFromRes but yields a plain Bitmap; a non-positive id
     * returns null without touching the resources.
     */
    public static Bitmap decodeBitmapFromRes(final Resources res, int resId) {
        Bitmap bmp = null;
        if (resId > 0) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inScaled = !optOn(res);
            bmp = BitmapFactory.decodeResource(res, resId, opts);
        }
        return bmp;
    }

    /**
     * Returns attrs unchanged so the call can sit inline where the attribute set is passed on.
     * Preloading runs only when optOn holds and attrs is non-null, and a source id of 0 (absent or
     * unreadable) is skipped.
     */
    static AttributeSet preloadImageViewSrcDrawable(final Context context,
                                                    final ArrayList<Drawable> loadedDrawables, final AttributeSet attrs, final int defStyle) {
        final Resources res = context.getResources();
        if (optOn(res) && attrs != null) {
            int resId = ReflectionHelper.getImageViewSrcResId(context, attrs, defStyle);
            if (resId > 0) {
                preloadFromResAndAddToResCache(context, resId, loadedDrawables);
            }
        }
        return attrs;
    }

    /**
     * Preloads the left, top, right and bottom compound drawables in that order; a null id list
     * means none was found or the lookup failed.
     */
    static AttributeSet preloadTextViewCompoundDrawables(final Context context,
                                                         final ArrayList<Drawable> loadedDrawables, final AttributeSet attrs, final int defStyle) {
        final Resources res = context.getResources();
        if (optOn(res) && attrs != null) {
            ArrayList<Integer> resIds = ReflectionHelper.getTextViewCompoundDrawableResIds(context, attrs, defStyle);
            if (resIds != null) {
                for (int resId : resIds) {
                    preloadFromResAndAddToResCache(context, resId, loadedDrawables);
                }
            }
        }
        return attrs;
    }

    // 预解码res指向的图片（selector的xml则递归处理其item），放入mDrawableCache
    static void preloadFromResAndAddToResCache(Context context, int resId, ArrayList<Drawable> loadedDrawables) {
        if (context == null || resId <= 0) return;
        Resources res = context.getResources();
        // Recursive calls pass through every guard again, so a selector item that points to a
        // colour or another selector is handled like a top-level id.
        if (!optOn(res)) return;
        TypedValue value = new TypedValue();
        res.getValue(resId, value, true);
        // 跳过颜色类型的资源值
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return;
        }
        if (!ReflectionHelper.compatabilityCheck(context)) {
            // 暂不支持的Rom上，避免反射的开销
            return;
        }
        // The resolved value's string is the file path; colour values, which carry no path, have
        // already returned. An .xml path is examined as a possible selector, anything else as an
        // image file.
        String file = value.string.toString();
        if (file.endsWith(".xml")) {
            XmlResourceParser parser = null;
            try {
                // A null parser from a failed reflective load throws on the first next() call, and
                // the catch below swallows it, so the resource is simply not preloaded.
                parser = ReflectionHelper.loadXmlResourceParser(res, file, resId, value);
                int type;
                // Skips prolog and whitespace events until the root element; a document with no
                // element returns at the next check.
                while ((type = parser.next()) != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
                }
                if (type != XmlPullParser.START_TAG) {
                    return;
                }
                // Only a selector root is walked; other XML drawables such as shapes or layer
                // lists are not preloaded.
                if (!parser.getName().equals("selector")) {
                    return;
                }
                // The attribute set reads from the parser itself, so each
                // getAttributeResourceValue call sees the tag the parser is currently on.
                AttributeSet as = Xml.asAttributeSet(parser);
                // Direct children sit one level below the root: a selector at depth 1 gives depth
                // 2. Only tags at depth 2 are examined, so inline drawables nested inside an item
                // are skipped.
                int depth = 1 + parser.getDepth();
                while (true) {
                    type = parser.next();
                    if (type == XmlPullParser.END_DOCUMENT) {
                        break;
                    }
                    int depth2 = parser.getDepth();
                    // An end tag shallower than the children level is the selector's own closing
                    // tag, which ends the walk.
                    if (depth2 < depth && type == XmlPullParser.END_TAG) {
                        break;
                    }
                    if (type == XmlPullParser.START_TAG && depth2 <= depth) {
                        String name = parser.getName();
                        if (name.equals("item")) {
                            // Reads the android:drawable reference of the current item; an item
                            // without one gives 0 and is skipped, and a reference to another
                            // selector XML recurses into it.
                            int drawableRes = as.getAttributeResourceValue(
                                    "http://schemas.android.com/apk/res/android",
                                    "drawable", 0);
                            if (drawableRes > 0) {
                                preloadFromResAndAddToResCache(context, drawableRes, loadedDrawables);
                            }
                        }
                    }
                }
            } catch (Exception e) {
            } finally {
                if (parser != null) {
                    parser.close();
                }
            }
        } else {
            // A failed cache lookup counts as not cached, so the file is decoded; an existing
            // entry is left untouched.
            if (!ReflectionHelper.drawableInResCache(context, value)) {
                try {
                    // If decoding fails, dr is null and cacheDrawableInRes throws inside its own
                    // try and returns false, so nothing is added to the list.
                    Drawable dr = decodeDrawableFromRes(res, resId);
                    if (ReflectionHelper.cacheDrawableInRes(context, dr, value)) {
                        // hold the loaded Drawables strongly avoid VM GC them
                        // !!!potential problem, maybe lead more heap memory occupied
                        if (loadedDrawables != null) {
                            loadedDrawables.add(dr);
                        }
                    }
                } catch (Exception e) {
                }
            } // ignore the case if drawable already exist in res cache
        }
    }

    /**
     * Applies only above high density (240 dpi), for example at 320 or 480 dpi; at 240 dpi or
     * below, decoding scales as usual.
     */
    private static boolean optOn(Resources res) {
        return BITMAP_MEM_OPT_ON && res.getDisplayMetrics().densityDpi > DisplayMetrics.DENSITY_HIGH;
    }

    /**
     * The helpers that touch hidden framework members catch their own exceptions and report
     * failure as 0, null or false rather than throwing.
     */
    private static final class ReflectionHelper {

        /**
         * Finds the internal ImageView styleable array and its src index by reflection, then
         * resolves attrs against them with defStyle. Returns the src resource id, or 0 when it is
         * absent or on failure, and recycles the TypedArray whenever one was obtained.
         */
        private static int getImageViewSrcResId(Context context, AttributeSet attrs, int defStyle) {
            int resId = 0;
            TypedArray a = null;
            try {
                Class<?> clsInternalR = Class.forName("com.android.internal.R$styleable");
                Field fImageViewStyles = clsInternalR.getDeclaredField("ImageView");
                fImageViewStyles.setAccessible(true);
                int[] imageViewStyles = (int[]) fImageViewStyles.get(null);
                a = context.obtainStyledAttributes(attrs, imageViewStyles, defStyle, 0);
                Field fImageViewSrc = clsInternalR.getDeclaredField("ImageView_src");
                fImageViewSrc.setAccessible(true);
                int index = fImageViewSrc.getInt(null);
                resId = a.getResourceId(index, 0);
            } catch (Exception ignore) {
            } finally {
                if (a != null) {
                    a.recycle();
                }
            }
            return resId;
        }

        /**
         * Invokes the hidden Resources.loadXmlResourceParser with the file path, id, asset cookie
         * and a drawable type label; any reflection failure returns null.
         */
        private static XmlResourceParser loadXmlResourceParser(Resources res, String file, int resId, TypedValue value) {
            XmlResourceParser parser = null;
            try {
                Method method = Resources.class.getDeclaredMethod("loadXmlResourceParser",
                        String.class, int.class, int.class, String.class);
                method.setAccessible(true);
                parser = (XmlResourceParser) method.invoke(res, file, resId, value.assetCookie, "drawable");
            } catch (Exception ignore) {
            }
            return parser;
        }

        /**
         * Ids come back in left, top, right, bottom order, with absent ones skipped. Null means
         * none were found, and a reflection failure partway returns whatever was collected before
         * it.
         */
        private static ArrayList<Integer> getTextViewCompoundDrawableResIds(Context context, AttributeSet attrs, int defStyle) {
            ArrayList<Integer> ret = null;
            TypedArray a = null;
            try {
                Class<?> clsInternalR = Class.forName("com.android.internal.R$styleable");
                Field fTextViewStyles = clsInternalR.getDeclaredField("TextView");
                fTextViewStyles.setAccessible(true);
                int[] textViewStyles = (int[]) fTextViewStyles.get(null);
                a = context.obtainStyledAttributes(attrs, textViewStyles, defStyle, 0);
                String[] attrNames = {"TextView_drawableLeft", "TextView_drawableTop",
                        "TextView_drawableRight", "TextView_drawableBottom"};
                for (String attrName : attrNames) {
                    Field fTextViewDrawable = clsInternalR.getDeclaredField(attrName);
                    fTextViewDrawable.setAccessible(true);
                    int index = fTextViewDrawable.getInt(null);
                    int resId = a.getResourceId(index, 0);
                    if (resId > 0) {
                        if (ret == null) {
                            ret = new ArrayList<>();
                        }
                        ret.add(resId);
                    }
                }
            } catch (Exception e) {

            } finally {
                if (a != null) {
                    a.recycle();
                }
            }
            return ret;
        }

        /**
         * Stays true after an exception, so a failed probe is not retried; it is cleared only when
         * the pre-Lollipop cache was empty and gave nothing to inspect.
         */
        private static boolean sCompChecked = false;

        /**
         * Probe answer; false until a run confirms the hidden members.
         */
        private static boolean sCompResult = false;

        /**
         * Runs the full probe at most once per process while a result is reached. The answer is
         * kept in sCompResult. On Lollipop and later it only requires the hidden cache methods to
         * exist. Before that, the first cache entry must be a WeakReference, matching what
         * cacheDrawableInRes puts.
         */
        private static boolean compatabilityCheck(Context context) {
            if (sCompChecked) return sCompResult;
            sCompChecked = true;

            final Resources res = context.getResources();
            try {
                Field fDrawableCache = Resources.class.getDeclaredField("mDrawableCache");
                fDrawableCache.setAccessible(true);
                Object drawableCache = fDrawableCache.get(res);
                // Existence checks only: getDeclaredMethod throws when a signature is missing,
                // which leaves sCompResult false.
                if (isLollipop()) {
                    Resources.class.getDeclaredMethod("getCachedDrawable",
                            drawableCache.getClass(), long.class, Resources.Theme.class);
                    Resources.class.getDeclaredMethod("cacheDrawable",
                            TypedValue.class, Resources.Theme.class, boolean.class, drawableCache.getClass(), long.class, Drawable.class);
                    sCompResult = true;
                } else {
                    Resources.class.getDeclaredMethod("getCachedDrawable",
                            drawableCache.getClass(), long.class);
                    drawableCache.getClass().getMethod("put", long.class, Object.class);
                    // Before Lollipop, getResCacheSyncObj locks on mTmpValue, so the probe fails
                    // if that field is absent.
                    Resources.class.getDeclaredField("mTmpValue");
                    Method mSize = drawableCache.getClass().getMethod("size");
                    int size = (Integer) mSize.invoke(drawableCache);
                    if (size > 0) {
                        Method mValueAt = drawableCache.getClass().getMethod("valueAt", int.class);
                        Object instance = mValueAt.invoke(drawableCache, 0);
                        if (instance instanceof WeakReference) {
                            sCompResult = true;
                        }
                    } else {
                        // With no entry to sample, the next call probes again; until then the
                        // answer stays false.
                        sCompChecked = false;
                    }
                }
            } catch (Exception ignore) {
            }
            return sCompResult;
        }

        /**
         * Looks up the framework cache under the same key cacheDrawableInRes writes, passing the
         * current theme from Lollipop on. Any reflection failure reads as not cached.
         */
        private static boolean drawableInResCache(Context context, TypedValue value) {
            boolean ret = false;
            try {
                Resources res = context.getResources();
                Field fDrawableCache = Resources.class.getDeclaredField("mDrawableCache");
                fDrawableCache.setAccessible(true);
                Object drawableCache = fDrawableCache.get(res);
                // Packs the asset cookie into the high 32 bits and value.data into the low bits;
                // for example, cookie 2 and data 5 give 0x0000000200000005.
                long key = (((long) value.assetCookie) << 32) | value.data;
                Object cachedDrawable;
                if (isLollipop()) {
                    Method mGetCachedDrawable = Resources.class.getDeclaredMethod("getCachedDrawable",
                            drawableCache.getClass(), long.class, Resources.Theme.class);
                    mGetCachedDrawable.setAccessible(true);
                    cachedDrawable = mGetCachedDrawable.invoke(res, drawableCache, key, context.getTheme());
                } else {
                    Method mGetCachedDrawable = Resources.class.getDeclaredMethod("getCachedDrawable",
                            drawableCache.getClass(), long.class);
                    mGetCachedDrawable.setAccessible(true);
                    cachedDrawable = mGetCachedDrawable.invoke(res, drawableCache, key);
                }
                ret = cachedDrawable != null;
            } catch (Exception ignore) {
            }
            return ret;
        }

        /**
         * From Lollipop on, delegates to the framework's own cacheDrawable with the colour flag
         * false. Earlier versions put a WeakReference to the constant state, the form
         * compatabilityCheck samples, under the framework's cache lock. Returns false on any
         * exception, including a null drawable.
         */
        private static boolean cacheDrawableInRes(Context context, Drawable dr, TypedValue value) {
            final Resources res = context.getResources();
            final long key = (((long) value.assetCookie) << 32) | value.data;
            try {
                Field fDrawableCache = Resources.class.getDeclaredField("mDrawableCache");
                fDrawableCache.setAccessible(true);
                Object drawableCache = fDrawableCache.get(res);
                dr.setChangingConfigurations(value.changingConfigurations);
                if (isLollipop()) {
                    Method mCacheDrawable = Resources.class.getDeclaredMethod("cacheDrawable",
                            TypedValue.class, Resources.Theme.class, boolean.class, drawableCache.getClass(), long.class, Drawable.class);
                    mCacheDrawable.setAccessible(true);
                    mCacheDrawable.invoke(res, value, context.getTheme(), false, drawableCache, key, dr);
                } else {
                    Drawable.ConstantState cs = dr.getConstantState();
                    if (cs != null) {
                        Method mPut = drawableCache.getClass().getMethod("put", long.class, Object.class);
                        Object syncObj = getResCacheSyncObj(res);
                        synchronized (syncObj) {
                            // A weak reference lets the entry be cleared once nothing else
                            // references the state, which is why the preload caller also keeps the
                            // drawable in its list.
                            mPut.invoke(drawableCache, key, new WeakReference<>(cs));
                        }
                    }
                }
            } catch (Exception e) {
                return false;
            }
            return true;
        }

        /**
         * Picks the object the framework synchronizes its cache on, by version. Null on failure
         * makes the synchronized block throw, so cacheDrawableInRes returns false.
         */
        private static Object getResCacheSyncObj(Resources res) {
            Object synchObj = null;
            try {
                String fieldName = (isLollipop() ? "mAccessLock" : "mTmpValue");
                Field fSyncObj = Resources.class.getDeclaredField(fieldName);
                fSyncObj.setAccessible(true);
                synchObj = fSyncObj.get(res);
            } catch (Exception ignore) {
            }
            return synchObj;
        }

        private static boolean isLollipop() {
            // From Lollipop on, the hidden cache methods take a Theme.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        }
    }

}
