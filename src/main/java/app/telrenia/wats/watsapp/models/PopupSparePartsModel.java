/*
 * Maps a JSON spare-parts entry onto four fields using Gson. Each @SerializedName fixes the JSON
 * key that Gson reads and writes, so renaming a Java field does not change the wire format.
 * @Expose only matters when the Gson instance is built to exclude fields that lack the annotation.
 */
package app.telrenia.wats.watsapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PopupSparePartsModel {

    @SerializedName("id_spare_parts")
    @Expose
    private int _idSpareParts;

    /**
     * This field is bound to the key "vc_servcio" exactly as written; the JSON must use that same
     * spelling for the value to load.
     */
    @SerializedName("vc_servcio")
    @Expose
    private String _vcServicio;

    @SerializedName("vc_descripcion")
    @Expose
    private String _vcDescripcion;

    @SerializedName("i_cantidad")
    @Expose
    private int _iCantidad;

    /**
     * The no-argument constructor gives Gson an instance to fill field by field during
     * deserialization.
     */
    public PopupSparePartsModel(){

    }

    public PopupSparePartsModel(int _idSpareParts, String _vcServicio, String _vcDescripcion, int _iCantidad) {
        this._idSpareParts = _idSpareParts;
        this._vcServicio = _vcServicio;
        this._vcDescripcion = _vcDescripcion;
        this._iCantidad = _iCantidad;
    }

    public int get_idSpareParts() {
        return _idSpareParts;
    }

    public void set_idSpareParts(int _idSpareParts) {
        this._idSpareParts = _idSpareParts;
    }

    public String get_vcServicio() {
        return _vcServicio;
    }

    public void set_vcServicio(String _vcServicio) {
        this._vcServicio = _vcServicio;
    }

    public String get_vcDescripcion() {
        return _vcDescripcion;
    }

    public void set_vcDescripcion(String _vcDescripcion) {
        this._vcDescripcion = _vcDescripcion;
    }

    public int get_iCantidad() {
        return _iCantidad;
    }

    public void set_iCantidad(int _iCantidad) {
        this._iCantidad = _iCantidad;
    }
}
