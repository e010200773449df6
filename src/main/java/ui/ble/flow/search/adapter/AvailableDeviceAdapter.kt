package ui.ble.flow.search.adapter

import android.content.Context
import androidx.recyclerview.widget.DiffUtil
import com.talroren.devicesdk.model.SmartDevice
import com.talroren.patient.presentation.ble_flow.search.cell.AvailableDeviceCell
import io.techery.celladapter.select.SelectableCellAdapter
import io.techery.celladapter.select.mode.SelectionManager

/**
 * Available devices list adapter
 */
class AvailableDeviceAdapter(
    context: Context, selectionManager: SelectionManager
) : SelectableCellAdapter<SmartDevice>(context, selectionManager) {
    
    /**
     * Left null, taps on a device do nothing.
     */
    var onDeviceClick: ((SmartDevice) -> Unit)? = null
    
    init {
        registerCell(
            SmartDevice::class.java, AvailableDeviceCell::class.java,
            object : AvailableDeviceCell.SelectionListener {
                override fun onCellClicked(item: SmartDevice) {
                    onDeviceClick?.invoke(item)
                }
                
            }
        )
    }
    
    /**
     * Replaces the existing items and dispatches the changes.
     * @param newList the new devices list
     */
    fun updateDevices(newList: List<SmartDevice>) {
        // old refers to the same list as items, not a copy, so the diff has to be computed before it is
        // cleared.
        val old = items
        val diffCallback = SmartDeviceDiffCallback(old, newList)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        
        // Clearing items also empties old. That is safe only because calculateDiff has already run.
        items.clear()
        items.addAll(newList)
        diffResult.dispatchUpdatesTo(this)
    }
    
    /**
     * Compare two device lists
     */
    inner class SmartDeviceDiffCallback(
        private val oldList: List<SmartDevice>,
        private val newList: List<SmartDevice>
    ) : DiffUtil.Callback() {
        
        /**
         * Devices with the same name count as the same row, so a rename shows up as a remove and
         * an insert.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].name == newList[newItemPosition].name
        }
        
        /**
         * Full equality decides whether a row with the same name needs rebinding.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
        
        override fun getNewListSize(): Int {
            return newList.size
        }
        
        override fun getOldListSize(): Int {
            return oldList.size
        }
    }
}
