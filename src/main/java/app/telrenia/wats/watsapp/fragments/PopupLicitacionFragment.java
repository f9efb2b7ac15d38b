/*
 * Shows a full-screen dialog with the details of a service ticket offered to a technician, and
 * lets the technician accept or cancel it. newInstance packs the ticket data into the arguments
 * bundle, and onViewCreated reads it back, fills the views and wires three checkboxes that share a
 * counter to enable the accept button. Accepting and cancelling each pass through a confirmation
 * AlertDialog built by sendPopup, then post a form to the same web service under request
 * identifier 0 or 1. okCallBack and errorCallBack branch on that identifier. A successful accept
 * dismisses this dialog, shows a confirmation popup, opens the service detail screen and starts a
 * calendar insert for the service day.
 */
package app.telrenia.wats.watsapp.fragments;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.activity.DetalleServicioActivity;
import app.telrenia.wats.watsapp.adapters.IncluyeNoIncluyeAdapter;
import app.telrenia.wats.watsapp.interfaces.CallBackInterface;
import app.telrenia.wats.watsapp.models.IncluyeNoIncluyeModel;
import app.telrenia.wats.watsapp.utils.PreferenciasUsuario;
import app.telrenia.wats.watsapp.utils.UtilsMaster;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.GregorianCalendar;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The identifiers 0 and 1 passed to WSCall in asignaTicketTecnico and cancelaLicitacionTecnico are
 * the same values that okCallBack and errorCallBack switch on, so each pair must be kept in step.
 */
public class PopupLicitacionFragment extends DialogFragment implements CallBackInterface {

    /**
     * These fields are filled by ButterKnife.bind in onCreateView and stay null until then, so no
     * code that touches a view may run before the view is created.
     */
    @BindView(R.id.tvtituloservicio)                TextView            _tvTituloServicio;
    @BindView(R.id.tvfolio)                         TextView            _tvFolio;
    @BindView(R.id.tvcoloniamunicipio)              TextView            _tvColoniaMunicipio;
    @BindView(R.id.tvfechaservicio)                 TextView            _tvFechaServicio;
    @BindView(R.id.tvhoraservicio)                  TextView            _tvHoraServicio;
    @BindView(R.id.tvzonaservicio)                  TextView            _tvZonaServicio;
    @BindView(R.id.tvdescripcionservicio)           TextView            _tvDescripcionServicio;
    @BindView(R.id.tvincluye)                       TextView            _tvIncluye;
    @BindView(R.id.tvnoincluye)                     TextView            _tvNoIncluye;
    @BindView(R.id.tvpreciototalservicio)           TextView            _tvPrecioTotalServicio;
    @BindView(R.id.cbservicio)                      CheckBox            _cbServicio;
    @BindView(R.id.cbfaltar)                        CheckBox            _cbFaltar;
    @BindView(R.id.cbgarantia)                      CheckBox            _cbGarantia;
    @BindView(R.id.btnacepto)                       Button              _btnAcepto;
    @BindView(R.id.btncancelar)                     Button              _btnCancelar;
    @BindView(R.id.rvincluye)                       RecyclerView        _rvIncluye;
    @BindView(R.id.rvnoincluye)                     RecyclerView        _rvNoIncluye;
    @BindView(R.id.tvcomentarios)                   TextView            _tvcomentarios;

    /**
     * Holds whichever adapter was assigned last. onViewCreated assigns it twice, so after setup it
     * refers to the adapter for the not-included list.
     */
    IncluyeNoIncluyeAdapter _IncluyeNoIncluyeAdapter;

    Context             _ctx;
    FragmentManager     _managerDialog;
    /**
     * Number of the three checkboxes currently checked. Each listener adds one on check and
     * subtracts one on uncheck, and valorContador enables the accept button only when it is
     * exactly 3.
     */
    int                 _contador           = 0;

    /**
     * Each request method replaces this with a fresh builder, so form fields from an earlier
     * request are never carried into the next one.
     */
    FormBody.Builder            _formBuilder        = new FormBody.Builder();

    /**
     * The technician values come from PreferenciasUsuario and the ticket values from the arguments
     * bundle. Of these, only _idTecnico and _idTicket are added to the request forms.
     */
    String _idTecnico, _passwordTecnico, _celularTecnico, _idTicket, _tituloServicio, _fecha, _hora, _zona, _folioInterno, _folioExterno, _comentarios, _colonia, _municipio;
    String _precioTotal;

    /**
     * The parts of _fecha split on '/', in the order day, month, year. okCallBack reads the array
     * again to build the calendar event, so it must be set before any accept reply arrives.
     */
    String[] _arrayFecha;
    String _mes, _dia, _fullFecha, _anio, _descripcion, _titulo, _ubicacion;

    private ArrayList<IncluyeNoIncluyeModel> _servicioIncluye       = new ArrayList<>();
    private ArrayList<IncluyeNoIncluyeModel> _servicioNoIncluye     = new ArrayList<>();

    /**
     * Requested all together with request code 0 whenever any of them is missing.
     * onRequestPermissionsResult handles that code.
     */
    String[] PERMISSIONS = {
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.READ_PHONE_NUMBERS,
            Manifest.permission.READ_CALENDAR
    };

    /**
     * All values, the two lists and both folios included, go into the arguments bundle, so a
     * fragment rebuilt by the system still has them.
     */
    public static PopupLicitacionFragment newInstance(String _id_ticket, String _titulo_servicio, String _fecha, String _hora, String _zona, String _costo_total, String _descripcion, ArrayList<IncluyeNoIncluyeModel> _model, ArrayList<IncluyeNoIncluyeModel> _model2, String _folioInterno, String _folioExterno, String _comentarios, String _colonia, String _municipio){
        // The keys written here must match the ones read in onViewCreated. The lists are stored as
        // Serializable, so their IncluyeNoIncluyeModel elements must be serializable to survive
        // being saved.
        PopupLicitacionFragment _popup = new PopupLicitacionFragment();

            Bundle _bundle = new Bundle();

            _bundle.putString("id_ticket",_id_ticket);
            _bundle.putString("titulo_servicio",_titulo_servicio);
            _bundle.putString("fecha",_fecha);
            _bundle.putString("hora",_hora);
            _bundle.putString("zona", _zona);
            _bundle.putString("costo_total", _costo_total);
            _bundle.putString("descripcion", _descripcion);
            _bundle.putString("comentarios", _comentarios);
            _bundle.putString("colonia", _colonia);
            _bundle.putString("municipio", _municipio);


            _bundle.putSerializable("servicio_incluye", _model);
            _bundle.putSerializable("servicio_no_incluye", _model2);

            _bundle.putString("folio_interno", _folioInterno);
            _bundle.putString("folio_externo", _folioExterno);

            _popup.setArguments(_bundle);

        return _popup;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This runs before inflation because a window feature has to be requested before the
        // window's content is set; it removes the dialog's title bar.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View _view = inflater.inflate(R.layout.fragment_popup_licitaciones,container,false);
        ButterKnife.bind(this,_view);
        return _view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        _ctx                    = view.getContext();
        // Later popups are shown on the activity's fragment manager, not this fragment's own
        // manager, so they can still appear after this dialog has been dismissed.
        _managerDialog          = getActivity().getSupportFragmentManager();

        new UtilsMaster().setupRecycler(_rvIncluye, 1,_ctx);
        new UtilsMaster().setupRecycler(_rvNoIncluye, 1,_ctx);

        _idTecnico                      = new PreferenciasUsuario(getActivity()).obtenerReferencia("user_id");
        _passwordTecnico                = new PreferenciasUsuario(getActivity()).obtenerReferencia("user_password");
        _celularTecnico                 = new PreferenciasUsuario(getActivity()).obtenerReferencia("user_telephone");

        _idTicket                       = getArguments().getString("id_ticket");
        _tituloServicio                 = getArguments().getString("titulo_servicio");
        _fecha                          = getArguments().getString("fecha");
        _hora                           = getArguments().getString("hora");
        _zona                           = getArguments().getString("zona");
        _precioTotal                    = getArguments().getString("costo_total");
        _descripcion                    = getArguments().getString("descripcion");
        _comentarios                    = getArguments().getString("comentarios");
        _colonia                        = getArguments().getString("colonia");
        _municipio                      = getArguments().getString("municipio");
        // The casts rely on newInstance having stored ArrayLists under these keys. A value of
        // another type would throw ClassCastException here.
        _servicioIncluye                = (ArrayList<IncluyeNoIncluyeModel>) getArguments().getSerializable("servicio_incluye");
        _servicioNoIncluye              = (ArrayList<IncluyeNoIncluyeModel>) getArguments().getSerializable("servicio_no_incluye");
        _folioInterno                   = getArguments().getString("folio_interno");
        _folioExterno                   = getArguments().getString("folio_externo");

        _tvColoniaMunicipio.setText("Colonia: "+_colonia+"\nMunicipio: "+_municipio);

        _IncluyeNoIncluyeAdapter        = new IncluyeNoIncluyeAdapter(_ctx,_servicioIncluye);
        _rvIncluye.setAdapter(_IncluyeNoIncluyeAdapter);

        _IncluyeNoIncluyeAdapter        = new IncluyeNoIncluyeAdapter(_ctx,_servicioNoIncluye);
        _rvNoIncluye.setAdapter(_IncluyeNoIncluyeAdapter);


        // The date must be day/month/year. Fewer than three parts throws
        // ArrayIndexOutOfBoundsException, and a null date throws NullPointerException. The
        // displayed date is the day, then whatever obtenerMes returns for the month part, then the
        // year, joined by spaces.
        _arrayFecha    = _fecha.split("/");
        _mes           = new UtilsMaster().obtenerMes(_arrayFecha[1]);

        _fullFecha          = _arrayFecha[0]+" "+_mes+" "+_arrayFecha[2];


        _tvTituloServicio.setText(_tituloServicio);
        _tvFolio.setText("Folio: "+_folioInterno+"/"+_folioExterno);
        _tvFechaServicio.setText("Fecha: "+_fullFecha);
        _tvHoraServicio.setText("Hora: "+_hora);

        // A null zone hides the row entirely. The same null zone is also passed to the calendar
        // event as its location.
        if(_zona != null){
            _tvZonaServicio.setText("Zona: "+_zona);
        } else {
            _tvZonaServicio.setVisibility(View.GONE);
        }

        _tvPrecioTotalServicio.setText("Precio total: $"+_precioTotal);
        _tvDescripcionServicio.setText(_descripcion);
        _tvcomentarios.setText(_comentarios);

        // These calls run before the listeners below are attached, so they cannot change
        // _contador. That keeps the counter at 0, matching three unchecked boxes.
        _cbServicio.setChecked(false);
        _cbFaltar.setChecked(false);
        _cbGarantia.setChecked(false);

        // Clears the not-touchable flag so the dialog window accepts touches on its checkboxes and
        // buttons.
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // The open and close animation is set through the window attributes using the
        // DialogAnimation_2 style.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;

        /* ACEPTAR LA LICITACION */
        _btnAcepto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runtime permissions only exist from API 23. On older versions the confirmation
                // is shown directly.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    boolean permisoCalendario = (ContextCompat.checkSelfPermission(_ctx, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED);
                    boolean permisoContactos = (ContextCompat.checkSelfPermission(_ctx, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED);
                    // READ_PHONE_NUMBERS exists only from API 26, so on lower versions it counts
                    // as already granted.
                    boolean permisoTelefonos = Build.VERSION.SDK_INT < Build.VERSION_CODES.O || (ContextCompat.checkSelfPermission(_ctx,Manifest.permission.READ_PHONE_NUMBERS) == PackageManager.PERMISSION_GRANTED);

                    if(!permisoContactos || !permisoTelefonos || !permisoCalendario){
                        // The answer arrives in onRequestPermissionsResult under code 0, and the
                        // confirmation popup is shown from there instead of here.
                        requestPermissions(PERMISSIONS,0);
                    } else {
                        sendPopup(getString(R.string.pregunta_confirmacion_licitacion),1);
                    }
                } else {
                    sendPopup(getString(R.string.pregunta_confirmacion_licitacion),1);
                }
            }
        });
        _btnCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no connection the user gets the informational popup of type 0 instead of
                // the cancel question of type 2.
                if(new UtilsMaster().detectarConexion(_ctx)){
                    sendPopup(getString(R.string.pregunta_cancelar_licitacion),2);
                } else {
                    sendPopup(getString(R.string.sin_conexion),0);
                }
            }
        });

        // This and the two listeners below work the same way: each keeps _contador equal to the
        // number of checked boxes and refreshes the accept button.
        _cbServicio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    _contador++;
                    Log.i("contador","vale: "+_contador);
                    valorContador(_contador);
                } else {
                    _contador--;
                    Log.i("contador","vale: "+_contador);
                    valorContador(_contador);
                }
            }
        });

        _cbFaltar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    _contador++;
                    Log.i("contador","vale: "+_contador);
                    valorContador(_contador);

                } else {
                    _contador--;
                    Log.i("contador","vale: "+_contador);
                    valorContador(_contador);
                }
            }
        });

        _cbGarantia.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    _contador++;
                    Log.i("contador","vale: "+_contador);
                    valorContador(_contador);

                } else {
                    _contador--;
                    valorContador(_contador);
                    Log.i("contador","vale: "+_contador);
                }
            }
        });
    }

    private void asignaTicketTecnico() {
        // Request 0 sends the technician ID and the ticket ID with the accept operation. The reply
        // is handled in okCallBack or errorCallBack under identifier 0.
        _formBuilder = new FormBody.Builder();
        _formBuilder.add("ws_serv","aceptarLicitacionTecnico");
        _formBuilder.add("id_tecnico",_idTecnico);
        _formBuilder.add("id_ticket",_idTicket);

        FormBody _body = _formBuilder.build();
        new UtilsMaster.WSCall(_body,_ctx,this,0).execute("https://api.example/WS/03/appTecnicos/?");

    }

    /**
     * Works like asignaTicketTecnico but with the cancel operation, and its reply is handled under
     * identifier 1.
     */
    private void cancelaLicitacionTecnico() {
        _formBuilder = new FormBody.Builder();
        _formBuilder.add("ws_serv","cancelarLicitacionTecnico");
        _formBuilder.add("id_tecnico",_idTecnico);
        _formBuilder.add("id_ticket",_idTicket);

        FormBody _body = _formBuilder.build();
        new UtilsMaster.WSCall(_body,_ctx,this,1).execute("https://api.example/WS/03/appTecnicos/?");

    }



    /**
     * tipo chooses the buttons. Type 0 has a single dismiss button, type 1 confirms and calls
     * asignaTicketTecnico, and type 2 confirms and calls cancelaLicitacionTecnico. Any other value
     * builds the dialog but never shows it. Because setCancelable(false) is set, only a button can
     * close it.
     */
    public void sendPopup(String _mensaje, final int tipo){
        AlertDialog.Builder _builder = new AlertDialog.Builder(_ctx, android.R.style.Theme_Material_Light_Dialog_NoActionBar);
        _builder.setTitle("Jelp");
        _builder.setMessage(_mensaje);
        _builder.setCancelable(false);

        if(tipo == 0){
            _builder.setPositiveButton("Continuar", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });

            _builder.show();

        }

        if(tipo == 1){
            _builder.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // The connection is checked again at the moment of confirming. If it is gone,
                    // the dialog closes and no request is sent.
                    if(new UtilsMaster().detectarConexion(_ctx)){
                        asignaTicketTecnico();
                    }
                }
            });
            _builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            _builder.show();

        }

        if(tipo == 2){
            _builder.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    if(new UtilsMaster().detectarConexion(_ctx)){
                        cancelaLicitacionTecnico();
                    } else {
                        // Replaces the cancel dialog with the type 0 popup when the connection
                        // dropped between opening the question and pressing the button.
                        sendPopup(getString(R.string.sin_conexion),0);
                    }
                }
            });
            _builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            _builder.show();
        }
    }

    // El botón de aceptar solo se habilita con las tres casillas marcadas
    private void valorContador(int _contador){
        // The enabled state and the background drawable change together, so the button's look
        // matches whether it responds. For example, two checked boxes give 2 and the button stays
        // disabled; checking the third gives 3 and enables it.
        if(_contador == 3){
            _btnAcepto.setEnabled(true);
            _btnAcepto.setBackground(ContextCompat.getDrawable(_ctx, R.drawable.enabled_button));
        } else {
            _btnAcepto.setEnabled(false);
            _btnAcepto.setBackground(ContextCompat.getDrawable(_ctx, R.drawable.disabled_button));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs in onStart, once the dialog and its window exist, so that MATCH_PARENT in both
        // directions overrides the default dialog size and the popup fills the screen.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void okCallBack(JSONObject _data, int _identificador, String _dataResponse) {
        // Identifier 0 is the accept reply. Only a data.resp string equal to "true" counts as
        // success. A missing data or resp key ends in the catch block, and the dialog stays open.
        if(_identificador == 0){
            try{
                JSONObject _dataObject = _data.getJSONObject("data");
                String _resp           = _dataObject.getString("resp");

                if(_resp.equals("true")){
                    // Dismissing first clears this popup before the confirmation popup is shown on
                    // the activity's fragment manager.
                    if (getDialog() != null) getDialog().dismiss();

                    PopupServicioAsignado _popup = PopupServicioAsignado.newInstance("Felicidades se te ha asignado un servicio",getClass().getSimpleName(),_idTicket,null);
                    _popup.show(_managerDialog,"Felicidades");
                    _popup.setCancelable(true);

                    Intent _intentServicio = new Intent();
                    _intentServicio.setClass(_ctx, DetalleServicioActivity.class);
                    _intentServicio.putExtra("id_ticket", _idTicket);
                    // El detalle toma el ticket de los extras solo con from_licitacion "1" (negocio 1, el suyo por omision)
                    _intentServicio.putExtra("from_licitacion", "1");
                    _intentServicio.putExtra("id_negocio", "1");
                    _ctx.startActivity(_intentServicio);

                    // Opens the insert screen of a calendar app, prefilled with the ticket title,
                    // the zone as location and a fixed description; the user still has to save the
                    // event there. If no app can handle the intent, startActivity throws
                    // ActivityNotFoundException.
                    Intent _intentoCalendario = new Intent(Intent.ACTION_INSERT);
                    _intentoCalendario.setType("vnd.android.cursor.item/event");
                    _intentoCalendario.putExtra(CalendarContract.Events.TITLE, _tituloServicio);
                    _intentoCalendario.putExtra(CalendarContract.Events.EVENT_LOCATION, _zona);
                    _intentoCalendario.putExtra(CalendarContract.Events.DESCRIPTION, "Realizar servicio por parte de Jelp");

                    // GregorianCalendar months are zero-based, hence the minus one. A month part
                    // of "07" parses to 7 and becomes 6, which is July. A part that is not a
                    // number throws NumberFormatException, which the JSONException catch does not
                    // handle.
                    GregorianCalendar calendarioInicio = new GregorianCalendar(Integer.parseInt(_arrayFecha[2]),
                            Integer.parseInt(_arrayFecha[1])-1, Integer.parseInt(_arrayFecha[0]));

                    // The event is marked all-day, with begin and end both set to midnight local
                    // time of the service day.
                    _intentoCalendario.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, true);
                    _intentoCalendario.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, calendarioInicio.getTimeInMillis());
                    _intentoCalendario.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, calendarioInicio.getTimeInMillis());
                    _ctx.startActivity(_intentoCalendario);

                }
            } catch (JSONException e){
                e.printStackTrace();
            }
        }

        // Identifier 1 is the cancel reply. On success it dismisses this dialog and shows a
        // message popup with an empty ticket ID.
        if(_identificador == 1){
            try{
                JSONObject _dataObject  = _data.getJSONObject("data");
                String _resp            = _dataObject.getString("resp");

                if(_resp.equals("true")){
                    //Cancelar al tecnico
                    if (getDialog() != null) getDialog().dismiss();
                    PopupServicioAsignado _popup = PopupServicioAsignado.newInstance("Se ha cancelado correctamente el ticket.",getClass().getSimpleName(),"",null);
                    _popup.show(_managerDialog,"Mensaje de sistema");
                    _popup.setCancelable(true);
                }
            } catch (JSONException e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void errorCallBack(JSONObject _data, int _identificador, String _dataResponse) {
        // Both identifiers handle errors the same way: they close this dialog and pass the raw
        // response text to enviarMensajeUsuario.
        if(_identificador == 0){
            if (getDialog() != null) getDialog().dismiss();
            new UtilsMaster().enviarMensajeUsuario(_ctx, _dataResponse,getActivity());
        }

        if(_identificador == 1){
            //Cancelar al tecnico
            if (getDialog() != null) getDialog().dismiss();
            new UtilsMaster().enviarMensajeUsuario(_ctx, _dataResponse,getActivity());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 0 is used here. The length check covers an empty result array. Only
        // grantResults[0] is tested, which is READ_CONTACTS because it is the first entry in
        // PERMISSIONS. On denial, only a log line is written.
        switch (requestCode) {
            case 0:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.i("ok","Permiso otorgado");
                    sendPopup(getString(R.string.pregunta_confirmacion_licitacion),1);
                } else {
                    Log.i("ok","Permiso denegado");
                }
                break;
        }
    }
}
