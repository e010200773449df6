/*
 * Reads a SafeParcelResponse from a Parcel: an int from id 1, a nested Parcel from id 2 and a zaj
 * from id 3, looping until the end position from validateObjectHeader and calling ensureAtEnd
 * before construction.
 */
package app.parcel.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.raldavo.core.R$string;
import com.google.android.gms.common.server.response.SafeParcelResponse;
import com.google.android.gms.common.server.response.zaj;

public final class SafeParcelResponseCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        zaj value = null;
        int i = R$string.validateObjectHeader(parcel);
        Parcel dataParcel = null;
        int j = 0;

        while (parcel.dataPosition() < i) {
            int k = parcel.readInt();
            switch (0xFFFF & k) {
                case 1:
                    j = R$string.readInt(parcel, k);
                    break;
                case 2:
                    // Id 2 yields a Parcel object rather than a parsed value, and it is handed as
                    // is to the SafeParcelResponse constructor.
                    dataParcel = R$string.createParcel(parcel, k);
                    break;
                case 3:
                    value = R$string.createParcelable(parcel, k, zaj.CREATOR);
                    break;
                default:
                    R$string.skipUnknownField(parcel, k);
                    break;
            }
        }
        R$string.ensureAtEnd(parcel, i);
        // If id 2 or id 3 never appears, the constructor receives null for it.
        return new SafeParcelResponse(j, dataParcel, value);
    }

    @Override
    public Object[] newArray(int size) {
        return new SafeParcelResponse[size];
    }
}
