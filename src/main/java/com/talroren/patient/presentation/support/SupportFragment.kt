package com.talroren.patient.presentation.support

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import app.presentation.support.ChooseMessengerObserver
import app.presentation.support.FacebookClickListener
import app.presentation.support.SupportStateObserver
import app.presentation.support.TelegramClickListener
import app.presentation.support.ViberClickListener
import app.presentation.support.WhatsAppClickListener
import app.ui.binding.ButtonGridBinding
import com.talroren.patient.R
import com.talroren.patient.presentation.MainViewModel
import com.talroren.patient.presentation.core.BaseFragment
import com.raldavo.core.CoreSharedViewModel
import com.raldavo.core.CoreViewModel
import com.raldavo.core.onClick
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Hosts the support screen: a grid of messenger buttons plus a back arrow, bound through
 * ButtonGridBinding.
 */
class SupportFragment : BaseFragment(R.layout.fragment_support) {
	private val viewModelLazy by viewModel<SupportViewModel>()
	private val sharedViewModelLazy by sharedViewModel<MainViewModel>()

	override fun getSharedViewModel(): CoreSharedViewModel = sharedViewModelLazy

	override fun getViewModel(): SupportViewModel = viewModelLazy

	override fun getLabel(): String = "Support"

	override fun createBinding(view: View): ViewBinding {
		return ButtonGridBinding.bind(view)
	}

	override fun observeViewModel(viewModel: CoreViewModel) {
		// The cast holds only because getViewModel always returns SupportViewModel; a different
		// override would throw here.
		val theViewModel = viewModel as SupportViewModel
		theViewModel.viewState.observe(
			viewLifecycleOwner,
			SupportStateObserver(this)
		)
		// Messenger choices arrive on the activity-scoped MainViewModel, so this fragment reacts
		// to events raised outside it.
		sharedViewModelLazy.messengerEvent.observe(
			viewLifecycleOwner,
			ChooseMessengerObserver(theViewModel)
		)
	}

	/**
	 * Each binding cast relies on createBinding returning ButtonGridBinding for this layout.
	 */
	override fun setupViews(view: View, savedState: Bundle?) {
		(binding as ButtonGridBinding).ivBack.onClick {
			requireActivity().onBackPressed()
		}
		(binding as ButtonGridBinding).firstButton.setOnClickListener(
			FacebookClickListener(this)
		)
		(binding as ButtonGridBinding).thirdButton.setOnClickListener(
			ViberClickListener(this)
		)
		(binding as ButtonGridBinding).secondButton.setOnClickListener(
			TelegramClickListener(this)
		)
		(binding as ButtonGridBinding).fourthButton.setOnClickListener(
			WhatsAppClickListener(this)
		)
	}

	companion object {
		const val initialFlag = 0
	}
}
