/*
 * Describes one business condition on a ticket together with its value and evidence, mapped to
 * JSON keys through Gson annotations. Both constructors fill the same eight fields; the longer one
 * also sets _iStatusEvidencia, which the shorter leaves at 0. _flagImagenes is the only field
 * without @Expose or @SerializedName. When Gson is built to require @Expose, every other field is
 * read and written, and _flagImagenes stays in memory only.
 */
package app.telrenia.wats.watsapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class CondicionesModel {

    @Expose
    @SerializedName("id_negocio_condicion")
    private int _idNegocioCondicion;
    @Expose
    @SerializedName("id_evidencia_tipo")
    private int _idEvidenciaTipo;
    @Expose
    @SerializedName("i_tipo_valor")
    private int _iTipoValor;
    @Expose
    @SerializedName("id_ticket_negocio_condicion_valor")
    private int _idTicketNegocioCondicionValor;
    @Expose
    @SerializedName("vc_valor")
    private String _vcValor;
    @Expose
    @SerializedName("vc_condicion")
    private String _vcCondicion;
    /**
     * The evidence is kept as an org.json JSONObject rather than a typed model, so its inner keys
     * and value types are not checked at compile time.
     */
    @Expose
    @SerializedName("evidencia")
    private JSONObject _evidencias;
    /**
     * Boxed Boolean, so it can hold null; unboxing a null from get_flagImagenes() into a boolean
     * throws NullPointerException.
     */
    private Boolean _flagImagenes;
    @Expose
    @SerializedName("i_status_evidencia")
    private int _iStatusEvidencia;

    /**
     * Leaves _iStatusEvidencia at its int default of 0.
     */
    public CondicionesModel(int idNegocioCondicion, int idEvidenciaTipo, int iTipoValor, int idTicketNegocioCondicionValor,
                            String vcValor, String vcCondicion, JSONObject evidencias, Boolean flagImagenes) {
        this._idNegocioCondicion = idNegocioCondicion;
        this._idEvidenciaTipo = idEvidenciaTipo;
        this._iTipoValor = iTipoValor;
        this._idTicketNegocioCondicionValor = idTicketNegocioCondicionValor;
        this._vcValor = vcValor;
        this._vcCondicion = vcCondicion;
        this._evidencias = evidencias;
        this._flagImagenes = flagImagenes;
    }

    /**
     * Same as the eight-argument constructor plus the evidence status; passing 0 as
     * iStatusEvidencia gives an object equal in content to the shorter form.
     */
    public CondicionesModel(int idNegocioCondicion, int idEvidenciaTipo, int iTipoValor, int idTicketNegocioCondicionValor,
                            String vcValor, String vcCondicion, JSONObject evidencias, Boolean flagImagenes, int iStatusEvidencia) {
        this._idNegocioCondicion = idNegocioCondicion;
        this._idEvidenciaTipo = idEvidenciaTipo;
        this._iTipoValor = iTipoValor;
        this._idTicketNegocioCondicionValor = idTicketNegocioCondicionValor;
        this._vcValor = vcValor;
        this._vcCondicion = vcCondicion;
        this._evidencias = evidencias;
        this._flagImagenes = flagImagenes;
        this._iStatusEvidencia = iStatusEvidencia;
    }

    public int get_idNegocioCondicion() {
        return _idNegocioCondicion;
    }

    public void set_idNegocioCondicion(int _idNegocioCondicion) {
        this._idNegocioCondicion = _idNegocioCondicion;
    }

    public int get_idEvidenciaTipo() {
        return _idEvidenciaTipo;
    }

    public void set_idEvidenciaTipo(int _idEvidenciaTipo) {
        this._idEvidenciaTipo = _idEvidenciaTipo;
    }

    public int get_iTipoValor() {
        return _iTipoValor;
    }

    public void set_iTipoValor(int _iTipoValor) {
        this._iTipoValor = _iTipoValor;
    }

    /**
     * Getters and setters are interleaved here: set_idTicketNegocioCondicionValor follows the
     * _vcValor pair further down.
     */
    public int get_idTicketNegocioCondicionValor() {
        return _idTicketNegocioCondicionValor;
    }

    public String get_vcValor() {
        return _vcValor;
    }

    public void set_vcValor(String _vcValor) {
        this._vcValor = _vcValor;
    }

    public void set_idTicketNegocioCondicionValor(int _idTicketNegocioCondicionValor) {
        this._idTicketNegocioCondicionValor = _idTicketNegocioCondicionValor;
    }

    public String get_vcCondicion() {
        return _vcCondicion;
    }

    public void set_vcCondicion(String _vcCondicion) {
        this._vcCondicion = _vcCondicion;
    }

    /**
     * Returns the stored JSONObject itself, not a copy, so edits made through the returned object
     * appear in this model.
     */
    public JSONObject get_evidencias() {
        return _evidencias;
    }

    public void set_evidencias(JSONObject _evidencias) {
        this._evidencias = _evidencias;
    }

    public Boolean get_flagImagenes() {
        return _flagImagenes;
    }

    public void set_flagImagenes(Boolean _flagImagenes) {
        this._flagImagenes = _flagImagenes;
    }

    public int get_iStatusEvidencia() {
        return _iStatusEvidencia;
    }

    public void set_iStatusEvidencia(int _iStatusEvidencia) {
        this._iStatusEvidencia = _iStatusEvidencia;
    }
}
