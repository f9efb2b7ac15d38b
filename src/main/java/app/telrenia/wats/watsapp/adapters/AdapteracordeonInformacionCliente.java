/*
 * Fills an expandable list in which every header row expands into a single client card. Header
 * views show the strings of the header list. The child view reads every string of the item map, in
 * the map's iteration order, into name, phone, email, address and coordinate fields by running
 * position, then writes those fields into the card. The card's buttons open a chat link or a call
 * to the mobile number, or navigation to the stored latitude and longitude. The state text comes
 * from matching the state id against a catalog, and the business id given at construction can hide
 * the contact parts.
 */
package app.telrenia.wats.watsapp.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.models.CatalogosModel;
import app.telrenia.wats.watsapp.models.ItemsSpinnerGenericoModel;
import app.telrenia.wats.watsapp.utils.Constantes;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class AdapteracordeonInformacionCliente extends BaseExpandableListAdapter {

    /**
     * Header titles, which are also the keys used to look up each group's strings in the item map.
     */
    private List<String> _listHeader;
    private HashMap<String, List<String>> _listItems;
    /**
     * Running position of the item being read in getChildView; it starts at 0 and is only ever
     * increased, so it carries over from one call to the next.
     */
    private int _contador = 0;
    private Context _context;
    /**
     * Client text fields, filled by position in getChildView and read by the view setup and the
     * click listeners; each one starts empty.
     */
    private String _vcNombre = "", _vcApellido = "", _vcEmail ="", _vcTelefonoCelular = "", _vcTelefonoCasa = "",
            _vcCalle = "", _vcNumInt = "",
            _vcNumExt = "", _vcEntreCalles = "", _vcReferencias = "",
            _vcColonia = "", _vcMunicipio = "",
            _vcDelegacion = "";

    /**
     * The postal code and state id are parsed from positions 13 and 14, and a state id of 0 means
     * no catalog lookup is made. The business id comes from the constructor.
     */
    private int _iCodigoPostal = 0, _idEstado = 0, _idNegocio = 0;
    private String _estado = "";
    /**
     * Coordinates parsed from positions 15 and 16 and used by the map button; they stay 0.0 until
     * parsed.
     */
    private Float _fLat = 0.0f, _fLong = 0.0f;

    /**
     * The header list and the map are kept as passed, not copied, so changes the caller makes to
     * them show on the next redraw.
     */
    public AdapteracordeonInformacionCliente(Context context, List<String> listHeader, HashMap<String, List<String>> listChild, int _idNegocio) {
        _context = context;
        _listHeader = listHeader;
        _listItems = listChild;
        this._idNegocio = _idNegocio;
    }

    @Override
    public int getGroupCount() {
        return _listHeader.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // Each group has exactly one child, the whole client card, whatever the size of its list.
        return 1;
    }

    @Override
    public Object getGroup(int i) {
        return _listHeader.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        // Finds the group's list by its header title; since each group has one child, the list
        // view only asks for index 0.
        return _listItems.get(_listHeader.get(i)).get(i1);
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        // The child id is the group position, which is unique because each group has one child.
        return i;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, so they are declared unstable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Obtenemos el título de la fila
        String headerTitle = (String) getGroup(groupPosition);

        // Si no se ha creado la vista se crea utilizando el inflater y el layout
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent means the size attributes on the layout's root are not
            // applied.
            convertView = infalInflater.inflate(R.layout.activity_elv_header_acordeon, null);
        }

        // Establecemos el título
        TextView tvtituloseccion = convertView.findViewById(R.id.tvtituloseccion);
        tvtituloseccion.setText(headerTitle );

        return convertView;
    }


    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, final ViewGroup parent) {
        // Asigna los datos del cliente según su posición en los elementos
        for(List<String> valor : _listItems.values()){
            for(String item : valor){

                // Positions count across all lists of the map, in its iteration order. With two
                // lists of 10 strings, the second list's fifth string is position 14 and is read
                // as the state id.
                if(_contador==0) _vcNombre = item;
                if(_contador==1) _vcApellido = item;
                if(_contador==2) _vcEmail = item;
                if(_contador==3) _vcTelefonoCelular = item;
                if(_contador==4) _vcTelefonoCasa = item;
                if(_contador==5) _vcCalle = item;
                if(_contador==6) _vcNumInt = item;
                if(_contador==7) _vcNumExt = item;
                if(_contador==8) _vcEntreCalles = item;
                if(_contador==9) _vcReferencias = item;
                if(_contador==10) _vcColonia = item;
                if(_contador==11) _vcMunicipio = item;
                if(_contador==12) _vcDelegacion = item;
                // Positions 13 and 14 must be integer text and 15 and 16 float text. An empty or
                // non-numeric string leaves the field at its previous value.
                try {
                    if(_contador==13) _iCodigoPostal = Integer.parseInt(item);
                    if(_contador==14) _idEstado = Integer.parseInt(item);
                    if(_contador==15) _fLat = Float.parseFloat(item);
                    if(_contador==16) _fLong = Float.parseFloat(item);
                } catch (NumberFormatException e) {
                }
                // A string at position 17 replaces the email read at position 2.
                if(_contador==17) _vcEmail = item;
                _contador++;

            }
        }

        // A recycled view is reused as it is, and all of its texts are set again below.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.fragment_informacion_cliente, null);

        }

        TextView tvNombreCliente = convertView.findViewById(R.id.tv_nombre_cliente);
        TextView tvTelefonoCliente = convertView.findViewById(R.id.tv_telefono_cliente);
        TextView tvDireccionCliente = convertView.findViewById(R.id.tv_direccion_cliente);
        TextView tvColoniaCliente = convertView.findViewById(R.id.tv_colonia_cliente);
        TextView tvCiudadCliente = convertView.findViewById(R.id.tv_ciudad_cliente);
        TextView tvCpCliente = convertView.findViewById(R.id.tv_cp_cliente);
        TextView tvEstadoCliente = convertView.findViewById(R.id.tv_estado_cliente);
        TextView tvReferenciasDireccion = convertView.findViewById(R.id.tv_referencias_direccion);

        ProportionalImageView btnWhatsapp = convertView.findViewById(R.id.btn_whatsapp);
        ProportionalImageView btnTelefono = convertView.findViewById(R.id.btn_telefono);
        ProportionalImageView pivMapa = convertView.findViewById(R.id.pivmapa);

        LinearLayout llContenedorCorreo = convertView.findViewById(R.id.llcontenedor_correo);
        LinearLayout llContenedorTelefonos = convertView.findViewById(R.id.llcontenedor_telefonos);
        TextView tvEmail = convertView.findViewById(R.id.tv_email);

        tvNombreCliente.setText(_vcNombre+" "+_vcApellido);

        // Home phone first, then the mobile after the label; "5551 2345" and "5512345678" give
        // "5551 2345 Celular: 5512345678".
        tvTelefonoCliente.setText(_vcTelefonoCasa+" Celular: "+ _vcTelefonoCelular);

        tvEmail.setText(_vcEmail);

        btnWhatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Spaces are stripped so the chat link holds only the mobile number, e.g. " 55
                    // 1234 5678 " becomes "5512345678".
                    String numero = _vcTelefonoCelular.trim().replace(" ", "");

                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/" + numero));
                    // NEW_TASK lets the chat open even when the view's context is not an
                    // Activity. With nothing to open the link, the exception lands in the catch
                    // and a short message is shown.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    view.getContext().startActivity(intent);
                }catch (Exception e){
                    Toast.makeText(view.getContext(), view.getContext().getString(R.string.whatsapp_requerido), Toast.LENGTH_SHORT).show();
                }
            }
        });

        btnTelefono.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // ACTION_CALL dials at once; without the call permission or an app to handle
                    // it, starting it throws and the catch shows the message.
                    String numero = _vcTelefonoCelular.trim().replace(" ", "");


                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + numero.trim()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    view.getContext().startActivity(intent);
                }catch (Exception e){
                    Toast.makeText(view.getContext(), "No se pudo realizar la llamada", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // For business id 23 the WhatsApp and call buttons and the email and phone blocks are
        // hidden, while the map button and the address stay visible.
        if(_idNegocio == Constantes.ARAUCO){

            btnWhatsapp.setVisibility(View.GONE);
            btnTelefono.setVisibility(View.GONE);

            llContenedorCorreo.setVisibility(View.GONE);
            llContenedorTelefonos.setVisibility(View.GONE);
        }
        pivMapa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A latitude of 19.5 and a longitude of -99.25 give
                // "google.navigation:q=19.5,-99.25"; before positions 15 and 16 are parsed the
                // query is "0.0,0.0".
                Uri gmmIntentUri = Uri.parse("google.navigation:q="+String.valueOf(_fLat)+","+String.valueOf(_fLong));
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                // Setting the package limits the intent to the Google Maps app.
                mapIntent.setPackage("com.google.android.apps.maps");
                mapIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                view.getContext().startActivity(mapIntent);


            }
        });

        // Linear search of the catalog for the state id that stops at the first match. An id of 0
        // or below, or one not found, leaves the previous state text, which starts empty.
        ArrayList<ItemsSpinnerGenericoModel> _listaSpinnerEstados = CatalogosModel.obtenerEstadoTxt();
        if(_idEstado > 0) {
            int _tamanio = _listaSpinnerEstados.size();
            for (int i = 0; i < _tamanio; i++) {
                if (_idEstado == _listaSpinnerEstados.get(i).get_id()) {
                    _estado = _listaSpinnerEstados.get(i).get_textoDescriptivo();
                    break;
                }
            }
        }

        // Order is street, exterior number, interior number, colony, municipality, state, postal
        // code, delegation. Empty parts still keep their ", " separator, and the postal code is
        // shown with its 5 digits (leading zeros are lost in the int), so 0 prints as "00000".
        tvDireccionCliente.setText(_vcCalle+", "+_vcNumExt+", "+_vcNumInt+", "+_vcColonia+", "+_vcMunicipio+", "+_estado+", "+String.format(java.util.Locale.US, "%05d", _iCodigoPostal)+", "+_vcDelegacion);
        tvColoniaCliente.setText(_vcColonia);
        // The delegation field fills the city text.
        tvCiudadCliente.setText(_vcDelegacion);
        tvCpCliente.setText(String.format(java.util.Locale.US, "%05d", _iCodigoPostal));
        tvEstadoCliente.setText(String.valueOf(_estado));
        tvReferenciasDireccion.setText(_vcReferencias);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Taps on the card do nothing as a selection; only its buttons react.
        return false;
    }
}
