/*
 * Declares an empty class whose companion object has no members of its own.
 */
package ui.ble.flow.current

class DevicePairStateStates {

    companion object
}
