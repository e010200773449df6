/*
 * Implements a Cloudipsp interface; its only state is the string array given to the constructor.
 */
package payments.checkout;

import com.cloudipsp.android.Cloudipsp;

public class ConfigHolder implements Cloudipsp.f_2 {

    public final String[] values;

    public ConfigHolder(Cloudipsp cloudipsp, String[] values) {
        this.values = values;
    }
}
