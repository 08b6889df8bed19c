/*
 * Lists the sales routes of the seller passed in the starting intent and, on tapping a route,
 * shows a dialog with that route's clients. onCreate opens the database chosen in preferences and
 * calls buscaRota. buscaRota queries the routes and hands them to montaLayoutConsulta, which
 * inflates one row per route into the rows container; onActivityResult repeats that query and
 * rebuild. Each row's click listener checks canOpen, which reads the shared alertDialog field,
 * before popupDetalheRota builds and shows the clients dialog. Failures are reported through
 * exibirMensagem or a custom toast.
 */
package br.syvarex.plusmobile.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import br.syvarex.plusmobile.R;
import br.syvarex.plusmobile.dao.DBAdapter;
import br.syvarex.plusmobile.util.Constantes;
import br.syvarex.plusmobile.util.DataUtil;
import br.syvarex.plusmobile.util.StringUtil;
import br.syvarex.plusmobile.util.Texto;
import br.syvarex.plusmobile.vo.ClientesVO;
import br.syvarex.plusmobile.vo.TabRotasVO;
import br.syvarex.plusmobile.vo.VendedorVO;

import java.util.List;

public class RotaActivity extends Activity{

	DBAdapter dbAdapter;

	private LinearLayout linearLayoutRotas;
	
	private AlertDialog alertDialog;
	/**
	 * Replaced in onCreate by the seller from the intent; both the route query and the client
	 * query are filtered by it.
	 */
	public VendedorVO vendedor = new VendedorVO();

	private boolean cliqueLiberado = true;
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);	//redefine o titulo para personalizado
		setContentView(R.layout.activity_rota);				//determina o layout
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title_rota);	//determina o titulo
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);	//bloqueia a rotacao portrait
		SharedPreferences preferences  = getSharedPreferences("PLUS_PREFERENCES", MODE_PRIVATE);
		dbAdapter = new DBAdapter(preferences.getString("SELECT_BD", ""));

		// Must run before buscaRota, since the route query uses this seller; it overwrites the
		// empty object the field started with.
		vendedor = (VendedorVO) getIntent().getSerializableExtra(Constantes.VENDEDOR);

		buscaRota();

	}

	/**
	 * Queries the seller's routes and rebuilds the list from scratch; removeAllViews keeps a
	 * second call from appending duplicate rows. An empty result leaves the list blank and shows
	 * the NENHUM_REGISTRO alert toast. Any exception, from the query or the layout, goes to an
	 * error dialog instead.
	 */
	public void buscaRota() {

		try{

			List<TabRotasVO> rotas = dbAdapter.buscaRotasVendedor(vendedor, true);

			linearLayoutRotas = (LinearLayout) findViewById(R.id.linearLayoutRota);

			linearLayoutRotas.removeAllViews();

			if(rotas.size()>0){
				montaLayoutConsulta(rotas);
			}else{
				toastAlert(Texto.NENHUM_REGISTRO);
			}
		}catch(Exception e){
			exibirMensagem(Texto.ERRO, e.getMessage());
			e.printStackTrace();
		}
	}//Fim buscaRota

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		cliqueLiberado = true;
		try{
			linearLayoutRotas.removeAllViews();
			List<TabRotasVO> rotas = dbAdapter.buscaRotasVendedor(vendedor, true);

			montaLayoutConsulta(rotas);

		}catch(Exception ex){
			exibirMensagem(Texto.ERRO, ex.getMessage());
		}
	}

	/*monta layout da consulta de rotas*/
	private void montaLayoutConsulta(List<TabRotasVO> rotas){

		// One row per route, in query order; rotaVO is final so each click listener captures its
		// own route.
		for(final TabRotasVO rotaVO : rotas){

			LayoutInflater layoutInflater = (LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v = layoutInflater.inflate(R.layout.list_result_rota, null);

			TextView tvRotaID = (TextView)v.findViewById(R.id.tvRota_id);
			TextView tvRotaNome = (TextView)v.findViewById(R.id.tvRota_nome);
			TextView tvRotaCriado = (TextView)v.findViewById(R.id.tvRota_dataCriacao);
			TextView tvRotaStatus = (TextView)v.findViewById(R.id.tvRota_Status);

			tvRotaID.setText(rotaVO.getCodigo_rot()+"");
			tvRotaNome.setText(StringUtil.trim(rotaVO.getDescri_rot()));

			// Placeholder shown when the route has no creation date; either this or the formatted
			// date is prefixed with DATA_REFERENCIA.
			String dataCriado = "__/__/____";
			if(rotaVO.getDatsis_rot() != null){
				dataCriado = DataUtil.converterDateParaString(rotaVO.getDatsis_rot());
			}
			tvRotaCriado.setText(Texto.DATA_REFERENCIA+dataCriado);

			// The flag is compared ignoring case, so "S" or "s" shows ATIVA and any other value,
			// such as "N", shows INATIVA.
			if(rotaVO.getAtivos_rot().equalsIgnoreCase("S")){
				tvRotaStatus.setText(Texto.ATIVA);
			}else{
				tvRotaStatus.setText(Texto.INATIVA);
			}


			v.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Refuses to open a second dialog while one from an earlier tap is still
					// showing.
					if (canOpen()){
						cliqueLiberado = false;
						RotaActivity.this.popupDetalheRota(rotaVO.getCodigo_rot());
					}
				}
			});

			linearLayoutRotas.addView(v);					//Adiciona a linha na tabela
			linearLayoutRotas.setBackgroundColor(Color.WHITE);		//Define o fundo padrao da linha

		}//Fim for rota
	}//Fim montaLayoutConsulta
	
	/**
	 * Loads the clients of route rotaId for the current seller, with both text filters empty, and
	 * adds one line per client to the popup. The dialog is kept in alertDialog so canOpen can see
	 * it. If loading fails, an error dialog appears and the popup is still shown with whatever
	 * lines were added before the failure.
	 */
	private void popupDetalheRota(Long rotaId) {
		
		LayoutInflater layoutInflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		View popupView = layoutInflater.inflate(R.layout.popup_rota_detalhe, null);
		
		LinearLayout detalhes_rotas = (LinearLayout) popupView.findViewById(R.id.linearLayout_detalhes_rotas);
		
		try{
			
			List<ClientesVO> clientes = dbAdapter.buscaClientesPorRota(rotaId,"","" , vendedor);
			
			for(final ClientesVO clienteVO : clientes){
				
				View viewCliente = layoutInflater.inflate(R.layout.list_result_rota_popup, null);
				
				TextView tvClienteCodigoNome = (TextView) viewCliente.findViewById(R.id.tvPop_Rota_Cliente_Codigo_Nome);
				TextView tvClienteRazaoSocial = (TextView) viewCliente.findViewById(R.id.tvPop_Rota_Cliente_Razao_Social);
				
				tvClienteCodigoNome.setText(StringUtil.trim(clienteVO.getCodigo_cli()+" - "+ clienteVO.getNomrdz_cli()));
				// The trim covers only "(" plus the description; the closing parenthesis and the
				// type part are appended after it.
				tvClienteRazaoSocial.setText(StringUtil.trim("("+clienteVO.getDescri_cli())+") ("+clienteVO.getTipcli_cli()+")");

				detalhes_rotas.addView(viewCliente);					//Adiciona a linha na tabela
				detalhes_rotas.setBackgroundColor(Color.WHITE);		//Define o fundo padrao da linha
			}
			
		}catch(Exception e){
			exibirMensagem("Erro: ", e.getMessage());
			e.printStackTrace();

		}
		
		//Para exibir seu layout toda vez em uma nova tela
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(popupView);

		builder.setNeutralButton("Ok",  new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		this.alertDialog = builder.create();
		this.alertDialog.setIcon(R.mipmap.ico_cliente_detalhes);
		this.alertDialog.setTitle("Clientes da Rota:");
		this.alertDialog.show();
		
		cliqueLiberado = true;
		
	}

	private boolean canOpen() {
		// True when no dialog was ever built or the last one has been dismissed, since a dismissed
		// dialog reports isShowing as false.
		if(alertDialog != null)
		{
			return !alertDialog.isShowing();
		}
		else
		{
			return true;
		}
	}

	/**
	 * Posts through handler, which was created with the activity on the main thread, so the dialog
	 * is built there even if this is called from another thread.
	 */
	private void mostraMensagemErro(final Exception e){
		handler.post(new Runnable() {

			public void run() {
				AlertDialog.Builder msgBuilder = new AlertDialog.Builder(RotaActivity.this);
				msgBuilder.setIcon(R.mipmap.ic_error);
				msgBuilder.setTitle(Texto.ERRO);

				msgBuilder.setMessage(e.getMessage());
				msgBuilder.setPositiveButton(Texto.OK, null);
				msgBuilder.show();
			}
		});
	}
	/*customiza o toast ok*/
	private void toastOk(String mensagem){
		View layout = getLayoutInflater().inflate(R.layout.toastcustomok, (ViewGroup)findViewById(R.id.toastcustom));
		TextView textoToast = (TextView)layout.findViewById(R.id.texttoast);
		textoToast.setText(mensagem);
		Toast toast = new Toast(getBaseContext());
		toast.setView(layout);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.show();
	}
	/*customiza o toast alert*/
	private void toastAlert(String mensagem){
		View layout = getLayoutInflater().inflate(R.layout.toastcustomalert, (ViewGroup)findViewById(R.id.toastcustom));
		TextView textoToast = (TextView)layout.findViewById(R.id.texttoast);
		textoToast.setText(mensagem);
		Toast toast = new Toast(getBaseContext());
		toast.setView(layout);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.show();

	}
	/*MENSAGEM DE ERRO */
	public void exibirMensagem(String titulo, String mensagem) {
		// The neutral button has no listener, so tapping it only closes the dialog; this must be
		// called on the main thread.
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle(titulo);
		dialog.setMessage(mensagem);
		dialog.setNeutralButton(Texto.OK,  null);
		dialog.show();
	}
}
