/*
 * Lists a technician's events and lets the user unenroll from Moodle-type courses. Each row shows
 * the event image, title, formatted date and venue. Tapping the card serializes the row's model to
 * JSON with Gson and opens DetalleEventoActivity with it under "evento_detalle". Tapping the
 * unenroll icon builds a model holding only the technician and course ids and asks for
 * confirmation. On acceptance it posts a form through UtilsMaster.WSCall with this adapter as the
 * callback, so the result comes back through okCallBack or errorCallBack.
 */
package app.telrenia.wats.watsapp.adapters;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.activity.DetalleEventoActivity;
import app.telrenia.wats.watsapp.holders.EventosTecnicoHolder;
import app.telrenia.wats.watsapp.interfaces.CallBackInterface;
import app.telrenia.wats.watsapp.models.EventosTecnicoModel;
import app.telrenia.wats.watsapp.utils.UtilsMaster;

import com.daimajia.swipe.SwipeLayout;
import com.google.gson.Gson;

import java.util.List;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The adapter is also the web-service callback, and the request identifier routes each response to
 * its case.
 */
public class EventosTecnicoAdapter extends RecyclerView.Adapter<EventosTecnicoHolder> implements CallBackInterface {
    private List<EventosTecnicoModel> _listaEventosTecnico;
    private Context _ctx;
    private String _dataEvento;
    /**
     * Replaced with a fresh builder at the start of each request.
     */
    private FormBody.Builder _formBuilder = new FormBody.Builder();

    /**
     * Model built on the last unenroll tap, holding only the technician id and the course id.
     */
    private EventosTecnicoModel _tecnicoCurso;

    /**
     * Value passed to WSCall and returned to the callbacks. It shares the number 0 with
     * EVENTOS_SAAS, but the two are compared in different places.
     */
    private static final int IDENTIFICADOR_DESINSCRIBIR_TECNICO_CURSO = 0;
    private static final int EVENTOS_SAAS = 0;
    private static final int EVENTOS_MOODLE = 1;
    /**
     * One field shared by all rows. Each bind overwrites it with its own row's type before reading
     * it in the same call.
     */
    private int _tipoEvento = EVENTOS_SAAS;
    private int _posicion = 0;
    private int _idCursoMoodle = 0;
    private int _idCTecnico = 0;



    /**
     * ctx must be an Activity, since it is cast to Activity for the scene transition and for the
     * success message.
     */
    public EventosTecnicoAdapter (Context ctx, List<EventosTecnicoModel> listaEventosTecnico, int idCTecnico) {
        _ctx                   = ctx;
        _listaEventosTecnico   = listaEventosTecnico;
        _idCTecnico            = idCTecnico;
    }

    @Override
    public EventosTecnicoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View  view             = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_eventos_tecnico, parent, false);
        return new EventosTecnicoHolder(view);
    }

    @Override
    public void onBindViewHolder(EventosTecnicoHolder holder, final int position) {
        final EventosTecnicoModel _eventosTecnicoModel = _listaEventosTecnico.get(position);
        holder._imgImagenEvento.setImageResource(_eventosTecnicoModel.get_imagenEvento());
        holder._tvTituloEvento.setText(_eventosTecnicoModel.get_vcEvento());
        holder._tvFechaEvento.setText(UtilsMaster.convertEpochToDate(_eventosTecnicoModel.get_dtEvento()));
        holder._tvDatosAdicionales.setText(_eventosTecnicoModel.get_vcSede());
        // Type 1 (EVENTOS_MOODLE) enables swipe-to-unenroll below, and any other value disables
        // it.
        _tipoEvento = _eventosTecnicoModel.get_tipoEvento();



        holder._cvEvento.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Gson _gson = new Gson();
                _dataEvento = "";
                // Uses the position captured at bind time, so the JSON sent is whatever model sits
                // at that index when the tap happens.
                _dataEvento = _gson.toJson(_listaEventosTecnico.get(position));
                Intent _intentDetalle = new Intent(_ctx, DetalleEventoActivity.class);
                _intentDetalle.putExtra("evento_detalle", _dataEvento);
                // Casting _ctx to Activity is needed by makeSceneTransitionAnimation. A
                // non-Activity context throws ClassCastException here.
                v.getContext().startActivity(_intentDetalle, ActivityOptions.makeSceneTransitionAnimation((Activity)_ctx).toBundle());
            }
        });

        if (_tipoEvento == EVENTOS_MOODLE) {
            holder._slInsicribir.setShowMode(SwipeLayout.ShowMode.LayDown);
            holder._slInsicribir.setLeftSwipeEnabled(false);
            holder._slInsicribir.setRightSwipeEnabled(true);
            holder._slInsicribir.addDrag(SwipeLayout.DragEdge.Left, holder._llbottomWrapper);
            // Listener del evento swipe
            holder._slInsicribir.removeAllSwipeListener();
            holder._slInsicribir.addSwipeListener(new SwipeLayout.SwipeListener() {

                @Override
                public void onStartOpen(SwipeLayout layout) {

                }

                @Override
                public void onOpen(SwipeLayout layout) {

                }

                @Override
                public void onStartClose(SwipeLayout layout) {

                }

                @Override
                public void onClose(SwipeLayout layout) {

                }

                @Override
                public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

                }

                @Override
                public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

                }
            });
        } else {
            // Closes without animation so a recycled holder that was open as a Moodle row shows
            // closed, then blocks the right swipe that reveals the unenroll action.
            holder._slInsicribir.close(false);
            holder._slInsicribir.setRightSwipeEnabled(false);
        }

        holder._imvInscribir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the tapped row's position and course id in fields before building the
                // request model.
                _posicion = position;
                _idCursoMoodle     = _eventosTecnicoModel.get_idCursoMoodle();
                _tecnicoCurso      = new EventosTecnicoModel();
                _tecnicoCurso.set_idCTecnico(_idCTecnico);
                _tecnicoCurso.set_idCursoMoodle(_idCursoMoodle);
                mensajeConfirmacionEliminarItem(_ctx, _ctx.getResources().getString(R.string.segurodesinscribir), _tecnicoCurso);
            }
        });

    }

    @Override
    public int getItemCount() {
        return _listaEventosTecnico.size();
    }


    /**
     * The parameters shadow the _ctx and _tecnicoCurso fields, so the dialog uses the values
     * passed in.
     */
    private void mensajeConfirmacionEliminarItem (final Context _ctx, String _mensaje, final EventosTecnicoModel _tecnicoCurso) {
        AlertDialog.Builder builder = new AlertDialog.Builder(_ctx, android.R.style.Theme_Material_Light_Dialog_NoActionBar);
        builder.setTitle("Aviso");
        builder.setMessage(_mensaje);
        // Not cancelable, so the dialog closes only through Aceptar or Cancelar.
        builder.setCancelable(false);
        builder.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int arg1) {
                // Only Aceptar sends the unenroll request, and Cancelar just dismisses.
                desinscribirTecnicoCurso(_tecnicoCurso);
            }
        });

        builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.show();
    }


    /**
     * Descripción: Llamado al servicio web desinscribirTecnicoCurso
     * Parámetro de entrada: modelo con el identificador de técnico y el identificador del curso
     *
     * @param _tecnicoCurso técnico y curso a desinscribir
     */
    private void desinscribirTecnicoCurso (EventosTecnicoModel _tecnicoCurso) {
        // A new builder per call stops form fields from an earlier request from being sent again.
        _formBuilder = new FormBody.Builder();
        _formBuilder.add("ws_serv", "desinscribirTecnicoCurso");
        Gson _gson = new Gson();
        // The model is sent as one JSON form field "tecnico_curso", next to "ws_serv", which names
        // the operation.
        String _data = _gson.toJson(_tecnicoCurso);
        _formBuilder.add("tecnico_curso", _data);
        FormBody _formBody = _formBuilder.build();
        // The identifier comes back unchanged in okCallBack or errorCallBack to pick the matching
        // case.
        UtilsMaster.WSCall _wsCall = new UtilsMaster.WSCall(_formBody, _ctx, this, IDENTIFICADOR_DESINSCRIBIR_TECNICO_CURSO);
        _wsCall.execute("https://api.example/WS/03/appTecnicos/?");
    }


    /**
     * Descripcion: Respuesta correcta del servicio web
     */
    @Override
    public void okCallBack(JSONObject _data, int _identificador, String _dataResponse) {
        switch (_identificador) {
            case IDENTIFICADOR_DESINSCRIBIR_TECNICO_CURSO:
                try {
                    // getJSONArray throws JSONException when "unenrol_users" is missing or not an
                    // array. The catch prints it and shows no message.
                    JSONArray _removerUsuariosCurso  = _data.getJSONArray("unenrol_users");
                    // The success message appears only for a non-empty array. An empty array ends
                    // silently.
                    if (_removerUsuariosCurso != null && _removerUsuariosCurso.length() > 0) {
                        UtilsMaster _utilMaster = new UtilsMaster();
                        _utilMaster.enviarMensajeUsuario(_ctx, _ctx.getResources().getString(R.string.desinscrito), (Activity) _ctx);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void errorCallBack(JSONObject _data, int _identificador, String _dataResponse) {
        switch (_identificador) {
            case IDENTIFICADOR_DESINSCRIBIR_TECNICO_CURSO:
                // Failures are only printed to standard output, and the user sees nothing.
                System.out.println("Error: " + _dataResponse);
                break;
        }
    }
}
