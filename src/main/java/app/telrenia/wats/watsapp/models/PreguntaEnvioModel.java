/*
 * Models one checklist answer to send, as a question id plus its list of answers, named for JSON
 * through Gson annotations.
 */
package app.telrenia.wats.watsapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PreguntaEnvioModel {

    @SerializedName("id_checklist_pregunta")
    @Expose
    private int idChecklistPregunta;

    /**
     * The list starts as null, and Gson by default leaves null fields out of the JSON it writes.
     */
    @SerializedName("respuestas")
    @Expose
    private List<RespuestaEnvioModel> respuestas = null;

    /**
     * Stores the caller's list reference without copying, so later changes to that list show up in
     * what is serialized.
     */
    public PreguntaEnvioModel(int idChecklistPregunta, List<RespuestaEnvioModel> respuestas) {
        this.idChecklistPregunta = idChecklistPregunta;
        this.respuestas = respuestas;
    }

    public int getIdChecklistPregunta() {
        return idChecklistPregunta;
    }

    public void setIdChecklistPregunta(int idChecklistPregunta) {
        this.idChecklistPregunta = idChecklistPregunta;
    }

    public List<RespuestaEnvioModel> getRespuestas() {
        return respuestas;
    }

    public void setRespuestas(List<RespuestaEnvioModel> respuestas) {
        this.respuestas = respuestas;
    }

}
