/*
 * Typed handle for the upgrade-to-pro layout, exposing its single MaterialButton and offering
 * inflate and bind entry points. Each overload without a component argument fills in
 * DataBindingUtil's default component. It then delegates to a deprecated overload that passes the
 * fixed layout id to the ViewDataBinding base.
 */
package com.garlano.mynewsfree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garlano.mynewsfree.R;
import com.google.android.material.button.MaterialButton;

public abstract class ActivityUpgradeToProBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton upgradeToProBtn;

  /**
   * Subclasses pass in the button already found during mapping. It is set once here.
   */
  protected ActivityUpgradeToProBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton upgradeToProBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.upgradeToProBtn = upgradeToProBtn;
  }

  @NonNull
  public static ActivityUpgradeToProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new view to root. False uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUpgradeToProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which layout is inflated, whatever the caller passes.
    return ViewDataBinding.<ActivityUpgradeToProBinding>inflateInternal(inflater, R.layout.activity_upgrade_to_pro, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUpgradeToProBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUpgradeToProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller must place the returned root view
    // itself.
    return ViewDataBinding.<ActivityUpgradeToProBinding>inflateInternal(inflater, R.layout.activity_upgrade_to_pro, null, false, component);
  }

  public static ActivityUpgradeToProBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUpgradeToProBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for a view that is already inflated, looked up by layout id. The cast
    // holds only for a view from this layout.
    return (ActivityUpgradeToProBinding)bind(component, view, R.layout.activity_upgrade_to_pro);
  }
}
