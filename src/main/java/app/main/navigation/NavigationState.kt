/*
 * Pairs a nullable navigation target with the health-service flag.
 */
package app.main.navigation

/**
 * The root screen MainViewModel picked, and whether a bonded device asks for the health service.
 */
class NavigationState(@JvmField val target: NavigationTarget?, isDeviceBonding: Boolean) {
    /**
     * Just the constructor flag under another name.
     */
    @JvmField
    val shouldStartHealthService: Boolean = isDeviceBonding
}
