/*
 * Shows a full-screen dialog listing the payment detail rows that belong to one accounts-payable
 * id, with subtotal, IVA and total amounts. newInstance receives the full list and the id.
 * onCreateView keeps the matching entries, adds up their amounts, fills the three labels and hands
 * the rows to PagosTecnicoDataDetalleAdapter. When the dialog is dismissed, the host activity is
 * notified if it implements DialogInterface.OnDismissListener.
 */
package app.telrenia.wats.watsapp.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.adapters.PagosTecnicoDataDetalleAdapter;
import app.telrenia.wats.watsapp.models.GestionPagosTecnicoDetalleModel;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;
import app.telrenia.wats.watsapp.utils.UtilsMaster;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Objects;

public class PopupPagosTecnicoDetalle extends DialogFragment {
    //region Variables
    private Context _ctx;
    private GestionPagosTecnicoDetalleModel _pagosObj;
    private PagosTecnicoDataDetalleAdapter _pagosTecnicoDataDetalleAdapter;
    /**
     * These sums are built up in onCreateView. The label values are derived from them there.
     */
    private float _fSubtotal = 0f, _fIVA = 0f, _fTotal = 0f;
    private int _idTecnicoCuentasxPagar = 0;
    /**
     * The list is passed in newInstance and is never saved to a Bundle, so a recreated fragment
     * has an empty list and shows no rows.
     */
    private ArrayList<GestionPagosTecnicoDetalleModel> _gestionPagos = new ArrayList<>();
    private ArrayList<GestionPagosTecnicoDetalleModel> _pagosDetalle = new ArrayList<>();

    @BindView(R.id.rvpagosdetalle) RecyclerView _rvPagosDetalle;
    @BindView(R.id.pivcerrar) ProportionalImageView _pimvCerrar;
    @BindView(R.id.tv_subtotal) TextView _tvSubtotal;
    @BindView(R.id.tv_iva) TextView _tvIVA;
    @BindView(R.id.tv_total) TextView _tvTotal;
    //endregion

    public static  PopupPagosTecnicoDetalle newInstance(ArrayList<GestionPagosTecnicoDetalleModel>nPagosTecnicoModel,int nIdTecnicoCuentasxPagar) {
        // The caller's list object is stored as is, not copied.
        PopupPagosTecnicoDetalle frag = new PopupPagosTecnicoDetalle();
        frag._gestionPagos = nPagosTecnicoModel;
        frag._idTecnicoCuentasxPagar = nIdTecnicoCuentasxPagar;
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ADJUST_NOTHING keeps the soft keyboard from resizing or panning the dialog window.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_pagos_listado_detalle_tecnico, container, false);

        //para evitar que la pantalla se ponga de lado o se mueva a otro acomodamiento de pantalla
        Objects.requireNonNull(getActivity()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        UtilsMaster _utils = new UtilsMaster();
        //region Variables Globales
        _ctx = view.getContext();
        if (_ctx != null)
            set_ctx(_ctx);

        // Any id of zero or below is stored as 0, and the filter below then matches no entry,
        // leaving the list empty.
        if(_idTecnicoCuentasxPagar>0)
            set_idTecnicoCuentasxPagar(_idTecnicoCuentasxPagar);
        else
            set_idTecnicoCuentasxPagar(0);

        //Binding ButterKnife View
        ButterKnife.bind(this, view);
        //endregion

        _utils.setupRecycler(_rvPagosDetalle,1,get_ctx());

        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        //Background Color
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        //Animation
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_3;

        _pimvCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().dismiss();
            }
        });

        // Each entry whose id equals the requested one is copied field by field into a new model.
        // Its amounts are summed only when both subtotal and IVA are above zero. For example,
        // entries (100, 16) and (50, 0) both appear in the list, but the sums are 100 and 16.
        if (_gestionPagos.size()>0) {
            for (int i = 0; i < _gestionPagos.size(); i++) {

                if(get_idTecnicoCuentasxPagar()>0 && _gestionPagos.get(i).get_idTecnicoCuentasxPagar()== get_idTecnicoCuentasxPagar()) {

                    if (_gestionPagos.get(i).get_fSubTotal() > 0f && _gestionPagos.get(i).get_fIVA()>0f) {
                        _fSubtotal+= _gestionPagos.get(i).get_fSubTotal();
                        _fIVA+= _gestionPagos.get(i).get_fIVA();
                    }

                    _pagosObj = new GestionPagosTecnicoDetalleModel();
                    _pagosObj.set_idTecnicoCuentasxPagar(_gestionPagos.get(i).get_idTecnicoCuentasxPagar());
                    _pagosObj.set_idTecnico(_gestionPagos.get(i).get_idTecnico());
                    _pagosObj.set_vcConcepto(_gestionPagos.get(i).get_vcConcepto());
                    _pagosObj.set_fSubTotal(_gestionPagos.get(i).get_fSubTotal());
                    _pagosObj.set_fIVA(_gestionPagos.get(i).get_fIVA());
                    _pagosObj.set_iTipoConcepto(_gestionPagos.get(i).get_iTipoConcepto());
                    _pagosObj.set_idTicket(_gestionPagos.get(i).get_idTicket());
                    _pagosObj.set_idServicio(_gestionPagos.get(i).get_idServicio());
                    _pagosObj.set_vcFolio(_gestionPagos.get(i).get_vcFolio());
                    _pagosObj.set_vcFolioExterno(_gestionPagos.get(i).get_vcFolioExterno());
                    _pagosObj.set_vcNombre(_gestionPagos.get(i).get_vcNombre());
                    _pagosObj.set_vcApellido(_gestionPagos.get(i).get_vcApellido());

                    _pagosDetalle.add(_pagosObj);
                }
            }

            // The summed subtotal is treated as the gross amount. With sums of 116 and 16, the
            // subtotal label shows $100, the IVA label $16 and the total label $116.
            _fTotal = _fSubtotal - _fIVA;

            //region -- DecimalFormat --
            _tvSubtotal.setText("$"+new DecimalFormat("#.##").format(_fTotal));
            // The pattern "#.##" prints at most two decimals and drops trailing zeros, so 16.0
            // prints as "16" and 100.5 as "100.5". It uses the default locale's decimal separator.
            _tvIVA.setText("$"+new DecimalFormat("#.##").format(_fIVA));
            _tvTotal.setText("$"+new DecimalFormat("#.##").format(_fSubtotal));
            //endregion

            _pagosTecnicoDataDetalleAdapter = new PagosTecnicoDataDetalleAdapter(get_ctx(), _pagosDetalle);
            _rvPagosDetalle.setAdapter(_pagosTecnicoDataDetalleAdapter);

        }

        return view;
    }

    //region -- Resizable PopUps --
    @Override
    public void onStart() {
        super.onStart();
        // The dialog window is stretched to fill the screen in both directions.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
    //endregion

    //region -- onDismiss --
    @Override
    public void onDismiss(final DialogInterface dialog) {
        // The dismiss is forwarded to the activity only when it implements the listener, so other
        // hosts are unaffected.
        super.onDismiss(dialog);

        final FragmentActivity activity = getActivity ();
        if (activity instanceof DialogInterface.OnDismissListener)
            ((DialogInterface.OnDismissListener) activity).onDismiss (dialog);
    }
    //endregion

    //region -- GET|SET --

    public Context get_ctx() {
        return _ctx;
    }

    public void set_ctx(Context _ctx) {
        this._ctx = _ctx;
    }

    public int get_idTecnicoCuentasxPagar() {
        return _idTecnicoCuentasxPagar;
    }

    public void set_idTecnicoCuentasxPagar(int _idTecnicoCuentasxPagar) {
        this._idTecnicoCuentasxPagar = _idTecnicoCuentasxPagar;
    }

    //endregion
}
