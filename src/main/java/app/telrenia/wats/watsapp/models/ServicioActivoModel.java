/*
 * Holds one service record as plain mutable fields: text for title, date, price, location, status
 * codes, ticket, folio, customer and device, plus ints for business, technician, origin and
 * priority. It implements Serializable, so an instance can be written with Java object
 * serialization, and every field is a String or int. Three constructors fill larger and larger
 * sets of fields. Each getter or setter reads or replaces one field without checks, so values come
 * out exactly as they went in.
 */
package app.telrenia.wats.watsapp.models;

import java.io.Serializable;

public class ServicioActivoModel implements Serializable {
    /**
     * Price and date are kept as text like the rest; nothing here parses or formats them, so
     * callers convert before doing arithmetic or comparisons. These fourteen strings stay null
     * until a constructor or setter assigns them.
     */
    private String _tituloServicio, _fechaServicio, _precioServicio,_ubicacionServicio,_identificadorStatus,_statusServicio,_substatusServicio,
            _idTicket,_folio,_cliente,_direccionCliente,_modelo,_numeroSerie,_folioExterno;
    /**
     * Only _idTecnicoPH has an explicit initializer, but int fields default to 0 anyway, so all
     * three read 0 after the no-argument constructor.
     */
    private int _trabajoEsHoy,_idNegocio,_idTecnicoPH=0;
    /**
     * These two start as empty strings rather than null, unlike the other String fields. Field
     * initializers run before a constructor body, so the 21-argument constructor replaces them
     * with whatever it receives, null included; the other constructors leave them empty.
     */
    private String _vcEstatusTicketInterno="",_vcEstatusPedidoPieza="";
    /**
     * Both _iOrigen and _iPrioridad stay 0 with the no-argument and 17-argument constructors; only
     * the 19- and 21-argument constructors or the setters change them.
     */
    private int _iOrigen=0;
    private int _iPrioridad=0;

    /**
     * Leaves the fourteen text fields null, the two status texts empty and every int at 0; callers
     * fill the object through the setters.
     */
    public ServicioActivoModel() {
    }

    /**
     * Parameter order is not field order: the int _trabajoEsHoy sits between _folio and _cliente,
     * and _idNegocio between _numeroSerie and _folioExterno. Adjacent String parameters that are
     * swapped still compile, so a call must follow this signature exactly.
     */
    public ServicioActivoModel(String _tituloServicio, String _fechaServicio, String _precioServicio, String _ubicacionServicio, String _identificadorStatus, String _statusServicio, String _substatusServicio, String _idTicket, String _folio, int _trabajoEsHoy, String _cliente, String _direccionCliente, String _modelo, String _numeroSerie, int _idNegocio, String _folioExterno, int _idTecnicoPH) {
        this._tituloServicio = _tituloServicio;
        this._fechaServicio = _fechaServicio;
        this._precioServicio = _precioServicio;
        this._ubicacionServicio = _ubicacionServicio;
        this._identificadorStatus = _identificadorStatus;
        this._statusServicio = _statusServicio;
        this._substatusServicio = _substatusServicio;
        this._idTicket = _idTicket;
        this._folio = _folio;
        this._trabajoEsHoy = _trabajoEsHoy;
        this._cliente = _cliente;
        this._direccionCliente = _direccionCliente;
        this._modelo = _modelo;
        this._numeroSerie = _numeroSerie;
        this._idNegocio = _idNegocio;
        this._folioExterno = _folioExterno;
        this._idTecnicoPH = _idTecnicoPH;
    }

    /**
     * Same as the 17-argument form, with _iOrigen and _iPrioridad appended last. For example,
     * final arguments 7, 1, 2 store _idTecnicoPH=7, _iOrigen=1, _iPrioridad=2.
     */
    public ServicioActivoModel(String _tituloServicio, String _fechaServicio, String _precioServicio, String _ubicacionServicio, String _identificadorStatus, String _statusServicio,
                               String _substatusServicio, String _idTicket, String _folio, int _trabajoEsHoy, String _cliente, String _direccionCliente, String _modelo,
                               String _numeroSerie, int _idNegocio, String _folioExterno,int _idTecnicoPH, int _iOrigen, int _iPrioridad) {
        this._tituloServicio = _tituloServicio;
        this._fechaServicio = _fechaServicio;
        this._precioServicio = _precioServicio;
        this._ubicacionServicio = _ubicacionServicio;
        this._identificadorStatus = _identificadorStatus;
        this._statusServicio = _statusServicio;
        this._substatusServicio = _substatusServicio;
        this._idTicket = _idTicket;
        this._folio = _folio;
        this._trabajoEsHoy = _trabajoEsHoy;
        this._cliente = _cliente;
        this._direccionCliente = _direccionCliente;
        this._modelo = _modelo;
        this._numeroSerie = _numeroSerie;
        this._idNegocio = _idNegocio;
        this._folioExterno = _folioExterno;
        this._idTecnicoPH = _idTecnicoPH;
        this._iOrigen = _iOrigen;
        this._iPrioridad = _iPrioridad;
    }

    /**
     * Sets every field. The two status texts come after _folioExterno and before _idTecnicoPH, so
     * turning a 19-argument call into this one means inserting them in the middle, not at the end.
     */
    public ServicioActivoModel(String _tituloServicio, String _fechaServicio, String _precioServicio, String _ubicacionServicio, String _identificadorStatus, String _statusServicio,
                               String _substatusServicio, String _idTicket, String _folio, int _trabajoEsHoy, String _cliente, String _direccionCliente, String _modelo, String _numeroSerie,
                               int _idNegocio, String _folioExterno,String _vcEstatusTicketInterno,String _vcEstatusPedidoPieza,int _idTecnicoPH, int _iOrigen, int _iPrioridad) {
        this._tituloServicio = _tituloServicio;
        this._fechaServicio = _fechaServicio;
        this._precioServicio = _precioServicio;
        this._ubicacionServicio = _ubicacionServicio;
        this._identificadorStatus = _identificadorStatus;
        this._statusServicio = _statusServicio;
        this._substatusServicio = _substatusServicio;
        this._idTicket = _idTicket;
        this._folio = _folio;
        this._trabajoEsHoy = _trabajoEsHoy;
        this._cliente = _cliente;
        this._direccionCliente = _direccionCliente;
        this._modelo = _modelo;
        this._numeroSerie = _numeroSerie;
        this._idNegocio = _idNegocio;
        this._folioExterno = _folioExterno;
        this._vcEstatusTicketInterno = _vcEstatusTicketInterno;
        this._vcEstatusPedidoPieza = _vcEstatusPedidoPieza;
        this._idTecnicoPH = _idTecnicoPH;
        this._iOrigen = _iOrigen;
        this._iPrioridad = _iPrioridad;
    }

    public String get_cliente() {
        return _cliente;
    }

    /**
     * Like every setter here, replaces the field with no validation and accepts null.
     */
    public void set_cliente(String _cliente) {
        this._cliente = _cliente;
    }

    public String get_direccionCliente() {
        return _direccionCliente;
    }

    public void set_direccionCliente(String _direccionCliente) {
        this._direccionCliente = _direccionCliente;
    }

    public String get_tituloServicio() {
        return _tituloServicio;
    }

    public void set_tituloServicio(String _tituloServicio) {
        this._tituloServicio = _tituloServicio;
    }

    public String get_fechaServicio() {
        return _fechaServicio;
    }

    public void set_fechaServicio(String _fechaServicio) {
        this._fechaServicio = _fechaServicio;
    }

    public String get_precioServicio() {
        return _precioServicio;
    }

    public void set_precioServicio(String _precioServicio) {
        this._precioServicio = _precioServicio;
    }

    public String get_ubicacionServicio() {
        return _ubicacionServicio;
    }

    public void set_ubicacionServicio(String _ubicacionServicio) {
        this._ubicacionServicio = _ubicacionServicio;
    }

    public String get_identificadorStatus() {
        return _identificadorStatus;
    }

    public void set_identificadorStatus(String _identificadorStatus) {
        this._identificadorStatus = _identificadorStatus;
    }

    public String get_statusServicio() {
        return _statusServicio;
    }

    public void set_statusServicio(String _statusServicio) {
        this._statusServicio = _statusServicio;
    }

    public String get_substatusServicio() {
        return _substatusServicio;
    }

    public void set_substatusServicio(String _substatusServicio) {
        this._substatusServicio = _substatusServicio;
    }

    public String get_idTicket() {
        return _idTicket;
    }

    public void set_idTicket(String _idTicket) {
        this._idTicket = _idTicket;
    }

    public String get_folio() {
        return _folio;
    }

    public void set_folio(String _folio) {
        this._folio = _folio;
    }

    public int get_trabajoEsHoy() {
        return _trabajoEsHoy;
    }

    public void set_trabajoEsHoy(int _trabajoEsHoy) {
        this._trabajoEsHoy = _trabajoEsHoy;
    }

    public String get_modelo() {
        return _modelo;
    }

    public void set_modelo(String _modelo) {
        this._modelo = _modelo;
    }

    public String get_numeroSerie() {
        return _numeroSerie;
    }

    public void set_numeroSerie(String _numeroSerie) {
        this._numeroSerie = _numeroSerie;
    }

    public int get_idNegocio() {
        return _idNegocio;
    }

    public void set_idNegocio(int _idNegocio) {
        this._idNegocio = _idNegocio;
    }

    public String get_folioExterno() {
        return _folioExterno;
    }

    public void set_folioExterno(String _folioExterno) {
        this._folioExterno = _folioExterno;
    }

    /**
     * Returns "" when nothing assigned it, but null if null was stored explicitly.
     */
    public String get_vcEstatusTicketInterno() {
        return _vcEstatusTicketInterno;
    }

    public void set_vcEstatusTicketInterno(String _vcEstatusTicketInterno) {
        this._vcEstatusTicketInterno = _vcEstatusTicketInterno;
    }

    public String get_vcEstatusPedidoPieza() {
        return _vcEstatusPedidoPieza;
    }

    public void set_vcEstatusPedidoPieza(String _vcEstatusPedidoPieza) {
        this._vcEstatusPedidoPieza = _vcEstatusPedidoPieza;
    }

    public int get_idTecnicoPH() {
        return _idTecnicoPH;
    }

    public void set_idTecnicoPH(int _idTecnicoPH) {
        this._idTecnicoPH = _idTecnicoPH;
    }

    /**
     * Returns 0 for objects built with the no-argument or 17-argument constructor.
     */
    public int get_iOrigen() {
        return _iOrigen;
    }


    public void set_iOrigen(int _iOrigen) {
        this._iOrigen = _iOrigen;
    }

    public int get_iPrioridad() {
        return _iPrioridad;
    }

    public void set_iPrioridad(int _iPrioridad) {
        this._iPrioridad = _iPrioridad;
    }
}
