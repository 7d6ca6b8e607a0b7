/*
 * Robolectric tests that drive three screens through their real views: the course tree expanding
 * and collapsing a chapter, a unit page reporting its reading progress, and the course map showing
 * that progress and opening a course. The helpers share one pattern: run pending main-looper work,
 * then lay the tree out at a fixed 480×800 so the list has view holders to read. Reading progress
 * is kept outside any one UnitViewModel, so a fresh instance sees marks set through another.
 */
package com.privovio.android_littleschoollibrary

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.privovio.android_littleschoollibrary.ui.course.CourseActivity
import com.privovio.android_littleschoollibrary.ui.unit.UnitActivity
import com.privovio.android_littleschoollibrary.ui.unit.UnitViewModel
import com.privovio.android_littleschoollibrary.view.CircleProgressBar
import com.privovio.integration.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.littleschool.LittleSchoolMapHostActivity

@RunWith(RobolectricTestRunner::class)
class LittleSchoolTest {

    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * Without a measure and layout pass, the list binds no view holders and
     * findViewHolderForAdapterPosition returns null.
     */
    private fun layOut(root: View) {
        shadowOf(Looper.getMainLooper()).idle()
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 480, 800)
    }

    /** Polls (the list differ runs off the main thread) until the tree shows [count] rows. */
    private fun awaitRows(list: RecyclerView, count: Int) {
        // Capped at ten seconds, so a count that is never reached fails the assertion below and
        // does not hang the test.
        val deadline = System.currentTimeMillis() + 10_000
        // The real-time sleep lets the background differ finish, and idling the looper delivers
        // the result it posts to the main thread.
        while (list.adapter!!.itemCount != count && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(count, list.adapter!!.itemCount)
        // Lays out again so the rows that just arrived get view holders.
        layOut(list.rootView)
    }

    /**
     * Throws if that position has no bound view holder, so call it only after awaitRows.
     */
    private fun rowText(list: RecyclerView, position: Int) =
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(R.id.item1_name_textView).text.toString()

    @Test
    fun theCourseTreeOpensAndClosesItsChapters() {
        val activity = Robolectric.buildActivity(CourseActivity::class.java, CourseActivity.newIntent(context, 1)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.unit_recyclerView)
        // Row 0 is the header, so the first chapter sits at position 1.
        awaitRows(list, 3) // the header and two chapters
        assertEquals("1 認識當沖", rowText(list, 1))

        // Expanding inserts the chapter's two units at positions 2 and 3, which pushes the second
        // chapter to 4 (3 rows become 5).
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        awaitRows(list, 5)
        assertEquals(listOf("1-1 什麼是當沖", "1-2 當沖的成本", "2 看盤工具"), (2..4).map { rowText(list, it) })

        // A second click on the same row collapses it again.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        awaitRows(list, 3)
        assertEquals("2 看盤工具", rowText(list, 2))
    }

    @Test
    fun aUnitOpensReportsItsProgressAndShowsTheNextUnitButtonAtItsPoint() {
        // Unit 11 is the one opened and unit 12 is the next one; progress is later checked by the
        // id 11.
        val intent = UnitActivity.newIntent(context, 1, "當沖入門", "littleschool.example", 11, "什麼是當沖", 12, "當沖的成本", false)
        val activity = Robolectric.buildActivity(UnitActivity::class.java, intent).setup().get()
        val webView = activity.findViewById<android.webkit.WebView>(R.id.webView)
        val nextButton = activity.findViewById<Button>(R.id.unit_nextUnit_button)
        assertTrue(shadowOf(webView).lastLoadDataWithBaseURL.data.contains("當沖是在同一個交易日內"))
        // Makes starting an activity that nothing resolves throw, so the client must handle the
        // link itself and still report it as handled.
        shadowOf(context).checkActivities(true) // a link that no installed app opens
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "mailto:help@littleschool.example"))
        assertEquals("看下一單元：當沖的成本", nextButton.text)

        // The loaded page reports its height through the page's JavaScript bridge, as the WebView would.
        layOut(activity.window.decorView)
        // The layout above gives the WebView a real height, which the bridge compares with the
        // reported page height.
        val bridge = shadowOf(webView).getJavascriptInterface("AndroidFunction") as UnitActivity.WebAppInterface
        // 5000 is taller than the 800-pixel view, so the button stays hidden and unit 11 stays
        // unmarked.
        bridge.checkReadingCompleted(5000f) // taller than the view: read only as it is scrolled
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, nextButton.visibility)
        assertFalse(UnitViewModel(context).getCourseIsFinish(11))

        // 100 fits on screen, so the unit is marked at once and the total and weekly counts each
        // go from 0 to 1.
        bridge.checkReadingCompleted(100f) // fits in the view: read at once
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, nextButton.visibility)
        val progress = UnitViewModel(context)
        assertTrue(progress.getCourseIsFinish(11))
        assertEquals(1, progress.completedUnitCountTotal)
        assertEquals(1, progress.completedUnitCountWeek)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY) // the ring's arc is read off the canvas it draws on
    fun theMapShowsTheCoursesWithTheirProgressAndATapOpensThatCourse() {
        val host = Robolectric.buildActivity(LittleSchoolMapHostActivity::class.java).setup().get()
        val list = host.findViewById<RecyclerView>(R.id.map_recyclerView)
        awaitRows(list, 1)
        fun row() = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("1. 當沖基礎", row().findViewById<TextView>(R.id.map_title_textView).text.toString())
        val course = row().findViewById<Button>(R.id.map_courseTitle_button)
        assertEquals("當沖入門", course.text.toString())
        assertEquals(View.GONE, row().findViewById<View>(R.id.map_constraintLayout2).visibility)

        course.performClick()
        val opened = shadowOf(host).nextStartedActivityForResult
        assertEquals(CourseActivity::class.java.name, opened.intent.component!!.className)
        assertEquals(1, opened.intent.getIntExtra("rootId", -1))

        // One of the course's three units is read there; back on the map the ring shows a third.
        UnitViewModel(context).setCourseIsFinish(11)
        // The map reloads progress once the course screen returns, even with RESULT_CANCELED and
        // no data.
        shadowOf(host).receiveResult(opened.intent, Activity.RESULT_CANCELED, null)
        layOut(host.window.decorView)
        assertEquals(View.VISIBLE, row().findViewById<View>(R.id.map_star_imageView).visibility)
        val ring = row().findViewById<CircleProgressBar>(R.id.map_circleProgressBar)
        // LEGACY graphics mode lets the shadow canvas record each drawArc call.
        val canvas = Canvas(Bitmap.createBitmap(ring.width, ring.height, Bitmap.Config.ARGB_8888))
        ring.draw(canvas)
        // With 1 of 3 units read, the percentage rounds down to 33, so the expected sweep is 118.8
        // degrees, not 120.
        assertEquals(360f * 33 / 100, shadowOf(canvas).run { getDrawnArc(arcPaintHistoryCount - 1).sweepAngle }, 0.01f)
    }
}
