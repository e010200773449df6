/*
 * Lists the root screens MainViewModel can choose; each is a singleton, so they compare by
 * identity.
 */
package app.main.navigation

sealed class NavigationTarget {
    object HomeTarget : NavigationTarget()
    object SignUpTarget : NavigationTarget()
    object OnboardingTarget : NavigationTarget()
    object UserWeightTarget : NavigationTarget()
    object ProgramFinishTarget : NavigationTarget()
    object InviteProgramTarget : NavigationTarget()
}
