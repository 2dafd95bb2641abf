/*
 * One page of OrderListActivity. It keeps its filter type (OrderListActivity.ORDER_NOT_PAY,
 * ORDER_PAY or ORDER_ALL) in its arguments; no order endpoint exists, so the page shows the
 * empty-list text.
 */
package com.landetec.hxlife.module.account.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landetec.hxlife.R;

public class OrderListFragment extends Fragment {

    public static Fragment newInstance(int type) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_list, container, false);
    }
}
