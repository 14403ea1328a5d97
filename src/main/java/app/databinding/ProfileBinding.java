/*
 * Binds a profile form to a ProfileViewModel and routes its clicks to a ProfileFragment. Setters
 * and observed field changes set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits and refreshes only the views whose group mask matches. Each of the
 * four observable fields is registered in its own slot, so a change in the model reaches
 * onFieldChange and marks just that field. Typed postal code text flows back through
 * postalCodeChangeListener. Clicks go through ClickListener ids to onClick, which reads the
 * fragment at click time.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.Date;

import app.callback.ClickListener;
import app.onboarding.ProfileFragment;
import app.onboarding.ProfileViewModel;
import app.util.DateUtils;
import jp.co.sydato.crm.adk.R;
import jp.co.sydato.crm.adk.data.service.converter.Gender;

/**
 * Profile form. Shows the view model's display id, gender label and birthday, two-way binds the
 * postal code, and sends the gender, birthday, copy and submit clicks to the fragment. Flag bits
 * are 0x1 displayId, 0x2 gender, 0x4 birthday, 0x8 postalCode, 0x10 viewModel, 0x20 fragment and
 * 0x40 a full rebind.
 */
public class ProfileBinding extends ViewDataBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 9 are looked up by view id; slot 0 is left for the root view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.userIdText, 4);
        sViewsWithIds.put(R.id.copyButton, 5);
        sViewsWithIds.put(R.id.genderField, 6);
        sViewsWithIds.put(R.id.birthdayField, 7);
        sViewsWithIds.put(R.id.postalCodeInput, 8);
        sViewsWithIds.put(R.id.submitButton, 9);
    }
    public final Toolbar toolbar;
    public final ScrollView scrollView;
    public final View container;
    public final TextView userIdText;
    public final TextView copyButton;
    public final TextView genderField;
    public final TextView birthdayField;
    public final EditText postalCodeInput;
    public final Button submitButton;

    protected ProfileViewModel mViewModel;
    protected ProfileFragment mFragment;

    private final View mRootLayout;
    private final View.OnClickListener mCopyCallback;
    private final View.OnClickListener mGenderCallback;
    private final View.OnClickListener mBirthdayCallback;
    private final View.OnClickListener mSubmitCallback;

    // Writes the text of postalCodeInput back into viewModel.postalCode
    private InverseBindingListener postalCodeChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The listener reads mViewModel when the text changes, so it writes into whichever
            // view model is set at that moment; with no view model or a null postalCode field the
            // edit is dropped.
            String text = TextViewBindingAdapter.getTextString(postalCodeInput);
            ProfileViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.getPostalCode() != null) {
                viewModel.getPostalCode().set(text);
            }
        }
    };

    public ProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Ten slots: 0 is the root and 1 to 9 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable local fields: displayId, gender, birthday and postalCode.
        super(bindingComponent, root, 4);
        this.toolbar = (Toolbar) bindings[1];
        this.scrollView = (ScrollView) bindings[2];
        this.container = (View) bindings[0]; // the root carries the container id
        this.userIdText = (TextView) bindings[4];
        this.copyButton = (TextView) bindings[5];
        this.genderField = (TextView) bindings[6];
        this.birthdayField = (TextView) bindings[7];
        this.postalCodeInput = (EditText) bindings[8];
        this.submitButton = (Button) bindings[9];
        this.mRootLayout = (View) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Each listener carries an id that onClick switches on: 1 copy, 2 gender, 3 birthday and 4
        // submit.
        mCopyCallback = new ClickListener(this, 1);
        mGenderCallback = new ClickListener(this, 2);
        mBirthdayCallback = new ClickListener(this, 3);
        mSubmitCallback = new ClickListener(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // mDirtyFlags starts with every bit set and is narrowed here to 0x40. That bit is
                // in every group mask in executeBindings, so a full rebind re-reads all four
                // fields. It is also the only bit that wires the click listeners and the text
                // watcher.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only ids 15 (view model) and 8 (fragment) are accepted; any other id returns false and
        // changes nothing.
        if (15 == variableId) {
            setViewModel((ProfileViewModel) variable);
        }
        else if (8 == variableId) {
            setFragment((ProfileFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(ProfileViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 lies in each of the four group masks, so a new or null view model refreshes
            // every text and re-registers every field, but does not rewire the listeners.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    public ProfileViewModel getViewModel() {
        return mViewModel;
    }

    public void setFragment(ProfileFragment Fragment) {
        // Nothing in executeBindings reads the fragment, so no dirty bit or rebind is needed;
        // onClick picks up the new value on the next click.
        this.mFragment = Fragment;
    }

    public ProfileFragment getFragment() {
        return mFragment;
    }

    /**
     * Only whole-value changes (field id 0) in slots 0 to 3 are marked, and anything else returns
     * false. For example, a birthday change in slot 2 sets 1 << 2 = 0x4, which passes only the
     * 0x54 test, so only birthdayField is rewritten.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n of updateRegistration sets bit 1 << n.
        if (fieldId == 0 && localFieldId >= 0 && localFieldId < 4) {
            synchronized(this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a change made while binding sets
            // a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProfileViewModel viewModel = mViewModel;
        ObservableField<String> displayId = null;
        ObservableField<Gender> gender = null;
        ObservableField<Date> birthday = null;
        ObservableField<String> postalCode = null;
        // With no view model all four fields stay null, so each text is set from null and each
        // registration slot is cleared.
        if (viewModel != null) {
            displayId = viewModel.getDisplayId();
            gender = viewModel.getGender();
            birthday = viewModel.getBirthday();
            postalCode = viewModel.getPostalCode();
        }
        // 0x51 is displayId 0x1 plus viewModel 0x10 plus full rebind 0x40; the next three masks
        // follow the same pattern for bits 0x2, 0x4 and 0x8.
        if ((dirtyFlags & 0x51L) != 0) {
            // Registering even a null field drops the observer on the previous one, so an old view
            // model stops triggering rebinds.
            updateRegistration(0, displayId);
            TextViewBindingAdapter.setText(this.userIdText, displayId != null ? displayId.get() : null);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            updateRegistration(1, gender);
            TextViewBindingAdapter.setText(this.genderField, ProfileFragment.genderLabel(gender != null ? gender.get() : null));
        }
        if ((dirtyFlags & 0x54L) != 0) {
            updateRegistration(2, birthday);
            TextViewBindingAdapter.setText(this.birthdayField, DateUtils.formatDate(birthday != null ? birthday.get() : null));
        }
        if ((dirtyFlags & 0x58L) != 0) {
            updateRegistration(3, postalCode);
            // Typing writes postalCode through the inverse listener, which sets 0x8 and so
            // rewrites this view with the value just typed.
            TextViewBindingAdapter.setText(this.postalCodeInput, postalCode != null ? postalCode.get() : null);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            this.copyButton.setOnClickListener(mCopyCallback);
            this.genderField.setOnClickListener(mGenderCallback);
            this.birthdayField.setOnClickListener(mBirthdayCallback);
            this.submitButton.setOnClickListener(mSubmitCallback);
            // The three null arguments add no before, on or after callbacks; only
            // postalCodeChangeListener hears text changes.
            TextViewBindingAdapter.setTextWatcher(this.postalCodeInput, null, null, null, postalCodeChangeListener);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // The fragment is read at click time; a click before it is set is dropped.
        ProfileFragment fragment = mFragment;
        if (fragment == null) {
            return;
        }
        // An unknown source id matches no case and does nothing.
        switch (sourceId) {
            case 1:
                fragment.copyToClipboard();
                break;
            case 2:
                fragment.onGenderClick();
                break;
            case 3:
                fragment.onCalendarClick();
                break;
            case 4:
                fragment.onSubmitClick();
                break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
