// Stand-in for the app's REST server, which can't be had here (stubs/server, see CbmServer.kt): its accounts and sign-in.
package stubs.server

import java.security.SecureRandom
import java.util.UUID

/** A patient or doctor account; profile holds the user fields the app sets, by their wire names. */
class Account(val id: Long, var phone: String? = null, var email: String? = null, val isDoctor: Boolean = false) {
    var password: String? = null
    var active = false
    var doctorId: Long? = null
    var currentProgram: Long? = null
    var holdProgram: Long? = null
    val profile = linkedMapOf<String, Any?>()
}

/**
 * Accounts and sign-in: one-time codes by phone (it makes and checks them; the SMS it would send
 * is kept as lastCodeSentTo), email sign-up and password login, mailed verification and reset
 * tokens (lastMailTo), access tokens, the user and patient records, doctors, and what users send
 * in: messengers and push tokens (PUT users), avatars, feedback and SOS reports.
 */
class AccountsApi(private val server: CbmServer) {
    private val accounts = linkedMapOf<Long, Account>()
    private val tokens = hashMapOf<String, Long>()
    private val otpSessions = hashMapOf<String, OtpSession>()
    private val codesSent = hashMapOf<String, String>()
    private val mail = hashMapOf<String, String>()
    private val verifyTokens = hashMapOf<String, Long>()
    private val resetTokens = hashMapOf<String, Long>()
    private val random = SecureRandom()
    val feedback = mutableListOf<Map<String, Any?>>()
    val sosReports = mutableListOf<Map<String, Any?>>()
    val avatars = hashMapOf<String, ByteArray>()

    /** The demo patient that the app's demo mode signs in as: its id and access token are in app.demo.DemoUserData. */
    val demo: Account = create(Account(DEMO_ID)).apply {
        active = true
        profile["first_name"] = "Demo"
        profile["last_name"] = "Patient"
        profile["user_type"] = "Demo-Patient"
        tokens[DEMO_TOKEN] = id
    }

    private class OtpSession(val phone: String, val code: String, var attempts: Int = 0)

    /** The one-time code last sent to this phone: what the SMS would carry. */
    fun lastCodeSentTo(phone: String): String? = codesSent[phone]

    /** The token last mailed to this address (verification or password reset link). */
    fun lastMailTo(email: String): String? = mail[email]

    fun byToken(token: String?): Account? = token?.let { tokens[it] }?.let { accounts[it] }

    operator fun get(id: Long): Account? = accounts[id]

    fun addDoctor(firstName: String, lastName: String, phone: String): Account =
        create(Account(server.newId(), phone, isDoctor = true)).apply {
            active = true
            profile["first_name"] = firstName
            profile["last_name"] = lastName
        }

    fun doctorByPhone(phone: String): Account? = accounts.values.firstOrNull { it.isDoctor && it.phone == phone }

    private fun create(account: Account) = account.also { accounts[it.id] = it }

    private fun signIn(account: Account): Reply {
        val token = UUID.randomUUID().toString()
        tokens[token] = account.id
        return Reply(200, mapOf("data" to user(account), "count" to 1, "message" to null, "access_token" to token, "token_type" to "bearer"))
    }

    private fun mailToken(account: Account, into: MutableMap<String, Long>): String =
        UUID.randomUUID().toString().also {
            into[it] = account.id
            mail[account.email.orEmpty()] = it
            println("Mail to ${account.email}: token $it")
        }

    fun user(account: Account): Map<String, Any?> = LinkedHashMap(account.profile).apply {
        put("id", account.id)
        put("phone_number", account.phone)
        put("email", account.email)
        put("is_active", account.active)
        put("current_program", account.currentProgram?.let(server.programs::json))
        put("on_hold_program", account.holdProgram?.let(server.programs::json))
    }

    private fun byEmail(email: String) = accounts.values.firstOrNull { it.email.equals(email, ignoreCase = true) }

    private fun delete(account: Account) {
        accounts.remove(account.id)
        tokens.values.removeAll { it == account.id }
    }

    init {
        server.route("POST", "users/sign_in_otp_v2", open = true) { call ->
            val phone = call.require("phone")
            if (!phone.matches(Regex("\\+?\\d{9,15}"))) throw Refused(422, "Phone number is incorrect")
            otpSessions.values.removeAll { it.phone == phone }
            val code = "%04d".format(random.nextInt(10_000))
            val token = UUID.randomUUID().toString()
            otpSessions[token] = OtpSession(phone, code)
            codesSent[phone] = code
            println("SMS to $phone: your code is $code")
            val country = if (call.query("country_code").equals("us", ignoreCase = true)) "US" else "nonUS"
            Reply.ok(mapOf("token" to token, "country" to country), "Code sent")
        }
        server.route("POST", "users/accept_otp", open = true) { call ->
            val session = otpSessions[call.require("token")] ?: throw Refused(400, "The code has expired, ask for a new one")
            when {
                session.attempts >= MAX_ATTEMPTS -> throw Refused(405, "Too many attempts")
                call.require("otp") != session.code -> {
                    session.attempts++
                    throw Refused(400, "Wrong code")
                }
            }
            otpSessions.values.remove(session)
            val account = accounts.values.firstOrNull { it.phone == session.phone && !it.isDoctor }
                ?: create(Account(server.newId(), session.phone)).apply { active = true }
            signIn(account)
        }
        server.route("POST", "patients", open = true) { call ->
            val fields = call.fields()
            val email = fields["email"]?.takeIf { it.contains('@') } ?: throw Refused(422, "Email is incorrect")
            if (byEmail(email) != null) throw Refused(400, "The user with this email already exists")
            val account = create(Account(server.newId(), fields["phone_number"], email))
            account.password = fields["password"]?.takeIf { it.length >= 6 } ?: throw Refused(422, "Password is too short")
            fields.filterKeys { it != "password" && it != "email" }.forEach { (k, v) -> account.profile[k] = v }
            mailToken(account, verifyTokens)
            signIn(account)
        }
        server.route("POST", "patients/login/access-token", open = true) { call ->
            val form = call.form()
            val account = byEmail(form["username"].orEmpty())?.takeIf { it.password != null && it.password == form["password"] }
                ?: throw Refused(400, "Incorrect email or password")
            signIn(account)
        }
        server.route("POST", "patients/login/verify", open = true) { call ->
            val account = verifyTokens[call.json().get("token")?.asString]?.let { accounts[it] } ?: throw Refused(404, "Link is not valid")
            account.active = true
            signIn(account)
        }
        server.route("GET", "patients/{verify_token}/programs", open = true) { call ->
            val account = verifyTokens[call.path[0]]?.let { accounts[it] } ?: throw Refused(404, "Link is not valid")
            Reply.ok(listOfNotNull(account.currentProgram, account.holdProgram).map(server.programs::json))
        }
        server.route("POST", "patients/password-recovery/{email}", open = true) { call ->
            val account = byEmail(call.path[0]) ?: throw Refused(404, "The user with this email does not exist")
            mailToken(account, resetTokens)
            Reply.ok(null, "Password recovery email sent")
        }
        server.route("POST", "reset-password", open = true) { call ->
            val fields = call.fields()
            val account = resetTokens[fields["token"]]?.let { accounts[it] } ?: throw Refused(400, "Invalid token")
            account.password = fields["new_password"]?.takeIf { it.length >= 6 } ?: throw Refused(422, "Password is too short")
            resetTokens.remove(fields["token"])
            signIn(account)
        }
        server.route("POST", "login/send-email") { call ->
            val account = byEmail(call.require("email")) ?: throw Refused(404, "The user with this email does not exist")
            mailToken(account, verifyTokens)
            Reply.ok(user(account), "Verification email sent")
        }
        server.route("GET", "users/{item_id}") { call -> Reply.ok(user(call.self())) }
        server.route("GET", "patients/{user_id}/doctor") { call ->
            val doctor = call.self().doctorId?.let { accounts[it] } ?: throw Refused(404, "The patient has no doctor")
            Reply.ok(user(doctor))
        }
        server.route("GET", "doctors/{user_id}") { call ->
            Reply.ok(accounts[call.pathId()]?.takeIf { it.isDoctor }?.let(::user) ?: throw Refused(404, "Doctor not found"))
        }
        for (path in listOf("users/{item_id}", "patients/{user_id}")) {
            server.route("PUT", path) { call ->
                val account = call.self()
                call.fields().forEach { (k, v) ->
                    when (k) {
                        "phone_number" -> account.phone = v
                        "email" -> account.email = v
                        else -> account.profile[k] = v
                    }
                }
                Reply.ok(user(account))
            }
        }
        server.route("GET", "patients/{user_id}") { call -> Reply.ok(user(call.self())) }
        server.route("DELETE", "patients/{user_id}") { call ->
            delete(call.self())
            Reply.ok(null, "Deleted")
        }
        server.route("POST", "users/{user_id}/add_photo") { call ->
            val account = call.self()
            if (call.header("Content-Type")?.startsWith("multipart/form-data") != true || call.bytes.isEmpty()) throw Refused(422, "image is required")
            val filename = "avatars/${account.id}_${server.newId()}.jpg"
            avatars[filename] = call.bytes
            account.profile["photo"] = filename
            Reply.ok(mapOf("filename" to filename))
        }
        server.route("POST", "users/{user_id}/feedback") { call ->
            val body = call.json()
            val entry = mapOf(
                "rating_app" to body.get("rating_app").asFloat,
                "rating_crutches" to body.get("rating_crutches").asFloat,
                "comment" to body.get("comment")?.asString.orEmpty()
            )
            call.self()
            feedback += entry + ("user_id" to call.account.id)
            Reply.ok(entry)
        }
        server.route("POST", "notifications/SOS") { call ->
            val body = call.json()
            val level = body.get("pain_level").asInt
            if (level !in 0..10) throw Refused(422, "pain_level must be 0..10")
            sosReports += mapOf(
                "patient_id" to call.account.id,
                "doctor_id" to call.account.doctorId,
                "pain_type" to body.get("pain_type").asString,
                "pain_level" to level,
                "temperature" to body.get("temperature")?.takeIf { !it.isJsonNull }?.asFloat,
                "description" to body.get("description")?.asString.orEmpty()
            )
            Reply.ok(null, "SOS sent")
        }
    }

    companion object {
        const val MAX_ATTEMPTS = 3
        const val DEMO_ID = 1L
        const val DEMO_TOKEN = "demo-patient-access-token"
    }
}
