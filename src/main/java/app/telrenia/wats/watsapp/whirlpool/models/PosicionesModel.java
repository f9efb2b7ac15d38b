/*
 * Carries one record of int ids, String codes, quantities, free text and status values that Gson
 * reads from or writes to JSON, using the key in each @SerializedName rather than the Java field
 * name. No method computes anything: every getter returns its stored field and every setter
 * overwrites it. An instance is built empty and filled by deserialization or setters, or filled at
 * once through one of the two long constructors. Fields that neither the JSON nor a constructor
 * supplies keep Java defaults, 0 for int and null for String and JSONObject. The JSONObject in
 * _flujoCondificacion has no JSON key and enters only through the second constructor or
 * setFlujoCondificacion.
 */
package app.telrenia.wats.watsapp.whirlpool.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class PosicionesModel {

    /**
     * Exposed to JSON as f_cantidad but taken by neither constructor, so outside deserialization
     * only set_fCantidad changes it. As an int, Gson accepts a JSON number only without a
     * fractional part: 3 or 3.0 become 3, while 3.5 makes deserialization throw.
     */
    @Expose @SerializedName("f_cantidad")
    private int _fCantidad;

    @Expose @SerializedName("id_wh_ticket_posicion")
    private int _idWHTicketPosicion;


    /**
     * Kept as String, so whatever text the JSON carries is stored unparsed, unlike the int ids
     * around it.
     */
    @Expose @SerializedName("id_posicion_wh")
    private String _idPosicionWH;

    @Expose @SerializedName("id_position_guid_wh")
    private String _idPositionGuidWH;

    /**
     * Int ids default to 0 when the JSON omits them, so here a stored 0 cannot be told apart from
     * a missing value.
     */
    @Expose @SerializedName("id_wh_ticket")
    private int _idWHTicket;

    @Expose @SerializedName("id_ticket")
    private int _idTicket;

    /**
     * String value kept apart from the int ids above; nothing in this class keeps the two
     * consistent.
     */
    @Expose @SerializedName("id_ticket_wh")
    private String _idTicketWH;

    @Expose @SerializedName("id_servicio")
    private int _idServicio;

    @Expose @SerializedName("id_ticket_servicio")
    private int _idTicketServicio;

    @Expose @SerializedName("id_articulo")
    private int _idArticulo;

    @Expose @SerializedName("id_tecnico")
    private int _idTecnico;

    @Expose @SerializedName("id_tecnico_wh")
    private String _idTecnicoWH;

    @Expose @SerializedName("id_diagnostico")
    private int _idDiagnostico;

    @Expose @SerializedName("id_ticket_pieza_usada")
    private int _idTicketPiezaUsada;

    @Expose @SerializedName("id_linea_producto")
    private int _idLineaProducto;

    @Expose @SerializedName("id_wh_servicio")
    private int _idWHServicio;

    @Expose @SerializedName("id_wh_tipo_servicio")
    private int _idWHTipoServicio;

    @Expose @SerializedName("id_wh_producto")
    private int _idWHProducto;

    @Expose @SerializedName("id_wh_componente")
    private int _idWHComponente;

    @Expose @SerializedName("id_wh_condicion")
    private int _idWHCondicion;

    @Expose @SerializedName("id_wh_modo_falla")
    private int _idWHModoFalla;

    /**
     * These String codes are stored independently of the int fields _idWHComponente,
     * _idWHCondicion and _idWHModoFalla; nothing keeps each pair in step.
     */
    @Expose @SerializedName("id_componente_wh")
    private String _idComponenteWH;

    @Expose @SerializedName("id_condicion_wh")
    private String _idCondicionWH;

    @Expose @SerializedName("id_modo_falla_wh")
    private String _idModoFallaWH;

    @Expose @SerializedName("id_wh_linea_producto")
    private int _idWHLineaProducto;

    @Expose @SerializedName("id_wh_status")
    private int _idWHStatus;

    @Expose @SerializedName("i_tipo")
    private int _iTipo;

    @Expose @SerializedName("vc_num_serie")
    private String _vcNumSerie;

    /**
     * Plan and real quantities are separate ints; nothing here compares them or ties either one to
     * _fCantidad.
     */
    @Expose @SerializedName("f_cantidad_plan")
    private int _fCantidadPlan;

    @Expose @SerializedName("f_cantidad_real")
    private int _fCantidadReal;

    /**
     * Free-text values are stored exactly as given, with no trimming or length check.
     */
    @Expose @SerializedName("txt_info_cliente")
    private String _txtInfoCliente;

    @Expose @SerializedName("txt_notas")
    private String _txtNotas;

    /**
     * Dates are held as int, so the JSON must carry them as numbers in int range; a formatted date
     * string makes Gson throw during deserialization instead of being stored.
     */
    @Expose @SerializedName("dt_fecha_real")
    private int _dtFechaReal;

    @Expose @SerializedName("dt_fecha_promesa")
    private int _dtFechaPromesa;

    @Expose @SerializedName("vc_codigo_codificacion_wh")
    private String _vcCodigoCodificacionWH;

    @Expose @SerializedName("vc_nombre_wh")
    private String _vcNombreWH;

    @Expose @SerializedName("id_servicio_wh")
    private String _idServicioWH;

    @Expose @SerializedName("id_articulo_wh")
    private String _idArticuloWH;

    @Expose @SerializedName("id_servicio_wh_posicion")
    private String _idServicioWHPosicion;

    @Expose @SerializedName("vc_articulo")
    private String _vcArticulo;

    @Expose @SerializedName("vc_status")
    private String _vcStatus;

    @Expose @SerializedName("vc_modelo")
    private String _vcModelo;

    @Expose @SerializedName("txt_descripcion")
    private String _txtDescripcion;

    @Expose @SerializedName("i_status")
    private int _iStatus;

    @SerializedName("id_substatus_wh")
    private String _idSubstatusWH;

    @SerializedName("id_wh_claim_detalle")
    private int _idWHClaimDetalle;

@Expose @SerializedName("id_tipo_servicio_wh")
    private String _idTipoServicioWH;
/**
 * Declared without an access modifier, so classes in this package can read or write it directly as
 * well as through its accessors; only the second constructor sets it.
 */
@Expose @SerializedName("id_linea_producto_wh")
        String _idLineaProductoWH;

    /**
     * Has no Gson annotations, so an expose-only Gson skips it; it holds the caller's own object,
     * not a copy.
     */
    private JSONObject _flujoCondificacion;

    /**
     * Leaves every field at its default so deserialization or the setters can fill them
     * afterwards; Gson uses a no-argument constructor when one exists.
     */
    public PosicionesModel()
    {}

    /**
     * Sets every annotated field except _fCantidad, _idLineaProductoWH, _idSubstatusWH and
     * _idWHClaimDetalle, and leaves _flujoCondificacion null. Many neighbouring parameters share a
     * type, so two int or two String arguments passed in swapped order still compile and land in
     * the wrong fields; callers must follow the declared order exactly.
     */
    public PosicionesModel(int _idWHTicketPosicion,
                            String _idPosicionWH,
                            String _idPositionGuidWH,
                            int _idWHTicket,
                            int _idTicket,
                            String _idTicketWH,
                            int _idServicio,
                            int _idTicketServicio,
                            int _idArticulo,
                            int _idTecnico,
                            String _idTecnicoWH,
                            int _idDiagnostico,
                            int _idTicketPiezaUsada,
                            int _idLineaProducto,
                            int _idWHServicio,
                            int _idWHTipoServicio,
                            int _idWHProducto,
                            int _idWHComponente,
                            int _idWHCondicion,
                            int _idWHModoFalla,
                            String _idComponenteWH,
                            String _idCondicionWH,
                            String _idModoFallaWH,
                            int _idWHLineaProducto,
                            int _idWHStatus,
                            int _iTipo,
                            String _vcNumSerie,
                            int _fCantidadPlan,
                            int _fCantidadReal,
                            String _txtInfoCliente,
                            String _txtNotas,
                            int _dtFechaReal,
                            int _dtFechaPromesa,
                            String _vcCodigoCodificacionWH,
                            String _vcNombreWH,
                            String _idServicioWH,
                            String _idArticuloWH,
                            String _idServicioWHPosicion,
                            String _vcArticulo,
                            String _vcStatus,
                            String _vcModelo,
                            String _txtDescripcion,
                            int _iStatus,
                           String _idTipoServicioWH
                           ) {
        this._idWHTicketPosicion = _idWHTicketPosicion;
        this._idPosicionWH = _idPosicionWH;
        this._idPositionGuidWH = _idPositionGuidWH;
        this._idWHTicket = _idWHTicket;
        this._idTicket = _idTicket;
        this._idTicketWH = _idTicketWH;
        this._idServicio = _idServicio;
        this._idTicketServicio = _idTicketServicio;
        this._idArticulo = _idArticulo;
        this._idTecnico = _idTecnico;
        this._idTecnicoWH = _idTecnicoWH;
        this._idDiagnostico = _idDiagnostico;
        this._idTicketPiezaUsada = _idTicketPiezaUsada;
        this._idLineaProducto = _idLineaProducto;
        this._idWHServicio = _idWHServicio;
        this._idWHTipoServicio = _idWHTipoServicio;
        this._idWHProducto = _idWHProducto;
        this._idWHComponente = _idWHComponente;
        this._idWHCondicion = _idWHCondicion;
        this._idWHModoFalla = _idWHModoFalla;
        this._idComponenteWH = _idComponenteWH;
        this._idCondicionWH = _idCondicionWH;
        this._idModoFallaWH = _idModoFallaWH;
        this._idWHLineaProducto = _idWHLineaProducto;
        this._idWHStatus = _idWHStatus;
        this._iTipo = _iTipo;
        this._vcNumSerie = _vcNumSerie;
        this._fCantidadPlan = _fCantidadPlan;
        this._fCantidadReal = _fCantidadReal;
        this._txtInfoCliente = _txtInfoCliente;
        this._txtNotas = _txtNotas;
        this._dtFechaReal = _dtFechaReal;
        this._dtFechaPromesa = _dtFechaPromesa;
        this._vcCodigoCodificacionWH = _vcCodigoCodificacionWH;
        this._vcNombreWH = _vcNombreWH;
        this._idServicioWH = _idServicioWH;
        this._idArticuloWH = _idArticuloWH;
        this._idServicioWHPosicion = _idServicioWHPosicion;
        this._vcArticulo = _vcArticulo;
        this._vcStatus = _vcStatus;
        this._vcModelo = _vcModelo;
        this._txtDescripcion = _txtDescripcion;
        this._iStatus = _iStatus;
        this._idTipoServicioWH = _idTipoServicioWH;
    }
    /**
     * Makes the same assignments as the constructor above, plus _idLineaProductoWH passed right
     * after _idWHLineaProducto and _flujoCondificacion as the last argument; _fCantidad,
     * _idSubstatusWH and _idWHClaimDetalle still stay at their defaults.
     */
    public PosicionesModel(int _idWHTicketPosicion,
                           String _idPosicionWH,
                           String _idPositionGuidWH,
                           int _idWHTicket,
                           int _idTicket,
                           String _idTicketWH,
                           int _idServicio,
                           int _idTicketServicio,
                           int _idArticulo,
                           int _idTecnico,
                           String _idTecnicoWH,
                           int _idDiagnostico,
                           int _idTicketPiezaUsada,
                           int _idLineaProducto,
                           int _idWHServicio,
                           int _idWHTipoServicio,
                           int _idWHProducto,
                           int _idWHComponente,
                           int _idWHCondicion,
                           int _idWHModoFalla,
                           String _idComponenteWH,
                           String _idCondicionWH,
                           String _idModoFallaWH,
                           int _idWHLineaProducto,
                        String _idLineaProductoWH,
                           int _idWHStatus,
                           int _iTipo,
                           String _vcNumSerie,
                           int _fCantidadPlan,
                           int _fCantidadReal,
                           String _txtInfoCliente,
                           String _txtNotas,
                           int _dtFechaReal,
                           int _dtFechaPromesa,
                           String _vcCodigoCodificacionWH,
                           String _vcNombreWH,
                           String _idServicioWH,
                           String _idArticuloWH,
                           String _idServicioWHPosicion,
                           String _vcArticulo,
                           String _vcStatus,
                           String _vcModelo,
                           String _txtDescripcion,
                           int _iStatus,
                           String _idTipoServicioWH,
                           JSONObject _flujoCondificacion
    ) {
        this._idWHTicketPosicion = _idWHTicketPosicion;
        this._idPosicionWH = _idPosicionWH;
        this._idPositionGuidWH = _idPositionGuidWH;
        this._idWHTicket = _idWHTicket;
        this._idTicket = _idTicket;
        this._idTicketWH = _idTicketWH;
        this._idServicio = _idServicio;
        this._idTicketServicio = _idTicketServicio;
        this._idArticulo = _idArticulo;
        this._idTecnico = _idTecnico;
        this._idTecnicoWH = _idTecnicoWH;
        this._idDiagnostico = _idDiagnostico;
        this._idTicketPiezaUsada = _idTicketPiezaUsada;
        this._idLineaProducto = _idLineaProducto;
        this._idWHServicio = _idWHServicio;
        this._idWHTipoServicio = _idWHTipoServicio;
        this._idWHProducto = _idWHProducto;
        this._idWHComponente = _idWHComponente;
        this._idWHCondicion = _idWHCondicion;
        this._idWHModoFalla = _idWHModoFalla;
        this._idComponenteWH = _idComponenteWH;
        this._idCondicionWH = _idCondicionWH;
        this._idModoFallaWH = _idModoFallaWH;
        this._idWHLineaProducto = _idWHLineaProducto;
        this._idLineaProductoWH = _idLineaProductoWH;
        this._idWHStatus = _idWHStatus;
        this._iTipo = _iTipo;
        this._vcNumSerie = _vcNumSerie;
        this._fCantidadPlan = _fCantidadPlan;
        this._fCantidadReal = _fCantidadReal;
        this._txtInfoCliente = _txtInfoCliente;
        this._txtNotas = _txtNotas;
        this._dtFechaReal = _dtFechaReal;
        this._dtFechaPromesa = _dtFechaPromesa;
        this._vcCodigoCodificacionWH = _vcCodigoCodificacionWH;
        this._vcNombreWH = _vcNombreWH;
        this._idServicioWH = _idServicioWH;
        this._idArticuloWH = _idArticuloWH;
        this._idServicioWHPosicion = _idServicioWHPosicion;
        this._vcArticulo = _vcArticulo;
        this._vcStatus = _vcStatus;
        this._vcModelo = _vcModelo;
        this._txtDescripcion = _txtDescripcion;
        this._iStatus = _iStatus;
        this._idTipoServicioWH = _idTipoServicioWH;

        // Stores the reference as given; a null argument leaves the field null, the same as the
        // first constructor.
        this._flujoCondificacion = _flujoCondificacion;
    }

    /**
     * Accessor names repeat the field names with their leading underscore; Gson works on the
     * fields directly, so renaming these methods does not change any JSON key.
     */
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

    public int get_idWHTicket() {
        return _idWHTicket;
    }

    public void set_idWHTicket(int _idWHTicket) {
        this._idWHTicket = _idWHTicket;
    }

    public int get_idTicket() {
        return _idTicket;
    }

    public void set_idTicket(int _idTicket) {
        this._idTicket = _idTicket;
    }

    public String get_idTicketWH() {
        return _idTicketWH;
    }

    public void set_idTicketWH(String _idTicketWH) {
        this._idTicketWH = _idTicketWH;
    }

    public int get_idServicio() {
        return _idServicio;
    }

    public void set_idServicio(int _idServicio) {
        this._idServicio = _idServicio;
    }

    public int get_idTicketServicio() {
        return _idTicketServicio;
    }

    public void set_idTicketServicio(int _idTicketServicio) {
        this._idTicketServicio = _idTicketServicio;
    }

    public int get_idArticulo() {
        return _idArticulo;
    }

    public void set_idArticulo(int _idArticulo) {
        this._idArticulo = _idArticulo;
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

    public int get_idDiagnostico() {
        return _idDiagnostico;
    }

    public void set_idDiagnostico(int _idDiagnostico) {
        this._idDiagnostico = _idDiagnostico;
    }

    public int get_idTicketPiezaUsada() {
        return _idTicketPiezaUsada;
    }

    public void set_idTicketPiezaUsada(int _idTicketPiezaUsada) {
        this._idTicketPiezaUsada = _idTicketPiezaUsada;
    }

    public int get_idLineaProducto() {
        return _idLineaProducto;
    }

    public void set_idLineaProducto(int _idLineaProducto) {
        this._idLineaProducto = _idLineaProducto;
    }

    public int get_idWHServicio() {
        return _idWHServicio;
    }

    public void set_idWHServicio(int _idWHServicio) {
        this._idWHServicio = _idWHServicio;
    }

    public int get_idWHTipoServicio() {
        return _idWHTipoServicio;
    }

    public void set_idWHTipoServicio(int _idWHTipoServicio) {
        this._idWHTipoServicio = _idWHTipoServicio;
    }

    public int get_idWHProducto() {
        return _idWHProducto;
    }

    public void set_idWHProducto(int _idWHProducto) {
        this._idWHProducto = _idWHProducto;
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

    public String get_idModoFallaWH() {
        return _idModoFallaWH;
    }

    public void set_idModoFallaWH(String _idModoFallaWH) {
        this._idModoFallaWH = _idModoFallaWH;
    }

    public int get_idWHLineaProducto() {
        return _idWHLineaProducto;
    }

    public void set_idWHLineaProducto(int _idWHLineaProducto) {
        this._idWHLineaProducto = _idWHLineaProducto;
    }

    /**
     * Returns null for an instance built by the first constructor unless the setter, package
     * access or deserialization supplied a value.
     */
    public String get_idLineaProductoWH() {
        return _idLineaProductoWH;
    }

    public void set_idLineaProductoWH(String _idLineaProductoWH) {
        this._idLineaProductoWH = _idLineaProductoWH;
    }

    public int get_idWHStatus() {
        return _idWHStatus;
    }

    public void set_idWHStatus(int _idWHStatus) {
        this._idWHStatus = _idWHStatus;
    }

    public int get_iTipo() {
        return _iTipo;
    }

    public void set_iTipo(int _iTipo) {
        this._iTipo = _iTipo;
    }

    public String get_vcNumSerie() {
        return _vcNumSerie;
    }

    public void set_vcNumSerie(String _vcNumSerie) {
        this._vcNumSerie = _vcNumSerie;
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

    /**
     * Returns the raw int as stored; nothing here turns it into a date, and it is 0 when nothing
     * set it.
     */
    public int get_dtFechaReal() {
        return _dtFechaReal;
    }

    public void set_dtFechaReal(int _dtFechaReal) {
        this._dtFechaReal = _dtFechaReal;
    }

    public int get_dtFechaPromesa() {
        return _dtFechaPromesa;
    }

    public void set_dtFechaPromesa(int _dtFechaPromesa) {
        this._dtFechaPromesa = _dtFechaPromesa;
    }

    public String get_vcCodigoCodificacionWH() {
        return _vcCodigoCodificacionWH;
    }

    public void set_vcCodigoCodificacionWH(String _vcCodigoCodificacionWH) {
        this._vcCodigoCodificacionWH = _vcCodigoCodificacionWH;
    }

    public String get_vcNombreWH() {
        return _vcNombreWH;
    }

    public void set_vcNombreWH(String _vcNombreWH) {
        this._vcNombreWH = _vcNombreWH;
    }

    public String get_idServicioWH() {
        return _idServicioWH;
    }

    public void set_idServicioWH(String _idServicioWH) {
        this._idServicioWH = _idServicioWH;
    }

    public String get_idArticuloWH() {
        return _idArticuloWH;
    }

    public void set_idArticuloWH(String _idArticuloWH) {
        this._idArticuloWH = _idArticuloWH;
    }

    public String get_idServicioWHPosicion() {
        return _idServicioWHPosicion;
    }

    public void set_idServicioWHPosicion(String _idServicioWHPosicion) {
        this._idServicioWHPosicion = _idServicioWHPosicion;
    }

    public String get_vcArticulo() {
        return _vcArticulo;
    }

    public void set_vcArticulo(String _vcArticulo) {
        this._vcArticulo = _vcArticulo;
    }

    public String get_vcStatus() {
        return _vcStatus;
    }

    public void set_vcStatus(String _vcStatus) {
        this._vcStatus = _vcStatus;
    }

    public String get_vcModelo() {
        return _vcModelo;
    }

    public void set_vcModelo(String _vcModelo) {
        this._vcModelo = _vcModelo;
    }

    public String get_txtDescripcion() {
        return _txtDescripcion;
    }

    public void set_txtDescripcion(String _txtDescripcion) {
        this._txtDescripcion = _txtDescripcion;
    }

    /**
     * This int status is separate from _vcStatus, _idWHStatus and _idSubstatusWH; setting one
     * never updates the others.
     */
    public int get_iStatus() {
        return _iStatus;
    }

    public void set_iStatus(int _iStatus) {
        this._iStatus = _iStatus;
    }

    public String get_idTipoServicioWH() {
        return _idTipoServicioWH;
    }

    public void set_idTipoServicioWH(String _idTipoServicioWH) {
        this._idTipoServicioWH = _idTipoServicioWH;
    }
    /**
     * Keeps the passed object without copying, so the caller and this model share it; passing null
     * clears the field.
     */
    public void setFlujoCondificacion(JSONObject _fl) {
        this._flujoCondificacion=_fl;
    }
    /**
     * Returns the shared stored object, so changes made through the result also change what this
     * model holds.
     */
    public JSONObject getFlujoCondificacion() {
        return this._flujoCondificacion;
    }

    /**
     * Besides deserialization, this is the only way to set _fCantidad, since neither constructor
     * takes it.
     */
    public void set_fCantidad(int _fCantidad) {
        this._fCantidad = _fCantidad;
    }

    public int get_fCantidad() {
        return _fCantidad;
    }

    /**
     * Lets code set this value even when an expose-only Gson skipped its key during
     * deserialization.
     */
    public void set_idWHClaimDetalle(int _idWHClaimDetalle) {
        this._idWHClaimDetalle = _idWHClaimDetalle;
    }

    public int get_idWHClaimDetalle() {
        return _idWHClaimDetalle;
    }

    /**
     * Like the claim detail setter above, the only route for this value when Gson runs in
     * expose-only mode.
     */
    public void set_idSubstatusWH(String _idSubstatusWH) {
        this._idSubstatusWH = _idSubstatusWH;
    }

    public String get_idSubstatusWH() {
        return _idSubstatusWH;
    }
}
