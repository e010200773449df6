package com.talroren.patient.presentation.sign_up.rent

import com.talroren.patient.R
import com.talroren.patient.databinding.FragmentPageRentNeckBinding
import com.talroren.patient.presentation.sign_up.BasePageFragment

class RentNeckFragment
        protected constructor() :
    BasePageFragment<FragmentPageRentNeckBinding, RentNeckViewModel>(FragmentPageRentNeckBinding::inflate, R.layout.fragment_page_rent_neck) {

    companion object {

        /**
         * Index into the four crutch views in CrutchesTypeLambda; it must stay below the list size
         * or setup throws.
         */
        @JvmField
        val DEFAULT_TYPE_INDEX = 0
    }
}
