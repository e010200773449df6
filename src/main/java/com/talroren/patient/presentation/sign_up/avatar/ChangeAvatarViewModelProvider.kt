/*
 * A function object that resolves the ChangeAvatarViewModel scoped to the given owner through
 * Koin, passing the qualifier and parameters.
 */
package com.talroren.patient.presentation.sign_up.avatar

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class ChangeAvatarViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : () -> ViewModel {

    /**
     * Reading .value makes Koin create or reuse the view model during this call.
     */
    override fun invoke() =
        owner.viewModel<ChangeAvatarViewModel>(qualifier = qualifier, parameters = parameters).value
}
