/*
 * Two-valued side enum, LEFT or RIGHT, which @Keep protects from code shrinking.
 */
package com.talroren.devicesdk.model.util

import androidx.annotation.Keep

@Keep
enum class BatteryDirection { LEFT, RIGHT }
