/*
 * Builds a centred dialog from CustomDialogStyle that does not close on outside taps. The dialog
 * shows the custom_dialog layout with the caller's view added on top at wrap-content size.
 * initDialog shows the dialog before returning it.
 */
package com.landetec.hxlife.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.landetec.hxlife.R;

public class CustomDialog extends Dialog {
	/**
	 * This static field keeps the last context passed to initDialog and is never read here.
	 */
	static Context mContext;

	public CustomDialog(Context context, int theme) {
		super(context, theme);
	}

	public static CustomDialog initDialog(Context context, View content_view) {
		mContext = context;
		CustomDialog dialog = new CustomDialog(context, R.style.CustomDialogStyle);
		// The dialog is shown before its layout is set, so the returned dialog is already visible.
		dialog.show();
		dialog.setContentView(R.layout.custom_dialog);

		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.gravity = Gravity.CENTER;
		dialog.setCanceledOnTouchOutside(false);

		FrameLayout.LayoutParams layoutp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// addContentView places the caller's view over the custom_dialog layout instead of
		// replacing it.
		dialog.addContentView(content_view, layoutp);
		return dialog;
	}
}
