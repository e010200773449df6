/*
 * Reads a StringToIntConverter.zaa entry from a Parcel, filling an int from id 1, a string from id
 * 2 and a second int from id 3, then calling ensureAtEnd before constructing it.
 */
package app.parcel.converter;

import android.os.Parcel;
import android.os.Parcelable;

import com.raldavo.core.R$string;
import com.google.android.gms.common.server.converter.StringToIntConverter;

public final class StringToIntEntryCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        int i = 0;
        int k = R$string.validateObjectHeader(parcel);
        String s = null;
        int j = 0;

        while (parcel.dataPosition() < k) {
            int l = parcel.readInt();
            switch (0xFFFF & l) {
                case 1:
                    i = R$string.readInt(parcel, l);
                    break;
                case 2:
                    s = R$string.createString(parcel, l);
                    break;
                case 3:
                    j = R$string.readInt(parcel, l);
                    break;
                default:
                    R$string.skipUnknownField(parcel, l);
                    break;
            }
        }
        R$string.ensureAtEnd(parcel, k);
        // Arguments follow id order 1, 2, 3; absent ids leave 0, null and 0, and a repeated id
        // keeps only its last value.
        return new StringToIntConverter.zaa(i, s, j);
    }

    @Override
    public Object[] newArray(int size) {
        return new StringToIntConverter.zaa[size];
    }
}
