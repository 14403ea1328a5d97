package stubs.server

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import config.ServerSettings
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

// Requests built as the app's services build them (paths, parameters, headers), sent to the code's own base URLs
// through ServerSettings.
class StubServerTest {
    private val server = StubServer()
    private val http = OkHttpClient.Builder().followRedirects(false).build()
    private var token = ""

    @Before
    fun setUp() {
        System.setProperty(ServerSettings.PROPERTY, server.start())
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(ServerSettings.PROPERTY)
    }

    private class Reply(val code: Int, val text: String, val location: String?) {
        val json: JsonObject get() = JsonParser.parseString(text).asJsonObject
    }

    private fun call(url: String, method: String = "GET", body: String? = null, type: String = "application/json", auth: String? = null): Reply {
        val req = Request.Builder().url(ServerSettings.url(url)).method(method, body?.toRequestBody(null))
            .header("Content-Type", type).header("X-API-TOKEN", token)
        auth?.let { req.header("Authorization", "OAuth2 $it") }
        return http.newCall(req.build()).execute().use { Reply(it.code, it.body!!.string(), it.header("Location")) }
    }

    private fun api(path: String, method: String = "GET", body: String? = null) = call(API + path, method, body)

    private fun signIn(): String {
        token = api("account?uuid=device1&ad_uid=ad1&auth_token=hash1").json["api_token"].asString
        return token
    }

    @Test
    fun accountTokenIsRequiredAndRenewedAfterExpiry() {
        assertEquals(401, api("coupons").code)
        val first = signIn()
        assertEquals(200, api("coupons").code)
        server.app.accounts["device1"]!!.expiresAt = 0
        assertEquals(listOf(403, "expired token"), api("coupons").let { listOf(it.code, it.json["message"].asString) })
        assertNotEquals(first, signIn())
        assertEquals(200, api("coupons").code)
        assertEquals(401, api("account?uuid=device1&ad_uid=ad1&auth_token=other").code)
    }

    @Test
    fun versionsAnswerNoNormalOrForcedUpdate() {
        assertEquals(listOf("0", "1", "2"), listOf("4.4.1", "4.3.9", "3.12").map { api("versions?v=$it&platform=2").json["status"].asString })
    }

    @Test
    fun profileFavoritesAndDeviceTokenAreStored() {
        signIn()
        val account = api("account", "PUT", """{"uuid":"device1","auth_token":"hash1","postal_code":"1000001","birthday":"1990-01-02","gender":"male"}""").json
        assertEquals(listOf("male", "1990-01-02"), listOf(account["gender"].asString, account["birthday"].asString))
        assertEquals(204, api("account/favorite_stores", "POST", """{"store_codes":["S001","S002"]}""").code)
        assertEquals(400, api("account/favorite_stores", "POST", """{"store_codes":["S999"]}""").code)
        assertEquals(204, api("account/favorite_stores?store_codes%5B%5D=S001", "DELETE").code)
        api("account/device_token", "POST", """{"token":"fcm1"}""")
        val a = server.app.accounts["device1"]!!
        assertEquals(listOf(setOf("S002"), "fcm1"), listOf(a.favorites, a.deviceToken))
    }

    @Test
    fun aUsedCouponStaysUsed() {
        signIn()
        val coupon = api("coupons").json.getAsJsonArray("coupons")[0].asJsonObject
        val id = coupon["coupons_customer_id"].asString
        assertTrue(api("coupons_customers/$id/use", "POST", "").json.has("used_at"))
        assertEquals(listOf(403, "invalid coupon id"), api("coupons_customers/$id/use", "POST", "").let { listOf(it.code, it.json["message"].asString) })
        assertEquals(0, api("coupons").json.getAsJsonArray("coupons")[0].asJsonObject["condition"].asInt and 1)
    }

    @Test
    fun linkageAndItsToken() {
        signIn()
        assertEquals("unlinked", api("linkages?type=TPointLinkage").json["status"].asString)
        assertEquals(400, api("linkages/token?type=TPointLinkage").code)
        api("linkages", "POST", """{"type":"TPointLinkage","onetime_barcode":"123","login_token":"t"}""")
        assertEquals(200, api("linkages/token?type=TPointLinkage").code)
        assertEquals(listOf(true, false), List(2) { api("linkages?type=TPointLinkage", "DELETE").json["result"].asBoolean })
    }

    @Test
    fun feedsByPageMenusByCategoryAndStores() {
        signIn()
        val feeds = listOf(0, 1).map { api("feeds?p=$it").json.getAsJsonObject("feeds") }
        assertEquals(listOf(3, 2), feeds.map { it.getAsJsonArray("rows").size() })
        assertEquals(5, feeds[0]["count"].asInt)
        assertEquals(4, api("menus/categories").json.getAsJsonArray("menus").size())
        val sides = api("menus?category_id=3").json.getAsJsonArray("menus")
        assertEquals("Miso soup", sides.single().asJsonObject["name"].asString)
        assertEquals("Set meals", sides[0].asJsonObject.getAsJsonArray("categories")[0].asJsonObject["app_menu_category_name"].asString)
        assertEquals(4, api("menus?category_id=").json.getAsJsonArray("menus").size())
        assertEquals(3, api("stores").json.getAsJsonArray("search_conditions").size())
    }

    @Test
    fun prepaidCardByNumberAndPinWithHistoryByPage() {
        signIn()
        assertEquals(listOf(400, "invalid PIN"), api("prepaid_cards?number=6000000000000001&pin=9999").let { listOf(it.code, it.json["message"].asString) })
        assertEquals(400, api("point_balance/history?p=1").code)
        assertEquals("2480", api("prepaid_cards", "POST", """{"number":"6000000000000001","pin":"1234"}""").json["balance"].asString)
        val pages = listOf(1, 2).map { api("point_balance/history?p=$it").json.getAsJsonObject("response_data") }
        assertEquals(listOf(5, 1), pages.map { it["detail_count"].asInt })
        assertEquals(2, pages[0]["page_total"].asInt)
    }

    @Test
    fun signInCodeBuysATokenForPointsOnce() {
        val page = call(PARTNER + "authorize?client_id=app1&scope=a,b&redirect_uri=https://redirect.example&response_type=code&service_id=s1")
        assertEquals(302, page.code)
        val form = "grant_type=authorization_code&client_id=app1&code=${page.location!!.substringAfter("?code=")}&"
        val access = call(PARTNER + "token", "POST", form, FORM).json["access_token"].asString
        assertEquals("invalid_grant", call(PARTNER + "token", "POST", form, FORM).json["error"].asString)
        assertEquals(401, call(POINTS).code)
        assertEquals(1520, call(POINTS, auth = access).json["total_points"].asInt)
    }

    @Test
    fun smsCodeIsIssuedPerPhoneAndChecked() {
        val access = partner("user1")
        fun sms(step: String, form: String = "") =
            call("${PARTNER}api/PointPartner/$step/20181024", "POST", "app_id=a&app_key=k&app_ver=0&device_id=d&$form", FORM, access).json
        fun status(step: String, form: String = "") = sms(step, form)["auth_status"].asString
        assertEquals("NEED_AUTHENTICATION", status("CheckSMSAuthStatus"))
        assertEquals("INVALID_PHONE_NUMBER", status("RequestSMSAuthCode", "tel_no=0901234567"))
        assertEquals("NEED_VERIFICATION", status("RequestSMSAuthCode", "tel_no=09012345678"))
        assertEquals("WRONG_CODE", status("VerifySMSAuthCode", "code=" + (server.partner.smsCodes["09012345678"]!!.toInt() + 1)))
        assertEquals("VERIFIED", status("VerifySMSAuthCode", "code=" + server.partner.smsCodes["09012345678"]))
        assertEquals("AUTHENTICATED", status("CheckSMSAuthStatus"))
        server.partner.smsMode = "MAINTENANCE"
        assertEquals("MAINTENANCE", sms("CheckSMSAuthStatus")["result_status"].asJsonObject["value"].asString)
    }

    @Test
    fun barcodeCompatibilityBannersAndAnalyticsUpload() {
        val barcode = call("${PARTNER}api/PointPartner/GetBarcodeNumber/20181024", "POST", "app_id=a&app_key=k&client_type=AndroidNative&", FORM, partner("user1")).json
        assertEquals(16, barcode["barcode_number"].asString.length)
        assertEquals("PERSONA_NON_GRATA", call("${PARTNER}api/PointPartner/GetBarcodeNumber/20181024", "POST", "app_id=a&app_key=k&", FORM, partner("user2"))
            .json["result_detail"].asJsonObject["value"].asString)
        assertEquals(2, call("${PARTNER}api/PointPartner/CheckCompatibility/20181024?app_id=a&model=OldPhone").json["compatibility_status"].asInt)
        assertEquals(2, call("https://pointcard.valvilio.co.jp" + PartnerApi.BANNERS).json.getAsJsonArray("banners").size())
        assertEquals(200, call("https://tracking.example/", "POST", """cpkg_none=[{"etype":"pv"}, {"etype":"click"}]""", "text/plain").code)
        assertEquals(2, server.partner.analytics.size)
    }

    private fun partner(user: String): String {
        val page = call(PARTNER + "authorize?client_id=app1&redirect_uri=https://redirect.example&response_type=code&user=$user")
        return call(PARTNER + "token", "POST", "grant_type=authorization_code&client_id=app1&code=" + page.location!!.substringAfter("code="), FORM)
            .json["access_token"].asString
    }

    companion object {
        const val API = "https://api.app4.restaurant.example/api/"
        const val PARTNER = "https://app.partner.example/engine/"
        const val POINTS = "https://app.partner.example/engine/api/MemberInformation/GetPoint/20160519"
        const val FORM = "application/x-www-form-urlencoded"
    }
}
