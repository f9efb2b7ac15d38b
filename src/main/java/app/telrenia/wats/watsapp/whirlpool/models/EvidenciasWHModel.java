/*
 * Bundles a file with what is needed to send it: the java.io.File, its name, extension and OkHttp
 * MediaType, a local path, an Android Context, a resource-type number, video and video-thumbnail
 * paths, and a bucket path with its URL. It has only Java's default constructor and no
 * annotations. Every field stays null or 0 until its setter runs, so callers fill the fields they
 * need before reading them.
 */
package app.telrenia.wats.watsapp.whirlpool.models;

import android.content.Context;

import java.io.File;

import okhttp3.MediaType;

public class EvidenciasWHModel {
    private File _archivo;
    private String _vcNombreArchivo;
    /**
     * OkHttp MediaType of the file, the form OkHttp's RequestBody.create takes together with a
     * File.
     */
    private MediaType _tipoArchivo;
    private String _vcExtension;
    private String _pathLocal;
    /**
     * Android Context stored by reference alongside the file data.
     */
    private Context _ctx;
    private int _iTipoRecurso;
    private String _pathThumbVideo;
    private String _pathVideo;
    /**
     * Bucket path and, in the next field, its URL are held as separate Strings; neither is derived
     * from the other here.
     */
    private String _vcBucketPath;
    private String _urlBucketPath;



    public File get_archivo() {
        return _archivo;
    }

    public void set_archivo(File _archivo) {
        this._archivo = _archivo;
    }

    public String get_vcNombreArchivo() {
        return _vcNombreArchivo;
    }

    public void set_vcNombreArchivo(String _vcNombreArchivo) {
        this._vcNombreArchivo = _vcNombreArchivo;
    }

    public MediaType get_tipoArchivo() {
        return _tipoArchivo;
    }

    public void set_tipoArchivo(MediaType _tipoArchivo) {
        this._tipoArchivo = _tipoArchivo;
    }

    public String get_vcExtension() {
        return _vcExtension;
    }

    public void set_vcExtension(String _vcExtension) {
        this._vcExtension = _vcExtension;
    }

    public String get_pathLocal() {
        return _pathLocal;
    }

    public void set_pathLocal(String _pathLocal) {
        this._pathLocal = _pathLocal;
    }

    public Context get_ctx() {
        return _ctx;
    }

    public void set_ctx(Context _ctx) {
        this._ctx = _ctx;
    }

    public int get_iTipoRecurso() {
        return _iTipoRecurso;
    }

    public void set_iTipoRecurso(int _iTipoRecurso) {
        this._iTipoRecurso = _iTipoRecurso;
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

    public String get_vcBucketPath() {
        return _vcBucketPath;
    }

    public void set_vcBucketPath(String _vcBucketPath) {
        this._vcBucketPath = _vcBucketPath;
    }

    public String get_urlBucketPath() {
        return _urlBucketPath;
    }

    public void set_urlBucketPath(String _urlBucketPath) {
        this._urlBucketPath = _urlBucketPath;
    }

}
