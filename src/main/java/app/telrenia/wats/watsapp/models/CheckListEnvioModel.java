/*
 * Carries a checklist's answers for sending: the checklist and service ids plus a list of question
 * entries, which Gson maps to snake_case keys.
 */
package app.telrenia.wats.watsapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CheckListEnvioModel {

    @SerializedName("id_checklist")
    @Expose
    private int idCheckList;
    @SerializedName("id_servicio")
    @Expose
    private int idServicio;
    @SerializedName("preguntas")
    @Expose
    private List<PreguntaEnvioModel> preguntas;

    /**
     * There are no getters, so the fields are reached only through reflection such as Gson's.
     */
    public CheckListEnvioModel(int idCheckList, int idServicio, List<PreguntaEnvioModel> preguntas) {
        this.idCheckList = idCheckList;
        this.idServicio = idServicio;
        this.preguntas = preguntas;
    }
}
