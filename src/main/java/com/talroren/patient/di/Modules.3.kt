/*
 * Sets up the app's Koin dependency graph as four modules: use cases, app-wide services, the
 * database and screen view models. Each get() is resolved by the type of the constructor parameter
 * it fills, and only when that instance is first built, not when the module loads. So the order of
 * declarations inside and across modules does not matter, and a type with no definition fails only
 * when something first asks for it. Named values such as the Provider, Factory and Definition ones
 * are passed in as the definition lambda, and Koin runs them just like an inline block.
 */
package com.talroren.patient.di

import app.core.feature.health.notification.NotificationManager
import app.network.interceptor.ApiKeyInterceptor
import app.network.interceptor.UnauthorizedInterceptor
import com.talroren.networking.domain.usecase.AccountUseCase
import com.talroren.networking.domain.usecase.FirmwareUseCase
import com.talroren.networking.domain.usecase.OrderUseCase
import com.talroren.networking.domain.usecase.PatientUseCase
import com.talroren.networking.domain.usecase.ProgramUseCase
import com.talroren.patient.presentation.MainViewModel
import com.talroren.patient.presentation.ble_flow.current.DevicePairStateViewModel
import com.talroren.patient.presentation.chooser.ChooseListViewModel
import com.talroren.patient.presentation.home.HomeHolderViewModel
import com.talroren.patient.presentation.home.general.GeneralViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import shared.patient.app.domain.notification.push.PushJobManager

/**
 * Each use case is a single, so every consumer shares one instance per Koin container. The number
 * of get() calls must match the constructor's parameter count, and each parameter type needs a
 * definition in a loaded module.
 */
val useCaseModule = module {
    single { PatientUseCase(get(), get(), get(), get(), get()) }
    single { OrderUseCase(get(), get(), get(), get()) }
    single { AccountUseCase(get(), get(), get(), get(), get(), get(),  get()) }
    single { ProgramUseCase(get(), get(), get()) }
    single { FirmwareUseCase(get(), get(), get(), get()) }
}

/**
 * Most entries here are singles, built lazily on first request and then reused for the life of the
 * container.
 */
val appModule = module {
    single(definition = AppLangProvider)
    single(definition = NetworkManagerProvider)
    single(definition = GsonProvider)
    single(definition = UserPreferencesProvider)
    single(definition = ClipboardManagerProvider)
    single(definition = AnalyticsDispatcherProvider)
    single(definition = TokenInterceptorProvider)
    single(definition = LocaleHeaderInterceptorProvider)
    single {
        // UnauthorizedInterceptor gets its two arguments by type. If another definition of the
        // same type were added without a qualifier, resolution would become ambiguous.
        UnauthorizedInterceptor(get(), get())
    }
    single {
        ApiKeyInterceptor(get())
    }

    // Api
    single(definition = OkHttpClientProvider)
    // The API definition sits after the OkHttp client only for reading; Koin resolves by type at
    // build time, not by order.
    single(definition = ApiServiceProvider)

    single(definition = TelephonyManagerProvider)
    single(definition = SoundNotificationManagerProvider)
    single(definition = StepStatisticsCalculatorProvider)
    // This is a factory, unlike the singles around it, so each request builds a new instance and
    // no state is shared between callers.
    factory(definition = BaseNavigatorFlowProvider)
    single(definition = SizeConverterProvider)
    // This is the imported app.core NotificationManager, not Android's system service; Koin keys
    // the definition on the imported class.
    single { NotificationManager(get()) }
    single { PushJobManager(get()) }
}

/**
 * The database definitions live in the DataBaseModule declaration lambda, which module() runs
 * against this new module.
 */
val dataBaseModule = module(moduleDeclaration = DataBaseModule)

/**
 * Each viewModel block is scoped to its owner's lifecycle; a screen's view model is added here
 * when the screen comes into the build.
 */
val appViewModelModule = module {
    viewModel {
        // Adding a constructor parameter to MainViewModel needs a matching get() here, or
        // construction fails when the screen first asks for it.
        MainViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }
    viewModel(definition = EmptyHolderViewModelFactory)
    viewModel(definition = StartViewModelFactory)
    viewModel(definition = OnBoardingViewModelFactory)
    viewModel(definition = RecoveryEmailViewModelFactory)
    viewModel(definition = RecoveryLinkSentViewModelFactory)
    viewModel(definition = RecoveryPasswordViewModelFactory)
    viewModel(definition = PasswordChangedViewModelFactory)
    viewModel(definition = LoginViewModelFactory)
    viewModel(definition = WaitConfirmViewModelFactory)
    viewModel(definition = SupportViewModelDefinition)
    viewModel(definition = ChangeMessengerViewModelDefinition)
    viewModel(definition = ReturnTTNViewModelDefinition)
    viewModel(definition = BarcodeScannerViewModelDefinition)
    viewModel(definition = FeedbackViewModelDefinition)
    viewModel(definition = PatientSosViewModelDefinition)
    viewModel(definition = ChangeTemperatureViewModelDefinition)
    viewModel(definition = PhoneLoginViewModelDefinition)
    viewModel(definition = EnterOtpViewModelDefinition)
    viewModel(definition = SetupDemoViewModelDefinition)
    viewModel(definition = UserWeightViewModelFactory)
    // Inline blocks like this one build imported view model classes directly rather than through a
    // named definition.
    viewModel { ChooseListViewModel(get(), get()) }
    viewModel(definition = SignUpHolderViewModelDefinition)
    viewModel(definition = AcquaintanceViewModelDefinition)
    viewModel(definition = MeasureTypeViewModelDefinition)
    viewModel(definition = CreateSelfProgramViewModelDefinition)
    viewModel(definition = StageConfigViewModelDefinition)
    viewModel(definition = DatePickerViewModelDefinition)
    viewModel(definition = CompleteRegViewModelDefinition)
    viewModel(definition = PermissionLocationViewModelDefinition)
    viewModel(definition = FindConnectDeviceViewModelDefinition)
    viewModel(definition = DeviceConnectViewModelDefinition)
    viewModel { DevicePairStateViewModel(get(), get()) }
    viewModel(definition = SetupDfuViewModelDefinition)
    viewModel { HomeHolderViewModel(get(), get(), get(), get()) }
    viewModel { GeneralViewModel(get(), get(), get(), get(), get(), get()) }
    viewModel(definition = ProgramFinishViewModelDefinition)
    viewModel(definition = DeliveryTypeViewModelDefinition)
    viewModel(definition = CheckoutViewModelFactory)
    viewModel(definition = DeliveryViewModelFactory)
    viewModel(definition = PatientCardViewModelDefinition)
    viewModel(definition = ChangePatientLoadViewModelDefinition)
    viewModel(definition = DeviceNotifyViewModelFactory)
    viewModel(definition = EditProfileViewModelFactory)
    // The fully qualified class name replaces an import and works the same way.
    viewModel { com.talroren.patient.presentation.home.profile.ProfileViewModel(get(), get(), get(), get(), get(), get(), get()) }
    viewModel(definition = PickImageSourceViewModelDefinition)
    viewModel(definition = AboutUsViewModelFactory)
    viewModel(definition = PatientSizeViewModelDefinition)
    viewModel(definition = RentNeckViewModelDefinition)
    viewModel(definition = PaymentProgramViewModelFactory)
    viewModel(definition = ShareProgramViewModelDefinition)
    viewModel(definition = InviteProgramViewModelFactory)
    viewModel(definition = CreateProgramHolderViewModelDefinition)
    // The fully qualified name works the same way as an import here too.
    viewModel { com.talroren.patient.presentation.sign_up.avatar.ChangeAvatarViewModel(get(), get()) }
}
