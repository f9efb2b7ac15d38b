/*
 * Carries just the three values that identify one position, an int id and two String ids, so Gson
 * writes an object with only those keys instead of the whole record.
 */
package app.telrenia.wats.watsapp.whirlpool.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PosicionesServicioEliminarModel {

    /**
     * These keys match the ones in PosicionesModel, so the same JSON names identify a position in
     * both.
     */
    @Expose
    @SerializedName("id_wh_ticket_posicion")
    private int _idWHTicketPosicion;

    @Expose @SerializedName("id_posicion_wh")
    private String _idPosicionWH;

    @Expose @SerializedName("id_position_guid_wh")
    private String _idPositionGuidWH;

    /**
     * There is no no-argument constructor, so code supplies all three values at once; null String
     * ids are stored as given.
     */
    public PosicionesServicioEliminarModel(int _idWHTicketPosicion,
                                           String _idPosicionWH,
                                           String _idPositionGuidWH) {
        this._idWHTicketPosicion = _idWHTicketPosicion;
        this._idPosicionWH = _idPosicionWH;
        this._idPositionGuidWH = _idPositionGuidWH;
    }

    public int get_idWHTicketPosicion() {
        return _idWHTicketPosicion;
    }

    public void set_idWHTicketPosicion(int _idWHTicketPosicion) {
        this._idWHTicketPosicion = _idWHTicketPosicion;
    }

    public String get_idPosicionWH() {
        return _idPosicionWH;
    }

    public void set_idPosicionWH(String _idPosicionWH) {
        this._idPosicionWH = _idPosicionWH;
    }

    public String get_idPositionGuidWH() {
        return _idPositionGuidWH;
    }

    public void set_idPositionGuidWH(String _idPositionGuidWH) {
        this._idPositionGuidWH = _idPositionGuidWH;
    }


}
