/*
 * Gives the settings screen typed access to its sixteen views with ids, from the password inputs
 * and their TextInputLayouts to the clickable rows, plus a slot for the SettingsViewModel. Every
 * inflate and bind overload goes through the ViewDataBinding runtime with
 * R.layout.fragment_settings and casts the result, which the mapper makes a
 * FragmentSettingsBindingImpl. setModel is abstract here; the subclass's version also marks the
 * model dirty and requests a rebind, while getModel only reads the stored field.
 */
package vpn.heaven.racom.two.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import vpn.heaven.racom.two.R;
import vpn.heaven.racom.two.screens.settings.SettingsViewModel;

/**
 * Public type for the fragment_settings layout: each view with an id as a non-null field, and the model as a
 * bindable property. The wiring lives in FragmentSettingsBindingImpl.
 */
public abstract class FragmentSettingsBinding extends ViewDataBinding {
  @NonNull
  public final TextView settingsAboutUsClicker;

  @NonNull
  public final TextView settingsClose;

  @NonNull
  public final TextView settingsConfirmBtn;

  /**
   * Each password edit text is paired with a TextInputLayout field. The subclass writes the text
   * into the edit text and the error message into the layout.
   */
  @NonNull
  public final TextInputEditText settingsConfirmPass;

  @NonNull
  public final TextInputLayout settingsConfirmPassLayout;

  @NonNull
  public final TextView settingsCreateAccount;

  @NonNull
  public final TextInputEditText settingsCurrentPass;

  @NonNull
  public final TextInputLayout settingsCurrentPassLayout;

  @NonNull
  public final TextView settingsEmail;

  @NonNull
  public final TextView settingsExpires;

  @NonNull
  public final TextView settingsLogout;

  @NonNull
  public final TextInputEditText settingsNewPass;

  @NonNull
  public final TextInputLayout settingsNewPassLayout;

  @NonNull
  public final TextView settingsPurchaseClicker;

  @NonNull
  public final TextView settingsShareVpn;

  @NonNull
  public final TextView settingsSupportClicker;

  /**
   * Written by the subclass's setModel and read by its listeners and executeBindings when they
   * run, so a model swap affects the next callback and the next pass.
   */
  @Bindable
  protected SettingsViewModel mModel;

  /**
   * The order must match the casts in FragmentSettingsBindingImpl's private constructor. With
   * three TextInputEditText and three TextInputLayout parameters among them, swapping two of the
   * same type would compile but fill the wrong field.
   */
  protected FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView settingsAboutUsClicker, TextView settingsClose, TextView settingsConfirmBtn, TextInputEditText settingsConfirmPass, TextInputLayout settingsConfirmPassLayout, TextView settingsCreateAccount, TextInputEditText settingsCurrentPass, TextInputLayout settingsCurrentPassLayout, TextView settingsEmail, TextView settingsExpires, TextView settingsLogout, TextInputEditText settingsNewPass, TextInputLayout settingsNewPassLayout, TextView settingsPurchaseClicker, TextView settingsShareVpn, TextView settingsSupportClicker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingsAboutUsClicker = settingsAboutUsClicker;
    this.settingsClose = settingsClose;
    this.settingsConfirmBtn = settingsConfirmBtn;
    this.settingsConfirmPass = settingsConfirmPass;
    this.settingsConfirmPassLayout = settingsConfirmPassLayout;
    this.settingsCreateAccount = settingsCreateAccount;
    this.settingsCurrentPass = settingsCurrentPass;
    this.settingsCurrentPassLayout = settingsCurrentPassLayout;
    this.settingsEmail = settingsEmail;
    this.settingsExpires = settingsExpires;
    this.settingsLogout = settingsLogout;
    this.settingsNewPass = settingsNewPass;
    this.settingsNewPassLayout = settingsNewPassLayout;
    this.settingsPurchaseClicker = settingsPurchaseClicker;
    this.settingsShareVpn = settingsShareVpn;
    this.settingsSupportClicker = settingsSupportClicker;
  }

  public abstract void setModel(@Nullable SettingsViewModel Model);

  @Nullable
  public SettingsViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false only takes root's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentSettingsBinding)inflateInternal(inflater, R.layout.fragment_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root gets no parent layout parameters until it is added
    // somewhere.
    return (FragmentSettingsBinding)inflateInternal(inflater, R.layout.fragment_settings, null, false, component);
  }

  public static FragmentSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only while the mapper returns FragmentSettingsBindingImpl for this layout. A
    // root with the wrong tag throws in the mapper.
    return (FragmentSettingsBinding)bind(component, view, R.layout.fragment_settings);
  }
}
