/*
 * Holds a typed reference to each view of the sign-in layout, plus the SignInViewModel bound to
 * it. The constructor receives the root view and every child view already looked up, and stores
 * each in a final field once. Every static inflate and bind overload ends in ViewDataBinding's
 * inflateInternal or bind with R.layout.fragment_sign_in, and casts the result to this type. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent(). The model lives in
 * mModel, is read by getModel and is changed only through the abstract setModel.
 */
package vpn.heaven.racom.two.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.Group;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import vpn.heaven.racom.two.R;
import vpn.heaven.racom.two.screens.auth.SignInViewModel;

/**
 * Public type for the fragment_sign_in layout: each view with an id as a non-null field, and the model as a
 * bindable property. The wiring lives in FragmentSignInBindingImpl.
 */
public abstract class FragmentSignInBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBackFromForgot;

  @NonNull
  public final TextView btnTryDemo;

  /**
   * A ConstraintLayout Group, so changing its visibility shows or hides every view it references
   * together.
   */
  @NonNull
  public final Group groupAuth;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivOculusLogo;

  @NonNull
  public final FrameLayout llAuthButtons;

  @NonNull
  public final TextView loginButtonCreate;

  /**
   * The name is taken from the layout id as it stands.
   */
  @NonNull
  public final FrameLayout frameLayout9;

  @NonNull
  public final FrameLayout signInBtnNext;

  @NonNull
  public final TextInputEditText signInEmailEt;

  @NonNull
  public final TextInputLayout signInEmailEtLayout;

  @NonNull
  public final TextView signInLoginButton;

  @NonNull
  public final TextInputEditText signInPassEt;

  @NonNull
  public final TextInputLayout signInPassEtLayout;

  @NonNull
  public final TextView signInTvAppName;

  @NonNull
  public final TextView signInTvAppName2;

  @NonNull
  public final TextView signUpLoginButton;

  /**
   * Typed as a plain View, so only View members are available on it.
   */
  @NonNull
  public final View space;

  @NonNull
  public final TextView tvAnd;

  @NonNull
  public final TextView tvForgotPass;

  @NonNull
  public final TextView tvPrivicy;

  @NonNull
  public final TextView tvTerms1;

  @NonNull
  public final TextView tvTerms2;

  /**
   * Stays null until setModel is called, so getModel can return null.
   */
  @Bindable
  protected SignInViewModel mModel;

  /**
   * The argument order must match the field order the subclass passes, since all the views share a
   * few types and a swap would still compile.
   */
  protected FragmentSignInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBackFromForgot, TextView btnTryDemo, Group groupAuth, ImageView ivBackground, ImageView ivOculusLogo, FrameLayout llAuthButtons, TextView loginButtonCreate, FrameLayout frameLayout9, FrameLayout signInBtnNext, TextInputEditText signInEmailEt, TextInputLayout signInEmailEtLayout, TextView signInLoginButton, TextInputEditText signInPassEt, TextInputLayout signInPassEtLayout, TextView signInTvAppName, TextView signInTvAppName2, TextView signUpLoginButton, View space, TextView tvAnd, TextView tvForgotPass, TextView tvPrivicy, TextView tvTerms1, TextView tvTerms2) {
    // The third argument is the number of observable local fields the binding tracks for changes.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBackFromForgot = btnBackFromForgot;
    this.btnTryDemo = btnTryDemo;
    this.groupAuth = groupAuth;
    this.ivBackground = ivBackground;
    this.ivOculusLogo = ivOculusLogo;
    this.llAuthButtons = llAuthButtons;
    this.loginButtonCreate = loginButtonCreate;
    this.frameLayout9 = frameLayout9;
    this.signInBtnNext = signInBtnNext;
    this.signInEmailEt = signInEmailEt;
    this.signInEmailEtLayout = signInEmailEtLayout;
    this.signInLoginButton = signInLoginButton;
    this.signInPassEt = signInPassEt;
    this.signInPassEtLayout = signInPassEtLayout;
    this.signInTvAppName = signInTvAppName;
    this.signInTvAppName2 = signInTvAppName2;
    this.signUpLoginButton = signUpLoginButton;
    this.space = space;
    this.tvAnd = tvAnd;
    this.tvForgotPass = tvForgotPass;
    this.tvPrivicy = tvPrivicy;
    this.tvTerms1 = tvTerms1;
    this.tvTerms2 = tvTerms2;
  }

  /**
   * Declared abstract so the subclass can store the model and also schedule the rebinding of the
   * views that read it.
   */
  public abstract void setModel(@Nullable SignInViewModel Model);

  @Nullable
  public SignInViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Follows LayoutInflater rules: with attachToRoot true the inflated layout is added to root,
    // and with a null root attachToRoot must be false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation goes through ViewDataBinding, which builds this layout's binding; the cast narrows
    // its result to this type.
    return (FragmentSignInBinding)inflateInternal(inflater, R.layout.fragment_sign_in, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root element's layout parameters are not resolved against a container,
    // so the caller attaches the view itself.
    return (FragmentSignInBinding)inflateInternal(inflater, R.layout.fragment_sign_in, null, false, component);
  }

  /**
   * For a view that was inflated from fragment_sign_in without a binding.
   */
  public static FragmentSignInBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentSignInBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view hierarchy against the fixed sign-in layout id.
    return (FragmentSignInBinding)bind(component, view, R.layout.fragment_sign_in);
  }
}
