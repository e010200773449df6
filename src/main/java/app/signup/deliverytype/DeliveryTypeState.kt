/*
 * Empty subclass of ViewStateBase that adds no fields or behavior.
 */
package app.signup.deliverytype

import app.base.ViewStateBase

class DeliveryTypeState : ViewStateBase()
