/*
 * Lists stored orders filtered by date and client in pages, and lets the user open an order in a
 * details screen or an edit screen, or sync it in the background. onCreate reads the database key,
 * registration check and remote connection settings from the "PLUS_PREFERENCES" preferences. It
 * also makes the client and date fields open a client picker activity and a date picker dialog.
 * consultaBanco queries dbAdapter with the chosen filters, and montaLayoutConsulta adds one row
 * per order plus a load-more button that pages on through the shared inicio offset.
 * onActivityResult reloads the list or stores the picked client, and PedidoAsync syncs one order
 * and then reloads.
 */
package br.syvarex.plusmobile.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import br.syvarex.plusmobile.R;
import br.syvarex.plusmobile.dao.DBAdapter;
import br.syvarex.plusmobile.dao.DBAdapterPdadosConfig;
import br.syvarex.plusmobile.dao.SQLServer;
import br.syvarex.plusmobile.dao.SQLServerDAO;
import br.syvarex.plusmobile.util.Constantes;
import br.syvarex.plusmobile.util.DataUtil;
import br.syvarex.plusmobile.util.Registro;
import br.syvarex.plusmobile.util.StringUtil;
import br.syvarex.plusmobile.util.Texto;
import br.syvarex.plusmobile.vo.VendedorVO;
import br.syvarex.plusmobile.vo.Vendex11VO;

import java.sql.Date;
import java.util.Calendar;
import java.util.List;

public class HistoricoActivity extends Activity implements OnClickListener{

	/**
	 * Built in onCreate from the SELECT_BD preference and used by every query, paging call and
	 * sync in this screen.
	 */
	DBAdapter dbAdapter;
	DBAdapterPdadosConfig dbPdadosConfig = new DBAdapterPdadosConfig();
	public VendedorVO vendedor = new VendedorVO();

	private LinearLayout linearLayoutHistorico;
	/**
	 * Static so getConsultaDataPedido can return it without an instance; each onCreate assigns the
	 * current screen's view.
	 */
	private static EditText dataPedido; 
	public static EditText cliente;
	/**
	 * Client filter passed to every query; null means no client filter, and onCreate resets it
	 * because a static value outlives earlier instances of this screen.
	 */
	public static Long idCodigoCliente = 0l;
	
	static final int DATE_DIALOG_IDPEDIDO = 0;
	/**
	 * Stops a second row tap from starting another screen while one is opening; onActivityResult
	 * and the edit dialog set it back to true.
	 */
	private boolean cliqueLiberado = true;
	/**
	 * Offset of the next page: consultaBanco sets it to 150 after the first page, and each
	 * load-more click adds quantidade, so 150 becomes 200, then 250.
	 */
	private int inicio = 0;
	private int quantidade = 50;
	/**
	 * Holds the last parsed date; consultaBanco only overwrites it when the field holds a real
	 * date, so an earlier date stays in force after later searches.
	 */
	Date dataPedidoSelecionado = null; 
	
	SQLServer sqlServer ;
	PedidoAsync syncPedido;
	/**
	 * Decides whether the sync button shows its enabled icon and whether a sync click starts
	 * PedidoAsync.
	 */
	Boolean registroValido = false;

	private Handler handler = new Handler();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_historico);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.title_historico);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		dbAdapter = new DBAdapter(getSharedPreferences("PLUS_PREFERENCES", MODE_PRIVATE).getString("SELECT_BD", ""));
		vendedor = (VendedorVO) getIntent().getSerializableExtra(Constantes.VENDEDOR);
		registroValido = new Registro().validaRegistro(getSharedPreferences("PLUS_PREFERENCES", MODE_PRIVATE).getString("ChaveRegistro", "null"), getSharedPreferences("PLUS_PREFERENCES", MODE_PRIVATE).getString("PlusRegistro", ""));
		try {
			// On failure an error dialog is shown and sqlServer stays null; the screen still
			// opens.
			sqlServer = dbPdadosConfig.buscaPdadosConfigPorId(getSharedPreferences("PLUS_PREFERENCES", MODE_PRIVATE).getInt("SELECT_BD_ID", 0));
		} catch (Exception e) {
			exibirMensagem(Texto.SQL_SERVER, Texto.ERRO_BANCO_REMOTO_CONEXAO + e.getMessage());		
		}
		
		cliente = (EditText) findViewById(R.id.edt_Codigo_Cliente);
		// With no key listener and no focus, the field cannot be typed in, so a tap only opens the
		// client picker.
		cliente.setKeyListener(null);
		cliente.setFocusable(false);
        cliente.setOnClickListener(new OnClickListener() {
               
                @Override
                public void onClick(View v) {
                	
    				// The extra "resultcode" is 2, and that code is handled in onActivityResult,
    				// which reads descricaoCliente and codigoCliente from the returned data.
    				Intent iNovoCliente = new Intent(HistoricoActivity.this, ClienteSelecionarActivity.class)
    				.putExtra(
    						"resultcode",
    						2).putExtra(
    						Constantes.VENDEDOR, vendedor);

    			startActivityForResult(iNovoCliente,1);
                }
        });
		
		dataPedido = (EditText) findViewById(R.id.edt_Data_Pedido);					      
		dataPedido.setOnClickListener(this);
		dataPedido.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		dataPedido.setKeyListener(null);
		dataPedido.setFocusable(false);
		// Placeholder text that consultaBanco treats as no date chosen.
		dataPedido.setText("Selecionar...");
		idCodigoCliente = null;
		
	}
	
	/**
	 * Takes a View so it can serve as a click handler; exceptions that escape are only printed.
	 */
	public void buscaPedidosPorFiltro(View v){
		
		try {
			consultaBanco();			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	public void consultaBanco() {

		try {
			
			// Empty text or the placeholder leaves dataPedidoSelecionado unchanged.
			if (!StringUtil.isEmpty(getConsultaDataPedido().getText().toString()) && !getConsultaDataPedido().getText().toString().equalsIgnoreCase("Selecionar...")) {
				dataPedidoSelecionado = DataUtil.converteData(getConsultaDataPedido().getText().toString());
			}
			inicio = 0;
			// The first page always starts at offset 0 and holds up to 150 rows, three times the
			// load-more page size.
			List<Vendex11VO> listVendex1VO = dbAdapter.buscaHistoricoPedidoPorFiltro(null,dataPedidoSelecionado,idCodigoCliente,inicio, 150);
			inicio = 150;
			linearLayoutHistorico = (LinearLayout) findViewById(R.id.linearLayoutHistoricoPedidos);
			// Clears old rows and the old load-more button before the new page is added.
			linearLayoutHistorico.removeAllViews();
			
			if (listVendex1VO.size() > 0) {

				montaLayoutConsulta(listVendex1VO);

			} else {
				this.toastAlert(Texto.NENHUM_REGISTRO);
			}

		} catch (Exception e) {
			exibirMensagem(Texto.ERRO,e.getMessage());
			e.printStackTrace();
		}
	}


	/**
	 * Appends rows and never clears, so the same method serves both the first page and each
	 * load-more page.
	 */
	private void montaLayoutConsulta(List<Vendex11VO> listVendex1VO) 
	{
		LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Service.LAYOUT_INFLATER_SERVICE);
		for(final Vendex11VO historicoPedido : listVendex1VO)
		{
			View  viewPed= inflater.inflate(R.layout.list_result_historico_pedido, null);
			TextView Cliente = (TextView) viewPed.findViewById(R.id.tvHistorico_Cliente);
			TextView DataPedido = (TextView)viewPed.findViewById(R.id.tv_Historico_Data_Pedido);
			TextView PrecoFinal = (TextView)viewPed.findViewById(R.id.tv_Historico_Preco_Final);
			ImageView StatusSync = (ImageView)viewPed.findViewById(R.id.ivHistorico_Pedido_Sync);

			Cliente.setText(historicoPedido.getDescri_cliente());			
			DataPedido.setText(historicoPedido.getDtemis_vex1_formatada());
			PrecoFinal.setText(historicoPedido.getVlrtot_vex1().toString());
			
			// Rows with situation above 1 get the green icon. Situation 1 gets the orange icon and
			// is the case that opens the edit/sync dialog; 2 shows green and opens the details
			// screen.
			if(historicoPedido.getSituac_vex1() > 1 ){
				StatusSync.setImageResource(R.mipmap.ico_pedido_sync_verde);
			}else{
				StatusSync.setImageResource(R.mipmap.ico_pedido_sync_laranja);
			}
			
			viewPed.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// For the details branch cliqueLiberado stays false until onActivityResult sets it
					// back.
					if(cliqueLiberado)
					{
						cliqueLiberado = false;
						// Situation 1 goes to edit(), which sets cliqueLiberado back to true at
						// once.
						if(historicoPedido.getSituac_vex1().intValue() == 1)
						{
							//editar e sincronizar pedido
					
							edit(historicoPedido);
						}
						else
						{
							// Request code 1, so a child returning result 1 makes onActivityResult
							// reload the list.
							Intent iEditarPedido = new Intent(v.getContext(), PedidoDetalhesActivity.class)
							.putExtra(Constantes.VENDEDOR, vendedor)
							.putExtra("editar_Pedido", true)
							.putExtra("pedido_vex1", historicoPedido.getPedido_vex1())
							.putExtra("pedido_remt", historicoPedido.getPedido_remt())
							.putExtra("vended_vex1", historicoPedido.getVended_vex1())
							.putExtra("client_vex1", historicoPedido.getClient_vex1())
							.putExtra("situac_vex1", historicoPedido.getSituac_vex1())
							.putExtra("rota_vex1", historicoPedido.getRota_vex1())
							.putExtra("formapg_vex1", historicoPedido.getFormapg_vex1());

							startActivityForResult(iEditarPedido, 1);
						}
					}
				}

			});

			linearLayoutHistorico.addView(viewPed);
			linearLayoutHistorico.setBackgroundColor(Color.WHITE);
		}

		// The load-more row goes after the rows just added, so it always sits at the end of the
		// list.
		View viewAddMore = inflater.inflate(R.layout.list_result_cliente_add_more, null);
		viewAddMore.setBackgroundColor(Color.WHITE);

		Button btnAddMore = (Button) viewAddMore.findViewById(R.id.btnLoadMore);
		btnAddMore.setOnClickListener(new OnClickListener() {

			public void onClick(View view) {

				// view is the button itself; findViewById on a view returns that view when the id
				// matches.
				final View btnLoadMore = view.findViewById(R.id.btnLoadMore);

				// Remove the Button from LinearLayout
				LinearLayout lnLayout = (LinearLayout)btnLoadMore.getParent();
				// Only the button is removed; its emptied row stays in the list, and the next page
				// adds a fresh load-more row below the new rows.
				lnLayout.removeView(btnLoadMore);

				try {
					List<Vendex11VO> listVendex1VOApp = dbAdapter.buscaHistoricoPedidoPorFiltro(null,dataPedidoSelecionado,idCodigoCliente,inicio, quantidade);
					// The offset advances by quantidade (50) whatever the page returned.
					inicio = inicio+quantidade;

					if (listVendex1VOApp.size() > 0) {

						montaLayoutConsulta(listVendex1VOApp);

					} else {
						// An empty page adds no new load-more button, so paging ends here.
						toastAlert(Texto.NENHUM_REGISTRO);
					}

				} catch (Exception e) {
					exibirMensagem(Texto.ERRO,e.getMessage());
					e.printStackTrace();
				}
			}
		});

		linearLayoutHistorico.addView(viewAddMore);

	}


	/**
	 * Shows a dialog whose edit button opens PedidoActivity and whose sync button runs PedidoAsync
	 * for this order.
	 */
	private void edit(final Vendex11VO historicoPedido)
	{
		// Set back to true at once so other rows stay tappable while this dialog is open or after
		// it is dismissed.
		cliqueLiberado = true;
		LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View promptView = layoutInflater.inflate(R.layout.popup_editar_produto_historico, null);

		AlertDialog.Builder alertProdutoDialogSync = new AlertDialog.Builder(this);
		alertProdutoDialogSync.setView(promptView);

		final Button btnProductAlertEdit = (Button) promptView.findViewById(R.id.btnDialogEditarProdt);
		final Button btnProductAlertSync = (Button) promptView.findViewById(R.id.btnDialogSyncProduto);

		// Only the icon changes here; the sync click handler checks registroValido again.
		if(registroValido)
		{
			btnProductAlertSync.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.sincroniza, 0, 0, 0);
		}
		else
		{
			btnProductAlertSync.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.sincroniza_disable, 0, 0, 0);
		}

		final AlertDialog alert = alertProdutoDialogSync.create();
		alert.setTitle(Texto.SELECIONE_ACAO); 
		alert.setIcon(R.mipmap.ico_pedido_sync_laranja); 
		alert.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		alert.show();
		btnProductAlertEdit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(final View v) {

				Intent iEditarPedido = new Intent(v.getContext(), PedidoActivity.class)
				.putExtra(Constantes.VENDEDOR, vendedor)
				.putExtra("editar_Pedido", true)
				.putExtra("pedido_vex1", historicoPedido.getPedido_vex1())
				.putExtra("pedido_remt", historicoPedido.getPedido_remt())
				.putExtra("vended_vex1", historicoPedido.getVended_vex1())
				.putExtra("client_vex1", historicoPedido.getClient_vex1())
				.putExtra("situac_vex1", historicoPedido.getSituac_vex1())
				.putExtra("rota_vex1", historicoPedido.getRota_vex1())
				.putExtra("formapg_vex1", historicoPedido.getFormapg_vex1());
				
				// Request code 1, like the details screen, so a result of 1 reloads the list.
				startActivityForResult(iEditarPedido, 1);
				cliqueLiberado = true;
				alert.dismiss();
			}
		});

		btnProductAlertSync.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(final View v) {

				if(registroValido)
				{
					cliqueLiberado = true;
					// A fresh task for each click, because an AsyncTask runs only once; it is kept
					// in syncPedido so the progress dialog's cancel listener can reach it.
					syncPedido = new PedidoAsync();
					syncPedido.execute(historicoPedido);
					alert.dismiss();
				}
				else
				{
					cliqueLiberado = true;
					toastAlert("Aplicativo não Registrado!");
					alert.dismiss();
				}
			}
		});

	}

	/**
	 * resultCode is the code set by the child screen. Code 1 reloads the list; code 2 returns a
	 * client from ClienteSelecionarActivity.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		try {

			// Runs on every return so rows are tappable again whatever the child returned.
			cliqueLiberado = true;

			if(resultCode == 1)
			{
				this.consultaBanco();
			}
			if (resultCode == 2){

				try {
					Long codCliente;
					// Missing data or extras throw here and show the no-client toast; a missing
					// codigoCliente key gives 0 from Bundle.getLong.
					String nomeCliente = data.getExtras().getString("descricaoCliente");
					codCliente = data.getExtras().getLong("codigoCliente");
					
					cliente.setText(nomeCliente);
					idCodigoCliente = codCliente;
				} catch (Exception e) {
					Toast.makeText(this, Texto.NENHUM_CLIENTE_SELECIONADO, Toast.LENGTH_SHORT).show();
				}
			}	
		} catch (Exception e) {
			exibirMensagem(Texto.ERRO ,e.getMessage());	   
		}

	}

	/**
	 * A plain dialog with a single neutral OK button that closes it.
	 */
	public void exibirMensagem(String titulo, String mensagem) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle(titulo);
		dialog.setMessage(mensagem);
		dialog.setNeutralButton(Texto.OK, null);
		dialog.show();
	}

	/**
	 * Custom long toast from the toastcustomok layout; toastAlert differs only in using
	 * toastcustomalert.
	 */
	private void toastOk(String msg) {
		LayoutInflater inflater = getLayoutInflater();
		// Inflate the Layout
		View layout = inflater.inflate(R.layout.toastcustomok,
				(ViewGroup) findViewById(R.id.toastcustom));

		TextView txtMensagem = (TextView) layout.findViewById(R.id.texttoast);
		txtMensagem.setText(msg);

		Toast toast = new Toast(getBaseContext());
		toast.setView(layout);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.show();
	}

	private void toastAlert(String msg) {
		LayoutInflater inflater = getLayoutInflater();
		// Inflate the Layout
		View layout = inflater.inflate(R.layout.toastcustomalert,
				(ViewGroup) findViewById(R.id.toastcustom));

		TextView txtMensagem = (TextView) layout.findViewById(R.id.texttoast);
		txtMensagem.setText(msg);

		Toast toast = new Toast(getBaseContext());
		toast.setView(layout);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.show();
	}
	
	/**
	 * Static accessor used by consultaBanco to read the date text.
	 */
	public static EditText getConsultaDataPedido() {
		return dataPedido;
	}
	
	/**
	 * Opens the date picker on today's date; any id but DATE_DIALOG_IDPEDIDO gives null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		final Calendar c = Calendar.getInstance();
		int mYear = c.get(Calendar.YEAR);
		int mMonth = c.get(Calendar.MONTH);
		int mDay = c.get(Calendar.DAY_OF_MONTH);

		switch (id) {
		case DATE_DIALOG_IDPEDIDO:
			return new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
		}

		return null;
	}

	@Override
	public void onClick(View v) {
		// dataPedido is the only view given this listener; the client field has its own listener.
		if(v == dataPedido)
		{
			showDialog(DATE_DIALOG_IDPEDIDO);
		}

	}

	private DatePickerDialog.OnDateSetListener mDateSetListener =
			new DatePickerDialog.OnDateSetListener() {

		public void onDateSet(DatePicker view, int year, 
				int monthOfYear, int dayOfMonth) {

			// DatePicker months are zero-based, so March 5, 2024 arrives as monthOfYear 2 and
			// becomes "03", day "05", year 24, giving "05/03/24".
			String sMonthOfYear = String.valueOf((monthOfYear + 1));
			if(sMonthOfYear.length() == 1){ sMonthOfYear = "0" + sMonthOfYear; }

			String sDayOfMonth = String.valueOf(dayOfMonth);
			if(sDayOfMonth.length() == 1){ sDayOfMonth = "0" + sDayOfMonth; }
			String sYear = String.valueOf(year % 100);

			String comp_data = sDayOfMonth + "/" + sMonthOfYear + "/" + sYear;

			// This text is what consultaBanco hands to DataUtil.converteData on the next search.
			dataPedido.setText(comp_data);

		}
	};
	
	/**
	 * Like exibirMensagem but with the error icon and a literal "Ok" button label.
	 */
	public void exibirMensagemAlerta(String titulo, String mensagem) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle(titulo);
		dialog.setMessage(mensagem);
		dialog.setIcon(R.mipmap.ico_alert_erro);
		dialog.setNeutralButton("Ok", null);
		dialog.show();
	}
	
	/**
	 * Posts to handler, which is created with the activity on the main thread, so doInBackground
	 * can call this to show a dialog.
	 */
	private void mostraMensagemErro(final Exception e){
		handler.post(new Runnable() {			
			@Override
			public void run() {						
				AlertDialog.Builder builder = new AlertDialog.Builder(HistoricoActivity.this);
				builder.setIcon(R.mipmap.ic_error);
				builder.setTitle(Texto.ERRO);
				builder.setMessage(e.getMessage());
				builder.setPositiveButton(Texto.OK, null);
				builder.show();
			}
		});
	}
	
	/**
	 * Syncs the order it is given off the main thread; the result is 1 on success and null after
	 * any exception.
	 */
	class PedidoAsync extends AsyncTask<Vendex11VO, Long, Integer> {

		private ProgressDialog dialog;
		
		@Override
		protected void onPreExecute() {
			// The dialog is cancelable, so back or a touch outside cancels the task and closes the
			// dialog.
			OnCancelListener cancel = new OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					syncPedido.cancel(true);
					dialog.dismiss();				
				}
			};
			
			dialog = ProgressDialog.show(HistoricoActivity.this, "Sincronizando!", "", false, true, cancel);
			dialog.setContentView(R.layout.custom_progressdialog);
		}

		@Override
		protected void onCancelled() {
			syncPedido.cancel(true);
			dialog.dismiss();
		}
		
		@Override
		protected Integer doInBackground(Vendex11VO... pedido) {

			try {
				Long codPedido;

				Vendex11VO vendex11VO = pedido[0];
				// Loads the order by its id, sends each returned row through SQLServerDAO, then
				// stores the returned code locally.
				List<Vendex11VO> listVendex11DAOPedidos = dbAdapter.buscaPedidoSincronizarPorId(vendex11VO.getPedido_vex1());

				for (Vendex11VO pedidosincroniza : listVendex11DAOPedidos) {
					SQLServerDAO daoSQL = new SQLServerDAO();
					codPedido = daoSQL.SincronizaPedido(sqlServer, pedidosincroniza);
					dbAdapter.atualizarPedidoSincronizado(pedidosincroniza.getPedido_vex1(), codPedido);
				}

			} catch (Exception e) {
				e.printStackTrace();
				mostraMensagemErro(e);
				// null tells onPostExecute to show the alert toast instead of the success toast.
				return null;
			}

			return 1;

		}

		@Override
		protected void onPostExecute(Integer result) {
			dialog.dismiss();
			dialog = null;
			
			try{
				if (result != null) {
					toastOk(Texto.UM_PEDIDO_SUCESSO);
				} else {
					toastAlert(Texto.NAO_PEDIDOS);
				}
				
				// Reloads from offset 0 so the row's icon shows the new state.
				consultaBanco();
				
			}catch(Exception e){
				e.printStackTrace();
				mostraMensagemErro(e);
			}	
		}


	}
	
	
}
