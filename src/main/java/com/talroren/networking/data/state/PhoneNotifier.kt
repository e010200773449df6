/*
 * Lists four phone notification modes: NONE, VIBRO, SOUND and VOICE, in that order.
 */
package com.talroren.networking.data.state

enum class PhoneNotifier {
    NONE,
    VIBRO,
    SOUND,
    VOICE
}
