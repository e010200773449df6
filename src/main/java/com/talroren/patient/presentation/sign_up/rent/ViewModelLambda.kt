/*
 * A no-argument function object that, on each call, gets a RentNeckViewModel by passing its owner,
 * optional qualifier, optional parameter supplier and the RentNeckViewModel class to R.id.B0.
 */
package com.talroren.patient.presentation.sign_up.rent

import b.q.h0

import com.tbuonomo.viewpagerdotsindicator.R

import i.a.c.i.a_2

class ViewModelLambda
        (
        private val viewModelStoreOwner: h0,
                                             private val qualifier: a_2?,
                                             private val parameters: (() -> DefinitionParameters)?
):
        () -> RentNeckViewModel
{
    override fun invoke(): RentNeckViewModel {
        return R.id.B0(viewModelStoreOwner, qualifier, RentNeckViewModel::class, parameters)
    }
}
