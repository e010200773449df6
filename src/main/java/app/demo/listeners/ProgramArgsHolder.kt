/*
 * Holder class that cannot be instantiated and has only an empty companion object.
 */
package app.demo.listeners

class ProgramArgsHolder private constructor() {

    companion object

}
