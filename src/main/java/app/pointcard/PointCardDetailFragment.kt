/*
 * Shows a saved point card inside PointCardActivity: the card number as a barcode and as text, the
 * balance and card image from the view model, and buttons that open a code dialog or the release
 * screen. Card data comes in through the factory arguments, and restoreCard then runs;
 * fetchPointBalance then fills pointBalance. Hiding or showing the fragment, or the host calling
 * setMenuVisibility, decides whether this fragment holds the activity's click callback, its
 * brightness tap and its banner.
 */
package app.pointcard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import app.R
import app.binding.toBooleanObservable
import app.binding.toNullableValueObservable
import app.binding.toValueObservable
import app.databinding.PointCardDetailFragmentBinding
import app.network.ui.BaseFragment
import app.network.ui.LoadingIndicator
import app.network.ui.showNetworkError
import com.bumptech.glide.Glide
import app.util.enableFullScreenBrightnessOnClick
import app.util.whenSized
import app.util.renderBarcode
import jp.co.sydato.crm.adk.data.service.HttpError
import jp.co.sydato.crm.adk.ui.lifecycle.disposeWithFragment
import jp.co.sydato.crm.adk.ui.pointcard.PointCardReleaseActivity
import jp.co.sydato.crm.adk.ui.settings.PointCardActivity
import org.kodein.di.generic.instance

class PointCardDetailFragment : BaseFragment() {

    private val viewModel: PointCardViewModel by instance()
    private lateinit var binding: PointCardDetailFragmentBinding

    companion object Factory {
        /**
         * Puts the card number and PIN into arguments under card_number and pin, the keys
         * onViewCreated reads back. A fragment built with the plain constructor has no arguments,
         * so only restoreCard runs for it.
         */
        fun create(cardNumber: String, pin: String): PointCardDetailFragment {
            return PointCardDetailFragment().apply {
                arguments = Bundle().apply {
                    putString("card_number", cardNumber)
                    putString("pin", pin)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // updateActivityCallbacks casts activity to PointCardActivity, so attaching anywhere else
        // fails here at once instead of at the first visibility change.
        if (activity !is PointCardActivity) {
            throw Exception("PointCardDetailFragment can only attach to PointCardActivity")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.point_card_detail_fragment, container, false)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // Showing a hidden fragment again does not recreate its view, so without this the balance
        // would stay at its last fetched value.
        if (!hidden) {
            viewModel.fetchPointBalance()
        }
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // The host calls this when its tab is hidden or shown, which moves the activity-level tap
        // handling and the banner to or from this fragment.
        updateActivityCallbacks(menuVisible)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = DataBindingUtil.bind(view)!!

        // The layout's binding expressions read button state from this fragment and detail state
        // from the view model.
        binding.buttonState = this
        binding.detailState = viewModel

        val arguments = arguments
        if (arguments != null) {
            val cardNumber = arguments.getString("card_number", "")
            val pin = arguments.getString("pin", "")
            viewModel.setCard(cardNumber!!, pin!!)
        }

        viewModel.refreshError
            .toNullableValueObservable()
            .subscribe {
                val context = context
                if (context != null) {
                    context.showNetworkError(it) {}
                }
            }
            .disposeWithFragment(this)

        // Only HttpError values from remoteSource raise the error dialog; any other value is
        // dropped by the filter.
        viewModel.remoteSource
            .toNullableValueObservable()
            .filter { it is HttpError }
            .subscribe {
                val context = context
                if (context != null) {
                    context.showNetworkError(it) {}
                }
            }
            .disposeWithFragment(this)

        viewModel.progress
            .toBooleanObservable()
            .subscribe(LoadingIndicator(context!!))
            .disposeWithFragment(this)

        // Each balance updates the subtitle and loads the card image, with the placeholder shown
        // both while the image loads and when the load fails.
        viewModel.pointBalance
            .toValueObservable(true)
            .subscribe {
                binding.subtitleText.text = it.balance
                Glide
                    .with(binding.imageBadge)
                    .load(it.cardImageUrl)
                    .placeholder(R.drawable.placeholder_loyalty_card)
                    .error(R.drawable.placeholder_loyalty_card)
                    .into(binding.imageBadge)
            }
            .disposeWithFragment(this)

        // Runs after setCard, so the balance request starts only once both calls have been
        // applied.
        viewModel.restoreCard()
        viewModel.fetchPointBalance()

        // Applies the current visibility now that the view model subscriptions are in place.
        updateActivityCallbacks(menuVisible = isMenuVisible)

        // The barcode bitmap needs the view's pixel size, so rendering waits until the image view
        // has a width and height; cardKey is also shown as the title.
        binding.imageMain.whenSized { width, height ->
            binding.imageMain.setImageBitmap(viewModel.cardKey.renderBarcode(width, height))
            binding.titleText.text = viewModel.cardKey
        }

        binding.layoutRoot.enableFullScreenBrightnessOnClick()

        binding.imageBadge.setOnClickListener { onShowCardClicked(it) }
        binding.subtitleText.setOnClickListener { onCardNumberClicked(it) }
        binding.titleText.setOnClickListener { onBarcodeClicked(it) }
        binding.actionButton.setOnClickListener { onReleaseClicked(it) }
    }

    /**
     * When visible, a tap on the activity's layout_root raises brightness, the activity's click
     * callback logs an event and refetches the balance, and the banner is shown. When not visible,
     * all three are cleared, so a hidden fragment does not react to taps.
     */
    private fun updateActivityCallbacks(menuVisible: Boolean) {
        val showCardView = activity!!.findViewById<View>(R.id.layout_root)
        val activity = activity as PointCardActivity

        if (menuVisible) {
            showCardView!!.enableFullScreenBrightnessOnClick()
            activity.setClickCallback {
                analytics.logEvent("point_card_detail_refresh")
                viewModel.fetchPointBalance()
            }
            activity.showBanner()
        } else {
            showCardView.setOnClickListener(null)
            activity.setClickCallback(null)
            activity.hideBanner()
        }
    }

    private fun showCardDialog() {
        analytics.logEvent("point_card_detail_card")

        val view = LayoutInflater.from(context).inflate(R.layout.dialog_pointcard_code, null)
        // Declared before the OK listener so that the lambda captures this variable; by the time
        // the button can be clicked, it holds the created dialog.
        var dialog: AlertDialog? = null

        // The template is filled with cardKey first and pin second.
        view.findViewById<TextView>(R.id.text_card_code)
                .text = String.format(getString(R.string.pointcard_code_template), viewModel.cardKey, viewModel.pin)

        view.findViewById<TextView>(R.id.button_ok)
                .setOnClickListener { onCardDialogOk(dialog, it) }

        dialog = AlertDialog.Builder(context!!)
                .setView(view)
                .create()

        dialog?.show()
    }

    private fun onCardDialogOk(dialog: AlertDialog?, view: View) {
        analytics.logEvent("point_card_detail_card_ok")
        dialog?.dismiss()
    }

    private fun openReleaseScreen() {
        val context = context
        // Does nothing if the fragment is detached when the button is tapped.
        if (context != null) {
            startActivity(Intent(context, PointCardReleaseActivity::class.java))
        }
    }

    /**
     * The badge, subtitle and title all open the same code dialog; only the action button leads to
     * the release screen.
     */
    private fun onShowCardClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        showCardDialog()
    }

    private fun onCardNumberClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        showCardDialog()
    }

    private fun onBarcodeClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        showCardDialog()
    }

    private fun onReleaseClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        openReleaseScreen()
    }
}
