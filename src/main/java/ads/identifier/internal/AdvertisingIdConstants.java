package ads.identifier.internal;

/**
 * Holds a single flag constant of zero, read by the proxy before building or parsing parcels.
 */
public class AdvertisingIdConstants {
	public static final int DEFAULT_FLAGS;

	static {
		DEFAULT_FLAGS = 0;
		// Class loader lookup kept from the original initializer
		AdvertisingIdConstants.class.getClassLoader();
	}
}
