/*
 * Exposes the root LinearLayout of the in_app_notification_banner layout and declares no binding
 * variables. The inflate and bind overloads resolve to that layout, using either DataBindingUtil's
 * default component or a given one, and the concrete subclass supplies the root view through the
 * constructor.
 */
package com.garlano.mynewsfree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garlano.mynewsfree.R;

public abstract class InAppNotificationBannerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout notificationBannerWrapper;

  /**
   * notificationBannerWrapper is the layout's root view itself, handed in by the subclass.
   */
  protected InAppNotificationBannerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout notificationBannerWrapper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notificationBannerWrapper = notificationBannerWrapper;
  }

  /**
   * With attachToRoot true the banner is added to root. Otherwise root, which may be null, only
   * supplies layout parameters.
   */
  @NonNull
  public static InAppNotificationBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InAppNotificationBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<InAppNotificationBannerBinding>inflateInternal(inflater, R.layout.in_app_notification_banner, root, attachToRoot, component);
  }

  /**
   * Inflates the banner with no parent, so it starts detached and without container layout
   * parameters.
   */
  @NonNull
  public static InAppNotificationBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InAppNotificationBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<InAppNotificationBannerBinding>inflateInternal(inflater, R.layout.in_app_notification_banner, null, false, component);
  }

  /**
   * Binds a view already inflated from in_app_notification_banner. The cast assumes it came from
   * that layout.
   */
  public static InAppNotificationBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InAppNotificationBannerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (InAppNotificationBannerBinding)bind(component, view, R.layout.in_app_notification_banner);
  }
}
