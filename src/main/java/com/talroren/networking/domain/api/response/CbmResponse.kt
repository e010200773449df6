/*
 * Base shape that each response wrapper here extends: a nullable payload of type T, a count and a
 * message.
 */
package com.talroren.networking.domain.api.response

abstract class CbmResponse<T> {
    abstract val data: T?
    abstract val count: Int
    abstract val message: String?
}
