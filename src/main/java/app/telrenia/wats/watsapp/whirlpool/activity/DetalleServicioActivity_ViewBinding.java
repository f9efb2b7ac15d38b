/*
 * Wires the service-detail screen's views into DetalleServicioActivity. These are a toolbar and a
 * drawer with a navigation view and menu list, status and description labels, a long set of action
 * buttons, summary panels, recycler lists for internal tickets, orders, claims and coding,
 * customer and service text fields, and three expandable lists. The constructor resolves each view
 * by resource id beneath one root view and assigns it directly to a target field, stopping at the
 * first required view that is missing or of the wrong class. unbind is the inverse: it nulls every
 * one of those fields once and then refuses further calls.
 */
package app.telrenia.wats.watsapp.whirlpool.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;

public class DetalleServicioActivity_ViewBinding implements Unbinder {
	private DetalleServicioActivity target;

	/**
	 * Roots the search at the window's decor view, which holds the activity's whole view tree
	 * including the drawer, so call it only once the content view is in place.
	 */
	public DetalleServicioActivity_ViewBinding(DetalleServicioActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public DetalleServicioActivity_ViewBinding(DetalleServicioActivity target, View source) {
		this.target = target;

		// Every lookup below is independent. If one throws, the fields assigned before it keep
		// their views, the later fields keep whatever they held, and no binding object is returned
		// that could unbind them.
		target._tbMain = Utils.findRequiredViewAsType(source, R.id.tbmain, "field '_tbMain'", Toolbar.class);
		target._tvTituloServicioDetalle = Utils.findRequiredViewAsType(source, R.id.tvtituloserviciodetalle, "field '_tvTituloServicioDetalle'", TextView.class);
		// The drawer is typed as DrawerLayout, so the view at dlprincipal must be that class or a
		// subclass, or the type check throws.
		target._dlPrincipal = Utils.findRequiredViewAsType(source, R.id.dlprincipal, "field '_dlPrincipal'", DrawerLayout.class);
		target._tvVersionAplicacion = Utils.findRequiredViewAsType(source, R.id.tv_version_aplicacion, "field '_tvVersionAplicacion'", TextView.class);
		// Lookups search the whole tree under source, so views that sit inside the navigation view
		// or the drawer are reached without binding their parents first.
		target._navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field '_navigationView'", NavigationView.class);
		target._rvNavigationMenu = Utils.findRequiredViewAsType(source, R.id.rvnavigationmenu, "field '_rvNavigationMenu'", RecyclerView.class);
		target._tvStatusServicioActivo = Utils.findRequiredViewAsType(source, R.id.tvstatusservicioactivo, "field '_tvStatusServicioActivo'", TextView.class);
		target._tvSubstatusServicioActivo = Utils.findRequiredViewAsType(source, R.id.tvsubstatusservicioactivo, "field '_tvSubstatusServicioActivo'", TextView.class);
		target._tvDescripcionServicioDetalle = Utils.findRequiredViewAsType(source, R.id.tvdescripcionserviciodetalle, "field '_tvDescripcionServicioDetalle'", TextView.class);
		target._btnEstoyAqui = Utils.findRequiredViewAsType(source, R.id.btnestoyaqui, "field '_btnEstoyAqui'", Button.class);
		target._btnReprogramarServicio = Utils.findRequiredViewAsType(source, R.id.btnreprogramarservicio, "field '_btnReprogramarServicio'", Button.class);
		target._btnRealizandoServicio = Utils.findRequiredViewAsType(source, R.id.btnrealizandoservicio, "field '_btnRealizandoServicio'", Button.class);
		target._btnTerminarServicio = Utils.findRequiredViewAsType(source, R.id.btnterminarservicio, "field '_btnTerminarServicio'", Button.class);
		// The field _btnSolicitarAsitencia receives the view with id btncancelarservicio, so a
		// change to either the layout id or this line must keep the two matched.
		target._btnSolicitarAsitencia = Utils.findRequiredViewAsType(source, R.id.btncancelarservicio, "field '_btnSolicitarAsitencia'", Button.class);
		target._btnCostosExtras = Utils.findRequiredViewAsType(source, R.id.btncostosextras, "field '_btnCostosExtras'", Button.class);
		target._btnEvidencias = Utils.findRequiredViewAsType(source, R.id.btnevidencias, "field '_btnEvidencias'", Button.class);
		target._tvComentarios = Utils.findRequiredViewAsType(source, R.id.tvcomentarios, "field '_tvComentarios'", TextView.class);
		target._imvPerfil = Utils.findRequiredViewAsType(source, R.id.imvperfil, "field '_imvPerfil'", ImageView.class);
		target._tvNombreUsuario = Utils.findRequiredViewAsType(source, R.id.tvnombreusuario, "field '_tvNombreUsuario'", TextView.class);
		// _pivInbox is resolved from the id pivicono and must be a ProportionalImageView, the
		// app's own image view class.
		target._pivInbox = Utils.findRequiredViewAsType(source, R.id.pivicono, "field '_pivInbox'", ProportionalImageView.class);
		target._tvEmail = Utils.findRequiredViewAsType(source, R.id.tvemail, "field '_tvEmail'", TextView.class);
		target._rlContenedor = Utils.findRequiredViewAsType(source, R.id.rlcontenedor, "field '_rlContenedor'", RelativeLayout.class);
		target._tvNotificacion = Utils.findRequiredViewAsType(source, R.id.tvnotificacion, "field '_tvNotificacion'", TextView.class);
		// Several btn-prefixed fields are checked only as TextView or ImageView, so the layout may
		// use a plain TextView or ImageView for them. A Button also passes the TextView check,
		// because Button extends TextView.
		target._btnExplosionado = Utils.findRequiredViewAsType(source, R.id.btnexplosionado, "field '_btnExplosionado'", TextView.class);
		target._btnManual = Utils.findRequiredViewAsType(source, R.id.btnmanual, "field '_btnManual'", TextView.class);
		target._btnIniciarDiagnostico = Utils.findRequiredViewAsType(source, R.id.btniniciardiagnostico, "field '_btnIniciarDiagnostico'", Button.class);
		// _btnVerResumen must be an ImageView or one of its subclasses such as ImageButton; a
		// Button at this id would fail the type check.
		target._btnVerResumen = Utils.findRequiredViewAsType(source, R.id.btnverresumen, "field '_btnVerResumen'", ImageView.class);
		target._tvVer = Utils.findRequiredViewAsType(source, R.id.tvver, "field '_tvVer'", TextView.class);
		// Despite its ll prefix, this field must be a RelativeLayout, so a LinearLayout at
		// llcontenedor_ver_resumen would make the constructor throw.
		target._llContenedorVerResumen = Utils.findRequiredViewAsType(source, R.id.llcontenedor_ver_resumen, "field '_llContenedorVerResumen'", RelativeLayout.class);
		target._btnReportarFalla = Utils.findRequiredViewAsType(source, R.id.btnreportarfalla, "field '_btnReportarFalla'", Button.class);
		target._rlContenedorResumen = Utils.findRequiredViewAsType(source, R.id.rlcontenedorresumen, "field '_rlContenedorResumen'", RelativeLayout.class);
		target._tvProblema = Utils.findRequiredViewAsType(source, R.id.tvproblema, "field '_tvProblema'", TextView.class);
		target._tvRevision = Utils.findRequiredViewAsType(source, R.id.tvrevision, "field '_tvRevision'", TextView.class);
		target._tvPiezas = Utils.findRequiredViewAsType(source, R.id.tvpiezas, "field '_tvPiezas'", TextView.class);
		target._tvTituloActivity = Utils.findRequiredViewAsType(source, R.id.tvtituloactivity, "field '_tvTituloActivity'", TextView.class);
		target._btnReprogramarTicket = Utils.findRequiredViewAsType(source, R.id.btn_reprogramar_ticket, "field '_btnReprogramarTicket'", Button.class);
		target._btnClienteAusente = Utils.findRequiredViewAsType(source, R.id.btncliente_ausente, "field '_btnClienteAusente'", Button.class);
		target._btnCotizar = Utils.findRequiredViewAsType(source, R.id.btn_cotizar, "field '_btnCotizar'", Button.class);
		target._btnVerificarArticulo = Utils.findRequiredViewAsType(source, R.id.btnverificar_articulo, "field '_btnVerificarArticulo'", TextView.class);
		target._btnVerificarArticuloWhirlpool = Utils.findRequiredViewAsType(source, R.id.btnverificar_articulo_whirlpool, "field '_btnVerificarArticuloWhirlpool'", Button.class);
		target._btnPedirPiezas = Utils.findRequiredViewAsType(source, R.id.btn_pedir_piezas, "field '_btnPedirPiezas'", Button.class);
		target._btnTicketInterno = Utils.findRequiredViewAsType(source, R.id.btn_ticket_interno, "field '_btnTicketInterno'", Button.class);
		target._btnClaims = Utils.findRequiredViewAsType(source, R.id.btn_claims, "field '_btnClaims'", Button.class);
		target._btnRechazarTicket = Utils.findRequiredViewAsType(source, R.id.btn_rechazar_ticket, "field '_btnRechazarTicket'", Button.class);
		target._btnCodificacion = Utils.findRequiredViewAsType(source, R.id.btn_codificacion, "field '_btnCodificacion'", Button.class);
		// The internal-ticket, orders, claims and coding sections each bind a title TextView and a
		// RecyclerView as a pair. Adding a section means adding both lookups here and matching
		// null assignments in unbind.
		target._rlContenedorTIPedidos = Utils.findRequiredViewAsType(source, R.id.rl_contenedor_ti_pedidos, "field '_rlContenedorTIPedidos'", RelativeLayout.class);
		target._tvTicketInterno = Utils.findRequiredViewAsType(source, R.id.tv_ticket_interno, "field '_tvTicketInterno'", TextView.class);
		target._rvTicketInterno = Utils.findRequiredViewAsType(source, R.id.rv_ticket_interno, "field '_rvTicketInterno'", RecyclerView.class);
		target._tvPedidos = Utils.findRequiredViewAsType(source, R.id.tv_pedidos, "field '_tvPedidos'", TextView.class);
		target._rvPedidos = Utils.findRequiredViewAsType(source, R.id.rv_pedidos, "field '_rvPedidos'", RecyclerView.class);
		target._tvClaims = Utils.findRequiredViewAsType(source, R.id.tv_claims, "field '_tvClaims'", TextView.class);
		target._rvClaims = Utils.findRequiredViewAsType(source, R.id.rv_claims, "field '_rvClaims'", RecyclerView.class);
		target._tvCodificacion = Utils.findRequiredViewAsType(source, R.id.tv_codificacion, "field '_tvCodificacion'", TextView.class);
		target._rvCodificacion = Utils.findRequiredViewAsType(source, R.id.rv_codificacion, "field '_rvCodificacion'", RecyclerView.class);
		target._tvModelo = Utils.findRequiredViewAsType(source, R.id.tvmodelo, "field '_tvModelo'", TextView.class);
		target._tvNumeroSerie = Utils.findRequiredViewAsType(source, R.id.tvnumeroserie, "field '_tvNumeroSerie'", TextView.class);
		target._tvFolio = Utils.findRequiredViewAsType(source, R.id.tvfolio, "field '_tvFolio'", TextView.class);
		target._tvFechaVisita = Utils.findRequiredViewAsType(source, R.id.tvfecha_visita, "field '_tvFechaVisita'", TextView.class);
		target._tvCliente = Utils.findRequiredViewAsType(source, R.id.tvcliente, "field '_tvCliente'", TextView.class);
		target._tvZona = Utils.findRequiredViewAsType(source, R.id.tvzona, "field '_tvZona'", TextView.class);
		// The three accordions are bound as ExpandableListView. This class only stores the
		// references and attaches no adapters or listeners.
		target._elvInformacionCliente = Utils.findRequiredViewAsType(source, R.id.acordeon_informacion_cliente, "field '_elvInformacionCliente'", ExpandableListView.class);
		target._elvNotasTecnico = Utils.findRequiredViewAsType(source, R.id.acordeon_notas_tecnico, "field '_elvNotasTecnico'", ExpandableListView.class);
		target._elvInformacionServicio = Utils.findRequiredViewAsType(source, R.id.acordeon_informacion_servicio, "field '_elvInformacionServicio'", ExpandableListView.class);
		target._btnVoyParaAlla = Utils.findRequiredViewAsType(source, R.id.btn_voy_para_alla, "field '_btnVoyParaAlla'", Button.class);
		// The separator is fetched with findRequiredView and no type argument, so any View
		// subclass is accepted and only a missing id throws.
		target._vSeparador = Utils.findRequiredView(source, R.id.vseparaador, "field '_vSeparador'");
	}

	@Override
	public void unbind() {
		DetalleServicioActivity target = this.target;
		// Unbinding twice throws IllegalStateException, because the first call already cleared
		// target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing the stored reference first means the binding no longer holds the activity,
		// while the fields are still reached through the local copy.
		this.target = null;

		// Fields are nulled in the same order they were bound, with one line for each bound field.
		// Leaving one out would keep that view referenced after unbind.
		target._tbMain = null;
		target._tvTituloServicioDetalle = null;
		target._dlPrincipal = null;
		target._tvVersionAplicacion = null;
		target._navigationView = null;
		target._rvNavigationMenu = null;
		target._tvStatusServicioActivo = null;
		target._tvSubstatusServicioActivo = null;
		target._tvDescripcionServicioDetalle = null;
		target._btnEstoyAqui = null;
		target._btnReprogramarServicio = null;
		target._btnRealizandoServicio = null;
		target._btnTerminarServicio = null;
		target._btnSolicitarAsitencia = null;
		target._btnCostosExtras = null;
		target._btnEvidencias = null;
		target._tvComentarios = null;
		target._imvPerfil = null;
		target._tvNombreUsuario = null;
		target._pivInbox = null;
		target._tvEmail = null;
		target._rlContenedor = null;
		target._tvNotificacion = null;
		target._btnExplosionado = null;
		target._btnManual = null;
		target._btnIniciarDiagnostico = null;
		target._btnVerResumen = null;
		target._tvVer = null;
		target._llContenedorVerResumen = null;
		target._btnReportarFalla = null;
		target._rlContenedorResumen = null;
		target._tvProblema = null;
		target._tvRevision = null;
		target._tvPiezas = null;
		target._tvTituloActivity = null;
		target._btnReprogramarTicket = null;
		target._btnClienteAusente = null;
		target._btnCotizar = null;
		target._btnVerificarArticulo = null;
		target._btnVerificarArticuloWhirlpool = null;
		target._btnPedirPiezas = null;
		target._btnTicketInterno = null;
		target._btnClaims = null;
		target._btnRechazarTicket = null;
		target._btnCodificacion = null;
		target._rlContenedorTIPedidos = null;
		target._tvTicketInterno = null;
		target._rvTicketInterno = null;
		target._tvPedidos = null;
		target._rvPedidos = null;
		target._tvClaims = null;
		target._rvClaims = null;
		target._tvCodificacion = null;
		target._rvCodificacion = null;
		target._tvModelo = null;
		target._tvNumeroSerie = null;
		target._tvFolio = null;
		target._tvFechaVisita = null;
		target._tvCliente = null;
		target._tvZona = null;
		target._elvInformacionCliente = null;
		target._elvNotasTecnico = null;
		target._elvInformacionServicio = null;
		target._btnVoyParaAlla = null;
		target._vSeparador = null;
	}
}
