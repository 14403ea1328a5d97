/*
 * Restyles the whole tab strip on each tab selection. Every tab gets a background chosen from its
 * position relative to the selected tab and whether it is the last tab. The pager is handed to the
 * base PagerTabListener, and the tab views are read through the activity's tabLayout.
 */
package jp.co.valvilio.pointpartner.sms_auth;

import android.view.ViewGroup;

import jp.co.valvilio.pointpartner.partnersdk.R;
import jp.co.valvilio.pointpartner.sms_auth.widget.SmsAuthTabLayout;
import jp.co.valvilio.pointpartner.sms_auth.widget.SmsAuthViewPager;

/**
 * Updates the tab backgrounds according to the selected tab
 */
final class TabStyleListener extends SmsAuthTabLayout.PagerTabListener {

    final SmsAuthActivity activity;

    TabStyleListener(SmsAuthActivity activity, SmsAuthViewPager pager) {
        super(pager);
        this.activity = activity;
    }

    @Override
    public void onTabSelected(SmsAuthTabLayout.PageTab selectedTab) {
        updateTabStyles(selectedTab);
    }

    @Override
    public void onTabUnselected() {}

    @Override
    public void updateTabStyles(SmsAuthTabLayout.PageTab selectedTab) {
        int currentPos = selectedTab.getPosition();

        // The tab layout's first child is treated as the strip holding one view per tab; if it is
        // missing, nothing is restyled.
        ViewGroup vg = (ViewGroup) activity.tabLayout.getChildAt(0);
        if (vg != null) {
            for (int i = 0; i < vg.getChildCount(); i++) {
                int newBgResource = 0;
                // Example with three tabs and tab 1 selected: tab 0 gets active_prev, tab 1 gets
                // active and tab 2 gets not_active_end. With tab 2 selected, tab 0 gets
                // not_active, tab 1 gets active_prev and tab 2 gets active_end.
                if (i == currentPos) {
                    newBgResource = (currentPos == vg.getChildCount() - 1)? R.drawable.rpcsdk_sms_auth_tab_active_end : R.drawable.rpcsdk_sms_auth_tab_active;
                } else {
                    if (i == currentPos - 1) {
                        newBgResource = R.drawable.rpcsdk_sms_auth_tab_active_prev;
                    } else newBgResource = (i == vg.getChildCount() - 1)? R.drawable.rpcsdk_sms_auth_tab_not_active_end : R.drawable.rpcsdk_sms_auth_tab_not_active;
                }

                vg.getChildAt(i).setBackgroundResource(newBgResource);
                // Each tab view is disabled right after its background is set, and this repeats on
                // every selection.
                vg.getChildAt(i).setEnabled(false);
            }
        }
    }
}
