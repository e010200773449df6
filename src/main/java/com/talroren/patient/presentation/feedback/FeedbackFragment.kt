/*
 * Runs a feedback rating form: the view model's state and message streams feed two observer
 * objects, while scroll, touch, rating and text events go to listener objects that each receive
 * this fragment. The submit button asks the view model to send the feedback. A success callback
 * installed on the view model then shows a dialog that can open the app's store listing before
 * returning home.
 */
package com.talroren.patient.presentation.feedback

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.ui.binding.RatingFormBinding
import app.dialog.PatientDialog
import app.feedback.AdjustOrderLayoutRunnable
import app.feedback.FeedbackEnabledObserver
import app.feedback.FeedbackOverallRatingListener
import app.feedback.FeedbackScrollListener
import app.feedback.FeedbackScrollToggleTouchListener
import app.feedback.FeedbackStateObserver
import app.feedback.FeedbackSubRatingListener
import app.feedback.FeedbackTextWatcher
import app.feedback.FeedbackTouchListener
import com.talroren.patient.R
import com.talroren.patient.presentation.MainViewModel
import com.talroren.patient.presentation.core.BaseFragment
import com.talroren.patient.presentation.dialog.DialogType
import com.raldavo.core.onClick
import app.logging.AppLogger
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class FeedbackFragment : BaseFragment<RatingFormBinding, FeedbackViewModel>(R.layout.fragment_feedback) {

    companion object {
        const val defaultValue = 0
    }

    override val label: String
        get() = "Feedback"

    override val sharedViewModel: MainViewModel by sharedViewModel()

    override val viewModel: FeedbackViewModel by viewModel()

    override fun createBinding(view: View): RatingFormBinding {
        return RatingFormBinding.bind(view)
    }

    override fun bindViewModel(viewModel: FeedbackViewModel) {
        val feedbackViewModel = viewModel
        // Observing with viewLifecycleOwner ties both observers to the view, so they are removed
        // when the view is destroyed even if the fragment instance survives.
        feedbackViewModel.viewState.observe(viewLifecycleOwner, FeedbackEnabledObserver(this))
        feedbackViewModel.messageEvents.observe(viewLifecycleOwner, FeedbackStateObserver(this))
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        // Posting defers the runnable to the root view's message queue, so it runs after
        // setupViews returns rather than during view setup.
        binding.root.post(AdjustOrderLayoutRunnable(this))
        binding.scrollView.setOnScrollChangeListener(FeedbackScrollListener(this))
        binding.footer.setOnTouchListener(FeedbackScrollToggleTouchListener(this))
        binding.contentLayout.setOnTouchListener(FeedbackTouchListener(this))
        // The first rating bar gets the sub-rating listener and the second bar gets the overall
        // listener; keep this pairing in step with the layout.
        binding.ratingBar.onRatingBarChangeListener = FeedbackSubRatingListener(this)
        binding.secondRatingBar.onRatingBarChangeListener = FeedbackOverallRatingListener(this)
        binding.inputField.addTextChangedListener(FeedbackTextWatcher(this))

        binding.submitButton.onClick {
            viewModel.submitFeedback()
        }

        // Tapping the avatar or the subtitle both lead home through the view model.
        binding.avatarImage.onClick {
            viewModel.navigateToHome()
        }

        binding.subtitleText.onClick {
            viewModel.navigateToHome()
        }

        // This lambda is stored on the view model, which decides when to invoke it; each
        // invocation builds and shows a new dialog.
        viewModel.onSubmitSuccess = {
            val dialog = PatientDialog(DialogType.DIALOG_LIKE_OUR_APP)
            dialog.onNegativeClick = {
                viewModel.navigateToHome()
            }
            dialog.setOnPositiveClick {
                // The market scheme is tried first; if no activity handles it,
                // ActivityNotFoundException sends control to the https listing.
                try {
                    viewModel.app.startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("market://details?id=com.talroren.patient")
                        ).apply {
                            // NEW_TASK lets the launch work when the context passed in is not an
                            // Activity.
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                    )
                } catch (e: ActivityNotFoundException) {
                    // No store app handles the market link, open the web listing instead
                    AppLogger.error(e)
                    viewModel.app.startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse(
                                "https://play.google.com/store/apps/details"
                                        + "?id=com.talroren.patient"
                            )
                        ).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                    )
                }
                // Home navigation runs once either launch branch returns normally.
                viewModel.navigateToHome()
            }
            dialog.show(requireContext())
        }
        // The flag is written on every view setup, before any submission happens.
        viewModel.prefs.setUserSeeProgramFeedback(true)
    }
}
