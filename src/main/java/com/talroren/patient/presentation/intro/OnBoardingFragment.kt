package com.talroren.patient.presentation.intro

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import com.talroren.patient.R
import app.ui.binding.OnboardingBinding
import com.talroren.patient.presentation.MainViewModel
import com.talroren.patient.presentation.core.BaseFragment
import app.ui.intro.IntroPagerAdapter
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class OnBoardingFragment : BaseFragment<OnBoardingViewModel, MainViewModel, OnboardingBinding>(R.layout.fragment_intro,true) {

	companion object {
		private const val firstPageIndex = 0
	}

	// View Model
	override val viewModel by viewModel<OnBoardingViewModel>()
	override val sharedViewModel by sharedViewModel<MainViewModel>()

	// Adapter
	private val adapter by lazy {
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

		binding.btnRegister.setOnClickListener(OnBoardingNextClickListener(this))

		// Back moves one page left. From page 0 the target is -1, so the activity finishes; for
		// example, back on page 2 goes to page 1 with a smooth scroll.
		requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
			(binding.pagerIntro.currentItem - 1).let {
				if (it < firstPageIndex) requireActivity().finish()
				else binding.pagerIntro.setCurrentItem(it, true)
			}
		}

		with(binding.pagerIntro) {
			// The qualified name picks the fragment's lazy adapter, not the pager's own adapter
			// property, which this block is assigning.
			adapter = this@OnBoardingFragment.adapter
			addOnPageChangeListener(OnBoardingPageChangeListener(this@OnBoardingFragment))
			// The indicator is bound after the adapter is set, so it can read the page count.
			binding.dotsIndicator.setViewPager(this)
		}

		viewModel.loadDoctor()
	}
}
