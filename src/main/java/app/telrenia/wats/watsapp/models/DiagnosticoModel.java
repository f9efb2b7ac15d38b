/*
 * Holds one diagnosis record as a plain mutable data holder. It carries identifiers, free-text
 * problem, revision and solution fields, and status codes. It also carries lists of fault codes,
 * changed pieces and damage evidence, plus three ids and three catalogue lists built from the
 * imported ProblemaModel, CausaModel and SolucionModel. There is no logic: three constructors fill
 * different subsets of fields, and every field has a plain getter and setter. Four id fields carry
 * Gson @Expose and @SerializedName mappings, and every list is stored and handed out by reference,
 * with no copy made anywhere in the class.
 */
package app.telrenia.wats.watsapp.models;

import app.telrenia.wats.watsapp.whirlpool.models.CausaModel;
import app.telrenia.wats.watsapp.whirlpool.models.ProblemaModel;
import app.telrenia.wats.watsapp.whirlpool.models.SolucionModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DiagnosticoModel {
    /**
     * Starts null and stays null until one of the long constructors or set_piezasCodigo supplies a
     * list; the no-argument constructor leaves all three of these lists null, so readers must
     * check before iterating.
     */
    private List<RegistrarCodigosFallaDiagnosticoModel> _piezasCodigo = null;
    private List<RegistrarPiezasDiagnosticoModel> _piezasCambian = null;
    private List<EvidenciasDaniosModel> _evidencias = null;

    /**
     * These three ids start at 0 and change only through the 25-argument constructor or their
     * setters; the 19-argument and no-argument constructors leave them at 0.
     */
    private int _idWHProblema = 0;
    private int _idWHCausa = 0;
    private int _idWHSolucion = 0;

    /**
     * Unlike the lists above, these begin as empty ArrayLists, so a model from the no-argument or
     * 19-argument constructor yields an empty list rather than null; the 25-argument constructor
     * replaces them with whatever references it is given, null included.
     */
    private ArrayList<ProblemaModel> _problemaListModel = new ArrayList<>();
    private ArrayList<CausaModel> _causaListModel = new ArrayList<>();
    private ArrayList<SolucionModel> _solucionListModel = new ArrayList<>();

    /**
     * Maps this field to the JSON key id_diagnostico; when Gson is built with
     * excludeFieldsWithoutExposeAnnotation, only the four exposed ids (this one, id_ticket,
     * id_linea_producto and id_articulo) are read or written and every other field is ignored.
     */
    @Expose
    @SerializedName("id_diagnostico")
    private int _idDiagnostico;

    private int _idTecnico;

    @Expose
    @SerializedName("id_ticket")
    private int _idTicket;

    @Expose
    @SerializedName("id_linea_producto")
    private int _idLineaProducto;

    @Expose
    @SerializedName("id_articulo")
    private int _idArticulo;

    /**
     * None of the fields from here down is annotated; under a default Gson they would be
     * serialized under their own Java names, such as _vcProblema, not under snake_case keys.
     */
    private String _vcProblema;
    private String _txtRevision;
    private String _txtSolucion;
    private int _iResolucion;
    private String _explosionado;
    private String _manual;
    private String _nombreServicio;
    private String _folio;
    private String _folioInterno;
    private String _modelo;
    private int _iStatus;

    /**
     * Leaves every int at 0 and every String null, with the three piece and evidence lists null
     * and the three catalogue lists empty; Gson can use this constructor when it deserializes.
     */
    public DiagnosticoModel() {

    }

    /**
     * Fills the sixteen scalar fields and the three piece and evidence lists, storing the list
     * references exactly as given; the three WH ids stay 0 and the catalogue lists keep their
     * empty defaults.
     */
    public DiagnosticoModel(int id_diagnostico, int id_tecnico, int id_ticket,
                            int id_linea_producto, int id_articulo, String vc_problema,
                            String txt_revision, String txt_solucion, int i_resolucion,
                            String explosionado, String manual, String nombre_servicio,
                            String folio, String folio_interno, String modelo, int i_status,
                            List<RegistrarCodigosFallaDiagnosticoModel> _piezasCodigo,
                            List<RegistrarPiezasDiagnosticoModel> _piezasCambian,
                            List<EvidenciasDaniosModel> _evidencias) {
        this._idDiagnostico = id_diagnostico;
        this._idTecnico = id_tecnico;
        this._idTicket = id_ticket;
        this._idLineaProducto = id_linea_producto;
        this._idArticulo = id_articulo;
        this._vcProblema = vc_problema;
        this._txtRevision = txt_revision;
        this._txtSolucion = txt_solucion;
        this._iResolucion = i_resolucion;
        this._explosionado = explosionado;
        this._manual = manual;
        this._nombreServicio = nombre_servicio;
        this._folio = folio;
        this._folioInterno = folio_interno;
        this._modelo = modelo;
        this._iStatus = i_status;
        this._piezasCodigo = _piezasCodigo;
        this._piezasCambian = _piezasCambian;
        this._evidencias = _evidencias;
    }

    /**
     * Makes the same nineteen assignments as the constructor above, then the three WH ids and the
     * three catalogue lists; passing null for a list here overwrites the empty default, so
     * get_problemaListModel and its siblings can then return null.
     */
    public DiagnosticoModel(int id_diagnostico, int id_tecnico, int id_ticket,
                            int id_linea_producto, int id_articulo, String vc_problema,
                            String txt_revision, String txt_solucion, int i_resolucion,
                            String explosionado, String manual, String nombre_servicio,
                            String folio, String folio_interno, String modelo, int i_status,
                            List<RegistrarCodigosFallaDiagnosticoModel> _piezasCodigo,
                            List<RegistrarPiezasDiagnosticoModel> _piezasCambian,
                            List<EvidenciasDaniosModel> _evidencias,
                            int idWHProblema,
                            int idWHCausa,
                            int idWHSolucion,
                            ArrayList<ProblemaModel> problemaListModel,
                            ArrayList<CausaModel> causaListModel,
                            ArrayList<SolucionModel> solucionListModel) {
        this._idDiagnostico = id_diagnostico;
        this._idTecnico = id_tecnico;
        this._idTicket = id_ticket;
        this._idLineaProducto = id_linea_producto;
        this._idArticulo = id_articulo;
        this._vcProblema = vc_problema;
        this._txtRevision = txt_revision;
        this._txtSolucion = txt_solucion;
        this._iResolucion = i_resolucion;
        this._explosionado = explosionado;
        this._manual = manual;
        this._nombreServicio = nombre_servicio;
        this._folio = folio;
        this._folioInterno = folio_interno;
        this._modelo = modelo;
        this._iStatus = i_status;
        this._piezasCodigo = _piezasCodigo;
        this._piezasCambian = _piezasCambian;
        this._evidencias = _evidencias;
        this._idWHProblema = idWHProblema;
        this._idWHCausa = idWHCausa;
        this._idWHSolucion = idWHSolucion;
        this._problemaListModel = problemaListModel;
        this._causaListModel = causaListModel;
        this._solucionListModel = solucionListModel;
    }

    public int get_idDiagnostico() {
        return _idDiagnostico;
    }

    public void set_idDiagnostico(int _idDiagnostico) {
        this._idDiagnostico = _idDiagnostico;
    }

    public int get_idTecnico() {
        return _idTecnico;
    }

    public void set_idTecnico(int _idTecnico) {
        this._idTecnico = _idTecnico;
    }

    public int get_idTicket() {
        return _idTicket;
    }

    public void set_idTicket(int _idTicket) {
        this._idTicket = _idTicket;
    }

    public int get_idLineaProducto() {
        return _idLineaProducto;
    }

    public void set_idLineaProducto(int _idLineaProducto) {
        this._idLineaProducto = _idLineaProducto;
    }

    public int get_idArticulo() {
        return _idArticulo;
    }

    public void set_idArticulo(int _idArticulo) {
        this._idArticulo = _idArticulo;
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

    public String get_explosionado() {
        return _explosionado;
    }

    public void set_explosionado(String _explosionado) {
        this._explosionado = _explosionado;
    }

    public String get_manual() {
        return _manual;
    }

    public void set_manual(String _manual) {
        this._manual = _manual;
    }

    public String get_nombreServicio() {
        return _nombreServicio;
    }

    public void set_nombreServicio(String _nombreServicio) {
        this._nombreServicio = _nombreServicio;
    }

    public String get_folio() {
        return _folio;
    }

    public void set_folio(String _folio) {
        this._folio = _folio;
    }

    public String get_modelo() {
        return _modelo;
    }

    public void set_modelo(String _modelo) {
        this._modelo = _modelo;
    }

    public int get_iStatus() {
        return _iStatus;
    }

    public void set_iStatus(int _iStatus) {
        this._iStatus = _iStatus;
    }

    /**
     * Returns the stored reference, so adding to or removing from the returned list changes this
     * model directly; it may be null as noted on the field.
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

    public String get_folioInterno() {
        return _folioInterno;
    }

    public void set_folioInterno(String _folioInterno) {
        this._folioInterno = _folioInterno;
    }

    /**
     * Returns 0 both when no id was ever supplied and when 0 was set explicitly, so callers cannot
     * tell the two apart from this value alone.
     */
    public int get_idWHProblema() {
        return _idWHProblema;
    }

    public void set_idWHProblema(int _idWHProblema) {
        this._idWHProblema = _idWHProblema;
    }

    public int get_idWHCausa() {
        return _idWHCausa;
    }

    public void set_idWHCausa(int _idWHCausa) {
        this._idWHCausa = _idWHCausa;
    }

    public int get_idWHSolucion() {
        return _idWHSolucion;
    }

    public void set_idWHSolucion(int _idWHSolucion) {
        this._idWHSolucion = _idWHSolucion;
    }

    /**
     * Also returns the live ArrayList; it is empty by default, but the setter or the 25-argument
     * constructor can swap in another list or null.
     */
    public ArrayList<ProblemaModel> get_problemaListModel() {
        return _problemaListModel;
    }

    public void set_problemaListModel(ArrayList<ProblemaModel> _problemaListModel) {
        this._problemaListModel = _problemaListModel;
    }

    public ArrayList<CausaModel> get_causaListModel() {
        return _causaListModel;
    }

    public void set_causaListModel(ArrayList<CausaModel> _causaListModel) {
        this._causaListModel = _causaListModel;
    }

    public ArrayList<SolucionModel> get_solucionListModel() {
        return _solucionListModel;
    }

    public void set_solucionListModel(ArrayList<SolucionModel> _solucionListModel) {
        this._solucionListModel = _solucionListModel;
    }
}
