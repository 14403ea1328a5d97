package app.util

import android.webkit.JavascriptInterface
import app.core.AccountManager
import app.di.AppKodein
import org.kodein.di.direct
import org.kodein.di.generic.instance

/** Lets the app's web pages read the device's id as window.uuidInterface.getUuid(). */
class UuidJsInterface {
    @JavascriptInterface
    fun getUuid(): String = AppKodein.getApplicationKodein().direct.instance<AccountManager>().deviceId
}
