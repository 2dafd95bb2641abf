/*
 * Shown after a successful registration: a success text and a button that opens the login screen
 * and closes this one.
 */
package com.landetec.hxlife.module.login;

import android.os.Bundle;
import android.view.View;

import com.landetec.hxlife.R;
import com.landetec.hxlife.module.base.BaseActivity;

public class RegisterResultActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_result);
        initTitleViews();
        tv_title_title.setText("注册成功");
        findViewById(R.id.btn_register_to_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(LoginActivity.class, false);
                closeActivity();
            }
        });
    }
}
