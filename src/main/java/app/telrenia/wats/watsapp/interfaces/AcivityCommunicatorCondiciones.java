/*
 * Callback that hands an EvidenciasCondicionesModel and an int adapter id to its receiver.
 */
package app.telrenia.wats.watsapp.interfaces;

import app.telrenia.wats.watsapp.models.EvidenciasCondicionesModel;

public interface AcivityCommunicatorCondiciones {
    void obtenerCondicionesAdapter(EvidenciasCondicionesModel model, int idAdapter);
}
