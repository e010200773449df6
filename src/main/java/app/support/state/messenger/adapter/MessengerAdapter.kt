package app.support.state.messenger.adapter

import android.content.Context
import com.talroren.networking.domain.model.constant.Messenger
import com.talroren.patient.presentation.support.change_messenger.cell.MessengerCell
import e.a.a.c_2

/**
 * Binds each Messenger to a MessengerCell and forwards cell clicks to the listener set below.
 */
internal class MessengerAdapter(context: Context) : c_2<Messenger>(context) {

    private var messengerClickListener: ((Messenger) -> Unit)? = null


    init {
        x(Messenger::class.java, MessengerCell::class.java, object: e.a.a.a_2.c_2 {

            override fun b(o: Any?) {
                // A null item or no listener ends the click with nothing invoked.
                val messenger = o as Messenger?
                if (messenger == null || messengerClickListener == null)
                    return

                messengerClickListener?.invoke(messenger)
            }
        })
    }

    /**
     * Passing null clears the listener, so later clicks are ignored.
     */
    fun setMessengerClickListener(messengerClickListener: ((Messenger) -> Unit)?) {
        this.messengerClickListener = messengerClickListener
    }
}
