/*
 * Shows ticket notes in a RecyclerView and holds two private requests that update or delete a note
 * through the technicians' web service. Each request adds its fields to the one FormBody.Builder
 * field and runs a UtilsMaster.WSCall, passing this adapter as the callback and an identifier: 0
 * for update, 1 for delete. The callbacks route on that identifier: a "true" reply shows a short
 * toast, and an error hands the server message to UtilsMaster. removerItem drops a row from the
 * list and tells the RecyclerView.
 */
package app.telrenia.wats.watsapp.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.holders.AgregarNotaHolder;
import app.telrenia.wats.watsapp.interfaces.CallBackInterface;
import app.telrenia.wats.watsapp.models.AgregarNotaModel;
import app.telrenia.wats.watsapp.utils.UtilsMaster;

import java.util.List;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

public class AgregarNotaAdapter extends RecyclerView.Adapter<AgregarNotaHolder> implements CallBackInterface {


        /**
         * Public and not copied, so callers and removerItem change the same list that getItemCount
         * reports.
         */
        public List<AgregarNotaModel> _listaAgregarNota;
        private AgregarNotaHolder holder;
        private Context _contexto;
        /**
         * Shared by both request methods.
         */
        private FormBody.Builder _formBuilder = new FormBody.Builder();
        String _log = null;
        private Animation _fadeIn, _fadeOut;

        public AgregarNotaAdapter(Context context, List<AgregarNotaModel> notaModels) {
            this._contexto = context;
            this._listaAgregarNota = notaModels;
            _fadeIn = AnimationUtils.loadAnimation(context, R.anim.animation_fadein);
            _fadeOut = AnimationUtils.loadAnimation(context, R.anim.animation_fadeout);
        }

        @Override
        public AgregarNotaHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated against the parent without attaching, since RecyclerView adds the row
            // itself.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.activity_agregarnotaticketd, parent, false);
            return new AgregarNotaHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull final AgregarNotaHolder holder, final int position) {

            AgregarNotaModel model = _listaAgregarNota.get(position);
            // Every field is written on each bind, so a recycled holder shows no text from its
            // previous note.
            holder._tvIdNota.setText(model.get_idLog());
            holder._tvMensajeTecnico.setText(model.get_textoNota());
            holder._tvFechaNota.setText(model.get_fechaNota());
            holder._tvIdTecnico.setText(model.get_idTecnico());
            holder._tvIdTicket.setText(model.get_idTicket());

            // INVISIBLE, unlike GONE, keeps the space of the user name, so rows without one keep
            // the same layout.
            if (!UtilsMaster.isEmptyString(model.get_vcNombreUsuario())) {
                holder._tvVcNombreUsuario.setText(model.get_vcNombreUsuario());
                holder._tvVcNombreUsuario.setVisibility(View.VISIBLE);
            }else{
                holder._tvVcNombreUsuario.setVisibility(View.INVISIBLE);
            }
        }

    private void modificarLogTicketTecnico(String _idTecnico, String _idTicket, String _idLog, String _log) {

        // The ws_serv field names the operation the endpoint runs.
        _formBuilder.add("ws_serv", "modificarLogTicketTecnico");

        _formBuilder.add("id_tecnico", _idTecnico);
        _formBuilder.add("id_ticket", _idTicket);
        _formBuilder.add("id_log_ticket", _idLog);
        _formBuilder.add("log", _log);

        FormBody _body = _formBuilder.build();
        // Identifier 0 marks the reply as an update in okCallBack and errorCallBack.
        new UtilsMaster.WSCall(_body, _contexto, this, 0).execute(new String[]{"https://servicios.example/WS/03/appTecnicos/?"});
    }

    private void eliminarLogTicketTecnico(String _idTecnico, String _idTicket, String _idLog) {

        _formBuilder.add("ws_serv", "eliminarLogTicketTecnico");

        _formBuilder.add("id_tecnico", _idTecnico);
        _formBuilder.add("id_ticket", _idTicket);
        _formBuilder.add("id_log_ticket", _idLog);

        FormBody _body = _formBuilder.build();
        // Identifier 1 marks the reply as a delete.
        new UtilsMaster.WSCall(_body, _contexto, this, 1).execute(new String[]{"https://servicios.example/WS/03/appTecnicos/?"});
    }


    private void removerItem(int position) {
        _listaAgregarNota.remove(position);
        // notifyItemRemoved animates the removal, and the range change rebinds the rows after it,
        // each of which has moved down by one. Removing position 2 of 5 leaves 4 rows, rebound
        // from position 2.
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, _listaAgregarNota.size());
    }


        @Override
        public int getItemCount() {
            return _listaAgregarNota.size();
        }

    @Override
    public void okCallBack(JSONObject _data, int _identificador, String _dataResponse) {
        try {

            // Identifier 0 is an update reply, and any resp other than "true" gives no message.
            if (_identificador == 0) {
                // The reply must hold a "data" object with a "resp" string; a missing key throws
                // JSONException, which is only printed.
                String result = _data.getJSONObject("data").getString("resp");
                if (result.equals("true")) { // Comparing value in string
                    Toast.makeText(_contexto,"Nota actualizada", Toast.LENGTH_SHORT).show();

                }
            }
            if (_identificador == 1) {
                String result = _data.getJSONObject("data").getString("resp");
                if (result.equals("true")) { // Comparing value in string
                    Toast.makeText(_contexto,"Nota eliminada", Toast.LENGTH_SHORT).show();

                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorCallBack(JSONObject _data, int _identificador, String _dataResponse) {

        // The context must be an Activity here, because it is cast to one for the message.
        if (_identificador == 0 || _identificador == 1) {
            UtilsMaster _utilsMaster = new UtilsMaster();
            _utilsMaster.enviarMensajeUsuario(_contexto, _dataResponse, (Activity) _contexto);
        }
    }


}
