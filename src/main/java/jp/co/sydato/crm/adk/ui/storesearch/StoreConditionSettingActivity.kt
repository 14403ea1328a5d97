/*
 * Lets the user tick search conditions in a list and hands the ticked ones back to the caller. The
 * caller passes every condition and the current selection as serializable lists, and onCreate
 * copies them into the view model only while its condition list is empty, so conditions the view
 * model already holds are not overwritten. bindItem ties each row's checkbox to the view model's
 * selected list. clearSelection empties that list and redraws the rows, and confirmSelection
 * returns the list and closes.
 */
package jp.co.sydato.crm.adk.ui.storesearch

import android.content.Intent
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import app.binding.bindContentView
import app.databinding.SearchConditionItemBinding
import app.databinding.StoreConditionContentBinding
import app.network.ui.BaseActivity
import app.storesearch.StoreConditionViewModel
import jp.co.sydato.crm.adk.R
import jp.co.sydato.crm.adk.data.service.SearchCondition
import org.kodein.di.generic.instance

/**
 * Picks the search conditions; the chosen ones go back to the caller under [EXTRA_SELECTED].
 */
class StoreConditionSettingActivity : BaseActivity() {

    private val viewModel: StoreConditionViewModel by instance()

    private lateinit var binding: StoreConditionContentBinding

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = bindContentView(R.layout.stores_condition_activity)
        binding.setActivity(this)
        binding.setViewModel(viewModel)
        if (viewModel.getSearchConditions().isEmpty()) {
            // Both extras are cast unchecked, so the caller must supply both: a missing extra is
            // null, and casting null to the non-null List type throws.
            viewModel.getSearchConditions().replaceAllItems(intent.getSerializableExtra(EXTRA_CONDITIONS) as List<SearchCondition>)
            viewModel.getSelectedConditions().replaceAllItems(intent.getSerializableExtra(EXTRA_SELECTED) as List<SearchCondition>)
        }
    }

    fun bindItem(binding: ViewDataBinding, item: Any, position: Int) {
        val checkBox = (binding as SearchConditionItemBinding).checkBox
        val selected = viewModel.getSelectedConditions()
        val condition = item as SearchCondition
        // The old listener is removed before isChecked is set, because a reused row binding may
        // still carry the listener of the condition it showed before, and setting the box would
        // then add or remove that other condition.
        checkBox.setOnCheckedChangeListener(null)
        checkBox.isChecked = condition in selected
        checkBox.setOnCheckedChangeListener { _, checked -> if (checked) selected.add(condition) else selected.remove(condition) }
        // A tap anywhere on the row toggles the box, and the toggle goes through the listener
        // above, so it also updates the selection.
        binding.root.setOnClickListener { checkBox.toggle() }
    }

    fun clearSelection() {
        viewModel.getSelectedConditions().clear()
        // Rows read the selection only when they are bound, so the adapter must rebind them after
        // the list is cleared. A null adapter is skipped.
        binding.conditionList.adapter?.notifyDataSetChanged()
    }

    fun confirmSelection() {
        // The selection is copied into an ArrayList so the extra is a Serializable list that
        // onCreate's List cast can read back.
        setResult(RESULT_OK, Intent().putExtra(EXTRA_SELECTED, ArrayList(viewModel.getSelectedConditions())))
        finish()
    }

    companion object {
        const val EXTRA_CONDITIONS = "jp.co.sydato.crm.adk.extras.SearchCondition"
        const val EXTRA_SELECTED = "jp.co.sydato.crm.adk.extras.SelectedCondition"
    }
}
