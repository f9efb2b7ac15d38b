/*
 * Holds one technician rating that Gson reads from or writes to JSON under the snake_case keys
 * given in the SerializedName annotations. The getters and setters read and replace single fields
 * and do no checking.
 */
package app.telrenia.wats.watsapp.models;

import com.google.gson.annotations.SerializedName;

public class RatingsTecnicoModel {

    @SerializedName("vc_comentarios")
    private String _vcComentarios;
    @SerializedName("i_calificacion")
    private int _iCalificacion;
    @SerializedName("vc_titulo_servicio")
    private String _vcTituloServicio;
    /**
     * Registration time is kept as an int, so Gson can only fill it from a JSON integer that fits
     * in int range.
     */
    @SerializedName("dt_registro")
    private int _dtRegistro;

    /**
     * Sets only the score. Comment and title stay null and the registration value stays 0 until a
     * setter fills them.
     */
    public RatingsTecnicoModel(int calificacion){
        _iCalificacion = calificacion;
    }

    public RatingsTecnicoModel(String comment, int calificacion, String title, int date){
        this._vcComentarios = comment;
        this._iCalificacion = calificacion;
        this._vcTituloServicio = title;
        this._dtRegistro = date;
    }

    public String get_vcComentarios() {
        return _vcComentarios;
    }

    public void  set_vcComentarios(String vc_comentarios) {
        this._vcComentarios = vc_comentarios;
    }

    public int get_iCalificacion() {
        return _iCalificacion;
    }

    public void set_iCalificacion(int i_calificacion) {
        this._iCalificacion = i_calificacion;
    }

    public String get_vcTituloServicio() {
        return _vcTituloServicio;
    }

    public void set_vcTituloServicio(String _vcTitulo) {
        this._vcTituloServicio = _vcTitulo;
    }

    public int get_dtRegistro() {
        return _dtRegistro;
    }

    public void set_dtRegistro(int _dtRegistro) {
        this._dtRegistro = _dtRegistro;
    }
}
