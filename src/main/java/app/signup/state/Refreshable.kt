/*
 * Single-method contract for anything that can be told to refresh.
 */
package app.signup.state

interface Refreshable {
    fun refresh()
}
