/*
 * Runnable that focuses the input field of the given OtherItemCell and asks the input method
 * manager to show the soft keyboard for it.
 */
package app.chooser.cell.listeners

import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.talroren.patient.presentation.chooser.cell.OtherItemCell

class ShowKeyboardRunnable(private val cell: OtherItemCell) : Runnable {

    override fun run() {
        val view = cell.binding.inputEdit
        val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Focus comes first, since the keyboard is requested for this same view.
        view.requestFocus()
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

}
