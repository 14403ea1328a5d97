package start

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.Uri
import android.os.BatteryManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Plays Android's part for the app under Robolectric: launches it as the launcher does, starts each activity the app
 * asks for, finishes those that finish (handing results back), and shows each screen: its visible texts on stdout
 * and a PNG under target/start. Steps act as the user: `click:<text>`, `back`, `launch[:<uri>]`.
 */
class AppDriver(private val out: File = File("target/start")) {
    private val stack = ArrayList<Pair<ActivityController<out Activity>, Int>>()
    private var shots = 0
    private var last: Activity? = null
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

    fun step(step: String) {
        val (verb, arg) = (step.split(":", limit = 2) + "").let { it[0].trim() to it[1].trim() }
        when (verb) {
            "launch" -> launch(arg.ifEmpty { null })
            "back" -> top!!.onBackPressed().also { settle() }
            "click" -> click(arg)
            else -> error("unknown step $step")
        }
    }

    fun click(text: String) {
        val roots = dialogs().map { it.window!!.decorView } + listOfNotNull(top?.window?.decorView)
        val view = roots.firstNotNullOfOrNull { find(it) { v -> v.isShown && (v as? TextView)?.text?.toString() == text || v.contentDescription == text } }
            ?: error("nothing shows \"$text\" on ${top?.javaClass?.simpleName}: ${texts()}")
        var target: View = view
        while (!target.isClickable && target.parent is View) target = target.parent as View
        target.performClick()
        settle()
    }

    /** Runs the main looper while background work (network, timers) goes on, then follows started and finished screens. */
    fun settle(millis: Long = 1500) {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end && !changed())
        shadowOf(Looper.getMainLooper()).idle()
        follow()
    }

    private fun changed() = stack.any { it.first.get().isFinishing } || last?.let { shadowOf(it).peekNextStartedActivityForResult() } != null

    private fun follow() {
        var moved = true
        while (moved) {
            moved = false
            stack.lastOrNull { it.first.get().isFinishing }?.let { close(it.first); moved = true }
            val next = last?.let { shadowOf(it).nextStartedActivityForResult }
            if (next != null) { open(next.intent, next.requestCode); moved = true }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent, requestCode: Int) {
        val name = intent.component?.className ?: RuntimeEnvironment.getApplication().packageManager
            .resolveActivity(intent, 0)?.activityInfo?.name
        if (name == null) { println("-- outside the app: $intent"); return }
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0) {
            val index = stack.indexOfLast { it.first.get().javaClass.name == name }
            if (index >= 0) {
                while (stack.size > index + 1) close(stack.last().first)
                stack.last().first.newIntent(intent)
                show(); return
            }
        }
        top?.let { stack.last().first.pause() }
        val cls = Class.forName(name) as Class<Activity>
        stack += Robolectric.buildActivity(cls, intent).setup() to requestCode
        last = top
        settle()
        if (stack.lastOrNull()?.first?.get()?.javaClass == cls && !top!!.isFinishing) show()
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
            show()
        }
    }

    private fun dialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing }

    /** Every visible text of the top screen and its dialogs. */
    fun texts(): List<String> {
        val roots = listOfNotNull(top?.window?.decorView) + dialogs().map { it.window!!.decorView }
        return roots.flatMap { root -> all(root).filter { it.isShown && it is TextView && it.text.isNotBlank() }.map { (it as TextView).text.toString() } }
    }

    private fun show() {
        val activity = top ?: return
        val name = activity.javaClass.simpleName
        screens += name
        println("== screen ${++shots}: $name")
        texts().forEach { println("   $it") }
        val root = activity.window.decorView
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            root.draw(canvas)
            dialogs().forEach { it.window!!.decorView.draw(canvas) }
            out.mkdirs()
            File(out, "%02d-%s.png".format(shots, name)).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    private fun all(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    private fun find(root: View, test: (View) -> Boolean): View? = all(root).firstOrNull(test)
}
