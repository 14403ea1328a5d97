/*
 * Entry screen for users without a point-card link. Its only jobs are to log analytics and either
 * go back or open the consent screen.
 */
package jp.co.sydato.crm.adk.ui.vpoint

import android.content.Intent
import android.os.Bundle
import app.databinding.VPointUnLoginBinding
import app.binding.bindContentView
import app.network.ui.BaseActivity
import jp.co.sydato.crm.adk.R

class VPointUnLoginActivity : BaseActivity() {

    private lateinit var binding: VPointUnLoginBinding

    fun onBackClicked() {
        analytics.logEvent("tcard_procedure_back")
        onBackPressed()
    }

    fun onProcedureClicked() {
        analytics.logEvent("tcard_procedure")
        // Starts the screen with no extras or flags, so this activity stays under it on the back
        // stack.
        startActivity(Intent(this, VPointAgreeActivity::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = bindContentView(R.layout.activity_v_point_un_login)
        binding.activity = this
    }
}
