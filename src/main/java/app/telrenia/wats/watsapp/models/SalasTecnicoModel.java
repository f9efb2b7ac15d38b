/*
 * Links a notification topic, a ticket and a technician by id through Gson. It also holds an
 * unmapped _vcSala string, which the one-argument constructor or its setter fills.
 */
package app.telrenia.wats.watsapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SalasTecnicoModel {


    @Expose
    @SerializedName("id_notificacion_topico")
    private int _idNotificacionTopico;

    @Expose
    @SerializedName("id_ticket")
    private int _idTicket;

    @Expose
    @SerializedName("id_tecnico")
    private int _idTecnico;

    /**
     * _vcSala has no annotations. A Gson built with excludeFieldsWithoutExposeAnnotation skips it,
     * while a default Gson writes and reads it under the key _vcSala.
     */
    private String _vcSala;

    /**
     * The empty constructor lets Gson build instances from JSON; absent keys leave the three ids
     * at 0 and _vcSala null.
     */
    public SalasTecnicoModel() {
    }

    public SalasTecnicoModel(String _vcSala) {
        this._vcSala = _vcSala;
    }

    public String get_vcSala() {
        return _vcSala;
    }

    public void set_vcSala(String _vcSala) {
        this._vcSala = _vcSala;
    }

    public int get_idNotificacionTopico() {
        return _idNotificacionTopico;
    }

    public void set_idNotificacionTopico(int _idNotificacionTopico) {
        this._idNotificacionTopico = _idNotificacionTopico;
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
}
