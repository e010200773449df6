/*
 * Binder stub for the ongoing-request reply. Transaction 1 carries a Status and an int that is
 * turned into a boolean, and both are passed with the task source to R.string.setResult.
 */
package sms.retriever.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.raldavo.core.R;
import com.google.android.gms.common.api.Status;

public abstract class OngoingSmsRequestCallbackStub
      extends InterfaceStub
      implements OngoingSmsRequestCallback {

   public OngoingSmsRequestCallbackStub() {
      super("com.google.android.gms.auth.api.phone.internal.IOngoingSmsRequestCallback");
   }

   @Override
   public final boolean dispatchTransaction(int tag, Parcel request, Parcel reply, int optional)
         throws RemoteException {
      switch (tag) {
         case 1:
            Status status = (Status) ParcelHelper.createParcelable(request, Status.CREATOR);
            // Any nonzero int gives true: for example, 2 gives true and 0 gives false.
            boolean boolValue = request.readInt() != 0;

            R.string.setResult(status, boolValue, ((OngoingSmsRequestCallbackImpl) this).callback);
            return true;

      }
      // Other codes return false, marking the transaction as unhandled.
      return false;
   }
}
