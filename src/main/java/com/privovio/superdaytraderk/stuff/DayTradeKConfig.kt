package com.privovio.superdaytraderk.stuff

import java.io.File

/**
 * App 共用設定
 */
object DayTradeKConfig {
    /**
     * 籌碼 Zip 檔的解壓縮資料夾，結尾有分隔符號，檔名可直接接在後面。
     * The process's temporary folder is the app's cache folder on Android.
     */
    val FUND_ID_ZIP_FILE_PATH: String =
        File(System.getProperty("java.io.tmpdir"), "fundIdZip").path + File.separator
}
