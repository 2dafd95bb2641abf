/*
 * Builds the home tab: a title bar, a ConvenientBanner of advert images, and shortcut tiles. In
 * onCreateView, reqeustBanner fetches the advert page into advertResponse; on code 200,
 * initBannerData turns each picture path into a full URL and hands the list to the banner. Most
 * tiles open screens directly, but the service and health-management tiles ask the host activity
 * to switch pages through OnMainListener, which onAttach requires the host to implement. The
 * location shortcut in the title bar checks sign-in and a cached followed person before opening
 * the location screen.
 */
package com.landetec.hxlife.module.main.fragment;

import com.landetec.hxlife.config.HttpApi;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.landetec.hxlife.R;
import com.landetec.hxlife.entities.AdvertResponse;
import com.landetec.hxlife.entities.FollowListResponse;
import com.landetec.hxlife.module.account.AddAttentionActivity;
import com.landetec.hxlife.module.account.AttentionActivity;
import com.landetec.hxlife.module.account.LocationPersonActivity;
import com.landetec.hxlife.module.account.MessageListActivity;
import com.landetec.hxlife.module.activity.ActivityListActivity;
import com.landetec.hxlife.module.base.BaseFragment;
import com.landetec.hxlife.module.main.MainActivity;
import com.landetec.hxlife.utils.JsonUtils;
import com.landetec.hxlife.utils.LogUtils;
import com.landetec.hxlife.utils.RequestUtils;
import com.landetec.hxlife.utils.SharedPreferencesUtil;
import com.landetec.hxlife.utils.ToastUtil;
import com.landetec.hxlife.widgets.NetworkImageHolderView;

import java.util.ArrayList;
import java.util.List;

/**
 * homePage
 */
public class MainFragment extends BaseFragment {

    /**
     * Set in onAttach from the host activity; the service and health tiles call it, so they rely
     * on onAttach having run.
     */
    OnMainListener onMainListener;

    ConvenientBanner cb_viewpager;

    View view_attention;
    View view_health_manage;
    View ll_rect_activity;
    View view_system_message;
    View view_service;

    AdvertResponse advertResponse;
    protected RelativeLayout title_View;
    protected ImageView iv_title_left;
    protected TextView tv_title_title;
    protected TextView tv_title_left;
    protected TextView tv_title_right;

    /**
     * The contract the host activity must implement so this fragment can ask it to change pages;
     * this class passes indices 1 and 2.
     */
    public interface OnMainListener {
        /**
         * 切换页面的监听
         *
         * @param mPageIndex
         */
        void doSelect(int mPageIndex);
    }

    /**
     * Casts the host to OnMainListener and throws a ClassCastException naming the activity, so a
     * wrong host fails at attach time rather than at the first tile click.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            onMainListener = (OnMainListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString() + " must implement OnMainListener");
        }
    }

    /**
     * Returns a new fragment with no arguments set.
     */
    public static MainFragment instance() {
        return new MainFragment();
    }


    /**
     * Only a 200 code fills the banner; other codes, failures and no-network callbacks leave it
     * empty, and parse exceptions are logged.
     */
    private void reqeustBanner() {
        RequestUtils.requestAdvertPage(getActivity(), new RequestUtils.OnCallbackListener() {
            @Override
            public void onSuccess(Object object) {
                LogUtils.eLog("reqeustBanner:" + object.toString());
                try {
                    advertResponse = JsonUtils.parseBean(object.toString(), AdvertResponse.class);
                    if (advertResponse.getCode().equals("200")) {
                        initBannerData();
                    }
                } catch (Exception e) {
                    LogUtils.eLog("Exception:" + e.toString());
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

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initViews binds cb_viewpager before reqeustBanner starts, because initBannerData writes
        // into it.
        View view = inflater.inflate(R.layout.first_fragment, null);
        initViews(view);
        initTitleViews(view);
        reqeustBanner();
        return view;
    }

    /**
     * All title-bar setup is skipped when the layout has no title_view, but the shortcut tiles
     * further down are bound either way.
     */
    protected void initTitleViews(View view) {
        title_View = (RelativeLayout) view.findViewById(R.id.title_view);
        if (title_View != null) {
            iv_title_left = (ImageView) title_View.findViewById(R.id.iv_title_back);
            // The back icon is hidden on this tab, and its listener does nothing.
            iv_title_left.setVisibility(View.GONE);
            iv_title_left.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                }
            });
            tv_title_title = (TextView) title_View.findViewById(R.id.tv_title_title);
            tv_title_left = (TextView) title_View.findViewById(R.id.tv_title_left);
            Drawable drawable = getResources().getDrawable(R.mipmap.address_icon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // Places the address icon left of the location text with 10 px between them.
            tv_title_left.setCompoundDrawablePadding(10);
            tv_title_left.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            tv_title_right = (TextView) title_View.findViewById(R.id.tv_title_right);
            tv_title_title.setText(getString(R.string.app_name));
            tv_title_left.setVisibility(View.VISIBLE);
            tv_title_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When signed in, this updates attentionEntity from the attention_user cache;
                    // if nothing is cached, the previous value stays.
                    if (isLogin() && SharedPreferencesUtil.getObjectFromShare(mContext, "attention_user", "attention_user") != null) {
                        attentionEntity = (FollowListResponse.ResultEntity.UserEntity) SharedPreferencesUtil.getObjectFromShare(mContext, "attention_user", "attention_user");
                    }
                    // There are three outcomes: signed in with a followed person opens
                    // LocationPersonActivity, signed in without one shows a toast and opens
                    // AddAttentionActivity, and signed out goes to sign-in with MainActivity's
                    // class name.
                    if (isLogin()) {
                        if (attentionEntity != null) {
                            toActivity(LocationPersonActivity.class, true);
                        } else {
                            ToastUtil.getInstance(mActivity).showToast("请先添加关爱的对象");
                            toActivity(AddAttentionActivity.class, true);
                        }
                    } else {
                        toSignIn(MainActivity.class.getName());
                    }
                }
            });


        }
        ll_rect_activity = view.findViewById(R.id.ll_rect_activity);
        ll_rect_activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the activity list with no login check.
                toActivity(ActivityListActivity.class);
            }
        });
        view_service = view.findViewById(R.id.view_service);
        view_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the host to switch to page index 1 instead of starting an activity.
                onMainListener.doSelect(1);
            }
        });
        view_health_manage = view.findViewById(R.id.view_health_manage);
        view_health_manage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the host to switch to page index 2.
                onMainListener.doSelect(2);
            }
        });
        view_attention = view.findViewById(R.id.view_attention);
        view_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens AttentionActivity, through sign-in when signed out (needLogin).
                toActivity(AttentionActivity.class, true);

            }
        });
        view_system_message = view.findViewById(R.id.view_system_message);
        view_system_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens MessageListActivity, through sign-in when signed out (needLogin).
                toActivity(MessageListActivity.class, true);

            }
        });

    }

    private void initViews(View v) {
        cb_viewpager = (ConvenientBanner) v.findViewById(R.id.cb_viewpager);
    }

    /**
     * Filled by initBannerData, which clears it first, and passed to the banner as its page list.
     */
    List<String> networkImage = new ArrayList<>();

    /**
     * Prefixes each advert's picUrl with the fixed image host and gives the list to the banner,
     * with a NetworkImageHolderView per page and two dot images for the indicator; item clicks do
     * nothing.
     */
    private void initBannerData() {
        if (advertResponse != null) {
            networkImage.clear();
            for (AdvertResponse.ResultEntity entity : advertResponse.getResult()) {
                networkImage.add(HttpApi.HOST + "hexi/" + entity.getPicUrl());
            }
            cb_viewpager.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
                @Override
                public NetworkImageHolderView createHolder() {
                    return new NetworkImageHolderView();
                }
            }, networkImage)
                    .setPageIndicator(new int[]{R.mipmap.dot_btn_normal, R.mipmap.dot_btn_pressed})
                    .setOnItemClickListener(new OnItemClickListener() {

                        @Override
                        public void onItemClick(int position) {
                        }
                    });
        }
    }
}
