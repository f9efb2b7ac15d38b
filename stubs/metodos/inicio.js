/*
 * STAND-IN (not part of the app): the start path's web-service methods of the app's outside server —
 * log in, account data, log out, and what the dashboard calls. Answers are computed from the state
 * loaded from stubs/datos/*.json (seeds in stubs/datos/inicio.json) and the request's fields.
 *
 * Tables read here: tecnicos (password kept beside the row; id_tecnico_padre > 0 makes a technician the
 * "hijo" of another), centros_servicio, permisos_tecnico, oficios_tecnico (by id_c_tecnico_detalle),
 * oficios, calificaciones, notificaciones_tecnico_mensajes, inbox, avisos_tecnico, licitaciones
 * (i_estatus 1 = offered to id_tecnico and not answered), encuestas / encuestas_respuestas
 * ({id_tecnico, id_checklist} marks a survey answered), solicitudes_cotizacion (a client's request sent to
 * id_c_tecnico) / cotizaciones_tecnico (the technician's answers), tickets (if a part adds them) and the
 * catalogs. Written here: sesiones (login/logout events), logs_tracking.
 *
 * Socket rooms: a technician listens to the room "tecnico_<id>" of itself and of each of its hijos;
 * _salasTecnico(estado, idTecnico) gives that list to the modules that emit notifications. The login answer
 * adds "3_<ticket>_<tecnico>" of its and its hijos' Whirlpool tickets in process (whactividad.js emits the office's status there).
 */
'use strict';

const ahora = () => Math.floor(Date.now() / 1000);
const txt = (v) => (v === undefined || v === null ? '' : String(v));
const buscarTecnico = (estado, id) => (estado.tecnicos || []).find((t) => String(t.id_tecnico) === String(id));
const hijosDe = (estado, id) => (estado.tecnicos || []).filter((t) => String(t.id_tecnico_padre) === String(id));
const sinCampos = (fila, ...campos) => {
  const copia = Object.assign({}, fila);
  for (const c of campos) delete copia[c];
  return copia;
};

function _salasTecnico(estado, idTecnico) {
  return [idTecnico].concat(hijosDe(estado, idTecnico).map((h) => h.id_tecnico)).map((id) => `tecnico_${id}`);
}

// Surveys the technician has not answered yet; null when there are none (the app then skips them).
function encuestasPendientes(estado, idTecnico) {
  const respondidas = (estado.encuestas_respuestas || [])
    .filter((r) => String(r.id_tecnico) === String(idTecnico)).map((r) => String(r.id_checklist));
  const pendientes = (estado.encuestas || []).filter((e) => !respondidas.includes(String(e.id_checklist)));
  return pendientes.length ? pendientes : null;
}

// Client quote requests sent to the technician (by id_c_tecnico) that it has not answered yet (its answers are in
// cotizaciones_tecnico), in the keys LoginActivity.obtenerCotizaciones reads.
function cotizacionesPendientes(estado, idCTecnico) {
  const respondidas = (estado.cotizaciones_tecnico || []).filter((c) => String(c.id_c_tecnico) === String(idCTecnico))
    .map((c) => String(c.id_p_cliente_cotizacion));
  return (estado.solicitudes_cotizacion || [])
    .filter((s) => String(s.id_c_tecnico) === String(idCTecnico) && !respondidas.includes(String(s.id_p_cliente_cotizacion)))
    .map((s) => {
      const c = s.cotizacion || {};
      const cotizacion = { fallas: c.fallas || [], caracteristicas: c.caracteristicas || [], requerimientos: c.requerimientos || [],
        evidencias: c.evidencias || [] };
      for (const campo of ['i_tipo_cotizacion', 'dt_fecha_termino', 'i_urgencia', 'vc_nombre', 'vc_colonia', 'i_codigo_postal',
        'vc_ciudad', 'vc_estado', 'vc_calle', 'vc_num_int', 'vc_num_ext', 'vc_grupo_servicio', 'vc_servicio', 'vc_especificacion',
        'vc_modelo', 'txt_descripcion_servicio']) cotizacion[campo] = txt(c[campo]);
      return { id_p_cliente_tecnico_cotizacion: txt(s.id_p_cliente_tecnico_cotizacion),
        id_p_cliente_cotizacion: txt(s.id_p_cliente_cotizacion), i_codigo_postal: txt(s.i_codigo_postal), cotizacion };
    });
}

function catalogos(estado) {
  return {
    status_ticket: estado.status_ticket || [],
    motivos: estado.motivos || [],
    horarios: estado.horarios || [],
    unidades_medida: estado.unidades_medida || [],
    tipos_inbox: estado.tipos_inbox || [],
    oficios: estado.oficios || [],
    wh: {
      categorias_servicio: estado.wh_categorias_servicio || [],
      categorias_incidente: estado.wh_categorias_incidente || [],
      categorias_causa: estado.wh_categorias_causa || [],
    },
  };
}

function loginTecnico(campos, ctx) {
  const { estado } = ctx;
  const celular = txt(campos.celular).trim();
  const tecnico = (estado.tecnicos || []).find((t) => txt(t.vc_telefono_celular) === celular);
  if (!tecnico) return ctx.error('El número celular no está registrado', '2');
  if (txt(tecnico.password) !== txt(campos.password)) return ctx.error('La contraseña es incorrecta', '3');

  const id = tecnico.id_tecnico;
  const delTecnico = (tabla) => (estado[tabla] || []).filter((f) => String(f.id_tecnico) === String(id));
  const urlFoto = tecnico.vc_foto ? ctx.urlArchivo(tecnico.vc_foto) : '';
  const centro = (estado.centros_servicio || []).find((c) => String(c.id_centro_servicio) === String(tecnico.id_centro_servicio));
  const salas = _salasTecnico(estado, id);

  (estado.sesiones = estado.sesiones || []).push({
    id_tecnico: id, evento: 'login', dt_registro: ahora(),
    token_device: txt(campos.token_device), app: txt(campos.app), version: txt(campos.version),
  });

  return ctx.ok({
    tecnico: {
      id_tecnico: id, id_pais: tecnico.id_pais || 1, id_c_tecnico: tecnico.id_c_tecnico || 0,
      id_c_tecnico_detalle: txt(tecnico.id_c_tecnico_detalle), b_flujo_wh: txt(tecnico.b_flujo_wh),
      b_portal_oficio: txt(tecnico.b_portal_oficio), id_tecnico_wh: txt(tecnico.id_tecnico_wh),
      vc_nombre: txt(tecnico.vc_nombre), vc_apellido: txt(tecnico.vc_apellido),
      vc_telefono_celular: txt(tecnico.vc_telefono_celular), url_foto: urlFoto, url_foto_thumb: urlFoto,
      vc_email: txt(tecnico.vc_email), vc_usuario_moodle: txt(tecnico.vc_usuario_moodle),
      vc_password_moodle: txt(tecnico.vc_password_moodle), i_tipo: txt(tecnico.i_tipo),
    },
    centro_servicio: centro ? {
      id_centro_servicio: centro.id_centro_servicio, id_taller_wh: txt(centro.id_taller_wh),
      vc_nombre: txt(centro.vc_nombre), centro_detalle: centro.centro_detalle || [],
    } : null,
    permisos: delTecnico('permisos_tecnico').map((p) => ({ id_seccion: p.id_seccion })),
    notificaciones_avisos: delTecnico('notificaciones_tecnico_mensajes').filter((n) => Number(n.i_status) !== 4)
      .map((n) => sinCampos(n, 'id_tecnico')),
    // Also the status rooms of its and its hijos' Whirlpool tickets checked in and not finished (5, en proceso), which
    // the detail joins at "Estoy aquí" under the ticket's technician (the list opens a hijo's ticket as that hijo) and a
    // new login has to join again.
    suscripciones_notificaciones: [{ notificaciones: salas.concat((estado.tickets || [])
      .filter((t) => salas.includes(`tecnico_${t.id_tecnico}`))
      .filter((t) => Number(t.id_negocio) === 6 && Number(t.id_status_ticket) === 5).map((t) => `3_${t.id_ticket}_${t.id_tecnico}`))
      .map((vc_sala) => ({ vc_sala })) }],
    hijos: hijosDe(estado, id).map((h) => ({
      id_tecnico: h.id_tecnico, id_tecnico_wh: txt(h.id_tecnico_wh), id_empleado_wh: txt(h.id_empleado_wh),
      id_taller_direccion_wh: txt(h.id_taller_direccion_wh), id_centro_servicio_direccion: txt(h.id_centro_servicio_direccion),
      vc_nombre: txt(h.vc_nombre), vc_apellido: txt(h.vc_apellido), vc_telefono_celular: txt(h.vc_telefono_celular),
    })),
    licitaciones: delTecnico('licitaciones').filter((l) => Number(l.i_estatus) === 1)
      .map((l) => sinCampos(l, 'id_tecnico', 'i_estatus')),
    catalogos: catalogos(estado),
    inbox: delTecnico('inbox').filter((m) => Number(m.i_status) !== 4).map((m) => sinCampos(m, 'id_tecnico')),
    avisos_tecnico: (estado.avisos_tecnico || []).filter((a) => Number(a.b_activo) === 1).map((a) => ({
      vc_titulo: txt(a.vc_titulo), vc_descripcion: txt(a.vc_descripcion),
      vc_url_imagen: a.vc_imagen ? ctx.urlArchivo(a.vc_imagen) : '',
    })),
    encuestas: encuestasPendientes(estado, id),
    cotizaciones: cotizacionesPendientes(estado, tecnico.id_c_tecnico),
  });
}

function obtenerTecnicoMiCuenta(campos, ctx) {
  const { estado } = ctx;
  const tecnico = buscarTecnico(estado, campos.id_tecnico);
  if (!tecnico) return ctx.error('Técnico no encontrado', '2');
  const id = tecnico.id_tecnico;
  const calificaciones = (estado.calificaciones || []).filter((c) => String(c.id_tecnico) === String(id));
  const suma = calificaciones.reduce((s, c) => s + Number(c.i_calificacion || 0), 0);
  const nombreOficio = (idOficio) => txt(((estado.oficios || []).find((o) => String(o.id_oficio) === String(idOficio)) || {}).vc_nombre);
  return ctx.ok({
    vc_nombre: txt(tecnico.vc_nombre), vc_apellido: txt(tecnico.vc_apellido),
    vc_telefono_celular: txt(tecnico.vc_telefono_celular), vc_email: txt(tecnico.vc_email),
    rating: calificaciones.length ? (suma / calificaciones.length).toFixed(1) : '0',
    cantidad_servicios: (estado.tickets || []).filter((t) => String(t.id_tecnico) === String(id)).length,
    oficios: (estado.oficios_tecnico || [])
      .filter((o) => String(o.id_c_tecnico_detalle) === String(tecnico.id_c_tecnico_detalle))
      .map((o) => ({ id_oficio: o.id_oficio, vc_nombre: nombreOficio(o.id_oficio), anios_xp: txt(o.i_anios_xp), id_especialidad: txt(o.id_especialidad) })),
    encuestas: encuestasPendientes(estado, id),
  });
}

function logoutTecnico(campos, ctx) {
  const tecnico = buscarTecnico(ctx.estado, campos.id_tecnico);
  if (!tecnico) return ctx.error('Técnico no encontrado', '2');
  const registro = { id_tecnico: tecnico.id_tecnico, evento: 'logout', dt_registro: ahora(), lat: txt(campos.lat), long: txt(campos.long) };
  (ctx.estado.sesiones = ctx.estado.sesiones || []).push(registro);
  return ctx.ok(registro);
}

// Dashboard's "AYUDA" card (MenuopcionesHolder) logs the call to support before dialing.
function registrarLogsTrackingTecnico(campos, ctx) {
  const logs = (ctx.estado.logs_tracking = ctx.estado.logs_tracking || []);
  const registro = {
    id_log: logs.length + 1, id_tecnico: txt(campos.id_tecnico), pantalla_anterior: txt(campos.pantalla_anterior),
    pantalla_actual: txt(campos.pantalla_actual), comentarios: txt(campos.comentarios), dt_registro: ahora(),
  };
  logs.push(registro);
  return ctx.ok([`Registro ${registro.id_log} guardado`]);
}

// Badge of the dashboard's "Mis trabajos" card: the length of the active-tickets list of the tickets module.
async function obtenTecnicoCantidadTicketsActivos(campos, ctx) {
  if (!buscarTecnico(ctx.estado, campos.id_tecnico)) return ctx.error('Técnico no encontrado', '2');
  if (!ctx.metodos.obtenTecnicoTicketsActivos2) return ctx.ok({ cantidad: 0 });
  const activos = await ctx.llamar('obtenTecnicoTicketsActivos2', campos);
  return ctx.ok({ cantidad: Array.isArray(activos.data) ? activos.data.length : 0 });
}

module.exports = {
  loginTecnico, obtenerTecnicoMiCuenta, logoutTecnico, registrarLogsTrackingTecnico,
  obtenTecnicoCantidadTicketsActivos, _salasTecnico,
};
