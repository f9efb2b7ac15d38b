/*
 * Pairs a checklist answer id with an int value for sending through Gson; for example, new
 * RespuestaEnvioModel(12, 1) serializes to the keys id_checklist_respuesta 12 and valor 1.
 */
package app.telrenia.wats.watsapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RespuestaEnvioModel {


    @SerializedName("id_checklist_respuesta")
    @Expose
    private int idChecklistRespuesta;
    @SerializedName("valor")
    @Expose
    private int valor;

    /**
     * Both values are required when building an instance in code. With no no-argument constructor,
     * Gson builds parsed instances without calling this one.
     */
    public RespuestaEnvioModel(int idChecklistRespuesta, int valor) {
        this.idChecklistRespuesta = idChecklistRespuesta;
        this.valor = valor;
    }

    public int getIdChecklistRespuesta() {
        return idChecklistRespuesta;
    }

    public void setIdChecklistRespuesta(int idChecklistRespuesta) {
        this.idChecklistRespuesta = idChecklistRespuesta;
    }

    public int getValor() {
        return valor;
    }

    public void setValor(int valor) {
        this.valor = valor;
    }
}
