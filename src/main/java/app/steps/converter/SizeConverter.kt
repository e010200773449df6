package app.steps.converter

import com.talroren.networking.domain.manager.converter.SizeUnitType

/**
 * Converts a size value between metric and imperial units according to the given type.
 */
interface SizeConverter {

    /**
     * Convert size between metric and imperial systems
     * @param type between metric and imperial
     * @param value in defined measure unit
     * @return value in new measure unit
     */
    fun convert(type: SizeUnitType, value: Float): Float
}
