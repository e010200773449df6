/*
 * Row shown when no devices are found; its layout is fixed, so binding has nothing to update from
 * the EmptyStub item.
 */
package com.talroren.patient.presentation.ble_flow.search.cell

import android.annotation.SuppressLint
import android.view.View
import app.stub.EmptyStub
import com.talroren.patient.R
import io.techery.celladapter.Cell
import io.techery.celladapter.Layout

@SuppressLint("NonConstantResourceId")
@Layout(R.layout.cell_empty_device)
class EmptyDeviceCell(view: View) : Cell<EmptyStub?, Cell.Listener<EmptyStub?>?>(view) {
    override fun syncUiWithItem() {
    }
}
