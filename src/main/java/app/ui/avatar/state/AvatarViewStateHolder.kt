/*
 * Declares a class with no members besides an empty companion object.
 */
package app.ui.avatar.state

class AvatarViewStateHolder {
    companion object
}
