/*
 * Shows weekly analytics by connecting a screen-scoped AnalyticsViewModel and an activity-shared
 * MainViewModel to the base fragment. View state and message events are observed through observer
 * classes tied to the view lifecycle. Data reloads on every resume and on pull-to-refresh. The
 * previous and next buttons move the view model's selectedWeekIndex through analytics.weeks and
 * pass the chosen week, with a 1-based number, to setupWeek.
 */
package com.talroren.patient.presentation.home.analytics

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.talroren.patient.R
import app.ui.binding.DashboardBinding
import com.talroren.patient.presentation.MainViewModel
import com.talroren.patient.presentation.core.BaseFragment
import com.raldavo.core.CoreSharedViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class AnalyticsFragment : BaseFragment<DashboardBinding, AnalyticsViewModel>(R.layout.fragment_analytics) {

    private val analyticsViewModel: AnalyticsViewModel by viewModel()
    /**
     * sharedViewModel scopes this instance to the host activity, so other fragments of that
     * activity get the same MainViewModel.
     */
    private val mainViewModel by sharedViewModel<MainViewModel>()

    override fun getLabel(): String = "Pat: Duration <Analitics>"

    override fun getSharedViewModel(): CoreSharedViewModel = mainViewModel

    override fun getViewModel(): AnalyticsViewModel = analyticsViewModel

    override fun observeViewModel(viewModel: AnalyticsViewModel) {
        viewModel.apply {
            viewState.observe(viewLifecycleOwner, AnalyticsDataObserver(this@AnalyticsFragment))
            messageEvents.observe(viewLifecycleOwner, AnalyticsLoadingObserver(this@AnalyticsFragment))
        }
    }

    override fun onResume() {
        super.onResume()
        // launchWhenResumed holds the refresh until the lifecycle reaches resumed, so it runs once
        // per onResume.
        lifecycleScope.launchWhenResumed {
            getViewModel().refreshData()
        }
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        with(binding) {

            ivWeekPrevious.setOnClickCoreListener {
                getViewModel().apply {
                    // Decrements only while above 0, so the index never goes negative; from index
                    // 2 it becomes 1 and setupWeek receives week number 2.
                    if (selectedWeekIndex > 0) {
                        selectedWeekIndex--
                        setupWeek(selectedWeekIndex + 1, analytics?.weeks?.get(selectedWeekIndex))
                    } else {
                        Timber.e("Try to select not correct week, now is last week")
                    }
                    // This runs after either branch, so button state is refreshed even when the
                    // click changed nothing.
                    updateButtonState()
                }
            }


            ivWeekNext.setOnClickCoreListener {
                getViewModel().apply {
                    // The upper bound is size minus 1, so the index never passes the last week;
                    // with null analytics the list is empty, the bound is -1, and the click only
                    // logs.
                    if (selectedWeekIndex >= 0 && selectedWeekIndex < (analytics?.weeks ?: listOf()).size - 1) {
                        selectedWeekIndex++
                        setupWeek(selectedWeekIndex + 1, analytics?.weeks?.get(selectedWeekIndex))
                    } else {
                        Timber.e("Try to select not correct week, now is last week")
                    }
                    updateButtonState()
                }
            }

            refreshLayout.setOnRefreshListener {
                // Pull-to-refresh reuses the same reload path as onResume.
                lifecycleScope.launchWhenResumed {
                    getViewModel().refreshData()
                }
            }
            batteryLevel.setOnClickCoreListener {
                getViewModel().showBatteryLevel()
            }
        }
    }

    override fun createBinding(view: View): DashboardBinding {
        return DashboardBinding.bind(view)
    }

    companion object
}
