/*
 * Maps layout resource ids and root-view tags to the binding class for each of sixteen layouts, so
 * the data binding library can build a ViewDataBinding for an inflated view. A resource id is
 * first turned into a small local number through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag is
 * then checked against the one string expected for that layout before the matching binding is
 * constructed. getLayoutId goes the other way, from tag string to resource id, through
 * InnerLayoutIdLookup. All lookup tables are filled once in static initializers and only read
 * afterwards, and collectDependencies hands back the base adapters mapper as the single extra
 * mapper.
 */
package com.seldatec.supervpn;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.seldatec.supervpn.databinding.ActivityHawaPermissionGuideBindingImpl;
import com.seldatec.supervpn.databinding.ActivityHawaSelectProtocolBindingImpl;
import com.seldatec.supervpn.databinding.ActivitySecondGuidePageBindingImpl;
import com.seldatec.supervpn.databinding.ActivitySwiftBugvipBindingImpl;
import com.seldatec.supervpn.databinding.ActivitySwiftHomeConnectBindingImpl;
import com.seldatec.supervpn.databinding.ActivitySwiftLoginEmailBindingImpl;
import com.seldatec.supervpn.databinding.ActivitySwiftRegisterEmailBindingImpl;
import com.seldatec.supervpn.databinding.ActivitySwiftServerNodeBindingImpl;
import com.seldatec.supervpn.databinding.ActivitySwiftStartupPageBindingImpl;
import com.seldatec.supervpn.databinding.ActivitySwiftVpnSettingBindingImpl;
import com.seldatec.supervpn.databinding.ActivitySwiftWebViewBindingImpl;
import com.seldatec.supervpn.databinding.ActivityWebViewBindingImpl;
import com.seldatec.supervpn.databinding.DialogThirdAppBindingImpl;
import com.seldatec.supervpn.databinding.HawaBugflowPageBindingImpl;
import com.seldatec.supervpn.databinding.HawaFlowSignPageBindingImpl;
import com.seldatec.supervpn.databinding.HawaGuidePageBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 has to
   * mean "not one of these layouts"; each constant must stay positive and distinct from the
   * others.
   */
  private static final int LAYOUT_ACTIVITYHAWAPERMISSIONGUIDE = 1;

  private static final int LAYOUT_ACTIVITYHAWASELECTPROTOCOL = 2;

  private static final int LAYOUT_ACTIVITYSECONDGUIDEPAGE = 3;

  private static final int LAYOUT_ACTIVITYSWIFTBUGVIP = 4;

  private static final int LAYOUT_ACTIVITYSWIFTHOMECONNECT = 5;

  private static final int LAYOUT_ACTIVITYSWIFTLOGINEMAIL = 6;

  private static final int LAYOUT_ACTIVITYSWIFTREGISTEREMAIL = 7;

  private static final int LAYOUT_ACTIVITYSWIFTSERVERNODE = 8;

  private static final int LAYOUT_ACTIVITYSWIFTSTARTUPPAGE = 9;

  private static final int LAYOUT_ACTIVITYSWIFTVPNSETTING = 10;

  private static final int LAYOUT_ACTIVITYSWIFTWEBVIEW = 11;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 12;

  private static final int LAYOUT_DIALOGTHIRDAPP = 13;

  private static final int LAYOUT_HAWABUGFLOWPAGE = 14;

  private static final int LAYOUT_HAWAFLOWSIGNPAGE = 15;

  private static final int LAYOUT_HAWAGUIDEPAGE = 16;

  /**
   * Keyed by R.layout resource id, valued by the local constants above; the initial capacity of 16
   * equals the number of entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    // A layout id added here also needs a case in the switch of getDataBinder, or it passes the
    // tag check and then falls through to return null, and a tag entry in InnerLayoutIdLookup, or
    // getLayoutId cannot find it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hawa_permission_guide, LAYOUT_ACTIVITYHAWAPERMISSIONGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hawa_select_protocol, LAYOUT_ACTIVITYHAWASELECTPROTOCOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_second_guide_page, LAYOUT_ACTIVITYSECONDGUIDEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_swift_bugvip, LAYOUT_ACTIVITYSWIFTBUGVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_swift_home_connect, LAYOUT_ACTIVITYSWIFTHOMECONNECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_swift_login_email, LAYOUT_ACTIVITYSWIFTLOGINEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_swift_register_email, LAYOUT_ACTIVITYSWIFTREGISTEREMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_swift_server_node, LAYOUT_ACTIVITYSWIFTSERVERNODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_swift_startup_page, LAYOUT_ACTIVITYSWIFTSTARTUPPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_swift_vpn_setting, LAYOUT_ACTIVITYSWIFTVPNSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_swift_web_view, LAYOUT_ACTIVITYSWIFTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_third_app, LAYOUT_DIALOGTHIRDAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hawa_bugflow_page, LAYOUT_HAWABUGFLOWPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hawa_flow_sign_page, LAYOUT_HAWAFLOWSIGNPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hawa_guide_page, LAYOUT_HAWAGUIDEPAGE);
  }

  /**
   * Resolves the id in two steps, id to local number and then local number to binding. For
   * example, R.layout.hawa_guide_page gives 16, the tag must equal "layout/hawa_guide_page_0", and
   * a HawaGuidePageBindingImpl is returned; an id not in the table gives 0 and the method returns
   * null without reading the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so a known layout whose root has no tag throws,
      // while an unknown layout still just yields null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYHAWAPERMISSIONGUIDE: {
          // equals is called on the literal, so a tag of another type or with different text does
          // not match and reaches the IllegalArgumentException below instead of causing a
          // ClassCastException.
          if ("layout/activity_hawa_permission_guide_0".equals(tag)) {
            return new ActivityHawaPermissionGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hawa_permission_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHAWASELECTPROTOCOL: {
          if ("layout/activity_hawa_select_protocol_0".equals(tag)) {
            return new ActivityHawaSelectProtocolBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hawa_select_protocol is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSECONDGUIDEPAGE: {
          if ("layout/activity_second_guide_page_0".equals(tag)) {
            return new ActivitySecondGuidePageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_second_guide_page is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSWIFTBUGVIP: {
          if ("layout/activity_swift_bugvip_0".equals(tag)) {
            return new ActivitySwiftBugvipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_swift_bugvip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSWIFTHOMECONNECT: {
          if ("layout/activity_swift_home_connect_0".equals(tag)) {
            return new ActivitySwiftHomeConnectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_swift_home_connect is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSWIFTLOGINEMAIL: {
          if ("layout/activity_swift_login_email_0".equals(tag)) {
            return new ActivitySwiftLoginEmailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_swift_login_email is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSWIFTREGISTEREMAIL: {
          if ("layout/activity_swift_register_email_0".equals(tag)) {
            return new ActivitySwiftRegisterEmailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_swift_register_email is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSWIFTSERVERNODE: {
          if ("layout/activity_swift_server_node_0".equals(tag)) {
            return new ActivitySwiftServerNodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_swift_server_node is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSWIFTSTARTUPPAGE: {
          if ("layout/activity_swift_startup_page_0".equals(tag)) {
            return new ActivitySwiftStartupPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_swift_startup_page is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSWIFTVPNSETTING: {
          if ("layout/activity_swift_vpn_setting_0".equals(tag)) {
            return new ActivitySwiftVpnSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_swift_vpn_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSWIFTWEBVIEW: {
          if ("layout/activity_swift_web_view_0".equals(tag)) {
            return new ActivitySwiftWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_swift_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_web_view_0".equals(tag)) {
            return new ActivityWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTHIRDAPP: {
          if ("layout/dialog_third_app_0".equals(tag)) {
            return new DialogThirdAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_third_app is invalid. Received: " + tag);
        }
        case  LAYOUT_HAWABUGFLOWPAGE: {
          if ("layout/hawa_bugflow_page_0".equals(tag)) {
            return new HawaBugflowPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hawa_bugflow_page is invalid. Received: " + tag);
        }
        case  LAYOUT_HAWAFLOWSIGNPAGE: {
          if ("layout/hawa_flow_sign_page_0".equals(tag)) {
            return new HawaFlowSignPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hawa_flow_sign_page is invalid. Received: " + tag);
        }
        case  LAYOUT_HAWAGUIDEPAGE: {
          if ("layout/hawa_guide_page_0".equals(tag)) {
            return new HawaGuidePageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hawa_guide_page is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the id was not in INTERNAL_LAYOUT_ID_LOOKUP, since every case in the
    // switch either returns or throws.
    return null;
  }

  /**
   * Variant for a layout with several root views; only the tag of views[0] is checked. The switch
   * has no cases, so even a known layout returns null once its first view has a tag, and a null or
   * empty array returns null before any lookup.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag, so callers see 0 as "no layout" in
    // both cases.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check keeps a missing key from unboxing null into a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Only id 0 is registered, as "_all"; for any other id SparseArray.get returns null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added; a new list and a new base adapters mapper are
    // created on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose static block fills sKeys the first time sKeys is accessed.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Inverse of INTERNAL_LAYOUT_ID_LOOKUP by way of tag strings; each key must equal, character for
   * character, the string tested for the same layout in getDataBinder, or a view could pass one
   * lookup and fail the other.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      sKeys.put("layout/activity_hawa_permission_guide_0", R.layout.activity_hawa_permission_guide);
      sKeys.put("layout/activity_hawa_select_protocol_0", R.layout.activity_hawa_select_protocol);
      sKeys.put("layout/activity_second_guide_page_0", R.layout.activity_second_guide_page);
      sKeys.put("layout/activity_swift_bugvip_0", R.layout.activity_swift_bugvip);
      sKeys.put("layout/activity_swift_home_connect_0", R.layout.activity_swift_home_connect);
      sKeys.put("layout/activity_swift_login_email_0", R.layout.activity_swift_login_email);
      sKeys.put("layout/activity_swift_register_email_0", R.layout.activity_swift_register_email);
      sKeys.put("layout/activity_swift_server_node_0", R.layout.activity_swift_server_node);
      sKeys.put("layout/activity_swift_startup_page_0", R.layout.activity_swift_startup_page);
      sKeys.put("layout/activity_swift_vpn_setting_0", R.layout.activity_swift_vpn_setting);
      sKeys.put("layout/activity_swift_web_view_0", R.layout.activity_swift_web_view);
      sKeys.put("layout/activity_web_view_0", R.layout.activity_web_view);
      sKeys.put("layout/dialog_third_app_0", R.layout.dialog_third_app);
      sKeys.put("layout/hawa_bugflow_page_0", R.layout.hawa_bugflow_page);
      sKeys.put("layout/hawa_flow_sign_page_0", R.layout.hawa_flow_sign_page);
      sKeys.put("layout/hawa_guide_page_0", R.layout.hawa_guide_page);
    }
  }
}
