/*
 * Fills the menu detail layout from a Menu and a visibility rule. The name, price, description and
 * the titles of two buttons come straight from the Menu, while the remarks pass through the rule
 * and are either hidden or rendered as HTML. Each setter records its input as a bit in mDirtyFlags
 * and requests a rebind. executeBindings snapshots and clears those bits, then updates only the
 * views that depend on them. The banner, tab layout and button row are found by id and handed to
 * the superclass without any binding.
 */
package app.databinding;

import android.view.View;

public class MenuDetailContentBinding extends MenuDetailBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296351, 7);
        sViewsWithIds.put(2131296868, 8);
        sViewsWithIds.put(2131296589, 9);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.ScrollView scrollView;

    public MenuDetailContentBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Ten slots, indices 0 to 9, matching the casts below.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private MenuDetailContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (jp.co.sydato.crm.adk.widget.MenuBannerView) bindings[7]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (com.google.android.material.tabs.TabLayout) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Tags are cleared only on views cast from slots 0 to 6; the id-mapped views in slots 7 to
        // 9 are left as they are.
        this.externalButtonOne.setTag(null);
        this.externalButtonTwo.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.remarksView.setTag(null);
        this.descriptionView.setTag(null);
        this.nameView.setTag(null);
        this.priceView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 passes both the 0x6 and 0x7 checks in executeBindings, so every bound
                // view is rewritten on the next pass.
                mDirtyFlags = 0x4L;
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

    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 9 and 10 match the ids each setter passes to notifyPropertyChanged; any other id
        // returns false and leaves the state unchanged.
        if (9 == variableId) {
            setVisibilityRule((kotlin.jvm.functions.Function1<java.lang.String,java.lang.Boolean>) variable);
        }
        else if (10 == variableId) {
            setMenu((jp.co.sydato.crm.adk.data.service.Menu) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVisibilityRule(@androidx.annotation.Nullable kotlin.jvm.functions.Function1<java.lang.String,java.lang.Boolean> VisibilityRule) {
        // Only the remarks checks include bit 0x1, so a new rule alone skips the name, price,
        // description and button updates guarded by 0x6.
        this.mVisibilityRule = VisibilityRule;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setMenu(@androidx.annotation.Nullable jp.co.sydato.crm.adk.data.service.Menu Menu) {
        // Bit 0x2 passes both the 0x6 and 0x7 guards, so a new Menu refreshes every text view.
        this.mMenu = Menu;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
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
        java.lang.String menuRemarks = null;
        java.lang.String menuExternalUrlTitle2 = null;
        kotlin.jvm.functions.Function1<java.lang.String,java.lang.Boolean> visibilityRule = mVisibilityRule;
        java.lang.String menuPrice = null;
        jp.co.sydato.crm.adk.data.service.Menu menu = mMenu;
        java.lang.String menuExternalUrlTitle1 = null;
        android.text.Spanned htmlFromHtmlMenuRemarks = null;
        boolean argsBooleanValue0 = false;
        java.lang.String menuName = null;
        java.lang.Boolean argsBoolean = null;
        java.lang.CharSequence remarksText = null;
        java.lang.String menuDescription = null;

        // Mask 0x7 covers the rule, the menu and the full refresh, so any change at all recomputes
        // the remarks branch.
        if ((dirtyFlags & 0x7L) != 0) {
                // The plain Menu fields are read only when the menu bit or the full-refresh bit is
                // set. A null menu leaves them null, so those views receive null text.
                if ((dirtyFlags & 0x6L) != 0) {
                    if (menu != null) {
                        // read menu.price
                        menuPrice = menu.getPrice();
                        // read menu.externalUrlTitle2
                        menuExternalUrlTitle2 = menu.getExternalUrlTitle2();
                        // read menu.externalUrlTitle1
                        menuExternalUrlTitle1 = menu.getExternalUrlTitle1();
                        // read menu.name
                        menuName = menu.getName();
                        // read menu.description
                        menuDescription = menu.getDescription();
                    }
                }
                // Remarks are read outside the 0x6 guard because a change to the rule alone still
                // needs them to call the rule.
                if (menu != null) {
                    // read menu.remarks
                    menuRemarks = menu.getRemarks();
                }


                // read visibilityRule.invoke(remarks)
                argsBoolean = (((visibilityRule) != null) ? (visibilityRule.invoke(menuRemarks)) : (null));
                // read visibilityRule.invoke(remarks).booleanValue()
                argsBooleanValue0 = androidx.databinding.ViewDataBinding.safeUnbox(argsBoolean);
            // Marks the branch taken in the local copy only: true adds 0x10 and 0x40, false adds
            // 0x8 and 0x20. Of these bits, only 0x20 is read later, to decide whether HTML must be
            // parsed.
            if((dirtyFlags & 0x7L) != 0) {
                if(argsBooleanValue0) {
                        dirtyFlags |= 0x50L;
                }
                else {
                        dirtyFlags |= 0x28L;
                }
            }
        }
        // Runs only on the false branch, so remarks that will be hidden are never parsed, and null
        // remarks give null without a parse call.
        if ((dirtyFlags & 0x20L) != 0) {

                // read android.text.Html.fromHtml(remarks)
                htmlFromHtmlMenuRemarks = (((menuRemarks) != null) ? (android.text.Html.fromHtml(menuRemarks)) : (null));
        }

        if ((dirtyFlags & 0x7L) != 0) {

                // read visibilityRule.invoke(remarks).booleanValue() ? "" : android.text.Html.fromHtml(remarks)
                remarksText = ((argsBooleanValue0) ? (("")) : (htmlFromHtmlMenuRemarks));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.externalButtonOne, menuExternalUrlTitle1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.externalButtonTwo, menuExternalUrlTitle2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionView, menuDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, menuName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, menuPrice);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remarksView, remarksText);
                // Text and visibility are written under the same guard, so after any pass they
                // reflect the same rule result.
                this.remarksView.setVisibility(((argsBooleanValue0) ? (android.view.View.GONE) : (android.view.View.VISIBLE)));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): visibilityRule
        flag 1 (0x2L): menu
        flag 2 (0x4L): null
        flag 3 (0x8L): visibilityRule.invoke(remarks).booleanValue() is false
        flag 4 (0x10L): visibilityRule.invoke(remarks).booleanValue() is true
        flag 5 (0x20L): visibilityRule.invoke(remarks).booleanValue() is false (Html.fromHtml(remarks) needed)
        flag 6 (0x40L): visibilityRule.invoke(remarks).booleanValue() is true
    flag mapping end*/
}
