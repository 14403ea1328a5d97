// Stand-in for the outside servers the code calls (the app's REST API; the partner's sign-in, token, points, banner,
// barcode, compatibility and SMS-auth endpoints; the analytics upload): one local HTTP server, state in memory,
// seeded from the JSON files in stubs/server/data. Not the real servers. config.ServerSettings points the code at it.
package stubs.server

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import config.ServerSettings
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

internal val gson: Gson = GsonBuilder().disableHtmlEscaping().create()
internal const val JSON = "application/json; charset=UTF-8"

internal class Req(val method: String, val path: String, val query: Map<String, List<String>>, val headers: Map<String, List<String>>, val body: String) {
    private val form by lazy { params(body) }
    val json: JsonObject by lazy { JsonParser.parseString(body).asJsonObject }
    fun q(name: String) = query[name]?.firstOrNull()
    /** A query or form parameter. */
    fun p(name: String) = q(name) ?: form[name]?.firstOrNull()
    fun header(name: String) = headers.entries.firstOrNull { it.key.equals(name, true) }?.value?.firstOrNull()
}

internal class Res(val code: Int, val body: String = "", val type: String = JSON, val location: String? = null, val bytes: ByteArray = body.toByteArray())

internal fun json(value: Any?, code: Int = 200) = Res(code, gson.toJson(value))
internal fun now() = System.currentTimeMillis() / 1000
internal fun JsonObject.str(key: String): String? = get(key)?.takeUnless { it.isJsonNull }?.asString
internal fun JsonElement.objects() = asJsonArray.map { it.asJsonObject }

internal fun params(s: String?): Map<String, List<String>> = s.orEmpty().split('&').filter { it.isNotEmpty() }
    .map { it.split('=', limit = 2) }
    .groupBy({ URLDecoder.decode(it[0], "UTF-8") }, { URLDecoder.decode(it.getOrElse(1) { "" }, "UTF-8") })

class StubServer {
    val app = AppApi(::data)
    val partner = PartnerApi(::data)
    private var server: HttpServer? = null
    private val image by lazy { StubServer::class.java.getResourceAsStream("data/image.png")!!.readBytes() }

    /** Starts on the loopback address (port 0: any free port) and returns the root URL. */
    fun start(port: Int = 0): String {
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
            createContext("/") { serve(it) }
            start()
        }
        return url
    }

    val url get() = "http://" + server!!.address.let { it.address.hostAddress + ":" + it.port }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun serve(ex: HttpExchange) = ex.use {
        val uri = ex.requestURI
        val req = Req(ex.requestMethod, uri.path, params(uri.rawQuery), ex.requestHeaders, ex.requestBody.readBytes().toString(Charsets.UTF_8))
        val res = try {
            synchronized(this) { route(req) }
        } catch (e: Exception) {
            json(mapOf("message" to "bad request: $e"), 400)
        }
        // image paths in the data become this server's URLs
        val bytes = if (res.type == JSON) res.body.replace("\"/images/", "\"$url/images/").toByteArray() else res.bytes
        ex.responseHeaders.add("Content-Type", res.type)
        res.location?.let { ex.responseHeaders.add("Location", it) }
        ex.sendResponseHeaders(res.code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    // The app's API lives under /api/, its V-point pages under /agree and /app/login, the partner's under /engine/ plus
    // its banner file and the analytics root; every image is one placeholder.
    private fun route(r: Req): Res = when {
        r.path.startsWith("/api/") -> app.route(r, r.path.removePrefix("/api/"))
        r.path.startsWith("/agree") || r.path == "/app/login" -> app.page(r)
        r.path.startsWith("/images/") -> Res(200, type = "image/png", bytes = image)
        r.path.startsWith("/engine/") || r.path == PartnerApi.BANNERS || r.path == PartnerApi.TERMS || r.path == "/" && r.method == "POST" -> partner.route(r)
        else -> json(mapOf("message" to "not found"), 404)
    }

    private fun data(name: String): JsonObject =
        StubServer::class.java.getResourceAsStream("data/$name.json")!!.reader().use { JsonParser.parseReader(it).asJsonObject }

    companion object {
        /** Runs the server alone: argument 1 is the port (default 8080). */
        @JvmStatic
        fun main(args: Array<String>) {
            val url = StubServer().start(args.firstOrNull()?.toInt() ?: 8080)
            println("Stand-in server at $url; point the app at it with -D${ServerSettings.PROPERTY}=$url")
        }
    }
}
