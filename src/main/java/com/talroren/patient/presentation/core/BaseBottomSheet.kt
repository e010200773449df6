/*
 * Binds the third type parameter of CoreBottomSheet to MainViewModel for app bottom sheets, which
 * default to fullscreen, unlike BaseFragment.
 */
package com.talroren.patient.presentation.core

import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding
import com.talroren.patient.presentation.MainViewModel
import com.raldavo.core.CoreBottomSheet
import com.raldavo.core.CoreViewModel

abstract class BaseBottomSheet<VB : ViewBinding, VM : CoreViewModel<*>>(
    @LayoutRes layoutRes: Int,
    fullscreen: Boolean = true
) : CoreBottomSheet<VB, VM, MainViewModel>(layoutRes, fullscreen)
