/*
 * Gates the CDP list it was given behind a flag: the list comes back unchanged when the flag is
 * on, and empty otherwise.
 */
package com.privovio.superdaytraderk.view.stock.k.mainchart.line

import com.privovio.superdaytraderk.repositoryusecase.cdp.RepositoryCDP

internal class CdpListSelector(private val cdpList: List<RepositoryCDP>) {

    suspend operator fun invoke(isCdp240Enable: Boolean): List<RepositoryCDP> {
        return if (isCdp240Enable) {
            cdpList
        } else {
            emptyList()
        }
    }
}
