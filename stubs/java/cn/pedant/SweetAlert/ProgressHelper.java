/*
 * Replacement for the SweetAlert dialog library's ProgressHelper, written for this app from its
 * callers: tints the dialog's indeterminate progress spinner with the bar color.
 */
package cn.pedant.SweetAlert;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.ProgressBar;

public class ProgressHelper {
    private final ProgressBar mBar;

    ProgressHelper(ProgressBar bar) {
        mBar = bar;
    }

    public void setBarColor(int color) {
        Drawable d = mBar.getIndeterminateDrawable();
        if (d != null) {
            d.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    /** 平台转圈速度固定，此处不做处理 */
    public void setSpinSpeed(float spinSpeed) {
    }
}
