/*
 * Lets a user book the service named by the "ID" intent extra. For a logged-in user it prefills
 * place, phone and contact, and it takes a head count from a spinner. Two picker dialogs write the
 * chosen date and time as text into tv_date and tv_time. Those text views are the only store of
 * the picked values, so the save request reads them back from the screen. On save, the fields are
 * checked in order and then posted as one JSON object, and the callbacks turn the server's reply
 * into a dialog.
 */
package com.landetec.hxlife.module.service;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;
import com.codetroopers.betterpickers.radialtimepicker.RadialTimePickerDialogFragment;
import com.landetec.hxlife.R;
import com.landetec.hxlife.config.HttpApi;
import com.landetec.hxlife.entities.OptionResponse;
import com.landetec.hxlife.module.base.BaseActivity;
import com.landetec.hxlife.utils.JsonUtils;
import com.landetec.hxlife.utils.LogUtils;
import com.landetec.hxlife.utils.RequestUtils;
import com.landetec.hxlife.utils.ToastUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 服务快速预约
 */
public class ServiceAppointmentActivity extends BaseActivity {
    /**
     * Holds the picked time as HH:mm text; empty means not yet chosen, which onSaveClick rejects.
     */
    @Bind(R.id.tv_time)
    TextView tv_time;
    /**
     * Holds the picked date as year-month-day text, with the month 1-based and neither month nor
     * day zero-padded.
     */
    @Bind(R.id.tv_date)
    TextView tv_date;
    @Bind(R.id.tv_phone)
    EditText ed_phone;
    @Bind(R.id.tv_contact)
    EditText ed_contact;
    @Bind(R.id.tv_place)
    EditText ed_place;
    @Bind(R.id.tv_remarks)
    EditText ed_remarks;
    @Bind(R.id.spinner_amount)
    Spinner spinner_amount;

    /**
     * Only seeds the date picker's preselected day; it is set to now in initViews and never moved
     * after that.
     */
    Calendar calendar;//this is not ui calendar
    /**
     * Spinner choices. The selected position indexes back into this array to get the count sent as
     * appointmentNumber, so position 0 sends "1".
     */
    String[] acount = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};

    /**
     * Read from the "ID" intent extra and sent as serviceId.
     */
    String ID;//服务id

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_appointment);
        // Binding must come before initViews, which reads the bound views.
        ButterKnife.bind(this);
        ID = getIntent().getStringExtra("ID");
        initTitleViews();
        initViews();
    }

    private void initViews() {
        tv_title_title.setText("快速预约");
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_checked_text, acount) {

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // Each drop-down row is inflated from item_spinner and labelled with
                // acount[position], so the rows follow the array order.
                View view = mActivity.getLayoutInflater().inflate(R.layout.item_spinner, null);
                TextView label = (TextView) view.findViewById(R.id.tv_item_count);
                label.setText(acount[position]);
                if (spinner_amount.getSelectedItemPosition() == position) {//判断是否是当前选项
                }
                return view;
            }
        };
        // The getDropDownView override above builds the drop-down rows itself, so this resource is
        // not what they show.
        adapter.setDropDownViewResource(R.layout.spinner_checked_text);
        spinner_amount.setAdapter(adapter);

        calendar = Calendar.getInstance();
        // Prefills only for a logged-in user. A null address or name becomes empty text, so the
        // save checks still catch it; the mobile is set as returned.
        if (isLogin()){
            ed_place.setText(user.getUserAddress()!=null?user.getUserAddress():"");
            ed_phone.setText(user.getUserMobile());
            ed_contact.setText(user.getUserName()!=null?user.getUserName():"");
        }
    }

    @OnClick(R.id.btn_save)
    void onSaveClick() {
        // Checks run in order and stop at the first empty field, showing a single toast; only when
        // all pass is the request sent. Remarks are optional.
        if (tv_date.getText().toString().equals("")) {
            ToastUtil.getInstance(mActivity).showToast("请选择预约日期");
        } else if (tv_time.getText().toString().equals("")) {
            ToastUtil.getInstance(mActivity).showToast("请选择预约时间");
        } else if (tv_time.getText().toString().equals("")) {
            ToastUtil.getInstance(mActivity).showToast("请选择预约时间");
        } else if (ed_place.getText().toString().equals("")) {
            ToastUtil.getInstance(mActivity).showToast("请输入预约地点");
        } else if (ed_phone.getText().toString().equals("")) {
            ToastUtil.getInstance(mActivity).showToast("请输入预约电话");
        } else if (ed_contact.getText().toString().equals("")) {
            ToastUtil.getInstance(mActivity).showToast("请输入预约联系人");
        } else {
            addAppointmentRequest();
        }
    }

    @OnClick(R.id.tv_date)
    void selectDateClick() {
        // Opens on the day held in calendar, not on the date already shown in tv_date.
        CalendarDatePickerDialogFragment cdp = new CalendarDatePickerDialogFragment()
                .setOnDateSetListener(new CalendarDatePickerDialogFragment.OnDateSetListener() {
                    @Override
                    public void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int monthOfYear, int dayOfMonth) {
                        LogUtils.eLog(year + "-" + monthOfYear + "-" + dayOfMonth + "-");
                        // monthOfYear is 0-based, so month index 2 and day 5 in year Y display as
                        // "Y-3-5".
                        tv_date.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                    }
                })
                .setFirstDayOfWeek(Calendar.SUNDAY)
                .setPreselectedDate(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE))
                .setDateRange(null, null)
                .setDoneText("确定")
                .setCancelText("取消")
                .setThemeLight();
        cdp.show(getSupportFragmentManager(), null);
    }

    @OnClick(R.id.tv_time)
    void selectTimeClick() {
        RadialTimePickerDialogFragment rtpd = new RadialTimePickerDialogFragment()
                .setOnTimeSetListener(new RadialTimePickerDialogFragment.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(RadialTimePickerDialogFragment dialog, int hourOfDay, int minute) {
                        // Pads an hour or minute below 10 with a leading zero: 9 and 5 give
                        // "09:05", and 14 and 30 give "14:30".
                        tv_time.setText((hourOfDay < 10 ? "0" + hourOfDay : hourOfDay) + ":" + (minute < 10 ? "0" + minute : minute));
                    }
                })
                .setDoneText("确认")
                .setCancelText("取消")
                .setThemeCustom(R.style.MyCustomBetterPickerTheme)
                .setThemeLight();
        rtpd.show(getSupportFragmentManager(), null);
    }

    /**
     * 请求添加快速预约
     */
    private void addAppointmentRequest() {
        // Kept final so the callbacks below can dismiss it when the server answers.
        final SweetAlertDialog dialog = showProgressDialog("正在请求...");
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("serviceId", ID);
        map.put("userId", user.getUserId());
        // Joins the two picked texts with a space, so "Y-3-5" and "09:05" become "Y-3-5 09:05".
        map.put("appointmentDate", tv_date.getText().toString() + " " + tv_time.getText().toString());
        // Sends the string from acount, not an int.
        map.put("appointmentNumber", acount[spinner_amount.getSelectedItemPosition()]);
        map.put("address", ed_place.getText().toString());
        map.put("contacts", ed_contact.getText().toString());
        map.put("telephone", ed_phone.getText().toString());
        map.put("remarks", ed_remarks.getText().toString());
        JSONObject jsonObject = new JSONObject(map);
        String jsonParam = jsonObject.toJSONString();

        LogUtils.eLog("jsonParam:" + jsonParam);
        RequestUtils.normalRequest(jsonParam, HttpApi.SERVICE_APPOINTMENT_ADD_URL, new RequestUtils.OnCallbackListener() {
            @Override
            public void onSuccess(Object o) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                LogUtils.eLog("addCommentRequest:" + o.toString());
                try {
                    OptionResponse optionResponse = JsonUtils.parseBean(o.toString(), OptionResponse.class);
                    // Only code "200" counts as success; any other code is shown to the user
                    // through showTimerMsgDialog.
                    if (optionResponse.getCode().equals("200")) {
                        final SweetAlertDialog timerDialog = new SweetAlertDialog(mActivity, SweetAlertDialog.SUCCESS_TYPE);
                        timerDialog.setTitleText("恭喜您，预约成功").setContentText("")
                                .setConfirmText("确定").showConfirmButton(false).show();
                        // dismiss the dialog automatically and close the page
                        new CountDownTimer(1500, 1) {
                            public void onTick(long millisUntilFinished) {
                            }

                            public void onFinish() {
                                timerDialog.dismiss();
                                closeActivity();
                            }
                        }.start();

                    } else {
                        showTimerMsgDialog(optionResponse.getCode());
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailed(Object o) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // A failed request shows the callback's payload text as the message.
                showTimerMsgDialog(o.toString());
                LogUtils.eLog("addCommentRequest onFailed:" + o.toString());
            }

            @Override
            public void onNotNetwork() {
                if (dialog != null) {
                    dialog.dismiss();
                }
                showNetworkDisconnectDialog();
            }
        });
    }
}
