/*
 * Concrete binding for activity_second_guide_page. One tree walk finds the root and six views with
 * ids, the private constructor hands them to the parent's fields, and a dirty-flag word tracks
 * whether a bind pass is pending. With no data bound in the layout, executeBindings only clears
 * that word. invalidateAll, hasPendingBindings and executeBindings touch it under the instance
 * lock.
 */
package com.seldatec.supervpn.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seldatec.supervpn.R;

public class ActivitySecondGuidePageBindingImpl extends ActivitySecondGuidePageBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot table for mapBindings, with slot 0 kept for the root. A view with
        // R.id.hawa_second_guide_sku_info is stored at bindings[6].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.hawa_second_guide_close, 1);
        sViewsWithIds.put(R.id.hawa_second_guide_title, 2);
        sViewsWithIds.put(R.id.hawa_second_guide_info, 3);
        sViewsWithIds.put(R.id.hawa_second_guide_btn, 4);
        sViewsWithIds.put(R.id.hawa_second_guide_sign_in, 5);
        sViewsWithIds.put(R.id.hawa_second_guide_sku_info, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySecondGuidePageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the root plus six ids, so the largest slot index must stay below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    @SuppressLint("RestrictedApi")
    private ActivitySecondGuidePageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the parent's parameters, not slot order, so bindings[4] comes first as
        // hawaSecondGuideBtn.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        // The root's layout tag is cleared after mapping. Then setRootTag stores this binding on
        // the root and invalidateAll schedules the first pass.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A nonzero value means a pass is pending.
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
        // Returns true for every id and keeps no value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, since the count passed up is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
