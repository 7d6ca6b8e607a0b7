/*
 * Colours a TabLayout's selected-tab indicator and titles from one colour resource that each
 * implementer supplies. Positive fixes it to R.color.bull and Negative to R.color.bear. Unselected
 * titles always use R.color.unselect.
 */
package com.privovio.superdaytraderk.stuff.components

import androidx.annotation.ColorRes
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.ext.getColorCompat
import com.google.android.material.tabs.TabLayout

interface TabLayoutStyle {

    @get:ColorRes
    val selectedColorRes: Int

    fun setSelectedTabIndicatorColor(tabLayout: TabLayout) {
        // run makes the TabLayout's own context the receiver, so getColorCompat resolves the
        // colours against it.
        tabLayout.context.run {
            //選取Tab指示條顏色
            tabLayout.setSelectedTabIndicatorColor(getColorCompat(selectedColorRes))
        }
    }

    fun setTabTextColors(tabLayout: TabLayout) {
        tabLayout.context.run {
            tabLayout.setTabTextColors(
                    //未選取Title顏色
                    getColorCompat(R.color.unselect),
                    //選取Title顏色
                    getColorCompat(selectedColorRes)
            )
        }
    }

    interface Positive : TabLayoutStyle {

        override val selectedColorRes: Int
            get() = R.color.bull

    }

    interface Negative : TabLayoutStyle {

        override val selectedColorRes: Int
            get() = R.color.bear

    }

}
