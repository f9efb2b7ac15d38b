/*
 * Bundles the data a dashboard needs into one Serializable object. It holds seven lists of other
 * models, a survey name and description, an unread count and a registration-complete flag. Callers
 * create it empty, fill it through setters or by adding to the lists the getters return, and then
 * pass the single object on.
 */
package app.telrenia.wats.watsapp.models;

import java.io.Serializable;
import java.util.ArrayList;

public class IntentDashboardDataModel implements Serializable {

    /**
     * These three start as null, null and 0, unlike the lists, which start empty.
     */
    private String _nombreEncuesta;
    private String _descripcionEncuesta;
    private int _inboxSinLeer;

    /**
     * Does nothing, since every list below is already created by its initializer; a fresh instance
     * returns empty lists, never null, until a setter stores null.
     */
    public IntentDashboardDataModel() {
    }

    /**
     * Writing this object with Java serialization also writes every element of every list, so each
     * element's class must be Serializable at run time; IncluyeNoIncluyeModel is.
     */
    private ArrayList<PopupLicitacionModel> _licitacionModel = new ArrayList<>();

    private ArrayList<ServicioActivoModel> _servicioActivoModel = new ArrayList<>();

    /**
     * The included and not-included lists share the element type IncluyeNoIncluyeModel and differ
     * only in which field holds them.
     */
    private ArrayList<IncluyeNoIncluyeModel> _servicioIncluidoModel = new ArrayList<>();

    private ArrayList<IncluyeNoIncluyeModel> _servicioNoIncluidoModel = new ArrayList<>();

    private ArrayList<ResearchDataModel> _encuestasModel = new ArrayList<>();

    private ArrayList<CotizacionesModel> _cotizacionModel = new ArrayList<>();

    private ArrayList<AvisosTecnicoModel> _avisosTecnicoModel = new ArrayList<>();

    private boolean _registroCompleto = false;

    /**
     * Getters hand back the stored list itself and setters store the given list itself, so changes
     * a caller makes to either list afterwards show up in this object.
     */
    public ArrayList<PopupLicitacionModel> get_licitacionModel() {
        return _licitacionModel;
    }

    public void set_licitacionModel(ArrayList<PopupLicitacionModel> _licitacionModel) {
        this._licitacionModel = _licitacionModel;
    }

    public ArrayList<ServicioActivoModel> get_servicioActivoModel() {
        return _servicioActivoModel;
    }

    public void set_servicioActivoModel(ArrayList<ServicioActivoModel> _servicioActivoModel) {
        this._servicioActivoModel = _servicioActivoModel;
    }

    public ArrayList<IncluyeNoIncluyeModel> get_servicioIncluidoModel() {
        return _servicioIncluidoModel;
    }

    public void set_servicioIncluidoModel(ArrayList<IncluyeNoIncluyeModel> _servicioIncluidoModel) {
        this._servicioIncluidoModel = _servicioIncluidoModel;
    }

    public ArrayList<IncluyeNoIncluyeModel> get_servicioNoIncluidoModel() {
        return _servicioNoIncluidoModel;
    }

    public void set_servicioNoIncluidoModel(ArrayList<IncluyeNoIncluyeModel> _servicioNoIncluidoModel) {
        this._servicioNoIncluidoModel = _servicioNoIncluidoModel;
    }

    public ArrayList<ResearchDataModel> get_encuestasModel() {
        return _encuestasModel;
    }

    public void set_encuestasModel(ArrayList<ResearchDataModel> _encuestasModel) {
        this._encuestasModel = _encuestasModel;
    }

    public ArrayList<CotizacionesModel> get_cotizacionModel() {
        return _cotizacionModel;
    }

    public void set_cotizacionModel(ArrayList<CotizacionesModel> _cotizacionModel) {
        this._cotizacionModel = _cotizacionModel;
    }

    public String get_nombreEncuesta() {
        return _nombreEncuesta;
    }

    public void set_nombreEncuesta(String _nombreEncuesta) {
        this._nombreEncuesta = _nombreEncuesta;
    }

    public String get_descripcionEncuesta() {
        return _descripcionEncuesta;
    }

    public void set_descripcionEncuesta(String _descripcionEncuesta) {
        this._descripcionEncuesta = _descripcionEncuesta;
    }

    public int get_inboxSinLeer() {
        return _inboxSinLeer;
    }

    public void set_inboxSinLeer(int _inboxSinLeer) {
        this._inboxSinLeer = _inboxSinLeer;
    }

    public boolean is_registroCompleto() {
        return _registroCompleto;
    }

    public void set_registroCompleto(boolean _registroCompleto) {
        this._registroCompleto = _registroCompleto;
    }

    public ArrayList<AvisosTecnicoModel> get_avisosTecnicoModel() {
        return _avisosTecnicoModel;
    }

    public void set_avisosTecnicoModel(ArrayList<AvisosTecnicoModel> _avisosTecnicoModel) {
        this._avisosTecnicoModel = _avisosTecnicoModel;
    }

}
