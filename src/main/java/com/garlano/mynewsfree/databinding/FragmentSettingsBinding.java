/*
 * Gives typed access to the settings layout's version label and its three tappable rows (choose
 * country, contact us, rate app), plus a bindable click handler. Static inflate and bind overloads
 * resolve to R.layout.fragment_settings with either the default or a supplied binding component.
 * The concrete subclass passes the located views to the constructor and implements
 * setClickHandler, which wires the rows.
 */
package com.garlano.mynewsfree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garlano.mynewsfree.R;
import com.garlano.mynewsfree.view.interfaces.OnClickListenerInterface;

public abstract class FragmentSettingsBinding extends ViewDataBinding {
  @NonNull
  public final TextView appVersionName;

  @NonNull
  public final LinearLayout chooseCountryWrapper;

  @NonNull
  public final LinearLayout contactUsWrapper;

  @NonNull
  public final LinearLayout rateAppWrapper;

  /**
   * Backing field for the clickHandler variable. The getter reads it, and the subclass setter
   * writes it and schedules a rebind.
   */
  @Bindable
  protected OnClickListenerInterface mClickHandler;

  /**
   * Receives views already located in the inflated settings hierarchy. _localFieldCount tells the
   * base how many observable fields to track.
   */
  protected FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView appVersionName, LinearLayout chooseCountryWrapper, LinearLayout contactUsWrapper,
      LinearLayout rateAppWrapper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appVersionName = appVersionName;
    this.chooseCountryWrapper = chooseCountryWrapper;
    this.contactUsWrapper = contactUsWrapper;
    this.rateAppWrapper = rateAppWrapper;
  }

  /**
   * The implementation stores the handler and marks the row listeners dirty. A null handler
   * detaches them on the next pass.
   */
  public abstract void setClickHandler(@Nullable OnClickListenerInterface clickHandler);

  @Nullable
  public OnClickListenerInterface getClickHandler() {
    return mClickHandler;
  }

  /**
   * If attachToRoot is false, root only provides layout parameters, and the result is not added to
   * it.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent container, so the root view has no layout parameters from one.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, null, false, component);
  }

  /**
   * Attaches to a view already inflated from fragment_settings. The cast assumes the view came
   * from that layout.
   */
  public static FragmentSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSettingsBinding)bind(component, view, R.layout.fragment_settings);
  }
}
