/*
 * Declares one public final field per id-tagged view of the activity_swift_home_connect layout, so
 * callers read each widget directly from the binding. Instances come from the static inflate and
 * bind factories, which hand that layout id to the data binding library. The library then creates
 * the implementation subclass, whose constructor fills these fields through the protected
 * constructor. The overloads without a component argument delegate with
 * DataBindingUtil.getDefaultComponent(), so each path ends in inflateInternal or the library's
 * bind. Fields are assigned once at construction and are final, so they are never replaced
 * afterwards.
 */
package com.seldatec.supervpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.seldatec.base.views.RecyclerViewReal;
import com.seldatec.supervpn.R;
import com.seldatec.supervpn.util.MyRelativeLayout;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Abstract so that only the subclass built by the library instantiates it. Its field types mirror
 * the layout's widget classes, including animation views from the Lottie and SVGA players and the
 * RecyclerViewReal list.
 */
public abstract class ActivitySwiftHomeConnectBinding extends ViewDataBinding {

  @NonNull
  public final TextView f1NavigationVipContent;

  @NonNull
  public final ImageView hawaClockImg;

  @NonNull
  public final SVGAImageView hawaFlashLight;

  @NonNull
  public final ImageView hawaHomeMapImg;

  @NonNull
  public final LottieAnimationView hawaHomeMapSvga;

  @NonNull
  public final MyRelativeLayout hawaHomeNavigationMyrelative;

  @NonNull
  public final ImageView hawaLightImg;

  @NonNull
  public final SVGAImageView hawaMagpie;

  @NonNull
  public final ImageView hawaNavigationArrow;

  @NonNull
  public final LottieAnimationView hawaNavigationArrowAnim;

  @NonNull
  public final ImageView hawaNavigationArrowBg;

  @NonNull
  public final TextView hawaNavigationConBtn;

  /**
   * Being a Chronometer, the elapsed time shown here follows its base value and its start and stop
   * calls rather than text set directly.
   */
  @NonNull
  public final Chronometer hawaNavigationConTime;

  @NonNull
  public final TextView hawaNavigationConTip;

  @NonNull
  public final LottieAnimationView hawaNavigationConbtnAnim;

  @NonNull
  public final TextView hawaNavigationDescribe;

  @NonNull
  public final TextView hawaNavigationNodeState;

  @NonNull
  public final ConstraintLayout hawaNavigationTopTitle;

  @NonNull
  public final ImageView hawaWhiteLight;

  @NonNull
  public final ImageView hawaWhitehexagon;

  /**
   * Typed as plain View rather than as a nested binding, so widgets inside this include have to be
   * looked up from it.
   */
  @NonNull
  public final View includeNowork;

  /**
   * Same plain View typing as includeNowork, with the same lookup need for its children.
   */
  @NonNull
  public final View includeTryAgain;

  @NonNull
  public final SwipeRefreshLayout layoutRefresh;

  @NonNull
  public final LinearLayout linCon;

  @NonNull
  public final LinearLayout linNavigationCon;

  @NonNull
  public final LottieAnimationView lottieBreathAnim;

  @NonNull
  public final RecyclerViewReal mRecyclerView;

  @NonNull
  public final ScrollView mainScrollview;

  @NonNull
  public final SVGAImageView reSwiftConnectSwitch;

  @NonNull
  public final ImageView selectServerArrow;

  @NonNull
  public final TextView swiftConnectFreeDays;

  @NonNull
  public final ConstraintLayout swiftHomeBugvipBtn;

  @NonNull
  public final ConstraintLayout swiftHomeServerBtn;

  @NonNull
  public final ImageView swiftHomeSettingImg;

  @NonNull
  public final ConstraintLayout swiftHomeVipStatus;

  @NonNull
  public final LinearLayout swiftLinConnectSuccess;

  @NonNull
  public final TextView swiftServerCountryName;

  @NonNull
  public final ImageView swiftServerFlag;

  @NonNull
  public final TextView swiftServerNameTwo;

  @NonNull
  public final TextView swiftTvConnectionState;

  @NonNull
  public final ImageView swiftVipCrown;

  @NonNull
  public final TextView swiftVipDay;

  @NonNull
  public final TextView swiftVipUser;

  @NonNull
  public final ImageView swiftVpnConnectDown;

  @NonNull
  public final ImageView swiftVpnConnectUpload;

  @NonNull
  public final TextView swiftVpnDownNumber;

  @NonNull
  public final TextView swiftVpnDownUnit;

  @NonNull
  public final TextView swiftVpnUploadNumber;

  @NonNull
  public final TextView swiftVpnUploadUnit;

  @NonNull
  public final TextView tvBugvip;

  @NonNull
  public final Chronometer tvConTime;

  @NonNull
  public final TextView tvConingDot;

  @NonNull
  public final TextView tvNavigationDot;

  /**
   * The parameter order is a contract with the subclass, which passes cast array slots
   * positionally. Reordering these parameters without changing that call would put widgets in the
   * wrong fields or fail at a cast. _localFieldCount tells the parent how many observable fields
   * to track.
   */
  protected ActivitySwiftHomeConnectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView f1NavigationVipContent, ImageView hawaClockImg,
      SVGAImageView hawaFlashLight, ImageView hawaHomeMapImg, LottieAnimationView hawaHomeMapSvga,
      MyRelativeLayout hawaHomeNavigationMyrelative, ImageView hawaLightImg,
      SVGAImageView hawaMagpie, ImageView hawaNavigationArrow,
      LottieAnimationView hawaNavigationArrowAnim, ImageView hawaNavigationArrowBg,
      TextView hawaNavigationConBtn, Chronometer hawaNavigationConTime,
      TextView hawaNavigationConTip, LottieAnimationView hawaNavigationConbtnAnim,
      TextView hawaNavigationDescribe, TextView hawaNavigationNodeState,
      ConstraintLayout hawaNavigationTopTitle, ImageView hawaWhiteLight, ImageView hawaWhitehexagon,
      View includeNowork, View includeTryAgain, SwipeRefreshLayout layoutRefresh,
      LinearLayout linCon, LinearLayout linNavigationCon, LottieAnimationView lottieBreathAnim,
      RecyclerViewReal mRecyclerView, ScrollView mainScrollview, SVGAImageView reSwiftConnectSwitch,
      ImageView selectServerArrow, TextView swiftConnectFreeDays,
      ConstraintLayout swiftHomeBugvipBtn, ConstraintLayout swiftHomeServerBtn,
      ImageView swiftHomeSettingImg, ConstraintLayout swiftHomeVipStatus,
      LinearLayout swiftLinConnectSuccess, TextView swiftServerCountryName,
      ImageView swiftServerFlag, TextView swiftServerNameTwo, TextView swiftTvConnectionState,
      ImageView swiftVipCrown, TextView swiftVipDay, TextView swiftVipUser,
      ImageView swiftVpnConnectDown, ImageView swiftVpnConnectUpload, TextView swiftVpnDownNumber,
      TextView swiftVpnDownUnit, TextView swiftVpnUploadNumber, TextView swiftVpnUploadUnit,
      TextView tvBugvip, Chronometer tvConTime, TextView tvConingDot, TextView tvNavigationDot) {
    // The parent constructor must run first, recording the root view and component before any
    // field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.f1NavigationVipContent = f1NavigationVipContent;
    this.hawaClockImg = hawaClockImg;
    this.hawaFlashLight = hawaFlashLight;
    this.hawaHomeMapImg = hawaHomeMapImg;
    this.hawaHomeMapSvga = hawaHomeMapSvga;
    this.hawaHomeNavigationMyrelative = hawaHomeNavigationMyrelative;
    this.hawaLightImg = hawaLightImg;
    this.hawaMagpie = hawaMagpie;
    this.hawaNavigationArrow = hawaNavigationArrow;
    this.hawaNavigationArrowAnim = hawaNavigationArrowAnim;
    this.hawaNavigationArrowBg = hawaNavigationArrowBg;
    this.hawaNavigationConBtn = hawaNavigationConBtn;
    this.hawaNavigationConTime = hawaNavigationConTime;
    this.hawaNavigationConTip = hawaNavigationConTip;
    this.hawaNavigationConbtnAnim = hawaNavigationConbtnAnim;
    this.hawaNavigationDescribe = hawaNavigationDescribe;
    this.hawaNavigationNodeState = hawaNavigationNodeState;
    this.hawaNavigationTopTitle = hawaNavigationTopTitle;
    this.hawaWhiteLight = hawaWhiteLight;
    this.hawaWhitehexagon = hawaWhitehexagon;
    this.includeNowork = includeNowork;
    this.includeTryAgain = includeTryAgain;
    this.layoutRefresh = layoutRefresh;
    this.linCon = linCon;
    this.linNavigationCon = linNavigationCon;
    this.lottieBreathAnim = lottieBreathAnim;
    this.mRecyclerView = mRecyclerView;
    this.mainScrollview = mainScrollview;
    this.reSwiftConnectSwitch = reSwiftConnectSwitch;
    this.selectServerArrow = selectServerArrow;
    this.swiftConnectFreeDays = swiftConnectFreeDays;
    this.swiftHomeBugvipBtn = swiftHomeBugvipBtn;
    this.swiftHomeServerBtn = swiftHomeServerBtn;
    this.swiftHomeSettingImg = swiftHomeSettingImg;
    this.swiftHomeVipStatus = swiftHomeVipStatus;
    this.swiftLinConnectSuccess = swiftLinConnectSuccess;
    this.swiftServerCountryName = swiftServerCountryName;
    this.swiftServerFlag = swiftServerFlag;
    this.swiftServerNameTwo = swiftServerNameTwo;
    this.swiftTvConnectionState = swiftTvConnectionState;
    this.swiftVipCrown = swiftVipCrown;
    this.swiftVipDay = swiftVipDay;
    this.swiftVipUser = swiftVipUser;
    this.swiftVpnConnectDown = swiftVpnConnectDown;
    this.swiftVpnConnectUpload = swiftVpnConnectUpload;
    this.swiftVpnDownNumber = swiftVpnDownNumber;
    this.swiftVpnDownUnit = swiftVpnDownUnit;
    this.swiftVpnUploadNumber = swiftVpnUploadNumber;
    this.swiftVpnUploadUnit = swiftVpnUploadUnit;
    this.tvBugvip = tvBugvip;
    this.tvConTime = tvConTime;
    this.tvConingDot = tvConingDot;
    this.tvNavigationDot = tvNavigationDot;
  }

  @NonNull
  public static ActivitySwiftHomeConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses whatever default component DataBindingUtil currently holds.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Kept for callers that pass a binding component explicitly; the component is typed Object and
   * forwarded to inflateInternal as given.
   */
  @Deprecated
  @NonNull
  public static ActivitySwiftHomeConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the view comes back unattached, and its XML layout params are
    // not resolved against any parent. The caller must add it itself, for example with
    // setContentView.
    return (ActivitySwiftHomeConnectBinding)ViewDataBinding.<ActivitySwiftHomeConnectBinding>inflateInternal(inflater, R.layout.activity_swift_home_connect, null, false, component);
  }

  @NonNull
  public static ActivitySwiftHomeConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySwiftHomeConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root at once, yet the binding still
    // refers to the layout's own root view, not to the parent.
    return (ActivitySwiftHomeConnectBinding)ViewDataBinding.<ActivitySwiftHomeConnectBinding>inflateInternal(inflater, R.layout.activity_swift_home_connect, root, attachToRoot, component);
  }

  public static ActivitySwiftHomeConnectBinding bind(@NonNull View view) {
    // Meant for a view inflated from this same layout, since the layout id
    // R.layout.activity_swift_home_connect is what the library matches the view against.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySwiftHomeConnectBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library's bind returns the general ViewDataBinding type, hence the cast to this class.
    return (ActivitySwiftHomeConnectBinding)bind(component, view, R.layout.activity_swift_home_connect);
  }
}
