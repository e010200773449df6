/*
 * Base view state whose subclasses must supply a battery package.
 */
package app.device.state

import app.base.ViewStateBase
import com.talroren.devicesdk.model.BatteryPackage

abstract class BatteryStateBase() : ViewStateBase() {
    abstract val batteries: BatteryPackage
}
