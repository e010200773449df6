/*
 * Runs the home dashboard screen. It hooks three view-model streams to observer objects and wires
 * click, scroll and touch handlers to the layout. It also starts the health device service with a
 * sync-steps action, and on resume it rebuilds state when the saved program or weight settings no
 * longer match what is shown. Most helpers are built with the fragment itself, so they reach its
 * binding, view models, requestCounter and loadingController. The stats panel toggle and the back
 * press both go through updateChartState, which posts a StatsToggleRunnable to the scroll view.
 */
package com.talroren.patient.presentation.home.general

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import androidx.activity.addCallback
import app.analytics.AnalyticsEvents
import com.talroren.patient.R
import com.talroren.patient.domain.service.HealthDeviceService
import com.talroren.patient.presentation.MainViewModel
import com.talroren.patient.presentation.core.BaseFragment
import com.talroren.patient.presentation.dialog.DialogType
import app.dialog.PatientDialog
import app.home.HomeHolderFragmentDirections
import app.home.general.GeneralActionClickListener
import app.home.general.GeneralHideStatsRunnable
import app.home.general.GeneralLoadingObserver
import app.home.general.GeneralScrollChangeListener
import app.home.general.GeneralScrollTouchListener
import app.home.general.GeneralScrollTouchReleaseListener
import app.home.general.GeneralStateObserver
import app.home.general.GeneralStatsObserver
import app.home.general.GeneralSupportClickListener
import app.home.general.GeneralTouchListener
import app.home.general.StatsToggleRunnable
import app.home.general.ViewOffsetUpdater
import app.ui.binding.ChartDashboardBinding
import com.raldavo.core.onClick
import com.raldavo.core.setColor
import com.raldavo.core.toEvent
import app.device.state.ConnectionStateListener
import app.logging.AppLogger
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.concurrent.atomic.AtomicInteger

class GeneralFragment : BaseFragment<ChartDashboardBinding, GeneralViewModel>(R.layout.fragment_general) {

    override val viewModel: GeneralViewModel by viewModel()
    /**
     * Koin takes this from the activity's scope, and the sharedViewModel getter below returns this
     * same instance.
     */
    private val mainViewModel: MainViewModel by sharedViewModel()
    override val sharedViewModel: MainViewModel
        get() = mainViewModel
    /**
     * A public field with no accessors that starts at zero; this class never reads or changes it.
     */
    @JvmField
    val requestCounter = AtomicInteger(0)
    /**
     * Stays null unless set from outside this class; onResume calls onStateChanged(false) on it
     * only when it has been set.
     */
    var loadingController: ConnectionStateListener? = null

    override fun createBinding(view: View): ChartDashboardBinding = ChartDashboardBinding.bind(view)

    /**
     * Each observer is tied to viewLifecycleOwner, so it stops getting updates once the view is
     * destroyed, even though the fragment may live on.
     */
    override fun bindViewModel(viewModel: GeneralViewModel) {
        with(viewModel) {
            viewState.observe(viewLifecycleOwner, GeneralStatsObserver(this@GeneralFragment))
            innerLiveData.observe(viewLifecycleOwner, GeneralStateObserver(this@GeneralFragment))
            messageEvents.observe(viewLifecycleOwner, GeneralLoadingObserver(this@GeneralFragment))
        }
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        // Posting defers the work until after the first layout pass, so measured view sizes are
        // available when it runs.
        binding.root.post(ViewOffsetUpdater(this))
        binding.fab.setOnClickListener(GeneralActionClickListener(this))
        binding.statsPanel.connectButton.onClick {
            viewModel.connectToDevice()
        }
        binding.actionButton.setOnClickListener(GeneralSupportClickListener(this))
        binding.secondIconButton.onClick {
            sharedViewModel.logEvent(AnalyticsEvents.helpMain)
            viewModel.actionEvents.emit(HomeHolderFragmentDirections.actionHomeHolderFragmentToSupportFragment().toEvent())
        }
        binding.firstIconButton.onClick {
            viewModel.actionEvents.emit(HomeHolderFragmentDirections.actionHomeHolderFragmentToDeviceNotifyFragment().toEvent())
        }
        binding.batteryView.onClick { viewModel.showBatteryLevel() }
        binding.scrollView.post(GeneralHideStatsRunnable(this))
        // Flips the selection first, then passes the new state on; the analytics event fires only
        // when the panel opens, not when it closes.
        binding.statsPanel.toggleButton.onClick { imageView ->
            imageView.isSelected = !imageView.isSelected
            updateChartState(imageView.isSelected)
            if (imageView.isSelected) {
                sharedViewModel.logEvent(AnalyticsEvents.openStatistic)
            }
        }
        binding.scrollView.setOnScrollChangeListener(GeneralScrollChangeListener(this))
        binding.scrollView.setOnTouchListener(GeneralTouchListener(this))
        binding.separator.setOnTouchListener(GeneralScrollTouchReleaseListener(this))
        binding.statsPanel.root.setOnTouchListener(GeneralScrollTouchListener(this))
        // A first back press only closes an open stats panel. Otherwise the callback removes
        // itself and dispatches the back press again so the normal handling runs; without remove()
        // the same callback would catch it again.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (binding.statsPanel.toggleButton.isSelected) {
                binding.statsPanel.toggleButton.isSelected = false
                updateChartState(binding.statsPanel.toggleButton.isSelected)
            } else {
                remove()
                requireActivity().onBackPressed()
            }
        }
        binding.squareImage.onClick {
            val dialog = PatientDialog(DialogType.DIALOG_ENABLE_DEMO_MODE)
            dialog.show(requireContext())
        }
        // The label lets this@context mean the Context inside the Intent's apply block, where this
        // is the Intent.
        requireContext().apply context@{
            val serviceIntent = Intent("com.talroren.patient.service.ActionSyncSteps").apply {
                setClass(this@context, HealthDeviceService::class.java)
            }
            // On API 26 and later the service has to be started with startForegroundService, and
            // it must then call startForeground itself.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(serviceIntent)
            } else {
                startService(serviceIntent)
            }
        }
        binding.scrollView.setEnabledScroll(false)
        // The title starts with both counts set to zero; the colour span covers the text from the
        // first "/" to the end.
        val builder = SpannableStringBuilder(resources.getString(R.string.label_day_reh_progress, 0, 0))
        builder.setColor(requireContext(), R.color.disabledDarkGreen, builder.indexOf("/"), builder.length)
        binding.titleText.text = builder
    }

    override fun onResume() {
        super.onResume()
        loadingController?.onStateChanged(false)
        with(viewModel) {
            var logMessage: String
            // A saved program that differs from the loaded one triggers a full state rebuild.
            if (program != prefs.getUserRehProgram()) {
                logMessage = "[PROGRAM] check resume app for reload state with  program"
                AppLogger.d(logMessage)
                prepareStateWithProgram()
            } else {
                logMessage = "[PROGRAM] resume with old program"
                AppLogger.e(logMessage)
            }
            // Nothing has been shown yet, so there is nothing to compare and the check stops here.
            val viewState = viewState.value ?: return
            val user = prefs.getUserData()
            // If no user is saved, each left side is null, so a rebuild happens unless the view
            // state values are null too.
            if (user?.weight != viewState.userWeight ||
                user?.weightMeasureType != viewState.measure ||
                user?.weightDisplayType != viewState.displayMeasureType
            ) {
                AppLogger.d("[USER] check resume and user weight is updated, reload program and chart")
                prepareStateWithProgram()
            } else {
                AppLogger.e("[USER] resume with old user weight")
            }
        }
    }

    override val label: String
        get() = "Pat: Duration <Main screen>"

    /**
     * Posted to the scroll view so the toggle runs after pending layout, whether it comes from the
     * button or the back press.
     */
    fun updateChartState(show: Boolean) {
        binding.scrollView.post(StatsToggleRunnable(this, show))
    }

    companion object
}
