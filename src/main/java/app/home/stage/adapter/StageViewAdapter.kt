/*
 * Wraps a list of StageViewItem in a CellAdapter that renders each item with StageViewCell,
 * registering that cell type before the items are set.
 */
package app.home.stage.adapter

import android.content.Context
import com.talroren.patient.presentation.home.card.cell.StageViewCell
import com.talroren.patient.presentation.home.card.model.StageViewItem
import io.techery.celladapter.CellAdapter

class StageViewAdapter(context: Context, stages: List<StageViewItem>) : CellAdapter<StageViewItem>(context) {
  init {
    registerCell(StageViewItem::class.java, StageViewCell::class.java, null)
    setItems(stages)
  }
}
