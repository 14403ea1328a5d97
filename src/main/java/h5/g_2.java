package h5;

/**
 * Each method forwards its arguments unchanged to i_2 or h_2, so results, blocking and exceptions
 * are whatever those classes give.
 */
public final class g_2 {
   public static final <T> P_2<T> a(final I_2 $this$async, final O4.g_2 context, final K_2 start, final X4.p_2<? super I_2, ? super O4.d_2<? super T>, ? extends Object> block) {
      return i_2.a($this$async, context, start, block);
   }

   /**
    * The mask and marker arguments are passed through untouched; this class never reads them.
    */
   public static P_2 b(I_2 scope, O4.g_2 context, K_2 start, X4.p_2 block, int mask, Object marker) {
      return i_2.b(scope, context, start, block, mask, marker);
   }

   public static final r0_2 c(final I_2 $this$launch, final O4.g_2 context, final K_2 start, final X4.p_2<? super I_2, ? super O4.d_2<? super K4.p_2>, ? extends Object> block) {
      return i_2.c($this$launch, context, start, block);
   }

   public static r0_2 d(I_2 scope, O4.g_2 context, K_2 start, X4.p_2 block, int mask, Object marker) {
      return i_2.d(scope, context, start, block, mask, marker);
   }

   /**
    * Declared to throw InterruptedException, so the call may block the current thread until the
    * block finishes.
    */
   public static final <T> T e(final O4.g_2 context, final X4.p_2<? super I_2, ? super O4.d_2<? super T>, ? extends Object> block) throws InterruptedException {
      return h_2.a(context, block);
   }

   public static Object f(O4.g_2 context, X4.p_2 block, int mask, Object marker) throws InterruptedException {
      return h_2.b(context, block, mask, marker);
   }

   public static final <T> Object g(final O4.g_2 context, final X4.p_2<? super I_2, ? super O4.d_2<? super T>, ? extends Object> block, final O4.d_2<? super T> $completion) {
      return i_2.e(context, block, $completion);
   }
}
