/*
 * The state that the list chooser renders: a title, a hint, flags for the input and search fields,
 * and the items for one data type.
 */
package app.chooser

import com.talroren.networking.domain.model.ChooseDataType
import com.talroren.networking.domain.model.ItemSelection
import com.talroren.patient.presentation.chooser.model.OtherItem
import app.base.ViewStateBase

/**
 * otherItem defaults to one built from dataType, so it follows the data type unless passed in.
 * items is a var and can be reassigned after the state is built.
 */
data class ChooseListViewState(
    val titleResId: Int,
    val hintQueryResId: Int,
    val hasInputField: Boolean,
    val dataType: ChooseDataType,
    var items: List<ItemSelection>,
    val otherItem: OtherItem = OtherItem(dataType = dataType),
    val hasSearchField: Boolean,
) : ViewStateBase()
