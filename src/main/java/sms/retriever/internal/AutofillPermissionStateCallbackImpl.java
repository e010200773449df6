/*
 * Concrete permission-state callback that holds the task source its stub base completes when the
 * service replies.
 */
package sms.retriever.internal;

import d.g.a.d.i.TaskCompletionSource;

public final class AutofillPermissionStateCallbackImpl extends AutofillPermissionStateCallbackStub {

   public final TaskCompletionSource callback;

   public AutofillPermissionStateCallbackImpl(TaskCompletionSource callback) {
      super();
      this.callback = callback;
   }
}
