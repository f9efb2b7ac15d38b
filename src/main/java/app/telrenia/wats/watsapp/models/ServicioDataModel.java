/*
 * Holds the state of one service ticket as a mutable set of fields: ticket and diagnosis ids,
 * free-text review and solution, part and evidence lists, a second group of ids and catalog lists
 * typed from the whirlpool models package, technician change and rescheduling values, and customer
 * and product objects. Three constructors fill different subsets: the two long ones set ticket and
 * diagnosis data, with the longer also setting the problem, cause and solution selections and
 * their catalog lists, while the single-argument one sets only the product. Everything else is
 * filled afterwards through set_ methods and read through get_ or is_ methods. No method
 * validates, copies or derives a value; each accessor reads or writes exactly one field, so a
 * field that is never set keeps its declared default.
 */
package app.telrenia.wats.watsapp.models;

import app.telrenia.wats.watsapp.whirlpool.models.CausaModel;
import app.telrenia.wats.watsapp.whirlpool.models.ClienteArticuloModel;
import app.telrenia.wats.watsapp.whirlpool.models.ComponenteCondicionWHModel;
import app.telrenia.wats.watsapp.whirlpool.models.CondicionModoFallaWHModel;
import app.telrenia.wats.watsapp.whirlpool.models.NotasModel;
import app.telrenia.wats.watsapp.whirlpool.models.PosicionesModel;
import app.telrenia.wats.watsapp.whirlpool.models.ProblemaModel;
import app.telrenia.wats.watsapp.whirlpool.models.ProductoWHModel;
import app.telrenia.wats.watsapp.whirlpool.models.ServiciosModel;
import app.telrenia.wats.watsapp.whirlpool.models.SolucionModel;
import app.telrenia.wats.watsapp.whirlpool.models.TipoServicioComponenteWHModel;
import app.telrenia.wats.watsapp.whirlpool.models.TipoServicioWHModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Reference fields fall into two groups on a fresh instance: those with an initializer (the
 * catalog lists, the text fields of the solution block, the notes and reason lists, the client
 * ticket object) are non-null, while the rest, such as the checklist, the part lists, the
 * diagnosis and the product models, are null until a constructor or setter assigns them. Callers
 * should know which group a field is in before calling methods on the value they read.
 */
public class ServicioDataModel {

    //CajaWatsApp
    private int _idTicket;
    private int _idArticulo;
    private int _idDiagnostico;
    private int _idTipoServicio;
    private String _nombreServicio;
    private String _folioServicio;
    private String _modeloServicio;
    private String _folioInterno;
    private String _urlExplosionado;
    private String _urlManual;
    /**
     * Kept as the org.json array it was given, with no parsing or shape check here; it is null
     * after the no-argument or product-only constructor.
     */
    private JSONArray _checklist;

    private String _vcProblema;
    private String _txtRevision;
    private String _txtSolucion;
    /**
     * Plain int with no range check; it is 0 unless a long constructor or set_iResolucion supplies
     * another value.
     */
    private int _iResolucion;

    //Partes
    private List<RegistrarCodigosFallaDiagnosticoModel> _piezasCodigo = null;
    /**
     * This list and the two beside it start as null, not empty, unlike the catalog lists further
     * down. Code that iterates them after the no-argument or product-only constructor must check
     * for null first, and a long constructor given null also leaves them null.
     */
    private List<RegistrarPiezasDiagnosticoModel> _piezasCambian = null;
    private List<EvidenciasDaniosModel> _evidencias = null;

    //CajaJelpService
    private int _idNegocio;
    /**
     * No constructor assigns this id or the business id above it, so both stay 0 until their
     * setters run.
     */
    private int _idServicio;
    private int _idStatus;
    private int _idSubStatus;

    /**
     * Integer product line set by both long constructors; it is a separate field from the string
     * _idLineaProductoWH, and setting one does not change the other.
     */
    private int _idLineaProducto;

    //Whirlpool
    private int _idWHTicket;
    /**
     * This string defaults to "0", while the int _idWHTicket above defaults to 0. Nothing in the
     * class keeps the two in step: after set_idWHTicket(15), get_idTicketWH() still returns "0".
     */
    private String _idTicketWH = "0";
    private String _idTicketGuidWH = "";
    /**
     * The status, substatus and code type strings default to null, while the product line and
     * article strings just below default to "". An emptiness check that works on one group throws
     * on the other unless it also handles null.
     */
    private String _idStatusWH;
    private String _idSubstatusWH;
    private String _idTipoCodigoWH;
    private String _idLineaProductoWH = "";
    private String _idArticuloWH = "";
    /**
     * Declared without an access modifier, so code in the same package can read or replace this
     * list directly, bypassing the getter and setter. It starts as an empty list.
     */
    ArrayList<PosicionesModel> _posicionesModel = new ArrayList<PosicionesModel>();
    private int _idWHTipoServicio;
    private int _idPais;

    //Select's solucion Whirlpool
    private int _idWHProblema = 0;
    private int _idWHCausa = 0;
    private int _idWHSolucion = 0;
    private int _iServicioCargo = 0;
    /**
     * Each of these catalog lists starts empty, but the longer constructor replaces it with the
     * argument it receives. A null argument makes the matching getter return null rather than an
     * empty list. Lists are held by reference, so later changes to the caller's list show up
     * through the getter.
     */
    private ArrayList<ProblemaModel> _problemaListModel                     = new ArrayList<ProblemaModel>();
    private ArrayList<CausaModel> _causaListModel                           = new ArrayList<CausaModel>();
    private ArrayList<SolucionModel> _solucionListModel                     = new ArrayList<SolucionModel>();
    private ArrayList<ServiciosModel> _serviciosModel                       = new ArrayList<ServiciosModel>();
    private ArrayList<TipoServicioWHModel> _tipoServiciosModel              = new ArrayList<TipoServicioWHModel>();
    private ArrayList<TipoServicioComponenteWHModel> _componenteModel       = new ArrayList<TipoServicioComponenteWHModel>();
    private ArrayList<ComponenteCondicionWHModel> _condicionModel           = new ArrayList<ComponenteCondicionWHModel>();
    private ArrayList<CondicionModoFallaWHModel> _modoFallaModel            = new ArrayList<CondicionModoFallaWHModel>();
    private String _txtServicio                                             = "";
    private String _txtFolio                                                = "";
    private String _txtPrioridad                                            = "";
    /**
     * Numeric priority kept apart from the text priority _txtPrioridad just above; neither setter
     * touches the other field.
     */
    private int _iPrioridad                                                 = 0;
    private String _txtModelo                                               = "";
    private String _txtMarca                                                = "";
    private String _txtFechaServicio                                        = "";
    private String _txtPrecioServicio                                       = "";
    private String _txtHoraServicio                                         = "";
    private String _txtFechaCompra                                          = "";
    private String _txtTipoPago                                             = "";
    private String _txtLugarCompra                                          = "";
    /**
     * Separate from _txtLugarCompra above, although both default to "" and have their own getters
     * and setters; writing one leaves the other unchanged.
     */
    private String _lugarCompra = "";
    private String _txtServicioWH       = "";
    private String _txtActivityName     = "";
    private String _folioExterno        = "";

    /**
     * No initializer and no constructor assignment, so get_vcAsunto returns null until
     * set_vcAsunto is called.
     */
    private String _vcAsunto;

    //Extra Sections
    private ArrayList<NotasModel> _notas            = new ArrayList<NotasModel>();
    /**
     * Assigned only through set_diagnostico; none of the three constructors sets it, so it is null
     * on every freshly built instance.
     */
    private DiagnosticoModel _diagnostico           ;

    //Cambiar técnico
    private int _idTecnicoActual                    = 0;
    /**
     * Both technician ids default to 0, and the class does not compare them or require them to
     * differ.
     */
    private int _idTecnicoNuevo                     = 0;
    private int _seleccionMotivo                    = 0;
    /**
     * Starts as an empty list that set_motivos replaces by reference. The int _seleccionMotivo
     * above is stored independently, and the class does not relate it to this list.
     */
    private ArrayList<ItemsSpinnerGenericoModel> _motivos = new ArrayList<ItemsSpinnerGenericoModel>();

    //Reprogramación
    private int _dtFechaAsignada    = 0;    //Fecha asignada al servicio
    /**
     * These dates are held as plain ints defaulting to 0; the class does no conversion or
     * formatting, so callers must agree on the encoding.
     */
    private int _dtFechaVisita      = 0;    //Fecha visita
    private String _vcTecnicoAsignado = "";

    private boolean _flagRespuestaUsuario           = false; //Recibida Conforme / Inconforme
    /**
     * These two flags are independent booleans, both false by default; setting one never changes
     * the other, so any rule linking them lives in the callers.
     */
    private boolean _flagRespuestaUsuarioConforme   = false; //Recibida Conforme / Inconforme
    /**
     * Int position id kept apart from the _posicionesModel list; neither accessor pair reads or
     * updates the other.
     */
    private int _idWHTicketPosicion             = 0;
    private String _fechaDeseable               = "";
    /**
     * Created eagerly, so get_objClienteTicket returns a non-null object on a new instance; only
     * set_objClienteTicket with null can make it null.
     */
    private ClienteTicketModel _objClienteTicket = new ClienteTicketModel();

    private String _vcModelo;
    private String _vcNumeroSerie;
    private ClienteArticuloModel _modelClienteArticulo;

    private ProductoModel _productoModel;
    /**
     * The product-only constructor sets this field and nothing else, leaving _productoModel above
     * null; the long constructors set neither product field.
     */
    private ProductoWHModel _productoWHModel;

    /**
     * Leaves every field at its declared default: the initialized lists empty, the initialized
     * strings "", the ints 0, and the remaining references null.
     */
    public ServicioDataModel(){
    }

    /**
     * Sets 21 fields covering ids, service text, links, checklist, review text, part lists, status
     * and product line. The selection ids stay 0 and the catalog lists keep their empty initial
     * values, because this overload does not touch them.
     */
    public ServicioDataModel(int idTicket, int idArticulo, int idDiagnostico, int idTipoServicio, String nombreServicio, String folioServicio, String modeloServicio,
                             String folioInterno, String urlExplosionado, String urlManual, JSONArray checklist, String vcProblema, String txtRevision, String txtSolucion,
                             int iResolucion, List<RegistrarCodigosFallaDiagnosticoModel> piezasCodigo, List<RegistrarPiezasDiagnosticoModel> piezasCambian,
                             List<EvidenciasDaniosModel> evidencias, int idStatus, int idSubStatus, int idLineaProducto) {

        _idTicket           = idTicket;
        _idArticulo         = idArticulo;
        _idDiagnostico      = idDiagnostico;
        _idTipoServicio     = idTipoServicio;
        _nombreServicio     = nombreServicio;
        _folioServicio      = folioServicio;
        _modeloServicio     = modeloServicio;
        _folioInterno       = folioInterno;
        _urlExplosionado    = urlExplosionado;
        _urlManual          = urlManual;
        _checklist          = checklist;

        _vcProblema     = vcProblema;
        _txtRevision    = txtRevision;
        _txtSolucion    = txtSolucion;
        _iResolucion    = iResolucion;

        // The lists are stored as given, with no copy and no null replacement, so a null argument
        // leaves the field null.
        _piezasCodigo   = piezasCodigo;
        _piezasCambian  = piezasCambian;
        _evidencias     = evidencias;

        _idStatus       = idStatus;
        _idSubStatus    = idSubStatus;

        _idLineaProducto = idLineaProducto;

    }

    /**
     * Sets the same 21 fields as the shorter constructor, plus the three selection ids and the
     * eight catalog lists, 32 in all. Fields it does not take, such as the business id, the
     * positions list and the service charge value, keep their declared defaults.
     */
    public ServicioDataModel(int idTicket, int idArticulo, int idDiagnostico, int idTipoServicio, String nombreServicio, String folioServicio, String modeloServicio,
                             String folioInterno, String urlExplosionado, String urlManual, JSONArray checklist, String vcProblema, String txtRevision, String txtSolucion,
                             int iResolucion, List<RegistrarCodigosFallaDiagnosticoModel> piezasCodigo, List<RegistrarPiezasDiagnosticoModel> piezasCambian,
                             List<EvidenciasDaniosModel> evidencias, int idStatus, int idSubStatus, int idLineaProducto, int idWHProblema, int idWHCausa, int idWHSolucion, ArrayList<ProblemaModel> problemaListModel,
                             ArrayList<CausaModel> causaListModel, ArrayList<SolucionModel> solucionListModel, ArrayList<ServiciosModel> serviciosModel, ArrayList<TipoServicioWHModel> tipoServiciosModel,
                             ArrayList<TipoServicioComponenteWHModel> componenteModel, ArrayList<ComponenteCondicionWHModel> condicionModel, ArrayList<CondicionModoFallaWHModel> modoFallaModel) {

        _idTicket =  idTicket;
        _idArticulo =  idArticulo;
        _idDiagnostico =  idDiagnostico;
        _idTipoServicio =  idTipoServicio;
        _nombreServicio =  nombreServicio;
        _folioServicio =  folioServicio;
        _modeloServicio =  modeloServicio;
        _folioInterno =  folioInterno;
        _urlExplosionado =  urlExplosionado;
        _urlManual =  urlManual;
        _checklist =  checklist;

        _vcProblema  =  vcProblema;
        _txtRevision =  txtRevision;
        _txtSolucion =  txtSolucion;
        _iResolucion =  iResolucion;

        _piezasCodigo =  piezasCodigo;
        _piezasCambian = piezasCambian;
        _evidencias =  evidencias;

        _idStatus =  idStatus;
        _idSubStatus =  idSubStatus;
        _idLineaProducto =  idLineaProducto;

        _idWHProblema               = idWHProblema;
        _idWHCausa                  = idWHCausa;
        _idWHSolucion               = idWHSolucion;
        // These assignments replace the empty lists created by the field initializers; passing
        // null here discards them and leaves the field null.
        _problemaListModel          = problemaListModel;
        _causaListModel             = causaListModel;
        _solucionListModel          = solucionListModel;

        _serviciosModel             = serviciosModel;
        _tipoServiciosModel         = tipoServiciosModel;
        _componenteModel            = componenteModel;
        _condicionModel             = condicionModel;
        _modoFallaModel             = modoFallaModel;
    }

    /**
     * Only the product field is assigned; every other field, including the ticket ids, keeps its
     * declared default.
     */
    public ServicioDataModel(ProductoWHModel productoWHModel) {
        _productoWHModel = productoWHModel;
    }

    public int get_idTicket() {
        return _idTicket;
    }

    public void set_idTicket(int idTicket) {
        _idTicket = idTicket;
    }

    public int get_idArticulo() {
        return _idArticulo;
    }

    public void set_idArticulo(int idArticulo) {
        _idArticulo = idArticulo;
    }

    public int get_idDiagnostico() {
        return _idDiagnostico;
    }

    public void set_idDiagnostico(int idDiagnostico) {
        _idDiagnostico = idDiagnostico;
    }

    public int get_idTipoServicio() {
        return _idTipoServicio;
    }

    public void set_idTipoServicio(int idTipoServicio) {
        _idTipoServicio = idTipoServicio;
    }

    public String get_nombreServicio() {
        return _nombreServicio;
    }

    public void set_nombreServicio(String nombreServicio) {
        _nombreServicio = nombreServicio;
    }

    public String get_folioServicio() {
        return _folioServicio;
    }

    public void set_folioServicio(String folioServicio) {
        _folioServicio = folioServicio;
    }

    public String get_modeloServicio() {
        return _modeloServicio;
    }

    public void set_modeloServicio(String modeloServicio) {
        _modeloServicio = modeloServicio;
    }

    public String get_urlExplosionado() {
        return _urlExplosionado;
    }

    public void set_urlExplosionado(String urlExplosionado) {
        _urlExplosionado = urlExplosionado;
    }

    public String get_urlManual() {
        return _urlManual;
    }

    public void set_urlManual(String urlManual) {
        _urlManual = urlManual;
    }

    /**
     * Returns the stored array instance itself, so changes made through the returned array are
     * seen by every other reader of this object.
     */
    public JSONArray get_checklist() {
        return _checklist;
    }

    public void set_checklist(JSONArray checklist) {
        _checklist = checklist;
    }

    /**
     * The only way this id gets a value, since no constructor includes it among its parameters.
     */
    public void set_idNegocio(int idNegocio){
		_idNegocio = idNegocio;
	}

	public int get_idNegocio(){
		return _idNegocio;
	}

    public void set_idServicio(int idServicio){
        _idServicio = idServicio;
    }

    public int get_idServicio(){
        return _idServicio;
    }

    public void set_idStatus(int idStatus){
        _idStatus = idStatus;
    }

    public int get_idStatus(){
        return _idStatus;
    }

    public void set_idSubStatus(int idSubStatus){
        _idSubStatus = idSubStatus;
    }

    public int get_idSubStatus(){
        return _idSubStatus;
    }

    public int get_idLineaProducto() {
        return _idLineaProducto;
    }

    public void set_idLineaProducto(int idLineaProducto) {
        this._idLineaProducto = idLineaProducto;
    }

    public void set_vcModelo(String _vcModelo) {
        this._vcModelo = _vcModelo;
    }

    public String get_vcModelo() {
        return _vcModelo;
    }

    public void set_vcNumeroSerie(String vcNumeroSerie) {
        _vcNumeroSerie = vcNumeroSerie;
    }

    public String get_vcNumeroSerie() {
        return _vcNumeroSerie;
    }

    public void set_modelClienteArticulo(ClienteArticuloModel modelClienteArticulo) {
        _modelClienteArticulo = modelClienteArticulo;
    }

    public ClienteArticuloModel get_modelClienteArticulo() {
        return _modelClienteArticulo;
    }

    public String get_folioInterno() {
        return _folioInterno;
    }

    public void set_folioInterno(String _folioInterno) {
        this._folioInterno = _folioInterno;
    }

    public String get_vcProblema() {
        return _vcProblema;
    }

    public void set_vcProblema(String _vcProblema) {
        this._vcProblema = _vcProblema;
    }

    public String get_txtRevision() {
        return _txtRevision;
    }

    public void set_txtRevision(String _txtRevision) {
        this._txtRevision = _txtRevision;
    }

    public String get_txtSolucion() {
        return _txtSolucion;
    }

    public void set_txtSolucion(String _txtSolucion) {
        this._txtSolucion = _txtSolucion;
    }

    public int get_iResolucion() {
        return _iResolucion;
    }

    public void set_iResolucion(int _iResolucion) {
        this._iResolucion = _iResolucion;
    }

    /**
     * May return null: the field starts null and is only filled by a long constructor or the
     * setter below.
     */
    public List<RegistrarCodigosFallaDiagnosticoModel> get_piezasCodigo() {
        return _piezasCodigo;
    }

    public void set_piezasCodigo(List<RegistrarCodigosFallaDiagnosticoModel> _piezasCodigo) {
        this._piezasCodigo = _piezasCodigo;
    }

    public List<RegistrarPiezasDiagnosticoModel> get_piezasCambian() {
        return _piezasCambian;
    }

    public void set_piezasCambian(List<RegistrarPiezasDiagnosticoModel> _piezasCambian) {
        this._piezasCambian = _piezasCambian;
    }

    public List<EvidenciasDaniosModel> get_evidencias() {
        return _evidencias;
    }

    public void set_evidencias(List<EvidenciasDaniosModel> _evidencias) {
        this._evidencias = _evidencias;
    }

    public int get_idWHProblema(){return _idWHProblema;}
    public void set_idWHProblema(int _idWHProblema){this._idWHProblema = _idWHProblema;  }

    public int get_idWHCausa(){return _idWHCausa;}
    public void set_idWHCausa(int _idWHCausa){    this._idWHCausa = _idWHCausa;}

    public int get_idWHSolucion(){return _idWHSolucion;}
    public void set_idWHSolucion(int _idWHSolucion){this._idWHSolucion = _idWHSolucion;}

    /**
     * Returns the live list, empty on a new instance unless the longer constructor or the setter
     * replaced it, possibly with null.
     */
    public ArrayList<ProblemaModel> get_problemaListModel(){    return _problemaListModel;  }
    public void set_problemaListModel(ArrayList<ProblemaModel> _problemaListModel){    this._problemaListModel = _problemaListModel;    }

    public ArrayList<CausaModel> get_causaListModel(){      return _causaListModel; }
    public void set_causaListModel(ArrayList<CausaModel> _causaListModel){    this._causaListModel = _causaListModel;    }

    public ArrayList<SolucionModel> get_solucionListModel(){    return _solucionListModel;  }
    public void set_solucionListModel(ArrayList<SolucionModel> _solucionListModel){ this._solucionListModel = _solucionListModel;  }

    public void set_idWHTicket(int _idWHTicket) {
        this._idWHTicket = _idWHTicket;
    }

    public int get_idWHTicket() {
        return _idWHTicket;
    }

    /**
     * Overwrites the "0" default. The int _idWHTicket is left untouched, so callers that need both
     * ids must set each one.
     */
    public void set_idTicketWH(String _idTicketWH){
        this._idTicketWH = _idTicketWH;
    }

    public String get_idTicketWH(){
        return _idTicketWH;
    }

    public void set_idTicketGuidWH(String _idTicketGuidWH){
        this._idTicketGuidWH = _idTicketGuidWH;
    }

    public String get_idTicketGuidWH(){
        return _idTicketGuidWH;
    }

    public void set_idStatusWH(String _idStatusWH){
        this._idStatusWH = _idStatusWH;
    }

    public String get_idStatusWH(){
        return _idStatusWH;
    }

    public String get_idSubstatusWH() {
        return _idSubstatusWH;
    }

    public void set_idSubstatusWH(String _idSubstatusWH) {
        this._idSubstatusWH = _idSubstatusWH;
    }

    public void set_idTipoCodigoWH(String _idTipoCodigoWH){
        this._idTipoCodigoWH = _idTipoCodigoWH;
    }

    public String get_idTipoCodigoWH(){
        return _idTipoCodigoWH;
    }

    public void set_idLineaProductoWH(String _idLineaProductoWH){
        this._idLineaProductoWH = _idLineaProductoWH;
    }

    public String get_idLineaProductoWH(){
        return _idLineaProductoWH;
    }

    public void set_idArticuloWH(String _idArticuloWH){
        this._idArticuloWH = _idArticuloWH;
    }

    public String get_idArticuloWH(){
        return _idArticuloWH;
    }

    /**
     * Replaces the list reference, so the list built by the field initializer is dropped; passing
     * null makes get_posicionesModel return null.
     */
    public void set_posicionesModel(ArrayList<PosicionesModel> _posicionesModel) {  this._posicionesModel = _posicionesModel;  }

    public ArrayList<PosicionesModel> get_posicionesModel() {  return _posicionesModel;  }

    public void set_idWHTipoServicio(int _idWHTipoServicio){  this._idWHTipoServicio = _idWHTipoServicio;  }
    public int get_idWHTipoServicio(){  return _idWHTipoServicio;  }


    public ArrayList<ServiciosModel> get_serviciosModel() {
        return _serviciosModel;
    }

    public void set_serviciosModel(ArrayList<ServiciosModel> _serviciosModel) {     this._serviciosModel = _serviciosModel;     }

    public ArrayList<TipoServicioWHModel> get_tipoServiciosModel() {    return _tipoServiciosModel;     }

    public void set_tipoServiciosModel(ArrayList<TipoServicioWHModel> _tipoServiciosModel) {    this._tipoServiciosModel = _tipoServiciosModel;     }

    public ArrayList<TipoServicioComponenteWHModel> get_componenteModel() { return _componenteModel;    }

    public void set_componenteModel(ArrayList<TipoServicioComponenteWHModel> _componenteModel) {    this._componenteModel = _componenteModel;    }

    public ArrayList<ComponenteCondicionWHModel> get_condicionModel() { return _condicionModel; }

    public void set_condicionModel(ArrayList<ComponenteCondicionWHModel> _condicionModel) {  this._condicionModel = _condicionModel;    }

    public ArrayList<CondicionModoFallaWHModel> get_modoFallaModel() {  return _modoFallaModel;    }

    public void set_modoFallaModel(ArrayList<CondicionModoFallaWHModel> _modoFallaModel) {  this._modoFallaModel = _modoFallaModel;    }

    public ProductoWHModel get_productoWHModel() {
        return _productoWHModel;
    }

    public void set_productoWHModel(ProductoWHModel _productoWHModel) {
        this._productoWHModel = _productoWHModel;
    }

    public String get_txtServicio() {
        return _txtServicio;
    }

    public void set_txtServicio(String _txtServicio) {
        this._txtServicio = _txtServicio;
    }

    public String get_txtFolio() {
        return _txtFolio;
    }

    public void set_txtFolio(String _txtFolio) {
        this._txtFolio = _txtFolio;
    }

    public String get_txtPrioridad() {
        return _txtPrioridad;
    }

    public void set_txtPrioridad(String _txtPrioridad) {
        this._txtPrioridad = _txtPrioridad;
    }

    public String get_txtModelo() {
        return _txtModelo;
    }

    public void set_txtModelo(String _txtModelo) {
        this._txtModelo = _txtModelo;
    }

    public String get_txtMarca() {
        return _txtMarca;
    }

    public void set_txtMarca(String _txtMarca) {
        this._txtMarca = _txtMarca;
    }

    public String get_txtFechaServicio() {
        return _txtFechaServicio;
    }

    public void set_txtFechaServicio(String _txtFechaServicio) {
        this._txtFechaServicio = _txtFechaServicio;
    }

    public String get_txtPrecioServicio() {
        return _txtPrecioServicio;
    }

    public void set_txtPrecioServicio(String _txtPrecioServicio) {
        this._txtPrecioServicio = _txtPrecioServicio;
    }

    public String get_txtHoraServicio() {
        return _txtHoraServicio;
    }

    public void set_txtHoraServicio(String _txtHoraServicio) {
        this._txtHoraServicio = _txtHoraServicio;
    }

    public String get_txtFechaCompra() {
        return _txtFechaCompra;
    }

    public void set_txtFechaCompra(String _txtFechaCompra) {
        this._txtFechaCompra = _txtFechaCompra;
    }

    public String get_txtTipoPago() {
        return _txtTipoPago;
    }

    public void set_txtTipoPago(String _txtTipoPago) {
        this._txtTipoPago = _txtTipoPago;
    }

    public String get_txtLugarCompra() {
        return _txtLugarCompra;
    }

    public void set_txtLugarCompra(String _txtLugarCompra) {
        this._txtLugarCompra = _txtLugarCompra;
    }

    /**
     * Reads _lugarCompra, not _txtLugarCompra; the two getters can return different values for the
     * same object.
     */
    public String get_lugarCompra() {
        return _lugarCompra;
    }

    public void set_lugarCompra(String _lugarCompra) {
        this._lugarCompra = _lugarCompra;
    }

    public String get_txtServicioWH() {
        return _txtServicioWH;
    }

    public String get_txtActivityName() {
        return _txtActivityName;
    }

    public void set_txtActivityName(String _txtActivityName) {  this._txtActivityName = _txtActivityName;  }

    public void set_txtServicioWH(String _txtServicioWH){
        this._txtServicioWH = _txtServicioWH;
    }

    public ArrayList<NotasModel> get_notas() {
        return _notas;
    }

    public void set_notas(ArrayList<NotasModel> _notas) {
        this._notas = _notas;
    }

    public void set_diagnostico(DiagnosticoModel _diagnostico){  this._diagnostico = _diagnostico; }
    public DiagnosticoModel get_diagnostico(){  return _diagnostico; }

    public int get_dtFechaAsignada() {
        return _dtFechaAsignada;
    }

    public void set_dtFechaAsignada(int _dtFechaAsignada) {
        this._dtFechaAsignada = _dtFechaAsignada;
    }

    public int get_dtFechaVisita() {
        return _dtFechaVisita;
    }

    public void set_dtFechaVisita(int _dtFechaVisita) {
        this._dtFechaVisita = _dtFechaVisita;
    }

    public ArrayList<ItemsSpinnerGenericoModel> get_motivos() {
        return _motivos;
    }

    public void set_motivos(ArrayList<ItemsSpinnerGenericoModel> _motivos) {
        this._motivos = _motivos;
    }

    public String get_vcTecnicoAsignado() {
        return _vcTecnicoAsignado;
    }

    public void set_vcTecnicoAsignado(String _vcTecnicoAsignado) {
        this._vcTecnicoAsignado = _vcTecnicoAsignado;
    }

    /**
     * Reads only the first flag; is_flagRespuestaUsuarioConforme must be called separately, and
     * both return false until set.
     */
    public boolean is_flagRespuestaUsuario() {
        return _flagRespuestaUsuario;
    }

    public void set_flagRespuestaUsuario(boolean _flagRespuestaUsuario) {
        this._flagRespuestaUsuario = _flagRespuestaUsuario;
    }

    public boolean is_flagRespuestaUsuarioConforme() {return _flagRespuestaUsuarioConforme;}

    public void set_flagRespuestaUsuarioConforme(boolean _flagRespuestaUsuarioConforme) {
        this._flagRespuestaUsuarioConforme = _flagRespuestaUsuarioConforme;
    }

    public int get_seleccionMotivo() {
        return _seleccionMotivo;
    }

    public void set_seleccionMotivo(int _seleccionMotivo) {
        this._seleccionMotivo = _seleccionMotivo;
    }

    public int get_idWHTicketPosicion() {
        return _idWHTicketPosicion;
    }

    public void set_idWHTicketPosicion(int _idWHTicketPosicion) {
        this._idWHTicketPosicion = _idWHTicketPosicion;
    }

    public String get_fechaDeseable() {
        return _fechaDeseable;
    }

    public void set_fechaDeseable(String _fechaDeseable) {
        this._fechaDeseable = _fechaDeseable;
    }

    /**
     * Non-null by default because of the eager initializer, unless a caller has stored null
     * through the setter.
     */
    public ClienteTicketModel get_objClienteTicket() {
        return _objClienteTicket;
    }

    public void set_objClienteTicket(ClienteTicketModel _objClienteTicket) {
        this._objClienteTicket = _objClienteTicket;
    }

    public int get_idTecnicoActual() {
        return _idTecnicoActual;
    }

    public void set_idTecnicoActual(int _idTecnicoActual) {
        this._idTecnicoActual = _idTecnicoActual;
    }

    public int get_idTecnicoNuevo() {
        return _idTecnicoNuevo;
    }

    public void set_idTecnicoNuevo(int _idTecnicoNuevo) {
        this._idTecnicoNuevo = _idTecnicoNuevo;
    }

    /**
     * No constructor assigns this value, so it stays 0 until set_iServicioCargo runs.
     */
    public int get_iServicioCargo() {   return _iServicioCargo; }

    public void set_iServicioCargo(int _iServicioCargo) {    this._iServicioCargo = _iServicioCargo; }

    public ProductoModel get_productoModel() {
        return _productoModel;
    }

    public void set_productoModel(ProductoModel _productoModel) {
        this._productoModel = _productoModel;
    }

    public void set_vcAsunto(String _vcAsunto) { this._vcAsunto = _vcAsunto;  }

    public String get_vcAsunto() {   return _vcAsunto;  }

    public void set_idPais(int _idPais) {
        this._idPais = _idPais;
    }

    /**
     * Returns 0 on any instance where set_idPais was not called, since no constructor sets the
     * country id.
     */
    public int get_idPais() { return _idPais;  }

    public int get_iPrioridad() { return _iPrioridad;  }

    public void set_iPrioridad(int _iPrioridad) {    this._iPrioridad = _iPrioridad; }

    /**
     * Defaults to "", unlike _folioInterno, which is null unless a long constructor or its setter
     * assigns it.
     */
    public String get_folioExterno() {
        return _folioExterno;
    }

    public void set_folioExterno(String _folioExterno) {
        this._folioExterno = _folioExterno;
    }
}
