package com.talroren.patient.presentation.ble_flow.search.cell

import android.annotation.SuppressLint
import android.view.View
import app.stub.EmptyStub
import com.talroren.patient.R
import e.a.a.a
import e.a.a.e

@SuppressLint("NonConstantResourceId")
@e(R.layout.cell_empty_device)
class EmptyDeviceCell(view: View) : a<EmptyStub?, a.c<EmptyStub?>?>(view) {
    override fun z() {
    }
}
