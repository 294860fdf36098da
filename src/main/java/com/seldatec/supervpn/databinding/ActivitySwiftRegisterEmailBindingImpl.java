/*
 * Concrete binding for the email registration layout. A static table assigns each of fourteen view
 * ids a slot, mapBindings fills a fifteen-slot array from the root view, and the private
 * constructor casts the slots and passes them to the parent. It then tags the root and marks
 * itself dirty, so the library runs executeBindings once. With no variables or observed fields,
 * that run only resets the dirty flag.
 */
package com.seldatec.supervpn.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seldatec.supervpn.R;

public class ActivitySwiftRegisterEmailBindingImpl extends ActivitySwiftRegisterEmailBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 14 are taken here; slot 0 is kept for the root LinearLayout assigned after
        // super().
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_back, 1);
        sViewsWithIds.put(R.id.con_swift_register_email, 2);
        sViewsWithIds.put(R.id.swift_register_ed_email, 3);
        sViewsWithIds.put(R.id.hawa_register_email_clear, 4);
        sViewsWithIds.put(R.id.con_swift_register_onepwd, 5);
        sViewsWithIds.put(R.id.swift_register_email_pw, 6);
        sViewsWithIds.put(R.id.img_pwd_one, 7);
        sViewsWithIds.put(R.id.con_swift_register_twopwd, 8);
        sViewsWithIds.put(R.id.swift_register_confirm_pw, 9);
        sViewsWithIds.put(R.id.img_pwd, 10);
        sViewsWithIds.put(R.id.tv_error_tip, 11);
        sViewsWithIds.put(R.id.swift_register_btn, 12);
        sViewsWithIds.put(R.id.swift_register_login_btn, 13);
        sViewsWithIds.put(R.id.wevpn_sign_policy_link, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySwiftRegisterEmailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots cover indices 0 to 14; raising a slot number in the table without raising this
        // count would index past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivitySwiftRegisterEmailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameter order, so slots come out of
        // sequence. For example, imgPwd receives bindings[10] (R.id.img_pwd), while imgPwdOne
        // receives bindings[7] (R.id.img_pwd_one).
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.CheckBox) bindings[10]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 1 is the only flag bit; any nonzero value means a rebind is pending.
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
            // There is nothing to bind, so running the bindings only clears the flag;
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
