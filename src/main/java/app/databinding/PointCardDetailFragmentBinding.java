/*
 * Abstract data-binding base for a point card detail layout. It exposes eleven views as public
 * final fields and stores a PointCardDetailFragment and a PointCardViewModel. Subclasses implement
 * the setters for these two; the getters return the stored values.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.pointcard.PointCardDetailFragment;
import app.pointcard.PointCardViewModel;

public abstract class PointCardDetailFragmentBinding extends ViewDataBinding {
  // views
  public final ImageView imageMain;

  public final TextView titleText;

  public final Button actionButton;

  public final TextView subtitleText;

  public final ImageView imageIcon;

  public final ConstraintLayout layoutRoot;

  public final ImageView imageBadge;

  public final TextView priceText;

  public final TextView codeText;

  public final TextView expiryText;

  public final CardView cardView;

  // variables
  protected PointCardDetailFragment buttonState;

  /**
   * Returned unchanged by getDetailState, and null until a value is stored.
   */
  protected PointCardViewModel detailState;

  /**
   * The eleven views are taken in this parameter order, which a subclass must follow when it
   * passes its mapped views.
   */
  protected PointCardDetailFragmentBinding(Object bindingComponent, View root, int localFieldCount,
      ImageView imageMain, TextView titleText, Button actionButton,
      TextView subtitleText, ImageView imageIcon, ConstraintLayout layoutRoot,
      ImageView imageBadge, TextView priceText, TextView codeText,
      TextView expiryText, CardView cardView) {
    super(bindingComponent, root, localFieldCount);
    this.imageMain = imageMain;
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.subtitleText = subtitleText;
    this.imageIcon = imageIcon;
    this.layoutRoot = layoutRoot;
    this.imageBadge = imageBadge;
    this.priceText = priceText;
    this.codeText = codeText;
    this.expiryText = expiryText;
    this.cardView = cardView;
  }

  public abstract void setButtonState(PointCardDetailFragment buttonState);

  /**
   * Returns the stored fragment as is; the field is null until a value has been stored.
   */
  public PointCardDetailFragment getButtonState() {
    return buttonState;
  }

  public abstract void setDetailState(PointCardViewModel detailState);

  public PointCardViewModel getDetailState() {
    return detailState;
  }
}
