/*
 * Holds a checklist's id, name and description as Strings, along with its list of questions. The
 * constructor stores the given list itself, so later changes the caller makes to that list show
 * through get_preguntasModel.
 */
package app.telrenia.wats.watsapp.models;

import java.util.ArrayList;

public class CheckListModel {

    private String _idCheckList;
    private String _vcNombre;
    private String _vcDescripcion;
    /**
     * Public and starting at 0, this counter is never read or written by the class itself, so its
     * meaning comes entirely from the callers that set it.
     */
    public int _cantidadPreguntasAnteriores = 0;
    private ArrayList<PreguntasModel> _preguntasModel;
    public CheckListModel(String id_checklist, String vc_nombre, String vc_descripcion, ArrayList<PreguntasModel> preguntas) {
        _idCheckList = id_checklist;
        _vcNombre = vc_nombre;
        _vcDescripcion = vc_descripcion;
        _preguntasModel = preguntas;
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

    public ArrayList<PreguntasModel> get_preguntasModel() {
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
