package com.talroren.patient.di

import com.talroren.networking.domain.usecase.AccountUseCase
import com.talroren.networking.domain.usecase.FirmwareUseCase
import com.talroren.networking.domain.usecase.OrderUseCase
import com.talroren.networking.domain.usecase.PatientUseCase
import com.talroren.networking.domain.usecase.ProgramUseCase
import org.koin.dsl.module

/**
 * Each use case is a Koin single, so one shared instance serves every injection; each get()
 * resolves a constructor argument by type from other modules.
 */
val useCaseModule = module {
    single { PatientUseCase(get(), get(), get(), get(), get()) }
    single { OrderUseCase(get(), get(), get(), get()) }
    single { AccountUseCase(get(), get(), get(), get(), get(), get(),  get()) }
    single { ProgramUseCase(get(), get(), get()) }
    single { FirmwareUseCase(get(), get(), get(), get()) }
}
