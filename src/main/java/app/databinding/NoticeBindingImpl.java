/*
 * Binds a NoticeAd to a notice layout. setNotice or invalidateAll sets a dirty bit and requests a
 * rebind; executeBindings then snapshots and clears the bits, reads the notice's body and title,
 * and writes them into two text views. It collapses one of those views when the title is missing.
 * Only slot 3 comes from the id table; slots 0 to 2 are found by tag.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.sydato.crm.adk.data.service.NoticeAd;

public class NoticeBindingImpl extends NoticeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296708, 3);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public NoticeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * The argument order follows the NoticeBinding constructor, so slot 2 becomes titleText, slot
     * 3 becomes bodyText and slot 1 becomes dateText.
     */
    private NoticeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the lookup tags of the tag-located views; bodyText, which was found by id, is not
        // included.
        this.titleText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.dateText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with the invalidate bit, which lies inside the 0x3 mask
                // tested by executeBindings.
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
        // 11 is the id that setNotice passes to notifyPropertyChanged; any other id returns false.
        if (11 == variableId) {
            setNotice((NoticeAd) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNotice(NoticeAd Notice) {
        this.mNotice = Notice;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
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
            // Clearing under the lock means a setNotice during this pass raises a new bit and
            // schedules another pass.
            mDirtyFlags = 0;
        }
        NoticeAd notice = mNotice;
        long noticeDirty = dirtyFlags & 0x3L;
        // Both stay null for a null notice, so both text views are cleared.
        String noticeBody = null;
        String noticeTitle = null;
        int titleVisibility = View.VISIBLE;
        if (noticeDirty != 0) {
            if (notice != null) {
                noticeBody = notice.getBody();
                noticeTitle = notice.getTitle();
            }
            // A null or empty title counts as absent; for example, a title of "" gives hasTitle
            // false and visibility GONE.
            boolean hasTitle = (noticeTitle != null ? noticeTitle.length() : 0) > 0;
            if (noticeDirty != 0) {
                dirtyFlags |= hasTitle ? 0x8L : 0x4L;
            }
            if (!hasTitle) {
                titleVisibility = View.GONE;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, noticeBody);
            TextViewBindingAdapter.setText(this.dateText, noticeTitle);
            this.dateText.setVisibility(titleVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): notice
        flag 1 (0x2L): null
    flag mapping end*/
}
