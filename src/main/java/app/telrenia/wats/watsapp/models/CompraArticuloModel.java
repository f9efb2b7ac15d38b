/*
 * Describes a purchased article: name, description, quantity, unit and total price, brand, unit of
 * measure, approving user, status and two timestamps stored as ints. Gson maps each field through
 * @SerializedName, but none carries @Expose, so a Gson built with
 * excludeFieldsWithoutExposeAnnotation would skip them all. Three constructors cover an instance
 * with only the article id, a full one and one without the article id. Only that id has a getter.
 */
package app.telrenia.wats.watsapp.models;

import com.google.gson.annotations.SerializedName;

public class CompraArticuloModel {

    /**
     * Bound to the JSON key id_tecnico, and filled from the first parameter of the two longer
     * constructors.
     */
    @SerializedName("id_tecnico")
    private int _idCompraTicket;
    @SerializedName("id_compra_articulos")
    private int _idCompraArticulos;
    @SerializedName("vc_nombre")
    private String _vcNombre;
    @SerializedName("vc_descripcion")
    private String _vcDescripcion;
    @SerializedName("i_cantidad")
    private int _iCantidad;
    @SerializedName("f_precio_unitario")
    private float _fPrecioUnitario;
    /**
     * The total is passed in separately and is never computed from quantity and unit price, so
     * callers must keep the two consistent; for 3 units at 2.5 they would pass 7.5.
     */
    @SerializedName("f_precio_total")
    private float _fPrecioTotal;
    @SerializedName("id_marca")
    private int _idMarca;
    @SerializedName("vc_marca")
    private String _vcMarca;
    @SerializedName("id_unidad_medida")
    private int _idUnidadMedida;
    @SerializedName("id_usuario_aprobacion")
    private int _idUsuarioAprobacion;
    @SerializedName("i_status")
    private int _iStatus;
    @SerializedName("dt_registro")
    private int _dtRegistro;
    @SerializedName("dt_actualizacion")
    private int _dtActualizacion;

    /**
     * Sets only the article id; every other field stays at Java's default, 0 for numbers and null
     * for Strings.
     */
    public CompraArticuloModel(int idCompraArticulos) {
        _idCompraArticulos = idCompraArticulos;
    }

    public CompraArticuloModel(int idCompraTicket, int idCompraArticulos, String vcNombre, String vcDescripcion,
                               int iCantidad, float fPrecioUnitario, float fPrecioTotal, int idMarca,
                               String vcMarca, int idUnidadMedida, int idUsuarioAprobacion, int iStatus,
                               int dtRegistro, int dtActualiza) {
        this._idCompraTicket = idCompraTicket;
        this._idCompraArticulos = idCompraArticulos;
        this._vcNombre = vcNombre;
        this._vcDescripcion = vcDescripcion;
        this._iCantidad = iCantidad;
        this._fPrecioUnitario = fPrecioUnitario;
        this._fPrecioTotal = fPrecioTotal;
        this._idMarca = idMarca;
        this._vcMarca = vcMarca;
        this._idUnidadMedida = idUnidadMedida;
        this._idUsuarioAprobacion = idUsuarioAprobacion;
        this._iStatus = iStatus;
        this._dtRegistro = dtRegistro;
        this._dtActualizacion = dtActualiza;
    }

    /**
     * Omits the article id, so it stays 0, and with no setter only reflection such as Gson's can
     * change it afterwards.
     */
    public CompraArticuloModel(int idCompraTicket, String vcNombre, String vcDescripcion,
                               int iCantidad, float fPrecioUnitario, float fPrecioTotal, int idMarca,
                               String vcMarca, int idUnidadMedida, int idUsuarioAprobacion, int iStatus,
                               int dtRegistro, int dtActualiza) {
        this._idCompraTicket = idCompraTicket;
        this._vcNombre = vcNombre;
        this._vcDescripcion = vcDescripcion;
        this._iCantidad = iCantidad;
        this._fPrecioUnitario = fPrecioUnitario;
        this._fPrecioTotal = fPrecioTotal;
        this._idMarca = idMarca;
        this._vcMarca = vcMarca;
        this._idUnidadMedida = idUnidadMedida;
        this._idUsuarioAprobacion = idUsuarioAprobacion;
        this._iStatus = iStatus;
        this._dtRegistro = dtRegistro;
        this._dtActualizacion = dtActualiza;
    }

    public int get_idCompraArticulos() {
        return _idCompraArticulos;
    }
}
