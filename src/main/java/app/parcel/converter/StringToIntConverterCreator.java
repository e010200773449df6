/*
 * Reads a StringToIntConverter from a Parcel: id 1 gives an int, id 2 a typed list built with
 * StringToIntConverter.zaa.CREATOR, and the loop runs until dataPosition reaches the end value
 * from validateObjectHeader.
 */
package app.parcel.converter;

import android.os.Parcel;
import android.os.Parcelable;

import com.raldavo.core.R$string;
import com.google.android.gms.common.server.converter.StringToIntConverter;

import java.util.ArrayList;

public final class StringToIntConverterCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        ArrayList list = null;
        int i = 0;
        int j = R$string.validateObjectHeader(parcel);

        while (parcel.dataPosition() < j) {
            int k = parcel.readInt();
            // The mask keeps the low 16 bits as the id; if id 2 never appears, the constructor
            // receives a null list.
            switch (0xFFFF & k) {
                case 1:
                    i = R$string.readInt(parcel, k);
                    break;
                case 2:
                    list = R$string.createTypedList(parcel, k, StringToIntConverter.zaa.CREATOR);
                    break;
                default:
                    R$string.skipUnknownField(parcel, k);
                    break;
            }
        }
        R$string.ensureAtEnd(parcel, j);
        return new StringToIntConverter(i, list);
    }

    @Override
    public Object[] newArray(int size) {
        return new StringToIntConverter[size];
    }
}
