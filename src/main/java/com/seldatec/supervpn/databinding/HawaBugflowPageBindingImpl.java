/*
 * Concrete binding for hawa_bugflow_page. mapBindings fills a four-slot array: slot 0 is the root
 * LinearLayout, and slots 1 to 3 are the close icon, total and pay views from sViewsWithIds. The
 * constructor casts these slots into the parent's fields. With no layout variables, the dirty flag
 * is the only state, set by invalidateAll and cleared by executeBindings.
 */
package com.seldatec.supervpn.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seldatec.supervpn.R;

public class HawaBugflowPageBindingImpl extends HawaBugflowPageBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.hawa_bugflow_close, 1);
        sViewsWithIds.put(R.id.flow_total, 2);
        sViewsWithIds.put(R.id.hawa_bugflow_btn_pay, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public HawaBugflowPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HawaBugflowPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is flowTotal (slot 2), hawaBugflowBtnPay (slot 3), then hawaBugflowClose (slot
        // 1). This matches the parent constructor, not the slot numbers. The two TextViews would
        // swap silently if their casts were exchanged.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // After this call, hasPendingBindings reports true until executeBindings runs.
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
