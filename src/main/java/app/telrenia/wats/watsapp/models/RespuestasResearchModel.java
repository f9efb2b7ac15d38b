/*
 * Holds one answer option of a research question with the same six values and attached View as
 * RespuestaModel, but is declared Serializable. The constructor sets the values, setViewRespuesta
 * attaches the widget later, and toString prints a one-line summary.
 */
package app.telrenia.wats.watsapp.models;

import android.view.View;

import java.io.Serializable;

/**
 * Java serialization works only while viewRespuesta is null, because android.view.View does not
 * implement Serializable and the field is not transient.
 */
public class RespuestasResearchModel implements Serializable {

    private String _idPregunta;
    private String _respuesta;
    private String _correcta;
    private String _idCheckListRespuesta;
    private int _cantidadRespuestas;
    private String _tipoPregunta;

    /**
     * As in RespuestaModel, the fifth argument is the question type and the sixth is the answer
     * count, the reverse of the field order.
     */
    public RespuestasResearchModel(String _idPregunta, String _respuesta, String _correcta, String _idCheckListRespuesta, String _tipoPregunta, int _cantidadRespuestas) {
        this._idPregunta = _idPregunta;
        this._respuesta = _respuesta;
        this._correcta = _correcta;
        this._idCheckListRespuesta = _idCheckListRespuesta;
        this._cantidadRespuestas = _cantidadRespuestas;
        this._tipoPregunta = _tipoPregunta;
    }

    /**
     * Only setViewRespuesta sets this field; it is null right after construction, and
     * getViewRespuesta returns that null until then.
     */
    private View viewRespuesta;

    public String get_idPregunta() {
        return _idPregunta;
    }

    /**
     * Writes _idPregunta despite the parameter name.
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
     * Omits _tipoPregunta and the View. An instance built with all-null strings and a count of 0
     * yields RespuestasResearchModel{_idPregunta='null', _respuesta='null', _correcta='null',
     * _idCheckListRespuesta='null', _cantidadRespuestas=0}.
     */
    @Override
    public String toString() {
        return "RespuestasResearchModel{" +
                "_idPregunta='" + _idPregunta + '\'' +
                ", _respuesta='" + _respuesta + '\'' +
                ", _correcta='" + _correcta + '\'' +
                ", _idCheckListRespuesta='" + _idCheckListRespuesta + '\'' +
                ", _cantidadRespuestas=" + _cantidadRespuestas +
                '}';
    }
}
