package stubserver

import okhttp3.mockwebserver.MockResponse
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

/*
 * Stand-in for the maker's investment-notes blog service (notes/ashx/chipkapi.ashx, the note
 * pages) and the CMTalk media-status call that tells the app whether there are new notes or
 * videos: notes from data/notes.csv (times are minutes before the server started), media from
 * data/media.csv, and the views members make.
 */

class Note(
    val id: Long,
    val createTime: Long,
    val blogId: String,
    val tags: List<Long>,
    val price: Int,
    val author: String,
    val title: String,
    val content: String
) {
    val views = AtomicInteger(0)
}

class Notes(dataDir: File) {
    private val startSeconds = System.currentTimeMillis() / 1000
    val notes: List<Note> = MarketData.csv(File(dataDir, "notes.csv")).map {
        Note(
            id = it.getValue("id").trim().toLong(),
            createTime = startSeconds - it.getValue("minutesAgo").trim().toLong() * 60,
            blogId = it.getValue("blogId").trim(),
            tags = it.getValue("tags").split('|').mapNotNull { tag -> tag.trim().toLongOrNull() },
            price = it.getValue("price").trim().toInt(),
            author = it.getValue("author"),
            title = it.getValue("title"),
            content = it.getValue("content")
        )
    }.sortedByDescending { it.id }
}

/** notes/ashx/chipkapi.ashx and notes/onlynotecontent.aspx */
internal fun StubServer.notesApi(call: StubServer.Call): MockResponse = when (call.path.lowercase()) {
    "notes/ashx/chipkapi.ashx" -> {
        if (call.query("action") != "GetNotesByTags") json(mapOf("Error" to "Unknown action ${call.query("action")}")) else {
            val baseId = call.query("noteid")?.toLongOrNull() ?: Long.MAX_VALUE
            val fetch = call.query("fetchsize")?.toIntOrNull()?.coerceAtLeast(0) ?: 20
            val since = System.currentTimeMillis() / 1000 - (call.query("fetchday")?.toLongOrNull() ?: 7) * 86_400
            val blogId = call.query("blogid").orEmpty()
            val tags = call.query("tags").orEmpty().split(',').mapNotNull { it.trim().toLongOrNull() }.toSet()
            val list = notes.notes.filter {
                it.id < baseId && it.blogId == blogId && it.createTime >= since && (tags.isEmpty() || it.tags.any(tags::contains))
            }.take(fetch)
            json(mapOf("Notes" to list.map {
                mapOf(
                    "NoteId" to it.id, "Title" to it.title, "CoAuthorName" to it.author, "CreateTime" to it.createTime,
                    "Price" to it.price, "Image" to "", "ViewCount" to it.views.get()
                )
            }))
        }
    }
    "notes/onlynotecontent.aspx" -> {
        val note = call.query("nid")?.toLongOrNull()?.let { id -> notes.notes.firstOrNull { it.id == id } }
        if (note == null) error(404, 404, "No such note") else {
            note.views.incrementAndGet()
            MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                .setBody("<html><head><title>${note.title}</title></head><body><h1>${note.title}</h1><p>${note.author}</p><p>${note.content}</p></body></html>")
        }
    }
    else -> error(404, 404, "No such API: /${call.path}")
}

/**
 * CMTalk/Ashx/Media.ashx?action=getMediaListType: MediaStatus flags Live (a video is on now),
 * New (a video newer than lastMediaId) and Note (a note newer than lastReadNoteId).
 */
internal fun StubServer.mediaListType(call: StubServer.Call): MockResponse {
    if (!call.query("action").equals("getMediaListType", ignoreCase = true)) return json(mapOf("Error" to "Unknown action ${call.query("action")}"))
    val media = MarketData.csv(File(dataDir, "media.csv"))
    val now = System.currentTimeMillis() / 1000
    val lastMediaId = call.query("lastMediaId")?.toLongOrNull() ?: 0
    val lastNoteId = call.query("lastReadNoteId")?.toLongOrNull() ?: 0
    var status = 0
    if (media.any { now in it.getValue("startTime").toLong()..it.getValue("endTime").toLong() }) status = status or 1
    if (media.any { it.getValue("id").toLong() > lastMediaId }) status = status or 2
    if (notes.notes.any { it.id > lastNoteId }) status = status or 4
    return json(mapOf("MediaStatus" to status, "ResponseCode" to 0))
}
