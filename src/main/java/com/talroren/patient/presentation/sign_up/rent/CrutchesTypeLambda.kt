/*
 * Returns, on each call, a new list of the fragment's four crutch selection views in a fixed
 * order, with the one at the fragment's default index checked.
 */
package com.talroren.patient.presentation.sign_up.rent

import com.talroren.patient.presentation.util.view.RentCrutchSelectionView

class CrutchesTypeLambda(private val fragment: RentNeckFragment) : () -> ArrayList<RentCrutchSelectionView> {

    override fun invoke(): ArrayList<RentCrutchSelectionView> {
        val defaultTypeIndex = RentNeckFragment.DEFAULT_TYPE_INDEX
        return with(fragment) {
            arrayListOf(
                    views.tiptoe,
                    views.halfFoot,
                    views.threePoint,
                    views.forePoint
            ).apply {
                // With DEFAULT_TYPE_INDEX at 0 the first view, tiptoe, is checked; an index
                // outside 0 to 3 fails this lookup and is rethrown as IncorrectListSizeException.
                try {
                    this[
                            defaultTypeIndex
                    ].apply {
                        setChecked(true)
                    }
                } catch (e: IndexOutOfBoundsException) {
                    throw IncorrectListSizeException(
                            "This list size must be in limits of enum 'CrutchType'\nDo not change view order!\nLury ya alex\nX :)))"
                    )
                }
            }
        }
    }
}
