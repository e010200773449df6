/*
 * Concrete ongoing-request callback holding the task source that its stub base completes on reply.
 */
package sms.retriever.internal;

import d.g.a.d.i.TaskCompletionSource;

public final class OngoingSmsRequestCallbackImpl extends OngoingSmsRequestCallbackStub {

   public final TaskCompletionSource callback;

   public OngoingSmsRequestCallbackImpl(TaskCompletionSource callback) {
      super();
      this.callback = callback;
   }
}
