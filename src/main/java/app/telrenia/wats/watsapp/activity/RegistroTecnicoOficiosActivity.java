package app.telrenia.wats.watsapp.activity;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.adapters.AdapterSpinnerGenericoCanalCompra;
import app.telrenia.wats.watsapp.interfaces.CallBackInterface;
import app.telrenia.wats.watsapp.models.CatalogosModel;
import app.telrenia.wats.watsapp.models.ItemsSpinnerGenericoModel;
import app.telrenia.wats.watsapp.models.RegistroTecnicoModel;
import app.telrenia.wats.watsapp.models.RegistroTecnicoOficiosModel;
import app.telrenia.wats.watsapp.utils.App;
import app.telrenia.wats.watsapp.utils.PreferenciasUsuario;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;
import app.telrenia.wats.watsapp.utils.UtilsMaster;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen where a technician lists trades, years of experience and where each was learned. Results
 * of both web calls come back through okCallBack and errorCallBack, told apart by the identifier
 * given to WSCall.
 */
public class RegistroTecnicoOficiosActivity extends AppCompatActivity implements CallBackInterface{

    //INICIALIZACION DE VARIABLES PARA EL CONTEXTO DE LA APP
    private Context _ctx;
    Activity _activity;

    //INICIALIZACION DE VARIABLES PARA LOS COMPONENTES DE LA INTERFAZ
    @BindView(R.id.svcontenedor) ScrollView _svContenedor;
    @BindView(R.id.pivcerrar) ProportionalImageView _pivCerrar;
    @BindView(R.id.spoficio) Spinner _spOficio;
    private AdapterSpinnerGenericoCanalCompra _adapterSpinnerOficios;
    @BindView(R.id.etaniosxp) EditText _etAniosXP;
    @BindView(R.id.spdondeaprendio) Spinner _spDondeAprendio;
    private AdapterSpinnerGenericoCanalCompra _adapterSpinnerDondeAprendio;
    @BindView(R.id.btnatras) Button _btnAtras;
    @BindView(R.id.btnagregar) Button _btnAgregar;
    @BindView(R.id.btnsiguiente) Button _btnSiguiente;
    @BindView(R.id.llcontenedoroficios) LinearLayout _llContenedorOficios;
    @BindView(R.id.tverror_oficios) TextView _tvErrorOficios;

    //INICIALIZACION DE COMPONENTES DINAMICOS
    Spinner _spOficioDynamic;
    EditText _etAniosXPDynamic;
    EditText[] _arrayEditTextValidar;
    Spinner _spDondeAprendioDynamic;
    ImageView _btnEliminarItem;
    TextView _tvIdOficioDynamic;
    TextView _tvIdCTecnicoOficioDynamic;
    View _viewChildRepetidos;

    //INICIALIZACION DE COSNTANTES
    private static final int IDENTIFICADOR_REGISTRAR_OFICIOS_TECNICO = 0;
    private static final int IDENTIFICADOR_OBTENER_OFICIOS_TECNICO = 1;
    private static final int OFICIOS = 1;
    private static final int DONDE_APRENDIO = 2;
    private int _idCTecnicoDetalle = 0;

    //INICIALIZACION DE VARIABLES PARA EL NEGOCIO DE LA APP
    //DATOS PARA OFICIOS
    private int _idOficio = 0;
    private String _vcOficio = "";

    //INICIALIZACION DE VARIABLES PARA ANIOS XP
    private String _aniosxp = "";

    //INICIALIZACION DE VARIABLES PARA DONDE APRENDIO
    private String _nivelxp = "";
    private int _idAprendizaje = 0;

    //INICIALIZACION DE VARIABLES PARA OFICIOS DESDE LA BD
    //SPINNERS
    private int _posicionSPOficios = 0;
    private int _posicionSPAprendio = 0;

    //DATOS PARA DONDE APRENDIO
    private ArrayList<ItemsSpinnerGenericoModel> _listadoAprendizajeModel = new ArrayList<>();
    private ArrayList<ItemsSpinnerGenericoModel> _listadoAprendizaje = new ArrayList<>();

    //OBJETOS PARA ENVIAR AL BACKEND VALORES
    private ArrayList<RegistroTecnicoOficiosModel> _registroTOficiosModel = new ArrayList<>();
    private ArrayList<ItemsSpinnerGenericoModel> _listadoOficiosModel = new ArrayList<>();
    private ArrayList<ItemsSpinnerGenericoModel> _listadoOficios = new ArrayList<>();
    private RegistroTecnicoModel _registroTecnicoModel = new RegistroTecnicoModel();

    //CREACION DE UNA INSTANCIA DE TIPO FormBody
    private FormBody.Builder _formBuilder = new FormBody.Builder();

    //VARIABLES PARA COMPLETAR ACTIVIDADES
    String _originalTagVcNombreOficio = "";
    int _idOficioObtenido = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registro_tecnico_oficios);

        //SE INICIAN LOS COMPONENTES DE BUTTERKNIFE
        ButterKnife.bind(this);

        //REFERENCIANDO EL CONTEXTO DE LA APLICACION
        this._ctx = this;
        this._activity = this;

        //DATOS DE SPINNER OFICIOS DESDE LA APP
        _listadoOficiosModel.add(new ItemsSpinnerGenericoModel(-2, getResources().getString(R.string.elige_oficio)));
        if(((App) getApplication()).get_listadoOficios().size() > 0) {
            _listadoOficios = ((App) getApplication()).get_listadoOficios();
            for(int i = 0; i < _listadoOficios.size(); i++) {
                _listadoOficiosModel.add(new ItemsSpinnerGenericoModel(_listadoOficios.get(i).get_id(), _listadoOficios.get(i).get_textoDescriptivo()));
            }
        }
        this._adapterSpinnerOficios = new AdapterSpinnerGenericoCanalCompra(this._ctx, _listadoOficiosModel);
        this._spOficio.setAdapter(this._adapterSpinnerOficios);
        // The spinner starts on the placeholder, so nothing is chosen until the user picks an
        // item.
        this._spOficio.setSelection(0, true);

        //DATOS DE SPINNERS DONDE APRENDIO DESDE LA APP
        _listadoAprendizajeModel.add(new ItemsSpinnerGenericoModel(-2, getResources().getString(R.string.elige_donde_aprendio)));
        if(CatalogosModel.obtenerCatalogoDondeAprendio().size() > 0) {
            _listadoAprendizaje = CatalogosModel.obtenerCatalogoDondeAprendio();
            for(int i = 0; i < _listadoAprendizaje.size(); i++) {
                _listadoAprendizajeModel.add(new ItemsSpinnerGenericoModel(_listadoAprendizaje.get(i).get_id(), _listadoAprendizaje.get(i).get_textoDescriptivo()));
            }
        }
        this._adapterSpinnerDondeAprendio = new AdapterSpinnerGenericoCanalCompra(this._ctx, _listadoAprendizajeModel);
        this._spDondeAprendio.setAdapter(this._adapterSpinnerDondeAprendio);
        this._spDondeAprendio.setSelection(0, true);

        //GUARDAR EL id_c_tecnico_detalle OBTENIDO
        PreferenciasUsuario _preferenciasUsuario = new PreferenciasUsuario(RegistroTecnicoOficiosActivity.this);
        // The stored reference must be a decimal integer string. Otherwise parseInt throws
        // NumberFormatException and onCreate fails.
        _idCTecnicoDetalle = Integer.parseInt(_preferenciasUsuario.obtenerReferencia("user_id_c_tecnico_detalle"));

        // Existing trades are requested only for a positive detail id. With 0, the container of
        // rows starts empty.
        if(_idCTecnicoDetalle > 0) {
            _registroTecnicoModel.set_idCTecnicoDetalle(_idCTecnicoDetalle);
            obtenerOficiosTecnico(_registroTecnicoModel);
        }

        //EVENTO DEL BTN CERRAR ACTIVITY
        _pivCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent dashboar_intent = new Intent(_ctx, DashboardActivity.class);
                // NO_HISTORY applies to the dashboard, which leaves the back stack once the user
                // moves on. This activity is not finished here.
                dashboar_intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivity(dashboar_intent, ActivityOptions.makeSceneTransitionAnimation(RegistroTecnicoOficiosActivity.this).toBundle());
            }
        });

        //EVENTO DE AGREGAR UN NUEVO OFICIO A LA LISTA
        _btnAgregar.setOnClickListener(_listenerAddOficios);

        //EVENTO DE SIGUIENTE EN AGREGAR UN NUEVO REGISTRO DE DETALLE DE OFICIO DE TÉCNICO
        _btnSiguiente.setOnClickListener(_listenerGuardarOficios);

        //EVENTO DE ATRAS EN ACTIVITY ANTERIOR
        _btnAtras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent_atras = new Intent(_ctx, RegistroTecnicoDireccionesActivity.class);
                startActivity(intent_atras, ActivityOptions.makeSceneTransitionAnimation(RegistroTecnicoOficiosActivity.this).toBundle());
            }
        });

        //EVENTO PARA OFICIOS PARA NO MANDAR DOS REGISTROS CON EL MISMO OFICIO
        _spOficio.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Runs on every selection in the top spinner. The selected position is compared
                // with the selected position of every row already added.
                if (i > 0 && _llContenedorOficios.getChildCount() > 0) {
                    for (int j = 0; j < _llContenedorOficios.getChildCount(); j++) {
                        _viewChildRepetidos = _llContenedorOficios.getChildAt(j);
                        // Positions, not ids, are compared. This matches because a new row's
                        // spinner is set to the top spinner's position when it is added.
                        _idOficioObtenido = ((Spinner) _viewChildRepetidos.findViewWithTag("vc_oficio")).getSelectedItemPosition();
                        if(i == _idOficioObtenido) {
                            _tvErrorOficios.setVisibility(View.VISIBLE);
                            // On a duplicate, the list is rebuilt from the application catalogue
                            // and a fresh adapter is set, which puts the top spinner back on the
                            // placeholder.
                            _listadoOficiosModel.clear();

                            _listadoOficiosModel.add(new ItemsSpinnerGenericoModel(-2, getResources().getString(R.string.elige_oficio)));
                            if(((App) getApplication()).get_listadoOficios().size() > 0) {
                                _listadoOficios = ((App) getApplication()).get_listadoOficios();
                                for(int k = 0; k < _listadoOficios.size(); k++) {
                                    _listadoOficiosModel.add(new ItemsSpinnerGenericoModel(_listadoOficios.get(k).get_id(), _listadoOficios.get(k).get_textoDescriptivo()));
                                }
                            }
                            _adapterSpinnerOficios = new AdapterSpinnerGenericoCanalCompra(_ctx, _listadoOficiosModel);
                            _spOficio.setAdapter(_adapterSpinnerOficios);
                            _spOficio.setSelection(0, true);

                            //SE OCULTA EL MENSAJE DE ERROR DESPUES DE 3 SEGUNDOS
                            final Handler handler = new Handler();
                            new Thread(new Runnable() {
                                @Override
                                public void run() {

                                    try {
                                        Thread.sleep(3000);
                                    } catch (InterruptedException e) {
                                    }
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // INVISIBLE keeps the error text's space in the
                                            // layout, so the rows below do not jump.
                                            _tvErrorOficios.setVisibility(View.INVISIBLE);
                                        }
                                    });
                                }
                            }).start();
                            // Stops at the first duplicate so the reset and the hide timer happen
                            // only once.
                            break;
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    //EVENTO DE AGREGAR OFICIOS
    private View.OnClickListener _listenerAddOficios = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // Copies the current top-form values into a new row. The top form is then cleared for
            // the next entry.
            _vcOficio = _listadoOficiosModel.get(_spOficio.getSelectedItemPosition()).get_textoDescriptivo();
            _idOficio = _listadoOficiosModel.get(_spOficio.getSelectedItemPosition()).get_id();
            _aniosxp = _etAniosXP.getText().toString().trim();

            _idAprendizaje = _listadoAprendizajeModel.get(_posicionSPAprendio).get_id();

            //SE CREA UNA INSTANCIA DE TIPO View
            LayoutInflater _getContext = (LayoutInflater) _ctx.getSystemService(_ctx.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so the root's layout_* attributes are not applied. The
            // view gets default LayoutParams from addView.
            final View _addView = _getContext.inflate(R.layout.fragment_item_oficios_listado, null);

            //SPINNER PARA OFICIOS REGISTRADOS
            _spOficioDynamic = _addView.findViewById(R.id.spoficio);

            //EDITTEXT PARA OFICIOS REGISTRADOS CON TAG
            _etAniosXPDynamic = _addView.findViewById(R.id.etaniosxp);

            //DONDE APRENDIO REGISTRADOS
            _spDondeAprendioDynamic = _addView.findViewById(R.id.spdondeaprendio);

            //IDS DE LAS TABLAS OCULTOS
            _tvIdOficioDynamic = _addView.findViewById(R.id.tvidoficio);
            _tvIdCTecnicoOficioDynamic = _addView.findViewById(R.id.tvidtecnicooficio);

            //AGREGAR ETIQUETAS A LOS IDS DE LAS TABLAS OCULTAS
            _tvIdOficioDynamic.setTag("id_oficio");
            _tvIdCTecnicoOficioDynamic.setTag("id_c_tecnico_oficio");

            //AGREGAR ETIQUETAS A LOS COMPONENTES DINÁMICOS
            _spOficioDynamic.setTag("vc_oficio");
            _etAniosXPDynamic.setTag("i_anios_xp");
            _spDondeAprendioDynamic.setTag("id_donde_aprendio");

            //LLENAR CAMPOS DEL SPINNER
            UtilsMaster _utilsMaster = new UtilsMaster();
            _utilsMaster.crearSpinnerDataGenericos(_spOficioDynamic, OFICIOS, _ctx, RegistroTecnicoOficiosActivity.this);
            // The row spinner takes the same position as the top spinner, which the duplicate
            // check relies on.
            _spOficioDynamic.setSelection(_spOficio.getSelectedItemPosition());

            //LLENAR CAMPOS AÑOS DE EXPERIENCIA
            _etAniosXPDynamic.setText(_aniosxp);

            //LLENAR CAMPOS DE DONDE APRENDIÓ
            UtilsMaster _utilsMaster1 = new UtilsMaster();
            _utilsMaster1.crearSpinnerDataGenericos(_spDondeAprendioDynamic, DONDE_APRENDIO, _ctx, RegistroTecnicoOficiosActivity.this);
            _spDondeAprendioDynamic.setSelection(_spDondeAprendio.getSelectedItemPosition());

            //LLENAR EL CAMPO OCULTO id_c_tecnico_oficio
            _tvIdCTecnicoOficioDynamic.setText(String.valueOf(0));

            //INFLAR BOTON PARA ELIMINAR
            _btnEliminarItem = _addView.findViewById(R.id.btneliminaritem);

            //EVENTO PARA ELIMINAR BOX DE LOS OFICIOS Y REGISTRO DE LOS MISMOS
            _btnEliminarItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The confirmation receives this row's view, so deleting removes only this
                    // row.
                    UtilsMaster.mensajeConfirmacionEliminarItem(_ctx, getResources().getString(R.string.eliminaritem), _addView, _activity);
                }
            });

            //AGREGAR LA VISTA AL CONTENEDOR DE OFICIOS
            _llContenedorOficios.addView(_addView);

            //AGREGAR TODOS LOS ELEMENTOS EDITTEXT DENTRO DEL ARREGLO
            _arrayEditTextValidar = new EditText[] {_etAniosXP};

            //LIMPIAR TODOS LOS CAMPOS DE EdiTtExt
            UtilsMaster.limpiarCamposEditText(_arrayEditTextValidar);

            //SE DEJA SELECCIONADO A "seleccionar oficio" EL APARCIÓ DONDE APRENDIÓ EN EL SPINNER DE OFICIOS
            _spOficio.setSelection(0, true);
            _spDondeAprendio.setSelection(0, true);

            //SE AGREGA EL SCROLL
            UtilsMaster.sendScroll(_svContenedor, 130);

            //ESPERA BREVE ANTES DE VOLVER AL HILO PRINCIPAL
            final Handler handler = new Handler();
            new Thread(new Runnable() {
                @Override
                public void run() {

                    try {
                        Thread.sleep(250);
                    } catch (InterruptedException e) {
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            }).start();
        }
    };

    //EVENTO PARA LLENAR LA LISTA DINAMICA Y REGISTRAR LOS OFICIOS DEL TÉCNICO
    private View.OnClickListener _listenerGuardarOficios = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            //SE LLENA EL OBJECTO INICIAL "DEFAULT" (cada envío parte de una lista vacía)
            _registroTOficiosModel.clear();
            _registroTOficiosModel = obtenerOficiosDefault();

            //SE AGREGAN LOS OFICIOS DINÁMICOS PARA MANDAR LA LISTA
            _registroTOficiosModel = obtenerOficiosDinamicos();

            //SE HACE UNA VALIDACIÓN AL MOMENTO DE MANDAR ENVIAR TODOS LOS DATOS PARA GUARDARLOS
            if(_registroTecnicoModel.get_idCTecnicoDetalle() > 0 && _registroTOficiosModel.size() > 0) {
                registrarOficiosTecnico(_registroTecnicoModel, _registroTOficiosModel);
            } else {
                new UtilsMaster().enviarMensajeUsuario(_ctx, getResources().getString(R.string.oficios_error), _activity);
            }
        }
    };

    //LLENAR EL OBJETO _registroTOficioModel
    private ArrayList<RegistroTecnicoOficiosModel> obtenerOficiosDefault() {

        String _vcNombreOficio = "";
        // The id is taken from the top spinner's position, including the placeholder's -2.
        int _idOficioObtenido = _listadoOficiosModel.get(_spOficio.getSelectedItemPosition()).get_id();
        int _idCTecnicoOficio = 0;
        String _iAniosExperiencia = _etAniosXP.getText().toString().trim();
        int _idAprendizajeObtenido = _listadoAprendizajeModel.get(_spDondeAprendio.getSelectedItemPosition()).get_id();

        // Looks up the entry whose id equals the one already read, only to get its display name.
        // Example: id 7 yields the text of the item with id 7.
        for(int i = 0; i < _listadoOficiosModel.size(); i++) {
            if (_listadoOficiosModel.get(i).get_id() == _idOficioObtenido){
                _idOficioObtenido  = _listadoOficiosModel.get(i).get_id();
                _vcNombreOficio  = _listadoOficiosModel.get(i).get_textoDescriptivo();
                break;
            }
        }

        // The top form counts only when years is filled and both ids are positive. Either
        // placeholder (-2) drops it. Years must be plain digits, or parseInt throws.
        if(!UtilsMaster.isEmptyString(_iAniosExperiencia) && _idAprendizajeObtenido > 0 && _idOficioObtenido > 0) {
            _registroTOficiosModel.add(new RegistroTecnicoOficiosModel(_vcNombreOficio, _idCTecnicoOficio, _idOficioObtenido, Integer.parseInt(_iAniosExperiencia), _idAprendizajeObtenido));
        }

        return _registroTOficiosModel;
    }

    //OBTENER DATOS DINAMICOS ANTES DE GUARDAR LOS OFICIOS
    private ArrayList<RegistroTecnicoOficiosModel> obtenerOficiosDinamicos() {

        //SE VALIDA QUE POSIBLE INFORMACION DENTRO DE LA LISTA
        int _limitDinamicBox = _llContenedorOficios.getChildCount();

        //VARIABLES DINAMICAS
        String _idCTecnicoOficio = "";
        String _idOficiosDinamic = "";
        String _vcOficiosDinamic = "";
        String _iAniosXPDinamic = "";
        String _idDondeAprendioDinamic = "";
        String _vcNombreOficio = "";

        //SE OBTIENE LA DATA
        for (int h = 0; h < _limitDinamicBox; h++) {
            View ViewObtenida = _llContenedorOficios.getChildAt(h);

            // Reads each row's tags and then rewrites them with the row index appended, making
            // them unique per index. Example: in the second row (h = 1), "i_anios_xp" becomes
            // "i_anios_xp1". The lookups below must use the same suffix.
            _idCTecnicoOficio = ViewObtenida.findViewWithTag("id_c_tecnico_oficio").getTag().toString();
            _idOficiosDinamic = ViewObtenida.findViewWithTag("id_oficio").getTag().toString();
            _vcOficiosDinamic = ViewObtenida.findViewWithTag("vc_oficio").getTag().toString();
            _iAniosXPDinamic = ViewObtenida.findViewWithTag("i_anios_xp").getTag().toString();
            _idDondeAprendioDinamic = ViewObtenida.findViewWithTag("id_donde_aprendio").getTag().toString();

            ViewObtenida.findViewWithTag("id_c_tecnico_oficio").setTag(_idCTecnicoOficio + h);
            ViewObtenida.findViewWithTag("id_oficio").setTag(_idOficiosDinamic + h);
            ViewObtenida.findViewWithTag("vc_oficio").setTag(_vcOficiosDinamic + h);
            ViewObtenida.findViewWithTag("i_anios_xp").setTag(_iAniosXPDinamic + h);
            ViewObtenida.findViewWithTag("id_donde_aprendio").setTag(_idDondeAprendioDinamic + h);

            //OBTENIENDO DATOS ADICIONALES
            int _idCTecnicoOficioObtenido = Integer.parseInt(((TextView) ViewObtenida.findViewWithTag("id_c_tecnico_oficio" + h)).getText().toString().trim());
            // For rows, the spinner position serves as the oficio id. The loop then finds the name
            // of the item whose id equals that number, for example position 3 gives the item with
            // id 3. This mirrors setSelection(_idOficio) used when loading.
            int _idOficioObtenido = ((Spinner) ViewObtenida.findViewWithTag("vc_oficio" + h)).getSelectedItemPosition();

            for(int i = 0; i < _listadoOficiosModel.size(); i++) {
                if (_listadoOficiosModel.get(i).get_id() == _idOficioObtenido){
                    _idOficioObtenido  = _listadoOficiosModel.get(i).get_id();
                    _vcNombreOficio  = _listadoOficiosModel.get(i).get_textoDescriptivo();
                    break;
                }
            }

            //OBTENIENDO LOS DATOS DE AÑOS XP Y DONDE APRENDIOS
            EditText etAniosXp = ((EditText) ViewObtenida.findViewWithTag("i_anios_xp" + h));
            String _aniosXP = etAniosXp.getText().toString().trim();
            Spinner spDondeAprendio = ((Spinner) ViewObtenida.findViewWithTag("id_donde_aprendio" + h));
            // The selected item's toString() must yield an integer string, because it is parsed
            // below.
            String _dondeAprendio = spDondeAprendio.getSelectedItem().toString();

            Log.i("ERROR", _aniosXP);
            Log.i("ERROR", _dondeAprendio);

            // A blank years or learning value becomes "0", so parseInt does not throw on an empty
            // field.
            if(UtilsMaster.isEmptyString(_aniosXP) || _aniosXP.equals("")){
                _aniosXP = "0";
            }
            if(UtilsMaster.isEmptyString(_dondeAprendio) || _dondeAprendio.equals("")){
                _dondeAprendio = "0";
            }

            //AGREGAR DATOS AL OBTETO OFICIOS
            _registroTOficiosModel.add(new RegistroTecnicoOficiosModel(_vcNombreOficio, _idCTecnicoOficioObtenido, _idOficioObtenido, Integer.parseInt(_aniosXP), Integer.parseInt(_dondeAprendio)));

            // The plain tags are put back, so a later save or the duplicate check finds the row.
            ViewObtenida.findViewWithTag("id_c_tecnico_oficio" + h).setTag(_idCTecnicoOficio);
            ViewObtenida.findViewWithTag("id_oficio" + h).setTag(_idOficiosDinamic);
            ViewObtenida.findViewWithTag("vc_oficio" + h).setTag(_vcOficiosDinamic);
            ViewObtenida.findViewWithTag("i_anios_xp" + h).setTag(_iAniosXPDinamic);
            ViewObtenida.findViewWithTag("id_donde_aprendio" + h).setTag(_idDondeAprendioDinamic);
        }


        return _registroTOficiosModel;
    }


    //ENVIAR A REGISTRAR TODOS LOS OFICIOS DEL TÉCNICO
    private void registrarOficiosTecnico(RegistroTecnicoModel _registroTecnicoModel, ArrayList<RegistroTecnicoOficiosModel> _listaOficios) {
        //REINICIAR LA VARIABLE DE LOS PARÁMETROS
        _formBuilder = new FormBody.Builder();

        //LLENADO DE DATOS
        _formBuilder.add("ws_serv", "registrarOficiosTecnico");
        _formBuilder.add("id_c_tecnico_detalle", String.valueOf(_registroTecnicoModel.get_idCTecnicoDetalle()));
        //OBJETO EN JSON
        Gson gson = new Gson();
        // The whole list goes as one form field holding a Gson JSON array of the model objects.
        String userData = gson.toJson(_listaOficios);
        _formBuilder.add("datos_oficios", userData);

        //PARÁMETROS CLAVES
        FormBody requestBody = _formBuilder.build();

        //LLAMADA AL SERVICIO WEB
        UtilsMaster.WSCall _wsCall = new UtilsMaster.WSCall(requestBody, this._ctx, RegistroTecnicoOficiosActivity.this, IDENTIFICADOR_REGISTRAR_OFICIOS_TECNICO);

        //HACER EL QUERY AHACIA CLASE UTILIZANDO EXECUTE
        _wsCall.execute("https://backend.example/WS/03/appTecnicos/?");
    }

    //OBTENER LOS DATOS DE LOS OFICIOS DEL TCNICO
    private void obtenerOficiosTecnico(RegistroTecnicoModel _registroTecnicoModel) {
        //REINICIAR LA VARIABLE DE LOS PARÁMETROS
        _formBuilder = new FormBody.Builder();

        //LLENADO DE DATOS
        _formBuilder.add("ws_serv", "obtenerOficiosTecnico");
        _formBuilder.add("id_c_tecnico_detalle", String.valueOf(_registroTecnicoModel.get_idCTecnicoDetalle()));

        //PARÁMETROS CLAVES
        FormBody requestBody = _formBuilder.build();

        //LLAMADA AL SERVICIO WEB
        UtilsMaster.WSCall _wsCall = new UtilsMaster.WSCall(requestBody, this._ctx, RegistroTecnicoOficiosActivity.this, IDENTIFICADOR_OBTENER_OFICIOS_TECNICO);

        //HACER EL QUERY AHACIA CLASE UTILIZANDO EXECUTE
        _wsCall.execute("https://backend.example/WS/03/appTecnicos/?");
    }

    @Override
    public void okCallBack(JSONObject _data, int _identificador, String _dataResponse) {
        switch(_identificador) {
            case IDENTIFICADOR_REGISTRAR_OFICIOS_TECNICO:
                try {
                    //DATOS GENERALES
                    JSONObject _dataTag = _data.getJSONObject("data");

                    //GUARDAR EL FLAG DE COMPLETADO
                    PreferenciasUsuario _preferenciasUsuario = new PreferenciasUsuario(RegistroTecnicoOficiosActivity.this);
                    // The completion flag is saved before leaving for the zones screen.
                    _preferenciasUsuario.guardarFlagRegistro("registro_completo");

                    Intent zonas_intent = new Intent(_ctx, RegistroZonasTecnicoActivity.class);
                    startActivity(zonas_intent , ActivityOptions.makeSceneTransitionAnimation(RegistroTecnicoOficiosActivity.this).toBundle());
                } catch (JSONException e) {
                    Log.i("ERROR_REGISTRAR_OFICIOS", e.getMessage());
                }
                break;
            case IDENTIFICADOR_OBTENER_OFICIOS_TECNICO:
                try {
                    //DATOS GENERALES
                    JSONArray _dataTag = _data.getJSONArray("data");

                    //VALORES NUMÉRICOS
                    int _idOficio = 0; //id_oficio
                    int _idDondeAprendio = 0; //id_donde_aprendio
                    int _iAniosXP = 0; //i_anios_xp
                    int _idCTecnicoOficio = 0; //id_c_tecnico_oficio
                    int tam = _dataTag.length();

                    if (_dataTag != null && _dataTag.length() > 0) {
                        //SE CREA UNA INSTANCIA DE TIPO View
                        LayoutInflater _getContext = (LayoutInflater) getSystemService(getApplicationContext().LAYOUT_INFLATER_SERVICE);
                        for (int i = 0; i < tam; i++) {
                            JSONObject data = _dataTag.getJSONObject(i);
                            _idOficio = 0;
                            _idDondeAprendio = 0;
                            _iAniosXP = 0;
                            _idCTecnicoOficio = 0;

                            //GUARDANDO VALORES EN VARIABLES INT
                            if(!UtilsMaster.isEmptyString(data.getString("id_oficio"))){
                                _idOficio = Integer.parseInt(data.getString("id_oficio"));
                            }
                            if(!UtilsMaster.isEmptyString(data.getString("id_donde_aprendio"))){
                                _idDondeAprendio = Integer.parseInt(data.getString("id_donde_aprendio"));
                            }
                            if(!UtilsMaster.isEmptyString(data.getString("i_anios_xp"))){
                                _iAniosXP = Integer.parseInt(data.getString("i_anios_xp"));
                            }
                            if(!UtilsMaster.isEmptyString(data.getString("id_c_tecnico_oficio"))){
                                _idCTecnicoOficio = Integer.parseInt(data.getString("id_c_tecnico_oficio"));
                            }

                            final View _addView = _getContext.inflate(R.layout.fragment_item_oficios_listado, null);

                            //SPINNER PARA OFICIOS REGISTRADOS
                            _spOficioDynamic = _addView.findViewById(R.id.spoficio);

                            //EDITTEXT PARA OFICIOS REGISTRADOS CON TAG
                            _etAniosXPDynamic = _addView.findViewById(R.id.etaniosxp);

                            //DONDE APRENDIO REGISTRADOS
                            _spDondeAprendioDynamic = _addView.findViewById(R.id.spdondeaprendio);

                            //IDS DE LAS TABLAS OCULTOS
                            _tvIdOficioDynamic = _addView.findViewById(R.id.tvidoficio);
                            _tvIdCTecnicoOficioDynamic = _addView.findViewById(R.id.tvidtecnicooficio);

                            //AGREGAR ETIQUETAS A LOS IDS DE LAS TABLAS OCULTAS
                            _tvIdOficioDynamic.setTag("id_oficio");
                            _tvIdCTecnicoOficioDynamic.setTag("id_c_tecnico_oficio");

                            //AGREGAR ETIQUETAS A LOS COMPONENTES DINÁMICOS
                            _spOficioDynamic.setTag("vc_oficio");
                            _etAniosXPDynamic.setTag("i_anios_xp");
                            _spDondeAprendioDynamic.setTag("id_donde_aprendio");

                            //LLENAR CAMPOS DEL SPINNER
                            UtilsMaster _utilsMaster = new UtilsMaster();
                            _utilsMaster.crearSpinnerDataGenericos(_spOficioDynamic, OFICIOS, _ctx, RegistroTecnicoOficiosActivity.this);
                            // The id is used directly as the spinner position, which assumes
                            // catalogue position equals id. Example: id_oficio 4 selects position
                            // 4.
                            _spOficioDynamic.setSelection(_idOficio);

                            //LLENAR CAMPOS AÑOS DE EXPERIENCIA
                            _etAniosXPDynamic.setText(String.valueOf(_iAniosXP));

                            //LLENAR CAMPOS DE DONDE APRENDIÓ
                            UtilsMaster _utilsMaster1 = new UtilsMaster();
                            _utilsMaster1.crearSpinnerDataGenericos(_spDondeAprendioDynamic, DONDE_APRENDIO, _ctx, RegistroTecnicoOficiosActivity.this);
                            // Same rule as above: the learning id is used as the spinner position.
                            _spDondeAprendioDynamic.setSelection(_idDondeAprendio);

                            //LLENAR EL CAMPO OCULTO id_c_tecnico_oficio
                            _tvIdCTecnicoOficioDynamic.setText(String.valueOf(_idCTecnicoOficio));

                            //INFLAR BOTON PARA ELIMINAR
                            _btnEliminarItem = _addView.findViewById(R.id.btneliminaritem);

                            //EVENTO PARA ELIMINAR BOX DE LOS OFICIOS Y REGISTRO DE LOS MISMOS
                            _btnEliminarItem.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    UtilsMaster.mensajeConfirmacionEliminarItem(_ctx, getResources().getString(R.string.eliminaritem), _addView, _activity);
                                }
                            });

                            //AGREGAR LA VISTA AL CONTENEDOR DE OFICIOS
                            _llContenedorOficios.addView(_addView);
                        }
                    }

                } catch (JSONException e) {
                    Log.i("ERROR_OBTENER_OFICIOS", e.getMessage());
                }
                break;
        }
    }

    @Override
    public void errorCallBack(JSONObject _data, int _identificador, String _dataResponse) {
        // Errors are only logged. The user sees no message and stays on this screen.
        switch(_identificador) {
            case IDENTIFICADOR_REGISTRAR_OFICIOS_TECNICO:
                Log.i("ERROR_REGISTRAR_OFICIOS", _dataResponse);
                break;
            case IDENTIFICADOR_OBTENER_OFICIOS_TECNICO:
                Log.i("ERROR_OBTENER_OFICIOS", _dataResponse);
                break;
        }
    }
}
