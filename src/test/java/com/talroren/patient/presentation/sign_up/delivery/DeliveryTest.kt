package com.talroren.patient.presentation.sign_up.delivery

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.talroren.patient.AppWithServer
import com.talroren.patient.R
import com.talroren.patient.presentation.MainActivity
import com.talroren.patient.presentation.sign_up.SignUpHolderFragment
import com.talroren.patient.presentation.util.view.ProgressButton
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.ref.WeakReference
import java.time.Duration

/**
 * The delivery page inside the sign-up holder. Nothing in the code puts the page in the holder's
 * pager, so the test adds it after the holder's own pages, the way the holder adds them.
 */
@RunWith(RobolectricTestRunner::class)
class DeliveryTest {
    @get:Rule
    val app = AppWithServer()

    private var userId = 0L

    private fun openDelivery(): Pair<MainActivity, View> {
        val activity = app.launch().get()
        val nav = app.navController(activity)
        app.waitFor { nav.currentDestination?.id == R.id.onBoardingFragment }
        userId = runBlocking { app.signIn() }
        nav.navigate(R.id.signUpHolderFragment)
        app.waitFor { activity.findViewById<ViewPager2>(R.id.fragmentPager) != null }
        val holder = activity.navHost().childFragmentManager.fragments.last() as SignUpHolderFragment
        val adapter = holder.pagerAdapter!!
        val page = DeliveryFragment(adapter.fragments.size).apply { hostRef = WeakReference(adapter.holderListener) }
        adapter.fragments = adapter.fragments + page
        adapter.notifyItemInserted(page.pageIndex)
        activity.findViewById<ViewPager2>(R.id.fragmentPager).setCurrentItem(page.pageIndex, false)
        app.waitFor { page.isResumed && page.view?.findViewById<View>(R.id.etLastName) != null }
        return activity to page.requireView()
    }

    private fun MainActivity.navHost() =
        supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment

    /** Clicks after the views' double-tap guard has passed. */
    private fun click(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        (if (view is ProgressButton) view.button else view).performClick()
    }

    /** Taps a field that opens the chooser and picks the item with the title. */
    private fun MainActivity.choose(field: View, title: String) {
        click(field)
        app.waitFor { app.navController(this).currentDestination?.id == R.id.chooseListFragment }
        val list = navHost().childFragmentManager.fragments.last().requireView().findViewById<RecyclerView>(R.id.rvItems)
        app.waitFor { (0 until list.childCount).any { list.getChildAt(it).hasText(title) } }
        (0 until list.childCount).map { list.getChildAt(it) }.first { it.hasText(title) }.performClick()
        app.waitFor { app.navController(this).currentDestination?.id == R.id.signUpHolderFragment }
    }

    private fun View.hasText(text: String): Boolean =
        this is android.widget.TextView && this.text.toString() == text ||
            this is android.view.ViewGroup && (0 until childCount).any { getChildAt(it).hasText(text) }

    private fun View.fill(lastName: String, firstName: String, phone: String) {
        findViewById<EditText>(R.id.etLastName).setText(lastName)
        findViewById<EditText>(R.id.etFirstName).setText(firstName)
        findViewById<EditText>(R.id.etPhoneNumber).setText(phone)
    }

    @Test
    fun anOrderToAPostDepartmentIsCreatedOnTheServer() {
        val (activity, page) = openDelivery()
        activity.choose(page.findViewById(R.id.tvCity), "Kyiv")
        activity.choose(page.findViewById(R.id.tvDepartment), "Kyiv, warehouse 1")
        page.fill("Koval", "Olena", "501234567")
        page.findViewById<View>(R.id.sectionAgreement).findViewById<CheckBox>(R.id.cbAgreement).isChecked = true
        click(activity.findViewById(R.id.btnNext))
        app.waitFor { app.server.orders.ordersOf(userId).isNotEmpty() }
        val order = app.server.orders.ordersOf(userId).single()
        assertEquals("department", order["type"])
        assertEquals("Kyiv", order["city"])
        assertEquals("city-kyiv", order["city_id"])
        assertEquals("Kyiv, warehouse 1", order["department"])
        assertEquals("Koval", order["last_name_receiver"])
        assertEquals("Olena", order["first_name_receiver"])
        assertEquals("+380501234567", order["phone"])
        assertEquals("none", order["rent_crutch_type"])
        // The delivery page is the last one, so the sign-up completes.
        app.waitFor { app.navController(activity).currentDestination?.id == R.id.completeRegFragment }
    }

    @Test
    fun anEmptyReceiverNameAndAWrongPhoneShowTheirErrorsAndSendNothing() {
        val (activity, page) = openDelivery()
        activity.choose(page.findViewById(R.id.tvCity), "Kyiv")
        page.fill("Koval", "", "12")
        click(activity.findViewById(R.id.btnNext))
        app.waitFor { page.findViewById<View>(R.id.tvPhoneError).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.tvFirstNameError).visibility)
        assertEquals(View.GONE, page.findViewById<View>(R.id.tvLastNameError).visibility)
        // Typing the name clears its error.
        page.findViewById<EditText>(R.id.etFirstName).setText("Olena")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, page.findViewById<View>(R.id.tvFirstNameError).visibility)
        assertTrue(app.server.orders.ordersOf(userId).isEmpty())
    }

    @Test
    fun aPickupChosenInTheSheetIsOrderedInThePatientsOwnName() {
        val (activity, page) = openDelivery()
        click(page.findViewById(R.id.tvChangeDeliveryType))
        app.waitFor { app.navController(activity).currentDestination?.id == R.id.deliveryTypeBottomSheet }
        click(activity.navHost().childFragmentManager.fragments.last().requireView().findViewById(R.id.tvTypeSelfTake))
        app.waitFor { page.findViewById<View>(R.id.sectionAgreementSelfTake).visibility == View.VISIBLE }
        // No receiver, address or city is asked for.
        assertEquals(View.GONE, page.findViewById<View>(R.id.sectionReceiver).visibility)
        assertEquals(View.GONE, page.findViewById<View>(R.id.cityContainer).visibility)
        page.findViewById<View>(R.id.sectionAgreementSelfTake).findViewById<CheckBox>(R.id.cbAgreement).isChecked = true
        click(activity.findViewById(R.id.btnNext))
        app.waitFor { app.server.orders.ordersOf(userId).isNotEmpty() }
        val order = app.server.orders.ordersOf(userId).single()
        assertEquals("take_self", order["type"])
        assertEquals("+380501234567", order["phone"])
    }
}
