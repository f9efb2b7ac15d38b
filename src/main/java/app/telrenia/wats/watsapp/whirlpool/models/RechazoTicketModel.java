/*
 * Describes one ticket rejection option. The status, substatus and description map to JSON keys
 * through Gson annotations, while the list position carries no annotation.
 */
package app.telrenia.wats.watsapp.whirlpool.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RechazoTicketModel {

    private int _idPosicion = 0;

    @Expose
    @SerializedName("id_status")
    private int _idStatus=0;
    @Expose
    @SerializedName("id_substatus")
    private int _idSubstatus = 0;
    @Expose
    @SerializedName("vc_descripcion")
    private String _vcDescripcion = "";

    /**
     * Keeps the defaults of 0 ids and an empty description until setters or Gson fill them.
     */
    public RechazoTicketModel() {

    }

    public RechazoTicketModel(int idPosicion, int idStatus, int idSubstatus, String vcDescripcion) {
        this._idPosicion = idPosicion;
        this._idStatus = idStatus;
        this._idSubstatus = idSubstatus;
        this._vcDescripcion = vcDescripcion;
    }

    public int get_idPosicion() {
        return _idPosicion;
    }

    public void set_idPosicion(int _idPosicion) {
        this._idPosicion = _idPosicion;
    }

    public int get_idStatus() {
        return _idStatus;
    }

    public void set_idStatus(int _idStatus) {
        this._idStatus = _idStatus;
    }

    public int get_idSubstatus() {
        return _idSubstatus;
    }

    public void set_idSubstatus(int _idSubstatus) {
        this._idSubstatus = _idSubstatus;
    }

    public String get_vcDescripcion() {
        return _vcDescripcion;
    }

    public void set_vcDescripcion(String _vcDescripcion) {
        this._vcDescripcion = _vcDescripcion;
    }
}
