package i3;

public final class e_2 {
   // Returns null when the class is not available at runtime.
   public static String a() {
      // Only NoClassDefFoundError is caught; other errors reach the caller.
      try {
         return kotlin.KotlinVersion.CURRENT.toString();
      } catch (NoClassDefFoundError e) {
         return null;
      }
   }
}
