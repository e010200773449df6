/*
 * The three stages of a long-running operation: idle, loading, finished.
 */
package app.base.progress

sealed class ProgressState {
    object Idle : ProgressState()
    object Loading : ProgressState()
    object Finished : ProgressState()
}
