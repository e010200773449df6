/*
 * Forwards a chosen item to the DeliveryViewModel method that matches its ChooseDataType. Items
 * are acted on only when the fragment's page index equals the host's item count; null items and
 * unlisted types do nothing.
 */
package app.ui.delivery

import androidx.lifecycle.Observer
import com.talroren.networking.domain.model.ChooseDataType
import com.talroren.networking.domain.model.Country
import com.talroren.patient.presentation.sign_up.delivery.DeliveryFragment
import com.talroren.patient.presentation.sign_up.delivery.DeliveryViewModel
import patient.presentation.chooser.model.ChooseItemData

class DeliveryChooseObserver(
    private val fragment: DeliveryFragment,
    private val viewModel: DeliveryViewModel
) : Observer<ChooseItemData?> {

    override fun onChanged(chooseItemData: ChooseItemData?) {

        chooseItemData?.let {
            // If hostRef or its referent is null, the left side is null and never equals
            // pageIndex, so nothing is dispatched; e.g. item count 3 with pageIndex 3 passes.
            if (fragment.hostRef?.get()?.getItemCount() == fragment.pageIndex) {
                if (chooseItemData.type == ChooseDataType.CITY) {
                    viewModel.chooseCity(it.item)
                }
                if (chooseItemData.type == ChooseDataType.STREET) {
                    viewModel.chooseStreet(it.item)
                }
                // Both department types go to chooseDepartment.
                if (chooseItemData.type == ChooseDataType.DEPARTMENT
                    || chooseItemData.type == ChooseDataType.DEPARTMENT_CARGO
                ) {
                    viewModel.chooseDepartment(it.item)
                }
                if (chooseItemData.type == ChooseDataType.POST_BOX) {
                    viewModel.choosePostBox(it.item)
                }
                if (chooseItemData.type == ChooseDataType.COUNTRY) {
                    // Throws ClassCastException if a COUNTRY item's data is not a Country.
                    viewModel.chooseCountry(it.item.data as Country)
                }
            }
        }
    }

}
