/*
 * Draws a ring-shaped pie chart whose slices are stroked arcs, one per entry, laid clockwise from
 * the top. setupData stores the entries, sums their values and builds one stroke paint per entry,
 * so entries and slicePaints stay index-aligned and must be filled together before onDraw reads
 * them. setSelection marks one slice, which onDraw draws with its own gradient paint and a stroke
 * that grows frame by frame toward maxStrokeWidth. The other slices share a translucent paint, and
 * a thin ring is drawn around the rest of the circle. With no entries or a zero total, only a full
 * track and ring are drawn.
 */
package com.talroren.patient.presentation.util.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet

import androidx.core.content.res.ResourcesCompat

import com.talroren.patient.R
import com.raldavo.app.view.PDView

import com.raldavo.core.fraction
import app.logging.AppLogger

class PieChartView : PDView {
            
            /**
             * Bounds for the slice arcs. They are inset by half of maxStrokeWidth on every side
             * because a stroke is centred on its path, so even the fully grown selected slice
             * stays inside the view. Being lazy, the bounds are built once, from the view size at
             * first access, normally the first onDraw.
             */
            val rectCircle by lazy {
                RectF(
                    maxStrokeWidth / 2f,
                    maxStrokeWidth / 2f,
                    (width.toFloat()) - maxStrokeWidth / 2f,
                    (height.toFloat()) - maxStrokeWidth / 2f
                )
            }
            
            
            /**
             * Bounds for the thin ring, inset by (max - slice) * 2 - ring / 2. With ring, slice
             * and max widths of 6, 24 and 40, the inset is 29, so the ring's stroke spans 26 to 32
             * in from the edge. That is the same inner edge as an unselected slice, whose stroke
             * spans 8 to 32 around its centre line at 20.
             */
            val rectRingCircle: RectF by lazy {
                RectF(
                    (maxStrokeWidth - sliceStrokeWidth) * 2f - ringStrokeWidth / 2f,
                    (maxStrokeWidth - sliceStrokeWidth) * 2f - ringStrokeWidth / 2f,
                    (width.toFloat()) - ((maxStrokeWidth - sliceStrokeWidth) * 2f - ringStrokeWidth / 2f),
                    (height.toFloat()) - ((maxStrokeWidth - sliceStrokeWidth) * 2f - ringStrokeWidth / 2f)
                )
            }
            
            /**
             * Stroke for the thin ring; onDraw draws it after the slices, so it lies over them.
             */
            private var ringPaint: Paint
            /**
             * One paint per entry, rebuilt by setupData in the same order as entries; onDraw reads
             * slicePaints[i] for entry i.
             */
            private var slicePaints = mutableListOf<Paint>()
            
            /**
             * Shared paint for unselected slices and the empty-state track; onDraw changes its
             * alpha per slice, so it keeps the last alpha it was given.
             */
            private var arcPaint: Paint
            
            val ringStrokeWidth = (resources.getDimension(R.dimen.size_6dp))
            private val sliceStrokeWidth = (resources.getDimension(R.dimen.size_24dp))
            private val maxStrokeWidth = (resources.getDimension(R.dimen.size_40dp))
            
            /**
             * -1 means no slice is selected, so onDraw draws no ring segment.
             */
            private var selectedIndex = -1
            /**
             * Width of the selected slice's stroke; it starts at sliceStrokeWidth and onDraw grows
             * it toward maxStrokeWidth.
             */
            private var currentStrokeWidth = sliceStrokeWidth
            
            private var entries = mutableListOf<DataEntry>()
            /**
             * Sum of all entry values, recomputed by setupData; zero makes onDraw also draw the
             * empty-state track and ring.
             */
            private var total = 0
            
            constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
                
                ringPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    color = ResourcesCompat.getColor(resources, R.color.white_20, context.theme)
                    style = Paint.Style.STROKE
                    strokeWidth = ringStrokeWidth
                }
                
                arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    color = resources.getColor(R.color.white_50, context.theme)
                    style = Paint.Style.STROKE
                    strokeWidth = sliceStrokeWidth
                }
                
                // In the layout editor the first slice is shown selected at full width, with no
                // grow animation.
                if (isInEditMode) {
                    selectedIndex = 0
                    currentStrokeWidth = maxStrokeWidth
                }
            }
            
            override fun onAttachedToWindow() {
                super.onAttachedToWindow()
                
                // Resets the stroke so the selected slice grows again from sliceStrokeWidth each
                // time the view is attached.
                currentStrokeWidth = sliceStrokeWidth
            }
            
            override fun onDraw(canvas: Canvas) {
                super.onDraw(canvas)
                
                if (canvas == null) return
                
                canvas.save()
                
                // Canvas angles run clockwise from three o'clock, so -90 starts the first slice at
                // twelve o'clock.
                var startAngle = -90f
                var alpha = 128
                
                var ringStartAngle = 0f
                var ringEndAngle = 0f
                var ringIsVisible = false
                
                entries.forEachIndexed { i, entry ->
                    
                    val paint = slicePaints[i]
                    // Throws if entries holds more items than slicePaints.
                    val selected = selectedIndex == i
                    
                    
                    // Only the selected paint takes the animated width; every other paint is put
                    // back to the slice width in case it was selected before.
                    if (selected)
                        paint.strokeWidth = currentStrokeWidth
                    else
                        paint.strokeWidth = sliceStrokeWidth
                    
                    
                    
                    // The alpha is set before the else branch lowers it, so the first unselected
                    // slice draws at 128, and a selected slice does not advance the sequence.
                    arcPaint.alpha = alpha
                    
                    val sweepAngle = 360f * fraction(total, entry.value)
                    
                    if (selected) {
                        canvas.drawArc(rectCircle, startAngle, sweepAngle, false, paint)
                        
                        if (currentStrokeWidth < maxStrokeWidth) {
                            // Each frame adds 2 to the stroke and requests another draw until the
                            // stroke reaches maxStrokeWidth. The first step, taken while the
                            // stroke still equals sliceStrokeWidth, waits 300 ms so the growth
                            // starts after a pause.
                            when (currentStrokeWidth) {
                                sliceStrokeWidth -> {
                                    postDelayed({
                                        currentStrokeWidth += 2
                                        postInvalidate()
                                    }, 300)
                                }
                                else -> {
                                    currentStrokeWidth += 2
                                    postInvalidate()
                                }
                            }
                            
                        }
                        
                        
                        // Ring is drawn after the loop, around the rest of the circle
                        ringStartAngle = startAngle
                        // ringEndAngle holds the selected slice's sweep rather than an end angle.
                        // After the loop, the ring starts where the slice ends and covers the
                        // remaining 360 - sweep degrees; a slice starting at -90 with a sweep of
                        // 90 gives a ring from 0 over 270 degrees.
                        ringEndAngle = sweepAngle
                        ringIsVisible = true
                        
                        
                    } else {
                        // Unselected slices fade one after another by 50 per slice, starting at
                        // 128 and going below zero after three. Values below zero reset to 128.
                        alpha -= 50
                        if (alpha < 0) alpha = 128
                        
                        canvas.drawArc(rectCircle, startAngle, sweepAngle, false, arcPaint)
                    }
                    
                    // Slices are laid end to end, each starting where the previous one stopped.
                    startAngle += sweepAngle
                }
                
                // Without data, a full-circle track and a full ring are drawn.
                if (total == 0 || entries.isEmpty()) {
                    canvas.drawArc(rectCircle, 0f, 360f, false, arcPaint)
                    canvas.drawArc(rectRingCircle, 0f, 360f, false, ringPaint)
                }
                
                if (ringIsVisible)
                    canvas.drawArc(
                        rectRingCircle,
                        ringStartAngle + ringEndAngle,
                        360f - ringEndAngle,
                        false,
                        ringPaint
                    )
                
                canvas.restore()
            }
            
            
            /**
             * Passes the height spec for both dimensions, so the width is measured under the same
             * constraint as the height.
             */
            override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
                super.onMeasure(heightMeasureSpec, heightMeasureSpec)
            }
            
            
            /**
             * Takes effect on the next draw. The index is not range-checked, and one that matches
             * no entry leaves nothing selected. The stroke is not reset here, so once a selection
             * has grown to full width, a later selection appears at full width at once.
             */
            fun setSelection(selectedIndex: Int) {
                this.selectedIndex = selectedIndex
                postInvalidate()
            }
            
            
            /**
             * Replaces all data and rebuilds one paint per entry; entries are only drawn after
             * this has run.
             */
            fun setupData(values: List<DataEntry>) {
                
                entries.clear()
                entries.addAll(values)
                
                total = 0
                
                slicePaints.clear()
                values.forEach {
                    
                    total += it.value
                    
                    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                    paint.style = Paint.Style.STROKE
                    paint.strokeWidth = sliceStrokeWidth
                    // Solid colour used when the entry has fewer than two gradient colours.
                    paint.color = resources.getColor(R.color.darkGreen, context.theme)
                    
                    if (it.gradientColors.size > 1) {
                        
                        // The gradient is centred at (height / 2, height / 2) using the height at
                        // the time of this call; before layout the height is 0, and a radius of
                        // 250 is used instead. Only the first two colours are used.
                        val radius = if (height == 0) 250f else height / 2f
                        
                        paint.shader =
                            RadialGradient(
                                radius,
                                radius,
                                radius,
                                it.gradientColors[0],
                                it.gradientColors[1],
                                Shader.TileMode.CLAMP
                            )
                    } else {
                        AppLogger.error("Not correct length of gradient colors min 2 colors")
                    }
                    // Added in both branches so slicePaints stays aligned with entries.
                    slicePaints.add(paint)
                }
                
                postInvalidate()
            }
            
            
            companion object {
            }
            
            
            /**
             * Custom equals and hashCode compare gradientColors by content, because a data class
             * compares array properties by reference.
             */
            data class DataEntry(
                val value: Int,
                val gradientColors: IntArray
            ) {
                
                
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (javaClass != other?.javaClass) return false
                    
                    other as DataEntry
                    
                    if (value != other.value) return false
                    if (!gradientColors.contentEquals(other.gradientColors)) return false
                    
                    return true
                }
                
                companion object {
                    /** A slice of count steps drawn in the given gradient colours. */
                    operator fun invoke(count: Int, colors: IntArray) = DataEntry(count, colors)
                }

                override fun hashCode(): Int {
                    var result = value
                    // Combines the value and the array content, matching what equals compares, so
                    // equal entries hash alike.
                    result = 31 * result + gradientColors.contentHashCode()
                    return result
                }
            }
        }
