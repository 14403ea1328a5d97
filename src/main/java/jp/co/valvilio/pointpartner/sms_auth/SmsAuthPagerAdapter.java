/*
 * Fragment pager adapter backed by two arrays that the activity sets after construction. getItem
 * and getPageTitle index these arrays directly, so titles needs at least as many entries as
 * fragments, or getPageTitle throws ArrayIndexOutOfBoundsException.
 */
package jp.co.valvilio.pointpartner.sms_auth;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

final class SmsAuthPagerAdapter extends FragmentPagerAdapter {

    private Fragment[] fragments;
    private String[] titles;

    SmsAuthPagerAdapter(FragmentManager fm) {
        super(fm);
        this.fragments = new Fragment[] {};
        this.titles = new String[] {};
    }

    final void setFragments(Fragment[] fragments) {
        this.fragments = fragments;
        // Lets an attached pager pick up the new count. setTitles does not notify, which is why
        // the activity sets the titles before the fragments.
        notifyDataSetChanged();
    }

    final void setTitles(String[] titles) {
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

}
