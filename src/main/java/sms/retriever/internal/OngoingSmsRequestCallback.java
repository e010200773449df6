/*
 * Marker binder interface for callbacks that receive ongoing SMS request replies.
 */
package sms.retriever.internal;

import android.os.IInterface;

 public   interface OngoingSmsRequestCallback extends IInterface {
}
