package app.signup.program.adapter

import android.content.Context
import app.signup.program.model.StageViewStruct
import com.talroren.patient.presentation.sign_up.program.cell.ProgramStageCell
import e.a.a.c_2

class ProgramStageAdapter(context: Context) : c_2<StageViewStruct>(context) {

    /**
     * Null means edit clicks are dropped.
     */
    var onStageClicked: ((StageViewStruct) -> Unit)? = null

    init {
        // Registers ProgramStageCell for StageViewStruct items; only edit clicks reach
        // onStageClicked.
        x(StageViewStruct::class.java, ProgramStageCell::class.java, object: ProgramStageCell.EditListener {
            override fun b(position: StageViewStruct) {
                // Item clicks are not handled here.
            }

            override fun onEditClick(stage: StageViewStruct) {
                onStageClicked?.invoke(stage)
            }
        })
    }
}
