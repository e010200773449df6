/*
 * Shows the support screen: a back action on the image and one click listener per messenger
 * button. Its own view model and the MainViewModel shared with the host activity are wired to
 * observers. View state goes to SupportStateObserver, and messenger events from the shared model
 * are passed to this fragment's view model.
 */
package com.talroren.patient.presentation.support

import android.os.Bundle
import android.view.View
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
import com.raldavo.core.onClick
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SupportFragment : BaseFragment<ButtonGridBinding, SupportViewModel>(R.layout.fragment_support) {
	/**
	 * Koin scopes this view model to the fragment, while sharedViewModel resolves the host
	 * activity's instance, so its events can come from outside this screen.
	 */
	override val viewModel: SupportViewModel by viewModel()
	override val sharedViewModel: MainViewModel by sharedViewModel()

	override val label get() = "Support"

	override fun createBinding(view: View): ButtonGridBinding {
		return ButtonGridBinding.bind(view)
	}

	override fun bindViewModel(viewModel: SupportViewModel) {
		val theViewModel = viewModel
		// Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
		// and do not pile up when it is recreated.
		theViewModel.viewState.observe(
			viewLifecycleOwner,
			SupportStateObserver(this)
		)
		sharedViewModel.messengerEvent.observe(
			viewLifecycleOwner,
			ChooseMessengerObserver(theViewModel)
		)
	}

	override fun setupViews(view: View, savedState: Bundle?) {
		// Tapping the image behaves like the system back button.
		binding.image.onClick {
			requireActivity().onBackPressed()
		}
		binding.firstButton.setOnClickListener(
			FacebookClickListener(this)
		)
		// Listeners are not in button order: the second button gets Telegram and the third gets
		// Viber.
		binding.thirdButton.setOnClickListener(
			ViberClickListener(this)
		)
		binding.secondButton.setOnClickListener(
			TelegramClickListener(this)
		)
		binding.fourthButton.setOnClickListener(
			WhatsAppClickListener(this)
		)
	}

	companion object {
		const val initialFlag = 0
	}
}
