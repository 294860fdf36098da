/*
 * Concrete binding for activity_hawa_permission_guide that finds the root and the fourteen views
 * with ids in one tree walk and hands them to the parent's fields. The public constructor calls
 * mapBindings, then the private constructor casts each array slot to its view type, clears the
 * root's tag, tags the root with this binding and schedules a first bind pass. No expressions are
 * bound, so executeBindings only clears mDirtyFlags. invalidateAll, hasPendingBindings and
 * executeBindings share that word under the instance lock.
 */
package com.seldatec.supervpn.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seldatec.supervpn.R;

public class ActivityHawaPermissionGuideBindingImpl extends ActivityHawaPermissionGuideBinding {

    /**
     * No include layouts are bound, so mapBindings receives null for them.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array, with slot 0 kept for the root.
        // mapBindings stores a view found with one of these ids at its slot, so a view with
        // R.id.hawa_permission_imgclose lands in bindings[14]. An id absent from the layout leaves
        // its slot null, contradicting the @NonNull fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.permission_title, 1);
        sViewsWithIds.put(R.id.allow_permission_info, 2);
        sViewsWithIds.put(R.id.con_app_usestate, 3);
        sViewsWithIds.put(R.id.tv_app_usestate, 4);
        sViewsWithIds.put(R.id.img_app_usestate, 5);
        sViewsWithIds.put(R.id.con_app_over_otherapps, 6);
        sViewsWithIds.put(R.id.tv_app_over_otherapps, 7);
        sViewsWithIds.put(R.id.img_app_over_otherapps, 8);
        sViewsWithIds.put(R.id.con_app_battery, 9);
        sViewsWithIds.put(R.id.tv_app_battery_1, 10);
        sViewsWithIds.put(R.id.tv_app_battery_2, 11);
        sViewsWithIds.put(R.id.img_app_battery, 12);
        sViewsWithIds.put(R.id.allow_permission_btn, 13);
        sViewsWithIds.put(R.id.hawa_permission_imgclose, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityHawaPermissionGuideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the array size: the root at slot 0 plus the fourteen ids. A slot index of 15 or
        // more would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    @SuppressLint("RestrictedApi")
    private ActivityHawaPermissionGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's alphabetical parameter order, so each index must match
        // the id mapped above. The 0 is the local observable field count.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        // Slot 0 is the ConstraintLayout root, found through its layout tag. The tag is cleared
        // once mapping no longer needs it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so later lookups of that root can return this
        // instance.
        setRootTag(root);
        // Schedules the first bind pass. Without this call, no rebind would be requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough, since no variables exist and any nonzero value reads as
                // pending.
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
        // Nothing is stored; the value is ignored and true is returned for every variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole bind pass, and hasPendingBindings reports false
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
