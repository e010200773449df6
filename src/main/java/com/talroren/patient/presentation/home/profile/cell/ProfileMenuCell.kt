/*
 * Renders one profile menu entry as a list cell. syncUiWithItem reads the bound ProfileMenuItem
 * and sets the enabled state, dimming, icon, title, trailing chevron, background, text color and
 * badge. It then attaches a click handler that forwards the item to the listener. The UPGRADE
 * entry gets the highlighted look, while LOG_OUT and DELETE_ALL show no chevron.
 */
package com.talroren.patient.presentation.home.profile.cell

import android.annotation.SuppressLint
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.talroren.patient.R
import app.ui.binding.SquareImageTextItemBinding
import com.talroren.patient.presentation.home.profile.model.ProfileMenuItem
import com.raldavo.core.onClick
import com.raldavo.core.setDrawables
import io.techery.celladapter.Cell
import io.techery.celladapter.Layout

@Layout(R.layout.cell_profile_menu)
@SuppressLint("NonConstantResourceId")
class ProfileMenuCell(view: View) : Cell<ProfileMenuItem, ProfileMenuCell.ClickListener>(view) {

	companion object

	interface ClickListener : Cell.Listener<ProfileMenuItem>

	private val binding = SquareImageTextItemBinding.bind(view)

	override fun syncUiWithItem() {
		itemView.isEnabled = item.isEnabled

		/**
		 * Disabled entries fade to 0.5 alpha on both icon and label, and enabled ones are set back
		 * to 1, so a reused cell never keeps the faded value from its previous item.
		 */
		val alpha = if (item.isEnabled) 1f else .5f
		binding.ivIcon.alpha = alpha
		binding.tvName.alpha = alpha

		binding.ivIcon.setImageResource(item.iconResId)
		binding.tvName.setText(item.titleResId)

		when (this.item.menu) {
			// Both branches set the compound drawables, so a reused cell never keeps a chevron
			// from an earlier item; UPGRADE gets the white chevron to match its colored
			// background.
			ProfileMenuItem.Menu.LOG_OUT, ProfileMenuItem.Menu.DELETE_ALL -> binding.tvName.setCompoundDrawables(null, null, null, null)

			else -> binding.tvName.setDrawables(end = if (this.item.menu.isDfu)
				R.drawable.ic_chevrone_white
			else
				R.drawable.ic_chevrone
			)
		}

		if (this.item.menu.isDfu) {
			binding.root.setBackgroundResource(R.drawable.background_dfu_action)
			binding.tvName.setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
			binding.tvBadge.isVisible = true
		} else {
			binding.root.setBackgroundResource(R.color.white)
			binding.tvName.setTextColor(ContextCompat.getColor(itemView.context, R.color.appBlack))
			// isInvisible hides the badge but keeps its space, so other rows keep the same layout
			// as the upgrade row.
			binding.tvBadge.isInvisible = true
		}

		/**
		 * The handler reads this.item at tap time and does nothing when no listener is set.
		 */
		itemView.onClick {
			listener?.onCellClicked(this.item)
		}
	}
}
