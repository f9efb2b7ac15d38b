/*
 * Describes a client's contact data and address: name, email and phones, then street, numbers,
 * neighbourhood, municipality, state id and postal code, and finally a coordinate pair. Each field
 * is tied by @SerializedName to a snake_case JSON key, so Gson reads and writes those names
 * instead of the Java field names. The class has no explicit constructor. Gson or callers
 * therefore use the implicit no-argument one, and values arrive later through parsing or the
 * setters.
 */
package app.telrenia.wats.watsapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClienteInformacionModel {

    @SerializedName("vc_nombre")
    @Expose
    private String _vcNombre;
    @SerializedName("vc_apellido")
    @Expose
    private String _vcApellido;
    @SerializedName("vc_email")
    @Expose
    private String _vcEmail;
    @SerializedName("vc_telefono_celular")
    @Expose
    private String _vcTelefonoCelular;
    @SerializedName("vc_telefono_casa")
    @Expose
    private String _vcTelefonoCasa;
    @SerializedName("vc_calle")
    @Expose
    private String _vcCalle;
    /**
     * House numbers are Strings rather than ints, so a JSON string value such as 12-B parses
     * without error.
     */
    @SerializedName("vc_num_int")
    @Expose
    private String _vcNumInt;
    @SerializedName("vc_num_ext")
    @Expose
    private String _vcNumExt;
    @SerializedName("vc_entre_calles")
    @Expose
    private String _vcEntreCalles;
    @SerializedName("vc_referencias")
    @Expose
    private String _vcReferencias;
    @SerializedName("vc_colonia")
    @Expose
    private String _vcColonia;
    @SerializedName("vc_municipio")
    @Expose
    private String _vcMunicipio;
    @SerializedName("vc_delegacion")
    @Expose
    private String _vcDelegacion;
    /**
     * State id and postal code are primitive ints, so a key missing from the JSON leaves them at
     * 0, which cannot be told apart from an explicit 0.
     */
    @SerializedName("id_estado")
    @Expose
    private int _idEstado;
    @SerializedName("i_codigo_postal")
    @Expose
    private int _iCodigoPostal;
    /**
     * Latitude and longitude are boxed Float, so they stay null when the JSON lacks them. Unboxing
     * such a getter result into a float then throws NullPointerException.
     */
    @SerializedName("f_lat")
    @Expose
    private Float _fLat;
    @SerializedName("f_long")
    @Expose
    private Float _fLong;

    /**
     * Getters return the stored values directly, including null for any String that was never set
     * or was missing from the JSON.
     */
    public String get_vcNombre() {
        return _vcNombre;
    }

    public void set_vcNombre(String _vcNombre) {
        this._vcNombre = _vcNombre;
    }

    public String get_vcApellido() {
        return _vcApellido;
    }

    public void set_vcApellido(String _vcApellido) {
        this._vcApellido = _vcApellido;
    }

    public String get_vcEmail() {
        return _vcEmail;
    }

    public void set_vcEmail(String _vcEmail) {
        this._vcEmail = _vcEmail;
    }

    public String get_vcTelefonoCelular() {
        return _vcTelefonoCelular;
    }

    public void set_vcTelefonoCelular(String _vcTelefonoCelular) {
        this._vcTelefonoCelular = _vcTelefonoCelular;
    }

    public String get_vcTelefonoCasa() {
        return _vcTelefonoCasa;
    }

    public void set_vcTelefonoCasa(String _vcTelefonoCasa) {
        this._vcTelefonoCasa = _vcTelefonoCasa;
    }

    public String get_vcCalle() {
        return _vcCalle;
    }

    public void set_vcCalle(String _vcCalle) {
        this._vcCalle = _vcCalle;
    }

    public String get_vcNumInt() {
        return _vcNumInt;
    }

    public void set_vcNumInt(String _vcNumInt) {
        this._vcNumInt = _vcNumInt;
    }

    public String get_vcNumExt() {
        return _vcNumExt;
    }

    public void set_vcNumExt(String _vcNumExt) {
        this._vcNumExt = _vcNumExt;
    }

    public String get_vcEntreCalles() {
        return _vcEntreCalles;
    }

    public void set_vcEntreCalles(String _vcEntreCalles) {
        this._vcEntreCalles = _vcEntreCalles;
    }

    public String get_vcReferencias() {
        return _vcReferencias;
    }

    public void set_vcReferencias(String _vcReferencias) {
        this._vcReferencias = _vcReferencias;
    }

    public String get_vcColonia() {
        return _vcColonia;
    }

    public void set_vcColonia(String _vcColonia) {
        this._vcColonia = _vcColonia;
    }

    public String get_vcMunicipio() {
        return _vcMunicipio;
    }

    public void set_vcMunicipio(String _vcMunicipio) {
        this._vcMunicipio = _vcMunicipio;
    }

    public String get_vcDelegacion() {
        return _vcDelegacion;
    }

    public void set_vcDelegacion(String _vcDelegacion) {
        this._vcDelegacion = _vcDelegacion;
    }

    public int get_iCodigoPostal() {
        return _iCodigoPostal;
    }

    public void set_iCodigoPostal(int _iCodigoPostal) {
        this._iCodigoPostal = _iCodigoPostal;
    }

    public int get_idEstado() {
        return _idEstado;
    }

    public void set_idEstado(int _idEstado) {
        this._idEstado = _idEstado;
    }

    /**
     * Returns null when no latitude was set or parsed.
     */
    public Float get_fLat() {
        return _fLat;
    }

    public void set_fLat(Float _fLat) {
        this._fLat = _fLat;
    }

    public Float get_fLong() {
        return _fLong;
    }

    public void set_fLong(Float _fLong) {
        this._fLong = _fLong;
    }

}
