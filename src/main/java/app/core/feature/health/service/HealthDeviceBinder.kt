package app.core.feature.health.service

import android.os.Binder
import com.talroren.patient.domain.service.HealthDeviceService

/** Hands the running service to a client that binds to it. */
class HealthDeviceBinder(val service: HealthDeviceService) : Binder()
