/*
 * Builds a GridItemDecoration from the given resources and the fixed arguments 8, 0, 8, 0.
 */
package com.privovio.superdaytraderk.view.main.chance.strategy.edit

import android.content.res.Resources
import com.privovio.superdaytraderk.stuff.recyclerview.GridItemDecoration

object ChanceStrategyEdit {

    /**
     * Each call creates a new decoration, because nothing is cached here.
     */
    fun getGridDeco(resources: Resources): GridItemDecoration {
        return GridItemDecoration(resources, 8, 0, 8, 0)
    }

}
