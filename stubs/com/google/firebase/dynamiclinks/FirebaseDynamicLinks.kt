// Stand-in for Firebase Dynamic Links (com.google.firebase:firebase-dynamic-links), whose service is shut
// down and can't be reached here. It hands on the deep link of a dynamic link that an intent carries in
// its data (the long form, https://<domain>/?link=<deep link>), as the service did once it had expanded
// one; any other intent, a plain launch or the app's own deep link, carries none. Tasks are the real
// play-services-tasks.
package com.google.firebase.dynamiclinks

import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseDynamicLinks private constructor() {

    fun getDynamicLink(intent: Intent?): Task<PendingDynamicLinkData?> =
        Tasks.forResult(intent?.data?.takeIf { it.isHierarchical }?.getQueryParameter("link")?.let { PendingDynamicLinkData(Uri.parse(it)) })

    companion object {
        @JvmStatic
        fun getInstance(): FirebaseDynamicLinks = FirebaseDynamicLinks()
    }
}

class PendingDynamicLinkData(val link: Uri?)
