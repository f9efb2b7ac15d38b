/*
 * Carries one quotation record as plain fields: ids, an address split into parts, service and
 * model text, three string lists, amounts held both as floats and as strings, and several int
 * codes. Unlike the annotated sibling models it has no Gson annotations and no declared
 * constructor, so it is filled field by field through its setters. It implements Serializable, so
 * a whole record, lists included, can go through Java object serialization.
 */
package app.telrenia.wats.watsapp.models;

import java.io.Serializable;
import java.util.List;

/**
 * Only non-transient fields are written. Serialization fails with NotSerializableException if any
 * list assigned here, or any element in it, is not itself serializable. With no serialVersionUID
 * declared, the JVM derives one from the class shape, so adding or removing a field makes earlier
 * serialized instances unreadable.
 */
public class CotizacionesModel implements Serializable {
    private int _idCotizacion;
    private int _idPClienteCotizacion;
    private String _vcNombre;
    private String _vcColonia;
    private String _vcCalle;
    private String _vcNumExt;
    private String _vcNumInt;
    /**
     * _cp is an int, so a postal code with leading zeros such as 01000 is held as 1000. Any
     * fixed-width formatting is left to whoever displays it.
     */
    private int _cp;
    private String _vcMunicipio;
    private String _vcEstado;
    private String _grupo;
    private String _servicio;
    private int _iTipoCotizacion;
    private int _iUrgencia;
    private String _servicioEspecificaciones;
    private String _modelo;
    private String _descripcion;
    /**
     * These three lists, like _evidencias, start as null. Their setters store the caller's list by
     * reference, so later changes to that list show through the getter, and callers must
     * null-check before iterating.
     */
    private List<String> _fallas;
    private List<String> _caracteristicas;
    private List<String> _requerimientos;
    /**
     * The float amounts and the String fields _moMin, _moMax, _materialMin and _materialMax are
     * separate storage. Calling set_fManoObraMin(150f) leaves _moMin unchanged, so code that reads
     * both forms must set both.
     */
    private float _cantidad;
    private float _fMaterialMin;
    private float _fMaterialMax;
    private float _fManoObraMin;
    private float _fManoObraMax;
    private String _moMin;
    private String _moMax;
    private String _materialMin;
    private String _materialMax;
    private int _iStatus;
    /**
     * Although the name suggests a date, this is a plain int with no parsing or conversion here.
     * Whatever encoding the caller stores comes back unchanged.
     */
    private int _dtFechaTermino;


    /**
     * A second postal-code field, independent of _cp; neither setter touches the other.
     */
    private int _cpMaestro;

    private String _vcCiudad;

    /**
     * This field is package-private rather than private, so classes in this package can read or
     * replace the list without the setter. The explicit null is the same as the default.
     */
    List<EvidenciasCotizacionesModel> _evidencias = null;

    public int get_idCotizacion() {
        return _idCotizacion;
    }

    public void set_idCotizacion(int _idCotizacion) {
        this._idCotizacion = _idCotizacion;
    }

    public int get_idPClienteCotizacion() {
        return _idPClienteCotizacion;
    }

    public void set_idPClienteCotizacion(int _idPClienteCotizacion) {
        this._idPClienteCotizacion = _idPClienteCotizacion;
    }

    public String get_vcNombre() {
        return _vcNombre;
    }

    public void set_vcNombre(String _vcNombre) {
        this._vcNombre = _vcNombre;
    }

    public String get_vcColonia() {
        return _vcColonia;
    }

    public void set_vcColonia(String _vcColonia) {
        this._vcColonia = _vcColonia;
    }

    public int get_cp() {
        return _cp;
    }

    public void set_cp(int _cp) {
        this._cp = _cp;
    }

    public String get_vcMunicipio() {
        return _vcMunicipio;
    }

    public void set_vcMunicipio(String _vcMunicipio) {
        this._vcMunicipio = _vcMunicipio;
    }

    public String get_vcEstado() {
        return _vcEstado;
    }

    public void set_vcEstado(String _vcEstado) {
        this._vcEstado = _vcEstado;
    }

    public String get_grupo() {
        return _grupo;
    }

    public void set_grupo(String _grupo) {
        this._grupo = _grupo;
    }

    public String get_servicio() {
        return _servicio;
    }

    public void set_servicio(String _servicio) {
        this._servicio = _servicio;
    }

    public String get_servicioEspecificaciones() {
        return _servicioEspecificaciones;
    }

    public void set_servicioEspecificaciones(String _servicioEspecificaciones) {
        this._servicioEspecificaciones = _servicioEspecificaciones;
    }

    public String get_modelo() {
        return _modelo;
    }

    public void set_modelo(String _modelo) {
        this._modelo = _modelo;
    }

    public String get_descripcion() {
        return _descripcion;
    }

    public void set_descripcion(String _descripcion) {
        this._descripcion = _descripcion;
    }

    public List<String> get_fallas() {
        return _fallas;
    }

    public void set_fallas(List<String> _fallas) {
        this._fallas = _fallas;
    }

    public List<String> get_caracteristicas() {
        return _caracteristicas;
    }

    public void set_caracteristicas(List<String> _caracteristicas) {
        this._caracteristicas = _caracteristicas;
    }

    public List<String> get_requerimientos() {
        return _requerimientos;
    }

    public void set_requerimientos(List<String> _requerimientos) {
        this._requerimientos = _requerimientos;
    }

    public List<EvidenciasCotizacionesModel> get_evidencias() {
        return _evidencias;
    }

    public void set_evidencias(List<EvidenciasCotizacionesModel> _evidencias) {
        this._evidencias = _evidencias;
    }

    public float get_cantidad() {
        return _cantidad;
    }

    public void set_cantidad(float _cantidad) {
        this._cantidad = _cantidad;
    }

    public float get_fMaterialMin() {
        return _fMaterialMin;
    }

    public void set_fMaterialMin(float _fMaterialMin) {
        this._fMaterialMin = _fMaterialMin;
    }

    public float get_fMaterialMax() {
        return _fMaterialMax;
    }

    public void set_fMaterialMax(float _fMaterialMax) {
        this._fMaterialMax = _fMaterialMax;
    }

    public float get_fManoObraMin() {
        return _fManoObraMin;
    }

    public void set_fManoObraMin(float _fManoObraMin) {
        this._fManoObraMin = _fManoObraMin;
    }

    public float get_fManoObraMax() {
        return _fManoObraMax;
    }

    public void set_fManoObraMax(float _fManoObraMax) {
        this._fManoObraMax = _fManoObraMax;
    }

    public int get_iStatus() {
        return _iStatus;
    }

    public void set_iStatus(int _iStatus) {
        this._iStatus = _iStatus;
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

    public String get_moMin() {
        return _moMin;
    }

    public void set_moMin(String _moMin) {
        this._moMin = _moMin;
    }

    public String get_moMax() {
        return _moMax;
    }

    public void set_moMax(String _moMax) {
        this._moMax = _moMax;
    }

    public String get_materialMin() {
        return _materialMin;
    }

    public void set_materialMin(String _materialMin) {
        this._materialMin = _materialMin;
    }

    public String get_materialMax() {
        return _materialMax;
    }

    public void set_materialMax(String _materialMax) {
        this._materialMax = _materialMax;
    }

    public int get_cpMaestro() {
        return _cpMaestro;
    }

    public void set_cpMaestro(int _cpMaestro) {
        this._cpMaestro = _cpMaestro;
    }

    public int get_iTipoCotizacion() {
        return _iTipoCotizacion;
    }

    public void set_iTipoCotizacion(int _iTipoCotizacion) {
        this._iTipoCotizacion = _iTipoCotizacion;
    }

    public int get_iUrgencia() {
        return _iUrgencia;
    }

    public void set_iUrgencia(int _iUrgencia) {
        this._iUrgencia = _iUrgencia;
    }

    public int get_dtFechaTermino() {
        return _dtFechaTermino;
    }

    public void set_dtFechaTermino(int _dtFechaTermino) {
        this._dtFechaTermino = _dtFechaTermino;
    }

    /**
     * The parameter named get_vcCiudad is simply the new value; this is a plain setter.
     */
    public void set_vcCiudad(String get_vcCiudad) {
        this._vcCiudad = get_vcCiudad;
    }
    public String get_vcCiudad()
    {
        return _vcCiudad;
    }
}
