/*
 * Pager adapter of OrderListActivity: serves the given order fragments in list order, titled from
 * the order_array resource (one title per page, read by TabLayout.setupWithViewPager).
 */
package com.landetec.hxlife.module.account.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.landetec.hxlife.R;

import java.util.List;

public class OrderFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private String[] titles;

    public OrderFragmentPagerAdapter(FragmentManager fm, Context context, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
        this.titles = context.getResources().getStringArray(R.array.order_array);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
