/*
 * Client-side proxy that turns each AdvertisingIdService call into a binder transaction on the
 * held IBinder. Every call builds a request parcel headed by the interface token, passes it to
 * transactAndRead with a fixed transaction code, then reads one value from the reply and recycles
 * it. transactAndRead always recycles the request and returns the reply only on success, so the
 * caller owns the reply and must recycle it.
 */
package ads.identifier.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdServiceProxy implements AdvertisingIdService {

	public final IBinder binder;

	public AdvertisingIdServiceProxy(IBinder binder) {
		this.binder = binder;
	}

	@Override
	public IBinder asBinder() {
		return this.binder;
	}

	public boolean isLimitAdTrackingEnabled() throws RemoteException {
		Parcel request = createRequestParcel();

		Parcel reply = transactAndRead(6, request);
		// Unused read; it makes sure the constants class is initialized
		int flags = AdvertisingIdConstants.DEFAULT_FLAGS;

		// A nonzero int in the reply means limit ad tracking is on, and zero means it is off.
		boolean limitAdTracking = (0 != reply.readInt()) ? true : false;
		reply.recycle();

		return limitAdTracking;
	}

	public boolean setOptOutEnabled(boolean flag) throws RemoteException {
		Parcel request = createRequestParcel();
		// Unused read; it makes sure the constants class is initialized
		int flags = AdvertisingIdConstants.DEFAULT_FLAGS;

		// The service is always sent 1 here, whatever the argument
		request.writeInt(1);

		Parcel reply = transactAndRead(2, request);

		boolean result = (0 != reply.readInt()) ? true : false;
		reply.recycle();

		return result;
	}

	public String getId() throws RemoteException {
		Parcel request = createRequestParcel();

		Parcel reply = transactAndRead(1, request);

		String id = reply.readString();
		reply.recycle();

		return id;
	}

	public final Parcel createRequestParcel() {
		Parcel request = Parcel.obtain();

		request.writeInterfaceToken(interfaceDescriptor);

		return request;
	}

	public final Parcel transactAndRead(int tag, Parcel request)
			throws RemoteException {
		Parcel reply = Parcel.obtain();
		try {
			// Flags 0 makes this a two-way call, so the reply is filled before readException
			// checks it for an exception the service reported.
			this.binder.transact(tag, request, reply, 0);
			reply.readException();
		} catch (RuntimeException e) {
			// The reply is recycled before rethrowing because the caller never receives it.
			reply.recycle();
			throw e;
		} finally {
			request.recycle();
		}

		return reply;
	}

	public final String interfaceDescriptor = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
}
