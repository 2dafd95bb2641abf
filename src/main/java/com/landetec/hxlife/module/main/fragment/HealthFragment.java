/*
 * Shows the health tab: a set of measurement tiles that each open a detail screen, plus a header
 * with the user's avatar, name and today's temperature. Every tile click checks isLogin() first
 * and, if it is false, routes to sign-in with MainActivity's class name as the return target.
 * refresh() runs when the view is built and again on every onResume. It fills the header, sends
 * the date and phone number to the temperature endpoint, and takes the followed person either from
 * shared preferences or, when none is stored, from the follow-list request, which then caches it.
 */
package com.landetec.hxlife.module.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.landetec.hxlife.R;
import com.landetec.hxlife.config.HttpApi;
import com.landetec.hxlife.entities.FollowListResponse;
import com.landetec.hxlife.entities.TemperatureResponse;
import com.landetec.hxlife.module.account.HealthBloodFatActivity;
import com.landetec.hxlife.module.account.HealthBloodLipidActivity;
import com.landetec.hxlife.module.account.HealthBloodOxygenActivity;
import com.landetec.hxlife.module.account.HealthBloodPressureActivity;
import com.landetec.hxlife.module.account.HealthBloodSugarActivity;
import com.landetec.hxlife.module.account.HealthBodyHeightActivity;
import com.landetec.hxlife.module.account.HealthBodyWeightActivity;
import com.landetec.hxlife.module.account.HealthMeasurementActivity;
import com.landetec.hxlife.module.account.HealthTemperatureActivity;
import com.landetec.hxlife.module.base.BaseFragment;
import com.landetec.hxlife.module.main.MainActivity;
import com.landetec.hxlife.utils.ImageLoaderUtils;
import com.landetec.hxlife.utils.JsonUtils;
import com.landetec.hxlife.utils.LogUtils;
import com.landetec.hxlife.utils.RequestUtils;
import com.landetec.hxlife.utils.SharedPreferencesUtil;
import com.landetec.hxlife.utils.ToastUtil;
import com.landetec.hxlife.widgets.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class HealthFragment extends BaseFragment {

    /**
     * These header views are bound in onCreateView; the temperature callback writes into
     * tv_temperature and tv_result, and initAttentionData writes into tv_name and
     * circle_imageview.
     */
    TextView tv_temperature;
    TextView tv_name;
    TextView tv_result;
    /**
     * Created once in onCreateView and only read afterwards, so every refresh, including those
     * from onResume, asks for the date captured when the view was created.
     */
    Calendar calendar;
    CircleImageView circle_imageview;


    /**
     * One clickable tile per measurement screen, each wired in onCreateView with the same login
     * gate.
     */
    View view_health_temperature;
    View view_health_blood_pressure;
    View view_health_blood_oyxgen;
    View view_blood_surgar;
    View view_blood_lipid;
    View view_blood_fat;
    View view_health_weight;
    View view_health_height;

    View view_health_measure;
    View view_health_ecg;

    /**
     * The followed person, taken either from the attention_user preference entry or from the first
     * record of the follow-list response.
     */
    FollowListResponse.ResultEntity.UserEntity attentionEntity;


    /**
     * Returns a new fragment with no arguments set.
     */
    public static HealthFragment instance() {
        return new HealthFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params from the XML are not resolved
        // against the container.
        View view = inflater.inflate(R.layout.third_fragment, null);
        calendar = Calendar.getInstance();
        view_health_temperature = view.findViewById(R.id.view_health_temperature);
        // Every tile follows this pattern: when signed in, it opens its screen with
        // isFromAttention set to false; otherwise it calls toSignIn with MainActivity's class
        // name.
        view_health_temperature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin()) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isFromAttention", false);
                    toActivity(HealthTemperatureActivity.class, bundle, true);
                } else {
                    toSignIn(MainActivity.class.getName());
                }
            }
        });
        // Blood-pressure tile, with the same login gate and false isFromAttention flag.
        view_health_blood_pressure = view.findViewById(R.id.view_health_blood_pressure);
        view_health_blood_pressure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin()) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isFromAttention", false);
                    toActivity(HealthBloodPressureActivity.class, bundle, true);
                } else {
                    toSignIn(MainActivity.class.getName());
                }
            }
        });
        // Blood-oxygen tile, with the same pattern.
        view_health_blood_oyxgen = view.findViewById(R.id.view_health_blood_oyxgen);
        view_health_blood_oyxgen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin()) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isFromAttention", false);
                    toActivity(HealthBloodOxygenActivity.class, bundle, true);
                } else {
                    toSignIn(MainActivity.class.getName());
                }
            }
        });
        // Blood-sugar tile, with the same pattern.
        view_blood_surgar = view.findViewById(R.id.view_blood_surgar);
        view_blood_surgar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin()) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isFromAttention", false);
                    toActivity(HealthBloodSugarActivity.class, bundle, true);
                } else {
                    toSignIn(MainActivity.class.getName());
                }
            }
        });
        // Blood-lipid tile, with the same pattern.
        view_blood_lipid = view.findViewById(R.id.view_blood_lipid);
        view_blood_lipid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin()) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isFromAttention", false);
                    toActivity(HealthBloodLipidActivity.class, bundle, true);
                } else {
                    toSignIn(MainActivity.class.getName());
                }
            }
        });
        // Blood-fat tile, with the same pattern.
        view_blood_fat = view.findViewById(R.id.view_blood_fat);
        view_blood_fat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin()) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isFromAttention", false);
                    toActivity(HealthBloodFatActivity.class, bundle, true);
                } else {
                    toSignIn(MainActivity.class.getName());
                }
            }
        });

        // Body-weight tile, with the same pattern.
        view_health_weight = view.findViewById(R.id.view_health_weight);
        view_health_weight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin()) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isFromAttention", false);
                    toActivity(HealthBodyWeightActivity.class, bundle, true);
                } else {
                    toSignIn(MainActivity.class.getName());
                }
            }
        });

        // Body-height tile, with the same pattern.
        view_health_height = view.findViewById(R.id.view_health_height);
        view_health_height.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin()) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isFromAttention", false);
                    toActivity(HealthBodyHeightActivity.class, bundle, true);
                } else {
                    toSignIn(MainActivity.class.getName());
                }
            }
        });

        // Measurement tile, with the same pattern.
        view_health_measure = view.findViewById(R.id.view_health_measure);
        view_health_measure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin()) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isFromAttention", false);
                    toActivity(HealthMeasurementActivity.class, bundle, true);
                } else {
                    toSignIn(MainActivity.class.getName());
                }
            }
        });



        // The header views must be bound before refresh() runs, because initAttentionData and the
        // request callbacks write into them.
        tv_temperature = (TextView) view.findViewById(R.id.tv_temperature);
        tv_result = (TextView) view.findViewById(R.id.tv_result);
        circle_imageview = (CircleImageView) view.findViewById(R.id.circle_imageview);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        // The fragment lifecycle calls onResume after onCreateView, so the first display runs
        // refresh twice.
        refresh();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the header whenever the fragment comes back to the foreground, for example after
        // returning from sign-in or a measurement screen.
        refresh();
    }

    /**
     * Does nothing when isLogin() is false. Otherwise it fills the header from user, requests the
     * temperature for the user's mobile number, and only calls requestAttentionNormal when no
     * followed person is cached.
     */
    private void refresh() {
        if (isLogin()) {
            initAttentionData();
            selectTemperatureByDay(user.getUserMobile());
            // The preference entry is read twice, once for the null test and once for the cast.
            if (SharedPreferencesUtil.getObjectFromShare(mContext, "attention_user", "attention_user") != null) {
                attentionEntity = (FollowListResponse.ResultEntity.UserEntity) SharedPreferencesUtil.getObjectFromShare(mContext, "attention_user", "attention_user");
            } else {
                requestAttentionNormal();
            }
        }
    }


    /**
     * 获取当前体温
     */
    private void selectTemperatureByDay(String phone) {
        // Calendar.MONTH is zero-based, hence the month + 1 below.
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);
        Map<String, Object> map = new HashMap<String, Object>();
        // Builds the date as year-month-day, padding a month or day below 10 with a leading zero:
        // month index 2 and day 5 give -03-05, month index 8 gives 09, and month index 11 with day
        // 12 gives -12-12.
        String currentDay = year + "-" + (month + 1 > 9 ? month + 1 : "0" + (month + 1)) + "-" + (day > 9 ? day : "0" + day);
        map.put("currentDay", currentDay);
        map.put("phone", phone);
        // The map is serialized by fastjson into a JSON body that holds currentDay and phone.
        JSONObject jsonObject = new JSONObject(map);
        String jsonParam = jsonObject.toJSONString();
        LogUtils.eLog("jsonParam:" + jsonParam);

        RequestUtils.normalRequest(jsonParam, HttpApi.HEALTHY_SELECT_TEMPERATURE_BY_DAY_URL, new RequestUtils.OnCallbackListener() {
            @Override
            public void onSuccess(Object object) {
                LogUtils.eLog("onSuccess" + object.toString());
                try {
                    TemperatureResponse temperatureResponse = JsonUtils.parseBean(object.toString(), TemperatureResponse.class);
                    // The code is compared as the string 200; any other code is written into
                    // tv_result, which is then set INVISIBLE.
                    if (temperatureResponse.getCode().equals("200")) {
                        // Only the first result entry is shown; an empty list leaves
                        // tv_temperature as it was.
                        if (temperatureResponse.getResult().size() != 0) {
                            tv_temperature.setVisibility(View.VISIBLE);
                            // Concatenating with an empty string turns the temperature into text
                            // whatever its type.
                            tv_temperature.setText(temperatureResponse.getResult().get(0).getTemperature() + "");
                        }
                    } else {
                        tv_result.setText(temperatureResponse.getCode());
                        tv_result.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailed(Object object) {
                // A failure is only logged, and the header keeps its previous values.
                LogUtils.eLog("onFailed" + object.toString());
            }

            @Override
            public void onNotNetwork() {

            }
        });


    }

    /**
     * Fills the header from user: the avatar URL is the fixed host prefix plus getUserLogoUrl, and
     * the name falls back to the mobile number when getUserName is null.
     */
    private void initAttentionData() {
        if (user != null) {
            ImageLoader.getInstance().displayImage(HttpApi.HOST + "hexi/" + user.getUserLogoUrl(), circle_imageview, ImageLoaderUtils.getLogoDisplayImageOptions());
            tv_name.setText(user.getUserName() != null ? user.getUserName() : user.getUserMobile());
        }
    }

    /**
     * Asks the follow-list endpoint for this user's follows and caches the first one under
     * attention_user, so later refreshes read it from preferences without asking again.
     */
    private void requestAttentionNormal() {
        Map<String, Object> map = new HashMap<String, Object>();
        // Called only from refresh, after isLogin() has returned true.
        map.put("userId", user.getUserId());
        JSONObject jsonObject = new JSONObject(map);
        String jsonParam = jsonObject.toJSONString();
        LogUtils.eLog("jsonParam:" + jsonParam);
        RequestUtils.listAttentionRequest(jsonParam, new RequestUtils.OnCallbackListener() {
            @Override
            public void onSuccess(Object object) {
                LogUtils.eLog("onSuccess" + object.toString());
                try {
                    FollowListResponse followListResponse = JsonUtils.parseBean(object.toString(), FollowListResponse.class);
                    if (followListResponse.getCode().equals("200")) {
                        if (followListResponse.getResult().size() > 0) {
                            // Only the first follow record is kept.
                            attentionEntity = followListResponse.getResult().get(0).getUser();
                            SharedPreferencesUtil.saveObjectToShare(mContext, "attention_user", "attention_user", attentionEntity);
                        } else {
                            // This prompt replaces the name that initAttentionData set earlier in
                            // the same refresh.
                            tv_name.setText("请先添加关注对象");
                        }
                    } else {
                        // A non-200 code is shown to the user as a toast.
                        ToastUtil.getInstance(mActivity).showToast(followListResponse.getCode());
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailed(Object object) {

            }

            @Override
            public void onNotNetwork() {

            }
        });

    }

}
