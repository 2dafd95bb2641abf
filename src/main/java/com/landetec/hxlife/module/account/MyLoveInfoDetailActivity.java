/*
 * Shows the detail fields of the followed user received under the "user" extra. Its title-bar
 * right button hands the same entity on to EditMyLoveInfoDetailActivity. Views must be bound and
 * the extra read before initViews fills the four text views.
 */
package com.landetec.hxlife.module.account;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.landetec.hxlife.R;
import com.landetec.hxlife.entities.FollowListResponse;
import com.landetec.hxlife.module.base.BaseActivity;

public class MyLoveInfoDetailActivity extends BaseActivity{


    @Bind(R.id.tv_username)
    TextView tv_username;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.tv_nickname)
    TextView tv_nickname;

    FollowListResponse.ResultEntity dataUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_love_info_detail);
        ButterKnife.bind(this);
        dataUser = (FollowListResponse.ResultEntity) getIntent().getSerializableExtra("user");

        initTitleViews();
        initViews();
    }

    private void initViews() {
        tv_title_title.setText("详情");
        tv_title_right.setVisibility(View.VISIBLE);
        tv_title_right.setText("修改");
        tv_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("user", dataUser);
                toActivity(EditMyLoveInfoDetailActivity.class,bundle,true);
            }
        });
        // Only the entity itself is null-checked, so getUser() must return non-null here. Remark
        // and address fall back to empty text when null. Name and mobile go straight to setText.
        if(dataUser != null){
            tv_nickname.setText(dataUser.getRemark() != null ?  dataUser.getRemark() : "");
            tv_username.setText(dataUser.getUser().getUserName());
            tv_phone.setText(dataUser.getUser().getUserMobile());
            tv_address.setText(dataUser.getUser().getUserAddress() != null ?  dataUser.getUser().getUserAddress() : "");
        }
    }
}
