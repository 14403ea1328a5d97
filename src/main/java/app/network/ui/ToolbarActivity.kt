package app.network.ui

abstract class ToolbarActivity : BaseActivity() {
    /**
     * The toolbar is looked up after the content is set; it is null if the layout lacks
     * R.id.toolbar.
     */
    override fun onContentChanged() {
        super.onContentChanged()
        setupToolbar(findViewById(R.id.toolbar))
    }
}
