package stubserver

import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import stubserver.marketdata.MarketDataServer
import java.io.File
import java.net.InetAddress
import java.net.URLDecoder
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

/*
 * Stand-in for the maker's HTTP servers (the backend2 web APIs; the app's own services: trial
 * counter, MobileService, fund-id zip tables, related stocks, notes blog, media status, the web
 * site's token sign-in; plus the Firebase Remote Config and Dynamic Links endpoints of the shared
 * contract). It runs in the test's or start's JVM on a free localhost port, keeps what it is sent
 * (accounts and tokens, custom groups, articles, replies, likes, blocks, follows, trial uses,
 * news and note views, suggestions, remote config, short links) and answers from that state and
 * from the data files in stubs/server/data. The app reaches it through its server settings
 * (AppPreferences.ralneBexServerTemplate, DebugSetting) and the system property stub.server.url.
 *
 * Other parts may add routes for their own paths with [route] (e.g. the additional-information
 * revisit API, TickData), served before the built-in ones.
 */
class StubServer(internal val dataDir: File = defaultDataDir()) {

    private val server = MockWebServer()
    internal val gson = Gson()

    val market: MarketData = MarketData.load(dataDir)
    val accounts = Accounts(dataDir)
    val dtno = DtnoService(market)
    val ocean = Ocean(dataDir, accounts, market) { baseUrl }
    val trials = Trials(dataDir)
    val news = NewsDesk(dataDir)
    val brokerTrades = BrokerTrades(dataDir, market)
    val notes = Notes(dataDir)
    /** suggestions members sent (MobileService CreateArticleToOcean) */
    val suggestions = CopyOnWriteArrayList<Suggestion>()

    /** member guid -> its custom groups, in creation order */
    val customGroups = ConcurrentHashMap<String, CopyOnWriteArrayList<JsonObject>>()
    /** member guid -> custom group id -> position */
    val customGroupOrders = ConcurrentHashMap<String, Map<String, Int>>()
    private val nextGroupId = AtomicLong(0)

    /**
     * Firebase Remote Config parameter values, from data/remoteconfig.json at start; a value's
     * [SERVER_URL] is served as this server's base URL.
     */
    val remoteConfig = ConcurrentHashMap<String, String>()
    /** short link code -> long link */
    val shortLinks = ConcurrentHashMap<String, String>()
    /** image path -> bytes (uploaded member pictures) */
    internal val images = ConcurrentHashMap<String, ByteArray>()
    /** media id -> members who opened it */
    private val mediaViewers = ConcurrentHashMap<Long, MutableSet<String>>()

    init {
        File(dataDir, "remoteconfig.json").takeIf { it.exists() }
            ?.let { putRemoteConfig(gson.fromJson(it.readText(Charsets.UTF_8), JsonObject::class.java)) }
        // Pictures the data names (e.g. the ad's, the articles', the community's), by their path under data/, served as uploaded ones are.
        File(dataDir, "images").walk().filter { it.isFile }.forEach { images[it.relativeTo(dataDir).invariantSeparatorsPath] = it.readBytes() }
    }

    private val extraRoutes = CopyOnWriteArrayList<Pair<String, (RecordedRequest) -> MockResponse?>>()

    /** chat rooms, stickers, SMS codes for phone binding, Privobex recordings (Chat.kt) */
    val chat = ChatServer(this).also { it.install() }

    /** the community kit's clubs, writings, videos and live chat (Community.kt) */
    val community = Community(this).also { it.register() }

    /** the home-page ads' pictures (Ads.kt) */
    init {
        registerAds()
    }

    val baseUrl: String get() = server.url("/").toString()

    /** Starts on a free localhost port; returns the base URL (also set as system property stub.server.url). */
    fun start(): String {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = handle(request)
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        System.setProperty("stub.server.url", baseUrl)
        return baseUrl
    }

    fun shutdown() {
        // A long poll or WebSocket the app still holds open may outlast MockWebServer's wait for its queue.
        runCatching { server.shutdown() }
        if (System.getProperty("stub.server.url") == baseUrl) System.clearProperty("stub.server.url")
    }

    /** Serves requests whose path starts with [pathPrefix] (no leading slash); a null answer falls through. */
    fun route(pathPrefix: String, handler: (RecordedRequest) -> MockResponse?) {
        extraRoutes.add(0, pathPrefix.trimStart('/') to handler)
    }

    /**
     * Hands the market-data revisit API, which lives on the backend2 domain, on to [market] (as the
     * tests' one-domain setup needs).
     */
    fun forwardRevisitTo(market: MarketDataServer) = route("AdditionalInformationRevisit") { request ->
        forwardClient.newCall(
            Request.Builder().url(market.httpUrl + request.requestUrl!!.encodedPath.trimStart('/'))
                .header("Authorization", request.getHeader("Authorization").orEmpty())
                .post(request.body.readByteArray().toRequestBody(request.getHeader("Content-Type")?.toMediaTypeOrNull()))
                .build()
        ).execute().use { MockResponse().setResponseCode(it.code).setBody(it.body!!.string()) }
    }

    private val forwardClient by lazy { OkHttpClient() }

    // ---- plumbing ----

    internal class Call(val request: RecordedRequest) {
        val url: HttpUrl = request.requestUrl!!
        val method: String = request.method ?: "GET"
        val segments: List<String> = url.pathSegments.filter { it.isNotEmpty() }
        val path: String = segments.joinToString("/")
        // Read from a copy: a route added with [route] gets the request with its body still unread.
        val bodyBytes: ByteArray = request.body.clone().readByteArray()
        val body: String get() = String(bodyBytes, Charsets.UTF_8)
        fun query(name: String): String? = url.queryParameter(name)
        fun form(): Map<String, String> = body.split('&').filter { it.contains('=') }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }
    }

    internal fun json(body: Any?, code: Int = 200): MockResponse = MockResponse()
        .setResponseCode(code)
        .setHeader("Content-Type", "application/json; charset=utf-8")
        .setBody(gson.toJson(body))

    internal fun error(httpCode: Int, code: Int, message: String) =
        json(mapOf("Code" to code, "Message" to message), httpCode)

    internal fun unauthorized() = error(401, 401, "Access token is invalid or has been replaced by a newer sign-in")

    internal fun success(value: Boolean) = json(mapOf("isSuccess" to value))

    private fun handle(request: RecordedRequest): MockResponse {
        val call = Call(request)
        extraRoutes.firstOrNull { call.path.startsWith(it.first) }?.second?.invoke(request)?.let { return it }
        return runCatching { builtIn(call) }.getOrElse { e ->
            error(500, 500, e.message ?: e.javaClass.simpleName)
        }
    }

    private fun builtIn(call: Call): MockResponse {
        val s = call.segments
        // Open endpoints
        when {
            call.path == "identity/api/token" && call.method == "POST" -> return token(call.form())
            call.path == "firebase/remoteconfig" -> return remoteConfig(call)
            s.firstOrNull() == "TrialService" -> return trialService(call)
            s.size == 2 && s[0] == "news" -> return newsPage(s[1])
            s.firstOrNull() == "notes" -> return notesApi(call)
            call.path.equals("CMTalk/Ashx/Media.ashx", ignoreCase = true) -> return mediaListType(call)
            // The web site's sign-in with a one-use token (accessweb), then on to the page asked for.
            call.path.equals("datasite/Ashx/AccessTokenLogin/AccessTokenLogin.ashx", ignoreCase = true) -> {
                accounts.useWebToken(call.query("accesstoken").orEmpty()) ?: return error(401, 401, "Access token is invalid or used")
                return MockResponse().setResponseCode(302).setHeader("Location", call.query("redirect") ?: baseUrl)
            }
            // This route takes a POST with no API key, unlike the Firebase Dynamic Links REST API,
            // which it imitates and which needs a key query parameter on each shortLinks request.
            call.path == "firebase/dynamiclinks/shortLinks" && call.method == "POST" -> return shortLink(call)
            s.size == 2 && s[0] == "l" -> return shortLinks[s[1]]
                ?.let { MockResponse().setResponseCode(302).setHeader("Location", it) }
                ?: error(404, 404, "No such link")
            s.firstOrNull() == "images" -> return images[call.path]
                ?.let { MockResponse().setHeader("Content-Type", "image/jpeg").setBody(Buffer().write(it)) }
                ?: error(404, 404, "No such image")
        }
        val member = accounts.memberOf(call.request.getHeader("Authorization")) ?: return unauthorized()
        return when (s.firstOrNull()) {
            "RealTimeAfterMarket" -> realTimeAfterMarket(call)
            "TickData" -> tickData(call)
            "Common" -> common(call, member)
            "Billing" -> json(mapOf("state" to "Free", "expireTime" to null))
            "Cellphone" -> json(mapOf("account" to member.account, "cellphone" to member.cellphone, "email" to member.email))
            "Profile" -> json(
                mapOf(
                    "memberGuid" to member.guid, "memberId" to member.memberId, "nickname" to member.nickname,
                    "image" to member.image, "channelId" to member.channelId, "cellphone" to member.cellphone, "email" to member.email
                )
            )
            "Media" -> media(call, member)
            "CustomGroup2" -> customGroup(call, member)
            "Ocean" -> oceanApi(call, member)
            "MobileOcean" -> mobileOceanApi(call, member)
            "MobileService" -> mobileService(call, member)
            "RelatedStockFetcher" -> relatedStocks(call)
            "RalneBexAdaptor" -> fundIdZip(call)
            else -> error(404, 404, "No such API: /${call.path}")
        }
    }

    // ---- identity ----

    private fun token(form: Map<String, String>): MockResponse {
        val member = when (form["grant_type"]) {
            "password" -> accounts.signIn(form["account"].orEmpty(), form["password"].orEmpty())
                ?: return error(401, 40101, "帳號或密碼錯誤")
            "guest" -> accounts.newGuest()
            "refresh_token" -> accounts.refresh(form["refresh_token"].orEmpty())
                ?: return error(401, 40102, "refresh token 無效")
            else -> return error(400, 400, "Unsupported grant_type")
        }
        val (access, refresh) = accounts.issue(member)
        return json(
            mapOf(
                "access_token" to access, "refresh_token" to refresh, "member_guid" to member.guid,
                "member_id" to member.memberId, "expires_in" to 3600
            )
        )
    }

    // ---- DTNO and products ----

    private fun realTimeAfterMarket(call: Call): MockResponse = when (call.segments.getOrNull(2)) {
        "Dtno" -> {
            val number = call.query("dtNo")?.toLongOrNull() ?: return error(400, 400, "dtNo is required")
            dtno.query(
                number,
                call.query("params").orEmpty(),
                call.query("filterColumns").orEmpty(),
                call.query("hideColumns").orEmpty()
            )?.let { json(mapOf("Title" to it.title, "Data" to it.data)) }
                ?: error(404, 404, "No DTNO table $number")
        }
        "CommList" -> {
            val areaIds = call.query("areaIds").orEmpty().split(',').mapNotNull { it.trim().toIntOrNull() }
            json(mapOf("products" to areaIds.map { area ->
                mapOf("areaId" to area, "productInfos" to market.products.filter { it.areaId == area }.map {
                    mapOf("commKey" to it.commKey, "name" to it.name, "countryCode" to it.countryCode)
                })
            }))
        }
        else -> error(404, 404, "No such API: /${call.path}")
    }

    /**
     * Minute K bars from data/market/minute/<commKey>.csv (time in ms,open,high,low,close,volume),
     * merged into bars of [minute] minutes that start before endTime; the last [count].
     */
    private fun tickData(call: Call): MockResponse {
        val commKey = call.query("commKey").orEmpty()
        val endTime = call.query("endTime")?.toLongOrNull() ?: Long.MAX_VALUE
        val minute = (call.query("minute")?.toIntOrNull() ?: 1).coerceAtLeast(1)
        val count = call.query("count")?.toIntOrNull() ?: Int.MAX_VALUE
        val rows = MarketData.csv(File(dataDir, "market/minute/$commKey.csv"))
            .map { it.mapValues { (_, v) -> v.trim() } }
            .filter { (it["time"]?.toLongOrNull() ?: Long.MAX_VALUE) < endTime }
            .sortedBy { it.getValue("time").toLong() }
        val size = minute * 60_000L
        val bars = rows.groupBy { it.getValue("time").toLong() / size * size }.map { (start, group) ->
            mapOf(
                "time" to start,
                "openPrice" to group.first().getValue("open").toDouble(),
                "highestPrice" to group.maxOf { it.getValue("high").toDouble() },
                "lowestPrice" to group.minOf { it.getValue("low").toDouble() },
                "closePrice" to group.last().getValue("close").toDouble(),
                "totalQuantity" to group.sumOf { it.getValue("volume").toLong() }
            )
        }
        return json(bars.takeLast(count))
    }

    // ---- common ----

    private fun common(call: Call, member: Member): MockResponse = when (call.segments.drop(2).joinToString("/")) {
        "AccessToken" -> json(mapOf("accessToken" to accounts.issueWebToken(member), "expiresIn" to 300))
        "Nickname" -> {
            val nickname = call.form()["nickname"].orEmpty().trim()
            if (nickname.isEmpty() || nickname.length > 20) success(false) else {
                member.nickname = nickname
                success(true)
            }
        }
        "UserImage" -> saveImage(member, multipartContent(call))
        "UserImage/Base64" -> saveImage(member, Base64.getDecoder().decode(call.body.trim()))
        // The serial-number service is a licence service: the stand-in knows no valid serials.
        "InvocationSerial" -> error(400, 40001, "序號無效或已使用")
        else -> error(404, 404, "No such API: /${call.path}")
    }

    private fun multipartContent(call: Call): ByteArray? {
        val boundary = call.request.getHeader("Content-Type")?.substringAfter("boundary=", "")?.trim('"') ?: return null
        val bytes = call.bodyBytes
        val text = String(bytes, Charsets.ISO_8859_1)
        val start = text.indexOf("\r\n\r\n").takeIf { it >= 0 }?.plus(4) ?: return null
        val end = text.indexOf("\r\n--$boundary", start).takeIf { it >= 0 } ?: return null
        return bytes.copyOfRange(start, end)
    }

    private fun saveImage(member: Member, bytes: ByteArray?): MockResponse {
        if (bytes == null || bytes.isEmpty()) return success(false)
        val path = "images/${member.guid}-${UUID.randomUUID()}.jpg"
        images[path] = bytes
        member.image = baseUrl + path
        return json(mapOf("isSuccess" to true, "imagePath" to member.image))
    }

    // ---- media ----

    private fun media(call: Call, member: Member): MockResponse {
        val id = call.segments.getOrNull(3)?.toLongOrNull() ?: return error(400, 400, "media id is required")
        val row = MarketData.csv(File(dataDir, "media.csv")).firstOrNull { it["id"] == id.toString() }
            ?: return error(404, 404, "No media $id")
        val viewers = mediaViewers.getOrPut(id) { ConcurrentHashMap.newKeySet() }.apply { add(member.guid) }
        val now = System.currentTimeMillis() / 1000
        val start = row.getValue("startTime").toLong()
        val end = row.getValue("endTime").toLong()
        val isVip = row.getValue("isVIP").toBoolean()
        return json(
            mapOf(
                "id" to id, "title" to row["title"], "subtitle" to row["subtitle"],
                "createTime" to row.getValue("createTime").toLong(), "startTime" to start, "endTime" to end,
                // Members are unpaid here, so a VIP-only video is not theirs to watch.
                "hasAuth" to !isVip, "isVIP" to isVip,
                "onlineCount" to if (now in start..end) viewers.size else 0,
                "previewImageUrl" to row["previewImageUrl"], "authorName" to row["authorName"],
                "price" to row.getValue("price").toDouble()
            )
        )
    }

    // ---- custom groups ----

    private fun customGroup(call: Call, member: Member): MockResponse {
        val groups = customGroups.getOrPut(member.guid) { CopyOnWriteArrayList() }
        val rest = call.segments.drop(2)
        return when {
            rest == listOf("CustomGroup") && call.method == "GET" -> {
                val type = call.query("marketType")
                val orders = customGroupOrders[member.guid].orEmpty()
                json(groups.filter { type == null || it["marketType"]?.asString == type }
                    .sortedBy { orders[it["id"].asString] ?: Int.MAX_VALUE })
            }
            rest == listOf("CustomGroup") && call.method == "POST" -> {
                val sent = gson.fromJson(call.body, JsonObject::class.java)
                val name = sent["name"]?.takeIf { !it.isJsonNull }?.asString.orEmpty()
                if (name.isBlank()) return error(400, 40021, "自選清單名稱不可空白")
                val group = JsonObject().apply {
                    addProperty("id", nextGroupId.incrementAndGet().toString())
                    addProperty("name", name)
                    add("marketType", sent["marketType"])
                    add("stocks", sent["stocks"]?.takeIf { it.isJsonArray } ?: com.google.gson.JsonArray())
                }
                groups += group
                json(group)
            }
            rest.size == 2 && rest[0] == "CustomGroup" -> {
                val existing = groups.firstOrNull { it["id"].asString == rest[1] }
                    ?: return error(404, 40420, "找不到自選清單 ${rest[1]}")
                when (call.method) {
                    "PUT" -> {
                        val sent = gson.fromJson(call.body, JsonObject::class.java)
                        sent["name"]?.takeIf { !it.isJsonNull }?.let { existing.add("name", it) }
                        sent["stocks"]?.takeIf { it.isJsonArray }?.let { existing.add("stocks", it) }
                        MockResponse().setResponseCode(204)
                    }
                    "DELETE" -> {
                        groups.remove(existing)
                        MockResponse().setResponseCode(204)
                    }
                    else -> error(405, 405, "Method not allowed")
                }
            }
            rest == listOf("UserConfiguration") && call.method == "GET" ->
                json(mapOf("customGroupOrders" to customGroupOrders[member.guid].orEmpty()))
            rest == listOf("UserConfiguration") && call.method == "PUT" -> {
                val sent = gson.fromJson(call.body, JsonObject::class.java)
                customGroupOrders[member.guid] = sent["customGroupOrders"]?.takeIf { it.isJsonObject }?.asJsonObject
                    ?.entrySet()?.associate { it.key to it.value.asInt }.orEmpty()
                MockResponse().setResponseCode(204)
            }
            rest == listOf("Search") -> json(search(call.query("keyword").orEmpty(), call.query("marketTypes").orEmpty()))
            else -> error(404, 404, "No such API: /${call.path}")
        }
    }

    /** Market type numbers of customgroup2's MarketType. */
    private fun marketTypeOf(product: Product): Int = when (product.areaId) {
        11 -> 1
        12 -> 2
        5, 6, 7 -> 4
        2, 3, 4 -> 5
        else -> 0
    }

    private fun search(keyword: String, marketTypes: String): List<Map<String, Any?>> {
        if (keyword.isBlank()) return emptyList()
        val types = marketTypes.split(',').mapNotNull { it.trim().toIntOrNull() }.toSet()
        return market.products
            .filter { types.isEmpty() || marketTypeOf(it) in types }
            .filter { it.commKey.startsWith(keyword, ignoreCase = true) || it.name.contains(keyword, ignoreCase = true) }
            .distinctBy { it.commKey }
            .sortedWith(compareBy({ !it.commKey.startsWith(keyword, ignoreCase = true) }, { it.commKey }))
            .map { mapOf("id" to it.commKey, "name" to it.name, "marketType" to marketTypeOf(it)) }
    }

    // ---- ocean ----

    private fun page(list: List<StoredArticle>, skip: Int, fetch: Int) = list.drop(skip.coerceAtLeast(0)).take(fetch.coerceAtLeast(0))

    private fun before(list: List<StoredArticle>, baseArticleId: Long?) =
        if (baseArticleId == null || baseArticleId <= 0) list else list.filter { it.id < baseArticleId }

    private fun filterType(list: List<StoredArticle>, filterType: Int?) = when (filterType) {
        1 -> list.filter { it.kind != ArticleKind.QUESTION }
        2 -> list.filter { it.kind == ArticleKind.QUESTION }
        else -> list
    }

    private fun articleList(list: List<StoredArticle>, member: Member) =
        json(mapOf("articles" to list.map { ocean.oceanArticle(it, member) }))

    private fun oceanApi(call: Call, member: Member): MockResponse {
        val rest = call.segments.drop(2)
        val fetch = call.query("fetchCount")?.toIntOrNull() ?: 20
        val skip = call.query("skipCount")?.toIntOrNull() ?: 0
        val base = call.query("baseArticleId")?.toLongOrNull()
        val visible = { ocean.visibleArticles(member) }
        return when {
            rest == listOf("Article", "Collect") ->
                articleList(page(visible().filter { member.channelId in it.collects }, skip, fetch), member)
            rest == listOf("Article", "StockPopular") -> {
                val ids = call.query("stockIds").orEmpty().split(',').filter(String::isNotBlank).toSet()
                val list = filterType(visible().filter { a -> a.stockTags.any { it in ids } }, call.query("filterType")?.toIntOrNull())
                    .sortedByDescending { it.likes.size + ocean.replies(it.id).size }
                articleList(page(list, skip, fetch), member)
            }
            rest == listOf("Article", "StockLatest") -> {
                val ids = call.query("stockIds").orEmpty().split(',').filter(String::isNotBlank).toSet()
                val list = filterType(visible().filter { a -> a.stockTags.any { it in ids } }, call.query("filterType")?.toIntOrNull())
                articleList(before(list, base).take(fetch), member)
            }
            rest == listOf("Article", "ChannelLatest") -> {
                val ids = call.query("channelIds").orEmpty().split(',').mapNotNull { it.trim().toLongOrNull() }.toSet()
                articleList(before(visible().filter { it.authorChannelId in ids }, base).take(fetch), member)
            }
            rest == listOf("BlackList") -> json(mapOf("channelIds" to ocean.blackLists[member.channelId].orEmpty().sorted()))
            rest == listOf("BlockList") -> json(mapOf("channelIds" to ocean.blackLists.filterValues { member.channelId in it }.keys.sorted()))
            rest.size == 2 && rest[0] == "BlackList" -> {
                val channelId = rest[1].toLongOrNull() ?: return error(400, 400, "channel id is required")
                if (channelId == member.channelId) return success(false)
                val list = ocean.blackLists.getOrPut(member.channelId) { ConcurrentHashMap.newKeySet() }
                when (call.method) {
                    "PUT" -> success(list.add(channelId) || true)
                    "DELETE" -> success(list.remove(channelId) || true)
                    else -> error(405, 405, "Method not allowed")
                }
            }
            rest.size >= 2 && rest[0] == "Article" -> {
                val id = rest[1].toLongOrNull() ?: return error(400, 400, "article id is required")
                // The server answers an unknown article as a deleted one (the code the app checks).
                val article = ocean.find(id)?.takeUnless { it.deleted } ?: return error(404, ARTICLE_DELETED, "文章不存在或已刪除")
                when {
                    rest.size == 2 && call.method == "GET" -> json(
                        mapOf(
                            "data" to mapOf(
                                "article" to ocean.oceanArticle(article, member),
                                "commentResult" to ocean.replies(id).map { ocean.oceanComment(it, member) }
                            )
                        )
                    )
                    rest.size == 2 && call.method == "DELETE" -> {
                        if (article.authorChannelId != member.channelId) return success(false)
                        article.deleted = true
                        success(true)
                    }
                    rest.getOrNull(2) == "Impeach" -> {
                        val reason = call.form()["reason"].orEmpty()
                        article.reports += member.channelId to reason
                        success(true)
                    }
                    rest.getOrNull(2) == "Collect" -> {
                        if (call.query("isCollect") == "true") article.collects += member.channelId
                        else article.collects -= member.channelId
                        success(true)
                    }
                    else -> error(404, 404, "No such API: /${call.path}")
                }
            }
            else -> error(404, 404, "No such API: /${call.path}")
        }
    }

    private fun mobileOceanApi(call: Call, member: Member): MockResponse {
        val rest = call.segments.drop(2)
        return when {
            rest == listOf("PopularStocks") -> {
                val sent = gson.fromJson(call.body, JsonObject::class.java)
                val count = sent["count"]?.asInt ?: 10
                json(mapOf("stocks" to ocean.popularStocks().take(count).mapIndexed { index, (id, _) ->
                    mapOf("key" to id, "name" to ocean.stockName(id), "ranking" to index + 1)
                }))
            }
            rest == listOf("FollowedChannel", "Articles") -> {
                val followed = ocean.follows[member.channelId].orEmpty()
                val lastId = call.query("lastId")?.toLongOrNull()
                val fetch = call.query("fetchCount")?.toIntOrNull() ?: 20
                val list = before(ocean.visibleArticles(member).filter { it.authorChannelId in followed }, lastId).take(fetch)
                json(mapOf("articles" to list.map { ocean.mobileArticle(it, member) }))
            }
            rest.size >= 2 && rest[0] == "Article" -> {
                val id = rest[1].toLongOrNull() ?: return error(400, 400, "article id is required")
                // The server answers an unknown article as a deleted one (the code the app checks).
                val article = ocean.find(id)?.takeUnless { it.deleted } ?: return error(404, ARTICLE_DELETED, "文章不存在或已刪除")
                when (rest.getOrNull(2)) {
                    null -> json(ocean.mobileSingle(article, member))
                    "Like" -> {
                        article.likes += member.channelId
                        success(true)
                    }
                    else -> error(404, 404, "No such API: /${call.path}")
                }
            }
            else -> error(404, 404, "No such API: /${call.path}")
        }
    }

    // ---- Firebase ----

    private fun remoteConfig(call: Call): MockResponse = when (call.method) {
        "GET" -> json(servedRemoteConfig())
        "PUT" -> {
            putRemoteConfig(gson.fromJson(call.body, JsonObject::class.java))
            json(servedRemoteConfig())
        }
        else -> error(405, 405, "Method not allowed")
    }

    /** A JSON value (an object or array, e.g. AppConfig or TrialBundle) is kept as its JSON text. */
    private fun putRemoteConfig(values: JsonObject) = values.entrySet().forEach { (key, value) ->
        remoteConfig[key] = if (value.isJsonPrimitive) value.asString else value.toString()
    }

    private fun servedRemoteConfig() = remoteConfig.mapValues { it.value.replace(SERVER_URL, baseUrl) }.toSortedMap()

    private fun shortLink(call: Call): MockResponse {
        val long = gson.fromJson(call.body, JsonObject::class.java)["longDynamicLink"]?.asString
            ?: return error(400, 400, "longDynamicLink is required")
        val code = shortLinks.entries.firstOrNull { it.value == long }?.key
            ?: Integer.toString(shortLinks.size + 1, 36).padStart(4, '0').also { shortLinks[it] = long }
        // Only shortLink is sent here, whereas the Firebase Dynamic Links REST API also answers
        // with previewLink and a warning list.
        return json(mapOf("shortLink" to "${baseUrl}l/$code"))
    }

    companion object {
        /** Error code the app checks for a deleted (or unknown) article. */
        const val ARTICLE_DELETED = 701035

        /** Stands for the server's base URL in remote-config values. */
        const val SERVER_URL = "{stub.server.url}"

        fun defaultDataDir(): File =
            File(System.getProperty("stub.server.data") ?: "stubs/server/data")
    }
}
