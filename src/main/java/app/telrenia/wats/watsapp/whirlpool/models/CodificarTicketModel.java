/*
 * Holds one coding record that Gson reads from and writes to JSON under each @SerializedName key,
 * together with a list of PiezasCodificacionModel entries under "piezas". Several values appear in
 * two forms, an int key such as id_articulo or id_wh_componente and a String key ending in _wh,
 * each with its own field, so setting one never changes the other. Accessors store and return
 * values with no checks. The constructor only creates the empty parts list, leaving ints at 0 and
 * Strings, including lat and long, at null. The id_substatus_wh field is reached through accessors
 * named get_/set_idSustatusTicket rather than after its field.
 */
package app.telrenia.wats.watsapp.whirlpool.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * This class does not implement Serializable, so writing it with ObjectOutputStream throws
 * NotSerializableException. Only the Gson path applies to it as declared.
 */
public class CodificarTicketModel {

    /**
     * Both dt_fecha fields are int, so Gson accepts only whole values from -2147483648 to
     * 2147483647. A larger number such as 3000000000 makes parsing throw JsonSyntaxException. This
     * class does not fix their unit.
     */
    @Expose
    @SerializedName("dt_fecha_promesa")
    private int _dtFechaPromesa;

    @Expose
    @SerializedName("dt_fecha_real")
    private int _dtFechaReal;

    /**
     * These f_cantidad fields are int. Gson reads 3 or 3.0 as 3 but throws JsonSyntaxException on
     * 2.5, and writes the values back as whole numbers.
     */
    @Expose
    @SerializedName("f_cantidad_plan")
    private int _fCantidadPlan;

    @Expose
    @SerializedName("f_cantidad_real")
    private int _fCantidadReal;

    @Expose
    @SerializedName("i_tipo")
    private int _iTipo;

    /**
     * id_articulo and id_articulo_wh are independent: the first is an int, the second a String,
     * and Gson fills each only from its own key. JSON carrying just one leaves the other at 0 or
     * null.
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
     * The id_wh_ keys are int fields, separate from the String keys ending in _wh above, such as
     * id_componente_wh. Both groups can be present in one JSON object and are read and written
     * independently.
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
    @SerializedName("id_wh_ticket_posicion")
    private int _idWHTicketPosicion;

    @Expose
    @SerializedName("id_wh_tipo_servicio")
    private int _idWHTipoServicio;

    @Expose
    @SerializedName("id_wh_unidad_medida")
    private int _idWHUnidadMedida;

    /**
     * When a text field is null, Gson's default output omits its key instead of writing null.
     * Every int field is always written, as 0 if never set.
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
     * Gson fills this from the "piezas" array with PiezasCodificacionModel objects, replacing the
     * list the constructor made. A missing key keeps that empty list, but an explicit "piezas":
     * null sets the field to null, so get_piezas can return null for parsed input.
     */
    @Expose
    @SerializedName("piezas")
    private ArrayList<PiezasCodificacionModel> _piezas;

    /**
     * This field's accessors are set_idSustatusTicket and get_idSustatusTicket further down; no
     * get_/set_idSustatusWH exists.
     */
    @Expose
    @SerializedName("id_substatus_wh")
    private String _idSustatusWH;

    /**
     * i_status is a separate key from id_wh_status, and this class never copies one int into the
     * other.
     */
    @Expose
    @SerializedName("i_status")
    private int _iStatus;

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

    public int get_idWHTicketPosicion() {
        return _idWHTicketPosicion;
    }

    public void set_idWHTicketPosicion(int _idWHTicketPosicion) {
        this._idWHTicketPosicion = _idWHTicketPosicion;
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
     * Returns the live list, not a copy. Adding or removing entries through the result changes
     * what this object serializes: appending one part to an empty list makes "piezas" an array of
     * one element.
     */
    public ArrayList<PiezasCodificacionModel> get_piezas() {
        return _piezas;
    }

    /**
     * Replaces the list outright and keeps the caller's list by reference. Passing null makes
     * get_piezas return null and makes Gson omit the key under default settings.
     */
    public void set_piezas(ArrayList<PiezasCodificacionModel> _piezas) {
        this._piezas = _piezas;
    }

    /**
     * Gson runs this no-arg constructor before filling fields, so a parsed object whose JSON lacks
     * "piezas" still has an empty, non-null list.
     */
    public CodificarTicketModel()
    {
        _piezas = new ArrayList<>();
    }

    public int get_iStatus() {
        return _iStatus;
    }

    public void set_iStatus(int _iStatus) {
        this._iStatus = _iStatus;
    }

    /**
     * lat and long are Strings, so Gson also accepts a JSON number here and keeps its text. For
     * example, 19.5 is stored as "19.5" and written back as a quoted string.
     */
    public String get_lat() {
        return _lat;
    }

    public void set_lat(String _lat) {
        this._lat = _lat;
    }

    public String get_long() {
        return _long;
    }

    public void set_long(String _long) {
        this._long = _long;
    }

    /**
     * This field and _long sit after the methods. Java allows fields anywhere in the class body,
     * and Gson maps them like the others.
     */
    @Expose
    @SerializedName("lat")
    private String _lat;

    /**
     * The argument is stored in _idSustatusWH, so JSON output carries it under id_substatus_wh
     * despite the accessor's name.
     */
    public void set_idSustatusTicket(String _idSustatusTicket) {
        this._idSustatusWH = _idSustatusTicket;
    }

    /**
     * Because long is a Java keyword the field is named _long, but the JSON key is plain "long",
     * which Gson handles like any other key.
     */
    @Expose
    @SerializedName("long")
    private String _long;

    /**
     * Returns _idSustatusWH as stored, null until JSON or set_idSustatusTicket sets it.
     */
    public String get_idSustatusTicket()
    {
        return _idSustatusWH;
    }
}
