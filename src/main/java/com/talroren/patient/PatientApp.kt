/*
 * Sets up the application process: it stores itself as a global instance, initialises screen
 * parameters, Paper storage and the device SDK singleton, starts Koin with the app's modules, and
 * tracks foreground state through lifecycle callbacks. It then logs short hashes derived from the
 * package name and each signing signature, and supplies WorkManager with its configuration through
 * Configuration.Provider.
 */
package com.talroren.patient

import android.app.Application
import android.content.pm.PackageManager
import android.util.Base64
import android.util.Log
import androidx.work.Configuration
import app.util.AppContextWrapper
import app.logging.AppLogger
import app.screen.ScreenParamsHolder
import com.raldavo.libapplifecycleobserver.AppLifecycleObserver
import com.raldavo.libapplifecycleobserver.addAppLifecycleListener
import com.talroren.devicesdk.CBMDeviceSDK
import com.talroren.patient.di.appModule
import com.talroren.patient.di.appViewModelModule
import com.talroren.patient.di.dataBaseModule
import com.talroren.patient.di.useCaseModule
import io.paperdb.Paper
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.atomic.AtomicBoolean
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.androidx.fragment.koin.fragmentFactory
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

class PatientApp : Application(), Configuration.Provider {

    companion object {
        /**
         * Assigned first in onCreate, so any read before Application creation throws an
         * uninitialised-property error.
         */
        lateinit var instance: PatientApp
    }

    /**
     * Starts true and is flipped by the pause and resume listeners registered in onCreate; being
     * atomic, reads from other threads see the latest value.
     */
    var appInForeground: AtomicBoolean = AtomicBoolean(true)

    override fun onCreate() {
        super.onCreate()
        instance = this
        ScreenParamsHolder.init(this)
        Paper.init(this)
        // Creates the SDK singleton only when absent, then always hands it this Application.
        if (CBMDeviceSDK.instance == null) CBMDeviceSDK.instance = CBMDeviceSDK()
        CBMDeviceSDK.instance.application = this
        startKoin {
            androidLogger(Level.ERROR)
            androidContext(this@PatientApp)
            fragmentFactory()

            modules(
                listOf(
                    appModule,
                    dataBaseModule,
                    useCaseModule,
                    appViewModelModule
                )
            )
        }

        AppLifecycleObserver.instance?.init(this)
        AppLifecycleObserver.instance?.addAppLifecycleListener("patient_app_state_handler") {
            // Each listener ignores its arguments and only records the foreground flag.
            appPaused = { activity, isFinishing -> appInForeground.set(false) }
            appResumed = { activity, isFinishing -> appInForeground.set(true) }
        }

        // Computes and logs the hashes of the app's signatures
        val context = AppContextWrapper(this)
        // Stays empty if getPackageInfo fails, in which case the log shows "Hash: []".
        val hashes = ArrayList<String>()
        try {
            val info = context.packageManager.getPackageInfo(
                context.packageName,
                PackageManager.GET_SIGNATURES
            )
            // One hash per signature, each built from the package name and the signature
            // characters joined by a space.
            for (signature in info.signatures) {
                val apkPackageName: String = context.packageName
                val string = "$apkPackageName ${signature.toCharsString()}"
                var hash: String? = null
                try {
                    val messageDigest = MessageDigest.getInstance("SHA-256")
                    messageDigest.update(string.toByteArray(StandardCharsets.UTF_8))
                    // Only the first 9 of the 32 digest bytes are encoded; 9 bytes make 12 Base64
                    // characters, and the substring keeps the first 11.
                    hash = Base64.encodeToString(
                        messageDigest.digest().copyOfRange(0, 9),
                        Base64.NO_PADDING or Base64.NO_WRAP
                    )
                    hash = hash.substring(0, 11)
                } catch (e: NoSuchAlgorithmException) {
                    Log.e(AppContextWrapper.TAG, "No Such Algorithm Exception", e)
                }

                hash?.let {
                    // Skipped when SHA-256 is unavailable, since hash is then still null.
                    hashes.add(String.format("%s", hash))
                }
            }
        } catch (e: Exception) {
            Log.e(AppContextWrapper.TAG, "Package not found", e)
        }
        AppLogger.d("Hash: ${hashes.toTypedArray().contentToString()}")
    }

    /**
     * Provides the WorkManager configuration of the app.
     */
    override fun getWorkManagerConfiguration(): Configuration {
        // WorkManager uses the package name as its default process name and logs only warnings and
        // above.
        val index = Configuration.Builder()
            .setDefaultProcessName(packageName)
            .setMinimumLoggingLevel(5) // Log.WARN
            .build()
        return index
    }
}
