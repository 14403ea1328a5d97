/*
 * Binds a Feed to the detail layout. setFeed or invalidateAll sets a dirty bit and requests a
 * rebind; executeBindings then snapshots and clears the bits, reads the category, title and
 * last-updated date, and writes them into three text views. It also hides the category view when
 * there is no category. Slots 4 to 6 come from the id table, and slots 0 to 3 come from tags.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ViewBindings;
import app.util.DateFormatterKt;

import java.util.Date;

import jp.co.sydato.crm.adk.data.service.Feed;

public class FeedDetailBindingImpl extends FeedDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296933, 4);
        sViewsWithIds.put(2131296564, 5);
        sViewsWithIds.put(2131297009, 6);
    }
    /**
     * The root container, kept only so that its mapping tag can be cleared.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FeedDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FeedDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (jp.co.sydato.crm.adk.widget.AppToolbar) bindings[4]
            , (android.webkit.WebView) bindings[6]
            );
        // Clears the tags that mapBindings used for the tag-located views; setRootTag then links
        // this binding to the root view.
        this.categoryText.setTag(null);
        this.lastUpdatedText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.headlineText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with the invalidate bit, which lies inside the 0x3 mask
                // that triggers a full rebind.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 6 is the id that setFeed passes to notifyPropertyChanged; any other id is refused with
        // false.
        if (6 == variableId) {
            setFeed((Feed) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFeed(Feed Feed) {
        this.mFeed = Feed;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets a setFeed during this pass raise a new bit and schedule
            // another pass.
            mDirtyFlags = 0;
        }
        Feed feed = mFeed;
        long feedDirty = dirtyFlags & 0x3L;
        // These start as absent, so a null feed leaves the category text null and passes false to
        // ViewBindings.setVisible.
        boolean hasCategory = false;
        String feedCategory = null;
        String feedTitle;
        String lastUpdatedLabel;
        if (feedDirty != 0) {
            Date lastUpdated;
            if (feed != null) {
                feedCategory = feed.getCategory();
                feedTitle = feed.getTitle();
                lastUpdated = feed.getLastUpdated();
            } else {
                feedTitle = null;
                lastUpdated = null;
            }
            // Only null counts as absent; an empty category string still sets hasCategory to true.
            if (feedCategory != null) {
                hasCategory = true;
            }
            // A null feed passes null to formatSlashDate.
            lastUpdatedLabel = DateFormatterKt.formatSlashDate(lastUpdated);
        } else {
            feedTitle = null;
            lastUpdatedLabel = null;
        }
        // All the writes share one guard, so a pass with no pending bits leaves the views
        // unchanged.
        if (feedDirty != 0) {
            TextViewBindingAdapter.setText(this.categoryText, feedCategory);
            ViewBindings.setVisible(this.categoryText, hasCategory);
            TextViewBindingAdapter.setText(this.lastUpdatedText, lastUpdatedLabel);
            TextViewBindingAdapter.setText(this.headlineText, feedTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): feed
        flag 1 (0x2L): null
    flag mapping end*/
}
