/*
 * Registers the app's screen ViewModels with the Koin dependency container so that screens can
 * obtain them by type. Each entry is a factory lambda that Koin runs only when a ViewModel is
 * first requested for a given owner. Every get() inside it asks the container, at that moment, for
 * an instance matching the type of the constructor parameter in that position. The resulting
 * module has to be loaded into Koin together with definitions for all of those parameter types. If
 * one is missing, Koin throws when the screen's ViewModel is created, not at startup.
 */
package com.talroren.patient.di

import com.talroren.patient.presentation.MainViewModel
import com.talroren.patient.presentation.about_us.AboutUsViewModel
import com.talroren.patient.presentation.ble_flow.PermissionLocationViewModel
import com.talroren.patient.presentation.ble_flow.connect.DeviceConnectViewModel
import com.talroren.patient.presentation.ble_flow.current.DevicePairStateViewModel
import com.talroren.patient.presentation.ble_flow.search.FindConnectDeviceViewModel
import com.talroren.patient.presentation.checkout.CheckoutViewModel
import com.talroren.patient.presentation.chooser.ChooseListViewModel
import com.talroren.patient.presentation.create_program.CreateProgramHolderViewModel
import com.talroren.patient.presentation.demo.SetupDemoViewModel
import com.talroren.patient.presentation.dfu.SetupDfuViewModel
import com.talroren.patient.presentation.feedback.FeedbackViewModel
import com.talroren.patient.presentation.home.HomeHolderViewModel
import com.talroren.patient.presentation.home.analytics.AnalyticsViewModel
import com.talroren.patient.presentation.home.card.PatientCardViewModel
import com.talroren.patient.presentation.home.card.change_load.ChangePatientLoadViewModel
import com.talroren.patient.presentation.home.general.GeneralViewModel
import com.talroren.patient.presentation.home.notify.DeviceNotifyViewModel
import com.talroren.patient.presentation.home.profile.ProfileViewModel
import com.talroren.patient.presentation.home.profile.edit.EditProfileViewModel
import com.talroren.patient.presentation.intro.OnBoardingViewModel
import com.talroren.patient.presentation.invite.InviteProgramViewModel
import com.talroren.patient.presentation.program_finish.ProgramFinishViewModel
import com.talroren.patient.presentation.return_ttn.ReturnTTNViewModel
import com.talroren.patient.presentation.scanner.BarcodeScannerViewModel
import com.talroren.patient.presentation.share_program.ShareProgramViewModel
import com.talroren.patient.presentation.sign_up.SignUpHolderViewModel
import com.talroren.patient.presentation.sign_up.avatar.ChangeAvatarViewModel
import com.talroren.patient.presentation.sign_up.avatar.source_picker.PickImageSourceViewModel
import com.talroren.patient.presentation.sign_up.complete.CompleteRegViewModel
import com.talroren.patient.presentation.sign_up.delivery.DeliveryViewModel
import com.talroren.patient.presentation.sign_up.delivery.type.DeliveryTypeViewModel
import com.talroren.patient.presentation.sign_up.general.AcquaintanceViewModel
import com.talroren.patient.presentation.sign_up.general.weight_type.MeasureTypeViewModel
import com.talroren.patient.presentation.sign_up.login.LoginViewModel
import com.talroren.patient.presentation.sign_up.login.forgot.RecoveryEmailViewModel
import com.talroren.patient.presentation.sign_up.login.forgot.new_pass.PasswordChangedViewModel
import com.talroren.patient.presentation.sign_up.login.forgot.pass.RecoveryPasswordViewModel
import com.talroren.patient.presentation.sign_up.login.forgot.sent.RecoveryLinkSentViewModel
import com.talroren.patient.presentation.sign_up.login.otp.PhoneLoginViewModel
import com.talroren.patient.presentation.sign_up.login.otp.input.EnterOtpViewModel
import com.talroren.patient.presentation.sign_up.login.wait.WaitConfirmViewModel
import com.talroren.patient.presentation.sign_up.payment.PaymentProgramViewModel
import com.talroren.patient.presentation.sign_up.program.CreateSelfProgramViewModel
import com.talroren.patient.presentation.sign_up.program.stage.StageConfigViewModel
import com.talroren.patient.presentation.sign_up.rent.RentNeckViewModel
import com.talroren.patient.presentation.sign_up.size.PatientSizeViewModel
import com.talroren.patient.presentation.sos.PatientSosViewModel
import com.talroren.patient.presentation.sos.change.ChangeTemperatureViewModel
import com.talroren.patient.presentation.start.EmptyHolderViewModel
import com.talroren.patient.presentation.start.StartViewModel
import com.talroren.patient.presentation.support.SupportViewModel
import com.talroren.patient.presentation.support.change_messenger.ChangeMessengerViewModel
import com.talroren.patient.presentation.util.dialog.DatePickerViewModel
import com.talroren.patient.presentation.weight.UserWeightViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Definition order inside this block has no effect on resolution, since Koin looks definitions up
 * by type rather than by position. Each ViewModel class appears exactly once here, so no two
 * definitions compete for the same type.
 */
val appViewModelModule = module {
    // viewModel ties the created instance to the requesting ViewModelStoreOwner. That owner keeps
    // the same object across its configuration changes, while a different owner gets a fresh
    // instance from this lambda.
    viewModel { MainViewModel(get()) }

    viewModel { OnBoardingViewModel(get()) }

    viewModel { StartViewModel(get()) }

    viewModel { AcquaintanceViewModel(get(), get()) }

    // The number of get() calls must equal the constructor's parameter count, so adding or
    // removing a parameter means editing this entry too, or the lambda stops compiling. Each get()
    // takes its type from Kotlin's inference on the matching parameter, so these four calls can
    // resolve four different types.
    viewModel { SignUpHolderViewModel(get(), get(), get(), get()) }

    viewModel { PatientSizeViewModel(get(), get(), get()) }

    viewModel { PermissionLocationViewModel(get(), get()) }

    viewModel { FindConnectDeviceViewModel(get()) }

    viewModel { DeviceConnectViewModel(get(), get(), get(), get()) }

    viewModel { HomeHolderViewModel(get(), get(), get(), get(), get()) }

    viewModel { ChooseListViewModel(get()) }

    viewModel { ProfileViewModel(get(), get(), get(), get()) }

    viewModel { DevicePairStateViewModel(get(), get(), get(), get()) }

    viewModel { GeneralViewModel(get(), get(), get(), get()) }

    viewModel { ChangeAvatarViewModel(get(), get(), get()) }

    viewModel { DeliveryViewModel(get(), get(), get()) }

    viewModel { PaymentProgramViewModel(get(), get()) }

    viewModel { CheckoutViewModel(get(), get(), get()) }

    // An entry with a single get() depends on exactly one definition elsewhere in the container,
    // and that definition is the only lookup that can fail when this ViewModel is built.
    viewModel { RecoveryLinkSentViewModel(get()) }

    viewModel { RecoveryEmailViewModel(get()) }

    viewModel { WaitConfirmViewModel(get()) }

    viewModel { RecoveryPasswordViewModel(get(), get()) }

    viewModel { LoginViewModel(get(), get(), get()) }

    viewModel { PasswordChangedViewModel(get()) }

    viewModel { UserWeightViewModel(get(), get(), get(), get()) }

    viewModel { InviteProgramViewModel(get(), get(), get(), get(), get()) }

    viewModel { EditProfileViewModel(get(), get(), get(), get(), get()) }

    viewModel { DeviceNotifyViewModel(get(), get(), get(), get(), get()) }

    viewModel { EmptyHolderViewModel(get(), get()) }

    viewModel { AboutUsViewModel(get()) }

    viewModel { SupportViewModel(get()) }

    viewModel { ChangeMessengerViewModel(get(), get()) }

    viewModel { PatientSosViewModel(get(), get(), get(), get()) }

    viewModel { ChangeTemperatureViewModel(get(), get(), get()) }

    viewModel { RentNeckViewModel(get(), get(), get()) }

    viewModel { AnalyticsViewModel(get(), get(), get(), get()) }

    viewModel { PickImageSourceViewModel(get()) }

    // This constructor takes no arguments, so creating this ViewModel performs no container
    // lookups and cannot fail on a missing definition.
    viewModel { DatePickerViewModel() }

    viewModel { PhoneLoginViewModel(get(), get()) }

    viewModel { EnterOtpViewModel(get(), get(), get()) }

    viewModel { SetupDemoViewModel(get(), get(), get(), get(), get()) }

    viewModel { ProgramFinishViewModel(get(), get(), get()) }

    viewModel { FeedbackViewModel(get()) }

    viewModel { ReturnTTNViewModel(get(), get(), get()) }

    // This entry has the same no-argument shape as the date picker entry. Giving this class a
    // constructor dependency later requires adding a matching get() here.
    viewModel { BarcodeScannerViewModel() }

    viewModel { CompleteRegViewModel(get(), get()) }

    viewModel { DeliveryTypeViewModel(get(), get(), get()) }

    viewModel { MeasureTypeViewModel(get(), get(), get(), get(), get()) }

    viewModel { PatientCardViewModel(get(), get()) }

    viewModel { ChangePatientLoadViewModel(get(), get(), get()) }

    viewModel { CreateSelfProgramViewModel(get()) }

    viewModel { StageConfigViewModel(get()) }

    viewModel { ShareProgramViewModel(get(), get()) }

    viewModel { CreateProgramHolderViewModel(get(), get(), get()) }

    // Five lookups run, in parameter order, when this ViewModel is created. If any one of the five
    // types has no definition, creation fails as a whole and no partially built instance reaches
    // the screen.
    viewModel { SetupDfuViewModel(get(), get(), get(), get(), get()) }
}
