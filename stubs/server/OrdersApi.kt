// Stand-in for the app's REST server, which can't be had here (stubs/server, see CbmServer.kt): its orders, delivery and payments.
package stubs.server

import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Orders of crutch tips and their delivery: the post-office directory the address form searches
 * (cities, warehouses, streets, post boxes), the orders, returning rented tips (the return point
 * and the waybill number, checked against the parcels the post service has taken in), the payment merchant, and the country list for phone numbers.
 */
class OrdersApi(private val server: CbmServer) {
    private val orders = mutableListOf<Map<String, Any?>>()
    private val waybills = hashMapOf<Long, String>()
    private val parcels = hashSetOf<String>()

    /** A parcel the post service has taken in under this waybill number: what its tracking finds. */
    fun parcelSent(waybill: String) {
        parcels += waybill
    }

    /** The waybill number the patient sent for returning the tips of this program. */
    fun waybillFor(programId: Long): String? = waybills[programId]

    private class Place(val id: Int, val ref: String, val title: String, val cityRef: String? = null, val cargo: Boolean = false, val address: String? = null)

    private val cities = listOf(Place(1, "city-kyiv", "Kyiv"), Place(2, "city-lviv", "Lviv"), Place(3, "city-odesa", "Odesa"))
    private val warehouses = cities.flatMap { city ->
        listOf(
            Place(city.id * 10 + 1, "${city.ref}-wh-1", "${city.title}, warehouse 1", city.ref, cargo = false, address = "Central st. 1"),
            Place(city.id * 10 + 2, "${city.ref}-wh-2", "${city.title}, cargo warehouse 2", city.ref, cargo = true, address = "Station sq. 2")
        )
    }
    private val streets = cities.flatMap { city ->
        listOf("Central st.", "Station sq.", "Park ave.").mapIndexed { i, name -> Place(city.id * 100 + i, "${city.ref}-st-$i", name, city.ref) }
    }
    private val postBoxes = cities.map { city -> Place(city.id * 1000, "${city.ref}-pb-1", "${city.title}, post box 1", city.ref) }
    private val countries = listOf(
        mapOf("id" to 1, "title" to "Ukraine", "country_code" to "UA", "phone_code" to "380", "flag_img" to ""),
        mapOf("id" to 2, "title" to "United States", "country_code" to "US", "phone_code" to "1", "flag_img" to ""),
        mapOf("id" to 3, "title" to "Poland", "country_code" to "PL", "phone_code" to "48", "flag_img" to "")
    )

    private fun search(places: List<Place>, call: Call, type: String, filter: (Place) -> Boolean = { true }): Reply {
        val term = call.query("search_term").orEmpty()
        val city = call.query("city_ref")
        val limit = call.query("limit")?.toInt() ?: places.size
        return Reply.ok(places.filter { (city == null || it.cityRef == city) && it.title.contains(term, ignoreCase = true) && filter(it) }
            .take(limit)
            .map { mapOf("id" to it.id, "remote_id" to it.ref, "title" to it.title, "country" to "UA", "address" to it.address, "type" to type) })
    }

    private fun returnInfo(account: Account): Map<String, Any?>? {
        val program = account.currentProgram?.let { server.programs[it] } ?: return null
        val rented = orders.any { it["patient_id"] == account.id && it["rent_crutch_type"] != "none" }
        if (!rented) return null
        val end = TimeUnit.SECONDS.toMillis(program.end)
        return mapOf(
            "return_from" to Date(end), "return_to" to Date(end + TimeUnit.DAYS.toMillis(RETURN_DAYS)),
            "receiver_name" to "Rehabilitation clinic", "receiver_country" to "Ukraine", "receiver_city" to "Kyiv",
            "receiver_point" to "Kyiv, warehouse 1", "receiver_phone" to "+380440000000", "program_id" to program.id,
            "status" to if (waybills.containsKey(program.id)) "sent" else "wait_to_return"
        )
    }

    init {
        server.route("GET", "postoffice/cities") { call -> search(cities, call, "CITY") }
        server.route("GET", "postoffice/warehouses") { call ->
            val cargo = call.query("is_cargo").toBoolean()
            search(warehouses, call, if (cargo) "DEPARTMENT_CARGO" else "DEPARTMENT") { it.cargo == cargo }
        }
        server.route("GET", "postoffice/streets") { call -> search(streets, call, "STREET") }
        server.route("GET", "postoffice/post_boxes") { call -> search(postBoxes, call, "POST_BOX") }
        server.route("GET", "countries", open = true) { call -> Reply.ok(countries.take(call.query("limit")?.toInt() ?: countries.size)) }
        server.route("POST", "orders") { call ->
            val order = call.json()
            // A pickup at the doctor's goes to no city.
            val selfTake = order.get("type")?.asString == "take_self"
            if (order.get("phone")?.asString.isNullOrEmpty() || (!selfTake && order.get("city")?.asString.isNullOrEmpty())) throw Refused(422, "city and phone are required")
            val saved = call.body(Map::class.java).mapKeys { it.key.toString() } +
                mapOf("id" to server.newId(), "patient_id" to call.account.id, "order_status" to "created")
            orders += saved
            Reply.ok(saved)
        }
        server.route("GET", "patients/{user_id}/orders") { call ->
            val patient = call.self()
            Reply.ok(orders.filter { it["patient_id"] == patient.id })
        }
        server.route("GET", "users/{item_id}/return_nozzle") { call ->
            Reply.ok(returnInfo(call.self()) ?: throw Refused(404, "Nothing to return"))
        }
        server.route("POST", "users/{user_id}/add_ttn") { call ->
            val patient = call.self()
            val info = returnInfo(patient) ?: throw Refused(404, "Nothing to return")
            val waybill = call.require("ttn")
            if (waybill !in parcels) throw Refused(404, "Waybill not found")
            waybills[info["program_id"] as Long] = waybill
            patient.currentProgram?.let { server.programs[it] }?.nozzleReturnStatus = "sent"
            Reply.ok(null, "Waybill saved")
        }
        server.route("GET", "payments/get_merchant") { call ->
            if (call.require("program_price").toFloat() < 0 || call.require("rent_crutches_price").toFloat() < 0) throw Refused(422, "Wrong price")
            Reply.ok(mapOf("merchant_id" to MERCHANT_ID))
        }
    }

    /** The orders the patient placed, as the app sent them (with the id, patient and status the server gave). */
    fun ordersOf(patientId: Long): List<Map<String, Any?>> = orders.filter { it["patient_id"] == patientId }

    companion object {
        const val RETURN_DAYS = 14L
        const val MERCHANT_ID = 100001L
    }
}
