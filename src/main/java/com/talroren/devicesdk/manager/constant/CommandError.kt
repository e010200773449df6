/*
 * Error kinds for a missing service or a missing characteristic.
 */
package com.talroren.devicesdk.manager.constant

enum class CommandError {
    SERVICE_NOT_FOUND, CHARACTERISTICS_NOT_FOUND
}
