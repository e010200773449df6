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
import androidx.annotation.ColorRes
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

fun View.onClick(block: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= CLICK_INTERVAL_MS) {
            lastClick = now
            block(it)
        }
    }
}

fun NavDirections.toEvent(): NavigationEvent = NavigationEvent.XDir(this)

/** Routes a view model's navigation event to the navigation controller of the host screen. */
fun handleNavigationEvent(host: Fragment, event: NavigationEvent) {
    when (event) {
        is NavigationEvent.XDir -> host.findNavController().navigate(event.navDirections)
        is NavigationEvent.Destination -> host.findNavController().navigate(event.destinationId)
        NavigationEvent.Back -> host.findNavController().popBackStack()
        NavigationEvent.Close -> if (host is DialogFragment) host.dismiss() else host.requireActivity().finish()
        is NavigationEvent.Path -> Unit
    }
}

fun setBackgroundTint(view: View, @ColorRes color: Int) {
    ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(ContextCompat.getColor(view.context, color)))
}

fun showSuccessMessage(view: View, @StringRes message: Int) =
    showMessage(view, message, R.color.snackbarSuccess, R.color.black)

fun showErrorMessage(view: View, @StringRes message: Int) =
    showMessage(view, message, R.color.snackbarError, R.color.white)

private fun showMessage(view: View, @StringRes message: Int, @ColorRes background: Int, @ColorRes text: Int) {
    val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
    setBackgroundTint(snackbar.view, background)
    ((snackbar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout).messageView
        .setTextColor(ContextCompat.getColor(view.context, text))
    snackbar.show()
}

fun applyFontSpan(text: SpannableStringBuilder, context: Context, @FontRes font: Int, start: Int, end: Int) {
    text.setSpan(CustomTypefaceSpan(ResourcesCompat.getFont(context, font)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}

fun SpannableStringBuilder.setColor(context: Context, @ColorRes color: Int, start: Int, end: Int) {
    setSpan(ForegroundColorSpan(ContextCompat.getColor(context, color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}

fun Fragment.hideKeyboard() {
    val focused = requireActivity().currentFocus ?: view ?: return
    requireContext().getSystemService(InputMethodManager::class.java)
        ?.hideSoftInputFromWindow(focused.windowToken, 0)
}

/** Applies block to the current state and sets it again, so observers see the change. */
@Suppress("UNCHECKED_CAST")
fun <T : Any> MutableLiveData<out T?>.update(block: T.() -> Unit) {
    val liveData = this as MutableLiveData<T?>
    val state = liveData.value ?: return
    state.block()
    if (Looper.myLooper() == Looper.getMainLooper()) liveData.value = state else liveData.postValue(state)
}

/** Gives a progress bar that is being shown the app's accent colour. */
fun tintProgress(progressBar: ProgressBar) {
    progressBar.indeterminateTintList = ColorStateList.valueOf(ContextCompat.getColor(progressBar.context, R.color.colorAccent))
}

/** The text as a format with one argument, e.g. "Doctor %s" with "Smith". */
fun CharSequence.formatWith(arg: Any?): String = String.format(toString(), arg)

/** Sends an error message with the given text to the screen that observes these events. */
fun app.base.event.Emitter<app.base.feedback.Feedback>.emitError(@StringRes message: Int) =
    emit(app.base.feedback.Feedback.ErrorMessage(message))
