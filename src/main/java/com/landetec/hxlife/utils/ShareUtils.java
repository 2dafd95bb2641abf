/*
 * Shows a share dialog and sends content through the Umeng social SDK. Callers set the static
 * image, title and text before calling customShare. customShare remembers the activity, builds the
 * dialog from share_layout and attaches one shared click listener to every platform view. The
 * listener maps the clicked view to a SHARE_MEDIA platform, starts a ShareAction with the stored
 * fields and closes the dialog. umShareListener later reports the outcome with a toast on the same
 * remembered activity.
 */
package com.landetec.hxlife.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.landetec.hxlife.R;
import com.landetec.hxlife.widgets.CustomDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareUtils {

    /**
     * Held statically so the click listener can dismiss the dialog opened by the most recent
     * customShare call.
     */
    static CustomDialog dialog;
    /**
     * Used both to start each ShareAction and to show the result toasts; it is replaced on every
     * customShare call.
     */
    private static Activity mActivity;
    /**
     * Optional: when it is null, the share is sent without media.
     */
    public static UMImage image;
    /**
     * customShare fills this with a placeholder when it is blank, and the value then persists into
     * later calls.
     */
    public static String title;
    public static String text;
    /**
     * customShare overwrites this with a fixed address on every call, so a value set beforehand is
     * replaced.
     */
    public static String targetUrl;
    /**
     * Stored and returned through the accessor pair below, for other code to read.
     */
    static RepeatCallback repeatCallback;

    public static RepeatCallback getRepeatCallback() {
        return repeatCallback;
    }

    public static void setRepeatCallback(RepeatCallback repeatCallback) {
        ShareUtils.repeatCallback = repeatCallback;
    }

    public interface RepeatCallback {
        void repeatClick();
    }

    public static void customShare(Activity activity) {
        mActivity = activity;
        // The share layout is inflated without a parent and later added over custom_dialog at full
        // width and wrap-content height.
        View view = LayoutInflater.from(activity).inflate(R.layout.share_layout, null);
        dialog = new CustomDialog(activity, R.style.CustomDialogStyle);
        dialog.show();
        dialog.setContentView(R.layout.custom_dialog);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        // Touching outside the dialog closes it without starting a share.
        dialog.setCanceledOnTouchOutside(true);
        dialog.addContentView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        View qq_view = view.findViewById(R.id.qq_view);
        View weixin_view = view.findViewById(R.id.weixin_view);
        View sina_view = view.findViewById(R.id.sina_view);
        View weixin_qzone_view = view.findViewById(R.id.weixin_qzone_view);
        View qq_qzone_view = view.findViewById(R.id.qq_zone_view);
        View zt_view = view.findViewById(R.id.zt_view);

        // A blank title or text falls back to a placeholder; StringUtils.isBlank decides what
        // counts as blank.
        if (StringUtils.isBlank(title)) title = "分享测试";
        if (StringUtils.isBlank(text)) text = "分享测试";
        targetUrl = "http://www.baidu.com";

        qq_view.setOnClickListener(onClickListener);
        weixin_view.setOnClickListener(onClickListener);
        sina_view.setOnClickListener(onClickListener);
        qq_qzone_view.setOnClickListener(onClickListener);
        // zt_view shares the listener but has no case in the switch, so clicking it only dismisses
        // the dialog.
        zt_view.setOnClickListener(onClickListener);
        weixin_qzone_view.setOnClickListener(onClickListener);
    }

    static View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each case builds a fresh ShareAction for one platform with the same title, text,
            // target URL and optional image; qq_zone_view maps to QZONE and weixin_qzone_view to
            // WEIXIN_CIRCLE.
            switch (v.getId()) {
                case R.id.sina_view:
                    ShareAction sinaShare = new ShareAction(mActivity);
                    sinaShare.setPlatform(SHARE_MEDIA.SINA);
                    sinaShare.setCallback(umShareListener);
                    sinaShare.withTitle(title);
                    sinaShare.withText(text);
                    sinaShare.withTargetUrl(targetUrl);
                    if (image != null) {
                        sinaShare.withMedia(image);
                    }
                    sinaShare.share();
                    break;

                case R.id.qq_view:
                    ShareAction qqShare = new ShareAction(mActivity);
                    qqShare.setPlatform(SHARE_MEDIA.QQ);
                    qqShare.setCallback(umShareListener);
                    qqShare.withTitle(title);
                    qqShare.withText(text);
                    qqShare.withTargetUrl(targetUrl);
                    if (image != null) {
                        qqShare.withMedia(image);
                    }

                    qqShare.share();
                    break;

                case R.id.weixin_view:
                    ShareAction weixinShare = new ShareAction(mActivity);
                    weixinShare.setPlatform(SHARE_MEDIA.WEIXIN);
                    weixinShare.setCallback(umShareListener);
                    weixinShare.withTitle(title);
                    weixinShare.withText(text);
                    weixinShare.withTargetUrl(targetUrl);
                    if (image != null) {
                        weixinShare.withMedia(image);
                    }
                    weixinShare.share();
                    break;

                case R.id.qq_zone_view:
                    ShareAction qzoneShare = new ShareAction(mActivity);
                    qzoneShare.setPlatform(SHARE_MEDIA.QZONE);
                    qzoneShare.setCallback(umShareListener);
                    qzoneShare.withTitle(title);
                    qzoneShare.withText(text);
                    qzoneShare.withTargetUrl(targetUrl);
                    if (image != null) {
                        qzoneShare.withMedia(image);
                    }
                    qzoneShare.share();
                    break;

                case R.id.weixin_qzone_view:
                    ShareAction circleShare = new ShareAction(mActivity);
                    circleShare.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                    circleShare.setCallback(umShareListener);
                    circleShare.withTitle(title);
                    circleShare.withText(text);
                    circleShare.withTargetUrl(targetUrl);
                    if (image != null) {
                        circleShare.withMedia(image);
                    }
                    circleShare.share();
                    break;

                default:
                    break;
            }
            // Runs after every click, including ids with no case, so the dialog closes as soon as
            // any view is picked; the share result arrives later through umShareListener.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    };

    /**
     * One listener is shared by all ShareActions; its toasts use the activity stored by the last
     * customShare, so that activity must still be valid when the SDK reports back.
     */
    static UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtil.getInstance(mActivity).showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtil.getInstance(mActivity).showToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtil.getInstance(mActivity).showToast("取消分享");
        }
    };
}
