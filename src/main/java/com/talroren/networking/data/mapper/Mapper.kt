package com.talroren.networking.data.mapper

/**
 * @description: The interface that is responsible for
 * @mapping response from server to response for client side
 */
interface Mapper<SOURCE, OUTPUT> {

    fun map(item: SOURCE): OUTPUT

    /**
     * Maps each element in order through map, so the output has the same size and order as the
     * input; an empty list gives an empty list.
     */
    fun list(data: List<SOURCE>): List<OUTPUT> {
        return data.map { map(it) }
    }
}
