/*
 * Shows custom toasts that inflate the custom_toast_view layout, put the text in it, and run a
 * fade or scale animation. One shared instance is used, and getInstance must run before any show
 * method because every show reads the static Activity that getInstance stores. Each show builds a
 * fresh Toast. Any exception is caught, so a failed toast never reaches the caller.
 */
package com.landetec.hxlife.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.landetec.hxlife.R;
import com.sina.weibo.sdk.utils.LogUtil;

public class ToastUtil {

	/**
	 * This instance is created lazily, and the check is not synchronized.
	 */
	private static ToastUtil instance;

	/**
	 * This field is overwritten on every getInstance call, so toasts always use the Activity
	 * passed most recently.
	 */
	private static Activity mContext;

	public static ToastUtil getInstance(Activity context) {

		if (instance == null)
			instance = new ToastUtil();

		mContext = context;
		return instance;

	}

	public void showToast(String msg) {
		try {

			// A new Toast is made for each message, so quick repeated calls queue separate toasts.
			Toast customToast = new Toast(mContext);
			View contentView = mContext.getLayoutInflater().inflate(R.layout.custom_toast_view, null); // inflate其实是将xml文件，转换成view
			TextView msgTextView = (TextView) contentView.findViewById(R.id.toast_msg_textview);
			msgTextView.setText(msg);
			Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.fade_in_center);
			contentView.startAnimation(animation);
			customToast.setView(contentView);
			customToast.setDuration(Toast.LENGTH_SHORT);
			// The toast is centred, with its y offset of 50 pixels moving it away from the exact
			// centre.
			customToast.setGravity(Gravity.CENTER, 0, 50);
			customToast.show();
		} catch (Exception e) {
			// If mContext is null or a view lookup fails, the error is only logged under the tag
			// "test".
			LogUtil.d("test", "toast error...." + e.toString());
		}

	}

	public void showBottomToast(String msg) {
		try {

			Toast customToast = new Toast(mContext);
			// 将xml文件转换成view
			View contentView = mContext.getLayoutInflater().inflate(R.layout.custom_toast_view, null);
			// 根据在xml中定义的id，找到此view。
			TextView msgTextView = (TextView) contentView.findViewById(R.id.toast_msg_textview);
			// Only the bottom variant overrides the layout's text colour, using a light grey.
			msgTextView.setTextColor(Color.parseColor("#acacac"));
			msgTextView.setText(msg);
			// 出现
			Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.fade_in_center);
			contentView.startAnimation(animation);
			// 设置自定义的view
			customToast.setView(contentView);
			// 可以设置为Toast.LENGTH_LONG或者Toast.LENGTH_SHORT === 这个是duration
			customToast.setDuration(Toast.LENGTH_SHORT);
			// 显示在底部。三个参数：显示的位置、X方向偏移量、Y方向偏移量。
			customToast.setGravity(Gravity.BOTTOM, 0, 50);
			customToast.show();

		} catch (Exception e) {
			LogUtil.d("test", "toast error...." + e.toString());
		}

	}

	/**
	 * time goes straight to setDuration, so callers should pass Toast.LENGTH_SHORT or
	 * Toast.LENGTH_LONG.
	 */
	public void showToast(String msg, int time) {
		try {

			Toast customToast = new Toast(mContext);
			// 将xml文件转换成view
			View contentView = mContext.getLayoutInflater().inflate(R.layout.custom_toast_view, null);
			// 根据在xml中定义的id，找到此view。
			TextView msgTextView = (TextView) contentView.findViewById(R.id.toast_msg_textview);
			msgTextView.setText(msg);
			// 出现
			Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.scale_enter);
			// Unlike the other two methods, this one uses the scale_enter animation and an exact
			// centre with no offset.
			contentView.startAnimation(animation);
			// 设置自定义的view
			customToast.setView(contentView);
			// 可以设置为Toast.LENGTH_LONG或者Toast.LENGTH_SHORT
			customToast.setDuration(time);
			// 显示在中心位置。三个参数：显示的位置、X方向偏移量、Y方向偏移量。
			customToast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
			customToast.show();

		} catch (Exception e) {
		}

	}
}
