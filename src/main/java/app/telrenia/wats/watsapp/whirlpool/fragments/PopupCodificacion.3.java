package app.telrenia.wats.watsapp.whirlpool.fragments;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.adapters.ListadoModelosArticuloAdapter;
import app.telrenia.wats.watsapp.interfaces.CallBackInterfaceItem;
import app.telrenia.wats.watsapp.models.ItemsSpinnerGenericoModel;
import app.telrenia.wats.watsapp.models.ServicioDataModel;
import app.telrenia.wats.watsapp.sqlite.DatabaseFunctionsJelpSaas;
import app.telrenia.wats.watsapp.utils.App;
import app.telrenia.wats.watsapp.utils.PreferenciasUsuario;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;
import app.telrenia.wats.watsapp.utils.UtilsMaster;
import app.telrenia.wats.watsapp.whirlpool.activity.DetalleServicioActivity;
import app.telrenia.wats.watsapp.whirlpool.adapters.AdapterNotasTecnico;
import app.telrenia.wats.watsapp.whirlpool.adapters.AdapterSpinnerComponenteCondicionWH;
import app.telrenia.wats.watsapp.whirlpool.adapters.AdapterSpinnerCondicionModoFallaWH;
import app.telrenia.wats.watsapp.whirlpool.adapters.AdapterSpinnerGenerico;
import app.telrenia.wats.watsapp.whirlpool.adapters.AdapterSpinnerLineaProductoServicioWH;
import app.telrenia.wats.watsapp.whirlpool.adapters.AdapterSpinnerTipoServicioComponenteWH;
import app.telrenia.wats.watsapp.whirlpool.adapters.AdapterSpinnerTipoServicioWH;
import app.telrenia.wats.watsapp.whirlpool.models.ComponenteCondicionWHModel;
import app.telrenia.wats.watsapp.whirlpool.models.CondicionModoFallaWHModel;
import app.telrenia.wats.watsapp.whirlpool.models.LineaProductoServicioWHModel;
import app.telrenia.wats.watsapp.whirlpool.models.PosicionesModel;
import app.telrenia.wats.watsapp.whirlpool.models.TipoServicioComponenteWHModel;
import app.telrenia.wats.watsapp.whirlpool.models.TipoServicioWHModel;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.socket.client.Socket;

import java.util.ArrayList;

public class PopupCodificacion extends DialogFragment implements  CallBackInterfaceItem, AdapterSpinnerGenerico.ActivityCommunicatorSpinner, ListadoModelosArticuloAdapter.ActivityCommunicatorObjetos{

	private Socket socket;

	private int _idTicket = 0;
	private int _idTecnico = 0;
	@BindView (R.id.sp_categoria_producto) Spinner _spCategoriaProducto;
	@BindView (R.id.sp_substatus_ticket) Spinner _spSubstatusTicket;
	@BindView (R.id.sp_servicio_agregar) Spinner _spServicioAgregar;
	@BindView (R.id.sp_tipo_servicio) Spinner _spTipoServicio;
	@BindView (R.id.sp_componente) Spinner _spComponente;
	@BindView (R.id.sp_condicion) Spinner _spCondicion;
	@BindView (R.id.sp_modo_falla) Spinner _spModoFalla;
	private AdapterSpinnerLineaProductoServicioWH _adapterLineaProductoServicioWH;
	private AdapterSpinnerTipoServicioWH _adapterTipoServicioWH;
	private AdapterSpinnerTipoServicioComponenteWH _adapterTipoServicioComponenteWH;
	private AdapterSpinnerComponenteCondicionWH _adapterComponenteCondicionWH;
	private AdapterSpinnerCondicionModoFallaWH _adapterCondicionModoFallaWH;
	@BindView (R.id.tv_notas_tecnico) TextView _tvNotasTecnico;

	@BindView (R.id.tvmodofalla_producto_error) TextView _tvModoFallaError;
	@BindView (R.id.et_problema) EditText _etProblema;
	@BindView (R.id.et_causa) EditText _etCausa;
	@BindView (R.id.et_solucion) EditText _etSolucion;
	@BindView (R.id.btn_agregar_pieza) Button _btnAgregarPieza;
	@BindView (R.id.btnguardar) Button _btnGuardar;
	@BindView (R.id.pivcerrar) ProportionalImageView _pivCerrar;
	@BindView (R.id.tvsubtitulo) TextView _tvSubtitulo;

	private ServicioDataModel _servicioData;
	private AdapterSpinnerGenerico _adapterLineaProducto;
	private AdapterSpinnerGenerico _adapterSubstatus;
	@BindView (R.id.tv_titulo_extras_codificacion) TextView _tvTituloExtra;
	private TextView _tvIdServicio;
	private TextView _tvIdServicioWH;
	private TextView _tvIdWHServicio;
	private TextView _tvDescripcionServicio;
	@BindView (R.id.tv_substatus_ticket_error) TextView _tvSubstatusError;
	@BindView (R.id.tvtiposervicio_agregar_error) TextView _tvTipoServicioAgregarError;
	@BindView (R.id.tvcomponente_producto_error) TextView _tvComponenteError;
	@BindView (R.id.tvcondicion_producto_error) TextView _tvCondicionError;
	@BindView (R.id.tvcategoria_producto_error) TextView _tvCategoriaProductoError;
	@BindView (R.id.tvcausa_error) TextView _tvCausaError;
	@BindView (R.id.tvproblema_error) TextView _tvProblemaError;
	@BindView (R.id.tvsolucion_error) TextView _tvSolucionError;

	@BindView (R.id.tvtitulo) TextView _tvTitulo;

	@BindView (R.id.llcontenedor_piezas) LinearLayout _llcontenedorPiezas;
	@BindView (R.id.llcontenedor_servicio_agregar) LinearLayout _llContenedorServicioAgregar;
	@BindView (R.id.llcontenedor_items_posiciones) LinearLayout _llContenedorItemsPosiciones;
	@BindView (R.id.btn_agregar_servicio) Button _btnAgregarServicio;
	@BindView (R.id.btnatras) Button _btnAtras;
	@BindView (R.id.rv_notas) RecyclerView _rvNotas;
	@BindView (R.id.imvbuscar_pieza) ImageView _imvBuscarPieza;
	@BindView (R.id.et_parte) EditText _etParte;
	private ImageView _btnEliminarServicio;
	private String _idServicioWH = "";
	private int _idServicio = 0;
	private int _idWHServicio = 0;

	private boolean _busquedaInicial = false;

	private String _txtDescripcion = "";

	private ArrayList<ItemsSpinnerGenericoModel> _lineaProducto = new ArrayList<>();
	private ArrayList<ItemsSpinnerGenericoModel> _substatus = new ArrayList<>();
	private ArrayList<PosicionesModel> _posicionesModel = new ArrayList<>();

	private ArrayList<TipoServicioWHModel> _tipoServicioWHModel = new ArrayList<>();
	private ArrayList<TipoServicioComponenteWHModel> _tipoServicioComponenteWHModel = new ArrayList<>();
	private ArrayList<LineaProductoServicioWHModel> _lineaProductoServicioWHModel = new ArrayList<>();
	private ArrayList<ComponenteCondicionWHModel> _componenteCondicionWHModel = new ArrayList<>();

	private Context _ctx;
	private String _idTecnicoWH = "";

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		_ctx = view.getContext();
		_tvTitulo.setText("TICKET " + _servicioData.get_folioExterno());
		_tvSubtitulo.setText(getResources().getText(R.string.codificacion));
		((App)getActivity().getApplication()).set_managerDialog(getActivity().getSupportFragmentManager());
		App app = ((App) getActivity().getApplication());
		socket = App.getSocket();
		socket.connected();

		UtilsMaster utils = new UtilsMaster();
		utils.setupRecycler(_rvNotas, 1, get_ctx());
		// Each entry is (id, external code, label, position). The fourth value must equal the
		// entry's index in this list, because the category listener and the part search match the
		// spinner position against it. Index 0 is a placeholder with id -2 that the listeners
		// ignore.
		_lineaProducto.add(new ItemsSpinnerGenericoModel(-2, "-2", getResources().getString(R.string.seleccionaopcion), 0));
		_lineaProducto.add(new ItemsSpinnerGenericoModel(1,"201","Lavadora",1));
		_lineaProducto.add(new ItemsSpinnerGenericoModel(2,"131","Secadora",2));
		_lineaProducto.add(new ItemsSpinnerGenericoModel(4,"141","Estufa",3));
		_lineaProducto.add(new ItemsSpinnerGenericoModel(6,"121","Refrigerador",4));
		_lineaProducto.add(new ItemsSpinnerGenericoModel(7,"181","Aire acondicionado",5));
		_lineaProducto.add(new ItemsSpinnerGenericoModel(9,"111","Lavavajillas",6));
		_lineaProducto.add(new ItemsSpinnerGenericoModel(10,"171","Microondas",7));
		_lineaProducto.add(new ItemsSpinnerGenericoModel(35,"101","Boiler de Paso",8));
		_lineaProducto.add(new ItemsSpinnerGenericoModel(36,"151","Campanas",9));
		_lineaProducto.add(new ItemsSpinnerGenericoModel(37,"161","Enseres Menores",10));
		_lineaProducto.add(new ItemsSpinnerGenericoModel(38,"191","Enfriador de agua",11));

		// The external code (second value) is what position substatuses are matched against
		// further down. Index 0 is the placeholder, as in the product line list.
		_substatus.add(new ItemsSpinnerGenericoModel(-2, "-2", getResources().getString(R.string.seleccionaopcion), 0));
		_substatus.add(new ItemsSpinnerGenericoModel(40,"701","Reparado",1));
		_substatus.add(new ItemsSpinnerGenericoModel(41,"702","UTB Demostraci\u00c3\u00b3n de uso y manejo",2));
		_substatus.add(new ItemsSpinnerGenericoModel(42,"703","Conexi\u00c3\u00b3n b\u00c3\u00a1sica",3));
		_substatus.add(new ItemsSpinnerGenericoModel(43,"704","Conexi\u00c3\u00b3n MiniSplit",4));
		_substatus.add(new ItemsSpinnerGenericoModel(44,"716","Desconexi\u00c3\u00b3n y conexi\u00c3\u00b3n Minisplit",5));
		_substatus.add(new ItemsSpinnerGenericoModel(45,"705","Desconexi\u00c3\u00b3n y conexi\u00c3\u00b3n otro",6));
		_substatus.add(new ItemsSpinnerGenericoModel(46,"706","Cambio / Ajuste de espreas",7));
		_substatus.add(new ItemsSpinnerGenericoModel(47,"707","Requiere adecuaciones",8));
		_substatus.add(new ItemsSpinnerGenericoModel(48,"708","Mantenimiento",9));
		_substatus.add(new ItemsSpinnerGenericoModel(49,"709","Entrega de producto",10));
		_substatus.add(new ItemsSpinnerGenericoModel(50,"710","Recolecci\u00c3\u00b3n de producto",11));
		_substatus.add(new ItemsSpinnerGenericoModel(51,"711","Producto en Bodega / Piso de venta",12));
		_substatus.add(new ItemsSpinnerGenericoModel(52,"712","Venta de accesorios",13));
		_substatus.add(new ItemsSpinnerGenericoModel(53,"713","Venta de p\u00c3\u00b3liza",14));
		_substatus.add(new ItemsSpinnerGenericoModel(54,"714","Cambio de producto",15));
		_substatus.add(new ItemsSpinnerGenericoModel(55,"715","Presupuesto",16));

		_adapterSubstatus = new AdapterSpinnerGenerico(_ctx, _substatus, this,9);
		_spSubstatusTicket.setAdapter(_adapterSubstatus);
		// A positive substatus id preselects its entry. Otherwise the placeholder stays at
		// position 0. Positions processed later may override this by external code.
		if (_idSubstatusTicket > 0) {
			for (int i = 0; i < _substatus.size(); i++){
				if (_idSubstatusTicket == _substatus.get(i).get_id()) {
					_spSubstatusTicket.setSelection(i);
					break;
				}
			}
		} else {
			_spSubstatusTicket.setSelection(0);
		}
		PreferenciasUsuario preferencias = new PreferenciasUsuario(getActivity());
		// Integer.parseInt throws if the stored user id is missing or not numeric, and that stops
		// the whole view setup.
		_idTecnico = Integer.parseInt(preferencias.obtenerReferencia("user_id"));
		_idTecnicoWH = new PreferenciasUsuario(getActivity()).obtenerReferencia("user_id_tecnico_wh");
		_bSeccionCodificacionDirecta = UtilsMaster.validarSeccionUsuario(getActivity(), 3, 28, 392);


		_busquedaInicial = true;
		if (_lineaProducto.size() > 0) {
			set_lineaProducto(_lineaProducto);
			_adapterLineaProducto = new AdapterSpinnerGenerico(get_ctx(), _lineaProducto, this, 0);
			_spCategoriaProducto.setAdapter(_adapterLineaProducto);
			_spCategoriaProducto.setSelection(0);
		} else {
			set_lineaProducto(null);
			_spCategoriaProducto.setSelection(0);
		}
		if (_servicioData != null)
			_idLineaProductoWH = _servicioData.get_idLineaProductoWH();
		else
			_idLineaProductoWH = "";

		// The notes list is only shown when the service has notes. Otherwise it keeps the
		// visibility set in the layout.
		if (_servicioData != null && _servicioData.get_notas().size() > 0) {
			_tvNotasTecnico.setVisibility(View.VISIBLE);
			_rvNotas.setVisibility(View.VISIBLE);
			AdapterNotasTecnico adapterNotas = new AdapterNotasTecnico(_idTicket, _idTecnico, get_ctx(), _servicioData.get_notas());
			_rvNotas.setAdapter(adapterNotas);
		}
		// This runs after the earlier setSelection(0), so a stored product line overrides the
		// placeholder. When no entry matches, the placeholder stays selected.
		try {
			for (int i = 0; i < _lineaProducto.size(); i++) {
				if (_idLineaProducto == _lineaProducto.get(i).get_id()) {
					_spCategoriaProducto.setSelection(i);
					break;
				}
			}
		} catch (Exception exx) {
			Log.e("ERROR_COD", exx.getMessage());
		}

		// A value already held in the field wins over the service diagnosis. With neither
		// available the text box is left empty. Causa and solución below follow the same rule.
		if (!UtilsMaster.isEmptyString(_vcProblema)) {
			_etProblema.setText(_vcProblema);
		} else {
			if (_servicioData.get_diagnostico() != null)
				_etProblema.setText(_servicioData.get_diagnostico().get_vcProblema());
			else
				_etProblema.setText("");
		}
		if (!UtilsMaster.isEmptyString(_vcCausa)) {
			_etCausa.setText(_vcCausa);
		} else {
			if (_servicioData.get_diagnostico() != null)
				_etCausa.setText(_servicioData.get_diagnostico().get_txtRevision());
			else
				_etCausa.setText("");
		}
		if (!UtilsMaster.isEmptyString(_vcSolucion)) {
			_etSolucion.setText(_vcSolucion);
		} else {
			if (_servicioData.get_diagnostico() != null)
				_etSolucion.setText(_servicioData.get_diagnostico().get_txtSolucion());
			else
				_etSolucion.setText("");
		}

		// The list is cleared before rebuilding so the placeholder is not duplicated. Index 0 is a
		// placeholder with ids -2, and the last argument of every other entry is its source index
		// i. Ids of 0 or less become 0, and null or empty strings become "".
		if (_serviciosModel != null && _serviciosModel.size() > 0) {
			int tamanioServicios = _serviciosModel.size();
			if (_lineaProductoServicioWHModel.size() > 0) {
				_lineaProductoServicioWHModel.clear();
			}
			_lineaProductoServicioWHModel.add(new LineaProductoServicioWHModel(-2, -2, "", getResources().getString(R.string.selecciona_opcion), -2, -2));
			for (int i = 0; i < tamanioServicios; i++) {
				int idLineaProductoWHServicio = 0;
				int idWHServicio = 0;
				String idServicioWH = "";
				String vcServicioWH = "";
				int idServicio = 0;

				idLineaProductoWHServicio = _serviciosModel.get(i).get_idLineaProductoWHServicio() > 0 ? _serviciosModel.get(i).get_idLineaProductoWHServicio() : 0;
				idWHServicio = _serviciosModel.get(i).get_iWHServicio() > 0 ? _serviciosModel.get(i).get_iWHServicio() : 0;
				idServicioWH = !UtilsMaster.isEmptyString(_serviciosModel.get(i).get_idServicioWH()) ? _serviciosModel.get(i).get_idServicioWH() : "";
				vcServicioWH = !UtilsMaster.isEmptyString(_serviciosModel.get(i).get_vcServicioWH()) ? _serviciosModel.get(i).get_vcServicioWH() : "";
				idServicio = _serviciosModel.get(i).get_idServicio() > 0 ? _serviciosModel.get(i).get_idServicio() : 0;
				_lineaProductoServicioWHModel.add(new LineaProductoServicioWHModel(idLineaProductoWHServicio, idWHServicio, idServicioWH, vcServicioWH, idServicio, i));
			}
			set_lineaProductoServicioWHModel(_lineaProductoServicioWHModel);
			if (get_lineaProductoServicioWHModel().size() > 0) {
				_adapterLineaProductoServicioWH = new AdapterSpinnerLineaProductoServicioWH(get_ctx(), get_lineaProductoServicioWHModel());
				_spServicioAgregar.setAdapter(_adapterLineaProductoServicioWH);
			}
		}

		if (_tipoServiciosModel != null && _tipoServiciosModel.size() > 0) {
			int tamanioTipoServicio = _tipoServiciosModel.size();
			if (_tipoServicioWHModel.size() > 0) {
				_tipoServicioWHModel.clear();
			}
			// Same layout as the service list: placeholder at index 0, then one entry per service
			// type carrying its source index.
			_tipoServicioWHModel.add(new TipoServicioWHModel(-2, -2,"", getResources().getString(R.string.selecciona_opcion),-2));
			for (int i = 0; i < tamanioTipoServicio; i++) {
				int idWHServicioTipoServicio = 0;
				int idWHTipoServicio = 0;
				String idTipoServicioWH = "";
				String vcTipoServicioWH = "";

				idWHServicioTipoServicio =  _tipoServiciosModel.get(i).get_idWHServicioTipoServicio() > 0 ? _tipoServiciosModel.get(i).get_idWHServicioTipoServicio() : 0;
				idWHTipoServicio =  _tipoServiciosModel.get(i).get_idWHTipoServicio() > 0 ? _tipoServiciosModel.get(i).get_idWHTipoServicio() : 0;
				idTipoServicioWH =  !UtilsMaster.isEmptyString(_tipoServiciosModel.get(i).get_idTipoServicioWH()) ? _tipoServiciosModel.get(i).get_idTipoServicioWH() : "";
				vcTipoServicioWH =  !UtilsMaster.isEmptyString(_tipoServiciosModel.get(i).get_vcTipoServicioWH()) ? _tipoServiciosModel.get(i).get_vcTipoServicioWH() : "";
				_tipoServicioWHModel.add(new TipoServicioWHModel(idWHServicioTipoServicio, idWHTipoServicio, idTipoServicioWH, vcTipoServicioWH, i));
			}
			set_tipoServicioWHModel(_tipoServicioWHModel);
			if (get_tipoServicioWHModel().size() > 0) {
				_adapterTipoServicioWH = new AdapterSpinnerTipoServicioWH(get_ctx(), get_tipoServicioWHModel());
				_spTipoServicio.setAdapter(_adapterTipoServicioWH);
			}
		}

		if (_componenteModel != null && _componenteModel.size() > 0) {
			int tamanioComponentes = _componenteModel.size();
			if (_tipoServicioComponenteWHModel.size() > 0) {
				_tipoServicioComponenteWHModel.clear();
			}
			// Same layout, but empty component codes and names default to "0" rather than "". For
			// example, a component with no name appears in the spinner as "0".
			_tipoServicioComponenteWHModel.add(new TipoServicioComponenteWHModel(-2, -2, "", getResources().getString(R.string.selecciona_opcion),-2));
			for (int i = 0; i < tamanioComponentes; i++) {
				int idWHTipoServicioComponente = 0;
				int idWHComponente = 0;
				String idComponenteWH = "";
				String vcComponenteWH = "";

				idWHTipoServicioComponente = _componenteModel.get(i).get_idWHTipoServicioComponente() > 0 ? _componenteModel.get(i).get_idWHTipoServicioComponente() : 0;
				idWHComponente = _componenteModel.get(i).get_idWHComponente() > 0 ? _componenteModel.get(i).get_idWHComponente() : 0;
				idComponenteWH = !UtilsMaster.isEmptyString(_componenteModel.get(i).get_idComponenteWH()) ? _componenteModel.get(i).get_idComponenteWH() : "0";
				vcComponenteWH = !UtilsMaster.isEmptyString(_componenteModel.get(i).get_vcComponenteWH()) ? _componenteModel.get(i).get_vcComponenteWH() : "0";
				_tipoServicioComponenteWHModel.add(new TipoServicioComponenteWHModel(idWHTipoServicioComponente, idWHComponente, idComponenteWH, vcComponenteWH, i));
			}
			set_tipoServicioComponenteWHModel(_tipoServicioComponenteWHModel);
			if (get_tipoServicioComponenteWHModel().size() > 0) {
				_adapterTipoServicioComponenteWH = new AdapterSpinnerTipoServicioComponenteWH(get_ctx(), get_tipoServicioComponenteWHModel());
				_spComponente.setAdapter(_adapterTipoServicioComponenteWH);
			}
		}

		if (_condicionModel != null && _condicionModel.size() > 0) {
			int tamanioCondiciones = _condicionModel.size();
			if (_componenteCondicionWHModel.size() > 0) {
				_componenteCondicionWHModel.clear();
			}
			// Same layout as the service type list; empty codes and names default to "".
			_componenteCondicionWHModel.add(new ComponenteCondicionWHModel(-2, -2, "", getResources().getString(R.string.selecciona_opcion), -2));
			for (int i = 0; i < tamanioCondiciones; i++) {
				int idWHComponenteCondicion = 0;
				int idWHCondicion = 0;
				String idCondicionWH = "";
				String vcCondicionWH = "";

				idWHComponenteCondicion = _condicionModel.get(i).get_idWHComponenteCondicion() > 0 ? _condicionModel.get(i).get_idWHComponenteCondicion() : 0;
				idWHCondicion = _condicionModel.get(i).get_idWHCondicion() > 0 ? _condicionModel.get(i).get_idWHCondicion() : 0;
				idCondicionWH = !UtilsMaster.isEmptyString(_condicionModel.get(i).get_idCondicionWH()) ? _condicionModel.get(i).get_idCondicionWH() : "";
				vcCondicionWH = !UtilsMaster.isEmptyString(_condicionModel.get(i).get_vcCondicionWH()) ? _condicionModel.get(i).get_vcCondicionWH() : "";
				_componenteCondicionWHModel.add(new ComponenteCondicionWHModel(idWHComponenteCondicion, idWHCondicion, idCondicionWH, vcCondicionWH, i));
			}
			set_componenteCondicionWHModel(_componenteCondicionWHModel);
			if (get_componenteCondicionWHModel().size() > 0) {
				_adapterComponenteCondicionWH = new AdapterSpinnerComponenteCondicionWH(get_ctx(), get_componenteCondicionWHModel());
				_spCondicion.setAdapter(_adapterComponenteCondicionWH);
			}
		}

		if (_modoFallaModel != null && _modoFallaModel.size() > 0) {
			int tamanioModosFalla = _modoFallaModel.size();
			if (_condicionModoFallaWHModel.size() > 0) {
				_condicionModoFallaWHModel.clear();
			}
			// Same layout as the component list; empty failure-mode codes and names default to
			// "0".
			_condicionModoFallaWHModel.add(new CondicionModoFallaWHModel(-2, -2, "", getResources().getString(R.string.selecciona_opcion), -2));
			for (int i = 0; i < tamanioModosFalla; i++) {
				int idWHCondicionModoFalla = 0;
				int idWHModoFalla = 0;
				String idModoFallaWH = "";
				String vcModoFallaWH = "";

				idWHCondicionModoFalla = _modoFallaModel.get(i).get_idWHCondicionModoFalla() > 0 ? _modoFallaModel.get(i).get_idWHCondicionModoFalla() : 0;
				idWHModoFalla = _modoFallaModel.get(i).get_idWHModoFalla() > 0 ? _modoFallaModel.get(i).get_idWHModoFalla() : 0;
				idModoFallaWH = !UtilsMaster.isEmptyString(_modoFallaModel.get(i).get_idModoFallaWH()) ? _modoFallaModel.get(i).get_idModoFallaWH() : "0";
				vcModoFallaWH = !UtilsMaster.isEmptyString(_modoFallaModel.get(i).get_vcModoFallaWH()) ? _modoFallaModel.get(i).get_vcModoFallaWH() : "0";
				_condicionModoFallaWHModel.add(new CondicionModoFallaWHModel(idWHCondicionModoFalla, idWHModoFalla, idModoFallaWH, vcModoFallaWH, i));
			}

			set_condicionModoFallaWHModel(_condicionModoFallaWHModel);
			if (get_condicionModoFallaWHModel().size() > 0) {
				_adapterCondicionModoFallaWH = new AdapterSpinnerCondicionModoFallaWH(get_ctx(), get_condicionModoFallaWHModel());
				_spModoFalla.setAdapter(_adapterCondicionModoFallaWH);
			}
		}

		// Any country other than 1 turns on the extras exception. That changes the section title,
		// which position types are shown as pieces, and which part search is used.
		if (_servicioData.get_idPais() != 1) {
			_bExcepcionExtras = true;
			_tvTituloExtra.setText("EXTRAS Y PIEZAS");
		} else {
			_bExcepcionExtras = false;
		}

		// A coding saved in the local database for this ticket takes precedence over the positions
		// carried by the service. Any exception while reading or loading it is logged and treated
		// as "not found", so the service's positions are shown instead.
		Boolean codificacionExistente = false;
		try {
			JsonObject servicioCerradoExistente = new DatabaseFunctionsJelpSaas(_ctx).obtenerCodificacionTicketWH(_idTicket);
			if (servicioCerradoExistente != null) {
				Log.i("CODIFICACIOND", new Gson().toJson(servicioCerradoExistente));
				cargaCodificacionDesdeDB(servicioCerradoExistente);
				codificacionExistente = true;
			}
		} catch (Exception ex) {
			Log.i("CODIFJSONERROR", ex.getMessage());
		}

		Boolean servicioCerradoCuentaApoyo = false;
		ArrayList<PosicionesModel> piezasAgregadas = new ArrayList<>();
		// Positions are only rendered when no locally saved coding was loaded. Type 1 is a service
		// and type 2 is a piece. Type 3 is also treated as a piece, but only under the extras
		// exception.
		if (!codificacionExistente && _posicionesModel != null && _posicionesModel.size() > 0) {
			try {
				int tamanioPosiciones = _posicionesModel.size();
				if (tamanioPosiciones > 0) {
					LayoutInflater inflater = (LayoutInflater) getActivity()
							.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					for (int i = 0; i < tamanioPosiciones; i++) {
						int idWHTicketPosicion = 0;
						if (_posicionesModel.get(i).get_idWHTicketPosicion() > 0)
							idWHTicketPosicion = _posicionesModel.get(i).get_idWHTicketPosicion();
						// These fields are overwritten for every position, so after the loop they
						// hold the values of the last position processed.
						_idPosicionWH = !UtilsMaster.isEmptyString(_posicionesModel.get(i).get_idPosicionWH()) ? _posicionesModel.get(i).get_idPosicionWH() : "";
						_idPositionGuidWH = !UtilsMaster.isEmptyString(_posicionesModel.get(i).get_idPositionGuidWH()) ? _posicionesModel.get(i).get_idPositionGuidWH() : "";
						if (_posicionesModel.get(i).get_iTipo() == 1) {
							// Every type 1 position is collected here before any continue. The
							// list therefore also holds the services shown as pieces and the
							// "SER_999" entry, not only the rows added below.
							piezasAgregadas.add(_posicionesModel.get(i));
							// With the extras exception these services are shown as pieces
							if (_bExcepcionExtras) {
								int idServicio = _posicionesModel.get(i).get_idWHServicio();
								switch (idServicio) {
									case 43:
									case 44:
									case 45:
										agregarPieza(_posicionesModel.get(i));
										continue;
									default:
										break;
								}
								switch (idServicio) {
									case 59:
									case 98:
										agregarPieza(_posicionesModel.get(i));
										continue;
									default:
										break;
								}
							}
							// A position with this service code never gets a service row. When it
							// is the only position, the add-service button is shown and the
							// cascade spinners are cleared, so the user starts the coding from
							// scratch.
							if (_posicionesModel.get(i).get_idServicioWH().equals("SER_999")) {
								if (_posicionesModel.size() == 1) {
									_btnAgregarServicio.setVisibility(View.VISIBLE);
									limpiarSpinners(-1);
								}
								continue;
							}
							else {
								// Status 1 locks the cascade, disables the containers and hides
								// the save button. Any other status re-enables the spinners.
								if (_posicionesModel.get(i).get_iStatus() == 1) {
									_spCategoriaProducto.setEnabled(false);
									_spTipoServicio.setEnabled(false);
									_spComponente.setEnabled(false);
									_spCondicion.setEnabled(false);
									_spModoFalla.setEnabled(false);
									_llContenedorItemsPosiciones.setEnabled(false);
									_llcontenedorPiezas.setEnabled(false);
									_btnGuardar.setEnabled(false);
									_btnGuardar.setVisibility(View.INVISIBLE);
								} else {
									_spCategoriaProducto.setEnabled(true);
									_spComponente.setEnabled(true);
									_spCondicion.setEnabled(true);
									_spModoFalla.setEnabled(true);
								}
								String idSubstatusWH = _posicionesModel.get(i).get_idSubstatusWH();
								// The substatus is matched by its external code, not its id. "0"
								// and the empty string both mean no substatus, which leaves the
								// current selection in place.
								if (!idSubstatusWH.equals("0") && !idSubstatusWH.equals("")) {
									for (int k = 0; k < _substatus.size(); k++) {
										if (idSubstatusWH.equals(_substatus.get(k).get_vcCodigoExterno())) {
											_spSubstatusTicket.setSelection(k);
											break;
										}
									}
								}
								int idTipoServicioWH = _posicionesModel.get(i).get_idWHTipoServicio();
								// Index k works as a spinner position because each model list
								// keeps its placeholder at index 0, in step with its adapter. If
								// no entry matches, the spinner keeps its current selection.
								for (int k = 0; k < get_tipoServicioWHModel().size(); k++) {
									if (idTipoServicioWH == get_tipoServicioWHModel().get(k).get_idWHTipoServicio()) {
										_spTipoServicio.setSelection(k, false);
										break;
									}
								}
								int idComponenteWH = _posicionesModel.get(i).get_idWHComponente();
								for (int k = 0; k < get_tipoServicioComponenteWHModel().size(); k++) {
									if (idComponenteWH == get_tipoServicioComponenteWHModel().get(k).get_idWHComponente()) {
										_spComponente.setSelection(k, false);
										break;
									}
								}
								int idCondicionWH = _posicionesModel.get(i).get_idWHCondicion();
								for (int k = 0; k < get_componenteCondicionWHModel().size(); k++) {
									if (idCondicionWH == get_componenteCondicionWHModel().get(k).get_idWHCondicion()) {
										_spCondicion.setSelection(k, false);
										break;
									}
								}
								int idModoFallaWH = _posicionesModel.get(i).get_idWHModoFalla();
								for (int k = 0; k < get_condicionModoFallaWHModel().size(); k++) {
									if (idModoFallaWH == get_condicionModoFallaWHModel().get(k).get_idWHModoFalla()) {
										_spModoFalla.setSelection(k, false);
										break;
									}
								}


								// The tags act as keys that identify each field inside a row. The
								// add-service path sets the same tags, so rows from both paths
								// have the same shape.
								final View _addView = inflater.inflate(
										R.layout.fragment_item_codificacion, null);
								_idServicio = _posicionesModel.get(i).get_idServicio();
								_idServicioWH = _posicionesModel.get(i).get_idServicioWH();
								_idWHServicio = _posicionesModel.get(i).get_idWHServicio();
								_tvIdServicio = (TextView)_addView.findViewById(R.id.tv_servicio);
								_tvIdServicioWH = (TextView)_addView.findViewById(R.id.tv_id_servicio_wh);
								_tvIdWHServicio = (TextView)_addView.findViewById(R.id.tv_id_wh_servicio);
								TextView tvIdWHPosicion = (TextView)_addView.findViewById(R.id.tv_id_wh_posicion);
								TextView tvIdPosicionWH = (TextView)_addView.findViewById(R.id.tv_id_posicion_wh);
								TextView tvIdPositionGuidWH = (TextView)_addView.findViewById(R.id.tv_id_position_guid_wh);
								_tvDescripcionServicio = (TextView)_addView.findViewById(R.id.tv_descripcion_servicio);
								_btnEliminarServicio = (ImageView)_addView.findViewById(R.id.btneliminar_servicio);
								_tvIdServicio.setText(String.valueOf(_idServicio));
								_tvIdServicioWH.setText(_idServicioWH);
								_tvIdWHServicio.setText(String.valueOf(_idWHServicio));
								String vcNombreWH = _posicionesModel.get(i).get_vcNombreWH();
								_tvDescripcionServicio.setText(vcNombreWH);
								_tvIdServicio.setTag("id_servicio");
								_tvIdServicioWH.setTag("id_servicio_wh");
								_tvIdWHServicio.setTag("id_wh_servicio");
								_tvDescripcionServicio.setTag("txt_descripcion");

								int idWHTicketPosicionPosicion = _posicionesModel.get(i).get_idWHTicketPosicion() > 0 ?
										_posicionesModel.get(i).get_idWHTicketPosicion() : 0;

								set_idWHTicketPosicion_servicio(idWHTicketPosicionPosicion);
								String idPosicionWH = !UtilsMaster.isEmptyString(_posicionesModel.get(i).get_idPosicionWH()) ? _posicionesModel.get(i).get_idPosicionWH() : "";
								String idPositionGuidWH = !UtilsMaster.isEmptyString(_posicionesModel.get(i).get_idPositionGuidWH()) ? _posicionesModel.get(i).get_idPositionGuidWH() : "";

								_idPosicionWH = idPosicionWH;
								_idPositionGuidWH = idPositionGuidWH;
								tvIdWHPosicion.setText(String.valueOf(idWHTicketPosicionPosicion));
								tvIdPosicionWH.setText(idPosicionWH);
								tvIdPositionGuidWH.setText(idPositionGuidWH);
								tvIdWHPosicion.setTag("id_wh_posicion");
								tvIdPosicionWH.setTag("id_posicion_wh");
								tvIdPositionGuidWH.setTag("id_position_guid_wh");
								// The delete button's view id becomes the position index. The
								// click handler removes the row view it captured, not a row looked
								// up by that id.
								_btnEliminarServicio.setId(i);
								_btnEliminarServicio.setOnClickListener(new View.OnClickListener() {
									                                        @Override
									                                        public void onClick(View v) {
													mensajeConfirmacionEliminarItem_d(get_ctx(), getResources().getString(R.string.eliminaritem), _addView, 1);
												}

								});
								_llContenedorItemsPosiciones.addView(_addView);
								if (!servicioCerradoCuentaApoyo && _posicionesModel.get(i).get_iStatus() == 1) {
									servicioCerradoCuentaApoyo = true;
								}
								continue;
							}
						} else
							if (_posicionesModel.get(i).get_iTipo() == 2 || (_bExcepcionExtras && _posicionesModel.get(i).get_iTipo() == 3)) {
								agregarPieza(_posicionesModel.get(i));
							}
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				Log.i("ERR_ADD_SERVICIOS", ex.getLocalizedMessage());
			}
		} else {
			// This resets the position ids when a saved coding was loaded or there were no
			// positions, so stale values are not carried into the save.
			_idPosicionWH = "";
			_idPositionGuidWH = "";
			_txtDescripcion = "";
			set_idWHTicketPosicion_servicio(0);
			set_idWHTicketPosicion_piezas(0);
		}

		// This runs only when no saved coding was loaded and exactly one row is shown. If the
		// first collected position is still open (status 0 or less), service types are loaded by
		// its service id, passing 0 as the line-service id.
		if (!codificacionExistente
				&& _llContenedorItemsPosiciones.getChildCount() == 1 && piezasAgregadas.get(0).get_iStatus() <= 0)
			obtenerServicioTipoServicioWH(0,piezasAgregadas.get(0).get_idWHServicio());

		// The add-service button is hidden while at least one service row exists.
		if(_llContenedorItemsPosiciones.getChildCount() > 0)
			_btnAgregarServicio.setVisibility(View.INVISIBLE);
		else
			_btnAgregarServicio.setVisibility(View.VISIBLE);

		// The error styling is reset only while the error flag is set. The first keystroke after a
		// validation error restores the normal background and hint. Causa and solución below work
		// the same way.
		_etProblema.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (is_errorProblemaET()) {
					_tvProblemaError.setVisibility(View.INVISIBLE);
					_etProblema.setBackgroundResource(R.drawable.border_rectangulares_sfondo);
					_etProblema.setHint(getResources().getString(R.string.escribe_problema_servicio));
					_etProblema.setHintTextColor(getResources().getColor(R.color.colorGrisMoreLight));
					set_errorProblemaET(false);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		_etCausa.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (is_errorCausaET()) {
					_tvCausaError.setVisibility(View.INVISIBLE);
					_etCausa.setBackgroundResource(R.drawable.border_rectangulares_sfondo);
					_etCausa.setHint(getResources().getString(R.string.escribe_causa_servicio));
					_etCausa.setHintTextColor(getResources().getColor(R.color.colorGrisMoreLight));
					set_errorCausaET(false);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		_etSolucion.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (is_errorSolucionET()) {
					_tvSolucionError.setVisibility(View.INVISIBLE);
					_etSolucion.setBackgroundResource(R.drawable.border_rectangulares_sfondo);
					_etSolucion.setHint(getResources().getString(R.string.escribe_solucion_servicio));
					_etSolucion.setHintTextColor(getResources().getColor(R.color.colorGrisMoreLight));
					set_errorSolucionET(false);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		// Position 0 is the placeholder and is ignored. Otherwise the spinner position is mapped
		// back to an entry through its stored position. Picking a line that differs from
		// _idLineaProducto removes every service row and clears the cascade spinners. Reselecting
		// the stored line keeps the rows already loaded.
		_spCategoriaProducto.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				if (i > 0) {
					_tvCategoriaProductoError.setVisibility(View.INVISIBLE);
					for (int j = 0; j < _lineaProducto.size(); j++) {
						int posicionReal = _lineaProducto.get(j).get_posicionReal();
						if (i == posicionReal ) {
							if (_lineaProducto.get(j).get_id() != _idLineaProducto) {
								_llContenedorItemsPosiciones.removeAllViews();
								_btnAgregarServicio.setVisibility(View.VISIBLE);
								limpiarSpinners(-1);
							}
							_idLineaProducto = _lineaProducto.get(j).get_id();
							_idLineaProductoWH = _lineaProducto.get(j).get_vcCodigoExterno();
							if (_idLineaProducto > 0) {
								Log.i("id_linea_producto", "" + _idLineaProducto);
								obtenerLineaProductoServicioWH(_idLineaProducto);
							}
							return;
						}
					}
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {
			}
		});
		// A service can only be added after a product line is chosen. Each pick inflates one row
		// whose tagged text views carry the service ids.
		_spServicioAgregar.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				    if (i > 0) {
				    	_tvCategoriaProductoError.setVisibility(View.INVISIBLE);
				    	if (_idLineaProducto > 0) {
							LayoutInflater inflater = (LayoutInflater) getActivity()
									.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
							final View itemView = inflater.inflate(
									R.layout.fragment_item_codificacion, null);

							LineaProductoServicioWHModel lineaProductoServicioWHModel = _adapterLineaProductoServicioWH.getItem(_spServicioAgregar.getSelectedItemPosition());

							int idServicio = lineaProductoServicioWHModel.get_idServicio();
							String idServicioWH = lineaProductoServicioWHModel.get_idServicioWH();
							int idWHServicio = lineaProductoServicioWHModel.get_idWHServicio();
							String vcServicioWH = lineaProductoServicioWHModel.get_vcServicioWH();

							_tvIdServicio = (TextView)itemView.findViewById(R.id.tv_servicio);
							_tvIdServicioWH = (TextView)itemView.findViewById(R.id.tv_id_servicio_wh);
							_tvIdWHServicio = (TextView)itemView.findViewById(R.id.tv_id_wh_servicio);
							_tvDescripcionServicio = (TextView)itemView.findViewById(R.id.tv_descripcion_servicio);
							_btnEliminarServicio = (ImageView)itemView.findViewById(R.id.btneliminar_servicio);
							_tvIdServicio.setText(String.valueOf(idServicio));
							_tvIdServicioWH.setText(idServicioWH);
							_tvIdWHServicio.setText(String.valueOf(idWHServicio));
							_tvIdServicio.setTag("id_servicio");
							_tvIdServicioWH.setTag("id_servicio_wh");
							_tvIdWHServicio.setTag("id_wh_servicio");
							_tvDescripcionServicio.setTag("txt_descripcion");
							_tvDescripcionServicio.setText(vcServicioWH);

							_btnEliminarServicio.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									mensajeConfirmacionEliminarItem_d(get_ctx(), getResources().getString(R.string.eliminaritem), itemView, 1);
								}
							});
							_llContenedorItemsPosiciones.addView(itemView);

							// With more than one service row the cascade no longer applies, so its
							// spinners are emptied. For the first row, service types are loaded
							// for that row's line-service id.
							if (_llContenedorItemsPosiciones.getChildCount() > 1) {
								_spTipoServicio.setAdapter(null);
								_spComponente.setAdapter(null);
								_spCondicion.setAdapter(null);
								_spModoFalla.setAdapter(null);
							} else {
								obtenerServicioTipoServicioWH(lineaProductoServicioWHModel.get_idLineaProductoWHServicio(), 0);
								// Resetting to the placeholder lets the same entry be picked again
								// later. A spinner does not report reselecting its current
								// position.
								_spServicioAgregar.setSelection(0);
							}
							_llContenedorServicioAgregar.setVisibility(View.GONE);
							_btnAgregarServicio.setVisibility(View.INVISIBLE);
						}

				    }
			}
			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {
			}
		});
		// Picking a type clears the dependent spinners through limpiarSpinners(0) before
		// components are requested. The cached type list is then emptied, so it is not reused once
		// the user has made a choice.
		_spTipoServicio.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				if (i == 0) {
					return;
				}
				if (i > 0) {
					_tvTipoServicioAgregarError.setVisibility(View.INVISIBLE);
				}
				TipoServicioWHModel tipoServicioModelSeleccionado = (TipoServicioWHModel) _adapterTipoServicioWH.getItem(_spTipoServicio.getSelectedItemPosition());
				int idTipoServicio = tipoServicioModelSeleccionado.get_idWHServicioTipoServicio();
				Log.i("id_tipo_servicio", "" + idTipoServicio);
				limpiarSpinners(0);
				obtenerTipoServicioComponenteWH(idTipoServicio);
				_tipoServiciosModel.clear();
			}
			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {
			}
		});
		// Only the condition list is requested here. The placeholder pick at position 0 is
		// ignored.
		_spComponente.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				if (i == 0) {
					return;
				}
				if (i > 0) {
					_tvComponenteError.setVisibility(View.INVISIBLE);
				}
				TipoServicioComponenteWHModel tipoServicioComponenteModelSeleccionado = (TipoServicioComponenteWHModel) _adapterTipoServicioComponenteWH.getItem(_spComponente.getSelectedItemPosition());
				int idTipoPos = tipoServicioComponenteModelSeleccionado.get_idWHTipoServicioComponente();
				obtenerComponenteCondicionWH(idTipoPos);
				Log.i("id_tipo_pos", "" +  idTipoPos);
			}
			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});
        // Picking a condition requests the failure modes for that component-condition id.
        _spCondicion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				if (i == 0) {
					return;
				}
				if (i > 0) {
					_tvCondicionError.setVisibility(View.INVISIBLE);
				}
				ComponenteCondicionWHModel tipoComponenteCondicionModelSeleccionado = (ComponenteCondicionWHModel) _adapterComponenteCondicionWH.getItem(_spCondicion.getSelectedItemPosition());
				int idCondicionComp = tipoComponenteCondicionModelSeleccionado.get_idWHComponenteCondicion();

				obtenerCondicionModoFallaWH(idCondicionComp);
			}
			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});

		// The light status bar flag requires API 23. It is applied together with a status bar
		// color so dark icons stay readable on the light bar.
		if (Build.VERSION.SDK_INT >= 23) {
			getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
			getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
			getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(_ctx, R.color.colorBlancoSecundario));
		}
		// The host activity is locked to portrait while this dialog is set up.
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		getDialog().getWindow().getAttributes().windowAnimations = R.style.popup_window_animation;
		// The keyboard does not resize or pan the dialog.
		getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

		// Closing stores the ticket reference first, then brings the detail screen back with
		// CLEAR_TOP, which drops the screens above it. The back button below does the same.
		_pivCerrar.setOnClickListener(new View.OnClickListener() {
			                           @Override
			                           public void onClick(View view) {
							   PreferenciasUsuario preferenciasUsuario = new PreferenciasUsuario(getActivity());
							   preferenciasUsuario.guardarReferenciaTicket(String.valueOf(_idTicket));
							   Intent intent = new Intent(get_ctx(), DetalleServicioActivity.class);
							   intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							   intent.putExtra("from_licitacion", "0");
							   ActivityOptions options = ActivityOptions.makeCustomAnimation(_ctx, R.anim.slide_out_bottom, R.anim.slide_in_bottom);
							   startActivity(intent, options.toBundle());
						   }
		});


		_btnAgregarServicio.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				_llContenedorServicioAgregar.setVisibility(View.VISIBLE);
			}
		});

		_btnAtras.setOnClickListener(new View.OnClickListener() {
			 @Override
			 public void onClick(View v) {
			 	PreferenciasUsuario preferenciasUsuario = new PreferenciasUsuario(getActivity());
			 	preferenciasUsuario.guardarReferenciaTicket(String.valueOf(_idTicket));
				Intent intent = new Intent(get_ctx(), DetalleServicioActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("from_licitacion", "0");
				ActivityOptions options = ActivityOptions.makeCustomAnimation(_ctx, R.anim.slide_out_bottom, R.anim.slide_in_bottom);
				startActivity(intent, options.toBundle());
			 }
		 });

		// The search icon starts disabled. It becomes active once the part field holds at least
		// two characters; for example "A" keeps it grey and "AB" enables it.
		_imvBuscarPieza.setEnabled(false);
		_imvBuscarPieza.setColorFilter(getResources().getColor(R.color.colorGrisAcordeonTitulo));
		_etParte.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (_etParte.length() > 1) {
					_imvBuscarPieza.setEnabled(true);
					_imvBuscarPieza.setColorFilter(getResources().getColor(R.color.colorNegroApp));
				} else {
					_imvBuscarPieza.setEnabled(false);
					_imvBuscarPieza.setColorFilter(getResources().getColor(R.color.colorGrisAcordeonTitulo));
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		// The product line is re-read from the current spinner position before searching. If
		// nothing matches, the previous _idLineaProducto is used. Under the extras exception the
		// search ignores the product line.
		_imvBuscarPieza.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				for (int j = 0; j < get_lineaProducto().size(); j++) {
					int posicionReal = get_lineaProducto().get(j).get_posicionReal();
					if (_spCategoriaProducto.getSelectedItemPosition() == posicionReal ) {
						_idLineaProducto = get_lineaProducto().get(j).get_id();
						break;
					}
				}
				String modelo = _etParte.getText().toString().trim();
				if (!_bExcepcionExtras) {
					obtenModelosAuto(6, modelo, _idLineaProducto, "");
				}  else {
					obtenModelosExtrasAuto(modelo, "");
				}
			}
		});
       // These listeners only hide their error labels. Choosing the placeholder leaves any error
       // visible.
       _spSubstatusTicket.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		   @Override
		   public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
			   if(i > 0) {
				   _tvSubstatusError.setVisibility(View.INVISIBLE);
				   return;
			   }
		   }
		   @Override
		   public void onNothingSelected(AdapterView<?> adapterView) {

		   }
	   });
       _spModoFalla.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		   @Override
		   public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
			   if(i>0) {
				   _tvModoFallaError.setVisibility(View.INVISIBLE);
				   return;

			   }
		   }
		   @Override
		   public void onNothingSelected(AdapterView<?> adapterView) {

		   }
	   });

		_btnAgregarPieza.setOnClickListener(_listenerAddItems);
		_btnGuardar.setOnClickListener(_listenerGuardar);
	}

}
