// A working replacement of the app's REST server, which can't be had here: the endpoints that
// CbmApiService's callers use, under /api/v1/ on 127.0.0.1, with everything kept in memory.
// Accounts by phone (one-time codes it makes and checks) and by email (password, mailed tokens),
// access tokens it issues and checks in X-API-Key, patients, programs with stages and days,
// steps, orders and delivery, support messengers, SOS reports and feedback. Answers use the
// envelope of the app's response classes, {"data", "count", "message"}; errors answer
// {"detail": "..."} with the HTTP status.
//
// Tests start it on a free port (CbmServer().start(), then baseUrl). On its own, after a build:
// `mvn -q exec:java -Dexec.mainClass=stubs.server.CbmServer -Dexec.args=8080`; the codes and mail
// it sends are printed.
package stubs.server

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

class CbmServer(port: Int = 0) {
    internal val gson: Gson = GsonBuilder().setDateFormat(DATE_FORMAT).create()
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val routes = mutableListOf<Route>()
    private var nextId = 100L

    val accounts = AccountsApi(this)
    val programs = ProgramsApi(this)
    val steps = StepsApi(this)
    val orders = OrdersApi(this)

    init {
        http.createContext("/api/v1/") { handle(it) }
    }

    val baseUrl: String get() = "http://127.0.0.1:${http.address.port}/api/v1/"

    fun start(): CbmServer = apply { http.start() }

    fun stop() = http.stop(0)

    @Synchronized
    internal fun newId(): Long = nextId++

    /** path as in CbmApiService, e.g. "patients/{user_id}/program"; open routes need no token. */
    internal fun route(method: String, path: String, open: Boolean = false, handler: (Call) -> Reply) {
        routes += Route(method, Regex(path.replace(Regex("\\{\\w+\\}"), "([^/]+)")), open, handler)
    }

    @Synchronized
    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath.removePrefix("/api/v1/")
        val reply = try {
            val route = routes.firstOrNull { it.method == exchange.requestMethod && it.path.matches(path) }
            val account = accounts.byToken(exchange.requestHeaders.getFirst("X-API-Key"))
            when {
                route == null -> Reply.error(404, "Not Found")
                !route.open && account == null -> Reply.error(401, "Could not validate credentials")
                else -> route.handler(Call(exchange, route.path.matchEntire(path)!!.groupValues.drop(1), account, gson))
            }
        } catch (e: Refused) {
            Reply.error(e.status, e.message.orEmpty())
        } catch (e: Exception) {
            Reply.error(400, e.message ?: e.toString())
        }
        val bytes = reply.body ?: gson.toJson(reply.json).toByteArray()
        exchange.responseHeaders.add("Content-Type", reply.contentType)
        exchange.sendResponseHeaders(reply.status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private class Route(val method: String, val path: Regex, val open: Boolean, val handler: (Call) -> Reply)

    companion object {
        const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"

        /** Starts the server on the port given (default 8080) until the process is stopped. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = CbmServer(args.firstOrNull()?.toInt() ?: 8080).start()
            println("Server replacement at ${server.baseUrl}")
        }
    }
}

/** One request: path values in order, the query, the body, and the account of its token. */
class Call(private val exchange: HttpExchange, val path: List<String>, private val signedIn: Account?, private val gson: Gson) {
    val bytes: ByteArray by lazy { exchange.requestBody.readBytes() }

    private val query: Map<String, String> by lazy { decodeForm(exchange.requestURI.rawQuery) }

    val account: Account get() = signedIn ?: throw Refused(401, "Could not validate credentials")

    fun query(name: String): String? = query[name]

    fun require(name: String): String = query(name)?.takeIf { it.isNotEmpty() } ?: throw Refused(422, "$name is required")

    fun pathId(index: Int = 0): Long = path[index].toLongOrNull() ?: throw Refused(422, "Wrong id ${path[index]}")

    /** The signed-in account, when the path names its own id. */
    fun self(index: Int = 0): Account = account.also { if (it.id != pathId(index)) throw Refused(403, "Not enough permissions") }

    fun json(): JsonObject = JsonParser.parseString(String(bytes)).asJsonObject

    /** A flat JSON object of strings, as the app's Map<String, String> bodies. */
    fun fields(): Map<String, String> = json().entrySet().associate { (k, v) -> k to if (v.isJsonNull) "" else v.asString }

    fun form(): Map<String, String> = decodeForm(String(bytes))

    fun <T> body(type: Class<T>): T = gson.fromJson(String(bytes), type)

    fun header(name: String): String? = exchange.requestHeaders.getFirst(name)

    private fun decodeForm(text: String?): Map<String, String> = text.orEmpty().split('&').filter { it.isNotEmpty() }
        .associate { pair -> pair.split('=', limit = 2).let { decode(it[0]) to decode(it.getOrElse(1) { "" }) } }

    private fun decode(s: String) = URLDecoder.decode(s, "UTF-8")
}

class Reply(val status: Int, val json: Any?, val body: ByteArray? = null, val contentType: String = "application/json") {
    companion object {
        fun ok(data: Any?, message: String? = null) =
            Reply(200, mapOf("data" to data, "count" to ((data as? Collection<*>)?.size ?: if (data == null) 0 else 1), "message" to message))

        fun error(status: Int, detail: String) = Reply(status, mapOf("detail" to detail))

        fun file(bytes: ByteArray) = Reply(200, null, bytes, "application/octet-stream")
    }
}

/** A request the server turns down with this status and detail. */
class Refused(val status: Int, detail: String) : Exception(detail)
