/*
 * Entry screen shown before linking. onProcedureClicked logs an event and opens
 * TPointAgreeActivity without finishing this one, so back from the agree screen returns here.
 * onBackClicked logs its own event before normal back handling.
 */
package jp.co.sydato.crm.adk.ui.tpoint

import android.content.Intent
import android.os.Bundle

import base.BaseActivity

import com.yoshinoya.android.yoshinoya_official.R

import databinding.ActivityTPointUnLoginBinding

import extension.bindContentView

class TPointUnLoginActivity : BaseActivity() {

    private lateinit var binding: ActivityTPointUnLoginBinding

    /**
     * 手続きボタン押下.
     */
    fun onProcedureClicked() {
        tracker.send("tcard_procedure")
        startActivity(Intent(this, TPointAgreeActivity::class.java))
    }

    /**
     * 戻るボタン押下.
     */
    fun onBackClicked() {
        tracker.send("tcard_procedure_back")
        onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = bindContentView<ActivityTPointUnLoginBinding>(
            R.layout.activity_t_point_un_login
        ).apply {
            // Lets the layout's buttons call onProcedureClicked and onBackClicked on this
            // activity.
            activity = this@TPointUnLoginActivity
        }
    }
}
