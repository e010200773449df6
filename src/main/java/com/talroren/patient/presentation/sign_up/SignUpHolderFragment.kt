/*
 * Hosts a multi-page sign-up flow in a ViewPager2 that only code can move, with swipes disabled.
 * On first view setup it builds the page list from the user profile: the acquaintance page,
 * optionally a self-program page, and then size, rent, delivery and payment pages while the
 * program is unpaid. Pages report back through a listener object, which gates their button state
 * and progress to the page on screen and moves the pager forward or back. The page-change callback
 * records the position, which is later used to restore it, and updates the title, button texts and
 * view-model visibility flags. The system back button and the back arrow share the same step-back
 * logic.
 */
package com.talroren.patient.presentation.sign_up

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.talroren.patient.R
import app.ui.binding.ProfileFillPagerBinding
import app.signup.SignUpHolderFragmentArgs
import app.signup.SignUpHolderFragmentDirections
import app.signup.SignUpHolderStateObserver
import app.signup.SignUpNextClickListener
import app.signup.pager.SignUpHolderForcedPagerAdapter
import app.signup.state.AcquaintanceAction
import app.signup.state.AcquaintanceEvent
import app.signup.state.AcquaintanceView
import app.signup.state.ItemSelectionView
import app.signup.state.WeightRange
import com.talroren.patient.presentation.MainViewModel
import com.talroren.patient.presentation.core.BaseFragment
import com.talroren.patient.presentation.sign_up.delivery.DeliveryFragment
import com.talroren.patient.presentation.sign_up.general.AcquaintanceFragment
import com.talroren.patient.presentation.sign_up.payment.PaymentProgramFragment
import com.talroren.patient.presentation.sign_up.program.CreateSelfProgramFragment
import com.talroren.patient.presentation.sign_up.rent.RentNeckFragment
import com.talroren.patient.presentation.sign_up.size.PatientSizeFragment
import app.analytics.AnalyticsEvents
import com.raldavo.core.animateVisibility
import com.raldavo.core.onClick
import app.base.progress.ProgressState
import app.logging.AppLogger
import com.raldavo.core.hideKeyboard
import com.raldavo.core.orFalse
import com.raldavo.core.orZero
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.lang.ref.WeakReference

class SignUpHolderFragment :
    BaseFragment<ProfileFillPagerBinding, SignUpHolderViewModel>(R.layout.fragment_sign_up_holder) {

    override val viewModel: SignUpHolderViewModel by viewModel()
    override val sharedViewModel: MainViewModel by sharedViewModel()

    private val navArgs by navArgs<SignUpHolderFragmentArgs>()

    /**
     * Built only while null, so when the view is recreated the same adapter and page instances are
     * reattached.
     */
    @JvmField
    var pagerAdapter: SignUpHolderForcedPagerAdapter? = null
    /**
     * Last selected position, kept for restoring the page; -1 means no page has been selected yet.
     */
    private var currentPage: Int = -1

    override val label: String
        get() = "Pages Sign Up"

    override fun createBinding(view: View): ProfileFillPagerBinding = ProfileFillPagerBinding.bind(view)

    override fun bindViewModel(viewModel: SignUpHolderViewModel) {
        viewModel.viewState.observe(viewLifecycleOwner, SignUpHolderStateObserver(this))
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        // The callback is bound to the view lifecycle. On the first page it removes itself and
        // closes the activity. While the next button shows progress, back is only logged.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            when {
                binding.fragmentPager.currentItem == defaultPage -> {
                    remove()
                    requireActivity().finish()
                }
                binding.btnNext.inProgress -> {
                    AppLogger.info("In Progress")
                }
                else -> {
                    callBackPage()
                }
            }
        }

        if (pagerAdapter == null) {
            // A profile that already has a current program drops the self-program page from the
            // pager.
            val forceFirstTab = viewModel.userProfile?.currentProgram != null
            val adapter = SignUpHolderForcedPagerAdapter(forceFirstTab, this, onPageFragmentListener)
            pagerAdapter = adapter

            // A null profile or treatment type counts as not operational.
            val isRentFirstTab = viewModel.userProfile?.typeTreatment?.isOperational().orFalse()
            val hasOrderPages = !viewModel.isProgramPaid
            // The flag passed to this page is false only when the first tab is forced and the
            // program is already paid.
            val tab1 = AcquaintanceFragment(0, !adapter.isForceFirstTab || hasOrderPages).apply {
                this.hostRef = WeakReference(adapter.holderListener)
            }

            // With a forced first tab the pager starts with only the acquaintance page. Otherwise it
            // also has the self-program page at index 1.
            if (adapter.isForceFirstTab) adapter.fragments = listOf(tab1)
            else {
                val tab2 = CreateSelfProgramFragment(1, true).apply {
                    this.hostRef = WeakReference(adapter.holderListener)
                }
                adapter.fragments = listOf(tab1, tab2)
            }
            // Until the program is paid the order pages follow, in the order their bundle keys flow:
            // size, rent, delivery, payment (rent first for an operational treatment).
            if (hasOrderPages) {
                // Order pages are numbered from the current list size. Without a forced tab, first
                // = 2 gives size 2, rent 3, delivery 4 and payment 5. For an operational
                // treatment, rent takes 2 and size 3, and sortedBy puts rent first in the list.
                // With a forced tab, the numbers start at 1.
                val first = adapter.fragments.size
                val sizeIndex = if (isRentFirstTab) first + 1 else first
                val rentIndex = if (isRentFirstTab) first else first + 1
                val orderPages = listOf(PatientSizeFragment(sizeIndex), RentNeckFragment(rentIndex)).sortedBy { it.pageIndex } +
                    DeliveryFragment(first + 2) + PaymentProgramFragment(first + 3)
                // Pages hold the adapter's listener only weakly, so they do not keep it alive.
                orderPages.forEach { it.hostRef = WeakReference(adapter.holderListener) }
                adapter.fragments = adapter.fragments + orderPages
            }
            // The whole list is replaced, so the adapter is told that every item changed.
            adapter.notifyDataSetChanged()
        }

        binding.fragmentPager.apply {
            // The view does not save its own position. Restoring goes through currentPage instead.
            isSaveEnabled = false
            // Keeps every page alive offscreen, so pages keep their state while the user moves
            // back and forth.
            offscreenPageLimit = pagerAdapter?.itemCount.orZero()
            isUserInputEnabled = false
            adapter = pagerAdapter
            // Re-register so the callback is attached only once
            unregisterOnPageChangeCallback(pageChangeListener)
            registerOnPageChangeCallback(pageChangeListener)
        }

        binding.profileTabProgress.setupWithPager2(binding.fragmentPager)

        // Restore the last page or pick the start page
        val startPosition = if (currentPage >= 0) currentPage else viewModel.getStartPage(forceFirstTab = navArgs.isForceFirstTab, lastPage = pagerAdapter?.itemCount.orZero() - 1)
        // Jumps without animation, so intermediate pages are not scrolled through.
        binding.fragmentPager.setCurrentItem(startPosition, false)

        val contentFragment = pagerAdapter?.getFragmentAt(binding.fragmentPager.currentItem)

        viewModel.visibleRentPrice(false)

        // The next and rent buttons do the same thing: both act on the page currently shown.
        binding.btnNext.onClick {
            pagerAdapter?.refreshFragmentAt(binding.fragmentPager.currentItem)
        }

        binding.btnRent.onClick {
            pagerAdapter?.refreshFragmentAt(binding.fragmentPager.currentItem)
        }

        // Leaving the delivery page with the arrow is logged as an analytics event before the
        // pager steps back.
        binding.ivBack.onClick {
            if (pagerAdapter?.getFragmentAt(binding.fragmentPager.currentItem) is DeliveryFragment) {
                sharedViewModel.logEvent(AnalyticsEvents.backDelivery)
            }

            callBackPage()
        }

        binding.btnSupport.setOnClickListener(SignUpNextClickListener(this))
    }

    /**
     * Steps back one page. On the first page it only hides the back button, because the condition
     * passed there is always false.
     */
    private fun callBackPage() {
        val pager2 = binding.fragmentPager
        if (pager2.currentItem > defaultPage) {
            pager2.currentItem = pager2.currentItem-1
        }
        else {
            viewModel.visibleBackButton(pager2.currentItem > defaultPage)
            AppLogger.info("Is first page, can't to back to previous")
        }
    }

    /**
     * Registered on the pager in setupViews. Each selection clears the keyboard, and the back
     * button shows on every page after the first.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            hideKeyboard()

            currentPage = position
            viewModel.visibleBackButton(position > defaultPage)

            // Update title and button text
            this@SignUpHolderFragment.binding.tvTitle.text = pagerAdapter?.run {
                // A page that implements WeightRange supplies string resource ids for the title
                // (minimum) and the button text (maximum). Other pages use the defaults.
                fragment.getString((fragments[position] as? WeightRange)?.minimum ?: R.string.title_fill_patient_profile)
            }
            val titleButton = pagerAdapter?.run {
                fragment.getString((fragments[position] as? WeightRange)?.maximum ?: R.string.next)
            } ?: resources.getString(R.string.next)
            this@SignUpHolderFragment.binding.btnNext.setText(titleButton)
            this@SignUpHolderFragment.binding.btnRent.setText(titleButton)

            val contentFragment = pagerAdapter?.getFragmentAt(position)

            viewModel.visibleRentPrice(false)

            // The weeks-length control shows only on the self-program page.
            val showWeeks = pagerAdapter?.getFragmentAt(position) is CreateSelfProgramFragment
            viewModel.visibleWeeksLength(showWeeks)
        }
    }

    /**
     * Given to the adapter and reached by pages through their weak hostRef, so pages can drive the
     * holder's buttons and navigation.
     */
    private val onPageFragmentListener = object : AcquaintanceView {
        // Returns the pager's current index, not the adapter's size.
        override fun getItemCount(): Int =
            this@SignUpHolderFragment.binding.fragmentPager.currentItem

        override val selectionState: ItemSelectionView
            get() = viewModel

        // Only the page on screen may enable or disable the next button. Events from offscreen
        // pages are logged and dropped.
        override fun handleEvent(nextButtonState: AcquaintanceEvent, position: Int) {
            // Setting state if event from current page
            if (position == this@SignUpHolderFragment.binding.fragmentPager.currentItem) {
                viewModel.enabledNextButton(nextButtonState)
            }
            else {
                AppLogger.info("Try to change state for NOT current selected page")
            }
        }

        override fun bindItem(state: ProgressState, position: Int) {
            // Setting state if event from current page or when going idle
            if (position != this@SignUpHolderFragment.binding.fragmentPager.currentItem && state != ProgressState.Idle) {
                AppLogger.info("Try to change progress state for NOT current selected page")
            }
            else {
                // Loading shows progress on the next button and hides the back arrow. Any other
                // state reverses both.
                val inProgress = state == ProgressState.Loading
                this@SignUpHolderFragment.binding.btnNext.setProgress(inProgress)
                this@SignUpHolderFragment.binding.ivBack.animateVisibility(!inProgress)
            }
        }

        override fun handleAction(action: AcquaintanceAction) {
            when (action) {
                // The primary action steps back a page. The secondary action moves forward or
                // finishes.
                AcquaintanceAction.AcquaintanceActionPrimary -> {
                    callBackPage()
                }
                AcquaintanceAction.AcquaintanceActionSecondary -> {
                    val pager2 = this@SignUpHolderFragment.binding.fragmentPager
                    val index = pager2.currentItem
                    // A missing adapter gives a count of 0, so the completion branch below is
                    // taken.
                    val count = pager2.adapter?.itemCount.orZero()

                    // Any page but the last moves to the next one; on the last page registration
                    // completes instead, or checkout opens after the payment page.
                    if (index < count-1) {
                        this@SignUpHolderFragment.binding.fragmentPager.setCurrentItem(pager2.currentItem+1, true)
                    }
                    else {
                        AppLogger.debug("Complete fill profile (payment ${navArgs.isAfterCompletedPayment})")

                        // Checkout opens only when the last page is the payment page. When the
                        // program is paid, the flow ends on an earlier page and completion goes to
                        // the registration-complete screen instead.
                        val checkout = viewModel.checkoutDirections().takeIf { pagerAdapter?.getFragmentAt(index) is PaymentProgramFragment }
                        viewModel.postActionEvent(checkout ?: SignUpHolderFragmentDirections.actionSignUpHolderFragmentToCompleteRegFragment())

                        AppLogger.info("Is last page, can't to open next")
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * Index of the first page. Back navigation stops at it, and the back button is hidden there.
     */
    companion object {
        // Pager
        const val defaultPage = 0
    }
}
