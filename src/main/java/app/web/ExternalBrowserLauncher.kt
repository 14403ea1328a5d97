/*
 * Opens the confirmation screen for an outside browser; a null uri becomes the string "null".
 */
package app.web

import android.content.Context
import android.net.Uri
import jp.co.sydato.crm.adk.ui.ExternalBrowserConfirmationActivity

fun openExternalBrowser(context: Context, uri: Uri?) {
    val urlString = uri.toString()
    context.startActivity(ExternalBrowserConfirmationActivity.createIntent(context, urlString))
}
