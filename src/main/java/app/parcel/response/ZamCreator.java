/*
 * Reads a zam from a Parcel: id 1 is an int, id 2 a string, and id 3 a typed list of zal built
 * with zal.CREATOR, so each zam carries a list of zal items.
 */
package app.parcel.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.raldavo.core.R$string;
import com.google.android.gms.common.server.response.zal;
import com.google.android.gms.common.server.response.zam;

import java.util.ArrayList;

public final class ZamCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        ArrayList list = null;
        int i = 0;
        int j = R$string.validateObjectHeader(parcel);
        String s = null;

        while (parcel.dataPosition() < j) {
            int k = parcel.readInt();
            switch (0xFFFF & k) {
                case 1:
                    i = R$string.readInt(parcel, k);
                    break;
                case 2:
                    s = R$string.createString(parcel, k);
                    break;
                case 3:
                    list = R$string.createTypedList(parcel, k, zal.CREATOR);
                    break;
                default:
                    R$string.skipUnknownField(parcel, k);
                    break;
            }
        }
        R$string.ensureAtEnd(parcel, j);
        // The constructor takes the string before the list, matching id order 2 then 3; an absent
        // list arrives as null and an absent string as null.
        return new zam(i, s, list);
    }

    @Override
    public Object[] newArray(int size) {
        return new zam[size];
    }
}
