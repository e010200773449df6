/*
 * Forwards each edit of the chooser's search text to the fragment's view model, together with the
 * data type and global filter taken from the navigation args.
 */
package app.chooser

import android.text.Editable
import android.text.TextWatcher
import com.talroren.patient.presentation.chooser.ChooseListFragment

class ChooseListSearchWatcher(
    private val fragment: ChooseListFragment
) : TextWatcher {
    /**
     * Only the final text matters, so the before and during callbacks do nothing.
     */
    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
    /**
     * This runs after every change, so each keystroke starts a new lookup.
     */
    override fun afterTextChanged(editable: Editable?) {
        with(fragment) {
            val dataType = args.dataType
            val query = editable.toString()
            val globalFilter = args.globalFilter

            // Searches by query when it is not empty, otherwise loads all items
            viewModel.findData(dataType, query, globalFilter)
        }
    }
}
