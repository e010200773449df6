package ui.ble.flow.search.adapter

import android.content.Context
import app.stub.EmptyStub
import com.talroren.patient.presentation.ble_flow.search.cell.EmptyDeviceCell
import io.techery.celladapter.CellAdapter

/**
 * Empty device adapter class.
 * The cell will show information that no devices are available
 */
class EmptyDeviceAdapter(context: Context) : CellAdapter<EmptyStub>(context) {
    
    /**
     * The cell type has to be registered before the item is added, so the adapter can bind it.
     */
    init {
        registerCell(
            EmptyStub::class.java, EmptyDeviceCell::class.java, NoOpListener.INSTANCE
        )
        // The insert is announced at the old size, which is 0 for a new adapter, so exactly one
        // row appears.
        val position = items.size
        items.add(EmptyStub()) // Add single cell
        notifyItemInserted(position)
    }
}
