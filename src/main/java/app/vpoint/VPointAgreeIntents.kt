package app.vpoint

import android.content.Intent
import jp.co.sydato.crm.adk.ui.vpoint.VPointAgreeActivity

object VPointAgreeIntents {
    /**
     * Lets Java callers use createIntent without going through INSTANCE.
     */
    @JvmStatic
    fun createIntent(): Intent = Intent().setClassName(
        "com.example.android.app",
        VPointAgreeActivity::class.java.name
    )
}
