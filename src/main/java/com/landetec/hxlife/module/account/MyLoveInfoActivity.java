/*
 * Shows a menu screen for one followed user. onCreate reads the FollowListResponse.ResultEntity
 * passed under the "user" extra, and that entity drives both the title and every screen launched
 * from here. The title-bar right button forwards the same entity, again under "user", to
 * MyLoveInfoDetailActivity. A MyListView backed by AttentionsSubjectAdapter acts as a fixed menu,
 * and the tapped row index alone picks the next screen. onCreate must bind views and load the
 * extra before initViews runs, because initViews dereferences both.
 */
package com.landetec.hxlife.module.account;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.landetec.hxlife.R;
import com.landetec.hxlife.entities.FollowListResponse;
import com.landetec.hxlife.module.account.adapter.AttentionsSubjectAdapter;
import com.landetec.hxlife.module.base.BaseActivity;
import com.landetec.hxlife.widgets.MyListView;

public class MyLoveInfoActivity extends BaseActivity{

    @Bind(R.id.recharge_history_mlv)
    MyListView recharge_history_mlv;

    AttentionsSubjectAdapter adapter;
    FollowListResponse.ResultEntity dataUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_love_info);
        ButterKnife.bind(this);
        // The caller must supply this extra. initViews calls dataUser.getUser() without a null
        // check.
        dataUser = (FollowListResponse.ResultEntity) getIntent().getSerializableExtra("user");
        initTitleViews();
        initViews();
    }

    private void initViews() {
        // Uses the user name when it is non-null and otherwise falls back to the mobile number. An
        // empty but non-null name is still shown.
        tv_title_title.setText(dataUser.getUser().getUserName() != null ? dataUser.getUser().getUserName() : dataUser.getUser().getUserMobile());

        tv_title_right.setVisibility(View.VISIBLE);
        tv_title_right.setText("资料");
        tv_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("user", dataUser);
                toActivity(MyLoveInfoDetailActivity.class,bundle,true);
            }
        });
        adapter = new AttentionsSubjectAdapter(MyLoveInfoActivity.this);
        recharge_history_mlv.setAdapter(adapter);
        // Rows are matched by position only. If the adapter's row order changes, taps will open
        // the wrong screen.
        recharge_history_mlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows 0 and 1 pass the followed user's id as a string, together with a display
                // name. For the name, this fallback uses the account rather than the mobile number
                // shown in the title.
                if(position == 0){
                    Bundle bundle = new Bundle();
                    bundle.putString("userid",String.valueOf(dataUser.getUserId()));
                    bundle.putString("attentionUserName",dataUser.getUser().getUserName() != null ? dataUser.getUser().getUserName() : dataUser.getUser().getUserAccount());
                    toActivity(MyServiceActivity.class,bundle,true);
                }
                if(position == 1){
                    Bundle bundle = new Bundle();
                    bundle.putString("userid",String.valueOf(dataUser.getUserId()));
                    bundle.putString("attentionUserName",dataUser.getUser().getUserName() != null ? dataUser.getUser().getUserName() : dataUser.getUser().getUserAccount());
                    toActivity(MyActivityListActivity.class,bundle,true);
                }

                // From position 2 on, screens are opened with no extras, so they get nothing that
                // identifies the followed user. For example, position 3 opens
                // HealthTemperatureActivity. Positions above 11 do nothing.
                if (position == 2) {
                    toActivity(LocationPersonActivity.class,true);
                }
                if(position == 3){
                    toActivity(HealthTemperatureActivity.class, true);
                }
                if(position == 4){
                    toActivity(HealthBloodPressureActivity.class, true);
                }
                if(position == 5){
                    toActivity(HealthBloodOxygenActivity.class, true);
                }
                if(position == 6){
                    toActivity(HealthBloodLipidActivity.class, true);
                }
                if(position == 7){
                    toActivity(HealthBloodSugarActivity.class, true);
                }
                if(position == 8){
                    toActivity(HealthBloodFatActivity.class, true);
                }
                if(position == 9){
                    toActivity(HealthBodyWeightActivity.class, true);
                }
                if(position == 10){
                    toActivity(HealthBodyHeightActivity.class, true);
                }
                if(position == 11){
                    toActivity(HealthMeasurementActivity.class, true);
                }
            }
        });
    }
}
