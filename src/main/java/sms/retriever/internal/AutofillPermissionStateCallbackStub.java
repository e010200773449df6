/*
 * Binder stub that receives the permission-state reply. Transaction 1 carries a Status followed by
 * an int state, and both are passed with the task source to R.string.setResult.
 */
package sms.retriever.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.raldavo.core.R;
import com.google.android.gms.common.api.Status;

public abstract class AutofillPermissionStateCallbackStub
      extends InterfaceStub
      implements AutofillPermissionStateCallback {

   public AutofillPermissionStateCallbackStub() {
      super("com.google.android.gms.auth.api.phone.internal.IAutofillPermissionStateCallback");
   }

   @Override
   public final boolean dispatchTransaction(int tag, Parcel request, Parcel reply, int optional)
         throws RemoteException {
      switch (tag) {
         case 1:
            Status status = (Status) ParcelHelper.createParcelable(request, Status.CREATOR);
            int optionState = request.readInt();

            // This downcast works only when the instance is an
            // AutofillPermissionStateCallbackImpl.
            R.string.setResult(status, optionState, ((AutofillPermissionStateCallbackImpl) this).callback);
            return true;

      }
      // Any other code returns false, so the transaction counts as unhandled.
      return false;
   }
}
