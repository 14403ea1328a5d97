/*
 * Contributes f_2 entries to the set that c_2 collects. b registers one entry built directly from
 * a fixed name and version. c waits until its factory runs, then gets the second value by applying
 * valueExtractor to the container's required Context.
 */
package i3;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

import android.content.Context;

public class h_2 {
   public static Component<?> b(String name, String version) {
      return Component.intoSet(f_2.a(name, version), f_2.class);
   }

   public static Component<?> c(String name, a_2<Context> valueExtractor) {
      return Component.intoSetBuilder(f_2.class).add(Dependency.required(Context.class)).factory(
              (container) -> {
                 return d(name, valueExtractor, container);
              }
      ).build();
   }

   private static f_2 d(String name, a_2 valueExtractor, ComponentContainer container) {
      return f_2.a(name, valueExtractor.a((Context)container.get(Context.class)));
   }

   public interface a_2<T> {
      String a(T value);
   }
}
