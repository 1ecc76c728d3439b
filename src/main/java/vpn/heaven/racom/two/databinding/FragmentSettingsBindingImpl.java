/*
 * Keeps the settings views and a SettingsViewModel in step through a set of dirty-flag bits. Each
 * observable or LiveData the layout reads owns one bit, setModel sets a model bit, and
 * invalidateAll sets a listener bit. executeBindings takes and clears the flags under the lock,
 * rereads only the values whose own bit or the model bit is set, registers each value for change
 * notices, and then writes the views. User input goes the other way: the three text watchers copy
 * the text into the model's fields through the inverse listeners and tell the model which input
 * changed, and the two click callbacks forward to the model.
 */
package vpn.heaven.racom.two.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import vpn.heaven.racom.two.R;

/**
 * Binds the settings layout to a SettingsViewModel: the account texts, the three password fields
 * two-way with their errors, and the confirm and log-out clicks. The error LiveData are observed
 * only while a lifecycle owner is set on the binding.
 */
public class FragmentSettingsBindingImpl extends FragmentSettingsBinding implements vpn.heaven.racom.two.generated.callback.OnClickListener.Listener, vpn.heaven.racom.two.generated.callback.OnTextChanged.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 10 are the views with binding expressions; these are the id-only views.
        sViewsWithIds.put(R.id.settings_close, 11);
        sViewsWithIds.put(R.id.settings_purchase_clicker, 12);
        sViewsWithIds.put(R.id.settings_about_us_clicker, 13);
        sViewsWithIds.put(R.id.settings_support_clicker, 14);
        sViewsWithIds.put(R.id.settings_share_vpn, 15);
        sViewsWithIds.put(R.id.settings_create_account, 16);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged mCallback1;
    /**
     * The callbacks are built in the constructor with the numbers 1 to 5. These match the sourceId
     * values the _internalCallback methods handle.
     */
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged mCallback2;
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged mCallback3;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback5;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener settingsCurrentPassandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.currentPass.get()
            //         is model.currentPass.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(settingsCurrentPass);
            // mModel is read at call time, so text typed while no model is set is dropped, and
            // typed text always goes to the model that is current.
            vpn.heaven.racom.two.screens.settings.SettingsViewModel model = mModel;
            if ((model) != (null)) {
                androidx.databinding.ObservableField<java.lang.String> modelCurrentPass = model.getCurrentPass();
                if ((modelCurrentPass) != (null)) {
                    // Setting the field notifies this binding through slot 2. That sets 0x4 and
                    // schedules a pass that writes the value back into settingsCurrentPass.
                    modelCurrentPass.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same shape as the listener above: the text is read from the view at call time and written
     * into the model field only if both the model and the field exist.
     */
    private androidx.databinding.InverseBindingListener settingsNewPassandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.newPass.get()
            //         is model.newPass.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(settingsNewPass);
            vpn.heaven.racom.two.screens.settings.SettingsViewModel model = mModel;
            if ((model) != (null)) {
                androidx.databinding.ObservableField<java.lang.String> modelNewPass = model.getNewPass();
                if ((modelNewPass) != (null)) {
                    // Same path as the current password, through slot 3 and flag 0x8.
                    modelNewPass.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener settingsConfirmPassandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.newPassConf.get()
            //         is model.newPassConf.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(settingsConfirmPass);
            vpn.heaven.racom.two.screens.settings.SettingsViewModel model = mModel;
            if ((model) != (null)) {
                androidx.databinding.ObservableField<java.lang.String> modelNewPassConf = model.getNewPassConf();
                if ((modelNewPassConf) != (null)) {
                    // Goes through slot 4 and flag 0x10. The view is settingsConfirmPass, but the
                    // model field it writes is newPassConf.
                    modelNewPassConf.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public FragmentSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: the root at 0, the ten views with expressions at 1 to 10, and the six views
        // with only ids at 11 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 observed local fields: the five observable fields and the three error LiveData.
        super(bindingComponent, root, 8
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Tags are reset to null on the root and on the ten views in slots 1 to 10. The six views
        // with only ids keep theirs.
        this.settingsConfirmBtn.setTag(null);
        this.settingsConfirmPass.setTag(null);
        this.settingsConfirmPassLayout.setTag(null);
        this.settingsCurrentPass.setTag(null);
        this.settingsCurrentPassLayout.setTag(null);
        this.settingsEmail.setTag(null);
        this.settingsExpires.setTag(null);
        this.settingsLogout.setTag(null);
        this.settingsNewPass.setTag(null);
        this.settingsNewPassLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new vpn.heaven.racom.two.generated.callback.OnTextChanged(this, 1);
        mCallback2 = new vpn.heaven.racom.two.generated.callback.OnTextChanged(this, 2);
        mCallback3 = new vpn.heaven.racom.two.generated.callback.OnTextChanged(this, 3);
        mCallback4 = new vpn.heaven.racom.two.generated.callback.OnClickListener(this, 4);
        mCallback5 = new vpn.heaven.racom.two.generated.callback.OnClickListener(this, 5);
        // The pass this schedules is the one that attaches the callbacks and text watchers,
        // because it runs with 0x200 set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is the listener-setup flag; every field mask below includes it.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until a pass runs, and again whenever a flag is set. The flags
        // are read under the same lock the writers use.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // A wrong type throws ClassCastException. Any other id returns false, so the caller can
        // tell the variable is not one of this layout's.
        boolean variableSet = true;
        // 1 is the id of the "model" variable
        if (1 == variableId) {
            setModel((vpn.heaven.racom.two.screens.settings.SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable vpn.heaven.racom.two.screens.settings.SettingsViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x100 is the model bit, and every field mask includes it, so a new model makes the
            // next pass reread and register all eight values.
            mDirtyFlags |= 0x100L;
        }
        // Tells listeners on this binding that property 1, BR.model, changed.
        notifyPropertyChanged(1);
        // Schedules a pass instead of binding inside setModel.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The localFieldId is the slot given to updateRegistration; see the flag mapping below.
        switch (localFieldId) {
            case 0 :
                // Example: a change in model.expires arrives with localFieldId 1, because it was
                // registered in slot 1, and sets 0x2.
                return onChangeModel(fieldId, 0x1L);
            case 1 :
                return onChangeModel(fieldId, 0x2L);
            case 2 :
                return onChangeModel(fieldId, 0x4L);
            case 3 :
                return onChangeModel(fieldId, 0x8L);
            case 4 :
                return onChangeModel(fieldId, 0x10L);
            case 5 :
                return onChangeModel(fieldId, 0x20L);
            case 6 :
                return onChangeModel(fieldId, 0x40L);
            case 7 :
                return onChangeModel(fieldId, 0x80L);
        }
        // Any other slot is not one of this binding's, so the change is reported as not handled.
        return false;
    }
    /**
     * Returns true only for a whole-value change, which makes the runtime request a rebind. Any
     * other fieldId sets nothing.
     */
    private boolean onChangeModel(int fieldId, long flag) {
        // fieldId 0 means the whole observable value changed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= flag;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock means a change that arrives during this
            // pass sets fresh bits and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String modelEmailGet = null;
        java.lang.String modelExpiresGet = null;
        java.lang.String modelCurrentPassGet = null;
        java.lang.String modelNewPassGet = null;
        java.lang.String modelNewPassConfGet = null;
        java.lang.String modelShowErrorForCurrentPassLayoutLiveDataGet = null;
        java.lang.String modelShowErrorForNewPasswordLayoutLiveDataGet = null;
        java.lang.String modelShowErrorForConfirmPasswordLayoutLiveDataGet = null;
        // The model is read once, so the whole pass uses one model even if setModel runs in the
        // meantime.
        vpn.heaven.racom.two.screens.settings.SettingsViewModel model = mModel;

        // 0x3ff covers all ten flags. When only bits above it are set, as with the all-ones start
        // value, the reads are skipped.
        if ((dirtyFlags & 0x3ffL) != 0) {
            // Example: after setModel the flags are 0x100, and 0x100 & 0x301 is nonzero, so email
            // is reread. After only model.email changes, the flags are 0x1, so only this block and
            // the email setText run.
            if ((dirtyFlags & 0x301L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> modelEmail = null;
                    if (model != null) {
                        // read model.email
                        modelEmail = model.getEmail();
                    }
                    // Registering null, as happens with no model, drops the earlier registration
                    // in slot 0, so the old model's field stops reporting here.
                    updateRegistration(0, modelEmail);
                    if (modelEmail != null) {
                        modelEmailGet = modelEmail.get();
                    }
            }
            if ((dirtyFlags & 0x302L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> modelExpires = null;
                    if (model != null) {
                        // read model.expires
                        modelExpires = model.getExpires();
                    }
                    updateRegistration(1, modelExpires);
                    if (modelExpires != null) {
                        modelExpiresGet = modelExpires.get();
                    }
            }
            if ((dirtyFlags & 0x304L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> modelCurrentPass = null;
                    if (model != null) {
                        // read model.currentPass
                        modelCurrentPass = model.getCurrentPass();
                    }
                    updateRegistration(2, modelCurrentPass);
                    if (modelCurrentPass != null) {
                        modelCurrentPassGet = modelCurrentPass.get();
                    }
            }
            if ((dirtyFlags & 0x308L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> modelNewPass = null;
                    if (model != null) {
                        // read model.newPass
                        modelNewPass = model.getNewPass();
                    }
                    updateRegistration(3, modelNewPass);
                    if (modelNewPass != null) {
                        modelNewPassGet = modelNewPass.get();
                    }
            }
            if ((dirtyFlags & 0x310L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> modelNewPassConf = null;
                    if (model != null) {
                        // read model.newPassConf
                        modelNewPassConf = model.getNewPassConf();
                    }
                    updateRegistration(4, modelNewPassConf);
                    if (modelNewPassConf != null) {
                        modelNewPassConfGet = modelNewPassConf.get();
                    }
            }
            if ((dirtyFlags & 0x320L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.String> modelShowErrorForCurrentPassLayoutLiveData = null;
                    if (model != null) {
                        // read model.showErrorForCurrentPassLayoutLiveData
                        modelShowErrorForCurrentPassLayoutLiveData = model.getShowErrorForCurrentPassLayoutLiveData();
                    }
                    // updateLiveDataRegistration is used here instead of updateRegistration
                    // because this value is LiveData rather than an Observable. Slot 5 routes its
                    // changes to flag 0x20.
                    updateLiveDataRegistration(5, modelShowErrorForCurrentPassLayoutLiveData);
                    if (modelShowErrorForCurrentPassLayoutLiveData != null) {
                        modelShowErrorForCurrentPassLayoutLiveDataGet = modelShowErrorForCurrentPassLayoutLiveData.getValue();
                    }
            }
            if ((dirtyFlags & 0x340L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.String> modelShowErrorForNewPasswordLayoutLiveData = null;
                    if (model != null) {
                        // read model.showErrorForNewPasswordLayoutLiveData
                        modelShowErrorForNewPasswordLayoutLiveData = model.getShowErrorForNewPasswordLayoutLiveData();
                    }
                    updateLiveDataRegistration(6, modelShowErrorForNewPasswordLayoutLiveData);
                    if (modelShowErrorForNewPasswordLayoutLiveData != null) {
                        modelShowErrorForNewPasswordLayoutLiveDataGet = modelShowErrorForNewPasswordLayoutLiveData.getValue();
                    }
            }
            if ((dirtyFlags & 0x380L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.String> modelShowErrorForConfirmPasswordLayoutLiveData = null;
                    if (model != null) {
                        // read model.showErrorForConfirmPasswordLayoutLiveData
                        modelShowErrorForConfirmPasswordLayoutLiveData = model.getShowErrorForConfirmPasswordLayoutLiveData();
                    }
                    updateLiveDataRegistration(7, modelShowErrorForConfirmPasswordLayoutLiveData);
                    if (modelShowErrorForConfirmPasswordLayoutLiveData != null) {
                        modelShowErrorForConfirmPasswordLayoutLiveDataGet = modelShowErrorForConfirmPasswordLayoutLiveData.getValue();
                    }
            }
        }
        // Listeners are attached only on the full pass from invalidateAll.
        if ((dirtyFlags & 0x200L) != 0) {
            this.settingsConfirmBtn.setOnClickListener(mCallback4);
            this.settingsLogout.setOnClickListener(mCallback5);
            // Each watcher gets two things: the per-keystroke callback, which reports to the
            // model, and the inverse listener, which copies the text into the model field. The
            // before- and after-text hooks are left null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.settingsCurrentPass, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, mCallback1
                , (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
                , settingsCurrentPassandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.settingsNewPass, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, mCallback2
                , (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
                , settingsNewPassandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.settingsConfirmPass, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, mCallback3
                , (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
                , settingsConfirmPassandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            // With no model, modelEmailGet stays null and setText receives null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.settingsEmail, modelEmailGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.settingsExpires, modelExpiresGet);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            // This write-back also runs after the user types, once the inverse listener has set
            // currentPass, so the view is given text it already shows.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.settingsCurrentPass, modelCurrentPassGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.settingsNewPass, modelNewPassGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.settingsConfirmPass, modelNewPassConfGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            // A null value from the LiveData, or no model, passes null to setError, which clears
            // the error.
            this.settingsCurrentPassLayout.setError(modelShowErrorForCurrentPassLayoutLiveDataGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            this.settingsNewPassLayout.setError(modelShowErrorForNewPasswordLayoutLiveDataGet);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            this.settingsConfirmPassLayout.setError(modelShowErrorForConfirmPasswordLayoutLiveDataGet);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        vpn.heaven.racom.two.screens.settings.SettingsViewModel model = mModel;
        // Source 4 is the confirm button and 5 is log out. A null model makes a click do nothing.
        if (model == null) return;
        // Only the two click sources are handled; any other id does nothing.
        switch(sourceId) {
            case 4: {
                model.confirmBtnClick();
                break;
            }
            case 5: {
                model.doOnLogOut();
                break;
            }
        }
    }
    public final void _internalCallbackOnTextChanged(int sourceId , java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        vpn.heaven.racom.two.screens.settings.SettingsViewModel model = mModel;
        // Sources 1 to 3 are the current, new and confirm password watchers; they report the same
        // ids to the model.
        if (model != null) {
            // Only the id is passed on; the text and the three position ints are dropped. The
            // model learns which input changed, and the text itself arrives through the inverse
            // listeners.
            model.onTextChanged(sourceId);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.email
        flag 1 (0x2L): model.expires
        flag 2 (0x4L): model.currentPass
        flag 3 (0x8L): model.newPass
        flag 4 (0x10L): model.newPassConf
        flag 5 (0x20L): model.showErrorForCurrentPassLayoutLiveData
        flag 6 (0x40L): model.showErrorForNewPasswordLayoutLiveData
        flag 7 (0x80L): model.showErrorForConfirmPasswordLayoutLiveData
        flag 8 (0x100L): model
        flag 9 (0x200L): null
    flag mapping end*/
}
