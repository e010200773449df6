/*
 * View state holding one mutable image path, empty by default.
 */
package app.ui.avatar

import app.base.ViewStateBase

data class ChangeAvatarViewState(
    var imagePath: String = ""
) : ViewStateBase()
