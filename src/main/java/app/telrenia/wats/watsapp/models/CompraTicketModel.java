/*
 * Carries one purchase ticket to and from JSON, with each field bound to a snake_case key through
 * Gson's SerializedName, plus two lists of CompraArticuloModel: the current items and the removed
 * ones. Instances are filled either by Gson or by one of four constructors, which differ only in
 * how many fields they set. Any field a constructor skips keeps its Java default: 0, 0.0f or null.
 * Only four identifiers have accessors, so the other fields are written by a constructor or by
 * Gson and read back only through serialization.
 */
package app.telrenia.wats.watsapp.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CompraTicketModel {

    /**
     * Key strings in the annotations must match the JSON exactly. Renaming a Java field is
     * harmless, but changing an annotation string makes Gson ignore the old key on read and write
     * the new key on output.
     */
    @SerializedName("id_tecnico")
    private int _idTecnico;
    @SerializedName("id_c_tecnico")
    private int _idCTecnico;
    @SerializedName("id_negocio")
    private int _idNegocio;
    @SerializedName("id_compra_ticket")
    private int _idCompraTicket;
    @SerializedName("id_tecnico_detalle")
    private int _idTecnicoDetalle;
    @SerializedName("id_c_tecnico_detalle")
    private int _idCTecnicoDetalle;
    @SerializedName("id_usuario")
    private int _idUsuario;
    @SerializedName("id_ticket")
    private int _idTicket;
    @SerializedName("id_cliente")
    private int _idCliente;
    @SerializedName("id_cliente_detalle")
    private int _idClienteDetalle;
    @SerializedName("id_c_canal_compra")
    private int _idCCanalCompra;
    @SerializedName("vc_folio")
    private String _vcFolio;
    @SerializedName("vc_url_archivo")
    private String _vcUrlArchivo;
    @SerializedName("vc_comentarios")
    private String _vcComentarios;
    @SerializedName("i_status")
    private int _iStatus;
    /**
     * These are floats, so a coordinate keeps only about seven significant digits; for example,
     * 45.123456 is held as roughly 45.12346.
     */
    @SerializedName("f_lat")
    private float _fLat;
    @SerializedName("f_long")
    private float _fLong;
    /**
     * The three dt values are plain ints, so the JSON must supply whole numbers within int range.
     */
    @SerializedName("dt_compra")
    private int _dtCompra;
    @SerializedName("dt_registro")
    private int _dtRegistro;
    @SerializedName("dt_actualizacion")
    private int _dtActualizacion;
    /**
     * This stays null unless Gson or one of the two longest constructors supplies it. By default
     * Gson leaves null fields out when serializing, so an unset list produces no articulos key at
     * all.
     */
    @SerializedName("articulos")
    private List<CompraArticuloModel> _compraArticuloModel;
    /**
     * Only the twenty-two-argument constructor or Gson sets this list; every other path leaves it
     * null.
     */
    @SerializedName("articulos_eliminados")
    private List<CompraArticuloModel> _articulosEliminados;

    /**
     * Gson can use this no-argument constructor when deserializing, so every field starts at its
     * default and only keys present in the JSON overwrite it.
     */
    public CompraTicketModel() {
    }

    /**
     * Sets only _idTecnico, _idCTecnico and _idNegocio; everything else, including both lists,
     * stays 0 or null.
     */
    public CompraTicketModel(int idTecnico, int idCTecnico, int idNegocio) {

        this._idTecnico = idTecnico;
        this._idCTecnico = idCTecnico;
        this._idNegocio = idNegocio;
    }

    /**
     * Sets everything except _idCompraTicket, which stays 0, and _articulosEliminados, which stays
     * null. The argument order is not the field order: idNegocio comes seventh, after idTicket.
     */
    public CompraTicketModel(int idTecnico, int idCTecnico, int idTecnicoDetalle, int idCTecnicoDetalle, int idUsuario,
                             int idTicket, int idNegocio, int idCliente, int idClienteDetalle, int idCCanalCompra,
                             String vcFolio, String vcUrlArchivo, String vcComentarios, int iStatus, float fLat,
                             float fLong, int dtCompra, int dtRegistro, int dtActualizacion,
                             List<CompraArticuloModel> compraArticuloModel) {

        this._idTecnico = idTecnico;
        this._idCTecnico = idCTecnico;
        this._idTecnicoDetalle = idTecnicoDetalle;
        this._idCTecnicoDetalle = idCTecnicoDetalle;
        this._idUsuario = idUsuario;
        this._idTicket = idTicket;
        this._idNegocio = idNegocio;
        this._idCliente = idCliente;
        this._idClienteDetalle = idClienteDetalle;
        this._idCCanalCompra = idCCanalCompra;
        this._vcFolio = vcFolio;
        this._vcUrlArchivo = vcUrlArchivo;
        this._vcComentarios = vcComentarios;
        this._iStatus = iStatus;
        this._fLat = fLat;
        this._fLong = fLong;
        this._dtCompra = dtCompra;
        this._dtRegistro = dtRegistro;
        this._dtActualizacion = dtActualizacion;
        this._compraArticuloModel = compraArticuloModel;
    }

    /**
     * Sets all twenty-two fields, with parameter names that shadow the fields, so each assignment
     * depends on the this. prefix. The leading _idCompraTicket shifts every later argument by one
     * compared with the twenty-argument form, so adjacent int arguments can be swapped without any
     * compile error.
     */
    public CompraTicketModel(int _idCompraTicket, int _idTecnico, int _idCTecnico, int _idTecnicoDetalle, int _idCTecnicoDetalle,
                             int _idUsuario, int _idTicket, int _idNegocio, int _idCliente, int _idClienteDetalle,
                             int _idCCanalCompra, String _vcFolio, String _vcUrlArchivo, String _vcComentarios, int _iStatus,
                             float _fLat, float _fLong, int _dtCompra, int _dtRegistro, int _dtActualizacion,
                             List<CompraArticuloModel> _compraArticuloModel, List<CompraArticuloModel> _articulosEliminados) {
        this._idCompraTicket = _idCompraTicket;
        this._idTecnico = _idTecnico;
        this._idCTecnico = _idCTecnico;
        this._idTecnicoDetalle = _idTecnicoDetalle;
        this._idCTecnicoDetalle = _idCTecnicoDetalle;
        this._idUsuario = _idUsuario;
        this._idTicket = _idTicket;
        this._idNegocio = _idNegocio;
        this._idCliente = _idCliente;
        this._idClienteDetalle = _idClienteDetalle;
        this._idCCanalCompra = _idCCanalCompra;
        this._vcFolio = _vcFolio;
        this._vcUrlArchivo = _vcUrlArchivo;
        this._vcComentarios = _vcComentarios;
        this._iStatus = _iStatus;
        this._fLat = _fLat;
        this._fLong = _fLong;
        this._dtCompra = _dtCompra;
        this._dtRegistro = _dtRegistro;
        this._dtActualizacion = _dtActualizacion;
        this._compraArticuloModel = _compraArticuloModel;
        this._articulosEliminados = _articulosEliminados;
    }

    /**
     * Accessors exist only for _idTecnico, _idCTecnico, _idNegocio and _idCompraTicket.
     */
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

    public int get_idNegocio() {
        return _idNegocio;
    }

    public void set_idNegocio(int _idNegocio) {
        this._idNegocio = _idNegocio;
    }

    public int get_idCompraTicket() {
        return _idCompraTicket;
    }

    public void set_idCompraTicket(int _idCompraTicket) {
        this._idCompraTicket = _idCompraTicket;
    }
}
