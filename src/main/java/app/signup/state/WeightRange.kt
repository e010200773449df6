/*
 * Pair of integer bounds; the interface itself enforces no order between them.
 */
package app.signup.state

interface WeightRange {
    val minimum: Int
    val maximum: Int
}
