/*
 * Adds a back-arrow up indicator to the toolbar and treats the home button as a back press.
 */
package app.network.ui

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import jp.co.sydato.crm.adk.R

abstract class UpNavigationActivity : ToolbarActivity() {
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        // The home item is consumed here, so the superclass never handles it.
        android.R.id.home -> {
            onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun setupToolbar(toolbar: Toolbar?) {
        super.setupToolbar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
    }
}
