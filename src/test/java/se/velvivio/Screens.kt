package se.velvivio

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.accountsettings.TestBank
import com.fasterxml.jackson.databind.node.ObjectNode
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import se.velvivio.ui.onboarding.OnboardingActivity
import stub.bank.Bank
import stub.bank.BankServer
import java.time.Duration

/**
 * A screen test class: one stand-in bank [server] for the class (started when first used), the app's Koin stopped after
 * each test; [step] ms the main looper's clock moves on each time the helpers below run it (for the app's delayed callbacks).
 */
abstract class ScreenTest(private val step: Long = 0) {
    companion object {
        private var started: BankServer? = null
        val server: BankServer get() = started ?: BankServer.start(0).also { started = it }
        @BeforeClass @JvmStatic fun noApp() = stopKoin() // a class run before may leave its Koin started
        @AfterClass @JvmStatic fun stopServer() { started?.stop(); started = null }
    }

    /** The stand-in bank's own state, changed where a test needs another customer than the seed's. */
    protected val bank get() = Bank::class.java.getDeclaredField("s").apply { isAccessible = true }.get(server.bank()) as ObjectNode

    @Before fun clock() { looperStep = step }
    @After fun end() { looperStep = 0; TestBank.stopApp() }
}

/** The clock step of the running test's class (see [ScreenTest]). */
var looperStep = 0L

val context: Application get() = RuntimeEnvironment.getApplication()

/** Runs the main looper's tasks that are due once its clock has moved on by the class's step. */
fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(looperStep))

/** Runs the main looper until [value] gives something, for up to 30 s (a loaded CI machine is slow); else fails: "no [what]". */
fun <T> await(what: String = "result", value: () -> T?): T {
    val end = System.currentTimeMillis() + 30000
    while (true) {
        idle()
        value()?.let { return it }
        if (System.currentTimeMillis() > end) throw AssertionError("no $what")
        Thread.sleep(50)
    }
}

/** [view] and every view inside it, in layout order. */
fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

fun <V : View> View.all(type: Class<V>): List<V> = views(this).filterIsInstance(type)

fun <V : View> View.first(type: Class<V>, test: (V) -> Boolean = { true }): V? = all(type).firstOrNull(test)

/** The first view showing [text], or the input whose hint it is. */
fun View.find(text: String): View? = views(this).firstOrNull { it.says(text) }

private fun View.says(text: String) = this is TextView && this.text.toString() == text || this is TextInputLayout && hint?.toString() == text

/** The data binding of [this] or of the first view inside it that has one. */
fun <T : ViewDataBinding> View.binding(): T =
    DataBindingUtil.getBinding(this) ?: (0 until (this as ViewGroup).childCount).firstNotNullOf { runCatching { getChildAt(it).binding<T>() }.getOrNull() }

/** Every text shown, each followed by "|" (no-break spaces and minus signs as plain ones). */
fun View.texts(): String = views(this).filterIsInstance<TextView>().joinToString("") { "${it.text}|" }.replace('\u00a0', ' ').replace('\u2212', '-')

/** The part of [view] that takes clicks: it or its nearest parent that does, else the part of its list row that does. */
private fun target(view: View): View? = generateSequence(view) { it.parent as? View }.let { up ->
    up.firstOrNull { it.hasOnClickListeners() || it.isClickable && it is Checkable }
        ?: up.firstOrNull { it.parent is RecyclerView }?.let { row -> views(row).firstOrNull { it.hasOnClickListeners() } }
}

/**
 * Touches [view] at its centre through its window, as a finger does once it has scrolled the view into sight: whatever
 * takes the touch at that point gets it. Fails when the view has no size on screen.
 */
fun touch(view: View) {
    // not isLaidOut: a list row detached and attached again keeps its place on screen but reads false until laid out anew
    await("size of $view") { view.takeIf { it.isShown && it.width > 0 && it.height > 0 } }
    view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
    idle()
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val x = at[0] + view.width / 2f
    val y = at[1] + view.height / 2f
    val time = SystemClock.uptimeMillis()
    listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, it, x, y, 0)) }
    idle()
}

/** The first view shown showing [text] that lies in a part taking clicks. */
fun View.pressable(text: String): View? = views(this).firstOrNull { it.isShown && it.says(text) && target(it) != null }

/** Touches the view showing [text] once it shows and takes clicks; [miss] runs each time it doesn't yet. */
fun Activity.click(text: String, miss: () -> Unit = {}) {
    try { await { window.decorView.pressable(text) ?: null.also { miss() } } } catch (e: AssertionError) { throw AssertionError("no $text in ${window.decorView.texts()}") }.let(::touch)
}

fun Activity.click(text: Int, miss: () -> Unit = {}) = click(getString(text), miss)

/** Scrolls each list on the screen down a bit, as a finger does to see what lies further down. */
fun Activity.scrollDown() = window.decorView.all(RecyclerView::class.java).forEach { it.scrollBy(0, 300) }

/** Waits until the screen shows every one of [expected]. */
fun <T : Activity> T.shows(vararg expected: String): T = apply {
    try { await { window.decorView.texts().takeIf { shown -> expected.all { it in shown } } } }
    catch (e: AssertionError) { throw AssertionError("${javaClass.simpleName} shows ${window.decorView.texts()}") }
}

/** Opens the screen [intent] names, which must be [type], and waits until it shows every one of [expected]. */
fun <T : Activity> open(type: Class<T>, intent: Intent, vararg expected: String): T {
    assertEquals(type.name, intent.component!!.className)
    return Robolectric.buildActivity(type, intent).setup().get().shows(*expected)
}

@Suppress("UNCHECKED_CAST")
fun open(intent: Intent, vararg expected: String): Activity = open(Class.forName(intent.component!!.className) as Class<Activity>, intent, *expected)

/** The next screen [activity] starts (with [screen] false, any intent it starts, a browser's say). */
fun started(activity: Activity, screen: Boolean = true): Intent = await { shadowOf(activity).nextStartedActivity?.takeIf { !screen || it.component != null } }

/** Opens the next screen [activity] starts, once it shows every one of [expected]. */
fun next(activity: Activity, vararg expected: String) = open(started(activity), *expected)

/** Follows the route [launcher] starts to the tabs; the screens on the way (the news, a first start's consent, accepted) close themselves. */
fun toTabs(launcher: Activity): TabActivity {
    var route = started(launcher)
    while (route.component!!.className != TabActivity::class.java.name) {
        val step = open(route)
        if (step is OnboardingActivity) touch(await { step.findViewById<View>(R.id.accept) })
        await { step.isFinishing.takeIf { it } }
        shadowOf(launcher).receiveResult(route, shadowOf(step).resultCode, null)
        route = started(launcher)
    }
    return open(TabActivity::class.java, route)
}

fun dialog(): AlertDialog = await { ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing } }

/** Picks the item that starts with [item] in the list dialog shown. */
fun pick(item: String) = dialog().let { d ->
    val items = shadowOf(d).items.map { it.toString() }
    shadowOf(d).clickOnItem(items.indexOfFirst { it.startsWith(item) }.takeIf { it >= 0 } ?: throw AssertionError("$item not in $items"))
    idle()
}

/** Runs [block] with the remote-config default [key] set to [value] beside the app's own defaults (later tests read them), then puts those back. */
inline fun <T> withRemoteDefault(key: String, value: String, block: () -> T): T {
    val config = FirebaseRemoteConfig.getInstance()
    val defaults = config.all.mapValues { it.value.asString() }
    config.setDefaultsAsync(defaults + (key to value))
    await { config.getString(key).takeIf { it == value } }
    try { return block() } finally { config.setDefaultsAsync(defaults).let { task -> await { task.takeIf { it.isComplete } } } }
}
