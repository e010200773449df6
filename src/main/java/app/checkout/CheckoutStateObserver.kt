/*
 * Draws a CheckoutViewState onto the checkout fragment's views each time the observed value
 * changes. It fills in the title, icon and order text. It then builds a notification message whose
 * trailing messenger name is bold and black, and shows or hides the info section. Last, it shifts
 * the content block vertically to suit.
 */
package app.checkout

import android.text.SpannableStringBuilder
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Observer
import com.raldavo.core.applyFontSpan
import com.raldavo.core.setColor
import com.talroren.patient.R
import com.talroren.patient.presentation.checkout.CheckoutFragment

class CheckoutStateObserver(
    private val fragment: CheckoutFragment
) : Observer<CheckoutViewState?> {

    override fun onChanged(state: CheckoutViewState?) {
        // A null state leaves every view as it was.
        state?.let { data ->
            with(fragment) {
                binding.valueText.setText(data.titleBlockResId)
                binding.imageView.setImageResource(data.iconTypeResId)
                binding.dateText.text = data.orderTitle
                binding.subtitleText.text = data.orderAddress
                binding.captionText.setText(data.titleMsgTextId)

                val msgAboutNotification = resources.getString(
                    R.string.description_order_will_send_with_notification,
                    data.messenger
                )

                // Highlight the messenger name at the end of the message
                val spannableDescription = SpannableStringBuilder(msgAboutNotification)
                // The span assumes the formatted string ends with the messenger name. With a
                // 40-character message and a 6-character name, characters 34 to 40 are styled.
                applyFontSpan(
                    spannableDescription,
                    requireContext(),
                    R.font.manrope_bold,
                    msgAboutNotification.length - data.messenger.length,
                    msgAboutNotification.length,
                )

                spannableDescription.setColor(
                    requireContext(),
                    R.color.appBlack,
                    msgAboutNotification.length - data.messenger.length,
                    msgAboutNotification.length,
                )

                // The styled message is built every time but shown only with the info section.
                // Otherwise a plain resource string takes its place.
                if (data.isVisibleSectionInfo) {
                    binding.titleText.setText(spannableDescription)
                } else {
                    binding.titleText.setText(data.descriptionMsgTextId)
                }
                binding.footerLayout.isVisible = data.isVisibleSectionInfo
                binding.valueText.isVisible = data.isVisibleSectionInfo
                binding.divider.isGone = !data.isVisibleSectionInfo
                // A bias of 0 keeps the content at the top. A bias of 0.2 moves it down by a fifth
                // of the free space when the section is hidden.
                binding.contentLayout.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    verticalBias = if (data.isVisibleSectionInfo) {
                        DEFAULT_WEIGHT
                    } else {
                        WEIGHT_FOR_HIDDEN_TITLE
                    }
                }
            }
        }
    }

    companion object {
        private const val DEFAULT_WEIGHT = 0F
        private const val WEIGHT_FOR_HIDDEN_TITLE = 0.2F
    }
}
