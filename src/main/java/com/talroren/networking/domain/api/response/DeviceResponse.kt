/*
 * Wraps one optional UserDevice with count and message, and data-class equality compares all
 * three.
 */
package com.talroren.networking.domain.api.response

import com.talroren.networking.domain.model.UserDevice

data class DeviceResponse(
    override val data: UserDevice?,
    override val count: Int,
    override val message: String?) : CbmResponse<UserDevice?>()
