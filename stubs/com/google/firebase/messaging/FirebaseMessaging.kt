// Stand-in for Firebase Cloud Messaging (firebase-messaging is not served here, and its service
// can't be reached): getToken() answers this install's registration token, made once per app
// process, as the push-token upload needs.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.util.UUID

class FirebaseMessaging private constructor() {
    private val registrationToken = UUID.randomUUID().toString()

    val token: Task<String> get() = Tasks.forResult(registrationToken)

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance

        @JvmStatic
        fun getInstance(app: FirebaseApp): FirebaseMessaging = instance
    }
}
