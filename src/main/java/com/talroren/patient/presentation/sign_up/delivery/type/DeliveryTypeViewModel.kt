/*
 * Holds DeliveryTypeState for the delivery type sheet and adds nothing to CoreViewModel.
 */
package com.talroren.patient.presentation.sign_up.delivery.type

import app.signup.deliverytype.DeliveryTypeState
import com.raldavo.core.CoreViewModel

class DeliveryTypeViewModel : CoreViewModel<DeliveryTypeState>()
