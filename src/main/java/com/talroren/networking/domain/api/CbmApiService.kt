/*
 * Declares the backend HTTP API as annotated suspend functions, from which Retrofit generates the
 * implementation. Each call's relative path is resolved against the Retrofit instance's base URL,
 * and each outcome comes back wrapped in Result. Arguments reach the server in four ways: @Path
 * fills URL segments, @Query adds URL parameters, @Body is serialized by the configured converter,
 * and @Field or @Part build form or multipart bodies. The interface holds no state between calls,
 * and regions group the endpoints by area.
 */
package com.talroren.networking.domain.api

import app.model.share.ShareProgramData
import com.talroren.networking.domain.api.request.StepData
import com.talroren.networking.domain.api.response.AnalyticResponse
import com.talroren.networking.domain.api.response.AvatarResponse
import com.talroren.networking.domain.api.response.CountriesResponse
import com.talroren.networking.domain.api.response.DeviceResponse
import com.talroren.networking.domain.api.response.FeedbackResponse
import com.talroren.networking.domain.api.response.ItemListSelectionResponse
import com.talroren.networking.domain.api.response.ListStepsResponse
import com.talroren.networking.domain.api.response.LoginResponse
import com.talroren.networking.domain.api.response.MerchantInfoResponse
import com.talroren.networking.domain.api.response.OrderListResponse
import com.talroren.networking.domain.api.response.OrderResponse
import com.talroren.networking.domain.api.response.PatientResponse
import com.talroren.networking.domain.api.response.PriceConfigResponse
import com.talroren.networking.domain.api.response.ProgramListResponse
import com.talroren.networking.domain.api.response.ProgramResponse
import com.talroren.networking.domain.api.response.ReturnNozzleInfoResponse
import com.talroren.networking.domain.api.response.SendOtpResponse
import com.talroren.networking.domain.api.response.SimpleResponse
import com.talroren.networking.domain.api.response.StepResponse
import com.talroren.networking.domain.api.util.Result
import com.talroren.networking.domain.model.Feedback
import com.talroren.networking.domain.model.FirmwareUserInfo
import com.talroren.networking.domain.model.Order
import com.talroren.networking.domain.model.PaymentTypeInfo
import com.talroren.networking.domain.model.ProgramUpload
import com.talroren.networking.domain.model.SosReport
import com.talroren.networking.domain.model.Token
import com.talroren.networking.domain.model.User
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

interface CbmApiService {

    // region auth
    @POST("users/sign_in_otp_v2")
    suspend fun sendLoginOtp(@Query("phone") loginPhone: String, @Query("country_code") countryCode: String, @Query("device_id") deviceId: String, @Query("is_resend") isResend: Boolean): Result<SendOtpResponse?>

    /**
     * The one-time code, device id and session token all travel as query parameters, so this POST
     * carries no body.
     */
    @POST("users/accept_otp")
    suspend fun acceptOtp(@Query("otp") loginOtp: String, @Query("device_id") deviceId: String, @Query("token") sessionToken: String): Result<LoginResponse?>

    @GET("patients/create_demo")
    suspend fun createDemoPatient(): Result<LoginResponse?>

    @FormUrlEncoded
    @POST("patients/login/access-token")
    suspend fun loginEmail(@Field("username") userName: String, @Field("password") password: String, @Field("verify_token") verifyToken: String): Result<LoginResponse?>

    /**
     * The email becomes a URL path segment here, not a query or body value.
     */
    @POST("patients/password-recovery/{email}")
    suspend fun recoveryPassword(@Path("email") email: String): Result<SimpleResponse?>

    /**
     * The converter serializes the Token as the request body, and the reply decodes into the same
     * LoginResponse as the other sign-in calls.
     */
    @POST("patients/login/verify")
    suspend fun verifyToken(@Body token: Token): Result<LoginResponse?>

    /**
     * The verify token itself fills the path, so programs are looked up without a patient id.
     */
    @GET("patients/{verify_token}/programs")
    suspend fun getProgramFromVerify(@Path("verify_token") verifyToken: String): Result<ProgramListResponse?>

    @GET("patients/{patient_id}/analytics")
    suspend fun getAnalyticsByPatientId(@Path("patient_id") userKey: Long): Result<AnalyticResponse?>
    // endregion



    // region doctor
    @GET("patients/{user_id}/doctor")
    suspend fun getMyDoctor(@Path("user_id") userKey: Long): Result<PatientResponse?>

    /**
     * Doctor lookups decode into PatientResponse, the same type used by the user and patient
     * reads.
     */
    @GET("doctors/{user_id}")
    suspend fun getDoctorInfo(@Path("user_id") userKey: Long): Result<PatientResponse?>

    @POST("patients/{patient_id}/share_program")
    suspend fun shareProgramToDoctor(@Path("patient_id") programId: Long, @Body shareData: ShareProgramData?): Result<ProgramResponse?>
    // endregion



    // region user
    @GET("users/{item_id}")
    suspend fun getUser(@Path("item_id") userKey: Long): Result<PatientResponse?>

    /**
     * The converter serializes the map as an object with one key per entry, so only the keys the
     * caller puts in are sent, and every value is a string.
     */
    @PUT("users/{item_id}")
    suspend fun updateUser(@Path("item_id") userKey: Long, @Body userDto: Map<String, String>): Result<PatientResponse?>

    @POST("users/{user_id}/feedback")
    suspend fun sendFeedback(@Path("user_id") userId: Long, @Body feedback: Feedback): Result<FeedbackResponse?>

    @Multipart
    @POST("users/{user_id}/add_photo")
    suspend fun uploadAvatar(@Path("user_id") userKey: Long, @Part filePart: MultipartBody.Part): Result<AvatarResponse?>
    // endregion



    // region patient
    @GET("patients/{user_id}")
    suspend fun getPatientInfo(@Path("user_id") patientKey: Long): Result<PatientResponse?>

    /**
     * Sends the whole User object as the body, unlike the map-based updatePatient on the same
     * path.
     */
    @PUT("patients/{user_id}")
    suspend fun updatePatientUser(@Path("user_id") patientKey: Long, @Body user: User): Result<PatientResponse?>

    /**
     * The same path as updatePatientUser; the map lets a caller send only the fields it wants to
     * change.
     */
    @PUT("patients/{user_id}")
    suspend fun updatePatient(@Path("user_id") userKey: Long, @Body userDto: Map<String, String>): Result<PatientResponse?>

    /**
     * The sign-up fields go in a caller-built map body, so the caller chooses which keys the
     * request contains.
     */
    @POST("patients")
    suspend fun signUpEmail(@Body body: MutableMap<String?, String?>): Result<LoginResponse?>
    // endregion



    // region google
    @POST("patients/google_auth_sign_up")
    suspend fun signUpGoogle(@Body body: MutableMap<String?, String?>): Result<LoginResponse?>

    /**
     * Sign-up, sign-in and the plain google_auth call all take the same kind of map body and all
     * return LoginResponse; only the path differs.
     */
    @POST("patients/google_auth_sign_in")
    suspend fun signInGoogle(@Body body: MutableMap<String?, String?>): Result<LoginResponse?>

    @POST("patients/google_auth")
    suspend fun loginGoogle(@Body body: MutableMap<String?, String?>): Result<LoginResponse?>
    // endregion



    // region program
    @GET("patients/{user_id}/program")
    suspend fun getPatientProgram(@Path("user_id") userKey: Long): Result<ProgramResponse?>

    /**
     * The programId argument fills the {patient_id} segment; programRejectHold,
     * shareProgramToDoctor and changeCurrentPatientLoad bind their programId the same way.
     */
    @GET("patients/{patient_id}/switch_program")
    suspend fun programSwitchCurrent(@Path("patient_id") programId: Long): Result<ProgramResponse?>

    @GET("patients/{patient_id}/reject_hold_program")
    suspend fun programRejectHold(@Path("patient_id") programId: Long): Result<ProgramResponse?>

    @POST("programs")
    suspend fun createProgramForPatient(@Body program: ProgramUpload): Result<ProgramResponse?>

    /**
     * PaymentTypeInfo is sent as the body, and the reply returns the program as a ProgramResponse.
     */
    @POST("programs/payment_type")
    suspend fun programPaymentType(@Body paymentTypeInfo: PaymentTypeInfo): Result<ProgramResponse?>
    // endregion



    // region order
    @POST("orders")
    suspend fun createOrder(@Body order: Order): Result<OrderResponse?>

    @GET("patients/{user_id}/orders")
    suspend fun getListOrders(@Path("user_id") userKey: Long): Result<OrderListResponse?>
    // endregion



    // region post office
    @GET("postoffice/cities")
    suspend fun getCities(@Query("lang") lang: String, @Query("search_term") term: String = "", @Query("limit") limit: Int = SEARCH_LIMIT): Result<ItemListSelectionResponse?>

    @GET("postoffice/warehouses")
    suspend fun getDepartments(@Query("lang") lang: String, @Query("city_ref") city: String?, @Query("is_cargo") isCargo: Boolean, @Query("search_term") term: String = "", @Query("limit") limit: Int = SEARCH_LIMIT): Result<ItemListSelectionResponse?>

    /**
     * Kotlin fills an omitted term with an empty string and an omitted limit with SEARCH_LIMIT, so
     * getStreets(lang, ref) sends search_term with no text and limit=20.
     */
    @GET("postoffice/streets")
    suspend fun getStreets(@Query("lang") lang: String, @Query("city_ref") city: String?, @Query("search_term") term: String = "", @Query("limit") limit: Int = SEARCH_LIMIT): Result<ItemListSelectionResponse?>

    @GET("postoffice/post_boxes")
    suspend fun getPostBoxes(@Query("lang") lang: String, @Query("city_ref") city: String?, @Query("search_term") term: String = "", @Query("limit") limit: Int = SEARCH_LIMIT): Result<ItemListSelectionResponse?>
    // endregion



    // region misc
    @GET("programs/info")
    suspend fun getProgramPriceInfo(): Result<PriceConfigResponse?>

    /**
     * The device fields go as a map body; like the firmware and step calls below, the payload type
     * here is a non-null DeviceResponse.
     */
    @POST("devices")
    suspend fun createDevice(@Body device: Map<String, String>): Result<DeviceResponse>

    /**
     * Both values are query parameters written with toString, so version 105 and a type string are
     * sent as firmware_version=105 and type=that string.
     */
    @GET("devices/has_update")
    suspend fun firmwareHasUpdate(@Query("firmware_version") currentVersion: Long, @Query("type") currentType: String): Result<SimpleResponse>

    @GET("devices/firmware")
    @Streaming
    suspend fun downloadFirmware(@Query("user_id") userId: Long, @Query("firmware_version") firmwareVersion: Long, @Query("type") type: String): Result<ResponseBody>

    /**
     * Reports a finished update with the new version and type; the reply decodes into
     * FirmwareUserInfo, a domain model rather than a response class.
     */
    @PUT("devices/firmware/completed")
    suspend fun firmwareCompleted(@Query("firmware_version") newVersion: Long, @Query("type") type: String): Result<FirmwareUserInfo>

    @POST("steps")
    suspend fun createStep(@Body stepData: StepData): Result<StepResponse>

    @GET("patients/{patient_id}/steps")
    suspend fun getStepsByPatientId(@Path("patient_id") userKey: Long): Result<ListStepsResponse?>

    /**
     * Unlike the post-office searches, limit has no default here, so every caller has to pass it.
     */
    @GET("countries")
    suspend fun fetchCountries(@Query("lang") lang: String, @Query("limit") limit: Int): Result<CountriesResponse?>

    /**
     * Both prices are Float query parameters formatted with toString, so 12.5f is sent as
     * program_price=12.5.
     */
    @GET("payments/get_merchant")
    suspend fun getMerchant(@Query("program_price") programPrice: Float, @Query("rent_crutches_price") deliveryPrice: Float): Result<MerchantInfoResponse?>

    /**
     * Issues an HTTP DELETE on the patient resource named by userKey.
     */
    @DELETE("patients/{user_id}")
    suspend fun deleteAll(@Path("user_id") userKey: Long): Result<SimpleResponse?>

    /**
     * The new load goes as an Int query parameter on a POST that has no body.
     */
    @POST("patients/{patient_id}/change_current_load")
    suspend fun changeCurrentPatientLoad(@Path("patient_id") programId: Long, @Query("load") load: Int): Result<ProgramResponse?>

    @POST("users/{user_id}/add_ttn")
    suspend fun sendTTN(@Path("user_id") userKey: Long, @Query("ttn") ttn: String?): Result<SimpleResponse?>

    @GET("users/{item_id}/return_nozzle")
    suspend fun getReturnNozzleInfoByUserId(@Path("item_id") userKey: Long): Result<ReturnNozzleInfoResponse?>

    /**
     * The email travels as a query parameter here, unlike recoveryPassword, where it fills the
     * path.
     */
    @POST("login/send-email")
    suspend fun resendEmailVerification(@Query("email") email: String): Result<PatientResponse?>

    /**
     * The reset fields go as a string-to-string map body, and the reply decodes into a
     * LoginResponse.
     */
    @POST("reset-password")
    suspend fun resetPassword(@Body body: Map<String, String>): Result<LoginResponse?>

    /**
     * The SosReport is serialized as the body, and the reply decodes into a SimpleResponse.
     */
    @POST("notifications/SOS")
    suspend fun sendSosRequest(@Body sos: SosReport): Result<SimpleResponse?>
    // endregion

    companion object {
        /** How many entries a post-office search asks for. */
        const val SEARCH_LIMIT = 20
    }
}
