package app.home.stage.adapter

import android.content.Context
import com.talroren.patient.presentation.home.card.cell.StageViewCell
import com.talroren.patient.presentation.home.card.model.StageViewItem
import e.a.a.c_2

/**
 * Registers StageViewCell to render StageViewItem rows, then hands it the stage list given at
 * construction.
 */
class StageViewAdapter(context: Context, stages: List<StageViewItem>) : c_2<StageViewItem>(context) {
  init {
    x(StageViewItem::class.java, StageViewCell::class.java, null)
    y(stages)
  }
}
