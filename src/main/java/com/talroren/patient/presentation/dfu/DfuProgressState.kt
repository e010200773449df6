/*
 * Names the update stages, with install and completion kept separately for the right and the left
 * tip.
 */
package com.talroren.patient.presentation.dfu

/** The steps of a firmware update the screen shows, in the order they happen. */
enum class DfuProgressState {
    DOWNLOAD, DOWNLOADED, SWITCH_DFU, CONNECTED, INSTALLING_RIGHT, INSTALLING_LEFT, COMPLETED_RIGHT, COMPLETED_LEFT
}
