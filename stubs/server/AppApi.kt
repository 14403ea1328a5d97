// Stand-in for the app's REST API (base .../api/): part of the local stand-in server (StubServer), not the real server.
package stubs.server

import com.google.gson.JsonObject
import java.util.UUID

class AppApi internal constructor(data: (String) -> JsonObject) {
    private val cfg = data("app")
    private val coupons = data("coupons").getAsJsonArray("coupons").map { it.asJsonObject }
    private val feeds = data("feeds")
    val menus = data("menus")
    private val stores = data("stores")
    private val cards = data("prepaid_cards")

    /** Accounts by device uuid. */
    val accounts = LinkedHashMap<String, Account>()
    /** Login tokens the V-point agreement page has handed out, each good for one POST linkages. */
    private val loginTokens = HashSet<String>()

    /** Tests set a platform's latest and lowest allowed app version; a null latest drops the platform (HTTP 400). */
    fun setVersions(platform: String, latest: String?, forceBelow: String? = null) {
        val all = cfg.getAsJsonObject("versions")
        if (latest == null) all.remove(platform)
        else all.getAsJsonObject(platform).apply { addProperty("latest", latest); forceBelow?.let { addProperty("force_below", it) } }
    }

    inner class Account(val uuid: String, val authToken: String, val seq: Int) {
        var apiToken = ""
        var expiresAt = 0L
        var gender = "unanswered"
        var birthday: String? = null
        var postalCode = ""
        var pointCard = ""
        val favorites = LinkedHashSet<String>()
        var deviceToken: String? = null
        val usedCoupons = HashMap<Int, Long>()
        val linkages = HashSet<String>()
        var linkageToken: String? = null

        fun couponId(i: Int) = seq * 100 + i + 1

        fun refresh() {
            apiToken = UUID.randomUUID().toString()
            expiresAt = now() + cfg["token_ttl_seconds"].asLong
        }

        fun toJson() = mapOf("api_token" to apiToken, "customer_id" to seq.toString(), "point_card" to pointCard, "gender" to gender,
            "birthday" to birthday, "postal_code" to postalCode, "app_customer_display_id" to "%08d".format(seq))
    }

    private fun err(code: Int, message: String) = json(mapOf("message" to message), code)
    private val done = Res(204)

    internal fun route(r: Req, path: String): Res {
        if (path == "account") return account(r)
        if (path == "versions") return versions(r)
        val a = accounts.values.firstOrNull { it.apiToken == r.header("X-API-TOKEN") } ?: return err(401, "invalid token")
        if (a.expiresAt <= now()) return err(403, "expired token")
        Regex("coupons_customers/(\\d+)/use").matchEntire(path)?.let { if (r.method == "POST") return use(a, it.groupValues[1].toInt()) }
        return when ("${r.method} $path") {
            "POST account/favorite_stores" -> {
                val codes = r.json.getAsJsonArray("store_codes").map { it.asString }
                val known = stores.getAsJsonArray("stores").objects().map { it.str("code") }
                if (!known.containsAll(codes)) return err(400, "unknown store code")
                a.favorites += codes
                done
            }
            "DELETE account/favorite_stores" -> done.also { a.favorites -= r.query["store_codes[]"].orEmpty().toSet() }
            "POST account/device_token" -> {
                a.deviceToken = r.json.str("token")?.ifBlank { null } ?: return err(400, "token missing")
                done
            }
            "GET coupons" -> json(mapOf("coupons" to couponsOf(a)))
            "GET linkages" -> {
                val type = r.q("type") ?: return err(400, "type missing")
                json(mapOf("status" to if (type in a.linkages) "linked" else "unlinked", "type" to type))
            }
            "DELETE linkages" -> json(mapOf("result" to a.linkages.remove(r.q("type").orEmpty())))
            "GET linkages/token" ->
                if (r.q("type").orEmpty() in a.linkages) json(mapOf("token" to UUID.randomUUID().toString().also { a.linkageToken = it })) else err(400, "not linked")
            "POST linkages" -> {
                val b = r.json
                val type = b.str("type") ?: return err(400, "type missing")
                val login = b.str("login_token").orEmpty()
                if (login.isBlank() && b.str("onetime_barcode").isNullOrBlank() || login.isNotBlank() && !loginTokens.remove(login)) return err(400, "linkage failed")
                a.linkages += type
                json(mapOf("status" to "linked", "type" to type))
            }
            "GET feeds" -> {
                val rows = feeds.getAsJsonArray("feeds")
                val n = cfg["feed_page_size"].asInt
                json(mapOf("top_ads" to feeds["top_ads"], "floating_ad" to feeds["floating_ad"], "notice_ads" to feeds["notice_ads"],
                    "feeds" to mapOf("count" to rows.size(), "rows" to rows.drop((r.q("p")?.toInt() ?: 0) * n).take(n))))
            }
            "GET menus/categories" -> json(mapOf("menus" to menus["categories"]))
            "GET menus" -> {
                val id = r.q("category_id").orEmpty().ifEmpty { null }?.toInt()
                val names = menus["categories"].objects().associate { it["id"].asInt to it.str("name") }
                json(mapOf("menus" to menus["menus"].objects().filter { m -> id == null || m["category_ids"].asJsonArray.any { it.asInt == id } }
                    .map { m ->
                        m.deepCopy().apply {
                            add("categories", gson.toJsonTree(remove("category_ids").asJsonArray.map {
                                mapOf("app_menu_category_id" to it.asInt, "app_menu_category_name" to names[it.asInt])
                            }))
                        }
                    }))
            }
            "GET stores" -> json(stores)
            "GET prepaid_cards" -> card(r.q("number"), r.q("pin"))
            "POST prepaid_cards" -> card(r.json.str("number"), r.json.str("pin")).also { if (it.code == 200) a.pointCard = r.json.str("number")!! }
            "GET point_balance/history" -> {
                val c = cards["cards"].objects().firstOrNull { it.str("number") == a.pointCard } ?: return err(400, "no prepaid card")
                val list = c.getAsJsonArray("history")
                val n = cfg["history_page_size"].asInt
                val page = list.drop(((r.q("p")?.toInt() ?: 1) - 1) * n).take(n)
                json(mapOf("result_code" to "0", "result_message" to "", "mainte_start_time" to cards["mainte_start_time"],
                    "mainte_end_time" to cards["mainte_end_time"], "response_data" to mapOf("last_updated" to now(),
                        "detail_total_count" to list.size(), "detail_count" to page.size, "page_total" to (list.size() + n - 1) / n, "point_list" to page)))
            }
            else -> err(404, "not found")
        }
    }

    // The V-point pages: the agreement page, asked with its signed values, sends the browser back with one-time login
    // tokens for POST linkages; the card page wants a token from GET linkages/token.
    internal fun page(r: Req): Res = when {
        r.path == "/agree" && listOf("net_id", "s", "s_back").all { !r.q(it).isNullOrEmpty() } -> {
            val to = "http://${r.header("Host")}/agree/done?action=complete&nonce_key=${UUID.randomUUID()}&t_login_tkn=" +
                UUID.randomUUID().toString().also { loginTokens += it } + "&net_id=" + r.q("net_id")
            Res(302, "<a href=\"$to\">continue</a>", "text/html", to)
        }
        r.path == "/agree/done" -> Res(200, "<p>linked</p>", "text/html")
        r.path == "/app/login" && r.q("app_id_tkn")?.let { t -> accounts.values.any { it.linkageToken == t } } == true ->
            Res(200, "<p>V-point card</p>", "text/html")
        else -> Res(400, "<p>invalid request</p>", "text/html")
    }

    // GET by uuid creates or returns the account, with a fresh token once the old one has expired; PUT updates the profile.
    private fun account(r: Req): Res {
        val body = if (r.method == "PUT") r.json else null
        val uuid = (body?.str("uuid") ?: r.q("uuid")) ?: return err(400, "uuid missing")
        val authToken = (body?.str("auth_token") ?: r.q("auth_token")) ?: return err(400, "auth_token missing")
        val a = accounts.getOrPut(uuid) { Account(uuid, authToken, accounts.size + 1) }
        if (a.authToken != authToken) return err(401, "invalid auth_token")
        if (body != null) {
            body.str("postal_code")?.let { a.postalCode = it }
            body.str("birthday")?.let { a.birthday = it }
            body.str("gender")?.let { a.gender = it }
        }
        if (a.expiresAt <= now()) a.refresh()
        return json(a.toJson())
    }

    private fun versions(r: Req): Res {
        val v = r.q("v") ?: r.header("X-APP-VERSION") ?: return err(400, "v missing")
        val c = cfg.getAsJsonObject("versions").getAsJsonObject(r.q("platform").orEmpty()) ?: return err(400, "unknown platform")
        val status = when {
            older(v, c.str("force_below")!!) -> "2"
            older(v, c.str("latest")!!) -> "1"
            else -> "0"
        }
        return json(mapOf("v" to c.str("latest"), "status" to status, "google_store_url" to c.str("google_store_url")))
    }

    private fun older(v: String, than: String): Boolean {
        val a = v.split('.').map { it.toIntOrNull() ?: 0 }
        val b = than.split('.').map { it.toIntOrNull() ?: 0 }
        return (0 until maxOf(a.size, b.size)).map { a.getOrElse(it) { 0 } - b.getOrElse(it) { 0 } }.firstOrNull { it != 0 }?.let { it < 0 } ?: false
    }

    // A coupon is used once: its condition loses the "usable" bit and a second use is refused.
    private fun use(a: Account, id: Int): Res {
        val i = coupons.indices.firstOrNull { a.couponId(it) == id }
        if (i == null || id in a.usedCoupons || coupons[i]["condition"].asInt and 1 == 0 || coupons[i]["expired_at"].asLong < now())
            return err(403, "invalid coupon id")
        a.usedCoupons[id] = now()
        return json(couponsOf(a)[i].apply { addProperty("coupons_customer_id", id); addProperty("used_at", a.usedCoupons[id]) })
    }

    private fun couponsOf(a: Account) = coupons.mapIndexed { i, c ->
        c.deepCopy().apply {
            addProperty("coupons_customer_id", a.couponId(i).toString())
            if (a.couponId(i) in a.usedCoupons) addProperty("condition", get("condition").asInt and 1.inv())
        }
    }

    private fun card(number: String?, pin: String?): Res {
        val c = cards["cards"].objects().firstOrNull { it.str("number") == number } ?: return err(400, "invalid card number")
        if (c.str("pin") != pin) return err(400, "invalid PIN")
        return json(mapOf("balance" to c.str("balance"), "message" to c.str("message"), "updated_at" to now(), "expired_at" to c["expired_at"],
            "card_type_code" to c.str("card_type_code"), "card_image_url" to c.str("card_image_url")))
    }
}
