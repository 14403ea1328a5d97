/*
 * Shows ProfileFragment inside rootLayout of the profile layout and reports a fixed screen ID to
 * analytics on each resume.
 */
package jp.co.sydato.crm.adk.ui.settings

import android.os.Bundle
import app.network.ui.UpNavigationActivity
import jp.co.sydato.crm.adk.R
import app.onboarding.ProfileFragment

class ProfileActivity : UpNavigationActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.profile_screen)

        // On recreation the fragment manager restores the earlier ProfileFragment itself, so
        // calling showProfileFragment again would stack a second one.
        if (savedInstanceState == null) {
            showProfileFragment()
        }
    }

    private fun showProfileFragment() {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        val fragment = ProfileFragment()
        // The fragment is added only when onCreate runs without saved state.
        fragmentTransaction.add(R.id.rootLayout, fragment)
        fragmentTransaction.commit()
    }

    override fun onResume() {
        super.onResume()
        analytics.trackScreenView("702")
    }
}
