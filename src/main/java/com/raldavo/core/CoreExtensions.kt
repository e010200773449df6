/*
 * Shared helpers that fragments and view models call for clicks, navigation, messages, text
 * styling, keyboard, browser, state updates and small conversions. Error messages reach screens as
 * Feedback through an Emitter, and navigation arrives as NavigationEvent values that
 * handleNavigationEvent turns into NavController calls. Colours, fonts and strings are passed as
 * resource ids and resolved against the given view's or fragment's context at call time. The only
 * state kept is each click listener's last accepted time and the LiveData value that update
 * changes in place.
 */
package com.raldavo.core

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.os.Looper
import android.os.SystemClock
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import app.base.feedback.NavigationEvent
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.raldavo.core.util.typeface.CustomTypefaceSpan
import com.talroren.patient.R

/** Clicks closer together than this are dropped, so a double tap acts once. */
private const val CLICK_INTERVAL_MS = 500L

/**
 * Each call installs a new listener with its own lastClick, which replaces any listener set
 * earlier on the view.
 */
fun View.onClick(block: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        // A dropped click does not move the timer. For example, taps at 10,000, 10,300 and 10,600
        // ms: the first runs, the second is dropped (300 < 500), and the third runs (600 >= 500
        // since the last accepted tap).
        if (now - lastClick >= CLICK_INTERVAL_MS) {
            lastClick = now
            block(it)
        }
    }
}

/**
 * Wraps the directions in an XDir event, which handleNavigationEvent passes unchanged to navigate.
 */
fun NavDirections.toEvent(): NavigationEvent = NavigationEvent.XDir(this)

/** Routes a view model's navigation event to the navigation controller of the host screen. */
fun handleNavigationEvent(host: Fragment, event: NavigationEvent) {
    // findNavController throws when no NavController can be found for the host, so the fragment
    // must sit in a navigation graph. Path events do nothing here.
    when (event) {
        is NavigationEvent.XDir -> host.findNavController().navigate(event.navDirections)
        is NavigationEvent.Destination -> host.findNavController().navigate(event.destinationId)
        NavigationEvent.Back -> host.findNavController().popBackStack()
        // Close dismisses only a dialog fragment; from any other fragment it finishes the whole
        // activity.
        NavigationEvent.Close -> if (host is DialogFragment) host.dismiss() else host.requireActivity().finish()
        is NavigationEvent.Path -> Unit
    }
}

fun setBackgroundTint(view: View, @ColorRes color: Int) {
    // The colour is resolved against the view's own context, and valueOf gives one tint for every
    // state, pressed and disabled included.
    ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(ContextCompat.getColor(view.context, color)))
}

fun showSuccessMessage(view: View, @StringRes message: Int) =
    showMessage(view, view.context.getString(message), R.color.snackbarSuccess, R.color.black)

fun showErrorMessage(view: View, @StringRes message: Int) =
    showMessage(view, view.context.getString(message), R.color.snackbarError, R.color.white)

fun showErrorMessage(view: View, message: String) =
    showMessage(view, message, R.color.snackbarError, R.color.white)

/**
 * Success messages use black text on the success colour, and errors use white text on the error
 * colour; all stay up for LENGTH_LONG.
 */
private fun showMessage(view: View, message: CharSequence, @ColorRes background: Int, @ColorRes text: Int) {
    val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
    // The tint recolours the snackbar's root view. The next step casts its first child to
    // SnackbarContentLayout, which holds only for Material's default snackbar layout.
    setBackgroundTint(snackbar.view, background)
    ((snackbar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout).messageView
        .setTextColor(ContextCompat.getColor(view.context, text))
    snackbar.show()
}

fun applyFontSpan(text: SpannableStringBuilder, context: Context, @FontRes font: Int, start: Int, end: Int) {
    // With SPAN_EXCLUSIVE_EXCLUSIVE, text later inserted exactly at start or end is not styled.
    // start and end must lie within the text, or setSpan throws.
    text.setSpan(CustomTypefaceSpan(ResourcesCompat.getFont(context, font)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}

fun SpannableStringBuilder.setColor(context: Context, @ColorRes color: Int, start: Int, end: Int) {
    // The span rules are the same as in applyFontSpan; for example, start 0 and end 5 colour the
    // first five characters.
    setSpan(ForegroundColorSpan(ContextCompat.getColor(context, color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}

fun Fragment.hideKeyboard() {
    // Falls back from the focused view to the fragment's root view; with neither, nothing is
    // hidden. requireActivity throws if the fragment is detached.
    val focused = requireActivity().currentFocus ?: view ?: return
    requireContext().getSystemService(InputMethodManager::class.java)
        ?.hideSoftInputFromWindow(focused.windowToken, 0)
}

/** Applies block to the current state and sets it again, so observers see the change. */
@Suppress("UNCHECKED_CAST")
fun <T : Any> MutableLiveData<out T?>.update(block: T.() -> Unit) {
    // The unchecked cast only lets the same instance be written back.
    val liveData = this as MutableLiveData<T?>
    // With no state yet, block never runs and nothing is emitted.
    val state = liveData.value ?: return
    // block changes the object in place; writing the same reference back still notifies observers,
    // because LiveData does not compare values.
    state.block()
    // setValue may only be called on the main thread. From other threads, postValue delivers the
    // state later on the main thread, and several posts before delivery arrive as one.
    if (Looper.myLooper() == Looper.getMainLooper()) liveData.value = state else liveData.postValue(state)
}

/** Gives a progress bar that is being shown the app's accent colour. */
fun tintProgress(progressBar: ProgressBar) {
    // Only the indeterminate drawable is tinted; a determinate bar keeps its progress colour.
    progressBar.indeterminateTintList = ColorStateList.valueOf(ContextCompat.getColor(progressBar.context, R.color.colorAccent))
}

/** The text as a format with one argument, e.g. "Doctor %s" with "Smith". */
fun CharSequence.formatWith(arg: Any?): String = String.format(toString(), arg)

/** Marks an input field as wrong (red frame) or clears the mark. */
fun showInputError(input: View, isError: Boolean) {
    // The error mark is a background drawable, so it replaces whatever background the input had.
    input.setBackgroundResource(if (isError) R.drawable.background_input_field_error else R.drawable.background_input_field)
}

/** Makes the text between start and end a link that runs action when tapped. */
fun SpannableStringBuilder.setClickable(start: Int, end: Int, action: () -> Unit) {
    // A ClickableSpan reacts to taps only when the TextView has a movement method such as
    // LinkMovementMethod.
    setSpan(object : android.text.style.ClickableSpan() {
        override fun onClick(widget: View) = action()
    }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}

/** Sets the drawables around a text (0 for none), at the start, top, end and bottom. */
fun TextView.setDrawables(@DrawableRes start: Int = 0, @DrawableRes top: Int = 0, @DrawableRes end: Int = 0, @DrawableRes bottom: Int = 0) {
    // Relative drawables swap start and end in right-to-left layouts, and each is drawn at its
    // intrinsic size.
    setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)
}

/** Opens the url in the phone's browser; the toolbar colour is kept for browsers that take one. */
fun Fragment.openDefaultBrowser(url: String, @ColorRes toolbarColor: Int) {
    // Uri.parse does not validate the url; if no installed app handles ACTION_VIEW for it,
    // startActivity throws ActivityNotFoundException.
    val intent = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url))
    // The colour goes into the extra as a resolved ARGB int, not as a resource id.
    intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ContextCompat.getColor(requireContext(), toolbarColor))
    startActivity(intent)
}
/** The icon drawable of a messenger, e.g. the Telegram logo for TELEGRAM. */
@androidx.annotation.DrawableRes
fun messengerIcon(messenger: com.talroren.networking.domain.model.constant.Messenger): Int = when (messenger) {
    // This when has no else branch, so a new Messenger constant fails to compile until it is given
    // an icon here.
    com.talroren.networking.domain.model.constant.Messenger.VIBER -> R.drawable.ic_viber
    com.talroren.networking.domain.model.constant.Messenger.TELEGRAM -> R.drawable.ic_telegram_selected
    com.talroren.networking.domain.model.constant.Messenger.SMS -> R.drawable.ic_sms
    com.talroren.networking.domain.model.constant.Messenger.WHATS_APP -> R.drawable.ic_whatsapp
    com.talroren.networking.domain.model.constant.Messenger.FACEBOOK -> R.drawable.ic_facebook_messenger
    com.talroren.networking.domain.model.constant.Messenger.EMAIL -> R.drawable.ic_email
}

/** A scanned code without the zeros its barcode pads it with in front, e.g. "00012345" gives "12345". */
fun removeExtraZeros(code: String): String = code.trimStart('0')

/** The given percent of a value, e.g. 3.75 percent of a 1280 px screen height is 48 px. */
fun percentOf(value: Int, percent: Float): Int = (value * percent / 100f).toInt()

/** Opens url in the browser (the colour is the one the page's bar is meant to show). */
@Suppress("UNUSED_PARAMETER")
fun Fragment.openUrl(url: String, @ColorRes color: Int) {
    // Uses the same ACTION_VIEW intent as openDefaultBrowser but without the toolbar extra, so a
    // url with no handler throws here too.
    startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url)))
}

/** Shows the message as an error through the view model's ui events. */
fun sendEntry(@StringRes message: Int, uiEvents: app.base.event.Emitter<app.base.feedback.Feedback>) =
    uiEvents.emit(app.base.feedback.Feedback.ErrorMessage(message))

/** Fades the view in or out, leaving it gone once hidden. */
fun View.animateVisibility(visible: Boolean) {
    // Cancelling first drops any fade still running together with its end action, so an earlier
    // hide cannot set the view to GONE after this call shows it.
    animate().cancel()
    if (visible) {
        visibility = View.VISIBLE
        // The fade starts from the current alpha. A view hidden by this function returns from 0,
        // but a view that was never faded already has alpha 1 and appears at once.
        animate().alpha(1f).setDuration(200).start()
    } else {
        // During the 200 ms fade the view stays laid out and still takes touches; only the end
        // action makes it GONE.
        animate().alpha(0f).setDuration(200).withEndAction { visibility = View.GONE }.start()
    }
}

/** Enables or disables the view, dimming it while disabled. */
@JvmOverloads
fun View.setEnabledWithAlpha(enabled: Boolean, disabledAlpha: Float = 0.5f) {
    // This overwrites any alpha set elsewhere: enabling always restores full opacity, and
    // disabling sets disabledAlpha, 0.5 unless given. Java callers get a one-argument form.
    isEnabled = enabled
    alpha = if (enabled) 1f else disabledAlpha
}

/** Fills the field only while it is empty, so text being typed is never replaced by a stored value. */
fun android.widget.EditText.setTextIfEmpty(value: String?) {
    // A null or empty value leaves the field as it is, and any existing text, even one character,
    // blocks the fill.
    if (text.isNullOrEmpty() && !value.isNullOrEmpty()) setText(value)
}

/** Marks the field's text in the error colour, or back in the normal one. */
fun android.widget.TextView.showInputError(isError: Boolean) {
    // Unlike the top-level showInputError, this recolours the text itself and leaves the
    // background untouched.
    setTextColor(ContextCompat.getColor(context, if (isError) R.color.appRed else R.color.appBlack))
}
/** Sends an error message with the given text to the screen that observes these events. */
fun app.base.event.Emitter<app.base.feedback.Feedback>.emitError(@StringRes message: Int) =
    emit(app.base.feedback.Feedback.ErrorMessage(message))
/** Marks a field as one to fill: " *" after its text (or its hint), the asterisk in the given colour when styled. */
fun TextView.withMandatorySymbol(styleAsterisk: Boolean = true, @ColorRes color: Int = R.color.appRed, useHint: Boolean = false) {
    // post queues the task on the view's thread, so it runs after the caller returns, e.g. after
    // text set in the same pass. On a view not yet attached, the task waits until the view is
    // attached.
    post(app.patient.viewlisteners.MandatorySymbolTask(this, useHint, styleAsterisk, color))
}
/** The date as a calendar, e.g. to compare it by day. */
fun java.util.Date.toCalendar(): java.util.Calendar = java.util.Calendar.getInstance().also { it.time = this }

/** Midnight (local time) of the calendar's day, so two dates of the same day compare equal. */
fun java.util.Calendar.startOfDay(): java.util.Date = (clone() as java.util.Calendar).apply {
    set(java.util.Calendar.HOUR_OF_DAY, 0)
    set(java.util.Calendar.MINUTE, 0)
    set(java.util.Calendar.SECOND, 0)
    set(java.util.Calendar.MILLISECOND, 0)
}.time

/** The part's share of the total, e.g. 250 of 1000 gives 0.25; 0 when there is no total. */
fun fraction(total: Int?, part: Int): Float = if (total == null || total == 0) 0f else part.toFloat() / total

/** Density-independent pixels in screen pixels for this view's display. */
fun View.dpToPx(dp: Float): Float = dp * resources.displayMetrics.density

/** The built text as an immutable spanned string, e.g. for a dialog message. */
fun android.text.SpannableStringBuilder.toSpannedString(): android.text.SpannedString = android.text.SpannedString(this)

/** A firmware version read from the tips as its digits, e.g. 107 as "1.0.7"; none read yet gives "-". */
fun firmwareVersionText(version: Long): String = if (version > 0) version.toString().toList().joinToString(".") else "-"
/** Sends an error message, the string resource or, where given, the server's own text. */
fun app.base.event.Emitter<app.base.feedback.Feedback>.sendEntry(@StringRes message: Int = 0, customError: String = "") =
    emit(app.base.feedback.Feedback.ErrorMessage(message, customError))
