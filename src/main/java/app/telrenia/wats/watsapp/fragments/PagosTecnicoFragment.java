/*
 * Shows a technician's paid payments in a list. When the view is created, it reads the technician
 * id from user preferences and, if the id is positive, posts a form to the payments web service.
 * The answer reaches okCallBack, which turns each entry of data.pagados into a payment model and
 * each of its tickets_detalle entries into a detail model, then installs a new adapter on the
 * recycler. Both lists live on the fragment and are cleared at the start of every successful
 * response. Failed requests reach only errorCallBack, which logs them.
 */
package app.telrenia.wats.watsapp.fragments;

import android.app.FragmentManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.adapters.PagosTecnicoDataAdapter;
import app.telrenia.wats.watsapp.interfaces.CallBackInterface;
import app.telrenia.wats.watsapp.models.GestionPagosTecnicoDetalleModel;
import app.telrenia.wats.watsapp.models.GestionPagosTecnicoModel;
import app.telrenia.wats.watsapp.utils.PreferenciasUsuario;
import app.telrenia.wats.watsapp.utils.UtilsMaster;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Objects;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PagosTecnicoFragment extends Fragment implements CallBackInterface {
    /**
     * Replaced with a fresh builder on every request, so this initial instance never builds a
     * body.
     */
    private FormBody.Builder _formBuilder = new FormBody.Builder();

    /**
     * Request id passed to WSCall and handed back to okCallBack and errorCallBack, which ignore
     * any other id.
     */
    private static final int IDENTIFICADOR_OBTENER_PAGOS_TECNICO = 0;
    /**
     * Stays 0 unless the preference holds a positive id, and 0 means no request is sent.
     */
    private int _idTecnico = 0;
    private Context _ctx;
    /**
     * Framework (android.app) fragment manager handed to the adapter. It is assigned in
     * onViewCreated, which runs after onCreateView has already started the request.
     */
    private FragmentManager _managercdialog;

    private GestionPagosTecnicoModel _gestionPagos;
    private GestionPagosTecnicoDetalleModel _gestionPagosDetalleObj;

    /**
     * Payment rows given to the adapter; the same list object is reused and cleared on each
     * response.
     */
    private ArrayList<GestionPagosTecnicoModel> _gestionPagosTecnico = new ArrayList<>();
    /**
     * Detail rows of every payment in one response, collected in a single list that each payment
     * model receives.
     */
    private ArrayList<GestionPagosTecnicoDetalleModel> _gestionPagosDetalle = new ArrayList<>();

    @BindView(R.id.rvpagospendientes)
    RecyclerView _rvPagosPendientes;
    private PagosTecnicoDataAdapter _pagosTecnicoDataAdapter;

    public PagosTecnicoDataAdapter.ActivityCommunicatorEvidenciaFactura _activityCommunicator; // COMUNICADOR A LA ACTIVITY



    private PagosTecnicoPendientesFragment.OnFragmentInteractionListener mListener;

    public PagosTecnicoFragment() {
        // Required empty public constructor
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, so fields and lists survive activity
        // recreation instead of being rebuilt.
        this.setRetainInstance(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireNonNull throws if the fragment is not attached to an activity at this point.
        _managercdialog = Objects.requireNonNull(getActivity()).getFragmentManager();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_pagos_listado_tecnico, container, false);
        // Locks the host activity to portrait while this view is shown.
        Objects.requireNonNull(getActivity()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.set_ctx(view.getContext());

        PreferenciasUsuario _preferencias = new PreferenciasUsuario(getActivity());
        // Local variable that shadows the field. A stored value that is not numeric makes parseInt
        // throw NumberFormatException, and view creation fails.
        int _idTecnico = Integer.parseInt(_preferencias.obtenerReferencia("user_id_p"));

        // Zero or negative ids leave the field at 0, which suppresses the web-service call below.
        if(_idTecnico > 0)
            this.set_idTecnico(_idTecnico);
        else
            this._idTecnico = 0;

        // Must run before setupRecycler, because this call is what assigns _rvPagosPendientes from
        // the inflated view; the returned Unbinder is not kept.
        ButterKnife.bind(this, view);
        UtilsMaster utilsMaster = new UtilsMaster();
        utilsMaster.setupRecycler(_rvPagosPendientes, 1, this.get_ctx());

        // VALIDACIÓN Y LLAMADO A WS
        if (this.get_idTecnico() > 0) {
            // id_negocio is always sent as 0 from here. Example: technician 57 posts
            // ws_serv=obtenerPagosTecnicoApp, id_tecnico=57, id_negocio=0.
            this.obtenerPagosTecnicoApp(this.get_idTecnico(), 0);
        }

        return view;
    }
    // METODO QUE CONSUME OBTENER LOS PAGOS DE TÉCNICOS
    private void obtenerPagosTecnicoApp(int idTecnico, int idNegocio) {
        // A new builder per call keeps fields from an earlier request from being sent again.
        this._formBuilder = new FormBody.Builder();
        this._formBuilder.add("ws_serv","obtenerPagosTecnicoApp");
        this._formBuilder.add("id_tecnico", String.valueOf(idTecnico));
        this._formBuilder.add("id_negocio", String.valueOf(idNegocio));
        FormBody _formBody = _formBuilder.build();
        // The callback target is this fragment, and the identifier routes the answer back to the
        // matching branch in okCallBack.
        new UtilsMaster.WSCall(_formBody,this.get_ctx(),this,this.IDENTIFICADOR_OBTENER_PAGOS_TECNICO).execute("https://servicios.example/WS/03/appTecnicos/?");
    }
    // RESPONSE CONSUMO DE WS
    @Override
    public void okCallBack(JSONObject _data, int _identificador, String _dataResponse) {
        if(_identificador==this.IDENTIFICADOR_OBTENER_PAGOS_TECNICO){
            // Clearing first keeps a repeated response from duplicating rows. Payment models from
            // an earlier response still hold this same detail list and see it emptied.
            this._gestionPagosTecnico.clear();
            this._gestionPagosDetalle.clear();
            try {
                // getJSONObject and getJSONArray throw JSONException when data or pagados is
                // missing, which jumps to the catch with no new adapter set. An empty pagados
                // array also sets no adapter.
                JSONArray jsonResponse = _data.getJSONObject("data").getJSONArray("pagados");
                if(jsonResponse != null && jsonResponse.length() > 0) {
                    JSONArray jsonResponsePagosDetalle;
                    JSONObject jsonDetalleObj;
                    JSONObject jsonObj;
                    String vcConcepPago;
                    int idTecnicoCuentasxPagar;
                    int idTecnico;
                    int idNegocio;
                    int iStatusPago;
                    long dtPago;
                    float fTotal;
                    float fSubTotal;
                    String vcXmlFactura;
                    String vcPdfFactura;
                    String vcPdfComprobante;
                    String _conceptoDetalle;
                    float _fSubTotalDetalle;
                    float _fIVADetalle;
                    String _folioDetalle;
                    String _servicioDetalle;
                    int _iTipoConcepto;
                    int _idTicketDetalle;
                    int _idServicio;

                    int lenjsonResponse = jsonResponse.length();
                    for (int i = 0; i < lenjsonResponse; i++) {
                        jsonObj = jsonResponse.getJSONObject(i);
                        // Each field is read with getString, which throws JSONException if the key
                        // is absent; an empty string falls back to "" or 0. Number fields holding
                        // non-numeric text throw NumberFormatException, which the JSONException
                        // handler does not catch.
                        vcConcepPago = !UtilsMaster.isEmptyString(jsonObj.getString("vc_concepto_pago")) ? jsonObj.getString("vc_concepto_pago") : "";
                        idTecnicoCuentasxPagar = !UtilsMaster.isEmptyString(jsonObj.getString("id_tecnico_cuentasxpagar")) ? Integer.parseInt(jsonObj.getString("id_tecnico_cuentasxpagar")) : 0;
                        idTecnico =  !UtilsMaster.isEmptyString(jsonObj.getString("id_tecnico")) ? Integer.parseInt(jsonObj.getString("id_tecnico")) : 0;
                        idNegocio = !UtilsMaster.isEmptyString(jsonObj.getString("id_negocio")) ? Integer.parseInt(jsonObj.getString("id_negocio")) : 0;
                        iStatusPago = !UtilsMaster.isEmptyString(jsonObj.getString("i_status_pago")) ? Integer.parseInt(jsonObj.getString("i_status_pago")) : 0;
                        // Parsed as long. A value outside the long range throws
                        // NumberFormatException.
                        dtPago = !UtilsMaster.isEmptyString(jsonObj.getString("dt_pago")) ? Long.parseLong(jsonObj.getString("dt_pago")) : 0;
                        fTotal = !UtilsMaster.isEmptyString(jsonObj.getString("f_total")) ? Float.parseFloat(jsonObj.getString("f_total")) : 0.0f;
                        fSubTotal = !UtilsMaster.isEmptyString(jsonObj.getString("f_sub_total")) ? Float.parseFloat(jsonObj.getString("f_sub_total")) : 0.0f;
                        vcXmlFactura = !UtilsMaster.isEmptyString(jsonObj.getString("vc_xml_factura")) ? jsonObj.getString("vc_xml_factura")  : "";
                        vcPdfFactura = !UtilsMaster.isEmptyString(jsonObj.getString("vc_pdf_factura")) ? jsonObj.getString("vc_pdf_factura") : "";
                        vcPdfComprobante = !UtilsMaster.isEmptyString(jsonObj.getString("vc_pdf_comprobante_pago")) ? jsonObj.getString("vc_pdf_comprobante_pago") : "";

                        // A missing tickets_detalle key throws and aborts the whole loop, so none
                        // of the payments parsed so far reach an adapter.
                        jsonResponsePagosDetalle = jsonObj.getJSONArray("tickets_detalle");
                        int lenJsonResponsePagosDetalle = jsonResponsePagosDetalle.length();
                        if(lenJsonResponsePagosDetalle > 0){
                            for (int j = 0; j < lenJsonResponsePagosDetalle; j++) {
                                jsonDetalleObj = jsonResponsePagosDetalle.getJSONObject(j);
                                _conceptoDetalle = !UtilsMaster.isEmptyString(jsonDetalleObj.getString("vc_concepto")) ? jsonDetalleObj.getString("vc_concepto") : "";
                                _fSubTotalDetalle = !UtilsMaster.isEmptyString(jsonDetalleObj.getString("f_sub_total")) ? Float.parseFloat(jsonDetalleObj.getString("f_sub_total")) : 0.0f;
                                _fIVADetalle = !UtilsMaster.isEmptyString(jsonDetalleObj.getString("f_IVA")) ? Float.parseFloat(jsonDetalleObj.getString("f_IVA")) : 0.0f;
                                _iTipoConcepto = !UtilsMaster.isEmptyString(jsonDetalleObj.getString("i_tipo_concepto")) ? Integer.parseInt(jsonDetalleObj.getString("i_tipo_concepto")) : 0;
                                _idTicketDetalle = !UtilsMaster.isEmptyString(jsonDetalleObj.getString("id_ticket")) ? Integer.parseInt(jsonDetalleObj.getString("id_ticket")) : 0;
                                _idServicio = !UtilsMaster.isEmptyString(jsonDetalleObj.getString("id_servicio")) ? Integer.parseInt(jsonDetalleObj.getString("id_servicio")) : 0;
                                _folioDetalle = !UtilsMaster.isEmptyString(jsonDetalleObj.getString("vc_folio")) ? jsonDetalleObj.getString("vc_folio") : "";
                                _servicioDetalle = !UtilsMaster.isEmptyString(jsonDetalleObj.getString("vc_folio_externo")) ? jsonDetalleObj.getString("vc_folio_externo") : "";
                                String vc_nombre_tecnico = !UtilsMaster.isEmptyString(jsonDetalleObj.getString("vc_nombre")) ? jsonDetalleObj.getString("vc_nombre") : "";
                                String vc_apellido_tecnico = !UtilsMaster.isEmptyString(jsonDetalleObj.getString("vc_apellido")) ? jsonDetalleObj.getString("vc_apellido") : "";
                                // Each detail copies its payment's idTecnicoCuentasxPagar and
                                // idTecnico, the only link from a detail row back to its payment.
                                // Example: a payment with id_tecnico_cuentasxpagar "12" and two
                                // tickets appends two details that both carry 12.
                                _gestionPagosDetalleObj = new GestionPagosTecnicoDetalleModel();
                                _gestionPagosDetalleObj.set_idTecnicoCuentasxPagar(idTecnicoCuentasxPagar);
                                _gestionPagosDetalleObj.set_idTecnico(idTecnico);
                                _gestionPagosDetalleObj.set_vcConcepto(_conceptoDetalle);
                                _gestionPagosDetalleObj.set_fSubTotal(_fSubTotalDetalle);
                                _gestionPagosDetalleObj.set_fIVA(_fIVADetalle);
                                _gestionPagosDetalleObj.set_iTipoConcepto(_iTipoConcepto);
                                _gestionPagosDetalleObj.set_idTicket(_idTicketDetalle);
                                _gestionPagosDetalleObj.set_idServicio(_idServicio);
                                _gestionPagosDetalleObj.set_vcFolio(_folioDetalle);
                                _gestionPagosDetalleObj.set_vcFolioExterno(_servicioDetalle);
                                _gestionPagosDetalleObj.set_vcNombre(vc_nombre_tecnico);
                                _gestionPagosDetalleObj.set_vcApellido(vc_apellido_tecnico);
                                _gestionPagosDetalle.add(_gestionPagosDetalleObj);
                            }
                        }
                        // A new model per payment, so each list entry is a distinct object rather
                        // than one instance overwritten on every pass.
                        this._gestionPagos = new GestionPagosTecnicoModel();
                        this._gestionPagos.set_vcConceptoPago(vcConcepPago);
                        this._gestionPagos.set_idTecnicoCuentasxPagar(idTecnicoCuentasxPagar);
                        this._gestionPagos.set_idTecnico(idTecnico);
                        this._gestionPagos.set_idNegocio(idNegocio);
                        this._gestionPagos.set_iStatusPago(iStatusPago);
                        this._gestionPagos.set_dtPago(dtPago);
                        this._gestionPagos.set_fTotal(fTotal);
                        this._gestionPagos.set_fSubTotal(fSubTotal);
                        this._gestionPagos.set_vcXmlFactura(vcXmlFactura);
                        this._gestionPagos.set_vcPdfFactura(vcPdfFactura);
                        this._gestionPagos.set_vcPdfComprobantePago(vcPdfComprobante);
                        // Every payment gets the list, even an empty one, since the detail popup
                        // reads its size; the popup lists only the rows with this payment's id.
                        this._gestionPagos.set_gestionPagosDetalle(this._gestionPagosDetalle);
                        this._gestionPagosTecnico.add(this._gestionPagos);
                    }// FIN DEL FOR
                    if(this._gestionPagosTecnico.size() > 0){
                        // Builds a new adapter on each response, replacing any earlier one, and
                        // passes null as the third argument.
                        this._pagosTecnicoDataAdapter = new PagosTecnicoDataAdapter(this.get_ctx(),this._gestionPagosTecnico,null, _managercdialog);
                        _rvPagosPendientes.setAdapter(this._pagosTecnicoDataAdapter);
                    }
                }
            }catch (JSONException jsonExt){
                // Parse errors are only printed, and the user gets no message.
                jsonExt.printStackTrace();
            }
        }
    }
    // VALIDACIÓN SI EL RESPONSE FINALIZÓ EN ERROR
    @Override
    public void errorCallBack(JSONObject _data, int _identificador, String _dataResponse) {
        if(_identificador == this.IDENTIFICADOR_OBTENER_PAGOS_TECNICO) {
            // Only the raw response text for this request id is logged, at info level; nothing
            // changes on screen.
            Log.i("ERROR_PAGOS_PENDIENTES", _dataResponse);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement PagosTecnicoPendientesFragment's listener, not the interface
        // declared in this class, or attaching throws RuntimeException.
        if (context instanceof PagosTecnicoPendientesFragment.OnFragmentInteractionListener) {
            mListener = (PagosTecnicoPendientesFragment.OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }
    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so this retained fragment no longer points at the detached
        // activity.
        mListener = null;
    }
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
    /**
     * Set from the inflated view's context in onCreateView, and used for the recycler setup, the
     * web-service call and the adapter.
     */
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
}
