package com.privovio.superdaytraderk.view.main.customgroup.realtime.normal

import com.privovio.superdaytraderk.repositoryusecase.cdp.RepositoryCDP

/**
 * 決定要不要輸出 [CdpMapLoader] 的結果,由 displayCDPEnabled 決定
 *
 * @property cdpMap Map<String, RepositoryCDP>
 */
class CdpMapFilter(
    private val cdpMap: Map<String, RepositoryCDP>
) {
    /**
     * 只有 displayCDPEnabled 為 false 時回傳空 map,其餘回傳 cdpMap
     *
     * @param displayCDPEnabled Boolean?
     * @return Map<String, RepositoryCDP>
     */
    fun filter(displayCDPEnabled: Boolean?): Map<String, RepositoryCDP> {
        // Null counts as enabled, so only an explicit false hides the CDP data.
        return if (displayCDPEnabled != false) {
            cdpMap
        } else {
            mapOf()
        }
    }
}
