/*
 * Shows the follow screen with its title and two buttons: one opens AddAttentionActivity and the
 * other MyLoveActivity, both through BaseActivity's toActivity with true as the second argument.
 */
package com.landetec.hxlife.module.account;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landetec.hxlife.R;
import com.landetec.hxlife.module.base.BaseActivity;

public class AttentionActivity extends BaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention);
        // ButterKnife.bind comes after setContentView so both buttons exist when their listeners
        // are attached.
        ButterKnife.bind(this);
        initTitleViews();
        initViews();
    }

    private void initViews() {
        tv_title_title.setText("关注对象");
    }

    @OnClick(R.id.btn_add_attention)
    void addAttentionClick(){
        toActivity(AddAttentionActivity.class, true);
    }

    @OnClick(R.id.btn_exchange_user)
    void exchangeAttentionClick(){toActivity(MyLoveActivity.class, true);}
}
