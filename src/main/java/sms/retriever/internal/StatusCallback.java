/*
 * Binder callback interface through which the service delivers a single Status result.
 */
package sms.retriever.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public  interface StatusCallback extends IInterface {
	
	void onStatusResult(Status status) throws RemoteException;
}
