/*
 * Holds one damage evidence record tied to a diagnostic, a technician and a ticket: four integer
 * keys, an integer file type and three strings for the file URL, the evidence and a thumbnail. The
 * single constructor takes all eight values in field order, so an instance is always fully filled
 * at creation and changes only through later setters. Nothing is validated or defaulted; strings
 * passed as null stay null.
 */
package app.telrenia.wats.watsapp.models;

public class EvidenciasDaniosModel
{
    private int _idDiagnosticoEvidenciaDanio;
    private int _idDiagnostico;
    private int _idTecnico;
    private int _idTicket;
    /**
     * Kept as an int here, while EvidenciasTicketModel carries its file type as a String, so
     * values moving between the two need conversion.
     */
    private int _tipoArchivo;
    private String _urlArchivo;
    private String _vcEvidencia;
    private String _vcThumbnail;

    /**
     * Argument order matches the field order; swapping two int arguments compiles silently, since
     * five of them share the int type.
     */
    public EvidenciasDaniosModel(int _idDiagnosticoEvidenciaDanio, int _idDiagnostico, int _idTecnico, int _idTicket, int _tipoArchivo, String _urlArchivo, String _vcEvidencia, String _vcThumbnail)
    {
        this._idDiagnosticoEvidenciaDanio = _idDiagnosticoEvidenciaDanio;
        this._idDiagnostico = _idDiagnostico;
        this._idTecnico = _idTecnico;
        this._idTicket = _idTicket;
        this._tipoArchivo = _tipoArchivo;
        this._urlArchivo = _urlArchivo;
        this._vcEvidencia = _vcEvidencia;
        this._vcThumbnail = _vcThumbnail;
    }

    public int get_idDiagnosticoEvidenciaDanio()
    {
        return _idDiagnosticoEvidenciaDanio;
    }

    public void set_idDiagnosticoEvidenciaDanio(int _idDiagnosticoEvidenciaDanio)
    {
        this._idDiagnosticoEvidenciaDanio = _idDiagnosticoEvidenciaDanio;
    }

    public int get_idDiagnostico()
    {
        return _idDiagnostico;
    }

    public void set_idDiagnostico(int _idDiagnostico)
    {
        this._idDiagnostico = _idDiagnostico;
    }

    public int get_idTecnico()
    {
        return _idTecnico;
    }

    public void set_idTecnico(int _idTecnico)
    {
        this._idTecnico = _idTecnico;
    }

    public int get_idTicket()
    {
        return _idTicket;
    }

    public void set_idTicket(int _idTicket)
    {
        this._idTicket = _idTicket;
    }

    public int get_tipoArchivo()
    {
        return _tipoArchivo;
    }

    public void set_tipoArchivo(int _tipoArchivo)
    {
        this._tipoArchivo = _tipoArchivo;
    }

    public String get_urlArchivo()
    {
        return _urlArchivo;
    }

    public void set_urlArchivo(String _urlArchivo)
    {
        this._urlArchivo = _urlArchivo;
    }

    public String get_vcEvidencia()
    {
        return _vcEvidencia;
    }

    public void set_vcEvidencia(String _vcEvidencia)
    {
        this._vcEvidencia = _vcEvidencia;
    }

    public String get_vcThumbnail()
    {
        return _vcThumbnail;
    }

    public void set_vcThumbnail(String _vcThumbnail)
    {
        this._vcThumbnail = _vcThumbnail;
    }
}
