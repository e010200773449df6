package com.talroren.patient.presentation.home.profile.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class ProfileMenuItem(
	val menu: Menu, @StringRes val titleResId: Int, @DrawableRes val iconResId: Int, var isEnabled: Boolean = true
) {
	enum class Menu {
		NOTIFICATION, UPGRADE, DEVICES, PERSONAL_DATA, INSTRUCTIONS, SETTINGS, SUPPORT, FAQ, ABOUT_US, LOG_OUT, DELETE_ALL;

		/**
		 * Only UPGRADE uses the highlighted style and the white chevron.
		 */
		val isDfu: Boolean
			get() = this == UPGRADE
	}
}
