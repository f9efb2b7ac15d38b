/*
 * Fragment version of the activity's conditions result: photo path, ticket and
 * CondicionesEvidenciasModel.
 */
package app.telrenia.wats.watsapp.interfaces;

import app.telrenia.wats.watsapp.models.CondicionesEvidenciasModel;

public interface CamaraResultadoToFragment {
    void regresarDataCamaraCondiciones(String path, int ticket, CondicionesEvidenciasModel _condicionesEvidenciasModel);
}
