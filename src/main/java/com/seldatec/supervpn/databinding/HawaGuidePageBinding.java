/*
 * Holds the typed views of the hawa_guide_page layout: a ViewPager, the LinearLayout ll and five
 * TextViews. All inflate overloads reach ViewDataBinding.inflateInternal with
 * R.layout.hawa_guide_page, and both bind overloads reach ViewDataBinding.bind with that id. The
 * overloads that take no component use DataBindingUtil.getDefaultComponent(). The concrete
 * subclass resolves the seven views and passes them through the protected constructor, after which
 * the final fields are fixed.
 */
package com.seldatec.supervpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.seldatec.supervpn.R;

/**
 * Binding for R.layout.hawa_guide_page. ll holds one ImageView dot per guide page, which the page
 * reads as its children.
 */
public abstract class HawaGuidePageBinding extends ViewDataBinding {
  @NonNull
  public final TextView bugVipBtn;

  @NonNull
  public final TextView guideSignIn;

  @NonNull
  public final TextView hawaFirstguideClose;

  @NonNull
  public final TextView hawaFirstguideText;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView tvBasic;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Five of the seven parameters are TextViews, so only the argument order keeps them apart; a
   * reordered call still compiles.
   */
  protected HawaGuidePageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bugVipBtn, TextView guideSignIn, TextView hawaFirstguideClose,
      TextView hawaFirstguideText, LinearLayout ll, TextView tvBasic, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bugVipBtn = bugVipBtn;
    this.guideSignIn = guideSignIn;
    this.hawaFirstguideClose = hawaFirstguideClose;
    this.hawaFirstguideText = hawaFirstguideText;
    this.ll = ll;
    this.tvBasic = tvBasic;
    this.viewpager = viewpager;
  }

  /**
   * Inflates with no parent and attachToRoot false, through the component overload.
   */
  public static HawaGuidePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HawaGuidePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HawaGuidePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HawaGuidePageBinding>inflateInternal(inflater, R.layout.hawa_guide_page, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HawaGuidePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HawaGuidePageBinding>inflateInternal(inflater, R.layout.hawa_guide_page, null, false, component);
  }

  /**
   * The view must be the root of an inflated hawa_guide_page for the cast to hold.
   */
  public static HawaGuidePageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HawaGuidePageBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (HawaGuidePageBinding)bind(component, view, R.layout.hawa_guide_page);
  }
}
