/*
 * Routes incoming intents and custom-scheme URIs to screens. handleIntent first checks the
 * intent's data URI against the configured host, then notification extras ("move_to" codes or
 * "open_url"), and finally falls back to handleUri for the "prd-crm-app-uiwebview" scheme. Numeric
 * codes from both paths go through routeByCode, which starts the matching activity or a card,
 * barcode or secondary screen. Each entry point returns whether the input was handled.
 */
package app.network.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.card.create
import app.core.AnalyticsTracker
import app.di.AppKodein
import app.settings.profileIntent
import app.util.getSydatoApplication
import app.vpoint.VPointAgreeIntents
import jp.co.valvilio.pointpartner.partnersdk.RPCManager
import jp.co.sydato.crm.adk.R
import jp.co.sydato.crm.adk.ui.pointcard.PointHistoryActivity
import jp.co.sydato.crm.adk.ui.web.WebViewActivity
import org.kodein.di.direct
import org.kodein.di.generic.instance

/*
 * Deep-link routing for common use cases.
 */

/**
 * Starts the intent, clearing the activities above its target
 */
private fun Activity.remoteStack(intent: Intent) {
    // FLAG_ACTIVITY_CLEAR_TOP brings an existing instance of the target forward and finishes the
    // activities above it, rather than stacking a duplicate.
    startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
}

/**
 * A null or unlisted code returns false so callers report the link as unhandled; every listed code
 * returns true, including 503 when nothing is started.
 */
private fun routeByCode(activity: Activity, move: Int?): Boolean {
    if (move == null) return false
    when (move) {
        301 -> activity.remoteStack(create("jp.co.sydato.crm.adk.action.VIEW_HOME"))

        401 -> activity.remoteStack(create("jp.co.sydato.crm.adk.action.VIEW_MENU"))

        501 ->
            activity.remoteStack(create("jp.co.sydato.crm.adk.action.VIEW_POINT_CARD"))

        503 -> {
            val currentScreen = activity.getSydatoApplication().currentActivity
            // Skips the launch when point history is already the current activity, so the same
            // screen is not reopened.
            if (currentScreen !is PointHistoryActivity) {
                activity.remoteStack(create("jp.co.sydato.crm.adk.action.VIEW_POINT_HISTORY"))
            }
        }

        601 ->
            activity.remoteStack(create("jp.co.sydato.crm.adk.action.VIEW_COUPON"))

        701 ->
            activity.remoteStack(create("jp.co.sydato.crm.adk.action.SEARCH"))

        1901 ->
            activity.openCardIntent()

        1902 ->
            activity.openRakutenCardBarcode()

        1903 ->
            activity.openSecondaryScreen()
        1904 ->
            activity.remoteStack(create("jp.co.sydato.crm.adk.action.YOSHINOYA_TAB"))
        else -> return false
    }
    return true
}

/**
 * Try handling the intent and return a boolean indicating whether any data has been handled
 */
fun Activity.handleIntent(intent: Intent): Boolean {
    val data = intent.data
    // Deeplink with uri
    if (data != null && data.host == getString(R.string.scheme_host_udl)) {
        // Any path whose first segment is not the web-view segment is opened as the full URI in
        // the web view.
        val isWebViewPath = data.pathSegments
            .firstOrNull() == getString(R.string.scheme_host_wv)
        if (!isWebViewPath) {
            val url = data.toString()
            WebViewActivity.launch(this, url)
            return true
        }

        // On the web-view path, the query parameter is appended to a fixed base URL; without it
        // the link is unhandled and no later branch is tried.
        val param = data.getQueryParameter(getString(R.string.parameter_ql))
        if (param != null) {
            val uri = "https://api.crm.example/web/$param"
            WebViewActivity.launch(this, uri)
            return true
        }
        return false
    }
    // Deeplink with remote notification
    else if (intent.hasExtra("move_to")) {
        // A non-numeric extra becomes null, which routeByCode reports as unhandled.
        val c = intent.getStringExtra("move_to")?.toIntOrNull()
        return routeByCode(this, c)
    } else if (intent.hasExtra("open_url")) {
        // If the extra holds no string, an empty URL is passed on.
        val url = intent.getStringExtra("open_url") ?: ""
        WebViewActivity.launch(this, url)
        return true
    }

    // Reached only when no branch above matched, so custom-scheme URIs are tried last.
    return handleUri(intent.data)
}

/**
 * Handles a "prd-crm-app-uiwebview" uri.
 * Returns true if the data has been handled.
 */
fun Activity.handleUri(
    uri: Uri?,
    onBack: () -> Unit = {}
): Boolean {
    if (uri == null || uri.scheme != "prd-crm-app-uiwebview") return false

    var ret = true
    when (uri.host) {
        "move_to" -> {
            val move = uri.pathSegments.lastOrNull()?.toIntOrNull()
            ret = routeByCode(this, move)
        }

        "move_back" -> onBack()
        else -> ret = false
    }
    return ret
}

private fun Activity.openCardIntent() {
    startActivity(
        profileIntent()
    )
}

fun Activity.openRakutenCardBarcode() {
    // Resolves the tracker directly from the application container, since this extension has no
    // injected field.
    AppKodein.getApplicationKodein().direct.instance<AnalyticsTracker>().logEvent("show_card_rakutencard")

    startActivityForResult(
        RPCManager.INSTANCE.newBarcodeIntent(
            this
        ),
        1000
    )
}

fun Activity.openSecondaryScreen() {
    startActivity(
        VPointAgreeIntents.createIntent(this)
    )
}
