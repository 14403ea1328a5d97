/*
 * Builds an explicit Intent that opens VPointAgreeActivity from a given Context, and can be called
 * statically from Java.
 */
package app.vpoint

import android.content.Context
import android.content.Intent
import jp.co.sydato.crm.adk.ui.vpoint.VPointAgreeActivity

object VPointAgreeIntents {
    @JvmStatic
    fun createIntent(context: Context): Intent = Intent(
        context,
        VPointAgreeActivity::class.java
    )
}
