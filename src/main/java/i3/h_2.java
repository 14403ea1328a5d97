package i3;

import A2.q_2;

import android.content.Context;

public class h_2 {
   public static A2.c_2<?> b(String name, String version) {
      // The version is fixed when this is called.
      return A2.c_2.l(f_2.a(name, version), f_2.class);
   }

   /**
    * Here the version is computed from the Context each time the container builds the component.
    */
   public static A2.c_2<?> c(String name, a_2<Context> valueExtractor) {
      return A2.c_2.m(f_2.class).b(q_2.k(Context.class)).f(
              (container) -> {
                 return d(name, valueExtractor, container);
              }
      ).d();
   }

   private static f_2 d(String name, a_2 valueExtractor, A2.d_2 container) {
      return f_2.a(name, valueExtractor.a((Context)container.a(Context.class)));
   }

   public interface a_2<T> {
      String a(T value);
   }
}
