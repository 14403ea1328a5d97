package i3;

public final class KotlinDetector {
   // Returns null when the class is not available at runtime.
   public static String detectVersion() {
      // Only NoClassDefFoundError is caught; other errors reach the caller.
      try {
         return kotlin.KotlinVersion.CURRENT.toString();
      } catch (NoClassDefFoundError e) {
         return null;
      }
   }
}
