/*
 * STAND-IN (not part of the app): the web-service methods of the outside server that the general ticket detail
 * (activity/DetalleServicioActivity) and what it opens call — detail, status steps, arrival checklist, survey,
 * incident, reschedule, absent client, evidences and notes, diagnosis wizard, quotes, extra costs, purchase
 * channels. Answers are computed from the state (seeds in stubs/datos/detalle.json: tickets 200–299 of
 * technician 15) and the request's fields, in the keys the app's okCallBacks read (survey part 2, section 2).
 *
 * Tables read: tickets (rows of any part; a row may carry cliente, servicios, articulos, condiciones (templates
 * {id_negocio_condicion, id_evidencia_tipo, vc_condicion, i_tipo_valor}), checklists (arrival checklist)),
 * encuestas_ticket (surveys given when the service starts), articulos_cotizacion, servicios_cotizacion,
 * servicios_adecuaciones, lugares_compra, garantias_negocio, tecnicos.
 * Written: tickets (status), eventos_ticket, logs_ticket, evidencias_ticket, valores_condicion,
 * checklists_respuestas {id_ticket, id_checklist}, encuestas_respuestas {id_tecnico, id_checklist}, incidencias,
 * diagnosticos, cotizaciones (of a ticket, with detalle[]), cotizaciones_tecnico (client requests answered),
 * canales_compra.
 *
 * Status of a general ticket (id_status_ticket / id_substatus_ticket, the values the detail screen branches on):
 * 1/0 assigned, 2/0 on the way, 5/5 at the client's home, 5/7 in diagnosis, 5/10 doing the service,
 * 6/12 finished, 5/6 client absent, 5/16 rescheduled, 7/13 cancelled by an incident, 12/21 waiting for parts.
 */
'use strict';

const ahora = () => Math.floor(Date.now() / 1000);
const txt = (v) => (v === undefined || v === null ? '' : String(v));
const num = (v) => (isNaN(parseInt(v, 10)) ? 0 : parseInt(v, 10));
const tabla = (estado, t) => (estado[t] = estado[t] || []);
const mismo = (a, b) => String(a) === String(b);
const buscarTicket = (estado, id) => tabla(estado, 'tickets').find((t) => mismo(t.id_ticket, id));
const urlLlave = (llave, ctx) => require('./archivos.js')._urlLlave(llave, ctx);
const json = (v, defecto) => { try { return JSON.parse(txt(v)); } catch (e) { return defecto; } };
const respOk = (ctx, extra) => ctx.ok(Object.assign({ resp: 'true' }, extra || {}));
const siguienteId = (filas, campo, base) => filas.reduce((m, f) => Math.max(m, num(f[campo])), base) + 1;

// The ticket when it belongs to the technician asking (or to one of its children).
function ticketDelTecnico(campos, ctx) {
  const ticket = buscarTicket(ctx.estado, campos.id_ticket);
  if (!ticket) return null;
  const tecnico = (ctx.estado.tecnicos || []).find((t) => mismo(t.id_tecnico, ticket.id_tecnico));
  const propio = mismo(ticket.id_tecnico, campos.id_tecnico) || (tecnico && mismo(tecnico.id_tecnico_padre, campos.id_tecnico));
  return propio ? ticket : null;
}

function cambiarEstatus(ctx, ticket, status, substatus, evento) {
  ticket.id_status_ticket = status;
  ticket.id_substatus_ticket = substatus;
  tabla(ctx.estado, 'eventos_ticket').push({ id_ticket: ticket.id_ticket, evento, id_status_ticket: status,
    id_substatus_ticket: substatus, dt_registro: ahora() });
}

function nombreTecnico(ctx, id) {
  const t = (ctx.estado.tecnicos || []).find((x) => mismo(x.id_tecnico, id));
  return t ? `${t.vc_nombre} ${t.vc_apellido}` : txt(id);
}

// The last evidence registered for a condition of the ticket, as a condition tile reads it (values as text:
// they travel through Gson in the app).
function evidenciaCondicion(ev) {
  return {
    url: ev.url, vc_archivo_s3: ev.url, vc_archivo: txt(ev.archivo), vc_tipo_archivo: ev.vc_tipo_archivo,
    id_ticket_evidencia: txt(ev.id_ticket_evidencia), vc_archivo_thumb: ev.vc_archivo_thumb || '', id_status: txt(ev.id_status),
  };
}

function condiciones(ctx, ticket) {
  return (ticket.condiciones || []).map((c) => {
    const ev = tabla(ctx.estado, 'evidencias_ticket').filter((e) => mismo(e.id_ticket, ticket.id_ticket)
      && mismo(e.id_negocio_condicion, c.id_negocio_condicion) && e.url).pop();
    const valor = tabla(ctx.estado, 'valores_condicion').filter((v) => mismo(v.id_ticket, ticket.id_ticket)
      && mismo(v.id_negocio_condicion, c.id_negocio_condicion)).pop();
    const conValor = txt(valor ? valor.vc_valor : '');
    // A condition is met by its photo, or by its value when it asks only for a value.
    const cumplida = ev || (num(c.id_evidencia_tipo) === 0 && conValor);
    return {
      id_negocio_condicion: txt(c.id_negocio_condicion), id_evidencia_tipo: txt(c.id_evidencia_tipo),
      id_ticket_negocio_condicion_valor: txt(num(ticket.id_ticket) * 10 + num(c.id_negocio_condicion)),
      vc_valor: conValor, vc_condicion: txt(c.vc_condicion), i_tipo_valor: txt(c.i_tipo_valor || 0),
      evidencia: ev ? evidenciaCondicion(ev) : [],
      id_ticket_evidencia: cumplida ? txt(ev ? ev.id_ticket_evidencia : valor.id_ticket_evidencia || 1) : '',
    };
  });
}

function checklistsPendientes(ctx, ticket) {
  const hechas = tabla(ctx.estado, 'checklists_respuestas').filter((r) => mismo(r.id_ticket, ticket.id_ticket))
    .map((r) => String(r.id_checklist));
  return (ticket.checklists || []).filter((c) => !hechas.includes(String(c.id_checklist)));
}

// Surveys of the ticket's service the technician has not answered; null when none (the app then skips them).
function encuestasPendientes(ctx, idTecnico) {
  const hechas = tabla(ctx.estado, 'encuestas_respuestas').filter((r) => mismo(r.id_tecnico, idTecnico))
    .map((r) => String(r.id_checklist));
  const lista = tabla(ctx.estado, 'encuestas_ticket').filter((e) => !hechas.includes(String(e.id_checklist)));
  return lista.length ? lista : null;
}

function diagnosticoDe(ctx, idTicket) {
  return tabla(ctx.estado, 'diagnosticos').filter((d) => mismo(d.id_ticket, idTicket)).pop();
}

function diagnosticoRespuesta(d) {
  return {
    id_diagnostico: txt(d.id_diagnostico), id_tecnico: txt(d.id_tecnico), id_articulo: txt(d.id_articulo),
    id_ticket: txt(d.id_ticket), id_linea_producto: txt(d.id_linea_producto), vc_problema: txt(d.vc_problema),
    txt_revision: txt(d.txt_revision), txt_solucion: txt(d.txt_solucion), i_status: txt(d.i_status),
    i_resolucion: txt(d.i_resolucion), diagnostico_codigo_falla: d.diagnostico_codigo_falla,
    diagnostico_piezas: d.diagnostico_piezas, diagnostico_evidencias_falla: d.diagnostico_evidencias_falla,
  };
}

function detalle(ctx, ticket) {
  const { estado } = ctx;
  const d = diagnosticoDe(ctx, ticket.id_ticket);
  return {
    ticket: {
      id_ticket: txt(ticket.id_ticket), txt_comentarios: txt(ticket.txt_comentarios), id_pais: num(ticket.id_pais || 1),
      id_centro_servicio: txt(ticket.id_centro_servicio || ''), id_status_ticket: txt(ticket.id_status_ticket || 1),
      id_substatus_ticket: txt(ticket.id_substatus_ticket || 0), vc_folio: txt(ticket.vc_folio),
      vc_folio_externo: txt(ticket.vc_folio_externo), id_tipo_servicio: txt(ticket.id_tipo_servicio || 2),
      id_horario: txt(ticket.id_horario || 1), dt_servicio: txt(ticket.dt_servicio || ahora()),
    },
    cliente: ticket.cliente || {},
    servicios: ticket.servicios || [],
    articulos: ticket.articulos || [],
    // The arrival checklist is asked from the arrival until it is answered.
    checklists: num(ticket.id_status_ticket) === 5 ? checklistsPendientes(ctx, ticket) : [],
    cotizaciones: tabla(estado, 'cotizaciones').filter((c) => mismo(c.id_ticket, ticket.id_ticket)),
    condiciones: condiciones(ctx, ticket),
    diagnostico: d ? diagnosticoRespuesta(d) : {},
    lugares_compra: tabla(estado, 'lugares_compra'),
    garantias_negocio: tabla(estado, 'garantias_negocio'),
  };
}

// Seeded evidences carry the stored key (llave) instead of a URL: the URL depends on the server's address.
const urlEvidencia = (ev, ctx) => ev.url || (ev.llave ? urlLlave(ev.llave, ctx) : '');

function evidenciaGeneral(ev, ctx) {
  const url = urlEvidencia(ev, ctx);
  return {
    id_ticket_evidencia: ev.id_ticket_evidencia, id_evidencia_tipo: txt(ev.id_evidencia_tipo), url,
    vc_tipo_archivo: ev.vc_tipo_archivo, vc_archivo_s3: url, vc_archivo_thumb: ev.vc_archivo_thumb || '',
    id_status: ev.id_status, dt_registro: ev.dt_registro,
  };
}

function nuevoDiagnostico(ctx, campos) {
  const lista = tabla(ctx.estado, 'diagnosticos');
  const d = {
    id_diagnostico: siguienteId(lista, 'id_diagnostico', 900), id_tecnico: num(campos.id_tecnico),
    id_ticket: num(campos.id_ticket), id_articulo: num(campos.id_articulo), id_linea_producto: num(campos.id_linea_producto),
    vc_problema: '', txt_revision: '', txt_solucion: '', i_status: 1, i_resolucion: 0, diagnostico_codigo_falla: [],
    diagnostico_piezas: [], diagnostico_evidencias_falla: [], piezas_usadas: [],
  };
  lista.push(d);
  return d;
}

const buscarDiagnostico = (ctx, id) => tabla(ctx.estado, 'diagnosticos').find((d) => mismo(d.id_diagnostico, id));
const respDiag = (ctx) => ctx.ok({ resp: 'Ok' });

function buscar(filas, texto, ...campos) {
  const t = txt(texto).trim().toLowerCase();
  return filas.filter((f) => !t || campos.some((c) => txt(f[c]).toLowerCase().includes(t)));
}

module.exports = {
  obtenerDetalleTicketTecnico(campos, ctx) {
    const ticket = ticketDelTecnico(campos, ctx);
    if (!ticket) return ctx.error('El ticket no existe o no está asignado al técnico', '2');
    return ctx.ok(detalle(ctx, ticket));
  },

  registrarVoyParaAlla(campos, ctx) {
    const ticket = ticketDelTecnico(campos, ctx);
    if (!ticket) return ctx.error('El ticket no existe', '2');
    if (num(ticket.id_status_ticket) > 2) return ctx.error('El ticket ya está en proceso', '3');
    cambiarEstatus(ctx, ticket, 2, 0, 'voy_para_alla');
    return respOk(ctx);
  },

  enDomicilioTicketTecnico(campos, ctx) {
    const ticket = ticketDelTecnico(campos, ctx);
    if (!ticket) return ctx.error('El ticket no existe', '2');
    if (num(ticket.id_status_ticket) > 2) return ctx.error('Ya registraste la llegada al domicilio', '3');
    cambiarEstatus(ctx, ticket, 5, 5, 'en_domicilio');
    return respOk(ctx, { checklists: checklistsPendientes(ctx, ticket), encuestas: null });
  },

  realizandoTicketTecnico(campos, ctx) {
    const ticket = ticketDelTecnico(campos, ctx);
    if (!ticket) return ctx.error('El ticket no existe', '2');
    if (num(ticket.id_status_ticket) !== 5) return ctx.error('Primero registra la llegada al domicilio', '3');
    cambiarEstatus(ctx, ticket, 5, 10, 'realizando');
    return respOk(ctx, { checklists: checklistsPendientes(ctx, ticket), encuestas: encuestasPendientes(ctx, campos.id_tecnico) || [] });
  },

  terminarTicketTecnico(campos, ctx) {
    const ticket = ticketDelTecnico(campos, ctx);
    if (!ticket) return ctx.error('El ticket no existe', '2');
    if (num(ticket.id_status_ticket) !== 5) return ctx.error('El servicio no está en proceso', '3');
    const faltan = condiciones(ctx, ticket).filter((c) => !c.id_ticket_evidencia);
    if (faltan.length) return ctx.error('Faltan evidencias por registrar', '4');
    cambiarEstatus(ctx, ticket, 6, 12, 'terminado');
    ticket.id_razon = num(campos.id_razon);
    const d = buscarDiagnostico(ctx, campos.id_diagnostico);
    if (d) d.i_status = 2;
    return respOk(ctx, { checklists: checklistsPendientes(ctx, ticket), encuestas: encuestasPendientes(ctx, campos.id_tecnico) });
  },

  pendientePiezasTicketTecnico(campos, ctx) {
    const ticket = ticketDelTecnico(campos, ctx);
    if (!ticket) return ctx.error('El ticket no existe', '2');
    cambiarEstatus(ctx, ticket, 12, 21, 'pendiente_piezas');
    return respOk(ctx);
  },

  pendientePorNoConocerRazonTecnico(campos, ctx) {
    const ticket = ticketDelTecnico(campos, ctx);
    if (!ticket) return ctx.error('El ticket no existe', '2');
    cambiarEstatus(ctx, ticket, 12, 22, 'pendiente_razon');
    return respOk(ctx);
  },

  // Both spellings the app sends (the per-checklist save uses the singular one).
  registrarChecklistsRespuestasTecnico(campos, ctx) {
    const ticket = ticketDelTecnico(campos, ctx);
    if (!ticket) return ctx.error('El ticket no existe', '2');
    const lista = json(campos.checklists_respuestas, null);
    if (!Array.isArray(lista) || !lista.length) return ctx.error('No llegaron respuestas', '3');
    const filas = tabla(ctx.estado, 'checklists_respuestas');
    for (const c of lista) {
      filas.push({ id: filas.length + 1, id_ticket: ticket.id_ticket, id_tecnico: num(campos.id_tecnico),
        id_checklist: num(c.id_checklist), preguntas: c.preguntas || [], dt_registro: ahora() });
    }
    return ctx.ok({ id: filas.length });
  },
  registraChecklistRespuestasTecnico(campos, ctx) {
    return module.exports.registrarChecklistsRespuestasTecnico(campos, ctx);
  },

  registraEncuestaRespuestasTecnico(campos, ctx) {
    const respuestas = json(campos.respuestas, null);
    if (!num(campos.id_checklist) || !Array.isArray(respuestas)) return ctx.error('Encuesta incompleta', '2');
    const filas = tabla(ctx.estado, 'encuestas_respuestas');
    filas.push({ id: filas.length + 1, id_tecnico: num(campos.id_tecnico), id_checklist: num(campos.id_checklist),
      tabla: txt(campos.tabla), id_tabla: txt(campos.id_tabla), seccion: txt(campos.seccion), respuestas, dt_registro: ahora() });
    return ctx.ok({ id: filas.length });
  },

  registrarIncidenciaTecnico(campos, ctx) {
    const ticket = ticketDelTecnico(campos, ctx);
    if (!ticket) return ctx.error('El ticket no existe', '2');
    if (!txt(campos.razon).trim()) return ctx.error('Escribe la razón', '3');
    tabla(ctx.estado, 'incidencias').push({ id_ticket: ticket.id_ticket, id_tecnico: num(campos.id_tecnico),
      id_motivo: num(campos.id_motivo), razon: txt(campos.razon), lat: txt(campos.lat), long: txt(campos.long), dt_registro: ahora() });
    cambiarEstatus(ctx, ticket, 7, 13, 'incidencia');
    return respOk(ctx);
  },

  reprogramarTicketTecnico(campos, ctx) {
    const ticket = ticketDelTecnico(campos, ctx);
    if (!ticket) return ctx.error('El ticket no existe', '2');
    if (!txt(campos.motivo).trim()) return ctx.error('Escribe el motivo', '3');
    ticket.vc_motivo_reprogramacion = txt(campos.motivo);
    cambiarEstatus(ctx, ticket, 5, 16, 'reprogramado');
    return respOk(ctx);
  },

  clienteAusenteTicketTecnico(campos, ctx) {
    const ticket = ticketDelTecnico(campos, ctx);
    if (!ticket) return ctx.error('El ticket no existe', '2');
    if (!txt(campos.txt_comentarios).trim()) return ctx.error('Escribe un comentario', '3');
    const fotos = tabla(ctx.estado, 'evidencias_ticket').filter((e) => mismo(e.id_ticket, ticket.id_ticket) && num(e.id_evidencia_tipo) === 15);
    if (!fotos.length) return ctx.error('Carga al menos una evidencia', '4');
    ticket.txt_cliente_ausente = txt(campos.txt_comentarios);
    cambiarEstatus(ctx, ticket, 5, 6, 'cliente_ausente');
    return respOk(ctx);
  },

  obtenerEvidenciasLogsTicketTecnico(campos, ctx) {
    const id = txt(campos.id_ticket);
    const logs = tabla(ctx.estado, 'logs_ticket').filter((l) => mismo(l.id_ticket, id));
    const evidencias = tabla(ctx.estado, 'evidencias_ticket').filter((e) => mismo(e.id_ticket, id) && !num(e.id_negocio_condicion)
      && urlEvidencia(e, ctx));
    return ctx.ok({ logs, evidencias: evidencias.map((e) => evidenciaGeneral(e, ctx)) });
  },

  registrarLogTicketTecnico(campos, ctx) {
    const ticket = buscarTicket(ctx.estado, campos.id_ticket);
    if (!ticket) return ctx.error('El ticket no existe', '2');
    if (!txt(campos.log).trim()) return ctx.error('La nota está vacía', '3');
    const logs = tabla(ctx.estado, 'logs_ticket');
    const log = { id_log_ticket: siguienteId(logs, 'id_log_ticket', 2000), id_ticket: num(campos.id_ticket),
      vc_descripcion_log_ticket: txt(campos.log), dt_registro: ahora(), vc_nombre_usuario: nombreTecnico(ctx, campos.id_tecnico) };
    logs.push(log);
    return respOk(ctx, { id_log_ticket: log.id_log_ticket });
  },

  // Evidence of a ticket: a file uploaded before (archivo_s3 key) or attached (uploaded_file), or only a value
  // for a condition. The reply carries both the general keys and the condition keys the screens read.
  registrarEvidenciaTicketTecnico(campos, ctx) {
    const ticket = buscarTicket(ctx.estado, campos.id_ticket);
    if (!ticket) return ctx.error('El ticket no existe', '2');
    const archivo = ctx.archivos.find((a) => a.campo === 'uploaded_file');
    const thumb = ctx.archivos.find((a) => a.campo === 'uploaded_thumbnail');
    const s3 = txt(campos.archivo_s3);
    const url = s3 ? urlLlave(s3, ctx) : (archivo ? archivo.url : '');
    const condicion = num(campos.id_negocio_condicion);
    if (!url && !(condicion && txt(campos.valor))) return ctx.error('No llegó el archivo de la evidencia', '3');
    const evs = tabla(ctx.estado, 'evidencias_ticket');
    const ev = {
      id_ticket_evidencia: siguienteId(evs, 'id_ticket_evidencia', 2500), id_ticket: num(campos.id_ticket),
      id_tecnico: num(campos.id_tecnico), id_evidencia_tipo: num(campos.id_evidencia_tipo), id_negocio_condicion: condicion,
      archivo: txt(campos.archivo), url, vc_tipo_archivo: txt(campos.tipo_archivo) || (url ? '.jpg' : ''),
      vc_archivo_thumb: txt(campos.archivo_thumb) ? urlLlave(campos.archivo_thumb, ctx) : (thumb ? thumb.url : ''),
      valor: txt(campos.valor), id_status: 3, dt_registro: ahora(),
    };
    evs.push(ev);
    if (condicion && txt(campos.valor)) {
      tabla(ctx.estado, 'valores_condicion').push({ id_ticket: ev.id_ticket, id_negocio_condicion: condicion,
        vc_valor: ev.valor, id_ticket_evidencia: ev.id_ticket_evidencia });
    }
    return ctx.ok(Object.assign(evidenciaGeneral(ev, ctx), {
      url_archivo: url, id_negocio_condicion: condicion, id_evidencia_tipo: ev.id_evidencia_tipo, vc_valor: ev.valor,
      id_ticket_negocio_condicion_valor: num(ticket.id_ticket) * 10 + condicion,
      evidencia: url ? Object.assign(evidenciaCondicion(ev), { id_status: ev.id_status }) : { id_status: ev.id_status },
    }));
  },

  modificarTicketValorCondicion(campos, ctx) {
    const v = json(campos.ticket_condicion, null);
    if (!v) return ctx.error('Valor inválido', '2');
    const ticket = buscarTicket(ctx.estado, v.id_ticket);
    if (!ticket) return ctx.error('El ticket no existe', '3');
    const condicion = num(v.id_ticket_negocio_condicion_valor) - num(ticket.id_ticket) * 10;
    const plantilla = (ticket.condiciones || []).find((c) => num(c.id_negocio_condicion) === condicion) || {};
    tabla(ctx.estado, 'valores_condicion').push({ id_ticket: ticket.id_ticket, id_negocio_condicion: condicion,
      vc_valor: txt(v.vc_valor), id_ticket_evidencia: num(v.id_ticket_evidencia) });
    return ctx.ok({ evidencia: { id_status: 3 }, vc_valor: txt(v.vc_valor), id_negocio_condicion: condicion,
      id_evidencia_tipo: num(plantilla.id_evidencia_tipo) });
  },

  reintentarEnviarEvidenciaTicket(campos, ctx) {
    const ev = tabla(ctx.estado, 'evidencias_ticket').find((e) => mismo(e.id_ticket_evidencia, campos.id_ticket_evidencia));
    if (!ev) return ctx.error('La evidencia no existe', '2');
    ev.id_status = 3;
    return respOk(ctx);
  },

  // Diagnosis wizard.
  registrarDiagnosticoTicket(campos, ctx) {
    const ticket = ticketDelTecnico(campos, ctx);
    if (!ticket) return ctx.error('El ticket no existe', '2');
    const d = diagnosticoDe(ctx, ticket.id_ticket) || nuevoDiagnostico(ctx, campos);
    if (num(ticket.id_status_ticket) === 5) cambiarEstatus(ctx, ticket, 5, 7, 'diagnostico');
    return ctx.ok({ id_diagnostico: d.id_diagnostico });
  },

  registrarProblemaDiagnostico(campos, ctx) {
    const d = buscarDiagnostico(ctx, campos.id_diagnostico);
    if (!d) return ctx.error('El diagnóstico no existe', '2');
    if (!txt(campos.vc_problema).trim()) return ctx.error('Describe el problema', '3');
    d.vc_problema = txt(campos.vc_problema);
    d.diagnostico_codigo_falla = (json(campos.diagnostico_codigo_falla, []) || []).map((c, i) => ({
      id_diagnostico_codigo_falla: num(c.id_diagnostico_codigo_falla) || d.id_diagnostico * 10 + i + 1,
      vc_codigo: txt(c.vc_codigo), vc_detalle: txt(c.vc_detalle) }));
    return respDiag(ctx);
  },

  registrarRevisionServicioDiagnostico(campos, ctx) {
    const d = buscarDiagnostico(ctx, campos.id_diagnostico);
    if (!d) return ctx.error('El diagnóstico no existe', '2');
    d.txt_revision = txt(campos.txt_revision);
    d.txt_solucion = txt(campos.txt_solucion);
    return respDiag(ctx);
  },

  obtenerDiagnosticoTicket(campos, ctx) {
    const d = buscarDiagnostico(ctx, campos.id_diagnostico);
    if (!d) return ctx.error('No hay diagnóstico para este ticket', '2');
    return ctx.ok(diagnosticoRespuesta(d));
  },

  obtenerDiagnosticoTicketEvidencias(campos, ctx) {
    const d = buscarDiagnostico(ctx, campos.id_diagnostico);
    if (!d) return ctx.error('El diagnóstico no existe', '2');
    return ctx.ok(d.diagnostico_evidencias_falla.map((e) => Object.assign({ id_evidencia_tipo: '11', vc_url_archivo_s3: e.vc_url_archivo }, e)));
  },

  registrarDiagnosticoEvidencias(campos, ctx) {
    const d = buscarDiagnostico(ctx, campos.id_diagnostico);
    if (!d) return ctx.error('El diagnóstico no existe', '2');
    const archivo = ctx.archivos.find((a) => a.campo === 'uploaded_file');
    const s3 = txt(campos.vc_archivo_s3);
    const url = s3 ? urlLlave(s3, ctx) : (archivo ? archivo.url : '');
    if (!url) return ctx.error('No llegó el archivo de la evidencia', '3');
    const video = /\.mp4$/i.test(url);
    const e = { id_diagnostico_evidencia_danio: d.id_diagnostico * 100 + d.diagnostico_evidencias_falla.length + 1,
      id_diagnostico: txt(d.id_diagnostico), id_ticket: txt(d.id_ticket), i_tipo_archivo: video ? '2' : '1',
      vc_url_archivo: url, vc_evidencia: txt(campos.vc_evidencia),
      vc_url_archivo_thumb: txt(campos.vc_archivo_thumb) ? urlLlave(campos.vc_archivo_thumb, ctx) : '' };
    d.diagnostico_evidencias_falla.push(e);
    return ctx.ok({ id_diagnostico_evidencia_danio: e.id_diagnostico_evidencia_danio });
  },

  eliminarEvidenciaDiagnostico(campos, ctx) {
    const d = tabla(ctx.estado, 'diagnosticos').find((x) => x.diagnostico_evidencias_falla
      .some((e) => mismo(e.id_diagnostico_evidencia_danio, campos.id_diagnostico_evidencia_danio)));
    if (!d) return ctx.error('La evidencia no existe', '2');
    d.diagnostico_evidencias_falla = d.diagnostico_evidencias_falla
      .filter((e) => !mismo(e.id_diagnostico_evidencia_danio, campos.id_diagnostico_evidencia_danio));
    return respDiag(ctx);
  },

  registrarDiagnosticoCambioPiezas(campos, ctx) {
    const d = buscarDiagnostico(ctx, campos.id_diagnostico);
    if (!d) return ctx.error('El diagnóstico no existe', '2');
    d.b_cambio_pieza = num(campos.b_cambio_pieza);
    d.diagnostico_piezas = (json(campos.diagnostico_piezas, []) || []).map((p, i) => ({
      id_diagnostico_pieza: num(p.id_diagnostico_pieza) || d.id_diagnostico * 10 + i + 1, vc_num_parte: txt(p.vc_num_parte),
      i_cantidad: num(p.i_cantidad), b_tengo_pieza: num(p.b_tengo_pieza), b_usado: num(p.b_usado) }));
    return respDiag(ctx);
  },

  registrarResolucionDiagnostico(campos, ctx) {
    const d = buscarDiagnostico(ctx, campos.id_diagnostico);
    if (!d) return ctx.error('El diagnóstico no existe', '2');
    if (![1, 2, 3, 4].includes(num(campos.i_resolucion))) return ctx.error('Resolución inválida', '3');
    d.i_resolucion = num(campos.i_resolucion);
    d.i_status = 2;
    return respDiag(ctx);
  },

  registrarPiezasUsadasTicket(campos, ctx) {
    const ticket = ticketDelTecnico(campos, ctx);
    if (!ticket) return ctx.error('El ticket no existe', '2');
    const piezas = json(campos.piezas_usadas, null);
    if (!Array.isArray(piezas) || !piezas.length) return ctx.error('Registra al menos una pieza', '3');
    tabla(ctx.estado, 'piezas_usadas').push(...piezas.map((p) => ({ id_ticket: ticket.id_ticket,
      id_articulo: num(campos.id_articulo), vc_num_parte: txt(p.vc_num_parte), i_cantidad: num(p.i_cantidad) })));
    return respDiag(ctx);
  },

  // Quotes of a ticket.
  obtenerCotizacionesTicket(campos, ctx) {
    return ctx.ok(tabla(ctx.estado, 'cotizaciones').filter((c) => mismo(c.id_ticket, campos.id_ticket)));
  },

  registrarCotizacionTicket(campos, ctx) {
    const ticket = ticketDelTecnico(campos, ctx);
    if (!ticket) return ctx.error('El ticket no existe', '2');
    const c = json(campos.cotizacion, null);
    if (!c || !Array.isArray(c.detalle) || !c.detalle.length) return ctx.error('La cotización no tiene conceptos', '3');
    const lista = tabla(ctx.estado, 'cotizaciones');
    let fila = lista.find((x) => num(c.id_ticket_cotizacion) > 0 && mismo(x.id_ticket_cotizacion, c.id_ticket_cotizacion));
    if (!fila) {
      fila = { id_ticket_cotizacion: siguienteId(lista, 'id_ticket_cotizacion', 3000), id_ticket: ticket.id_ticket,
        vc_folio: txt(campos.vc_folio), i_status: 0, detalle: [] };
      lista.push(fila);
    }
    let sig = fila.detalle.reduce((m, x) => Math.max(m, num(x.id_ticket_cotizacion_detalle)), fila.id_ticket_cotizacion * 10);
    fila.detalle = c.detalle.map((x) => ({
      id_ticket_cotizacion_detalle: num(x.id_ticket_cotizacion_detalle) || ++sig, id_servicio: num(x.id_servicio),
      id_articulo: num(x.id_articulo), id_status: num(x.id_status), vc_concepto: txt(x.vc_concepto),
      f_cantidad: Number(x.f_cantidad) || 0, f_costo_unitario: Number(x.f_costo_unitario) || 0,
      f_costo_total: Number(x.f_costo_total) || 0, f_ganancia_tecnico: Number(x.f_ganancia_tecnico) || 0, i_tipo: num(x.i_tipo),
    }));
    return ctx.ok({ id_ticket_cotizacion: fila.id_ticket_cotizacion });
  },

  // Extra costs (PopupCostosExtra, PopupCostosExtraCategoria): each line joins the ticket's open quote as a service
  // (the quote screen's i_tipo 4: a concept with what it includes and a service id, no article).
  registrarCotizacionTicketTecnico(campos, ctx) {
    const ticket = ticketDelTecnico(campos, ctx);
    if (!ticket) return ctx.error('El ticket no existe', '2');
    const lineas = json(campos.detalle, null);
    if (!Array.isArray(lineas) || !lineas.length) return ctx.error('Sin conceptos', '3');
    const lista = tabla(ctx.estado, 'cotizaciones');
    let fila = lista.find((x) => mismo(x.id_ticket, ticket.id_ticket) && num(x.i_status) === 0);
    if (!fila) {
      fila = { id_ticket_cotizacion: siguienteId(lista, 'id_ticket_cotizacion', 3000), id_ticket: ticket.id_ticket,
        vc_folio: txt(ticket.vc_folio), i_status: 0, detalle: [] };
      lista.push(fila);
    }
    let sig = fila.detalle.reduce((m, x) => Math.max(m, num(x.id_ticket_cotizacion_detalle)), fila.id_ticket_cotizacion * 10);
    for (const l of lineas) {
      const cantidad = Number(l.f_cantidad) || 0;
      const unitario = Number(l.f_costo_unitario) || 0;
      fila.detalle.push({ id_ticket_cotizacion_detalle: ++sig, id_servicio: num(l.id_servicio), id_articulo: 0, id_status: 0,
        vc_concepto: txt(l.vc_concepto), vc_descripcion_concepto: txt(l.vc_descripcion_concepto), vc_incluye: txt(l.vc_incluye),
        f_cantidad: cantidad, f_costo_unitario: unitario, f_costo_total: cantidad * unitario, f_ganancia_tecnico: 0,
        i_tipo: 4, b_mano_obra: num(l.b_mano_obra) });
    }
    return ctx.ok({ id_ticket_cotizacion: txt(fila.id_ticket_cotizacion), id_ticket_substatus: txt(ticket.id_substatus_ticket || 0) });
  },

  // The quote screen's catalogs: each row belongs to one business (id_negocio), and a search lists only the asked one's.
  obtenerArticulosTecnico(campos, ctx) {
    const tipo = num(campos.i_tipo);
    return ctx.ok(buscar(tabla(ctx.estado, 'articulos_cotizacion').filter((a) => mismo(a.id_negocio, campos.id_negocio)
      && (!tipo || num(a.i_tipo) === tipo)), campos.vc_buscar, 'vc_nombre', 'vc_modelo', 'vc_sku'));
  },

  obtenerServicios(campos, ctx) {
    return ctx.ok(buscar(tabla(ctx.estado, 'servicios_cotizacion').filter((s) => mismo(s.id_negocio, campos.id_negocio)),
      campos.vc_buscar, 'vc_titulo', 'vc_nombre', 'vc_descripcion'));
  },

  obtenerServiciosAdecuaciones(campos, ctx) {
    return ctx.ok(tabla(ctx.estado, 'servicios_adecuaciones').filter((s) => mismo(s.id_categoria_servicio, campos.id_categoria_servicio)));
  },

  // Client quote requests answered by the technician (PopupCotizaciones and the accepted/rejected lists).
  obtenerCotizacionesTecnico(campos, ctx) {
    return ctx.ok(tabla(ctx.estado, 'cotizaciones_tecnico').filter((c) => mismo(c.id_c_tecnico, campos.id_c_tecnico)
      && mismo(c.i_status, campos.tipo)));
  },

  aceptarCotizacion(campos, ctx) {
    return module.exports._responderCotizacion(campos, ctx, 3);
  },

  rechazarCotizacion(campos, ctx) {
    return module.exports._responderCotizacion(campos, ctx, 4);
  },

  _responderCotizacion(campos, ctx, status) {
    let c = json(campos.cotizacion, null);
    if (Array.isArray(c)) c = c[0];
    if (!c || !num(campos.id_p_cliente_cotizacion)) return ctx.error('Cotización inválida', '2');
    if (status === 3 && !(Number(c.f_mano_obra_max) > 0 || Number(c.f_material_max) > 0)) return ctx.error('Indica los rangos de precio', '3');
    const solicitud = tabla(ctx.estado, 'solicitudes_cotizacion').find((s) => mismo(s.id_p_cliente_cotizacion, campos.id_p_cliente_cotizacion)) || {};
    tabla(ctx.estado, 'cotizaciones_tecnico').push({ id_p_cliente_cotizacion: num(campos.id_p_cliente_cotizacion),
      id_c_tecnico: num(campos.id_c_tecnico), i_status: status, f_mano_obra_min: Number(c.f_mano_obra_min) || 0,
      f_mano_obra_max: Number(c.f_mano_obra_max) || 0, f_material_min: Number(c.f_material_min) || 0,
      f_material_max: Number(c.f_material_max) || 0, txt_comentarios: txt(c.txt_comentarios), vc_dudas: txt(c.vc_dudas),
      cotizacion: solicitud.cotizacion || {} });
    return respOk(ctx);
  },

  obtenModelosAuto(campos, ctx) {
    return ctx.ok(buscar(tabla(ctx.estado, 'modelos_articulo'), campos.busqueda, 'vc_modelo', 'vc_nombre'));
  },

  // The app reads the new channel's id as the number in data.
  registrarCanalCompra(campos, ctx) {
    const c = json(campos.canal_compra, null);
    if (!c || !txt(c.vc_nombre).trim()) return ctx.error('Escribe el nombre del canal', '2');
    // The postal code arrives as a number ("03100" becomes 3100).
    const cp = num(c.direccion && c.direccion.i_codigo_postal);
    if (cp < 1000 || cp > 99999) return ctx.error('Código postal inválido', '3');
    const lista = tabla(ctx.estado, 'canales_compra');
    const id = siguienteId(lista, 'id_c_canal_compra', 400);
    // Stored with the ids the channel list (pagos.js obtenerCanalesCompra) answers: the channel's and its address's.
    const idDireccion = siguienteId(lista.map((x) => x.direccion || {}), 'id_c_canal_compra_direccion', 0);
    lista.push(Object.assign({ id_c_canal_compra: id }, c, { direccion: Object.assign({ id_c_canal_compra_direccion: idDireccion }, c.direccion) }));
    return ctx.ok(id);
  },
};
