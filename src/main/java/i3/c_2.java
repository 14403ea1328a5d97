package i3;

import A2.q_2;

import java.util.Iterator;
import java.util.Set;

/**
 * The library string is fixed at construction, but libraryInfo is read again on every call to a().
 */
public class c_2 implements i_2 {
   private final String a;
   private final d_2 b;

   c_2(Set<f_2> libraries, d_2 libraryInfo) {
      this.a = e(libraries);
      this.b = libraryInfo;
   }

   public static A2.c_2<i_2> c() {
      return A2.c_2.e(i_2.class).b(q_2.n(f_2.class)).f(container -> d(container)).d();
   }

   private static i_2 d(A2.d_2 container) {
      return new c_2(container.c(f_2.class), d_2.a());
   }

   // Joins each entry as "b/c", entries separated by a space.
   private static String e(Set<f_2> libraries) {
      // An empty set yields "". Order follows the set's iteration order.
      StringBuilder sb = new StringBuilder();
      Iterator<f_2> iterator = libraries.iterator();

      while(iterator.hasNext()) {
         f_2 library = iterator.next();
         sb.append(library.b());
         sb.append('/');
         sb.append(library.c());
         if (iterator.hasNext()) {
            sb.append(' ');
         }
      }

      return sb.toString();
   }

   @Override
   public String a() {
      // A space is added only when extra entries exist, so the result never ends in a space. For
      // {x/1} and {y/2} the result is "x/1 y/2".
      return this.b.b().isEmpty() ? this.a : this.a + " " + e(this.b.b());
   }
}
