/*
 * Concrete binding for a layout whose root is a DrawerLayout, so the root is itself one of the
 * named views and no separate root field is kept. mapBindings fills a 15-slot array: slot 0 is the
 * root, and the static table places the fourteen ID'd children in slots 1 to 14. The array
 * constructor casts every slot and passes them to the base in its parameter order. The only state
 * is a dirty flag with no variables behind it, guarded by the instance lock.
 */
package com.dalnoren.duoya.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.szxgke.wxgqjj.R;

public class FragmentMapBindingImpl extends FragmentMapBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each slot must be unique and below the array size of 15; adding a view needs a new slot,
        // a larger size and a matching cast.
        sViewsWithIds.put(R.id.mapView, 1);
        sViewsWithIds.put(R.id.cardSearch, 2);
        sViewsWithIds.put(R.id.tvClickTool, 3);
        sViewsWithIds.put(R.id.ivMapType, 4);
        sViewsWithIds.put(R.id.layoutFeature, 5);
        sViewsWithIds.put(R.id.ivPanorama, 6);
        sViewsWithIds.put(R.id.ivMyLocation, 7);
        sViewsWithIds.put(R.id.ivMapPlus, 8);
        sViewsWithIds.put(R.id.ivMapMinus, 9);
        sViewsWithIds.put(R.id.imgBack, 10);
        sViewsWithIds.put(R.id.tvClickMap, 11);
        sViewsWithIds.put(R.id.tvMenuDCTC, 12);
        sViewsWithIds.put(R.id.tvClickSurvey, 13);
        sViewsWithIds.put(R.id.ivRadar, 14);
    }
    // views

    public FragmentMapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 15 is the root plus fourteen ID'd views, matching the highest slot, 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public FragmentMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are in base-parameter order, not slot order. For example, the fourth argument,
        // ivMapMinus, reads slot 9, while the sixth, ivMapType, reads slot 4; bindings[0] is the
        // root DrawerLayout.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[2]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[5]
            , (com.baidu.mapapi.map.MapView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            );
        // The root's tag is cleared through drawerLayout because that view is the root here;
        // setRootTag then records this binding on the root view.
        this.drawerLayout.setTag(null);
        setRootTag(root);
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
