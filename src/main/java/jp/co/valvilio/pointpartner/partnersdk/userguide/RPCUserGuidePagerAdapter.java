/*
 * Maps pager positions to freshly created guide fragments: position 0 to the intro page and any
 * other to the login page. The fixed count of 2 is also how many dots RPCCircleIndicator draws.
 */
package jp.co.valvilio.pointpartner.partnersdk.userguide;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * ポイントカード アプリ案内画面 Pager Adapter
 */
final class RPCUserGuidePagerAdapter
        extends FragmentPagerAdapter {

    RPCUserGuidePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public final Fragment getItem(int position) {
        Fragment result;

        // Switch page
        switch (position) {
            case 0:
                result = new RPCUserGuideIntroFragment();
                break;
            case 1:
            // Default shares the login branch, so result is definitely assigned for every
            // position, including out-of-range ones.
            default:
                result = new RPCUserGuideLoginFragment();
                break;
        }

        return result;
    }

    @Override
    public final int getCount() {
        // This must stay in step with the cases above. The activity's next button jumps to index
        // 1.
        return 2;
    }
}
