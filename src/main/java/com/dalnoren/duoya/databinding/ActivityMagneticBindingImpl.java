/*
 * Maps nine ids to slots, and mapBindings then fills a ten-slot array from the inflated root. The
 * constructor reorders those slots into the superclass's parameter order and keeps slot 0 as the
 * root layout. No variables or expressions exist, so the remaining methods only record, under the
 * instance lock, whether a rebind is pending.
 */
package com.dalnoren.duoya.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.szxgke.wxgqjj.R;

public class ActivityMagneticBindingImpl extends ActivityMagneticBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.magneticView, 2);
        sViewsWithIds.put(R.id.tvMagnetic, 3);
        sViewsWithIds.put(R.id.tvStatus, 4);
        sViewsWithIds.put(R.id.tvX, 5);
        sViewsWithIds.put(R.id.tvY, 6);
        sViewsWithIds.put(R.id.tvZ, 7);
        sViewsWithIds.put(R.id.tvMaxMagnetic, 8);
        sViewsWithIds.put(R.id.tvMinMagnetic, 9);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityMagneticBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 10 is root slot 0 plus mapped slots 1 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ActivityMagneticBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots run 1, 2, 3, 8, 9, 4, 5, 6, 7 to match the superclass order. tvMaxMagnetic and
        // tvMinMagnetic come right after tvMagnetic even though their slots are last, and mixing
        // up any two TextView slots would not fail at runtime.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.dalnoren.duoya.view.MagneticView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // Slot 0 must be a LinearLayout. Its tag is cleared, and setRootTag then attaches this
        // binding to root.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Narrows the all-ones starting flags to one bit and requests the first rebind.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
