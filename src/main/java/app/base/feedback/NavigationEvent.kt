package app.base.feedback

import androidx.annotation.IdRes
import androidx.navigation.NavDirections

sealed class NavigationEvent {

    // carries no uri: all instances are equal and print a null uri
    class Path : NavigationEvent() {
        override fun equals(other: Any?): Boolean = this === other || other is Path

        override fun hashCode(): Int = 0

        override fun toString(): String = "Path(uri=null)"
    }

    /**
     * destinationId must be a navigation id resource.
     */
    data class Destination(@IdRes val destinationId: Int) : NavigationEvent()

    data class XDir(val navDirections: NavDirections) : NavigationEvent()

    /**
     * Close and Back are singletons, so they compare by identity.
     */
    object Close : NavigationEvent()

    object Back : NavigationEvent()
}
