/*
 * Wraps a remote API client for merchant lookup, address pickers, order listing and creation, and
 * program payment type, and turns its results into plain lists, nullable values or ResultState.
 * The user id and current program are read from prefs. A user id of 0 is treated as no user and
 * returns an error state, null, false or nothing before any request is made. Some lookups check
 * connectivity first and others call the API directly. fetchOrderIsCompleted builds on
 * fetchLastOrder, which builds on fetchOrders.
 */
package com.talroren.networking.domain.usecase

import app.core.base.network.NetworkManager
import app.platform.base.state.ResultState
import app.platform.base.state.asSuccessState
import app.platform.base.state.isSuccess
import app.repository.*
import com.talroren.networking.domain.api.CbmApiService
import com.talroren.networking.domain.api.response.OrderListResponse
import com.talroren.networking.domain.api.util.asFailure
import com.talroren.networking.domain.api.util.asResultState
import com.talroren.networking.domain.api.util.asSuccess
import com.talroren.networking.domain.api.util.asSuccessOrNull
import com.talroren.networking.domain.api.util.isSuccess
import com.talroren.networking.domain.model.ItemSelection
import com.talroren.networking.domain.model.MerchantInfo
import com.talroren.networking.domain.model.Order
import com.talroren.networking.domain.model.PaymentType
import com.talroren.networking.domain.model.PaymentTypeInfo
import app.logging.AppLogger

class OrderUseCase(
    private val api: CbmApiService,
    private val prefs: UserPreferences,
    private val networkManager: NetworkManager,
    private val lang: String
) {

    /**
     * A failed call and a success without data both give null, so callers cannot tell them apart.
     */
    suspend fun getMerchantInfo(latitude: Float, longitude: Float): MerchantInfo? {
        return api.getMerchant(latitude, longitude).asSuccessOrNull()?.value?.data
    }

    /**
     * Stores the user's return nozzle info in prefs. A success with null data leaves the earlier
     * cached value in place, and a failure is only logged.
     */
    suspend fun cachingReturnNozzleInfo() {
        val userId = prefs.userId
        if (userId == 0L) return
        val userReturnInfo = api.getReturnNozzleInfoByUserId(userId)
        if (userReturnInfo.isSuccess()) {
            val returnNozzleInfo = userReturnInfo.asSuccess().value?.data
            if (returnNozzleInfo != null) {
                prefs.userReturnInfo = returnNozzleInfo
            }
        } else {
            AppLogger.error(userReturnInfo.asFailure().error)
        }
    }

    /**
     * Being offline, a failed request and null data all give an empty list, so an empty result
     * does not mean that no cities exist.
     */
    suspend fun fetchCities(): List<ItemSelection> {
        if (!networkManager.isConnected()) return emptyList()

        val result = api.getCities(lang)
        return if (result.isSuccess()) {
            result.asSuccess().value?.data.orEmpty()
        } else emptyList()
    }

    /**
     * Unlike fetchCities, fetchStreets and searchCity, this makes no connectivity check. Any
     * failure result the API returns still maps to an empty list.
     */
    suspend fun fetchDepartments(city: String, isCourier: Boolean): List<ItemSelection> {
        val result = api.getDepartments(lang, city, isCourier)
        return if (result.isSuccess()) {
            result.asSuccess().value?.data.orEmpty()
        } else emptyList()
    }

    suspend fun fetchStreets(city: String): List<ItemSelection> {
        if (!networkManager.isConnected()) return emptyList()

        val result = api.getStreets(lang, city)
        return if (result.isSuccess()) {
            result.asSuccess().value?.data.orEmpty()
        } else emptyList()
    }

    suspend fun fetchPostBoxes(city: String): List<ItemSelection> {
        val result = api.getPostBoxes(lang, city)
        return if (result.isSuccess()) {
            result.asSuccess().value?.data.orEmpty()
        } else emptyList()
    }

    suspend fun searchCity(text: String): List<ItemSelection> {
        if (!networkManager.isConnected()) return emptyList()

        val result = api.getCities(lang, text)
        return if (result.isSuccess()) {
            result.asSuccess().value?.data.orEmpty()
        } else emptyList()
    }

    suspend fun searchStreet(city: String, text: String): List<ItemSelection> {
        val result = api.getStreets(lang, city, text)
        return if (result.isSuccess()) {
            result.asSuccess().value?.data.orEmpty()
        } else emptyList()
    }

    suspend fun searchPostBox(city: String, text: String): List<ItemSelection> {
        val result = api.getPostBoxes(lang, city, text)
        return if (result.isSuccess()) {
            result.asSuccess().value?.data.orEmpty()
        } else emptyList()
    }

    suspend fun searchDepartment(city: String, text: String, isCourier: Boolean): List<ItemSelection> {
        val result = api.getDepartments(lang, city, isCourier, text)
        return if (result.isSuccess()) {
            result.asSuccess().value?.data.orEmpty()
        } else emptyList()
    }

    /**
     * A request is sent only for a non-zero id. Success or failure is carried in the ResultState
     * that asResultState builds from the response.
     */
    suspend fun fetchOrders(userId: Long): ResultState {
        if (userId == 0L) return ResultState.ErrorState("Orders")
        val response = api.getListOrders(userId)
        return response.asResultState()
    }

    suspend fun create(order: Order): ResultState {
        return api.createOrder(order).asResultState()
    }

    /**
     * Both a stored user id and a current program id are needed. For example, user 17 with no
     * userData or no currentProgram gets the error state and no request is sent.
     */
    suspend fun paymentTypeProcessing(type: PaymentType): ResultState {
        val userId = prefs.userId
        val programId = prefs.userData?.currentProgram?.id
        if (userId == 0L || programId == null) return ResultState.ErrorState("User and program not ready")

        val paymentInfo = PaymentTypeInfo(userId, programId, type)
        val response = api.programPaymentType(paymentInfo)
        return response.asResultState()
    }

    /**
     * Returns null for user 0, for a failed fetchOrders, and for an empty or missing order list.
     */
    suspend fun fetchLastOrder(userId: Long): Order? {
        if (userId == 0L) return null
        val state = fetchOrders(userId)
        if (!state.isSuccess()) return null
        // Takes the final element of the order list as the latest order, so it relies on the
        // response order; a user without orders has none.
        return (state.asSuccessState().data as OrderListResponse?)?.data?.lastOrNull()
    }

    /**
     * When offline, only the cached flag decides. When online, a last order with status created
     * and a false flag gives false. Any other status gives true, and a true flag gives true
     * whatever the order is.
     */
    suspend fun fetchOrderIsCompleted(userId: Long): Boolean {
        if (userId == 0L) return false
        // The cached program payment flag is used as is, even if it was cached earlier.
        if (!networkManager.isConnected()) return prefs.isProgramPaymentCompleted
        val lastOrder = fetchLastOrder(userId)
        // The whole last order, or null, is logged at debug level.
        AppLogger.debug("LastOrder: $lastOrder")

        // Without a known order, only a completed program payment counts as completed
        val statusIsComplete = lastOrder != null && lastOrder.status != Order.Status.created
        return statusIsComplete || prefs.isProgramPaymentCompleted
    }

    /** A new id for each payment attempt of an order (the payment service takes an order id once), e.g. "17_4f3a9c2e". */
    fun generateRandomOrderId(orderId: Long): String = "${orderId}_${java.util.UUID.randomUUID().toString().take(8)}"
}
