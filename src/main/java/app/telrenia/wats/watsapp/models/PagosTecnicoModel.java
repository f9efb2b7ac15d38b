/*
 * Carries one technician payment record: client and service details, date, time, address, folio,
 * totals and a pending amount, all kept as text, plus an int ticket id. It only stores and returns
 * values and does no arithmetic or formatting.
 */
package app.telrenia.wats.watsapp.models;

public class PagosTecnicoModel {

    /**
     * These fields have no access modifier, so any class in this package can read or change them
     * directly without going through the setters. Amounts such as the total and the pending
     * balance are strings, so any sum or comparison needs parsing elsewhere.
     */
    String _nombreCliente, _telefono, _servicioRealizado, _fecha, _hora, _direccion, _folio, _descripcionTotal, _total, _cantidadPendienteAPagar;
    /**
     * The ticket id is the only numeric field.
     */
    int _idTicketServicio;

    /**
     * The constructor takes ten strings in a row followed by the int id. Passing two strings in
     * the wrong order still compiles, and the values silently end up in the wrong fields.
     */
    public PagosTecnicoModel(String _nombreCliente, String _telefono, String _servicioRealizado, String _fecha, String _hora, String _direccion, String _folio, String _descripcionTotal, String _total, String _cantidadPendienteAPagar, int _idTicketServicio) {
        this._nombreCliente = _nombreCliente;
        this._telefono = _telefono;
        this._servicioRealizado = _servicioRealizado;
        this._fecha = _fecha;
        this._hora = _hora;
        this._direccion = _direccion;
        this._folio = _folio;
        this._descripcionTotal = _descripcionTotal;
        this._total = _total;
        this._cantidadPendienteAPagar = _cantidadPendienteAPagar;
        this._idTicketServicio = _idTicketServicio;
    }

    public String get_nombreCliente() {
        return _nombreCliente;
    }

    public void set_nombreCliente(String _nombreCliente) {
        this._nombreCliente = _nombreCliente;
    }

    public String get_telefono() {
        return _telefono;
    }

    public void set_telefono(String _telefono) {
        this._telefono = _telefono;
    }

    public String get_servicioRealizado() {
        return _servicioRealizado;
    }

    public void set_servicioRealizado(String _servicioRealizado) {
        this._servicioRealizado = _servicioRealizado;
    }

    public String get_fecha() {
        return _fecha;
    }

    public void set_fecha(String _fecha) {
        this._fecha = _fecha;
    }

    public String get_hora() {
        return _hora;
    }

    public void set_hora(String _hora) {
        this._hora = _hora;
    }

    public String get_direccion() {
        return _direccion;
    }

    public void set_direccion(String _direccion) {
        this._direccion = _direccion;
    }

    public String get_folio() {
        return _folio;
    }

    public void set_folio(String _folio) {
        this._folio = _folio;
    }

    public String get_descripcionTotal() {
        return _descripcionTotal;
    }

    public void set_descripcionTotal(String _descripcionTotal) {
        this._descripcionTotal = _descripcionTotal;
    }

    public String get_total() {
        return _total;
    }

    public void set_total(String _total) {
        this._total = _total;
    }

    public String get_cantidadPendienteAPagar() {
        return _cantidadPendienteAPagar;
    }

    public void set_cantidadPendienteAPagar(String _cantidadPendienteAPagar) {
        this._cantidadPendienteAPagar = _cantidadPendienteAPagar;
    }

    public int get_idTicketServicio() {
        return _idTicketServicio;
    }

    public void set_idTicketServicio(int _idTicketServicio) {
        this._idTicketServicio = _idTicketServicio;
    }
}
