/*
 * Drives one sign-up page where the user picks a delivery type and fills in address, name, phone
 * and agreement fields. Clicks, text watchers and checkbox listeners feed DeliveryViewModel. Its
 * viewState is observed back into the views, together with MainViewModel's rootPointState and
 * deliveryTypeFlow. When the page becomes visible, it checks the current fields against the
 * selected tab and sends the host either a dismiss or a refresh event. refresh then clears the
 * field errors and passes the entered text to createOrder. observeViewModel uses
 * viewLifecycleOwner, so it needs the fragment's view to exist.
 */
package com.talroren.patient.presentation.sign_up.delivery

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import app.analytics.AnalyticsEvents
import app.logging.AppLogger
import app.signup.state.AcquaintanceAction
import app.signup.state.AcquaintanceEvent
import app.ui.binding.ScrollableFormBinding
import app.ui.delivery.AgreementTextRunnable
import app.ui.delivery.ApartmentTextWatcher
import app.ui.delivery.BuildingTextWatcher
import app.ui.delivery.DeliveryCheckedListener
import app.ui.delivery.DeliveryChooseObserver
import app.ui.delivery.DeliveryLongClickListener
import app.ui.delivery.DeliveryStateObserver
import app.ui.delivery.DeliveryToggleListener
import app.ui.delivery.FirstNameTextWatcher
import app.ui.delivery.LastNameTextWatcher
import app.ui.delivery.PhoneTextWatcher
import app.ui.delivery.ScrollRunnable
import com.raldavo.core.hideKeyboard
import com.talroren.networking.domain.model.constant.CrutchType
import com.talroren.networking.domain.model.constant.DeliveryType
import com.talroren.patient.R
import com.talroren.patient.presentation.MainViewModel
import com.talroren.patient.presentation.sign_up.BasePageFragment
import com.raldavo.core.CoreViewModel
import com.raldavo.core.onClick as setDebouncedClickListener
import com.raldavo.core.withMandatorySymbol
import com.raldavo.core.toEvent
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * pageIndex goes to the base class and is later compared with the host's item count to decide
 * whether delivery-type updates apply to this page.
 */
class DeliveryFragment(pageIndex: Int = 0) :
    BasePageFragment<ScrollableFormBinding, DeliveryViewModel>(R.layout.fragment_delivery_page, pageIndex) {

    @JvmField
    var tabPosition = 0

    /**
     * Koin's viewModel scopes this instance to the fragment, while sharedViewModel on the next
     * line returns the instance shared with the hosting activity.
     */
    override val viewModel by viewModel<DeliveryViewModel>()
    override val sharedViewModel by sharedViewModel<MainViewModel>()

    override fun createBinding(rootView: View): ScrollableFormBinding {
        return ScrollableFormBinding.bind(rootView)
    }

    override val label = "Pat: Duration <Delivery>"

    override fun bindViewModel(viewModel: DeliveryViewModel) {
        observeViewModel(viewModel as DeliveryViewModel)
    }

    override val minimum = R.string.title_delivery_page
    override val maximum = R.string.next

    override fun setupViews(rootView: View, savedState: Bundle?) {

        // Instead of navigating directly, the tap emits a navigation event for the delivery-type
        // bottom sheet through the view model's actionEvents.
        binding.statusText.setDebouncedClickListener {
            viewModel.actionEvents.emit(ActionOnlyNavDirections(R.id.action_signUpHolderFragment_to_deliveryTypeBottomSheet).toEvent())
        }

        // Phone country code selection
        binding.fifthSection.innerLayout.setDebouncedClickListener {
            // The phone error is cleared before the host's selectionState is asked to show the
            // keyboard; the host call is skipped if hostRef or its target is null.
            viewModel.clearPhoneError()
            hostRef?.get()?.selectionState?.showKeyboard()
        }

        // Delivery type tabs
        binding.secondaryButton.setDebouncedClickListener {
            // oldValue records whether the tapped tab was already the current delivery type before
            // selectTab changes it, and the scroll step receives that flag.
            val oldValue = viewModel.deliveryType == DeliveryType.DEPARTMENT
            viewModel.selectTab(DeliveryType.DEPARTMENT)
            setDeliveryTypeChecked(oldValue)
        }
        binding.primaryButton.setDebouncedClickListener {
            val oldValue = viewModel.deliveryType == DeliveryType.COURIER
            viewModel.selectTab(DeliveryType.COURIER)
            setDeliveryTypeChecked(oldValue)
        }
        binding.tertiaryButton.setDebouncedClickListener {
            val oldValue = viewModel.deliveryType == DeliveryType.POST_BOX
            viewModel.selectTab(DeliveryType.POST_BOX)
            setDeliveryTypeChecked(oldValue)
        }
        binding.headerText.setDebouncedClickListener {
            hostRef?.get()?.selectionState?.dismiss()
        }
        binding.secondSection.firstText.setDebouncedClickListener {
            hostRef?.get()?.selectionState?.onItemDeselected(viewModel.selectedCity)
        }
        binding.thirdSection.firstText.setDebouncedClickListener {
            // The second argument is true whenever crutchType is not NONE, including when
            // viewState has no value yet, because null != NONE.
            hostRef?.get()?.selectionState?.setItemChecked(viewModel.selectedCity, viewModel.viewState.value?.crutchType != CrutchType.NONE)
        }
        binding.sixthSection.firstText.setDebouncedClickListener {
            hostRef?.get()?.selectionState?.onItemSelected(viewModel.selectedCity)
        }

        // Address input text watchers
        binding.secondSection.secondInput.addTextChangedListener(BuildingTextWatcher(this))
        // Each text watcher and listener here is built with this fragment, not with the view
        // model.
        binding.secondSection.firstInput.addTextChangedListener(ApartmentTextWatcher(this))

        // Name input text watchers
        binding.fourthSection.secondInput.addTextChangedListener(LastNameTextWatcher(this))
        binding.fourthSection.firstInput.addTextChangedListener(FirstNameTextWatcher(this))

        // Phone input text watcher
        binding.fifthSection.input.addTextChangedListener(PhoneTextWatcher(this))

        // Agreement checkboxes
        binding.firstSection.checkBox.setOnCheckedChangeListener(DeliveryToggleListener(this))
        binding.firstSection.squareImage.setOnLongClickListener(DeliveryLongClickListener(this))
        binding.seventhSection.checkBox.setOnCheckedChangeListener(DeliveryCheckedListener(this))

        binding.fourthSection.firstText.withMandatorySymbol()
        binding.fourthSection.thirdText.withMandatorySymbol()
        binding.fifthSection.firstText.withMandatorySymbol()
        binding.footerText.withMandatorySymbol()
        binding.thirdSection.thirdText.withMandatorySymbol()
        binding.secondSection.secondText.withMandatorySymbol()
        binding.sixthSection.secondText.withMandatorySymbol()
        binding.secondSection.secondInput.withMandatorySymbol(false, useHint = true)
        binding.secondSection.firstText.withMandatorySymbol(false, useHint = true)
        // Posting to the root view makes AgreementTextRunnable run on the main thread after this
        // setup pass has returned.
        binding.root.post(AgreementTextRunnable(this))
    }

    override fun onPageVisible() {
        val building = binding.secondSection.secondInput.text
        val apartment = binding.secondSection.firstInput.text
        val lastName = binding.fourthSection.secondInput.text
        val firstName = binding.fourthSection.firstInput.text
        val phone = binding.fifthSection.input.text
        // Either checkbox alone satisfies the agreement check, because isAgreed is their logical
        // OR.
        val agreementOne = binding.firstSection.checkBox.isChecked
        val agreementTwo = binding.seventhSection.checkBox.isChecked
        val isAgreed = agreementOne || agreementTwo

        // With no view state yet, the page counts as incomplete. Example: tab COURIER with city
        // and street set, names and phone filled, building empty, apartment "12" and the second
        // box checked. The courier rule dismisses only when building and apartment are both empty,
        // so this case ends in Refresh.
        val event = when (val state = viewModel.viewState.value) {
            null -> AcquaintanceEvent.AcquaintanceEventDismiss
            else -> when (state.tabType) {
                // Self pickup ignores every text field and address choice; only the agreement
                // decides the event.
                DeliveryType.TAKE_SELF -> {
                    AppLogger.log("Tab is take self, just check agreement")
                    if (!isAgreed) {
                        AcquaintanceEvent.AcquaintanceEventDismiss
                    } else {
                        AcquaintanceEvent.AcquaintanceEventRefresh
                    }
                }

                else -> {
                    when {
                        // For every other tab, first name, last name, phone and city must all be
                        // present before the tab-specific requirement is checked. The first
                        // condition that fails yields Dismiss.
                        firstName.isNullOrEmpty() -> AcquaintanceEvent.AcquaintanceEventDismiss
                        lastName.isNullOrEmpty() -> AcquaintanceEvent.AcquaintanceEventDismiss
                        phone.isNullOrEmpty() -> AcquaintanceEvent.AcquaintanceEventDismiss
                        state.city == null -> AcquaintanceEvent.AcquaintanceEventDismiss
                        else -> when {
                            state.tabType == DeliveryType.DEPARTMENT && state.department == null -> AcquaintanceEvent.AcquaintanceEventDismiss
                            state.tabType == DeliveryType.COURIER && state.street == null -> AcquaintanceEvent.AcquaintanceEventDismiss
                            // A courier address needs at least one of building or apartment; only
                            // when both are null or empty does the page dismiss.
                            state.tabType == DeliveryType.COURIER && state.street != null && building.isNullOrEmpty() && apartment.isNullOrEmpty() -> AcquaintanceEvent.AcquaintanceEventDismiss
                            state.tabType == DeliveryType.POST_BOX && state.postBox == null -> AcquaintanceEvent.AcquaintanceEventDismiss
                            !isAgreed -> AcquaintanceEvent.AcquaintanceEventDismiss
                            else -> AcquaintanceEvent.AcquaintanceEventRefresh
                        }
                    }
                }
            }
        }
        // The event is dispatched before setupCrutchType runs, so the host receives the status
        // computed from the state as it stood on entry.
        dispatchState(event)

        viewModel.setupCrutchType()
    }

    override fun onResume() {
        super.onResume()

        // prepareNames runs on every resume, not only the first one.
        viewModel.prepareNames()
    }

    /**
     * Clears the name and phone errors and logs the delivery analytics event. Only then is
     * createOrder called with the raw text of the five inputs.
     */
    override fun refresh() {
        val viewModel = viewModel
        viewModel.clearLastNameError()
        viewModel.clearFirstNameError()
        viewModel.clearPhoneError()
        sharedViewModel.logEvent(AnalyticsEvents.payDelivery)

        val building = binding.secondSection.secondInput.text
        val apartment = binding.secondSection.firstInput.text
        val lastName = binding.fourthSection.secondInput.text
        val firstName = binding.fourthSection.firstInput.text
        val phone = binding.fifthSection.input.text
        // terminate is handed to createOrder. When invoked, it asks the host to handle the
        // secondary action, and it does nothing if the host reference is gone.
        val terminate: () -> Unit = { hostRef?.get()?.handleAction(AcquaintanceAction.AcquaintanceActionSecondary) }
        viewModel.createOrder(lastName, firstName, phone, building, apartment, terminate)
    }

    private fun setDeliveryTypeChecked(oldValue: Boolean) {
        // The keyboard is hidden first. The scroll is posted to the scroll view's queue, so it
        // runs after the current click handling has finished.
        hideKeyboard()
        binding.scrollView.post(ScrollRunnable(oldValue, this))
    }

    override fun observeViewModel(viewModel: DeliveryViewModel) {
        // The base class sets up its own observation first; these observers are then added on top
        // of it.
        super.observeViewModel(viewModel)

        // Both observers are tied to viewLifecycleOwner, so they are removed when the view is
        // destroyed and registered again the next time this method runs.
        viewModel.viewState.observe(viewLifecycleOwner, DeliveryStateObserver(this))
        sharedViewModel.rootPointState.observe(
            viewLifecycleOwner,
            DeliveryChooseObserver(this, viewModel)
        )
        // launchWhenStarted suspends collection while the fragment is below STARTED. It uses the
        // fragment's lifecycleScope, not the view's.
        lifecycleScope.launchWhenStarted {
            sharedViewModel.deliveryTypeFlow.collectLatest { type ->
                if (hostRef?.get()?.getItemCount() != pageIndex) return@collectLatest
                if (type == null) return@collectLatest

                // Both agreement checkboxes are cleared before the new type is applied, so after a
                // delivery-type change the agreement check fails until a box is checked again.
                binding.firstSection.checkBox.isChecked = false
                binding.seventhSection.checkBox.isChecked = false
                viewModel.setDeliveryType(type)
            }
        }
    }
}
