/*
 * Base binder for incoming callbacks. The constructor attaches the stub under its descriptor, and
 * onTransact checks each user call's interface token before handing the call to
 * dispatchTransaction, which subclasses override for each transaction code.
 */
package sms.retriever.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class InterfaceStub extends Binder implements IInterface {

	public InterfaceStub(String descriptor) {
		attachInterface(this, descriptor);
	}

	@Override
	public boolean onTransact(int tag, Parcel request, Parcel reply, int optional) throws RemoteException {
		boolean result = false;
		
		// Codes above the last user call code are handled by Binder itself
		if (tag > 16777215) {
			result = super.onTransact(tag, request, reply, optional);
		} else {
			// enforceInterface throws SecurityException if the request's token differs from this
			// stub's descriptor, so a mismatched call is rejected before any data is read.
			request.enforceInterface(getInterfaceDescriptor());
		}
		
		if(result) {
			return result;
		}
		return dispatchTransaction(tag, request, reply , optional);
	}

	public boolean dispatchTransaction(int tag, Parcel request, Parcel reply, int optional) throws RemoteException {
		throw null;
	}

	@Override
	public IBinder asBinder() {
		return this;
	}
}
