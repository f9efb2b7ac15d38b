/*
 * Pairs an evidence image string with its registration date string, both set by the constructor
 * and changed only through the setters.
 */
package app.telrenia.wats.watsapp.models;

public class EvidenciasModel
{
    private String _imagenEvidencia;
    private String _fechaRegistro;

    public EvidenciasModel(String _imagenEvidencia, String _fechaRegistro)
    {
        this._imagenEvidencia = _imagenEvidencia;
        this._fechaRegistro = _fechaRegistro;
    }

    public String get_imagenEvidencia()
    {
        return _imagenEvidencia;
    }

    public void set_imagenEvidencia(String _imagenEvidencia)
    {
        this._imagenEvidencia = _imagenEvidencia;
    }

    public String get_fechaRegistro()
    {
        return _fechaRegistro;
    }

    public void set_fechaRegistro(String _fechaRegistro)
    {
        this._fechaRegistro = _fechaRegistro;
    }

    /**
     * Wraps each value in single quotes, and a null field prints as 'null', e.g.
     * EvidenciasModel{_imagenEvidencia='null', _fechaRegistro='x'}.
     */
    @Override
    public String toString()
    {
        return "EvidenciasModel{" +
                "_imagenEvidencia='" + _imagenEvidencia + '\'' +
                ", _fechaRegistro='" + _fechaRegistro + '\'' +
                '}';
    }
}
