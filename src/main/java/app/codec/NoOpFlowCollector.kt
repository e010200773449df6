/*
 * A FlowCollector that accepts every emitted value and discards it.
 */
package app.codec

import kotlinx.coroutines.flow.FlowCollector

class NoOpFlowCollector : FlowCollector<Any> {
    override suspend fun emit(value: Any) {}
}
