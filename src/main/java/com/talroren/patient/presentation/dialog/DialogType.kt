package com.talroren.patient.presentation.dialog

/** The alert dialogs PatientDialog can show. */
enum class DialogType {
    DIALOG_ENABLE_DEMO_MODE,
    DIALOG_LIKE_OUR_APP,
    DIALOG_DELETE_ALL,
    DIALOG_DFU_PRE_CHECK,
}
