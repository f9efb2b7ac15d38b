/*
 * Holds one client-article record that Gson maps to and from JSON through the key in each
 * @SerializedName annotation, and that Java object serialization can also write out because the
 * class is Serializable. Every mapped field has a plain getter and setter that read or replace it
 * with no checks, so any value, including null for the String fields, is stored as given. The
 * no-arg constructor gives Gson its starting object and sets the one unannotated field,
 * _vcNombreMarca, to an empty string. Every other field starts at Java's default of 0, 0.0f or
 * null until JSON or a setter fills it.
 */
package app.telrenia.wats.watsapp.whirlpool.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class's structure. Adding,
 * removing or retyping a field makes copies serialized before the change fail to read back with
 * InvalidClassException.
 */
public class ClienteArticuloModel implements Serializable
{
    private String _vcNombreMarca;

    @Expose
    @SerializedName("id_ticket_servicio")
    private int _idTicketServicio;

    @Expose
    @SerializedName("id_centro_servicio")
    private int _idCentroServicio;

    @Expose
    @SerializedName("id_cliente")
    private int _idCliente;

    @Expose
    @SerializedName("id_cliente_detalle")
    private int _idClienteDetalle;

    @Expose
    @SerializedName("id_marca")
    private int _idMarca;

    @Expose
    @SerializedName("id_donde_compro")
    private int _idDondeCompro;

    @Expose
    @SerializedName("i_meses_garantia")
    private int _iMesesGarantia;

    @Expose
    @SerializedName("id_garantia_negocio")
    private int _idGarantiaNegocio;

    @Expose
    @SerializedName("id_articulo")
    private int _idArticulo;

    @Expose
    @SerializedName("id_cliente_articulo")
    private int _idClienteArticulo;

    @Expose
    @SerializedName("vc_nombre")
    private String _vcNombre;

    @Expose
    @SerializedName("vc_sku")
    private String _vcSKU;

    @Expose
    @SerializedName("vc_modelo")
    private String _vcModelo;

    @Expose
    @SerializedName("vc_numero_serie")
    private String _vcNumeroSerie;

    @Expose
    @SerializedName("vc_linea_producto")
    private String _vcLineaProducto;

    @Expose
    @SerializedName("id_linea_producto")
    private int _idLineaProducto;

    /**
     * The dt_ values are held as long, so any whole number in long range is accepted. Gson reads
     * 2.0 as 2 but throws on 1.5. Nothing here fixes their unit or converts them.
     */
    @Expose
    @SerializedName("dt_inicio_garantia")
    private long _dtInicioGarantia;

    @Expose
    @SerializedName("dt_fin_garantia")
    private long _dtFinGarantia;

    @Expose
    @SerializedName("id_lugar_compra")
    private int _idLugarCompra;

    @Expose
    @SerializedName("id_evidencia_placa")
    private int _idEvidenciaPlaca;

    @Expose
    @SerializedName("id_evidencia_ticket_compra")
    private int _idEvidenciaTicketCompra;

    @Expose
    @SerializedName("id_tecnico")
    private int _idTecnico;

    @Expose
    @SerializedName("vc_url_placa")
    private String _vcUrlPlaca;

    @Expose
    @SerializedName("vc_url_ticket_compra")
    private String _vcUrlTicketCompra;

    @Expose
    @SerializedName("vc_nombre_lugar_compra")
    private String _vcNombreLugarCompra;

    @Expose
    @SerializedName("i_tipo_pago")
    private int _iTipoPago;

    @Expose
    @SerializedName("vc_codigo")
    private String _vcCodigo;

    /**
     * Stored as float, which keeps about seven significant decimal digits. A JSON value such as
     * 19.4326077 is read to the nearest float, so digits beyond that precision are lost when the
     * record is written back.
     */
    @Expose
    @SerializedName("f_lat_real")
    private float _fLatReal;

    @Expose
    @SerializedName("f_long_real")
    private float _fLongReal;

    @Expose
    @SerializedName("i_servicio_cargo")
    private int _iServicioCargo;

    @Expose
    @SerializedName("id_marca_d")
    private int _idMarcaD;

    /**
     * The Java name _vcCodigoExterno differs from its key id_marca_wh. JSON built or read by hand
     * must use the key, while Java callers go through get_/set_vcCodigoExterno. It is a String,
     * separate from the int id_marca.
     */
    @Expose
    @SerializedName("id_marca_wh")
    private String _vcCodigoExterno;

    /**
     * A String kept apart from the int id_linea_producto; setting one never updates the other.
     */
    @Expose
    @SerializedName("id_linea_producto_wh")
    private String _idLineaProductoWH;

    @Expose
    @SerializedName("dt_compra")
    private long _dtCompra;

    @Expose
    @SerializedName("txt_nota")
    private String _txtNota;

    /**
     * The accessors only return or assign their field; none validates, copies or converts. A null
     * passed to a String setter is stored, and under Gson's default of skipping nulls that key is
     * then left out of the output.
     */
    public int get_idTicketServicio() {
        return _idTicketServicio;
    }

    public void set_idTicketServicio(int _idTicketServicio) {
        this._idTicketServicio = _idTicketServicio;
    }

    public int get_idCentroServicio() {
        return _idCentroServicio;
    }

    public void set_idCentroServicio(int _idCentroServicio) {
        this._idCentroServicio = _idCentroServicio;
    }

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

    public int get_idMarca() {
        return _idMarca;
    }

    public void set_idMarca(int _idMarca) {
        this._idMarca = _idMarca;
    }

    public int get_idDondeCompro() {
        return _idDondeCompro;
    }

    public void set_idDondeCompro(int _idDondeCompro) {
        this._idDondeCompro = _idDondeCompro;
    }

    public int get_iMesesGarantia() {
        return _iMesesGarantia;
    }

    public void set_iMesesGarantia(int _iMesesGarantia) {
        this._iMesesGarantia = _iMesesGarantia;
    }

    public int get_idGarantiaNegocio() {
        return _idGarantiaNegocio;
    }

    public void set_idGarantiaNegocio(int _idGarantiaNegocio) {
        this._idGarantiaNegocio = _idGarantiaNegocio;
    }

    public int get_idArticulo() {
        return _idArticulo;
    }

    public void set_idArticulo(int _idArticulo) {
        this._idArticulo = _idArticulo;
    }

    public int get_idClienteArticulo() {
        return _idClienteArticulo;
    }

    public void set_idClienteArticulo(int _idClienteArticulo) {
        this._idClienteArticulo = _idClienteArticulo;
    }

    public String get_vcNombre() {
        return _vcNombre;
    }

    public void set_vcNombre(String _vcNombre) {
        this._vcNombre = _vcNombre;
    }

    public String get_vcSKU() {
        return _vcSKU;
    }

    public void set_vcSKU(String _vcSKU) {
        this._vcSKU = _vcSKU;
    }

    public String get_vcModelo() {
        return _vcModelo;
    }

    public void set_vcModelo(String _vcModelo) {
        this._vcModelo = _vcModelo;
    }

    public String get_vcNumeroSerie() {
        return _vcNumeroSerie;
    }

    public void set_vcNumeroSerie(String _vcNumeroSerie) {
        this._vcNumeroSerie = _vcNumeroSerie;
    }

    public String get_vcLineaProducto() {
        return _vcLineaProducto;
    }

    public void set_vcLineaProducto(String _vcLineaProducto) {
        this._vcLineaProducto = _vcLineaProducto;
    }

    public int get_idLineaProducto() {
        return _idLineaProducto;
    }

    public void set_idLineaProducto(int _idLineaProducto) {
        this._idLineaProducto = _idLineaProducto;
    }

    public long get_dtInicioGarantia() {
        return _dtInicioGarantia;
    }

    public void set_dtInicioGarantia(long _dtInicioGarantia) {
        this._dtInicioGarantia = _dtInicioGarantia;
    }

    public long get_dtFinGarantia() {
        return _dtFinGarantia;
    }

    public void set_dtFinGarantia(long _dtFinGarantia) {
        this._dtFinGarantia = _dtFinGarantia;
    }

    public int get_idLugarCompra() {
        return _idLugarCompra;
    }

    public void set_idLugarCompra(int _idLugarCompra) {
        this._idLugarCompra = _idLugarCompra;
    }

    public int get_idEvidenciaPlaca() {
        return _idEvidenciaPlaca;
    }

    public void set_idEvidenciaPlaca(int _idEvidenciaPlaca) {
        this._idEvidenciaPlaca = _idEvidenciaPlaca;
    }

    public int get_idEvidenciaTicketCompra() {
        return _idEvidenciaTicketCompra;
    }

    public void set_idEvidenciaTicketCompra(int _idEvidenciaTicketCompra) {
        this._idEvidenciaTicketCompra = _idEvidenciaTicketCompra;
    }

    public int get_idTecnico() {
        return _idTecnico;
    }

    public void set_idTecnico(int _idTecnico) {
        this._idTecnico = _idTecnico;
    }

    public String get_vcUrlPlaca() {
        return _vcUrlPlaca;
    }

    public void set_vcUrlPlaca(String _vcUrlPlaca) {
        this._vcUrlPlaca = _vcUrlPlaca;
    }

    public String get_vcUrlTicketCompra() {
        return _vcUrlTicketCompra;
    }

    public void set_vcUrlTicketCompra(String _vcUrlTicketCompra) {
        this._vcUrlTicketCompra = _vcUrlTicketCompra;
    }

    public String get_vcNombreLugarCompra() {
        return _vcNombreLugarCompra;
    }

    public void set_vcNombreLugarCompra(String _vcNombreLugarCompra) {
        this._vcNombreLugarCompra = _vcNombreLugarCompra;
    }

    public int get_iTipoPago() {
        return _iTipoPago;
    }

    public void set_iTipoPago(int _iTipoPago) {
        this._iTipoPago = _iTipoPago;
    }

    public String get_vcCodigo() {
        return _vcCodigo;
    }

    public void set_vcCodigo(String _vcCodigo) {
        this._vcCodigo = _vcCodigo;
    }

    public float get_fLatReal() {
        return _fLatReal;
    }

    public void set_fLatReal(float _fLatReal) {
        this._fLatReal = _fLatReal;
    }

    public float get_fLongReal() {
        return _fLongReal;
    }

    public void set_fLongReal(float _fLongReal) {
        this._fLongReal = _fLongReal;
    }

    public int get_iServicioCargo() {
        return _iServicioCargo;
    }

    public void set_iServicioCargo(int _iServicioCargo) {
        this._iServicioCargo = _iServicioCargo;
    }

    public int get_idMarcaD() {
        return _idMarcaD;
    }

    public void set_idMarcaD(int _idMarcaD) {
        this._idMarcaD = _idMarcaD;
    }

    public String get_vcCodigoExterno() {
        return _vcCodigoExterno;
    }

    public void set_vcCodigoExterno(String _vcCodigoExterno) {
        this._vcCodigoExterno = _vcCodigoExterno;
    }

    public String get_idLineaProductoWH() {
        return _idLineaProductoWH;
    }

    public void set_idLineaProductoWH(String _idLineaProductoWH) {
        this._idLineaProductoWH = _idLineaProductoWH;
    }

    public long get_dtCompra() {
        return _dtCompra;
    }

    public void set_dtCompra(long _dtCompra) {
        this._dtCompra = _dtCompra;
    }

    /**
     * Passing null here replaces the constructor's empty string, so get_vcNombreMarca can then
     * return null.
     */
    public void set_vcNombreMarca(String _vcNombreMarca) {
        this._vcNombreMarca = _vcNombreMarca;
    }

    public String get_vcNombreMarca() {
        return _vcNombreMarca;
    }

    /**
     * Gson calls this no-arg constructor when it builds an instance, so the empty-string default
     * also holds for parsed objects unless a default Gson finds the key. Java deserialization does
     * not run it; that path restores the field from the stream.
     */
    public ClienteArticuloModel()
    {
        _vcNombreMarca = "";
    }

    /**
     * Maps to txt_nota. Like the other String fields it stays null, not empty, when the key is
     * absent.
     */
    public void set_txtNota(String _txtNota) {
        this._txtNota = _txtNota;
    }

    public String get_txtNota() {
        return _txtNota;
    }
}
