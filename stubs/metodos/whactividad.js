/*
 * STAND-IN (not part of the app): the web-service methods of the outside server that the Whirlpool
 * ticket detail (whirlpool/activity/DetalleServicioActivity) and its screens call — ticket detail,
 * status steps, diagnosis summary, evidences and notes, absent client, assistance request and product
 * verification — plus the socket events those screens listen to. Answers are computed from the state
 * (seeds in stubs/datos/whactividad.json: tickets 600–699 with id_negocio 6) and the request's fields.
 *
 * Tables read: tickets (rows of any part; a row may carry cliente, servicios, articulos, tickets_wh,
 * condiciones (templates)), diagnosticos, tickets_internos_wh / pedidos_piezas_wh / claims_wh (whpopups.js),
 * cotizaciones (detalle.js), checklists_wh / encuestas_wh (momento "domicilio", "realizando" or, once finished,
 * "terminar"; answered ones in checklists_respuestas {id_ticket, id_checklist}),
 * lugares_compra_wh, garantias_negocio_wh, marcas_negocio, modelos_articulo.
 * Written: tickets (status; a verified product's model and serial in its tickets_wh), evidencias_ticket, logs_ticket,
 * eventos_ticket, articulos_modificados, valores_condicion.
 *
 * Methods whose names the general ticket detail's module (detalle.js) also defines answer here only for
 * Whirlpool tickets (id_negocio 6) and hand every other request to that module's own method; the ticket is
 * the request's id_ticket (or a JSON field's), else that of the evidence or diagnosis it names (soloWH,
 * which whpopups.js uses too).
 *
 * Socket: every event is emitted to all connected sockets (the app listens by event name only):
 *   "2_<ticket>_<tecnico>"  evidence processed (topic 2, no popup): a background evidence registration
 *                           (b_background "1") is stored in process (id_status 1) and, a moment later,
 *                           accepted (3) and announced;
 *   "3_<ticket>_<tecnico>"  the ticket's status changed at the office (POST /backoffice/estatusTicketWH
 *                           {id_ticket, id_status_ticket, id_substatus_ticket, vc_mensaje}).
 */
'use strict';

const ahora = () => Math.floor(Date.now() / 1000);
const txt = (v) => (v === undefined || v === null ? '' : String(v));
const num = (v) => (isNaN(parseInt(v, 10)) ? 0 : parseInt(v, 10));
const tabla = (estado, t) => (estado[t] = estado[t] || []);
const buscarTicket = (estado, id) => tabla(estado, 'tickets').find((t) => String(t.id_ticket) === String(id));
const urlLlave = (llave, ctx) => require('./archivos.js')._urlLlave(llave, ctx);

function ticketDelTecnico(campos, ctx) {
  const ticket = buscarTicket(ctx.estado, campos.id_ticket);
  if (!ticket) return null;
  const hijos = txt(campos.ids_tecnicos_hijos).replace(/[[\]\s]/g, '').split(',').filter(Boolean);
  const ids = [txt(campos.id_tecnico)].concat(hijos);
  return ids.includes(String(ticket.id_tecnico)) ? ticket : null;
}

function cambiarEstatus(ctx, ticket, status, substatus, evento) {
  ticket.id_status_ticket = status;
  ticket.id_substatus_ticket = substatus;
  tabla(ctx.estado, 'eventos_ticket').push({ id_ticket: ticket.id_ticket, evento, id_status_ticket: status,
    id_substatus_ticket: substatus, dt_registro: ahora() });
}

// The evidence as the condition tiles read it; values as text (they travel through Gson in the app).
function evidenciaCondicion(ev) {
  return {
    id_ticket_evidencia: txt(ev.id_ticket_evidencia), id_status: txt(ev.id_status), url: ev.url,
    vc_archivo: ev.archivo, vc_archivo_s3: ev.url, vc_tipo_archivo: ev.vc_tipo_archivo,
    vc_archivo_thumb: ev.vc_archivo_thumb || '',
  };
}

function condiciones(ctx, ticket) {
  return (ticket.condiciones || []).map((c) => {
    const evs = tabla(ctx.estado, 'evidencias_ticket').filter((e) => String(e.id_ticket) === String(ticket.id_ticket)
      && String(e.id_negocio_condicion) === String(c.id_negocio_condicion));
    const ev = evs[evs.length - 1];
    const valor = tabla(ctx.estado, 'valores_condicion').filter((v) => String(v.id_ticket) === String(ticket.id_ticket)
      && String(v.id_negocio_condicion) === String(c.id_negocio_condicion)).pop();
    return {
      id_negocio_condicion: c.id_negocio_condicion, id_evidencia_tipo: c.id_evidencia_tipo,
      id_ticket_negocio_condicion_valor: num(ticket.id_ticket) * 10 + num(c.id_negocio_condicion),
      vc_valor: valor ? valor.vc_valor : (ev ? txt(ev.valor) : ''), vc_condicion: c.vc_condicion, i_tipo_valor: c.i_tipo_valor || 0,
      id_ticket_evidencia: ev ? txt(ev.id_ticket_evidencia) : '', evidencia: ev ? evidenciaCondicion(ev) : [],
    };
  });
}

function pendientes(ctx, t, ticket, momento) {
  const hechas = tabla(ctx.estado, 'checklists_respuestas').filter((r) => String(r.id_ticket) === String(ticket.id_ticket))
    .map((r) => String(r.id_checklist));
  return tabla(ctx.estado, t).filter((c) => c.momento === momento && !hechas.includes(String(c.id_checklist)))
    .map((c) => Object.assign({}, c, { momento: undefined }));
}

function detalle(ctx, ticket) {
  const { estado } = ctx;
  const diag = tabla(estado, 'diagnosticos').find((d) => String(d.id_ticket) === String(ticket.id_ticket));
  // Internal tickets, parts orders, claims and quotes are the rows of the tables their screens read and write.
  const deTicket = (t) => tabla(estado, t).filter((f) => String(f.id_ticket) === String(ticket.id_ticket));
  const listas = { tickets_internos: deTicket('tickets_internos_wh').map((t) => require('./whpopups.js')._ticketInternoRespuesta(ctx, t)),
    pedidos: deTicket('pedidos_piezas_wh'), claims: deTicket('claims_wh') };
  const wh = Object.assign({ posiciones: [], motivos_reasignacion: [] }, ticket.tickets_wh || {}, listas);
  return {
    ticket: {
      id_ticket: txt(ticket.id_ticket), txt_comentarios: txt(ticket.txt_comentarios),
      id_centro_servicio: txt(ticket.id_centro_servicio || 0), b_bloqueado: txt(ticket.b_bloqueado || 0),
      dt_bloqueado: txt(ticket.dt_bloqueado || 0), id_status_ticket: txt(ticket.id_status_ticket),
      id_substatus_ticket: txt(ticket.id_substatus_ticket || 0), vc_folio: txt(ticket.vc_folio),
      vc_folio_externo: txt(ticket.vc_folio_externo), id_tipo_servicio: txt(ticket.id_tipo_servicio || 3),
      id_servicio: txt(ticket.id_servicio || 0), id_negocio: txt(ticket.id_negocio), id_tecnico: txt(ticket.id_tecnico),
      id_horario: txt(ticket.id_horario || 1), dt_servicio: txt(ticket.dt_servicio || ahora()),
      id_pais: ticket.id_pais || 1, i_prioridad: ticket.i_prioridad || 3,
    },
    cliente: ticket.cliente || {},
    servicios: ticket.servicios || [],
    // The checklists of the step the ticket is in (at the client's home 5/5, doing the service 5/10, finished 6:
    // those terminarTicketTecnico hands out) until answered.
    checklists: num(ticket.id_status_ticket) === 5 || num(ticket.id_status_ticket) === 6
      ? pendientes(ctx, 'checklists_wh', ticket, num(ticket.id_status_ticket) === 6 ? 'terminar'
        : { 5: 'domicilio', 10: 'realizando' }[num(ticket.id_substatus_ticket)]) : [],
    cotizaciones: deTicket('cotizaciones'),
    diagnostico: diag || {},
    lugares_compra: tabla(estado, 'lugares_compra_wh'),
    garantias_negocio: tabla(estado, 'garantias_negocio_wh'),
    ...(ticket.sin_tickets_wh ? {} : { tickets_wh: wh }),
    tickets_internos: listas.tickets_internos, spare_parts: listas.pedidos, claims_wh: listas.claims,
    articulos: (ticket.articulos || []).map((a) => Object.assign({}, a, articuloModificado(ctx, ticket, a))),
    marcas_negocio: tabla(estado, 'marcas_negocio'),
    condiciones: condiciones(ctx, ticket),
  };
}

// The product data saved by modificarArticuloTicketWH, in the keys the ticket detail reads.
function articuloModificado(ctx, ticket, art) {
  const m = tabla(ctx.estado, 'articulos_modificados').filter((x) => String(x.id_ticket) === String(ticket.id_ticket)).pop();
  if (!m) return {};
  const a = m.articulo;
  const ev = (id) => tabla(ctx.estado, 'evidencias_ticket').find((e) => String(e.id_ticket_evidencia) === String(id));
  return {
    id_articulo: txt(a.id_articulo || art.id_articulo), vc_modelo: txt(a.vc_modelo), vc_numero_serie: txt(a.vc_numero_serie),
    vc_nombre: txt(a.vc_nombre || art.vc_nombre), dt_compra: txt(a.dt_compra || ''), id_lugar_compra: txt(a.id_lugar_compra || 0),
    // The app sends the place's id alone; its name is the catalogue's.
    vc_nombre_lugar_compra: txt((tabla(ctx.estado, 'lugares_compra_wh').find((l) => num(l.id_lugar_compra) === num(a.id_lugar_compra)) || {}).vc_nombre),
    dt_inicio_garantia: txt(a.dt_inicio_garantia || ''), dt_fin_garantia: txt(a.dt_fin_garantia || ''),
    i_meses_garantia: txt(a.i_meses_garantia || 0), id_garantia_negocio: txt(a.id_garantia_negocio || 0), i_servicio_cargo: txt(a.i_servicio_cargo || 0),
    id_marca_wh: txt(a.id_marca_wh || art.id_marca_wh), id_evidencia_placa: txt(a.id_evidencia_placa || 0),
    id_evidencia_ticket_compra: txt(a.id_evidencia_ticket_compra || 0),
    vc_url_placa: ev(a.id_evidencia_placa) ? ev(a.id_evidencia_placa).url : txt(art.vc_url_placa),
    vc_url_ticket_compra: ev(a.id_evidencia_ticket_compra) ? ev(a.id_evidencia_ticket_compra).url : txt(art.vc_url_ticket_compra),
  };
}

function evidenciaGeneral(ev) {
  return {
    id_ticket_evidencia: ev.id_ticket_evidencia, id_evidencia_tipo: txt(ev.id_evidencia_tipo), url: ev.url,
    vc_tipo_archivo: ev.vc_tipo_archivo, vc_archivo_s3: ev.url, vc_archivo_thumb: ev.vc_archivo_thumb || '',
    id_status: ev.id_status, dt_registro: ev.dt_registro, vc_archivo: ev.archivo,
  };
}

function avisarEvidencia(ctx, ticket, ev, idTecnico) {
  const data = Object.assign(evidenciaGeneral(ev), ev.id_negocio_condicion && num(ev.id_negocio_condicion) > 0 ? {
    id_negocio_condicion: num(ev.id_negocio_condicion), id_evidencia_tipo: num(ev.id_evidencia_tipo),
    vc_valor: txt(ev.valor), evidencia: evidenciaCondicion(ev),
  } : {});
  ctx.io.emit(`2_${ticket.id_ticket}_${idTecnico}`, {
    i_prioridad: '3', id_notificacion_topico: '2', i_interaccion: '0', id_ticket: txt(ticket.id_ticket),
    i_tipo_mensaje: '3', vc_sala: `2_${ticket.id_ticket}_${idTecnico}`, vc_titulo: 'Evidencia', vc_mensaje: 'Evidencia procesada', data,
  });
}

// The general detail's module, for the requests that are not about a Whirlpool ticket.
function delGeneral(nombre) {
  try {
    const m = require('./detalle.js');
    return typeof m[nombre] === 'function' ? m[nombre] : null;
  } catch (e) {
    return null;
  }
}

// The ticket a request is about: its id_ticket or that of a JSON field, else the ticket of the evidence or of
// the diagnosis it names.
function ticketDeCampos(campos, ctx) {
  const conTicket = Object.values(campos).map((v) => { try { return JSON.parse(v); } catch (e) { return null; } })
    .find((o) => o && o.id_ticket !== undefined);
  const ev = tabla(ctx.estado, 'evidencias_ticket').find((e) => String(e.id_ticket_evidencia) === txt(campos.id_ticket_evidencia));
  const diag = tabla(ctx.estado, 'diagnosticos').find((d) => String(d.id_diagnostico) === txt(campos.id_diagnostico));
  return buscarTicket(ctx.estado, [campos.id_ticket, conTicket && conTicket.id_ticket, ev && ev.id_ticket, diag && diag.id_ticket]
    .find((id) => id !== undefined));
}

function esWH(campos, ctx) {
  const ticket = ticketDeCampos(campos, ctx);
  return ticket ? num(ticket.id_negocio) === 6 : txt(campos.id_negocio) === '6';
}

function soloWH(metodos) {
  for (const [nombre, propio] of Object.entries(metodos)) {
    if (nombre.startsWith('_')) continue;
    metodos[nombre] = (campos, ctx) => {
      const general = delGeneral(nombre);
      return general && !esWH(campos, ctx) ? general(campos, ctx) : propio(campos, ctx);
    };
  }
  return metodos;
}

const siguienteId = (filas, campo, desde) => filas.reduce((m, f) => Math.max(m, num(f[campo])), desde) + 1;

const respOk = (ctx, extra) => ctx.ok(Object.assign({ resp: 'true' }, extra || {}));

module.exports = soloWH({
  // whpopups.js routes its methods that detalle.js also defines the same way.
  _soloWH: soloWH,
  _pendientes: pendientes,

  obtenerDetalleTicketTecnico(campos, ctx) {
    const ticket = ticketDelTecnico(campos, ctx);
    if (!ticket) return ctx.error('El ticket no existe o no está asignado al técnico', '2');
    return ctx.ok(detalle(ctx, ticket));
  },

  registrarVoyParaAlla(campos, ctx) {
    const ticket = ticketDelTecnico(campos, ctx);
    if (!ticket) return ctx.error('El ticket no existe', '2');
    if (num(ticket.id_status_ticket) > 4) return ctx.error('El ticket ya está en proceso', '3');
    // Assigned (4), on the way (substatus 69, the app's VOY_PARA_ALLA).
    cambiarEstatus(ctx, ticket, 4, 69, 'voy_para_alla');
    return respOk(ctx);
  },

  enDomicilioTicketTecnico(campos, ctx) {
    const ticket = ticketDelTecnico(campos, ctx);
    if (!ticket) return ctx.error('El ticket no existe', '2');
    if (num(ticket.id_status_ticket) > 5) return ctx.error('El ticket ya no admite llegada a domicilio', '3');
    cambiarEstatus(ctx, ticket, 5, 5, 'en_domicilio');
    const encuestas = pendientes(ctx, 'encuestas_wh', ticket, 'domicilio');
    return respOk(ctx, { checklists: pendientes(ctx, 'checklists_wh', ticket, 'domicilio'), encuestas: encuestas.length ? encuestas : null });
  },

  realizandoTicketTecnico(campos, ctx) {
    const ticket = ticketDelTecnico(campos, ctx);
    if (!ticket) return ctx.error('El ticket no existe', '2');
    if (num(ticket.id_status_ticket) !== 5) return ctx.error('Primero registra la llegada al domicilio', '3');
    cambiarEstatus(ctx, ticket, 5, 10, 'realizando');
    return respOk(ctx, { checklists: pendientes(ctx, 'checklists_wh', ticket, 'realizando'),
      encuestas: pendientes(ctx, 'encuestas_wh', ticket, 'realizando') });
  },

  obtenerDiagnosticoTicket(campos, ctx) {
    const d = tabla(ctx.estado, 'diagnosticos').find((x) => String(x.id_diagnostico) === txt(campos.id_diagnostico)
      && (campos.id_ticket === undefined || String(x.id_ticket) === txt(campos.id_ticket)));
    if (!d) return ctx.error('No hay diagnóstico para este ticket', '2');
    return ctx.ok(Object.assign({ diagnostico_codigo_falla: [], diagnostico_piezas: [], diagnostico_evidencias_falla: [] }, d));
  },

  obtenerEvidenciasLogsTicketTecnico(campos, ctx) {
    const id = txt(campos.id_ticket);
    const logs = tabla(ctx.estado, 'logs_ticket').filter((l) => String(l.id_ticket) === id);
    const evidencias = tabla(ctx.estado, 'evidencias_ticket').filter((e) => String(e.id_ticket) === id && !num(e.id_negocio_condicion));
    return ctx.ok({ logs, evidencias: evidencias.map(evidenciaGeneral) });
  },

  registrarLogTicketTecnico(campos, ctx) {
    const ticket = buscarTicket(ctx.estado, campos.id_ticket);
    if (!ticket) return ctx.error('El ticket no existe', '2');
    if (!txt(campos.log).trim()) return ctx.error('La nota está vacía', '3');
    const t = (ctx.estado.tecnicos || []).find((x) => String(x.id_tecnico) === txt(campos.id_tecnico));
    const logs = tabla(ctx.estado, 'logs_ticket');
    const log = { id_log_ticket: siguienteId(logs, 'id_log_ticket', 6000), id_ticket: num(campos.id_ticket), vc_descripcion_log_ticket: txt(campos.log),
      dt_registro: ahora(), vc_nombre_usuario: t ? `${t.vc_nombre} ${t.vc_apellido}` : txt(campos.id_tecnico) };
    logs.push(log);
    return respOk(ctx, { id_log_ticket: log.id_log_ticket });
  },

  registrarEvidenciaTicketTecnico(campos, ctx) {
    const ticket = buscarTicket(ctx.estado, campos.id_ticket);
    if (!ticket) return ctx.error('El ticket no existe', '2');
    const archivo = ctx.archivos.find((a) => a.campo === 'uploaded_file');
    const thumb = ctx.archivos.find((a) => a.campo === 'uploaded_thumbnail');
    const s3 = txt(campos.archivo_s3);
    const url = s3 ? urlLlave(s3, ctx) : (archivo ? archivo.url : '');
    if (!url) return ctx.error('No llegó el archivo de la evidencia', '3');
    const evs = tabla(ctx.estado, 'evidencias_ticket');
    const fondo = txt(campos.b_background) === '1';
    const ev = {
      id_ticket_evidencia: siguienteId(evs, 'id_ticket_evidencia', 7000), id_ticket: num(campos.id_ticket), id_tecnico: num(campos.id_tecnico),
      id_evidencia_tipo: num(campos.id_evidencia_tipo), id_negocio_condicion: num(campos.id_negocio_condicion),
      archivo: txt(campos.archivo), url, vc_tipo_archivo: txt(campos.tipo_archivo) || '.jpg',
      vc_archivo_thumb: txt(campos.archivo_thumb) ? urlLlave(campos.archivo_thumb, ctx) : (thumb ? thumb.url : ''),
      valor: txt(campos.valor), id_status: fondo ? 1 : 3, dt_registro: ahora(),
    };
    evs.push(ev);
    if (fondo) {
      setTimeout(() => { ev.id_status = 3; avisarEvidencia(ctx, ticket, ev, campos.id_tecnico); }, 400);
    }
    const data = evidenciaGeneral(ev);
    data.id_ticket_negocio_condicion_valor = num(ticket.id_ticket) * 10 + num(campos.id_negocio_condicion);
    if (ev.id_negocio_condicion) {
      Object.assign(data, { id_negocio_condicion: ev.id_negocio_condicion, id_evidencia_tipo: ev.id_evidencia_tipo,
        vc_valor: ev.valor, evidencia: evidenciaCondicion(ev) });
    }
    return ctx.ok(data);
  },

  reintentarEnviarEvidenciaTicket(campos, ctx) {
    const ev = tabla(ctx.estado, 'evidencias_ticket').find((e) => String(e.id_ticket_evidencia) === txt(campos.id_ticket_evidencia));
    if (!ev) return ctx.error('La evidencia no existe', '2');
    const ticket = buscarTicket(ctx.estado, ev.id_ticket);
    ev.id_status = 1;
    setTimeout(() => { ev.id_status = 3; avisarEvidencia(ctx, ticket, ev, ev.id_tecnico); }, 400);
    return respOk(ctx);
  },

  clienteAusenteTicketTecnico(campos, ctx) {
    const ticket = ticketDelTecnico(campos, ctx);
    if (!ticket) return ctx.error('El ticket no existe', '2');
    if (!txt(campos.txt_comentarios).trim()) return ctx.error('Escribe un comentario', '3');
    const fotos = tabla(ctx.estado, 'evidencias_ticket').filter((e) => String(e.id_ticket) === String(ticket.id_ticket) && e.id_evidencia_tipo === 15);
    if (!fotos.length) return ctx.error('Carga al menos una evidencia', '4');
    cambiarEstatus(ctx, ticket, 5, 6, 'cliente_ausente');
    ticket.txt_cliente_ausente = txt(campos.txt_comentarios);
    return respOk(ctx);
  },

  solicitarAsistenciaWH(campos, ctx) {
    const ticket = ticketDelTecnico(campos, ctx);
    if (!ticket) return ctx.error('El ticket no existe', '2');
    if (!txt(campos.vc_motivo).trim()) return ctx.error('Escribe el motivo', '3');
    const fotos = tabla(ctx.estado, 'evidencias_ticket').filter((e) => String(e.id_ticket) === String(ticket.id_ticket) && e.id_evidencia_tipo === 32);
    tabla(ctx.estado, 'asistencias_wh').push({ id_ticket: ticket.id_ticket, id_tecnico: num(campos.id_tecnico),
      vc_motivo: txt(campos.vc_motivo), evidencias: fotos.map((f) => f.id_ticket_evidencia), dt_registro: ahora() });
    cambiarEstatus(ctx, ticket, 5, 20, 'solicitar_asistencia');
    return respOk(ctx);
  },

  obtenModelosAuto(campos, ctx) {
    const busqueda = txt(campos.busqueda).trim().toLowerCase();
    const linea = num(campos.id_linea_producto);
    const lista = tabla(ctx.estado, 'modelos_articulo').filter((m) => (!linea || num(m.id_linea_producto) === linea)
      && busqueda && (txt(m.vc_modelo).toLowerCase().includes(busqueda) || txt(m.vc_nombre).toLowerCase().includes(busqueda)));
    return ctx.ok(lista);
  },

  modificarArticuloTicketWH(campos, ctx) {
    const ticket = ticketDelTecnico(campos, ctx);
    if (!ticket) return ctx.error('El ticket no existe', '2');
    let articulo;
    try { articulo = JSON.parse(txt(campos.articulo)); } catch (e) { return ctx.error('Artículo inválido', '3'); }
    if (!txt(articulo.vc_modelo) || !txt(articulo.vc_numero_serie)) return ctx.error('Faltan el modelo o el número de serie', '4');
    tabla(ctx.estado, 'articulos_modificados').push({ id_ticket: ticket.id_ticket, id_tecnico: num(campos.id_tecnico), articulo, dt_registro: ahora() });
    // The detail's header and the ticket lists' row read the model and serial of the ticket's Whirlpool data.
    if (ticket.tickets_wh) Object.assign(ticket.tickets_wh, { vc_modelo: txt(articulo.vc_modelo), vc_numero_serie: txt(articulo.vc_numero_serie) });
    if (num(ticket.id_status_ticket) === 5 && num(ticket.id_substatus_ticket) === 5) cambiarEstatus(ctx, ticket, 5, 17, 'producto_verificado');
    return respOk(ctx);
  },

  actualizarValoresCondiciones(campos, ctx) {
    let v;
    try { v = JSON.parse(txt(campos.valores_condicion)); } catch (e) { return ctx.error('Valores inválidos', '2'); }
    const ticket = buscarTicket(ctx.estado, v.id_ticket);
    if (!ticket) return ctx.error('El ticket no existe', '3');
    const valores = tabla(ctx.estado, 'valores_condicion');
    valores.push({ id_ticket: ticket.id_ticket, id_negocio_condicion: 1, vc_valor: txt(v.vc_valor_fecha) });
    valores.push({ id_ticket: ticket.id_ticket, id_negocio_condicion: 2, vc_valor: txt(v.vc_valor_serie) });
    return respOk(ctx);
  },

  _backoffice: {
    // An evidence the office's processing rejected (id_status 2), to be retried from the app. Without a condition it
    // is a general evidence, of the type its evidence screen lists: 9 on a Whirlpool ticket, -1 (as the general
    // screen uploads it) on any other.
    evidenciaFallida(body, ctx) {
      const ticket = buscarTicket(ctx.estado, body.id_ticket);
      if (!ticket) return { ok: false, mensaje: 'El ticket no existe' };
      const evs = tabla(ctx.estado, 'evidencias_ticket');
      const ev = { id_ticket_evidencia: siguienteId(evs, 'id_ticket_evidencia', 6900), id_ticket: ticket.id_ticket, id_tecnico: ticket.id_tecnico,
        id_evidencia_tipo: num(body.id_negocio_condicion) ? num(body.id_negocio_condicion) : (num(ticket.id_negocio) === 6 ? 9 : -1),
        id_negocio_condicion: num(body.id_negocio_condicion), archivo: 'fallida.jpg', url: ctx.urlArchivo(`${ticket.id_ticket}/fallida.jpg`),
        vc_tipo_archivo: '.jpg', vc_archivo_thumb: '', valor: '', id_status: 2, dt_registro: ahora() };
      evs.push(ev);
      return { ok: true, id_ticket_evidencia: ev.id_ticket_evidencia };
    },

    // A ticket whose answer comes without tickets_wh (the office has no Whirlpool data for it yet).
    quitarTicketsWH(body, ctx) {
      const ticket = buscarTicket(ctx.estado, body.id_ticket);
      if (!ticket) return { ok: false, mensaje: 'El ticket no existe' };
      ticket.sin_tickets_wh = true;
      return { ok: true };
    },

    // A checklist the office adds to a step ("domicilio", "realizando" or "terminar") of the Whirlpool tickets.
    checklistWH(body, ctx) {
      tabla(ctx.estado, 'checklists_wh').push(body);
      return { ok: true };
    },

    estatusTicketWH(body, ctx) {
      const ticket = buscarTicket(ctx.estado, body.id_ticket);
      if (!ticket) return { ok: false, mensaje: 'El ticket no existe' };
      cambiarEstatus(ctx, ticket, num(body.id_status_ticket), num(body.id_substatus_ticket), 'oficina');
      ctx.io.emit(`3_${ticket.id_ticket}_${ticket.id_tecnico}`, {
        i_prioridad: '2', id_notificacion_topico: '1', i_interaccion: '2', id_ticket: txt(ticket.id_ticket), i_tipo_mensaje: '2',
        vc_sala: `3_${ticket.id_ticket}_${ticket.id_tecnico}`, id_negocio: txt(ticket.id_negocio),
        vc_titulo: `Ticket ${txt(ticket.vc_folio_externo)}`, vc_mensaje: txt(body.vc_mensaje) || 'El estatus del ticket cambió', data: {},
      });
      return { ok: true };
    },
  },
});
