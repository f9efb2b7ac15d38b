/*
 * Shows a full-screen dialog where the user attaches one image as evidence, from the camera or the
 * gallery, and shows an error text when continue is pressed with no image. Tapping the add view
 * opens a chooser built once in onViewCreated; its listeners check runtime permissions and start
 * an external activity for a result. onActivityResult compresses the chosen file through
 * UtilsMaster, fills an ImagenSubirModel, shows the bitmap and changes the add view's tag, which
 * is the state the continue button reads. The camera path depends on _pathfoto, which is set
 * before the camera starts.
 */
package app.telrenia.wats.watsapp.fragments;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.interfaces.CallBackInterface;
import app.telrenia.wats.watsapp.models.ImagenSubirModel;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;
import app.telrenia.wats.watsapp.utils.UtilsMaster;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;

import org.json.JSONObject;

import static android.app.Activity.RESULT_OK;

/**
 * Implements CallBackInterface, but both callback bodies are empty; all work happens in lifecycle
 * methods and click listeners.
 */
public class PopupServiciosConCargosEvidencia extends DialogFragment implements CallBackInterface{

    @BindView(R.id.pivcerrar)
    ProportionalImageView _pivCerrar;
    @BindView(R.id.tverror_imagen)
    TextView _tvErrorImagen;
    @BindView(R.id.pivadd)
    ProportionalImageView _pivAdd;
    @BindView(R.id.btncontinuar)
    Button _btnContinuar;

    /**
     * _pathfoto holds the absolute path of the file the camera writes into; the other strings
     * describe the compressed copy made after a pick or capture.
     */
    String _pathfoto,
            _extensionArchivo,
            _fileName,
            _fileThumb,
            _pathFotografia;
    File _archivoCreado;
    MediaType _mediaType;

    /**
     * Set true only when continue was pressed without an image; a later successful pick or capture
     * hides the error text and resets it.
     */
    private boolean _errorIMVEvidenciaPago=false;
    private FragmentManager _managerDialog;
    AlertDialog _chooseAlertEvidencias;
    private Context _ctx;
    /**
     * The camera and gallery listeners both request all three permissions together, though the
     * gallery path checks only the two storage ones.
     */
    String[] PERMISSIONS = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Identifier passed to the chooser builder in onViewCreated.
     */
    private static final int ALERTA_CAMARA_GALERIA = 1;
    /**
     * The gallery and camera activity results use codes 0 and 1, matched in onActivityResult; the
     * permission codes reuse the same numbers but go to the host activity, because permissions are
     * requested through ActivityCompat with getActivity().
     */
    public static final int RP_ABRIR_CAMARA = 1,
            RP_ABRIR_ESCRITURA_GALERIA = 0,
            RESULT_GALERIA = 0,
            RESULT_CAMARA = 1;
    /**
     * Replaced with a fresh instance on each successful pick or capture, so it holds only the
     * latest image.
     */
    ImagenSubirModel _imagenSubirModel = new ImagenSubirModel();

    /**
     * Takes no arguments and sets no Bundle; all state is built after the view exists.
     */
    public static PopupServiciosConCargosEvidencia newInstance() {
        return new PopupServiciosConCargosEvidencia();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only _pathfoto is restored; the model, the tag and the shown bitmap are not kept across
        // recreation.
        if (savedInstanceState != null) {
            _pathfoto = savedInstanceState.getString("_pathfoto");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("_pathfoto", _pathfoto);
    }

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
        // Keeps the keyboard from resizing or panning the dialog; the same mode is set again in
        // onViewCreated and onStart.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before the dialog's content is set, which DialogFragment does after this method
        // returns the view.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v =  inflater.inflate(R.layout.fragment_serviciosconcargosevidencias, container, false);
        // Fills the four @BindView fields through PopupServiciosConCargosEvidencia_ViewBinding;
        // they are null before this call.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // _ctx is taken from the view and used later by the listeners and onActivityResult, so
        // those cannot work before this method runs.
        _ctx = view.getContext();
        _managerDialog = getActivity().getSupportFragmentManager();
        // The tag marks the image slot as empty; onActivityResult appends "_noEmpty" after an
        // image loads, and the continue button compares against this exact string.
        _pivAdd.setTag("imagen_evidencia_pago");
        //inicializamos
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_3;
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        //Alerta via galeria o camara
        _chooseAlertEvidencias = UtilsMaster.elegirFuenteDeImagen(_ctx,
                ALERTA_CAMARA_GALERIA,
                getActivity(),
                getString(R.string.tituloelegirfuente),
                getString(R.string.pregunta_evidencia),
                _listenerGaleria,
                _listenerCamara,
                null);
        _pivCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Dismissing triggers onDismiss below, which forwards the event to the host
               // activity.
               getDialog().dismiss();
            }
        });
        _pivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reuses the single chooser built above; the _listenerGaleria and _listenerCamara
                // fields are set by their initializers before onViewCreated, so the chooser
                // received both listeners.
                _chooseAlertEvidencias.show();
            }
        });
        _btnContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no image the tag is still "imagen_evidencia_pago" and the error shows;
                // after one pick it is "imagen_evidencia_pago_noEmpty" and after two
                // "imagen_evidencia_pago_noEmpty_noEmpty", neither equal, so nothing happens here.
                if (_pivAdd.getTag().toString().equals("imagen_evidencia_pago")){
                    _tvErrorImagen.setVisibility(View.VISIBLE);
                    _errorIMVEvidenciaPago = true;
                }
            }
        });

    }
    /**
     * Empty body; nothing in this dialog reacts to a callback result.
     */
    @Override
    public void errorCallBack(JSONObject _data, int _identificador, String _dataResponse) {

    }

    @Override
    public void okCallBack(JSONObject _data, int _identificador, String _dataResponse) {

    }
    /*** LISTENER DE ALERTA PARA ELEGIR FUENTE DE IMAGEN (CAMARA) ***/
    private View.OnClickListener _listenerCamara = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            _chooseAlertEvidencias.dismiss();
            Intent intent = new Intent( MediaStore.ACTION_IMAGE_CAPTURE);
            // Creates the output file and sets _pathfoto before any permission check, so a file
            // can exist even when the camera is not started; a null URI means no camera app or no
            // file, and the click then does nothing more.
            Uri uri=abrirCamaraFotografica(_ctx, intent);
            if(uri!=null){
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        int writeExternalValue = ContextCompat.checkSelfPermission(_ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        boolean hasWriteExternalPermisions = writeExternalValue == PackageManager.PERMISSION_GRANTED;
                        int readExternalValue = ContextCompat.checkSelfPermission(_ctx, Manifest.permission.READ_EXTERNAL_STORAGE);
                        boolean hasReadExternalPermisions = readExternalValue == PackageManager.PERMISSION_GRANTED;
                        int cameraValue = ContextCompat.checkSelfPermission(_ctx, Manifest.permission.CAMERA);
                        boolean hasCameraPermisions = cameraValue == PackageManager.PERMISSION_GRANTED;
                        // If any of the three is missing, all three are requested and the camera
                        // is not started; this class has no permission-result handler, so the user
                        // must choose the camera again after granting.
                        if (!hasCameraPermisions || !hasReadExternalPermisions || !hasWriteExternalPermisions) {
                            ActivityCompat.requestPermissions(getActivity(), PERMISSIONS, RP_ABRIR_CAMARA);
                        } else {
                            // EXTRA_OUTPUT makes the camera write the full image into the
                            // FileProvider URI, which is why onActivityResult reads _pathfoto
                            // instead of the returned intent.
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                            startActivityForResult(intent, RESULT_CAMARA);
                            _chooseAlertEvidencias.dismiss();
                        }
                    } else {
                        // Below API 23 permissions are granted at install, so the camera starts
                        // directly.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        startActivityForResult(intent, RESULT_CAMARA);
                        _chooseAlertEvidencias.dismiss();
                    }
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        }
    };
    /** LISTENER DE ALERTA PARA ELEGIR FUENTE DE IMAGEN (GALERIA)  **/
    private View.OnClickListener _listenerGaleria = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try{
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int writeExternalValue = ContextCompat.checkSelfPermission(_ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    // Unlike the camera path, the grant check goes through
                    // UtilsMaster.almacenamientoConcedido with the permission name and the raw
                    // check value.
                    boolean hasWriteExternalPermisions = UtilsMaster.almacenamientoConcedido(Manifest.permission.WRITE_EXTERNAL_STORAGE, writeExternalValue);
                    int readExternalValue = ContextCompat.checkSelfPermission(_ctx, Manifest.permission.READ_EXTERNAL_STORAGE);
                    boolean hasReadExternalPermisions = UtilsMaster.almacenamientoConcedido(Manifest.permission.READ_EXTERNAL_STORAGE, readExternalValue);
                    if (!hasWriteExternalPermisions || !hasReadExternalPermisions) {
                        // Requests all of PERMISSIONS, camera included, and leaves the chooser
                        // open; the gallery opens only on a later tap once both storage
                        // permissions are granted.
                        ActivityCompat.requestPermissions(getActivity(), PERMISSIONS, RP_ABRIR_ESCRITURA_GALERIA);
                    } else {
                        _chooseAlertEvidencias.dismiss();
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setType("image/*");
                        startActivityForResult(intent, RESULT_GALERIA);
                    }
                } else {
                    _chooseAlertEvidencias.dismiss();
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    startActivityForResult(intent, RESULT_GALERIA);
                }
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
    };
    /**
     * Returns a content URI for a new image file, or null when no activity handles the intent or
     * the file could not be created; on success it also stores the file's absolute path in
     * _pathfoto.
     */
    public Uri abrirCamaraFotografica(Context con, Intent intV){
        Uri photoURI=null;
        ComponentName componentName = intV.resolveActivity(con.getPackageManager());
        if (componentName != null) {
            // Crea el archivo donde debe ser la foto
            File photoFile = null;
            try {
                // If crearArchivoDeImagen throws IOException, photoFile stays null and _pathfoto
                // keeps its previous value.
                photoFile = UtilsMaster.crearArchivoDeImagen(con);
                    _pathfoto = photoFile.getAbsolutePath();
            }catch (IOException ex) {
                // Error ocurrido al crear el File
            }
            // Continuar solo si el File fue correctamente creado
            if (photoFile != null) {
                // The authority must match a FileProvider declared for the app, and the file must
                // lie in one of its configured paths, or getUriForFile throws.
                photoURI = FileProvider.getUriForFile(con,"app.telrenia.wats.watsapp.fileprovider", photoFile);
            }
        }else{
            Log.d("DEBUG", "Camara no disponible");
        }
        return photoURI;
    }
    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick gives a result other than RESULT_OK and is ignored.
        if (requestCode == RESULT_GALERIA) {
            if (resultCode == RESULT_OK) {
                try{
                    // A null intent or a null path throws inside this try, and the catch below
                    // only logs it.
                    Uri returnUri = data.getData();
                    String pathFile= UtilsMaster.getFilePath(_ctx,returnUri);
                    // Matched by substring, ignoring case; other paths are skipped without
                    // showing any error.
                    String pathLower = pathFile.toLowerCase();
                    if(pathLower.contains(".png")||pathLower.contains(".jpg")||pathLower.contains(".jpeg")){
                        // compressImage returns the path of a compressed copy; everything after
                        // this uses that copy, not the picked file.
                        _pathFotografia = new UtilsMaster().compressImage(pathFile, _ctx);
                        _archivoCreado = new File(_pathFotografia);
                        //optencion de datos extras
                            _fileName = _pathFotografia.substring(_pathFotografia.lastIndexOf("/") + 1);
                            _mediaType = MediaType.parse("image/*");
                            _extensionArchivo = ".jpg";
                            _fileThumb = "";
                            _imagenSubirModel = new ImagenSubirModel();
                            _imagenSubirModel.set_archivoCreado(_archivoCreado);
                            _imagenSubirModel.set_nombreArchivo(_fileName);
                            _imagenSubirModel.set_mediaType(_mediaType);
                            _imagenSubirModel.set_extensionArchivo(_extensionArchivo);
                        //mostrar imagen
                        Bitmap myBitmap = BitmapFactory.decodeFile(_pathFotografia);
                        _pivAdd.setImageBitmap(myBitmap);
                        if (_errorIMVEvidenciaPago){
                            _tvErrorImagen.setVisibility(View.INVISIBLE);
                        }
                        // Appending rather than resetting makes repeated picks lengthen the tag,
                        // which still differs from the base tag the continue button checks.
                        String tag = _pivAdd.getTag().toString();
                        _pivAdd.setTag(tag+"_noEmpty");
                        _errorIMVEvidenciaPago = false;
                    }
                }catch (Exception e) {
                    Log.i("No tomaste foto", e.toString());
                }
            }
        }
            // The photo comes from the file behind _pathfoto, since EXTRA_OUTPUT was set and the
            // result intent is not read.
            if (requestCode == RESULT_CAMARA) {
                try {
                    if (requestCode == RESULT_CAMARA) {
                        if (resultCode == RESULT_OK) {
                            // _pathfoto is saved in onSaveInstanceState and restored in onCreate,
                            // so it survives recreation while the camera is open. If it is still
                            // null, the photo is ignored.
                            if (_pathfoto != null) {
                                // Same steps as the gallery branch from compression on, but
                                // without the extension check, since the camera file was made by
                                // UtilsMaster.crearArchivoDeImagen.
                                _pathFotografia = new UtilsMaster().compressImage(_pathfoto, _ctx);
                                _archivoCreado = new File(_pathFotografia);
                                _fileName = _pathFotografia.substring(_pathFotografia.lastIndexOf("/") + 1);
                                _mediaType = MediaType.parse("image/*");
                                _extensionArchivo = ".jpg";
                                _fileThumb = "";
                                _imagenSubirModel = new ImagenSubirModel();
                                _imagenSubirModel.set_archivoCreado(_archivoCreado);
                                _imagenSubirModel.set_nombreArchivo(_fileName);
                                _imagenSubirModel.set_mediaType(_mediaType);
                                _imagenSubirModel.set_extensionArchivo(_extensionArchivo);
                                Bitmap myBitmap = BitmapFactory.decodeFile(_pathFotografia);
                                _pivAdd.setImageBitmap(myBitmap);
                                if (_errorIMVEvidenciaPago){
                                    _tvErrorImagen.setVisibility(View.INVISIBLE);
                                }
                                String tag = _pivAdd.getTag().toString();
                                _pivAdd.setTag(tag+"_noEmpty");
                                _errorIMVEvidenciaPago = false;
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.i("No tomaste foto", e.toString());
                }
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        // super.onStart shows the dialog, so the full-screen size is applied to the already shown
        // window.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }
    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        final FragmentActivity activity = getActivity();
        // Lets the host activity react to the dialog closing if it implements OnDismissListener;
        // otherwise the dismiss is not passed on.
        if (activity instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) activity).onDismiss(dialog);
        }
    }
}
