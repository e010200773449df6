/*
 * Reads a zal from a Parcel: an int from id 1, a string from id 2 and a nested
 * FastJsonResponse.Field from id 3, the last read with FastJsonResponse.Field.CREATOR.
 */
package app.parcel.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.raldavo.core.R$string;
import com.google.android.gms.common.server.response.FastJsonResponse;
import com.google.android.gms.common.server.response.zal;

public final class ZalCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        int i = 0;
        int j = R$string.validateObjectHeader(parcel);
        String s = null;
        FastJsonResponse.Field field = null;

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
                    field = R$string.createParcelable(parcel, k, FastJsonResponse.Field.CREATOR);
                    break;
                default:
                    R$string.skipUnknownField(parcel, k);
                    break;
            }
        }
        R$string.ensureAtEnd(parcel, j);
        // Construction comes after ensureAtEnd is called with the end position; ids that never
        // appeared leave i at 0 and s or field null.
        return new zal(i, s, field);
    }

    @Override
    public Object[] newArray(int size) {
        return new zal[size];
    }
}
