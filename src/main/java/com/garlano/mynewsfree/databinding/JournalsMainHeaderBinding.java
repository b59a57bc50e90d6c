/*
 * Gives typed access to the journals_main_header views: the main and secondary header labels, the
 * right-hand breadcrumb container and the undo-search image. It declares no variables. Static
 * inflate overloads resolve to R.layout.journals_main_header with the default or a given
 * component, and bind attaches to an existing view of that layout. The concrete subclass passes
 * the located views to the constructor.
 */
package com.garlano.mynewsfree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garlano.mynewsfree.R;

public abstract class JournalsMainHeaderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout breadcrumbRightEle;

  @NonNull
  public final TextView journalMainHeaderEle;

  @NonNull
  public final TextView journalSecHeaderEle;

  @NonNull
  public final ImageView undoSearchBtn;

  /**
   * Stores the header views already located in the inflated hierarchy.
   */
  protected JournalsMainHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout breadcrumbRightEle, TextView journalMainHeaderEle, TextView journalSecHeaderEle,
      ImageView undoSearchBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.breadcrumbRightEle = breadcrumbRightEle;
    this.journalMainHeaderEle = journalMainHeaderEle;
    this.journalSecHeaderEle = journalSecHeaderEle;
    this.undoSearchBtn = undoSearchBtn;
  }

  /**
   * Adds the header to root when attachToRoot is true. Otherwise root only lends layout
   * parameters.
   */
  @NonNull
  public static JournalsMainHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static JournalsMainHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<JournalsMainHeaderBinding>inflateInternal(inflater, R.layout.journals_main_header, root, attachToRoot, component);
  }

  /**
   * Inflates the header detached, with no parent container.
   */
  @NonNull
  public static JournalsMainHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static JournalsMainHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<JournalsMainHeaderBinding>inflateInternal(inflater, R.layout.journals_main_header, null, false, component);
  }

  /**
   * Wraps an already inflated journals_main_header view. The cast assumes that layout.
   */
  public static JournalsMainHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static JournalsMainHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (JournalsMainHeaderBinding)bind(component, view, R.layout.journals_main_header);
  }
}
