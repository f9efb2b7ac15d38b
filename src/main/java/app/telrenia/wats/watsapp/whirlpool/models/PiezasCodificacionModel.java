/*
 * Holds one record of a JSON payload that Gson maps onto and from this object by reflection, with
 * each @SerializedName giving the snake_case key for an underscore-prefixed field. Every field
 * carries @Expose, so a Gson instance built to exclude unannotated fields still reads and writes
 * all of them. The piezas key holds a list of this same type, so a record can nest further records
 * to any depth and Gson walks them recursively. Objects are made either by Gson through the empty
 * constructor or by callers through the all-field constructor. The rest is plain accessors with no
 * validation and no shared state.
 */
package app.telrenia.wats.watsapp.whirlpool.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PiezasCodificacionModel {

    /**
     * Gson calls this no-argument constructor when it builds an instance, so field initializers
     * run first. Any key absent from the JSON leaves its field at that start value: 0 for ints,
     * null for Strings and an empty list for piezas.
     */
    public PiezasCodificacionModel() {
    }

    @Expose
    @SerializedName("id_wh_ticket_posicion")
    private int _idWHTicketPosicion;
    /**
     * Despite their dt_ keys, these fields are plain ints. Gson fills them only from a JSON
     * integer within int range; a fractional or out-of-range number makes the whole parse fail
     * with an exception.
     */
    @Expose
    @SerializedName("dt_fecha_promesa")
    private int _dtFechaPromesa;
    /**
     * A JSON null for this or any other int field leaves the field at its current value, because
     * Gson skips assigning null to a primitive.
     */
    @Expose
    @SerializedName("dt_fecha_real")
    private int _dtFechaReal;
    @Expose
    @SerializedName("f_cantidad_plan")
    private int _fCantidadPlan;
    /**
     * The f_ quantities are ints as well. A value such as 1.5 in the JSON is rejected rather than
     * rounded, while 2.0 is accepted and stored as 2.
     */
    @Expose
    @SerializedName("f_cantidad_real")
    private int _fCantidadReal;
    @Expose
    @SerializedName("i_tipo")
    private int _iTipo;
    /**
     * _idArticulo and _idArticuloWH are separate keys, one an int and one a String. Nothing here
     * keeps them in step, so setting one leaves the other unchanged. The same holds for the other
     * int and WH-String pairs, such as servicio, tecnico, ticket and linea producto.
     */
    @Expose
    @SerializedName("id_articulo")
    private int _idArticulo;
    @Expose
    @SerializedName("id_articulo_wh")
    private String _idArticuloWH;
    @Expose
    @SerializedName("id_componente_wh")
    private String _idComponenteWH;
    @Expose
    @SerializedName("id_condicion_wh")
    private String _idCondicionWH;
    @Expose
    @SerializedName("id_diagnostico")
    private int _idDiagnostico;
    @Expose
    @SerializedName("id_linea_producto")
    private int _idLineaProducto;
    @Expose
    @SerializedName("id_linea_producto_wh")
    private String _idLineaProductoWH;
    @Expose
    @SerializedName("id_modo_falla_wh")
    private String _idModoFallaWH;
    @Expose
    @SerializedName("id_posicion_wh")
    private String _idPosicionWH;
    /**
     * The JSON key here is spelled id_position_guid_wh, with position rather than posicion. Gson
     * matches it only in exactly that form.
     */
    @Expose
    @SerializedName("id_position_guid_wh")
    private String _idPositionGuidWH;
    @Expose
    @SerializedName("id_servicio")
    private int _idServicio;
    @Expose
    @SerializedName("id_servicio_wh")
    private String _idServicioWH;
    @Expose
    @SerializedName("id_tecnico")
    private int _idTecnico;
    @Expose
    @SerializedName("id_tecnico_wh")
    private String _idTecnicoWH;
    @Expose
    @SerializedName("id_ticket")
    private int _idTicket;
    @Expose
    @SerializedName("id_ticket_pieza_usada")
    private int _idTicketPiezaUsada;
    @Expose
    @SerializedName("id_ticket_servicio")
    private int _idTicketServicio;
    @Expose
    @SerializedName("id_ticket_wh")
    private String _idTicketWH;
    @Expose
    @SerializedName("id_tipo_servicio_wh")
    private String _idTipoServicioWH;
    /**
     * The id_wh_ fields are int keys distinct from the String keys ending in _wh above. For
     * example, id_wh_componente and id_componente_wh are two different JSON entries that Gson
     * fills independently.
     */
    @Expose
    @SerializedName("id_wh_componente")
    private int _idWHComponente;
    @Expose
    @SerializedName("id_wh_condicion")
    private int _idWHCondicion;
    @Expose
    @SerializedName("id_wh_modo_falla")
    private int _idWHModoFalla;
    @Expose
    @SerializedName("id_wh_producto")
    private int _idWHProducto;
    @Expose
    @SerializedName("id_wh_servicio")
    private int _idWHServicio;
    @Expose
    @SerializedName("id_wh_status")
    private int _idWHStatus;
    @Expose
    @SerializedName("id_wh_ticket")
    private int _idWHTicket;
    @Expose
    @SerializedName("id_wh_posicion")
    private int _idWHPosicion;
    @Expose
    @SerializedName("id_wh_tipo_servicio")
    private int _idWHTipoServicio;
    @Expose
    @SerializedName("id_wh_unidad_medida")
    private int _idWHUnidadMedida;
    /**
     * Text fields stay null when their key is missing or null in the JSON, so callers must
     * null-check them before use.
     */
    @Expose
    @SerializedName("txt_descripcion")
    private String _txtDescripcion;
    @Expose
    @SerializedName("txt_info_cliente")
    private String _txtInfoCliente;
    @Expose
    @SerializedName("txt_notas")
    private String _txtNotas;
    @Expose
    @SerializedName("vc_problema")
    private String _vcProblema;
    @Expose
    @SerializedName("vc_causa")
    private String _vcCausa;
    @Expose
    @SerializedName("vc_solucion")
    private String _vcSolucion;
    @Expose
    @SerializedName("vc_codigo_codificacion_wh")
    private String _vcCodigoCodificacionWH;
    @Expose
    @SerializedName("vc_num_serie")
    private String _vcNumSerie;
    /**
     * Holds nested records of this same class. The initializer gives an empty list when the object
     * comes from Gson or the empty constructor and no piezas key appears, but a JSON null for
     * piezas replaces it with null. Serialization descends into each element, so the nesting must
     * form a tree: an instance reachable from its own list would recurse without end.
     */
    @Expose
    @SerializedName("piezas")
    private ArrayList<PiezasCodificacionModel> _piezas = new ArrayList<PiezasCodificacionModel>();
    /**
     * i_status is a separate int key from id_wh_status; Gson reads and writes each on its own.
     */
    @Expose
    @SerializedName("i_status")
    private int _iStatus;
    /**
     * Although the Java name says txt, Gson reads and writes this field under the vc_modelo key,
     * so any hand-built JSON must use that key.
     */
    @Expose
    @SerializedName("vc_modelo")
    private String _txtModelo;

    /**
     * Assigns every field, in declaration order, from its matching parameter. Many neighbouring
     * parameters share a type, so swapping two ints or two Strings at a call site compiles without
     * warning and puts values under the wrong JSON keys.
     */
    public PiezasCodificacionModel(
            int _idWHTicketPosicion, int _dtFechaPromesa, int _dtFechaReal, int _fCantidadPlan, int _fCantidadReal,
            int _iTipo, int _idArticulo, String _idArticuloWH, String _idComponenteWH, String _idCondicionWH,
            int _idDiagnostico, int _idLineaProducto, String _idLineaProductoWH, String _idModoFallaWH,
            String _idPosicionWH, String _idPositionGuidWH, int _idServicio, String _idServicioWH, int _idTecnico,
            String _idTecnicoWH, int _idTicket, int _idTicketPiezaUsada, int _idTicketServicio, String _idTicketWH,
            String _idTipoServicioWH, int _idWHComponente, int _idWHCondicion, int _idWHModoFalla, int _idWHProducto,
            int _idWHServicio, int _idWHStatus, int _idWHTicket, int _idWHPosicion, int _idWHTipoServicio,
            int _idWHUnidadMedida, String _txtDescripcion, String _txtInfoCliente, String _txtNotas, String _vcProblema,
            String _vcCausa, String _vcSolucion, String _vcCodigoCodificacionWH, String _vcNumSerie,
            ArrayList<PiezasCodificacionModel> _piezas, int _iStatus, String _txtModelo) {
        this._idWHTicketPosicion = _idWHTicketPosicion;
        this._dtFechaPromesa = _dtFechaPromesa;
        this._dtFechaReal = _dtFechaReal;
        this._fCantidadPlan = _fCantidadPlan;
        this._fCantidadReal = _fCantidadReal;
        this._iTipo = _iTipo;
        this._idArticulo = _idArticulo;
        this._idArticuloWH = _idArticuloWH;
        this._idComponenteWH = _idComponenteWH;
        this._idCondicionWH = _idCondicionWH;
        this._idDiagnostico = _idDiagnostico;
        this._idLineaProducto = _idLineaProducto;
        this._idLineaProductoWH = _idLineaProductoWH;
        this._idModoFallaWH = _idModoFallaWH;
        this._idPosicionWH = _idPosicionWH;
        this._idPositionGuidWH = _idPositionGuidWH;
        this._idServicio = _idServicio;
        this._idServicioWH = _idServicioWH;
        this._idTecnico = _idTecnico;
        this._idTecnicoWH = _idTecnicoWH;
        this._idTicket = _idTicket;
        this._idTicketPiezaUsada = _idTicketPiezaUsada;
        this._idTicketServicio = _idTicketServicio;
        this._idTicketWH = _idTicketWH;
        this._idTipoServicioWH = _idTipoServicioWH;
        this._idWHComponente = _idWHComponente;
        this._idWHCondicion = _idWHCondicion;
        this._idWHModoFalla = _idWHModoFalla;
        this._idWHProducto = _idWHProducto;
        this._idWHServicio = _idWHServicio;
        this._idWHStatus = _idWHStatus;
        this._idWHTicket = _idWHTicket;
        this._idWHPosicion = _idWHPosicion;
        this._idWHTipoServicio = _idWHTipoServicio;
        this._idWHUnidadMedida = _idWHUnidadMedida;
        this._txtDescripcion = _txtDescripcion;
        this._txtInfoCliente = _txtInfoCliente;
        this._txtNotas = _txtNotas;
        this._vcProblema = _vcProblema;
        this._vcCausa = _vcCausa;
        this._vcSolucion = _vcSolucion;
        this._vcCodigoCodificacionWH = _vcCodigoCodificacionWH;
        this._vcNumSerie = _vcNumSerie;
        // The passed list is stored as is, not copied, so later changes made by the caller show up
        // in this object. Passing null leaves piezas null, unlike the empty-constructor path,
        // which starts with an empty list.
        this._piezas = _piezas;
        this._iStatus = _iStatus;
        this._txtModelo=_txtModelo;
    }

    /**
     * Gson accesses fields directly by reflection rather than through these accessors. Checks or
     * conversions added to a getter or setter therefore have no effect on parsing or
     * serialization.
     */
    public int get_idWHTicketPosicion() {
        return _idWHTicketPosicion;
    }

    /**
     * Setters accept any value, including 0, negatives and null for Strings, since no range or
     * presence check is made here.
     */
    public void set_idWHTicketPosicion(int _idWHTicketPosicion) {
        this._idWHTicketPosicion = _idWHTicketPosicion;
    }

    public int get_dtFechaPromesa() {
        return _dtFechaPromesa;
    }

    public void set_dtFechaPromesa(int _dtFechaPromesa) {
        this._dtFechaPromesa = _dtFechaPromesa;
    }

    public int get_dtFechaReal() {
        return _dtFechaReal;
    }

    public void set_dtFechaReal(int _dtFechaReal) {
        this._dtFechaReal = _dtFechaReal;
    }

    public int get_fCantidadPlan() {
        return _fCantidadPlan;
    }

    public void set_fCantidadPlan(int _fCantidadPlan) {
        this._fCantidadPlan = _fCantidadPlan;
    }

    public int get_fCantidadReal() {
        return _fCantidadReal;
    }

    public void set_fCantidadReal(int _fCantidadReal) {
        this._fCantidadReal = _fCantidadReal;
    }

    public int get_iTipo() {
        return _iTipo;
    }

    public void set_iTipo(int _iTipo) {
        this._iTipo = _iTipo;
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

    public String get_idComponenteWH() {
        return _idComponenteWH;
    }

    public void set_idComponenteWH(String _idComponenteWH) {
        this._idComponenteWH = _idComponenteWH;
    }

    public String get_idCondicionWH() {
        return _idCondicionWH;
    }

    public void set_idCondicionWH(String _idCondicionWH) {
        this._idCondicionWH = _idCondicionWH;
    }

    public int get_idDiagnostico() {
        return _idDiagnostico;
    }

    public void set_idDiagnostico(int _idDiagnostico) {
        this._idDiagnostico = _idDiagnostico;
    }

    public int get_idLineaProducto() {
        return _idLineaProducto;
    }

    public void set_idLineaProducto(int _idLineaProducto) {
        this._idLineaProducto = _idLineaProducto;
    }

    public String get_idLineaProductoWH() {
        return _idLineaProductoWH;
    }

    public void set_idLineaProductoWH(String _idLineaProductoWH) {
        this._idLineaProductoWH = _idLineaProductoWH;
    }

    public String get_idModoFallaWH() {
        return _idModoFallaWH;
    }

    public void set_idModoFallaWH(String _idModoFallaWH) {
        this._idModoFallaWH = _idModoFallaWH;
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

    public int get_idServicio() {
        return _idServicio;
    }

    public void set_idServicio(int _idServicio) {
        this._idServicio = _idServicio;
    }

    public String get_idServicioWH() {
        return _idServicioWH;
    }

    public void set_idServicioWH(String _idServicioWH) {
        this._idServicioWH = _idServicioWH;
    }

    public int get_idTecnico() {
        return _idTecnico;
    }

    public void set_idTecnico(int _idTecnico) {
        this._idTecnico = _idTecnico;
    }

    public String get_idTecnicoWH() {
        return _idTecnicoWH;
    }

    public void set_idTecnicoWH(String _idTecnicoWH) {
        this._idTecnicoWH = _idTecnicoWH;
    }

    public int get_idTicket() {
        return _idTicket;
    }

    public void set_idTicket(int _idTicket) {
        this._idTicket = _idTicket;
    }

    public int get_idTicketPiezaUsada() {
        return _idTicketPiezaUsada;
    }

    public void set_idTicketPiezaUsada(int _idTicketPiezaUsada) {
        this._idTicketPiezaUsada = _idTicketPiezaUsada;
    }

    public int get_idTicketServicio() {
        return _idTicketServicio;
    }

    public void set_idTicketServicio(int _idTicketServicio) {
        this._idTicketServicio = _idTicketServicio;
    }

    public String get_idTicketWH() {
        return _idTicketWH;
    }

    public void set_idTicketWH(String _idTicketWH) {
        this._idTicketWH = _idTicketWH;
    }

    public String get_idTipoServicioWH() {
        return _idTipoServicioWH;
    }

    public void set_idTipoServicioWH(String _idTipoServicioWH) {
        this._idTipoServicioWH = _idTipoServicioWH;
    }

    public int get_idWHComponente() {
        return _idWHComponente;
    }

    public void set_idWHComponente(int _idWHComponente) {
        this._idWHComponente = _idWHComponente;
    }

    public int get_idWHCondicion() {
        return _idWHCondicion;
    }

    public void set_idWHCondicion(int _idWHCondicion) {
        this._idWHCondicion = _idWHCondicion;
    }

    public int get_idWHModoFalla() {
        return _idWHModoFalla;
    }

    public void set_idWHModoFalla(int _idWHModoFalla) {
        this._idWHModoFalla = _idWHModoFalla;
    }

    public int get_idWHProducto() {
        return _idWHProducto;
    }

    public void set_idWHProducto(int _idWHProducto) {
        this._idWHProducto = _idWHProducto;
    }

    public int get_idWHServicio() {
        return _idWHServicio;
    }

    public void set_idWHServicio(int _idWHServicio) {
        this._idWHServicio = _idWHServicio;
    }

    public int get_idWHStatus() {
        return _idWHStatus;
    }

    public void set_idWHStatus(int _idWHStatus) {
        this._idWHStatus = _idWHStatus;
    }

    public int get_idWHTicket() {
        return _idWHTicket;
    }

    public void set_idWHTicket(int _idWHTicket) {
        this._idWHTicket = _idWHTicket;
    }

    public int get_idWHPosicion() {
        return _idWHPosicion;
    }

    public void set_idWHPosicion(int _idWHPosicion) {
        this._idWHPosicion = _idWHPosicion;
    }

    public int get_idWHTipoServicio() {
        return _idWHTipoServicio;
    }

    public void set_idWHTipoServicio(int _idWHTipoServicio) {
        this._idWHTipoServicio = _idWHTipoServicio;
    }

    public int get_idWHUnidadMedida() {
        return _idWHUnidadMedida;
    }

    public void set_idWHUnidadMedida(int _idWHUnidadMedida) {
        this._idWHUnidadMedida = _idWHUnidadMedida;
    }

    public String get_txtDescripcion() {
        return _txtDescripcion;
    }

    public void set_txtDescripcion(String _txtDescripcion) {
        this._txtDescripcion = _txtDescripcion;
    }

    public String get_txtInfoCliente() {
        return _txtInfoCliente;
    }

    public void set_txtInfoCliente(String _txtInfoCliente) {
        this._txtInfoCliente = _txtInfoCliente;
    }

    public String get_txtNotas() {
        return _txtNotas;
    }

    public void set_txtNotas(String _txtNotas) {
        this._txtNotas = _txtNotas;
    }

    public String get_vcProblema() {
        return _vcProblema;
    }

    public void set_vcProblema(String _vcProblema) {
        this._vcProblema = _vcProblema;
    }

    public String get_vcCausa() {
        return _vcCausa;
    }

    public void set_vcCausa(String _vcCausa) {
        this._vcCausa = _vcCausa;
    }

    public String get_vcSolucion() {
        return _vcSolucion;
    }

    public void set_vcSolucion(String _vcSolucion) {
        this._vcSolucion = _vcSolucion;
    }

    public String get_vcCodigoCodificacionWH() {
        return _vcCodigoCodificacionWH;
    }

    public void set_vcCodigoCodificacionWH(String _vcCodigoCodificacionWH) {
        this._vcCodigoCodificacionWH = _vcCodigoCodificacionWH;
    }

    public String get_vcNumSerie() {
        return _vcNumSerie;
    }

    public void set_vcNumSerie(String _vcNumSerie) {
        this._vcNumSerie = _vcNumSerie;
    }

    /**
     * Returns the internal list itself, so adding or removing elements through it changes what
     * Gson later serializes for this object. It returns null if null was set or parsed.
     */
    public ArrayList<PiezasCodificacionModel> get_piezas() {
        return _piezas;
    }

    /**
     * Replaces the list reference without copying. Null is accepted, and because Gson by default
     * leaves null fields out of its output, the piezas key is then dropped unless serializeNulls
     * is enabled.
     */
    public void set_piezas(ArrayList<PiezasCodificacionModel> _piezas) {
        this._piezas = _piezas;
    }

    public int get_iStatus() {
        return _iStatus;
    }

    public void set_iStatus(int _iStatus) {
        this._iStatus = _iStatus;
    }

    /**
     * Sets the value Gson writes under vc_modelo. Here the setter precedes the getter, but the
     * pair behaves like the other accessors.
     */
    public void set_txtModelo(String _txtModelo) {
        this._txtModelo = _txtModelo;
    }

    /**
     * Returns null when vc_modelo was missing or null in the parsed JSON and no value has been set
     * since.
     */
    public String get_txtModelo() {
        return _txtModelo;
    }
}
