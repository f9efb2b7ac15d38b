/*
 * Shows damage-evidence cards in a RecyclerView and deletes evidences through a web service.
 * Binding loads an image, or a video's thumbnail, into each card. Tapping a card either opens a
 * viewer dialog or, for the "btnAdd" card, passes that marker to the hosting activity. The delete
 * icon asks for confirmation and then posts a form. The reply comes back through the four-argument
 * callbacks, which match the returned id to a row, store its index in _posicionItem and call the
 * three-argument forms, which remove that row or show the message.
 */
package app.telrenia.wats.watsapp.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.fragments.VisualizarVideoDialogFragment;
import app.telrenia.wats.watsapp.holders.EvidenciasDaniosHolder;
import app.telrenia.wats.watsapp.interfaces.ActivityCommunicator;
import app.telrenia.wats.watsapp.interfaces.CallBackInterface;
import app.telrenia.wats.watsapp.interfaces.CallBackInterfaceItem;
import app.telrenia.wats.watsapp.models.EvidenciasDaniosModel;
import app.telrenia.wats.watsapp.utils.PicassoCustom;
import app.telrenia.wats.watsapp.utils.UtilsMaster;
import app.telrenia.wats.watsapp.whirlpool.fragments.VisualizarImagenDialogFragment;

import com.squareup.picasso.Callback;

import java.util.List;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter for damage-evidence cards. It also receives the web-service replies for deleting an
 * evidence, which is why it implements CallBackInterface; a delete reply also brings back, as
 * CallBackInterfaceItem, the id of the evidence it deletes. The list is kept by reference, so
 * removals here change the caller's list too.
 */
public class EvidenciasDaniosAdapter extends RecyclerView.Adapter<EvidenciasDaniosHolder> implements CallBackInterface, CallBackInterfaceItem {

    /*GESTION DE TIPOS DE ARCHIVOS */
    private final static int EVIDENCIA_TIPO_IMAGEN = 1;
    /**
     * Compared with the model's get_tipoArchivo(). A card of any other type gets no picture load
     * and opens no viewer when tapped.
     */
    private final static int EVIDENCIA_TIPO_VIDEO = 2;
    private final static int EVIDENCIA_TIPO_FILES = 3;
    /*GESTION DE TIPOS DE ARCHIVOS */
    /*LISTA DE EVIDENCIAS */
    public List<EvidenciasDaniosModel> _listaEvidenciasDanios;
    /**
     * Platform fragment manager on which the image and video viewer dialogs are shown.
     */
    private android.app.FragmentManager _managerDialog;
    private Context _contexto;
    /**
     * Row to remove on a successful delete reply. The four-argument okCallBack sets it just before
     * calling the three-argument one, and it is reset to 0 afterwards. If the three-argument form
     * runs on its own, row 0 is the one removed.
     */
    private int _posicionItem = 0;
    private int _idDiagnosticoEvidencia = 0;
    private int _idTecnico = 0;
    ProgressDialog _dialog = null;
    private ActivityCommunicator _activityCommunicator;
    /*IDENTIFICADORES DE WS'S */
    public static final int IDENTIFICADOR_ELIMINAR_DIAGNOSTICO_EVIDENCIA = 0;
    private FormBody.Builder _formBuilder = new FormBody.Builder();

    /*CONSTRUCTOR */
    public EvidenciasDaniosAdapter(Context _contexto,List<EvidenciasDaniosModel> _listaEvidenciasDanios,
                                   ActivityCommunicator _activityCommunicator,android.app.FragmentManager _managerDialog, int _idTecnico) {
        this._contexto = _contexto;
        this._listaEvidenciasDanios = _listaEvidenciasDanios;
        this._activityCommunicator = _activityCommunicator;
        this._idTecnico = _idTecnico;
        this._managerDialog = _managerDialog;
    }
    @Override
    public EvidenciasDaniosHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_listado_evidencias_danios,parent,false);
        return new EvidenciasDaniosHolder(view);
    }

    @Override
    public void onBindViewHolder(final EvidenciasDaniosHolder holder, final int position) {

        final EvidenciasDaniosModel _evidenciaDanioModel = _listaEvidenciasDanios.get(position);

        // Set to visible first because a recycled holder may still have it hidden from an earlier
        // add card.
        holder._pimvEliminar.setVisibility(View.VISIBLE);
        if(_evidenciaDanioModel.get_vcEvidencia().equals("btnAdd")){
            // Only the add placeholder, marked "btnAdd" and pointing at the add asset, loses its
            // delete icon; a "btnAdd" card with any other URL keeps it.
            if(_evidenciaDanioModel.get_urlArchivo().equals("file:///android_asset/add_evidencia.png")){
                holder._pimvEliminar.setVisibility(View.GONE);
            }
        }

        // Exceptions thrown while starting the loads are printed and swallowed, for example a null
        // URL reaching isEmpty(). Binding then goes on to attach the click listeners.
        try{

            int tipoArchivo = _evidenciaDanioModel.get_tipoArchivo();

                // An empty image URL starts no load, so the progress bar keeps whatever visibility
                // the holder already had.
                if (tipoArchivo == EVIDENCIA_TIPO_IMAGEN && !_evidenciaDanioModel.get_urlArchivo().isEmpty()) {


                        // The picture is scaled to 300x300 and center-cropped. On failure, error()
                        // fills the view and the callback also sets the same drawable as the
                        // background and hides the progress bar.
                        PicassoCustom.with(_contexto).load(_evidenciaDanioModel.get_urlArchivo()).
                                resize(300, 300).centerCrop().
                                error(R.drawable.error).
                                into(holder._pivEvidencia, new Callback() {
                                    @Override
                                    public void onSuccess() {
                                        holder._pbProgress.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onError() {

                                        holder._pbProgress.setVisibility(View.GONE);
                                        holder._pivEvidencia.setBackground(_contexto.getResources().getDrawable(R.drawable.error));
                                    }
                                });
                }
                // Videos show their thumbnail URL rather than the file. There is no empty check
                // here, so an empty thumbnail goes straight to Picasso.
                if (tipoArchivo == EVIDENCIA_TIPO_VIDEO) {

                        PicassoCustom.with(_contexto).load(_evidenciaDanioModel.get_vcThumbnail()).resize(300, 300).centerCrop().
                                error(R.drawable.error).
                                into(holder._pivEvidencia, new Callback() {
                                    @Override
                                    public void onSuccess() {
                                        holder._pbProgress.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onError() {

                                        holder._pbProgress.setVisibility(View.GONE);
                                        holder._pivEvidencia.setBackground(_contexto.getResources().getDrawable(R.drawable.error));
                                    }
                                });

                }

        }catch (Exception e){
            e.printStackTrace();
        }

        //CARGAMOS CLICK LISTENER PARA RECUPERAR IMAGEN A MOSTRAR
        holder._cvEvidencia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The add card only forwards its marker string to the activity, which decides what
                // adding an evidence means.
                if(_evidenciaDanioModel.get_vcEvidencia().equals("btnAdd")){
                    _activityCommunicator.sendDataToActivity(_evidenciaDanioModel.get_vcEvidencia());
                }else{

                    if(_evidenciaDanioModel.get_tipoArchivo() == EVIDENCIA_TIPO_VIDEO){
                        // The viewer receives the full video URL, not the thumbnail shown on the
                        // card.
                        VisualizarVideoDialogFragment _visualizadorDialog = VisualizarVideoDialogFragment.newInstance(_evidenciaDanioModel.get_urlArchivo());
                        _visualizadorDialog.show(_managerDialog, "Visor de videos");
                        _visualizadorDialog.setCancelable(false);
                    }

                    if(_evidenciaDanioModel.get_tipoArchivo() == EVIDENCIA_TIPO_IMAGEN){
                        VisualizarImagenDialogFragment _imagenDialog = VisualizarImagenDialogFragment.newInstance(_evidenciaDanioModel.get_urlArchivo(), "");
                        _imagenDialog.show(_managerDialog, "Visor de imagenes");
                        _imagenDialog.setCancelable(false);
                    }
                }
            }
        });

        holder._pimvEliminar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captures the evidence id rather than the position, so the reply can find the row
                // even if rows shift before it arrives.
                sendPopupEliminarTicket(_evidenciaDanioModel.get_idDiagnosticoEvidenciaDanio());
            }
        });
    }

    private void sendPopupEliminarTicket(final int _idDiagnosticoEvidenciaDanio){

        // Not cancelable, so the user must choose a button. Only Aceptar sends the request;
        // Cancelar just dismisses.
        AlertDialog.Builder builder = new AlertDialog.Builder(_contexto, android.R.style.Theme_Material_Light_Dialog_NoActionBar);
        //Seteo de propiedades de la alerta
        builder.setTitle("Aviso");
        builder.setMessage(_contexto.getString(R.string.eliminarevidencia));
        builder.setCancelable(false);
        // AGREGAMOS BOTON ACEPTAR
        builder.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                // Uses the technician id given to the constructor, not one taken from the card.
                eliminarEvidenciaDiagnostico(_idTecnico,_idDiagnosticoEvidenciaDanio);
            }
        });
        // AGREGAMOS BOTON CANCELAR
        builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // USER CLICKED ON CANCEL BUTTON
                dialog.dismiss();
            }
        });
        //Mostramos la alerta
        builder.show();
    }

    //ELIMINA LA POSICION DEL ARRAY Y NOTIFICA AL ADAPTER
    private void removerItem(int position) {
        // Rows after the removed one move up by one. notifyItemRangeChanged makes them rebind at
        // their new positions.
        _listaEvidenciasDanios.remove(position);
        notifyItemRemoved(position);
        // The count passed is the new list size, not the number of rows after the removed one. For
        // example, removing row 1 from five rows passes (1, 4).
        notifyItemRangeChanged(position, _listaEvidenciasDanios.size());
        _posicionItem = 0;
    }

    /**
     * The reply arrives in okCallBack or errorCallBack tagged
     * IDENTIFICADOR_ELIMINAR_DIAGNOSTICO_EVIDENCIA, which is how it is told apart from other
     * calls, with the evidence id as the item.
     */
    private void eliminarEvidenciaDiagnostico (int _idTecnico, int _idDiagnosticoEvidenciaDanio){

        // A fresh builder for each request. Reusing the field's previous builder would append
        // these fields a second time alongside the last delete's fields.
        _formBuilder = new FormBody.Builder();
        _formBuilder.add("ws_serv","eliminarEvidenciaDiagnostico");
        _formBuilder.add("id_tecnico", String.valueOf(_idTecnico));
        _formBuilder.add("id_diagnostico_evidencia_danio", String.valueOf(_idDiagnosticoEvidenciaDanio));

        FormBody _formData = _formBuilder.build();

        // Hands over this adapter as the callback, along with the id as a string. That string is
        // the item the four-argument callbacks receive and later compare against each row.
        new UtilsMaster.WSCall(_formData, _contexto, this, IDENTIFICADOR_ELIMINAR_DIAGNOSTICO_EVIDENCIA, String.valueOf(_idDiagnosticoEvidenciaDanio)).
                execute("https://backend.example/WS/03/appTecnicos/?");
    }


    @Override
    public int getItemCount() {
        // Counts every model in the shared list, including the add placeholder card if the list
        // holds one.
        return _listaEvidenciasDanios.size();
    }

    @Override
    public void okCallBack(JSONObject _data, int _identificador, String _dataResponse) {

        if (_identificador == IDENTIFICADOR_ELIMINAR_DIAGNOSTICO_EVIDENCIA) {

                try{

                    // Prints the raw reply text to standard output.
                    System.out.println("Respuesta: "+_dataResponse);

                    // Success requires data.resp to equal exactly "Ok". Any other value shows the
                    // raw reply to the user. A missing key throws JSONException, which is only
                    // printed, leaving the list unchanged.
                    if(_data.getJSONObject("data").getString("resp").equals("Ok")){

                        removerItem(_posicionItem);//REMOVEMOS LA CARD DE LA EVIDENCIA
                        _posicionItem = 0;
                    }else{
                        // Casts the context to Activity, so the adapter must be built with an
                        // Activity context for this path.
                        new UtilsMaster().enviarMensajeUsuario(_contexto, _dataResponse, (Activity) _contexto);
                    }

                }catch (JSONException e) {
                    e.printStackTrace();
                }
        }
    }

    /** A delete reply removes the card that still holds its evidence, whatever cards went before it. */
    @Override
    public void okCallBack(JSONObject _data, int _identificador, String _dataResponse, String _item) {
        // Compares the id in string form, so item "42" matches a model whose id is 42. If no row
        // matches, nothing is removed and no message is shown.
        for (int i = 0; i < _listaEvidenciasDanios.size(); i++) {
            if (_item.equals(String.valueOf(_listaEvidenciasDanios.get(i).get_idDiagnosticoEvidenciaDanio()))) {
                _posicionItem = i;
                okCallBack(_data, _identificador, _dataResponse);
            }
        }
    }

    @Override
    public void errorCallBack(JSONObject _data, int _identificador, String _dataResponse, String _item) {
        // The item is not needed on failure: the row stays and only the message is shown.
        errorCallBack(_data, _identificador, _dataResponse);
    }

    @Override
    public void errorCallBack(JSONObject _data, int _identificador, String _dataResponse) {

        if (_identificador == IDENTIFICADOR_ELIMINAR_DIAGNOSTICO_EVIDENCIA) {


                // Shows the raw reply text. The context must be an Activity for the cast to
                // succeed.
                new UtilsMaster().enviarMensajeUsuario(_contexto, _dataResponse, (Activity) _contexto);

        }
    }
}
