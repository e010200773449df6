/*
 * Client proxy that turns each SmsRetrieverService call into a binder transaction. Every method
 * writes the interface token, then any string argument, then the callback as a strong binder, and
 * sends the request with its own transaction code through transactAndCheck. No reply data is read,
 * because results come back later on the callback binder.
 */
package sms.retriever.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import d.g.a.d.b.h.p.h_2;

public final class SmsRetrieverServiceProxy implements SmsRetrieverService {

	
    public SmsRetrieverServiceProxy(IBinder binder) {
        this.binder = binder;
    }

    public IBinder asBinder() {
        return this.binder;
    }

    public final void startSmsUserConsent(String packageName, StatusCallback callback) throws RemoteException {
    	Parcel request = createRequestParcel();
    	request.writeString(packageName);
    	// Field order is part of the wire format here: the string comes first, then the callback
    	// binder.
    	ParcelHelper.writeStrongInterface(request , callback);
		transactAndCheck(2, request);
    }

	@Override
	public final void startSmsRetriever(StatusCallback callback) throws RemoteException {
    	Parcel request = createRequestParcel();
    	ParcelHelper.writeStrongInterface(request , callback);
		transactAndCheck(1, request);
	}

    public final void requestAutofillPermission(AutofillPermissionStateCallback callback) throws RemoteException {
    	Parcel request = createRequestParcel();
    	ParcelHelper.writeStrongInterface(request , callback);
		transactAndCheck(4, request);
    }

    
    public final void requestOngoingSmsRequest(String packageName, OngoingSmsRequestCallback callback) throws RemoteException {
    	Parcel request = createRequestParcel();
    	request.writeString(packageName);
    	ParcelHelper.writeStrongInterface(request , callback);
		transactAndCheck(5, request);
    }

	@Override
	public final void requestSmsRetrieverResult(h_2 result) throws RemoteException {
		Parcel request = createRequestParcel();
		
    	ParcelHelper.writeStrongInterface(request , result);
    	
		transactAndCheck(3, request);
	}
	
    public final Parcel createRequestParcel() {
    	Parcel request = Parcel.obtain();
    	request.writeInterfaceToken(interfaceDescriptor);
        return request;
    }

    public final void transactAndCheck(int tag, Parcel request) throws RemoteException {
    	 Parcel reply = Parcel.obtain();
    	 try {
			 // Flags 0 waits for the call to finish, so readException can rethrow any exception
			 // the service reported.
			 binder.transact(tag, request, reply, 0);
			 reply.readException();
		 } finally {
			 request.recycle();
			 reply.recycle();
		 }
    }
    
    public final IBinder binder;
    public final String interfaceDescriptor = "com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService";
}
