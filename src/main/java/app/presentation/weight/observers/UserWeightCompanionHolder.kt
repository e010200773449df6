/*
 * Declares a class whose only member is an empty companion object.
 */
package app.presentation.weight.observers

class UserWeightCompanionHolder {
    companion object
}
