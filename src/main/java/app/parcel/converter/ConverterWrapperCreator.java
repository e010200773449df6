/*
 * Parcelable creator that reads a zab: the int returned by validateObjectHeader is the end
 * position, fields are read until dataPosition reaches it, then ensureAtEnd is called and the
 * collected values go to the zab constructor.
 */
package app.parcel.converter;

import android.os.Parcel;
import android.os.Parcelable;

import com.raldavo.core.R$string;
import com.google.android.gms.common.server.converter.StringToIntConverter;
import com.google.android.gms.common.server.converter.zab;

public final class ConverterWrapperCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        int value = 0;
        int size = R$string.validateObjectHeader(parcel);
        StringToIntConverter converter = null;

        while (parcel.dataPosition() < size) {
            int i = parcel.readInt();
            // Only the low 16 bits of each header int select the field, so a header 0x00080002
            // goes to case 2; fields that never appear keep 0 or null.
            switch (0xFFFF & i) {
                case 1:
                    value = R$string.readInt(parcel, i);
                    break;
                case 2:
                    converter = R$string.createParcelable(parcel, i, StringToIntConverter.CREATOR);
                    break;
                default:
                    R$string.skipUnknownField(parcel, i);
                    break;
            }
        }
        R$string.ensureAtEnd(parcel, size);
        return new zab(value, converter);
    }

    @Override
    public Object[] newArray(int size) {
        return new zab[size];
    }
}
