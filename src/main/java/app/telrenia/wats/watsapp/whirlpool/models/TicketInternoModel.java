/*
 * Carries an internal service ticket both ways through Gson, with each annotated field mapped to
 * one JSON key, including two nested lists of evidence and notes. Many identifiers appear twice:
 * once as an int under a key starting with id_wh_, and once as a String under a key ending in _wh.
 * Nothing here keeps such pairs consistent. The two partial constructors fill only the summary
 * fields, leaving the rest at their defaults.
 */
package app.telrenia.wats.watsapp.whirlpool.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TicketInternoModel {

    @Expose
    @SerializedName("id_ticket")
    private int _idTicket;
    /**
     * These three fields have no access modifier, so other classes in this package can read or
     * assign them directly, bypassing the setters. Unlike most fields here, they start as empty
     * strings rather than null.
     */
    @Expose
    @SerializedName("id_articulo_wh")
    String _idArticuloWH = "";
    @Expose
    @SerializedName("vc_modelo")
    String _vcModelo = "";
    @Expose
    @SerializedName("vc_numero_serie")
    String _vcNumeroSerie = "";

    /**
     * The int form is read from id_wh_ticket. The String id_ticket_wh that follows is a different
     * key, so a value in one never fills the other.
     */
    @Expose
    @SerializedName("id_wh_ticket")
    private int _idWHTicket;

    @Expose
    @SerializedName("id_ticket_wh")
    private String _idTicketWH;

    /**
     * Status is split into an int ticket status, a String from id_status_wh and an int substatus,
     * and each is stored as received with no range check.
     */
    @Expose
    @SerializedName("id_status_ticket")
    private int _idStatusTicket;

    @Expose
    @SerializedName("id_status_wh")
    private String _idStatusWH;

    @Expose
    @SerializedName("id_substatus_ticket")
    private int _idSubstatusTicket;

    /**
     * Service, incident and cause categories each arrive as an int under an id_wh_ key and as a
     * String under a key ending in _wh. A payload may carry either or both, and a missing key
     * leaves the int at 0 and the String at null.
     */
    @Expose
    @SerializedName("id_wh_categoria_servicio")
    private int _idWHCategoriaServicio;

    @Expose
    @SerializedName("id_categoria_servicio_wh")
    private String _idCategoriaServicioWH;

    @Expose
    @SerializedName("id_wh_categoria_incidente")
    private int _idWHCategoriaIncidente;

    @Expose
    @SerializedName("id_categoria_incidente_wh")
    private String _idCategoriaIncidenteWH;

    @Expose
    @SerializedName("id_wh_prioridad")
    private int _idWHPrioridad;

    @Expose
    @SerializedName("id_wh_categoria_causa")
    private int _idWHCategoriaCausa;


    /**
     * These are the workshop and technician identifiers in String form; the technician also has an
     * int form under id_tecnico further down.
     */
    @Expose
    @SerializedName("id_taller_wh")
    private String _idTallerWH;

    @Expose
    @SerializedName("id_tecnico_wh")
    private String _idTecnicoWH;

    @Expose
    @SerializedName("id_categoria_causa_wh")
    private String _idCategoriaCausaWH;

    @Expose
    @SerializedName("id_linea_producto_wh")
    private String _idLineaProductoWH;

    /**
     * These ints default to 0 when their keys are absent, so a real 0 cannot be told apart from an
     * omitted value.
     */
    @Expose
    @SerializedName("id_centro_servicio")
    private int _idCentroServicio;

    @Expose
    @SerializedName("id_linea_producto")
    private int _idLineaProducto;

    @Expose
    @SerializedName("id_tecnico")
    private int _idTecnico;

    @Expose
    @SerializedName("txt_descripcion")
    private String _txtDescripcion;

    /**
     * Starts as an empty list so callers can iterate or add without a null check. Gson builds
     * objects through the no-argument constructor when one exists, so the empty list remains if
     * the key is missing.
     */
    @Expose
    @SerializedName("evidencias")
    private ArrayList<EvidenciaWHModel> _evidenciasTecnico = new ArrayList<>();

    /**
     * Stored as sent under its own key, separate from the id_ticket_interno_wh value further down.
     */
    @Expose
    @SerializedName("id_ticket_interno_guid_wh")
    private String _idTicketInternoGuidWH;

    /**
     * Uses the same empty-list default as the evidence list, and both lists map to JSON arrays of
     * nested models.
     */
    @Expose
    @SerializedName("notas")
    private ArrayList<NotasModel> _notasTecnico  = new ArrayList<>();

    //WH
    @Expose
    @SerializedName("id_wh_ticket_interno")
    private int _idWHTicketInterno;

    /**
     * The subject, service category name, cause name and status text are the fields the
     * constructors below fill.
     */
    @Expose
    @SerializedName("vc_asunto")
    private String _vcAsunto;

    @Expose
    @SerializedName("vc_cat_servicio")
    private String _vcCatServicio;


    // Categoria de causa con nombre
    @Expose
    @SerializedName("vc_cat_causa")
    private String _vcCatCausa;

    @Expose
    @SerializedName("vc_status")
    private String _vcStatus;

    /**
     * This is the String counterpart of the int id_wh_ticket_interno, and only the six-argument
     * constructor sets it.
     */
    @Expose
    @SerializedName("id_ticket_interno_wh")
    private String _idTicketInternoWH;

    /**
     * Used by Gson and by callers that fill the ticket through setters; every field keeps its
     * declared default.
     */
    public TicketInternoModel() {

    }

    /**
     * Sets only the five summary fields, so _idTicketInternoWH stays null and code reading it
     * after this constructor must allow for null.
     */
    public TicketInternoModel(int idWHTicketInterno, String vcAsunto, String vcCatServicio, String vcCatCausa, String vcStatus) {
        this._idWHTicketInterno = idWHTicketInterno;
        this._vcAsunto = vcAsunto;
        this._vcCatServicio = vcCatServicio;
        this._vcCatCausa = vcCatCausa;
        this._vcStatus = vcStatus;
    }

    /**
     * Repeats the shorter constructor's five assignments and adds _idTicketInternoWH, so a change
     * to one constructor's assignments needs a matching change in the other.
     */
    public TicketInternoModel(int idWHTicketInterno, String vcAsunto, String vcCatServicio, String vcCatCausa, String vcStatus, String idTicketInternoWH) {
        this._idWHTicketInterno = idWHTicketInterno;
        this._vcAsunto = vcAsunto;
        this._vcCatServicio = vcCatServicio;
        this._vcCatCausa = vcCatCausa;
        this._vcStatus = vcStatus;
        this._idTicketInternoWH = idTicketInternoWH;
    }

    public String get_idCategoriaCausaWH() {
        return _idCategoriaCausaWH;
    }

    public void set_idCategoriaCausaWH(String _idCategoriaCausaWH) {
        this._idCategoriaCausaWH = _idCategoriaCausaWH;
    }

    public String get_idCategoriaIncidenteWH() {
        return _idCategoriaIncidenteWH;
    }

    public void set_idCategoriaIncidenteWH(String _idCategoriaIncidenteWH) {
        this._idCategoriaIncidenteWH = _idCategoriaIncidenteWH;
    }

    public String get_idCategoriaServicioWH() {
        return _idCategoriaServicioWH;
    }

    public void set_idCategoriaServicioWH(String _idCategoriaServicioWH) {
        this._idCategoriaServicioWH = _idCategoriaServicioWH;
    }

    public int get_idCentroServicio() {
        return _idCentroServicio;
    }

    public void set_idCentroServicio(int _idCentroServicio) {
        this._idCentroServicio = _idCentroServicio;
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

    public int get_idStatusTicket() {
        return _idStatusTicket;
    }

    public void set_idStatusTicket(int _idStatusTicket) {
        this._idStatusTicket = _idStatusTicket;
    }

    public String get_idStatusWH() {
        return _idStatusWH;
    }

    public void set_idStatusWH(String _idStatusWH) {
        this._idStatusWH = _idStatusWH;
    }

    public int get_idSubstatusTicket() {
        return _idSubstatusTicket;
    }

    public void set_idSubstatusTicket(int _idSubstatusTicket) {
        this._idSubstatusTicket = _idSubstatusTicket;
    }

    public String get_idTallerWH() {
        return _idTallerWH;
    }

    public void set_idTallerWH(String _idTallerWH) {
        this._idTallerWH = _idTallerWH;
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

    public String get_idTicketInternoWH() {
        return _idTicketInternoWH;
    }

    public void set_idTicketInternoWH(String _idTicketInternoWH) {
        this._idTicketInternoWH = _idTicketInternoWH;
    }

    public String get_idTicketWH() {
        return _idTicketWH;
    }

    public void set_idTicketWH(String _idTicketWH) {
        this._idTicketWH = _idTicketWH;
    }

    public int get_idWHCategoriaCausa() {
        return _idWHCategoriaCausa;
    }

    public void set_idWHCategoriaCausa(int _idWHCategoriaCausa) {
        this._idWHCategoriaCausa = _idWHCategoriaCausa;
    }

    public int get_idWHCategoriaIncidente() {
        return _idWHCategoriaIncidente;
    }

    public void set_idWHCategoriaIncidente(int _idWHCategoriaIncidente) {
        this._idWHCategoriaIncidente = _idWHCategoriaIncidente;
    }

    public int get_idWHCategoriaServicio() {
        return _idWHCategoriaServicio;
    }

    public void set_idWHCategoriaServicio(int _idWHCategoriaServicio) {
        this._idWHCategoriaServicio = _idWHCategoriaServicio;
    }

    public int get_idWHPrioridad() {
        return _idWHPrioridad;
    }

    public void set_idWHPrioridad(int _idWHPrioridad) {
        this._idWHPrioridad = _idWHPrioridad;
    }

    public int get_idWHTicket() {
        return _idWHTicket;
    }

    public void set_idWHTicket(int _idWHTicket) {
        this._idWHTicket = _idWHTicket;
    }

    public int get_idWHTicketInterno() {
        return _idWHTicketInterno;
    }

    public void set_idWHTicketInterno(int _idWHTicketInterno) {
        this._idWHTicketInterno = _idWHTicketInterno;
    }

    public String get_txtDescripcion() {
        return _txtDescripcion;
    }

    public void set_txtDescripcion(String _txtDescripcion) {
        this._txtDescripcion = _txtDescripcion;
    }

    public String get_vcAsunto() {
        return _vcAsunto;
    }

    public void set_vcAsunto(String _vcAsunto) {
        this._vcAsunto = _vcAsunto;
    }

    public String get_vcCatServicio() {
        return _vcCatServicio;
    }

    public void set_vcCatServicio(String _vcCatServicio) {
        this._vcCatServicio = _vcCatServicio;
    }

    public String get_vcStatus() {
        return _vcStatus;
    }

    public void set_vcStatus(String _vcStatus) {
        this._vcStatus = _vcStatus;
    }

    public String get_idArticuloWH() {
        return _idArticuloWH;
    }

    public void set_idArticuloWH(String _idArticuloWH) {
        this._idArticuloWH = _idArticuloWH;
    }

    public String get_vcModelo() {
        return _vcModelo;
    }

    public void set_vcModelo(String _vcModelo) {
        this._vcModelo = _vcModelo;
    }

    public String get_vcNumeroSerie() {
        return _vcNumeroSerie;
    }

    public void set_vcNumeroSerie(String _vcNumeroSerie) {
        this._vcNumeroSerie = _vcNumeroSerie;
    }

    public String get_idTicketInternoGuidWH() {
        return _idTicketInternoGuidWH;
    }

    public void set_idTicketInternoGuidWH(String _idTicketInternoGuidWH) {
        this._idTicketInternoGuidWH = _idTicketInternoGuidWH;
    }

    /**
     * Returns the list the model holds rather than a copy, so adding or removing items changes the
     * ticket's contents and what it serializes.
     */
    public ArrayList<EvidenciaWHModel> get_evidenciasTecnico() {
        return _evidenciasTecnico;
    }

    /**
     * Stores the given reference as is; passing null drops the empty-list default, and later
     * iteration then needs a null check.
     */
    public void set_evidenciasTecnico(ArrayList<EvidenciaWHModel> _evidenciasTecnico) {
        this._evidenciasTecnico = _evidenciasTecnico;
    }

    /**
     * Like the evidence getter, this hands out the live list, so edits made by callers stay in the
     * ticket.
     */
    public ArrayList<NotasModel> get_notasTecnico() {
        return _notasTecnico;
    }

    public void set_notasTecnico(ArrayList<NotasModel> _notasTecnico) {
        this._notasTecnico = _notasTecnico;
    }

    public String get_vcCatCausa() {
        return _vcCatCausa;
    }

    public void set_vcCatCausa(String _vcCatCausa) {
        this._vcCatCausa = _vcCatCausa;
    }
}
