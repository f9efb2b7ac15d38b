/*
 * Declares the typed data-binding handle for the in-app camera screen: one final reference per
 * identified view plus the listener variable. Callers obtain an instance through inflate or bind,
 * never through the constructor. The subclass fills the view fields from the inflated tree, and
 * its setCamaraListener stores the listener in mCamaraListener and schedules a rebind that
 * attaches the click handlers. getCamaraListener only reads back what the subclass stored.
 */
package app.telrenia.wats.watsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.interfaces.CamaraListener;

/**
 * Binding of layout fragment_camara (the in-app camera of PopupCamaraFotografia), in the shape the data-binding
 * compiler gives it: one final field per view with an id, and the variable camaraListener.
 */
public abstract class FragmentCamaraBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnCapturar;

  @NonNull
  public final RelativeLayout camaraLayout;

  @NonNull
  public final ImageView cambackPress;

  @NonNull
  public final ImageView imvCambiarCamara;

  @NonNull
  public final ImageView imvCerrar;

  @NonNull
  public final ImageView imvFlash;

  @NonNull
  public final ImageView imvPreview;

  @NonNull
  public final ImageView imvSiguiente;

  @NonNull
  public final PreviewView pvVistaPrevia;

  @NonNull
  public final RelativeLayout rlImagenPrevia;

  @NonNull
  public final SeekBar sbZoom;

  @NonNull
  public final VideoView vvPreview;

  /**
   * Written only by the subclass's setCamaraListener; stays null until a listener is set, and
   * while it is null the subclass leaves the buttons without click handlers.
   */
  protected CamaraListener mCamaraListener;

  /**
   * The view arguments arrive in the order of the subclass's slot table (slots 1 to 12), so
   * reordering fields here means reordering that table too.
   */
  protected FragmentCamaraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnCapturar, RelativeLayout camaraLayout, ImageView cambackPress, ImageView imvCambiarCamara,
      ImageView imvCerrar, ImageView imvFlash, ImageView imvPreview, ImageView imvSiguiente,
      PreviewView pvVistaPrevia, RelativeLayout rlImagenPrevia, SeekBar sbZoom, VideoView vvPreview) {
    // _localFieldCount is how many observable fields the base class tracks for change callbacks;
    // the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCapturar = btnCapturar;
    this.camaraLayout = camaraLayout;
    this.cambackPress = cambackPress;
    this.imvCambiarCamara = imvCambiarCamara;
    this.imvCerrar = imvCerrar;
    this.imvFlash = imvFlash;
    this.imvPreview = imvPreview;
    this.imvSiguiente = imvSiguiente;
    this.pvVistaPrevia = pvVistaPrevia;
    this.rlImagenPrevia = rlImagenPrevia;
    this.sbZoom = sbZoom;
    this.vvPreview = vvPreview;
  }

  /**
   * Implemented by the subclass so that changing the listener also marks the binding dirty and
   * requests a rebind.
   */
  public abstract void setCamaraListener(@Nullable CamaraListener camaraListener);

  @Nullable
  public CamaraListener getCamaraListener() {
    return mCamaraListener;
  }

  @NonNull
  public static FragmentCamaraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the app-wide default binding component, which is the usual entry point for
    // screens.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCamaraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_camara and lets the data-binding mapper pick the
    // concrete binding class for that layout.
    return ViewDataBinding.<FragmentCamaraBinding>inflateInternal(inflater, R.layout.fragment_camara, root, attachToRoot, component);
  }

  public static FragmentCamaraBinding bind(@NonNull View view) {
    // For a view tree that is already inflated, for example a fragment's root view; it uses the
    // default component like the inflate overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCamaraBinding bind(@NonNull View view, @Nullable Object component) {
    // The generic bind looks up the binding by layout id, so the view passed in must be the root
    // of a fragment_camara tree.
    return (FragmentCamaraBinding)bind(component, view, R.layout.fragment_camara);
  }
}
