/*
 * Concrete binding for the VPN settings layout. The static table assigns eighteen view ids to
 * slots 1 through 18, mapBindings walks the root once to fill a nineteen-slot array, and the
 * private constructor casts each slot into the parent's fields in parameter order. It then tags
 * the root, stores itself on it and requests one rebind. With no variables or observed fields,
 * rebinding only clears the dirty flag.
 */
package com.seldatec.supervpn.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seldatec.supervpn.R;

public class ActivitySwiftVpnSettingBindingImpl extends ActivitySwiftVpnSettingBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers are the bindings array indices the private constructor reads; 0 is never in
        // the table because it belongs to the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swift_setting_back_img, 1);
        sViewsWithIds.put(R.id.swift_setting_user_header, 2);
        sViewsWithIds.put(R.id.swift_setting_login_user_email, 3);
        sViewsWithIds.put(R.id.swift_setting_sign_in, 4);
        sViewsWithIds.put(R.id.swift_setting_vipbg, 5);
        sViewsWithIds.put(R.id.hawa_vip_crown, 6);
        sViewsWithIds.put(R.id.swift_setting_bugvip_btn, 7);
        sViewsWithIds.put(R.id.swift_setting_vip_time, 8);
        sViewsWithIds.put(R.id.swift_setting_bugvip, 9);
        sViewsWithIds.put(R.id.hawa_vip_logo, 10);
        sViewsWithIds.put(R.id.hawa_setting_setting, 11);
        sViewsWithIds.put(R.id.swift_setting_help, 12);
        sViewsWithIds.put(R.id.swift_setting_rateus, 13);
        sViewsWithIds.put(R.id.swift_setting_share, 14);
        sViewsWithIds.put(R.id.swift_setting_terms_service, 15);
        sViewsWithIds.put(R.id.swift_setting_privacy_policy, 16);
        sViewsWithIds.put(R.id.swift_setting_version, 17);
        sViewsWithIds.put(R.id.swift_setting_logout, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySwiftVpnSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the highest slot, 18, plus the root at 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivitySwiftVpnSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameters, not the slot numbers.
        // hawaSettingSetting comes first and takes bindings[11]; swiftSettingVipbg comes last and
        // takes bindings[5], the only RelativeLayout.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[5]
            );
        // Slot 0 holds the root LinearLayout, which has no entry in the id table.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so a later bind of the same view can return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets from the all-ones start value to the single bit 1 before scheduling the
                // rebind.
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
        // Any id is accepted and the value dropped; this layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
