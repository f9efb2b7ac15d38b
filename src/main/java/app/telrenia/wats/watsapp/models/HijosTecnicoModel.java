/*
 * Holds one record of eight fields that Gson maps to and from JSON objects by the snake_case keys
 * in the SerializedName annotations, with a plain getter and setter for each. Identifiers come in
 * two forms, int ids and String ids ending in WH, and both are kept side by side.
 */
package app.telrenia.wats.watsapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HijosTecnicoModel {

    /**
     * Expose only has an effect when the Gson instance is built to skip fields without it; every
     * field here carries it, so all eight are read and written either way.
     */
    @SerializedName("id_tecnico")
    @Expose
    private int _idTecnico = 0;

    @SerializedName("id_tecnico_wh")
    @Expose
    private String _idTecnicoWH = "";

    @SerializedName("id_empleado_wh")
    @Expose
    private String _idEmpleadoWH = "";

    @SerializedName("id_taller_direccion_wh")
    @Expose
    private String _idTallerDireccionWH = "";

    @SerializedName("id_centro_servicio_direccion")
    @Expose
    private int _idCentroServicioDireccion = 0;

    @SerializedName("vc_nombre")
    @Expose
    private String _vcNombre = "";

    @SerializedName("vc_apellido")
    @Expose
    private String _vcApellido = "";

    @SerializedName("vc_telefono_celular")
    @Expose
    private String _vcTelefonoCelular = "";

    /**
     * Assigns all eight fields in declaration order, so the initial values 0 and "" above are
     * replaced on every instance made through it. Null arguments are stored unchanged, and the
     * class has no no-argument constructor.
     */
    public HijosTecnicoModel(int _idTecnico, String _idTecnicoWH, String _idEmpleadoWH, String _idTallerDireccionWH, int _idCentroServicioDireccion, String _vcNombre, String _vcApellido, String _vcTelefonoCelular) {
        this._idTecnico = _idTecnico;
        this._idTecnicoWH = _idTecnicoWH;
        this._idEmpleadoWH = _idEmpleadoWH;
        this._idTallerDireccionWH = _idTallerDireccionWH;
        this._idCentroServicioDireccion = _idCentroServicioDireccion;
        this._vcNombre = _vcNombre;
        this._vcApellido = _vcApellido;
        this._vcTelefonoCelular = _vcTelefonoCelular;
    }

    /**
     * Getters return the stored value directly and setters overwrite it with no checks, so a
     * setter can put null into a String field whose initial value was "".
     */
    public int get_idTecnico() {
        return _idTecnico;
    }

    public void set_idTecnico(int _idTecnico) {
        this._idTecnico = _idTecnico;
    }

    public String get_idTecnicoWH() {
        return _idTecnicoWH;
    }

    public void set_idTecnicoWH(String _idTecnicoWH) {
        this._idTecnicoWH = _idTecnicoWH;
    }

    public String get_idEmpleadoWH() {
        return _idEmpleadoWH;
    }

    public void set_idEmpleadoWH(String _idEmpleadoWH) {
        this._idEmpleadoWH = _idEmpleadoWH;
    }

    public String get_idTallerDireccionWH() {
        return _idTallerDireccionWH;
    }

    public void set_idTallerDireccionWH(String _idTallerDireccionWH) {
        this._idTallerDireccionWH = _idTallerDireccionWH;
    }

    public int get_idCentroServicioDireccion() {
        return _idCentroServicioDireccion;
    }

    public void set_idCentroServicioDireccion(int _idCentroServicioDireccion) {
        this._idCentroServicioDireccion = _idCentroServicioDireccion;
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

    public String get_vcTelefonoCelular() {
        return _vcTelefonoCelular;
    }

    public void set_vcTelefonoCelular(String _vcTelefonoCelular) {
        this._vcTelefonoCelular = _vcTelefonoCelular;
    }
}
