/*
 * Exposes the thirteen views of R.layout.activity_swift_bugvip as final fields: eight TextViews,
 * one ImageView, three RelativeLayouts and one RecyclerViewReal. The static inflate methods
 * inflate that layout through ViewDataBinding, and the bind methods wrap an already inflated root.
 * Each returns the subclass built for the layout, typed as this class. The fields carry no data or
 * listeners, so callers set text, visibility and clicks themselves.
 */
package com.seldatec.supervpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.seldatec.base.views.RecyclerViewReal;
import com.seldatec.supervpn.R;

/**
 * Binding for R.layout.activity_swift_bugvip. payEcyclerView is typed as
 * com.seldatec.base.views.RecyclerViewReal, so the layout must declare that class under its id.
 * linOne, linTwo and reBugvip must be RelativeLayouts.
 */
public abstract class ActivitySwiftBugvipBinding extends ViewDataBinding {
  /**
   * Every field is final and assigned only in the constructor, so it always refers to the tree
   * this binding was made from.
   */
  @NonNull
  public final TextView btnPay;

  @NonNull
  public final TextView btnTryAgain;

  @NonNull
  public final ImageView imgPayBack;

  @NonNull
  public final RelativeLayout linOne;

  @NonNull
  public final RelativeLayout linTwo;

  @NonNull
  public final RecyclerViewReal payEcyclerView;

  @NonNull
  public final RelativeLayout reBugvip;

  @NonNull
  public final TextView tvErrorTip;

  @NonNull
  public final TextView tvFour;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvThree;

  @NonNull
  public final TextView tvTopInfo;

  @NonNull
  public final TextView tvTwo;

  /**
   * Parameters are in alphabetical field order, and a subclass must pass its views in exactly this
   * order. Swapping two arguments of the same type, such as tvOne and tvTwo, still compiles but
   * wires the wrong views.
   */
  protected ActivitySwiftBugvipBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnPay, TextView btnTryAgain, ImageView imgPayBack,
      RelativeLayout linOne, RelativeLayout linTwo, RecyclerViewReal payEcyclerView,
      RelativeLayout reBugvip, TextView tvErrorTip, TextView tvFour, TextView tvOne,
      TextView tvThree, TextView tvTopInfo, TextView tvTwo) {
    // _localFieldCount tells ViewDataBinding how many observable fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPay = btnPay;
    this.btnTryAgain = btnTryAgain;
    this.imgPayBack = imgPayBack;
    this.linOne = linOne;
    this.linTwo = linTwo;
    this.payEcyclerView = payEcyclerView;
    this.reBugvip = reBugvip;
    this.tvErrorTip = tvErrorTip;
    this.tvFour = tvFour;
    this.tvOne = tvOne;
    this.tvThree = tvThree;
    this.tvTopInfo = tvTopInfo;
    this.tvTwo = tvTwo;
  }

  /**
   * Uses the default component, a null parent and no attaching, so the caller must add getRoot()
   * to its window or parent.
   */
  public static ActivitySwiftBugvipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot true adds the tree to root; a null root leaves it detached.
   */
  @NonNull
  public static ActivitySwiftBugvipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates R.layout.activity_swift_bugvip through DataBindingUtil with the given
   * component and returns it typed as this class.
   */
  @Deprecated
  @NonNull
  public static ActivitySwiftBugvipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySwiftBugvipBinding>inflateInternal(inflater, R.layout.activity_swift_bugvip, root, attachToRoot, component);
  }

  /**
   * Same as the overload above with a null parent and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static ActivitySwiftBugvipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySwiftBugvipBinding>inflateInternal(inflater, R.layout.activity_swift_bugvip, null, false, component);
  }

  /**
   * Wraps an already inflated view, which must be the root of activity_swift_bugvip.
   */
  public static ActivitySwiftBugvipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySwiftBugvipBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base-type result of ViewDataBinding.bind.
    return (ActivitySwiftBugvipBinding)bind(component, view, R.layout.activity_swift_bugvip);
  }
}
