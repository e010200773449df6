/*
 * A function object that returns the MainViewModel shared with the fragment's activity, resolved
 * through Koin with the given qualifier and parameters.
 */
package com.talroren.patient.presentation.sign_up.avatar

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.talroren.patient.presentation.MainViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class ChangeAvatarSharedViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : () -> ViewModel {

    /**
     * Calling .value resolves the lazy delegate right away, on every invoke.
     */
    override fun invoke() =
        fragment.sharedViewModel<MainViewModel>(qualifier = qualifier, parameters = parameters).value
}
