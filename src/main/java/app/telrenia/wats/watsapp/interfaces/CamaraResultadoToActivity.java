/*
 * Returns camera results to an activity: a photo path with a ticket, a plain return, or a path
 * plus a conditions evidence model.
 */
package app.telrenia.wats.watsapp.interfaces;

import app.telrenia.wats.watsapp.models.CondicionesEvidenciasModel;

public interface CamaraResultadoToActivity {
    void regresarDataCamara(String path, int ticket);
    void regresarActivity();
    void regresarDataCamaraCondiciones(String path, int ticket, CondicionesEvidenciasModel _condicionesEvidenciasModel);
}
