/*
 * Lists program stages through a CellAdapter. Each StageViewStruct is shown in a ProgramStageCell,
 * and only edit clicks are passed on, to a callback the caller sets.
 */
package app.signup.program.adapter

import android.content.Context
import app.signup.program.model.StageViewStruct
import com.talroren.patient.presentation.sign_up.program.cell.ProgramStageCell
import io.techery.celladapter.CellAdapter

class ProgramStageAdapter(context: Context) : CellAdapter<StageViewStruct>(context) {

    /**
     * Null until the owner assigns it; edit clicks that arrive before then are dropped by the safe
     * call.
     */
    var onStageClicked: ((StageViewStruct) -> Unit)? = null

    init {
        registerCell(StageViewStruct::class.java, ProgramStageCell::class.java, object: ProgramStageCell.EditListener {
            override fun onCellClicked(position: StageViewStruct) {
                // Item clicks are not handled here.
            }

            override fun onEditClick(stage: StageViewStruct) {
                onStageClicked?.invoke(stage)
            }
        })
    }
}
