/*
 * Abstract data-binding base for a toolbar-with-image layout. It exposes a FrameLayout container,
 * an ImageView and a Toolbar, and declares no binding variables.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarImageBinding extends ViewDataBinding {
  // views
  public final FrameLayout container;

  public final ImageView imageView;

  public final Toolbar toolbar;

  /**
   * Views are taken in container, image, toolbar order; ToolbarLayoutBinding passes them from
   * slots 3, 2 and 1.
   */
  protected ToolbarImageBinding(Object bindingComponent, View root, int localFieldCount,
      FrameLayout container, ImageView imageView, Toolbar toolbar) {
    super(bindingComponent, root, localFieldCount);
    this.container = container;
    this.imageView = imageView;
    this.toolbar = toolbar;
  }
}
