/*
 * Shows one day's blood-oxygen reading for either the logged-in user or a followed user, chosen by
 * the isFromAttention extra. onCreate inflates the layout, binds the views and calls initViews,
 * which sets up the title-bar date picker and runs refresh for today. Both refresh and the picker
 * end in selectBloodOxygenByDay, which posts the day and phone as JSON and writes the first
 * returned record into the three bound TextViews. The line-chart button passes the same phone on
 * to HealthBloodOxygenLineChartActivity.
 */
package com.landetec.hxlife.module.account;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;
import com.landetec.hxlife.R;
import com.landetec.hxlife.config.HttpApi;
import com.landetec.hxlife.entities.BoResponse;
import com.landetec.hxlife.entities.FollowListResponse;
import com.landetec.hxlife.module.base.BaseActivity;
import com.landetec.hxlife.utils.JsonUtils;
import com.landetec.hxlife.utils.LogUtils;
import com.landetec.hxlife.utils.RequestUtils;
import com.landetec.hxlife.utils.SharedPreferencesUtil;
import com.landetec.hxlife.utils.ToastUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class HealthBloodOxygenActivity extends BaseActivity{
    @Bind(R.id.tv_result)
	TextView tv_result;
	@Bind(R.id.tv_listBoPulse)
	TextView tv_listBoPulse;
	@Bind(R.id.tv_test_date)
	TextView tv_test_date;
	/**
	 * Holds the moment the screen was built; refresh reads today's date from it, the picker opens
	 * preselected on it, and nothing here moves it.
	 */
	Calendar calendar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_blood_oxygen);
        // The extra defaults to true, so an intent without it takes the followed-user path.
        isFromAttention = this.getIntent().getBooleanExtra("isFromAttention",true);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout, and must come before initViews, whose request callback writes into the bound
        // fields.
        ButterKnife.bind(this);
        initTitleViews();
        initViews();
	}
	
	private void refresh() {
		if(isLogin()) {
			// Calendar.MONTH counts from 0, hence the +1; the parts are joined without padding, so
			// month index 2 and day 5 give a day text ending "-3-5".
			int day = calendar.get(Calendar.DAY_OF_MONTH);
            int month = calendar.get(Calendar.MONTH) + 1;
            int year = calendar.get(Calendar.YEAR);
            if(isFromAttention){
                // With no stored followed user nothing is requested and attentionEntity keeps
                // whatever value it already had.
                if(SharedPreferencesUtil.getObjectFromShare(mContext,"attention_user","attention_user") != null) {
                    attentionEntity = (FollowListResponse.ResultEntity.UserEntity)SharedPreferencesUtil.getObjectFromShare(mContext,"attention_user","attention_user");
                    selectBloodOxygenByDay(year+"-"+month+"-"+day,attentionEntity.getUserMobile());
                }
            }else{
                selectBloodOxygenByDay(year+"-"+month+"-"+day,user.getUserMobile());
            }
		}
	}
	
	private void initViews() {
        calendar = Calendar.getInstance();
		tv_title_title.setText("血氧详细数据");
		tv_title_right.setVisibility(View.VISIBLE);
		tv_title_right.setBackgroundResource(R.mipmap.time_icon_normal);
		tv_title_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CalendarDatePickerDialogFragment cdp = new CalendarDatePickerDialogFragment()
                        .setOnDateSetListener(new CalendarDatePickerDialogFragment.OnDateSetListener() {
                            @Override
                            public void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int monthOfYear, int dayOfMonth) {
                                LogUtils.eLog(year+"-"+monthOfYear+"-"+dayOfMonth+"-");
								// monthOfYear counts from 0 and both parts are padded to two
								// digits, so monthOfYear 2 and dayOfMonth 5 give a title ending
								// "-03-05"; that title text is then sent as the requested day.
								tv_title_title.setText(year+"-"+((monthOfYear+1)>9?(monthOfYear+1):"0"+(monthOfYear+1))+"-"+(dayOfMonth>9?dayOfMonth:"0"+dayOfMonth));
								// On the followed-user path this reuses the attentionEntity loaded
								// by refresh.
								selectBloodOxygenByDay(tv_title_title.getText().toString(),isFromAttention?attentionEntity.getUserMobile():user.getUserMobile());
                            }
                        }).setFirstDayOfWeek(Calendar.SUNDAY)
                        .setPreselectedDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
                        .setDateRange(null, null)
                        .setDoneText("确定")
                        .setCancelText("取消")
                        .setThemeLight();
                cdp.show(getSupportFragmentManager(), null);
			}
		});
		refresh();
	}

    @OnClick(R.id.btn_line_chart)
    void linechartClick() {
        Bundle bundle = new Bundle();
        // Chooses the phone the same way as the date picker, so the chart belongs to the person
        // whose day is displayed.
        bundle.putString("phone",isFromAttention?attentionEntity.getUserMobile():user.getUserMobile());
        toActivity(HealthBloodOxygenLineChartActivity.class,bundle,false);
    }

    /**
     * @Description 血氧接口
     */
    private void selectBloodOxygenByDay(String currentDay,String phone) {
        Map<String,Object> map = new HashMap<String, Object>();
        // The request body is a JSON object with the keys currentDay and phone.
        map.put("currentDay",currentDay);
        map.put("phone",phone);
        JSONObject jsonObject = new JSONObject(map);
		String jsonParam = jsonObject.toJSONString();
        LogUtils.eLog("jsonParam:"+jsonParam);
        RequestUtils.normalRequest(jsonParam, HttpApi.HEALTHY_SELECT_BO_DAY_URL, new RequestUtils.OnCallbackListener() {
			@Override
			public void onSuccess(Object o) {
                LogUtils.eLog("onSuccess" + o.toString());
                try {
                    BoResponse response = JsonUtils.parseBean(o.toString(),BoResponse.class);
                    // Only code "200" updates the views; any other code shows a toast and leaves
                    // the earlier values in place.
                    if(response.getCode().equals("200")){
						// An empty result list shows the no-data texts the layout opens with.
						if(response.getResult().size() == 0){
							tv_result.setText("血氧：暂无数据");
							tv_listBoPulse.setText("--");
							tv_test_date.setText("测试时间：--");
						}else{
							// Only the first record is read: boResult "-1" is labelled low oxygen,
							// "0" normal and anything else no data, while bo is shown with a
							// percent sign and measureTime as the test time.
							if(response.getResult().get(0).getBoResult().equals("-1")){
								tv_result.setText("血氧：低血氧");
							}else if(response.getResult().get(0).getBoResult().equals("0")){
								tv_result.setText("血氧：正常");
							}else{
								tv_result.setText("血氧：暂无数据");
							}
							tv_listBoPulse.setText(response.getResult().get(0).getBo()+" %");
							tv_test_date.setText("测试时间："+response.getResult().get(0).getMeasureTime());
						}
					}else{
						ToastUtil.getInstance(mActivity).showToast("暂无数据");
					}
                }catch (Exception e){
                }
			}

			@Override
			public void onFailed(Object o) {
                LogUtils.eLog("onFailed" + o.toString());
			}

			@Override
			public void onNotNetwork() {

			}
		});
	}
}
