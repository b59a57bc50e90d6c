/*
 * Holds typed references to the four views of the activity_base layout and gives static factories
 * that either inflate R.layout.activity_base or attach to a view already inflated from it. Every
 * factory, whether or not it takes a component, goes through ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that layout id. Those calls return the concrete subclass, which fills
 * the fields once in its constructor. The fields are final, so a binding's view references never
 * change after it is built.
 */
package com.garlano.mynewsfree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garlano.mynewsfree.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public abstract class ActivityBaseBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout baseWrapper;

  @NonNull
  public final View mainActivityIncludeMediaPlayer;

  @NonNull
  public final FrameLayout mainContainerFrame;

  @NonNull
  public final SlidingUpPanelLayout slidingLayoutMainActivity;

  /**
   * Subclasses must pass the views in this parameter order. _localFieldCount is the number of
   * observable fields the binding watches, and ViewDataBinding sizes its listener slots from it.
   */
  protected ActivityBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout baseWrapper, View mainActivityIncludeMediaPlayer,
      FrameLayout mainContainerFrame, SlidingUpPanelLayout slidingLayoutMainActivity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseWrapper = baseWrapper;
    this.mainActivityIncludeMediaPlayer = mainActivityIncludeMediaPlayer;
    this.mainContainerFrame = mainContainerFrame;
    this.slidingLayoutMainActivity = slidingLayoutMainActivity;
  }

  /**
   * Uses the app-wide default DataBindingComponent, so callers need not supply one.
   */
  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the inflated tree is only measured against root's layout params and
    // is not added to it.
    return ViewDataBinding.<ActivityBaseBinding>inflateInternal(inflater, R.layout.activity_base, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no parent layout params until a caller adds
    // it somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBaseBinding>inflateInternal(inflater, R.layout.activity_base, null, false, component);
  }

  /**
   * The view must be the root of an activity_base tree. The cast in the overload below assumes the
   * returned binding belongs to this layout.
   */
  public static ActivityBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBaseBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBaseBinding)bind(component, view, R.layout.activity_base);
  }
}
