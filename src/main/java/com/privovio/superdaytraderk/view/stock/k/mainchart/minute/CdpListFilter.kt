/*
 * Returns the held CDP rows when the toggle is on and an empty list when it is off.
 */
package com.privovio.superdaytraderk.view.stock.k.mainchart.minute

import com.privovio.superdaytraderk.repositoryusecase.cdp.RepositoryCDP

class CdpListFilter(
    private val cdpList: List<RepositoryCDP>
) {

    fun filter(cdp: Boolean): List<RepositoryCDP> {
        //CDP
        return if (cdp) {
            cdpList
        } else {
            emptyList()
        }
    }

}
