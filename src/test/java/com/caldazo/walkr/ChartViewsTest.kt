/*
 * Draws the chart views onto a Canvas that records each drawArc call, then compares the arcs with
 * the slices or share given. It also checks the child rows the legend and the histogram build.
 * Views get their context from startTheme and their size from layOut before drawing.
 */
package com.caldazo.walkr

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import androidx.test.ext.junit.runners.AndroidJUnit4
import chart.ChartColors
import chart.PieItem
import com.caldazo.walkr.math.MathHistView
import com.caldazo.walkr.math.MathPieChartView
import com.caldazo.walkr.math.MathPieHintView
import com.caldazo.walkr.math.MathProgressView
import com.caldazo.pig.ui.statistics.layOut
import com.caldazo.walkr.theme.ThemeTextView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.math.BigDecimal

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class ChartViewsTest {
    private lateinit var context: Context

    /** Records the arcs a view draws: start, sweep and colour. */
    private class ArcCanvas : Canvas() {
        /**
         * The Canvas has no bitmap, and only drawArc is recorded; other drawing goes to the base
         * Canvas. The colour is read from the paint at call time.
         */
        val arcs = ArrayList<Triple<Float, Float, Int>>()
        override fun drawArc(oval: RectF, startAngle: Float, sweepAngle: Float, useCenter: Boolean, paint: Paint) {
            arcs.add(Triple(startAngle, sweepAngle, paint.color))
        }
    }

    @Before
    fun setUp() {
        context = startTheme()
    }

    @Test
    fun pieDrawsOneArcPerSliceInOrderWithItsColour() {
        val pie = MathPieChartView(context)
        pie.setRadii(10, 50)
        // PieItem's third argument picks the colour through ChartColors.getColor.
        pie.items = listOf(
            PieItem("food", BigDecimal("25"), 0, BigDecimal("0.25")),
            PieItem("rent", BigDecimal("75"), 3, BigDecimal("0.75")))
        layOut(pie, 100, 100)
        val canvas = ArcCanvas()
        pie.draw(canvas)

        // Shares 0.25 and 0.75 give sweeps of 90 and 270 degrees. Each slice starts where the
        // previous one ended, beginning at 0.
        assertEquals(listOf(
            Triple(0f, 90f, ChartColors.getColor(0)),
            Triple(90f, 270f, ChartColors.getColor(3))), canvas.arcs)
    }

    @Test
    fun progressDiscSweepsItsShareOfTheCircle() {
        val disc = MathProgressView(context)
        // A share of 0.25 is a 90 degree sweep, and it must be the only arc drawn.
        disc.setProgress(0.25f)
        layOut(disc, 100, 100)
        val canvas = ArcCanvas()
        disc.draw(canvas)

        assertEquals(90f, canvas.arcs.single().second)
    }

    @Test
    fun legendShowsSharesAndFillsUnusedRows() {
        val hint = MathPieHintView(context)
        hint.items = listOf(PieItem("food", BigDecimal("1"), 0, BigDecimal("0.12345")))
        val rows = (0 until hint.childCount).map { hint.getChildAt(it) }
            .filter { it.findViewById<View>(R.id.hint_name) != null }

        // A single item still yields five name rows, and the four unused ones show "----".
        assertEquals(5, rows.size)
        assertEquals("food", rows[0].findViewById<ThemeTextView>(R.id.hint_name).text.toString())
        // The share 0.12345 is shown as a percentage with two decimals: 12.35%.
        assertEquals("12.35%", rows[0].findViewById<ThemeTextView>(R.id.hint_value).text.toString())
        assertEquals("----", rows[4].findViewById<ThemeTextView>(R.id.hint_name).text.toString())
    }

    @Test
    fun histogramKeepsTheLastMaxCountsPointsAsBars() {
        val hist = MathHistView(context)
        hist.setMaxCounts(3)
        hist.setShowFullAxis(true)
        // Five points with a maximum of three must leave one bar and one axis label for each kept
        // point.
        hist.setPoints(ArrayList(listOf(1, 2, 3, 4, 5).map { BigDecimal(it) }))
        layOut(hist, 300, 200)
        // relayout is called after layOut has given the view its size.
        hist.relayout()

        val bars = hist.findViewById<ViewGroup>(R.id.points_container)
        val labels = hist.findViewById<ViewGroup>(R.id.axis_container)
        assertEquals(3, bars.childCount)
        assertEquals(3, labels.childCount)
    }
}
