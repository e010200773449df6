/*
 * Holds the mutable state of a free-text chooser entry, made parcelable through Parcelize. Cells
 * change toggle directly when text is typed.
 */
package com.talroren.patient.presentation.chooser.model

import android.os.Parcelable
import com.talroren.networking.domain.model.ChooseDataType
import kotlinx.parcelize.Parcelize

@Parcelize
data class OtherItem(
    var toggle: Boolean = false,
    var value: String = "",
    val dataType: ChooseDataType,
    var isShowErrorInputField: Boolean = false
) : Parcelable
