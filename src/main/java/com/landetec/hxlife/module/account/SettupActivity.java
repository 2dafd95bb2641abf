/*
 * Runs the settings screen: the logout button shows only when a user is logged in, a tap opens
 * password editing, logout clears stored user data, and another tap checks for an app update. The
 * update check sends the app type and installed version code to the server. A non-null result is
 * saved and shown in a dialog, which either installs a package already on disk or opens a
 * DownloadDialog to fetch it. The appInfoResponse and isDownload fields carry state from the
 * response callback to the dialog handlers, so showDownloadDialog can only work after a response
 * has been parsed.
 */
package com.landetec.hxlife.module.account;

import com.landetec.hxlife.config.HttpApi;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.landetec.hxlife.R;
import com.landetec.hxlife.entities.AppInfoResponse;
import com.landetec.hxlife.module.base.BaseActivity;
import com.landetec.hxlife.utils.FileUtils;
import com.landetec.hxlife.utils.JsonUtils;
import com.landetec.hxlife.utils.LogUtils;
import com.landetec.hxlife.utils.RequestUtils;
import com.landetec.hxlife.utils.SharedPreferencesUtil;
import com.landetec.hxlife.utils.ToastUtil;
import com.landetec.hxlife.widgets.DownloadDialog;

import java.util.HashMap;
import java.util.Map;

public class SettupActivity extends BaseActivity implements  DownloadDialog.DownloadDialogListener{
    public static final String TAG = "SettupActivity";
    @Bind(R.id.btn_logout)
    Button btn_logout;
    /**
     * Created again on each download request, with this activity passed as its cancel listener.
     */
    DownloadDialog downloadDialog =null;
    /**
     * Last parsed update response; showDownloadDialog reads the app URL from it, so it must be set
     * before a download starts.
     */
    AppInfoResponse appInfoResponse ;
    /**
     * Only ever set to true, by the file-size check in showUpdateDialog; it selects install over
     * download and picks the confirm button text.
     */
    boolean isDownload = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settup);
        LogUtils.dLog(TAG);
        // Binding must come after setContentView so the views exist, and before initViews, which
        // uses btn_logout.
        ButterKnife.bind(this);
        initTitleViews();
        initViews();
    }

    private void initViews(){
        tv_title_title.setText("设置");
        if (isLogin()) {
            btn_logout.setVisibility(View.VISIBLE);
        } else {
            btn_logout.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.view_edit_password)
    void editPwdClick(){
        toActivity(EditPasswordActivity.class,true);
    }

    @OnClick(R.id.btn_logout)
    void logoutClick(){
        // Logout writes null over the saved user and attention_user objects, then closes this
        // screen.
        SharedPreferencesUtil.saveObjectToShare(mContext,"user","user",null);
        SharedPreferencesUtil.saveObjectToShare(mContext,"attention_user","attention_user",null);
        closeActivity();

    }

    @OnClick(R.id.tv_check_update)
    void  checkUpdate(){
        checkUpdateAppRequest();
    }

    private void checkUpdateAppRequest(){
        Map<String,Object> map = new HashMap<>();
        // The request body is appType "0" plus versionNum; if the package lookup fails, versionNum
        // is left out and the request still goes out with appType alone.
        map.put("appType","0");
        try {
            PackageInfo packageInfo = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(),0);
            map.put("versionNum",packageInfo.versionCode);
        }  catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        JSONObject jsonObject = new JSONObject(map);
        String jsonParam = jsonObject.toJSONString();
        LogUtils.eLog("jsonParam:"+jsonParam);
         RequestUtils.requestCheckUpdateApp(jsonParam, new RequestUtils.OnCallbackListener() {
            @Override
            public void onSuccess(Object t) {
                try {
                    // Any exception while parsing or showing the dialog is swallowed, so a
                    // malformed response shows nothing; the log line below still runs.
                    appInfoResponse = JsonUtils.parseBean(t.toString(),AppInfoResponse.class);
                    if(appInfoResponse.getResult()!=null) {
                         SharedPreferencesUtil.saveObjectToShare(mContext,"update","update",appInfoResponse.getResult());
                        // The file name is the version number followed by "hxlife.apk"; version 12
                        // gives "12hxlife.apk", and showUpdateDialog prefixes "12-" again, giving
                        // "12-12hxlife.apk" under DownloadDialog.savePath.
                        showUpdateDialog(appInfoResponse.getResult().getVersionNum() + "hxlife.apk", String.valueOf(appInfoResponse.getResult().getVersionNum()), appInfoResponse.getResult().getRemark().toString());
                    }else{
                        ToastUtil.getInstance(mActivity).showToast("当前已是最新版本");
                    }
                }catch (Exception e){

                }
                LogUtils.eLog("requestCheckUpdateApp:"+t.toString());
            }

            // Request failures and a missing network are both ignored without any message to the
            // user.
            @Override
            public void onFailed(Object t) {

            }

            @Override
            public void onNotNetwork() {

            }

        });
    }

    /**
     * Confirming either launches the package installer on the saved file or starts the download;
     * the file path is always savePath + version + "-" + file_name.
     */
    private void showUpdateDialog(final String file_name, final String version, String info){
        // An already downloaded package is installed directly instead of downloaded again
        if(FileUtils.getFileSize(DownloadDialog.savePath+version+"-"+file_name)>0){
            isDownload = true;
        }
        View view = getLayoutInflater().inflate(R.layout.layout_update_info,null);
        TextView tv_update_info = (TextView) view.findViewById(R.id.tv_update_info);
        tv_update_info.setText(info);
        final SweetAlertDialog  updateDialog = new SweetAlertDialog(this);
        updateDialog.setContentText(info);
        updateDialog.showConfirmButton(true);
        updateDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                if(updateDialog!=null){
                    updateDialog.dismiss();
                }
                if(isDownload) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setDataAndType(Uri.parse("file://" + DownloadDialog.savePath + version+"-" + file_name),
                            "application/vnd.android.package-archive");
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(i);
                }else{
                    showDownloadDialog(version+"-"+file_name);
                }
            }
        });

        // The confirm text depends on isDownload, which was decided above before the dialog was
        // built; cancel just closes the dialog.
        updateDialog.setTitleText("发现新版本").setConfirmText(isDownload ?"立即安装":"立即更新").setCancelText("取消") .show();
    }

    private void showDownloadDialog(String filename){
        // registerComponent runs before show, and apkUrl is assigned before downloadApk is called;
        // the URL is HttpApi.HOST + "app/" + the result's app URL.
        downloadDialog = DownloadDialog.createDialog(this,this);
        downloadDialog.registerComponent();
        downloadDialog.show();
        downloadDialog.apkUrl = HttpApi.HOST + "app/"+appInfoResponse.getResult().getAppUrl();
        downloadDialog.downloadApk(filename);
    }

    @Override
    public void OnCancleClick() {
        ToastUtil.getInstance(mActivity).showToast("已取消更新");
    }
}
