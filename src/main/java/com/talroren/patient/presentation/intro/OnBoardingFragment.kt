/*
 * Runs the onboarding pager screen. setupViews wires the next button, the back handling and the
 * pager with its adapter, page listener and indicator, then asks the view model to load data.
 * bindViewModel routes view state and message events to observers that receive this fragment.
 */
package com.talroren.patient.presentation.intro

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import com.talroren.patient.R
import app.ui.binding.OnboardingBinding
import com.talroren.patient.presentation.MainViewModel
import com.talroren.patient.presentation.core.BaseFragment
import app.ui.intro.IntroPagerAdapter
import app.intro.listeners.OnBoardingLoadingObserver
import app.intro.listeners.OnBoardingNextClickListener
import app.intro.listeners.OnBoardingPageChangeListener
import app.intro.listeners.OnBoardingPagesObserver
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class OnBoardingFragment : BaseFragment<OnboardingBinding, OnBoardingViewModel>(R.layout.fragment_intro,true) {

	companion object {
		private const val firstPageIndex = 0
		const val defaultValue = 0
	}

	// View Model
	override val viewModel by viewModel<OnBoardingViewModel>()
	override val sharedViewModel by sharedViewModel<MainViewModel>()

	// Adapter
	val adapter by lazy {
		IntroPagerAdapter(
			requireContext()
		)
	}

	// Label
	override val label get() = "Pat: Duration <Onboarding>"

	override fun createBinding(view: View) = OnboardingBinding.bind(view)

	// ViewModel & Observers
	override fun bindViewModel(viewModel: OnBoardingViewModel) {
		viewModel.viewState.observe(viewLifecycleOwner, OnBoardingPagesObserver(this))
		viewModel.messageEvents.observe(viewLifecycleOwner, OnBoardingLoadingObserver(this))
	}

	// Setup
	override fun setupViews(view: View, savedInstanceState: Bundle?) {

		binding.button.setOnClickListener(OnBoardingNextClickListener(this))

		// Back goes one page back and closes the activity from the first page. On page 2 it
		// scrolls to page 1; on page 0 the target is -1, below firstPageIndex, so the activity
		// finishes. Tying the callback to viewLifecycleOwner removes it together with the view.
		requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
			(binding.pager.currentItem - 1).let {
				if (it < firstPageIndex) requireActivity().finish()
				else binding.pager.setCurrentItem(it, true)
			}
		}

		with(binding.pager) {
			adapter = this@OnBoardingFragment.adapter
			addOnPageChangeListener(OnBoardingPageChangeListener(this@OnBoardingFragment))
			// The indicator is attached after the adapter is set, so it gets a pager that already
			// has its pages.
			binding.indicator.setViewPager(this)
		}

		// The load is requested only after the pager and its listeners are in place.
		viewModel.loadDoctor()
	}
}
