/*
 * Inflates the agreement layout through data binding and drives the two-way link between
 * AgreementViewModel.agreed and the enabled checkbox. executePendingBindings is called after each
 * model change because a binding otherwise applies updates on a later frame. The click direction
 * needs no such call, since the view writes the flag itself.
 */
package app.databinding

import android.app.Application
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.onboarding.AgreementViewModel
import jp.co.sydato.crm.adk.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The agreement checkbox follows the view model's flag and writes it back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AgreementBindingTest {
    @Test
    fun agreedFlagReachesCheckboxAndBack() {
        val binding = DataBindingUtil.inflate<AgreementFragmentBinding>(
            LayoutInflater.from(RuntimeEnvironment.getApplication()), R.layout.agreement_fragment, null, false)
        val viewModel = AgreementViewModel()
        val checkBox = binding.enabledCheckBox
        binding.setViewModel(viewModel)
        binding.executePendingBindings()
        assertFalse(checkBox.isChecked)

        viewModel.agreed.set(true)
        binding.executePendingBindings()
        assertTrue(checkBox.isChecked)

        // The click turns the checked box off, and two-way binding writes false back to the flag
        // at once.
        checkBox.performClick()
        assertFalse(viewModel.agreed.get())
    }
}
