/*
 * Declares the binder calls for reading an advertising identifier and its limit-ad-tracking flag,
 * and for setting an opt-out flag.
 */
package ads.identifier.internal;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdvertisingIdService extends IInterface {

	public boolean isLimitAdTrackingEnabled() throws RemoteException;

	public boolean setOptOutEnabled(boolean flag) throws RemoteException;

	public String getId() throws RemoteException;
}
