/*
 * Creates the single activity that hosts the navigation graph. It inflates the host layout, then
 * connects four MainViewModel streams to observers: navigation state, deep-link URIs and
 * navigation actions, plus feedback, of which only error messages are shown, on the root view.
 * Dynamic links are read from the launching intent in onCreate and from each later intent in
 * onNewIntent, each with its own listener.
 */
package com.talroren.patient.presentation

import android.content.Intent
import android.os.Bundle
import app.main.navigation.DeepLinkUriObserver
import app.main.navigation.DynamicLinkListener
import app.main.navigation.NavigationEventObserver
import app.main.navigation.NavigationStateObserver
import app.main.navigation.NewIntentDynamicLinkListener
import androidx.navigation.fragment.NavHostFragment
import app.base.feedback.Feedback
import app.ui.binding.FragmentHostBinding
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.raldavo.core.CoreMainActivity
import com.raldavo.core.showErrorMessage
import com.talroren.patient.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The one activity: hosts the navigation graph, lets MainViewModel pick the root screen, and
 * hands dynamic links and deep links on to it.
 */
class MainActivity : CoreMainActivity<MainViewModel>() {

    override val viewModel: MainViewModel by viewModel()

    lateinit var binding: FragmentHostBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentHostBinding.inflate(layoutInflater)
        // Must come before the observers, because the feedback observer shows its messages on
        // binding.root.
        setContentView(binding.root)

        // Every observer is tied to the activity's lifecycle, so events arrive only while it is
        // started.
        viewModel.navigationState.observe(this, NavigationStateObserver(this))
        viewModel.deepLinkEvent.observe(this, DeepLinkUriObserver(this))
        viewModel.actionEvents.observe(this, NavigationEventObserver(this))
        viewModel.uiEvents.observe(this) { feedback ->
            if (feedback is Feedback.ErrorMessage) showErrorMessage(binding.root, feedback.text)
        }

        // The app's own deep link (the start link) is the graph's: its screen verifies it and routes on.
        val navHost = supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
        if (navHost.navController.currentDestination?.id != R.id.startFragment)
            FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
                .addOnSuccessListener(DynamicLinkListener(this))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Reads the new intent passed in, since the activity's own intent property still holds the
        // launching one.
        FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
            .addOnSuccessListener(NewIntentDynamicLinkListener(this))
    }
}
