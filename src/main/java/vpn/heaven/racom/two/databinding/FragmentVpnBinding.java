/*
 * Base binding for the VPN screen layout: it holds one final reference per view that has an id,
 * plus the bindable VpnViewModel, and leaves setModel to the subclass. The static inflate and bind
 * methods all resolve to the fragment_vpn layout and cast the result to this type. The overloads
 * without a component argument pass DataBindingUtil's default component.
 */
package vpn.heaven.racom.two.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import vpn.heaven.racom.two.R;
import vpn.heaven.racom.two.custom.VpnButton;
import vpn.heaven.racom.two.custom.WaveView;
import vpn.heaven.racom.two.screens.vpn.VpnViewModel;

public abstract class FragmentVpnBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnPremium;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView llLogoTitle;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView tvOnlyTrial;

  @NonNull
  public final AppCompatImageView vpnBtnAbout;

  @NonNull
  public final VpnButton vpnBtnMain;

  @NonNull
  public final AppCompatImageView vpnBtnSettings;

  @NonNull
  public final TextView vpnIp;

  @NonNull
  public final TextView vpnIpTitle;

  @NonNull
  public final TextView vpnServerCountry;

  @NonNull
  public final ImageView vpnServerFlag;

  @NonNull
  public final ConstraintLayout vpnServersLayout;

  @NonNull
  public final ImageView vpnServersLayoutArrowDown;

  @NonNull
  public final TextView vpnServersLayoutTvChoose;

  @NonNull
  public final TextView vpnStatusTitle;

  @NonNull
  public final TextView vpnStatusTitleIp;

  @NonNull
  public final WaveView waveView;

  /**
   * Set by the subclass's setModel and returned by getModel; it is null until a model is set.
   */
  @Bindable
  protected VpnViewModel mModel;

  /**
   * _localFieldCount tells the parent how many observable fields the subclass will track. The view
   * arguments arrive in the same order as the assignments below.
   */
  protected FragmentVpnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnPremium, FrameLayout frameLayout, ImageView imageView5, ImageView ivBackground,
      ImageView llLogoTitle, TextView textView4, TextView tvOnlyTrial, AppCompatImageView vpnBtnAbout,
      VpnButton vpnBtnMain, AppCompatImageView vpnBtnSettings, TextView vpnIp, TextView vpnIpTitle,
      TextView vpnServerCountry, ImageView vpnServerFlag, ConstraintLayout vpnServersLayout,
      ImageView vpnServersLayoutArrowDown, TextView vpnServersLayoutTvChoose, TextView vpnStatusTitle,
      TextView vpnStatusTitleIp, WaveView waveView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPremium = btnPremium;
    this.frameLayout = frameLayout;
    this.imageView5 = imageView5;
    this.ivBackground = ivBackground;
    this.llLogoTitle = llLogoTitle;
    this.textView4 = textView4;
    this.tvOnlyTrial = tvOnlyTrial;
    this.vpnBtnAbout = vpnBtnAbout;
    this.vpnBtnMain = vpnBtnMain;
    this.vpnBtnSettings = vpnBtnSettings;
    this.vpnIp = vpnIp;
    this.vpnIpTitle = vpnIpTitle;
    this.vpnServerCountry = vpnServerCountry;
    this.vpnServerFlag = vpnServerFlag;
    this.vpnServersLayout = vpnServersLayout;
    this.vpnServersLayoutArrowDown = vpnServersLayoutArrowDown;
    this.vpnServersLayoutTvChoose = vpnServersLayoutTvChoose;
    this.vpnStatusTitle = vpnStatusTitle;
    this.vpnStatusTitleIp = vpnStatusTitleIp;
    this.waveView = waveView;
  }

  /**
   * Implemented by the subclass; getModel returns whatever that implementation stores.
   */
  public abstract void setModel(@Nullable VpnViewModel Model);

  @Nullable
  public VpnViewModel getModel() {
    return mModel;
  }

  /**
   * Inflates fragment_vpn for root. When attachToRoot is false, root only supplies layout
   * parameters and the view is not added to it.
   */
  @NonNull
  public static FragmentVpnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentVpnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects fragment_vpn, whose binding is cast to this type.
    return (FragmentVpnBinding)inflateInternal(inflater, R.layout.fragment_vpn, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVpnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is detached and gets no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentVpnBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (FragmentVpnBinding)inflateInternal(inflater, R.layout.fragment_vpn, null, false, component);
  }

  /**
   * Binds a view already inflated from fragment_vpn, using the default component.
   */
  public static FragmentVpnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentVpnBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id lets the library pick the binding class registered for fragment_vpn.
    return (FragmentVpnBinding)bind(component, view, R.layout.fragment_vpn);
  }
}
