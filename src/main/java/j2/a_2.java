package j2;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

public class a_2 {
   private final boolean a;
   private final int b;
   private final int c;
   private final float d;

   public a_2(Context context) {
      this.a = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
      this.b = MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);
      this.c = MaterialColors.getColor(context, R.attr.colorSurface, 0);
      this.d = context.getResources().getDisplayMetrics().density;
   }

   /**
    * Alpha is ignored, so any transparency of the same colour still matches.
    */
   private boolean e(int color) {
      return ColorUtils.setAlphaComponent(color, 255) == this.c;
   }

   /**
    * Gives 0 when density or elevation is zero or negative, and never more than 1. With density 2
    * and input 2: log1p(1)=0.693, (4.5*0.693+2)/100 ≈ 0.051.
    */
   public float a(float elevationDp) {
      if (!(this.d <= 0.0F) && !(elevationDp <= 0.0F)) {
         float elevationPx = elevationDp / this.d;
         return Math.min((4.5F * (float)Math.log1p(elevationPx) + 2.0F) / 100.0F, 1.0F);
      } else {
         return 0.0F;
      }
   }

   /**
    * The tint is blended on the opaque colour, then the caller's original alpha is put back.
    */
   public int b(int color, float elevationDp) {
      float elevationFactor = this.a(elevationDp);
      int originalAlpha = Color.alpha(color);
      int tinted = MaterialColors.layer(ColorUtils.setAlphaComponent(color, 255), this.b, elevationFactor);
      return ColorUtils.setAlphaComponent(tinted, originalAlpha);
   }

   public int c(int color, float elevation) {
      // Tinting happens only when the flag is on and the colour matches c; otherwise the colour is
      // returned unchanged.
      return this.a && this.e(color) ? this.b(color, elevation) : color;
   }

   public boolean d() {
      return this.a;
   }
}
