/*
 * Shows a progress dialog that cannot be dismissed while an APK downloads over OkHttp, then opens
 * the system installer on the downloaded file. Callers create it with createDialog, which also
 * sets the static savePath, and set apkUrl. registerComponent must run before downloadApk, because
 * the progress callback writes into the views that registerComponent binds.
 */
package com.landetec.hxlife.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.landetec.hxlife.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

/**
 * 下载新版本安装包的进度对话框，下载完成后打开安装界面
 */
public class DownloadDialog extends Dialog {

    /** 安装包保存目录（以 / 结尾），在 createDialog 中确定 */
    public static String savePath;

    /** 安装包下载地址 */
    public String apkUrl;

    /**
     * Notified only when the cancel button is tapped.
     */
    private DownloadDialogListener listener;
    private ProgressBar pb_download;
    private TextView tv_download_progress;
    /**
     * Set by the cancel button. The request keeps running, and this flag only stops the installer
     * from opening when the download completes.
     */
    private boolean cancelled;

    public interface DownloadDialogListener {
        void OnCancleClick();
    }

    public DownloadDialog(Context context) {
        super(context);
    }

    public static DownloadDialog createDialog(Context context, DownloadDialogListener listener) {
        // Uses the app's external files directory, and falls back to an apk folder in the internal
        // cache when that directory is unavailable and null is returned.
        File dir = context.getExternalFilesDir("apk");
        if (dir == null) {
            dir = new File(context.getCacheDir(), "apk");
        }
        dir.mkdirs();
        // Static, so the latest createDialog call decides the path for every instance. The
        // trailing slash lets callers append a file name directly.
        savePath = dir.getAbsolutePath() + "/";
        DownloadDialog dialog = new DownloadDialog(context);
        dialog.listener = listener;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_download);
        dialog.setCanceledOnTouchOutside(false);
        // Back presses and outside taps cannot close it; it closes only through the cancel button
        // or a finished download.
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * 绑定进度控件和取消按钮
     */
    public void registerComponent() {
        pb_download = (ProgressBar) findViewById(R.id.pb_download);
        tv_download_progress = (TextView) findViewById(R.id.tv_download_progress);
        Button btn_download_cancel = (Button) findViewById(R.id.btn_download_cancel);
        btn_download_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelled = true;
                dismiss();
                if (listener != null) {
                    listener.OnCancleClick();
                }
            }
        });
    }

    /**
     * 下载 apkUrl 到 savePath + fileName，成功后打开安装界面
     */
    public void downloadApk(String fileName) {
        OkHttpUtils.get().url(apkUrl).build().execute(new FileCallBack(savePath, fileName) {
            @Override
            public void inProgress(float progress, long total) {
                // Truncates the download fraction to a whole percent; for example, 0.427 becomes
                // 42.
                int percent = (int) (progress * 100);
                pb_download.setProgress(percent);
                tv_download_progress.setText(percent + "%");
            }

            @Override
            public void onError(Call call, Exception e) {
                // The dialog stays open after a failure, and the cancel button is the way out.
                tv_download_progress.setText("下载失败，请稍后重试");
            }

            @Override
            public void onResponse(File file) {
                // After a cancel, the completed file is left in place and the installer does not
                // open.
                if (cancelled) {
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // A file URI with the APK MIME type points the intent at the package installer.
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                // NEW_TASK is required to start an activity from a context that is not an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
                dismiss();
            }
        });
    }
}
