/*
 * Carries the SOS screen's doctor details, the chosen pain type with its title resource, a pain
 * level in a default range of 1 to 10, and an optional temperature.
 */
package app.patient.sos.observer

import app.base.ViewStateBase
import com.talroren.networking.domain.model.constant.PainType

data class PatientSosViewState(
    var hasDoctorAvatar: Boolean = false,
    var doctorAvatarUrl: String,
    var doctorName: String,
    var painType: PainType,
    var painTypeTitleResId: Int,
    var painLevel: Int,
    var temperature: Float = 37.7f,
    var hasTemperature: Boolean = false,
    var painLevelMin: Int = 1,
    var painLevelMax: Int = 10,
) : ViewStateBase()
