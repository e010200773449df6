/*
 * Holds one profile menu entry: which menu action it is, its title string and icon resources, and
 * a mutable enabled flag that the cell reads through isEnabled.
 */
package com.talroren.patient.presentation.home.profile.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class ProfileMenuItem(
	val menu: Menu, @StringRes val input: Int, @DrawableRes val icon: Int, var enabled: Boolean = true
) {
	val titleResId: Int get() = input
	val iconResId: Int get() = icon
	val isEnabled: Boolean get() = enabled

	enum class Menu {
		NOTIFICATION, UPGRADE, DEVICES, PERSONAL_DATA, INSTRUCTIONS, SETTINGS, SUPPORT, FAQ, ABOUT_US, LOG_OUT, DELETE_ALL;

		/**
		 * Only UPGRADE counts as the highlighted action in the menu cell.
		 */
		val isDfu: Boolean
			get() = this == UPGRADE
	}
}
