/*
 * Shows expandable sections of a technician's ticket: each group header is a title, and the first
 * group's child holds a notes list with an entry field and an add button. Pressing the button with
 * non-empty text and location turned on does three things. It saves the field and the text in
 * fields, posts a form through UtilsMaster.WSCall, and passes this adapter as the callback. On
 * success, okCallBack appends a note built from the response, clears the saved field and refreshes
 * the inner AgregarNotaAdapter. okCallBack therefore depends on getChildView having created that
 * adapter and on a click having stored the field first.
 */
package app.telrenia.wats.watsapp.whirlpool.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.adapters.AgregarNotaAdapter;
import app.telrenia.wats.watsapp.interfaces.CallBackInterface;
import app.telrenia.wats.watsapp.models.AgregarNotaModel;
import app.telrenia.wats.watsapp.utils.GPSCoordenadas;
import app.telrenia.wats.watsapp.utils.PreferenciasUsuario;
import app.telrenia.wats.watsapp.utils.UtilsMaster;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONObject;

public class AdapteracordeonNotasTecnico extends BaseExpandableListAdapter implements CallBackInterface {

    private List<String> _listHeader;
    private HashMap<String, List<String>> _listItems;
    private Context _context;
    private Activity _activity;
    /**
     * The notes list that the inner AgregarNotaAdapter displays; okCallBack appends to this same
     * list, so the inner adapter sees the new note once notified.
     */
    private List<AgregarNotaModel> _listaNotasTecnico = new ArrayList<>();
    /**
     * Replaced on every getChildView call, so okCallBack refreshes the adapter from the most
     * recent bind.
     */
    AgregarNotaAdapter _agregarNotaAdapter;
    private int _idTecnico = 0;
    private int _idTicket = 0;
    /**
     * The field and the text of the note whose request is pending, kept so okCallBack, which runs
     * later, can clear the right field and store the sent text.
     */
    private EditText _etNotaEnviada;
    private String _textoNotaEnviada = "";
    /**
     * Passed to WSCall with the request and matched in okCallBack's switch to recognise the log
     * response.
     */
    private static final int IDENTIFICADOR_REGISTRAR_LOG = 0;

    public AdapteracordeonNotasTecnico(Context context, List<String> listHeader,
                                       HashMap<String, List<String>> listItems, List<AgregarNotaModel> listaNotasTecnico, int idTecnico, int idTicket, Activity activity) {
        this._context = context;
        this._listHeader = listHeader;
        this._listItems = listItems;
        this._listaNotasTecnico = listaNotasTecnico;
        _idTecnico = idTecnico;
        _idTicket = idTicket;
        _activity = activity;
    }

    /**
     * Swaps the list reference only; callers must notify the inner adapter themselves, as
     * okCallBack does.
     */
    public void setListItems(List<AgregarNotaModel> listaNotasTecnico){
        _listaNotasTecnico = listaNotasTecnico;
    }

    @Override
    public int getGroupCount() {
        return this._listHeader.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The header at groupPosition is the key into _listItems, so every header must have a list
        // mapped to it.
        return this._listItems.get(this._listHeader.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listHeader.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        return this._listItems.get(this._listHeader.get(groupPosition)).get(childPosititon);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Child ids are positions within their own group, so the same id repeats across groups;
     * hasStableIds returns false to match.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String tituloSeccion = (String) getGroup(groupPosition);

        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.activity_elv_header_acordeon, null);
        }

        TextView tvTituloSeccion = convertView.findViewById(R.id.tvtituloseccion);
        tvTituloSeccion.setText(tituloSeccion);
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        RecyclerView rv_listado_notas;
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Only group 0 inflates the notes layout, which holds the field, the button and the
            // RecyclerView looked up below.
            if (groupPosition == 0) {
                convertView = infalInflater.inflate(R.layout.fragment_rv_listado_notas, null);
            }
        }

        final EditText _etNota = convertView.findViewById(R.id.et_nota);
        Button _btnAgregarNota = convertView.findViewById(R.id.btn_agregar_nota);
        rv_listado_notas = convertView.findViewById(R.id.rv_listado_notas_tecnico);

        // Each bind builds a fresh AgregarNotaAdapter over _listaNotasTecnico and stores it in
        // _agregarNotaAdapter for okCallBack.
        UtilsMaster utilsMaster = new UtilsMaster();
        utilsMaster.setupRecycler(rv_listado_notas,1,_context);
        rv_listado_notas.setAdapter(_agregarNotaAdapter = new AgregarNotaAdapter(_context,_listaNotasTecnico));


        _btnAgregarNota.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String textoNota = _etNota.getText().toString();
                // Empty text does nothing: no location check and no request.
                if(!UtilsMaster.isEmptyString(textoNota)) {
                    GPSCoordenadas gpsCoordenadas = new GPSCoordenadas(_context);
                    // Without active location the user gets the location alert and no note is
                    // sent.
                    if (gpsCoordenadas.estaActivaUbicacion()) {
                        String lat = gpsCoordenadas.obtenerLatitud();
                        String longitud = gpsCoordenadas.obtenerLongitud();
                        // Saved before the request because the response arrives asynchronously in
                        // okCallBack, which reads these two fields.
                        _etNotaEnviada = _etNota;
                        _textoNotaEnviada = textoNota;
                        registrarLogTicketTecnico(_idTecnico, _idTicket,textoNota,lat, longitud);
                    } else {
                        gpsCoordenadas.mostrarAlertaLocation();
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * The parameters shadow the fields of the same names. The form carries the service name, both
     * ids, the note text and the coordinates, and any exception while building or starting the
     * call is swallowed.
     */
    private void registrarLogTicketTecnico(int _idTecnico, int _idTickets,String log, String lat, String lng){

        try {
            FormBody.Builder formBody = new FormBody.Builder();
            formBody.add("ws_serv","registrarLogTicketTecnico");
            formBody.add("id_tecnico",String.valueOf(_idTecnico));
            formBody.add("id_ticket",String.valueOf(_idTickets));
            formBody.add("log",log);
            formBody.add("lat",lat);
            formBody.add("long",lng);

            FormBody requestBody = formBody.build();

            UtilsMaster.WSCall WsLoadUpload = new UtilsMaster.WSCall(requestBody,_context,this, IDENTIFICADOR_REGISTRAR_LOG);
            // The response comes back through okCallBack or errorCallBack with
            // IDENTIFICADOR_REGISTRAR_LOG.
            WsLoadUpload.execute("https://ws.example/WS/03/appTecnicos/whirlpool/?");

        } catch (Exception e) {
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public void okCallBack(JSONObject jsonObject, int identificador, String responseBodyStr) {
        // The new note's id comes from data.id_log_ticket in the response, and its author comes
        // from the stored user_name preference.
        switch (identificador){
            case IDENTIFICADOR_REGISTRAR_LOG:
                // The saved note joins the list shown, dated today, and its field is emptied.
                _listaNotasTecnico.add(new AgregarNotaModel(jsonObject.optJSONObject("data").optString("id_log_ticket"), _textoNotaEnviada,
                        new SimpleDateFormat("dd/MM/yyyy").format(new Date()), String.valueOf(_idTecnico), String.valueOf(_idTicket),
                        new PreferenciasUsuario(_activity).obtenerReferencia("user_name")));
                _etNotaEnviada.setText("");
                // Passes the same list back, so only the notify call below actually redraws the
                // notes.
                setListItems(_listaNotasTecnico);
                _agregarNotaAdapter.notifyDataSetChanged();
                break;
        }

    }

    /**
     * A failed request changes nothing: the note is not added and its text stays in the field.
     */
    @Override
    public void errorCallBack(JSONObject jsonObject, int identificador, String responseBodyStr) {

    }
}
