/*
 * Holder class that cannot be instantiated and has only an empty companion object.
 */
package app.dfu.listeners

class SetupDfuArgsHolder private constructor() {

    companion object

}
