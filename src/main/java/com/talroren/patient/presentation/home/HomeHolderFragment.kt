/*
 * Hosts a three-tab home screen that shows one child fragment at a time in the fragment holder. A
 * tab click first sets the tabs' isSelected flags, then replaces the holder's content. A click on
 * the tab that is already selected does nothing. Each child is created lazily once and given this
 * fragment as a callback, so the profile screen can drive onStateChanged. HomeHolderViewModel is
 * scoped to this fragment by Koin, while MainViewModel is shared with the activity and passes its
 * connection state to ConnectivityObserver.
 */
package com.talroren.patient.presentation.home

import android.os.Bundle
import android.view.View
import androidx.fragment.app.commit
import androidx.lifecycle.asLiveData
import com.talroren.patient.R
import app.home.BackStackListener
import app.home.BadgeObserver
import app.home.ConnectivityObserver
import app.home.HomeHolderPostRunnable
import app.ui.binding.TabBarBinding
import com.talroren.patient.presentation.MainViewModel
import com.talroren.patient.presentation.core.BaseFragment
import com.talroren.patient.presentation.home.card.PatientCardFragment
import com.talroren.patient.presentation.home.general.GeneralFragment
import app.device.state.ConnectionStateListener
import com.talroren.patient.presentation.home.profile.ProfileFragment
import com.raldavo.core.onClick
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeHolderFragment : BaseFragment<TabBarBinding, HomeHolderViewModel>(R.layout.fragment_home_holder), ConnectionStateListener {

    private val homeViewModel: HomeHolderViewModel by viewModel()
    private val mainViewModel: MainViewModel by sharedViewModel()

    override fun onStateChanged(isConnected: Boolean) {
        // When disconnected, the bar loses its drawable for plain white and the shadow goes fully
        // opaque. For example, false gives white with alpha 1, and true gives the drawable with
        // alpha 0.
        binding.bottomTabContainer.setBackgroundResource(if (isConnected) R.drawable.background_home_bottom_tab_bar else R.color.white)
        binding.cardShadow.alpha = if (isConnected) 0.0f else 1.0f
    }

    override val sharedViewModel: MainViewModel get() = mainViewModel

    override fun createBinding(view: View): TabBarBinding = TabBarBinding.bind(view)

    override fun bindViewModel(viewModel: HomeHolderViewModel) {
        viewModel.viewState.observe(viewLifecycleOwner, BadgeObserver(this))
        mainViewModel.connectionState.asLiveData().observe(viewLifecycleOwner, ConnectivityObserver(viewModel))
    }

    /**
     * Lazy delegates keep one instance of each child per holder, so switching tabs back and forth
     * re-attaches the same fragment object.
     */
    private val generalFragment: GeneralFragment by lazy { GeneralFragment().apply { loadingController = this@HomeHolderFragment } }
    private val patientCardFragment: PatientCardFragment by lazy { PatientCardFragment().apply { onVisibilityListener = this@HomeHolderFragment } }
    private val profileFragment: ProfileFragment by lazy { ProfileFragment().apply { connectionStateListener = this@HomeHolderFragment } }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        binding.tabHome.onClick {
            // Guard against re-running the replace transaction when the visible tab is tapped
            // again.
            if (!it.isSelected) {
                selectHomeTab()
                showGeneralFragment()
            }
        }
        binding.tabMyCard.onClick {
            if (!it.isSelected) {
                selectMyCardTab()
                childFragmentManager.commit {
                    replace(binding.fragmentHolder.id, patientCardFragment, "PatientCardFragment")
                    setReorderingAllowed(true)
                }
                // The firmware check runs on every switch to this tab, in addition to the check in
                // onResume.
                viewModel.checkHasUpdateFirmware()
            }
        }
        binding.tabProfile.onClick {
            if (!it.isSelected) {
                selectProfileTab()
                childFragmentManager.commit {
                    replace(binding.fragmentHolder.id, profileFragment, "ProfileFragment")
                    setReorderingAllowed(true)
                }
            }
        }
        // Open the home tab unless another tab is already selected
        if (!binding.tabProfile.isSelected && !binding.tabMyCard.isSelected) {
            selectHomeTab()
            showGeneralFragment()
            // The back-stack listener is added only on this path, not when a tab was already
            // selected.
            childFragmentManager.addOnBackStackChangedListener(BackStackListener(this))
        }
    }

    override val viewModel: HomeHolderViewModel get() = homeViewModel

    override val label: String = "Main Tabs holder"

    override fun onResume() {
        super.onResume()
        // Both checks repeat on every resume, and the runnable is posted to the root view so it
        // runs after the view is laid out.
        viewModel.checkHoldProgram()
        viewModel.checkHasUpdateFirmware()
        binding.root.post(HomeHolderPostRunnable(this))
    }

    /**
     * Each select method leaves exactly one tab selected, and setupViews reads these flags to
     * decide whether to open the home tab.
     */
    fun selectHomeTab() {
        binding.tabHome.isSelected = true
        binding.tabMyCard.isSelected = false
        binding.tabProfile.isSelected = false
    }

    fun selectMyCardTab() {
        binding.tabHome.isSelected = false
        binding.tabMyCard.isSelected = true
        binding.tabProfile.isSelected = false
    }

    fun selectProfileTab() {
        binding.tabHome.isSelected = false
        binding.tabMyCard.isSelected = false
        binding.tabProfile.isSelected = true
    }

    fun showGeneralFragment() {
        childFragmentManager.commit {
            replace(binding.fragmentHolder.id, generalFragment, "GeneralFragment")
            // Reordering lets the fragment manager optimize the replace within this transaction.
            setReorderingAllowed(true)
        }
    }

}
