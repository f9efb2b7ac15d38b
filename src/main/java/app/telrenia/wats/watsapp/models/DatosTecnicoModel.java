/*
 * Holds one profile record: numeric ids, login and contact strings, photo URLs, an int flag and
 * service-centre data. Most fields carry @SerializedName, so Gson maps them from snake_case JSON
 * keys, while the getters and setters pass values through unchanged. The no-arg constructor serves
 * Gson, and the five-argument one fills only the display fields.
 */
package app.telrenia.wats.watsapp.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DatosTecnicoModel {

    /**
     * The thumbnail URL comes from url_foto_thumb and the full photo URL from vc_url_foto_tecnico.
     * They are separate fields, and setting one never updates the other.
     */
    @SerializedName("url_foto_thumb")
    private String _vcUrlFotoThumbTecnico;


    @SerializedName("id_tecnico")
    private int _idTecnico;
    @SerializedName("id_c_tecnico")
    private int _idCTecnico;
    @SerializedName("id_c_tecnico_detalle")
    private int _idCTecnicoDetalle;
    @SerializedName("id_c_tecnico_direccion")
    private int _idCTecnicoDireccion;
    @SerializedName("vc_usuario_moodle")
    private String _vcUsuarioMoodle;
    @SerializedName("vc_password_moodle")
    private String _vcPasswordMoodle;
    @SerializedName("vc_url_foto_tecnico")
    private String _vcUrlFotoTecnico;
    @SerializedName("vc_nombre_tecnico")
    private String _vcNombreTecnico;
    @SerializedName("vc_oficios_tecnico")
    private String _vcOficiosTecnico;
    @SerializedName("vc_email_tecnico")
    private String _vcEmailTecnico;
    @SerializedName("vc_celular_tecnico")
    private String _vcCelularTecnico;
    @SerializedName("vc_usuario")
    private String _vcUsuario;
    private String _vcPasswordTecnico;
    /**
     * The flag is an int, not a boolean, so the JSON must send a number such as 0 or 1. Gson
     * rejects true or false for an int field.
     */
    @SerializedName("b_afiliado")
    private int _bAfiliado;
    /**
     * This list starts as an empty ArrayList rather than null. Because Gson uses the no-arg
     * constructor, this initialiser runs, so the list stays empty when the JSON has no matching
     * key.
     */
    private List<OficiosModel> _oficiosModel = new ArrayList<>();


    @SerializedName("id_centro_servicio")
    private int _idCentroServicio;
    @SerializedName("i_tipo_centro_servicio")
    private int _iTipoCentroServicio;
    /**
     * The two WH ids are Strings, while the other ids are ints. They are kept exactly as sent,
     * with no numeric parsing.
     */
    @SerializedName("id_taller_wh")
    private String _idTallerWH;
    /**
     * The name is read from the generic key vc_nombre, not a technician-specific one. It is
     * distinct from _vcNombreTecnico, which is bound to vc_nombre_tecnico.
     */
    @SerializedName("vc_nombre")
    private String _vcNombreTaller;
    @SerializedName("id_tecnico_wh")
    private String _idTecnicoWH;
    @SerializedName("id_pais")
    private int _idPais;


    public DatosTecnicoModel() {
    }

    /**
     * Fills only the five display fields. Every id and int code stays 0; the thumbnail URL, login
     * fields and service-centre strings stay null; and _oficiosModel is an empty list.
     */
    public DatosTecnicoModel(String vcUrlFotoTecnico, String vcNombreTecnico, String vcOficiosTecnico, String vcEmailTecnico, String vcCelularTecnico) {
        _vcUrlFotoTecnico = vcUrlFotoTecnico;
        _vcNombreTecnico = vcNombreTecnico;
        _vcOficiosTecnico = vcOficiosTecnico;
        _vcEmailTecnico = vcEmailTecnico;
        _vcCelularTecnico = vcCelularTecnico;
    }

    public int get_idTecnico() {
        return _idTecnico;
    }

    public void set_idTecnico(int _idTecnico) {
        this._idTecnico = _idTecnico;
    }

    public int get_idCTecnico() {
        return _idCTecnico;
    }

    public void set_idCTecnico(int _idCTecnico) {
        this._idCTecnico = _idCTecnico;
    }

    public int get_idCTecnicoDetalle() {
        return _idCTecnicoDetalle;
    }

    public void set_idCTecnicoDetalle(int _idCTecnicoDetalle) {
        this._idCTecnicoDetalle = _idCTecnicoDetalle;
    }

    public int get_idCTecnicoDireccion() {
        return _idCTecnicoDireccion;
    }

    public void set_idCTecnicoDireccion(int _idCTecnicoDireccion) {
        this._idCTecnicoDireccion = _idCTecnicoDireccion;
    }

    public String get_vcUsuarioMoodle() {
        return _vcUsuarioMoodle;
    }

    public void set_vcUsuarioMoodle(String _vcUsuarioMoodle) {
        this._vcUsuarioMoodle = _vcUsuarioMoodle;
    }

    public String get_vcPasswordMoodle() {
        return _vcPasswordMoodle;
    }

    public void set_vcPasswordMoodle(String _vcPasswordMoodle) {
        this._vcPasswordMoodle = _vcPasswordMoodle;
    }

    public String get_vcUrlFotoTecnico() {
        return _vcUrlFotoTecnico;
    }

    public void set_vcUrlFotoTecnico(String _vcUrlFotoTecnico) {
        this._vcUrlFotoTecnico = _vcUrlFotoTecnico;
    }

    public String get_vcUrlFotoThumbTecnico() {
        return _vcUrlFotoThumbTecnico;
    }

    public void set_vcUrlFotoThumbTecnico(String _vcUrlFotoThumbTecnico) {
        this._vcUrlFotoThumbTecnico = _vcUrlFotoThumbTecnico;
    }

    public String get_vcNombreTecnico() {
        return _vcNombreTecnico;
    }

    public void set_vcNombreTecnico(String _vcNombreTecnico) {
        this._vcNombreTecnico = _vcNombreTecnico;
    }

    public String get_vcOficiosTecnico() {
        return _vcOficiosTecnico;
    }

    public void set_vcOficiosTecnico(String _vcOficiosTecnico) {
        this._vcOficiosTecnico = _vcOficiosTecnico;
    }

    public String get_vcEmailTecnico() {
        return _vcEmailTecnico;
    }

    public void set_vcEmailTecnico(String _vcEmailTecnico) {
        this._vcEmailTecnico = _vcEmailTecnico;
    }

    public String get_vcUsuario() {
        return _vcUsuario;
    }

    public void set_vcUsuario(String _vcUsuario) {
        this._vcUsuario = _vcUsuario;
    }

    public String get_vcPasswordTecnico() {
        return _vcPasswordTecnico;
    }

    public void set_vcPasswordTecnico(String _vcPasswordTecnico) {
        this._vcPasswordTecnico = _vcPasswordTecnico;
    }

    public String get_vcCelularTecnico() {
        return _vcCelularTecnico;
    }

    public void set_vcCelularTecnico(String _vcCelularTecnico) {
        this._vcCelularTecnico = _vcCelularTecnico;
    }

    public int get_bAfiliado() {
        return _bAfiliado;
    }

    public void set_bAfiliado(int _bAfiliado) {
        this._bAfiliado = _bAfiliado;
    }

    public int get_idCentroServicio() {
        return _idCentroServicio;
    }

    public void set_idCentroServicio(int idCentroServicio) {
        this._idCentroServicio = idCentroServicio;
    }

    public void set_iTipoCentroServicio(int _iTipoCentroServicio) {
        this._iTipoCentroServicio = _iTipoCentroServicio;
    }

    public int get_iTipoCentroServicio() {
        return _iTipoCentroServicio;
    }

    public String get_idTallerWH() {
        return _idTallerWH;
    }

    public void set_idTallerWH(String _idTallerWH) {
        this._idTallerWH = _idTallerWH;
    }

    public String get_vcNombreTaller() {
        return _vcNombreTaller;
    }

    public void set_vcNombreTaller(String _vcNombreTaller) {
        this._vcNombreTaller = _vcNombreTaller;
    }

    public String get_idTecnicoWH() {
        return _idTecnicoWH;
    }

    public void set_idTecnicoWH(String _idTecnicoWH) {
        this._idTecnicoWH = _idTecnicoWH;
    }

    public int get_idPais() {
        return _idPais;
    }

    public void set_idPais(int _idPais) {
        this._idPais = _idPais;
    }


}
