/*
 * Holds one technician note entry, mapped to JSON by Gson: ticket, technician and log ids, the log
 * text, a registration value and a user name. It is built by Gson through the no-arg constructor
 * or directly with all six values. After that it is read and changed through get_/set_ pairs, with
 * no checks.
 */
package app.telrenia.wats.watsapp.whirlpool.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotasTecnicoModel {
    @Expose
    @SerializedName("id_ticket")
    private int _idTicket;
    @Expose
    @SerializedName("id_tecnico")
    private int _idTecnico;
    @Expose
    @SerializedName("id_log_ticket")
    private int _idLogTicket;
    @Expose
    @SerializedName("vc_descripcion_log_ticket")
    private String _vcDescripcionLogTicket;
    /**
     * Stored as int, so the JSON must hold a whole number in int range here; text such as a
     * formatted date makes Gson fail the parse.
     */
    @Expose
    @SerializedName("dt_registro")
    private int _dtRegistro;
    @Expose
    @SerializedName("vc_nombre_usuario")
    private String _vcNombreUsuario;
    
    /**
     * With no field initializers, keys absent from the JSON leave ints at 0 and strings null.
     */
    public NotasTecnicoModel(){}

    /**
     * Argument order follows the field order, and the three leading ints can be swapped without a
     * compile error.
     */
    public NotasTecnicoModel(int _idTicket, int _idTecnico, int _idLogTicket, String _vcDescripcionLogTicket, int _dtRegistro, String _vcNombreUsuario) {
        this._idTicket = _idTicket;
        this._idTecnico = _idTecnico;
        this._idLogTicket = _idLogTicket;
        this._vcDescripcionLogTicket = _vcDescripcionLogTicket;
        this._dtRegistro = _dtRegistro;
        this._vcNombreUsuario = _vcNombreUsuario;
    }

    public int get_idTicket() {
        return _idTicket;
    }

    public void set_idTicket(int _idTicket) {
        this._idTicket = _idTicket;
    }

    public int get_idTecnico() {
        return _idTecnico;
    }

    public void set_idTecnico(int _idTecnico) {
        this._idTecnico = _idTecnico;
    }

    public int get_idLogTicket() {
        return _idLogTicket;
    }

    public void set_idLogTicket(int _idLogTicket) {
        this._idLogTicket = _idLogTicket;
    }

    public String get_vcDescripcionLogTicket() {
        return _vcDescripcionLogTicket;
    }

    public void set_vcDescripcionLogTicket(String _vcDescripcionLogTicket) {
        this._vcDescripcionLogTicket = _vcDescripcionLogTicket;
    }

    public int get_dtRegistro() {
        return _dtRegistro;
    }

    public void set_dtRegistro(int _dtRegistro) {
        this._dtRegistro = _dtRegistro;
    }

    public String get_vcNombreUsuario() {
        return _vcNombreUsuario;
    }

    public void set_vcNombreUsuario(String _vcNombreUsuario) {
        this._vcNombreUsuario = _vcNombreUsuario;
    }
}
