/*
 * Gives typed access to the no_results layout: a message TextView, its wrapping LinearLayout and
 * two MaterialButtons for retrying and a second action. The static inflate overloads resolve to
 * R.layout.no_results with DataBindingUtil's default or a supplied component. The bind overloads
 * attach to a view already inflated from that layout.
 */
package com.garlano.mynewsfree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garlano.mynewsfree.R;
import com.google.android.material.button.MaterialButton;

public abstract class NoResultsBinding extends ViewDataBinding {
  @NonNull
  public final TextView noResultsTextView;

  @NonNull
  public final LinearLayout noResultsWrapper;

  @NonNull
  public final MaterialButton retryBtn;

  @NonNull
  public final MaterialButton secondBtn;

  /**
   * Receives the located views from the concrete subclass. _localFieldCount sets how many
   * observable fields the base tracks.
   */
  protected NoResultsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView noResultsTextView, LinearLayout noResultsWrapper, MaterialButton retryBtn,
      MaterialButton secondBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noResultsTextView = noResultsTextView;
    this.noResultsWrapper = noResultsWrapper;
    this.retryBtn = retryBtn;
    this.secondBtn = secondBtn;
  }

  /**
   * Adds the inflated views to root when attachToRoot is true. Otherwise root only supplies layout
   * parameters.
   */
  @NonNull
  public static NoResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NoResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NoResultsBinding>inflateInternal(inflater, R.layout.no_results, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is detached and has no container layout parameters.
   */
  @NonNull
  public static NoResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NoResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NoResultsBinding>inflateInternal(inflater, R.layout.no_results, null, false, component);
  }

  /**
   * Binds a view that was already inflated from no_results. The cast in the component overload
   * assumes that layout.
   */
  public static NoResultsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NoResultsBinding bind(@NonNull View view, @Nullable Object component) {
    return (NoResultsBinding)bind(component, view, R.layout.no_results);
  }
}
