/*
 * Shows a technician's pending payments in a list and lets the technician attach an XML or PDF
 * invoice file to one of them. In onCreateView it reads the technician id from user preferences,
 * makes a local invoice folder and asks the web service for pending payments. okCallBack then
 * turns the JSON reply into payment models with ticket detail lists and gives them to a new list
 * adapter. When the adapter reports a chosen payment and file type through
 * obtenerValoresEvidenciaFactura, the ids are stored and a file picker opens. onActivityResult
 * copies the picked file into the local folder and uploads it, and the upload reply makes the
 * fragment fetch the list again.
 */
package app.telrenia.wats.watsapp.fragments;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.adapters.PagosTecnicoDataAdapter;
import app.telrenia.wats.watsapp.interfaces.CallBackInterface;
import app.telrenia.wats.watsapp.models.GestionPagosTecnicoDetalleModel;
import app.telrenia.wats.watsapp.models.GestionPagosTecnicoModel;
import app.telrenia.wats.watsapp.models.ImagenSubirModel;
import app.telrenia.wats.watsapp.utils.PreferenciasUsuario;
import app.telrenia.wats.watsapp.utils.UtilsMaster;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PagosTecnicoPendientesFragment extends Fragment implements CallBackInterface, PagosTecnicoDataAdapter.ActivityCommunicatorEvidenciaFactura {

    /**
     * Request identifiers passed to WSCall and handed back to okCallBack and errorCallBack, which
     * switch on them to know whether a reply belongs to the payments query or to a file upload.
     */
    private static final int IDENTIFICADOR_OBTENER_PAGOS_TECNICO = 0;
    private static final int IDENTIFICADOR_SUBIR_ARCHIVO_PAGO_TECNICO = 1;

    /**
     * File type values received from the adapter: 1 sets the picker filter to text/xml and 2 to
     * application/pdf, and the same number is sent to the server as i_tipo_archivo.
     */
    private static final int TIPO_ARCHIVO_XML = 1;
    private static final int TIPO_ARCHIVO_PDF = 2;
    public PagosTecnicoDataAdapter.ActivityCommunicatorEvidenciaFactura _activityCommunicator;
    private Context _ctx;
    private OnFragmentInteractionListener mListener;
    private FragmentManager _managercdialog;
    /**
     * Replaced by a new builder in each payments request, so form fields from an earlier request
     * are never carried into the next one.
     */
    private FormBody.Builder _formBuilder = new FormBody.Builder();
    private MediaType _mediaType;
    /**
     * Both request codes are 0: the picker is started with RP_ABRIR_ESCRITURA_FILES, permissions
     * are requested with RESULT_FILES, and onActivityResult requires requestCode to equal both, so
     * giving either one a different value would stop picked files from being processed.
     */
    private static final int RP_ABRIR_ESCRITURA_FILES = 0;
    private static final int RESULT_FILES = 0;


    /**
     * Selection state written by obtenerValoresEvidenciaFactura just before the picker opens and
     * read back in onActivityResult to build the upload; 0 means nothing is set yet.
     */
    private int _idTecnico = 0;
    private int _idTecnicoCuentasxPagar=0;
    private int _iTipoArchivo = 0;
    private String _pathfoto = "";
    private PagosTecnicoDataAdapter _pagosTecnicoDataAdapter;
    /**
     * _gestionPagosTecnico holds the payments given to the adapter and is cleared before each
     * reload. _gestionPagosDetalle is cleared once per response, not once per payment, so it
     * collects the tickets of every payment in that response.
     */
    private ArrayList<GestionPagosTecnicoModel> _gestionPagosTecnico = new ArrayList<>();
    private ArrayList<GestionPagosTecnicoDetalleModel> _gestionPagosDetalle = new ArrayList<>();
    private GestionPagosTecnicoModel _gestionPagos;
    private GestionPagosTecnicoDetalleModel _gestionPagosDetalleObj;
    private File _archivoCreado;
    /**
     * Requested together through ActivityCompat when storage permission is missing on Android M or
     * later.
     */
    private String[] PERMISSIONS = {
            android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
    };
    /**
     * Filled in onActivityResult with the copied file, its name, its media type and its extension,
     * then passed to subirArchivosPagosTecnico.
     */
    private ImagenSubirModel _imagenSubirModel;
    private String _extensionArchivo ="";
    private String _fileName="";

    /**
     * Set by ButterKnife.bind in onCreateView; null before that and again after the binding is
     * cleared.
     */
    @BindView(R.id.rvpagospendientes)
    RecyclerView _rvPagosPendientes;

    public PagosTecnicoPendientesFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, with its loaded lists and stored selection ids, when the activity
        // is recreated on a configuration change.
        setRetainInstance(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The activity's platform FragmentManager is kept so that okCallBack can pass it to each
        // new adapter.
        _managercdialog = Objects.requireNonNull(getActivity()).getFragmentManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pagos_listado_tecnico, container, false);
        // Locks the host activity to portrait while this list is shown.
        Objects.requireNonNull(getActivity()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The context from the inflated view is the one used later for web calls, permission
        // checks, the storage path and the adapter.
        set_ctx(view.getContext());
        ButterKnife.bind(this, view);
        if (_ctx != null) {
            set_ctx(_ctx);
        }

        PreferenciasUsuario pr = new PreferenciasUsuario(getActivity());
        // parseInt throws NumberFormatException if the stored "user_id_p" value is not an integer,
        // and nothing here catches it; a value of 0 or below is kept as 0, and then no payments
        // request is sent.
        _idTecnico = Integer.parseInt(pr.obtenerReferencia("user_id_p"));
        if(_idTecnico>0)
            set_idTecnico(_idTecnico);
        else
            _idTecnico = 0;

        //Creación del folder en el Storage del móvil para el caso de XML y PDF
        if( !seCreoCarpetaFacturaFiles() ){
            Log.d("DEBUG_FILES","No se pudo crear ruta de destino");
        }

        new UtilsMaster().setupRecycler(_rvPagosPendientes,1,get_ctx());

        if(get_idTecnico()>0) {
            // Cleared first so that the list okCallBack builds holds only this response's
            // payments.
            _gestionPagosTecnico.clear();
            obtenerPagosTecnicoApp(get_idTecnico(),0);
        }

        return view;
    }

    /**
     * Returns true whenever the folder did not exist and mkdirs was called, whatever mkdirs
     * returned, and false when the folder was already there.
     */
    private boolean seCreoCarpetaFacturaFiles()
    {
        boolean creada = false;
        // Folder under external storage at Android/data/<package>/Files/facturas_files;
        // onActivityResult copies each picked file into it before the upload.
        File dest = new File(Environment.getExternalStorageDirectory() + "/Android/data/" + _ctx.getApplicationContext().getPackageName() + "/Files/facturas_files");
        if (!dest.exists()) {
            dest.mkdirs();
            creada = true;
        }
        return creada;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful pick that returns data is handled; a cancelled picker or a result with
        // no Intent does nothing.
        if (requestCode == RP_ABRIR_ESCRITURA_FILES && requestCode==RESULT_FILES && resultCode==Activity.RESULT_OK && null != data) {
            try {
                Uri uri = data.getData();
                uri.getPath();
                String uriNew = uri.toString();


                String displayName = "";
                Log.i("TAG_PATH",data.getData().toString());

                // For content URIs the provider's display name is read; it is used only in the
                // Downloads fallback below.
                if (uriNew.startsWith("content://")) {
                    Cursor cursor = null;
                    try {
                        cursor = Objects.requireNonNull(getActivity()).getContentResolver().query(uri, null, null, null, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            displayName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                        }
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }

                }

                // getDocumentId throws IllegalArgumentException for a URI that is not a document
                // URI; the outer catch logs it and no upload happens.
                String docId = DocumentsContract.getDocumentId(uri);
                Log.i("DOCID",docId);

                // A filesystem path is rebuilt from the document id, with split[1] being the text
                // after the first colon. For example "primary:Download/f.pdf" becomes <external
                // storage>/Download/f.pdf. An id that starts with a digit and has a colon maps
                // under UtilsMaster.getExternalStoragePath(), and any other id is taken as the
                // display name inside public Downloads.
                String pathR = "";
                if (docId.contains("primary:") && docId.contains(":")) {
                    String[] split = docId.split(":");
                    pathR = Environment.getExternalStorageDirectory() + "/" + split[1];
                    Log.i("ENTER", "Aquí entre con primary");

                } else if (Character.isDigit(docId.charAt(0)) && docId.contains(":")) {
                    String[] split = docId.split(":");
                    pathR = UtilsMaster.getExternalStoragePath() + "/" + split[1];
                    Log.i("ENTER","Aquí entre con número de sd card");
                } else {
                    pathR = Environment.getExternalStoragePublicDirectory( Environment.DIRECTORY_DOWNLOADS) + "/" + displayName;
                    Log.i("ENTER","Aquí entre con downloads");
                }

                File fileSource = new File(pathR);
                String name = fileSource.getName();
                // If the resolver reports no MIME type, the contains calls below throw and the
                // outer catch logs it, so nothing is uploaded.
                String type = get_ctx().getContentResolver().getType(uri);
                // The copy keeps the source file name, so picking a file with the same name as an
                // earlier one targets the same path in the invoice folder.
                File dest = new File(Environment.getExternalStorageDirectory() + "/Android/data/" + _ctx.getApplicationContext().getPackageName() + "/Files/facturas_files/" + name);
                UtilsMaster.copiarArchivoExtToInt(fileSource, dest);
                _archivoCreado = new File(dest.getAbsolutePath());
                _fileName = name;
                _mediaType = MediaType.parse(type);
                // Extension follows the MIME type, e.g. "text/xml" gives ".xml" and
                // "application/pdf" gives ".pdf"; for any other type the field keeps its previous
                // value, which starts as "".
                if(type.contains("xml")){
                    _extensionArchivo=".xml";
                }
                if(type.contains("pdf")){
                    _extensionArchivo=".pdf";
                }

                _imagenSubirModel = new ImagenSubirModel();
                _imagenSubirModel.set_archivoCreado(_archivoCreado);
                _imagenSubirModel.set_nombreArchivo(_fileName);
                _imagenSubirModel.set_mediaType(_mediaType);
                _imagenSubirModel.set_extensionArchivo(_extensionArchivo);


                //Realizamos el envío del archivo al WS
                subirArchivosPagosTecnico(get_idTecnicoCuentasxPagar(),get_idTecnico(),get_iTipoArchivo(),_imagenSubirModel);


            }catch (Exception e){
                Log.i("No tomaste foto",e.toString());
            }
        }
    }



    /**
     * Posts the service name, technician id and business id as form fields; both callers pass 0
     * for idNegocio. The reply comes back through okCallBack or errorCallBack tagged
     * IDENTIFICADOR_OBTENER_PAGOS_TECNICO.
     */
    private void obtenerPagosTecnicoApp(int idTecnico, int idNegocio) {
        _formBuilder = new FormBody.Builder();
        _formBuilder.add("ws_serv", "obtenerPagosTecnicoApp");
        _formBuilder.add("id_tecnico", String.valueOf(idTecnico));
        _formBuilder.add("id_negocio", String.valueOf(idNegocio));
        RequestBody requestBody = _formBuilder.build();
        new UtilsMaster.WSCall(requestBody, get_ctx(), this, IDENTIFICADOR_OBTENER_PAGOS_TECNICO)
                .execute("https://servicios.example/WS/03/appTecnicos/?");
    }

    /**
     * Parameters share the names of the fields but are used as given. The file goes in a multipart
     * part named file_archivo_pago with the stored name and media type, and the reply is tagged
     * IDENTIFICADOR_SUBIR_ARCHIVO_PAGO_TECNICO.
     */
    private void subirArchivosPagosTecnico(int _idTecnicoCuentasxPagar, int _idTecnico, int _iTipoArchivo, ImagenSubirModel _imagenSubirModel) {

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("ws_serv", "subirArchivosPagosTecnico");
        builder.addFormDataPart("id_tecnico_cuentasxpagar", String.valueOf(_idTecnicoCuentasxPagar));
        builder.addFormDataPart("id_tecnico", String.valueOf(_idTecnico));
        builder.addFormDataPart("i_tipo_archivo", String.valueOf(_iTipoArchivo));
        builder.addFormDataPart("file_archivo_pago", _imagenSubirModel.get_nombreArchivo(), RequestBody.create(_imagenSubirModel.get_mediaType(), _imagenSubirModel.get_archivoCreado()));

        RequestBody requestBody = builder.build();
        new UtilsMaster.WSCall(requestBody, get_ctx(), this, IDENTIFICADOR_SUBIR_ARCHIVO_PAGO_TECNICO)
                .execute("https://servicios.example/WS/03/appTecnicos/?");
    }

    @Override
    public void okCallBack(JSONObject _data, int _identificador, String _dataResponse) {
        switch (_identificador) {
            case IDENTIFICADOR_OBTENER_PAGOS_TECNICO: {
                try {
                    // getJSONObject and getJSONArray throw JSONException when "data" or
                    // "pendientes" is missing; the catch below only prints it and the list is not
                    // changed.
                    JSONArray jsPendientes = _data.getJSONObject("data").getJSONArray("pendientes");

                    if (jsPendientes != null) {
                        // With an empty "pendientes" array no new adapter is set.
                        if (jsPendientes.length() > 0) {
                            int totalPendientes = jsPendientes.length();
                            int i;
                            _gestionPagosDetalle.clear();
                            for (i = 0; i < totalPendientes; i++) {
                                JSONObject jsPendienteObj = jsPendientes.getJSONObject(i);

                                //Valores del pago
                                String vcConceptoPago = "";
                                // Every field is read with getString, which throws JSONException
                                // when the key is absent and aborts the rest of the parse. An
                                // empty value keeps the default, e.g. "id_tecnico": "" gives 0 and
                                // "15" gives 15, and a non-numeric value throws
                                // NumberFormatException, which this catch does not handle.
                                if(!UtilsMaster.isEmptyString(jsPendienteObj.getString("vc_concepto_pago"))){
                                    vcConceptoPago = jsPendienteObj.getString("vc_concepto_pago");
                                }
                                int idTecnicoCuentasxPagar = 0;
                                if(!UtilsMaster.isEmptyString(jsPendienteObj.getString("id_tecnico_cuentasxpagar"))){
                                    idTecnicoCuentasxPagar = Integer.parseInt(jsPendienteObj.getString("id_tecnico_cuentasxpagar"));
                                }
                                int idTecnico = 0;
                                if(!UtilsMaster.isEmptyString(jsPendienteObj.getString("id_tecnico"))){
                                    idTecnico = Integer.parseInt(jsPendienteObj.getString("id_tecnico"));
                                }
                                int idNegocio = 0;
                                if(!UtilsMaster.isEmptyString(jsPendienteObj.getString("id_negocio"))){
                                    idNegocio = Integer.parseInt(jsPendienteObj.getString("id_negocio"));
                                }
                                int iStatusPago = 0;
                                if(!UtilsMaster.isEmptyString(jsPendienteObj.getString("i_status_pago"))){
                                    iStatusPago = Integer.parseInt(jsPendienteObj.getString("i_status_pago"));
                                }
                                long dtPago = 0;
                                if(!UtilsMaster.isEmptyString(jsPendienteObj.getString("dt_pago"))){
                                    // Parsed as long. A value outside the long range throws
                                    // NumberFormatException.
                                    dtPago = Long.parseLong(jsPendienteObj.getString("dt_pago"));
                                }
                                float fTotal = 0;
                                if(!UtilsMaster.isEmptyString(jsPendienteObj.getString("f_total"))){
                                    fTotal = Float.parseFloat(jsPendienteObj.getString("f_total"));
                                }
                                float fSubTotal = 0;
                                if(!UtilsMaster.isEmptyString(jsPendienteObj.getString("f_sub_total"))){
                                    fSubTotal = Float.parseFloat(jsPendienteObj.getString("f_sub_total"));
                                }
                                String vcXmlFactura = "";
                                if(!UtilsMaster.isEmptyString(jsPendienteObj.getString("vc_xml_factura"))){
                                    vcXmlFactura = jsPendienteObj.getString("vc_xml_factura");
                                }
                                String vcPdfFactura = "";
                                if(!UtilsMaster.isEmptyString(jsPendienteObj.getString("vc_pdf_factura"))){
                                    vcPdfFactura = jsPendienteObj.getString("vc_pdf_factura");
                                }
                                String vcPdfComprobantePago = "";
                                if(!UtilsMaster.isEmptyString(jsPendienteObj.getString("vc_pdf_comprobante_pago"))){
                                    vcPdfComprobantePago = jsPendienteObj.getString("vc_pdf_comprobante_pago");
                                }

                                //Valores Detalle
                                JSONArray jTicketsDetalle = jsPendienteObj.getJSONArray("tickets_detalle");
                                int totalTicketsDetalle = jTicketsDetalle.length();
                                int j;
                                if(totalTicketsDetalle>0) {
                                    for (j = 0; j < totalTicketsDetalle; j++) {
                                        JSONObject jsTicketDetalle = jTicketsDetalle.getJSONObject(j);
                                        String vcConcepto = "";
                                        if(!UtilsMaster.isEmptyString(jsTicketDetalle.getString("vc_concepto"))){
                                            vcConcepto = jsTicketDetalle.getString("vc_concepto");
                                        }
                                        float fSubTotalTickets = 0;
                                        if(!UtilsMaster.isEmptyString(jsTicketDetalle.getString("f_sub_total"))){
                                            fSubTotalTickets = Float.parseFloat(jsTicketDetalle.getString("f_sub_total"));
                                        }
                                        float fIVATickets = 0;
                                        if(!UtilsMaster.isEmptyString(jsTicketDetalle.getString("f_IVA"))){
                                            fIVATickets = Float.parseFloat(jsTicketDetalle.getString("f_IVA"));
                                        }
                                        int iTipoConcepto = 0;
                                        if(!UtilsMaster.isEmptyString(jsTicketDetalle.getString("i_tipo_concepto"))){
                                            iTipoConcepto = Integer.parseInt(jsTicketDetalle.getString("i_tipo_concepto"));
                                        }
                                        int idTicket = 0;
                                        if(!UtilsMaster.isEmptyString(jsTicketDetalle.getString("id_ticket"))){
                                            idTicket = Integer.parseInt(jsTicketDetalle.getString("id_ticket"));
                                        }
                                        int idServicio = 0;
                                        if(!UtilsMaster.isEmptyString(jsTicketDetalle.getString("id_servicio"))){
                                            idServicio = Integer.parseInt(jsTicketDetalle.getString("id_servicio"));
                                        }
                                        String vcFolio = "";
                                        if(!UtilsMaster.isEmptyString(jsTicketDetalle.getString("vc_folio"))){
                                            vcFolio = jsTicketDetalle.getString("vc_folio");
                                        }
                                        String vcFolioExterno = "";
                                        if(!UtilsMaster.isEmptyString(jsTicketDetalle.getString("vc_folio_externo"))){
                                            vcFolioExterno = jsTicketDetalle.getString("vc_folio_externo");
                                        }
                                        String vcNombre = "";
                                        if(!UtilsMaster.isEmptyString(jsTicketDetalle.getString("vc_nombre"))){
                                            vcNombre = jsTicketDetalle.getString("vc_nombre");
                                        }
                                        String vcApellido = "";
                                        if(!UtilsMaster.isEmptyString(jsTicketDetalle.getString("vc_apellido"))){
                                            vcApellido = jsTicketDetalle.getString("vc_apellido");
                                        }

                                        //Datos del detalle que se ven por cada ticket asignado al técnico
                                        _gestionPagosDetalleObj = new GestionPagosTecnicoDetalleModel();
                                        _gestionPagosDetalleObj.set_idTecnicoCuentasxPagar(idTecnicoCuentasxPagar);
                                        _gestionPagosDetalleObj.set_idTecnico(idTecnico);
                                        _gestionPagosDetalleObj.set_vcConcepto(vcConcepto);
                                        _gestionPagosDetalleObj.set_fSubTotal(fSubTotalTickets);
                                        _gestionPagosDetalleObj.set_fIVA(fIVATickets);
                                        _gestionPagosDetalleObj.set_iTipoConcepto(iTipoConcepto);
                                        _gestionPagosDetalleObj.set_idTicket(idTicket);
                                        _gestionPagosDetalleObj.set_idServicio(idServicio);
                                        _gestionPagosDetalleObj.set_vcFolio(vcFolio);
                                        _gestionPagosDetalleObj.set_vcFolioExterno(vcFolioExterno);
                                        _gestionPagosDetalleObj.set_vcNombre(vcNombre);
                                        _gestionPagosDetalleObj.set_vcApellido(vcApellido);

                                        _gestionPagosDetalle.add(_gestionPagosDetalleObj);
                                    }
                                }

                                // The payment model is built only after its tickets have been
                                // added to the detail list.
                                _gestionPagos = new GestionPagosTecnicoModel();
                                _gestionPagos.set_vcConceptoPago(vcConceptoPago);
                                _gestionPagos.set_idTecnicoCuentasxPagar(idTecnicoCuentasxPagar);
                                _gestionPagos.set_idTecnico(idTecnico);
                                _gestionPagos.set_idNegocio(idNegocio);
                                _gestionPagos.set_iStatusPago(iStatusPago);
                                _gestionPagos.set_dtPago(dtPago);
                                _gestionPagos.set_fTotal(fTotal);
                                _gestionPagos.set_fSubTotal(fSubTotal);
                                _gestionPagos.set_vcXmlFactura(vcXmlFactura);
                                _gestionPagos.set_vcPdfFactura(vcPdfFactura);
                                _gestionPagos.set_vcPdfComprobantePago(vcPdfComprobantePago);
                                // At this point the detail list holds this payment's tickets along
                                // with those of all earlier payments in the same response.
                                _gestionPagos.set_gestionPagosDetalle(_gestionPagosDetalle);

                                _gestionPagosTecnico.add(_gestionPagos);
                            }

                            // A new adapter is created for each non-empty response and given this
                            // fragment as the listener for invoice file choices, plus the stored
                            // FragmentManager.
                            if(_gestionPagosTecnico.size()>0){
                                _pagosTecnicoDataAdapter = new PagosTecnicoDataAdapter(get_ctx(),_gestionPagosTecnico,this,_managercdialog);
                                _rvPagosPendientes.setAdapter(_pagosTecnicoDataAdapter);
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            // After an upload reply the whole list is fetched again; clearing first keeps payments
            // from appearing twice.
            case IDENTIFICADOR_SUBIR_ARCHIVO_PAGO_TECNICO:{
                if(get_idTecnico()>0)
                {
                    _gestionPagosTecnico.clear();
                    obtenerPagosTecnicoApp(_idTecnico,0);
                }
                break;
            }
        }
    }

    /**
     * Failures are only logged with the raw response text; the list is left as it was.
     */
    @Override
    public void errorCallBack(JSONObject _data, int _identificador, String _dataResponse) {
        switch (_identificador) {
            case IDENTIFICADOR_OBTENER_PAGOS_TECNICO:{
                Log.i("ERROR_PAGOS_PENDIENTES", _dataResponse);
                break;
            }
            case IDENTIFICADOR_SUBIR_ARCHIVO_PAGO_TECNICO:{
                Log.i("ERROR_PAGOS_ARCHIVOS", _dataResponse);
                break;
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnFragmentInteractionListener, or attaching throws
        // RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so the detached fragment does not hold the activity.
        mListener = null;
    }

    public Context get_ctx() {
        return _ctx;
    }

    public void set_ctx(Context _ctx) {
        this._ctx = _ctx;
    }

    public int get_idTecnico() {
        return _idTecnico;
    }

    public void set_idTecnico(int _idTecnico) {
        this._idTecnico = _idTecnico;
    }

    public String get_pathfoto() {
        return _pathfoto;
    }

    public void set_pathfoto(String _pathfoto) {
        this._pathfoto = _pathfoto;
    }

    public int get_idTecnicoCuentasxPagar() {
        return _idTecnicoCuentasxPagar;
    }

    public void set_idTecnicoCuentasxPagar(int _idTecnicoCuentasxPagar) {
        this._idTecnicoCuentasxPagar = _idTecnicoCuentasxPagar;
    }

    public int get_iTipoArchivo() {
        return _iTipoArchivo;
    }

    public void set_iTipoArchivo(int _iTipoArchivo) {
        this._iTipoArchivo = _iTipoArchivo;
    }

    /**
     * Called by the adapter when the technician picks a payment and a file type. The call is
     * ignored unless all three ids are positive; otherwise they are stored for onActivityResult
     * and the file picker opens. On Android M or later the picker opens only if both storage
     * permissions are granted; if not, permissions are requested and this call does not open the
     * picker.
     */
    @Override
    public void obtenerValoresEvidenciaFactura(int idTecnicoCuentasxPagar, int idTecnico, int iTipoArchivo)
    {
        if(idTecnicoCuentasxPagar>0 && idTecnico>0 && iTipoArchivo>0){

            set_idTecnicoCuentasxPagar(idTecnicoCuentasxPagar);
            set_idTecnico(idTecnico);
            set_iTipoArchivo(iTipoArchivo);

            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    boolean writePermission = UtilsMaster.almacenamientoConcedido(_ctx, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    boolean readPermission = UtilsMaster.almacenamientoConcedido(_ctx, android.Manifest.permission.READ_EXTERNAL_STORAGE);

                    if (writePermission && readPermission) {
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        // A file type other than 1 or 2 leaves the intent with no type filter.
                        if(get_iTipoArchivo()==TIPO_ARCHIVO_XML){
                            intent.setType("text/xml");
                        }
                        if(get_iTipoArchivo()==TIPO_ARCHIVO_PDF){
                            intent.setType("application/pdf");
                        }
                        // The result arrives in onActivityResult under request code
                        // RP_ABRIR_ESCRITURA_FILES.
                        startActivityForResult(intent, RP_ABRIR_ESCRITURA_FILES);
                    } else {
                        // Asked through the activity with RESULT_FILES as the request code, so the
                        // answer goes to the activity.
                        ActivityCompat.requestPermissions(Objects.requireNonNull(getActivity()), PERMISSIONS, RESULT_FILES);
                    }
                } else {
                    // Before Android M, storage permissions are granted at install, so the picker
                    // opens straight away.
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    if(get_iTipoArchivo()==TIPO_ARCHIVO_XML){
                        intent.setType("text/xml");
                    }
                    if(get_iTipoArchivo()==TIPO_ARCHIVO_PDF){
                        intent.setType("application/pdf");
                    }
                    startActivityForResult(intent, RP_ABRIR_ESCRITURA_FILES);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Contract the host activity must implement for onAttach to succeed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
