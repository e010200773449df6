/*
 * A no-argument factory that returns StepParser.instance when invoked.
 */
package com.talroren.devicesdk

import device.bluetooth.StepParser

object DataParserManagerFactory : () -> StepParser {
    override fun invoke() = StepParser.instance
}
