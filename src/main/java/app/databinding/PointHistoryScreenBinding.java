/*
 * Binds the point history screen to a PointHistoryActivity: the back button gets a ClickListener
 * whose click reaches onClick, which calls the activity's onBackPressed. setActivity stores the
 * activity and sets bit 0x1, while invalidateAll sets 0x2, the only bit executeBindings checks, so
 * the listener is attached on full passes and the activity is looked up when the click happens.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickListener;
import jp.co.sydato.crm.adk.R;
import jp.co.sydato.crm.adk.ui.pointcard.PointHistoryActivity;
import jp.co.sydato.crm.adk.widget.AppWebView;

public class PointHistoryScreenBinding extends PointHistoryScreenBindingBase implements ClickListener.ClickHandler {


    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * contentLayout, titleView and webView fill slots 2 to 4; slot 0 is the root and slot 1, the
     * back button, is found by its tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.contentLayout, 2);
        sViewsWithIds.put(R.id.titleView, 3);
        sViewsWithIds.put(R.id.webView, 4);
    }
    // views
    @androidx.annotation.NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public PointHistoryScreenBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 5 is the slot count for the root and four views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PointHistoryScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes backButton, slot 2 contentLayout, slot 3 titleView and slot 4 webView; 0
        // observable fields.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (ConstraintLayout) bindings[2]
            , (TextView) bindings[3]
            , (AppWebView) bindings[4]
            );
        // Clears the tags that located the back button and root once they are held.
        this.backButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        // The listener is created with id 1 before invalidateAll so the first pass can attach it.
        invalidateAll();
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 1 is the activity variable; other ids return false.
        if (1 == variableId) {
            setActivity((jp.co.sydato.crm.adk.ui.pointcard.PointHistoryActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@androidx.annotation.Nullable PointHistoryActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // 0x1 is outside the 0x2 test in executeBindings, so a new activity does not reattach
            // the listener; onClick reads mActivity directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after the constructor the flags are 0x2 and the listener is set; a later
        // setActivity gives 0x1 and this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            this.backButton.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void onClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // activity
        jp.co.sydato.crm.adk.ui.pointcard.PointHistoryActivity activity = mActivity;



        // Reads mActivity once into a local; with no activity set, a back-button click does
        // nothing.
        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {


            // read activity.onBackPressed()
            activity.onBackPressed();
        }
    }
}
