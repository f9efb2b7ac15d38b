/*
 * Groups a checklist id, a name, a description and a list of question objects into one
 * Java-serializable object; the constructor takes them all and the getters hand them back.
 */
package app.telrenia.wats.watsapp.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializing an instance succeeds only if every element of the question list is serializable too.
 */
public class ResearchDataModel implements Serializable {


    private String _vcNombre;
    private String _vcDescripcion;
    private String _idCheckList;
    /**
     * The list is stored and returned as the same reference, so any change a caller makes to it
     * shows in this object. No setter exists for it.
     */
    private ArrayList<PreguntasResearchDataModel> _preguntasModel;
    /**
     * Public and mutable with no accessor; it starts at 0, and nothing in this class changes it.
     */
    public int _cantidadPreguntasAnteriores = 0;

    public ResearchDataModel(String _idCheckList, String _vcNombre, String _vcDescripcion, ArrayList<PreguntasResearchDataModel> _preguntasModel) {
        this._idCheckList = _idCheckList;
        this._vcNombre = _vcNombre;
        this._vcDescripcion = _vcDescripcion;
        this._preguntasModel = _preguntasModel;
    }

    public String get_idCheckList() {
        return _idCheckList;
    }

    public void set_idCheckList(String _idCheckList) {
        this._idCheckList = _idCheckList;
    }

    public String get_vcNombre() {
        return _vcNombre;
    }

    public ArrayList<PreguntasResearchDataModel> get_preguntasModel() {
        return _preguntasModel;
    }

    public void set_vcNombre(String _vcNombre) {
        this._vcNombre = _vcNombre;
    }

    public String get_vcDescripcion() {
        return _vcDescripcion;
    }

    public void set_vcDescripcion(String _vcDescripcion) {
        this._vcDescripcion = _vcDescripcion;
    }
}
