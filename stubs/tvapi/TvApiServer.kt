// Stand-in for the programme-data service (the TV API), which can't be had here: an HTTP server on
// 127.0.0.1 answering GET /bouquet, /channel?bouquet_id, /broadcast?date&cid&sid and /sport in the
// JSON shapes the app's models read. Answers are computed from a data file (tvdata.json) whose
// broadcasts are laid out in days relative to today, local time; times go out in UTC as
// "yyyy-MM-dd HH:mm:ss".
package tvapi

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

class TvApiServer(dataFile: File = File("stubs/tvapi/tvdata.json"), private val zone: ZoneId = ZoneId.systemDefault()) {
    private val data: JsonObject = Gson().fromJson(dataFile.readText(), JsonObject::class.java)
    private var server: HttpServer? = null

    /** Base URL of the running server, e.g. "http://127.0.0.1:8080/". */
    val url: String
        get() = "http://127.0.0.1:" + server!!.address.port + "/"

    /** Starts on 127.0.0.1; port 0 picks a free one. */
    fun start(port: Int = 0): TvApiServer {
        server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0).apply {
            createContext("/") { exchange -> exchange.use { reply(it, answer(it)) } }
            SpotimeSite().let { site -> createContext("/contact", site); createContext("/privacy", site) }
            start()
        }
        return this
    }

    fun shutdown() = server?.stop(0)

    private class Answer(val code: Int, val body: String)

    private fun reply(exchange: HttpExchange, answer: Answer) {
        val bytes = answer.body.toByteArray()
        exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(answer.code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
    }

    private fun query(exchange: HttpExchange): Map<String, String> =
        exchange.requestURI.rawQuery.orEmpty().split("&").filter { it.isNotEmpty() }.associate {
            val parts = it.split("=", limit = 2)
            URLDecoder.decode(parts[0], "UTF-8") to URLDecoder.decode(parts.getOrElse(1) { "" }, "UTF-8")
        }

    private fun answer(exchange: HttpExchange): Answer {
        if (exchange.requestMethod != "GET") return Answer(405, "")
        val parameters = query(exchange)
        val body = JsonObject()
        when (exchange.requestURI.path) {
            "/bouquet" -> body.add("bouquets", array(data.getAsJsonArray("bouquets")) { bouquet(it) })
            "/sport" -> body.add("sports", array(data.getAsJsonArray("sports")) { sport(it) })
            "/channel" -> {
                val bouquetId = parameters["bouquet_id"]?.toIntOrNull() ?: return badRequest("bouquet_id")
                body.add("channels", channels(bouquetId))
            }
            "/broadcast" -> {
                val date = parameters["date"].orEmpty()
                val day = if (date.isEmpty()) null else try {
                    LocalDate.parse(date)
                } catch (e: DateTimeParseException) {
                    return badRequest("date")
                }
                val channelId = parameters["cid"]?.toIntOrNull() ?: 0
                val sportId = parameters["sid"]?.toIntOrNull() ?: 0
                body.add("broadcasts", broadcasts(day, channelId, sportId))
            }
            else -> return Answer(404, "")
        }
        return Answer(200, body.toString())
    }

    private fun badRequest(parameter: String) = Answer(400, "{\"error\":\"bad or missing $parameter\"}")

    private fun array(source: JsonArray, map: (JsonObject) -> JsonObject?): JsonArray {
        val result = JsonArray()
        source.forEach { element -> map(element.asJsonObject)?.let { result.add(it) } }
        return result
    }

    private fun byId(kind: String, id: Int): JsonObject? =
        data.getAsJsonArray(kind).map { it.asJsonObject }.firstOrNull { it.get("id").asInt == id }

    private fun bouquet(source: JsonObject) = JsonObject().apply {
        add("id", source.get("id"))
        add("name", source.get("name"))
        add("logo_url", source.get("logo_url"))
        add("broadcaster", source.get("broadcaster"))
    }

    private fun sport(source: JsonObject) = JsonObject().apply {
        listOf("id", "name", "icon", "logo_url", "banner").forEach { add(it, source.get(it)) }
    }

    /** position is the channel's number in the bouquet; bouquet -1 lists every channel, unnumbered. */
    private fun channel(source: JsonObject, bouquetId: Int) = JsonObject().apply {
        add("id", source.get("id"))
        add("name", source.get("name"))
        addProperty("position", source.getAsJsonObject("positions").get(bouquetId.toString())?.asInt ?: 0)
        add("logo_url", source.get("logo_url"))
    }

    private fun channels(bouquetId: Int): JsonArray {
        val inBouquet = data.getAsJsonArray("channels").map { it.asJsonObject }
            .filter { bouquetId == -1 || it.getAsJsonObject("positions").has(bouquetId.toString()) }
            .map { channel(it, bouquetId) }
            .sortedBy { it.get("position").asInt }
        return JsonArray().apply { inBouquet.forEach { add(it) } }
    }

    /** Broadcasts starting on [day] (any day when null), on one channel and of one sport when not 0. */
    private fun broadcasts(day: LocalDate?, channelId: Int, sportId: Int): JsonArray {
        val today = LocalDate.now(zone)
        val utc = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC)
        val found = array(data.getAsJsonArray("broadcasts")) { source ->
            val date = today.plusDays(source.get("day").asLong)
            val cid = source.get("channel").asInt
            val sid = source.get("sport")?.asInt ?: 0
            if ((day != null && day != date) || (channelId != 0 && cid != channelId) || (sportId != 0 && sid != sportId)) {
                return@array null
            }
            val start = date.atTime(LocalTime.parse(source.get("start").asString)).atZone(zone)
            val stop = start.plusMinutes(source.get("minutes").asLong)
            val channelJson = channel(byId("channels", cid)!!, -1)
            JsonObject().apply {
                add("id", source.get("id"))
                add("title", source.get("title"))
                source.get("title_channel")?.let { add("title_channel", it) }
                add("subtitle", source.get("subtitle"))
                addProperty("timestamp_utc_start", utc.format(start))
                addProperty("timestamp_utc_stop", utc.format(stop))
                add("description", source.get("description"))
                add("flag_broadcast_type", source.get("type"))
                add("category", source.get("category"))
                add("channel", channelJson)
                byId("programs", source.get("program").asInt)?.let { add("program", it) }
                if (sid != 0) add("sport", sport(byId("sports", sid)!!))
            }
        }
        // Earliest first; the UTC text sorts like the time it stands for.
        return JsonArray().apply { found.sortedBy { it.asJsonObject.get("timestamp_utc_start").asString }.forEach { add(it) } }
    }
}

/** Runs the server until killed: `TvApiServerKt [port] [data file]`. */
fun main(args: Array<String>) {
    val server = TvApiServer(File(args.getOrElse(1) { "stubs/tvapi/tvdata.json" }))
        .start(args.getOrNull(0)?.toInt() ?: 8080)
    println("TV API stand-in listening on " + server.url)
    Thread.currentThread().join()
}
