package app.databinding

import android.app.Application
import android.view.LayoutInflater
import android.widget.CheckBox
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import jp.co.sydato.crm.adk.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The agreement checkbox follows the view model's flag and writes it back. The binding and its view
 * model are reached by name, so this compiles while they are kept out and runs once the app's mapper
 * is in the build.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AgreementBindingTest {
    @Test
    fun agreedFlagReachesCheckboxAndBack() {
        assumeTrue(runCatching { Class.forName("jp.co.sydato.crm.adk.DataBinderMapperImpl") }.isSuccess)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(RuntimeEnvironment.getApplication()), R.layout.agreement_fragment, null, false)
        val viewModel = Class.forName("app.onboarding.AgreementViewModel").getDeclaredConstructor().newInstance()
        val agreed = viewModel.javaClass.getMethod("getAgreed").invoke(viewModel) as ObservableBoolean
        val checkBox = binding.javaClass.getField("enabledCheckBox").get(binding) as CheckBox
        binding.setVariable(16, viewModel)
        binding.executePendingBindings()
        assertFalse(checkBox.isChecked)

        agreed.set(true)
        binding.executePendingBindings()
        assertTrue(checkBox.isChecked)

        checkBox.performClick()
        assertFalse(agreed.get())
    }
}
