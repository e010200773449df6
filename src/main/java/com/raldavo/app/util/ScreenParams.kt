package com.raldavo.app.util

/** Screen metrics in pixels; isLong marks a height over width above 1.8. */
data class ScreenParams(
    val screenHeight: Int = 0,
    val screenWidth: Int = 0,
    val isLong: Boolean = false,
    val screenHasBangs: Boolean = false,
    val navigationHeight: Int = 0,
    val actionBarHeight: Int = 0,
    val statusBarHeight: Int = 0,
    val keyboardHeight: Int = 0
)
