// Stand-in for the Spotime site's contact form and privacy page, which can't be had here; served
// by TvApiServer on 127.0.0.1. POST /contact takes the form-encoded fields email, name, object and
// message: all filled in gives {"result":"ok"}, else {"result":"error","errorsFields":[...]} names
// each missing or empty one. GET /privacy gives the privacy page.
package tvapi

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler
import java.net.URLDecoder

class SpotimeSite : HttpHandler {
    private val fields = listOf("email", "name", "object", "message")

    override fun handle(exchange: HttpExchange) = exchange.use {
        when {
            it.requestURI.path == "/contact" && it.requestMethod == "POST" -> contact(it)
            it.requestURI.path == "/privacy" && it.requestMethod == "GET" -> reply(it, 200, "text/html", PRIVACY_PAGE)
            else -> reply(it, 405, "text/plain", "")
        }
    }

    private fun contact(exchange: HttpExchange) {
        val form = exchange.requestBody.readBytes().toString(Charsets.UTF_8).split("&").filter { it.isNotEmpty() }
            .associate {
                val parts = it.split("=", limit = 2)
                URLDecoder.decode(parts[0], "UTF-8") to URLDecoder.decode(parts.getOrElse(1) { "" }, "UTF-8")
            }
        val missing = fields.filter { form[it].isNullOrBlank() }
        val body = JsonObject()
        if (missing.isEmpty()) {
            body.addProperty("result", "ok")
        } else {
            body.addProperty("result", "error")
            body.add("errorsFields", JsonArray().apply { missing.forEach { add(it) } })
        }
        reply(exchange, if (missing.isEmpty()) 200 else 400, "application/json", body.toString())
    }

    private fun reply(exchange: HttpExchange, code: Int, type: String, body: String) {
        val bytes = body.toByteArray()
        exchange.responseHeaders.set("Content-Type", "$type; charset=utf-8")
        exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
    }

    private companion object {
        const val PRIVACY_PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Politique de confidentialité</title></head>" +
            "<body><h1>Politique de confidentialité</h1><p>Les messages envoyés par le formulaire de contact servent " +
            "uniquement à vous répondre. Les publicités peuvent utiliser des données selon votre choix de consentement.</p></body></html>"
    }
}
