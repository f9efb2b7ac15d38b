/*
 * Shows a title-less dialog with two buttons that let a technician attach a photo as evidence,
 * either picked from the gallery or taken with the camera. Each click checks runtime permissions
 * on API 23 and later, then launches the gallery picker or a camera intent that writes into a temp
 * file shared through a FileProvider. onActivityResult compresses the chosen image, decodes it to
 * a bitmap, reads GPS coordinates and posts a multipart form through UtilsMaster.WSCall with
 * identifier 0. The success callback hands the bitmap and list position back to the host activity
 * and closes the dialog, while the camera file path survives activity recreation through the saved
 * instance state.
 */
package app.telrenia.wats.watsapp.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.interfaces.CallBackInterface;
import app.telrenia.wats.watsapp.utils.GPSCoordenadas;
import app.telrenia.wats.watsapp.utils.PreferenciasUsuario;
import app.telrenia.wats.watsapp.utils.UtilsMaster;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class PopupAgregarEvidenciaGaleriaCamara extends DialogFragment implements CallBackInterface {
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; only
     * RESULT_GALERIA (0) and RESULT_CAMARA (1) have a case there, so a result with code 2 falls
     * through the switch untouched.
     */
    public static final int OBTENER_IMAGEN_GALERIA = 2;
    public static final int RESULT_CAMARA = 1;
    public static final int RESULT_GALERIA = 0;
    public static final int RESULT_VIDEO = 2;
    /**
     * Permission request codes, matched in onRequestPermissionsResult.
     */
    public static final int RP_ABRIR_CAMARA = 1;
    public static final int RP_ABRIR_ESCRITURA_GALERIA = 0;
    @BindView(R.id.btngaleria)TextView _tvGaleria;
    @BindView(R.id.btncamara)TextView _tvCamara;
    private Context _ctx;
    /**
     * Upload state filled by onActivityResult just before registrarEvidenciaTicketTecnico is
     * called; _fileName is the last path segment of the compressed file.
     */
    private String _fileName;
    private String _extensionArchivo;
    private String _condicion;
    private MediaType _mediaType;
    private File _archivo, _archivoCreado;
    /**
     * _pathfoto is the absolute path of the camera's target temp file, set by crearArchivoDeImagen
     * and kept across recreation; _pathFotografia is the compressed copy that actually gets
     * uploaded.
     */
    private String _pathfoto, _pathFotografia, _fileThumb;
    private int _idEvidenciaTipo, _idTicketNegocioCondicionValor,_idNegocioCondicion, _idTecnico, _iTipoValor,
            _idTicket, _posicion;
    private String _urlEvidencia;
    private String _valorEvidencia;
    /**
     * Decoded from the compressed file and passed to the host activity in okCallBack; stays null
     * until an image has been processed.
     */
    private Bitmap _bitMap = null;
    /**
     * Order matters: onRequestPermissionsResult reads grantResults by index, with 0 for camera, 1
     * for write and 2 for read.
     */
    String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Set in onAttach by casting the host activity; okCallBack calls it without a null check, so
     * the host must implement this interface.
     */
    public  PopupAgregarEvidenciaValor.interfacePopupAgregarEvidenciaValor _interfaceAgregarEvidenciaValor;
    /**
     * The arguments are stored in a Bundle and read back in onCreate. Build instances through
     * this method only.
     */
    public static PopupAgregarEvidenciaGaleriaCamara newInstance(int idNegocioCondicion, int idEvidenciaTipo,
                                                                 int itipovalor, int idTicketNegocioCondicionValor,
                                                                 String Condicion,int idTicket,
                                                                 String urlEvidencia, String valorEvidencia,
                                                                 int posicionObjeto){
        PopupAgregarEvidenciaGaleriaCamara _fragmentpopupAlert = new PopupAgregarEvidenciaGaleriaCamara();
        Bundle _args = new Bundle();
        _args.putInt("idNegocioCondicion", idNegocioCondicion);
        _args.putInt("idEvidenciaTipo", idEvidenciaTipo);
        _args.putInt("itipovalor", itipovalor);
        _args.putInt("idTicketNegocioCondicionValor", idTicketNegocioCondicionValor);
        _args.putString("Condicion", Condicion);
        _args.putInt("idTicket", idTicket);
        _args.putString("urlEvidencia", urlEvidencia);
        _args.putString("valorEvidencia", valorEvidencia);
        _args.putInt("posicionObjeto", posicionObjeto);
        // The keys must match the ones read back in onCreate; a key that is missing there gives 0
        // or null.
        _fragmentpopupAlert.setArguments(_args);
        return _fragmentpopupAlert;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle _args = getArguments();
        if (_args != null) {
            _idNegocioCondicion = _args.getInt("idNegocioCondicion");
            _idEvidenciaTipo = _args.getInt("idEvidenciaTipo");
            _iTipoValor = _args.getInt("itipovalor");
            _idTicketNegocioCondicionValor = _args.getInt("idTicketNegocioCondicionValor");
            _condicion = _args.getString("Condicion");
            _idTicket = _args.getInt("idTicket");
            _urlEvidencia = _args.getString("urlEvidencia");
            _valorEvidencia = _args.getString("valorEvidencia");
            _posicion = _args.getInt("posicionObjeto");
        }
        // Restores the camera file path, because the activity can be recreated while the camera
        // app is in front and onActivityResult needs the path.
        if (savedInstanceState != null)
            _pathfoto = savedInstanceState.getString("pathfoto");
        //Quita el título
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppDialogTheme);
    }

    public PopupAgregarEvidenciaGaleriaCamara() {
        // Required empty public constructor
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("pathfoto", _pathfoto);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View _v = inflater.inflate(R.layout.fragment_opciones_alertdialogn, container, false);
        // Fills _tvGaleria and _tvCamara through the generated binding class; onViewCreated
        // dereferences both, so this has to run first.
        ButterKnife.bind(this, _v);
        return _v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        _ctx = view.getContext();
        // Overrides the value read from the arguments, so every upload from this dialog sends 0 as
        // id_ticket_negocio_condicion_valor.
        _idTicketNegocioCondicionValor = 0;
        // parseInt throws if the stored user id is not a decimal integer, which would abort view
        // setup before the click listeners are attached.
        _idTecnico = Integer.parseInt(new PreferenciasUsuario(getActivity()).
                obtenerReferencia("user_id"));
        this._tvGaleria.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    // Runtime permissions exist only from API 23; below that they are granted at
                    // install and the picker opens directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        boolean _permisoEscritura = UtilsMaster.almacenamientoConcedido(_ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        boolean _permisoLectura = UtilsMaster.almacenamientoConcedido(_ctx, Manifest.permission.READ_EXTERNAL_STORAGE);
                        if (_permisoEscritura && _permisoLectura){
                            Intent _gal = new Intent(Intent.ACTION_GET_CONTENT,
                                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            _gal.setType("image/*");
                            startActivityForResult(_gal, RESULT_GALERIA);
                        } else {
                            // Requests all three permissions, camera included, under the gallery
                            // code; the picker is not opened from the result handler, so the user
                            // has to tap again after granting.
                            requestPermissions(
                                    PERMISSIONS,
                                    RP_ABRIR_ESCRITURA_GALERIA);
                        }
                    }
                    else{
                        Intent _gal = new Intent(Intent.ACTION_GET_CONTENT,
                                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        _gal.setType("image/*");
                        startActivityForResult(_gal, RESULT_GALERIA);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        this._tvCamara.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // The camera needs all three grants because the photo is written into a
                        // file on external storage.
                        boolean _permisoEscritura = (ContextCompat.checkSelfPermission(_ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
                        boolean _permisoLectura = (ContextCompat.checkSelfPermission(_ctx, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
                        boolean _permisoCamara = (ContextCompat.checkSelfPermission(_ctx, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
                        if (_permisoCamara && _permisoEscritura && _permisoLectura)
                            abrirCamaraFotografica(0);
                        else{
                            requestPermissions(
                                    PERMISSIONS,
                                    RP_ABRIR_CAMARA);
                        }
                    }
                    else
                        abrirCamaraFotografica(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void abrirCamaraFotografica(int _tipoVideoFoto) {
        // Only 0 (photo) is passed from the shown code; any other value records video into an .mp4
        // file with RESULT_VIDEO.
        Intent intent;
        if (_tipoVideoFoto == 0)
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        else
            intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // When no app can handle the intent, nothing happens and the user gets no feedback.
        if (intent.resolveActivity(_ctx.getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = crearArchivoDeImagen(_tipoVideoFoto);
            } catch (IOException ex) {
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The authority string must match the FileProvider declared in the manifest, or
                // getUriForFile throws IllegalArgumentException, which the click handler catches
                // and prints.
                Uri photoURI = FileProvider.getUriForFile(_ctx,
                        "app.telrenia.wats.watsapp.fileprovider",
                        photoFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                if (_tipoVideoFoto == 0)
                    startActivityForResult(intent, RESULT_CAMARA);
                else
                    startActivityForResult(intent, RESULT_VIDEO);
            }
        }
    }

    /**
     * createTempFile puts random characters between prefix and suffix, giving names like
     * EVID<yyyyMMdd_HHmmss>_<digits>.jpg, so two captures in the same second do not collide.
     */
    private File crearArchivoDeImagen(int _tipoVideoFoto) throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "EVID" + timeStamp + "_";
        File storageDir = _ctx.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (_tipoVideoFoto == 0)
            _archivo = File.createTempFile(
                    imageFileName,  /* prefix */
                    ".jpg",         /* suffix */
                    storageDir      /* directory */);
        else
            _archivo = File.createTempFile(
                    imageFileName,  /* prefix */
                    ".mp4",         /* suffix */
                    storageDir      /* directory */);
        // Stored in a field rather than returned alone, because the camera app writes to this file
        // and onActivityResult reads it back later.
        _pathfoto = _archivo.getAbsolutePath();
        return _archivo;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A canceled pick or capture returns a resultCode other than RESULT_OK and is ignored,
        // leaving the dialog open.
        switch (requestCode) {
            case RESULT_GALERIA:
                if (requestCode == RESULT_GALERIA &&
                        resultCode == Activity.RESULT_OK){
                    try {
                        // A null intent throws NullPointerException here, which the catch below
                        // logs.
                        Uri _imagenSeleccionada = data.getData();
                        //Get path of selected file
                        String _selectedPath = UtilsMaster.getFilePath(_ctx, _imagenSeleccionada);
                        //Check extension of selected file
                        if (_selectedPath.toLowerCase().contains(".png") || _selectedPath.toLowerCase().contains(".jpg") || _selectedPath.toLowerCase().contains(".jpeg"))
                        {
                            //get compressed image file
                            _pathFotografia = new UtilsMaster().compressImage(_selectedPath, _ctx);
                            _archivoCreado = new File(_pathFotografia);
                            // Keeps the part after the last slash, e.g. /storage/x/img_1.jpg
                            // becomes img_1.jpg, which is sent as the archivo field and as the
                            // upload's file name.
                            _fileName = _pathFotografia.substring(_pathFotografia.lastIndexOf("/") + 1);
                            _mediaType = MediaType.parse("image/*");
                            _extensionArchivo = ".jpg";
                            _fileThumb = "";
                            _bitMap = BitmapFactory.decodeFile(_archivoCreado.getAbsolutePath());
                            //Obtener coordenadas de GPS
                            GPSCoordenadas gps = new GPSCoordenadas(_ctx);
                            // With location off, the alert is shown and nothing is uploaded; the
                            // compressed file and bitmap remain in the fields, but the user has to
                            // pick or capture again to send.
                            if (gps.estaActivaUbicacion()) {
                                String latitud = gps.obtenerLatitud();
                                String longitud = gps.obtenerLongitud();
                                registrarEvidenciaTicketTecnico(
                                        _idTicket, _idTecnico, _idEvidenciaTipo,
                                        0, 0, latitud, longitud,
                                        _idNegocioCondicion, "", _archivoCreado, _fileName,
                                        _mediaType, _extensionArchivo, _idTicketNegocioCondicionValor);
                            } else {
                                gps.mostrarAlertaLocation();
                            }
                        }
                    }
                    catch (Exception e) {
                        Log.i("No tomaste foto", e.toString());
                    }
                }
                break;
            case RESULT_CAMARA :
                try {
                    // The _pathfoto null check protects against a capture result arriving after
                    // the path was lost.
                    if (requestCode == RESULT_CAMARA &&
                            resultCode == Activity.RESULT_OK &&
                            _pathfoto != null){
                        //get compressed image file
                        _pathFotografia = new UtilsMaster().compressImage(_pathfoto, _ctx);
                        _archivoCreado = new File(_pathFotografia);
                        _fileName = _pathFotografia.substring(_pathFotografia.lastIndexOf("/") + 1);
                        _mediaType = MediaType.parse("image/*");
                        _extensionArchivo = ".jpg";
                        _fileThumb = "";
                        _bitMap = BitmapFactory.decodeFile(_archivoCreado.getAbsolutePath());
                        //Obtener coordenadas de GPS
                        GPSCoordenadas gps = new GPSCoordenadas(_ctx);
                        if (gps.estaActivaUbicacion()) {
                            String latitud = gps.obtenerLatitud();
                            String longitud = gps.obtenerLongitud();
                            registrarEvidenciaTicketTecnico(
                                    _idTicket, _idTecnico, _idEvidenciaTipo,
                                    0, 0, latitud, longitud,
                                    _idNegocioCondicion, "", _archivoCreado, _fileName,
                                    _mediaType, _extensionArchivo, _idTicketNegocioCondicionValor);
                        } else {                           // Preguntar al usuario si desea encender el GPS
                            gps.mostrarAlertaLocation();
                        }
                    }
                }
                catch (Exception e){
                    Log.i("No tomaste foto", e.toString());
                }
                break;
        }
    }

    private void registrarEvidenciaTicketTecnico(int idTicket, int idTecnico, int idEvidenciaTipo,
                                                 int idPregunta, int idRespuesta, String lat,
                                                 String longitud, int id_negocio_condicion, String valor,
                                                 File archivoCreado, String fileName,
                                                 MediaType mediaType, String extensionArchivo,
                                                 int idTicketNegocioCondicionValor) {
        // Builds the form that the web service reads by field name; ws_serv selects the server
        // operation.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("ws_serv", "registrarEvidenciaTicketTecnico");
        builder.addFormDataPart("id_ticket", String.valueOf(idTicket));
        builder.addFormDataPart("id_tecnico", String.valueOf(idTecnico));
        builder.addFormDataPart("id_evidencia_tipo", String.valueOf(idEvidenciaTipo));
        builder.addFormDataPart("archivo", fileName);
        _fileThumb = "";
        builder.addFormDataPart("archivo_thumb", _fileThumb);
        builder.addFormDataPart("tipo_archivo", extensionArchivo);
        builder.addFormDataPart("id_pregunta", String.valueOf(idPregunta));
        builder.addFormDataPart("id_respuesta", String.valueOf(idRespuesta));
        builder.addFormDataPart("lat", lat);
        builder.addFormDataPart("long", longitud);
        builder.addFormDataPart("id_negocio_condicion", String.valueOf(id_negocio_condicion));
        builder.addFormDataPart("valor", valor);
        builder.addFormDataPart("id_ticket_negocio_condicion_valor", String.valueOf(idTicketNegocioCondicionValor));
        // With a file present, the part carries the file bytes under its name; otherwise only the
        // name is sent as a plain value.
        if (fileName != null && archivoCreado != null) {
            builder.addFormDataPart("uploaded_file", fileName,
                    RequestBody.create(mediaType, archivoCreado));
        }
        else
            builder.addFormDataPart("uploaded_file", fileName);
        MultipartBody requestBody = builder.build();
        // Identifier 0 routes the response to case 0 in okCallBack or errorCallBack.
        new UtilsMaster.WSCall(requestBody, _ctx, this, 0).execute("https://api.example/WS/03/appTecnicos/?");
    }

    @Override
    public void okCallBack(JSONObject data, int identificador, String descripcion) {
        switch (identificador){
            case 0:
                // The empty strings and _bitMap go back to the host along with the list position
                // taken from the arguments, so it can update that row.
                _interfaceAgregarEvidenciaValor.guardarValoresPopupAgregarEvidenciaValor(_idNegocioCondicion,
                        "", _posicion, _bitMap, "");
                // Guards against dismissing when the dialog is already gone, for example after the
                // user closed it while the upload ran.
                if (getDialog() != null && getDialog().isShowing())
                    getDialog().dismiss();
            break;
        }
    }

    @Override
    public void errorCallBack(JSONObject data, int identificador, String descripcion) {
        switch (identificador){
            case 0:
                // Failures are only printed, and the dialog stays open so the user can try again.
                System.out.println("Error en: " + descripcion);
            break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try{
            // Casts the activity, not the parent fragment; a ClassCastException is logged and the
            // field stays null.
            _interfaceAgregarEvidenciaValor = (PopupAgregarEvidenciaValor.interfacePopupAgregarEvidenciaValor) getActivity();
        }
        catch (ClassCastException ex){
            Log.i("Error", "onAttach " + ex.getMessage());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode){
            case RP_ABRIR_ESCRITURA_GALERIA:
                // Needs at least three results and checks only the storage entries at indexes 1
                // and 2; the empty branch means a full grant just returns, and the user taps the
                // gallery button again.
                if (grantResults.length > 2
                        && UtilsMaster.almacenamientoConcedido(Manifest.permission.WRITE_EXTERNAL_STORAGE, grantResults[1])
                        && UtilsMaster.almacenamientoConcedido(Manifest.permission.READ_EXTERNAL_STORAGE, grantResults[2]))
                {} else
                    new UtilsMaster().enviarMensajeUsuario(_ctx,
                            getResources().getString(R.string.aceptarpermisos),
                            getActivity());
                break;
            case RP_ABRIR_CAMARA:
                // Only index 0, the camera grant, decides whether the warning is shown.
                if (grantResults.length <= 0
                        || grantResults[0]
                        != PackageManager.PERMISSION_GRANTED)
                    new UtilsMaster().enviarMensajeUsuario(_ctx,
                            getResources().getString(R.string.aceptarpermisos),
                            getActivity());
                break;
        }
    }
}
