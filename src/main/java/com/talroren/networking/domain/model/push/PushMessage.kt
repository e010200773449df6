/*
 * Push payload of data, message and type, plus constant key names.
 */
package com.talroren.networking.domain.model.push

data class PushMessage(
    var data: String?,
    val message: String?,
    val type: PushType?
) {
    object Field {
        const val DATA = "data"
        const val TYPE = "type"
    }
}
