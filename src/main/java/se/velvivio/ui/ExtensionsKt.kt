/*
 * Extension helpers for Android views, action bars, Epoxy lists, activity launches and text
 * fields. Each activity launch goes through buildAnimatedIntent, which puts the enter animations
 * into an options bundle and stores the exit animation ids in the intent's extras; the Fragment
 * and FragmentActivity variants differ only in the context they use and the animation pairs they
 * pass. The click helpers keep their state in variables captured by the listener lambda, so each
 * call gets its own state. Many small functions near the end only forward to earlier ones, and the
 * @JvmName wrappers give Java callers forms that take the view as an argument.
 */
package se.velvivio.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Pair
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.component1
import androidx.core.util.component2
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import app.common.AccountFormatter
import app.extensions.ColorResolver
import app.flow.ErrorReporter

import java.security.InvalidParameterException

import se.velvivio.R

import org.koin.core.KoinComponent

/**
 * Installs a touch listener that fires onClick when a finger lifts over the right-hand compound
 * drawable; it replaces any touch listener set earlier on this view.
 */
@SuppressLint("ClickableViewAccessibility")
fun AppCompatEditText.onDrawableEndClick(onClick: ((AppCompatEditText) -> Unit)?) {
    setOnTouchListener { _, event ->
        handleDrawableEndTouch(this, DRAWABLE_END, onClick, event)
    }
}

/**
 * Returns true (event consumed) only for ACTION_UP inside the drawable's horizontal band, so the
 * EditText still does its normal cursor and focus handling for every other event. Example: width
 * 400 and a 48-wide drawable give a hit for x >= 352. A missing drawable gives false, and a hit is
 * still consumed when onClick is null.
 */
private fun handleDrawableEndTouch(
    editText: AppCompatEditText, drawableIndex: Int, onClick: ((AppCompatEditText) -> Unit)?, event: MotionEvent
): Boolean {
    return if (event.action == MotionEvent.ACTION_UP) {
        editText.compoundDrawables[drawableIndex]
            ?.takeIf { drawableEnd ->
                event.x >= (editText.width - drawableEnd.bounds.width())
            }?.let {
                onClick?.invoke(editText)
                true
            } ?: false
    } else {
        false
    }
}

/**
 * Both the relative (start/top/end/bottom) and the absolute arrays are tinted, so icons set either
 * way are covered; mutate() gives each drawable its own state, so the filter does not reach other
 * views that use the same loaded drawable.
 */
fun TextView.tintCompoundDrawables(@ColorInt tint: Int) {
    compoundDrawablesRelative.forEach { drawable ->
        drawable
            ?.mutate()
            ?.setColorFilter(tint, PorterDuff.Mode.SRC_ATOP)
    }
    compoundDrawables.forEach { drawable ->
        drawable
            ?.mutate()
            ?.setColorFilter(tint, PorterDuff.Mode.SRC_ATOP)
    }
}

/**
 * Sets an anonymous controller and builds its models right away; swallowed exceptions go to the
 * given callback or, when that is null, to the ErrorReporter in Koin's root scope.
 */
fun EpoxyRecyclerView.withModels(
    exceptionSwallowedCallback: ((RuntimeException) -> Unit)?,
    buildModelsCallback: EpoxyController.() -> Unit
) {
    setControllerAndBuildModels(object : EpoxyController(), KoinComponent {
        init {
            // With duplicate filtering on, models that share an id are dropped and reported
            // through onExceptionSwallowed instead of being thrown.
            setFilterDuplicates(true)
        }

        override fun buildModels() {
            buildModelsCallback()
        }

        // Called by Epoxy logic
        @Suppress("unused")
        override fun onExceptionSwallowed(exception: RuntimeException) {
            // invoke returns Unit, which is never null, so the run block runs only when the
            // callback itself is null.
            exceptionSwallowedCallback?.invoke(exception) ?: run {
                (getKoin().rootScope.get(ErrorReporter::class, null, null) as ErrorReporter).report(exception)
            }
        }
    })
}

/**
 * Same controller as withModels, but setController does not request a build, so callers must call
 * requestModelBuild themselves.
 */
fun EpoxyRecyclerView.withController(
    onExceptionSwallowed: ((RuntimeException) -> Unit)?,
    onBuildModels: EpoxyController.() -> Unit
) {
    setController(object : EpoxyController(), KoinComponent {
        init {
            setFilterDuplicates(true)
        }

        override fun buildModels() {
            onBuildModels()
        }

        // Called by Epoxy logic
        @Suppress("unused")
        override fun onExceptionSwallowed(exception: RuntimeException) {
            onExceptionSwallowed?.invoke(exception) ?: run {
                (getKoin().rootScope.get(ErrorReporter::class, null, null) as ErrorReporter).report(exception)
            }
        }
    })
}

/**
 * The icon is tinted white or with the theme's colorControlNormal, which falls back to the
 * colorControlNormal color resource. Without a themed context the function returns before anything
 * changes, including the up button.
 */
@Suppress("DEPRECATION")
fun ActionBar.setCloseIcon(whiteIcon: Boolean = false) {
    val context = themedContext ?: return
    val iconTint =
        if (whiteIcon) ColorResolver.getColor(context, R.color.white) else ColorResolver.resolveAttrColor(
            context,
            R.attr.colorControlNormal, R.color.colorControlNormal
        )
    setNavigationIcon(R.drawable.ic_close, iconTint)
}

/**
 * A null tint makes setNavigationIcon use colorControlNormal, with pictogramColor as its fallback.
 */
fun ActionBar.setBackArrow() {
    setNavigationIcon(R.drawable.ic_arrow_back, null)
}

/**
 * A distinct JVM name is needed because the extension above already compiles to a static
 * setBackArrow(ActionBar), and a top-level function with the same name would clash with it.
 */
@JvmName("setBackArrowOf")
fun setBackArrow(actionBar: ActionBar) = actionBar.setBackArrow()

/**
 * Shows the theme's own up arrow.
 */
fun ActionBar.setBackArrowEnabled() = setDisplayHomeAsUpEnabled(true)

/**
 * The up button is enabled before the context check, so it still shows when there is no themed
 * context; only the icon swap is skipped then.
 */
fun ActionBar.setNavigationIcon(@DrawableRes iconResId: Int, @ColorInt tintColor: Int?) {
    setDisplayHomeAsUpEnabled(true)
    val context = themedContext ?: return
    // A new drawable taken from the constant state and then mutated keeps the tint off other uses
    // of the same resource. If there is no constant state, the indicator is set to null and the
    // action bar falls back to the theme's default up indicator.
    ColorResolver.getDrawable(context, iconResId)?.let { drawable ->
        val iconDrawable = drawable
            .constantState?.newDrawable(context.resources, context.theme)?.mutate()
        val iconColor =
            tintColor?.let { ColorStateList.valueOf(it) } ?: ColorStateList.valueOf(
                ColorResolver.resolveAttrColor(
                    context,
                    R.attr.colorControlNormal, R.color.pictogramColor
                )
            )
        iconDrawable?.setTintList(iconColor)
        setHomeAsUpIndicator(iconDrawable)
    }
}

/**
 * Slides the new screen in from the right, and the reverse pair is stored for its exit.
 */
fun FragmentActivity.startActivityWithSlideAndFlags(clazz: Class<*>, extras: Bundle? = null, flags: Int? = null) {
    val (intent, options) = buildAnimatedIntent(
        this,
        clazz, extras,
        Pair(R.anim.slide_in_from_right, R.anim.slide_out_to_left),
        Pair(R.anim.slide_in_from_left, R.anim.slide_out_to_right)
    )
    // A non-null flags value replaces the intent's flags rather than being OR-ed into them.
    intent.apply { flags?.let { this.flags = it } }
    startActivity(intent, options)
}

fun FragmentActivity.startActivityForResultWithSlide(clazz: Class<*>, requestCode: Int, extras: Bundle?) {
    val (intent, options) = buildAnimatedIntent(
        this,
        clazz, extras,
        Pair(R.anim.slide_in_from_right, R.anim.slide_out_to_left),
        Pair(R.anim.slide_in_from_left, R.anim.slide_out_to_right)
    )
    // requestCode comes back to this activity's onActivityResult; the options bundle carries the
    // slide-in animation.
    startActivityForResult(intent, requestCode, options)
}

fun Fragment.startActivityWithSlide(clazz: Class<*>, extras: Bundle? = null) {
    // A fragment with no context gets null for both the intent and the options here.
    val (intent, options) = context?.let {
        buildAnimatedIntent(
            it,
            clazz, extras,
            Pair(R.anim.slide_in_from_right, R.anim.slide_out_to_left),
            Pair(R.anim.slide_in_from_left, R.anim.slide_out_to_right)
        )
    } ?: Pair(null, null)
    startActivity(intent, options)
}

fun Fragment.startActivityFromBottom(clazz: Class<*>, extras: Bundle? = null) {
    val (intent, options) = context?.let {
        // Exit animation 0 leaves the current screen still while the new one rises from the
        // bottom; the stored pair (0, slide_out_bottom) makes it drop down again on exit.
        buildAnimatedIntent(
            it,
            clazz, extras,
            Pair(R.anim.slide_in_bottom, 0),
            Pair(0, R.anim.slide_out_bottom)
        )
    } ?: Pair(null, null)
    startActivity(intent, options)
}

fun FragmentActivity.startActivityFromBottom(clazz: Class<*>, extras: Bundle?) {
    val (intent, options) = buildAnimatedIntent(
        this,
        clazz, extras,
        Pair(R.anim.slide_in_bottom, 0),
        Pair(0, R.anim.slide_out_bottom)
    )
    startActivity(intent, options)
}

/**
 * A plain launch with no extras and no custom animation, using the host activity as the context.
 */
fun Fragment.startActivityFromFragment(clazz: Class<*>) {
    startActivity(Intent(activity, clazz))
}

@JvmName("startActivityFromFragmentOf")
fun startActivityFromFragment(fragment: Fragment, clazz: Class<*>) = fragment.startActivityFromFragment(clazz)

fun FragmentActivity.replaceFragmentWithSlide(fragment: Fragment, containerId: Int, addToBackStack: Boolean) {
    val transaction = supportFragmentManager.beginTransaction()
    // The animations must be set before replace(), because they apply only to operations added
    // after them; the last two play when the back stack is popped.
    transaction.setCustomAnimations(
        R.anim.slide_in_from_right,
        R.anim.slide_out_to_left,
        R.anim.slide_in_from_left,
        R.anim.slide_out_to_right
    )
    // Reuses the fragment's own tag, which is null for a fragment that has never been added.
    transaction.replace(containerId, fragment, fragment.tag)
    if (addToBackStack) {
        // Adds an unnamed back-stack entry so that Back reverses this replace.
        transaction.addToBackStack(null)
    }
    // commit() schedules the transaction instead of running it now, and it throws if the
    // activity's state has already been saved.
    transaction.commit()
}

/**
 * Same as replaceFragmentWithSlide but without custom animations.
 */
fun FragmentActivity.replaceFragment(fragment: Fragment, containerId: Int, addToBackStack: Boolean) {
    val transaction = supportFragmentManager.beginTransaction()
    transaction.replace(containerId, fragment, fragment.tag)
    if (addToBackStack) {
        transaction.addToBackStack(null)
    }
    transaction.commit()
}

// Helper functions
private fun <T> buildAnimatedIntent(
    context: Context, clazz: Class<T>, extras: Bundle?, inAnimation: Pair<Int, Int>, outAnimation: Pair<Int, Int>
): Pair<Intent, Bundle?> {
    // makeCustomAnimation takes the enter id and then the exit id; 0 means no animation for that
    // side.
    val options: Bundle? =
        ActivityOptionsCompat.makeCustomAnimation(context, inAnimation.first, inAnimation.second).toBundle()
    val intent = Intent(context, clazz)
    // The caller's extras are copied first, so the two out-animation keys win if the caller also
    // used them.
    intent.putExtras(with(Bundle()) {
        extras?.let { this.putAll(it) }
        this.putInt(OUT_ANIMATION_FIRST, outAnimation.first)
        this.putInt(OUT_ANIMATION_SECOND, outAnimation.second)
        this
    })
    return Pair(intent, options)
}

fun View.setVisible() {
    visibility = View.VISIBLE
}

/**
 * The view is hidden but still takes up its layout space.
 */
fun View.setInvisible() {
    visibility = View.INVISIBLE
}

/**
 * The view is hidden and also removed from the layout.
 */
fun View.setGone() {
    visibility = View.GONE
}

// The same three, in the form that takes the view as an argument.
@JvmName("setVisibleOf") fun setVisible(view: View) = view.setVisible()
@JvmName("setInvisibleOf") fun setInvisible(view: View) = view.setInvisible()
@JvmName("setGoneOf") fun setGone(view: View) = view.setGone()
@JvmName("hideKeyboardOf") fun hideKeyboard(view: View) = view.hideKeyboard()

fun View.hideKeyboard() {
    // Uses this view's window token, so any view attached to the window can close the keyboard.
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Runs the first click and then ignores clicks for debounceTime ms. Example with 750: clicks at 0,
 * 400 and 800 ms run the first and the third. isEnabled is captured per call, so each view gets
 * its own window.
 */
fun View.setOnDebouncedClickListener(debounceTime: Long = 750L, onClick: (() -> Unit)?) {
    var isEnabled = true
    setOnClickListener {
        if (isEnabled) {
            onClick?.invoke()
            isEnabled = false
            // The re-enable is posted on the main looper, the same thread click callbacks run on,
            // so the flag needs no locking.
            Handler(Looper.getMainLooper()).postDelayed(
                Runnable { isEnabled = true },
                debounceTime
            )
        }
    }
}

fun View.setOnClickDebounced(onClick: () -> Unit) = setOnDebouncedClickListener(onClick = onClick)

fun TextInputEditText.setTextWithoutHintAnimation(txt: CharSequence?) {
    // The grandparent is checked because TextInputLayout places the edit text inside an inner
    // frame. With hint animation off, the hint jumps straight to its position for the new text.
    when (val layout = parent.parent) {
        is TextInputLayout -> {
            layout.isHintAnimationEnabled = false
            this.setText(txt)
            layout.isHintAnimationEnabled = true
        }
        else -> {
            // Any other view hierarchy is rejected before the text is set.
            throw InvalidParameterException("Parent view needs to be a TextInputLayout")
        }
    }
}

/**
 * Text input/textfield stuff
 */
fun EditText.addAfterTextChangedListener(afterTextChanged: (String) -> Unit) = object : TextWatcher {
    // A null editable reaches the callback as the string "null", since Kotlin's toString on null
    // gives that. The watcher is returned so callers can remove it later.
    override fun afterTextChanged(newEditable: Editable?) {
        afterTextChanged.invoke(newEditable.toString())
    }

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) = Unit
}.also { textWatcher -> addTextChangedListener(textWatcher) }

fun String.formatNumber(): String {
    return try {
        AccountFormatter.formatAmount(this.toDouble())
    } catch (exception: Exception) {
        this
    }
}

/**
 * Callers must test the result with isNaN(), since NaN never equals itself.
 */
fun String.parseDoubleOrNaN(): Double {
    return AccountFormatter.parseAmount(this) ?: Double.NaN
}

/**
 * Removes every occurrence, and the match is case-sensitive.
 */
fun String.removeOccurrences(value: String): String {
    return replace(value, "")
}

/**
 * Index into compoundDrawables, which is ordered left, top, right, bottom, so 2 is the right-hand
 * drawable in both layout directions.
 */
private const val DRAWABLE_END = 2
/**
 * Extra keys under which buildAnimatedIntent stores the exit animation ids.
 */
private const val OUT_ANIMATION_FIRST = "outAnimationFirst"
private const val OUT_ANIMATION_SECOND = "outAnimationSecond"

/**
 * A click listener that drops clicks coming within half a second of the last one it passed on.
 */
fun View.setOnThrottledClickListener(onClick: (View) -> Unit) {
    // Compares elapsedRealtime timestamps instead of posting a reset. Example: clicks at 10 000,
    // 10 300 and 10 600 ms pass the first and the third, since 300 < 500 but 600 >= 500. Starting
    // at 0 lets the first click through.
    var lastClick = 0L
    setOnClickListener {
        val now = android.os.SystemClock.elapsedRealtime()
        if (now - lastClick >= 500) {
            lastClick = now
            onClick(it)
        }
    }
}

// The names the screens call the helpers above by.

fun View.onDebouncedClick(onClick: () -> Unit) = setOnDebouncedClickListener(onClick = onClick)
/**
 * All of these, including the ones named throttled, use the 750 ms debounce and not
 * setOnThrottledClickListener.
 */
fun View.setDebouncedClickListener(onClick: () -> Unit) = setOnDebouncedClickListener(onClick = onClick)
fun View.setOnDebouncedClick(onClick: () -> Unit) = setOnDebouncedClickListener(onClick = onClick)
fun View.setOnDebounceClickListener(onClick: () -> Unit) = setOnDebouncedClickListener(onClick = onClick)
fun View.setOnClickThrottled(onClick: () -> Unit) = setOnDebouncedClickListener(onClick = onClick)
fun View.throttleClick(block: () -> Unit) = setOnDebouncedClickListener(onClick = block)
fun View.setThrottledClickListener(onClick: () -> Unit) = setOnDebouncedClickListener(onClick = onClick)
fun View.setThrottledOnClickListener(onClick: () -> Unit) = setOnDebouncedClickListener(onClick = onClick)
fun View.setClickListenerThrottled(onClick: () -> Unit) = setOnDebouncedClickListener(onClick = onClick)

/**
 * Each of these sets the tinted ic_arrow_back through setBackArrow, not the theme's arrow used by
 * setBackArrowEnabled.
 */
fun ActionBar.setBackArrowVisible() = setBackArrow()
fun ActionBar.setHomeIconVisible() = setBackArrow()
fun ActionBar.setupHomeButton() = setBackArrow()
fun ActionBar.setupBackArrow() = setBackArrow()
fun ActionBar.setHomeUp() = setBackArrow()
fun ActionBar.setHomeAsUp() = setBackArrow()
fun ActionBar.setHomeAsUpEnabled() = setBackArrow()
fun ActionBar.setDisplayHomeAsUp() = setBackArrow()

/**
 * Starts the activity with the default system transitions; extras, if given, are copied into the
 * intent.
 */
fun launchActivity(context: Context, clazz: Class<*>, extras: Bundle? = null) =
    context.startActivity(Intent(context, clazz).apply { extras?.let { putExtras(it) } })
fun FragmentActivity.launchActivity(clazz: Class<*>, extras: Bundle? = null) = launchActivity(this, clazz, extras)
/**
 * Goes through startActivityWithSlide below, so the new screen slides in and no flags are set.
 */
fun FragmentActivity.startActivityWithAnimation(clazz: Class<*>, extras: Bundle? = null) = startActivityWithSlide(clazz, extras)
fun Fragment.startActivityWithDefaults(clazz: Class<*>) = startActivityWithSlide(clazz)
/**
 * No custom animation.
 */
fun Fragment.startActivityWithoutAnimation(clazz: Class<*>) = startActivityFromFragment(clazz)
fun FragmentActivity.startActivityWithSlide(clazz: Class<*>, extras: Bundle? = null) = startActivityWithSlideAndFlags(clazz, extras)
@JvmName("startActivityWithSlideFrom")
fun startActivityWithSlide(fragment: Fragment, clazz: Class<*>, extras: Bundle? = null) = fragment.startActivityWithSlide(clazz, extras)

@JvmName("startActivityFromBottomOf")
fun startActivityFromBottom(activity: FragmentActivity, clazz: Class<*>, extras: Bundle?) = activity.startActivityFromBottom(clazz, extras)
