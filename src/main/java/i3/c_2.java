/*
 * Builds a user-agent string for the component framework from registered f_2 entries. c() declares
 * a component that depends on the set of f_2, and its factory d passes that set and d_2.a() to the
 * constructor. The constructor joins the set once, and getUserAgent() appends the entries that d_2
 * returns.
 */
package i3;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;
import com.google.firebase.platforminfo.UserAgentPublisher;

import java.util.Iterator;
import java.util.Set;

/**
 * The library string is fixed at construction, but libraryInfo is read again on every call to
 * getUserAgent().
 */
public class c_2 implements UserAgentPublisher {
   private final String a;
   private final d_2 b;

   c_2(Set<f_2> libraries, d_2 libraryInfo) {
      this.a = e(libraries);
      this.b = libraryInfo;
   }

   public static Component<UserAgentPublisher> c() {
      return Component.builder(UserAgentPublisher.class).add(Dependency.setOf(f_2.class)).factory(container -> d(container)).build();
   }

   private static UserAgentPublisher d(ComponentContainer container) {
      return new c_2(container.setOf(f_2.class), d_2.a());
   }

   // Joins each entry as "b/c", entries separated by a space.
   private static String e(Set<f_2> libraries) {
      StringBuilder sb = new StringBuilder();
      Iterator<f_2> iterator = libraries.iterator();

      while(iterator.hasNext()) {
         f_2 library = iterator.next();
         sb.append(library.b());
         sb.append('/');
         sb.append(library.c());
         // The space goes only between entries, so there is no trailing separator, and the order
         // follows the set's iteration order.
         if (iterator.hasNext()) {
            sb.append(' ');
         }
      }

      return sb.toString();
   }

   @Override
   public String getUserAgent() {
      // If b.b() is empty, a is returned alone with no trailing space. Example: a = "x/1" plus one
      // entry whose b() and c() are "y" and "2" gives "x/1 y/2".
      return this.b.b().isEmpty() ? this.a : this.a + " " + e(this.b.b());
   }
}
