package app.settings

import android.content.Intent
import jp.co.sydato.crm.adk.ui.settings.ProfileActivity

/** Intent that opens the profile page of the app. */
fun profileIntent(): Intent =
        Intent().setClassName("com.example.shop.official", ProfileActivity::class.java.name)
