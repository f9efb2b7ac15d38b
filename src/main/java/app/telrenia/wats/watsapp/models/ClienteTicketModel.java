/*
 * Holds a client record linked to a ticket: client, detail and address ids, followed by the same
 * contact and address fields, under the same JSON keys, as ClienteInformacionModel. Every field
 * has an initializer, 0 for numbers and an empty string for text, so a new instance never starts
 * with null. The class has only the implicit no-argument constructor. Gson can therefore run it,
 * and the initializers take effect before JSON values overwrite them.
 */
package app.telrenia.wats.watsapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClienteTicketModel {

    /**
     * The three ids stay 0 until a setter or parsed JSON supplies a value, so code reading them
     * cannot tell an unset id from an id of 0.
     */
    @SerializedName("id_cliente")
    @Expose
    private int _idCliente = 0;
    @SerializedName("id_cliente_detalle")
    @Expose
    private int _idClienteDetalle = 0;
    @SerializedName("id_cliente_direccion")
    @Expose
    private int _idClienteDireccion = 0;
    /**
     * With the empty-string default, a JSON object that lacks this key leaves the field as ""
     * rather than null. When Gson serializes the object the key is still written, because by
     * default Gson drops only null fields.
     */
    @SerializedName("vc_telefono_celular")
    @Expose
    private String _vcTelefonoCelular = "";
    /**
     * Name fields start empty, so joining name and surname for display yields plain text rather
     * than the word null.
     */
    @SerializedName("vc_nombre")
    @Expose
    private String _vcNombre = "";
    @SerializedName("vc_apellido")
    @Expose
    private String _vcApellido = "";
    @SerializedName("vc_email")
    @Expose
    private String _vcEmail = "";
    @SerializedName("vc_telefono_casa")
    @Expose
    private String _vcTelefonoCasa = "";
    @SerializedName("vc_calle")
    @Expose
    private String _vcCalle = "";
    @SerializedName("vc_num_int")
    @Expose
    private String _vcNumInt = "";
    @SerializedName("vc_num_ext")
    @Expose
    private String _vcNumExt = "";
    @SerializedName("vc_entre_calles")
    @Expose
    private String _vcEntreCalles = "";
    @SerializedName("vc_referencias")
    @Expose
    private String _vcReferencias = "";
    @SerializedName("vc_colonia")
    @Expose
    private String _vcColonia = "";
    @SerializedName("vc_municipio")
    @Expose
    private String _vcMunicipio = "";
    @SerializedName("vc_delegacion")
    @Expose
    private String _vcDelegacion = "";
    @SerializedName("id_estado")
    @Expose
    private int _idEstado = 0;
    @SerializedName("i_codigo_postal")
    @Expose
    private int _iCodigoPostal = 0;
    /**
     * Coordinates here are primitive float, unlike the boxed Float in ClienteInformacionModel. A
     * missing value therefore reads as 0.0 instead of null and callers need no null check; but 0.0
     * is also a valid coordinate, so absence cannot be detected.
     */
    @SerializedName("f_lat")
    @Expose
    private float _fLat = 0;
    @SerializedName("f_long")
    @Expose
    private float _fLong = 0;

    /**
     * Accessors simply return or replace the stored value. The String setters accept null, which
     * would replace the empty default.
     */
    public int get_idCliente() {
        return _idCliente;
    }

    public void set_idCliente(int _idCliente) {
        this._idCliente = _idCliente;
    }

    public int get_idClienteDetalle() {
        return _idClienteDetalle;
    }

    public void set_idClienteDetalle(int _idClienteDetalle) {
        this._idClienteDetalle = _idClienteDetalle;
    }

    public int get_idClienteDireccion() {
        return _idClienteDireccion;
    }

    public void set_idClienteDireccion(int _idClienteDireccion) {
        this._idClienteDireccion = _idClienteDireccion;
    }

    public String get_vcTelefonoCelular() {
        return _vcTelefonoCelular;
    }

    public void set_vcTelefonoCelular(String _vcTelefonoCelular) {
        this._vcTelefonoCelular = _vcTelefonoCelular;
    }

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

    public int get_idEstado() {
        return _idEstado;
    }

    public void set_idEstado(int _idEstado) {
        this._idEstado = _idEstado;
    }

    public int get_iCodigoPostal() {
        return _iCodigoPostal;
    }

    public void set_iCodigoPostal(int _iCodigoPostal) {
        this._iCodigoPostal = _iCodigoPostal;
    }

    /**
     * Returns 0.0 when no latitude was set or parsed.
     */
    public float get_fLat() {
        return _fLat;
    }

    public void set_fLat(float _fLat) {
        this._fLat = _fLat;
    }

    public float get_fLong() {
        return _fLong;
    }

    public void set_fLong(float _fLong) {
        this._fLong = _fLong;
    }
}
