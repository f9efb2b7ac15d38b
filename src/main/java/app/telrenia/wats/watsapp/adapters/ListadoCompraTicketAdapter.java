/*
 * Shows purchase-ticket photos in a RecyclerView and handles three row actions: viewing the photo
 * full screen in a dialog, deleting the ticket after a confirmation popup, and, in full ticket
 * mode, opening RegistrarCompraTicketActivity for tickets in status 1, 2 or 3. Deletion posts a
 * form to a web service through UtilsMaster.WSCall, with this adapter as the callback. okCallBack
 * then removes the row whose position was stored in _posicionItem when the delete icon was tapped.
 * The full-mode flag is a static field set by each constructor, so every instance shares it.
 */
package app.telrenia.wats.watsapp.adapters;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.activity.RegistrarCompraTicketActivity;
import app.telrenia.wats.watsapp.holders.ListadoCompraTicketHolder;
import app.telrenia.wats.watsapp.interfaces.CallBackInterface;
import app.telrenia.wats.watsapp.models.TicketCompraDataModel;
import app.telrenia.wats.watsapp.utils.PicassoCustom;
import app.telrenia.wats.watsapp.utils.PreferenciasUsuario;
import app.telrenia.wats.watsapp.utils.UtilsMaster;
import app.telrenia.wats.watsapp.whirlpool.fragments.VisualizarImagenDialogFragment;

import com.google.gson.Gson;
import com.squareup.picasso.Callback;

import java.util.List;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ListadoCompraTicketAdapter extends RecyclerView.Adapter<ListadoCompraTicketHolder> implements CallBackInterface
{
	public List<TicketCompraDataModel> _listaCompraTicket;
	private Context _contexto;
	private FragmentManager _managerDialog;
	private Activity _activity;
	/**
	 * _idCompraTicket and _iStatus hold the values read from the last tapped row. _posicionItem
	 * holds the row to remove once the delete request succeeds.
	 */
	private int _idCompraTicket = 0;
	private int _iStatus = 0;
	private int _posicionItem = 0;
	private FormBody.Builder _formBuilder = new FormBody.Builder();
	private TicketCompraDataModel _ticketCompra;
	private Gson _gson = new Gson();
	
	/**
	 * Request code passed to WSCall and checked in both callbacks to recognise the delete
	 * response.
	 */
	public static final int IDENTIFICADOR_TICKET_COMPRA_ELIMINAR = 0;
	/**
	 * Because this is static, the last constructed adapter's flag applies to all instances,
	 * including listeners already bound, since they read it at tap time.
	 */
	public static boolean VERSION_COMPLETA_TICKETS = false;

	public ListadoCompraTicketAdapter(Context contexto, List<TicketCompraDataModel> listaCompraTicket, FragmentManager manager, Activity activity, Boolean versionCompletaTickets)
	{
		this._contexto = contexto;
		this._listaCompraTicket = listaCompraTicket;
		this._managerDialog = manager;
		this._activity = activity;
		VERSION_COMPLETA_TICKETS = versionCompletaTickets;
	}

	@Override
	public ListadoCompraTicketHolder onCreateViewHolder(ViewGroup viewGroup, int i)
	{
		View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_listado_compra_ticket, viewGroup, false);
		return new ListadoCompraTicketHolder(v);
	}

	@Override
	public void onBindViewHolder(final ListadoCompraTicketHolder compraticketHolder, final int position)
	{
		TicketCompraDataModel data = _listaCompraTicket.get(position);
		
		System.out.println("URL foto: " + data.get_vcUrl());
		final String _url = data.get_vcUrl();
		compraticketHolder._tvFolioTicket.setText(data.get_vcFolio());
		
		// fit() sizes the image to the ImageView, so Picasso waits until the view is laid out. The
		// callback hides the row's progress bar on both success and error.
		PicassoCustom
				.with(_contexto)
				.load(_url)
				.fit()
				.centerCrop()
				.error(R.drawable.error)
				.into(compraticketHolder._pimvTicket,
				new Callback()
				{
					@Override
					public void onSuccess()
					{
						compraticketHolder._pbProgress.setVisibility(View.GONE);
						if(VERSION_COMPLETA_TICKETS)
						{
							// In full mode a loaded photo is dimmed to 60% opacity and the
							// see-details icon is shown over it.
							compraticketHolder._pimvTicket.setAlpha(0.6f);
							compraticketHolder._pimvSeeDetails.setVisibility(View.VISIBLE);
						}
					}

					@Override
					public void onError()
					{
						compraticketHolder._pbProgress.setVisibility(View.GONE);
						compraticketHolder._pimvTicket.setBackground(_contexto.getResources().getDrawable(R.drawable.error));
					}
				});
		
		compraticketHolder._pimvVerPantallaCompleta.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				VisualizarImagenDialogFragment newfragment = VisualizarImagenDialogFragment.newInstance(_url, "0");
				newfragment.show(_managerDialog, "Zoom imagen");
				newfragment.setCancelable(false);
			}
		});
		
		compraticketHolder._pimvEliminarTicket.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The id is read from the list when the icon is tapped, using the position
				// captured at bind time.
				_idCompraTicket = _listaCompraTicket.get(position).get_idCompraTicket();
				_ticketCompra = new TicketCompraDataModel(_idCompraTicket);
				
				sendPopupEliminarTicket(_idCompraTicket);

				// The dialog is asynchronous, so this runs before the user answers. okCallBack
				// later removes the row at this stored position.
				_posicionItem = position;
			}
		});

		compraticketHolder._cvCompraTicket.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if(VERSION_COMPLETA_TICKETS)
				{
					_idCompraTicket = _listaCompraTicket.get(position).get_idCompraTicket();
					
					_iStatus =  _listaCompraTicket.get(position).get_iStatus();

					// Status 1 stores -1 as i_status, while status 2 or 3 stores its own value.
					// Both cases store the ticket id and id_ticket 0 in preferences before opening
					// RegistrarCompraTicketActivity. Any other status, or a non-positive id, opens
					// nothing.
					if(_iStatus == 1 && _idCompraTicket > 0)
					{
						new PreferenciasUsuario(_activity).guardarReferencia("id_compra_ticket", _idCompraTicket);
						new PreferenciasUsuario(_activity).guardarReferencia("i_status", -1);
						new PreferenciasUsuario(_activity).guardarReferencia("id_ticket", 0);
						Intent intent = new Intent();
						intent.setClass(v.getContext(), RegistrarCompraTicketActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						// makeSceneTransitionAnimation needs an Activity, so _contexto must be one
						// or the cast throws ClassCastException.
						v.getContext().startActivity(intent, ActivityOptions.makeSceneTransitionAnimation((Activity) _contexto).toBundle());
					}

					if((_iStatus == 2 || _iStatus == 3) && _idCompraTicket > 0)
					{
						new PreferenciasUsuario(_activity).guardarReferencia("id_compra_ticket", _idCompraTicket);
						new PreferenciasUsuario(_activity).guardarReferencia("i_status", _iStatus);
						new PreferenciasUsuario(_activity).guardarReferencia("id_ticket", 0);
						Intent intent = new Intent();
						intent.setClass(v.getContext(), RegistrarCompraTicketActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						v.getContext().startActivity(intent, ActivityOptions.makeSceneTransitionAnimation((Activity) _contexto).toBundle());
					}
				}
			}
		});

	}

	private void removerItem(int position)
	{
		_listaCompraTicket.remove(position);
		notifyItemRemoved(position);
		// The second argument is an item count. Removing position 2 from five rows leaves four and
		// rebinds the rows from 2 onward, so their click listeners capture their new positions.
		notifyItemRangeChanged(position, _listaCompraTicket.size());
		_posicionItem = 0;
	}

	private void eliminarTicketCompraTecnico(int idusuario, int idCompraTicket)
	{
		// A new builder per request keeps fields from an earlier request out of this form.
		_formBuilder = new FormBody.Builder();
		_formBuilder.add("ws_serv", "eliminarTicketCompraTecnico");
		_formBuilder.add("id_usuario", String.valueOf(idusuario));
		_formBuilder.add("_ids_compra_ticket", String.valueOf(idCompraTicket));
		FormBody _formbody = _formBuilder.build();

		new UtilsMaster.WSCall(_formbody, _contexto, this, IDENTIFICADOR_TICKET_COMPRA_ELIMINAR).execute(new String[]{"https://ws.example/WS/03/appTecnicos/?"});
	}

	private void sendPopupEliminarTicket(final int idCompraTicket)
	{
		AlertDialog.Builder dialogadvertencia = new AlertDialog.Builder(_contexto, android.R.style.Theme_Material_Light_Dialog_NoActionBar);
		dialogadvertencia.setTitle("Aviso");
		dialogadvertencia.setMessage(_contexto.getString(R.string.eliminarticket));
		dialogadvertencia.setCancelable(false);
		dialogadvertencia.setPositiveButton("Aceptar", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int id)
			{
				// Only the Aceptar button sends the delete request, with 0 as the user id.
				eliminarTicketCompraTecnico(0, idCompraTicket);
			}
		});
		dialogadvertencia.setNegativeButton("Cancelar", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int id)
			{
				dialog.dismiss();
			}
		});
		dialogadvertencia.show();
	}

	@Override
	public int getItemCount()
	{
		return _listaCompraTicket.size();
	}

	@Override
	public void okCallBack(JSONObject _data, int _identificador, String _dataResponse)
	{
		try
		{
			if(_identificador == IDENTIFICADOR_TICKET_COMPRA_ELIMINAR)
			{
				// The row is removed only when the response's data field equals "Ok". A missing
				// data field throws JSONException, which is caught and printed.
				if(_data.getString("data").equals("Ok"))
				{
					removerItem(_posicionItem);
				}
			}
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void errorCallBack(JSONObject _data, int _identificador, String _dataResponse)
	{
		if(_identificador == IDENTIFICADOR_TICKET_COMPRA_ELIMINAR)
		{
			// A failed delete only prints the response and leaves the list unchanged.
			System.out.println("Error: " + _dataResponse);
		}
	}
}
