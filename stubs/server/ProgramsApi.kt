// Stand-in for the app's REST server, which can't be had here (stubs/server, see CbmServer.kt): its programs.
package stubs.server

import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Rehabilitation programs: a program is built from its stages into days (seven per stage week),
 * each with its recommended load; a patient has one current program and may have one on hold.
 * Also switching, rejecting and sharing programs, changing the current load, the payment type,
 * prices, and the weekly analytics computed from the steps.
 */
class ProgramsApi(private val server: CbmServer) {
    private val programs = linkedMapOf<Long, Program>()

    class Day(val id: Long, val orderId: Int, val programId: Long, var load: Int, val range: Int, val timestamp: Long) {
        val end: Long get() = timestamp + TimeUnit.DAYS.toSeconds(1) - 1
    }

    class Program(val id: Long, val patientId: Long, var doctorId: Long, val stages: List<Map<String, Any?>>, val typeTreatment: String?, val operationDate: Date?, val days: List<Day>) {
        var status: String? = null
        var priority = "current"
        var paymentStatus = "wait_payment"
        var paymentType: String? = null
        var nozzleReturnStatus = "none"
        val sharedWith = mutableListOf<String>()
        val start: Long get() = days.first().timestamp
        val end: Long get() = days.last().end
    }

    operator fun get(id: Long): Program? = programs[id]

    /** The day of this program that holds the time (seconds), if any. */
    fun dayAt(program: Program, seconds: Long): Day? = program.days.firstOrNull { seconds in it.timestamp..it.end }

    private fun now() = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())

    private fun status(program: Program) = program.status ?: when {
        now() < program.start -> "wait_to_start"
        now() > program.end -> "finished"
        else -> "in_progress"
    }

    fun json(id: Long): Map<String, Any?>? = programs[id]?.let { p ->
        val weeks = p.days.size / 7
        // the app counts the current day from 1 (0: none today, before the start or after the end)
        val currentDay = p.days.indexOfFirst { now() in it.timestamp..it.end }
        mapOf(
            "id" to p.id, "operation_date" to p.operationDate,
            "program_start_date" to Date(TimeUnit.SECONDS.toMillis(p.start)), "program_end_date" to Date(TimeUnit.SECONDS.toMillis(p.end)),
            "price" to price(p.id, weeks * PRICE_PER_WEEK), "rent_crutches_price" to price(p.id, weeks * RENT_PER_WEEK),
            "stages" to p.stages, "days" to p.days.map(::dayJson),
            "status" to status(p), "payment_status" to p.paymentStatus, "nozzle_return_status" to p.nozzleReturnStatus,
            "priority" to p.priority, "doctor_id" to p.doctorId, "patient_id" to p.patientId,
            "income" to mapOf("id" to p.id, "sum" to weeks * PRICE_PER_WEEK, "doctor_sum" to 0f, "currency" to CURRENCY),
            "current_day" to currentDay + 1, "type_treatment" to p.typeTreatment
        )
    }

    private fun price(id: Long, sum: Float) = mapOf("id" to id, "sum" to sum, "currency" to CURRENCY)

    private fun dayJson(day: Day): Map<String, Any?> {
        val counts = server.steps.loadCounts(day.id)
        return mapOf(
            "id" to day.id, "order_id" to day.orderId, "program_id" to day.programId,
            "recommended_load_percent" to day.load, "recommended_load_range_percent" to day.range,
            "timestamp" to day.timestamp, "recommended_steps_count" to RECOMMENDED_STEPS,
            "completed_steps_count" to counts.values.sum(),
            "status" to when { now() > day.end -> "completed"; now() >= day.timestamp -> "in_progress"; else -> "none" },
            "statistics" to mapOf("normal_steps_count" to counts["normal"], "high_load_steps_count" to counts["high"], "low_load_steps_count" to counts["low"])
        )
    }

    private fun ownProgram(call: Call, id: Long): Program =
        programs[id]?.takeIf { it.patientId == call.account.id } ?: throw Refused(404, "Program not found")

    private fun current(account: Account) = account.currentProgram?.let { programs[it] } ?: throw Refused(404, "Program not found")

    private fun create(call: Call, body: JsonObject): Program {
        val patient = server.accounts[body.get("patient_id").asLong]?.takeIf { it.id == call.account.id } ?: throw Refused(403, "Not enough permissions")
        val stages = body.getAsJsonArray("stages")?.map { it.asJsonObject } ?: emptyList()
        if (stages.isEmpty()) throw Refused(422, "A program needs at least one stage")
        val dateFormat = SimpleDateFormat(CbmServer.DATE_FORMAT, Locale.US)
        fun date(name: String) = body.get(name)?.takeIf { !it.isJsonNull }?.let { dateFormat.parse(it.asString) }
        val first = Calendar.getInstance().apply {
            time = date("program_start_date") ?: Date()
            set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
        }
        val id = server.newId()
        val days = mutableListOf<Day>()
        val stageJson = stages.map { stage ->
            val type = stage.get("type").asString
            val count = stage.get("week_count").asInt * 7
            val from = stage.get("start_pressure").asInt
            val to = stage.get("end_pressure")?.asInt ?: from
            if (count <= 0 || from !in 0..100 || to !in 0..100) throw Refused(422, "Wrong stage $stage")
            val startDay = days.size
            repeat(count) { i ->
                val load = when (type) {
                    "no_pressure" -> 0
                    "increment_pressure" -> from + (to - from) * i / (count - 1).coerceAtLeast(1)
                    else -> from
                }
                val seconds = TimeUnit.MILLISECONDS.toSeconds(first.timeInMillis) + TimeUnit.DAYS.toSeconds(days.size.toLong())
                days += Day(server.newId(), days.size, id, load, LOAD_RANGE, seconds)
            }
            mapOf(
                "type" to type, "week_count" to count / 7, "start_pressure" to from, "end_pressure" to to, "program_id" to id,
                "start_date" to Date(TimeUnit.SECONDS.toMillis(days[startDay].timestamp)), "end_date" to Date(TimeUnit.SECONDS.toMillis(days.last().end))
            )
        }
        // a program the patient makes without a doctor names the patient as its author
        val program = Program(id, patient.id, patient.doctorId ?: patient.id, stageJson, body.get("type_treatment")?.takeIf { !it.isJsonNull }?.asString, date("operation_date"), days)
        programs[id] = program
        if (patient.currentProgram == null) patient.currentProgram = id
        else {
            patient.holdProgram?.let { programs[it]?.status = "canceled" }
            program.priority = "on_hold"
            patient.holdProgram = id
        }
        return program
    }

    init {
        server.route("POST", "programs") { call -> Reply.ok(json(create(call, call.json()).id)) }
        server.route("GET", "patients/{user_id}/program") { call -> Reply.ok(json(current(call.self()).id)) }
        server.route("GET", "patients/{patient_id}/switch_program") { call ->
            val patient = call.self()
            val hold = patient.holdProgram?.let { programs[it] } ?: throw Refused(404, "No program on hold")
            patient.currentProgram?.let { programs[it]?.status = "canceled" }
            hold.priority = "current"
            patient.currentProgram = hold.id
            patient.holdProgram = null
            Reply.ok(json(hold.id))
        }
        server.route("GET", "patients/{patient_id}/reject_hold_program") { call ->
            val patient = call.self()
            val hold = patient.holdProgram?.let { programs[it] } ?: throw Refused(404, "No program on hold")
            hold.status = "canceled"
            patient.holdProgram = null
            Reply.ok(patient.currentProgram?.let(::json))
        }
        server.route("POST", "patients/{patient_id}/share_program") { call ->
            val patient = call.self()
            val body = call.json()
            val program = ownProgram(call, body.get("program_id").asLong)
            val phone = body.get("phone").asString
            val doctor = server.accounts.doctorByPhone(phone) ?: throw Refused(404, "No doctor has this phone")
            program.sharedWith += phone
            program.doctorId = doctor.id
            patient.doctorId = doctor.id
            Reply.ok(json(program.id), "Program shared")
        }
        server.route("POST", "patients/{patient_id}/change_current_load") { call ->
            val program = current(call.self())
            val load = call.require("load").toInt()
            if (load !in 0..100) throw Refused(422, "load must be 0..100")
            program.days.filter { it.end >= now() }.forEach { it.load = load }
            Reply.ok(json(program.id))
        }
        server.route("POST", "programs/payment_type") { call ->
            val body = call.json()
            val program = ownProgram(call, body.get("program_id").asLong)
            program.paymentType = body.get("payment_type").asString
            Reply.ok(json(program.id))
        }
        server.route("GET", "programs/info") { Reply.ok(mapOf("price_per_week" to PRICE_PER_WEEK, "currency" to CURRENCY)) }
        server.route("GET", "patients/{patient_id}/analytics") { call ->
            val program = current(call.self())
            val weeks = program.days.chunked(7).mapIndexed { index, week ->
                val steps = week.flatMap { server.steps.ofDay(it.id) }
                val counts = week.map { server.steps.loadCounts(it.id) }
                mapOf(
                    "order_number" to index + 1,
                    "begin_date" to Date(TimeUnit.SECONDS.toMillis(week.first().timestamp)),
                    "end_date" to Date(TimeUnit.SECONDS.toMillis(week.last().end)),
                    "total_steps" to steps.size,
                    "total_normal_steps_count" to counts.sumOf { it["normal"] ?: 0 },
                    "total_low_load_steps_count" to counts.sumOf { it["low"] ?: 0 },
                    "total_high_load_steps_count" to counts.sumOf { it["high"] ?: 0 },
                    "load_right" to steps.map { it.weightRight }.average().takeIf { !it.isNaN() }?.toFloat(),
                    "load_left" to steps.map { it.weightLeft }.average().takeIf { !it.isNaN() }?.toFloat(),
                    "last_week_conclusion" to "",
                    "days" to week.map(::dayJson)
                )
            }
            Reply.ok(mapOf("program" to json(program.id), "weeks" to weeks))
        }
    }

    companion object {
        const val PRICE_PER_WEEK = 100f
        const val RENT_PER_WEEK = 50f
        const val LOAD_RANGE = 10
        const val RECOMMENDED_STEPS = 1000
        val CURRENCY = mapOf("code" to "UAH", "name" to "Hryvnia")
    }
}
