/*
 * Abstract binder base for the advertising identifier service interface, carrying a zero flags
 * constant.
 */
package ads.identifier.internal;

import android.os.Binder;
import android.os.IInterface;

public abstract class AdvertisingIdServiceStub extends Binder 
								implements AdvertisingIdService , IInterface{
	
	
	public static final int DEFAULT_FLAGS = 0;
	
	
}
