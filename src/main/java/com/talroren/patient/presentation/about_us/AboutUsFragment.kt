/*
 * Shows version information on a HomeHeaderBinding over the about-us layout. The back image emits
 * a Back event through this screen's view model. AboutUsObserver draws each view state for as long
 * as the view lifecycle lasts.
 */
package com.talroren.patient.presentation.about_us

import android.os.Bundle
import android.view.View
import app.base.feedback.NavigationEvent
import app.presentation.aboutus.observers.AboutUsObserver
import app.ui.binding.HomeHeaderBinding
import com.raldavo.core.onClick
import com.talroren.patient.R
import com.talroren.patient.presentation.MainViewModel
import com.talroren.patient.presentation.core.BaseFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/** About: the app's version and, for tips that update over the air, their firmware version. */
class AboutUsFragment : BaseFragment<HomeHeaderBinding, AboutUsViewModel>(R.layout.fragment_about_us) {

    override val viewModel: AboutUsViewModel by viewModel()
    /**
     * Scoped to the activity, so this is the same MainViewModel that MainActivity observes.
     */
    override val sharedViewModel: MainViewModel by sharedViewModel()

    override val label get() = "About Us"

    override fun createBinding(view: View): HomeHeaderBinding = HomeHeaderBinding.bind(view)

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        // Back goes through the view model's action events rather than popping the stack here.
        binding.imageView.onClick { viewModel.actionEvents.emit(NavigationEvent.Back) }
    }

    override fun bindViewModel(viewModel: AboutUsViewModel) {
        // Bound to viewLifecycleOwner, so the observer stops when the view is destroyed, even
        // while the fragment lives on.
        viewModel.viewState.observe(viewLifecycleOwner, AboutUsObserver(this))
    }

    companion object {
        /** Read by AboutUsObserver. */
        @JvmField
        val unusedZero = 0
    }
}
