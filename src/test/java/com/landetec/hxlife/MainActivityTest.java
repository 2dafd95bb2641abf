/*
 * Drives MainActivity's home screen. It checks which fragment is visible after home tiles and
 * bottom tab buttons are clicked. It also checks that the banner pager fills with the server's
 * adverts. Each test starts its own activity.
 */
package com.landetec.hxlife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.landetec.hxlife.module.main.MainActivity;
import com.landetec.hxlife.module.main.fragment.HealthFragment;
import com.landetec.hxlife.module.main.fragment.MainFragment;
import com.landetec.hxlife.module.main.fragment.ServiceListFragment;

import org.junit.Test;

public class MainActivityTest extends AppSupport {

    /**
     * Fragments of the other tabs stay in the manager's list, so the current tab is judged by the
     * first fragment that is not hidden; null means every fragment is hidden.
     */
    private static Fragment shown(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void homeTilesSwitchToServiceAndHealthTabs() {
        MainActivity activity = start(MainActivity.class);
        assertTrue(shown(activity) instanceof MainFragment);
        activity.findViewById(R.id.view_service).performClick();
        assertTrue(shown(activity) instanceof ServiceListFragment);
        // The health tile is clicked from the home tab, so the test returns there after visiting
        // the service tab.
        activity.findViewById(R.id.rb_main_home).performClick();
        activity.findViewById(R.id.view_health_manage).performClick();
        assertTrue(shown(activity) instanceof HealthFragment);
        // With the health tab shown, the home screen's service tile is no longer on screen.
        assertFalse(activity.findViewById(R.id.view_service).isShown());
    }

    @Test
    public void homeBannerShowsTheServersAdverts() throws Exception {
        MainActivity activity = start(MainActivity.class);
        // The banner's ViewPager is the first child of the cb_viewpager container; its adapter is
        // only set once the adverts arrive, so the test polls before counting three pages.
        final ViewPager pager = (ViewPager) ((ViewGroup) activity.findViewById(R.id.cb_viewpager)).getChildAt(0);
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(3, pager.getAdapter().getCount());
    }
}
