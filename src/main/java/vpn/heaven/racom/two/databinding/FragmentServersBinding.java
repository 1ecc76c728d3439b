/*
 * Gives the servers screen typed access to every view with an id in fragment_servers, plus a slot
 * for its ServersViewModel. Every static inflate and bind overload ends in the ViewDataBinding
 * runtime with R.layout.fragment_servers. The runtime goes through the mapper and returns a
 * FragmentServersBindingImpl, and the cast is valid only because of that mapping. The overloads
 * without a component pass DataBindingUtil's default component. The constructor receives views
 * already found by the subclass, so each field is set once.
 */
package vpn.heaven.racom.two.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import vpn.heaven.racom.two.R;
import vpn.heaven.racom.two.screens.servers.ServersViewModel;

/**
 * Public type for the fragment_servers layout: each view with an id as a non-null field, and the model as a
 * bindable property. The wiring lives in FragmentServersBindingImpl.
 */
public abstract class FragmentServersBinding extends ViewDataBinding {
  /**
   * Each view field is filled once in the constructor, from the array the subclass builds.
   */
  @NonNull
  public final TextView btnGetPremium;

  @NonNull
  public final TextView btnIcon;

  @NonNull
  public final TextView emptyHolder;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final RecyclerView rvCities;

  @NonNull
  public final LinearLayout selectCountry;

  @NonNull
  public final TextView serversClose;

  @NonNull
  public final RecyclerView serversRecycler;

  @NonNull
  public final SwitchCompat swBestLocation;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TabLayout tlTabs;

  @NonNull
  public final TextView tvCountryServerName;

  /**
   * Holds the last model given to setModel. Only the subclass writes it and getModel only reads
   * it, so it is null until a model is set.
   */
  @Bindable
  protected ServersViewModel mModel;

  /**
   * The parameter order must match the order in which FragmentServersBindingImpl casts its
   * bindings array. Swapping two TextViews or the two RecyclerViews would still compile but would
   * put the wrong view in a field.
   */
  protected FragmentServersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnGetPremium, TextView btnIcon, TextView emptyHolder, ImageView ivFlag, RecyclerView rvCities, LinearLayout selectCountry, TextView serversClose, RecyclerView serversRecycler, SwitchCompat swBestLocation, TextView textView10, TextView textView11, TextView textView3, TabLayout tlTabs, TextView tvCountryServerName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGetPremium = btnGetPremium;
    this.btnIcon = btnIcon;
    this.emptyHolder = emptyHolder;
    this.ivFlag = ivFlag;
    this.rvCities = rvCities;
    this.selectCountry = selectCountry;
    this.serversClose = serversClose;
    this.serversRecycler = serversRecycler;
    this.swBestLocation = swBestLocation;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView3 = textView3;
    this.tlTabs = tlTabs;
    this.tvCountryServerName = tvCountryServerName;
  }

  /**
   * Abstract here; the Impl's version only stores the value.
   */
  public abstract void setModel(@Nullable ServersViewModel Model);

  @Nullable
  public ServersViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentServersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the inflated tree is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentServersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentServersBinding)inflateInternal(inflater, R.layout.fragment_servers, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentServersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentServersBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and false are passed, so the returned root is detached and gets no layout
    // parameters from a parent.
    return (FragmentServersBinding)inflateInternal(inflater, R.layout.fragment_servers, null, false, component);
  }

  public static FragmentServersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentServersBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from fragment_servers. The mapper throws if the root's tag
    // does not match.
    return (FragmentServersBinding)bind(component, view, R.layout.fragment_servers);
  }
}
