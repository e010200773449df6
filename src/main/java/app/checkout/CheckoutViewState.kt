/*
 * An immutable set of resource ids, order text, messenger name and a visibility flag, which
 * CheckoutStateObserver renders on the checkout screen.
 */
package app.checkout

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.base.ViewStateBase

data class CheckoutViewState(
    val messenger: String,
    @StringRes val titleBlockResId: Int,
    @DrawableRes val iconTypeResId: Int,
    val orderTitle: String,
    val orderAddress: String,
    val titleMsgTextId: Int,
    val descriptionMsgTextId: Int,
    val isVisibleSectionInfo: Boolean,
) : ViewStateBase()
