/*
 * Draws a seven-day stacked bar chart of step counts, with each day's low, normal and high counts
 * stacked from bottom to top in their own paints. setupData takes the days, derives a rounded axis
 * maximum from the largest daily total and restarts the grow animation. onDraw then paints the
 * frame, the grid, the day names, the axis values and the bars. Every bar segment is scaled by
 * animationProgress, which onDraw raises by 0.05 per frame, redrawing until it reaches 1. The plot
 * spans from leftInset() at the top to chartBottom at the bottom and from x 0 to chartRight,
 * leaving strips for labels below and to the right.
 */
package com.talroren.patient.presentation.util.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.talroren.patient.R
import com.raldavo.app.view.PDView

import com.raldavo.core.dpToPx
import app.logging.AppLogger

import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode

class WeekChartView : PDView {
    
    private val axisPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val gridPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Fill paints for the three stacked segments of each bar, from bottom to top.
     */
    private val lowStepPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val normalStepPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val highStepPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    
    private var maxSteps = 100 // largest daily sum
    private var axisMax = 100 // max value to display in axis
    
    /**
     * Holds at least seven days after a successful setupData; onDraw lays one bar per entry, one
     * column apart.
     */
    private val days = mutableListOf<DayDataEntry>()
    
    /**
     * Right edge of the plot; the 36 dp to its right holds the axis value labels.
     */
    private fun chartRight(width: Int) = width - dpToPx(36f)
    
    /**
     * Used as the y of the plot's top edge, not as an x inset.
     */
    private fun leftInset() = dpToPx(7f)
    
    /**
     * Bottom edge of the plot; the 50 dp below it holds the day names.
     */
    private fun chartBottom(height: Int) = height - dpToPx(50f)
    
    /**
     * Height of one segment: the plot height (chartHeight - leftInset) times animationProgress
     * times the segment's whole percent of axisMax. The percent is truncated to an Int, so with
     * axisMax 4000 a count of 1000 gives 25 percent, 1030 still gives 25, and 30 gives 0, leaving
     * no visible segment.
     */
    private fun barHeight(
        chartHeight: Float,
        leftInset: Float,
        stepCount: Int
    ) = (chartHeight - leftInset) * animationProgress / 100f * (((100f / axisMax) * stepCount).toInt())
    
    
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        
        with(axisPaint) {
            color = ContextCompat.getColor(context, R.color.white_20)
            strokeWidth = resources.getDimension(R.dimen.size_1dp)
            style = Paint.Style.STROKE
        }
        
        with(gridPaint) {
            color = ContextCompat.getColor(context, R.color.white_20)
            strokeWidth = resources.getDimension(R.dimen.size_1dp)
            style = Paint.Style.STROKE
            // Dashes 3 dp long with 3 dp gaps, used for the vertical day separators.
            pathEffect = DashPathEffect(
                floatArrayOf(
                    this@WeekChartView.dpToPx(3f),
                    this@WeekChartView.dpToPx(3f)
                ), 0f
            )
        }
        
        lowStepPaint.color = ContextCompat.getColor(context, R.color.white)
        normalStepPaint.color = ContextCompat.getColor(context, R.color.darkGreen)
        highStepPaint.color = ContextCompat.getColor(context, R.color.appRed)
        
        lowStepPaint.style = Paint.Style.FILL
        normalStepPaint.style = Paint.Style.FILL
        highStepPaint.style = Paint.Style.FILL
        
        labelPaint.color = ContextCompat.getColor(context, R.color.white_70)
        // The font is loaded only at run time; the layout editor keeps the default typeface.
        if (!isInEditMode)
            labelPaint.typeface = ResourcesCompat.getFont(context, R.font.manrope_semi_bold)
        labelPaint.textSize = resources.getDimension(R.dimen.size_11sp)
        
        // The layout editor shows sample days at full height against a 4000 axis.
        if (isInEditMode) {
            
            animationProgress = 1f
            
            axisMax = 4000
            maxSteps = 4000
            
            val daysLis = arrayListOf(
                DayDataEntry(400, 600, 0),
                DayDataEntry(300, 800, 200),
                DayDataEntry(500, 500, 500),
                DayDataEntry(0, 2000, 300),
                DayDataEntry(1000, 1000, 1300),
                DayDataEntry(1000, 0, 1300),
                DayDataEntry(1000, 0, 0)
            )
            
            days.addAll(daysLis)
            
        }
    }
    
    
    /**
     * Fraction of full bar height, from 0 up to about 1; setupData resets it to 0, and onDraw
     * steps it up.
     */
    private var animationProgress = 0f
    
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (canvas == null) return
        
        canvas.save()
        
        // axis
        
        var rightInsetLocal = chartRight(width)
        var bottomInsetLocal = chartBottom(height)
        var leftInsetLocal = leftInset()
        
        // drawLines reads four floats per segment: the top edge, the right edge, the bottom edge
        // and the left edge at x 2. The side lines run down to 32 dp above the view's bottom, past
        // the plot bottom into the label strip.
        val points = floatArrayOf(
            
            
            0f,
            leftInsetLocal,
            rightInsetLocal,
            leftInsetLocal,
            
            rightInsetLocal,
            leftInsetLocal,
            rightInsetLocal,
            height.toFloat() - dpToPx(32f),
            
            rightInsetLocal,
            bottomInsetLocal,
            0f,
            bottomInsetLocal,
            
            2.toFloat(),
            height.toFloat() - dpToPx(32f),
            2.toFloat(),
            leftInsetLocal
            
        )
        
        canvas.drawLines(points, axisPaint)
        
        
        // grid
        
        rightInsetLocal = chartRight(width)
        bottomInsetLocal = chartBottom(height)
        leftInsetLocal = leftInset()
        
        // The plot is split into five bands; the loop draws the four inner lines, since the top
        // and bottom lines coincide with the frame.
        val segmentHeight = ((bottomInsetLocal) - leftInsetLocal) / 5
        var startY = leftInsetLocal + segmentHeight
        
        for (i in 0..3) {
            
            canvas.drawLine(0f, startY, rightInsetLocal - 1, startY, axisPaint)
            
            startY += segmentHeight
        }
        
        // One column per day; six dashed lines separate the seven columns.
        val quarterWidth = rightInsetLocal / (7)
        
        var line = quarterWidth
        
        for (i in 0..5) {
            
            canvas.drawLine(
                line + 1,
                leftInsetLocal,
                line,
                height.toFloat() - dpToPx(32f),
                gridPaint
            )
            line += quarterWidth
        }
        
        
        // labels
        
        val dayNames = resources.getStringArray(R.array.descriptions_week_days)
        
        rightInsetLocal = chartRight(width)
        bottomInsetLocal = chartBottom(height)
        
        var x = 0f
        // Day names go one per column from the left, 4 dp in, with the baseline just below the
        // plot bottom; the array's length is not checked against seven.
        val widthWithMargins = rightInsetLocal / 7
        
        dayNames.forEach { day ->
            
            canvas.drawText(
                day,
                x + dpToPx(4f),
                bottomInsetLocal + labelPaint.textSize + 2,
                labelPaint
            )
            
            x += widthWithMargins
        }
        
        // values
        
        rightInsetLocal = chartRight(width)
        bottomInsetLocal = chartBottom(height)
        leftInsetLocal = leftInset()
        
        val segmentHeightValue = (bottomInsetLocal - leftInsetLocal) / 5
        // Lowering each baseline by half the text size places the label near its grid line.
        var startYValue = leftInsetLocal + labelPaint.textSize / 2
        
        // Six labels run from axisMax down to 0, one on each band edge. With axisMax 4000 the
        // interval is 800, giving 4000, 3200, 2400, 1600, 800 and 0.
        var startY2 = axisMax
        
        val interval = startY2 / 5
        
        for (i in 0..5) {
            
            canvas.drawText(
                startY2.toString(),
                rightInsetLocal + dpToPx(8f),
                startYValue,
                labelPaint
            )
            
            startY2 -= interval
            
            // A remainder smaller than one interval is shown as 0 instead.
            if (startY2 < interval) startY2 = 0
            
            startYValue += segmentHeightValue
        }
        
        
        // rectangles
        
        rightInsetLocal = chartRight(width)
        bottomInsetLocal = chartBottom(height)
        leftInsetLocal = leftInset()
        
        val radius = dpToPx(2f)
        
        val startBarOffset = dpToPx(6f)
        val itemOffset = dpToPx(84f)
        // 84 dp spread over seven columns takes 12 dp from each bar. With the first bar starting 6
        // dp in, each bar sits centred in its column with 6 dp on either side.
        val width = (rightInsetLocal - itemOffset) / 7
        val quarterWidth2 = rightInsetLocal / (7)
        
        var leftBarOffset = startBarOffset
        var rightBarOffset = leftBarOffset + width
        
        // Segments stack upward: low from the plot bottom, normal on top of low, and high on top
        // of normal.
        days.forEach { day ->
            
            
            val lowBarHeight = barHeight(bottomInsetLocal, leftInsetLocal, day.lowStepCount)
            
            val sliceTopOffsetLow = bottomInsetLocal - lowBarHeight
            
            val rectLow = RectF(
                leftBarOffset,
                sliceTopOffsetLow,
                rightBarOffset,
                bottomInsetLocal
            )
            
            
            val normalBarHeight = barHeight(bottomInsetLocal, leftInsetLocal, day.normalStepCount)
            
            val sliceTopOffsetNormal = sliceTopOffsetLow - normalBarHeight
            
            val rectNormal = RectF(
                leftBarOffset,
                sliceTopOffsetNormal,
                rightBarOffset,
                sliceTopOffsetLow
            )
            
            
            val highBarHeight = barHeight(bottomInsetLocal, leftInsetLocal, day.highStepCount)
            
            val sliceTopOffsetHigh = sliceTopOffsetNormal - highBarHeight
            
            // The high segment reaches radius below its base so its rounded lower corners are
            // hidden under the normal segment, which is drawn after it.
            val rectHigh = RectF(
                leftBarOffset,
                sliceTopOffsetHigh,
                rightBarOffset,
                sliceTopOffsetNormal + radius
            )
            
            
            canvas.drawRoundRect(
                rectHigh,
                radius,
                radius,
                highStepPaint
            )
            
            // Only the topmost non-empty segment gets rounded corners; a segment with another one
            // above it is drawn square.
            if (day.highStepCount == 0) {
                canvas.drawRoundRect(rectNormal, radius, radius, normalStepPaint)
            } else {
                canvas.drawRect(rectNormal, normalStepPaint)
            }
            
            
            if (day.highStepCount == 0 && day.normalStepCount == 0) {
                canvas.drawRoundRect(rectLow, radius, radius, lowStepPaint)
            } else {
                canvas.drawRect(rectLow, lowStepPaint)
            }
            
            // Bars advance by a whole column, so each bar keeps its 6 dp offset from its column's
            // left edge.
            leftBarOffset += quarterWidth2
            rightBarOffset = leftBarOffset + width
            
        }
        
        // About twenty frames take the bars from zero to full height.
        if (animationProgress < 1f) {
            animationProgress += 0.05f
            postInvalidate()
        }
        
        canvas.restore()
    }
    
    fun setupData(days: List<DayDataEntry>) {
        
        // Fewer than seven days, including none, clears the chart and logs an error instead of
        // drawing a partial week.
        if (days.isEmpty() || days.size < 7) {
            AppLogger.error("Can't setup week days")
            this.days.clear()
            invalidate()
            return
        }
        
        // Largest single-day total of all three counts; maxOf would throw on an empty list, which
        // the guard above rules out. For the axis, a top day of 2345 rounds up to 3000 and stays
        // 3000, while 37 rounds up to 40 and then to 100.
        maxSteps = days.maxOf { it.lowStepCount + it.normalStepCount + it.highStepCount }
        
        // Outside the layout editor, the bars grow again from zero after each data change.
        if (!isInEditMode) {
            animationProgress = 0f
        }
        
        // round up to one significant digit, then up to the next hundred
        axisMax =
            (BigDecimal(maxSteps).round(MathContext(1, RoundingMode.UP)
            ).intValueExact() + 99) / 100 * 100
        
        // The entries are copied into days, so later changes to the caller's list do not reach the
        // chart.
        this.days.clear()
        this.days.addAll(days)
        invalidate()
    }
    
    /**
     * One day's step counts split by load; their sum sets the axis scale in setupData.
     */
    data class DayDataEntry(
        val lowStepCount: Int,
        val normalStepCount: Int,
        val highStepCount: Int
    ) {
        companion object {
            /** The day's low, normal and high load steps, under the names the card's view model gives them. */
            operator fun invoke(low: Int, normal: Int, high: Int) = DayDataEntry(low, normal, high)
        }
    }
}
