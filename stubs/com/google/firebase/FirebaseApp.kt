// Stand-in for Firebase's app handle (com.google.firebase:firebase-common is not served here):
// one default app per process, the only part the app asks for.
package com.google.firebase

class FirebaseApp private constructor() {
    companion object {
        private val default = FirebaseApp()

        @JvmStatic
        fun getInstance(): FirebaseApp = default
    }
}
