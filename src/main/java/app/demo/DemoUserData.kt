/*
 * Holds the fixed login reply used for the demo account.
 */
package app.demo

/**
 * The demo account, as the LoginResponse JSON that PatientUseCase.setupDemoUser parses: the demo
 * patient the server keeps, with its access token; its program is built on the device.
 */
object DemoUserData {
    /**
     * Declared nullable, but it is a constant and never null here.
     */
    val demoUserJson: String? = """{"data":{"id":1,"first_name":"Demo","last_name":"Patient","weight":70.0,"weight_measure_type":"kg"},"count":1,"message":null,"access_token":"demo-patient-access-token","token_type":"bearer"}"""
}
