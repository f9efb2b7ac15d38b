/*
 * Holds one question: its id, its text, a view-type string and its list of answers. It is a plain
 * in-memory holder with no serialization support.
 */
package app.telrenia.wats.watsapp.models;

import java.util.List;

public class PreguntasModel {

    private String _idPregunta;
    private String _pregunta;
    private String _vistaPregunta;
    /**
     * The answer list has a getter but no setter, so it is set only through the constructor. The
     * reference is stored as given, so callers share the same list.
     */
    private List<RespuestaModel> respuestas;

    public PreguntasModel(String _idPregunta, String _pregunta, String _vistaPregunta, List<RespuestaModel> respuestas) {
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

    public List<RespuestaModel> getRespuestas() {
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
        return "PreguntasModel{" +
                "_idPregunta='" + _idPregunta + '\'' +
                ", _pregunta='" + _pregunta + '\'' +
                ", _vistaPregunta='" + _vistaPregunta + '\'' +
                '}';
    }

}
