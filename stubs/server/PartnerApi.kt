// Stand-in for the point partner's servers (sign-in and token, points, banners, barcode number, compatibility,
// SMS auth) and the analytics upload: part of the local stand-in server (StubServer), not the real servers.
package stubs.server

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Random
import java.util.UUID

class PartnerApi internal constructor(data: (String) -> JsonObject) {
    private val cfg = data("partner")
    val users = cfg["users"].objects().map { User(it) }
    /** The banner and maintenance document. */
    var banners: JsonObject = cfg.getAsJsonObject("banners")
    /** "ON", "OFF" or "MAINTENANCE". */
    var smsMode = cfg.str("sms_mode")!!
    /** SMS codes sent, by phone number. */
    val smsCodes = HashMap<String, String>()
    val barcodes = ArrayList<String>()
    /** Analytics events uploaded. */
    val analytics = ArrayList<JsonObject>()
    private val codes = HashMap<String, Grant>()
    private val refreshTokens = HashMap<String, Grant>()
    private val tokens = HashMap<String, Pair<Grant, Long>>()
    private val random = Random()

    class User(val data: JsonObject) {
        val id = data.str("id")!!
        var sms = data.str("sms")!!
        var lockType = data.str("lock_type").orEmpty()
        var tel = ""
        var sentAt = 0L
        var attempts = 0
    }

    private class Grant(val user: User, val clientId: String, val scope: String)

    internal fun route(r: Req): Res {
        val user = r.header("Authorization")?.removePrefix("OAuth2 ")?.let { tokens[it] }?.takeIf { it.second > now() }?.first?.user
        return when (r.path) {
            "/" -> upload(r)
            BANNERS -> json(banners)
            // the terms page: agreeing (with the mail magazine) sends the browser on to its completion address
            TERMS -> Res(302, location = "https://rewardcard.example/sp/inc/app_sdk/tnc/comple?mail_maga=1")
            AUTHORIZE -> authorize(r)
            TOKEN -> token(r)
            TOKEN_CANCEL -> json(mapOf("result" to (tokens.remove(r.p("access_token").orEmpty()) != null)))
            COMPATIBILITY -> compatibility(r)
            BARCODE -> barcode(r, user)
            EASY_ID, POINTS, MAIL_MAGAZINE, SMS_CHECK, SMS_REQUEST, SMS_VERIFY -> when {
                user == null -> json(mapOf("error" to "invalid_token"), 401)
                r.path == EASY_ID -> json(mapOf("easyId" to user.data.str("easy_id")))
                r.path == POINTS -> json(listOf("total_points", "limited_time_points", "fixed_points", "cash", "rank").associateWith { user.data[it] })
                r.path == MAIL_MAGAZINE -> json(result("SUCCESS") + mapOf("mail_magazine" to user.data["mail_magazine"]))
                else -> sms(r, user)
            }
            else -> json(mapOf("error" to "not_found", "error_description" to r.path), 404)
        }
    }

    // The sign-in page: signs in the user named by "user" (default: the first) and redirects with a one-time code.
    private fun authorize(r: Req): Res {
        val redirect = r.q("redirect_uri").orEmpty()
        val user = users.firstOrNull { it.id == (r.q("user") ?: users[0].id) }
        if (redirect.isEmpty() || r.q("client_id").isNullOrEmpty() || r.q("response_type") != "code" || user == null)
            return Res(400, "<p>invalid request</p>", "text/html")
        val code = UUID.randomUUID().toString()
        codes[code] = Grant(user, r.q("client_id")!!, r.q("scope").orEmpty())
        val to = redirect + (if ('?' in redirect) "&" else "?") + "code=" + code
        return Res(302, "<a href=\"$to\">continue</a>", "text/html", to)
    }

    private fun token(r: Req): Res {
        val grant = when (r.p("grant_type")) {
            "authorization_code" -> codes.remove(r.p("code").orEmpty())?.takeIf { it.clientId == r.p("client_id") }
            "refresh_token" -> refreshTokens[r.p("refresh_token").orEmpty()]
            else -> return json(mapOf("error" to "unsupported_grant_type", "error_description" to "unsupported grant_type"), 400)
        } ?: return json(mapOf("error" to "invalid_grant", "error_description" to "invalid code or refresh token"), 400)
        val access = UUID.randomUUID().toString()
        val refresh = UUID.randomUUID().toString()
        val ttl = cfg["token_ttl_seconds"].asLong
        tokens[access] = grant to now() + ttl
        refreshTokens[refresh] = grant
        return json(mapOf("access_token" to access, "refresh_token" to refresh, "token_type" to "BEARER", "expires_in" to ttl,
            "scope" to grant.scope.split(',').filter { it.isNotEmpty() }))
    }

    private fun result(status: String, detail: String? = null) =
        mapOf("result_status" to mapOf("value" to status), "result_detail" to detail?.let { mapOf("value" to it) })

    private fun barcode(r: Req, user: User?): Res {
        if (r.p("app_id").isNullOrEmpty() || r.p("app_key").isNullOrEmpty()) return json(result("INPUT_ERROR", "INVALID_APP"))
        user?.data?.str("barcode")?.let { return json(result("BUSINESS_ERROR", it)) }
        val number = "3%06d%09d".format(user?.let { users.indexOf(it) + 1 } ?: 0, barcodes.size + 1).also { barcodes += it }
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.JAPAN)
        val renew = Date(System.currentTimeMillis() + cfg["barcode_renew_seconds"].asLong * 1000)
        return json(result("SUCCESS") + mapOf("barcode_number" to number, "issue_at" to format.format(Date()), "renew_after" to format.format(renew),
            "points_usable" to (user?.data?.get("points_usable")?.asInt ?: 1)))
    }

    // 1: the device is blocked, 2: gray-listed (a warning), 0: fine; by the model the request names.
    private fun compatibility(r: Req): Res {
        val devices = cfg.getAsJsonObject("devices")
        val model = r.p("model").orEmpty()
        val (status, message) = listOf("blocked" to 1, "gray" to 2)
            .firstNotNullOfOrNull { (list, status) -> devices.getAsJsonObject(list).str(model)?.let { status to it } } ?: (0 to "")
        return json(mapOf("result_status" to "SUCCESS", "compatibility_status" to status, "compatibility_message" to message))
    }

    // A code is sent per phone number; the user's state moves NEED_AUTHENTICATION -> NEED_VERIFICATION -> AUTHENTICATED,
    // or LOCKED after too many wrong codes.
    private fun sms(r: Req, u: User): Res {
        val max = cfg["sms_max_attempts"].asInt
        fun reply(auth: String?, status: String = "SUCCESS") =
            json(result(status) + mapOf("auth_status" to auth, "lock_countdown" to max - u.attempts, "lock_type" to u.lockType))
        if (smsMode == "MAINTENANCE") return reply(null, "MAINTENANCE")
        if (smsMode == "OFF") return reply("AUTHENTICATION_OFF")
        if (u.sms == "NEED_VERIFICATION" && now() > u.sentAt + cfg["sms_code_ttl_seconds"].asLong) u.sms = "NEED_AUTHENTICATION"
        if (u.sms in setOf("LOCKED", "AUTHENTICATED", "NO_NEED_AUTHENTICATION")) return reply(u.sms)
        return when (r.path) {
            SMS_REQUEST -> {
                val tel = r.p("tel_no").orEmpty()
                when {
                    !tel.matches(Regex("\\d{11}")) -> reply("INVALID_PHONE_NUMBER")
                    u.sms == "NEED_VERIFICATION" && tel == u.tel && now() < u.sentAt + cfg["sms_resend_seconds"].asLong -> reply("PREVIOUS_REQUEST_ONGOING")
                    else -> {
                        smsCodes[tel] = "%06d".format(random.nextInt(1000000))
                        println("SMS to $tel: code ${smsCodes[tel]}")
                        u.tel = tel
                        u.sentAt = now()
                        u.attempts = 0
                        u.sms = "NEED_VERIFICATION"
                        reply(u.sms)
                    }
                }
            }
            SMS_VERIFY -> when {
                u.sms != "NEED_VERIFICATION" -> reply(u.sms)
                smsCodes[u.tel].let { it != null && it == r.p("code") } -> {
                    smsCodes.remove(u.tel)
                    u.sms = "AUTHENTICATED"
                    reply("VERIFIED")
                }
                ++u.attempts < max -> reply("WRONG_CODE")
                else -> {
                    u.sms = "LOCKED"
                    u.lockType = "WRONG_CODE_LOCK"
                    reply(u.sms)
                }
            }
            else -> reply(u.sms)
        }
    }

    // The body is "cpkg_none=" followed by a JSON array of events.
    private fun upload(r: Req): Res {
        if (!r.body.startsWith(UPLOAD)) return json(mapOf("status" to "NG"), 400)
        val events = JsonParser.parseString(r.body.removePrefix(UPLOAD)).objects()
        analytics += events
        return json(mapOf("status" to "OK", "count" to events.size))
    }

    companion object {
        const val BANNERS = "/sp/inc/app_sdk/pointpartner_psdk_information.json"
        const val TERMS = "/sp/inc/app_sdk/tnc3_mail/"
        const val AUTHORIZE = "/engine/authorize"
        const val TOKEN = "/engine/token"
        const val TOKEN_CANCEL = "/engine/token_cancel"
        const val EASY_ID = "/engine/api/IdInformation/GetEncryptedEasyId/20181024"
        const val POINTS = "/engine/api/MemberInformation/GetPoint/20160519"
        const val BARCODE = "/engine/api/PointPartner/GetBarcodeNumber/20181024"
        const val COMPATIBILITY = "/engine/api/PointPartner/CheckCompatibility/20181024"
        const val MAIL_MAGAZINE = "/engine/api/PointPartner/GetMailMagazine/20181024"
        const val SMS_CHECK = "/engine/api/PointPartner/CheckSMSAuthStatus/20181024"
        const val SMS_REQUEST = "/engine/api/PointPartner/RequestSMSAuthCode/20181024"
        const val SMS_VERIFY = "/engine/api/PointPartner/VerifySMSAuthCode/20181024"
        private const val UPLOAD = "cpkg_none="
    }
}
