package start

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Picture
import android.net.ConnectivityManager
import android.net.Uri
import android.os.BatteryManager
import android.os.Looper
import android.graphics.Rect
import android.view.View
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import jp.co.sydato.crm.adk.ui.guidepage.GuidePageActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stubs.server.StubServerRunner
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * Plays Android's part for the app under Robolectric: launches it as the launcher does, starts each activity the app
 * asks for, finishes those that finish (handing results back), and shows each screen: its visible texts on stdout
 * and a PNG under target/start. Steps act as the user: `click:<target>`, `type:<target>=<text>`, `back`,
 * `launch[:<uri>]`, `grant` or `deny` for the permission request on screen, `page` for the web view's page, and `wait` for
 * slow work. A target is a text, hint or description
 * on screen, or `#<view id name>`.
 */
class AppDriver(private val out: File = File("target/start")) {
    private val stack = ArrayList<Pair<ActivityController<out Activity>, Int>>()
    private var shots = 0
    private var last: Activity? = null
    private var permissions: Pair<Activity, Intent>? = null
    private var shown: List<String>? = null
    val screens = ArrayList<String>()

    val top: Activity? get() = stack.lastOrNull()?.first?.get()

    /** A cold start from the launcher (or from a link when [uri] is given), once every screen has been closed. */
    fun launch(uri: String? = null) {
        while (stack.isNotEmpty()) close(stack.last().first)
        val app = RuntimeEnvironment.getApplication()
        // Android keeps sticky battery and connectivity broadcasts; Robolectric has none.
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100))
        @Suppress("DEPRECATION") app.sendStickyBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        if (uri != null) intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(uri))
        open(intent, -1)
    }

    /** A start as a user who has been through the guide: from the launcher to the main screen. */
    fun launchPastGuide() {
        launch()
        (top as GuidePageActivity).finishTutorial()
        settle()
    }

    fun step(step: String) {
        val (verb, arg) = (step.split(":", limit = 2) + "").let { it[0].trim() to it[1].trim() }
        when (verb) {
            "launch" -> launch(arg.ifEmpty { null })
            "back" -> top!!.onBackPressed().also { settle() }
            "click" -> click(arg)
            "type" -> arg.split("=", limit = 2).let { (target, text) -> (view(target) as TextView).text = text.replace(Regex("\\{sms}")) { smsCode() } }.also { settle() }
            "grant", "deny" -> answer(verb == "grant")
            "page" -> page()
            "wait" -> repeat(5) { settle() }
            else -> error("unknown step $step")
        }
        // A screen that changed in place is shown again.
        if (top != null && texts() != shown) show()
    }

    /** The code that the stand-in server sent last, for `{sms}` in a typed text. */
    private fun smsCode() = StubServerRunner.server.partner.let { partner -> partner.smsCodes[partner.users.maxBy { it.sentAt }.tel]!! }

    fun click(target: String) {
        var view = view(target)
        while (!view.isClickable && view.parent is View) view = view.parent as View
        view.performClick()
        settle()
    }

    /** The top-most view on screen that [target] names. */
    private fun view(target: String): View = windows().asReversed().firstNotNullOfOrNull { root -> all(root).firstOrNull { visible(it) && named(it, target) } }
        ?: error("nothing shows \"$target\" on ${top?.javaClass?.simpleName}: ${texts()}")

    private fun named(v: View, target: String) =
        if (target.startsWith("#")) v.id > 0 && runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() == target.drop(1)
        else (v as? TextView)?.let { it.text.toString() == target || it.hint?.toString() == target } == true || v.contentDescription == target

    private fun visible(v: View) = v.isShown && v.getGlobalVisibleRect(Rect())

    /** Plays the browser for the web view on screen (Robolectric's loads nothing): the page's redirect goes to its client. */
    fun page() {
        val web = windows().flatMap(::all).filterIsInstance<WebView>().last()
        val page = URL(shadowOf(web).lastLoadedUrl).openConnection() as HttpURLConnection
        page.instanceFollowRedirects = false
        page.getHeaderField("Location")?.let { shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, it) }
        settle()
    }

    /** Answers the permission request on screen as the system dialog would. */
    fun answer(grant: Boolean) {
        val (activity, request) = permissions ?: error("no permission request")
        permissions = null
        val names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
        shadowOf(activity.application).apply { if (grant) grantPermissions(*names) else denyPermissions(*names) }
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(names.size) { if (grant) 0 else -1 }))
        settle()
    }

    /** Runs the main looper while background work (network, timers) goes on, then follows started and finished screens. */
    fun settle(millis: Long = 1500) {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end && !changed())
        // Scrolling views move on when drawn: one frame, as the screen would draw it.
        windows().filter { it.width > 0 && it.height > 0 }.forEach { Picture().apply { it.draw(beginRecording(it.width, it.height)) }.endRecording() }
        shadowOf(Looper.getMainLooper()).idle()
        follow()
    }

    private fun changed() = stack.any { it.first.get().isFinishing } || last?.let { shadowOf(it).peekNextStartedActivityForResult() } != null

    private fun follow() {
        var moved = true
        while (moved) {
            moved = false
            stack.lastOrNull { it.first.get().isFinishing }?.let { close(it.first); moved = true }
            // Robolectric hands back the latest start first; Android runs them in the order they were asked for.
            val started = last?.let { a -> generateSequence { shadowOf(a).nextStartedActivityForResult }.toList().asReversed() }.orEmpty()
            started.forEach { open(it.intent, it.requestCode); moved = true }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent, requestCode: Int) {
        val name = intent.component?.className ?: RuntimeEnvironment.getApplication().packageManager
            .resolveActivity(intent, 0)?.activityInfo?.name
        if (intent.action == PackageManager.ACTION_REQUEST_PERMISSIONS) {
            permissions = last!! to intent
            println("== permission request: ${intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!.joinToString()} (grant | deny)")
            return
        }
        if (name == null) { println("-- outside the app: $intent"); return }
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0) {
            val index = stack.indexOfLast { it.first.get().javaClass.name == name }
            if (index >= 0) {
                while (stack.size > index + 1) close(stack.last().first)
                // A standard activity is finished and made anew; a single-top one gets the intent.
                val app = RuntimeEnvironment.getApplication()
                val mode = app.packageManager.getActivityInfo(ComponentName(app, name), 0).launchMode
                if (intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP == 0 && mode == ActivityInfo.LAUNCH_MULTIPLE) close(stack.last().first)
                // It is shown once the work that the intent queued has run, as a screen that is opened.
                else { val screen = stack.last().first.apply { newIntent(intent) }.get(); settle(); if (top === screen) show(); return }
            }
        }
        top?.let { stack.last().first.pause() }
        val cls = Class.forName(name) as Class<Activity>
        val controller = Robolectric.buildActivity(cls, intent)
        stack += controller to requestCode
        val activity = controller.get()
        last = activity
        // One that finishes in onCreate has no screen; any other is shown as first drawn, and again once loading or a
        // dialog has changed what it shows.
        if (!controller.create().get().isFinishing) controller.start().postCreate(null).resume().visible().also { show() }
        settle()
        if (top === activity && !activity.isFinishing && texts() != shown) show()
    }

    private fun close(controller: ActivityController<out Activity>) {
        val index = stack.indexOfFirst { it.first === controller }
        val (_, requestCode) = stack.removeAt(index)
        val activity = controller.get()
        if (!activity.isDestroyed) controller.pause().stop().destroy()
        val caller = stack.getOrNull(index - 1)?.first
        if (caller != null && index == stack.size) {
            if (requestCode >= 0) shadowOf(caller.get()).receiveResult(activity.intent, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
            caller.resume()
            repeat(50) { if (caller.get().window.decorView.isLayoutRequested) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
            show()
        }
    }

    // Android shows a screen's dialogs and pop-ups over that screen alone.
    private fun dialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing && owner(it.context) === top }

    private fun owner(context: Context): Activity? = context as? Activity ?: (context as? ContextWrapper)?.baseContext?.let(::owner)

    /** The top screen's window, then its dialogs and pop-ups, bottom to top. */
    private fun windows(): List<View> = listOfNotNull(top?.window?.decorView) + dialogs().map { it.window!!.decorView } +
        WindowManagerGlobal.getInstance().windowViews.filter { it.isShown && (it.layoutParams as? WindowManager.LayoutParams)?.type == WindowManager.LayoutParams.TYPE_APPLICATION_PANEL && owner(it.context) === top }

    /** Every text on screen: the top screen's, its dialogs' and pop-ups'. */
    fun texts(): List<String> = windows().flatMap { root -> all(root).filter { visible(it) && it is TextView && it.text.isNotBlank() }.map { (it as TextView).text.toString() } }

    private fun show() {
        val activity = top ?: return
        val name = activity.javaClass.simpleName
        screens += name
        println("== screen ${++shots}: $name")
        shown = texts().onEach { println("   $it") }
        val root = activity.window.decorView
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            windows().forEach { it.draw(canvas) }
            out.mkdirs()
            File(out, "%02d-%s.png".format(shots, name)).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    private fun all(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
}
