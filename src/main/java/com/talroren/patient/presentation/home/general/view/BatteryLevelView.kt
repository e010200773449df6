/*
 * Shows two battery icons, one for each side, each picked from that part's level. The init block
 * inflates the layout and builds the binding by hand, and it throws if either image view is
 * missing. setupLevel then maps each level to an icon through getBatteryIcon.
 */
package com.talroren.patient.presentation.home.general.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.talroren.devicesdk.model.BatteryPackage
import com.talroren.devicesdk.model.PartBattery
import com.talroren.patient.R
import com.raldavo.app.view.PDFrameLayout
import com.raldavo.app.view.PDImageView
import app.ui.binding.DualImageBinding

class BatteryLevelView   (context: Context, attrs: AttributeSet?)
    :  PDFrameLayout(context, attrs, 0) {


    private val binding: DualImageBinding

    @DrawableRes
    private fun getBatteryIcon(batteryLevel: Int): Int {
        // A negative level is taken to mean charging and gets the charging icon.
        if (batteryLevel < 0) {
            return  R.drawable.ic_battery_charging
        }
        // Integer division by 25 puts the level in a bucket: 10 gives 0 (low), 30 gives 1 (half)
        // and 60 gives 2 (normal). Levels from 75 up fall to else, where 80 stays normal and 95
        // becomes full.
        return when (batteryLevel / 25) {
            0 -> R.drawable.ic_battery_low
            1 -> R.drawable.ic_battery_half
            2 -> R.drawable.ic_battery_normal
            else ->
                if (batteryLevel >= 90) {
                    R.drawable.ic_battery_full
                } else {
                    R.drawable.ic_battery_normal
                }
        }
    }

    fun setupLevel(batteryPackage: BatteryPackage?) {
        // A null package leaves both icons as they were.
        if (batteryPackage == null) return
        val batLeft: PartBattery = batteryPackage.left
        val batRight: PartBattery = batteryPackage.right

        val batteryLeftIcon = getBatteryIcon(batLeft.level)
        val batteryRightIcon = getBatteryIcon(batRight.level)

        // The left part's icon goes to primaryImage and the right part's icon goes to
        // secondaryImage.
        binding.primaryImage.setImageResource(batteryLeftIcon)
        binding.secondaryImage.setImageResource(batteryRightIcon)
    }

    init {
        // The layout is inflated with no parent, so its root is added by hand at the end. The cast
        // below requires the layout root to be a ConstraintLayout.
        val stub = LayoutInflater.from(context).inflate(R.layout.layout_battery_level, null, false)
        binding = stub.run {
            val leftLevel = findViewById<PDImageView>(R.id.ivLeftLevel)
                    ?: throw NullPointerException("Missing required view with ID: "
                            + resources.getResourceName(R.id.ivLeftLevel))
            val rightLevel = findViewById<PDImageView>(R.id.ivRightLevel)
                    ?: throw NullPointerException("Missing required view with ID: "
                            + resources.getResourceName(R.id.ivRightLevel))
            DualImageBinding(
                    this as ConstraintLayout,
                    rightLevel,
                    leftLevel
            )
        }
        addView(binding.root)
    }
}
