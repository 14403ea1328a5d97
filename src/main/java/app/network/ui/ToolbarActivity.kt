/*
 * Installs the layout's toolbar as the action bar whenever content changes. Subclasses may extend
 * setupToolbar.
 */
package app.network.ui

import androidx.appcompat.widget.Toolbar
import jp.co.sydato.crm.adk.R

abstract class ToolbarActivity : BaseActivity() {
    override fun onContentChanged() {
        super.onContentChanged()
        setupToolbar(findViewById(R.id.toolbar))
    }

    open fun setupToolbar(toolbar: Toolbar?) {
        setSupportActionBar(toolbar)
    }
}
