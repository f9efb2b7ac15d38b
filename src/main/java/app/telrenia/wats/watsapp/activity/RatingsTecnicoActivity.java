package app.telrenia.wats.watsapp.activity;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.adapters.NavigationOpcionesAdapter;
import app.telrenia.wats.watsapp.adapters.RatingsTecnicoAdapter;
import app.telrenia.wats.watsapp.interfaces.CallBackInterface;
import app.telrenia.wats.watsapp.models.MenuAccionesModel;
import app.telrenia.wats.watsapp.models.NavigationOpcionesModel;
import app.telrenia.wats.watsapp.models.RatingsTecnicoModel;
import app.telrenia.wats.watsapp.sqlite.DatabaseFunctionsJelpSaas;
import app.telrenia.wats.watsapp.utils.PreferenciasUsuario;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;
import app.telrenia.wats.watsapp.utils.UtilsMaster;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenta los ratings o calificaciones que tiene un tecnico.
 * Tanto el promedio, cuantos ratings, y que comentarios recibio.
 */
public class RatingsTecnicoActivity extends AppCompatActivity  implements CallBackInterface, NavigationView.OnNavigationItemSelectedListener  {

	private static final int IDENTIFICADOR_OBTENER_RATINGS_TECNICO                 = 0;
	private static final int IDENTIFICADOR_OBTENER_NOTIFICACIONES_MENSAJES_TECNICO = 1;

	private              ActionBarDrawerToggle       _abToggle              ;
	private static       ArrayList<NavigationOpcionesModel> _navigationModel = new ArrayList<>();
	private              NavigationOpcionesAdapter _navigationOpcionesAdapter  ;
	private        RatingsTecnicoAdapter _ratingTecnicoAdapter  ;
	private              int                       _idTecnico               = 0;
	private              int                       _cantidadMensajesNoLeidos = 0;
	private              Context _ctx                                       ;
	private              ArrayList<Integer> _idsHijosTecnico                = new ArrayList<>();
	private        ArrayList<RatingsTecnicoModel> _ratingsTecnicoModel        = new ArrayList<>();
	private        ArrayList<RatingsTecnicoModel> _ratingsTecnicoReviewModel  = new ArrayList<>();

	@BindView(R.id.tbmain                 ) Toolbar                   _tbMain                        ;
	@BindView(R.id.rv_reviews_tecnico     ) RecyclerView              _rvReviewsTecnico              ;
	@BindView(R.id.dlprincipal            ) DrawerLayout              _dlPrincipal                   ;
	@BindView(R.id.navigation_view        ) NavigationView            _navigationView                ;
	@BindView(R.id.rvnavigationmenu       ) RecyclerView              _rvNavigationMenu              ;
	@BindView(R.id.imvperfil              ) ImageView                 _imvPerfil                     ;
	@BindView(R.id.tvnombreusuario        ) TextView                  _tvNombreUsuario               ;
	@BindView(R.id.tvemail                ) TextView                  _tvEmail                       ;
	@BindView(R.id.tvnombretecnico        ) TextView                  _tvNombreTecnico               ;
	@BindView(R.id.tvnotificacion         ) TextView                  _tvNotificacion                ;
	@BindView(R.id.tv_version_aplicacion  ) TextView                  _tvVersionAplicacion           ;
	@BindView(R.id.rb_rating              ) RatingBar                 _rbRating                      ;
	@BindView(R.id.pivicono               ) ProportionalImageView     _pivInbox                      ;
	@BindView(R.id.pb_cinco_estrellas     ) ProgressBar               _pbCincoEstrellas              ;
	@BindView(R.id.pb_cuatro_estrellas    ) ProgressBar               _pbCuatroEstrellas             ;
	@BindView(R.id.pb_tres_estrellas      ) ProgressBar               _pbTresEstrellas               ;
	@BindView(R.id.pb_dos_estrellas       ) ProgressBar               _pbDosEstrellas                ;
	@BindView(R.id.pb_una_estrella        ) ProgressBar               _pbUnaEstrella                 ;
	@BindView(R.id.tv_calificacion_total  ) TextView                  _tvCalificacionTotal           ;
	@BindView(R.id.tv_calificacion_total_cinco  ) TextView            _tvCalificacionTotalCinco      ;
	@BindView(R.id.tv_calificacion_total_cuatro  ) TextView           _tvCalificacionTotalCuatro     ;
	@BindView(R.id.tv_calificacion_total_tres  ) TextView             _tvCalificacionTotalTres       ;
	@BindView(R.id.tv_calificacion_total_dos  ) TextView              _tvCalificacionTotalDos        ;
	@BindView(R.id.tv_calificacion_total_uno  ) TextView              _tvCalificacionTotalUna        ;




	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ratings_tecnico);
		ButterKnife.bind(this);
		_ctx = this;

		/** Obtenemos el ID de tecnico guardado en preferencias de usuario,
		 * lo guardamos en una variable. */
		PreferenciasUsuario prefs_usuario = new PreferenciasUsuario(this);
		_idTecnico = Integer.parseInt(prefs_usuario.obtenerReferencia("user_id_p"));

		/** Obtenemos los valores de los IDS de los hijos del usuario utilizando el metodo
		 * obtenerHijosTecnico de UtilsMaster, y las guardamos en una arrayList. */
		_idsHijosTecnico = UtilsMaster.obtenerHijosTecnico(this);

		int columnas   = 1 ;
		new UtilsMaster().setupRecycler(_rvReviewsTecnico, columnas, _ctx);

		// Cambiamos el color de las barras de progreso
		int color = ResourcesCompat.getColor(getResources(),R.color.color_principal, null);
		_pbCincoEstrellas.getProgressDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
		_pbCuatroEstrellas.getProgressDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
		_pbTresEstrellas.getProgressDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
		_pbDosEstrellas.getProgressDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
		_pbUnaEstrella.getProgressDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);

		PreferenciasUsuario prefs = new PreferenciasUsuario(this);
		String foto_uri = prefs.obtenerReferencia("user_profile_image_thumb");

		_tvVersionAplicacion.setText("v");


		_tvNombreTecnico.setText("MIS TRABAJOS");
		_tvNombreUsuario.setText(new PreferenciasUsuario(this).obtenerReferencia("user_name"));
		_tvEmail.setText(new PreferenciasUsuario(this).obtenerReferencia("user_email"));

		// Picasso rejects an empty path (a technician without a photo); null loads nothing.
		foto_uri = UtilsMaster.isEmptyString(foto_uri) ? null : foto_uri;
		// loading profile image from url using Picasso
		Picasso.with(_ctx)
				.load(foto_uri)
				.into(_imvPerfil);

		if(_navigationView != null){
			_navigationView.setNavigationItemSelectedListener(this);
		}

		// creamos el toolbar
		new UtilsMaster().setupToolbar(this, _tbMain);

		// creamos el toggle del drawer layout
		_abToggle = new ActionBarDrawerToggle(this, _dlPrincipal, _tbMain, R.string.drawer_open, R.string.drawer_close);
		_dlPrincipal.setDrawerListener(_abToggle);
		_abToggle.syncState();

		new UtilsMaster().setupRecycler(_rvNavigationMenu, columnas, _ctx);
		// Creando el array de tipo NavigationOpcionesModel
		_navigationModel = MenuAccionesModel.crearMenu();

		// Asocia el navegador
		_navigationOpcionesAdapter= new NavigationOpcionesAdapter(_ctx, _navigationModel);
		_rvNavigationMenu.setAdapter(_navigationOpcionesAdapter);

		if(_idTecnico > 0) {

			// Se obtienen las notificaciones, mensajes, etc del tecnico.
			obtenerNotificacionesMensajesTecnico(_idTecnico);

			// Obtener estadistica, reviews y ratings del tecnico.
			obtenerRatingsTecnico(_idTecnico);
		} else {
			new UtilsMaster().enviarMensajeUsuario(_ctx, getResources().getString(R.string.error_al_obtener_id), this);
		}

		_pivInbox.setEnabled(true);
		_pivInbox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				_pivInbox.setEnabled(false);

				Intent intent = new Intent(v.getContext(), InboxNotificacionesActivityTecnico.class);
				intent.putExtra("pantallaAnterior", "Dashboard");
				v.getContext().startActivity(intent, ActivityOptions.makeSceneTransitionAnimation((Activity) v.getContext()).toBundle());
			}
		});
	}

	private void obtenerRatingsTecnico(int _idTecnico) {
		FormBody.Builder formBuilder = new FormBody.Builder();
		formBuilder.add("ws_serv", "obtenerRatingsTecnico");
		formBuilder.add("id_tecnico", String.valueOf(_idTecnico));

		// construimos el cuerpo de la peticion
		FormBody formBody = formBuilder.build();
		UtilsMaster.WSCall obj_wsCall = new UtilsMaster.WSCall( formBody, _ctx, this, IDENTIFICADOR_OBTENER_RATINGS_TECNICO);
		obj_wsCall.execute("https://api.example/WS/03/appTecnicos/?");
	}

	private void obtenerNotificacionesMensajesTecnico(int id_tecnico) {
		/** Construimos los datos que se van a enviar al servicio web. */
		FormBody.Builder formBuilder = new FormBody.Builder();
		formBuilder.add("ws_serv", "obtenerNotificacionesMensajesTecnico");
		formBuilder.add("id_tecnico", String.valueOf(id_tecnico));
		formBuilder.add("ids_tecnicos_hijos", new Gson().toJson(_idsHijosTecnico));
		formBuilder.add("version", "v");

		// construimos el cuerpo de la peticion
		FormBody formBody = formBuilder.build();
		UtilsMaster.WSCall obj_wsCall = new UtilsMaster.WSCall( formBody, _ctx, this, IDENTIFICADOR_OBTENER_NOTIFICACIONES_MENSAJES_TECNICO);
		obj_wsCall.execute("https://api.example/WS/03/appTecnicos/?");
	}

	@Override
	public void okCallBack(JSONObject obj_data, int identificador, String str_message) {

		switch(identificador){
			case IDENTIFICADOR_OBTENER_RATINGS_TECNICO:
				String _comentarios = "";
				int _calificacion     = 0;
				float _suma_ratings   = 0;
				int _calificacion_cinco   = 0;
				int _calificacion_cuatro   = 0;
				int _calificacion_tres   = 0;
				int _calificacion_dos   = 0;
				int _calificacion_una   = 0;
				String _titulo_proyecto   = "";
				int _fecha_de_registro = 0;

				try {
					JSONArray jsonArr        = obj_data.getJSONArray("data");
					if(jsonArr != null && jsonArr.length() > 0) {
						final int maxTamano = jsonArr.length();

						for (int i = 0; i < maxTamano; i++)
						{

							/** Obtenemos el JSONObject que corresponde al registro. */
							JSONObject jsonObj = jsonArr.getJSONObject(i);

							if(jsonObj.has("vc_comentarios")){
								_comentarios = jsonObj.getString("vc_comentarios");
							}

							if(jsonObj.has("i_calificacion")){
								_calificacion = Integer.parseInt(jsonObj.getString("i_calificacion"));
								_suma_ratings = _suma_ratings + _calificacion;
								switch(_calificacion){
									case 1:
										_calificacion_una = _calificacion_una + 1;
										break;
									case 2:
										_calificacion_dos = _calificacion_dos + 1;
										break;
									case 3:
										_calificacion_tres = _calificacion_tres + 1;
										break;
									case 4:
										_calificacion_cuatro = _calificacion_cuatro + 1;
										break;
									case 5:
										_calificacion_cinco = _calificacion_cinco + 1;
										break;
								}

							}

							if(jsonObj.has("vc_titulo_servicio")){
								_titulo_proyecto = jsonObj.getString("vc_titulo_servicio");
							}

							if(jsonObj.has("dt_registro")){
								_fecha_de_registro = Integer.parseInt(jsonObj.getString("dt_registro"));
							}

							_ratingsTecnicoReviewModel.add( new RatingsTecnicoModel(_comentarios, _calificacion, _titulo_proyecto, _fecha_de_registro));
						}

						if(_ratingsTecnicoReviewModel.size() > 0 ){
							_ratingTecnicoAdapter = new RatingsTecnicoAdapter( _ratingsTecnicoReviewModel, _ctx);
							_rvReviewsTecnico.setAdapter(_ratingTecnicoAdapter);
						}

						if(_suma_ratings > 0){
							float _rating_total_decimal = _suma_ratings / maxTamano ;
							String _total_de_ratings = String.valueOf(_rating_total_decimal);

							_tvCalificacionTotal.setText(_total_de_ratings);
							_rbRating.setRating(_rating_total_decimal);
						}

						/** Agregamos a cada pb el porcentaje de calificaciones con esas estrellas (max 100) */
						_pbCincoEstrellas.setProgress(_calificacion_cinco * 100 / maxTamano);
						_pbCuatroEstrellas.setProgress(_calificacion_cuatro * 100 / maxTamano);
						_pbTresEstrellas.setProgress(_calificacion_tres * 100 / maxTamano);
						_pbDosEstrellas.setProgress(_calificacion_dos * 100 / maxTamano);
						_pbUnaEstrella.setProgress(_calificacion_una * 100 / maxTamano);

						/** Agregamos en cada tvCalificacionTotal
						 * el total de estrellas de acuerdo a cada valor. */
						_tvCalificacionTotalCinco.setText(String.valueOf(_calificacion_cinco));
						_tvCalificacionTotalCuatro.setText(String.valueOf(_calificacion_cuatro));
						_tvCalificacionTotalTres.setText(String.valueOf(_calificacion_tres));
						_tvCalificacionTotalDos.setText(String.valueOf(_calificacion_dos));
						_tvCalificacionTotalUna.setText(String.valueOf(_calificacion_una));
					}

				}  catch (JSONException e){
					e.printStackTrace();
				}
				break;

			case IDENTIFICADOR_OBTENER_NOTIFICACIONES_MENSAJES_TECNICO:
				try {
					JSONArray jsonArr = obj_data.getJSONArray("data");
					if(jsonArr != null && jsonArr.length() > 0){
						int maxTamano    = jsonArr.length();
						_cantidadMensajesNoLeidos = 0;
						for (int i = 0; i < maxTamano; i++) {

							JSONObject jsonObj = jsonArr.getJSONObject(i);
							int i_status = 0;
							if (jsonObj.has("i_status") && !UtilsMaster.isEmptyString(jsonObj.getString("i_status"))) {
								i_status = Integer.parseInt(jsonObj.getString("i_status"));
							}

							/** Los mensajes con estatus 1 o 2 se cuentan como no leidos. */
							if(i_status == 1 || i_status == 2){
								// sumamos una notificacion a la bandeja.
								_cantidadMensajesNoLeidos = _cantidadMensajesNoLeidos + 1;
							}
						}

						/** Una vez que se genera la cantidad que son,
						 * la guardamos en la base de datos local. */
						DatabaseFunctionsJelpSaas db = new DatabaseFunctionsJelpSaas(_ctx);
						db.actualizarCantidadDeMensajesACero();
						DatabaseFunctionsJelpSaas db_inbox = new DatabaseFunctionsJelpSaas(_ctx);
						db_inbox.insertarInboxSinLeer(_cantidadMensajesNoLeidos);

						/** Ya que se marco la cantidad de mensajes sin leer, ahora
						 * agreguemos al tvNotificacion la cantidad. */
						_tvNotificacion.setText(String.valueOf(_cantidadMensajesNoLeidos));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
		}
	}

	@Override
	public void errorCallBack(JSONObject obj_data, int identificador, String str_Error) {
		switch (identificador){
			case IDENTIFICADOR_OBTENER_RATINGS_TECNICO:
				new UtilsMaster().enviarMensajeUsuario(_ctx, "Error" ,"Obtener ratings tecnico: " + str_Error , this);
				break;
		}
	}

	@Override
	public boolean onNavigationItemSelected(MenuItem item) {
		return false;
	}
}
