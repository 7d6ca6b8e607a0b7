/*
 * Draws the add-stock dialog opened from a search result into a bitmap and checks, from the
 * pixels, that both dialog buttons show their text. NATIVE graphics mode makes Robolectric render
 * real pixels, which the colour count depends on. The dialog opens by searching 2330 and clicking
 * the first result row's add touch view. It is drawn only after its positive button has been laid
 * out.
 */
package com.privovio.cunstomgroup

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.ViewGroup
import com.privovio.cunstomgroup.page.search.SearchFragment
import com.privovio.cunstomgroup.view.search.SearchActivity
import com.privovio.integration.R
import com.privovio.integration.databinding.FragmentSearchBinding
import com.privovio.integration.databinding.LayoutSearchResultHolderBinding
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The search's add-stock dialog, drawn as the screen shows it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AddStockDialogTest : CustomGroupKitBase() {

    @Test
    fun theAddStockDialogDrawsTheWordsOfItsButtons() {
        // Fetches the member's groups so the dialog has groups to list.
        memberGroups()
        val activity = Robolectric.buildActivity(SearchActivity::class.java, SearchActivity.createIntent(app, 0)).setup().get()
        val search = FragmentSearchBinding.bind(activity.supportFragmentManager.findFragmentByTag(SearchFragment.TAG)!!.requireView())
        search.searchEditText.setText("2330")
        LayoutSearchResultHolderBinding.bind(awaitValue { search.root.list(R.id.search_recyclerView) { it.childCount > 0 } }.rows()[0])
            .addStockTouchView.performClick()
        val dialog = latestDialog()
        // The decor view is taken only once the positive button has a width, so drawing happens
        // after layout.
        val window = awaitValue { dialog.window!!.decorView.takeIf { dialog.getButton(DialogInterface.BUTTON_POSITIVE).width > 0 } }
        val screen = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888).also { window.draw(Canvas(it)) }

        // Each button's words stand out from what is drawn around them: many of its pixels differ from its commonest colour.
        for (which in listOf(DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE)) {
            val button = dialog.getButton(which)
            // The button's own rect is moved into the decor view's coordinates, which are also the
            // bitmap's.
            val area = Rect().also { button.getDrawingRect(it); (window as ViewGroup).offsetDescendantRectToMyCoords(button, it) }
            val pixels = (area.left until area.right).flatMap { x -> (area.top until area.bottom).map { y -> screen.getPixel(x, y) } }
            // The commonest colour in the button's area is taken as its background.
            val ground = pixels.groupingBy { it }.eachCount().maxBy { it.value }.key
            // More than 20 pixels must differ from that colour. A button area with no drawn words
            // would be almost all one colour.
            assertTrue("${button.text}'s words are not drawn", pixels.count { it != ground } > 20)
        }
    }
}
