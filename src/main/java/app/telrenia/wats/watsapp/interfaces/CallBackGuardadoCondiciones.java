/*
 * Callback that receives everything for saving one conditions evidence: evidence ids, ticket,
 * document id, photo File, file type, OkHttp MediaType and path.
 */
package app.telrenia.wats.watsapp.interfaces;

import java.io.File;

import okhttp3.MediaType;

public interface CallBackGuardadoCondiciones {
    void guardadoCondiciones(int idEvidencia, int numeroEvidencia, int ticket, String _idDocumentoCondiciones, File _photo, String _tipoArchivo,
                             MediaType _mediaType, String path
                             );
}
