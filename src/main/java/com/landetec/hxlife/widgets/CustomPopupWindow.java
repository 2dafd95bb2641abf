/*
 * Builds a PopupWindow that fills the width and wraps its height around the caller's view. It
 * takes focus, closes on outside touches, has a transparent background, uses the DialogBottom
 * animation, and resizes when the soft keyboard appears. The caller still has to show the returned
 * popup.
 */
package com.landetec.hxlife.widgets;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.landetec.hxlife.R;

public class CustomPopupWindow {
	/**
	 * This static field keeps the last Activity passed in and is not read here.
	 */
	static Activity mContext;

	public static PopupWindow initCustomPopupWindow(Activity context, View content_view) {
		mContext = context;
		PopupWindow popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		// 设置contentView
		popupWindow.setContentView(content_view);
		popupWindow.setFocusable(true);
		// 设置允许在外点击消失
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(true);
		// 设置透明背景
		ColorDrawable drawable = new ColorDrawable(Color.TRANSPARENT);
		// The transparent background pairs with setOutsideTouchable; on older platform versions, a
		// popup with no background does not close on outside touches.
		popupWindow.setBackgroundDrawable(drawable);
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {

			}
		});
		popupWindow.setAnimationStyle(R.style.DialogBottom);
		// With ADJUST_RESIZE, the popup shrinks to stay above the soft keyboard instead of being
		// covered by it.
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popupWindow.setContentView(content_view);
		return popupWindow;

	}

}
