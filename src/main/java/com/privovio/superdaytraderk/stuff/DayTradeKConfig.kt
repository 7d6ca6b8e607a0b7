package com.privovio.superdaytraderk.stuff

import android.content.Context
import java.io.File
import org.koin.core.context.GlobalContext

/**
 * App 共用設定
 */
object DayTradeKConfig {
    /**
     * 籌碼 Zip 檔的解壓縮資料夾，結尾有分隔符號，檔名可直接接在後面。
     * It lies in the app's own cache folder, which no other process wipes.
     */
    val FUND_ID_ZIP_FILE_PATH: String
        get() = File(GlobalContext.get().get<Context>().cacheDir, "fundIdZip").path + File.separator
}
