/*
 * Asks the user to confirm releasing the stored point card, then clears it and opens the point
 * card screen. The submit button opens a confirmation dialog that is handed a
 * NavigateToPointCardAction. Running that action wipes the card from AppPreferences and starts
 * PointCardActivity.
 */
package jp.co.sydato.crm.adk.ui.pointcard

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.network.ui.UpNavigationActivity
import app.databinding.ActivityPointCardReleaseBinding
import jp.co.sydato.crm.adk.R
import app.core.AppPreferences
import jp.co.sydato.crm.adk.ui.settings.PointCardActivity
import org.kodein.di.generic.instance
import app.pointcard.ConfirmDialogFragment
import app.binding.bindContentView

class PointCardReleaseActivity : UpNavigationActivity() {

    private val appPreferences: AppPreferences by instance()

    private lateinit var binding: ActivityPointCardReleaseBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = bindContentView(R.layout.activity_point_card_release)

        supportActionBar?.setDisplayHomeAsUpEnabled(false)

        binding.submitButton.setOnClickListener {
            showConfirmDialog(it)
        }
    }

    private fun showConfirmDialog(@Suppress("UNUSED_PARAMETER") view: View) {
        val dialog = ConfirmDialogFragment(NavigateToPointCardAction(this))
        dialog.show(supportFragmentManager, "")
    }

    /**
     * Being a () -> Unit, it can be given to the dialog as its action. As a nested rather than
     * inner class, it reaches the activity only through the explicit reference.
     */
    class NavigateToPointCardAction(private val activity: PointCardReleaseActivity) : () -> Unit {
        override fun invoke() {
            openPointCard()
        }

        private fun openPointCard() {
            with(activity) {
                appPreferences.clearPointCard()
                // CLEAR_TOP finishes activities stacked above an existing PointCardActivity in the
                // task, so the card screen ends up on top rather than beneath this one.
                val intent = Intent(this, PointCardActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
            }
        }
    }
}
