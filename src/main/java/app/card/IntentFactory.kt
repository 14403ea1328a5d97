/*
 * Builds an Intent addressed to MainActivity in a fixed application package, carrying the given
 * action.
 */
package app.card

import android.content.Intent
import jp.co.sydato.crm.adk.ui.main.MainActivity

fun create(action: String): Intent {
    return Intent()
        .setClassName("com.yoshinoya.android.yoshinoya_official", MainActivity::class.java.name)
        .setAction(action)
}
