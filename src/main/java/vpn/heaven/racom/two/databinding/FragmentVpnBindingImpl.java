/*
 * Concrete binding for the VPN screen: the constructor resolves each view into a slot of a
 * bindings array and hands them to FragmentVpnBinding's fields. It watches no observable fields
 * and writes nothing to the views. setModel only stores the reference, and executeBindings just
 * clears the dirty bits set by invalidateAll.
 */
package vpn.heaven.racom.two.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import vpn.heaven.racom.two.R;

public class FragmentVpnBindingImpl extends FragmentVpnBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. The table maps each of the 20 view ids to slots 1 to 20,
        // and slot 0 is the root.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBackground, 1);
        sViewsWithIds.put(R.id.waveView, 2);
        sViewsWithIds.put(R.id.ll_logo_title, 3);
        sViewsWithIds.put(R.id.vpn_btn_settings, 4);
        sViewsWithIds.put(R.id.vpn_btn_about, 5);
        sViewsWithIds.put(R.id.vpn_servers_layout, 6);
        sViewsWithIds.put(R.id.vpn_servers_layout_arrow_down, 7);
        sViewsWithIds.put(R.id.vpn_servers_layout_tv_choose, 8);
        sViewsWithIds.put(R.id.vpn_server_flag, 9);
        sViewsWithIds.put(R.id.vpn_server_country, 10);
        sViewsWithIds.put(R.id.textView4, 11);
        sViewsWithIds.put(R.id.frameLayout, 12);
        sViewsWithIds.put(R.id.vpn_status_title, 13);
        sViewsWithIds.put(R.id.vpn_status_title_ip, 14);
        sViewsWithIds.put(R.id.vpn_ip_title, 15);
        sViewsWithIds.put(R.id.tv_only_trial, 16);
        sViewsWithIds.put(R.id.imageView5, 17);
        sViewsWithIds.put(R.id.vpn_ip, 18);
        sViewsWithIds.put(R.id.vpn_btn_main, 19);
        sViewsWithIds.put(R.id.btnPremium, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentVpnBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots: the root plus the 20 ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentVpnBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: updateRegistration is never called, so onFieldChange has nothing to
        // handle and returns false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (vpn.heaven.racom.two.custom.VpnButton) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (vpn.heaven.racom.two.custom.WaveView) bindings[2]
            );
        // The root fills slot 0 because it has no entry in sViewsWithIds; its binding tag is
        // cleared once it is resolved.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves bit 0x2 pending until the first executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings clears the bits.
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
            setModel((vpn.heaven.racom.two.screens.vpn.VpnViewModel) variable);
        }
        else {
            // Any id other than 1 returns false, telling the caller that this layout has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable vpn.heaven.racom.two.screens.vpn.VpnViewModel Model) {
        // Stores the model for getModel only: no dirty bit is set and no rebind is requested.
        this.mModel = Model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock. No view depends on them, so nothing else
        // follows.
        synchronized(this) {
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
