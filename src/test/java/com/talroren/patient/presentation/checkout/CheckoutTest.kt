/*
 * Opens the checkout result screen straight from onboarding, passing the order and a delivery type
 * in its arguments, then reads its texts and view visibility. open() waits for the app's start-up
 * routing to reach onboarding before navigating, then until tvOrderTitle exists, which marks the
 * checkout layout as attached. The order's own type and the separate deliveryType argument are
 * both passed, and the test gives them the same value.
 */
package com.talroren.patient.presentation.checkout

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import com.talroren.networking.domain.model.Order
import com.talroren.networking.domain.model.constant.CrutchType
import com.talroren.networking.domain.model.constant.DeliveryType
import com.talroren.patient.AppWithServer
import com.talroren.patient.R
import com.talroren.patient.presentation.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The checkout result screen; nothing in the code opens it, so the test goes to its destination. */
@RunWith(RobolectricTestRunner::class)
class CheckoutTest {
    @get:Rule
    val app = AppWithServer()

    /**
     * Only the delivery type varies; postBox and address are null and no crutch is rented.
     */
    private fun order(type: DeliveryType) = Order(
        city = "Kyiv", cityId = "city-kyiv", lastNameReceiver = "Koval", firstNameReceiver = "Olena",
        department = "Warehouse 1: Central st. 1", postBox = null, address = null, type = type,
        phone = "+380501234567", rentCrutchType = CrutchType.NONE
    )

    private fun open(order: Order, deliveryType: DeliveryType): MainActivity {
        val activity = app.launch().get()
        val nav = app.navController(activity)
        app.waitFor { nav.currentDestination?.id == R.id.onBoardingFragment }
        nav.navigate(R.id.checkoutFragment, bundleOf("order" to order, "deliveryType" to deliveryType))
        // findViewById returns null until the checkout layout is attached, so this polls for it.
        app.waitFor { activity.findViewById<View>(R.id.tvOrderTitle) != null }
        return activity
    }

    /**
     * Throws if the view is missing or is not a TextView, failing the test at that check.
     */
    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun aPickupAtTheDoctorsHidesTheDeliverySection() {
        val activity = open(order(DeliveryType.TAKE_SELF), DeliveryType.TAKE_SELF)
        assertEquals("Your order waits for you at the doctor's", activity.text(R.id.tvMainTitle))
        assertEquals("You take the tips at the doctor's", activity.text(R.id.tvDescription))
        // For a self pickup, both the department block and the subtitle are hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.clDepartmentInfo).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tvSubTitle).visibility)
    }
}
