/*
 * Pairs a firmware id with a local file that may be absent.
 */
package com.talroren.networking.domain.model

import java.io.File

data class Firmware(
    val id: Long,
    val path: File?
)
