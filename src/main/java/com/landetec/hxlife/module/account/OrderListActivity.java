/*
 * Hosts three order lists as swipeable tabs. initViews creates one OrderListFragment per filter
 * (unpaid, paid, all), adds them to the pager adapter in that order, adds tab titles from the
 * order_array resource, and then links the tab strip to the pager.
 */
package com.landetec.hxlife.module.account;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.landetec.hxlife.R;
import com.landetec.hxlife.module.account.adapter.OrderFragmentPagerAdapter;
import com.landetec.hxlife.module.account.fragment.OrderListFragment;
import com.landetec.hxlife.module.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends BaseActivity {

    @Bind(R.id.viewpager_order)
    ViewPager viewpager_order;
    @Bind(R.id.tab_order)
    TabLayout tab_order;

    /**
     * Filter codes passed to OrderListFragment.newInstance; they also match the page positions 0
     * to 2, because the fragments are added in this order.
     */
    public static final int
            ORDER_NOT_PAY =0,
            ORDER_PAY =1,
            ORDER_ALL =2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        ButterKnife.bind(this);
        initTitleViews();
        initViews();
    }

    private void initViews() {
        tv_title_title.setText("我的订单");
        List<Fragment> mFragments = new ArrayList<>();
        Fragment fragment = OrderListFragment.newInstance(ORDER_NOT_PAY);
        mFragments.add(fragment);

        fragment = OrderListFragment.newInstance(ORDER_PAY);
        mFragments.add(fragment);

        fragment = OrderListFragment.newInstance(ORDER_ALL);
        mFragments.add(fragment);
        viewpager_order.setAdapter(new OrderFragmentPagerAdapter(getSupportFragmentManager(), mContext, mFragments));
        String[] items = getResources().getStringArray(R.array.order_array);
        for (int i = 0; i < items.length; i++) {
            tab_order.addTab(tab_order.newTab().setText(items[i]));
        }
        // setupWithViewPager rebuilds the tab strip from the pager adapter's page titles, so the
        // tabs added in the loop above are replaced.
        tab_order.setupWithViewPager(viewpager_order);
        tab_order.setTabMode(TabLayout.MODE_FIXED);
    }
}
