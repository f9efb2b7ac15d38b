package app.telrenia.wats.watsapp.whirlpool.activity;

import android.content.Context;
import android.util.Log;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import app.telrenia.wats.watsapp.adapters.ResearchDataAdapter;
import app.telrenia.wats.watsapp.interfaces.ActivityCommunicator;
import app.telrenia.wats.watsapp.interfaces.CallBackInterface;
import app.telrenia.wats.watsapp.interfaces.CamaraResultadoToActivity;
import app.telrenia.wats.watsapp.models.CondicionesModel;
import app.telrenia.wats.watsapp.models.DiagnosticoModel;
import app.telrenia.wats.watsapp.models.EvidenciasDaniosModel;
import app.telrenia.wats.watsapp.models.PreguntasResearchDataModel;
import app.telrenia.wats.watsapp.models.RegistrarCodigosFallaDiagnosticoModel;
import app.telrenia.wats.watsapp.models.RegistrarPiezasDiagnosticoModel;
import app.telrenia.wats.watsapp.models.ResearchDataModel;
import app.telrenia.wats.watsapp.models.RespuestasResearchModel;
import app.telrenia.wats.watsapp.models.ServicioDataModel;
import app.telrenia.wats.watsapp.utils.PreferenciasUsuario;
import app.telrenia.wats.watsapp.utils.UtilsMaster;
import app.telrenia.wats.watsapp.whirlpool.fragments.PopupDiagnosticoCodigosFalla;
import app.telrenia.wats.watsapp.whirlpool.fragments.PopupDiagnosticoResolucion;
import app.telrenia.wats.watsapp.whirlpool.fragments.PopupResearchData;

import com.google.android.material.navigation.NavigationView;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Ticket detail screen. It turns the server's JSON for conditions, surveys and diagnosis into
 * models and opens the related popups.
 */
public class DetalleServicioActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, CallBackInterface, ActivityCommunicator,
        PopupDiagnosticoResolucion.cambiarControles, CamaraResultadoToActivity {

    private Context _ctx;

    FragmentManager _managerDialog;

    private ArrayList<ResearchDataModel> _encuestasModel = new ArrayList<>();
    private ResearchDataAdapter _preguntasRespuestasAdapterResearch;

    /**
     * Entries accumulate across calls to obtenerCondiciones. The list is never cleared there.
     */
    private ArrayList<CondicionesModel> _modelCondiciones = new ArrayList<>(); //Contiene las condiciones del ticket
    private ServicioDataModel _servicioData = new ServicioDataModel();

    /**
     * This stays 0 until a condition with id 1 and evidence type 1 is read. The placa id works the
     * same with 2 and 2.
     */
    private int _idTicketNegocioCondicionValorTicket = 0;
    private int _idTicketNegocioCondicionValorPlaca = 0;

    private DiagnosticoModel _diagnostico = new DiagnosticoModel();
    private ArrayList<DiagnosticoModel> _diagnosticoModel = new ArrayList<>();

    private int _totalEvidencias = 0; //Se almacena la cantidad de evidencias que se pueden cargar

    /**
     * Método que obtiene las condiciones del ticket de negocio_condicion
     *
     * @param _arrayCondiciones Array de condiciones y evidencia
     */
    private void obtenerCondiciones(JSONArray _arrayCondiciones) {

        // Only whether this preference is empty matters below, not its content.
        PreferenciasUsuario prefs   = new PreferenciasUsuario(this);
        String definePagoCargo      = prefs.obtenerReferencia("pago_servicio_con_cargo");

        // A JSONException stops the loop partway. Conditions already added stay in the list, and
        // _totalEvidencias keeps its previous value because the assignment below is skipped.
        try {
            if(_arrayCondiciones != null && _arrayCondiciones.length() > 0) {

                for (int indice = 0; indice < _arrayCondiciones.length(); indice++) {

                    JSONObject jsonObject = _arrayCondiciones.getJSONObject(indice) ;
                    int idNegocioCondicion = Integer.parseInt(jsonObject.getString("id_negocio_condicion"));
                    int idEvidenciaTipo    = Integer.parseInt(jsonObject.getString("id_evidencia_tipo"));
                    int idTicketNegocioCondicionValor
                            = Integer.parseInt(jsonObject.getString("id_ticket_negocio_condicion_valor"));

                    String vcValor = jsonObject.getString("vc_valor");
                    // org.json's getString turns a JSON null into the text "null", so that text is
                    // mapped to an empty value here. A real string "null" from the server is
                    // emptied the same way.
                    if(vcValor.equals("null")){
                        vcValor = "";
                    }

                    String vcCondicion = jsonObject.getString("vc_condicion");
                    int iTipoValor = Integer.parseInt(jsonObject.getString("i_tipo_valor"));

                    // Both ids must match for the ticket value to be recorded. It is recorded even
                    // when the charge preference later drops this condition from the list.
                    if(idNegocioCondicion == 1 && idEvidenciaTipo == 1){
                        //Es el ticket negocio condicion valor del ticket
                        _idTicketNegocioCondicionValorTicket = idTicketNegocioCondicionValor;
                    }
                    if(idNegocioCondicion == 2 && idEvidenciaTipo == 2){
                        //Es el ticket negocio condicion valor del numero de placa
                        _idTicketNegocioCondicionValorPlaca = idTicketNegocioCondicionValor;
                    }

                    //SE VALIDA SI EXISTE UN ARRAY DE EVIDENCIAS O UN OBJETO .
                    if (new JSONTokener(jsonObject.getString("evidencia")).nextValue() instanceof JSONArray) {
                        // When pago_servicio_con_cargo holds any non-empty value, conditions with
                        // id_negocio_condicion 1 never enter the list. They are still read above
                        // for the ticket id, but they are not counted as evidence.
                        if(!UtilsMaster.isEmptyString(definePagoCargo)){
                            if(idNegocioCondicion != 1) {
                                CondicionesModel model = new CondicionesModel(idNegocioCondicion, idEvidenciaTipo, iTipoValor,
                                        idTicketNegocioCondicionValor, vcValor, vcCondicion, null, false);
                                _modelCondiciones.add(model);
                            }
                        }else{
                            CondicionesModel model = new CondicionesModel(idNegocioCondicion,idEvidenciaTipo,iTipoValor,
                                    idTicketNegocioCondicionValor, vcValor,vcCondicion,null,false);
                            _modelCondiciones.add(model);
                        }
                    } else {
                        // Any non-array value of "evidencia" reaches this branch. getJSONObject
                        // then throws unless it is an object, which ends the whole parse.
                        if(!UtilsMaster.isEmptyString(definePagoCargo)){
                            if(idNegocioCondicion != 1) {
                                CondicionesModel model = new CondicionesModel(idNegocioCondicion, idEvidenciaTipo, iTipoValor,
                                        idTicketNegocioCondicionValor, vcValor, vcCondicion, jsonObject.getJSONObject("evidencia"), true);
                                model.set_iStatusEvidencia(jsonObject.getJSONObject("evidencia").getInt("id_status"));
                                _modelCondiciones.add(model);
                            }
                        }else{
                            CondicionesModel model = new CondicionesModel(idNegocioCondicion,idEvidenciaTipo,iTipoValor,
                                    idTicketNegocioCondicionValor, vcValor,vcCondicion,jsonObject.getJSONObject("evidencia"),true);
                            model.set_iStatusEvidencia(jsonObject.getJSONObject("evidencia").getInt("id_status"));
                            _modelCondiciones.add(model);
                        }
                    }
                }

            }else{
                //NO HAY CONDICIONES EN EL TICKET POR LO TANTO NO
                //SE PIDEN EVIDENCIAS
                CondicionesModel model= new CondicionesModel(0,0,0,0,"","",null,false,0);
                // This placeholder with all-zero ids stands for "no evidence required". It also
                // keeps the list, and so _totalEvidencias, from being 0.
                _modelCondiciones.add(model);

            }
            // The count follows the list, not the input. Three conditions with one of id 1 and a
            // charge preference set give 2. An empty or null input gives 1, because of the
            // placeholder.
            _totalEvidencias = _modelCondiciones.size();

            Log.i("TOTAL_EVIDENCIAS:",_totalEvidencias+"");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //--------------------------------------------------------------------- RESEARCH DATA ----------------------------------------------------------------------------
    /**
     * Método que obtiene el JSONArray de las encuestas que vienen con el ticket y las muestra
     * si existen
     * @param _arrayEncuesta JSONArray de las encuestas
     */
    private void revisaEncuestas(JSONArray _arrayEncuesta){

        try{
            // Each call starts from an empty list, so surveys from a previous ticket do not carry
            // over.
            _encuestasModel.clear();

            if(_preguntasRespuestasAdapterResearch!=null){
                // The old adapter is emptied and notified before being dropped, so any view still
                // bound to it stops showing stale surveys.
                _preguntasRespuestasAdapterResearch._listaResearchData = null;
                _preguntasRespuestasAdapterResearch.notifyDataSetChanged();
                _preguntasRespuestasAdapterResearch = null;
            }

            if(_arrayEncuesta != null && _arrayEncuesta.length() > 0){

                // These live outside the loop, so after it they hold the last survey's name and
                // description. Those are the values the popup receives.
                String idChecklist          = null;
                String vcNombre             = null;
                String vcDescripcion        = null;

                for (int indice = 0; indice < _arrayEncuesta.length(); indice++){

                    JSONObject obj          = _arrayEncuesta.getJSONObject(indice);
                    idChecklist             = obj.getString("id_checklist");
                    vcNombre                = obj.getString("vc_nombre");
                    vcDescripcion           = obj.getString("vc_descripcion");

                    ArrayList<PreguntasResearchDataModel> preguntaModel
                            = new ArrayList<>();

                    //Obtenemos las preguntas de cada encuesta
                    JSONArray preguntas = obj.getJSONArray("preguntas");

                    if(preguntas != null && preguntas.length() > 0){

                        String idChecklistPregunta = null;

                        for (int indicePregunta = 0; indicePregunta < preguntas.length(); indicePregunta++){

                            JSONObject objPregunta  = preguntas.getJSONObject(indicePregunta);

                            idChecklistPregunta     = objPregunta.getString("id_checklist_pregunta");
                            String vcPregunta       = objPregunta.getString("vc_pregunta");
                            String id_vista_checklist_pregunta = objPregunta.getString("id_vista_checklist_pregunta");
                            Log.i("PREGUNTA",vcPregunta);

                            //Encontrar las respuestas que pertenecen a cada pregunta
                            List<RespuestasResearchModel> respuestaModel
                                    = new ArrayList<>();

                            // A question without a "respuestas" array throws here. Surveys parsed
                            // earlier stay in _encuestasModel, but no adapter is built and no
                            // popup is shown.
                            JSONArray respuestas = objPregunta.getJSONArray("respuestas");

                            if(respuestas != null && respuestas.length() > 0){
                                for (int indiceRespuestas = 0;
                                     indiceRespuestas < respuestas.length(); indiceRespuestas++){

                                    JSONObject objRespuesta
                                            = respuestas.getJSONObject(indiceRespuestas);

                                    String idChecklistRespuesta
                                            = objRespuesta.getString("id_checklist_respuesta");
                                    String idChecklistPreguntaRespuesta
                                            = objRespuesta.getString("id_checklist_pregunta");
                                    String vcRespuesta
                                            = objRespuesta.getString("vc_respuesta");

                                    String iCorrecta
                                            = objRespuesta.getString("i_correcta");

                                    Log.i("RESPUESTA",vcRespuesta +"  Cantidad de preguntas "+indiceRespuestas);

                                    // indiceRespuestas is passed as the answer's position within
                                    // its question, starting at 0.
                                    respuestaModel.add(new RespuestasResearchModel(idChecklistPreguntaRespuesta,
                                            vcRespuesta,
                                            iCorrecta,
                                            idChecklistRespuesta,id_vista_checklist_pregunta,indiceRespuestas));
                                }
                            }

                            preguntaModel.add(new PreguntasResearchDataModel(idChecklistPregunta,
                                    vcPregunta,id_vista_checklist_pregunta,respuestaModel));
                        }
                    }

                    _encuestasModel.add(new ResearchDataModel(idChecklist,
                            vcNombre,
                            vcDescripcion,
                            preguntaModel));
                }

                // A new adapter is built for every non-empty survey array. The field stays null
                // when the array is empty or null.
                _preguntasRespuestasAdapterResearch = new ResearchDataAdapter(_ctx,_encuestasModel);

                if(_encuestasModel.size()>0){
                    PopupResearchData dialogFragment
                            = PopupResearchData.newInstance(vcNombre,
                            vcDescripcion,_preguntasRespuestasAdapterResearch,
                            "",
                            _encuestasModel,
                            "",
                            "Detalle de Servicio");
                    // With setCancelable(false), back presses and outside touches do not close the
                    // survey.
                    dialogFragment.show(_managerDialog,"Encuesta.");
                    dialogFragment.setCancelable(false);
                }

            }

        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * Método que obtiene los datos del diagnóstico si es que existe uno para poder consultar
     * @param _detalleDiagnostico JSONObject del diagnostico
     */
    private void obtenerDiagnostico(JSONObject _detalleDiagnostico){
        try{

            // The field is replaced before any parsing. A failure further down leaves this empty
            // model in place, not the previous diagnosis.
            _diagnostico = new DiagnosticoModel();

            /*
                Arrays
             */
            ArrayList<RegistrarCodigosFallaDiagnosticoModel> registerPiezasCodigo
                    = new ArrayList<>();
            ArrayList<RegistrarPiezasDiagnosticoModel> registerPiezasCambian
                    = new ArrayList<>();
            ArrayList<EvidenciasDaniosModel> registerEvidenciasDanios
                    = new ArrayList<>();

            // Empty text gives 0. Text that is not a number throws NumberFormatException, which
            // the JSONException handler does not catch. A missing key throws JSONException and
            // nothing below is assigned.
            int id_diagnostico              = (!UtilsMaster.isEmptyString(_detalleDiagnostico.getString("id_diagnostico"))) ?
                    Integer.parseInt(_detalleDiagnostico.getString("id_diagnostico")) : 0;

            int id_tecnico                  = (!UtilsMaster.isEmptyString(_detalleDiagnostico.getString("id_tecnico"))) ?
                    Integer.parseInt(_detalleDiagnostico.getString("id_tecnico")) : 0;
            int id_articulo                 = (!UtilsMaster.isEmptyString(_detalleDiagnostico.getString("id_articulo"))) ?
                    Integer.parseInt(_detalleDiagnostico.getString("id_articulo")) : 0;
            int id_ticket                   = (!UtilsMaster.isEmptyString(_detalleDiagnostico.getString("id_ticket"))) ?
                    Integer.parseInt(_detalleDiagnostico.getString("id_ticket")) : 0;
            int id_linea_producto           = (!UtilsMaster.isEmptyString(_detalleDiagnostico.getString("id_linea_producto"))) ?
                    Integer.parseInt(_detalleDiagnostico.getString("id_linea_producto")) : 0;

            String vc_problema              = (!UtilsMaster.isEmptyString(_detalleDiagnostico.getString("vc_problema"))) ?
                    _detalleDiagnostico.getString("vc_problema") : "";
            String txt_revision             = (!UtilsMaster.isEmptyString(_detalleDiagnostico.getString("txt_revision"))) ?
                    _detalleDiagnostico.getString("txt_revision") : "";
            String txt_solucion             = (!UtilsMaster.isEmptyString(_detalleDiagnostico.getString("txt_solucion"))) ?
                    _detalleDiagnostico.getString("txt_solucion") : "";
            int i_resolucion                = 0;

            // The activity-level resolution is set here, before the arrays are read, so it stays
            // set even if a later array fails to parse.
            if(!UtilsMaster.isEmptyString(_detalleDiagnostico.getString("i_resolucion"))){
                i_resolucion = Integer.parseInt(_detalleDiagnostico.getString("i_resolucion"));
                set_iResolucion(i_resolucion);
            }else{
                set_iResolucion(i_resolucion);
            }

            // getJSONArray throws when the key is absent or not an array, so all three arrays must
            // be present, even if empty.
            JSONArray arrayDiagnosticoCodigoFalla
                    = _detalleDiagnostico.getJSONArray("diagnostico_codigo_falla");
            int sizeDiagnosticoCodigo   = arrayDiagnosticoCodigoFalla.length();

            if(arrayDiagnosticoCodigoFalla != null && sizeDiagnosticoCodigo > 0){

                // These seed the carry-forward below. A first record with an empty field gets 0 or
                // an empty string.
                int id_diagnostico_codigo_falla   = 0;
                String vcCodigo                   = "";
                String vcDetalle                  = "";

                for (int indice = 0; indice < sizeDiagnosticoCodigo; indice++){

                    JSONObject objDiagnosticoCodigo
                            = arrayDiagnosticoCodigoFalla.getJSONObject(indice);

                    // Un valor vacío conserva el del registro anterior
                    id_diagnostico_codigo_falla     = (!UtilsMaster.isEmptyString(objDiagnosticoCodigo.getString("id_diagnostico_codigo_falla")))
                                ? Integer.parseInt(objDiagnosticoCodigo.getString("id_diagnostico_codigo_falla")) : id_diagnostico_codigo_falla;
                    vcCodigo                        = (!UtilsMaster.isEmptyString(objDiagnosticoCodigo.getString("vc_codigo")))
                                ? objDiagnosticoCodigo.getString("vc_codigo") : vcCodigo;
                    vcDetalle                       = (!UtilsMaster.isEmptyString(objDiagnosticoCodigo.getString("vc_detalle")))
                                ? objDiagnosticoCodigo.getString("vc_detalle") : vcDetalle;

                    RegistrarCodigosFallaDiagnosticoModel model
                            = new RegistrarCodigosFallaDiagnosticoModel(id_diagnostico_codigo_falla,
                                vcCodigo, vcDetalle);
                    registerPiezasCodigo.add(model);
                }
            }

            JSONArray arrayDiagnosticoPiezas
                    = _detalleDiagnostico.getJSONArray("diagnostico_piezas");
            int sizeDiagnosticoPiezas = arrayDiagnosticoPiezas.length();

            if(arrayDiagnosticoPiezas != null && sizeDiagnosticoPiezas > 0){

                int id_diagnostico_pieza    = 0;
                String vc_num_parte         = "";
                int i_cantidad              = 0;
                int b_tengo_pieza           = 0;
                int b_usado                 = 0;

                for (int indice = 0; indice < sizeDiagnosticoPiezas; indice++){

                    JSONObject objDiagnosticoPiezas
                            = arrayDiagnosticoPiezas.getJSONObject(indice);

                    // Un valor vacío conserva el del registro anterior
                    id_diagnostico_pieza = (!UtilsMaster.isEmptyString(objDiagnosticoPiezas.getString("id_diagnostico_pieza"))) ?
                            Integer.parseInt(objDiagnosticoPiezas.getString("id_diagnostico_pieza")) : id_diagnostico_pieza ;
                    vc_num_parte        = (!UtilsMaster.isEmptyString(objDiagnosticoPiezas.getString("vc_num_parte"))) ?
                            objDiagnosticoPiezas.getString("vc_num_parte") : vc_num_parte;
                    i_cantidad          = (!UtilsMaster.isEmptyString(objDiagnosticoPiezas.getString("i_cantidad"))) ?
                            Integer.parseInt(objDiagnosticoPiezas.getString("i_cantidad")) : i_cantidad ;
                    b_tengo_pieza       = (!UtilsMaster.isEmptyString(objDiagnosticoPiezas.getString("b_tengo_pieza"))) ?
                            Integer.parseInt(objDiagnosticoPiezas.getString("b_tengo_pieza")) : b_tengo_pieza;
                    b_usado             = (!UtilsMaster.isEmptyString(objDiagnosticoPiezas.getString("b_usado"))) ?
                            Integer.parseInt(objDiagnosticoPiezas.getString("b_usado")) : b_usado;

                    RegistrarPiezasDiagnosticoModel model
                            = new RegistrarPiezasDiagnosticoModel(id_diagnostico_pieza, vc_num_parte,
                                i_cantidad, b_tengo_pieza, b_usado);

                    registerPiezasCambian.add(model);
                }
            }

            JSONArray arrayEvidencia
                    = _detalleDiagnostico.getJSONArray("diagnostico_evidencias_falla");
            int sizeArrayEvidencia = arrayEvidencia.length();

            if(arrayEvidencia != null && sizeArrayEvidencia > 0){

                int id_diagnostico_evidencia_danio  = 0;
                int id_diagnostico_ev               = 0;
                int id_ticket_ev                    = 0;
                int i_tipo_archivo                  = 0;

                String vc_url_archivo               = "";
                String vc_evidencia                 = "";
                String vc_url_archivo_thumb         = "";

                for (int indice = 0; indice < sizeArrayEvidencia; indice++){

                    JSONObject objEvidencia = arrayEvidencia.getJSONObject(indice);

                    // Un valor vacío conserva el del registro anterior
                    id_diagnostico_evidencia_danio  = (!UtilsMaster.isEmptyString(objEvidencia.getString("id_diagnostico_evidencia_danio"))) ?
                            Integer.parseInt(objEvidencia.getString("id_diagnostico_evidencia_danio")) : id_diagnostico_evidencia_danio;
                    id_diagnostico_ev               = (!UtilsMaster.isEmptyString(objEvidencia.getString("id_diagnostico"))) ?
                            Integer.parseInt(objEvidencia.getString("id_diagnostico")) : id_diagnostico_ev;
                    id_ticket_ev                    = (!UtilsMaster.isEmptyString(objEvidencia.getString("id_ticket"))) ?
                            Integer.parseInt(objEvidencia.getString("id_ticket")) : id_ticket_ev;
                    i_tipo_archivo                  = (!UtilsMaster.isEmptyString(objEvidencia.getString("i_tipo_archivo"))) ?
                            Integer.parseInt(objEvidencia.getString("i_tipo_archivo")) : i_tipo_archivo;

                    vc_url_archivo                  = (!UtilsMaster.isEmptyString(objEvidencia.getString("vc_url_archivo"))) ?
                            objEvidencia.getString("vc_url_archivo") : vc_url_archivo;
                    vc_evidencia                    = (!UtilsMaster.isEmptyString(objEvidencia.getString("vc_evidencia"))) ?
                            objEvidencia.getString("vc_evidencia") : vc_evidencia;
                    vc_url_archivo_thumb            = (!UtilsMaster.isEmptyString(objEvidencia.getString("vc_url_archivo_thumb"))) ?
                            objEvidencia.getString("vc_url_archivo_thumb") : vc_url_archivo_thumb;

                    // The technician comes from the diagnosis itself, not from each evidence item.
                    // The diagnosis and ticket ids do come from each item.
                    EvidenciasDaniosModel model
                            = new EvidenciasDaniosModel(id_diagnostico_evidencia_danio,
                                id_diagnostico_ev,
                                id_tecnico,
                                id_ticket_ev,
                                i_tipo_archivo,
                                vc_url_archivo,
                                vc_evidencia,
                                vc_url_archivo_thumb);

                    registerEvidenciasDanios.add(model);
                }
            }

            /**
             * Asignaciones
             */
            _diagnostico.set_idDiagnostico(0);
            _diagnostico.set_idDiagnostico(id_diagnostico);
            _diagnostico.set_idTecnico(id_tecnico);
            _diagnostico.set_idArticulo(id_articulo);
            _diagnostico.set_idTicket(id_ticket);
            _diagnostico.set_idLineaProducto(id_linea_producto);

            _diagnostico.set_vcProblema(vc_problema);
            _diagnostico.set_txtRevision(txt_revision);
            _diagnostico.set_txtSolucion(txt_solucion);
            _diagnostico.set_iResolucion(i_resolucion);

            _diagnostico.set_piezasCodigo(registerPiezasCodigo);
            _diagnostico.set_piezasCambian(registerPiezasCambian);
            _diagnostico.set_evidencias(registerEvidenciasDanios);
            // _servicioData must already hold the name, model, folio and URLs when this runs.
            _diagnostico.set_nombreServicio(_servicioData.get_nombreServicio());
            _diagnostico.set_modelo(_servicioData.get_modeloServicio());
            _diagnostico.set_folio(_servicioData.get_folioServicio());
            _diagnostico.set_explosionado(_servicioData.get_urlExplosionado());
            _diagnostico.set_manual(_servicioData.get_urlManual());

            // Each call appends another entry. Repeated calls grow this list, while _diagnostico
            // holds only the latest.
            _diagnosticoModel.add(_diagnostico);

            _servicioData.set_idDiagnostico(id_diagnostico);
            _servicioData.set_diagnostico(_diagnostico);

            // The fault-code popup opens only for a problem text or at least one fault code. Parts
            // or evidence alone do not open it.
            if(!UtilsMaster.isEmptyString(_diagnostico.get_vcProblema())
                    || _diagnostico.get_piezasCodigo().size() > 0){
                PopupDiagnosticoCodigosFalla dialog
                        = PopupDiagnosticoCodigosFalla
                        .newInstance(_servicioData, _diagnostico);
                dialog.show(_managerDialog, "Registra problema");
                dialog.setCancelable(false);
            }

        }catch (JSONException e){
            e.printStackTrace();
        }
    }

}
