/*
 * Holds one quantity line of a claim, naming an article or a service by both numeric and WH string
 * identifiers, and is mapped to JSON by Gson. An instance built with the no-argument constructor
 * has 0 or empty-string defaults, so its strings are not null. The seven-argument constructor sets
 * every field at once.
 */
package app.telrenia.wats.watsapp.whirlpool.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClaimsExtrasModel {

    @Expose
    @SerializedName("f_cantidad")
    private int _fCantidad = 0;

    @Expose
    @SerializedName("id_articulo")
    private int _idArticulo = 0;

    @Expose
    @SerializedName("id_articulo_wh")
    private String _idArticuloWH = "";

    @Expose
    @SerializedName("id_servicio_wh")
    private String _idServicioWH = "";

    @Expose
    @SerializedName("id_wh_servicio")
    private int _idWHServicio = 0;

    /**
     * _iTipo has no getter or setter, so it is set only by the constructor or by Gson and is read
     * only through JSON.
     */
    @Expose
    @SerializedName("i_tipo")
    private int _iTipo = 0;

    @SerializedName("id_wh_claim_detalle")
    private int _idWHClaimDetalle;

    public ClaimsExtrasModel(){
    }

    public ClaimsExtrasModel(int fCantidad, int idArticulo, String idArticuloWH, String idServicioWH, int idWHServicio, int iTipo, int idWHClaimDetalle){
        this._fCantidad = fCantidad;
        this._idArticulo = idArticulo;
        this._idArticuloWH = idArticuloWH;
        this._idServicioWH = idServicioWH;
        this._idWHServicio = idWHServicio;
        this._iTipo = iTipo;
        this._idWHClaimDetalle = idWHClaimDetalle;
    }

    public int get_fCantidad() {
        return _fCantidad;
    }

    public void set_fCantidad(int _fCantidad) {
        this._fCantidad = _fCantidad;
    }

    public int get_idArticulo() {
        return _idArticulo;
    }

    public void set_idArticulo(int _idArticulo) {
        this._idArticulo = _idArticulo;
    }

    public String get_idArticuloWH() {
        return _idArticuloWH;
    }

    public void set_idArticuloWH(String _idArticuloWH) {
        this._idArticuloWH = _idArticuloWH;
    }

    public String get_idServicioWH() {
        return _idServicioWH;
    }

    public void set_idServicioWH(String _idServicioWH) {
        this._idServicioWH = _idServicioWH;
    }

    public int get_idWHServicio() {
        return _idWHServicio;
    }

    public void set_idWHServicio(int _idWHServicio) {
        this._idWHServicio = _idWHServicio;
    }

    public int get_idWHClaimDetalle() {
        return _idWHClaimDetalle;
    }

    public void set_idWHClaimDetalle(int _idWHClaimDetalle) {
        this._idWHClaimDetalle = _idWHClaimDetalle;
    }
}
