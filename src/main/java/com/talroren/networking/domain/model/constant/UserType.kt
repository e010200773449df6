package com.talroren.networking.domain.model.constant

/** Contains the user types */
object UserType {

  const val DEFAULT = "Patient"

  /** This userType is used for the demo user */
  const val DEMO = "Demo-Patient"

  const val MEDICAL = "Medical"
}

/**
 * Exact, case-sensitive match against UserType.DEMO.
 */
fun String.isDemoUserType(): Boolean =
  this == UserType.DEMO
