package stubserver

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import java.io.File
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong
import kotlin.random.Random

/*
 * Stand-in for the maker's chat server (the chat library's web API and WebSocket, sticker shop),
 * the SMS verification behind phone binding, and the recorded streams the Privobex SDK lists. It
 * keeps rooms with their messages, announcements, members' roles and mutes; hands out one-use
 * WebSocket URLs (GET Chat/api/WebSocketUrl); on a room's WebSocket it sends the room's recent
 * messages, takes members' messages ({type, content, chatroomId, state}), gives each an id and
 * pushes it to everyone in the room, or answers a muted member with an Exception for that state.
 * Stickers come from data/chat/stickers.json, each folder's picture from data/chat/stickers-<id>.png.
 * The SMS code it "sends" is kept (smsCodes; the start prints it as the phone shows it) and checked when the member binds the phone.
 */
class ChatServer(private val stub: StubServer) {

    class Room(val id: Long) {
        /** messages as pushed (BaseReceive JSON), oldest first */
        val messages = CopyOnWriteArrayList<JsonObject>()
        val announcements = CopyOnWriteArrayList<JsonObject>()
        /** chat user id -> role name (Visit, User, Manager, Owner); members not listed are Users */
        val roles = ConcurrentHashMap<Long, String>()
        val muted: MutableSet<Long> = ConcurrentHashMap.newKeySet()
        /** chat user id -> the name and picture the member joined with */
        val users = ConcurrentHashMap<Long, JsonObject>()
        internal val sockets = CopyOnWriteArrayList<Pair<WebSocket, Member>>()
    }

    class SmsCode(val code: String, val memberGuid: String, @Volatile var expiresAt: Long)

    val rooms = ConcurrentHashMap<Long, Room>()
    /** phone number (digits) -> the code last sent to it */
    val smsCodes = ConcurrentHashMap<String, SmsCode>()
    private val socketTokens = ConcurrentHashMap<String, String>()
    private val nextMessageId = AtomicLong(1000)
    private val stickerFolders by lazy {
        JsonParser.parseString(File(stub.dataDir, "chat/stickers.json").readText()).asJsonArray
    }

    fun room(id: Long): Room = rooms.getOrPut(id) { Room(id) }

    fun install() {
        stub.route("Chat/") { request -> handle(StubServer.Call(request)) }
        stub.route("Cellphone/api/VerifyCode") { request -> sendSmsCode(StubServer.Call(request)) }
        stub.route("Cellphone/api/Bind") { request -> bindCellphone(StubServer.Call(request)) }
        stub.route("privobex/vods") { recordedStreams() }
    }

    // ---- what other members and the room's staff do ----

    /** [member] says something in [roomId]; returns the message pushed to the room. */
    fun say(roomId: Long, member: Member, type: String, content: JsonObject): JsonObject =
        publish(room(roomId), member, type, content, state = null)

    /** The staff deletes a message: everyone in the room is told. */
    fun deleteMessage(roomId: Long, messageId: Long) {
        val room = room(roomId)
        room.messages.removeIf { it["id"].asLong == messageId }
        push(room, message("Delete", JsonObject().apply { addProperty("messageId", messageId) }, room.id, null, nextMessageId.incrementAndGet(), null))
    }

    /** Pins a message of the room as an announcement. */
    fun announce(roomId: Long, message: JsonObject) {
        room(roomId).announcements.add(message)
    }

    /** Gives [member] a new role in the room; the member's connections are told to reload. */
    fun setRole(roomId: Long, member: Member, role: String) {
        val room = room(roomId)
        room.roles[member.userId] = role
        val reload = message("Reload", JsonObject().apply { addProperty("reason", "Role") }, room.id, null, null, null)
        room.sockets.filter { it.second == member }.forEach { it.first.send(reload.toString()) }
    }

    // ---- HTTP ----

    private fun handle(call: StubServer.Call): MockResponse? {
        val s = call.segments
        if (s.getOrNull(1) == "ws") return webSocket(call)
        val member = stub.accounts.memberOf(call.request.getHeader("Authorization")) ?: return stub.unauthorized()
        return when {
            call.path == "Chat/api/WebSocketUrl" -> {
                val token = UUID.randomUUID().toString().replace("-", "")
                socketTokens[token] = member.guid
                MockResponse().setBody(stub.baseUrl.replaceFirst("http", "ws") + "Chat/ws?token=$token")
            }
            s.size == 5 && s[2] == "ChatRoom" && s[4] == "Join" && call.method == "POST" -> join(room(s[3].toLong()), member, call)
            s.size == 6 && s[2] == "ChatRoom" && s[4] == "Announcement" && call.method == "DELETE" -> {
                val room = room(s[3].toLong())
                if (room.roleOf(member) !in SUPERVISORS) return stub.error(403, 403, "只有管理者可以取消公告")
                val messageId = s[5].toLong()
                if (!room.announcements.removeIf { it["id"].asLong == messageId }) return stub.error(404, 404, "No announcement $messageId")
                MockResponse()
            }
            call.path == "Chat/api/Stickers" -> stub.json(stickerFolders)
            s.size == 5 && s[2] == "Stickers" -> stickerImage(s[3].toInt(), s[4])
            else -> null
        }
    }

    private fun join(room: Room, member: Member, call: StubServer.Call): MockResponse {
        val info = JsonParser.parseString(call.body).asJsonObject
        val me = JsonObject().apply {
            addProperty("userId", member.userId)
            addProperty("userName", info["userName"]?.asString?.takeIf { it.isNotBlank() } ?: member.nickname)
            addProperty("userImageUrl", info["userImageUrl"]?.asString ?: member.image)
        }
        room.users[member.userId] = me
        return stub.json(mapOf("me" to me, "role" to room.roleOf(member)))
    }

    private fun stickerImage(folderId: Int, imageName: String): MockResponse {
        val folder = stickerFolders.map { it.asJsonObject }.firstOrNull { it["folderId"].asInt == folderId }
            ?: return stub.error(404, 404, "No sticker folder $folderId")
        val known = imageName == "icon" || folder["stickerIds"].asJsonArray.any { it.asString == imageName }
        val file = File(stub.dataDir, "chat/stickers-$folderId.png")
        if (!known || !file.exists()) return stub.error(404, 404, "No sticker $folderId/$imageName")
        return MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(file.readBytes()))
    }

    // ---- WebSocket ----

    private fun webSocket(call: StubServer.Call): MockResponse {
        val member = call.query("token")?.let { socketTokens.remove(it) }?.let { stub.accounts.members[it] }
            ?: return stub.unauthorized()
        val room = room(call.query("chatroomId")?.toLongOrNull() ?: return stub.error(400, 400, "chatroomId is required"))
        return MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                room.sockets.add(webSocket to member)
                room.messages.takeLast(RECENT_MESSAGES).forEach { webSocket.send(it.toString()) }
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                val sent = runCatching { JsonParser.parseString(text).asJsonObject }.getOrNull() ?: return
                val type = sent["type"]?.asString ?: return
                val content = sent["content"]?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
                val state = sent["state"]?.asString
                if (member.userId in room.muted || room.roleOf(member) == "Visit") {
                    webSocket.send(message("Exception", JsonObject(), room.id, state, nextMessageId.incrementAndGet(), null).toString())
                } else {
                    publish(room, member, type, content, state)
                }
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                room.sockets.removeIf { it.first == webSocket }
                webSocket.close(code, null)
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                room.sockets.removeIf { it.first == webSocket }
            }
        })
    }

    private fun publish(room: Room, member: Member, type: String, content: JsonObject, state: String?): JsonObject {
        val sender = room.users[member.userId] ?: JsonObject().apply {
            addProperty("userId", member.userId)
            addProperty("userName", member.nickname)
            addProperty("userImageUrl", member.image)
        }
        val message = message(type, content, room.id, state, nextMessageId.incrementAndGet(), sender)
        room.messages.add(message)
        push(room, message)
        return message
    }

    private fun push(room: Room, message: JsonObject) {
        room.sockets.forEach { it.first.send(message.toString()) }
    }

    private fun message(type: String, content: JsonObject, roomId: Long, state: String?, id: Long?, sender: JsonObject?) =
        JsonObject().apply {
            addProperty("type", type)
            add("content", content)
            addProperty("chatroomId", roomId)
            state?.let { addProperty("state", it) }
            id?.let { addProperty("id", it) }
            sender?.let { add("sender", it) }
            addProperty("timestamp", System.currentTimeMillis())
        }

    private fun Room.roleOf(member: Member): String = roles[member.userId] ?: "User"

    private val Member.userId: Long get() = memberId.toLong()

    // ---- phone binding ----

    private fun sendSmsCode(call: StubServer.Call): MockResponse {
        val member = stub.accounts.memberOf(call.request.getHeader("Authorization")) ?: return stub.unauthorized()
        val phone = call.form()["cellphone"].orEmpty()
        if (!TAIWAN_MOBILE.matches(phone)) return stub.error(400, 40200, "手機號碼格式錯誤")
        val code = Random.nextInt(0, 1_000_000).toString().padStart(6, '0')
        smsCodes[phone] = SmsCode(code, member.guid, System.currentTimeMillis() + SMS_CODE_LIFE_MILLIS)
        return MockResponse()
    }

    private fun bindCellphone(call: StubServer.Call): MockResponse {
        val member = stub.accounts.memberOf(call.request.getHeader("Authorization")) ?: return stub.unauthorized()
        val form = call.form()
        val phone = form["cellphone"].orEmpty()
        val sent = smsCodes[phone]?.takeIf { it.memberGuid == member.guid }
        return when {
            sent == null || sent.code != form["verifyCode"] -> stub.error(400, 40201, "驗證碼錯誤，請重新輸入")
            sent.expiresAt < System.currentTimeMillis() -> stub.error(400, 40202, "驗證碼已逾時")
            else -> {
                smsCodes.remove(phone)
                member.cellphone = phone
                MockResponse()
            }
        }
    }

    // ---- Privobex ----

    /** The streams of data/media.csv that have ended, as the player's recorded items. */
    private fun recordedStreams(): MockResponse {
        val now = System.currentTimeMillis() / 1000
        return stub.json(MarketData.csv(File(stub.dataDir, "media.csv"))
            .filter { (it["endTime"]?.trim()?.toLongOrNull() ?: Long.MAX_VALUE) < now }
            .map { mapOf("mediaId" to "vod:${it.getValue("id").trim()}", "title" to it.getValue("title")) })
    }

    private companion object {
        const val RECENT_MESSAGES = 50
        const val SMS_CODE_LIFE_MILLIS = 5 * 60_000L
        val SUPERVISORS = setOf("Manager", "Owner")
        val TAIWAN_MOBILE = Regex("09\\d{8}")
    }
}
