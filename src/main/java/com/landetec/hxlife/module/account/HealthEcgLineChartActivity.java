/*
 * ECG line chart opened from HealthEcgActivity, which passes no extras. It is the ECG chart of
 * HealthBloodLipidLineChartActivity (same layout, bindings and ECG day/week/month/year queries) for
 * the followed person saved under attention_user, whose mobile is put into the "phone" extra that
 * screen reads.
 */
package com.landetec.hxlife.module.account;

import android.os.Bundle;

import com.landetec.hxlife.entities.FollowListResponse;
import com.landetec.hxlife.utils.SharedPreferencesUtil;

public class HealthEcgLineChartActivity extends HealthBloodLipidLineChartActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        FollowListResponse.ResultEntity.UserEntity attention = (FollowListResponse.ResultEntity.UserEntity)
                SharedPreferencesUtil.getObjectFromShare(this, "attention_user", "attention_user");
        if (attention != null) {
            getIntent().putExtra("phone", attention.getUserMobile());
        }
        super.onCreate(savedInstanceState);
    }
}
