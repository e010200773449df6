/*
 * Wraps a single file name string, with no further behavior.
 */
package com.talroren.networking.domain.model

data class ImagePathData (
    val filename: String
) {

}
