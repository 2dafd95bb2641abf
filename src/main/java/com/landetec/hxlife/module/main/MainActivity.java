/*
 * The launcher: hosts the four tabs (home, services, health, mine) above a bottom RadioGroup and
 * swaps them by showing one fragment and hiding the rest; each fragment is added the first time
 * its tab is checked. MainFragment's service and health tiles switch tabs through doSelect.
 * Callers reopen it with CLEAR_TOP (after login, after switching the followed person); with the
 * standard launch mode that builds a fresh instance, so the tabs reload the saved user.
 */
package com.landetec.hxlife.module.main;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.landetec.hxlife.R;
import com.landetec.hxlife.module.base.BaseActivity;
import com.landetec.hxlife.module.main.fragment.HealthFragment;
import com.landetec.hxlife.module.main.fragment.MainFragment;
import com.landetec.hxlife.module.main.fragment.MineFragment;
import com.landetec.hxlife.module.main.fragment.ServiceListFragment;

public class MainActivity extends BaseActivity implements MainFragment.OnMainListener {

    /**
     * Tab buttons in page order: 0 首页, 1 服务, 2 健康, 3 我的.
     */
    private static final int[] TAB_IDS = {R.id.rb_main_home, R.id.rb_main_service,
            R.id.rb_main_health, R.id.rb_main_mine};

    RadioGroup rg_main_tab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        rg_main_tab = (RadioGroup) findViewById(R.id.rg_main_tab);
        // Checked tab text in red, the others in gray.
        ColorStateList tabColors = new ColorStateList(
                new int[][]{{android.R.attr.state_checked}, {}},
                new int[]{getResources().getColor(R.color.main_red), getResources().getColor(R.color.text_gray)});
        for (int id : TAB_IDS) {
            ((RadioButton) findViewById(id)).setTextColor(tabColors);
        }
        rg_main_tab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < TAB_IDS.length; i++) {
                    if (TAB_IDS[i] == checkedId) {
                        showPage(i);
                    }
                }
            }
        });
        // After a restore the fragments and the checked tab come back on their own.
        if (savedInstanceState == null) {
            rg_main_tab.check(R.id.rb_main_home);
        }
    }

    /**
     * 切换页面：1 服务，2 健康
     */
    @Override
    public void doSelect(int mPageIndex) {
        if (mPageIndex >= 0 && mPageIndex < TAB_IDS.length) {
            rg_main_tab.check(TAB_IDS[mPageIndex]);
        }
    }

    /**
     * Shows the page at index, adding it under the tag "tab" + index on first use, and hides the
     * other pages already added.
     */
    private void showPage(int index) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < TAB_IDS.length; i++) {
            Fragment fragment = fm.findFragmentByTag("tab" + i);
            if (i == index) {
                if (fragment == null) {
                    ft.add(R.id.fl_main_content, newPage(i), "tab" + i);
                } else {
                    ft.show(fragment);
                }
            } else if (fragment != null) {
                ft.hide(fragment);
            }
        }
        // Run at once, so a quick second switch already finds the page just added.
        ft.commitNowAllowingStateLoss();
    }

    private Fragment newPage(int index) {
        switch (index) {
            case 1:
                return ServiceListFragment.instance();
            case 2:
                return HealthFragment.instance();
            case 3:
                return MineFragment.instance();
            default:
                return MainFragment.instance();
        }
    }
}
