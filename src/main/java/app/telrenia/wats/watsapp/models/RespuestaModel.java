/*
 * Holds one answer option of a question: its text, a correctness flag, a checklist answer id, the
 * question type and a count, plus the View that shows it. Values are kept as strings and stored
 * exactly as given, and toString prints them on one debug line.
 */
package app.telrenia.wats.watsapp.models;

import android.view.View;

public class RespuestaModel {

    private String _idPregunta;
    private String _respuesta;
    private String _correcta;
    private String _idCheckListRespuesta;
    private int _cantidadRespuestas;
    private String _tipoPregunta;

    /**
     * The arguments put tipoPregunta before cantidadRespuestas, unlike the field order, so the
     * fifth argument is the type and the sixth is the count.
     */
    public RespuestaModel(String _idPregunta, String _respuesta, String _correcta, String _idCheckListRespuesta, String _tipoPregunta, int _cantidadRespuestas) {
        this._idPregunta = _idPregunta;
        this._respuesta = _respuesta;
        this._correcta = _correcta;
        this._idCheckListRespuesta = _idCheckListRespuesta;
        this._cantidadRespuestas = _cantidadRespuestas;
        this._tipoPregunta = _tipoPregunta;
    }

    /**
     * The constructor does not set this field. It stays null until setViewRespuesta links the
     * option to its widget, and getViewRespuesta returns null before that.
     */
    private View viewRespuesta;

    public String get_idPregunta() {
        return _idPregunta;
    }

    /**
     * Writes _idPregunta, whatever the parameter's name.
     */
    public void set_idPregunta(String _idRespuesta) {
        this._idPregunta = _idRespuesta;
    }

    public String get_respuesta() {
        return _respuesta;
    }

    public void set_respuesta(String _respuesta) {
        this._respuesta = _respuesta;
    }

    public String get_correcta() {
        return _correcta;
    }

    public void set_correcta(String _correcta) {
        this._correcta = _correcta;
    }

    public String get_idCheckListRespuesta() {
        return _idCheckListRespuesta;
    }

    public void set_idCheckListRespuesta(String _idCheckListRespuesta) {
        this._idCheckListRespuesta = _idCheckListRespuesta;
    }

    public int get_cantidadRespuestas() {
        return _cantidadRespuestas;
    }

    public void set_cantidadRespuestas(int _cantidadRespuestas) {
        this._cantidadRespuestas = _cantidadRespuestas;
    }

    public String get_tipoPregunta() {
        return _tipoPregunta;
    }

    public void set_tipoPregunta(String _tipoPregunta) {
        this._tipoPregunta = _tipoPregunta;
    }

    public void setViewRespuesta(View viewRespuesta) {
        this.viewRespuesta = viewRespuesta;
    }

    public View getViewRespuesta() {
        return viewRespuesta;
    }


    /**
     * Leaves out _tipoPregunta and the View. For example, new
     * RespuestaModel("5","Yes","1","12","radio",3) gives RespuestaModel{_idPregunta='5',
     * _respuesta='Yes', _correcta='1', _idCheckListRespuesta='12', _cantidadRespuestas=3}, and a
     * null string shows as 'null'.
     */
    @Override
    public String toString() {
        return "RespuestaModel{" +
                "_idPregunta='" + _idPregunta + '\'' +
                ", _respuesta='" + _respuesta + '\'' +
                ", _correcta='" + _correcta + '\'' +
                ", _idCheckListRespuesta='" + _idCheckListRespuesta + '\'' +
                ", _cantidadRespuestas=" + _cantidadRespuestas +
                '}';
    }
}
