/*
 * Declares the SMS retriever binder calls: starting retrieval or user consent, and requesting the
 * autofill permission state, an ongoing request or a result. Each call is answered later through
 * the callback object passed in.
 */
package sms.retriever.internal;

import android.os.IInterface;
import android.os.RemoteException;

import d.g.a.d.b.h.p.h_2;

public   interface SmsRetrieverService extends IInterface {
	
    public void startSmsUserConsent(String packageName, StatusCallback callback) throws RemoteException;

	public void startSmsRetriever(StatusCallback callback) throws RemoteException;

	public void requestAutofillPermission(AutofillPermissionStateCallback permissionStateCallback) throws RemoteException;

    public void requestOngoingSmsRequest(String packageName, OngoingSmsRequestCallback ongoingSmsRequestCallback) throws RemoteException;

    public void requestSmsRetrieverResult(h_2 result) throws RemoteException;
}
