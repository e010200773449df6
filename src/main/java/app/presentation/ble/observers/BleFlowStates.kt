/*
 * Declares an empty class whose companion object has no members of its own.
 */
package app.presentation.ble.observers

/**
 * Container class
 */
class BleFlowStates {

    companion object
}
