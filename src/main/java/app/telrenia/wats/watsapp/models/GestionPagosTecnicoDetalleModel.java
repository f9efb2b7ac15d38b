/*
 * Maps one line of a technician payment detail from JSON through Gson: each @SerializedName gives
 * the snake_case key whose value fills the field by reflection, without calling the setters. The
 * empty constructor lets Gson create the instance before filling fields; the twelve-argument one
 * builds it by hand in field order. Keys missing from the JSON leave ints and floats at 0 and
 * strings at null.
 */
package app.telrenia.wats.watsapp.models;

import com.google.gson.annotations.SerializedName;

public class GestionPagosTecnicoDetalleModel
{
    /**
     * Annotation keys must match the JSON exactly; renaming the Java field is harmless, but
     * changing a key string leaves that field at its default without any error.
     */
    @SerializedName("id_tecnico_cuentasxpagar")
    private int _idTecnicoCuentasxPagar;
    @SerializedName("id_tecnico")
    private int _idTecnico;
    @SerializedName("vc_concepto")
    private String _vcConcepto;
    /**
     * Subtotal and tax are float, so JSON amounts are held in single precision and can carry
     * rounding, e.g. 0.1 is stored as about 0.100000001.
     */
    @SerializedName("f_sub_total")
    private float _fSubTotal;
    /**
     * Key is f_IVA with upper-case letters, unlike the all lower-case keys around it; Gson matches
     * it case-sensitively.
     */
    @SerializedName("f_IVA")
    private float _fIVA;
    @SerializedName("i_tipo_concepto")
    private int _iTipoConcepto;
    @SerializedName("id_ticket")
    private int _idTicket;
    @SerializedName("id_servicio")
    private int _idServicio;
    @SerializedName("vc_folio")
    private String _vcFolio;
    @SerializedName("vc_folio_externo")
    private String _vcFolioExterno;
    @SerializedName("vc_nombre")
    private String _vcNombre;
    @SerializedName("vc_apellido")
    private String _vcApellido;

    /**
     * Used by Gson, which prefers a no-argument constructor when one exists; removing it changes
     * how instances are created during parsing.
     */
    public GestionPagosTecnicoDetalleModel()
    {
    }

    /**
     * Parameters shadow the fields, so every assignment goes through this.; swapping adjacent int
     * or String arguments compiles without warning.
     */
    public GestionPagosTecnicoDetalleModel(int _idTecnicoCuentasxPagar, int _idTecnico, String _vcConcepto, float _fSubTotal, float _fIVA, int _iTipoConcepto, int _idTicket, int _idServicio, String _vcFolio, String _vcFolioExterno, String _vcNombre, String _vcApellido)
    {
        this._idTecnicoCuentasxPagar = _idTecnicoCuentasxPagar;
        this._idTecnico = _idTecnico;
        this._vcConcepto = _vcConcepto;
        this._fSubTotal = _fSubTotal;
        this._fIVA = _fIVA;
        this._iTipoConcepto = _iTipoConcepto;
        this._idTicket = _idTicket;
        this._idServicio = _idServicio;
        this._vcFolio = _vcFolio;
        this._vcFolioExterno = _vcFolioExterno;
        this._vcNombre = _vcNombre;
        this._vcApellido = _vcApellido;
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

    public String get_vcConcepto()
    {
        return _vcConcepto;
    }

    public void set_vcConcepto(String _vcConcepto)
    {
        this._vcConcepto = _vcConcepto;
    }

    public float get_fSubTotal()
    {
        return _fSubTotal;
    }

    public void set_fSubTotal(float _fSubTotal)
    {
        this._fSubTotal = _fSubTotal;
    }

    public float get_fIVA()
    {
        return _fIVA;
    }

    public void set_fIVA(float _fIVA)
    {
        this._fIVA = _fIVA;
    }

    public int get_iTipoConcepto()
    {
        return _iTipoConcepto;
    }

    public void set_iTipoConcepto(int _iTipoConcepto)
    {
        this._iTipoConcepto = _iTipoConcepto;
    }

    public int get_idTicket()
    {
        return _idTicket;
    }

    public void set_idTicket(int _idTicket)
    {
        this._idTicket = _idTicket;
    }

    public int get_idServicio()
    {
        return _idServicio;
    }

    public void set_idServicio(int _idServicio)
    {
        this._idServicio = _idServicio;
    }

    public String get_vcFolio()
    {
        return _vcFolio;
    }

    public void set_vcFolio(String _vcFolio)
    {
        this._vcFolio = _vcFolio;
    }

    public String get_vcFolioExterno()
    {
        return _vcFolioExterno;
    }

    public void set_vcFolioExterno(String _vcFolioExterno)
    {
        this._vcFolioExterno = _vcFolioExterno;
    }

    public String get_vcNombre()
    {
        return _vcNombre;
    }

    public void set_vcNombre(String _vcNombre)
    {
        this._vcNombre = _vcNombre;
    }

    public String get_vcApellido()
    {
        return _vcApellido;
    }

    public void set_vcApellido(String _vcApellido)
    {
        this._vcApellido = _vcApellido;
    }
}
