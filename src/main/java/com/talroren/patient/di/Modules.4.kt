/*
 * Declares the Koin modules that wire the app: appModule binds the provider objects defined
 * alongside it. dataBaseModule, useCaseModule and appViewModelModule declare nothing, so loading
 * them adds no definitions.
 */
package com.talroren.patient.di

import org.koin.dsl.module

/**
 * Koin builds singles lazily on first request and resolves dependencies on demand, so declaration
 * order here does not set creation order. Each single yields one shared instance per Koin
 * container.
 */
val appModule = module {
    single(definition = AppLangProvider)
    single(definition = NetworkManagerProvider)
    single(definition = GsonProvider)
    single(definition = UserPreferencesProvider)
    single(definition = ClipboardManagerProvider)
    single(definition = AnalyticsDispatcherProvider)
    single(definition = ContextHelperProvider)
    single(definition = TokenInterceptorProvider)
    single(definition = LocaleHeaderInterceptorProvider)

    // Api
    single(definition = OkHttpClientProvider)
    single(definition = ApiServiceProvider)

    single(definition = TelephonyManagerProvider)
    single(definition = ApplicationHelperProvider)
    single(definition = SoundNotificationManagerProvider)
    single(definition = StepStatisticsCalculatorProvider)
    single(definition = ProgramStepsCacheProvider)
    single(definition = ProgramStepsSourceProvider)
    single(definition = ProgramStepsRepositoryProvider)
    // This is the module's only factory, so each request builds a new BaseNavigatorFlow instead of
    // sharing one.
    factory(definition = BaseNavigatorFlowProvider)
    single(definition = SizeConverterProvider)
}

val dataBaseModule = module {
}

val useCaseModule = module {
}

val appViewModelModule = module {
}
