/*
 * STAND-IN (not part of the app): the sign-up, registration-wizard and profile methods of the app's outside
 * web service, and the outside postal-code API (SEPOMEX) the app asks for municipio, estado and colonias.
 * Answers are computed from the state loaded from stubs/datos/*.json (seeds in stubs/datos/registro.json)
 * and the request's fields.
 *
 * Tables read and written here: tecnicos (a sign-up adds a row in the shape loginTecnico reads, so the new
 * technician can log in; the wizard's data lives on the same row: vc_telefono_fijo, dt_fecha_nacimiento,
 * i_sexo, i_IFE, vc_CURP, vc_foto, b_verificado), codigos_verificacion (the SMS codes "sent"; a test reads
 * the code from GET /estado/codigos_verificacion), direcciones_tecnico, oficios_tecnico (shared with the
 * start path's obtenerTecnicoMiCuenta), zonas_tecnico, servicios_tecnico. Catalogs: oficios, zonas_trabajo,
 * servicios_portal, codigos_postales (stubs/datos/codigos_postales.json: rows in the shape of the postal-code
 * API's "response" object).
 *
 * Postal codes: GET /query/info_cp/<cp>?type=simplified&token=<token> (the query the app sends) answers
 * {error, code_error, error_message, response}; no token gives HTTP 401, an unknown code error true.
 */
'use strict';

const ahora = () => Math.floor(Date.now() / 1000);
const txt = (v) => (v === undefined || v === null ? '' : String(v));
const num = (v) => (Number.isFinite(Number(v)) ? Number(v) : 0);
const mismo = (a, b) => String(a) === String(b);
const tabla = (estado, nombre) => (estado[nombre] = estado[nombre] || []);
const siguienteId = (filas, campo) => filas.reduce((m, f) => Math.max(m, num(f[campo])), 0) + 1;
const sinAcentos = (s) => txt(s).normalize('NFD').replace(/[\u0300-\u036f]/g, '').toLowerCase();
const porCTecnico = (estado, id) => tabla(estado, 'tecnicos').find((t) => num(id) > 0 && mismo(t.id_c_tecnico, id));
const porDetalle = (estado, id) => tabla(estado, 'tecnicos').find((t) => num(id) > 0 && mismo(t.id_c_tecnico_detalle, id));
const porTecnico = (estado, id) => tabla(estado, 'tecnicos').find((t) => num(id) > 0 && mismo(t.id_tecnico, id));

function leerJson(texto, porDefecto) {
  try {
    return JSON.parse(texto);
  } catch (e) {
    return porDefecto;
  }
}

// "dd/MM/yyyy" of an epoch in seconds (the app sends noon of the day, so UTC gives the same day).
function fecha(epoch) {
  if (!num(epoch)) return '';
  const d = new Date(num(epoch) * 1000);
  const dos = (n) => String(n).padStart(2, '0');
  return `${dos(d.getUTCDate())}/${dos(d.getUTCMonth() + 1)}/${d.getUTCFullYear()}`;
}

const codigoPostal = (estado, cp) => tabla(estado, 'codigos_postales').find((c) => num(c.cp) > 0 && num(c.cp) === num(cp));

// ---------------------------------------------------------------------------------------------- sign-up

function registrarTecnicoAppTecnico(campos, ctx) {
  const { estado } = ctx;
  const tecnicos = tabla(estado, 'tecnicos');
  const celular = txt(campos.celular).trim();
  if (!/^\d{10,}$/.test(celular)) return ctx.error('El número celular debe tener 10 dígitos', '2');
  if (!txt(campos.vc_nombre).trim() || !txt(campos.password)) return ctx.error('Faltan datos del registro', '2');
  if (tecnicos.some((t) => mismo(t.vc_telefono_celular, celular))) return ctx.error('El número celular ya está registrado', '3');

  const direcciones = tabla(estado, 'direcciones_tecnico');
  const tecnico = {
    id_tecnico: siguienteId(tecnicos, 'id_tecnico'), id_tecnico_padre: 0, vc_telefono_celular: celular,
    password: txt(campos.password), vc_nombre: txt(campos.vc_nombre).trim(),
    vc_apellido: [campos.vc_apellido_pat, campos.vc_apellido_mat].map((a) => txt(a).trim()).filter(Boolean).join(' '),
    vc_email: '', id_pais: 1, id_c_tecnico: siguienteId(tecnicos, 'id_c_tecnico'),
    id_c_tecnico_detalle: siguienteId(tecnicos, 'id_c_tecnico_detalle'), b_flujo_wh: 0, b_portal_oficio: 0,
    id_centro_servicio: 0, i_tipo: 1, vc_foto: '', b_verificado: 0, token_device: txt(campos.token_device),
    lat: txt(campos.lat), long: txt(campos.long), dt_registro: ahora(),
  };
  tecnicos.push(tecnico);
  const cp = codigoPostal(estado, campos.i_codigo_postal);
  const direccion = {
    id_c_tecnico_direccion: siguienteId(direcciones, 'id_c_tecnico_direccion'), id_c_tecnico: tecnico.id_c_tecnico,
    id_c_tecnico_detalle: tecnico.id_c_tecnico_detalle, vc_calle: '', vc_num_ext: '', vc_colonia: '',
    i_codigo_postal: num(campos.i_codigo_postal), vc_municipio: txt(campos.vc_municipio),
    vc_estado: cp ? cp.estado : '', id_estado: num(campos.id_estado),
  };
  direcciones.push(direccion);
  return ctx.ok({
    id_c_tecnico: tecnico.id_c_tecnico, id_c_tecnico_detalle: tecnico.id_c_tecnico_detalle, b_registrado: 1,
    id_c_tecnico_direccion: direccion.id_c_tecnico_direccion,
  });
}

// The "SMS": a new 4-digit code for the account; earlier unused codes stop counting.
function enviarCodigoVerificacionTecnico(campos, ctx) {
  const tecnico = porCTecnico(ctx.estado, campos.id_c_tecnico);
  if (!tecnico) return ctx.error('No se encontró el registro', '2');
  const codigos = tabla(ctx.estado, 'codigos_verificacion');
  codigos.filter((c) => mismo(c.id_c_tecnico, tecnico.id_c_tecnico) && !c.b_usado).forEach((c) => { c.b_usado = 2; });
  const codigo = { id_c_tecnico: tecnico.id_c_tecnico, vc_telefono_celular: tecnico.vc_telefono_celular,
    i_codigo: 1000 + Math.floor(Math.random() * 9000), dt_registro: ahora(), b_usado: 0 };
  codigos.push(codigo);
  return ctx.ok({ id_c_tecnico: tecnico.id_c_tecnico, vc_telefono_celular: tecnico.vc_telefono_celular, b_enviado: 1 });
}

function verificarCuentaTecnico(campos, ctx) {
  const tecnico = porCTecnico(ctx.estado, campos.id_c_tecnico);
  if (!tecnico) return ctx.error('No se encontró el registro', '2');
  const codigo = tabla(ctx.estado, 'codigos_verificacion')
    .filter((c) => mismo(c.id_c_tecnico, tecnico.id_c_tecnico) && !c.b_usado).pop();
  if (!codigo || num(codigo.i_codigo) !== num(campos.i_codigo_seguridad)) {
    return ctx.error('El código de verificación no es correcto', '3');
  }
  codigo.b_usado = 1;
  tecnico.b_verificado = 1;
  return ctx.ok({ id_c_tecnico: tecnico.id_c_tecnico, b_verificado: 1 });
}

// ---------------------------------------------------------------------------------------------- basic data

function obtenerDetalleTecnicoComunidad(campos, ctx) {
  const t = porCTecnico(ctx.estado, campos.id_c_tecnico);
  if (!t) return ctx.error('Técnico no encontrado', '2');
  return ctx.ok({
    vc_foto: t.vc_foto ? ctx.urlArchivo(t.vc_foto) : '', vc_telefono_fijo: txt(t.vc_telefono_fijo),
    vc_telefono_celular: txt(t.vc_telefono_celular), vc_email: txt(t.vc_email),
    vc_fecha_nacimiento: fecha(t.dt_fecha_nacimiento), i_sexo: num(t.i_sexo) ? String(t.i_sexo) : '',
    i_IFE: txt(t.i_IFE), vc_CURP: txt(t.vc_CURP),
  });
}

// Multipart: datos_tecnico is the app's RegistroTecnicoModel as JSON; file_foto_perfil the new photo.
function modificarDatosPerfilTecnico(campos, ctx) {
  const t = porCTecnico(ctx.estado, campos.id_c_tecnico);
  if (!t) return ctx.error('Técnico no encontrado', '2');
  const datos = leerJson(campos.datos_tecnico, null);
  if (!datos) return ctx.error('Datos del técnico inválidos', '3');
  const foto = ctx.archivos.find((a) => a.campo === 'file_foto_perfil');
  if (!foto && !t.vc_foto) return ctx.error('Falta la foto de perfil', '4');
  if (foto) t.vc_foto = foto.nombre;
  t.vc_telefono_fijo = num(datos.vc_telefono_fijo) ? String(datos.vc_telefono_fijo) : '';
  if (num(datos.vc_telefono_celular)) t.vc_telefono_celular = String(datos.vc_telefono_celular);
  t.vc_email = txt(datos.vc_email);
  t.i_IFE = txt(datos.i_IFE);
  t.vc_CURP = txt(datos.vc_CURP);
  t.dt_fecha_nacimiento = num(datos.dt_fecha_nacimiento);
  t.i_sexo = num(datos.i_sexo);
  return ctx.ok({ id_c_tecnico: t.id_c_tecnico, vc_foto: ctx.urlArchivo(t.vc_foto) });
}

// DatosTecnicoFragment's pair (the app builds these requests but does not send them).
function obtenerInformacionTecnico(campos, ctx) {
  const t = porTecnico(ctx.estado, campos.id_tecnico);
  if (!t) return ctx.error('Técnico no encontrado', '2');
  return ctx.ok({ vc_nombre: txt(t.vc_nombre), vc_apellido: txt(t.vc_apellido), vc_email: txt(t.vc_email),
    i_IFE: txt(t.i_IFE), vc_fecha_nacimiento: fecha(t.dt_fecha_nacimiento) });
}

function modificarinformacionTecnico(campos, ctx) {
  const t = porTecnico(ctx.estado, campos.id_tecnico);
  if (!t) return ctx.error('Técnico no encontrado', '2');
  if (!['nombre', 'apellido', 'usuario', 'password', 'ife'].every((c) => txt(campos[c]).trim())) {
    return ctx.error('Faltan datos del técnico', '3');
  }
  Object.assign(t, { vc_nombre: campos.nombre.trim(), vc_apellido: campos.apellido.trim(), vc_email: campos.usuario.trim(),
    password: campos.password, i_IFE: campos.ife.trim() });
  return ctx.ok({ id_tecnico: t.id_tecnico });
}

// ---------------------------------------------------------------------------------------------- address

function obtenerDireccionTecnicoComunidad(campos, ctx) {
  const filas = tabla(ctx.estado, 'direcciones_tecnico').filter((d) => num(campos.id_c_tecnico_detalle) > 0
    && mismo(d.id_c_tecnico_detalle, campos.id_c_tecnico_detalle));
  return ctx.ok(filas.map((d) => ({
    id_c_tecnico_direccion: txt(d.id_c_tecnico_direccion), id_c_tecnico_detalle: txt(d.id_c_tecnico_detalle),
    vc_calle: txt(d.vc_calle), vc_num_ext: txt(d.vc_num_ext), vc_colonia: txt(d.vc_colonia),
    i_codigo_postal: num(d.i_codigo_postal) ? String(d.i_codigo_postal) : '', vc_municipio: txt(d.vc_municipio),
    vc_estado: txt(d.vc_estado), id_estado: num(d.id_estado) ? String(d.id_estado) : '',
  })));
}

// datos_direccion is the app's RegistroTecnicoModel as JSON.
function modificarDireccionTecnico(campos, ctx) {
  const datos = leerJson(campos.datos_direccion, null);
  if (!datos) return ctx.error('Datos de la dirección inválidos', '3');
  const t = porCTecnico(ctx.estado, campos.id_c_tecnico) || porDetalle(ctx.estado, datos.id_c_tecnico_detalle);
  if (!t) return ctx.error('Técnico no encontrado', '2');
  if (!txt(datos.vc_calle).trim() || !txt(datos.vc_colonia).trim() || !num(datos.i_codigo_postal)) {
    return ctx.error('Faltan datos de la dirección', '4');
  }
  const direcciones = tabla(ctx.estado, 'direcciones_tecnico');
  let d = direcciones.find((f) => num(campos.id_c_tecnico_direccion) > 0 && mismo(f.id_c_tecnico_direccion, campos.id_c_tecnico_direccion))
    || direcciones.find((f) => mismo(f.id_c_tecnico_detalle, t.id_c_tecnico_detalle));
  if (!d) {
    d = { id_c_tecnico_direccion: siguienteId(direcciones, 'id_c_tecnico_direccion') };
    direcciones.push(d);
  }
  const cp = codigoPostal(ctx.estado, datos.i_codigo_postal);
  Object.assign(d, {
    id_c_tecnico: t.id_c_tecnico, id_c_tecnico_detalle: t.id_c_tecnico_detalle, vc_calle: txt(datos.vc_calle).trim(),
    vc_num_ext: txt(datos.vc_num_ext).trim(), vc_colonia: txt(datos.vc_colonia).trim(), i_codigo_postal: num(datos.i_codigo_postal),
    vc_municipio: txt(datos.vc_municipio).trim(), id_estado: num(datos.id_estado), vc_estado: cp ? cp.estado : txt(d.vc_estado),
  });
  return ctx.ok({ id_c_tecnico_direccion: d.id_c_tecnico_direccion });
}

// ---------------------------------------------------------------------------------------------- trades

function obtenerOficiosTecnico(campos, ctx) {
  return ctx.ok(tabla(ctx.estado, 'oficios_tecnico').filter((o) => num(campos.id_c_tecnico_detalle) > 0
    && mismo(o.id_c_tecnico_detalle, campos.id_c_tecnico_detalle)).map((o) => ({
    id_oficio: txt(o.id_oficio), id_donde_aprendio: txt(o.id_donde_aprendio), i_anios_xp: txt(o.i_anios_xp),
    id_c_tecnico_oficio: txt(o.id_c_tecnico_oficio),
  })));
}

// datos_oficios: the whole list of the technician's trades; it replaces the stored one.
function registrarOficiosTecnico(campos, ctx) {
  const t = porDetalle(ctx.estado, campos.id_c_tecnico_detalle);
  if (!t) return ctx.error('Técnico no encontrado', '2');
  const lista = leerJson(campos.datos_oficios, null);
  if (!Array.isArray(lista)) return ctx.error('Lista de oficios inválida', '3');
  const catalogo = tabla(ctx.estado, 'oficios');
  const validos = lista.filter((o) => catalogo.some((c) => mismo(c.id_oficio, o.id_oficio)));
  if (!validos.length) return ctx.error('Agrega al menos un oficio', '4');
  const todos = tabla(ctx.estado, 'oficios_tecnico');
  const anteriores = todos.filter((o) => mismo(o.id_c_tecnico_detalle, t.id_c_tecnico_detalle));
  const otros = todos.filter((o) => !anteriores.includes(o));
  let id = siguienteId(todos, 'id_c_tecnico_oficio');
  const nuevos = [];
  for (const o of validos) {
    if (nuevos.some((n) => mismo(n.id_oficio, o.id_oficio))) continue;
    const previo = anteriores.find((a) => mismo(a.id_oficio, o.id_oficio));
    nuevos.push({ id_c_tecnico_oficio: previo ? previo.id_c_tecnico_oficio : id++, id_c_tecnico_detalle: t.id_c_tecnico_detalle,
      id_oficio: num(o.id_oficio), i_anios_xp: num(o.i_anios_xp), id_donde_aprendio: num(o.id_donde_aprendio),
      id_especialidad: previo ? previo.id_especialidad : 1 });
  }
  todos.splice(0, todos.length, ...otros, ...nuevos);
  return ctx.ok({ id_c_tecnico_detalle: t.id_c_tecnico_detalle, oficios: nuevos.length });
}

// ---------------------------------------------------------------------------------------------- portal, zones

const zonaRespuesta = (z) => ({
  id_zona_rango: txt(z.id_zona_rango), vc_zona: txt(z.vc_zona), i_rango_inicial: txt(z.i_rango_inicial),
  i_rango_final: txt(z.i_rango_final), id_estado: txt(z.id_estado),
  busqueda: `${z.vc_zona} (CP ${z.i_rango_inicial} - ${z.i_rango_final})`,
});

function registrarTecnicoPortal(campos, ctx) {
  const t = porTecnico(ctx.estado, campos.id_tecnico);
  if (!t || !mismo(t.id_c_tecnico, campos.id_c_tecnico)) return ctx.error('Técnico no encontrado', '2');
  t.b_portal_oficio = num(campos.b_portal_oficio) === 1 ? 1 : 0;
  return ctx.ok({ id_tecnico: t.id_tecnico, b_portal_oficio: t.b_portal_oficio });
}

// A word of the zone's name, or a postal code inside its range.
function obtenerZonasTrabajo(campos, ctx) {
  const buscar = sinAcentos(campos.vc_buscar).trim();
  if (!buscar) return ctx.ok([]);
  return ctx.ok(tabla(ctx.estado, 'zonas_trabajo').filter((z) => sinAcentos(z.vc_zona).includes(buscar)
    || (/^\d+$/.test(buscar) && num(buscar) >= num(z.i_rango_inicial) && num(buscar) <= num(z.i_rango_final))).map(zonaRespuesta));
}

function obtenerZonasTrabajoTecnico(campos, ctx) {
  const catalogo = tabla(ctx.estado, 'zonas_trabajo');
  return ctx.ok(tabla(ctx.estado, 'zonas_tecnico').filter((z) => num(campos.id_c_tecnico_detalle) > 0
    && mismo(z.id_c_tecnico_detalle, campos.id_c_tecnico_detalle))
    .map((z) => catalogo.find((c) => mismo(c.id_zona_rango, z.id_zona_rango))).filter(Boolean).map(zonaRespuesta));
}

// zonas_rango: the whole list of the technician's zones; it replaces the stored one.
function registrarZonasRangoTecnicoPortal(campos, ctx) {
  const t = porDetalle(ctx.estado, campos.id_c_tecnico_detalle);
  if (!t) return ctx.error('Técnico no encontrado', '2');
  const lista = leerJson(campos.zonas_rango, null);
  if (!Array.isArray(lista)) return ctx.error('Lista de zonas inválida', '3');
  const catalogo = tabla(ctx.estado, 'zonas_trabajo');
  const ids = [...new Set(lista.map((z) => num(z.id_zona_rango)))].filter((id) => catalogo.some((c) => num(c.id_zona_rango) === id));
  if (!ids.length) return ctx.error('Agrega al menos una zona', '4');
  const zonas = tabla(ctx.estado, 'zonas_tecnico');
  const otras = zonas.filter((z) => !mismo(z.id_c_tecnico_detalle, t.id_c_tecnico_detalle));
  zonas.splice(0, zonas.length, ...otras, ...ids.map((id) => ({ id_c_tecnico_detalle: t.id_c_tecnico_detalle, id_zona_rango: id })));
  return ctx.ok({ id_c_tecnico_detalle: t.id_c_tecnico_detalle, zonas: ids.length });
}

// ---------------------------------------------------------------------------------------------- services

const servicioRespuesta = (s, tipo) => ({
  id_p_servicio: txt(s.id_p_servicio), id_p_grupo_servicio: txt(s.id_p_grupo_servicio), id_oficio: txt(s.id_oficio),
  vc_nombre: txt(s.vc_nombre), vc_grupo_servicio: txt(s.vc_grupo_servicio), vc_tipo_servicio: txt(tipo),
});

const oficiosDe = (estado, detalle) => tabla(estado, 'oficios_tecnico').filter((o) => mismo(o.id_c_tecnico_detalle, detalle)).map((o) => num(o.id_oficio));

// "oficios" is the technician's trade ids, which the app sends back as id_oficios when it searches.
function obtenerServiciosTecnicoPortal(campos, ctx) {
  const t = porDetalle(ctx.estado, campos.id_c_tecnico_detalle);
  if (!t) return ctx.error('Técnico no encontrado', '2');
  const catalogo = tabla(ctx.estado, 'servicios_portal');
  const servicios = tabla(ctx.estado, 'servicios_tecnico').filter((s) => mismo(s.id_c_tecnico_detalle, t.id_c_tecnico_detalle))
    .map((s) => [catalogo.find((c) => mismo(c.id_p_servicio, s.id_p_servicio)), s.vc_tipo_servicio]).filter((p) => p[0]);
  return ctx.ok({ oficios: oficiosDe(ctx.estado, t.id_c_tecnico_detalle).join(','), servicios: servicios.map((p) => servicioRespuesta(p[0], p[1])) });
}

// The catalog of the given trades (all of them when none is given) whose name has the searched text.
function obtenerServiciosPortal(campos, ctx) {
  const oficios = txt(campos.id_oficios).split(',').map((o) => num(o)).filter((o) => o > 0);
  const buscar = sinAcentos(campos.vc_nombre).trim();
  return ctx.ok(tabla(ctx.estado, 'servicios_portal').filter((s) => (!oficios.length || oficios.includes(num(s.id_oficio)))
    && (sinAcentos(s.vc_nombre).includes(buscar) || sinAcentos(s.vc_grupo_servicio).includes(buscar)))
    .map((s) => servicioRespuesta(s, s.vc_tipo_servicio)));
}

// servicios: the whole list (vc_tipo_servicio "11" installs and repairs, "10" installs, "01" repairs).
function registrarServiciosTecnicoPortal(campos, ctx) {
  const t = porDetalle(ctx.estado, campos.id_c_tecnico_detalle);
  if (!t || !mismo(t.id_c_tecnico, campos.id_c_tecnico)) return ctx.error('Técnico no encontrado', '2');
  const lista = leerJson(campos.servicios, null);
  if (!Array.isArray(lista) || !lista.length) return ctx.error('Agrega al menos un servicio', '3');
  if (lista.some((s) => !['11', '10', '01'].includes(txt(s.vc_tipo_servicio)))) return ctx.error('Indica si instalas o reparas cada servicio', '4');
  const catalogo = tabla(ctx.estado, 'servicios_portal');
  const validos = lista.filter((s) => catalogo.some((c) => mismo(c.id_p_servicio, s.id_p_servicio)));
  const servicios = tabla(ctx.estado, 'servicios_tecnico');
  const otros = servicios.filter((s) => !mismo(s.id_c_tecnico_detalle, t.id_c_tecnico_detalle));
  servicios.splice(0, servicios.length, ...otros, ...validos.map((s) => ({ id_c_tecnico_detalle: t.id_c_tecnico_detalle,
    id_p_servicio: num(s.id_p_servicio), vc_tipo_servicio: txt(s.vc_tipo_servicio) })));
  return ctx.ok({ id_c_tecnico_detalle: t.id_c_tecnico_detalle, servicios: validos.length });
}

// ---------------------------------------------------------------------------------------------- postal codes

function _rutas(app, ctx) {
  app.get('/query/info_cp/:cp', (req, res) => {
    if (!txt(req.query.token).trim()) {
      return res.status(401).json({ error: true, code_error: 401, error_message: 'Token inválido', response: null });
    }
    const fila = /^\d{5}$/.test(req.params.cp) ? codigoPostal(ctx.estado, req.params.cp) : null;
    if (!fila) return res.json({ error: true, code_error: 105, error_message: 'Código postal no encontrado', response: null });
    const response = Object.assign({}, fila, { cp: String(fila.cp).padStart(5, '0') });
    res.json({ error: false, code_error: 0, error_message: null, response });
  });
}

module.exports = {
  registrarTecnicoAppTecnico, enviarCodigoVerificacionTecnico, verificarCuentaTecnico,
  obtenerDetalleTecnicoComunidad, modificarDatosPerfilTecnico, obtenerInformacionTecnico, modificarinformacionTecnico,
  obtenerDireccionTecnicoComunidad, modificarDireccionTecnico, obtenerOficiosTecnico, registrarOficiosTecnico,
  registrarTecnicoPortal, obtenerZonasTrabajo, obtenerZonasTrabajoTecnico, registrarZonasRangoTecnicoPortal,
  obtenerServiciosTecnicoPortal, obtenerServiciosPortal, registrarServiciosTecnicoPortal, _rutas,
};
