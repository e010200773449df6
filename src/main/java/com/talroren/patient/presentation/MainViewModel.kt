/*
 * MainViewModel picks the screen the app opens on and relays short-lived UI choices to observers.
 * On creation it subscribes to unauthorized events, starts a program upload when user data is
 * stored, and caches nozzle return info on the IO dispatcher. handleDynamicLink either forwards a
 * deep link URI or runs handleRootPoint, which reads login, profile, order and program state from
 * preferences and use cases, then posts a NavigationState. The unauthorized flag is shared between
 * the EventBus callback and that routing coroutine, so a 401 that arrives during routing drops the
 * result. The choice methods set a StateFlow and reset it to null after 200 ms.
 */
package com.talroren.patient.presentation

import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.base.feedback.Feedback
import app.base.feedback.NavigationEvent
import app.base.event.Emitter
import app.analytics.AnalyticsDispatcher
import app.analytics.AnalyticsEvent
import app.events.UnAuthorizedEvent
import app.repository.UserPreferences
import app.main.navigation.NavigationState
import app.main.navigation.NavigationTarget
import patient.presentation.chooser.model.ChooseItemData
import androidx.lifecycle.MutableLiveData
import com.talroren.networking.domain.model.Program
import com.talroren.networking.domain.model.StageType
import com.talroren.networking.domain.model.User
import com.talroren.networking.domain.model.constant.DeliveryType
import com.talroren.networking.domain.model.constant.Messenger
import com.talroren.networking.domain.model.constant.NozzleReturnStatus
import com.talroren.networking.domain.usecase.OrderUseCase
import com.talroren.networking.domain.usecase.PatientUseCase
import com.talroren.networking.domain.usecase.ProgramUseCase
import com.talroren.patient.R
import com.raldavo.core.CoreSharedViewModel
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.raldavo.libeventpipe.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.util.Date
import timber.log.Timber

class MainViewModel(
    private val prefs: UserPreferences,
    private val analyticsManager: AnalyticsDispatcher,
    private val programUseCase: ProgramUseCase,
    private val orderUseCase: OrderUseCase,
    private val userUseCase: PatientUseCase,
) : CoreSharedViewModel() {

    /**
     * Gets the link from handleDynamicLink when one is present, and in that case start-screen
     * routing does not run.
     */
    val deepLinkEvent = Emitter<Uri>()

    val rootPointState = MutableLiveData<ChooseItemData>()
    val navigationState = MutableLiveData<NavigationState>()
    val messengerEvent = Emitter<Messenger>()
    val weightEvent = Emitter<Float>()
    val dateEvent = Emitter<Date>()
    val stringEvent = Emitter<String>()
    /**
     * Null is the resting value: chooseDeliveryType sets a type only briefly, so observers should
     * ignore null.
     */
    val deliveryTypeFlow = MutableStateFlow<DeliveryType?>(null)
    val measureFlow = MutableStateFlow<User.Measure?>(null)
    val integerEvent = Emitter<Int>()
    val stageEvent = Emitter<Pair<IntArray, StageType>>()

    /** Set by a 401: the routing that runs then, or next, is dropped, so the start screen stays. */
    @Volatile
    private var unauthorized = false

    init {
        EventBus.subscribe(UnAuthorizedEvent::class.java) {
            unauthorized = true
            Timber.e(it.message)
            uiEvents.postValue(Feedback.ErrorMessage(text = it.message))
            actionEvents.postValue(NavigationEvent.Destination(R.id.startFragment))
        }

        tryToUploadProgramOnDevice()

        // Runs on IO so the caching call does not block the main thread during construction.
        viewModelScope.launch(Dispatchers.IO) {
            orderUseCase.cachingReturnNozzleInfo()
        }
    }

    /**
     * Every input is read up front, then only the login state picks a branch. The logged-out
     * branch uses only preferences, although the fetches above still run.
     */
    private suspend fun handleRootPoint(): NavigationTarget {
        //  log
        val isLoggedIn = prefs.getLoggedState().isLoggedIn()
        val isComReg = prefs.getUserData()?.isCompletedUser() == true
        val isEmailVerify = prefs.getUserData()?.isEmailVerified == true
        val userId = prefs.getUserData()?.id ?: 0
        val isCompletedOrder = orderUseCase.fetchOrderIsCompleted(userId)
        val userProgram = programUseCase.fetchProgram(true)
        val programPaymentCompleted =
            userProgram?.paymentStatus == Program.PaymentStatus.PAYMENT_COMPLETED
        val isFinishedProgram = userProgram?.status == Program.Status.FINISHED
        val isNozzleReturnCompleted =  userProgram?.nozzleReturnStatus == NozzleReturnStatus.SENT
        val programFeedback = userProgram?.feedback
        val isDeviceBonding = prefs.getUserSmartDevice() != null
        //  check router
        val user = userUseCase.fetchUserWithPatientInfo(prefs.getUserId())
        val isHasNewProgram = programUseCase.hasNewHoldProgram(user)

        Timber.d(
            "Open flow log: " +
                    "$isLoggedIn | isComReg $isComReg | isFinishedProgram $isFinishedProgram | orderCompleted: ${isCompletedOrder} | programPaymentCompleted: $programPaymentCompleted" +
                    " | device $isDeviceBonding | hasNewHoldProgram: $isHasNewProgram | user ${prefs.getUserData()}"
        )

        return if (!isLoggedIn) {
            when {
                // Elvis binds tighter than the comparison, so this is (weight ?: 0f) > 0f. A
                // weight of 72.5 goes to Home, while a null weight or no user data falls through.
                prefs.getUserData()?.weight ?: 0f > 0f ->
                    NavigationTarget.HomeTarget
                // A stored user with no weight and no verify token is sent to enter a weight.
                // Everything else goes to onboarding.
                prefs.getUserData() != null && prefs.getUserData()?.weight == null && prefs.getVerifyToken().isNullOrEmpty() ->
                    NavigationTarget.UserWeightTarget
                else -> NavigationTarget.OnboardingTarget
            }
        } else {
            // The push token is uploaded only on the logged-in path, before the target is chosen.
            userUseCase.uploadPushToken()
            // Branches are tried in order and the first match wins. The onboarding condition
            // parses as (isComReg && isCompletedOrder && programPaymentCompleted) ||
            // !isEmailVerify. Verified, registered users already matched earlier, so an unverified
            // email leads to Onboarding and a verified but unregistered user leads to SignUp.
            when {
                isHasNewProgram ->
                    NavigationTarget.InviteProgramTarget
                // If the program is finished but the nozzle is not SENT, the finish screen shows
                // until isShowCompletedProgram returns true.
                isFinishedProgram && !isNozzleReturnCompleted -> {
                    if (prefs.isShowCompletedProgram().not()) {
                        NavigationTarget.ProgramFinishTarget
                    } else {
                        NavigationTarget.HomeTarget
                    }
                }
                (isComReg && isEmailVerify) ->
                    NavigationTarget.HomeTarget
                isCompletedOrder && isComReg && isEmailVerify ->
                    NavigationTarget.HomeTarget
                (isComReg) && isCompletedOrder && programPaymentCompleted || !isEmailVerify ->
                    NavigationTarget.OnboardingTarget
                else -> NavigationTarget.SignUpTarget
            }
        }
    }

    /**
     * Resetting to null lets a later pick of the same type emit again, since StateFlow skips equal
     * consecutive values.
     */
    fun chooseDeliveryType(deliveryType: DeliveryType) {
        viewModelScope.launch {
            deliveryTypeFlow.emit(deliveryType)
            delay(200)
            deliveryTypeFlow.emit(null)
        }
    }

    /**
     * Uses the same set-then-null pulse as chooseDeliveryType, so repeated picks of one unit still
     * reach collectors.
     */
    fun chooseMeasureWeightType(measureType: User.Measure) {
        viewModelScope.launch {
            measureFlow.emit(measureType)
            delay(200)
            measureFlow.emit(null)
        }
    }

    fun logEvent(event: AnalyticsEvent) {
        analyticsManager.dispatch(event)
    }

    /**
     * This runs only when user data is stored. The log after launch fires before the upload
     * finishes, and the one inside fires after loadAndWriteProgram returns.
     */
    private fun tryToUploadProgramOnDevice() {
        if (prefs.getUserData() != null) {
            viewModelScope.launch {
                programUseCase.loadAndWriteProgram()
                Timber.d("App start, try to upload program into device")
            }
            Timber.d("App start, try to upload program into device")
        }
    }

    /**
     * A null PendingDynamicLinkData or a null link both fall through to start-screen routing.
     */
    fun handleDynamicLink(deepLink: PendingDynamicLinkData?) {
        deepLink?.link?.also { deepLinkEvent.postValue(it) } ?: run {
            viewModelScope.launch(Dispatchers.IO) {
                val target = handleRootPoint()
                // The flag is checked after routing and then cleared, so one 401 suppresses a
                // single navigation and later routing runs normally.
                if (unauthorized) {
                    unauthorized = false
                    return@launch
                }
                navigationState.postValue(
                    NavigationState(
                        target,
                        isDeviceBonding = prefs.getUserSmartDevice() != null
                    )
                )
            }
        }
    }
}
