/*
 * Holds a Context together with an o instance, both exposed as properties.
 */
package app.steps.notify

import android.content.Context
import b.i.b.o

internal class PusherConfig(val context: Context, val pusher: o)
