/*
 * Event payload carrying the message posted after a 401 response.
 */
package app.events

data class UnAuthorizedEvent(val message: String)
