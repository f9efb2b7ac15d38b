/*
 * Maps one technician payment header from JSON through Gson, with the payment's detail lines held
 * in a list of GestionPagosTecnicoDetalleModel. Eleven fields carry @SerializedName keys; the
 * detail list has none. Gson fills the fields by reflection after creating the object with the
 * empty constructor, while the twelve-argument constructor serves code that builds a payment by
 * hand. Total, subtotal and the list are stored independently: nothing here derives one from
 * another or checks that they agree.
 */
package app.telrenia.wats.watsapp.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GestionPagosTecnicoModel
{
    @SerializedName("vc_concepto_pago")
    private String _vcConceptoPago;
    @SerializedName("id_tecnico_cuentasxpagar")
    private int _idTecnicoCuentasxPagar;
    @SerializedName("id_tecnico")
    private int _idTecnico;
    @SerializedName("id_negocio")
    private int _idNegocio;
    @SerializedName("i_status_pago")
    private int _iStatusPago;
    /**
     * Stored as a plain long rather than a date type; this class does no conversion.
     */
    @SerializedName("dt_pago")
    private long _dtPago;
    /**
     * Both amounts are float and set separately; for example a total of 116.0 beside a subtotal of
     * 100.0 is kept as given, with no arithmetic done here.
     */
    @SerializedName("f_total")
    private float _fTotal;
    @SerializedName("f_sub_total")
    private float _fSubTotal;
    /**
     * These three strings are kept exactly as received; the class neither checks nor loads them.
     */
    @SerializedName("vc_xml_factura")
    private String _vcXmlFactura;
    @SerializedName("vc_pdf_factura")
    private String _vcPdfFactura;
    @SerializedName("vc_pdf_comprobante_pago")
    private String _vcPdfComprobantePago;

    private ArrayList<GestionPagosTecnicoDetalleModel> _gestionPagosDetalle;

    public GestionPagosTecnicoModel()
    {
    }

    public GestionPagosTecnicoModel(String _vcConceptoPago, int _idTecnicoCuentasxPagar, int _idTecnico, int _idNegocio, int _iStatusPago, long _dtPago, float _fTotal, float _fSubTotal, String _vcXmlFactura, String _vcPdfFactura, String _vcPdfComprobantePago, ArrayList<GestionPagosTecnicoDetalleModel> _gestionPagosDetalle)
    {
        this._vcConceptoPago = _vcConceptoPago;
        this._idTecnicoCuentasxPagar = _idTecnicoCuentasxPagar;
        this._idTecnico = _idTecnico;
        this._idNegocio = _idNegocio;
        this._iStatusPago = _iStatusPago;
        this._dtPago = _dtPago;
        this._fTotal = _fTotal;
        this._fSubTotal = _fSubTotal;
        this._vcXmlFactura = _vcXmlFactura;
        this._vcPdfFactura = _vcPdfFactura;
        this._vcPdfComprobantePago = _vcPdfComprobantePago;
        this._gestionPagosDetalle = _gestionPagosDetalle;
    }

    public String get_vcConceptoPago()
    {
        return _vcConceptoPago;
    }

    public void set_vcConceptoPago(String _vcConceptoPago)
    {
        this._vcConceptoPago = _vcConceptoPago;
    }

    public int get_idTecnicoCuentasxPagar()
    {
        return _idTecnicoCuentasxPagar;
    }

    public void set_idTecnicoCuentasxPagar(int _idTecnicoCuentasxPagar)
    {
        this._idTecnicoCuentasxPagar = _idTecnicoCuentasxPagar;
    }

    public int get_idTecnico()
    {
        return _idTecnico;
    }

    public void set_idTecnico(int _idTecnico)
    {
        this._idTecnico = _idTecnico;
    }

    public int get_idNegocio()
    {
        return _idNegocio;
    }

    public void set_idNegocio(int _idNegocio)
    {
        this._idNegocio = _idNegocio;
    }

    public int get_iStatusPago()
    {
        return _iStatusPago;
    }

    public void set_iStatusPago(int _iStatusPago)
    {
        this._iStatusPago = _iStatusPago;
    }

    public long get_dtPago()
    {
        return _dtPago;
    }

    public void set_dtPago(long _dtPago)
    {
        this._dtPago = _dtPago;
    }

    public float get_fTotal()
    {
        return _fTotal;
    }

    public void set_fTotal(float _fTotal)
    {
        this._fTotal = _fTotal;
    }

    public float get_fSubTotal()
    {
        return _fSubTotal;
    }

    public void set_fSubTotal(float _fSubTotal)
    {
        this._fSubTotal = _fSubTotal;
    }

    public String get_vcXmlFactura()
    {
        return _vcXmlFactura;
    }

    public void set_vcXmlFactura(String _vcXmlFactura)
    {
        this._vcXmlFactura = _vcXmlFactura;
    }

    public String get_vcPdfFactura()
    {
        return _vcPdfFactura;
    }

    public void set_vcPdfFactura(String _vcPdfFactura)
    {
        this._vcPdfFactura = _vcPdfFactura;
    }

    public String get_vcPdfComprobantePago()
    {
        return _vcPdfComprobantePago;
    }

    public void set_vcPdfComprobantePago(String _vcPdfComprobantePago)
    {
        this._vcPdfComprobantePago = _vcPdfComprobantePago;
    }

    /**
     * Returns the list itself, so adding or removing elements through it changes this payment's
     * details.
     */
    public ArrayList<GestionPagosTecnicoDetalleModel> get_gestionPagosDetalle()
    {
        return _gestionPagosDetalle;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show here.
     */
    public void set_gestionPagosDetalle(ArrayList<GestionPagosTecnicoDetalleModel> _gestionPagosDetalle)
    {
        this._gestionPagosDetalle = _gestionPagosDetalle;
    }
}
