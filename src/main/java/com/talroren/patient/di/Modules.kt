/*
 * Builds the app's Koin object graph: appModule registers app-wide components and
 * appViewModelModule registers screen view models that use them. Each get() is resolved by the
 * type of the parameter it fills when its definition is first created, so declaration order does
 * not matter, but every requested type must be registered in a loaded module.
 */
package com.talroren.patient.di

import android.content.ClipboardManager
import android.telephony.TelephonyManager
import app.analytics.AnalyticsDispatcher
import app.network.interceptor.ApiKeyInterceptor
import app.network.interceptor.LocaleHeaderInterceptor
import app.network.interceptor.UnauthorizedInterceptor
import app.data.source.SuspendDataSource
import app.steps.StepStatisticsCalculator
import app.steps.converter.SizeConverter
import app.repository.UserPreferences
import app.core.hardware.device.ble.BleManager
import app.core.hardware.device.ble.progress.ProgressRepository
import app.core.hardware.device.storage.DeviceStorage
import app.core.hardware.device.treatment.logic.TreatmentCalculator
import app.core.hardware.device.treatment.logic.TreatmentMapper
import app.core.hardware.device.treatment.logic.TreatmentStorage
import app.lib.base.net.NetworkManager
import com.talroren.networking.domain.api.CbmApiService
import com.talroren.patient.domain.notification.sound.SoundNotificationManager
import com.talroren.patient.presentation.MainViewModel
import com.talroren.patient.presentation.ble_flow.current.DevicePairStateViewModel
import com.talroren.patient.presentation.chooser.ChooseListViewModel
import com.talroren.patient.presentation.home.HomeHolderViewModel
import com.talroren.patient.presentation.home.general.GeneralViewModel
import com.talroren.patient.presentation.home.profile.ProfileViewModel
import com.talroren.patient.presentation.sign_up.avatar.ChangeAvatarViewModel
import com.google.gson.Gson
import okhttp3.OkHttpClient
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Each single is built lazily on first lookup and then reused for the container's lifetime, so all
 * consumers share one instance.
 */
val appModule = module {
    // This is bound to the bare String type, so any unqualified get() for a String receives this
    // value, and a second unnamed String definition would collide with it.
    single<String> { StringDefinition(get()) }
    single<NetworkManager> { NetworkManagerDefinition(get()) }
    single<Gson> { GsonDefinition() }
    single<UserPreferences> { UserPreferencesDefinition(get()) }
    single<ClipboardManager> { ClipboardManagerDefinition(get()) }
    single<AnalyticsDispatcher> { AnalyticsDispatcherDefinition(get()) }

    // The thirteen get() calls are matched by type to ProgressRepositoryDefinition's parameters,
    // so a change to its signature needs this count changed to match.
    single<ProgressRepository> { ProgressRepositoryDefinition(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }

    // With no explicit type argument, this is registered under the concrete interceptor class, as
    // is ApiKeyInterceptor below.
    single {
        UnauthorizedInterceptor(get(), get())
    }
    single {
        ApiKeyInterceptor(get())
    }

    single<DeviceStorage> { DeviceStorageDefinition(get()) }
    single<LocaleHeaderInterceptor> { LocaleHeaderInterceptorDefinition() }
    single<OkHttpClient> { OkHttpClientDefinition(get(), get(), get(), get()) }
    single<CbmApiService> { CbmApiServiceDefinition(get()) }
    single<TelephonyManager?> { TelephonyManagerDefinition(get()) }

    single<BleManager> { BleManagerDefinition(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }

    single<SoundNotificationManager> { SoundNotificationManagerDefinition(get()) }
    single<StepStatisticsCalculator> { StepStatisticsCalculatorDefinition(get(), get(), get()) }
    single<TreatmentStorage> { TreatmentStorageDefinition(get(), get()) }
    single<TreatmentCalculator> { TreatmentCalculatorDefinition(get(), get()) }
    single<TreatmentMapper> { TreatmentMapperDefinition(get(), get(), get()) }
    // The only definition that is created anew on every request
    factory<SuspendDataSource> { SuspendDataSourceDefinition(get()) }
    single<SizeConverter> { SizeConverterDefinition(get()) }
}

/**
 * Each viewModel instance is kept by its ViewModelStoreOwner, so it survives configuration changes
 * and is recreated only after that owner is cleared.
 */
val appViewModelModule = module {
    viewModel {
        MainViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }
    viewModel { HomeHolderViewModel(get(), get(), get(), get()) }
    viewModel { ChooseListViewModel(get(), get()) }
    viewModel { ProfileViewModel(get(), get(), get(), get(), get(), get(), get()) }
    viewModel { DevicePairStateViewModel(get(), get()) }
    viewModel { GeneralViewModel(get(), get(), get(), get(), get(), get()) }
    viewModel { ChangeAvatarViewModel(get(), get()) }
}
