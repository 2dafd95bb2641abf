/*
 * Builds one activity row and fills it with the record's name, date, content and picture. The
 * sign-up button checks for a user stored in shared preferences. A signed-in user goes straight to
 * ActivityReplyActivity with the activity id. Otherwise LoginActivity opens with the same id and
 * the reply screen's class name under "returnActivity". setData replaces the listener on every
 * bind, so a recycled row always acts on its current record.
 */
package com.landetec.hxlife.module.activity.adapter;

import com.landetec.hxlife.config.HttpApi;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.landetec.hxlife.R;
import com.landetec.hxlife.entities.ActivityListResponse;
import com.landetec.hxlife.entities.UserBean;
import com.landetec.hxlife.module.activity.ActivityReplyActivity;
import com.landetec.hxlife.module.login.LoginActivity;
import com.landetec.hxlife.utils.ImageLoaderUtils;
import com.landetec.hxlife.utils.SharedPreferencesUtil;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ActivityListHolder extends BaseViewHolder<ActivityListResponse.ResultEntity.RecordsEntity>{
    public ImageView iv_act_pic;
    public TextView tv_act_title,tv_act_date,tv_act_info;
    public Button btn_reply;
    public ActivityListHolder(ViewGroup parent) {
        // The super constructor inflates item_activity into parent, and $ looks up child views in
        // that row.
        super(parent, R.layout.item_activity);
        iv_act_pic = $(R.id.iv_act_pic);
        tv_act_title = $(R.id.tv_act_title);
        tv_act_date = $(R.id.tv_act_date);
        tv_act_info = $(R.id.tv_act_info);
        btn_reply = $(R.id.btn_reply);
    }

    @Override
    public void setData(final ActivityListResponse.ResultEntity.RecordsEntity data) {
        // A null record leaves the row showing whatever it held before.
        if(data!=null){
            tv_act_title.setText(data.getActivityName());
            tv_act_date.setText(data.getCreateDate());
            tv_act_info.setText(data.getActivityContent());
            // The record's picture path is appended to a fixed server base path and loaded with
            // the gray display options.
            ImageLoader.getInstance().displayImage(HttpApi.HOST + "hexi/"+ data.getActivityPic(), iv_act_pic, ImageLoaderUtils.getGrayDisplayImageOptions());
            // Each bind replaces the previous listener, so a reused holder never opens an earlier
            // row's activity.
            btn_reply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Signed-in users go straight to the sign-up form, others log in first
                    UserBean user = (UserBean) SharedPreferencesUtil.getObjectFromShare(getContext(),"user","user");
                    // The stored user is read at click time, so signing in after the row was bound
                    // still takes the direct path.
                    if(user!=null){
                        Intent intent = new Intent(getContext(), ActivityReplyActivity.class);
                        Bundle bundle = new Bundle();
                        // The id is passed as a string under "ID", the key ActivityReplyActivity
                        // reads.
                        bundle.putString("ID", String.valueOf(data.getActivityId()));
                        intent.putExtras(bundle);
                        getContext().startActivity(intent);
                    }else{
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("ID", String.valueOf(data.getActivityId()));
                        // The login screen gets both the reply screen's class name and the
                        // activity id in the same intent.
                        intent.putExtra("returnActivity",ActivityReplyActivity.class.getName());
                        intent.putExtras(bundle);
                        getContext().startActivity(intent);
                    }

                }
            });

        }
    }
}
