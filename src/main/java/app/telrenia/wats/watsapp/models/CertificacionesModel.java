/*
 * Holds four text values describing a certification (its name, a years value, an applicable area
 * and a description), set together through the constructor and changed one at a time through
 * setters. Unlike several sibling models it carries no JSON annotations.
 */
package app.telrenia.wats.watsapp.models;

public class CertificacionesModel {
    /**
     * These fields have package access, so classes in the models package can read and write them
     * directly without going through the setters.
     */
    String _vcNombreCertificacion;
    /**
     * The years value is kept as a String and nothing here parses it, so a caller that needs a
     * number must convert it itself.
     */
    String _iAniosCertificacion;
    String _vcAreaAplicable;
    String _vcDescripcionCertificacion;

    public CertificacionesModel(String _vcNombreCertificacion, String _iAniosCertificacion, String _vcAreaAplicable, String _vcDescripcionCertificacion) {
        this._vcNombreCertificacion = _vcNombreCertificacion;
        this._iAniosCertificacion = _iAniosCertificacion;
        this._vcAreaAplicable = _vcAreaAplicable;
        this._vcDescripcionCertificacion = _vcDescripcionCertificacion;
    }

    public String get_vcNombreCertificacion() {
        return _vcNombreCertificacion;
    }

    public void set_vcNombreCertificacion(String _vcNombreCertificacion) {
        this._vcNombreCertificacion = _vcNombreCertificacion;
    }

    public String get_iAniosCertificacion() {
        return _iAniosCertificacion;
    }

    public void set_iAniosCertificacion(String _iAniosCertificacion) {
        this._iAniosCertificacion = _iAniosCertificacion;
    }

    public String get_vcAreaAplicable() {
        return _vcAreaAplicable;
    }

    public void set_vcAreaAplicable(String _vcAreaAplicable) {
        this._vcAreaAplicable = _vcAreaAplicable;
    }

    public String get_vcDescripcionCertificacion() {
        return _vcDescripcionCertificacion;
    }

    public void set_vcDescripcionCertificacion(String _vcDescripcionCertificacion) {
        this._vcDescripcionCertificacion = _vcDescripcionCertificacion;
    }

    @Override
    public String toString() {
        // Wraps each value in single quotes; a null field prints as the text null inside the
        // quotes.
        return "CertificacionesModel{" +
                "_vcNombreCertificacion='" + _vcNombreCertificacion + '\'' +
                ", _iAniosCertificacion='" + _iAniosCertificacion + '\'' +
                ", _vcAreaAplicable='" + _vcAreaAplicable + '\'' +
                ", _vcDescripcionCertificacion='" + _vcDescripcionCertificacion + '\'' +
                '}';
    }
}
