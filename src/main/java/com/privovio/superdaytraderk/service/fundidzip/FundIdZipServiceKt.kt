/*
 * Fetches fund data by id from a server that answers with a Base64 zip archive, unpacks it into
 * the configured folder, and turns the first entry's Big5 text into typed objects. The two public
 * functions only build the fundParam string and hand off to getFundIdOfType, which does the
 * request, state checks, file writing, extraction and parsing on Dispatchers.IO. Every file path
 * is checked with resolveInsideBase before it is written, extracted or read. Columns reach
 * constructor parameters through each field's @SerializedName name, with Strings passed as they
 * are and other types parsed by the Gson instance from Koin.
 */
package com.privovio.superdaytraderk.service.fundidzip

import com.privovio.backend2.base.extension.titleIndexMapping
import com.privovio.backend2.base.model.response.dtno.DtnoData
import com.privovio.superdaytraderk.internal.RequestFailedException
import com.privovio.superdaytraderk.service.fundidzip.model.ResponseFundId142
import com.privovio.superdaytraderk.service.fundidzip.model.ResponseFundId190
import com.privovio.superdaytraderk.stuff.DayTradeKConfig
import com.privovio.superdaytraderk.utils.logD
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.lingala.zip4j.ZipFile
import okio.ByteString.Companion.decodeBase64
import org.koin.core.context.GlobalContext
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.nio.charset.Charset
import kotlin.reflect.KClass
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor
import kotlin.reflect.jvm.isAccessible
import kotlin.reflect.jvm.javaField
import kotlin.reflect.jvm.jvmErasure

/**
 * 取得 142 的資料
 *
 * @param authToken 使用者登入的 token
 * @param brokerId 券商代碼
 * @param yyyyMMdd 日期
 * @param period 期別
 *
 * @return 回傳 142 的資料
 */
suspend fun FundIdZipService.getFundId142(
    authToken: String,
    brokerId: String,
    yyyyMMdd: String,
    period: Int
): List<ResponseFundId142> {
    // Joins the parts with underscores, so brokerId "B1" with period 2 gives "B1_<yyyyMMdd>_2".
    val fundParam = "${brokerId}_${yyyyMMdd}_$period"
    return getFundIdOfType(
        fundId = "142",
        fundParam = fundParam,
        authToken = authToken
    )
}

/**
 * 取得交易日期
 *
 * @param authToken 使用者登入的 token
 * @param dataCount 查幾筆資料
 *
 * @return 回傳排序後的交易日期
 */
suspend fun FundIdZipService.getFundId190(
    authToken: String,
    dataCount: Int
): List<String> {
    // The only parameter is the count itself, so 5 becomes "5".
    val fundParam = dataCount.toString()
    val pairs: List<ResponseFundId190> = getFundIdOfType(
        fundId = "190",
        fundParam = fundParam,
        authToken = authToken
    )

    // Sorts ascending by string order, which is chronological only if every date has the same
    // fixed-width digit format.
    return pairs.map {
        it.date
    }.sorted()
}

/**
 * 解析 [target] 的實際路徑，並確認其位於 [baseDir] 之內
 */
private fun resolveInsideBase(baseDir: String, target: String): File {
    // canonicalFile resolves ".." segments and symlinks first, so a name like "../x" is judged by
    // where it really points.
    val base = File(baseDir).canonicalFile
    val file = File(target).canonicalFile
    // Path.startsWith compares whole name components, so a sibling folder such as "/base2" is not
    // taken as being inside "/base".
    if (!file.toPath().startsWith(base.toPath())) {
        throw RequestFailedException("FundIdZipResponse file path is outside the target folder.")
    }
    return file
}

/**
 * 取得 [fundId] 資料
 *
 * @param fundId fundId 代碼
 * @param fundParam 資料參數
 * @param authToken 使用者登入的 token
 *
 * @return 回傳 [T] 資料
 */
private suspend inline fun <reified T : Any> FundIdZipService.getFundIdOfType(
    fundId: String,
    fundParam: String,
    authToken: String
): List<T> = withContext(Dispatchers.IO) {
    // 先請求伺服器，取得壓縮檔內容
    val fundIdZipResponse = getFundId(
        body = FundIdZipRequestBody(
            fundId = fundId, fundParam = fundParam
        ),
        authToken = authToken
    )

    // The state is read before the success check, so it comes from a body that may still be null.
    val fundIdZipResponseBody = fundIdZipResponse.body()
    val fundIdZipResponseState: FundIdZipResponseState =
        FundIdZipResponseState.getByCode(fundIdZipResponseBody?.stateCode)

    if (!fundIdZipResponse.isSuccessful) {
        throw RequestFailedException("FundIdZipResponse is not successful.")
    }

    if (fundIdZipResponseBody == null) {
        throw RequestFailedException("FundIdZipResponseBody is null.")
    }

    // A body that flags no data throws, while a state of no data further down returns an empty
    // list instead.
    if (fundIdZipResponseBody.isNoData) {
        throw RequestFailedException("FundIdZipResponse is no data.")
    }

    if (fundIdZipResponseState.isUnknown()) {
        throw RequestFailedException("FundIdZipResponse state unknown.")
    }

    if (fundIdZipResponseState.isFail()) {
        throw RequestFailedException("FundIdZipResponse state fail.")
    }

    if (fundIdZipResponseState.isNoData()) {
        return@withContext listOf()
    }

    if (fundIdZipResponseState.isTimeout()) {
        throw RequestFailedException("FundIdZipResponse state timeOut.")
    }

    // 取得壓縮檔存放路徑
    val path = DayTradeKConfig.FUND_ID_ZIP_FILE_PATH
    // 將資料進行解壓縮
    // 1. 以 Base64 解碼取得壓縮檔內容
    val byteString = fundIdZipResponseBody.data.decodeBase64()
        ?: throw RequestFailedException("FundIdZipResponse decode Base64 fail.")

    // 2. 將壓縮檔先寫到路徑裡，準備解壓縮
    val password = fundIdZipResponseBody.password
    // The path and the file name are joined by plain concatenation, so the configured path needs a
    // trailing separator for the zip to land inside it.
    val zipFilePath = path + password + ".zip"
    FileOutputStream(resolveInsideBase(path, zipFilePath)).use { outputStream ->
        outputStream.write(byteString.toByteArray())
    }

    // 3. 解壓縮
    val zipFile = ZipFile(zipFilePath, ("Get" + password + "ZIP_PASSWORD_SUFFIX").toCharArray())
    // Every entry name is checked before extractAll, so one entry that points outside the folder
    // stops the call before anything is extracted.
    zipFile.fileHeaders.forEach { header ->
        resolveInsideBase(path, path + header.fileName)
    }
    zipFile.extractAll(path)

    // 4. 取壓縮檔內的檔案標題，取得檔案路徑
    val firstFileHeader = zipFile.fileHeaders.firstOrNull()
        ?: throw RequestFailedException("FundIdZipResponse fileHeader not found.")
    val filePath = path + firstFileHeader

    // 5. 讀取檔案內容
    val fromFile = resolveInsideBase(path, filePath)
    // Big5: An informal way to refer to Traditional Chinese (Taiwan/Hong Kong)
    val big5Charset = Charset.forName("Big5")
    val result = mutableListOf<List<String>>()

    // forEachLine closes the reader when it finishes, and each line is split on "^" without
    // checking that rows have the same length.
    InputStreamReader(FileInputStream(fromFile), big5Charset)
        .forEachLine { result.add(it.split("^")) }
    val data = result.toList()

    // 第一個 row 為欄位標題
    val title = data.firstOrNull()
    logD("FUND_ZIP_TITLE", title?.toString() ?: "EMPTY_TITLE")
    // 其餘 rows 為實際資料
    val rows = data.drop(1)
    logD("FUND_ZIP_DATA", rows)
    // The title is null only when the file has no lines, which throws. A file with a title row but
    // no data rows returns an empty list.
    val titleRow = title
        ?: throw RequestFailedException("FundIdZipResponse title null.")
    if (rows.isEmpty()) {
        return@withContext listOf()
    }

    val gson = GlobalContext.get().get<Gson>()
    val dtno = DtnoData(titleRow, rows)
    val indexMapping = dtno.titleIndexMapping
    // T must have a primary constructor, and isAccessible lets a private one be called.
    val constructor = requireNotNull(T::class.primaryConstructor)
    constructor.isAccessible = true
    val properties = T::class.memberProperties.associateBy { it.name }
    val valueMappings = mutableListOf<Pair<KClass<*>, Int>>()

    //將建構子的參數塞成 (參數型別, titleIndex) 的 Pair
    for (parameter in constructor.parameters) {
        val property = properties[parameter.name] ?: continue
        val field = property.javaField ?: continue
        val valueName = field.annotations
            .filterIsInstance<SerializedName>()
            .firstOrNull() ?: throw IllegalArgumentException(
            "Field ${field.name} not set the @SerializedName."
        )
        val kClass = parameter.type.jvmErasure
        // With @SerializedName("date", alternate = ["d"]) and titles ["d", "x"], "date" is
        // missing, so the alternate "d" gives index 0. If no name matches, the index is -1,
        // getOrNull returns null, and that argument is null.
        val titleIndex = indexMapping[valueName.value]
            ?: valueName.alternate.firstNotNullOfOrNull { indexMapping[it] }
            ?: -1
        valueMappings += kClass to titleIndex
    }

    //透過建構子把資料塞進T的物件中
    dtno.data?.map { row ->
        // String 型態直接使用，其他型態交給 Gson 轉換
        val parameterValues = valueMappings.map { (type, index) ->
            row?.getOrNull(index)?.let { value ->
                if (type == String::class) value
                else gson.fromJson(value, type.java)
            }
        }.toTypedArray()

        // Arguments are passed by position in the order of the constructor parameters collected
        // above.
        constructor.call(*parameterValues)
    } ?: listOf()
}
