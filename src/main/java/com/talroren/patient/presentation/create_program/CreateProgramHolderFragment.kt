/*
 * Hosts one CreateSelfProgramFragment in a ViewPager2 that cannot be swiped, reusing the sign-up
 * holder layout and pager adapter. The page talks to this fragment only through pageListener. It
 * reports the next-button state to the view model, its progress to the next and back buttons, and
 * its actions as a Back navigation. Next goes through the adapter's refreshFragmentAt on the
 * current item. CreateProgramStateObserver draws each view state, and the support button has its
 * own click listener.
 */
package com.talroren.patient.presentation.create_program

import android.os.Bundle
import android.view.View
import app.base.feedback.NavigationEvent
import app.base.progress.ProgressState
import app.program.create.listeners.CreateProgramStateObserver
import app.program.create.listeners.CreateProgramSupportClickListener
import app.signup.pager.SignUpHolderPagerAdapter
import app.signup.state.AcquaintanceAction
import app.signup.state.AcquaintanceEvent
import app.signup.state.AcquaintanceView
import app.signup.state.ItemSelectionView
import app.ui.binding.ProfileFillPagerBinding
import com.raldavo.core.animateVisibility
import com.raldavo.core.onClick
import com.talroren.patient.R
import com.talroren.patient.presentation.MainViewModel
import com.talroren.patient.presentation.core.BaseFragment
import com.talroren.patient.presentation.sign_up.program.CreateSelfProgramFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.lang.ref.WeakReference

/**
 * Creating a new program from the card: the sign-up program page (outside the sign-up flow) in a
 * pager, with its stage sheet, next (sends the program), back and support. Written from
 * CreateProgramHolderViewModel and the listeners in app/program/create/listeners.
 */
class CreateProgramHolderFragment :
    BaseFragment<ProfileFillPagerBinding, CreateProgramHolderViewModel>(R.layout.fragment_sign_up_holder) {

    override val viewModel: CreateProgramHolderViewModel by viewModel()
    override val sharedViewModel: MainViewModel by sharedViewModel()

    /**
     * A field of the fragment, not the view, so it outlives a destroyed view. setupViews builds it
     * only once, and the page fragment inside it is reused when the view is rebuilt.
     */
    @JvmField
    internal var pagerAdapter: SignUpHolderPagerAdapter? = null

    override val label: String
        get() = "Create Program"

    override fun createBinding(view: View): ProfileFillPagerBinding = ProfileFillPagerBinding.bind(view)

    override fun bindViewModel(viewModel: CreateProgramHolderViewModel) {
        viewModel.viewState.observe(viewLifecycleOwner, CreateProgramStateObserver(this))
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        if (pagerAdapter == null) {
            // pageListener is set when the fragment is constructed, before any view callback, so
            // it is ready here even though it is declared further down.
            pagerAdapter = SignUpHolderPagerAdapter(this, pageListener).apply {
                // The page holds the listener only weakly, so a page that outlives this fragment
                // does not keep it alive.
                fragments = listOf(CreateSelfProgramFragment(0, false).apply { hostRef = WeakReference(pageListener) })
            }
        }
        binding.viewPager.apply {
            // The pager neither saves nor restores its own state. The page comes from the retained
            // adapter instead.
            isSaveEnabled = false
            // With swiping off, the page can change only from code.
            isUserInputEnabled = false
            adapter = pagerAdapter
        }
        binding.tvTitle.setText(R.string.title_create_self_program)
        binding.btnNext.setText(getString(R.string.label_done))
        viewModel.visibleWeeksLength(true)
        // Next does not navigate itself. It hands the current position to the adapter and leaves
        // the rest to the page.
        binding.btnNext.onClick { pagerAdapter?.refreshFragmentAt(binding.viewPager.currentItem) }
        // Set as a value, not emitted, so the navigation observer receives it directly.
        binding.ivBack.onClick { viewModel.actionEvents.value = NavigationEvent.Back }
        binding.btnSupport.setOnClickListener(CreateProgramSupportClickListener(this))
    }

    private val pageListener = object : AcquaintanceView {
        override fun getItemCount(): Int = binding.viewPager.currentItem

        override val selectionState: ItemSelectionView
            get() = viewModel

        // Returns whatever enabledNextButton returns, so the page's event decides the next button
        // through the view model.
        override fun handleEvent(nextButtonState: AcquaintanceEvent, position: Int) =
            viewModel.enabledNextButton(nextButtonState)

        // For example, Loading shows progress on next and hides back, so the user can't leave
        // while the program is sent. Any other state removes the progress and shows back again.
        override fun bindItem(state: ProgressState, position: Int) {
            val inProgress = state == ProgressState.Loading
            binding.btnNext.setProgress(inProgress)
            binding.ivBack.animateVisibility(!inProgress)
        }

        /** The program is sent (secondary) or the page asks to leave (primary): back to the card. */
        override fun handleAction(action: AcquaintanceAction) {
            viewModel.actionEvents.value = NavigationEvent.Back
        }
    }
}
