/*
 * SizeConverter that returns the input value unchanged, whatever unit type is given.
 */
package app.steps.converter

import com.talroren.networking.domain.manager.converter.SizeUnitType

internal class NoOpSizeConverter : SizeConverter {

    /**
     * Operation without any logic
     */
    override fun convert(type: SizeUnitType, value: Float): Float = value
}
