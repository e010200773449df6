/*
 * Shows Messenger values as MessengerCell rows and forwards a row click to one optional listener.
 * The listener is read at click time, so setting or clearing it after construction takes effect on
 * the next click, and with no listener a click does nothing.
 */
package app.support.state.messenger.adapter

import android.content.Context
import com.talroren.networking.domain.model.constant.Messenger
import com.talroren.patient.presentation.support.change_messenger.cell.MessengerCell
import io.techery.celladapter.Cell
import io.techery.celladapter.CellAdapter

class MessengerAdapter(context: Context) : CellAdapter<Messenger>(context) {

    private var messengerClickListener: ((Messenger) -> Unit)? = null


    init {
        registerCell(Messenger::class.java, MessengerCell::class.java, object: Cell.Listener<Messenger> {

            override fun onCellClicked(o: Messenger) {
                val messenger = o as Messenger?
                if (messenger == null || messengerClickListener == null)
                    return

                messengerClickListener?.invoke(messenger)
            }
        })
    }

    /**
     * Passing null turns click forwarding off.
     */
    fun setMessengerClickListener(messengerClickListener: ((Messenger) -> Unit)?) {
        this.messengerClickListener = messengerClickListener
    }
}
