/*
 * On each call, playByStep reads the notifier mode, the patient's weight and the rehab program
 * from preferences. It finds today's program day and asks it for the load type of the step's
 * weight sum against the weight rounded to whole units. It alerts only when that type is not
 * NORMAL.
 */
package com.talroren.patient.domain.notification.sound

import android.app.Application
import android.media.AudioManager
import android.media.SoundPool
import android.media.ToneGenerator
import android.os.VibrationEffect
import android.os.Vibrator
import app.repository.UserPreferences
import com.talroren.devicesdk.model.Step
import com.talroren.networking.data.state.PhoneNotifier
import com.talroren.networking.data.entity.StepEntity
import com.talroren.networking.domain.usecase.ProgramUseCase
import kotlin.math.roundToInt

/**
 * Warns the patient on the phone when a step's load leaves today's recommended range, in the way
 * the patient chose (vibration, sound or voice; none is silent).
 */
class SoundNotificationManager(
    private val app: Application,
    private val prefs: UserPreferences,
    private val programUseCase: ProgramUseCase
) {
    val soundPool: SoundPool = SoundPool.Builder().setMaxStreams(1).build()

    /**
     * Lazy, so the tone generator is made only on the first beep. A patient who only uses
     * vibration never creates it.
     */
    private val toneGenerator by lazy { ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME) }

    fun playByStep(step: Step?) {
        val mode = prefs.getPhoneNotifierMode()
        val weight = prefs.getUserData()?.weight ?: 0f
        // A missing step, the NONE mode, or a missing or zero weight leaves no baseline to
        // compare, so nothing plays.
        if (step == null || mode == PhoneNotifier.NONE || weight <= 0f) return
        val day = programUseCase.findDayForProgram(prefs.getUserRehProgram()) ?: return
        // The weight is rounded before the comparison, for example 72.6 becomes 73 and 72.4
        // becomes 72.
        if (day.loadTypeMoreThenNormalOnFoot(step.weightSum(), weight.roundToInt()) == StepEntity.LoadType.NORMAL) return
        // Every mode other than VIBRO reaches the else branch and plays the same 300 ms beep.
        if (mode == PhoneNotifier.VIBRO) {
            // A device without a vibrator gives null here and stays silent.
            app.getSystemService(Vibrator::class.java)
                ?.vibrate(VibrationEffect.createOneShot(300, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 300)
        }
    }
}
