/*
 * Two login states; isLoggedIn returns true only for LOGGED, never for NONE.
 */
package com.talroren.networking.data.state

enum class LoggedState {
    NONE,
    LOGGED;

    fun isLoggedIn(): Boolean {
        return this == LOGGED
    }
}
