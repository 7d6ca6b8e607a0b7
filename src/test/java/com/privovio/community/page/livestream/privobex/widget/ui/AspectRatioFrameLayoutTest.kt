package com.privovio.community.page.livestream.privobex.widget.ui

import android.view.View.MeasureSpec
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AspectRatioFrameLayoutTest {

    @Test
    fun heightFollowsTheWidthAndAHeightLimitNarrowsIt() {
        val layout = AspectRatioFrameLayout(RuntimeEnvironment.getApplication())
        layout.setAspectRatio(1.778f)

        layout.measure(
            MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(2000, MeasureSpec.AT_MOST)
        )
        assertEquals(1080, layout.measuredWidth)
        assertEquals(607, layout.measuredHeight)

        layout.measure(
            MeasureSpec.makeMeasureSpec(1080, MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(400, MeasureSpec.AT_MOST)
        )
        assertEquals(711, layout.measuredWidth)
        assertEquals(400, layout.measuredHeight)
    }
}
