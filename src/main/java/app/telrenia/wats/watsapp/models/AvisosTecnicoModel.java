/*
 * Holds one notice for a technician: an image URL, a title and a description as plain Strings,
 * each with a getter and a setter.
 */
package app.telrenia.wats.watsapp.models;

import java.io.Serializable;

/**
 * Implementing Serializable lets a whole notice pass through Java serialization, for example as a
 * Bundle or Intent extra; its three String fields are serializable as well.
 */
public class AvisosTecnicoModel implements Serializable {

    //Contiene la url de la imagen
    private String _vcUrlImagen;
    //Contiene el titulo del aviso
    private String _vcTitulo;
    //Contiene la descripcion del aviso
    private String _vcDescripcion;


    public AvisosTecnicoModel(String _vcUrlImagen, String _vcTitulo, String _vcDescripcion) {

        this._vcUrlImagen = _vcUrlImagen;
        this._vcTitulo = _vcTitulo;
        this._vcDescripcion = _vcDescripcion;
    }

    public String get_vcUrlImagen() {
        return _vcUrlImagen;
    }

    public void set_vcUrlImagen(String _vcUrlImagen) {
        this._vcUrlImagen = _vcUrlImagen;
    }

    public String get_vcTitulo() {
        return _vcTitulo;
    }

    public void set_vcTitulo(String _vcTitulo) {
        this._vcTitulo = _vcTitulo;
    }

    public String get_vcDescripcion() {
        return _vcDescripcion;
    }

    public void set_vcDescripcion(String _vcDescripcion) {
        this._vcDescripcion = _vcDescripcion;
    }
}
