/*
 * Hosts a minimal CoreFragment in a Robolectric FragmentActivity and checks how it turns
 * view-model events into snackbars. The tests set Feedback on the screen view model's uiEvents, or
 * call updateNetworkState on the shared view model. They then idle the main looper and read the
 * snackbar text from the activity's decor view. NetworkState.lastConnection is static, so it is
 * reset before each test.
 */
package com.raldavo.core

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import app.base.ViewStateBase
import app.base.feedback.Feedback
import app.base.state.NetworkState
import com.talroren.patient.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CoreFragmentTest {

    /**
     * Wraps the inflated root view so CoreFragment gets a binding without a generated class.
     */
    class RootBinding(private val view: View) : ViewBinding {
        override fun getRoot(): View = view
    }

    class ScreenViewModel : CoreViewModel<ViewStateBase>()
    class SharedViewModel : CoreSharedViewModel()

    /**
     * Supplies only what CoreFragment requires, and setupViews and bindViewModel do nothing. Any
     * snackbar seen in these tests therefore comes from CoreFragment itself.
     */
    class ScreenFragment : CoreFragment<RootBinding, ScreenViewModel, SharedViewModel>(R.layout.fragment_empty_holder) {
        override val viewModel = ScreenViewModel()
        override val sharedViewModel = SharedViewModel()
        override fun createBinding(view: View) = RootBinding(view)
        override fun setupViews(view: View, savedInstanceState: Bundle?) = Unit
        override fun bindViewModel(viewModel: ScreenViewModel) = Unit
    }

    private lateinit var fragment: ScreenFragment

    @After
    fun tearDown() = stopKoin()

    @Before
    fun showScreen() {
        // Clearing the last known connection makes the first updateNetworkState call in every test
        // count as a change.
        NetworkState.lastConnection = null
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        fragment = ScreenFragment()
        // commitNow attaches the fragment synchronously, so its view and observers exist before
        // the test body runs.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    }

    private fun shownSnackbarText(): String? {
        // Idling first runs the posted work that shows or dismisses a snackbar. The lookup returns
        // null when no snackbar is in the window.
        shadowOf(Looper.getMainLooper()).idle()
        val root = fragment.requireActivity().window.decorView
        return root.findViewById<TextView?>(com.google.android.material.R.id.snackbar_text)?.text?.toString()
    }

    /**
     * Five seconds of looper time let a shown snackbar's display time run out, so it leaves the
     * window.
     */
    private fun letSnackbarsTimeOut() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))

    @Test
    fun feedbackFromTheViewModelIsShownAsASnackbar() {
        fragment.viewModel.uiEvents.value = Feedback.ErrorMessage(text = "Card declined")
        assertEquals("Card declined", shownSnackbarText())
    }

    @Test
    fun progressFeedbackGetsAnActionThatDismissesItsSnackbar() {
        val progress = Feedback.ProgressMessage(message = R.string.no_connection)
        fragment.viewModel.uiEvents.value = progress
        assertEquals(fragment.getString(R.string.no_connection), shownSnackbarText())
        // The action comes back non-null once the progress message is shown, and invoking it
        // removes the snackbar.
        progress.action!!.invoke()
        assertNull(shownSnackbarText())
    }

    @Test
    fun connectionChangesOfTheSharedViewModelAreReportedOnlyWhenTheyChange() {
        fragment.sharedViewModel.updateNetworkState(false)
        assertEquals(fragment.getString(R.string.no_connection), shownSnackbarText())
        letSnackbarsTimeOut()
        // A second false follows the first, so nothing new is shown. The earlier snackbar has
        // already timed out, so null means no new one appeared.
        fragment.sharedViewModel.updateNetworkState(false)
        assertNull(shownSnackbarText())
        fragment.sharedViewModel.updateNetworkState(true)
        // Switching back to true is a change, so this time a snackbar appears.
        assertEquals(fragment.getString(R.string.network_available), shownSnackbarText())
    }
}
