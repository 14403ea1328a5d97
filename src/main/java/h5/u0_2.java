/*
 * Static forwarders to v0_2: each method hands its arguments unchanged to the v0_2 method with the
 * same letter and returns that result where there is one. The b and d variants also pass an int
 * mask and an Object marker straight through.
 */
package h5;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;

public final class u0_2 {
   public static final x_2 a(final r0_2 $this$childHandle) {
      return v0_2.a($this$childHandle);
   }

   public static x_2 b(r0_2 job, int mask, Object marker) {
      return v0_2.b(job, mask, marker);
   }

   public static final void c(final CoroutineContext context, final CancellationException cause) {
      v0_2.c(context, cause);
   }

   public static void d(CoroutineContext context, CancellationException cause, int mask, Object marker) {
      v0_2.d(context, cause, mask, marker);
   }

   public static final void e(final CoroutineContext context) {
      v0_2.e(context);
   }

   public static final void f(final r0_2 $this$cancel) {
      v0_2.f($this$cancel);
   }
}
