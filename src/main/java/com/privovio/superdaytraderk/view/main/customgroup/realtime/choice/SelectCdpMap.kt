package com.privovio.superdaytraderk.view.main.customgroup.realtime.choice

import com.privovio.superdaytraderk.repositoryusecase.cdp.RepositoryCDP

// Only an explicit false drops the CDP data; null keeps it.
private fun selectCdpMap(
    needCdp: Boolean?,
    cdpMap: Map<String, RepositoryCDP?>
): Map<String, RepositoryCDP?> = if (needCdp != false) cdpMap else emptyMap()
