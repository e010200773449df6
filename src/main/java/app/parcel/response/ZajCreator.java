/*
 * Reads a zaj from a Parcel: id 1 gives an int, id 2 a typed list of zam built with zam.CREATOR,
 * and id 3 a class-name string, while any other id goes to skipUnknownField.
 */
package app.parcel.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.raldavo.core.R$string;
import com.google.android.gms.common.server.response.zaj;
import com.google.android.gms.common.server.response.zam;

import java.util.ArrayList;

public final class ZajCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        ArrayList list = null;
        int i = 0;
        int j = R$string.validateObjectHeader(parcel);
        String className = null;

        while (parcel.dataPosition() < j) {
            int k = parcel.readInt();
            // Ids are matched on the low 16 bits of each header int and may arrive in any order;
            // the loop stops at the end position returned by validateObjectHeader, and absent ids
            // leave 0 or null.
            switch (0xFFFF & k) {
                case 1:
                    i = R$string.readInt(parcel, k);
                    break;
                case 2:
                    list = R$string.createTypedList(parcel, k, zam.CREATOR);
                    break;
                case 3:
                    className = R$string.createString(parcel, k);
                    break;
                default:
                    R$string.skipUnknownField(parcel, k);
                    break;
            }
        }
        R$string.ensureAtEnd(parcel, j);
        return new zaj(i, list, className);
    }

    @Override
    public Object[] newArray(int size) {
        return new zaj[size];
    }
}
