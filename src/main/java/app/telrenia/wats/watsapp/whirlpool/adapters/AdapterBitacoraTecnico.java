/*
 * Shows a technician's log entries in a RecyclerView, one row per BitacoraModel, with the list
 * kept by reference. Each bind fills the description and user name and turns the epoch
 * registration time into day, month name and year. The date fields are shared scratch state that
 * every bind overwrites.
 */
package app.telrenia.wats.watsapp.whirlpool.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.UtilsMaster;
import app.telrenia.wats.watsapp.whirlpool.holders.AdapterBitacoraHolder;
import app.telrenia.wats.watsapp.whirlpool.models.BitacoraModel;

import java.util.List;

public class AdapterBitacoraTecnico extends RecyclerView.Adapter<AdapterBitacoraHolder> {

    private Context _ctx;
    private List<BitacoraModel> _listaBitacoraTecnico;
    /**
     * These are per-row temporaries kept as fields. Their values are meaningful only during the
     * current onBindViewHolder call.
     */
    private long _fecha = 0, _fechaEpoch = 0;
    private String _fechaFormateada = "", _mes, _arrayFecha[], _fullFecha;


    public AdapterBitacoraTecnico(Context _ctx, List<BitacoraModel> _listaBitacoraTecnico) {
        this._ctx = _ctx;
        this._listaBitacoraTecnico = _listaBitacoraTecnico;
    }

    @Override
    public AdapterBitacoraHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_item_bitacora_tecnico, parent, false);
        return new AdapterBitacoraHolder(view);
    }

    @Override
    public void onBindViewHolder(AdapterBitacoraHolder holder, int position) {

        BitacoraModel _bitacoraModel = _listaBitacoraTecnico.get(position);

        holder._tvMensajeTecnico.setText(_bitacoraModel.get_vcDescripcionLogTicket());
        holder._tvVcMensajeUsuario.setText(_bitacoraModel.get_vcNombreUsuario());

        _fecha = _bitacoraModel.get_dtRegistro();
        // Converting the long to a string and parsing it back yields the same value.
        _fechaEpoch = Long.parseLong(String.valueOf(_fecha));
        _fechaFormateada = new UtilsMaster().convertEpochToDate(_fechaEpoch);

        // Assumes the converted date has at least three parts separated by "/" with the month in
        // the middle. With fewer parts the indexing below throws. A value "a/b/c" is shown as a,
        // then obtenerMes's result for b, then c.
        _arrayFecha = _fechaFormateada.split("/");
        _mes = new UtilsMaster().obtenerMes(_arrayFecha[1]);
        _fullFecha = _arrayFecha[0] + " "+ _mes + " " + _arrayFecha[2];

        holder._tvFechaMensaje.setText(_fullFecha);


    }

    @Override
    public int getItemCount() {
        return _listaBitacoraTecnico.size();
    }

}
