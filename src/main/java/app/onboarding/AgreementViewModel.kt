/*
 * Gives the agreement fragment's bound layout one observable boolean, agreed.
 */
package app.onboarding

import androidx.databinding.ObservableBoolean
import app.network.ui.DisposingViewModel

class AgreementViewModel : DisposingViewModel() {
    val agreed = ObservableBoolean()
}
