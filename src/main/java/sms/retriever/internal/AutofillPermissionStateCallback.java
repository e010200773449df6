/*
 * Marker binder interface for callbacks that receive an autofill permission state.
 */
package sms.retriever.internal;

import android.os.IInterface;

public   interface AutofillPermissionStateCallback extends IInterface {
}
