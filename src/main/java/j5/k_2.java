/*
 * Passes the receiver and the error unchanged to l_2.a.
 */
package j5;

public final class k_2 {
   public static final void a(final r_2<?> $this$reportError, final Throwable error) {
      l_2.a($this$reportError, error);
   }
}
