package ui.ble.flow.search.adapter

import android.content.Context
import androidx.recyclerview.widget.DiffUtil
import com.talroren.devicesdk.model.SmartDevice
import com.talroren.patient.presentation.ble_flow.search.cell.AvailableDeviceCell
import e.a.a.d_2
import e.a.a.g.b.a_2

/**
 * Available devices list adapter
 */
class AvailableDeviceAdapter(
    context: Context, selectionManager: a_2
) : d_2<SmartDevice>(context, selectionManager) {
    
    /**
     * Left null, taps on a device do nothing.
     */
    var onDeviceClick: ((SmartDevice) -> Unit)? = null
    
    init {
        x(
            SmartDevice::class.java, AvailableDeviceCell::class.java,
            object : AvailableDeviceCell.SelectionListener {
                override fun onSelected(item: Any?) {
                    // Items are bound as SmartDevice, so the cast holds for registered cells.
                    onDeviceClick?.invoke(item as SmartDevice)
                }
                
            }
        )
    }
    
    /**
     * Replaces the existing items and dispatches the changes.
     * @param newList the new devices list
     */
    fun updateDevices(newList: List<SmartDevice>) {
        // old refers to the same list as g, not a copy, so the diff has to be computed before g is
        // cleared.
        val old = g
        val diffCallback = SmartDeviceDiffCallback(old, newList)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        
        // Clearing g also empties old. That is safe only because calculateDiff has already run.
        g.clear()
        g.addAll(newList)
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
