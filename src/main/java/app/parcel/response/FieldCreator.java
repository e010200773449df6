/*
 * Reads a FastJsonResponse.Field from a Parcel through nine tagged fields: ints, booleans, two
 * strings and a nested zab read with zab.CREATOR. Values are collected into locals as their ids
 * appear, in any order, and are passed to the constructor only after ensureAtEnd is called with
 * the end position returned by validateObjectHeader.
 */
package app.parcel.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.raldavo.core.R$string;
import com.google.android.gms.common.server.converter.zab;
import com.google.android.gms.common.server.response.FastJsonResponse;

public final class FieldCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel){
        String className = null;
        int i = R$string.validateObjectHeader(parcel);
        String fieldName = null;
        zab converter = null;
        int concreteTypeId = 0;
        int safeId = 0;
        boolean x1 = false;
        int x2 = 0;
        boolean y1 = false;
        int y2 = 0;

        while (parcel.dataPosition() < i) {
            int j = parcel.readInt();
            // Ids map to locals out of declaration order, e.g. id 1 fills x2 and id 5 fills x1, so
            // check this table before renaming anything.
            switch (0xFFFF & j) {
                case 1:
                    x2 = R$string.readInt(parcel, j);
                    break;
                case 2:
                    y2 = R$string.readInt(parcel, j);
                    break;
                case 3:
                    y1 = R$string.readBoolean(parcel, j);
                    break;
                case 4:
                    concreteTypeId = R$string.readInt(parcel, j);
                    break;
                case 5:
                    x1 = R$string.readBoolean(parcel, j);
                    break;
                case 6:
                    fieldName = R$string.createString(parcel, j);
                    break;
                case 7:
                    safeId = R$string.readInt(parcel, j);
                    break;
                case 8:
                    className = R$string.createString(parcel, j);
                    break;
                case 9:
                    converter = R$string.createParcelable(parcel, j, zab.CREATOR);
                    break;
                default:
                    R$string.skipUnknownField(parcel, j);
                    break;
            }
        }
        R$string.ensureAtEnd(parcel, i);
        // The argument order x2, y2, y1, concreteTypeId, x1, fieldName, safeId, className,
        // converter is id order 1 through 9; swapping two arguments of the same type would still
        // compile but mix up values. Unseen ids pass 0, false or null.
        return new FastJsonResponse.Field<>(x2, y2, y1, concreteTypeId, x1, fieldName, safeId, className, converter);
    }

    @Override
    public Object[] newArray(int size) {
        return new FastJsonResponse.Field[size];
    }
}
