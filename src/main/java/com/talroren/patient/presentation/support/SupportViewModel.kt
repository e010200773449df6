/*
 * Backs the support screen. At construction it builds the initial SupportViewState from the stored
 * user messenger and country type. chooseMessenger saves a new choice through the patient use case
 * and then refreshes the icon and name. openMessenger maps a messenger to a URI, sends an
 * analytics event and starts an external activity, falling back to a store page when no app can
 * handle the URI.
 */
package com.talroren.patient.presentation.support

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsDispatcher
import app.analytics.AnalyticsEvents
import app.presentation.support.SupportViewState
import app.repository.UserPreferences
import com.talroren.networking.domain.model.User
import com.talroren.networking.domain.model.constant.Messenger
import com.talroren.networking.domain.usecase.PatientUseCase
import com.talroren.patient.R
import app.base.feedback.Feedback
import com.raldavo.core.CoreViewModel
import com.raldavo.core.messengerIcon
import com.raldavo.core.update
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import timber.log.Timber

class SupportViewModel(
    val userUseCase: PatientUseCase,
    val prefs: UserPreferences,
    val analyticsManager: AnalyticsDispatcher,
    app: Application
) : CoreViewModel<SupportViewState>() {

    /**
     * Read once from string resources at construction; openMessenger removes its spaces to build
     * the SMS URI.
     */
    val supportPhone = app.getString(R.string.support_phone)
    /**
     * Defaults to TELEGRAM when preferences hold no user data or no messenger; chooseMessenger
     * does not change it.
     */
    var messenger: Messenger = Messenger.TELEGRAM

    init {
        val currentMessenger = prefs.getUserData()?.messenger
        currentMessenger?.let { messenger = it }
        // True only for the US country type: it selects the crutch label and turns off every flag
        // passed as !isCrutch; other users get the inverse.
        val isCrutch = prefs.getUserCountryType() == User.CountryType.US
        // With no stored choice, the icon falls back to the selected Telegram drawable and the
        // name to messenger.key, so both describe TELEGRAM; with a stored VIBER, the lookup finds
        // it and yields its key.
        viewState.value = SupportViewState(
            currentMessenger?.let { messengerIcon(it) } ?: R.drawable.ic_telegram_selected,
            Messenger.asList().firstOrNull { it == currentMessenger }?.key ?: messenger.key,
            supportPhone,
            isCrutch,
            !isCrutch,
            !isCrutch,
            isCrutch || !isCrutch,
            if (isCrutch) R.string.label_crutch_support else R.string.label_work_time_support,
            !isCrutch,
            !isCrutch,
        )
    }

    fun chooseMessenger(messenger: Messenger) {
        // The state update runs only after saveMessenger returns, so if the save throws, the icon
        // and name stay unchanged.
        viewModelScope.launch {
            userUseCase.saveMessenger(messenger)
            viewState.update {
                messengerIconResId = messengerIcon(messenger)
                messengerName = messenger.key
            }
        }
    }

    fun openMessenger(activityRef: WeakReference<FragmentActivity>, messenger: Messenger) {
        val support = supportPhone.replace(" ", "")
        val localUserPrefs = prefs.getUserData()

        // With no stored user data the id is null, and concatenation writes the text null into the
        // subject.
        val subject: String = "Support: Acme Rehab from user " + localUserPrefs?.id
        // Every branch except EMAIL sends its analytics event before any launch, so the event is
        // counted even when the store fallback runs.
        val uri: Uri = when (messenger) {
            Messenger.VIBER -> {
                analyticsManager.dispatch(AnalyticsEvents.writeViber);
                Uri.parse("viber://chat?number=15555550100")
            }

            Messenger.TELEGRAM -> {
                analyticsManager.dispatch(AnalyticsEvents.writeTelegram);
                Uri.parse("https://t.me/AcmeRehab")
            }

            Messenger.SMS -> {
                analyticsManager.dispatch(AnalyticsEvents.writeSms);
                Uri.fromParts("sms", support, null)
            }

            Messenger.WHATS_APP -> {
                analyticsManager.dispatch(AnalyticsEvents.writeWhatsApp);
                Uri.parse("https://wa.me/15555550100")
            }

            Messenger.FACEBOOK -> {
                analyticsManager.dispatch(AnalyticsEvents.writeFacebook);
                Uri.parse("http://m.me/AcmeRehab")
            }

            Messenger.EMAIL -> {
                Uri.parse("mailto:info@acmerehab.example?subject=" + subject)
            }
        }

        try {
            // If the weak reference has been cleared, get() returns null and nothing starts, with
            // no message to the user.
            val emailIntent = Intent(Intent.ACTION_VIEW, uri)
            emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activityRef.get()?.startActivity(emailIntent)
        } catch (e: ActivityNotFoundException) {
            // The app is not installed: open its store page instead
            when (messenger) {
                // For these four messengers the market URI tries the store app first, and the
                // nested catch retries with the store's web page.
                Messenger.VIBER -> {
                    try {
                        activityRef.get()?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.viber.voip")));
                    } catch (e1: ActivityNotFoundException) {
                        activityRef.get()?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "com.viber.voip")))
                    }
                }

                Messenger.TELEGRAM -> {
                    try {
                        activityRef.get()?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "org.telegram.messenger")));
                    } catch (e1: ActivityNotFoundException) {
                        activityRef.get()?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "org.telegram.messenger")))
                    }
                }

                Messenger.WHATS_APP -> {
                    try {
                        activityRef.get()?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.whatsapp")));
                    } catch (e1: ActivityNotFoundException) {
                        activityRef.get()?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "com.whatsapp")))
                    }
                }

                Messenger.FACEBOOK -> {
                    try {
                        activityRef.get()?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.facebook.orca")));
                    } catch (e1: ActivityNotFoundException) {
                        activityRef.get()?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "com.facebook.orca")))
                    }
                }

                else -> {
                    // SMS and EMAIL have no store fallback, so a missing handler for them ends
                    // here with an error event and a debug log.
                    uiEvents.emit(Feedback.ErrorMessage(R.string.error_something_wrong))
                    Timber.d("Not support messenger $messenger")
                }
            }
        } catch (e: Exception) {
            // Any other failure of the first launch is only logged.
            Timber.e(e)
        }
    }

}
