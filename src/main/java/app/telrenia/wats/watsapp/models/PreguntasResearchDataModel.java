/*
 * Has the same shape as the plain question model but implements Serializable so it can be passed
 * in an Intent or Bundle. Serialization succeeds only if the runtime list and every
 * RespuestasResearchModel inside it are serializable; otherwise writing throws
 * NotSerializableException.
 */
package app.telrenia.wats.watsapp.models;

import java.io.Serializable;
import java.util.List;

public class PreguntasResearchDataModel implements Serializable{

    private String _idPregunta;
    private String _pregunta;
    private String _vistaPregunta;
    /**
     * The answer list has no setter; it is taken from the constructor as the same reference the
     * caller holds.
     */
    private List<RespuestasResearchModel> respuestas;

    public PreguntasResearchDataModel(String _idPregunta, String _pregunta, String _vistaPregunta, List<RespuestasResearchModel> respuestas) {
        this._idPregunta = _idPregunta;
        this._pregunta = _pregunta;
        this._vistaPregunta = _vistaPregunta;
        this.respuestas = respuestas;
    }

    public String get_idPregunta() {
        return _idPregunta;
    }

    public void set_idPregunta(String _idPregunta) {
        this._idPregunta = _idPregunta;
    }

    public String get_pregunta() {
        return _pregunta;
    }

    public List<RespuestasResearchModel> getRespuestas() {
        return respuestas;
    }

    public void set_pregunta(String _pregunta) {
        this._pregunta = _pregunta;
    }

    public String get_vistaPregunta() {
        return _vistaPregunta;
    }

    public void set_vistaPregunta(String _vistaPregunta) {
        this._vistaPregunta = _vistaPregunta;
    }

    @Override
    public String toString() {
        return "PreguntasResearchDataModel{" +
                "_idPregunta='" + _idPregunta + '\'' +
                ", _pregunta='" + _pregunta + '\'' +
                ", _vistaPregunta='" + _vistaPregunta + '\'' +
                '}';
    }

}
