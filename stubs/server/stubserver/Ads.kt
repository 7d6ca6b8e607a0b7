package stubserver

import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import java.io.File

/*
 * Stand-in for the picture host of the home-page ads: the picture that remote config's AdImageUrl
 * names (GET ads/<file>), from the files in stubs/server/data/ads.
 */
internal fun StubServer.registerAds() = route("ads/") { request ->
    val name = request.requestUrl!!.pathSegments.last()
    File(dataDir, "ads/$name").takeIf { it.isFile && name.endsWith(".png") }
        ?.let { MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(it.readBytes())) }
        ?: error(404, 404, "No such picture: $name")
}
