/*
 * Reacts to check changes on an OtherItemCell: only the checked case acts, moving focus to the
 * cell's input field; unchecking leaves focus and keyboard as they are.
 */
package app.chooser.cell.listeners;

import android.widget.CompoundButton;

import com.talroren.patient.presentation.chooser.cell.OtherItemCell;

/**
 * Если ячейка отмечена -> запросить фокус поля ввода и показать клавиатуру
 */
public final class OtherItemCellCheckListener implements CompoundButton.OnCheckedChangeListener {
	public final OtherItemCell cell;

	public OtherItemCellCheckListener(OtherItemCell otherItemCell) {
		this.cell = otherItemCell;
	}

	@Override // android.widget.CompoundButton.OnCheckedChangeListener
	public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
		OtherItemCell otherItemCell = this.cell;
		if (isChecked) {
			otherItemCell.getBinding().inputEdit.requestFocus();
			// The keyboard runnable is posted to the field's queue rather than run now, so it
			// executes after requestFocus has returned.
			otherItemCell.getBinding().inputEdit.post(new ShowKeyboardRunnable(otherItemCell));
		}
	}
}
