/*
 * Argument holder for the return TTN screen; it carries no arguments.
 */
package app.ui.returnttn

class ReturnTTNFragmentArgs(

) {
    companion object
}
