/*
 * Shows a dialog where a technician records a value for one condition of a ticket and, when the
 * evidence type is positive, attaches a photo picked from the gallery or taken with the camera.
 * The values come in through newInstance, and onViewCreated fills the view from them. The picker
 * and the camera return through onActivityResult, which leaves the compressed file, its name and
 * its media type in fields. Saving reads the location, then registrarEvidenciaTicketTecnico builds
 * a multipart form from those fields and sends it with UtilsMaster.WSCall, using this dialog as
 * callback. On success okCallBack hands the value, position, bitmap and returned file URL to the
 * host activity and closes the dialog.
 */
package app.telrenia.wats.watsapp.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.interfaces.CallBackInterface;
import app.telrenia.wats.watsapp.utils.GPSCoordenadas;
import app.telrenia.wats.watsapp.utils.PreferenciasUsuario;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;
import app.telrenia.wats.watsapp.utils.UtilsMaster;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as both the dialog and the web-call callback; identifier 0 ties the request made in
 * registrarEvidenciaTicketTecnico to the replies handled in okCallBack and errorCallBack.
 */
public class PopupAgregarEvidenciaValor extends DialogFragment implements CallBackInterface
{
    /**
     * Context of the inflated view, stored in onViewCreated; the dialogs, Picasso loads,
     * permission checks and the web call all use it, so none of them can run before that point.
     */
    Context _ctx;
    /**
     * Static objects
     */
    public static final int RP_ABRIR_ESCRITURA_GALERIA=0,
            RP_ABRIR_CAMARA=1,
            RESULT_GALERIA=0,
            RESULT_CAMARA=1,
            RESULT_VIDEO=2;
    /**
     * Local state
     */
    int _idNegocioCondicion=0,_idEvidenciaTipo=0,_iTipoValor=0,_idTecnico=0,_idTicket=0,_idTicketNegocioCondicionValor=0,_posicion=0;
    /**
     * _valorCondicion holds the text read from the input when save is pressed, and it is what gets
     * sent as valor.
     */
    String _condicion="",_valorCondicion="";
    /**
     * Absolute path of the empty file created for the camera to write into; crearArchivoDeImagen
     * sets it before the capture intent starts, and onActivityResult reads it back.
     */
    String _pathfoto="";
    /**
     * Path returned by compressImage; this compressed copy, not the original, is what gets shown
     * and uploaded.
     */
    String _pathFotografia="";
    /**
     * Upload metadata filled by onActivityResult after a pick or capture; until then it stays
     * empty, and the form then sends an empty uploaded_file part.
     */
    String _fileName="";
    String _extensionArchivo="";
    String _fileThumb="";
    /**
     * The resend value and the resend image URL are shown again on open; a non-empty _urlReenviar
     * also lets save proceed without a new image.
     */
    String _reenviarValor="";
    String _urlEvidencia,_valorEvidencia;
    String _urlReenviar="";
    /**
     * Name of an existing condition image; when it is non-empty, onViewCreated raises
     * _banderaImagenCondicion.
     */
    String _nombreImagenCondicion="";
    /**
     * While true, the form sends _nombreImagenCondicion as archivo and attaches no file; a
     * successful gallery pick or camera capture clears it so the new file is uploaded instead.
     */
    boolean _banderaImagenCondicion=false;
    /**
     * Order matters: onRequestPermissionsResult reads index 0 as camera, 1 as write storage and 2
     * as read storage. Both the gallery and the camera paths request this whole array.
     */
    String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};


    /**
     * Views
     */
    @BindView(R.id.etinputvalorcondicion)
    EditText _etInputValorCondicion;
    @BindView(R.id.btnguardar)
    Button _btnGuardar;
    @BindView(R.id.tvtitulovccondicion)
    TextView _tvTituloVcCondicion;
    @BindView(R.id.pivcerrar)
    ProportionalImageView _pivCerrar;
    @BindView(R.id.pivadd)
    ProportionalImageView _pivContenedorImagen;
    /**
     * Option views of the source chooser, looked up again each time elegirFuenteDeImagen builds
     * its dialog.
     */
    TextView _tvGaleria,_tvCamara,_tvVideo;
    MediaType _mediaType;
    GPSCoordenadas _gps;
    /**
     * File and path names
     */
    File _archivo;
    /**
     * The compressed file to upload, as opposed to _archivo, which is the camera's target file.
     */
    File _archivoCreado;
    /**
     * Marker checked by save: null when nothing was loaded, "add" when the evidence URL is the
     * placeholder asset, and "contenidoImagen" once a real image is shown or picked. Only a value
     * other than null or "add", or a resend URL, lets an evidence-type save proceed.
     */
    String _nombreImagen;
    /**
     * Bitmap decoded from the last picked or captured file; it stays null when the image was only
     * loaded by URL, and okCallBack passes it on as it is.
     */
    Bitmap _bitMap=null;
    FragmentManager _managerDialog;
    /**
     * Host activity, cast in onAttach; it stays null if the activity does not implement the
     * interface, and okCallBack calls it on success.
     */
    public interfacePopupAgregarEvidenciaValor _interfaceAgregarEvidenciaValor;

    /**
     * Leaves every field at its default; the real values come only from newInstance.
     */
    public PopupAgregarEvidenciaValor()
    {

    }
    /**
     * New instance for this static fragment
     *
     * @param _idNegocioCondicion id negocio condicion
     * @param _condicion condicion
     * @param _idTicket id ticket to work
     * @return a new instance of this popup
     */
    public static PopupAgregarEvidenciaValor newInstance(int _idNegocioCondicion, int _idEvidenciaTipo, int _iTipoValor,
                                                         int _idTicketNegocioCondicionValor, String _condicion,int _idTicket,
                                                         String _urlEvidencia,String _valorEvidencia, int _posicion,
                                                         String _reenviarValor, String _urlReenviar, String _nombreImagenCondicion)
    {
        // Values are written straight into fields rather than an arguments Bundle, so they exist
        // only on this instance. The _idTicketNegocioCondicionValor given here is reset to 0 in
        // onViewCreated.
        PopupAgregarEvidenciaValor fragment = new PopupAgregarEvidenciaValor();
        fragment._idNegocioCondicion=_idNegocioCondicion;
        fragment._idEvidenciaTipo=_idEvidenciaTipo;
        fragment._iTipoValor=_iTipoValor;
        fragment._idTicketNegocioCondicionValor=_idTicketNegocioCondicionValor;
        fragment._condicion=_condicion;
        fragment._idTicket=_idTicket;
        fragment._urlEvidencia=_urlEvidencia;
        fragment._valorEvidencia=_valorEvidencia;
        fragment._posicion=_posicion;
        fragment._reenviarValor=_reenviarValor;
        fragment._urlReenviar=_urlReenviar;
        fragment._nombreImagenCondicion=_nombreImagenCondicion;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Applies the no-title style with the app dialog theme; it has to be set in onCreate,
        // before the dialog itself is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppDialogTheme);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Removes the title bar of the dialog window, which must happen before its content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView= inflater.inflate(R.layout.fragment_agregar_evidencia_valor,container,false);
        // Fills every @BindView field from rootView; onViewCreated and all the listeners rely on
        // these being bound.
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        _ctx=view.getContext();
        _managerDialog=getActivity().getFragmentManager();
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        getDialog().getWindow().getAttributes().windowAnimations = R.style.popup_window_animation;
        // Whatever newInstance received, the request sends 0 for this id, since nothing assigns
        // the field after this line.
        _idTicketNegocioCondicionValor=0;
        _pivContenedorImagen.setTag("pivcontenedor");
        // Any non-empty name switches the upload to name-only mode; see _banderaImagenCondicion.
        if(_nombreImagenCondicion!=null && !_nombreImagenCondicion.equals(""))
        {
            _banderaImagenCondicion=true;
        }

        // The technician id comes from the stored user_id preference; Integer.parseInt throws
        // NumberFormatException if that value is absent or not numeric.
        _idTecnico= Integer.parseInt(new PreferenciasUsuario(getActivity()).obtenerReferencia("user_id"));

        _pivCerrar.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Dismisses first, then resets the image to the placeholder and clears the input,
                // so a reused instance opens blank; setImageResource(0) drops the current drawable
                // before the placeholder is set.
                getDialog().dismiss();
                _pivContenedorImagen.setImageResource(0);
                _pivContenedorImagen.setImageResource(R.drawable.add_evidencia);
                _etInputValorCondicion.setText("");
            }
        });

        _tvTituloVcCondicion.setText(_condicion);

        // Loads the stored evidence into the image view. The bundled placeholder asset marks
        // _nombreImagen as "add", which save treats as no image, and any other URL marks it
        // "contenidoImagen".
        if(_urlEvidencia!=null && !_urlEvidencia.isEmpty())
        {
            Picasso.with(_ctx)
                    .load(_urlEvidencia)
                    .fit()
                    .centerInside()
                    .into(_pivContenedorImagen);
            if(_urlEvidencia.equals("file:///android_asset/add_evidencia.png"))
            {
                _nombreImagen="add";
            }
            else
            {
                _nombreImagen="contenidoImagen";
            }

        }
        // A resend URL loads into the same view after the evidence URL, so its image is the one
        // that ends up shown. _bitMap is cleared so okCallBack reports no local bitmap for it.
        if((!_urlReenviar.equals("") || !_urlReenviar.isEmpty()))
        {
            Picasso.with(_ctx)
                    .load(_urlReenviar)
                    .fit()
                    .centerInside()
                    .into(_pivContenedorImagen);
            _bitMap=null;

        }
        // Resend text takes precedence over the stored evidence value, and the stored value is
        // cleared once it has been copied into the input.
        if(_reenviarValor!=null && !_reenviarValor.equals(""))
        {
            _etInputValorCondicion.setText(_reenviarValor);
        }
        else
        {
            if(_valorEvidencia!=null && !_valorEvidencia.equals(""))
            {
                _etInputValorCondicion.setText(_valorEvidencia);
                _valorEvidencia="";
            }
        }
        // A positive evidence type shows the image box. Otherwise only the text input is used, and
        // save then requires text instead of an image.
        if(_idEvidenciaTipo>0)
        {
            _etInputValorCondicion.setVisibility(View.VISIBLE);
            _pivContenedorImagen.setVisibility(View.VISIBLE);
        }
        else
        {
            _pivContenedorImagen.setVisibility(View.GONE);
        }
        _pivContenedorImagen.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Always opens the chooser in gallery mode (0), which hides the video option.
                elegirFuenteDeImagen(RESULT_GALERIA);
            }
        });
        _btnGuardar.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Nothing happens unless _iTipoValor is positive. With a positive evidence type
                // the image check decides; with a zero or negative one the text must be non-empty.
                // Example: _iTipoValor 1, _idEvidenciaTipo 2, _nombreImagen "add" and an empty
                // _urlReenviar make the press do nothing and show no error.
                if(_iTipoValor>0)
                {
                    if(_idEvidenciaTipo>0)
                    {
                        _valorCondicion=_etInputValorCondicion.getText().toString();
                        // The text is not validated on this path; an image or a resend URL is
                        // enough.
                        if((_nombreImagen!=null && !_nombreImagen.equals("add")) || !_urlReenviar.equals("") || !_urlReenviar.isEmpty())
                        {
                            // Location is read only at save time. If location is off, the alert is
                            // shown and nothing is sent, so the user must press save again.
                            _gps = new GPSCoordenadas(getActivity());
                            if(_gps.estaActivaUbicacion())
                            {
                                String _latitud = _gps.obtenerLatitud();
                                String _longitud = _gps.obtenerLongitud();
                                // Sends whatever file fields the last pick or capture left behind;
                                // the question and answer ids are fixed to 0.
                                registrarEvidenciaTicketTecnico(_idTicket,_idTecnico,_idEvidenciaTipo,0,0,
                                        _latitud,_longitud,_idNegocioCondicion,_valorCondicion,_archivoCreado,_fileName,_mediaType,
                                        _extensionArchivo,_idTicketNegocioCondicionValor);
                            }
                            else
                            {
                                _gps.mostrarAlertaLocation();
                            }
                        }
                    }
                    else
                    {
                        _valorCondicion=_etInputValorCondicion.getText().toString();
                        if(validarDatos(_valorCondicion))
                        {
                            _gps = new GPSCoordenadas(getActivity());
                            if(_gps.estaActivaUbicacion())
                            {
                                String _latitud = _gps.obtenerLatitud();
                                String _longitud = _gps.obtenerLongitud();
                                // Text-only evidence: no file, an empty file name and extension,
                                // and no media type.
                                registrarEvidenciaTicketTecnico(_idTicket,_idTecnico,_idEvidenciaTipo,0,0,
                                        _latitud,_longitud,_idNegocioCondicion,_valorCondicion,null,"",null,"",_idTicketNegocioCondicionValor);
                            }
                            else
                            {
                                _gps.mostrarAlertaLocation();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Returns true for any non-empty text, whitespace included, and sets or clears the error on
     * the input to match.
     */
    private boolean validarDatos(String _notaLog)
    {
        boolean banderaResultado=false;
        if(_notaLog.isEmpty())
        {
            _etInputValorCondicion.setError("Escribe el valor solicitado");
            banderaResultado=false;
        }
        else
        {
            _etInputValorCondicion.setError(null);
            banderaResultado=true;
        }
        return banderaResultado;
    }

    /**
     * Builds the source chooser from fragment_opciones_alertdialog. Only _tipo 0 is handled: it
     * hides the video option, and it is the only case in which the gallery option does anything.
     */
    private void elegirFuenteDeImagen(final int _tipo)
    {
        final AlertDialog.Builder builder = new AlertDialog.Builder(_ctx,android.R.style.Theme_Material_Light_Dialog_NoActionBar);
        builder.setTitle("Opciones para subir imagen/video");
        builder.setMessage(getString(R.string.pregunta_evidencia));

        View promptsView = getLayoutInflater().inflate(R.layout.fragment_opciones_alertdialog, null);
        builder.setView(promptsView);
        final AlertDialog _alertDialog = builder.create();

        _tvGaleria=promptsView.findViewById(R.id.btngaleria);
        _tvCamara =promptsView.findViewById(R.id.btncamara);
        _tvVideo =promptsView.findViewById(R.id.btncamaravideo);

        if(_tipo==0)
        {
            _tvVideo.setVisibility(View.GONE);
        }

        _tvGaleria.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                _alertDialog.dismiss();
                if(_tipo==0)
                {
                    try
                    {
                        // From Android M on, storage permissions are checked at run time. If
                        // either is missing, all of PERMISSIONS is requested and the picker is not
                        // opened on this tap.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        {
                            boolean _escribirWtarjeta = UtilsMaster.almacenamientoConcedido(_ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            boolean _leerWtarjeta= UtilsMaster.almacenamientoConcedido(_ctx, Manifest.permission.READ_EXTERNAL_STORAGE);
                            if(!_escribirWtarjeta || !_leerWtarjeta)
                            {
                                requestPermissions(PERMISSIONS, RP_ABRIR_ESCRITURA_GALERIA);
                            }
                            else
                            {
                                // The result arrives in onActivityResult under RESULT_GALERIA.
                                Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                photoPickerIntent.setType("image/*");
                                startActivityForResult(photoPickerIntent, RESULT_GALERIA);
                            }
                        }
                        else
                        {
                            Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            photoPickerIntent.setType("image/*");
                            startActivityForResult(photoPickerIntent, RESULT_GALERIA);
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        });

        _tvCamara.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                _alertDialog.dismiss();
                try
                {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    {
                        // The camera needs the camera permission plus both storage permissions;
                        // missing any one of them triggers a request for all three under
                        // RP_ABRIR_CAMARA.
                        boolean _escribirWTarjeta = ContextCompat.checkSelfPermission(_ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE)==PackageManager.PERMISSION_GRANTED;
                        boolean _leerWTarjeta = ContextCompat.checkSelfPermission(_ctx, Manifest.permission.READ_EXTERNAL_STORAGE)==PackageManager.PERMISSION_GRANTED;
                        boolean _permisoCamara = ContextCompat.checkSelfPermission(_ctx, Manifest.permission.CAMERA)==PackageManager.PERMISSION_GRANTED;
                        if(!_permisoCamara || !_escribirWTarjeta || !_leerWTarjeta)
                        {
                            requestPermissions(PERMISSIONS, RP_ABRIR_CAMARA);
                        }
                        else
                        {
                            // Always a still photo here, since _tipo is 0.
                            abrirCamaraFotografica(0);
                        }
                    }
                    else
                    {
                        abrirCamaraFotografica(0);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
        _alertDialog.show();
    }

    /**
     * Creates the target file first and passes its FileProvider content URI as EXTRA_OUTPUT, so
     * the camera writes the full image to _pathfoto. Nothing is launched when no app handles the
     * intent or the file could not be created; _tipo 0 means photo and any other value means
     * video.
     */
    private void abrirCamaraFotografica(int _tipo)
    {
        try
        {
            //Crear la intencion
            Intent cameraIntent=null;
            if(_tipo==0)
            {
                cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            }
            else
            {
                cameraIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            }
            //Verificar que haya una app que atienda la intencion
            if (cameraIntent.resolveActivity(_ctx.getPackageManager())!= null)
            {
                //Crear Archivo
                File photoFile = null;
                try
                {
                    // An IOException leaves photoFile null, which silently skips the launch.
                    photoFile = crearArchivoDeImagen(_tipo);
                }
                catch (IOException ex) {}
                //Continuara si el archivo fue creado
                if (photoFile != null)
                {
                    // getUriForFile throws IllegalArgumentException when the authority or the
                    // file's directory is not configured for the provider; the catch below logs
                    // it.
                    Uri uriAhora = FileProvider.getUriForFile(_ctx,"app.telrenia.wats.watsapp.fileprovider",photoFile);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,uriAhora);
                    //Iniciar la intencion
                    if(_tipo==0)
                    {
                        startActivityForResult(cameraIntent, RESULT_CAMARA);
                    }
                    else
                    {
                        startActivityForResult(cameraIntent, RESULT_VIDEO);
                    }

                }
            }
        }
        catch (IllegalArgumentException e)
        {
            Log.e("ERROR", e.getMessage());
        }
        catch (Exception e)
        {
            Log.e("ERROR", e.getMessage());
        }
    }

    /**
     * Creates a unique empty file in the app's external Pictures directory. Its name is APP, a
     * yyyyMMdd_HHmmss stamp and an underscore, then a suffix chosen by createTempFile, ending in
     * .jpg for _tipo 0 and .mp4 otherwise. It also records the path in _pathfoto for
     * onActivityResult.
     */
    private File crearArchivoDeImagen(int _tipo) throws IOException
    {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String NombreArchivo = "APP" + timeStamp + "_";
        File storageDir =_ctx.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if(_tipo==0)
        {
            _archivo = File.createTempFile(NombreArchivo, ".jpg", storageDir);
        }
        else
        {
            _archivo = File.createTempFile(NombreArchivo, ".mp4", storageDir);
        }
        _pathfoto = _archivo.getAbsolutePath();
        return _archivo;
    }

    /**
     * Builds the multipart form for the registrarEvidenciaTicketTecnico service. The parameters
     * shadow the fields of the same name, but _banderaImagenCondicion and _nombreImagenCondicion
     * are read from the fields. The reply comes back through okCallBack or errorCallBack with
     * identifier 0.
     */
    private void registrarEvidenciaTicketTecnico(int _idTicket,int _idTecnico,int _idEvidenciaTipo,int _idPregunta,int _idRespuesta,
                                                 String _lat,String _long,int _idNegocioCondicion,String _valor,File _archivoCreado,
                                                 String _fileName, MediaType _mediaType, String _extensionArchivo,int _idTicketNegocioCondicionValor)
    {
        MultipartBody.Builder _builder=new MultipartBody.Builder();
        _builder.setType(MultipartBody.FORM);
        _builder.addFormDataPart("ws_serv","registrarEvidenciaTicketTecnico");
        _builder.addFormDataPart("id_ticket",String.valueOf(_idTicket));
        _builder.addFormDataPart("id_tecnico",String.valueOf(_idTecnico));
        _builder.addFormDataPart("id_evidencia_tipo",String.valueOf(_idEvidenciaTipo));

        // Name-only mode sends the existing image name and neither uploaded_file nor tipo_archivo.
        if(_banderaImagenCondicion)
        {
            _builder.addFormDataPart("archivo",_nombreImagenCondicion);
        }
        else
        {
            _builder.addFormDataPart("archivo",_fileName);
            // The file part is attached only when there is both a name and a file; otherwise an
            // empty uploaded_file field is sent. Example: a text-only save passes "" and null, so
            // uploaded_file is empty.
            if(!_fileName.equals("") && _archivoCreado!=null)
            {
                _builder.addFormDataPart("uploaded_file",_fileName,RequestBody.create(_mediaType,_archivoCreado));
            }
            else
            {
                _builder.addFormDataPart("uploaded_file","");
            }
            _builder.addFormDataPart("tipo_archivo", _extensionArchivo);

        }

        // The thumbnail field is sent empty on every request.
        _fileThumb="";
        _builder.addFormDataPart("archivo_thumb","");

        _builder.addFormDataPart("id_pregunta",String.valueOf(_idPregunta));
        _builder.addFormDataPart("id_respuesta",String.valueOf(_idRespuesta));
        _builder.addFormDataPart("lat",_lat);
        _builder.addFormDataPart("long",_long);
        _builder.addFormDataPart("id_negocio_condicion",String.valueOf(_idNegocioCondicion));
        _builder.addFormDataPart("valor",_valor);
        _builder.addFormDataPart("id_ticket_negocio_condicion_valor", String.valueOf(_idTicketNegocioCondicionValor));

        MultipartBody _requestBody=_builder.build();
        // Passes this dialog as the callback with identifier 0, which okCallBack and errorCallBack
        // match.
        new UtilsMaster.WSCall(_requestBody, _ctx, this,0).execute("https://api.example/WS/03/appTecnicos/?");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code 0 marks a gallery pick and 1 a camera capture, as set where each intent
        // is started.
        if(requestCode==RESULT_GALERIA)
        {
            if (resultCode == Activity.RESULT_OK)
            {
                try
                {
                    // A null intent or path throws into the catch below, and the pick is ignored
                    // with a log line.
                    Uri imageUri = data.getData();

                    String _path = UtilsMaster.getFilePath(_ctx,imageUri);
                    // Only paths containing .png, .jpg or .jpeg, in either case, are accepted. Other
                    // picks are silently ignored and the previous state stays.
                    if(_path.toLowerCase().contains(".png") || _path.toLowerCase().contains(".jpg") || _path.toLowerCase().contains(".jpeg"))
                    {
                        _banderaImagenCondicion=false;
                        // The compressed copy is what gets uploaded and shown. Its name is the
                        // text after the last slash, e.g. /x/y/z.jpg gives z.jpg.
                        _pathFotografia = new UtilsMaster().compressImage(_path,_ctx);


                        _archivoCreado = new File(_pathFotografia);
                        _fileName=_pathFotografia.substring(_pathFotografia.lastIndexOf("/") + 1);
                        _mediaType=MediaType.parse("image/*");
                        _extensionArchivo = ".jpg";
                        _fileThumb="";
                        // The decoded bitmap is both shown and kept for okCallBack.
                        _bitMap = BitmapFactory.decodeFile(_archivoCreado.getAbsolutePath());

                        _pivContenedorImagen.setImageBitmap(_bitMap);
                        // Marks a real image so that save's image check passes.
                        _nombreImagen="contenidoImagen";

                    }
                }
                catch (Exception ex)
                {
                    Log.i("No tomaste foto",ex.toString());
                }
            }
        }
        else if(requestCode==RESULT_CAMARA)
        {
            try
            {
                // On RESULT_OK the camera has written into the file made by crearArchivoDeImagen,
                // and that path is compressed the same way as a gallery pick.
                if (resultCode == Activity.RESULT_OK)
                {
                    if(_pathfoto!=null)
                    {
                        _banderaImagenCondicion=false;
                        _pathFotografia = new UtilsMaster().compressImage(_pathfoto,_ctx);

                        _archivoCreado = new File(_pathFotografia);
                        _fileName=_pathFotografia.substring(_pathFotografia.lastIndexOf("/") + 1);
                        _mediaType=MediaType.parse("image/*");
                        _extensionArchivo = ".jpg";
                        _fileThumb="";
                        _bitMap = BitmapFactory.decodeFile(_archivoCreado.getAbsolutePath());
                        _pivContenedorImagen.setImageBitmap(_bitMap);

                        _nombreImagen="contenidoImagen";
                    }
                }
            }
            catch (Exception ex)
            {
                Log.i("No tomaste foto",ex.toString());
            }
        }
    }

    @Override
    public void okCallBack(JSONObject _data,int _identificador, String _dataResponse) {
        // Only replies to the evidence request, identifier 0, are handled.
        if(_identificador==0)
        {
            String url = null;
            try {
                // Reads url_archivo from the data object; a missing key leaves url null, and it is
                // still passed on.
                url = _data.getJSONObject("data").getString("url_archivo");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Reports the text now in the input rather than _valorCondicion, the list position,
            // the local bitmap (null when none was picked) and the server URL, then closes the
            // dialog.
            _interfaceAgregarEvidenciaValor.guardarValoresPopupAgregarEvidenciaValor(_idNegocioCondicion,
                    _etInputValorCondicion.getText().toString(),_posicion,_bitMap,url);
            getDialog().dismiss();
        }
    }

    @Override
    public void errorCallBack(JSONObject _data,int _identificador, String _dataResponse)
    {
        // Shows the server's response text to the user; the dialog stays open so the save can be
        // retried.
        if(_identificador==0)
            new UtilsMaster().enviarMensajeUsuario(_ctx,_dataResponse,getActivity());
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        try
        {
            // The host must implement the interface; if it does not, the cast failure is only
            // logged and the field stays null.
            _interfaceAgregarEvidenciaValor =(interfacePopupAgregarEvidenciaValor)getActivity();
        }
        catch (ClassCastException e)
        {
            Log.i("Error", "onAttach " + e.getMessage());
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,String permissions[], int[] grantResults)
    {
        // Grant results line up with PERMISSIONS because both request paths ask for that same
        // array.
        switch (requestCode)
        {
            case RP_ABRIR_ESCRITURA_GALERIA:
            {
                // The storage results, the second and third, are examined, each only below the
                // version where it can no longer be granted. A denial shows a message, and a grant
                // launches nothing.
                if (!(grantResults.length>2 && UtilsMaster.almacenamientoConcedido(Manifest.permission.WRITE_EXTERNAL_STORAGE, grantResults[1])
                        && UtilsMaster.almacenamientoConcedido(Manifest.permission.READ_EXTERNAL_STORAGE, grantResults[2])))
                {
                    new UtilsMaster().enviarMensajeUsuario(_ctx,getResources().getString(R.string.aceptarpermisos),getActivity());
                }
                return;
            }
            case RP_ABRIR_CAMARA:
            {
                // Only the camera result is checked; the storage results are ignored here. A grant
                // does not open the camera, so the user has to tap the option again.
                if (!(grantResults.length>0 && grantResults[0]==PackageManager.PERMISSION_GRANTED))
                {
                    new UtilsMaster().enviarMensajeUsuario(_ctx,getResources().getString(R.string.aceptarpermisos),getActivity());
                }
                return;
            }
        }
    }
    /**
     * Contract the host activity implements to receive the saved value, position, bitmap and
     * server URL after a successful upload.
     */
    public interface interfacePopupAgregarEvidenciaValor
    {
        void guardarValoresPopupAgregarEvidenciaValor(int _idNegocioCondicion, String _valorEvidencia,
                                                      int _posicion, Bitmap _bitMap, String _url);
    }

}
