/*
 * Carries the state of one file upload: the local File with its name, extension and OkHttp
 * MediaType, plus bucket paths, a resource type, an Android Context and two flags for whether a
 * thumbnail and a video have gone up. The class has no logic. Callers fill it through one of three
 * constructors and then through setters, and read it back through the matching getters.
 */
package app.telrenia.wats.watsapp.models;

import android.content.Context;

import java.io.File;

import okhttp3.MediaType;

public class ImagenSubirModel {

    /**
     * Set by both argument-taking constructors, and null after the no-argument constructor until
     * set_archivoCreado is called.
     */
    private File _archivoCreado;

    private String _nombreArchivo;

    private MediaType _mediaType;

    private String _extensionArchivo;

    /**
     * These two start as empty strings, unlike the other String fields, which start as null.
     */
    private String _rutaArchivo = "";

    private String _tipoArchivo = "";

    private String _localPath;

    /**
     * Keeps a reference to whatever Context is passed to set_ctx for as long as this object lives.
     */
    private Context _ctx;

    private String _bucketPath;

    private int _tipoRecurso;

    private String _bucketUrlObject;

    /**
     * Both flags start false and change only through their setters.
     */
    private boolean _subioThumb;

    private boolean _subioVideo;

    private String _pathThumbVideo;

    private String _pathVideo;

    /**
     * Leaves every field at its default: null for references, except _rutaArchivo and
     * _tipoArchivo, which are "". It also leaves 0 for _tipoRecurso and false for both flags.
     */
    public ImagenSubirModel()
    {

    }

    public ImagenSubirModel(File _archivoCreado, String nombreArchivo, MediaType mediaType, String extensionArchivo) {
        this._archivoCreado = _archivoCreado;
        this._nombreArchivo = nombreArchivo;
        this._mediaType = mediaType;
        this._extensionArchivo = extensionArchivo;
    }

    /**
     * Sets the four values of the shorter constructor plus _rutaArchivo, and sets _tipoArchivo to
     * "", the same value its initializer gives; _localPath, _bucketPath and the remaining fields
     * stay null or false.
     */
    public ImagenSubirModel(File _archivoCreado, String nombreArchivo, MediaType mediaType, String extensionArchivo, String rutaArchivo, String pathArchivo) {
        this._archivoCreado = _archivoCreado;
        this._nombreArchivo = nombreArchivo;
        this._mediaType = mediaType;
        this._extensionArchivo = extensionArchivo;
        this._rutaArchivo = rutaArchivo;
        this._tipoArchivo = "";
    }

    public File get_archivoCreado() {
        return _archivoCreado;
    }

    public String get_nombreArchivo() {
        return _nombreArchivo;
    }

    public MediaType get_mediaType() {
        return _mediaType;
    }

    public String get_extensionArchivo() {
        return _extensionArchivo;
    }

    public void set_archivoCreado(File _archivoCreado) {
        this._archivoCreado = _archivoCreado;
    }

    public void set_nombreArchivo(String _nombreArchivo) {
        this._nombreArchivo = _nombreArchivo;
    }

    public void set_mediaType(MediaType _mediaType) {
        this._mediaType = _mediaType;
    }

    public void set_extensionArchivo(String _extensionArchivo) {
        this._extensionArchivo = _extensionArchivo;
    }

    public String get_localPath() {
        return _localPath;
    }

    public void set_localPath(String _localPath) {
        this._localPath = _localPath;
    }

    public Context get_ctx() {
        return _ctx;
    }

    public void set_ctx(Context _ctx) {
        this._ctx = _ctx;
    }

    public String get_bucketPath() {
        return _bucketPath;
    }

    public void set_bucketPath(String _bucketPath) {
        this._bucketPath = _bucketPath;
    }

    public int get_tipoRecurso() {
        return _tipoRecurso;
    }

    public void set_tipoRecurso(int _tipoRecurso) {
        this._tipoRecurso = _tipoRecurso;
    }

    public String get_bucketUrlObject() {
        return _bucketUrlObject;
    }

    public void set_bucketUrlObject(String _bucketUrlObject) {
        this._bucketUrlObject = _bucketUrlObject;
    }

    public boolean is_subioThumb() {
        return _subioThumb;
    }

    public void set_subioThumb(boolean _subioThumb) {
        this._subioThumb = _subioThumb;
    }

    public boolean is_subioVideo() {
        return _subioVideo;
    }

    public void set_subioVideo(boolean _subioVideo) {
        this._subioVideo = _subioVideo;
    }

    public String get_pathThumbVideo() {
        return _pathThumbVideo;
    }

    public void set_pathThumbVideo(String _pathThumbVideo) {
        this._pathThumbVideo = _pathThumbVideo;
    }

    public String get_pathVideo() {
        return _pathVideo;
    }

    public void set_pathVideo(String _pathVideo) {
        this._pathVideo = _pathVideo;
    }

    public String get_rutaArchivo() {
        return _rutaArchivo;
    }

    public void set_rutaArchivo(String _rutaArchivo) {
        this._rutaArchivo = _rutaArchivo;
    }

    public String get_tipoArchivo() {
        return _tipoArchivo;
    }

    public void set_tipoArchivo(String _tipoArchivo) {
        this._tipoArchivo = _tipoArchivo;
    }
}
