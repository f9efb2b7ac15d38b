/*
 * STAND-IN (not part of the app): the web-service methods of the outside server that the Whirlpool
 * popups (whirlpool/fragments: coding, claims, diagnosis chain, checklist, incident, reject, reschedule,
 * parts orders, internal tickets) call, and the socket event that answers a background coding.
 * Answers are computed from the state (seeds in stubs/datos/whpopups.json: tickets 800–899 with
 * id_negocio 6 for technician 15, the WH coding catalogs, parts, services and problems) and the request.
 *
 * Tables read: tickets, wh_lineas_servicio, wh_tipos_servicio, wh_componentes, wh_condiciones,
 * wh_modos_falla (the coding cascade, each row names its parent id), articulos_wh (models, parts and
 * extras; i_tipo 2 part / 3 extra), servicios_wh, problemas_wh / causas_wh / soluciones_wh,
 * disponibilidad_wh (visit windows: {dt_inicio, dt_fin, id_tecnico, vc_tecnico}).
 * Written: codificaciones_wh, claims_wh, diagnosticos (shared with whactividad and detalle),
 * checklists_respuestas (shared), incidencias, asignaciones_wh, notas_reasignacion, pedidos_piezas_wh,
 * tickets_internos_wh, logs_ticket (shared), tickets (status).
 *
 * Socket: condificarBackgroundTicketWH queues the coding (data.background 1) and, a moment later, codes
 * the ticket and emits "1_<ticket>_<tecnico>" (topic 1, ephemeral: the app leaves the room and deletes
 * its local copy of the coding; i_interaccion 2 shows the low-priority notice); then it finishes the
 * ticket (6/0) with the "3_<ticket>_<tecnico>" status notice, as the office does (whactividad.js).
 */
'use strict';

const ahora = () => Math.floor(Date.now() / 1000);
const txt = (v) => (v === undefined || v === null ? '' : String(v));
const num = (v) => (isNaN(parseInt(v, 10)) ? 0 : parseInt(v, 10));
const tabla = (estado, t) => (estado[t] = estado[t] || []);
const json = (v, defecto) => { try { return JSON.parse(v); } catch (e) { return defecto; } };
const buscarTicket = (estado, id) => tabla(estado, 'tickets').find((t) => String(t.id_ticket) === String(id));
const siguienteId = (filas, campo, base) => filas.reduce((m, f) => Math.max(m, num(f[campo])), base) + 1;
const hijos = (estado, t, campo, id) => tabla(estado, t).filter((f) => String(f[campo]) === String(id));
const conTexto = (busqueda, ...valores) => valores.some((v) => txt(v).toLowerCase().includes(txt(busqueda).toLowerCase()));
const respOk = (ctx, resp) => ctx.ok({ resp: resp || 'true' });

function ticketDe(campos, ctx) {
  const ticket = buscarTicket(ctx.estado, campos.id_ticket);
  return ticket && (!campos.id_tecnico || String(ticket.id_tecnico) === txt(campos.id_tecnico)) ? ticket : null;
}

// A row of the shared logs_ticket in the shape the details read as notes (whactividad.js registrarLogTicketTecnico).
function logTicket(ctx, idTicket, idTecnico, texto, extra) {
  const logs = tabla(ctx.estado, 'logs_ticket');
  const t = (ctx.estado.tecnicos || []).find((x) => String(x.id_tecnico) === txt(idTecnico));
  logs.push(Object.assign({ id_log_ticket: siguienteId(logs, 'id_log_ticket', 6000), id_ticket: num(idTicket), id_tecnico: num(idTecnico),
    vc_descripcion_log_ticket: texto, dt_registro: ahora(), vc_nombre_usuario: t ? `${t.vc_nombre} ${t.vc_apellido}` : 'Técnico' }, extra));
}

function cambiarEstatus(ticket, status, substatus) {
  ticket.id_status_ticket = status;
  ticket.id_substatus_ticket = substatus;
}

function articulo(a) {
  return { id_articulo: num(a.id_articulo), id_articulo_wh: txt(a.id_articulo_wh), id_linea_producto: num(a.id_linea_producto),
    titulo: txt(a.vc_modelo) + ' - ' + txt(a.vc_nombre), vc_nombre: txt(a.vc_nombre), vc_descripcion: txt(a.vc_nombre),
    vc_modelo: txt(a.vc_modelo), vc_sku: txt(a.vc_sku || a.vc_modelo), vc_linea_producto: txt(a.vc_linea_producto),
    i_meses_garantia: num(a.i_meses_garantia), i_meses_mtto: num(a.i_meses_mtto), id_marca: num(a.id_marca),
    i_tipo: txt(a.i_tipo), id_division_wh: txt(a.id_division_wh), id_servicio: num(a.id_servicio),
    id_servicio_wh: txt(a.id_servicio_wh) };
}

function buscarArticulos(ctx, busqueda, tipos, idLinea) {
  return tabla(ctx.estado, 'articulos_wh')
    .filter((a) => tipos.includes(num(a.i_tipo)) && (!num(idLinea) || num(a.id_linea_producto) === num(idLinea) || num(a.i_tipo) !== 1))
    .filter((a) => conTexto(busqueda, a.vc_modelo, a.vc_nombre, a.id_articulo_wh)).map(articulo);
}

function diagnosticoDe(ctx, id) {
  return tabla(ctx.estado, 'diagnosticos').find((d) => String(d.id_diagnostico) === txt(id));
}

function claimRespuesta(ctx, c) {
  return Object.assign({}, c, {
    bitacora: hijos(ctx.estado, 'logs_ticket', 'id_wh_claim', c.id_wh_claim).map((l) => ({
      dt_registro: l.dt_registro, vc_descripcion_log_ticket: l.vc_descripcion_log_ticket, vc_nombre_usuario: l.vc_nombre_usuario })),
    extras: (c.items || []).map((it, i) => {
      // A part's model and name are its article's, a service's name its service's (the app saves only the ids).
      const a = tabla(ctx.estado, 'articulos_wh').find((x) => num(x.id_articulo) === num(it.id_articulo)) || {};
      const s = (num(it.i_tipo) === 1 && tabla(ctx.estado, 'servicios_wh').find((x) => num(x.id_wh_servicio) === num(it.id_wh_servicio))) || {};
      return Object.assign({
        id_wh_claim_detalle: num(it.id_wh_claim_detalle) || num(c.id_wh_claim) * 100 + i + 1, vc_modelo: txt(a.vc_modelo),
        vc_nombre_wh: txt(it.vc_nombre_wh || it.vc_nombre || s.vc_nombre_wh), vc_nombre: txt(it.vc_nombre || it.vc_descripcion || a.vc_nombre) }, it);
    }),
  });
}

function guardarClaim(campos, ctx, existente) {
  const claim = json(campos.claim, null);
  if (!claim || !num(claim.id_ticket)) return ctx.error('Datos del claim incompletos', '2');
  const items = claim.items || [];
  if (items.filter((it) => num(it.i_tipo) === 1).length !== 1) return ctx.error('El claim debe llevar un servicio', '3');
  const claims = tabla(ctx.estado, 'claims_wh');
  const fila = existente || { id_wh_claim: siguienteId(claims, 'id_wh_claim', 8000), dt_registro: ahora() };
  Object.assign(fila, claim, { id_wh_claim: fila.id_wh_claim, id_claim_wh: 'CL' + fila.id_wh_claim,
    id_claim_guid_wh: 'guid-cl-' + fila.id_wh_claim, id_status_wh: txt(claim.id_status_wh || '1'),
    id_estado_aprobacion_wh: txt(existente ? existente.id_estado_aprobacion_wh : '1'), items });
  if (!existente) claims.push(fila);
  logTicket(ctx, claim.id_ticket, (buscarTicket(ctx.estado, claim.id_ticket) || {}).id_tecnico, existente ? 'Claim modificado' : 'Claim registrado', { id_wh_claim: fila.id_wh_claim });
  return ctx.ok({ id_wh_claim: fila.id_wh_claim });
}

function asignacion(a) {
  return { b_asignacion: txt(a.b_asignacion), vc_tecnico: txt(a.vc_tecnico), id_tecnico: txt(a.id_tecnico),
    id_tecnico_wh: txt(a.id_tecnico_wh), dt_fecha_asignacion: txt(a.dt_fecha_asignacion),
    id_wh_ticket_asignacion: txt(a.id_wh_ticket_asignacion), id_wh_ticket_posicion: txt(a.id_wh_ticket_posicion) };
}

// A part's name is its article's (the app sends the part number typed in the row as vc_nombre).
function pedidoRespuesta(ctx, p) {
  return Object.assign({}, p, { items: (p.piezas || []).map((it, i) => Object.assign({}, it, {
    id_wh_pedido_pieza: p.id_wh_pedido_pieza, id_wh_pedido_pieza_detalle: num(it.id_wh_pedido_pieza_detalle) || p.id_wh_pedido_pieza * 100 + i + 1,
    vc_articulo: txt((tabla(ctx.estado, 'articulos_wh').find((a) => num(a.id_articulo) === num(it.id_articulo)) || it).vc_nombre), vc_numero_parte: txt(it.vc_numero_parte || it.vc_modelo || it.id_articulo_wh) })) });
}

function ticketInternoRespuesta(ctx, t) {
  const cat = (tablaCat, campoId, id) => tabla(ctx.estado, tablaCat).find((c) => String(c[campoId]) === String(id)) || {};
  const s = cat('wh_categorias_servicio', 'id_wh_categoria_servicio', t.id_wh_categoria_servicio);
  const inc = cat('wh_categorias_incidente', 'id_wh_categoria_incidente', t.id_wh_categoria_incidente);
  const cau = cat('wh_categorias_causa', 'id_wh_categoria_causa', t.id_wh_categoria_causa);
  const status = { 1: 'Abierto', 2: 'En proceso', Z9: 'Completado' };
  return Object.assign({}, t, {
    codigo_cat_servicio: txt(t.id_categoria_servicio_wh), vc_cat_servicio: txt(s.vc_nombre),
    codigo_cat_incidente: txt(t.id_categoria_incidente_wh), vc_cat_incidente: txt(inc.vc_nombre),
    codigo_cat_causa: txt(t.id_categoria_causa_wh), vc_cat_causa: txt(cau.vc_nombre),
    tecnico: txt(t.tecnico || 'Técnico'), vc_status: status[txt(t.id_status_wh)] || 'Abierto',
    bitacora: (t.notas || []).map((n, i) => ({ id_wh_log_ticket: i + 1, id_log_ticket_wh: 'LG' + (i + 1),
      id_log_ticket_guid_wh: '', id_ticket_wh: txt(t.id_ticket_wh), id_tipo_codigo_wh: txt(n.id_tipo_codigo_wh),
      dt_registro: num(n.dt_registro) || ahora(), vc_nombre_usuario: txt(n.created_by || 'Técnico'), vc_descripcion_log_ticket: txt(n.comments) })),
    evidencias: (t.evidencias || []).map((e, i) => Object.assign({ id_ticket_evidencia: i + 1 }, e)),
  });
}

function guardarTicketInterno(campos, ctx, existente) {
  const t = json(campos.ticket_interno, null);
  if (!t || !num(t.id_ticket)) return ctx.error('Datos del ticket interno incompletos', '2');
  if (!txt(t.txt_descripcion).trim() || !txt(t.vc_asunto).trim()) return ctx.error('Faltan asunto o descripción', '3');
  const filas = tabla(ctx.estado, 'tickets_internos_wh');
  const fila = existente || { id_wh_ticket_interno: siguienteId(filas, 'id_wh_ticket_interno', 8500), notas: [], evidencias: [] };
  const notas = fila.notas.concat((t.notas || []).map((n) => Object.assign({ dt_registro: ahora() }, n)));
  const evidencias = fila.evidencias.concat(t.evidencias || []);
  Object.assign(fila, t, { id_wh_ticket_interno: fila.id_wh_ticket_interno, id_ticket_interno_wh: 'TI' + fila.id_wh_ticket_interno,
    id_ticket_interno_guid_wh: 'guid-ti-' + fila.id_wh_ticket_interno, notas, evidencias });
  if (existente && campos.b_reabrir_ticket === 'true') fila.id_status_wh = '2';
  if (!existente) filas.push(fila);
  return ctx.ok({ id_wh_ticket_interno: fila.id_wh_ticket_interno });
}

function guardarPedido(campos, ctx, existente) {
  const p = json(campos.pedido, null);
  if (!p || !num(p.id_ticket)) return ctx.error('Datos del pedido incompletos', '2');
  if (!(p.piezas || []).length) return ctx.error('El pedido no tiene piezas', '3');
  const filas = tabla(ctx.estado, 'pedidos_piezas_wh');
  const fila = existente || { id_wh_pedido_pieza: siguienteId(filas, 'id_wh_pedido_pieza', 8200), dt_registro: ahora() };
  Object.assign(fila, p, { id_wh_pedido_pieza: fila.id_wh_pedido_pieza, id_pedido_piezas_wh: 'PP' + fila.id_wh_pedido_pieza,
    id_pedido_piezas_guid_wh: 'guid-pp-' + fila.id_wh_pedido_pieza, id_externo_wh: 'EXT' + fila.id_wh_pedido_pieza, dt_registro: fila.dt_registro,
    id_estado_determinacion_precio_wh: '1', id_estado_transferencia_wh: '1', id_estado_aprobacion_wh: '1', id_estado_cancelacion_wh: '1',
    f_total: (p.piezas || []).reduce((s, it) => s + (parseFloat(it.f_cantidad) || 0) * (parseFloat(it.f_total) || 0), 0) });
  if (!existente) filas.push(fila);
  return ctx.ok({ id_wh_pedido_pieza: fila.id_wh_pedido_pieza });
}

module.exports = {
  _ticketInternoRespuesta: ticketInternoRespuesta,

  // Coding cascade (PopupCodificacion). Every list carries its parent id.
  obtenerLineaProductoServicioWH(campos, ctx) {
    return ctx.ok(hijos(ctx.estado, 'wh_lineas_servicio', 'id_linea_producto', campos.id_linea_producto));
  },
  // Without a line service (0), by the filtros {id_linea_producto, id_wh_servicio} of a coding position's service.
  obtenerServicioTipoServicioWH(campos, ctx) {
    const f = json(campos.filtros, {});
    const linea = num(campos.id_linea_producto_servicio_wh) ? campos.id_linea_producto_servicio_wh
      : (tabla(ctx.estado, 'wh_lineas_servicio').find((l) => num(l.id_wh_servicio) === num(f.id_wh_servicio)
        && num(l.id_linea_producto) === num(f.id_linea_producto)) || {}).id_linea_producto_wh_servicio;
    return ctx.ok(hijos(ctx.estado, 'wh_tipos_servicio', 'id_linea_producto_servicio_wh', linea));
  },
  obtenerTipoServicioComponenteWH(campos, ctx) {
    return ctx.ok(hijos(ctx.estado, 'wh_componentes', 'id_wh_servicio_tipo_servicio', campos.id_wh_servicio_tipo_servicio));
  },
  obtenerComponenteCondicionWH(campos, ctx) {
    return ctx.ok(hijos(ctx.estado, 'wh_condiciones', 'id_wh_tipo_servicio_componente', campos.id_wh_tipo_servicio_componente));
  },
  obtenerCondicionModoFallaWH(campos, ctx) {
    return ctx.ok(hijos(ctx.estado, 'wh_modos_falla', 'id_wh_componente_condicion', campos.id_wh_componente_condicion));
  },
  obtenModelosExtrasAutoWH(campos, ctx) {
    return ctx.ok(buscarArticulos(ctx, campos.busqueda, [2, 3]));
  },
  obtenerNombrePiezaAuto(campos, ctx) {
    return ctx.ok(buscarArticulos(ctx, campos.busqueda, [2], campos.id_linea_producto));
  },

  condificarBackgroundTicketWH(campos, ctx) {
    const cod = json(campos.codificacion, null);
    if (!cod) return ctx.error('Codificación inválida', '2');
    const ticket = buscarTicket(ctx.estado, cod.id_ticket);
    if (!ticket) return ctx.error('El ticket no existe', '2');
    if (!txt(cod.vc_codigo_codificacion_wh) || !txt(cod.id_substatus_wh)) return ctx.error('Codificación incompleta', '3');
    const filas = tabla(ctx.estado, 'codificaciones_wh');
    const fila = Object.assign({ id_codificacion: siguienteId(filas, 'id_codificacion', 0), id_status: 1, dt_registro: ahora() }, cod);
    filas.push(fila);
    const idTecnico = txt(cod.id_tecnico);
    setTimeout(() => {
      fila.id_status = 3;
      ticket.vc_codificacion_wh = cod.vc_codigo_codificacion_wh;
      ticket.id_substatus_wh = cod.id_substatus_wh;
      // The position the coding names (a new one, with its service's name, when it names none) is coded (i_status 3):
      // the finished detail offers its claim.
      const posiciones = (ticket.tickets_wh || {}).posiciones || [];
      const servicio = tabla(ctx.estado, 'servicios_wh').find((s) => num(s.id_wh_servicio) === num(cod.id_wh_servicio)) || {};
      const posicion = posiciones.find((p) => num(cod.id_wh_ticket_posicion) && num(p.id_wh_ticket_posicion) === num(cod.id_wh_ticket_posicion))
        || posiciones[posiciones.push({ id_wh_ticket_posicion: siguienteId(posiciones, 'id_wh_ticket_posicion', 0),
          vc_nombre_wh: txt(servicio.vc_nombre_wh) }) - 1];
      Object.assign(posicion, cod, { id_wh_ticket_posicion: posicion.id_wh_ticket_posicion, i_status: 3 });
      const sala = `1_${ticket.id_ticket}_${idTecnico}`;
      ctx.io.emit(sala, { i_prioridad: '2', id_notificacion_topico: '1', i_interaccion: '2', id_ticket: txt(ticket.id_ticket),
        i_tipo_mensaje: '1', i_status_efimero: '2', vc_sala: sala, vc_titulo: 'Codificación',
        vc_mensaje: `Se codificó el ticket ${txt(ticket.vc_folio || ticket.id_ticket)} (${cod.vc_codigo_codificacion_wh})` });
      // Coding is the closing step: the ticket is finished (6, no substatus) and the status notice goes out.
      require('./whactividad.js')._backoffice.estatusTicketWH({ id_ticket: ticket.id_ticket, id_status_ticket: 6,
        id_substatus_ticket: 0, vc_mensaje: 'Servicio terminado' }, ctx);
    }, 400);
    return ctx.ok({ background: 1, id_codificacion: fila.id_codificacion });
  },

  // Claims (PopupClaims)
  obtenerServiciosWH(campos, ctx) {
    return ctx.ok(tabla(ctx.estado, 'servicios_wh'));
  },
  obtenerExtrasClaimWHAuto(campos, ctx) {
    const servicios = tabla(ctx.estado, 'servicios_wh').filter((s) => conTexto(campos.busqueda, s.vc_nombre_wh, s.id_servicio_wh))
      .map((s) => Object.assign({ titulo: txt(s.id_servicio_wh) + ' - ' + txt(s.vc_nombre_wh) }, s));
    return ctx.ok(buscarArticulos(ctx, campos.busqueda, [2, 3]).concat(servicios));
  },
  obtenerClaimsWH(campos, ctx) {
    const claims = hijos(ctx.estado, 'claims_wh', 'id_ticket', campos.id_ticket)
      .filter((c) => !campos.id_wh_claim || String(c.id_wh_claim) === txt(campos.id_wh_claim));
    return ctx.ok(claims.map((c) => claimRespuesta(ctx, c)));
  },
  registrarClaimTicketWH(campos, ctx) {
    return guardarClaim(campos, ctx, null);
  },
  modificarClaimTicketWH(campos, ctx) {
    const claim = json(campos.claim, {});
    const existente = tabla(ctx.estado, 'claims_wh').find((c) => String(c.id_wh_claim) === txt(claim.id_wh_claim));
    if (!existente) return ctx.error('El claim no existe', '2');
    if (['2', '4'].includes(txt(existente.id_estado_aprobacion_wh))) return ctx.error('El claim ya no se puede modificar', '3');
    return guardarClaim(campos, ctx, existente);
  },
  quitarAprobacionClaim(campos, ctx) {
    const claim = tabla(ctx.estado, 'claims_wh').find((c) => String(c.id_wh_claim) === txt(campos.id_wh_claim));
    if (!claim) return ctx.error('El claim no existe', '2');
    if (txt(claim.id_estado_aprobacion_wh) !== '3') return ctx.error('El claim no está aprobado', '3');
    claim.id_estado_aprobacion_wh = '1';
    return respOk(ctx);
  },

  // Diagnosis chain
  registrarDiagnosticoTicket(campos, ctx) {
    const ticket = ticketDe(campos, ctx);
    if (!ticket) return ctx.error('El ticket no existe', '2');
    const filas = tabla(ctx.estado, 'diagnosticos');
    const fila = { id_diagnostico: siguienteId(filas, 'id_diagnostico', 800), id_tecnico: num(campos.id_tecnico), id_ticket: num(campos.id_ticket),
      id_articulo: num(campos.id_articulo), id_linea_producto: num(campos.id_linea_producto), vc_problema: '', txt_revision: '',
      txt_solucion: '', i_status: 1, i_resolucion: 0, diagnostico_codigo_falla: [], diagnostico_piezas: [], diagnostico_evidencias_falla: [] };
    filas.push(fila);
    ticket.id_diagnostico = fila.id_diagnostico;
    return ctx.ok({ id_diagnostico: String(fila.id_diagnostico) });
  },
  registrarProblemaDiagnostico(campos, ctx) {
    const d = diagnosticoDe(ctx, campos.id_diagnostico);
    if (!d) return ctx.error('El diagnóstico no existe', '2');
    const codigos = json(campos.diagnostico_codigo_falla, []);
    d.vc_problema = txt(campos.vc_problema);
    d.diagnostico_codigo_falla = codigos.map((c, i) => ({ id_diagnostico_codigo_falla: num(c.id_diagnostico_codigo_falla) || i + 1,
      vc_codigo: txt(c.vc_codigo), vc_detalle: txt(c.vc_detalle) }));
    return respOk(ctx, 'Ok');
  },
  obtenerListadoProblemasCausaSolucion(campos, ctx) {
    const deLinea = (t) => tabla(ctx.estado, t).filter((f) => !num(campos.id_linea_producto) || num(f.id_linea_producto) === num(campos.id_linea_producto));
    return ctx.ok({ problemas: deLinea('problemas_wh'), causas: deLinea('causas_wh'), soluciones: deLinea('soluciones_wh') });
  },
  registrarRevisionServicioDiagnostico(campos, ctx) {
    const d = diagnosticoDe(ctx, campos.id_diagnostico);
    if (!d) return ctx.error('El diagnóstico no existe', '2');
    d.txt_revision = txt(campos.txt_revision);
    d.txt_solucion = txt(campos.txt_solucion);
    return respOk(ctx, 'Ok');
  },
  registrarResolucionDiagnostico(campos, ctx) {
    let d = diagnosticoDe(ctx, campos.id_diagnostico);
    if (!d && campos.diagnostico) {
      const nuevo = json(campos.diagnostico, {});
      const r = module.exports.registrarDiagnosticoTicket({ id_tecnico: campos.id_tecnico, id_ticket: nuevo.id_ticket,
        id_articulo: nuevo.id_articulo, id_linea_producto: nuevo.id_linea_producto }, ctx);
      if (r.status !== 'ok') return r;
      d = diagnosticoDe(ctx, r.data.id_diagnostico);
    }
    if (!d) return ctx.error('El diagnóstico no existe', '2');
    const opcion = num(campos.i_resolucion);
    if (opcion < 1 || opcion > 5) return ctx.error('Resolución inválida', '3');
    d.i_resolucion = opcion;
    d.i_status = 2;
    d.txt_nota = txt(campos.txt_nota);
    return ctx.ok({ id_diagnostico: num(d.id_diagnostico), resp: 'Ok' });
  },
  registrarPiezasUsadasTicket(campos, ctx) {
    const ticket = ticketDe(campos, ctx);
    if (!ticket) return ctx.error('El ticket no existe', '2');
    const piezas = json(campos.piezas_usadas, []);
    if (!piezas.length) return ctx.error('Sin piezas', '3');
    ticket.piezas_usadas = (ticket.piezas_usadas || []).concat(piezas);
    return respOk(ctx, 'Ok');
  },
  registrarDiagnosticoCambioPiezas(campos, ctx) {
    const d = diagnosticoDe(ctx, campos.id_diagnostico);
    if (!d) return ctx.error('El diagnóstico no existe', '2');
    d.diagnostico_piezas = json(campos.diagnostico_piezas, []);
    return respOk(ctx, 'Ok');
  },

  // Arrival checklist, incident, finish, reject
  registrarChecklistsRespuestasTecnico(campos, ctx) {
    const ticket = ticketDe(campos, ctx);
    if (!ticket) return ctx.error('El ticket no existe', '2');
    const respuestas = json(campos.checklists_respuestas, null);
    if (!Array.isArray(respuestas) || !respuestas.length) return ctx.error('Sin respuestas', '3');
    const filas = tabla(ctx.estado, 'checklists_respuestas');
    for (const r of respuestas) filas.push({ id_ticket: num(ticket.id_ticket), id_tecnico: num(campos.id_tecnico), id_checklist: num(r.id_checklist), preguntas: r.preguntas });
    return ctx.ok({ id: filas.length });
  },
  registrarIncidenciaTecnico(campos, ctx) {
    const ticket = ticketDe(campos, ctx);
    if (!ticket) return ctx.error('El ticket no existe', '2');
    if (!num(campos.id_motivo) && !txt(campos.razon).trim()) return ctx.error('Indica el motivo', '3');
    tabla(ctx.estado, 'incidencias').push({ id_ticket: num(campos.id_ticket), id_tecnico: num(campos.id_tecnico),
      id_motivo: num(campos.id_motivo), razon: txt(campos.razon), dt_registro: ahora() });
    ticket.b_incidencia = 1;
    return respOk(ctx);
  },
  terminarTicketTecnico(campos, ctx) {
    const ticket = ticketDe(campos, ctx);
    if (!ticket) return ctx.error('El ticket no existe', '2');
    const r = json(campos.data_resolucion, {});
    if (!txt(r.vc_problema).trim() || !txt(r.vc_causa).trim() || !txt(r.txt_solucion).trim()) return ctx.error('Faltan problema, causa o solución', '3');
    ticket.resolucion = r;
    // Finished with its resolution (15, named in the catalogue): the detail asks for it only while the substatus is empty.
    cambiarEstatus(ticket, 6, 15);
    logTicket(ctx, ticket.id_ticket, campos.id_tecnico, 'Servicio terminado');
    // The closing checklists and surveys this ticket has not answered yet, as the detail's answer lists them.
    const pend = (t) => require('./whactividad.js')._pendientes(ctx, t, ticket, 'terminar');
    const encuestas = pend('encuestas_wh');
    return ctx.ok({ resp: 'true', checklists: pend('checklists_wh'), encuestas: encuestas.length ? encuestas : null });
  },
  rechazarTicketTecnico(campos, ctx) {
    const ticket = ticketDe(campos, ctx);
    if (!ticket) return ctx.error('El ticket no existe', '2');
    if (!num(campos.id_status_ticket)) return ctx.error('Indica el motivo de rechazo', '3');
    cambiarEstatus(ticket, num(campos.id_status_ticket), num(campos.id_substatus_ticket));
    logTicket(ctx, ticket.id_ticket, campos.id_tecnico, txt(campos.log_ticket));
    return respOk(ctx);
  },

  // Reschedule (PopupReprogramarTicketTecnicoD / PopupVisitaAsignada / PopupReprogramarTicketTecnico)
  reprogramarTicketAppWH(campos, ctx) {
    const a = json(campos.asignacion, null);
    if (!a) return ctx.error('Datos de reprogramación inválidos', '2');
    const ticket = buscarTicket(ctx.estado, a.id_ticket);
    if (!ticket) return ctx.error('El ticket no existe', '2');
    const inicio = num(a.dt_fecha_inicio), fin = num(a.dt_fecha_fin);
    if (!inicio || fin < inicio) return ctx.error('Rango de fechas inválido', '3');
    const filas = tabla(ctx.estado, 'asignaciones_wh');
    const dia = (epoch) => Math.floor(num(epoch) / 86400);
    const hueco = tabla(ctx.estado, 'disponibilidad_wh').find((v) => dia(v.dt_inicio) >= dia(inicio) && dia(v.dt_inicio) <= dia(fin) && !v.ocupado);
    // The ticket's position: its own id, else the first of the positions its Whirlpool data lists.
    const posicion = ((ticket.tickets_wh || {}).posiciones || [])[0] || {};
    const fila = { id_wh_ticket_asignacion: siguienteId(filas, 'id_wh_ticket_asignacion', 8300), id_ticket: num(ticket.id_ticket),
      id_motivo: num(a.id_motivo), b_asignacion: 0, vc_tecnico: '', id_tecnico: '', id_tecnico_wh: '', dt_fecha_asignacion: '',
      id_wh_ticket_posicion: txt(ticket.id_wh_ticket_posicion || posicion.id_wh_ticket_posicion || 0) };
    if (hueco) {
      hueco.ocupado = true;
      Object.assign(fila, { b_asignacion: 1, vc_tecnico: txt(hueco.vc_tecnico),
        id_tecnico: txt(hueco.id_tecnico), id_tecnico_wh: txt(hueco.id_tecnico_wh), dt_fecha_asignacion: txt(hueco.dt_inicio) });
    }
    filas.push(fila);
    return ctx.ok(asignacion(fila));
  },
  obtenerAsignacionTicket(campos, ctx) {
    const a = tabla(ctx.estado, 'asignaciones_wh').find((f) => String(f.id_wh_ticket_asignacion) === txt(campos.id_wh_ticket_asignacion)
      && String(f.id_ticket) === txt(campos.id_ticket));
    if (!a) return ctx.error('No existe la asignación', '2');
    return ctx.ok(asignacion(a));
  },
  enviarNotaReasignacion(campos, ctx) {
    const nota = json(campos.nota, null);
    const ticket = nota && buscarTicket(ctx.estado, nota.id_ticket);
    if (!ticket) return ctx.error('El ticket no existe', '2');
    tabla(ctx.estado, 'notas_reasignacion').push(Object.assign({ dt_registro: ahora() }, nota));
    // The visit the technician accepts (origin 0) is the ticket's new service date; a refused one leaves it as it was.
    const visita = tabla(ctx.estado, 'asignaciones_wh').filter((f) => String(f.id_ticket) === String(ticket.id_ticket) && num(f.b_asignacion) === 1).pop();
    if (num(nota.i_origen_nota) === 0 && visita) ticket.dt_servicio = num(visita.dt_fecha_asignacion);
    return respOk(ctx);
  },
  reprogramarTicketTecnicoWH(campos, ctx) {
    const ticket = ticketDe(campos, ctx);
    if (!ticket) return ctx.error('El ticket no existe', '2');
    logTicket(ctx, ticket.id_ticket, campos.id_tecnico, txt(campos.log_ticket));
    cambiarEstatus(ticket, num(ticket.id_status_ticket), 40);
    return respOk(ctx);
  },

  // Parts orders (PopupSpareParts)
  obtenerPedidosPiezasTicketWH(campos, ctx) {
    return ctx.ok(hijos(ctx.estado, 'pedidos_piezas_wh', 'id_ticket', campos.id_ticket)
      .filter((p) => !num(campos.id_wh_pedido_pieza) || String(p.id_wh_pedido_pieza) === txt(campos.id_wh_pedido_pieza)).map((p) => pedidoRespuesta(ctx, p)));
  },
  registrarPedidoPiezasTicketWH(campos, ctx) {
    return guardarPedido(campos, ctx, null);
  },
  modificarPedidoPiezasTicketWH(campos, ctx) {
    const p = tabla(ctx.estado, 'pedidos_piezas_wh').find((f) => String(f.id_wh_pedido_pieza) === txt(campos.id_wh_pedido_pieza));
    if (!p) return ctx.error('El pedido no existe', '2');
    return guardarPedido(campos, ctx, p);
  },

  // Internal tickets (PopupTicketInterno)
  obtenerTicketsInternos(campos, ctx) {
    // One internal ticket by its id (the app may send id_ticket 0 then), or all of a service ticket.
    return ctx.ok(tabla(ctx.estado, 'tickets_internos_wh').filter((t) => (num(campos.id_wh_ticket_interno)
      ? String(t.id_wh_ticket_interno) === txt(campos.id_wh_ticket_interno) : String(t.id_ticket) === txt(campos.id_ticket)))
      .map((t) => ticketInternoRespuesta(ctx, t)));
  },
  registrarTicketInternoWH(campos, ctx) {
    return guardarTicketInterno(campos, ctx, null);
  },
  modificarTicketInternoWH(campos, ctx) {
    const t = json(campos.ticket_interno, {});
    const existente = tabla(ctx.estado, 'tickets_internos_wh').find((f) => String(f.id_wh_ticket_interno) === txt(t.id_wh_ticket_interno));
    if (!existente) return ctx.error('El ticket interno no existe', '2');
    return guardarTicketInterno(campos, ctx, existente);
  },

  // Condition value without new evidence (PopupAgregarEvidenciaValor_d)
  modificarTicketValorCondicion(campos, ctx) {
    const v = json(campos.ticket_condicion, null);
    if (!v || !buscarTicket(ctx.estado, v.id_ticket)) return ctx.error('El ticket no existe', '2');
    // Kept under its condition, as the evidence screen reads it (id_ticket_negocio_condicion_valor is ticket * 10 + condition).
    tabla(ctx.estado, 'valores_condicion').push(Object.assign({ dt_registro: ahora(),
      id_negocio_condicion: num(v.id_ticket_negocio_condicion_valor) - num(v.id_ticket) * 10 }, v));
    return respOk(ctx);
  },
};

// Methods whose names the general ticket detail's module (detalle.js) also defines answer here only for
// Whirlpool tickets (id_negocio 6), found as whactividad.js finds them; every other request goes to that
// module's own method. The diagnosis' damage evidences are that module's alone (in the diagnosis' row).
require('./whactividad.js')._soloWH(module.exports);
