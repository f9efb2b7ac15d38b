/*
 * Serializable holder for one quote evidence: an integer id, an integer evidence type and a URL
 * string, read and written through plain accessors.
 */
package app.telrenia.wats.watsapp.models;

import java.io.Serializable;

public class EvidenciasCotizacionesModel implements Serializable
{
    private int _idEvidenciaCotizacion;
    private int _tipoEvidencia;
    private String _urlEvidencia;

    /**
     * Leaves both ints at 0 and the URL null until the setters supply them.
     */
    public EvidenciasCotizacionesModel()
    {
    }

    /**
     * Parameters shadow the fields, hence this. on each assignment.
     */
    public EvidenciasCotizacionesModel(int _idEvidenciaCotizacion, int _tipoEvidencia, String _urlEvidencia)
    {
        this._idEvidenciaCotizacion = _idEvidenciaCotizacion;
        this._tipoEvidencia = _tipoEvidencia;
        this._urlEvidencia = _urlEvidencia;
    }

    public int get_idEvidenciaCotizacion()
    {
        return _idEvidenciaCotizacion;
    }

    public void set_idEvidenciaCotizacion(int _idEvidenciaCotizacion)
    {
        this._idEvidenciaCotizacion = _idEvidenciaCotizacion;
    }

    public int get_tipoEvidencia()
    {
        return _tipoEvidencia;
    }

    public void set_tipoEvidencia(int _tipoEvidencia)
    {
        this._tipoEvidencia = _tipoEvidencia;
    }

    public String get_urlEvidencia()
    {
        return _urlEvidencia;
    }

    public void set_urlEvidencia(String _urlEvidencia)
    {
        this._urlEvidencia = _urlEvidencia;
    }
}
