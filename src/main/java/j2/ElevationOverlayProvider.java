/*
 * Tints a colour toward the theme's elevation overlay colour, more strongly the higher the
 * elevation. The theme flag, overlay colour, surface colour and display density are read once, in
 * the constructor. compositeOverlayIfNeeded decides whether to tint, compositeOverlay does the
 * blending, and calculateOverlayAlphaFraction gives the blend strength.
 */
package j2;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

public class ElevationOverlayProvider {
   private final boolean elevationOverlayEnabled;
   private final int elevationOverlayColor;
   private final int colorSurface;
   private final float displayDensity;

   public ElevationOverlayProvider(Context context) {
      this.elevationOverlayEnabled = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
      this.elevationOverlayColor = MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);
      this.colorSurface = MaterialColors.getColor(context, R.attr.colorSurface, 0);
      this.displayDensity = context.getResources().getDisplayMetrics().density;
   }

   /**
    * The input is made opaque before the comparison, so a translucent copy of the surface colour
    * still counts as a match.
    */
   private boolean isThemeSurfaceColor(int color) {
      return ColorUtils.setAlphaComponent(color, 255) == this.colorSurface;
   }

   /**
    * A density or elevation of zero or less gives 0. For example, density 2 and elevation 4 give
    * 2, and log1p(2) ≈ 1.099, so (4.5 × 1.099 + 2) / 100 ≈ 0.069. The result is capped at 1.
    */
   public float calculateOverlayAlphaFraction(float elevationDp) {
      if (!(this.displayDensity <= 0.0F) && !(elevationDp <= 0.0F)) {
         float elevationPx = elevationDp / this.displayDensity;
         return Math.min((4.5F * (float)Math.log1p(elevationPx) + 2.0F) / 100.0F, 1.0F);
      } else {
         return 0.0F;
      }
   }

   /**
    * The colour is blended while opaque, and its original alpha is put back afterwards so its
    * translucency is kept.
    */
   public int compositeOverlay(int color, float elevationDp) {
      float elevationFactor = this.calculateOverlayAlphaFraction(elevationDp);
      int originalAlpha = Color.alpha(color);
      int tinted = MaterialColors.layer(ColorUtils.setAlphaComponent(color, 255), this.elevationOverlayColor, elevationFactor);
      return ColorUtils.setAlphaComponent(tinted, originalAlpha);
   }

   public int compositeOverlayIfNeeded(int color, float elevation) {
      // Tinting happens only when the flag is on and the colour matches colorSurface; otherwise the colour is
      // returned unchanged.
      return this.elevationOverlayEnabled && this.isThemeSurfaceColor(color) ? this.compositeOverlay(color, elevation) : color;
   }

   public boolean isThemeElevationOverlayEnabled() {
      return this.elevationOverlayEnabled;
   }
}
