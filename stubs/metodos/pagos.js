/*
 * STAND-IN (not part of the app): the outside server's methods for the ticket chat, the technician's
 * payments, ratings, community events and LMS courses, and purchase tickets; plus the chat's socket.io
 * events. Answers are computed from the state (seeds in stubs/datos/pagos.json) and the request.
 *
 * Tables read: chats (id_ticket_chat, id_ticket, id_tecnico, id_cliente_detalle, cliente_nombre),
 * chat_mensajes, pagos_tecnico (with tickets_detalle), calificaciones (also seeded by inicio.json),
 * eventos_comunidad (cursos_moodle = {id_curso_moodle, ...} or []), cursos_inscritos
 * ({id_c_tecnico, id_curso_moodle}), compra_tickets (with articulos), canales_compra.
 * Written: chat_mensajes, pagos_archivos, cursos_inscritos, compra_tickets.
 *
 * Socket: "entrarChat" {nombre, sala} joins the socket to the room; "mandarMensaje", "mandarMensajeImagen",
 * "estaEscribiendo" and "parodeEscribir" are relayed to the others in that room with the sender's nombre
 * added; entering is announced to the others as "entrarChat" {nombre, mensaje}.
 */
'use strict';
const fs = require('fs');
const path = require('path');

const ahora = () => Math.floor(Date.now() / 1000);
const txt = (v) => (v === undefined || v === null ? '' : String(v));
const num = (v) => Number(v) || 0;
const tabla = (estado, nombre) => (estado[nombre] = estado[nombre] || []);
const siguienteId = (filas, campo) => filas.reduce((m, f) => Math.max(m, num(f[campo])), 0) + 1;
const json = (v, campo) => {
  try {
    return JSON.parse(v);
  } catch (e) {
    throw new Error(`${campo} no es JSON`);
  }
};

// Stores an upload under <carpeta>/<nombre> so it is served at /Archivos/<carpeta>/<nombre>.
function guardarArchivo(ctx, archivo, carpeta, nombre) {
  const rel = path.join(String(carpeta), path.basename(nombre));
  const destino = path.join(ctx.carpetaArchivos, rel);
  fs.mkdirSync(path.dirname(destino), { recursive: true });
  fs.copyFileSync(archivo.ruta, destino);
  return rel.split(path.sep).join('/');
}

// ---------------------------------------------------------------- chat
function buscarChat(estado, idTicket, idTecnico) {
  return tabla(estado, 'chats').find((c) => String(c.id_ticket) === String(idTicket) && String(c.id_tecnico) === String(idTecnico));
}

function obtenerIdTicketChatTecnico(campos, ctx) {
  const chat = buscarChat(ctx.estado, campos.id_ticket, campos.id_tecnico);
  return ctx.ok({ id_ticket_chat: chat ? txt(chat.id_ticket_chat) : '' });
}

function obtenerChatMensajesTicketTecnico(campos, ctx) {
  const chat = buscarChat(ctx.estado, campos.id_ticket, campos.id_tecnico);
  if (!chat) return ctx.error('El ticket no tiene chat', '2');
  const mensajes = tabla(ctx.estado, 'chat_mensajes')
    .filter((m) => String(m.id_ticket_chat) === String(chat.id_ticket_chat))
    .sort((a, b) => num(a.dt_registro) - num(b.dt_registro) || num(a.id_ticket_chat_mensaje) - num(b.id_ticket_chat_mensaje));
  return ctx.ok({
    cliente_nombre: txt(chat.cliente_nombre),
    mensajes: mensajes.map((m) => ({
      id_ticket_chat_mensaje: txt(m.id_ticket_chat_mensaje), id_cliente: txt(m.id_cliente || 0),
      id_cliente_detalle: txt(m.id_cliente_detalle || 0), id_tecnico: txt(m.id_tecnico || 0),
      vc_mensaje: txt(m.vc_mensaje), dt_registro: txt(m.dt_registro),
    })),
  });
}

function registrarChatMensajeTicketTecnico(campos, ctx) {
  const chat = tabla(ctx.estado, 'chats').find((c) => String(c.id_ticket_chat) === String(campos.id_ticket_chat)
    && String(c.id_ticket) === String(campos.id_ticket));
  if (!chat) return ctx.error('El chat no existe', '2');
  if (!txt(campos.mensaje).trim()) return ctx.error('El mensaje está vacío', '3');
  const mensajes = tabla(ctx.estado, 'chat_mensajes');
  const fila = {
    id_ticket_chat_mensaje: siguienteId(mensajes, 'id_ticket_chat_mensaje'), id_ticket_chat: chat.id_ticket_chat,
    id_ticket: chat.id_ticket, id_tecnico: num(campos.id_tecnico), id_cliente: 0, id_cliente_detalle: 0,
    vc_mensaje: txt(campos.mensaje), vc_archivo: txt(campos.archivo), dt_registro: ahora(),
  };
  mensajes.push(fila);
  return ctx.ok({ id: txt(fila.id_ticket_chat_mensaje) });
}

function registrarTicketChatMediaTecnico(campos, ctx) {
  const archivo = ctx.archivos.find((a) => a.campo === 'uploaded_file');
  if (!archivo) return ctx.error('No llegó el archivo', '2');
  if (!tabla(ctx.estado, 'chats').some((c) => String(c.id_ticket_chat) === String(campos.id_ticket_chat))) {
    return ctx.error('El chat no existe', '3');
  }
  const nombre = path.basename(txt(campos.vc_archivo) || archivo.original);
  guardarArchivo(ctx, archivo, num(campos.id_ticket), nombre);
  return ctx.ok({ nombre_archivo: nombre });
}

function _socket(socket) {
  const reenviar = (evento) => socket.on(evento, (datos) => {
    if (!socket.data.sala) return;
    const copia = Object.assign({}, datos && typeof datos === 'object' ? datos : {});
    copia.nombre = txt(copia.nombre || socket.data.nombre);
    socket.to(socket.data.sala).emit(evento, copia);
  });
  socket.on('entrarChat', (datos) => {
    if (!datos || !datos.sala) return;
    if (socket.data.sala) socket.leave(socket.data.sala);
    socket.data.sala = String(datos.sala);
    socket.data.nombre = txt(datos.nombre);
    socket.join(socket.data.sala);
    socket.to(socket.data.sala).emit('entrarChat', { nombre: socket.data.nombre, mensaje: `${socket.data.nombre} entró al chat` });
  });
  ['mandarMensaje', 'mandarMensajeImagen', 'estaEscribiendo', 'parodeEscribir'].forEach(reenviar);
}

// ---------------------------------------------------------------- pagos
const urlDe = (ctx, v) => (!v || /^https?:/.test(v) ? txt(v) : ctx.urlArchivo(v));

function pagoApp(p, ctx) {
  return {
    vc_concepto_pago: txt(p.vc_concepto_pago), id_tecnico_cuentasxpagar: txt(p.id_tecnico_cuentasxpagar),
    id_tecnico: txt(p.id_tecnico), id_negocio: txt(p.id_negocio || 0), i_status_pago: txt(p.i_status_pago),
    dt_pago: txt(p.dt_pago), f_total: txt(p.f_total), f_sub_total: txt(p.f_sub_total),
    vc_xml_factura: txt(p.vc_xml_factura), vc_pdf_factura: txt(p.vc_pdf_factura),
    vc_pdf_comprobante_pago: urlDe(ctx, p.vc_pdf_comprobante_pago),
    tickets_detalle: (p.tickets_detalle || []).map((d) => ({
      vc_concepto: txt(d.vc_concepto), f_sub_total: txt(d.f_sub_total), f_IVA: txt(d.f_IVA),
      i_tipo_concepto: txt(d.i_tipo_concepto || 1), id_ticket: txt(d.id_ticket), id_servicio: txt(d.id_servicio || 0),
      vc_folio: txt(d.vc_folio), vc_folio_externo: txt(d.vc_folio_externo), vc_nombre: txt(d.vc_nombre), vc_apellido: txt(d.vc_apellido),
    })),
  };
}

function obtenerPagosTecnicoApp(campos, ctx) {
  const pagos = tabla(ctx.estado, 'pagos_tecnico').filter((p) => String(p.id_tecnico) === String(campos.id_tecnico)
    && (num(campos.id_negocio) === 0 || String(p.id_negocio) === String(campos.id_negocio)));
  return ctx.ok({
    pendientes: pagos.filter((p) => [2, 3].includes(num(p.i_status_pago))).map((p) => pagoApp(p, ctx)),
    pagados: pagos.filter((p) => [4, 5].includes(num(p.i_status_pago))).map((p) => pagoApp(p, ctx)),
  });
}

// An uploaded invoice (1 XML, 2 PDF) is kept with the payment; with both, the payment goes to "pendiente por pagar".
function subirArchivosPagosTecnico(campos, ctx) {
  const pago = tabla(ctx.estado, 'pagos_tecnico').find((p) => String(p.id_tecnico_cuentasxpagar) === String(campos.id_tecnico_cuentasxpagar)
    && String(p.id_tecnico) === String(campos.id_tecnico));
  if (!pago) return ctx.error('El pago no existe', '2');
  if (num(pago.i_status_pago) !== 2) return ctx.error('El pago no espera factura', '3');
  const archivo = ctx.archivos.find((a) => a.campo === 'file_archivo_pago');
  if (!archivo) return ctx.error('No llegó el archivo', '4');
  const tipo = num(campos.i_tipo_archivo);
  if (tipo !== 1 && tipo !== 2) return ctx.error('Tipo de archivo inválido', '5');
  const rel = guardarArchivo(ctx, archivo, `facturas/${pago.id_tecnico_cuentasxpagar}`, archivo.original || archivo.nombre);
  pago[tipo === 1 ? 'vc_xml_factura' : 'vc_pdf_factura'] = ctx.urlArchivo(rel);
  if (pago.vc_xml_factura && pago.vc_pdf_factura) pago.i_status_pago = 3;
  tabla(ctx.estado, 'pagos_archivos').push({
    id_tecnico_cuentasxpagar: num(pago.id_tecnico_cuentasxpagar), i_tipo_archivo: tipo, vc_nombre: archivo.original, vc_url: ctx.urlArchivo(rel), dt_registro: ahora(),
  });
  return ctx.ok({ id_tecnico_cuentasxpagar: txt(pago.id_tecnico_cuentasxpagar), i_status_pago: txt(pago.i_status_pago) });
}

// ---------------------------------------------------------------- ratings
function obtenerRatingsTecnico(campos, ctx) {
  return ctx.ok(tabla(ctx.estado, 'calificaciones').filter((c) => String(c.id_tecnico) === String(campos.id_tecnico))
    .map((c) => ({
      vc_comentarios: txt(c.vc_comentarios), i_calificacion: txt(c.i_calificacion),
      vc_titulo_servicio: txt(c.vc_titulo_servicio), dt_registro: txt(c.dt_registro),
    })));
}

// ---------------------------------------------------------------- eventos y cursos
function obtenerEventosComunidadTecnico(campos, ctx) {
  return ctx.ok(tabla(ctx.estado, 'eventos_comunidad')
    .filter((e) => num(campos.id_negocio) === 0 || num(e.id_negocio) === 0 || String(e.id_negocio) === String(campos.id_negocio))
    .map((e) => Object.assign({}, e, { cursos_moodle: e.cursos_moodle || [] })));
}

function desinscribirTecnicoCurso(campos, ctx) {
  const curso = json(campos.tecnico_curso, 'tecnico_curso');
  const inscritos = tabla(ctx.estado, 'cursos_inscritos');
  const quitados = [];
  for (let i = inscritos.length - 1; i >= 0; i--) {
    if (String(inscritos[i].id_c_tecnico) === String(curso.id_c_tecnico) && String(inscritos[i].id_curso_moodle) === String(curso.id_curso_moodle)) {
      quitados.push({ userid: num(curso.id_c_tecnico), courseid: num(curso.id_curso_moodle) });
      inscritos.splice(i, 1);
    }
  }
  // The LMS answers at the top level, not under "data".
  return { status: 'ok', unenrol_users: quitados };
}

// ---------------------------------------------------------------- tickets de compra
function articuloApp(a) {
  return {
    id_compra_articulos: num(a.id_compra_articulos), vc_nombre: txt(a.vc_nombre), i_cantidad: num(a.i_cantidad),
    f_precio_unitario: num(a.f_precio_unitario), f_precio_total: num(a.f_precio_total), id_marca: num(a.id_marca) || 1, vc_marca: txt(a.vc_marca),
  };
}

// The list asks with id_compra_ticket 0; the detail with the ticket's id.
function obtenerTicketsCompraTecnico(campos, ctx) {
  const p = json(campos.parametros, 'parametros');
  const idTecnico = txt(p.id_tecnico);
  const tickets = tabla(ctx.estado, 'compra_tickets').filter((t) => String(t.id_tecnico) === idTecnico && num(t.i_status) !== 0);
  if (num(p.id_compra_ticket) > 0) {
    const t = tickets.find((x) => String(x.id_compra_ticket) === String(p.id_compra_ticket));
    if (!t) return ctx.error('El ticket de compra no existe', '2');
    return ctx.ok([{
      id_compra_ticket: num(t.id_compra_ticket), vc_folio: txt(t.vc_folio), vc_url_archivo: ctx.urlArchivo(t.vc_archivo),
      vc_comentarios: txt(t.vc_comentarios), id_c_canal_compra_direccion: num(t.id_c_canal_compra), dt_compra: num(t.dt_compra),
      i_status: num(t.i_status), articulos: (t.articulos || []).map(articuloApp),
    }]);
  }
  return ctx.ok(tickets.map((t) => ({
    id_compra_ticket: num(t.id_compra_ticket), id_tecnico_detalle: num(t.id_tecnico_detalle), id_negocio: num(t.id_negocio),
    vc_folio: txt(t.vc_folio), vc_url_archivo: ctx.urlArchivo(t.vc_archivo), i_status: num(t.i_status),
  })));
}

function articulosDe(lista, idCompraTicket) {
  return (lista || []).map((a, i) => ({
    id_compra_articulos: num(a.id_compra_articulos), id_compra_ticket: idCompraTicket, vc_nombre: txt(a.vc_nombre),
    i_cantidad: num(a.i_cantidad), f_precio_unitario: num(a.f_precio_unitario),
    f_precio_total: num(a.f_precio_total) || num(a.i_cantidad) * num(a.f_precio_unitario), id_marca: num(a.id_marca), vc_marca: txt(a.vc_marca),
  }));
}

function numerarArticulos(estado, articulos) {
  let siguiente = tabla(estado, 'compra_tickets').reduce((m, t) => Math.max(m, ...(t.articulos || []).map((a) => num(a.id_compra_articulos)), 0), 0);
  for (const a of articulos) if (!a.id_compra_articulos) a.id_compra_articulos = ++siguiente;
  return articulos;
}

function registrarTicketsCompraTecnico(campos, ctx) {
  const t = json(campos.ticket_compra, 'ticket_compra');
  const archivo = ctx.archivos.find((a) => a.campo === 'file_foto_ticket');
  if (!archivo) return ctx.error('No llegó la foto del ticket', '2');
  if (!num(t.id_tecnico)) return ctx.error('Falta el técnico', '3');
  const tickets = tabla(ctx.estado, 'compra_tickets');
  const id = siguienteId(tickets, 'id_compra_ticket');
  const fila = {
    id_compra_ticket: id, id_tecnico: num(t.id_tecnico), id_c_tecnico: num(t.id_c_tecnico), id_tecnico_detalle: num(t.id_tecnico_detalle),
    id_ticket: num(t.id_ticket), id_negocio: num(t.id_negocio), id_c_canal_compra: num(t.id_c_canal_compra), vc_folio: txt(t.vc_folio),
    vc_comentarios: txt(t.vc_comentarios), i_status: num(t.i_status) || 1, f_lat: num(t.f_lat), f_long: num(t.f_long),
    dt_compra: num(t.dt_compra), dt_registro: num(t.dt_registro) || ahora(), dt_actualizacion: 0,
    vc_archivo: guardarArchivo(ctx, archivo, `compras/${id}`, archivo.original || archivo.nombre),
  };
  fila.articulos = numerarArticulos(ctx.estado, articulosDe(t.articulos, id));
  tickets.push(fila);
  return ctx.ok({ id_compra_ticket: id });
}

function modificarTicketsCompraTecnico(campos, ctx) {
  const t = json(campos.ticket_compra, 'ticket_compra');
  const fila = tabla(ctx.estado, 'compra_tickets').find((x) => String(x.id_compra_ticket) === String(t.id_compra_ticket) && num(x.i_status) !== 0);
  if (!fila) return ctx.error('El ticket de compra no existe', '2');
  if (num(fila.i_status) !== 1) return ctx.error('El ticket de compra ya no se puede modificar', '3');
  const archivo = ctx.archivos.find((a) => a.campo === 'file_foto_ticket');
  if (archivo) fila.vc_archivo = guardarArchivo(ctx, archivo, `compras/${fila.id_compra_ticket}`, archivo.original || archivo.nombre);
  Object.assign(fila, {
    vc_folio: txt(t.vc_folio), vc_comentarios: txt(t.vc_comentarios), id_c_canal_compra: num(t.id_c_canal_compra), dt_compra: num(t.dt_compra),
    dt_actualizacion: ahora(),
  });
  const eliminados = (t.articulos_eliminados || []).map((a) => num(a.id_compra_articulos));
  const recibidos = articulosDe(t.articulos, fila.id_compra_ticket);
  const porId = new Map(recibidos.filter((a) => a.id_compra_articulos).map((a) => [a.id_compra_articulos, a]));
  fila.articulos = (fila.articulos || []).filter((a) => !eliminados.includes(num(a.id_compra_articulos)))
    .map((a) => porId.get(num(a.id_compra_articulos)) || a)
    .concat(numerarArticulos(ctx.estado, recibidos.filter((a) => !a.id_compra_articulos)));
  return ctx.ok({ id_compra_ticket: num(fila.id_compra_ticket) });
}

function eliminarTicketCompraTecnico(campos, ctx) {
  const fila = tabla(ctx.estado, 'compra_tickets').find((x) => String(x.id_compra_ticket) === String(campos._ids_compra_ticket) && num(x.i_status) !== 0);
  if (!fila) return ctx.error('El ticket de compra no existe', '2');
  fila.i_status = 0;
  return ctx.ok('Ok');
}

function obtenerCanalesCompra(campos, ctx) {
  const c = json(campos.canal_compra, 'canal_compra');
  return ctx.ok(tabla(ctx.estado, 'canales_compra')
    .filter((x) => !num(x.id_c_tecnico) || String(x.id_c_tecnico) === String(c.id_c_tecnico))
    .map((x) => ({ id_c_canal_compra: num(x.id_c_canal_compra), vc_nombre: txt(x.vc_nombre), direccion: x.direccion })));
}

module.exports = {
  obtenerIdTicketChatTecnico, obtenerChatMensajesTicketTecnico, registrarChatMensajeTicketTecnico, registrarTicketChatMediaTecnico,
  obtenerPagosTecnicoApp, subirArchivosPagosTecnico, obtenerRatingsTecnico, obtenerEventosComunidadTecnico, desinscribirTecnicoCurso,
  obtenerTicketsCompraTecnico, registrarTicketsCompraTecnico, modificarTicketsCompraTecnico, eliminarTicketCompraTecnico,
  obtenerCanalesCompra, _socket,
};
