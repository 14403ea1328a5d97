package jp.co.valvilio.pointpartner.sms_auth.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * The step tabs above the SMS-auth pages; child 0 is the strip holding one view per tab.
 */
public class SmsAuthTabLayout extends TabLayout {

    public SmsAuthTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Tab createTabFromPool() {
        return new PageTab();
    }

    @Override
    public PageTab getTabAt(int index) {
        return (PageTab) super.getTabAt(index);
    }

    public static class PageTab extends Tab {
    }

    /**
     * Moves the pager to the selected tab, then hands the tab on as a {@link PageTab}.
     */
    public abstract static class PagerTabListener extends ViewPagerOnTabSelectedListener {

        protected PagerTabListener(SmsAuthViewPager pager) {
            super(pager);
        }

        public abstract void onTabSelected(PageTab selectedTab);

        public abstract void onTabUnselected();

        public abstract void updateTabStyles(PageTab selectedTab);

        @Override
        public void onTabSelected(Tab tab) {
            super.onTabSelected(tab);
            onTabSelected((PageTab) tab);
        }

        @Override
        public void onTabUnselected(Tab tab) {
            onTabUnselected();
        }
    }
}
