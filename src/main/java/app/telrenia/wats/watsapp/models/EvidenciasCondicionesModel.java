/*
 * Carries one condition of a ticket's evidence together with its captured value, a JSONObject of
 * evidences, an image flag and an optional Android View. Both constructors fill the same nine
 * fields; only the second also sets the evidence status, which the first leaves at 0. The View is
 * never passed to a constructor and stays null until setView is called, so code reading getView
 * must set it first. Each setter assigns without checking, so null strings or a null Boolean are
 * stored as given.
 */
package app.telrenia.wats.watsapp.models;

import android.view.View;

import org.json.JSONObject;

public class EvidenciasCondicionesModel
{
    /**
     * Package-private and outside both constructors, so classes in this package can read or assign
     * it directly, bypassing setView.
     */
    View _view;
    private int _idNegocioCondicion = 0;
    private int _idEvidenciaTipo = 0;
    private int _iTipoValor = 0;
    private int _idTicketNegocioCondicionValor = 0;
    private int _idTicket = 0;
    private String _vcValor = "";
    private String _vcCondicion = "";
    private int _iStatusEvidencia = 0;
    /**
     * Boxed Boolean: the false default is replaced by whatever the constructor receives, so a null
     * argument leaves it null, and unboxing get_flagImagenes() in a condition would then throw
     * NullPointerException.
     */
    private Boolean _flagImagenes = false;
    /**
     * Holds the JSONObject reference passed in, so changes made to that object elsewhere show
     * through get_evidencias().
     */
    private JSONObject _evidencias;

    /**
     * Leaves _iStatusEvidencia at its initial 0; the "" initializers of the two strings are
     * overwritten by the arguments, even null ones.
     */
    public EvidenciasCondicionesModel(int idNegocioCondicion, int idEvidenciaTipo, int iTipoValor, int idTicketNegocioCondicionValor, String vcValor, String vcCondicion, JSONObject evidencias, Boolean flagImagenes, int idTicket)
    {
        _idNegocioCondicion = idNegocioCondicion;
        _idEvidenciaTipo = idEvidenciaTipo;
        _iTipoValor = iTipoValor;
        _idTicketNegocioCondicionValor = idTicketNegocioCondicionValor;
        _vcValor = vcValor;
        _vcCondicion = vcCondicion;
        _evidencias = evidencias;
        _flagImagenes = flagImagenes;
        _idTicket = idTicket;
    }

    /**
     * Parameters share the field names, so each assignment needs this. to reach the field instead
     * of the parameter.
     */
    public EvidenciasCondicionesModel(int _idNegocioCondicion, int _idEvidenciaTipo, int _iTipoValor, int _idTicketNegocioCondicionValor, String _vcValor, String _vcCondicion, JSONObject _evidencias, Boolean _flagImagenes, int _idTicket, int iStatusEvidencia)
    {
        this._idNegocioCondicion = _idNegocioCondicion;
        this._idEvidenciaTipo = _idEvidenciaTipo;
        this._iTipoValor = _iTipoValor;
        this._idTicketNegocioCondicionValor = _idTicketNegocioCondicionValor;
        this._vcValor = _vcValor;
        this._vcCondicion = _vcCondicion;
        this._evidencias = _evidencias;
        this._flagImagenes = _flagImagenes;
        this._idTicket = _idTicket;
        this._iStatusEvidencia = iStatusEvidencia;
    }

    public int get_idNegocioCondicion()
    {
        return _idNegocioCondicion;
    }

    public void set_idNegocioCondicion(int _idNegocioCondicion)
    {
        this._idNegocioCondicion = _idNegocioCondicion;
    }

    public int get_idEvidenciaTipo()
    {
        return _idEvidenciaTipo;
    }

    public void set_idEvidenciaTipo(int _idEvidenciaTipo)
    {
        this._idEvidenciaTipo = _idEvidenciaTipo;
    }

    public int get_iTipoValor()
    {
        return _iTipoValor;
    }

    public void set_iTipoValor(int _iTipoValor)
    {
        this._iTipoValor = _iTipoValor;
    }

    public int get_idTicketNegocioCondicionValor()
    {
        return _idTicketNegocioCondicionValor;
    }

    public void set_idTicketNegocioCondicionValor(int _idTicketNegocioCondicionValor)
    {
        this._idTicketNegocioCondicionValor = _idTicketNegocioCondicionValor;
    }

    public String get_vcValor()
    {
        return _vcValor;
    }

    public void set_vcValor(String _vcValor)
    {
        this._vcValor = _vcValor;
    }

    public String get_vcCondicion()
    {
        return _vcCondicion;
    }

    public void set_vcCondicion(String _vcCondicion)
    {
        this._vcCondicion = _vcCondicion;
    }

    public JSONObject get_evidencias()
    {
        return _evidencias;
    }

    public void set_evidencias(JSONObject _evidencias)
    {
        this._evidencias = _evidencias;
    }

    public Boolean get_flagImagenes()
    {
        return _flagImagenes;
    }

    public void set_flagImagenes(Boolean flagImagenes)
    {
        this._flagImagenes = flagImagenes;
    }

    public void setView(View view)
    {
        this._view = view;
    }

    public View getView()
    {
        return _view;
    }

    public int get_idTicket()
    {
        return _idTicket;
    }

    public void set_idTicket(int _idTicket)
    {
        this._idTicket = _idTicket;
    }

    public int get_iStatusEvidencia()
    {
        return _iStatusEvidencia;
    }

    public void set_iStatusEvidencia(int _iStatusEvidencia)
    {
        this._iStatusEvidencia = _iStatusEvidencia;
    }

}
