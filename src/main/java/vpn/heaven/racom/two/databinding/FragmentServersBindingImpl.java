/*
 * Fills the fragment_servers binding fields without evaluating any expression. The constructor
 * casts each view out of the array built by mapBindings, clears the root's tag, and stores the
 * model without binding it to any view. The dirty flags still follow the runtime's rules:
 * invalidateAll schedules a pass, hasPendingBindings reports it, and executeBindings only clears
 * the flags.
 */
package vpn.heaven.racom.two.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import vpn.heaven.racom.two.R;

/**
 * Has no listener or observer fields; beyond the views, its only state is the model and
 * mDirtyFlags.
 */
public class FragmentServersBindingImpl extends FragmentServersBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The numbers are slots in the bindings array, and each must match the index the private
        // constructor casts. For example, R.id.ivFlag goes to slot 11, which is cast to ImageView
        // and passed as ivFlag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.servers_close, 1);
        sViewsWithIds.put(R.id.tlTabs, 2);
        sViewsWithIds.put(R.id.textView11, 3);
        sViewsWithIds.put(R.id.emptyHolder, 4);
        sViewsWithIds.put(R.id.textView10, 5);
        sViewsWithIds.put(R.id.swBestLocation, 6);
        sViewsWithIds.put(R.id.textView3, 7);
        sViewsWithIds.put(R.id.servers_recycler, 8);
        sViewsWithIds.put(R.id.btnGetPremium, 9);
        sViewsWithIds.put(R.id.selectCountry, 10);
        sViewsWithIds.put(R.id.ivFlag, 11);
        sViewsWithIds.put(R.id.tvCountryServerName, 12);
        sViewsWithIds.put(R.id.btnIcon, 13);
        sViewsWithIds.put(R.id.rvCities, 14);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentServersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the root plus the fourteen views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentServersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, because nothing in this layout is observed.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.appcompat.widget.SwitchCompat) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The layout tag on the root has done its job in the mapper and is cleared. setRootTag
        // then ties this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set. It is a flag with no field of its own, so a pass is
                // requested even when no model is set.
                mDirtyFlags = 0x2L;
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
        // 1 is the id of the "model" variable
        if (1 == variableId) {
            // An object of another type makes the cast throw ClassCastException instead of
            // returning false.
            setModel((vpn.heaven.racom.two.screens.servers.ServersViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable vpn.heaven.racom.two.screens.servers.ServersViewModel Model) {
        // No dirty flag is set and no rebind is requested, because no view reads the model.
        this.mModel = Model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so there is no change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock, like the other methods, even though
            // no view depends on them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
    flag mapping end*/
}
