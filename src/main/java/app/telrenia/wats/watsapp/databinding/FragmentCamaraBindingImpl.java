/*
 * Concrete binding that turns an inflated fragment_camara tree into typed fields and attaches the
 * camera screen's click handlers from the listener variable. The constructor asks mapBindings to
 * walk the tree and fill 13 slots (root plus 12 views), hands slots 1 to 12 to the parent's fields
 * and then calls invalidateAll. Setting the listener or invalidating sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits under the object lock, then
 * sets or clears five click listeners. The lock matters because setters may run while a bind is in
 * progress.
 */
package app.telrenia.wats.watsapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingComponent;

import app.telrenia.wats.watsapp.BR;
import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.interfaces.CamaraListener;

/**
 * Binding of fragment_camara as the data-binding compiler writes it: the views with ids are mapped from the
 * inflated tree (root tagged "layout/fragment_camara_0"), and the layout's click expressions
 * (camaraListener::tomarFotografia, ::apagarPrenderFlash(view, imvFlash), ::cambiarCamara, ::aceptarFotografia,
 * ::cerrarCamara) are set as listeners when the variable changes.
 */
public class FragmentCamaraBindingImpl extends FragmentCamaraBinding {

    /**
     * Null because the layout has no included sub-layouts to map.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its index in the bindings array; index 0 is reserved for the root,
        // so these run from 1 to 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_capturar, 1);
        sViewsWithIds.put(R.id.camara_layout, 2);
        sViewsWithIds.put(R.id.camback_press, 3);
        sViewsWithIds.put(R.id.imv_cambiar_camara, 4);
        sViewsWithIds.put(R.id.imv_cerrar, 5);
        sViewsWithIds.put(R.id.imv_flash, 6);
        sViewsWithIds.put(R.id.imv_preview, 7);
        sViewsWithIds.put(R.id.imv_siguiente, 8);
        sViewsWithIds.put(R.id.pv_vista_previa, 9);
        sViewsWithIds.put(R.id.rl_imagen_previa, 10);
        sViewsWithIds.put(R.id.sb_zoom, 11);
        sViewsWithIds.put(R.id.vv_preview, 12);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentCamaraBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array size: root at slot 0 plus the 12 ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentCamaraBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: the layout observes no observable objects, which is why onFieldChange
        // has nothing to handle.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (RelativeLayout) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (ImageView) bindings[8]
            , (PreviewView) bindings[9]
            , (RelativeLayout) bindings[10]
            , (SeekBar) bindings[11]
            , (VideoView) bindings[12]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's layout tag once it has been mapped, and setRootTag then stores this
        // binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything. Assigning instead of OR-ing drops earlier bits,
                // which is harmless because executeBindings treats either bit the same way.
                mDirtyFlags = 0x2L;
        }
        // Only schedules executeBindings; the listeners are not attached until that pass runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts with all bits set, so this reports pending work before the first
            // bind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.camaraListener == variableId) {
            setCamaraListener((CamaraListener) variable);
        }
        else {
            // False tells the generic setVariable caller that this layout has no variable with
            // that id.
            variableSet = false;
        }
            return variableSet;
    }

    public void setCamaraListener(@Nullable CamaraListener CamaraListener) {
        this.mCamaraListener = CamaraListener;
        synchronized(this) {
            // Bit 0x1 marks the listener as changed.
            mDirtyFlags |= 0x1L;
        }
        // Lets observers of this binding know the camaraListener property changed before the
        // rebind is requested.
        notifyPropertyChanged(BR.camaraListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty because no observable fields were registered (local field count 0), so it always
        // reports no change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setter that runs during this pass sets
            // fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Captured in a local so the lambdas keep the listener that was current at bind time.
        final CamaraListener camaraListener = mCamaraListener;

        // Example: after setCamaraListener the copy is 0x1, and 0x1 & 0x3 is nonzero, so all five
        // listeners are rebound; a copy of 0 skips everything.
        if ((dirtyFlags & 0x3L) != 0) {
            // batch finished
            this.btnCapturar.setOnClickListener(camaraListener == null ? null : v -> camaraListener.tomarFotografia(v));
            // Besides the clicked view, the flash handler also receives the imvFlash view itself.
            this.imvFlash.setOnClickListener(camaraListener == null ? null : v -> camaraListener.apagarPrenderFlash(v, imvFlash));
            this.imvCambiarCamara.setOnClickListener(camaraListener == null ? null : v -> camaraListener.cambiarCamara(v));
            this.imvSiguiente.setOnClickListener(camaraListener == null ? null : v -> camaraListener.aceptarFotografia(v));
            this.imvCerrar.setOnClickListener(camaraListener == null ? null : v -> camaraListener.cerrarCamara(v));
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): camaraListener
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
