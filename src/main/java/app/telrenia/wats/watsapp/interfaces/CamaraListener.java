/*
 * Camera-screen button handlers: accept the photo, take a photo, toggle the flash with its
 * ImageView, switch cameras and close.
 */
package app.telrenia.wats.watsapp.interfaces;

import android.view.View;
import android.widget.ImageView;

public interface CamaraListener {
    void aceptarFotografia(View view);
    void tomarFotografia(View view);
    void apagarPrenderFlash(View view, ImageView flash);
    void cambiarCamara(View view);
    void cerrarCamara(View view);
}
