/*
 * Maps 53 id-tagged views of one layout into the typed fields declared by its abstract parent,
 * with no data variables or observable fields to bind. The public constructor lets mapBindings
 * walk the root once and fill a 55-slot array. Slots 0 and 1 hold two tagged containers kept in
 * private fields, and slots 2 to 54 hold the views listed in sViewsWithIds. The private
 * constructor casts each slot to its widget type and passes them in the parent's parameter order.
 * A single dirty bit then runs the invalidate, rebind and clear cycle.
 */
package com.seldatec.supervpn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.seldatec.supervpn.R;

public class ActivitySwiftHomeConnectBindingImpl extends ActivitySwiftHomeConnectBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id maps to a fixed slot in the bindings array, and the numbers start at 2 because
        // slots 0 and 1 go to the two tagged containers.
        sViewsWithIds = new android.util.SparseIntArray();
        // ids of the two included layouts
        sViewsWithIds.put(R.id.include_nowork, 2);
        // These include ids are mapped like any other id view and reach the parent as plain View
        // objects, since sIncludes is null and no nested binding is built for them.
        sViewsWithIds.put(R.id.include_try_again, 3);
        sViewsWithIds.put(R.id.main_scrollview, 4);
        sViewsWithIds.put(R.id.swift_home_setting_img, 5);
        sViewsWithIds.put(R.id.hawa_home_map_img, 6);
        sViewsWithIds.put(R.id.hawa_home_map_svga, 7);
        sViewsWithIds.put(R.id.hawa_white_light, 8);
        sViewsWithIds.put(R.id.hawa_whitehexagon, 9);
        sViewsWithIds.put(R.id.hawa_clock_img, 10);
        sViewsWithIds.put(R.id.hawa_light_img, 11);
        sViewsWithIds.put(R.id.hawa_flash_light, 12);
        sViewsWithIds.put(R.id.re_swift_connect_switch, 13);
        sViewsWithIds.put(R.id.hawa_magpie, 14);
        sViewsWithIds.put(R.id.lottie_breath_anim, 15);
        sViewsWithIds.put(R.id.lin_con, 16);
        sViewsWithIds.put(R.id.swift_tv_connection_state, 17);
        sViewsWithIds.put(R.id.tv_coning_dot, 18);
        sViewsWithIds.put(R.id.tv_con_time, 19);
        sViewsWithIds.put(R.id.swift_lin_connect_success, 20);
        sViewsWithIds.put(R.id.swift_vpn_upload_number, 21);
        sViewsWithIds.put(R.id.swift_vpn_upload_unit, 22);
        sViewsWithIds.put(R.id.swift_vpn_connect_upload, 23);
        sViewsWithIds.put(R.id.swift_vpn_connect_down, 24);
        sViewsWithIds.put(R.id.swift_vpn_down_number, 25);
        sViewsWithIds.put(R.id.swift_vpn_down_unit, 26);
        sViewsWithIds.put(R.id.swift_connect_free_days, 27);
        sViewsWithIds.put(R.id.swift_home_server_btn, 28);
        sViewsWithIds.put(R.id.swift_server_flag, 29);
        sViewsWithIds.put(R.id.swift_server_country_name, 30);
        sViewsWithIds.put(R.id.swift_server_name_two, 31);
        sViewsWithIds.put(R.id.select_server_arrow, 32);
        sViewsWithIds.put(R.id.swift_home_bugvip_btn, 33);
        sViewsWithIds.put(R.id.tv_bugvip, 34);
        sViewsWithIds.put(R.id.swift_home_vip_status, 35);
        sViewsWithIds.put(R.id.swift_vip_crown, 36);
        sViewsWithIds.put(R.id.swift_vip_user, 37);
        sViewsWithIds.put(R.id.swift_vip_day, 38);
        sViewsWithIds.put(R.id.hawa_home_navigation_myrelative, 39);
        sViewsWithIds.put(R.id.hawa_navigation_arrow_bg, 40);
        sViewsWithIds.put(R.id.hawa_navigation_arrow, 41);
        sViewsWithIds.put(R.id.hawa_navigation_arrow_anim, 42);
        sViewsWithIds.put(R.id.hawa_navigation_top_title, 43);
        sViewsWithIds.put(R.id.hawa_navigation_node_state, 44);
        sViewsWithIds.put(R.id.hawa_navigation_con_time, 45);
        sViewsWithIds.put(R.id.hawa_navigation_con_tip, 46);
        sViewsWithIds.put(R.id.lin_navigation_con, 47);
        sViewsWithIds.put(R.id.hawa_navigation_con_btn, 48);
        sViewsWithIds.put(R.id.tv_navigation_dot, 49);
        sViewsWithIds.put(R.id.hawa_navigation_conbtn_anim, 50);
        sViewsWithIds.put(R.id.f1_navigation_vip_content, 51);
        sViewsWithIds.put(R.id.hawa_navigation_describe, 52);
        sViewsWithIds.put(R.id.layout_refresh, 53);
        sViewsWithIds.put(R.id.mRecyclerView, 54);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public ActivitySwiftHomeConnectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 55 slots cover index 0 through 54, the highest number used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 55, sIncludes, sViewsWithIds));
    }
    private ActivitySwiftHomeConnectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not the slot numbers, so each
        // cast must be matched by id. For example the first argument, bindings[51], is the view
        // with id f1_navigation_vip_content, and the second, bindings[10], is hawa_clock_img.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[51]
            , (android.widget.ImageView) bindings[10]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[12]
            , (android.widget.ImageView) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (com.seldatec.supervpn.util.MyRelativeLayout) bindings[39]
            , (android.widget.ImageView) bindings[11]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[14]
            , (android.widget.ImageView) bindings[41]
            , (com.airbnb.lottie.LottieAnimationView) bindings[42]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.TextView) bindings[48]
            , (android.widget.Chronometer) bindings[45]
            , (android.widget.TextView) bindings[46]
            , (com.airbnb.lottie.LottieAnimationView) bindings[50]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[44]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[43]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[53]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[47]
            , (com.airbnb.lottie.LottieAnimationView) bindings[15]
            , (com.seldatec.base.views.RecyclerViewReal) bindings[54]
            , (android.widget.ScrollView) bindings[4]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[13]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.TextView) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[30]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[37]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[34]
            , (android.widget.Chronometer) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[49]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 1 has no entry in sViewsWithIds, so mapBindings fills it from the view's binding
        // tag, which is cleared here once read.
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Attaching the binding to the root lets a later lookup from that view return this
        // instance.
        setRootTag(root);
        // Marks the binding dirty and schedules a pass, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist for this layout, so any id is accepted and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were registered with the parent, so there is nothing to react to and
        // no change is reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so a pass only clears the flag, under the same lock that
            // invalidateAll and hasPendingBindings use.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
