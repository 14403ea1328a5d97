package app.settings

import android.content.Context
import android.content.Intent
import jp.co.sydato.crm.adk.ui.settings.ProfileActivity

/** Intent that opens the profile page of the app. */
fun Context.profileIntent(): Intent =
        Intent(this, ProfileActivity::class.java)
