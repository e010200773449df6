/*
 * Value pair of a choice list's data type and the selected item.
 */
package patient.presentation.chooser.model

import com.talroren.networking.domain.model.ChooseDataType
import com.talroren.networking.domain.model.ItemSelection

data class ChooseItemData(val type: ChooseDataType, val item: ItemSelection)
