/*
 * Reads and writes the app's default shared preferences: the technician's profile, the current
 * service's product details, single values under caller-chosen keys, and lists turned into JSON
 * with Gson. Every value is stored as a String, with numbers passed through String.valueOf, so
 * readers get text back and obtenerReferencia gives "" for a missing key. Writers put all their
 * keys on one editor before saving, while the remover methods delete keys one at a time with a
 * commit each. Every key written by guardarUsuarioInformacion is also in
 * removerPreferenciasUsuario's list, so a new profile field needs an entry in both.
 */
package app.telrenia.wats.watsapp.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.telrenia.wats.watsapp.models.DatosTecnicoModel;
import app.telrenia.wats.watsapp.models.HijosTecnicoModel;
import app.telrenia.wats.watsapp.models.ItemsSpinnerGenericoModel;
import app.telrenia.wats.watsapp.models.NotificacionAvisosModel;
import app.telrenia.wats.watsapp.models.PermisosTecnicoModel;
import app.telrenia.wats.watsapp.models.ProductoModel;
import app.telrenia.wats.watsapp.whirlpool.models.ProductoWHModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

@SuppressLint("ApplySharedPref")
public final class PreferenciasUsuario {

    /**
     * Used only as the context for the default preferences file, so instances built from different
     * activities read and write the same data.
     */
    private Activity activity;

    public PreferenciasUsuario(Activity _activity) {
        this.activity = _activity;
    }

    public void guardarOficiosTecnico(String _oficios) {
        // Each saver opens a fresh editor from the default preferences; nothing is cached between
        // calls.
        SharedPreferences.Editor _prefrencia = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        _prefrencia.putString("oficios_tecnico", _oficios);
        _prefrencia.apply();
        _prefrencia.commit();
    }

    /**
     * The flag is kept as whatever text the caller passes; nothing here parses it.
     */
    public void guardarFlagRegistro(String _registro) {
        SharedPreferences.Editor _preferencia = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        _preferencia.putString("registro_tecnico", _registro);
        _preferencia.apply();
        _preferencia.commit();
    }

    /**
     * Shares the user_b_afiliado key with guardarUsuarioInformacion, so whichever of the two runs
     * last decides the stored value.
     */
    public void guardarAfiliarPortalOficio(String _value) {
        SharedPreferences.Editor _preferencia = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        _preferencia.putString("user_b_afiliado", _value);
        _preferencia.apply();
        _preferencia.commit();
    }

    /**
     * Model fields go under fixed keys; a getter returning null makes putString act like remove
     * for that key, so the old value is dropped rather than kept.
     */
    public void guardarUsuarioInformacion(DatosTecnicoModel _datosTecnicoObj) {
        SharedPreferences.Editor _preferencia = PreferenceManager.getDefaultSharedPreferences(activity).edit();

        _preferencia.putString("user_telephone", _datosTecnicoObj.get_vcCelularTecnico());
        _preferencia.putString("user_password", _datosTecnicoObj.get_vcPasswordTecnico());
        //Objetos de referencia
        _preferencia.putString("user_id", String.valueOf(_datosTecnicoObj.get_idTecnico()));
        _preferencia.putString("user_id_c_tecnico", String.valueOf(_datosTecnicoObj.get_idCTecnico()));
        _preferencia.putString("user_id_c_tecnico_detalle", String.valueOf(_datosTecnicoObj.get_idCTecnicoDetalle()));
        _preferencia.putString("user_id_c_tecnico_direccion", String.valueOf(_datosTecnicoObj.get_idCTecnicoDireccion()));
        //Objetos de referencia en comun
        _preferencia.putString("user_name", _datosTecnicoObj.get_vcNombreTecnico());
        _preferencia.putString("user_profile_image", _datosTecnicoObj.get_vcUrlFotoTecnico());
        _preferencia.putString("user_profile_image_thumb", _datosTecnicoObj.get_vcUrlFotoThumbTecnico());
        _preferencia.putString("user_email", _datosTecnicoObj.get_vcEmailTecnico());
        _preferencia.putString("user_nametecnico", _datosTecnicoObj.get_vcUsuario());
        _preferencia.putString("user_moodle", _datosTecnicoObj.get_vcUsuarioMoodle());
        _preferencia.putString("password_moodle", _datosTecnicoObj.get_vcPasswordMoodle());
        //Objeto de bandera afiliacion
        _preferencia.putString("user_b_afiliado", String.valueOf(_datosTecnicoObj.get_bAfiliado()));
        //Objeto id_centro_servicio
        _preferencia.putString("user_id_centro_servicio", String.valueOf(_datosTecnicoObj.get_idCentroServicio()));
        _preferencia.putString("user_i_tipo_centro_servicio", String.valueOf(_datosTecnicoObj.get_iTipoCentroServicio()));
        //Objetos de informacion de usuario del taller
        _preferencia.putString("user_id_taller_wh", _datosTecnicoObj.get_idTallerWH());
        _preferencia.putString("user_vc_nombre_taller", _datosTecnicoObj.get_vcNombreTaller());
        _preferencia.putString("user_id_tecnico_wh", _datosTecnicoObj.get_idTecnicoWH());

        //Objeto de informacion de usuario
        _preferencia.putString("user_id_p", String.valueOf(_datosTecnicoObj.get_idTecnico()));
        _preferencia.apply();
        _preferencia.commit();
    }

    /**
     * Removes 21 keys, each with its own edit and synchronous commit; user_identifier is removed
     * too, although this class never writes it.
     */
    public void removerPreferenciasUsuario() {
        SharedPreferences _preferencia = PreferenceManager.getDefaultSharedPreferences(activity);

        _preferencia.edit().remove("user_telephone").commit();
        _preferencia.edit().remove("user_password").commit();
        _preferencia.edit().remove("user_id").commit();
        _preferencia.edit().remove("user_id_c_tecnico").commit();
        _preferencia.edit().remove("user_id_c_tecnico_detalle").commit();
        _preferencia.edit().remove("user_id_c_tecnico_direccion").commit();
        _preferencia.edit().remove("user_name").commit();
        _preferencia.edit().remove("user_profile_image").commit();
        _preferencia.edit().remove("user_profile_image_thumb").commit();
        _preferencia.edit().remove("user_email").commit();
        _preferencia.edit().remove("user_nametecnico").commit();
        _preferencia.edit().remove("user_moodle").commit();
        _preferencia.edit().remove("password_moodle").commit();
        _preferencia.edit().remove("user_b_afiliado").commit();
        _preferencia.edit().remove("user_id_centro_servicio").commit();
        _preferencia.edit().remove("user_i_tipo_centro_servicio").commit();

        _preferencia.edit().remove("user_id_taller_wh").commit();
        _preferencia.edit().remove("user_vc_nombre_taller").commit();
        _preferencia.edit().remove("user_id_tecnico_wh").commit();

        _preferencia.edit().remove("user_id_p").commit();
        _preferencia.edit().remove("user_identifier").commit();

    }

    /**
     * Writes the id_ticket key, which obtenerReferenciaTicket("id_ticket") reads back.
     */
    public void guardarReferenciaTicket(String _idTicket) {
        SharedPreferences.Editor _prefrencia = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        _prefrencia.putString("id_ticket", _idTicket);
        _prefrencia.apply();
        _prefrencia.commit();
    }

    /**
     * The int is stored as text, for example 7 as "7"; reading it with obtenerReferencia yields
     * "7", or "" when it is absent, so a parse must handle that case.
     */
    public void guardarReferencia(String _referencia, int _valor) {
        SharedPreferences.Editor _prefrencia = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        _prefrencia.putString(_referencia, String.valueOf(_valor));
        _prefrencia.apply();
        _prefrencia.commit();
    }

    public String obtenerReferencia(String _referencia) {
        SharedPreferences _prefrencia = PreferenceManager.getDefaultSharedPreferences(activity);
        // A missing key yields an empty string.
        return _prefrencia.getString(_referencia, "");
    }

    public void removerReferencia(String _referencia) {
        PreferenceManager.getDefaultSharedPreferences(activity).edit().remove(_referencia).commit();
    }

    /**
     * Same lookup as obtenerReferencia: any key, with "" when it is absent.
     */
    public String obtenerReferenciaTicket(String _referencia) {
        SharedPreferences _prefrencia = PreferenceManager.getDefaultSharedPreferences(activity);
        return _prefrencia.getString(_referencia, "");
    }

    /**
     * A null value makes putString behave like remove, so the key is cleared.
     */
    public void guardarReferenciasTXT(String _referencia, String _valor) {
        SharedPreferences.Editor _prefrencia = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        _prefrencia.putString(_referencia, _valor);
        _prefrencia.apply();
        _prefrencia.commit();
    }

    /**
     * Shares its txt_ keys with guardarInformacionProductoFlujoGeneral, so the later call
     * overwrites them; this version also writes i_prioridad, txt_prioridad and txt_tipo_pago,
     * which the general version leaves untouched.
     */
    public void guardarInformacionProducto(ProductoWHModel _servicioData) {
        SharedPreferences.Editor _prefrencia = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        _prefrencia.putString("txt_servicio", _servicioData.get_txtServicio());
        _prefrencia.putString("txt_folio", _servicioData.get_txtFolio());
        // The numeric priority is stored as text, next to its label in txt_prioridad.
        _prefrencia.putString("i_prioridad", String.valueOf(_servicioData.get_iPrioridad()));
        _prefrencia.putString("txt_prioridad", _servicioData.get_txtPrioridad());
        _prefrencia.putString("txt_modelo", _servicioData.get_txtModelo());
        _prefrencia.putString("txt_marca", _servicioData.get_txtMarca());
        _prefrencia.putString("txt_fecha_servicio", _servicioData.get_txtFechaServicio());
        _prefrencia.putString("txt_precio_servicio", _servicioData.get_txtPrecioServicio());
        _prefrencia.putString("txt_hora_servicio", _servicioData.get_txtHoraServicio());
        _prefrencia.putString("txt_fecha_compra", _servicioData.get_txtFechaCompra());
        _prefrencia.putString("txt_tipo_pago", _servicioData.get_txtTipoPago());
        _prefrencia.putString("txt_lugar_compra", _servicioData.get_txtLugarCompra());
        _prefrencia.apply();
        _prefrencia.commit();
    }

    /**
     * Writes the nine keys both product savers have in common and leaves any priority and payment
     * type stored by an earlier call in place.
     */
    public void guardarInformacionProductoFlujoGeneral(ProductoModel _servicioData) {
        SharedPreferences.Editor _prefrencia = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        _prefrencia.putString("txt_servicio", _servicioData.get_txtServicio());
        _prefrencia.putString("txt_folio", _servicioData.get_txtFolio());
        _prefrencia.putString("txt_modelo", _servicioData.get_txtModelo());
        _prefrencia.putString("txt_marca", _servicioData.get_txtMarca());
        _prefrencia.putString("txt_fecha_servicio", _servicioData.get_txtFechaServicio());
        _prefrencia.putString("txt_precio_servicio", _servicioData.get_txtPrecioServicio());
        _prefrencia.putString("txt_hora_servicio", _servicioData.get_txtHoraServicio());
        _prefrencia.putString("txt_fecha_compra", _servicioData.get_txtFechaCompra());
        _prefrencia.putString("txt_lugar_compra", _servicioData.get_txtLugarCompra());
        _prefrencia.apply();
        _prefrencia.commit();
    }

    public void removerInformacionProducto() {
        SharedPreferences _prefrencia = PreferenceManager.getDefaultSharedPreferences(activity);
        _prefrencia.edit().remove("txt_servicio").commit();
        _prefrencia.edit().remove("txt_folio").commit();
        _prefrencia.edit().remove("txt_prioridad").commit();
        _prefrencia.edit().remove("txt_modelo").commit();
        _prefrencia.edit().remove("txt_marca").commit();
        _prefrencia.edit().remove("txt_fecha_servicio").commit();
        _prefrencia.edit().remove("txt_precio_servicio").commit();
        _prefrencia.edit().remove("txt_hora_servicio").commit();
        _prefrencia.edit().remove("txt_fecha_compra").commit();
        _prefrencia.edit().remove("txt_tipo_pago").commit();
        _prefrencia.edit().remove("txt_lugar_compra").commit();
    }

    /**
     * The whole list becomes one JSON array string under the caller's key, and obtenerPermisos
     * must be given the same key. A null list is written as the text "null", which reads back as
     * null.
     */
    public void guardarPermisos(ArrayList<PermisosTecnicoModel> _permisosTecnico, String _referencia) {
        SharedPreferences.Editor _prefrencia = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        Gson gson = new Gson();
        String json = gson.toJson(_permisosTecnico);
        _prefrencia.putString(_referencia, json);
        _prefrencia.apply();
        _prefrencia.commit();
    }

    public void guardarDireccionesEnvioPedidoRefacciones(ArrayList<ItemsSpinnerGenericoModel> _direccionesEnvio, String _referenciaTXT) {
        SharedPreferences.Editor _prefrencia = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        Gson gson = new Gson();
        // Same serialization as guardarPermisos, under the caller-chosen key that
        // obtenerDireccionesEnvioPedidoRefacciones must reuse.
        String json = gson.toJson(_direccionesEnvio);
        _prefrencia.putString(_referenciaTXT, json);
        _prefrencia.apply();
        _prefrencia.commit();
    }

    /**
     * A missing key gives a null JSON string, for which Gson returns null rather than an empty
     * list, so callers must check; a stored "[]" gives an empty list.
     */
    public ArrayList<ItemsSpinnerGenericoModel> obtenerDireccionesEnvioPedidoRefacciones(String _referenciaTXT) {
        SharedPreferences _prefrencias = PreferenceManager.getDefaultSharedPreferences(activity);
        Gson gson = new Gson();
        String json = _prefrencias.getString(_referenciaTXT, null);
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // ItemsSpinnerGenericoModel objects instead of generic maps.
        Type type = new TypeToken<ArrayList<ItemsSpinnerGenericoModel>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    /**
     * Same JSON pattern as guardarPermisos; read it back with obtenerNotificacionesAvisos and the
     * same key.
     */
    public void guardarNotificacionesAvisos(ArrayList<NotificacionAvisosModel> _notificacionAvisosModel, String _referencia) {
        SharedPreferences.Editor _prefrencia = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        Gson gson = new Gson();
        String json = gson.toJson(_notificacionAvisosModel);
        _prefrencia.putString(_referencia, json);
        _prefrencia.apply();
        _prefrencia.commit();
    }

    /**
     * Returns null when the key is missing, and a list of PermisosTecnicoModel otherwise.
     */
    public ArrayList<PermisosTecnicoModel> obtenerPermisos(String _referencia) {
        SharedPreferences _prefrencias = PreferenceManager.getDefaultSharedPreferences(activity);
        Gson gson = new Gson();
        String json = _prefrencias.getString(_referencia, null);
        Type type = new TypeToken<ArrayList<PermisosTecnicoModel>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    /**
     * Returns null for a missing key; the stored text must be a JSON array of notification
     * objects, or Gson throws.
     */
    public ArrayList<NotificacionAvisosModel> obtenerNotificacionesAvisos(String _referencia) {
        SharedPreferences _prefrencias = PreferenceManager.getDefaultSharedPreferences(activity);
        Gson gson = new Gson();
        String json = _prefrencias.getString(_referencia, null);
        Type type = new TypeToken<ArrayList<NotificacionAvisosModel>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    /**
     * Stores the list as JSON under the caller's key for obtenerHijos to read back.
     */
    public void guardarHijos(ArrayList<HijosTecnicoModel> _hijosTecnico, String _referencia) {
        SharedPreferences.Editor _prefrencia = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        Gson gson = new Gson();
        String json = gson.toJson(_hijosTecnico);
        _prefrencia.putString(_referencia, json);
        _prefrencia.apply();
        _prefrencia.commit();
    }

    public ArrayList<HijosTecnicoModel> obtenerHijos(String _referencia) {
        SharedPreferences _prefrencias = PreferenceManager.getDefaultSharedPreferences(activity);
        Gson gson = new Gson();
        String json = _prefrencias.getString(_referencia, null);
        // The type token makes the elements come back as HijosTecnicoModel objects; a missing key
        // again yields null.
        Type type = new TypeToken<ArrayList<HijosTecnicoModel>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

}
