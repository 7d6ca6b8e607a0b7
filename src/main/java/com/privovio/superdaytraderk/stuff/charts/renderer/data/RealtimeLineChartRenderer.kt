/*
 * Draws a realtime price line whose segments and fills are coloured by the side of the data set's
 * reference price they fall on, and labels the visible highest high and lowest low. drawLinear
 * handles RealtimeLineDataSet instances itself and passes any other set to the library renderer.
 * It first calls drawLinearFill, which uses generateFilledPath to build two closed paths per chunk
 * of entries, one above the reference price and one below, then maps them to pixels and fills
 * them. Crossing points come from linear interpolation in both drawLinear and generateFilledPath.
 * drawValues draws at most one max and one min label per data set, and drawValueInBound clamps
 * each label into the content rect.
 */
package com.privovio.superdaytraderk.stuff.charts.renderer.data

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import com.privovio.superdaytraderk.view.stock.k.data.HighLowProvider
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.renderer.BarLineScatterCandleBubbleRenderer
import com.github.mikephil.charting.renderer.LineChartRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * Line chart renderer that colours the line and the fill above and below a data set's reference price.
 */
open class RealtimeLineChartRenderer(
    chart: LineDataProvider,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler
) : LineChartRenderer(chart, animator, viewPortHandler) {

    /**
     * Holds one segment's points as x,y pairs. drawLinear grows it to 8 floats for linear mode or
     * 16 for stepped mode, so the crossing and last-entry cases can write up to index 7.
     */
    private var mLineBuffer = FloatArray(4)

    /**
     * Path for the area above the reference price. The area below reuses the inherited
     * mGenerateFilledPathBuffer, and generateFilledPath rebuilds both for every chunk.
     */
    private val upGenerateFilledPathBuffer = Path()

    public override fun drawLinear(c: Canvas, dataSet: ILineDataSet) {
        // Only RealtimeLineDataSet carries refPrice and the bull and bear colours, so any other
        // set gets the library's plain drawing.
        if (dataSet !is RealtimeLineDataSet) {
            super.drawLinear(c, dataSet)
            return
        }

        val entryCount = dataSet.entryCount

        val isDrawSteppedEnabled = dataSet.mode === LineDataSet.Mode.STEPPED
        // A stepped segment needs a horizontal and a vertical line, so it takes four points per
        // pair instead of two. This count also sets how many floats are passed to drawLines.
        val pointsPerEntryPair = if (isDrawSteppedEnabled) 4 else 2

        val trans = mChart.getTransformer(dataSet.axisDependency)

        val phaseY = mAnimator.phaseY

        mRenderPaint.style = Paint.Style.STROKE
        mRenderPaint.alpha = 1

        // if the data-set is dashed, draw on bitmap-canvas
        val canvas = if (dataSet.isDashedLineEnabled) {
            mBitmapCanvas
        } else {
            c
        }

        // mXBounds limits the loop to the visible entry range, and drawLinearFill reads the same
        // bounds.
        mXBounds.set(mChart, dataSet)

        // if drawing filled is enabled
        if (dataSet.isDrawFilledEnabled && entryCount > 0) {
            // The fill is drawn before the lines, so the line ends up on top of it.
            drawLinearFill(c, dataSet, trans, mXBounds)
        }

        // The array starts with 4 floats. Linear mode (2 points) grows it to 8 and stepped mode (4
        // points) to 16, and later calls keep the larger array.
        if (mLineBuffer.size <= pointsPerEntryPair * 2) {
            mLineBuffer = FloatArray(pointsPerEntryPair * 4)
        }

        val loopMax = mXBounds.range + mXBounds.min
        // The reference price is scaled by phaseY like each entry's y, so the comparison stays
        // consistent during the vertical animation.
        val refPrice = dataSet.refPrice * phaseY
        for (j in mXBounds.min..loopMax) {

            var e = dataSet.getEntryForIndex(j)
            if (e == null) {
                continue
            }

            mLineBuffer[0] = e.x
            mLineBuffer[1] = e.y * phaseY

            // Every entry but the last draws a segment to the next entry. The last entry gets a
            // zero-length segment by repeating its own point.
            if (j < mXBounds.max) {

                e = dataSet.getEntryForIndex(j + 1)

                // A stepped segment runs horizontally from (x0,y0) to (x1,y0), then vertically to
                // (x1,y1). Because [3] equals [1] here, the crossing check below never matches
                // stepped segments.
                if (isDrawSteppedEnabled) {
                    mLineBuffer[2] = e.x
                    mLineBuffer[3] = mLineBuffer[1]
                    mLineBuffer[4] = mLineBuffer[2]
                    mLineBuffer[5] = mLineBuffer[3]
                    mLineBuffer[6] = e.x
                    mLineBuffer[7] = e.y * phaseY
                } else {
                    mLineBuffer[2] = e.x
                    mLineBuffer[3] = e.y * phaseY
                }
            } else {
                mLineBuffer[2] = mLineBuffer[0]
                mLineBuffer[3] = mLineBuffer[1]
                mLineBuffer[4] = mLineBuffer[0]
                mLineBuffer[5] = mLineBuffer[1]
                mLineBuffer[6] = mLineBuffer[0]
                mLineBuffer[7] = mLineBuffer[1]
            }

            // 依start,end與refPrice的關係來畫線
            when {
                // The inequalities are strict, so a segment that only touches the reference price
                // at one end is drawn in a single colour by the else branch.
                mLineBuffer[1] > refPrice && refPrice > mLineBuffer[3] ||
                        mLineBuffer[3] > refPrice && refPrice > mLineBuffer[1] -> {
                    // The real end point moves to [4],[5] so that [2],[3] can hold the crossing,
                    // leaving start, cross and end in order in the buffer.
                    mLineBuffer[4] = mLineBuffer[2]
                    mLineBuffer[5] = mLineBuffer[3]

                    // 計算refPrice跟兩點之間的y其對應的x值
                    mLineBuffer[3] = refPrice
                    // Linear interpolation on the y of the reference price: start (0,10), end
                    // (4,2) and refPrice 6 give x = 0 + (4 / -8) * (-4) = 2.
                    mLineBuffer[2] =
                        mLineBuffer[0] + ((mLineBuffer[4] - mLineBuffer[0]) / (mLineBuffer[5] - mLineBuffer[1])) * (refPrice - mLineBuffer[1])

                    // The whole buffer is mapped, so the crossing point and the moved end point
                    // become pixels as well.
                    trans.pointValuesToPixel(mLineBuffer)

                    // A segment starting past the right edge means no later segment can be
                    // visible, so the loop ends. A segment ending left of the viewport is only
                    // skipped.
                    if (!mViewPortHandler.isInBoundsRight(mLineBuffer[0])) break

                    if (!mViewPortHandler.isInBoundsLeft(mLineBuffer[4]))
                        continue

                    if (!mViewPortHandler.isInBoundsTop(mLineBuffer[1])
                        && !mViewPortHandler.isInBoundsBottom(mLineBuffer[5])
                    )
                        continue

                    // In pixels y grows downward, so a larger start y means the start lies below
                    // the reference price. Then the first half (offset 0, start to cross) is
                    // bear-coloured and the second half (offset 2, cross to end) is bull-coloured;
                    // otherwise the colours are swapped.
                    if (mLineBuffer[1] > mLineBuffer[3]) {
                        mRenderPaint.color = dataSet.bearColor
                        canvas.drawLines(mLineBuffer, 0, pointsPerEntryPair * 2, mRenderPaint)
                        mRenderPaint.color = dataSet.bullColor
                        canvas.drawLines(mLineBuffer, 2, pointsPerEntryPair * 2, mRenderPaint)
                    } else {
                        mRenderPaint.color = dataSet.bullColor
                        canvas.drawLines(mLineBuffer, 0, pointsPerEntryPair * 2, mRenderPaint)
                        mRenderPaint.color = dataSet.bearColor
                        canvas.drawLines(mLineBuffer, 2, pointsPerEntryPair * 2, mRenderPaint)
                    }
                }
                else -> {
                    trans.pointValuesToPixel(mLineBuffer)
                    if (!mViewPortHandler.isInBoundsRight(mLineBuffer[0])) break
                    if (!mViewPortHandler.isInBoundsLeft(mLineBuffer[2]))
                        continue
                    if (!mViewPortHandler.isInBoundsTop(mLineBuffer[1])
                        && !mViewPortHandler.isInBoundsBottom(mLineBuffer[3])
                    )
                        continue
                    // A segment that stays on one side of the reference price uses the data set's
                    // colour for entry j.
                    mRenderPaint.color = dataSet.getColor(j)
                    canvas.drawLines(mLineBuffer, 0, pointsPerEntryPair * 2, mRenderPaint)
                }
            }
        }
    }

    override fun drawLinearFill(
        c: Canvas,
        dataSet: ILineDataSet,
        trans: Transformer,
        bounds: BarLineScatterCandleBubbleRenderer.XBounds
    ) {
        if (dataSet !is RealtimeLineDataSet) { // Fall back to super
            super.drawLinearFill(c, dataSet, trans, bounds)
            return
        }

        val upGeneratedFilledPath = upGenerateFilledPathBuffer
        val downGeneratedFilledPath = mGenerateFilledPathBuffer

        // Entries are filled in chunks of up to 129 that share their boundary index, so
        // consecutive fills meet without a gap. For example, min 0 and range 300 give [0,128],
        // [128,256] and [256,300].
        for (i in bounds.min..bounds.min + bounds.range step 128) {
            val maxIndex = bounds.range + bounds.min
            val end = (i + 128).coerceAtMost(maxIndex)
            if (i <= end) {
                generateFilledPath(
                    dataSet,
                    i,
                    end,
                    upGeneratedFilledPath,
                    downGeneratedFilledPath
                )

                // The paths are built in value coordinates and are mapped to pixels only after
                // generateFilledPath has reset and filled them.
                trans.pathValueToPixel(upGeneratedFilledPath)
                trans.pathValueToPixel(downGeneratedFilledPath)
                dataSet.fillDrawable
                // When a drawable is set, it takes precedence over the bull fill colour and
                // fillAlpha. The negative side below follows the same rule.
                val upDrawable = dataSet.positiveFilledDrawable
                if (upDrawable != null) {
                    drawFilledPath(c, upGeneratedFilledPath, upDrawable)
                } else {
                    drawFilledPath(
                        c, upGeneratedFilledPath, dataSet.bullFillColor,
                        dataSet.fillAlpha
                    )
                }

                val downDrawable = dataSet.negativeFilledDrawable
                if (downDrawable != null) {
                    drawFilledPath(c, downGeneratedFilledPath, downDrawable)
                } else {
                    drawFilledPath(
                        c,
                        downGeneratedFilledPath,
                        dataSet.bearFillColor,
                        dataSet.fillAlpha
                    )
                }
            }
            if (i > end) break
        }
    }

    /**
     * Generates the path that is used for filled drawing.
     *
     * @param dataSet     The dataset from which to read the entries.
     * @param startIndex  The index from which to start reading the dataset
     * @param endIndex    The index from which to stop reading the dataset
     * @param upFilled     Path for filling when above refPrice
     * @param downFilled   Path for filling when below refPrice
     *
     */
    private fun generateFilledPath(
        dataSet: RealtimeLineDataSet,
        startIndex: Int,
        endIndex: Int,
        upFilled: Path,
        downFilled: Path
    ) {
        val refPrice = dataSet.refPrice
        val phaseY = mAnimator.phaseY
        val isDrawSteppedEnabled = dataSet.mode == LineDataSet.Mode.STEPPED
        // Both paths are reset first because the same Path objects are reused for every chunk.
        upFilled.reset()
        downFilled.reset()

        val entry = dataSet.getEntryForIndex(startIndex)
        // Both paths start on the reference line at the first x, so each closed shape has its
        // baseline at refPrice.
        downFilled.moveTo(entry.x, refPrice)
        upFilled.moveTo(entry.x, refPrice)
        // An entry exactly at the reference price goes into both paths.
        when {
            entry.y > refPrice -> {
                upFilled.lineTo(entry.x, entry.y * phaseY)
            }
            entry.y < refPrice -> {
                downFilled.lineTo(entry.x, entry.y * phaseY)
            }
            else -> {
                upFilled.lineTo(entry.x, entry.y * phaseY)
                downFilled.lineTo(entry.x, entry.y * phaseY)
            }
        }

        var currentEntry: Entry? = null
        var previousEntry: Entry = entry
        for (currentIndex in startIndex + 1..endIndex) {
            currentEntry = dataSet.getEntryForIndex(currentIndex)
            // In stepped mode, the horizontal run at the previous y goes into the path or paths
            // for the previous entry's side. It is added before the move to the current entry.
            if (isDrawSteppedEnabled) {
                if (previousEntry.y >= refPrice) upFilled.lineTo(currentEntry.x, previousEntry.y * phaseY)
                if (previousEntry.y <= refPrice) downFilled.lineTo(currentEntry.x, previousEntry.y * phaseY)
            }

            when {
                currentEntry.y > refPrice -> {
                    // On a crossing, both paths get the crossing point. The path being left
                    // returns to the baseline there, and the path being entered runs along the
                    // baseline from its last crossing.
                    if (isRefPriceBetweenTwoEntries(previousEntry, currentEntry, refPrice)) {
                        upFilled.lineTo(
                            getRefPriceXBetweenTwoEntries(
                                previousEntry,
                                currentEntry,
                                refPrice
                            ), refPrice
                        )
                        downFilled.lineTo(
                            getRefPriceXBetweenTwoEntries(
                                previousEntry,
                                currentEntry,
                                refPrice
                            ), refPrice
                        )
                    }
                    upFilled.lineTo(currentEntry.x, currentEntry.y * phaseY)
                }
                currentEntry.y < refPrice -> {
                    // For example, previous (0,8), current (2,4) and ref 6 put (1,6) into both
                    // paths, and then only the down path gets (2,4).
                    if (isRefPriceBetweenTwoEntries(previousEntry, currentEntry, refPrice)) {
                        upFilled.lineTo(
                            getRefPriceXBetweenTwoEntries(
                                previousEntry,
                                currentEntry,
                                refPrice
                            ), refPrice
                        )
                        downFilled.lineTo(
                            getRefPriceXBetweenTwoEntries(
                                previousEntry,
                                currentEntry,
                                refPrice
                            ), refPrice
                        )
                    }
                    downFilled.lineTo(currentEntry.x, currentEntry.y * phaseY)
                }
                else -> {
                    upFilled.lineTo(currentEntry.x, currentEntry.y * phaseY)
                    downFilled.lineTo(currentEntry.x, currentEntry.y * phaseY)
                }
            }
            previousEntry = currentEntry
        }

        // close up
        if (currentEntry != null) {
            when {
                currentEntry.y > refPrice -> {
                    upFilled.lineTo(currentEntry.x, refPrice)
                }
                currentEntry.y < refPrice -> {
                    downFilled.lineTo(currentEntry.x, refPrice)
                }
                else -> {
                    upFilled.lineTo(currentEntry.x, refPrice)
                    downFilled.lineTo(currentEntry.x, refPrice)
                }
            }
        }

        // close() joins each path back to its starting point on the reference line.
        upFilled.close()
        downFilled.close()
    }

    /**
     *  | |
     *  |/\refPrice
     *  | |
     *
     *  Calculate the x co-ord when crossed over the refPrice line
     */
    private fun getRefPriceXBetweenTwoEntries(
        previousEntry: Entry,
        currentEntry: Entry,
        refPrice: Float
    ): Float {
        // This is the same interpolation as in drawLinear, but on entry values. Callers reach it
        // only after isRefPriceBetweenTwoEntries, whose strict checks keep the two y values
        // different.
        return previousEntry.x + (currentEntry.x - previousEntry.x) / (currentEntry.y - previousEntry.y) * (refPrice - previousEntry.y)
    }

    /**
     * True only when the reference price lies strictly between the two y values. Touching it at
     * either entry does not count as a crossing.
     */
    private fun isRefPriceBetweenTwoEntries(
        previousEntry: Entry,
        currentEntry: Entry,
        refPrice: Float
    ) =
        previousEntry.y < refPrice && refPrice < currentEntry.y
                || previousEntry.y > refPrice && refPrice > currentEntry.y

    /**
     * Draws the value text, shifted so that it stays inside the chart's content rect.
     * @param c
     * @param text The text to draw.
     * @param x0 The preferred x-position of the text.
     * @param y0 The preferred y-position of the text.
     * @param color
     */
    private fun drawValueInBound(c: Canvas, text: String, x0: Float, y0: Float, color: Int) {
        val drawBound = mChart.contentRect
        val textBound = Rect()
        val textWidth: Float
        val textHeight: Float
        var x = x0
        var y = y0
        mValuePaint.getTextBounds(text, 0, text.length, textBound)
        // Half the measured width is applied on both sides, treating x as the text's centre. With
        // content left 0, a text width of 40 and x0 5, x becomes 20.
        textWidth = (textBound.width() / 2).toFloat()
        if (x - textWidth < drawBound.left) {
            x = drawBound.left + textWidth
        } else if (x + textWidth > drawBound.right) {
            x = drawBound.right - textWidth
        }
        textHeight = textBound.height().toFloat()
        // y is treated as the baseline, so the full text height must fit below the top edge, while
        // at the bottom only the baseline is kept inside.
        if (y - textHeight < drawBound.top) {
            y = drawBound.top + textHeight
        } else if (y > drawBound.bottom) {
            y = drawBound.bottom
        }
        drawValue(c, text, x, y, color)
    }

    override fun drawValues(c: Canvas) {
        val dataSets = mChart.lineData.dataSets
        for (dataSet in dataSets) {
            // Data sets with values turned off or with no entries are skipped.
            if (!shouldDrawValues(dataSet) || dataSet.entryCount < 1) continue
            applyValueTextStyle(dataSet)
            val trans = mChart.getTransformer(dataSet.axisDependency)

            // make sure the values do not interfere with the circles
            var valOffset = (dataSet.circleRadius * 1.75f).toInt()
            if (!dataSet.isDrawCirclesEnabled) {
                valOffset = valOffset / 2
            }
            mXBounds.set(mChart, dataSet)
            // Holds interleaved pixel x,y pairs for the visible entries starting at mXBounds.min,
            // so pair i/2 maps to entry i/2 + min.
            val positions = trans.generateTransformedValuesLine(
                dataSet, mAnimator.phaseX, mAnimator.phaseY, mXBounds.min, mXBounds.max
            )
            val formatter = dataSet.valueFormatter

            // get the icons offsets
            val iconsOffset = MPPointF.getInstance(dataSet.iconsOffset)
            iconsOffset.x = Utils.convertDpToPixel(iconsOffset.x)
            iconsOffset.y = Utils.convertDpToPixel(iconsOffset.y)
            var max = Float.MIN_VALUE
            var min = Float.MAX_VALUE
            // The first pass finds the highest high and lowest low among visible entries whose
            // data is a HighLowProvider. Other entries are ignored.
            for (j in mXBounds.min..mXBounds.max) {
                val entry = dataSet.getEntryForIndex(j) ?: continue
                val highLowProvider = entry.data as? HighLowProvider ?: continue
                if (highLowProvider.high > max) {
                    max = highLowProvider.high
                }
                if (highLowProvider.low < min) {
                    min = highLowProvider.low
                }
            }
            // If both sentinels are unchanged, no visible entry carried HighLowProvider data, so
            // the set gets no labels.
            if (max == Float.MIN_VALUE && min == Float.MAX_VALUE) continue
            var onceDrawMax = false
            // When max equals min, only the max label is drawn, because the min flag starts as
            // already drawn.
            var onceDrawMin = max == min
            // This is the index of the last x in the interleaved pairs.
            val lastIndex = positions.indices.step(2).last
            for (i in 0..lastIndex step 2) {
                val x = positions[i]
                val y = positions[i + 1]
                if (!mViewPortHandler.isInBoundsRight(x)) break
                if (!mViewPortHandler.isInBoundsLeft(x) || !mViewPortHandler.isInBoundsY(y)) continue
                val entry = dataSet.getEntryForIndex(i / 2 + mXBounds.min)
                val highLowProvider = entry.data as? HighLowProvider ?: continue
                // Only the first on-screen entry that reaches the max, or the min, is labelled.
                // Later ties are skipped through the once flags.
                val drawMax = highLowProvider.high == max && !onceDrawMax
                val drawMin = highLowProvider.low == min && !onceDrawMin

                if (drawMax || drawMin) {
                    if (dataSet.isDrawValuesEnabled) {
                        val color = if (drawMax) -0xbc7c3 else -0xa14ba9
                        if (drawMax) {
                            val text = formatter.getFormattedValue(highLowProvider.high)
                            val textBound = Rect()
                            mValuePaint.getTextBounds(text, 0, text.length, textBound)
                            val halfTextWidth = textBound.width() / 2
                            var drawY = y
                            // If the left neighbour's x falls within half the label width, the
                            // label is raised to the higher of the two points (the smaller pixel
                            // y). The right neighbour is checked the same way.
                            if (positions.getOrNull(i - 2)?.let { it > x - halfTextWidth } == true) {
                                drawY = Math.min(drawY, positions[i - 1])
                            }
                            if (positions.getOrNull(i + 2)?.let { it < x + halfTextWidth } == true) {
                                drawY = Math.min(drawY, positions[i + 3])
                            }
                            // The max label sits above the chosen y by valOffset.
                            drawValueInBound(c, text, x, drawY - valOffset, color)
                        }
                        if (drawMin) {
                            val text = formatter.getFormattedValue(highLowProvider.low)
                            val textBound = Rect()
                            mValuePaint.getTextBounds(text, 0, text.length, textBound)
                            val halfTextWidth = textBound.width() / 2
                            var drawY = y
                            // For the min label, the lower neighbour (the larger pixel y) wins.
                            if (positions.getOrNull(i - 2)?.let { it > x - halfTextWidth } == true) {
                                drawY = Math.max(drawY, positions[i - 1])
                            }
                            if (positions.getOrNull(i + 2)?.let { it < x + halfTextWidth } == true) {
                                drawY = Math.max(drawY, positions[i + 3])
                            }
                            // y is a baseline, so adding valueTextSize to the offset places the
                            // whole label below the point.
                            drawValueInBound(
                                c,
                                text,
                                x,
                                drawY + valOffset + dataSet.valueTextSize,
                                color
                            )
                        }
                    }
                    // Icons are drawn only for the entries that received a max or min label.
                    if (entry.icon != null && dataSet.isDrawIconsEnabled) {
                        val icon = entry.icon
                        Utils.drawImage(
                            c,
                            icon,
                            (x + iconsOffset.x).toInt(),
                            (y + iconsOffset.y).toInt(),
                            icon.intrinsicWidth,
                            icon.intrinsicHeight
                        )
                    }
                }

                if (drawMax) onceDrawMax = drawMax
                if (drawMin) onceDrawMin = drawMin
                // Once both labels are placed, the remaining visible points need no check.
                if (onceDrawMax && onceDrawMin) break
            }
            // Returns the pooled point that was obtained by getInstance.
            MPPointF.recycleInstance(iconsOffset)
        }
    }
}
