/*
 * Runs a two-page user guide in a ViewPager with an RPCCircleIndicator under it, and returns the
 * user's choice to the caller. Each page fragment reaches this activity through
 * OnButtonClickListener, which the base fragment binds in onAttach, so page taps end up in
 * onButtonClick. Next moves the pager to the second page. Register and login set a RESULT_OK
 * result and close the screen. The toolbar's close item closes it without setting a result.
 */
package jp.co.valvilio.pointpartner.partnersdk.userguide;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import jp.co.valvilio.pointpartner.partnersdk.R;
import jp.co.valvilio.pointpartner.partnersdk.utility.RPCCircleIndicator;

/**
 * ポイントカード アプリ案内画面
 */
public class RPCUserGuideActivity
        extends AppCompatActivity
        implements RPCUserGuideBaseFragment.OnButtonClickListener {

    private ViewPager pager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Content view
        setContentView(R.layout.rpcsdk_activity_user_guide);

        // Toolbar
        Toolbar toolbar = findViewById(R.id.rpcsdk_user_guide_toolbar);
        setSupportActionBar(toolbar);
        // The support action bar exists only after setSupportActionBar, and the getter can still
        // return null, hence the check. Hiding the title leaves the toolbar showing only the menu.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }

        // View pager
        pager = findViewById(R.id.rpcsdk_user_guide_pager);
        pager.setAdapter(
                new RPCUserGuidePagerAdapter(
                        getSupportFragmentManager()));

        // Page indicator
        RPCCircleIndicator pageIndicator =
                (RPCCircleIndicator) findViewById(R.id.rpcsdk_user_guide_indicator);
        pageIndicator.setViewPager(pager);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.rpcsdk_main, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.rpsdk_action_close) {
            // Finishing without setResult makes the caller receive RESULT_CANCELED, which tells
            // closing apart from the button paths below.
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onButtonClick(int button) {
        Intent result;

        // Handle button tap
        switch (button) {

            // Next
            case RPCUserGuideBaseFragment.BTN_NEXT:
                // Go to page 2
                pager.setCurrentItem(1);
                // Index 1 is the login page in RPCUserGuidePagerAdapter. The indicator follows
                // through its own page-change listener.
                break;

            // No account
            case RPCUserGuideBaseFragment.BTN_REGISTER:
                // Return the button tapped
                result = new Intent();
                result.putExtra(RPCUserGuideBaseFragment.EXTRA_BUTTON,
                        RPCUserGuideBaseFragment.BTN_REGISTER);
                // The caller gets RESULT_OK and reads EXTRA_BUTTON to tell which button ended the
                // guide.
                setResult(RESULT_OK, result);

                // Close screen
                finish();

                break;

            // Login
            case RPCUserGuideBaseFragment.BTN_LOGIN:
                // Return the result for login
                result = new Intent();
                result.putExtra(RPCUserGuideBaseFragment.EXTRA_BUTTON, 1);
                setResult(RESULT_OK, result);

                // Close screen
                finish();

                break;
        }
    }
}
