/*
 * Immutable event payload that wraps exactly one Program instance.
 */
package app.events

import com.talroren.networking.domain.model.Program

data class OnUpdateProgramEvent (
    val program: Program
)
