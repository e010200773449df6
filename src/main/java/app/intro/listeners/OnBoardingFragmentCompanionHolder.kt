/*
 * Declares only an empty companion object, with no members to call.
 */
package app.intro.listeners

class OnBoardingFragmentCompanionHolder {
  public companion object
}
