/*
 * STAND-IN (not part of the app): the file upload that replaced the app's S3 bucket
 * (UtilsMaster.WSCallBucketS3). Multipart POST to the web service with ws_serv=subirArchivoBucket,
 * ruta = the bucket key the app later registers (e.g. "Archivos/57/IMG_1.jpg"), tipo_recurso and the
 * file in "archivo". The file is stored under its key without the leading "Archivos/", so it is served
 * at /Archivos/57/IMG_1.jpg; _urlLlave(llave, ctx) gives that URL to other modules.
 * Written here: archivos_bucket {ruta, url, tipo_recurso, dt_registro}.
 */
'use strict';
const fs = require('fs');
const path = require('path');

const relativa = (llave) => String(llave || '').replace(/^\/+/, '').replace(/^Archivos\//, '');

function _urlLlave(llave, ctx) {
  return ctx.urlArchivo(relativa(llave));
}

module.exports = {
  _urlLlave,

  subirArchivoBucket(campos, ctx) {
    const archivo = ctx.archivos.find((a) => a.campo === 'archivo');
    if (!archivo) return ctx.error('No llegó el archivo', '2');
    const rel = path.normalize(relativa(campos.ruta || archivo.original)).replace(/^(\.\.[/\\])+/, '');
    if (!rel || rel === '.') return ctx.error('Ruta inválida', '3');
    const destino = path.join(ctx.carpetaArchivos, rel);
    fs.mkdirSync(path.dirname(destino), { recursive: true });
    fs.copyFileSync(archivo.ruta, destino);
    const url = ctx.urlArchivo(rel);
    ctx.estado.archivos_bucket = ctx.estado.archivos_bucket || [];
    ctx.estado.archivos_bucket.push({
      ruta: campos.ruta || '', url, tipo_recurso: campos.tipo_recurso || '', dt_registro: Math.floor(Date.now() / 1000),
    });
    return ctx.ok({ url, ruta: campos.ruta || '' });
  },
};
