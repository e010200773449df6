package ui.ble.flow.search.adapter

import android.content.Context
import app.stub.EmptyStub
import com.talroren.patient.presentation.ble_flow.search.cell.EmptyDeviceCell
import e.a.a.c_2

/**
 * Empty device adapter class.
 * The cell will show information that no devices are available
 */
class EmptyDeviceAdapter(context: Context) : c_2<EmptyStub>(context) {
    
    /**
     * The cell type has to be registered before the item is added, so the adapter can bind it.
     */
    init {
        x(
            EmptyStub::class.java, EmptyDeviceCell::class.java, NoOpListener.OBJECT
        )
        // The insert is announced at the old size, which is 0 for a new adapter, so exactly one
        // row appears.
        val position = g.size
        g.add(EmptyStub()) // Add single cell
        notifyItemInserted(position)
    }
}
