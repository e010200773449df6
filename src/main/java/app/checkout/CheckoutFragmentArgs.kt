/*
 * Holds the checkout screen's navigation arguments and rebuilds them from a Bundle. fromBundle
 * reads three keys in turn: "order" must be present and non-null, while "deliveryType" and
 * "crutchRentType" fall back to the constructor's defaults when absent. An explicit null for any
 * of them throws. Each value is read through the untyped Bundle.get and cast, after a runtime
 * check that its class is Parcelable or Serializable.
 */
package app.checkout

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.talroren.networking.domain.model.Order
import com.talroren.networking.domain.model.constant.CrutchType
import com.talroren.networking.domain.model.constant.DeliveryType
import java.io.Serializable

data class CheckoutFragmentArgs(
  val order: Order,
  val deliveryType: DeliveryType = DeliveryType.DEPARTMENT,
  val crutchRentType: CrutchType = CrutchType.NONE,
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CheckoutFragmentArgs {
      // The class loader must be set before any get call, so that parcelled app types such as
      // Order can be unmarshalled.
      bundle.classLoader = CheckoutFragmentArgs::class.java.classLoader
      val __order : Order?
      if (bundle.containsKey("order")) {
        // The check looks at the declared class, not the stored value, so it either always passes
        // or always throws for a given model type.
        if (Parcelable::class.java.isAssignableFrom(Order::class.java) ||
            Serializable::class.java.isAssignableFrom(Order::class.java)) {
          __order = bundle.get("order") as Order?
        } else {
          throw UnsupportedOperationException(Order::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__order == null) {
          throw IllegalArgumentException("Argument \"order\" is marked as non-null but was passed a null value.")
        }
      } else {
        // Order has no default, so a bundle without this key can never produce args.
        throw IllegalArgumentException("Required argument \"order\" is missing and does not have an android:defaultValue")
      }
      val __deliveryType : DeliveryType?
      if (bundle.containsKey("deliveryType")) {
        if (Parcelable::class.java.isAssignableFrom(DeliveryType::class.java) ||
            Serializable::class.java.isAssignableFrom(DeliveryType::class.java)) {
          __deliveryType = bundle.get("deliveryType") as DeliveryType?
        } else {
          throw UnsupportedOperationException(DeliveryType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A present key holding null is rejected rather than defaulted, so only an absent key
        // yields DEPARTMENT.
        if (__deliveryType == null) {
          throw IllegalArgumentException("Argument \"deliveryType\" is marked as non-null but was passed a null value.")
        }
      } else {
        // This must stay equal to the constructor default so that both ways of building the args
        // agree.
        __deliveryType = DeliveryType.DEPARTMENT
      }
      val __crutchRentType : CrutchType?
      if (bundle.containsKey("crutchRentType")) {
        if (Parcelable::class.java.isAssignableFrom(CrutchType::class.java) ||
            Serializable::class.java.isAssignableFrom(CrutchType::class.java)) {
          __crutchRentType = bundle.get("crutchRentType") as CrutchType?
        } else {
          throw UnsupportedOperationException(CrutchType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__crutchRentType == null) {
          throw IllegalArgumentException("Argument \"crutchRentType\" is marked as non-null but was passed a null value.")
        }
      } else {
        // Same rule as deliveryType: only an absent key gives NONE.
        __crutchRentType = CrutchType.NONE
      }
      return CheckoutFragmentArgs(__order, __deliveryType, __crutchRentType)
    }
  }
}
