/*
 * Carries a technician registration record between the app and JSON through Gson. Gson reads and
 * writes each field by reflection, under the key given in its @SerializedName. The get_/set_ pairs
 * give the rest of the app plain access to the same fields. No method checks or converts a value,
 * so whatever a setter receives is what Gson writes out later. The class keeps no shared state,
 * needs no call order, and Gson can build it through its implicit no-argument constructor.
 */
package app.telrenia.wats.watsapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegistroTecnicoModel {


    /**
     * The password is a mapped field like the others, so once set it appears in the JSON of any
     * serialized instance. A null value is left out, because Gson omits nulls unless
     * serializeNulls is turned on.
     */
    @Expose
    @SerializedName("password")
    private String _password;

    @Expose
    @SerializedName("token_device")
    private String _tokenDevice;

    /**
     * lat and long are floats, which keep about seven significant digits. Near 100, neighbouring
     * float values lie about 0.0000076 apart, so finer input is rounded when it is read.
     */
    @Expose
    @SerializedName("lat")
    private float _lat;

    @Expose
    @SerializedName("long")
    private float _long;

    /**
     * Integer ids and codes stay at 0 when their key is missing from the JSON, so 0 cannot be told
     * apart from an absent value. A JSON number beyond the int range makes Gson fail the whole
     * parse.
     */
    @Expose
    @SerializedName("id_tecnico")
    private int _idTecnico;

    @Expose
    @SerializedName("id_c_tecnico")
    private int _idCTecnico;

    @Expose
    @SerializedName("id_c_tecnico_detalle")
    private int _idCTecnicoDetalle;

    @Expose
    @SerializedName("i_codigo_seguridad")
    private int _iCodigoSeguridad;

    @Expose
    @SerializedName("vc_nombre")
    private String _vcNombre;

    @Expose
    @SerializedName("vc_apellido_pat")
    private String _vcApellidoPat;

    @Expose
    @SerializedName("vc_apellido_mat")
    private String _vcApellidoMat;

    /**
     * Phone-like values are held as long, so the JSON must carry them as numbers. Text holding
     * spaces or a plus sign makes the parse fail, and a missing key leaves 0.
     */
    @Expose
    @SerializedName("celular")
    private long _celular;

    @Expose
    @SerializedName("vc_telefono_fijo")
    private long _vcTelefonoFijo;

    @Expose
    @SerializedName("vc_email")
    private String _vcEmail;

    @Expose
    @SerializedName("i_IFE")
    private String _iIFE;

    /**
     * Held as a plain long with no unit or conversion applied here; the value is passed through
     * exactly as it arrives.
     */
    @Expose
    @SerializedName("dt_fecha_nacimiento")
    private long _dtFechaNacimiento;

    @Expose
    @SerializedName("i_sexo")
    private int _iSexo;

    @Expose
    @SerializedName("vc_CURP")
    private String _vcCurp;

    @Expose
    @SerializedName("vc_telefono_celular")
    private long _vcTelefonoCelular;

    @Expose
    @SerializedName("vc_calle")
    private String _vcCalle;

    @Expose
    @SerializedName("vc_num_ext")
    private String _vcNumExt;

    @Expose
    @SerializedName("vc_colonia")
    private String _vcColonia;

    @Expose
    @SerializedName("i_codigo_postal")
    private int _iCodigoPostal;

    @Expose
    @SerializedName("vc_municipio")
    private String _vcMunicipio;

    @Expose
    @SerializedName("id_estado")
    private int _idEstado;

    @Expose
    @SerializedName("id_c_tecnico_direccion")
    private int _idCtecnicoDireccion;

    public String get_vcNombre() {
        return _vcNombre;
    }

    public void set_vcNombre(String _vcNombre) {
        this._vcNombre = _vcNombre;
    }

    public String get_vcApellidoPat() {
        return _vcApellidoPat;
    }

    public void set_vcApellidoPat(String _vcApellidoPat) {
        this._vcApellidoPat = _vcApellidoPat;
    }

    public String get_vcApellidoMat() {
        return _vcApellidoMat;
    }

    public void set_vcApellidoMat(String _vcApellidoMat) {
        this._vcApellidoMat = _vcApellidoMat;
    }

    public long get_celular() {
        return _celular;
    }

    public void set_celular(long _celular) {
        this._celular = _celular;
    }

    public String get_password() {
        return _password;
    }

    public void set_password(String _password) {
        this._password = _password;
    }

    public String get_tokenDevice() {
        return _tokenDevice;
    }

    public void set_tokenDevice(String _tokenDevice) {
        this._tokenDevice = _tokenDevice;
    }

    public float get_lat() {
        return _lat;
    }

    public void set_lat(float _lat) {
        this._lat = _lat;
    }

    public float get_long() {
        return _long;
    }

    public void set_long(float _long) {
        this._long = _long;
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

    public int get_iCodigoSeguridad() {
        return _iCodigoSeguridad;
    }

    public void set_iCodigoSeguridad(int _iCodigoSeguridad) {
        this._iCodigoSeguridad = _iCodigoSeguridad;
    }

    public long get_vcTelefonoFijo() {
        return _vcTelefonoFijo;
    }

    public void set_vcTelefonoFijo(long _vcTelefonoFijo) {
        this._vcTelefonoFijo = _vcTelefonoFijo;
    }

    public String get_vcEmail() {
        return _vcEmail;
    }

    public void set_vcEmail(String _vcEmail) {
        this._vcEmail = _vcEmail;
    }

    public String get_iIFE() {
        return _iIFE;
    }

    public void set_iIFE(String _iIFE) {
        this._iIFE = _iIFE;
    }

    public long get_dtFechaNacimiento() {
        return _dtFechaNacimiento;
    }

    public void set_dtFechaNacimiento(long _dtFechaNacimiento) {
        this._dtFechaNacimiento = _dtFechaNacimiento;
    }

    public int get_iSexo() {
        return _iSexo;
    }

    public void set_iSexo(int _iSexo) {
        this._iSexo = _iSexo;
    }

    public String get_vcCurp() {
        return _vcCurp;
    }

    public void set_vcCurp(String _vcCurp) {
        this._vcCurp = _vcCurp;
    }

    public long get_vcTelefonoCelular() {
        return _vcTelefonoCelular;
    }

    public void set_vcTelefonoCelular(long _vcTelefonoCelular) {
        this._vcTelefonoCelular = _vcTelefonoCelular;
    }

    public String get_vcCalle() {
        return _vcCalle;
    }

    public void set_vcCalle(String _vcCalle) {
        this._vcCalle = _vcCalle;
    }

    public String get_vcNumExt() {
        return _vcNumExt;
    }

    public void set_vcNumExt(String _vcNumExt) {
        this._vcNumExt = _vcNumExt;
    }

    public String get_vcColonia() {
        return _vcColonia;
    }

    public void set_vcColonia(String _vcColonia) {
        this._vcColonia = _vcColonia;
    }

    public int get_iCodigoPostal() {
        return _iCodigoPostal;
    }

    public void set_iCodigoPostal(int _iCodigoPostal) {
        this._iCodigoPostal = _iCodigoPostal;
    }

    public String get_vcMunicipio() {
        return _vcMunicipio;
    }

    public void set_vcMunicipio(String _vcMunicipio) {
        this._vcMunicipio = _vcMunicipio;
    }

    public int get_idEstado() {
        return _idEstado;
    }

    public void set_idEstado(int _idEstado) {
        this._idEstado = _idEstado;
    }

    public int get_idCtecnicoDireccion() {
        return _idCtecnicoDireccion;
    }

    public void set_idCtecnicoDireccion(int _idCtecnicoDireccion) {
        this._idCtecnicoDireccion = _idCtecnicoDireccion;
    }
}
