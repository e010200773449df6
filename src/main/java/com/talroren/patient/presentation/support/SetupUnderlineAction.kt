/*
 * Opens the phone dialer with the support number from the current view state, after logging an
 * analytics event; it does nothing if no state has been emitted yet.
 */
package com.talroren.patient.presentation.support

import android.content.Intent
import android.net.Uri
import app.analytics.AnalyticsEvents
import java.lang.ref.WeakReference

/**
 * Opens the dialer with the support phone number from the current view state.
 */
class SetupUnderlineAction(
	val owner: SupportFragment
) {
	operator fun invoke() {
		val theViewModel = owner.viewModel
		val weakRef = WeakReference(owner)
		theViewModel.viewState.value?.also {
			theViewModel.analyticsManager.dispatch(AnalyticsEvents.supportPhoneClick)
			// The event is sent before this check, so it is logged even when the fragment is gone
			// or detached.
			weakRef.get()?.also { fragment ->
				val number = it.supportTeamPhone
				fragment.context?.also { context ->
					try {
						context.startActivity(
							Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number"))
						)
					} catch (e: java.lang.Exception) {
					}
				}
			}
		}
	}
}
