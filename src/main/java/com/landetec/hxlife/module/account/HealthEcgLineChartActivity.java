/*
 * ECG line chart opened from HealthEcgActivity, which passes no extras. It is the ECG chart of
 * HealthBloodLipidLineChartActivity (same layout, bindings and ECG day/week/month/year queries);
 * only the phone is supplied here before that screen reads its "phone" extra: the followed person's
 * mobile when one is saved, otherwise the logged-in user's.
 */
package com.landetec.hxlife.module.account;

import android.os.Bundle;

import com.landetec.hxlife.entities.FollowListResponse;
import com.landetec.hxlife.entities.UserBean;
import com.landetec.hxlife.utils.SharedPreferencesUtil;

public class HealthEcgLineChartActivity extends HealthBloodLipidLineChartActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (getIntent().getStringExtra("phone") == null) {
            FollowListResponse.ResultEntity.UserEntity attention = (FollowListResponse.ResultEntity.UserEntity)
                    SharedPreferencesUtil.getObjectFromShare(this, "attention_user", "attention_user");
            UserBean loginUser = (UserBean) SharedPreferencesUtil.getObjectFromShare(this, "user", "user");
            if (attention != null) {
                getIntent().putExtra("phone", attention.getUserMobile());
            } else if (loginUser != null) {
                getIntent().putExtra("phone", loginUser.getUserMobile());
            }
        }
        super.onCreate(savedInstanceState);
    }
}
