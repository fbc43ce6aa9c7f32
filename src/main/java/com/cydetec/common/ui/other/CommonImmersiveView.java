/*
 * A spacer that always measures to the offered width and the height of the status bar, meant to
 * sit at the top of a layout drawn under the status bar. After the first lookup, the height is
 * cached in a static field shared by all instances. It comes from the system status_bar_height
 * dimension. When that lookup throws or gives zero or less, 25 dp converted to pixels is used
 * instead.
 */
package com.cydetec.common.ui.other;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;

/**
 * 该view 大小为statusBar的高度， 建议放在权重大的Linearlayout或者RelativeLayout的顶部， 如果使用自定义的Bar(例如contentView的parent)的paddingTop等于getStatusBarHeight， 最外层的Layout的fitSysWindow为false
 */
public class CommonImmersiveView extends View {
    private final Context context;
    private static int sStatusBarHeight = -1;

    public CommonImmersiveView(Context context) {
        super(context);
        this.context = context;
    }

    public CommonImmersiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is ignored, so layout_height has no effect. The width takes the spec
        // size, which under wrap_content is the largest size allowed.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), getStatusBarHeight());
    }

    private int getStatusBarHeight() {
        if (sStatusBarHeight != -1) {
            return sStatusBarHeight;
        } else {
            Rect rectangle = new Rect();
            // Only an Activity context has a window to read the frame from.
            if (context instanceof Activity) {
                Window window = ((Activity) context).getWindow();
                window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
            }
            Context ctx = this.getContext();
            try {
                // 获取状态栏高度
                sStatusBarHeight = Resources.getSystem()
                        .getDimensionPixelSize(
                                Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android"));
            } catch (Throwable error) {
                // Because the cache is static, this fallback uses the density of whichever context
                // first measures a view of this class.
                sStatusBarHeight = CommonUIUtils.dip2px(ctx, 25);
            }
            if (sStatusBarHeight <= 0) {
                sStatusBarHeight = CommonUIUtils.dip2px(ctx, 25);
            }
            return sStatusBarHeight;
        }
    }
}
