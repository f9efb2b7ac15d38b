/*
 * Shows a list of active services as ListView rows and opens a service detail screen when a row is
 * tapped. getView reuses or inflates a row and fills its text views from the model at that
 * position. It styles the status chip, shows or hides the priority and pending-detail lines, and
 * attaches a click listener. The listener re-reads the row's business id, technician id and origin
 * into adapter fields, saves the ticket, technician and business through PreferenciasUsuario, then
 * starts one of two DetalleServicioActivity classes. getFilter builds, on its first call, a
 * FilterSearch that works over the same list and this adapter.
 */
package app.telrenia.wats.watsapp.adapters;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.models.ServicioActivoModel;
import app.telrenia.wats.watsapp.utils.Constantes;
import app.telrenia.wats.watsapp.utils.PreferenciasUsuario;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;
import app.telrenia.wats.watsapp.whirlpool.activity.DetalleServicioActivity;
import app.telrenia.wats.watsapp.whirlpool.utils.FilterSearch;

import java.util.List;

//**ADAPTER PARA SERVICIOS ACTIVOS

public class ServicioActivoAdapterLV extends BaseAdapter implements Filterable {

    /**
     * Used to find the inflater, colours and drawables while binding, and to build the fade
     * animation when a row is clicked.
     */
    private Context _contexto;
    /**
     * Stored exactly as passed, with no copy, so changes the caller or the filter makes to this
     * list show up in getCount, getItem and getView.
     */
    public List<ServicioActivoModel> _listaServicioActivo;

    /**
     * Passed to PreferenciasUsuario inside the click listener to read and save values.
     */
    private Activity _activity;
    private ProportionalImageView _pimvImagenNegocio;
    /**
     * Shared between binding and clicking: each getView call and each click overwrite it, so it
     * holds the business id of whichever row was last bound or tapped.
     */
    private int _idNegocio;
    private FilterSearch _filtro;

    /**
     * Written only by the click listener from the value stored under "b_flujo_wh"; if parsing
     * fails it keeps its previous value.
     */
    private int _bFlujoWH = 0;
    /**
     * Decides whether a click navigates: only values above 0 go on to a detail screen. If the
     * model lookup throws, the value from an earlier click stays in place.
     */
    private int _idTecnicoPH = 0;
    /**
     * Picks the detail activity together with _idNegocio; like the two fields above, it keeps its
     * last value when the lookup throws.
     */
    private int _iOrigen = 0;

    public List<ServicioActivoModel> orig;
    /**
     * Reassigned on every getView call, so these refer to the views of the row bound most
     * recently.
     */
    private TextView _tvModelo, _tvNumeroSerie;

    private LayoutInflater inflater;

    public ServicioActivoAdapterLV(Context contexto, List<ServicioActivoModel>listaServicioActivo, Activity activity) {
        _contexto = contexto;
        _listaServicioActivo = listaServicioActivo;
        inflater = LayoutInflater.from(contexto);
        _activity = activity;
    }

    public int getItemCount() {
        return _listaServicioActivo.size();
    }

    @Override
    public int getCount() {
        return _listaServicioActivo.size();
    }

    @Override
    public Object getItem(int position) {
        return _listaServicioActivo.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the list size whatever the position, e.g. 7 for every row of a 7-item list.
        return _listaServicioActivo.size();
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {
            // When the list is null or empty, or the position is past the last index, v is
            // returned exactly as received (possibly null) and nothing is bound.
            if (_listaServicioActivo != null) {
                if (_listaServicioActivo.size() > 0) {
                    // With size 3, positions 0 to 2 pass this test and position 3 does not.
                    if ((_listaServicioActivo.size()-1) >= position) {
                        final ServicioActivoModel m = _listaServicioActivo.get(position);
                        // A recycled row is reused as it is; a row is inflated, with no parent,
                        // only when the ListView has none to offer.
                        if (v == null) {
                            LayoutInflater vi = (LayoutInflater) _contexto.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            v = vi.inflate(R.layout.fragment_servicio_activo, null);
                        }

                        RelativeLayout _rlFondoFila = v.findViewById(R.id.rlservicioactivo);

                        TextView _tvTituloServicio = v.findViewById(R.id.tvtituloservicioactivo);
                        TextView _tvFechaServicio = v.findViewById(R.id.tvfechaservicioactivo);
                        TextView _tvStatusServicio = v.findViewById(R.id.tvstatus);
                        TextView _tvSubestatusServicio = v.findViewById(R.id.tvsubestatus);
                        TextView _tvFolio = v.findViewById(R.id.tvfolio);
                        TextView _vc_prioridad = v.findViewById(R.id.tv_vc_prioridad);
                        TextView _vc_priodad_titulo = v.findViewById(R.id.tv_vc_prioridad_titulo);

                        TextView _tvEstatusTicketInterno = v.findViewById(R.id.tv_estatus_ticket_interno);
                        TextView _tvEstatusPedidoPiezas = v.findViewById(R.id.tv_estatus_pedido_piezas);

                        // These two go into fields rather than locals, unlike the other views
                        // looked up here.
                        _tvModelo = v.findViewById(R.id.tvmodelo);
                        _tvNumeroSerie = v.findViewById(R.id.tvnumeroserie);

                        TextView _tvIdTicket = v.findViewById(R.id.tvidticket);
                        TextView _tvCliente = v.findViewById(R.id.tvcliente);
                        TextView _tvDireccionCliente = v.findViewById(R.id.tvdireccioncliente);

                        _tvTituloServicio.setText( _listaServicioActivo.get(position).get_tituloServicio());
                        _tvFechaServicio.setText(_listaServicioActivo.get(position).get_fechaServicio());

                        // The status id must be a numeric string, or parseInt throws
                        // NumberFormatException. The chip first takes the plain look of a fresh row;
                        // ids 4, 5, 6 and 12 then each pick their own rounded background.
                        _tvStatusServicio.setBackground(null);
                        // Resetting is needed because rows are recycled: a row that last showed
                        // status 4 would otherwise keep that rounded background and its 30-pixel
                        // padding under a new status.
                        _tvStatusServicio.setPadding(0, 0, 0, 0);
                        _tvStatusServicio.setTextColor(_contexto.getResources().getColor(R.color.colorTexto));
                        if(Integer.parseInt(_listaServicioActivo.get(position).get_identificadorStatus()) == 4){
                            _tvStatusServicio.setBackground(null);
                            _tvStatusServicio.setBackground(_contexto.getResources().getDrawable(R.drawable.bordes_redondos_asignado));
                            _tvStatusServicio.setPadding(30, 30, 30, 30);
                        }
                        if(Integer.parseInt(_listaServicioActivo.get(position).get_identificadorStatus()) == 5){
                            _tvStatusServicio.setBackground(null);
                            _tvStatusServicio.setBackground(_contexto.getResources().getDrawable(R.drawable.bordes_redondos_en_proceso));
                            _tvStatusServicio.setPadding(30, 30, 30, 30);

                        }
                        // Only ids 6 and 12 set a text colour of their own.
                        if(Integer.parseInt(_listaServicioActivo.get(position).get_identificadorStatus()) == 6){
                            _tvStatusServicio.setBackground(null);
                            _tvStatusServicio.setTextColor(_contexto.getResources().getColor(R.color.colorNegroApoyoApp));
                            _tvStatusServicio.setBackground(_contexto.getResources().getDrawable(R.drawable.bordes_redondos_terminado));
                            _tvStatusServicio.setPadding(30, 30, 30, 30);
                        }
                        // Status 12 shows white text on the pending background; any id outside 4,
                        // 5, 6 and 12 keeps the reset look.
                        if(Integer.parseInt(_listaServicioActivo.get(position).get_identificadorStatus()) == 12){
                            _tvStatusServicio.setBackground(null);
                            _tvStatusServicio.setTextColor(_contexto.getResources().getColor(R.color.colorBlanco));
                            _tvStatusServicio.setBackground(_contexto.getResources().getDrawable(R.drawable.bordes_redondos_pendiente));
                            _tvStatusServicio.setPadding(30, 30, 30, 30);
                        }

                        _tvStatusServicio.setText( _listaServicioActivo.get(position).get_statusServicio());
                        _tvSubestatusServicio.setText(_listaServicioActivo.get(position).get_substatusServicio());

                        //Obtener ID TICKET
                        _tvIdTicket.setText(_listaServicioActivo.get(position).get_idTicket());

                        _tvCliente.setText(_listaServicioActivo.get(position).get_cliente());
                        _tvDireccionCliente.setText(_listaServicioActivo.get(position).get_direccionCliente());
                        _tvModelo.setText(_listaServicioActivo.get(position).get_modelo());
                        _tvNumeroSerie.setText(_listaServicioActivo.get(position).get_numeroSerie());

                        int _iPrioridad = _listaServicioActivo.get(position).get_iPrioridad();
                        // Only immediate, urgent and express priorities show the two priority
                        // views. Only the title view is null-checked, so the layout is assumed to
                        // hold both views or neither.
                        if(_iPrioridad == Constantes.PRIORIDAD_INMEDIATA || _iPrioridad == Constantes.PRIORIDAD_URGENTE || _iPrioridad == Constantes.PRIORIDAD_EXPRESS)
                        {
                            if(_vc_priodad_titulo != null) {
                                _vc_priodad_titulo.setVisibility(View.VISIBLE);
                                _vc_prioridad.setVisibility(View.VISIBLE);
                            }
                        } else if(_vc_priodad_titulo != null) {
                            _vc_priodad_titulo.setVisibility(View.GONE);
                            _vc_prioridad.setVisibility(View.GONE);
                        }

                        // Either the status text "Pendiente" or status id "12" opens the two extra
                        // lines, and each line then hides itself when its string is empty. For
                        // example, a status-12 row with an empty internal-ticket string and a
                        // non-empty parts string shows only the parts line.
                        if(_listaServicioActivo.get(position).get_statusServicio().equals("Pendiente") ||
                           _listaServicioActivo.get(position).get_identificadorStatus().equals("12"))
                        {
                            _tvEstatusTicketInterno.setVisibility(View.VISIBLE);
                            _tvEstatusPedidoPiezas.setVisibility(View.VISIBLE);

                            String _vcEstatusTicketInterno = _listaServicioActivo.get(position).get_vcEstatusTicketInterno();

                            if(!_vcEstatusTicketInterno.equals("")){
                                _tvEstatusTicketInterno.setText("Estatus Ticket Interno: " + _vcEstatusTicketInterno);
                            }else{
                                _tvEstatusTicketInterno.setVisibility(View.GONE);
                            }

                            String _vcEstatusPedidoPieza = _listaServicioActivo.get(position).get_vcEstatusPedidoPieza();

                            if(!_vcEstatusPedidoPieza.equals("")){
                                _tvEstatusPedidoPiezas.setText("Estatus Pedido Refacciones: " + _vcEstatusPedidoPieza);
                            }else{
                                _tvEstatusPedidoPiezas.setVisibility(View.GONE);
                            }
                        } else {
                            _tvEstatusTicketInterno.setVisibility(View.GONE);
                            _tvEstatusPedidoPiezas.setVisibility(View.GONE);
                        }

                        _idNegocio = _listaServicioActivo.get(position).get_idNegocio();
                        // Whirlpool rows show the external folio; every other business shows the
                        // app's own folio.
                        if(_idNegocio == Constantes.WHIRLPOOL){
                            _tvFolio.setText("Folio: " + (_listaServicioActivo.get(position).get_folioExterno()));
                        }
                        else{
                            _tvFolio.setText("Folio: " + (_listaServicioActivo.get(position).get_folio()));
                        }


                        // A new listener replaces the old one on every bind, so a recycled row
                        // opens the ticket of its current position, which the listener captures as
                        // the final parameter.
                        _rlFondoFila.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // The ticket id is read back from the text that binding wrote,
                                // i.e. the value get_idTicket returned for this row.
                                String _idTicket = _tvIdTicket.getText().toString();

                                try{
                                    // If the lookup throws, for example because the list shrank
                                    // after filtering, the business defaults to Whirlpool.
                                    _idNegocio = _listaServicioActivo.get(position).get_idNegocio();
                                }catch (Exception ex){
                                    _idNegocio = Constantes.WHIRLPOOL;
                                }

                                try{
                                    PreferenciasUsuario _sp = new PreferenciasUsuario(_activity);
                                    _bFlujoWH = Integer.parseInt(_sp.obtenerReferencia("b_flujo_wh"));
                                }
                                catch (Exception ex)
                                {
                                    Log.i("Excepcion_bFlujo", ex.getMessage().toString());
                                }


                                try{

                                    _idTecnicoPH = _listaServicioActivo.get(position).get_idTecnicoPH();

                                }catch (Exception ex){
                                    Log.i("Excepcion_id", ex.getMessage().toString());
                                }

                                try{
                                    _iOrigen = _listaServicioActivo.get(position).get_iOrigen();
                                }
                                catch (Exception ex)
                                {
                                    Log.i("Excepcion_iOrigen", ex.getMessage().toString());
                                }

                                // The technician id is saved under "user_id" before the ticket and
                                // business, and all three are saved before the activity starts.
                                if(_idTecnicoPH > 0) {
                                    PreferenciasUsuario _sp = new PreferenciasUsuario(_activity);
                                    _sp.guardarReferencia("user_id", _idTecnicoPH);

                                    Log.i("ID_TECNICO", _sp.obtenerReferencia("user_id"));

                                    if (_idTicket != null) {

                                        //************DETALLES TICKET DESDE WIRLPOOL
                                        if (_idNegocio == Constantes.WHIRLPOOL && _iOrigen == 5) {

                                            //************GUARDAR NUMERO DE TICKET
                                            PreferenciasUsuario _spTicket = new PreferenciasUsuario(_activity);
                                            _spTicket.guardarReferenciaTicket(_idTicket);

                                            //************GUARDAR TIPO NEGOCIO
                                            PreferenciasUsuario _spNegocio = new PreferenciasUsuario(_activity);
                                            _spNegocio.guardarReferencia("id_negocio", _idNegocio);

                                            //************VISTA DE DETALLES DEL SERVICIO
                                            Intent _detalleServicio = new Intent();
                                            _detalleServicio.setClass(view.getContext(), DetalleServicioActivity.class);
                                            _detalleServicio.putExtra("id_ticket", _idTicket);
                                            _detalleServicio.putExtra("from_licitacion", "0");
                                            _detalleServicio.putExtra("id_negocio", _idNegocio);
                                            // NEW_TASK lets startActivity run from the view's
                                            // context even when that context is not an Activity.
                                            _detalleServicio.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            // The fade-in and fade-out animations are packed into
                                            // a bundle passed along with the intent.
                                            ActivityOptions _options = ActivityOptions.makeCustomAnimation(_contexto, R.anim.fade_in, R.anim.fade_out);
                                            view.getContext().startActivity(_detalleServicio, _options.toBundle());
                                        }
                                        else {

                                            //************GUARDAR NUMERO DE TICKET
                                            PreferenciasUsuario _spTicket = new PreferenciasUsuario(_activity);
                                            _spTicket.guardarReferenciaTicket(_idTicket);

                                            //************GUARDAR TIPO NEGOCIO
                                            PreferenciasUsuario _spNegocio = new PreferenciasUsuario(_activity);
                                            _spNegocio.guardarReferencia("id_negocio", _idNegocio);

                                            //************VISTA DE DETALLES DEL SERVICIO
                                            Intent _detalleServicio = new Intent();
                                            _detalleServicio.setClass(view.getContext(), app.telrenia.wats.watsapp.activity.DetalleServicioActivity.class);
                                            _detalleServicio.putExtra("id_ticket", _idTicket);
                                            _detalleServicio.putExtra("from_licitacion", "0");
                                            _detalleServicio.putExtra("id_negocio", _idNegocio);
                                            _detalleServicio.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            ActivityOptions _options = ActivityOptions.makeCustomAnimation(_contexto, R.anim.fade_in, R.anim.fade_out);
                                            view.getContext().startActivity(_detalleServicio, _options.toBundle());

                                        }

                                    }
                                }else{
                                    Log.i("ERROR_ID_TECNICO","No se obtuvo ningun ID");
                                }
                            }
                        });
                    }
                }
            }

        // Returns the bound row, or the untouched v when the guards above failed.
        return v;
    }

    @Override
    public Filter getFilter() {
        // The filter is created once and then reused, keeping the list reference it got on the
        // first call even if the field is reassigned later.
        if (_filtro == null){
            _filtro = new FilterSearch(_listaServicioActivo , this);
        }

        return _filtro;
    }
}
