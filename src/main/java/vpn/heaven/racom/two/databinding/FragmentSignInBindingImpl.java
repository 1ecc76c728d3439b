/*
 * Connects the sign-in layout to a SignInViewModel in both directions: the email and password
 * fields show the model's email and pass ObservableFields, and typing in them writes the text back
 * through two inverse listeners. Four callback objects send two clicks to onTryDemo and
 * onNextBtnClick, and two text changes to onTextChanged with 1 or 2. Changes are tracked as bits
 * in mDirtyFlags, guarded by synchronizing on this. setModel, the observed fields and
 * invalidateAll each set a bit and request a rebind. executeBindings later consumes the bits and
 * updates only the views they affect.
 */
package vpn.heaven.racom.two.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import vpn.heaven.racom.two.R;

public class FragmentSignInBindingImpl extends FragmentSignInBinding implements vpn.heaven.racom.two.generated.callback.OnClickListener.Listener, vpn.heaven.racom.two.generated.callback.OnTextChanged.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 5 to 23 come from this table;
        // slots 0 to 4 have no entry, so mapBindings finds those views by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBackground, 5);
        sViewsWithIds.put(R.id.btn_back_from_forgot, 6);
        sViewsWithIds.put(R.id.space, 7);
        sViewsWithIds.put(R.id.ivOculusLogo, 8);
        sViewsWithIds.put(R.id.tvForgotPass, 9);
        sViewsWithIds.put(R.id.llAuthButtons, 10);
        sViewsWithIds.put(R.id.signUpLoginButton, 11);
        sViewsWithIds.put(R.id.signInLoginButton, 12);
        sViewsWithIds.put(R.id.tvTerms1, 13);
        sViewsWithIds.put(R.id.tvTerms2, 14);
        sViewsWithIds.put(R.id.tvAnd, 15);
        sViewsWithIds.put(R.id.tvPrivicy, 16);
        sViewsWithIds.put(R.id.sign_in_tv_app_name, 17);
        sViewsWithIds.put(R.id.sign_in_tv_app_name2, 18);
        sViewsWithIds.put(R.id.sign_in_email_et_layout, 19);
        sViewsWithIds.put(R.id.sign_in_pass_et_layout, 20);
        sViewsWithIds.put(R.id.login_button_create, 21);
        sViewsWithIds.put(R.id.groupAuth, 22);
        sViewsWithIds.put(R.id.frameLayout9, 23);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Each callback carries a source id that the _internalCallbackOn switches below match on: 1 is
     * the try-demo click, 2 the email text change, 3 the password text change and 4 the
     * next-button click.
     */
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged mCallback2;
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged mCallback3;
    private final android.view.View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener signInEmailEtandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the email field's text changes and copies that text into model.email. It does
        // nothing when the model or its field is null. The field then notifies onChangeModelEmail,
        // and the following setText finds the same text and leaves the view alone, so no update
        // loop forms.
        @Override
        public void onChange() {
            // Inverse of model.email.get()
            //         is model.email.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(signInEmailEt);
            // localize variables for thread safety
            // model
            vpn.heaven.racom.two.screens.auth.SignInViewModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.email
            androidx.databinding.ObservableField<java.lang.String> modelEmail = null;
            // model.email != null
            boolean modelEmailJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelEmail = model.getEmail();

                modelEmailJavaLangObjectNull = (modelEmail) != (null);
                if (modelEmailJavaLangObjectNull) {




                    modelEmail.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener signInPassEtandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same path as the email listener, but for the password field and model.pass.
        @Override
        public void onChange() {
            // Inverse of model.pass.get()
            //         is model.pass.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(signInPassEt);
            // localize variables for thread safety
            // model
            vpn.heaven.racom.two.screens.auth.SignInViewModel model = mModel;
            // model.pass
            androidx.databinding.ObservableField<java.lang.String> modelPass = null;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.pass != null
            boolean modelPassJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelPass = model.getPass();

                modelPassJavaLangObjectNull = (modelPass) != (null);
                if (modelPassJavaLangObjectNull) {




                    modelPass.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public FragmentSignInBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the slot count: slot 0 is the root and slots 1 to 23 hold the other views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentSignInBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable fields this binding tracks: local id 0 for model.email and
        // id 1 for model.pass, the ids used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.Group) bindings[22]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.TextView) bindings[21]
            , (android.widget.FrameLayout) bindings[23]
            , (android.widget.FrameLayout) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[19]
            , (android.widget.TextView) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[20]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            );
        // Clears the binding tags that mapBindings read from these views, now that the views are
        // resolved.
        this.btnTryDemo.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.signInBtnNext.setTag(null);
        this.signInEmailEt.setTag(null);
        this.signInPassEt.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new vpn.heaven.racom.two.generated.callback.OnClickListener(this, 4);
        mCallback2 = new vpn.heaven.racom.two.generated.callback.OnTextChanged(this, 2);
        mCallback3 = new vpn.heaven.racom.two.generated.callback.OnTextChanged(this, 3);
        mCallback1 = new vpn.heaven.racom.two.generated.callback.OnClickListener(this, 1);
        // Sets the initial-pass bit 0x8, replacing the all-ones field default, so the first
        // executeBindings attaches the listeners and reads both fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough here: 0x8 alone passes every mask test in
                // executeBindings (0xf, 0xd, 0xe and 0x8), so any earlier bits are covered.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit still waits for executeBindings; this layout has no included
            // child bindings to check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the "model" variable
        if (1 == variableId) {
            setModel((vpn.heaven.racom.two.screens.auth.SignInViewModel) variable);
        }
        else {
            // Any id other than 1 returns false, so the caller can tell that this layout declares
            // no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable vpn.heaven.racom.two.screens.auth.SignInViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x4 passes both masks 0xd and 0xe, so the next pass re-reads and re-registers
            // both fields of the new model, but does not reattach the listeners.
            mDirtyFlags |= 0x4L;
        }
        // Notifies property id 1, the model variable, to anything observing this binding.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // localFieldId is the id given to updateRegistration: 0 for email and 1 for pass.
                // Any other id is ignored.
                return onChangeModelEmail((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelPass((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelEmail(androidx.databinding.ObservableField<java.lang.String> ModelEmail, int fieldId) {
        // fieldId 0 means the whole value changed, which is what ObservableField.set reports; only
        // then is bit 0x1 set. Worked example: 0x1 & 0xd is non-zero but 0x1 & 0xe is zero, so
        // only the email text is rewritten.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPass(androidx.databinding.ObservableField<java.lang.String> ModelPass, int fieldId) {
        // Same rule for the password field with bit 0x2, which passes only mask 0xe.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and clears the bits under the lock. A change that arrives while the
        // views are being updated then sets fresh bits and causes a later pass, instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelEmailGet = null;
        java.lang.String modelPassGet = null;
        vpn.heaven.racom.two.screens.auth.SignInViewModel model = mModel;
        androidx.databinding.ObservableField<java.lang.String> modelEmail = null;
        androidx.databinding.ObservableField<java.lang.String> modelPass = null;

        // 0xf covers all four bits. Inside, 0xd means email, model or initial pass, and 0xe means
        // pass, model or initial pass.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {
                    if (model != null) {
                        // read model.email
                        modelEmail = model.getEmail();
                    }
                    // Registers this binding on the current email field under id 0. With a null
                    // model the field is null, and any earlier registration under that id is
                    // dropped.
                    updateRegistration(0, modelEmail);
            }
            if ((dirtyFlags & 0xeL) != 0) {
                    if (model != null) {
                        // read model.pass
                        modelPass = model.getPass();
                    }
                    updateRegistration(1, modelPass);
            }


            // With a null model or field the text stays null, and setText below receives null.
            if ((dirtyFlags & 0xdL) != 0) {
                    if (modelEmail != null) {
                        // read model.email.get()
                        modelEmailGet = modelEmail.get();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                    if (modelPass != null) {
                        // read model.pass.get()
                        modelPassGet = modelPass.get();
                    }
            }
        }
        // Listeners are attached only on the initial pass (bit 0x8). Later passes caused by model
        // or field changes leave them in place.
        if ((dirtyFlags & 0x8L) != 0) {

            this.btnTryDemo.setOnClickListener(mCallback1);
            this.signInBtnNext.setOnClickListener(mCallback4);
            // Only the on-change hook is given. The inverse listener is passed as well, so each
            // edit both calls mCallback2 and writes the text into model.email.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.signInEmailEt, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, mCallback2
                , (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
                , signInEmailEtandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.signInPassEt, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, mCallback3
                , (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
                , signInPassEtandroidTextAttrChanged);
        }
        // Writes the field's value, which may be null, into the email view.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.signInEmailEt, modelEmailGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.signInPassEt, modelPassGet);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        vpn.heaven.racom.two.screens.auth.SignInViewModel model = mModel;


        // sourceId selects the button. With a null model the click does nothing.
        switch(sourceId) {
            case 1: {
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.onTryDemo();
                }
                break;
            }
            case 4: {
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.onNextBtnClick();
                }
                break;
            }
        }
    }
    public final void _internalCallbackOnTextChanged(int sourceId , java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // localize variables for thread safety
        // model
        vpn.heaven.racom.two.screens.auth.SignInViewModel model = mModel;


        // Argument 1 marks the email field and 2 the password field. The text and position
        // arguments are not passed on.
        switch(sourceId) {
            case 2: {
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.onTextChanged(1);
                }
                break;
            }
            case 3: {
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.onTextChanged(2);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.email
        flag 1 (0x2L): model.pass
        flag 2 (0x4L): model
        flag 3 (0x8L): null
    flag mapping end*/
}
