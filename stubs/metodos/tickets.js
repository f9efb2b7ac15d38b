/*
 * STAND-IN (not part of the app): the outside server's side of the tickets part — the technician's
 * active and pending ticket lists, the technician inbox and notification messages and bids
 * (licitaciones) — plus the back-office action that assigns a ticket and notifies the technician over
 * socket.io. (The dashboard survey's answers, registraEncuestaRespuestasTecnico, are stored by
 * detalle.js, which the ticket-detail survey shares.) Answers are computed from the state loaded from stubs/datos/*.json
 * (seeds in stubs/datos/tickets.json, technicians and inbox/bids/surveys in inicio.json) and the request.
 *
 * Tables read/written: tickets (rows of every part; keys a row lacks get defaults), tecnicos,
 * notificaciones_tecnico_mensajes, inbox, licitaciones (i_estatus 1 offered, 2 accepted, 3 declined).
 * Ticket states (the app's ConstantesStatusSubstatusWH): "pending" = id_status_ticket 12 (pendiente por
 * refacciones) or 14 (análisis de solución); "active" = any other state except 6 (servicio terminado),
 * 7 (cancelado) and 8 (rechazado).
 *
 * Socket: the app listens to events named like the rooms the login answer names (tecnico_<id> of the
 * technician and of each of its hijos, inicio.js _salasTecnico); a notification for technician X is
 * emitted as the event "tecnico_X" with the keys App.mostrarNotificacion reads. The app reports a shown
 * (2), read (3) or deleted (4) message with "notificacion_modificar_estatus".
 */
'use strict';

const ahora = () => Math.floor(Date.now() / 1000);
const txt = (v) => (v === undefined || v === null ? '' : String(v));
const mismo = (a, b) => String(a) === String(b);
const ESTADOS_PENDIENTES = [12, 14];
const ESTADOS_CERRADOS = [6, 7, 8];

function tecnico(estado, id) {
  return (estado.tecnicos || []).find((t) => mismo(t.id_tecnico, id));
}

// Same technician, or one is the "padre" of the other.
function relacionados(estado, a, b) {
  if (mismo(a, b)) return true;
  const ta = tecnico(estado, a);
  const tb = tecnico(estado, b);
  return (ta && mismo(ta.id_tecnico_padre, b)) || (tb && mismo(tb.id_tecnico_padre, a));
}

// id_tecnico plus the JSON array ids_tecnicos_hijos the lists send, e.g. "[22]".
function idsConsulta(campos) {
  let hijos = [];
  try {
    hijos = JSON.parse(campos.ids_tecnicos_hijos || '[]');
  } catch (e) {
    hijos = [];
  }
  return [campos.id_tecnico].concat(Array.isArray(hijos) ? hijos : []).map(String);
}

// A ticket row as the lists read it; rows seeded by other parts may lack keys. Substatus 0 is the general detail's
// "before the arrival" (stubs/metodos/detalle.js: 1/0 assigned, 2/0 on the way); the list, which names a substatus
// by its id alone, names that step as the catalogue does: "Voy para allá" (4) under status 2, else "Asignado" (2).
function filaLista(t) {
  const c = t.cliente || {};
  const a = t.tickets_wh || t.articulo || {};
  const fila = {
    id_ticket: t.id_ticket, id_tecnico: Number(t.id_tecnico) || 0, id_negocio: txt(t.id_negocio || 1),
    id_status_ticket: txt(t.id_status_ticket || 1),
    id_substatus_ticket: txt(Number(t.id_substatus_ticket) || (Number(t.id_status_ticket) === 2 ? 4 : 2)),
    dt_servicio: txt(t.dt_servicio || ahora()), vc_folio: txt(t.vc_folio || `F-${t.id_ticket}`),
    vc_folio_externo: txt(t.vc_folio_externo), i_prioridad: Number(t.i_prioridad) || 0,
    i_origen: txt(t.i_origen || 0), vc_titulo: txt(t.vc_titulo || 'Servicio'),
    cliente: {
      vc_nombre: txt(c.vc_nombre), vc_apellido: txt(c.vc_apellido), vc_colonia: txt(c.vc_colonia),
      vc_municipio: txt(c.vc_municipio), vc_estado: txt(c.vc_estado), i_codigo_postal: txt(c.i_codigo_postal),
    },
    articulo: { vc_modelo: txt(a.vc_modelo), vc_numero_serie: txt(a.vc_numero_serie) },
  };
  if (c.vc_pais) {
    fila.cliente.vc_pais = txt(c.vc_pais);
    fila.id_pais = Number(t.id_pais) || 1;
  }
  return fila;
}

function listaTickets(campos, ctx, pendientes) {
  if (!tecnico(ctx.estado, campos.id_tecnico)) return ctx.error('Técnico no encontrado', '2');
  const ids = idsConsulta(campos);
  const filas = (ctx.estado.tickets || [])
    .filter((t) => ids.includes(String(t.id_tecnico)))
    .filter((t) => {
      const status = Number(t.id_status_ticket || 1);
      const pendiente = ESTADOS_PENDIENTES.includes(status);
      return pendientes ? pendiente : !pendiente && !ESTADOS_CERRADOS.includes(status);
    })
    .sort((a, b) => Number(a.dt_servicio || 0) - Number(b.dt_servicio || 0))
    .map((t) => {
      const fila = filaLista(t);
      if (pendientes) {
        fila.vc_estatus_ticket_interno = txt(t.vc_estatus_ticket_interno);
        fila.vc_estatus_pedido_pieza = txt(t.vc_estatus_pedido_pieza);
      }
      return fila;
    });
  return ctx.ok(filas);
}

function obtenTecnicoTicketsActivos2(campos, ctx) {
  return listaTickets(campos, ctx, false);
}

function obtenTecnicoTicketsPendientes2(campos, ctx) {
  return listaTickets(campos, ctx, true);
}

// Notices of the technician and its hijos (InboxNotificacionesActivityTecnico); the app hides i_status 4.
function obtenerNotificacionesMensajesTecnico(campos, ctx) {
  if (!tecnico(ctx.estado, campos.id_tecnico)) return ctx.error('Técnico no encontrado', '2');
  const ids = idsConsulta(campos);
  return ctx.ok((ctx.estado.notificaciones_tecnico_mensajes || [])
    .filter((n) => ids.includes(String(n.id_tecnico)))
    .sort((a, b) => Number(b.dt_registro_mensaje || 0) - Number(a.dt_registro_mensaje || 0)));
}

// Technician inbox (InboxNotificacionesActivity, and the unread badge of the profile screen).
function obtenerInboxTecnico(campos, ctx) {
  if (!tecnico(ctx.estado, campos.id_tecnico)) return ctx.error('Técnico no encontrado', '2');
  return ctx.ok((ctx.estado.inbox || [])
    .filter((m) => mismo(m.id_tecnico, campos.id_tecnico) && Number(m.i_status) !== 4)
    .sort((a, b) => Number(b.dt_registro || 0) - Number(a.dt_registro || 0))
    .map((m) => ({
      id_tecnico_inbox: m.id_tecnico_inbox, i_tipo: txt(m.i_tipo), vc_remitente: txt(m.vc_remitente),
      vc_titulo: txt(m.vc_titulo), id_ticket: txt(m.id_ticket || 0), dt_registro: Number(m.dt_registro) || 0,
      i_status: Number(m.i_status) || 1,
    })));
}

function cambiarInbox(campos, ctx, iStatus) {
  const mensaje = (ctx.estado.inbox || []).find((m) => mismo(m.id_tecnico_inbox, campos.id_tecnico_inbox));
  if (!mensaje || Number(mensaje.i_status) === 4) return ctx.error('El mensaje no existe', '2');
  if (!relacionados(ctx.estado, mensaje.id_tecnico, campos.id_tecnico)) return ctx.error('El mensaje no es del técnico', '3');
  mensaje.i_status = iStatus;
  mensaje.dt_modificacion = ahora();
  return ctx.ok({ resp: 'true', id_tecnico_inbox: mensaje.id_tecnico_inbox, i_status: iStatus });
}

function marcarLeidoInboxTecnico(campos, ctx) {
  return cambiarInbox(campos, ctx, 3);
}

function eliminarInboxTecnico(campos, ctx) {
  return cambiarInbox(campos, ctx, 4);
}

function licitacionAbierta(campos, ctx) {
  const l = (ctx.estado.licitaciones || []).find((x) => mismo(x.id_ticket, campos.id_ticket)
    && relacionados(ctx.estado, x.id_tecnico, campos.id_tecnico));
  if (!l) return { respuesta: ctx.error('La licitación no existe', '2') };
  if (Number(l.i_estatus) !== 1) return { respuesta: ctx.error('La licitación ya fue respondida', '3') };
  return { l };
}

// Accepting a bid assigns its ticket to the technician (a new row in tickets: it shows in the active list).
function aceptarLicitacionTecnico(campos, ctx) {
  const { l, respuesta } = licitacionAbierta(campos, ctx);
  if (!l) return respuesta;
  l.i_estatus = 2;
  l.dt_respuesta = ahora();
  const [dia, mes, anio] = txt(l.dt_servicio).split('/').map(Number);
  const servicio = (l.servicios || [])[0] || {};
  const tickets = (ctx.estado.tickets = ctx.estado.tickets || []);
  const existente = tickets.find((t) => mismo(t.id_ticket, l.id_ticket));
  const fila = existente || { id_ticket: Number(l.id_ticket) };
  Object.assign(fila, {
    id_tecnico: Number(campos.id_tecnico), id_negocio: fila.id_negocio || 1, i_origen: fila.i_origen || 1,
    id_status_ticket: 1, id_substatus_ticket: 2,
    dt_servicio: anio ? Math.floor(Date.UTC(anio, mes - 1, dia, 15) / 1000) : ahora(),
    vc_folio: txt(l.vc_folio), vc_folio_externo: txt(l.vc_folio_externo), vc_titulo: txt(servicio.vc_titulo || l.servicio),
    // Every client key the general detail reads (DetalleServicioActivity), with the client's data the bid's row holds.
    cliente: Object.assign({ vc_nombre: '', vc_apellido: '', vc_email: '', vc_telefono_celular: '', vc_telefono_casa: '',
      vc_calle: '', vc_num_int: '', vc_num_ext: '', vc_entre_calles: '', vc_referencias: '', vc_delegacion: '',
      id_estado: '', vc_estado: '', i_codigo_postal: '', f_lat: '0', f_long: '0' }, fila.cliente, l.cliente),
    articulo: fila.articulo || { vc_modelo: '', vc_numero_serie: '' },
  });
  if (!existente) tickets.push(fila);
  return ctx.ok({ resp: 'true', id_ticket: fila.id_ticket });
}

function cancelarLicitacionTecnico(campos, ctx) {
  const { l, respuesta } = licitacionAbierta(campos, ctx);
  if (!l) return respuesta;
  l.i_estatus = 3;
  l.dt_respuesta = ahora();
  return ctx.ok({ resp: 'true', id_ticket: l.id_ticket });
}

// BACK OFFICE: assign a ticket to a technician (state "Nuevo / Asignado") and notify it on its room.
// body: { id_ticket, id_tecnico, i_interaccion (1 high-priority popup, 2 low; default 1),
//         i_tipo_mensaje (1 ok, 2 notice, 3 error; default 2), i_prioridad (default 1) }
function asignarTicket(body, ctx) {
  const { estado } = ctx;
  const ticket = (estado.tickets || []).find((t) => mismo(t.id_ticket, body.id_ticket));
  if (!ticket) return ctx.error('El ticket no existe', '2');
  if (!tecnico(estado, body.id_tecnico)) return ctx.error('Técnico no encontrado', '3');
  ticket.id_tecnico = Number(body.id_tecnico);
  ticket.id_status_ticket = 1;
  ticket.id_substatus_ticket = 2;
  const mensajes = (estado.notificaciones_tecnico_mensajes = estado.notificaciones_tecnico_mensajes || []);
  const mensaje = {
    id_notificacion_tecnico_mensajes: mensajes.reduce((m, n) => Math.max(m, Number(n.id_notificacion_tecnico_mensajes) || 0), 0) + 1,
    id_tecnico: ticket.id_tecnico, vc_titulo: 'Nuevo ticket asignado',
    vc_mensaje: `Se te asignó el ticket ${txt(ticket.vc_folio || ticket.id_ticket)}: ${txt(ticket.vc_titulo)}`,
    i_tipo_mensaje: Number(body.i_tipo_mensaje) || 2, id_ticket: Number(ticket.id_ticket),
    id_negocio: Number(ticket.id_negocio) || 1, dt_registro_mensaje: ahora(),
    i_interaccion: Number(body.i_interaccion) || 1, i_status: 1,
  };
  mensajes.push(mensaje);
  const sala = `tecnico_${ticket.id_tecnico}`;
  // id_notificacion_topico 3: ticket assignment (1 and 2, coding and evidence, have their own handling in App).
  const aviso = Object.assign({}, mensaje, {
    i_prioridad: Number(body.i_prioridad) || 1, id_notificacion_topico: 3, vc_sala: sala,
  });
  delete aviso.id_tecnico;
  ctx.io.emit(sala, aviso);
  return ctx.ok({ sala, notificacion: aviso, ticket: filaLista(ticket) });
}

function _socket(socket, ctx) {
  socket.on('notificacion_modificar_estatus', (datos) => {
    const obj = typeof datos === 'string' ? JSON.parse(datos) : datos || {};
    const mensaje = (ctx.estado.notificaciones_tecnico_mensajes || [])
      .find((n) => mismo(n.id_notificacion_tecnico_mensajes, obj.id_notificacion_tecnico_mensajes));
    if (mensaje && Number(obj.i_estatus) >= 1 && Number(obj.i_estatus) <= 4) {
      mensaje.i_status = Math.max(Number(mensaje.i_status) || 0, Number(obj.i_estatus));
    }
  });
}

module.exports = {
  obtenTecnicoTicketsActivos2, obtenTecnicoTicketsPendientes2, obtenerNotificacionesMensajesTecnico,
  obtenerInboxTecnico, marcarLeidoInboxTecnico, eliminarInboxTecnico, aceptarLicitacionTecnico,
  cancelarLicitacionTecnico,
  _backoffice: { asignarTicket },
  _socket,
};
