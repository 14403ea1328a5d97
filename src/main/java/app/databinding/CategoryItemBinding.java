/*
 * Holds the category row's name TextView and the Category last bound to it. The subclass
 * implements setCategory to store the value and refresh the text.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.sydato.crm.adk.data.service.Category;

public abstract class CategoryItemBinding extends ViewDataBinding {

    protected Category mCategory;
    public final android.widget.TextView nameText;

    protected CategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
    }

    public abstract void setCategory(Category category);

    /**
     * Returns null until setCategory has been called.
     */
    public Category getCategory() {
      return mCategory;
    }

}
