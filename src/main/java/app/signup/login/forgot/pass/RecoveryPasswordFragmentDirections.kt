package app.signup.login.forgot.pass

/**
 * No actions leave this screen, so the companion holds nothing.
 */
class RecoveryPasswordFragmentDirections private constructor() {
  public companion object
}
