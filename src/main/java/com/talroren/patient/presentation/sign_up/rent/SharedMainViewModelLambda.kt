/*
 * A no-argument function object that, on each call, gets a MainViewModel by passing its fragment,
 * optional qualifier, optional parameter supplier and the MainViewModel class to R.id.y0.
 */
package com.talroren.patient.presentation.sign_up.rent

import androidx.fragment.app.Fragment

import com.talroren.patient.presentation.MainViewModel
import com.tbuonomo.viewpagerdotsindicator.R

import i.a.c.i.a_2

class SharedMainViewModelLambda(
        private val fragment: Fragment,
        private val qualifier: a_2?,
        private val parameters: (() -> DefinitionParameters)?
) :
        () -> MainViewModel {
    override fun invoke(): MainViewModel {
        return R.id.y0(fragment, qualifier, MainViewModel::class, parameters)
    }
}
