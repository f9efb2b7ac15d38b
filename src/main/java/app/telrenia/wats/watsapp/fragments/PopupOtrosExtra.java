/*
 * Shows a form for labour and material charges on one ticket, each with a concept and an amount,
 * plus one shared description, and saves them as two rows through DatabaseFunctionsJelpSaas. The
 * ticket and service ids arrive through newInstance and the arguments Bundle, and the technician
 * id is read from the "user_id" preference. onCreate restores the ids, onCreateView inflates and
 * binds the views, and onViewCreated parses the ids and wires the listeners. The save button runs
 * validarDatos, then a confirmation dialog, then guardarOtrosExtra twice, and finally notifies the
 * communicator with "reload".
 */
package app.telrenia.wats.watsapp.fragments;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.interfaces.ActivityCommunicator;
import app.telrenia.wats.watsapp.sqlite.DatabaseFunctionsJelpSaas;
import app.telrenia.wats.watsapp.utils.PreferenciasUsuario;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;
import app.telrenia.wats.watsapp.utils.UtilsMaster;

import butterknife.BindView;
import butterknife.ButterKnife;

public class PopupOtrosExtra extends DialogFragment {
    //region Variables
    private Context _ctx;
    /**
     * The save click fills these strings from the form. The confirmation's accept handler reads
     * them later, so they hold the values typed at the moment of the click.
     */
    private String _idServicio, _idTicket, _idTecnico, _manoObra, _totalManoObra, _material, _totalMaterial, _descripcion;
    /**
     * These are parsed in onViewCreated, and Integer.parseInt throws if the ticket id or the
     * stored user id is null or not a plain integer.
     */
    private int _idTicketServicio, _idTecnicoServicio;

    /**
     * ButterKnife assigns these through PopupOtrosExtra_ViewBinding, which is why they can't be
     * private.
     */
    @BindView(R.id.btnguardarotrosextra) public Button _btnGuardarOtrosExtra;
    @BindView(R.id.pivcerrar) public ProportionalImageView _pivCerrar;
    @BindView(R.id.etmanoobra) EditText _etManoObra;
    @BindView(R.id.ettotalmanoobra) EditText _etTotalManoObra;
    @BindView(R.id.etmaterial) EditText _etMaterial;
    @BindView(R.id.ettotalmaterial) EditText _etTotalMaterial;
    @BindView(R.id.etdescripcion)EditText  _etDescripcion;
    //endregion

    private ActivityCommunicator _communicator;
    /**
     * The ticket and service ids are also kept in the arguments Bundle so they survive recreation.
     * The communicator receives "reload" after both rows are saved.
     */
    public static  PopupOtrosExtra newInstance(String nIdTicket, String nIdServicio, ActivityCommunicator communicator) {
        PopupOtrosExtra frag = new PopupOtrosExtra();
        frag._idTicket = nIdTicket;
        frag._idServicio = nIdServicio;
        // The communicator is kept only on this instance and never goes into the Bundle, so a
        // recreated fragment has it null; sendPopup checks for that.
        frag._communicator = communicator;
        Bundle args = new Bundle();
        args.putString("idTicket", nIdTicket);
        args.putString("idServicio", nIdServicio);
        frag.setArguments(args);

        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, which is why it is called here rather
        // than in onCreateView.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppDialogTheme);
        // Reading the arguments replaces the values newInstance set directly, and it restores them
        // after the fragment is recreated, when those fields start out null.
        if (getArguments() != null) {
            _idTicket = getArguments().getString("idTicket");
            _idServicio = getArguments().getString("idServicio");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window features must be requested before the dialog's content is set, so this comes
        // before the layout is inflated and returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_popupotrosextra, container, false);

        //Binding ButterKnife View
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        _ctx = view.getContext();

        _idTecnico = new PreferenciasUsuario(getActivity()).obtenerReferencia("user_id");
        // _idTicket comes from newInstance or the arguments; a null or non-numeric value makes
        // this throw.
        _idTicketServicio = Integer.parseInt(_idTicket);
        _idTecnico = new PreferenciasUsuario(getActivity()).obtenerReferencia("user_id");
        // The preference is read as a string and must hold an integer, or parseInt throws here.
        _idTecnicoServicio = Integer.parseInt(_idTecnico);

        //Background Color
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        //Animation
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;

        _pivCerrar.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                getDialog().dismiss();
            }
        });

        // The filter builds the text the edit would produce and accepts it only if it is an
        // optional integer part with no leading zero and at most 10 digits, followed by an
        // optional dot and up to 2 decimals. For example "12.34" and ".5" pass, while "0.5" and
        // "1.234" fail. The empty string also passes, so the field can be cleared.
        InputFilter filtroDecimales = new InputFilter() {
            final int _maxDigitsBeforeDecimalPoint= 10; //Cantidad de Dígitos permitidos antes del Punto Decimal
            final int _maxDigitsAfterDecimalPoint=2; //Cantidad de Decimales Permitidos

            @Override
            public CharSequence filter(CharSequence _source, int _start, int _end, Spanned _dest, int _dstart, int _dend) {

                StringBuilder oBuilder = new StringBuilder(_dest);
                // The source slice is spliced into the destination over the replaced range, giving
                // the full candidate text that the pattern is checked against.
                oBuilder.replace(_dstart, _dend, _source.subSequence(_start, _end).toString());

                if (!oBuilder.toString().matches("(([1-9]{1})([0-9]{0,"+(_maxDigitsBeforeDecimalPoint-1)+"})?)?(\\.[0-9]{0,"+_maxDigitsAfterDecimalPoint+"})?")) {

                    // An empty source means a deletion. Returning the removed characters undoes
                    // it, so deleting the "1" from "10.5" is refused because "0.5" fails the
                    // pattern. A rejected insertion is dropped by returning "".
                    if(_source.length()==0)
                        return _dest.subSequence(_dstart, _dend);
                    return "";
                }
                // Returning null tells the InputFilter framework to keep the edit unchanged.
                return null;
            }
        };

        // Only the two amount fields are restricted; the concept and description fields take free
        // text.
        _etTotalManoObra.setFilters(new InputFilter[] { filtroDecimales });
        _etTotalMaterial.setFilters(new InputFilter[] { filtroDecimales });

        _btnGuardarOtrosExtra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                _manoObra = _etManoObra.getText().toString();
                _totalManoObra = _etTotalManoObra.getText().toString();
                _material = _etMaterial.getText().toString();
                _totalMaterial = _etTotalMaterial.getText().toString();
                _descripcion = _etDescripcion.getText().toString();

                // validarDatos marks every failing field at once, and the confirmation is shown
                // only when all five fields pass.
                if(validarDatos(_material,_totalMaterial,_manoObra,_totalManoObra,_descripcion)){
                    sendPopup();
                }
                else
                    new UtilsMaster().enviarMensajeUsuario(_ctx, getString(R.string.verifica_informacion),getActivity());
            }
        });
    }

    private void sendPopup(){
        // The dialog is not cancelable, so the user has to press Aceptar or Cancelar to leave it.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(_ctx, android.R.style.Theme_Material_Light_Dialog_NoActionBar);

        // set title
        alertDialogBuilder.setTitle("Jelp");

        // set dialog message
        alertDialogBuilder
                .setMessage(getString(R.string.pregunta_cotizacion))
                .setCancelable(false)
                .setPositiveButton("Aceptar",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int arg1) {
                        //Guardar y Enviar
                        guardarOtrosExtra(_totalManoObra,_manoObra,_descripcion,1);
                        guardarOtrosExtra(_totalMaterial,_material,_descripcion,2);
                        // The activity is told to reload only after both inserts return.
                        if (_communicator != null)
                            _communicator.sendDataToActivity("reload");
                        // This closes the form dialog itself. The confirmation dialog closes on
                        // its own when one of its buttons is pressed.
                        getDialog().dismiss();
                    }
                })
                .setNegativeButton("Cancelar",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        //Cerrar PopUp
                        dialog.dismiss();
                    }
                });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }

    //region -- Guardar Otros/Extras --
    private void guardarOtrosExtra(String costo, String concepto, String descripcion, int ManoObra) {

        DatabaseFunctionsJelpSaas databaseFunctions = new DatabaseFunctionsJelpSaas(_ctx);
        // The parsed cost is passed in both amount positions, along with a fixed 1. parseFloat
        // succeeds because the filter and validarDatos allow only digits with an optional dot, and
        // reject an empty field or a lone ".". For example "12." gives 12.0 and ".5" gives 0.5.
        databaseFunctions.insertarAdecuacionesExtras(_idTicketServicio, _idTecnicoServicio, concepto, descripcion,1,Float.parseFloat(costo),Float.parseFloat(costo),ManoObra);

    }
    //endregion


    //region -- Validar Otros/Extras -- --
    private boolean validarDatos(String _material, String _totalMaterial, String _manoObra, String _totalManoObra, String _descripcion){

        // The parameters shadow the fields of the same names. Every check runs even after a
        // failure, so all errors show together, and a field that now passes has its old error
        // cleared.
        boolean isValid = true;

        if(_material.isEmpty()){
        _etMaterial.setError("Escribe el concepto del material");
        isValid = false;
        }else{
        _etMaterial.setError(null);
        }

        // A lone "." gets through the input filter but is not a number, so it is rejected here.
        if(_totalMaterial.isEmpty() || _totalMaterial.equals(".")){
        _etTotalMaterial.setError(getString(R.string.descripcion_cotizacion));
        isValid = false;
        }else{
        _etTotalMaterial.setError(null);
        }

        if(_manoObra.isEmpty()){
        _etManoObra.setError("Escribe lo que incluye o no incluye el servicio");
        isValid = false;
        }else{
        _etManoObra.setError(null);
        }

        if(_totalManoObra.isEmpty() || _totalManoObra.equals(".")){
        _etTotalManoObra.setError("Escribe el costo total");
        isValid = false;
        }else{
        _etTotalManoObra.setError(null);
        }

        if(_descripcion.isEmpty()){
            _etDescripcion.setError("Escribe el costo total");
            isValid = false;
        }
        else{
            _etDescripcion.setError(null);
        }
        
        return isValid;

    }
    //endregion

    //region -- Resizable PopUps -- --

    @Override
    public void onStart() {
        super.onStart();

        // The dialog takes six sevenths of the screen width, multiplying before the integer
        // division; 1080 px gives 6480 / 7 = 925 px. The height wraps the content.
        int width = getResources().getDisplayMetrics().widthPixels;

        //Modificar Altura y Ancho
        getDialog().getWindow().setLayout(width * 6 / 7, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    //endregion
}
