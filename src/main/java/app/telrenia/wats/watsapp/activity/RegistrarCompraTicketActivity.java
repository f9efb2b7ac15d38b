package app.telrenia.wats.watsapp.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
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
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.adapters.AdapterSpinnerGenericoCanalCompra;
import app.telrenia.wats.watsapp.fragments.PopupCanalCompra;
import app.telrenia.wats.watsapp.interfaces.CallBackInterface;
import app.telrenia.wats.watsapp.models.CanalCompraModel;
import app.telrenia.wats.watsapp.models.CatalogosModel;
import app.telrenia.wats.watsapp.models.CompraArticuloModel;
import app.telrenia.wats.watsapp.models.CompraTicketModel;
import app.telrenia.wats.watsapp.models.ImagenSubirModel;
import app.telrenia.wats.watsapp.models.ItemsSpinnerGenericoModel;
import app.telrenia.wats.watsapp.models.TicketCompraDataModel;
import app.telrenia.wats.watsapp.utils.GPSCoordenadas;
import app.telrenia.wats.watsapp.utils.PicassoCustom;
import app.telrenia.wats.watsapp.utils.PreferenciasUsuario;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;
import app.telrenia.wats.watsapp.utils.UtilsMaster;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for creating or editing one purchase ticket. The mode comes from the "id_compra_ticket"
 * preference: a value above 0 loads that ticket and saves it as an update, and 0 creates a new
 * one. Web service replies arrive in okCallBack and errorCallBack, keyed by the IDENTIFICADOR_*
 * constants. PopupCanalCompra reports a saved channel through avisarGuardadoCanalCompra.
 */
public class RegistrarCompraTicketActivity extends AppCompatActivity implements CallBackInterface,
        PopupCanalCompra.interFaceRetornoValor {

    // Widgets
    @BindView(R.id.pimvagregarticketcompra)
    ProportionalImageView _pimvAgregarTicketCompra;
    @BindView(R.id.pimvcerrar)
    ProportionalImageView _pimvCerrar;
    @BindView(R.id.etfoliocompraticket)
    EditText _etFolioCompraTicket;
    @BindView(R.id.spcanalcompra)
    Spinner _spCanalCompra;
    @BindView(R.id.etcomentarioscompraticket)
    EditText _etComentariosCompraTicket;
    @BindView(R.id.tvfechacompraticket)
    TextView _tvFechaCompraTicket;
    @BindView(R.id.etnombrecompraarticuloadd)
    EditText _etNombreArticuloAdd;
    @BindView(R.id.etcantidadcompraarticuloadd)
    EditText _etCantidadArticuloAdd;
    @BindView(R.id.etunitariocompraarticuloadd)
    EditText _etPrecioArticuloAdd;
    @BindView(R.id.spmarcacompraarticuloadd)
    Spinner _spMarcaArticuloAdd;
    @BindView(R.id.btnagregar)
    ImageView _btnAgregar;
    @BindView(R.id.llcontenedorcompraarticulos)
    LinearLayout _llContenedorCompraArticulos;
    @BindView(R.id.btnguardarcompraticket)
    Button _btnGuardarCompraTicket;
    @BindView(R.id.svcontenedor)
    ScrollView _svContenedor;
    // Dialog para elegir la fuente de la imagen
    AlertDialog _alertDialog;
    TextView _tvgaleria;
    TextView _tvcamara;
    TextView _tvcamaravideo;
    Bitmap _bitMap;
    String _nombreArticuloAdd;
    String _cantidadArticuloAdd;
    Double _precioArticuloAdd;

    // Collections
    ArrayList<ImagenSubirModel> _imagenSubirModel = new ArrayList<>();
    List<CompraArticuloModel> _compraArticulo = new ArrayList<>();
    /**
     * Kept in step with the rows of _llContenedorCompraArticulos: one entry is appended for every
     * row added, 0 for rows created on this screen and the server's id_compra_articulos for rows
     * loaded from a ticket. obtenerItemsArticulosContenedor pairs entry i with child view i, so
     * both must have the same order and length.
     */
    List<CompraArticuloModel> _compraArticuloIds = new ArrayList<>();
    /**
     * Ids of server articles the user deleted. They are sent only in the update model, never when
     * creating.
     */
    ArrayList<CompraArticuloModel> _compraArticuloEliminarItemsModel = new ArrayList<>();
    private ArrayList<ItemsSpinnerGenericoModel> _canalesCompraModel = new ArrayList<>();
    private ArrayList<ItemsSpinnerGenericoModel> _marcasModel = new ArrayList<>();

    // Archivo
    String _pathFotografia;
    String _extensionArchivo;
    String _pathfoto;
    String _fileName;
    File _archivoCreado;
    MediaType _mediaType;
    String _fileThumb;

    // Utils
    UtilsMaster _utils = new UtilsMaster();
    private AdapterSpinnerGenericoCanalCompra _adapterSpinnerGenericoCanalCompra;
    private AdapterSpinnerGenericoCanalCompra _adapterSpinnerGenericoMarcas;
    EditText[] _arrayEditTextValidar;
    EditText _etNombreArticulo;
    EditText _etCantidadArticulo;
    EditText _etPrecioArticulo;
    Spinner _spMarcaArticulo;
    ProportionalImageView _pimvEliminarArticulo;
    View _addViewGlobal;
    String _nombreImagen;

    // Variables mandar valores WS
    int _marcaArticuloAddPos = 0;
    int _idCompraTicket = 0;
    int _iStatus = 0;
    int _idTicket = 0;
    private int _idTecnico = 0;
    private int _idCTecnico = 0;
    int _identificadorControlesArticulos = 0;
    // Spinner
    private int _idMarcaAdd = 0;
    private int _idMarca = 0;
    private int _idCanalCompraDireccionF;
    private int _idCanalCompraDireccionResponse;

    // GPS
    private GPSCoordenadas _gps;

    // Contexto
    Context _ctx;

    // Fragment
    FragmentManager _managerDialog;

    // Peticiones
    private FormBody.Builder _formBuilder = new FormBody.Builder();
    private Gson _gson = new Gson();

    private CanalCompraModel _canalCompraModel;
    CompraTicketModel _compraTicketModel;
    private TicketCompraDataModel _ticketCompraModel;
    // WS
    String _vcUrlObtenerCompraTicket;

    // Identificadores para api
    public static final int IDENTIFICADOR_TICKET_COMPRA = 0;
    public static final int IDENTIFICADOR_OBTENER_CANALES_COMPRA = 1;
    public static final int IDENTIFICADOR_OBTENER_TICKET_COMPRA = 2;
    public static final int IDENTIFICADOR_ACTUALIZAR_TICKET_COMPRA = 3;
    // Identificadores enviar y recibir desde camara
    public static final int RESULT_GALERIA = 0;
    public static final int RESULT_CAMARA = 1;


    /**
     * Reads the user and ticket ids from preferences, requests the purchase channels, loads the
     * ticket in edit mode, locks the fields for statuses 2 and 3, and wires the listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registrar_compra_ticket);
        ButterKnife.bind(this);

        _ctx = RegistrarCompraTicketActivity.this;
        _managerDialog = getSupportFragmentManager();
        _etFolioCompraTicket.requestFocus();

        // Obtener id tecnico
        PreferenciasUsuario p = new PreferenciasUsuario(this);
        String strIdUsuario = p.obtenerReferencia("user_id_p");
        // Integer.parseInt throws NumberFormatException on missing or non-numeric text, so every
        // preference read here must already hold an integer when this screen opens.
        _idTecnico = Integer.parseInt(strIdUsuario);

        // Obtener id c_tecnico
        PreferenciasUsuario pCTecnico = new PreferenciasUsuario(this);
        String idCTecnico = pCTecnico.obtenerReferencia("user_id_c_tecnico");
        _idCTecnico = Integer.parseInt(idCTecnico);

        // Variables para enviar en modelo
        _canalCompraModel = new CanalCompraModel(_idTecnico, _idCTecnico);
        // This channel request goes out before the ticket detail request below. The detail
        // response selects its channel by searching the list that this response fills.
        obtenerCanalesCompra(0, 1, _canalCompraModel);

        // Recuperar objetos de sharedpreferences
        PreferenciasUsuario pIdCompraTicket = new PreferenciasUsuario(this);
        String strIdCompraTicket = pIdCompraTicket.obtenerReferencia("id_compra_ticket");
        _idCompraTicket = Integer.parseInt(strIdCompraTicket);

        PreferenciasUsuario pIStatus = new PreferenciasUsuario(this);
        String strIStatus = pIStatus.obtenerReferencia("i_status");
        // Statuses 2 and 3 make the ticket read-only. The check is repeated for each row loaded
        // from the server.
        _iStatus = Integer.parseInt(strIStatus);

        PreferenciasUsuario pIdTicket = new PreferenciasUsuario(this);
        String strIdTicket = pIdTicket.obtenerReferencia("id_ticket");
        _idTicket = Integer.parseInt(strIdTicket);

        // Si el id compra ticket es mayor que 0
        if (_idCompraTicket > 0) {
            // Obtener el detalle de la compra con el id_compra_ticket, el id usuario del tecnico y su id c_tecnico
            _ticketCompraModel = new TicketCompraDataModel(_idCompraTicket, _idTecnico, _idCTecnico);
            obtenerTicketsCompraTecnico(_ticketCompraModel);
        }
        // sino quiere decir que no se selecciono ningun ticket
        else {
            // Setear el imageview de "agregar imagen"
            _pimvAgregarTicketCompra.setTag("add");
            // The tag "add" means no image has been chosen yet, and saving is refused while
            // _nombreImagen equals it. The other tag values are a local file name or "imagenws".
            _nombreImagen = String.valueOf(_pimvAgregarTicketCompra.getTag());
        }

        // Si el estatus del ticket es 2 o 3
        if (_iStatus == 2 || _iStatus == 3) {
            // Deshabilitar todos los campos para que el usuario no pueda modificar los campos
            _pimvAgregarTicketCompra.setEnabled(false);
            _etFolioCompraTicket.setEnabled(false);
            _spCanalCompra.setEnabled(false);
            _tvFechaCompraTicket.setEnabled(false);
            _etNombreArticuloAdd.setEnabled(false);
            _etCantidadArticuloAdd.setEnabled(false);
            _etPrecioArticuloAdd.setEnabled(false);
            _spMarcaArticuloAdd.setEnabled(false);
            _btnAgregar.setEnabled(false);
            _btnGuardarCompraTicket.setEnabled(false);
        }

        // Adapter para spinner marcas
        _adapterSpinnerGenericoMarcas = new AdapterSpinnerGenericoCanalCompra(_ctx, CatalogosModel.obtenerMarcas(_marcasModel));
        // The same adapter instance is shared with the spinner of every article row.
        _spMarcaArticuloAdd.setAdapter(_adapterSpinnerGenericoMarcas);
        _spMarcaArticuloAdd.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                _idMarcaAdd = 0;
                // Kept up to date but not used when saving: the article models take the spinner
                // position plus one instead.
                _idMarcaAdd = _marcasModel.get(position).get_id();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Array editText para aplicarle filtro
        _arrayEditTextValidar = new EditText[]{_etFolioCompraTicket, _etComentariosCompraTicket, _etNombreArticuloAdd};
        // These fields get the first-letter capitalisation filter.
        UtilsMaster.capitalizeFirstLetter(_arrayEditTextValidar);

        _pimvAgregarTicketCompra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                elegirFuenteDeImagen();
            }
        });

        String fecha = UtilsMaster.obtenerFecha(_ctx);
        _tvFechaCompraTicket.setText(fecha);
        _tvFechaCompraTicket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        _pimvCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(_ctx, ListadoCompraTicketActivity.class);
                // CLEAR_TOP brings back an existing list screen and removes the activities above
                // it from the stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent, 0);
            }
        });

        _btnAgregar.setOnClickListener(_listenerAddArticulos);
        _btnGuardarCompraTicket.setOnClickListener(_listenerGuardarCompraTicket);

        // Si el precio queda en 0, ponerlo vacio
        _etPrecioArticuloAdd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                System.out.println("Conteo before: " + count);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Si al digitar en el campo precio da 0, limpiar el campo y mostrar el error
                if (_etPrecioArticuloAdd.getText().toString().equals("0")) {
                    // The check runs on every change, so "0" is cleared as soon as it is typed. A
                    // value such as 0.5 has to be entered as .5. Setting the text to "" fires the
                    // watcher again, but "" does not match, so the call does not repeat.
                    _etPrecioArticuloAdd.setText("");
                    _etPrecioArticuloAdd.setError(getString(R.string.precionulo));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Shows the image source dialog with gallery and camera options and the video option hidden.
     * The dialog is kept in _alertDialog because both option listeners dismiss it through that
     * field.
     */
    private void elegirFuenteDeImagen() {
        AlertDialog.Builder builder = new AlertDialog.Builder(_ctx,
                android.R.style.Theme_Material_Light_Dialog_NoActionBar);
        builder.setTitle(getString(R.string.tituloelegirfuente));
        builder.setMessage(getString(R.string.pregunta_evidencia));
        final View view = getLayoutInflater().inflate(R.layout.fragment_opciones_alertdialog, null);
        builder.setView(view);
        _alertDialog = builder.create();
        _tvgaleria = view.findViewById(R.id.btngaleria);
        _tvcamara = view.findViewById(R.id.btncamara);
        _tvcamaravideo = view.findViewById(R.id.btncamaravideo);
        _tvcamaravideo.setVisibility(View.GONE);
        _tvgaleria.setOnClickListener(_listenerGaleria);
        _tvcamara.setOnClickListener(_listenerCamara);

        _alertDialog.show();
    }

    /**
     * Appends the article typed in the add fields to _compraArticulo and returns that same list,
     * but only when the helper reports all three fields filled. Otherwise the list comes back
     * unchanged. The article id is 0, which marks an article not yet on the server.
     */
    private List<CompraArticuloModel> obtenerItemsArticulosContenedorDefault() {
        // Array editText para validar
        _arrayEditTextValidar = new EditText[]{_etNombreArticuloAdd, _etCantidadArticuloAdd, _etPrecioArticuloAdd};
        boolean estanLlenos = UtilsMaster.obtenerCamposVaciosEditText(_arrayEditTextValidar);
        // Si estan llenos los campos
        if (estanLlenos) {
            String nombreArticuloAdd = _etNombreArticuloAdd.getText().toString().trim();
            int cantidadArticuloAdd = Integer.parseInt(_etCantidadArticuloAdd.getText().toString().trim());
            Double precioArticuloAdd = UtilsMaster.ParseDouble(_etPrecioArticuloAdd.getText().toString().trim());
            // Brand ids are the spinner position plus one, so position 0 is sent as id_marca 1.
            // The loaded rows apply the reverse mapping with marca - 1.
            int marcaArticuloAddId = _spMarcaArticuloAdd.getSelectedItemPosition();
            String marcaNombreAdd = _marcasModel.get(marcaArticuloAddId).get_textoDescriptivo();
            // Worked example: quantity 3 at price 12.5 gives a total of 37.5. The price and total
            // are then narrowed to float through their string form, because the model takes
            // floats.
            Double totalArticulo = cantidadArticuloAdd * precioArticuloAdd;
            // Agregar valores al contenedor global
            _compraArticulo.add(new CompraArticuloModel(
                    1,
                    0,
                    nombreArticuloAdd,
                    "", // imagen
                    cantidadArticuloAdd,
                    Float.parseFloat(String.valueOf(precioArticuloAdd)),
                    Float.parseFloat(String.valueOf(totalArticulo)),
                    marcaArticuloAddId + 1,
                    marcaNombreAdd,
                    1,
                    0,
                    1,
                    UtilsMaster.getEpoch(),
                    0));
        }
        return _compraArticulo;
    }

    /**
     * Empties _compraArticulo, reads every article row in the container and appends one model per
     * row to it, then returns that same list, not a copy. Each row's article id comes from _compraArticuloIds
     * at the same index. The save listener has already checked that each row's quantity and
     * price are filled.
     */
    private List<CompraArticuloModel> obtenerItemsArticulosContenedor() {
        int numerocampos = _llContenedorCompraArticulos.getChildCount();
        int idCompraArticulo = 0;
        // Each save starts from an empty list: a refused or failed save left its articles in it
        _compraArticulo.clear();
        // Recorrer el objeto para editar y/o agregar nuevos datos
        for (int i = 0; i < numerocampos; i++) {

            // Obtener los valores de la lista de articulos y validarlos
            View vista = _llContenedorCompraArticulos.getChildAt(i);

            String nombreArticulo = ((EditText) vista.findViewWithTag(
                    "nombre_articulo")).getText().toString().trim();
            int cantidadArticulo = Integer.parseInt(((EditText) vista.findViewWithTag(
                    "cantidad_articulo")).getText().toString().trim());
            Double precioUnitario = Double.parseDouble(((EditText) vista.findViewWithTag(
                    "precio_articulo")).getText().toString().trim());

            // Obtener valores de marca spinner
            int marcaId = ((Spinner) vista.findViewWithTag("marca_articulo")).getSelectedItemPosition();
            String marcaNombre = _marcasModel.get(marcaId).get_textoDescriptivo();
            Double totalArticuloNuevo = cantidadArticulo * precioUnitario;

            // In edit mode every row gets the current epoch as its last constructor value. When
            // creating, it gets 0.
            if (_idCompraTicket > 0) {
                idCompraArticulo = UtilsMaster.getEpoch();
            } else {
                idCompraArticulo = 0;
            }
            // Objeto global
            _compraArticulo.add(new CompraArticuloModel(
                            1,
                            _compraArticuloIds.get(i).get_idCompraArticulos(),
                            nombreArticulo,
                            "",
                            cantidadArticulo,
                            Float.parseFloat(String.valueOf(precioUnitario)),
                            Float.parseFloat(String.valueOf(totalArticuloNuevo)),
                            marcaId + 1,
                            marcaNombre,
                            1,
                            0,
                            1,
                            UtilsMaster.getEpoch(),
                            idCompraArticulo
                    )
            );
        }
        return _compraArticulo;
    }

    /**
     * Confirms removal of one article row. A positive _idCompraArticulo belongs to an article
     * already on the server, so it is recorded in _compraArticuloEliminarItemsModel for the update
     * request before the view is removed. Rows created on this screen pass 0 and are only removed
     * from the layout. The _ctx parameter shadows the field of the same name.
     */
    private void mensajeConfirmacion(Context _ctx, String _mensaje, final View _addView, final int _idCompraArticulo) {
        // Creacion objeto de android
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(_ctx,
                android.R.style.Theme_Material_Light_Dialog_NoActionBar);
        builder.setTitle("Aviso");
        builder.setMessage(_mensaje);
        builder.setCancelable(false);
        // Ok
        builder.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The row's id leaves with its view, so later rows keep their own ids
                _compraArticuloIds.remove(_llContenedorCompraArticulos.indexOfChild(_addView));
                // Si el id del compraArticulo viene con datos mayor que 0
                if (_idCompraArticulo > 0) {
                    // Objeto de eliminar items que no fueron agregados desde android
                    _compraArticuloEliminarItemsModel.add(new CompraArticuloModel(_idCompraArticulo));
                    // Remover el view del contenedor
                    ((LinearLayout) _addView.getParent()).removeView(_addView);
                } else {
                    ((LinearLayout) _addView.getParent()).removeView(_addView);
                }
            }
        });
        // Cancelar y cerrar
        builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Returns a content URI for a new image file for the camera to write into, or null when no app
     * handles the intent or the file cannot be created. The file path is kept in _pathfoto because
     * the camera result brings no data back.
     */
    public Uri abrirCamaraFotografica(Context _ctx, Intent _intent) {
        Uri uri = null; // Usamos el URI como un objeto nulo para validar
        // Confirmamos que exita la aplicacion de la camara en el dispositivo
        if (_intent.resolveActivity(_ctx.getPackageManager()) != null) {
            File myFile = null;
            try {
                // Creamos un nuevo archivo y obtenemos su ruta
                myFile = UtilsMaster.crearArchivoDeImagen(_ctx);
                _pathfoto = myFile.getAbsolutePath();
            } catch (IOException ex) {

            }
            // The authority must match a FileProvider declared by the app, otherwise getUriForFile
            // throws IllegalArgumentException.
            if (myFile != null) {
                // Parsamos el File a un objeto Uri
                uri = FileProvider.getUriForFile(_ctx, "app.telrenia.wats.watsapp.fileprovider", myFile);
            }
        } else {
            Log.d("DEBUG", "Camara no disponible");
        }
        return uri;
    }

    /**
     * Both sources go through the same steps: compress the image, keep it as the only file to
     * upload, tag the preview with the file name, and show the result. Any exception is only
     * logged, and the previous image and tag stay in place.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Obtener resultado de la galeria de fotos
        if (requestCode == RESULT_GALERIA) {
            if (requestCode == RESULT_GALERIA && resultCode == RESULT_OK) {
                try {
                    // Obtenemos la URI de la imagen seleccionada por el usuario
                    final Uri urImagen = data.getData();
                    // Obtenemos la ruta de la imagen gracias al URI
                    final String path = UtilsMaster.getFilePath(_ctx, urImagen);
                    final String pathMinusculas = path.toLowerCase(Locale.ROOT);
                    // Comprimir imagen
                    if(pathMinusculas.contains(".png") || pathMinusculas.contains(".jpg") || pathMinusculas.contains(".jpeg")) {
                        // The test ignores case, so a path ending in ".JPG" is taken too.
                        UtilsMaster _u = new UtilsMaster();
                        _pathFotografia = _u.compressImage(path, _ctx);
                        _archivoCreado = new File(_pathFotografia);
                        // The name is taken after the last slash, so "/x/y/img_1.jpg" gives
                        // "img_1.jpg".
                        _fileName = _pathFotografia.substring(_pathFotografia.lastIndexOf("/") + 1);
                        _mediaType = MediaType.parse("image/*");
                        _extensionArchivo = ".jpg";
                        _fileThumb = "";
                        // Enviar al model que almacenara el archivo para ser enviado
                        if(_imagenSubirModel.size() > 0){
                            // Only one image is kept, and the request methods always read index 0.
                            _imagenSubirModel.clear();
                        }
                        _imagenSubirModel.add(new ImagenSubirModel(
                                _archivoCreado,
                                _fileName,
                                _mediaType,
                                _extensionArchivo)
                        );
                        // Tagging with the file name clears the "add" state, so saving can go
                        // ahead. It also means an update will upload this file.
                        _pimvAgregarTicketCompra.setTag(null);
                        _pimvAgregarTicketCompra.setTag(_fileName);
                        _nombreImagen = String.valueOf(_pimvAgregarTicketCompra.getTag());
                        _bitMap = BitmapFactory.decodeFile(_archivoCreado.getAbsolutePath());
                        _pimvAgregarTicketCompra.setImageBitmap(_bitMap);
                    }
                } catch (Exception e) {
                    Log.i("No tomaste foto", e.toString());
                }
            }
        }
        // Obtener resultado de la camara
        if (requestCode == RESULT_CAMARA) {
            try {
                if (requestCode == RESULT_CAMARA) {
                    if (requestCode == RESULT_CAMARA && resultCode == RESULT_OK) {
                        // Null when abrirCamaraFotografica could not create the file. In that case
                        // the result is ignored.
                        if (_pathfoto != null) {
                            UtilsMaster _u = new UtilsMaster();
                            _pathFotografia = _u.compressImage(_pathfoto, _ctx);
                            _archivoCreado = new File(_pathFotografia);
                            // Mandar nombre de archivo
                            _fileName = _pathFotografia.substring(_pathFotografia.lastIndexOf("/") + 1);
                            _mediaType = MediaType.parse("image/*");
                            _extensionArchivo = ".jpg";
                            _fileThumb = "";
                            // Enviar al model que almacenara el archivo para ser enviado
                            if(_imagenSubirModel.size() > 0){
                                _imagenSubirModel.clear();
                            }
                            _imagenSubirModel.add(new ImagenSubirModel(
                                    _archivoCreado,
                                    _fileName,
                                    _mediaType,
                                    _extensionArchivo)
                            );
                            _pimvAgregarTicketCompra.setTag(null);
                            _pimvAgregarTicketCompra.setTag(_fileName);
                            _nombreImagen = String.valueOf(_pimvAgregarTicketCompra.getTag());
                            // Imagen
                            _bitMap = BitmapFactory.decodeFile(_archivoCreado.getAbsolutePath());
                            _pimvAgregarTicketCompra.setImageBitmap(_bitMap);
                        }
                    }
                }
            } catch (Exception e) {
                Log.i("No tomaste foto", e.toString());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Request code 0 is handled here. The result is only logged, and an empty result array
        // means the request was cancelled.
        switch (requestCode) {
            case 0: {
                // Si la solicitud se cancela, los arreglos de resultado vienen vacios
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.i("ok", "Permiso otorgado");
                } else {
                    Log.i("ok", "Permiso denegado");
                }
                return;
            }
        }
    }

    /******************************* Listener **************************************************/
    // Listener camara
    private View.OnClickListener _listenerCamara = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The dialog is dismissed first. EXTRA_OUTPUT makes the camera app write the full
            // image to the URI, and nothing is launched when no URI could be made.
            _alertDialog.dismiss();
            Intent camara = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri uriCamara = abrirCamaraFotografica(_ctx, camara);
            if (uriCamara != null) {
                camara.putExtra(MediaStore.EXTRA_OUTPUT, uriCamara);
                startActivityForResult(camara, RESULT_CAMARA);
            }
        }
    };


    // Listener para compra ticket
    private View.OnClickListener _listenerGuardarCompraTicket = new View.OnClickListener() {
        // Checks run in a fixed order: an image must be chosen, the folio and each row's quantity
        // and price must be filled, and location must be on. Only then are the article lists
        // built and the request sent.
        // Comments and date are not validated.
        @Override
        public void onClick(View v) {
            // Obtener campos de ticket compra
            final String strFolioCompraTicket = _etFolioCompraTicket.getText().toString();
            String strComentarios = _etComentariosCompraTicket.getText().toString();
            String strFechaCompraTicket = _tvFechaCompraTicket.getText().toString();
            // Validacion de campo vacio: el folio y la cantidad y el precio de cada fila del contenedor
            List<EditText> camposValidar = new ArrayList<>();
            camposValidar.add(_etFolioCompraTicket);
            for (int i = 0; i < _llContenedorCompraArticulos.getChildCount(); i++) {
                camposValidar.add((EditText) _llContenedorCompraArticulos.getChildAt(i).findViewWithTag("cantidad_articulo"));
                camposValidar.add((EditText) _llContenedorCompraArticulos.getChildAt(i).findViewWithTag("precio_articulo"));
            }
            _arrayEditTextValidar = camposValidar.toArray(new EditText[0]);
            // Si el _imageviewAgregarTicketCompra == add, no deja continuar
            if (_nombreImagen == null || _nombreImagen.equals("add")) {
                // Despliegue de mensaje toast para el usuario
                Toast.makeText(_ctx, "Agrega una imagen", Toast.LENGTH_SHORT).show();
            }
            else {
                // Validacion de los campos
                boolean existenCampos = UtilsMaster.obtenerCamposVaciosEditText(_arrayEditTextValidar);
                // Crear el objeto para enviar al web service si todas las validaciones responden con un true
                // Expresion java a date time para regresar epoch
                if (existenCampos) {
                    long epochFechaCompraTicket = 0;
                    try {
                        // On a ParseException the epoch stays 0 and the save still goes ahead with
                        // that value.
                        epochFechaCompraTicket = UtilsMaster.convertirFechaToEpoch("dd/MM/yyyy", strFechaCompraTicket);
                        System.out.println("Epoch: " + epochFechaCompraTicket);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // Instanciar la variable GPS
                    _gps = new GPSCoordenadas(_ctx);
                    // Obtencion de datos para latitud longitud
                    if (_gps.estaActivaUbicacion()) {
                        // Latitude and longitude come back as text and are parsed with
                        // Float.parseFloat below, which throws if they are not numeric.
                        String strLat = _gps.obtenerLatitud();
                        String strLon = _gps.obtenerLongitud();
                        // Rows already in the list are collected first. The article still typed in
                        // the add fields is appended afterwards, so both reach the server in the
                        // same request.
                        _compraArticulo = obtenerItemsArticulosContenedor();
                        // Si el tamanio de la coleccion de articulos es mayor que 0 se obtiene de la vista
                        // An edit with no rows left still goes here: only this update carries the ticket's id
                        if (_compraArticulo.size() > 0 || _idCompraTicket > 0) {
                            // Agregar tambien el articulo capturado en los campos por default
                            _compraArticulo = obtenerItemsArticulosContenedorDefault();
                            // Modificacion ocupa el id_compra ticket
                            if (_idCompraTicket > 0) {
                                // The update constructor carries the ticket id, the ticket id from
                                // preferences, the relative image path read from the server, and
                                // the ids of server articles deleted on this screen.
                                _compraTicketModel = new CompraTicketModel(
                                        _idCompraTicket,
                                        _idTecnico,
                                        _idCTecnico,
                                        0,
                                        0,
                                        0,
                                        _idTicket, // Viene de sharedpreferences
                                        1,
                                        0,
                                        0,
                                        _idCanalCompraDireccionF,
                                        strFolioCompraTicket,
                                        _vcUrlObtenerCompraTicket,
                                        strComentarios,
                                        1,
                                        Float.parseFloat(strLat),
                                        Float.parseFloat(strLon),
                                        (int) epochFechaCompraTicket,
                                        UtilsMaster.getEpoch(),
                                        UtilsMaster.getEpoch(),
                                        _compraArticulo,
                                        _compraArticuloEliminarItemsModel
                                );
                            } else {
                                _compraTicketModel = new CompraTicketModel(
                                        _idTecnico,
                                        _idCTecnico,
                                        0,
                                        0,
                                        0,
                                        0,
                                        1,
                                        0,
                                        0,
                                        _idCanalCompraDireccionF,
                                        strFolioCompraTicket,
                                        "fakeurl",
                                        strComentarios,
                                        1,
                                        Float.parseFloat(strLat),
                                        Float.parseFloat(strLon),
                                        (int) epochFechaCompraTicket,
                                        UtilsMaster.getEpoch(),
                                        0,
                                        _compraArticulo
                                );
                            }

                            // Validar si mandar a actualizar o guardar
                            if (_idCompraTicket > 0) {
                                modificarTicketsCompraTecnico(0, _compraTicketModel);
                            } else {
                                // Crear el modelo para mandar por post al webservices
                                registrarTicketsCompraTecnico(0, _compraTicketModel);
                            }
                        }
                        // No hay articulos en el listado
                        else {
                            System.out.println("No hay items agregados en el listado");
                            // No rows in the container: only the typed article is sent. If the add
                            // fields are incomplete too, nothing is sent and no message is shown.
                            _compraArticulo = obtenerItemsArticulosContenedorDefault();
                            // Si se capturo un articulo en los campos por default
                            if (_compraArticulo.size() > 0) {
                                // Crear el modelo para mandar por post al webservices
                                _compraTicketModel = new CompraTicketModel(
                                        _idTecnico,
                                        _idCTecnico,
                                        0,
                                        0,
                                        0,
                                        0,
                                        1,
                                        0,
                                        0,
                                        _idCanalCompraDireccionF,
                                        strFolioCompraTicket,
                                        "fakeurl",
                                        strComentarios,
                                        1,
                                        Float.parseFloat(strLat),
                                        Float.parseFloat(strLon),
                                        (int) epochFechaCompraTicket,
                                        UtilsMaster.getEpoch(),
                                        0,
                                        _compraArticulo
                                );

                                // Validar si se envia a actualizar o a registrar si _idCompraTicket tiene un id mayor a 0 se actualiza, sino se registra
                                if (_idCompraTicket > 0) {
                                    modificarTicketsCompraTecnico(0, _compraTicketModel);
                                } else {
                                    registrarTicketsCompraTecnico(0, _compraTicketModel);
                                }
                            } else {
                                System.out.println("No hay items agregados en la vista default");
                            }
                        }
                    }
                    // Ubicacion desactivada
                    else {
                        _gps.mostrarAlertaLocation();
                    }
                }
            }
        }
    };

    private View.OnClickListener _listenerGaleria = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            _alertDialog.dismiss();
            // Abrir galeria de imagenes y devolver la imagen
            Intent goToGalery = new Intent(Intent.ACTION_GET_CONTENT, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            goToGalery.setType("image/*");
            startActivityForResult(goToGalery, RESULT_GALERIA);
        }
    };

    // Listener agregar articulos
    private View.OnClickListener _listenerAddArticulos = new View.OnClickListener() {
        // Copies the typed article into a new editable row, appends id 0 to _compraArticuloIds to
        // keep both in step, resets the add fields with quantity 1 and brand position 0, then
        // scrolls and moves focus back to the name field.
        @Override
        public void onClick(View v) {
            // Obtener valores de los campos
            _nombreArticuloAdd = _etNombreArticuloAdd.getText().toString().trim();
            _cantidadArticuloAdd = _etCantidadArticuloAdd.getText().toString().trim();
            _precioArticuloAdd = UtilsMaster.ParseDouble(_etPrecioArticuloAdd.getText().toString().trim());
            _marcaArticuloAddPos = _spMarcaArticuloAdd.getSelectedItemPosition();
            // Array editText para validar
            _arrayEditTextValidar = new EditText[]{_etNombreArticuloAdd, _etCantidadArticuloAdd, _etPrecioArticuloAdd};
            boolean estanLlenos = UtilsMaster.obtenerCamposVaciosEditText(_arrayEditTextValidar);
            // Si estan llenos los campos
            if (estanLlenos) {
                // Agregar vista de compra articulo
                LayoutInflater layoutInflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // With a null parent, the root's layout params are ignored, and addView gives the
                // row default LinearLayout params.
                final View _addView = layoutInflater.inflate(R.layout.fragment_compra_articulo_listado, null);

                // Edittext
                _etNombreArticulo = _addView.findViewById(R.id.etnombrecompraarticulo);
                _etCantidadArticulo = _addView.findViewById(R.id.etcantidadcompraarticulo);
                _etPrecioArticulo = _addView.findViewById(R.id.etunitariocompraarticulo);
                _spMarcaArticulo = _addView.findViewById(R.id.spmarcacompraarticulo);
                _spMarcaArticulo.setAdapter(_adapterSpinnerGenericoMarcas);

                // These are the tags obtenerItemsArticulosContenedor looks up in each row.
                _etNombreArticulo.setTag("nombre_articulo");
                _etCantidadArticulo.setTag("cantidad_articulo");
                _etPrecioArticulo.setTag("precio_articulo");
                _spMarcaArticulo.setTag("marca_articulo");

                _etNombreArticulo.setText(_nombreArticuloAdd);
                _etCantidadArticulo.setText(_cantidadArticuloAdd);
                // String.valueOf on a Double always shows a decimal, so a price of 12 appears as
                // "12.0".
                _etPrecioArticulo.setText(String.valueOf(_precioArticuloAdd));

                // Spinner asignar datos
                _spMarcaArticulo.setSelection(_marcaArticuloAddPos);

                // Si el precio queda en 0, ponerlo vacio
                validarPrecioFila(_etPrecioArticulo);

                // Eliminar el item con confirmacion
                _pimvEliminarArticulo = _addView.findViewById(R.id.pimveliminararticulo);
                _pimvEliminarArticulo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rows added here pass id 0, so deleting one only removes the view.
                        mensajeConfirmacion(_ctx, getResources().getString(R.string.eliminararticulo), _addView, 0);
                    }
                });

                // Obtener el valor del id spinner de este item seleccionado
                _spMarcaArticulo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        _idMarca = 0;
                        // Kept up to date but not used when saving: the spinner position is read
                        // again at that point.
                        _idMarca = _marcasModel.get(position).get_id();
                        System.out.println("Marca posicion: " + _idMarca);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                // Agregar la vista contenedora
                _llContenedorCompraArticulos.addView(_addView);
                _arrayEditTextValidar = new EditText[]{_etNombreArticuloAdd, _etCantidadArticuloAdd, _etPrecioArticuloAdd};
                // Limpiar los campos una vez que se agregaron los items
                UtilsMaster.limpiarCamposEditText(_arrayEditTextValidar);
                // Setear a un valor de 1 el cuadro de texto cantidad
                _etCantidadArticuloAdd.setText("1");
                // Setear el spinner a su posicion 0
                _spMarcaArticuloAdd.setSelection(0);
                // This 0 pairs with the row just added, at the same index as its view.
                _compraArticuloIds.add(new CompraArticuloModel(0));
                // Enfocar scrollview
                UtilsMaster.sendScroll(_svContenedor, 130);
                // Mantener enfocado el campo de texto
                final Handler handler = new Handler();
                // The wait runs on a background thread so the UI is not blocked. The Handler was
                // created on the main thread, so the focus change posted to it runs there, after
                // the scroll.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(250);
                        } catch (InterruptedException e) {
                        }
                        // Ejecutar operaciones después de un retraso sin congelar la interfaz
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Enfocar el teclado en el campo de texto
                                _etNombreArticuloAdd.requestFocus();
                            }
                        });
                    }
                }).start();
            }
        }
    };


    // Si el precio de una fila queda en 0, ponerlo vacio (filas agregadas y filas cargadas)
    private void validarPrecioFila(final EditText _etPrecioFila) {
        _etPrecioFila.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                System.out.println("Conteo before: " + count);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Si al digitar en el campo precio da 0, limpiar el campo y mostrar el error
                if (_etPrecioFila.getText().toString().equals("0")) {
                    _etPrecioFila.setText("");
                    _etPrecioFila.setError(getString(R.string.precionulo));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /************************************ Metodos llamada registrar ticket de compra ************************************/
    private void registrarTicketsCompraTecnico(int _idUsuario, CompraTicketModel _objCompraTicket) {
        // Codigo para el multiform
        RequestBody requestBody = null;
        // Sends a new ticket as a multipart form: the service name, the user id, the ticket as
        // JSON, and the image file. _imagenSubirModel must hold an image, otherwise get(0) throws;
        // the save listener ensures this through the "add" tag check.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("ws_serv", "registrarTicketsCompraTecnico");
        builder.addFormDataPart("id_usuario", String.valueOf(_idUsuario));

        String objet_post = _gson.toJson(_objCompraTicket);
        builder.addFormDataPart("ticket_compra", objet_post);
        // Agregar la imagen de tipo file
        builder.addFormDataPart(
                "file_foto_ticket",
                _imagenSubirModel.get(0).get_nombreArchivo(),
                RequestBody.create(
                        _imagenSubirModel.get(0).get_mediaType(),
                        _imagenSubirModel.get(0).get_archivoCreado())
        );

        requestBody = builder.build();
        // The identifier passed here selects the branch in okCallBack and errorCallBack.
        UtilsMaster.WSCall _call = new UtilsMaster.WSCall(requestBody, _ctx, this, IDENTIFICADOR_TICKET_COMPRA);
        _call.execute("https://servicios.example/WS/03/appTecnicos/?");
    }


    /************************************ Metodos llamada obtener canales de compra ************************************/
    private void obtenerCanalesCompra(int _idUsuario, int _idNegocio, CanalCompraModel _objCanalCompra) {
        // Adhesion de los datos http a una misma variable de tipo FormBody.Builder
        _formBuilder = new FormBody.Builder();
        _formBuilder.add("ws_serv", "obtenerCanalesCompra");
        // Sends the technician's ids as JSON under "canal_compra". The reply fills the channel
        // spinner.
        _formBuilder.add("id_usuario", String.valueOf(_idUsuario));
        String canal_compra_key = _gson.toJson(_objCanalCompra);
        _formBuilder.add("canal_compra", canal_compra_key);
        final FormBody requestBody = _formBuilder.build();
        UtilsMaster.WSCall _call = new UtilsMaster.WSCall(requestBody, _ctx, this, IDENTIFICADOR_OBTENER_CANALES_COMPRA);
        _call.execute("https://servicios.example/WS/03/appTecnicos/?");
    }

    /************************************ Metodos llamada obtener tickets de compra ************************************/
    private void obtenerTicketsCompraTecnico(TicketCompraDataModel _objCompraTicket) {
        // Adhesion de los datos http a una misma variable de tipo FormBody.Builder
        // Enviar id_compra_ticket para obtener el detalle de la compra en el ticket
        _formBuilder = new FormBody.Builder();
        _formBuilder.add("ws_serv", "obtenerTicketsCompraTecnico");
        // Asks for the ticket detail using the ids in "parametros". The reply fills the image,
        // folio, channel and article rows.
        _formBuilder.add("id_usuario", String.valueOf(0));
        String objet_post = _gson.toJson(_objCompraTicket);
        System.out.println(objet_post);
        _formBuilder.add("parametros", objet_post);
        final FormBody requestBody = _formBuilder.build();
        UtilsMaster.WSCall _call = new UtilsMaster.WSCall(requestBody, _ctx, this, IDENTIFICADOR_OBTENER_TICKET_COMPRA);
        _call.execute("https://servicios.example/WS/03/appTecnicos/?");
    }

    /************************************ Metodos llamada modificar ticket de compra ************************************/
    private void modificarTicketsCompraTecnico(int _idUsuario, CompraTicketModel _objCompraTicket) {
        // Codigo para el multiform
        RequestBody requestBody = null;
        // Same form as registrarTicketsCompraTecnico, but under the update service name, and the
        // file part is optional.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("ws_serv", "modificarTicketsCompraTecnico");
        builder.addFormDataPart("id_usuario", String.valueOf(_idUsuario));

        String objet_post = _gson.toJson(_objCompraTicket);
        builder.addFormDataPart("ticket_compra", objet_post);
        // Agregar la imagen solo si no es la que ya viene del web service
        if ((_pimvAgregarTicketCompra.getTag().equals("imagenws")) == false) {
            // A new file is attached only when the tag is not "imagenws", meaning the user picked
            // or shot a new image. That image sits at index 0 of _imagenSubirModel.
            builder.addFormDataPart(
                    "file_foto_ticket",
                    _imagenSubirModel.get(0).get_nombreArchivo(),
                    RequestBody.create(
                            _imagenSubirModel.get(0).get_mediaType(),
                            _imagenSubirModel.get(0).get_archivoCreado())
            );
        }
        requestBody = builder.build();
        UtilsMaster.WSCall _call = new UtilsMaster.WSCall(requestBody, _ctx, this, IDENTIFICADOR_ACTUALIZAR_TICKET_COMPRA);
        _call.execute("https://servicios.example/WS/03/appTecnicos/?");
    }

    /************************************ Respuestas del servicio web ************************************/
    @Override
    public void okCallBack(JSONObject _data, int _identificador, String _dataResponse) {
        // Respuesta de llamada del servicio web
        switch (_identificador) {
            // A created ticket counts as saved only when the returned id_compra_ticket is above 0.
            // Any other value leaves the screen as it is.
            case IDENTIFICADOR_TICKET_COMPRA:
                try {
                    String IDTicketDevolucionRespuesta = _data.getJSONObject("data").getString("id_compra_ticket");
                    if (Integer.parseInt(IDTicketDevolucionRespuesta) > 0) {
                        // Eliminar todos los articulos agregados al contenedor
                        UtilsMaster.eliminarItemsArticulosContenedor(_llContenedorCompraArticulos);
                        // Setear el spinner a su posicion 0
                        _spMarcaArticuloAdd.setSelection(0);
                        // The form is reset to an empty new ticket before finish() closes the
                        // screen.
                        _spCanalCompra.setSelection(0);
                        // Converise el array para limpiar los campos
                        _arrayEditTextValidar = new EditText[]{_etFolioCompraTicket, _etNombreArticuloAdd, _etCantidadArticuloAdd, _etPrecioArticuloAdd};
                        UtilsMaster.limpiarCamposEditText(_arrayEditTextValidar);
                        String fecha = UtilsMaster.obtenerFecha(_ctx);
                        _tvFechaCompraTicket.setText(fecha);
                        // Limpiar objetos para nuevos registros
                        _compraTicketModel = null;
                        // Resets the article list and the image tag to "add", so a new ticket
                        // requires a new image.
                        _compraArticulo.clear();
                        _identificadorControlesArticulos = 0;
                        // Asignar la etiqueta (add) a la imagen
                        _pimvAgregarTicketCompra.setTag(null);
                        _pimvAgregarTicketCompra.setTag("add");
                        _nombreImagen = String.valueOf(_pimvAgregarTicketCompra.getTag());
                        // Cambiar imagen preview
                        _pimvAgregarTicketCompra.setImageResource(android.R.color.transparent);
                        _pimvAgregarTicketCompra.setImageResource(R.drawable.add_evidencia);
                        // Enfocar scrollview
                        UtilsMaster.sendScroll(_svContenedor, 33);
                        // Mantener enfocado el campo de texto
                        final Handler handler = new Handler();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(250);
                                } catch (InterruptedException e) {
                                }
                                // Ejecutar operaciones después de un retraso sin congelar la interfaz
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Enfocar el teclado en el campo de texto
                                        _etFolioCompraTicket.requestFocus();
                                    }
                                });
                            }
                        }).start();

                        // Closes the screen after the reset above has run.
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case IDENTIFICADOR_OBTENER_CANALES_COMPRA:
                try {
                    JSONArray arrayCanalesCompra = _data.getJSONArray("data");
                    // The spinner list always has the "select" entry with id 0 first, the server
                    // channels keyed by id_c_canal_compra_direccion in between, and the "add
                    // channel" entry with id -1 last.
                    if (arrayCanalesCompra != null && arrayCanalesCompra.length() > 0) {
                        _canalesCompraModel.clear();
                        // Informacion por default
                        _canalesCompraModel.add(new ItemsSpinnerGenericoModel(0, getResources().getString(R.string.seleccionaopcion)));
                        for (int i = 0; i < arrayCanalesCompra.length(); i++) {
                            JSONObject objCanales = arrayCanalesCompra.getJSONObject(i);
                            String canalCompraNombre = objCanales.getString("vc_nombre");
                            JSONObject objCanalDireccion = objCanales.getJSONObject("direccion");
                            int idCanalCompraDireccion = Integer.parseInt(objCanalDireccion.getString("id_c_canal_compra_direccion"));
                            // Almacenar en coleccion de tipo model el nombre de canal de compra y el id direccion
                            _canalesCompraModel.add(new ItemsSpinnerGenericoModel(idCanalCompraDireccion, canalCompraNombre));
                        }
                        // Informacion agregar nueva direccion
                        _canalesCompraModel.add(new ItemsSpinnerGenericoModel(-1, getResources().getString(R.string.agregarcanalcompra)));
                        _adapterSpinnerGenericoCanalCompra = new AdapterSpinnerGenericoCanalCompra(_ctx, _canalesCompraModel);
                        _spCanalCompra.setAdapter(_adapterSpinnerGenericoCanalCompra);
                        _spCanalCompra.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // Obtener el id de canal de compra direccion
                                _idCanalCompraDireccionF = _canalesCompraModel.get(position).get_id();
                                // The id -1 opens the popup for adding a channel. The popup cannot
                                // be cancelled, and its result comes back through
                                // avisarGuardadoCanalCompra.
                                if (_idCanalCompraDireccionF == -1) {
                                    // Invocar al un dialog fragment
                                    PopupCanalCompra c = PopupCanalCompra.newInstance();
                                    c.show(_managerDialog, "Canales de compra");
                                    c.setCancelable(false);

                                    // Regresar el spinner a la primera opcion tras un retraso
                                    final Handler handler = new Handler();
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                Thread.sleep(350);
                                            } catch (InterruptedException e) {
                                            }
                                            // Ejecutar operaciones después de un retraso sin congelar la interfaz
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Runs 350 ms later, after the popup is shown, so
                                                    // that the "add" entry does not stay selected.
                                                    // Selecting position 0 sets _idCanalCompraDireccionF
                                                    // back to 0.
                                                    _spCanalCompra.setSelection(0);
                                                }
                                            });
                                        }
                                    }).start();
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                    } else {
                        // Informacion por default
                        _canalesCompraModel.add(new ItemsSpinnerGenericoModel(0, getResources().getString(R.string.seleccionaopcion)));
                        // With no channels returned, the spinner holds only the two fixed entries,
                        // so the user can still add a channel.
                        _canalesCompraModel.add(new ItemsSpinnerGenericoModel(-1, getResources().getString(R.string.agregarcanalcompra)));
                        _adapterSpinnerGenericoCanalCompra = new AdapterSpinnerGenericoCanalCompra(_ctx, _canalesCompraModel);
                        _spCanalCompra.setAdapter(_adapterSpinnerGenericoCanalCompra);
                        _spCanalCompra.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // Obtener el id de canal de compra direccion
                                _idCanalCompraDireccionF = _canalesCompraModel.get(position).get_id();
                                if (_idCanalCompraDireccionF == -1) {
                                    // Invocar al un dialog fragment
                                    PopupCanalCompra c = PopupCanalCompra.newInstance();
                                    c.show(_managerDialog, "Canales de compra");
                                    c.setCancelable(false);

                                    // Regresar el spinner a la primera opcion tras un retraso
                                    final Handler handler = new Handler();
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                Thread.sleep(350);
                                            } catch (InterruptedException e) {
                                            }
                                            // Ejecutar operaciones después de un retraso sin congelar la interfaz
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    _spCanalCompra.setSelection(0);
                                                }
                                            });
                                        }
                                    }).start();
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            // Obtener el detalle del ticket de compra del tecnico
            case IDENTIFICADOR_OBTENER_TICKET_COMPRA:
                try {
                    LayoutInflater layoutInflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // Each ticket object fills the image, folio, comments, date, channel and article rows. An
                    // empty data array changes nothing.
                    JSONArray objDataCompraTicket = _data.getJSONArray("data");
                    if (objDataCompraTicket != null && objDataCompraTicket.length() > 0) {
                        // Iteracion al array data (objeto ticket) para obtener objeto de articulos
                        for (int i = 0; i < objDataCompraTicket.length(); i++) {
                            JSONObject objCompraTicketCompra = objDataCompraTicket.getJSONObject(i);

                            String folio = objCompraTicketCompra.getString("vc_folio");
                            // The path after "Archivos" plus its separator is kept, which is why 9
                            // is added to the index. For ".../Archivos/tickets/a.jpg" this gives
                            // "tickets/a.jpg", and it is sent back unchanged on update. If
                            // "Archivos" is absent, indexOf gives -1 and only the first 8
                            // characters are dropped.
                            String nombreImgWS = objCompraTicketCompra.getString("vc_url_archivo");
                            int idCanalCompraDireccion = Integer.parseInt(objCompraTicketCompra.getString("id_c_canal_compra_direccion"));

                            // Ruta relativa de la imagen a partir de la carpeta de archivos
                            _vcUrlObtenerCompraTicket = nombreImgWS.substring(nombreImgWS.indexOf("Archivos") + 9);

                            PicassoCustom.with(_ctx).load(nombreImgWS).fit().centerCrop().into(_pimvAgregarTicketCompra);
                            _pimvAgregarTicketCompra.setTag(null);
                            // The "imagenws" tag marks the image as the one already on the server.
                            // It passes the save check against "add", and
                            // modificarTicketsCompraTecnico then sends no file part.
                            _pimvAgregarTicketCompra.setTag("imagenws");
                            _nombreImagen = String.valueOf(_pimvAgregarTicketCompra.getTag());
                            // Edittext
                            _etFolioCompraTicket.setText(folio);
                            _etComentariosCompraTicket.setText(objCompraTicketCompra.getString("vc_comentarios"));
                            _tvFechaCompraTicket.setText(UtilsMaster.convertirEpochToFecha(objCompraTicketCompra.getInt("dt_compra")));
                            // Spinner asignar valor del canal de compra
                            for (int i2 = 0; i2 < _canalesCompraModel.size(); i2++) {
                                // The channel is matched by id against the spinner list built from
                                // the channel response. If no entry matches, the spinner keeps its
                                // current selection.
                                if (idCanalCompraDireccion == _canalesCompraModel.get(i2).get_id()) {
                                    _spCanalCompra.setSelection(i2);
                                    break;
                                }
                            }
                            // Articulos para mostrarse en la lista
                            JSONArray arrayArticulos = objCompraTicketCompra.getJSONArray("articulos");
                            if (arrayArticulos != null && arrayArticulos.length() > 0) {
                                for (int i3 = 0; i3 < arrayArticulos.length(); i3++) {
                                    // Recorrido al arreglo para obtener el objeto articulo
                                    JSONObject objArticulo = arrayArticulos.getJSONObject(i3);

                                    // Identificador de compra articulo
                                    final int final_idCompraArticulos = Integer.parseInt(objArticulo.getString("id_compra_articulos"));
                                    // The values arrive as strings. Ids are parsed with
                                    // Integer.parseInt, which throws NumberFormatException, and
                                    // that exception is not caught here.
                                    String nombreArticulo = objArticulo.getString("vc_nombre");
                                    String cantidad = objArticulo.getString("i_cantidad");
                                    String precioUnitario = objArticulo.getString("f_precio_unitario");
                                    int marca = Integer.parseInt(objArticulo.getString("id_marca"));

                                    // Agregar vista de compra articulo
                                    final View _addView = layoutInflater.inflate(R.layout.fragment_compra_articulo_listado, null);

                                    // Edittext
                                    _etNombreArticulo = _addView.findViewById(R.id.etnombrecompraarticulo);
                                    _etCantidadArticulo = _addView.findViewById(R.id.etcantidadcompraarticulo);
                                    _etPrecioArticulo = _addView.findViewById(R.id.etunitariocompraarticulo);
                                    _spMarcaArticulo = _addView.findViewById(R.id.spmarcacompraarticulo);

                                    _etNombreArticulo.setTag("nombre_articulo");
                                    _etCantidadArticulo.setTag("cantidad_articulo");
                                    _etPrecioArticulo.setTag("precio_articulo");
                                    _spMarcaArticulo.setTag("marca_articulo");

                                    // Eliminar el item con confirmacion
                                    _pimvEliminarArticulo = _addView.findViewById(R.id.pimveliminararticulo);
                                    _pimvEliminarArticulo.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Stores the row view before the confirmation dialog
                                            // opens.
                                            _addViewGlobal = _addView;
                                            mensajeConfirmacion(_ctx, getResources().getString(R.string.eliminararticulo),
                                                    _addView, final_idCompraArticulos);
                                        }
                                    });

                                    // Asignar valor al adapter spinner
                                    _spMarcaArticulo.setAdapter(_adapterSpinnerGenericoMarcas);
                                    // Edittext asignar su valor
                                    _etNombreArticulo.setText(nombreArticulo);
                                    _etCantidadArticulo.setText(cantidad);
                                    _etPrecioArticulo.setText(precioUnitario);
                                    // Si el precio queda en 0, ponerlo vacio
                                    validarPrecioFila(_etPrecioArticulo);
                                    // Reverse of the position + 1 rule used when saving. id_marca
                                    // 3 selects position 2.
                                    _spMarcaArticulo.setSelection(marca - 1);
                                    // Cargar los valores contenedor al layout
                                    _llContenedorCompraArticulos.addView(_addView);
                                    // The server id is stored at the same index as the row, and it
                                    // is also passed to the delete dialog so that removing this
                                    // row is reported to the server.
                                    _compraArticuloIds.add(new CompraArticuloModel(final_idCompraArticulos));

                                    // Si el estatus del ticket es 2 o 3
                                    if (_iStatus == 2 || _iStatus == 3) {
                                        // Deshabilitar todos los campos para que el usuario no pueda modificar los campos
                                        _pimvEliminarArticulo.setEnabled(false);
                                        // Statuses 2 and 3 also lock the loaded rows, matching the
                                        // fields locked in onCreate.
                                        _etNombreArticulo.setEnabled(false);
                                        _etCantidadArticulo.setEnabled(false);
                                        _etPrecioArticulo.setEnabled(false);
                                        _spMarcaArticulo.setEnabled(false);
                                    }
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case IDENTIFICADOR_ACTUALIZAR_TICKET_COMPRA:
                try {
                    String IDTicketDevolucionRespuesta = _data.getJSONObject("data").getString("id_compra_ticket");
                    // An update succeeds only when the returned id is above 0. The screen then
                    // closes, and any other value leaves it open.
                    if (Integer.parseInt(IDTicketDevolucionRespuesta) > 0) {

                        // Enfocar scrollview
                        UtilsMaster.sendScroll(_svContenedor, 33);
                        // Mantener enfocado el campo de texto
                        final Handler handler = new Handler();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(250);
                                } catch (InterruptedException e) {
                                }
                                // Ejecutar operaciones después de un retraso sin congelar la interfaz
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Enfocar el teclado en el campo de texto
                                        _etFolioCompraTicket.requestFocus();
                                    }
                                });
                            }
                        }).start();
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void errorCallBack(JSONObject _data, int _identificador, String _dataResponse) {
        // Respuesta de llamada de error del servicio web
        switch (_identificador) {
            // Errors are only printed. The form keeps its data, so the user can try the save
            // again.
            case IDENTIFICADOR_TICKET_COMPRA:
                System.out.println(_dataResponse);
                break;
            case IDENTIFICADOR_OBTENER_CANALES_COMPRA:
                System.out.println(_dataResponse);
                break;
            case IDENTIFICADOR_OBTENER_TICKET_COMPRA:
                System.out.println(_dataResponse);
                break;
            case IDENTIFICADOR_ACTUALIZAR_TICKET_COMPRA:
                System.out.println(_dataResponse);
                break;
        }
    }

    @Override
    public void avisarGuardadoCanalCompra(Boolean _flag, String _valor) {
        // A saved channel reloads the channel list. That rebuilds the adapter and returns the
        // selection to position 0.
        if (_flag) {
            obtenerCanalesCompra(0, 1, _canalCompraModel);
        }
    }
}
