/*
 * Static entry points that pass every argument unchanged to i_2 or h_2 and return that call's
 * result, with no logic of their own. Methods a, b, c, d and g go to i_2, while e and f go to h_2.
 * The b, d and f variants also carry an int mask and an Object marker through exactly as given.
 */
package h5;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class g_2 {
   public static final <T> P_2<T> a(final I_2 $this$async, final CoroutineContext context, final K_2 start, final Function2<? super I_2, ? super Continuation<? super T>, ? extends Object> block) {
      return i_2.a($this$async, context, start, block);
   }

   /**
    * Takes a raw Function2 and returns a raw P_2, so the compiler checks no type arguments on this
    * path.
    */
   public static P_2 b(I_2 scope, CoroutineContext context, K_2 start, Function2 block, int mask, Object marker) {
      return i_2.b(scope, context, start, block, mask, marker);
   }

   public static final r0_2 c(final I_2 $this$launch, final CoroutineContext context, final K_2 start, final Function2<? super I_2, ? super Continuation<? super Unit>, ? extends Object> block) {
      return i_2.c($this$launch, context, start, block);
   }

   public static r0_2 d(I_2 scope, CoroutineContext context, K_2 start, Function2 block, int mask, Object marker) {
      return i_2.d(scope, context, start, block, mask, marker);
   }

   /**
    * The InterruptedException is declared here, so every caller must catch or declare it.
    */
   public static final <T> T e(final CoroutineContext context, final Function2<? super I_2, ? super Continuation<? super T>, ? extends Object> block) throws InterruptedException {
      return h_2.a(context, block);
   }

   public static Object f(CoroutineContext context, Function2 block, int mask, Object marker) throws InterruptedException {
      return h_2.b(context, block, mask, marker);
   }

   public static final <T> Object g(final CoroutineContext context, final Function2<? super I_2, ? super Continuation<? super T>, ? extends Object> block, final Continuation<? super T> $completion) {
      return i_2.e(context, block, $completion);
   }
}
