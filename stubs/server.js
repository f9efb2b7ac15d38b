/*
 * STAND-IN SERVER (not part of the app). It replaces the app's outside servers, which can't be had:
 * the web service (POST .../WS/03/appTecnicos/?), the socket.io notification server App connects to,
 * the stored-file server (/Archivos/...) and, through a module's own routes, the postal-code API.
 * Used by the tests (src/test/java/.../ServidorStandIn.java) and by the local run; the app reaches it
 * through the system property watsapp.servidor (UtilsMaster.direccionServidor).
 *
 * Run: node stubs/server.js [port]   (port 0 or none = a free port). Prints "LISTO <port>" when listening.
 * Listens on 127.0.0.1 only; HTTP and socket.io share the port.
 *
 * STATE: at start every stubs/datos/*.json is loaded (file-name order). Each file is an object of tables,
 * { "tecnicos": [ {...} ], ... }; tables with the same name in several files are concatenated.
 * ctx.estado.<tabla> is that array; methods read and change it. POST /backoffice/reiniciar reloads the
 * seeds (the same ctx.estado object is refilled, so modules may keep a reference to it).
 *
 * MODULES: every stubs/metodos/*.js is loaded (one per part). A module exports
 *   nombreMetodo(campos, ctx)        a web-service method, named as the form field ws_serv names it.
 *                                    campos = the form fields as strings (last value of a repeated field
 *                                    wins). Returns the answer object (or a Promise of it); use
 *                                    ctx.ok(data) / ctx.error(mensaje, codigo) for the two shapes below.
 *   _backoffice: { accion(body, ctx) }   POST /backoffice/<accion> with a JSON body (what the office does
 *                                    on its side, e.g. assigning a ticket); returns a JSON object.
 *   _socket(socket, ctx)             called for each socket.io connection (register socket.on(...) here).
 *   _rutas(app, ctx)                 adds own express routes (e.g. GET /query/info_cp/<cp> for postal codes).
 * Exports whose name starts with "_" are never web-service methods; a module may export helpers that way.
 * ctx = { estado, archivos, io, urlArchivo(nombre), ruta, metodos, carpetaArchivos, ok, error, llamar }:
 *   archivos   uploaded files of this request: [{ campo, nombre, ruta, url, original }]
 *              (saved in a temp folder, served at /Archivos/<nombre>);
 *   urlArchivo(nombre)  the URL of a stored file as the app should see it (from the request's Host);
 *   ruta       the sub-path after /WS/03/appTecnicos/ ("", "whirlpool/", "wh/", "cliente/", "marca/");
 *   metodos    every loaded web-service method by name; llamar(nombre, campos) calls one with this ctx.
 *
 * ANSWER SHAPES (every screen reads the top-level key "data"):
 *   success  { "status": "ok", "data": <object or array> }
 *   error    { "status": "error", "codigo_error": "<code>", "mensaje": "<text shown to the user>" }
 *            (HTTP 200 too; unknown ws_serv gives codigo_error "404", a method that throws "500").
 *
 * Also: GET /estado/<tabla> returns a table as JSON (for tests); files in stubs/archivos/ (if any) are
 * served at /Archivos/ as well, after the uploads.
 */
'use strict';
const fs = require('fs');
const os = require('os');
const path = require('path');
const http = require('http');
const express = require('express');
const multer = require('multer');
const { Server } = require('socket.io');

const DIR = __dirname;
const carpetaArchivos = fs.mkdtempSync(path.join(os.tmpdir(), 'watsapp-archivos-'));
const estado = {};

function cargarDatos() {
  for (const tabla of Object.keys(estado)) delete estado[tabla];
  const dirDatos = path.join(DIR, 'datos');
  for (const f of fs.readdirSync(dirDatos).filter((n) => n.endsWith('.json')).sort()) {
    const datos = JSON.parse(fs.readFileSync(path.join(dirDatos, f), 'utf8'));
    for (const [tabla, filas] of Object.entries(datos)) {
      estado[tabla] = Array.isArray(filas) ? (estado[tabla] || []).concat(filas) : filas;
    }
  }
}

const ok = (data) => ({ status: 'ok', data });
const error = (mensaje, codigo) => ({ status: 'error', codigo_error: String(codigo || '1'), mensaje: String(mensaje) });

// Modules
const metodos = {};
const backoffice = {};
const socketHandlers = [];
const rutasHandlers = [];
const dirMetodos = path.join(DIR, 'metodos');
for (const f of fs.readdirSync(dirMetodos).filter((n) => n.endsWith('.js')).sort()) {
  const modulo = require(path.join(dirMetodos, f));
  for (const [nombre, valor] of Object.entries(modulo)) {
    if (nombre.startsWith('_') || typeof valor !== 'function') continue;
    if (metodos[nombre]) console.error(`[aviso] ${nombre} defined again in ${f}; the later one is used`);
    metodos[nombre] = valor;
  }
  Object.assign(backoffice, modulo._backoffice || {});
  if (typeof modulo._socket === 'function') socketHandlers.push(modulo._socket);
  if (typeof modulo._rutas === 'function') rutasHandlers.push(modulo._rutas);
}

const app = express();
const servidor = http.createServer(app);
const io = new Server(servidor, { cors: { origin: '*' } });

function crearCtx(host, extra) {
  const ctx = {
    estado, io, metodos, carpetaArchivos, ok, error, archivos: [], ruta: '',
    urlArchivo: (nombre) => `http://${host || '127.0.0.1:' + servidor.address().port}/Archivos/${String(nombre).split('/').map(encodeURIComponent).join('/')}`,
    llamar: (nombre, campos) => metodos[nombre](campos, ctx),
  };
  return Object.assign(ctx, extra);
}

let contador = 0;
const subir = multer({
  storage: multer.diskStorage({
    destination: carpetaArchivos,
    filename: (req, file, cb) => cb(null, `${Date.now()}-${++contador}-${path.basename(file.originalname || 'archivo').replace(/[^\w.-]/g, '_')}`),
  }),
});

function ultimo(v) {
  return Array.isArray(v) ? ultimo(v[v.length - 1]) : v;
}

// Web service: any host's path ending in /WS/03/appTecnicos/ plus an optional sub-path.
app.post(/\/WS\/03\/appTecnicos\/(.*)$/,
  express.text({ type: 'application/x-www-form-urlencoded', limit: '50mb' }),
  subir.any(),
  async (req, res) => {
    const campos = {};
    for (const [k, v] of new URLSearchParams(req.url.split('?')[1] || '')) campos[k] = v;
    if (typeof req.body === 'string') {
      for (const [k, v] of new URLSearchParams(req.body)) campos[k] = v;
    } else {
      for (const [k, v] of Object.entries(req.body || {})) campos[k] = String(ultimo(v));
    }
    const ctx = crearCtx(req.headers.host, { ruta: req.params[0] || '' });
    ctx.archivos = (req.files || []).map((f) => ({
      campo: f.fieldname, nombre: f.filename, ruta: f.path, url: ctx.urlArchivo(f.filename), original: f.originalname,
    }));
    const nombre = campos.ws_serv;
    let respuesta;
    if (!nombre || !metodos[nombre]) {
      respuesta = error(`Método desconocido: ${nombre || '(sin ws_serv)'}`, '404');
    } else {
      try {
        respuesta = await metodos[nombre](campos, ctx);
        if (respuesta === undefined) respuesta = error(`${nombre} no devolvió respuesta`, '500');
      } catch (e) {
        console.error(`[ws] ${nombre} falló:`, e);
        respuesta = error(`${nombre}: ${e.message}`, '500');
      }
    }
    console.error(`[ws] ${nombre} -> ${respuesta.status || ''}`);
    res.json(respuesta);
  });

// Stored files: uploads first, then the seeded files in stubs/archivos/.
app.get(/\/Archivos\/(.+)$/, (req, res) => {
  const rel = path.normalize(decodeURIComponent(req.params[0])).replace(/^(\.\.[/\\])+/, '');
  for (const base of [carpetaArchivos, path.join(DIR, 'archivos')]) {
    const archivo = path.join(base, rel);
    if (archivo.startsWith(base + path.sep) && fs.existsSync(archivo) && fs.statSync(archivo).isFile()) {
      return res.sendFile(archivo);
    }
  }
  res.status(404).end();
});

// For tests: a table as it is now.
app.get('/estado/:tabla', (req, res) => res.json(estado[req.params.tabla] || []));

// Back office actions (JSON body); "reiniciar" reloads the seed data.
app.post('/backoffice/:accion', express.json({ limit: '10mb' }), async (req, res) => {
  const accion = req.params.accion;
  if (accion === 'reiniciar') {
    cargarDatos();
    return res.json({ ok: true });
  }
  if (!backoffice[accion]) return res.status(404).json(error(`Acción desconocida: ${accion}`, '404'));
  try {
    const r = await backoffice[accion](req.body || {}, crearCtx(req.headers.host));
    console.error(`[backoffice] ${accion}`);
    res.json(r === undefined ? { ok: true } : r);
  } catch (e) {
    console.error(`[backoffice] ${accion} falló:`, e);
    res.status(500).json(error(`${accion}: ${e.message}`, '500'));
  }
});

for (const rutas of rutasHandlers) rutas(app, crearCtx());

io.on('connection', (socket) => {
  console.error(`[socket] conectado ${socket.id}`);
  const ctx = crearCtx(socket.handshake.headers.host);
  for (const manejar of socketHandlers) manejar(socket, ctx);
});

cargarDatos();
const puerto = Number(process.argv[2] || 0);
servidor.listen(puerto, '127.0.0.1', () => {
  console.log(`LISTO ${servidor.address().port}`);
});

// Uploads live only as long as the server.
process.on('exit', () => fs.rmSync(carpetaArchivos, { recursive: true, force: true }));
for (const senal of ['SIGTERM', 'SIGINT']) process.on(senal, () => process.exit(0));

// The test helper sets this so the server ends with the JVM that started it, even after a hard kill.
if (process.env.WATSAPP_SALIR_CON_STDIN === '1') {
  process.stdin.on('end', () => process.exit(0));
  process.stdin.resume();
}
