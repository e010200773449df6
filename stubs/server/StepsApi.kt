// Stand-in for the app's REST server, which can't be had here (stubs/server, see CbmServer.kt): its steps, devices and firmware.
package stubs.server

import kotlin.math.roundToInt

/**
 * Steps the tips counted, as the app uploads them: each is checked against its patient and
 * program day and classed by load as the app classes it: the load on the foot (the patient's
 * weight less the weight on both tips, as a percent of the weight) against the day's recommended
 * load, within its range. Also the patient's devices and tip firmware.
 */
class StepsApi(private val server: CbmServer) {
    private val steps = mutableListOf<Step>()
    private val devices = linkedMapOf<String, Map<String, Any?>>()
    private val firmware = hashMapOf<String, Pair<Long, ByteArray>>()

    class Step(
        val id: Long, val patientId: Long, val programId: Long, val dayId: Long, val doctorId: Long, val timestamp: Long,
        val weightLeft: Int, val weightRight: Int, val userWeight: Int, val percent: Int, val range: Int, val loadType: String
    )

    fun ofDay(dayId: Long): List<Step> = steps.filter { it.dayId == dayId }

    fun loadCounts(dayId: Long): Map<String, Int> =
        listOf("normal", "high", "low").associateWith { type -> steps.count { it.dayId == dayId && it.loadType == type } }

    /** Makes a new firmware version of a tip type ("left" or "right") available for download. */
    fun publishFirmware(type: String, version: Long, bytes: ByteArray) {
        firmware[type] = version to bytes
    }

    /** The device registered under a Bluetooth address, as the app registered it. */
    fun device(mac: String): Map<String, Any?>? = devices[mac]

    private fun json(step: Step) = mapOf(
        "id" to step.id, "day_id" to step.dayId, "program_id" to step.programId, "doctor_id" to step.doctorId,
        "timestamp" to step.timestamp, "weight_left" to step.weightLeft, "weight_right" to step.weightRight,
        "load_type" to step.loadType, "user_weight" to step.userWeight, "recommendation_percent" to step.percent,
        "range_percent" to step.range
    )

    init {
        server.route("POST", "steps") { call ->
            val body = call.json()
            val patient = call.account.takeIf { it.id == body.get("patient_id").asLong } ?: throw Refused(403, "Not enough permissions")
            val program = server.programs[body.get("program_id").asLong]?.takeIf { it.patientId == patient.id }
                ?: throw Refused(404, "Program not found")
            val day = program.days.firstOrNull { it.id == body.get("day_id").asLong } ?: throw Refused(404, "Day not found")
            val timestamp = body.get("timestamp").asLong
            val left = body.get("weight_left").asInt
            val right = body.get("weight_right").asInt
            val existing = steps.firstOrNull { it.patientId == patient.id && it.dayId == day.id && it.timestamp == timestamp && it.weightLeft == left && it.weightRight == right }
            val step = existing ?: run {
                val weight = body.get("patient_weight").asInt
                if (weight <= 0) throw Refused(422, "patient_weight must be positive")
                val onFoot = (100f / weight * (weight - left - right).coerceAtLeast(0)).roundToInt().coerceAtMost(100)
                val loadType = when {
                    onFoot > day.load + day.range -> "high"
                    onFoot < day.load - day.range -> "low"
                    else -> "normal"
                }
                Step(server.newId(), patient.id, program.id, day.id, program.doctorId, timestamp, left, right, weight, day.load, day.range, loadType)
                    .also { steps += it }
            }
            Reply.ok(json(step))
        }
        server.route("GET", "patients/{patient_id}/steps") { call ->
            val patient = call.self()
            Reply.ok(steps.filter { it.patientId == patient.id }.map(::json))
        }
        server.route("POST", "devices") { call ->
            val fields = call.fields()
            if (fields["patient_id"]?.toLongOrNull() != call.account.id) throw Refused(403, "Not enough permissions")
            val mac = fields["mac_address"]?.takeIf { it.isNotEmpty() } ?: throw Refused(422, "mac_address is required")
            val device = devices.getOrPut(mac) {
                mapOf("id" to server.newId(), "patient_id" to call.account.id, "mac_address" to mac, "uuid" to java.util.UUID.randomUUID().toString(), "name" to fields["name"])
            }
            Reply.ok(device)
        }
        server.route("GET", "devices/has_update") { call ->
            val latest = firmware[call.require("type")]?.first
            Reply.ok(latest?.takeIf { it > call.require("firmware_version").toLong() })
        }
        server.route("GET", "devices/firmware") { call ->
            val (_, bytes) = firmware[call.require("type")] ?: throw Refused(404, "No firmware for this type")
            Reply.file(bytes)
        }
        server.route("PUT", "devices/firmware/completed") { call ->
            val type = call.require("type")
            val version = call.require("firmware_version").toLong()
            Reply.ok(mapOf("id" to call.account.id, "firmware_name" to "firmware_$type", "firmware_version" to version, "status" to "upgraded"))
        }
    }
}
