/*
 * Lets the user search clients in a local database by code and name, list them in pages, and
 * return the chosen client to the launching activity. onCreate opens the DBAdapter and reads the
 * caller's extras. buscaClientePorFiltro runs the first query, and montaLayoutConsulta turns each
 * page into rows plus a "load more" footer whose button fetches the next page. codigoCliente,
 * nomeCliente and inicio are shared between the first search and later pages. Row icons open a
 * client detail dialog and a debt dialog, and tapping a row ends the activity with the client's
 * code and name as its result.
 */
package br.syvarex.plusmobile.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import br.syvarex.plusmobile.R;
import br.syvarex.plusmobile.dao.DBAdapter;
import br.syvarex.plusmobile.util.Constantes;
import br.syvarex.plusmobile.util.DataUtil;
import br.syvarex.plusmobile.util.StringUtil;
import br.syvarex.plusmobile.util.Texto;
import br.syvarex.plusmobile.vo.ClientesVO;
import br.syvarex.plusmobile.vo.DebitoClienteVO;
import br.syvarex.plusmobile.vo.VendedorVO;

import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ClienteSelecionarActivity extends Activity {
	/**
	 * Created in onCreate; every client and debt query in this class goes through it.
	 */
	private DBAdapter dbAdapter;
	/**
	 * Holds the most recent client detail dialog so canOpen can refuse to stack a second one while
	 * it is showing.
	 */
	private AlertDialog alertDialog;
	private LinearLayout linearLayoutClientes;
	/**
	 * The filters of the last search are kept here so "load more" pages use the same criteria even
	 * if the fields have been edited since.
	 */
	private String codigoCliente = "";
	private String nomeCliente = "";
	/**
	 * Offset of the next page to fetch: 0 while the first page loads, then 50, then increased by
	 * quantidade after each successful "load more".
	 */
	private int inicio = 0;
	/**
	 * Page size for "load more" only; the first search passes a literal 50, so changing this alone
	 * changes only later pages.
	 */
	private int quantidade = 50;
	/**
	 * Replaced in onCreate by the serialized extra and passed to every filter query.
	 */
	public VendedorVO vendedor = new VendedorVO();
	/**
	 * Result code handed to setResult when a client row is tapped; 2 if the caller gave none.
	 */
	private int resultcode= 2;
	private int tipoAcerto = 0;
	private Long _id = 0L;
	private String numeroDocumento = "";
	private String observacaoDigitado = "";
	private String valorAcerto = "";
	private boolean hasClicked = true;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, and the custom title layout can
		// only be set after it, so these three calls keep this order.
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_cliente_selecionar);
		this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title_cliente_pesquisar);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		// The database name comes from private preferences; with no saved choice the adapter is
		// built with an empty name.
		SharedPreferences prefs = getSharedPreferences("PLUS_PREFERENCES",MODE_PRIVATE);
		String nomeBD = prefs.getString("SELECT_BD", "");
		dbAdapter = new DBAdapter(nomeBD);
		
		vendedor = (VendedorVO) getIntent().getSerializableExtra(Constantes.VENDEDOR);
		
		// The launching intent is expected to carry extras, since the bundle is read without a
		// null check.
		Bundle bundle   = getIntent().getExtras();
		resultcode      = bundle.getInt("resultcode", 2);
		tipoAcerto      = bundle.getInt("tipoAcerto", 0);
		_id             = bundle.getLong("_id",0);
		numeroDocumento = bundle.getString("numeroDocumento","");
		observacaoDigitado = bundle.getString("observacaoDigitado","");
		valorAcerto = bundle.getString("valorAcerto","");
	}
	
	/**
	 * Reads both filter fields, restarts paging at offset 0, replaces the list with the first 50
	 * matches or shows a toast when there are none. A query failure shows an error dialog instead.
	 */
	public void buscaClientePorFiltro(View v) {
		EditText edt_Cod_Cliente_Historico_Selecionar = (EditText) findViewById(R.id.edt_Cod_Cliente_Historico_Selecionar);
		EditText edt_Nome_Cliente_Historico_Selecionar = (EditText) findViewById(R.id.edt_Nome_Cliente_Historico_Selecionar);
		
		codigoCliente = edt_Cod_Cliente_Historico_Selecionar.getText().toString();
		nomeCliente = edt_Nome_Cliente_Historico_Selecionar.getText().toString();
		
		try {
			inicio = 0;
			List<ClientesVO> clientesVO = dbAdapter.buscaClientePorFiltro(codigoCliente, nomeCliente, null, null, inicio, 50, vendedor);
			// The offset becomes 50 whatever the page size was, so a first page of 12 rows still
			// leaves inicio at 50.
			inicio = 50;
			
			linearLayoutClientes = (LinearLayout) findViewById(R.id.linearLayoutSelecionarCliente);
			// Clearing the container drops old rows and every old footer, so a new search never
			// mixes with earlier results.
			linearLayoutClientes.removeAllViews();
			
			if (clientesVO.size() > 0) {
				montaLayoutConsulta(clientesVO);
			} else {
				toastAlert("Nenhum registro encontrado.");
			}
		} catch (Exception e) {
			exibirMensagem("Erro:", e.getMessage());
			e.printStackTrace();
		}
	}
	
	/**
	 * Appends one row per client and then a footer, without clearing the container, so it serves
	 * both the first page and every later page.
	 */
	private void montaLayoutConsulta(List<ClientesVO> clientesVO) {
		LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);		
		
		for (final ClientesVO clientes : clientesVO) {
			View layout = inflater.inflate(R.layout.list_result_cliente, null);
			
			TextView tvPesq_Cliente_Codigo_Nome = (TextView) layout.findViewById(R.id.tvPesq_Cliente_Codigo_Nome);
			TextView tvPesq_Cliente_Razao_Social = (TextView) layout.findViewById(R.id.tvPesq_Cliente_Razao_Social);
			TextView tv_Pesq_Cliente_Endereco = (TextView) layout.findViewById(R.id.tv_Pesq_Cliente_Endereco);
			
			ImageView ivDetalhe_Cliente_Consulta = (ImageView) layout.findViewById(R.id.ivDetalhe_Cliente_Consulta);
			ImageView ivDetalhe_Debito_Consulta = (ImageView) layout.findViewById(R.id.ivDetalhe_Debito_Consulta);
			LinearLayout layoutLinhaCliente = (LinearLayout) layout.findViewById(R.id.idPesquisa_Result_listagem);
			
			tvPesq_Cliente_Codigo_Nome.setText(StringUtil.trim(clientes.getCodigo_cli() + " - " + clientes.getNomrdz_cli()));
			// The opening parenthesis is trimmed together with the description, so only the
			// description's trailing spaces are removed.
			tvPesq_Cliente_Razao_Social.setText(StringUtil.trim("(" + clientes.getDescri_cli()) + ") (" + clientes.getTipcli_cli() + ")");
			tv_Pesq_Cliente_Endereco.setText(StringUtil.trim(clientes.getBai001_cli()) + " - " + StringUtil.trim(clientes.getDescri_cid()) + " - " + StringUtil.trim(clientes.getUf0001_cid()));
			
			// Choosing a row returns the code under "codigoCliente" and the short name under
			// "descricaoCliente". The intent is only passed to setResult, not started, and finish
			// closes this screen.
			layoutLinhaCliente.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					Intent intent = new Intent(v.getContext(), HistoricoActivity.class);
					Bundle bundle = new Bundle(); 
					
					bundle.putLong("codigoCliente", clientes.getCodigo_cli());
					bundle.putString("descricaoCliente", clientes.getNomrdz_cli());
					
					intent.putExtras(bundle);
					
					setResult(resultcode,intent);
					finish();
				}
			});
			
			ivDetalhe_Cliente_Consulta.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Blocks a second detail dialog while the previous one is still visible.
					if(canOpen()){
						hasClicked = false;
						popupDetalheCliente(clientes.getCodigo_cli());
					}
				}
			});
			
			// Debt icon rule: a client with a debt date gets a listener that opens the debt
			// dialog. A date before now keeps the layout's default icon; a date now or later also
			// swaps in ic_debito_nok2. With no debt flag or a null date the icon is ic_debito_ok
			// and has no listener, so tapping it does nothing.
			if(clientes.getExisteDebitoCliente() && clientes.getDebitoCliente() != null) {
				Date dt = clientes.getDebitoCliente();
				Date hj = new Date();
				
				// before compares against the current instant, time of day included, so a date
				// earlier today counts as past.
				if(dt.before(hj)){
					ivDetalhe_Debito_Consulta.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							hasClicked = false;
							// Both names are dereferenced with toString, so a null name or
							// description fails inside the click handler.
							popupDebitoCliente(clientes.getCodigo_cli(), 
											   clientes.getNomrdz_cli().toString(), 
											   clientes.getDescri_cli().toString());
						}
					});
				}	
				
				else {
					ivDetalhe_Debito_Consulta.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							hasClicked = false;
							popupDebitoCliente(clientes.getCodigo_cli(), 
											   clientes.getNomrdz_cli().toString(), 
											   clientes.getDescri_cli().toString());
						}
					});
					ivDetalhe_Debito_Consulta.setImageResource(R.mipmap.ic_debito_nok2);
				}
			}
			
			else {
				ivDetalhe_Debito_Consulta.setImageResource(R.mipmap.ic_debito_ok);
			}
					
			linearLayoutClientes.addView(layout);
			linearLayoutClientes.setBackgroundColor(android.graphics.Color.WHITE);
		}
		
		// Each page ends with its own footer, so after two "load more" taps the list holds three
		// footer containers, two of them already emptied of their button.
		View layout = inflater.inflate(R.layout.list_result_cliente_add_more, null);
		layout.setBackgroundColor(android.graphics.Color.WHITE);
		
		Button btnLoadMore = (Button) layout.findViewById(R.id.btnLoadMore);
		btnLoadMore.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// v is the button itself, so findViewById returns it, and its parent is the
				// container the button is removed from. This hides it during the query.
				View loadButton = v.findViewById(R.id.btnLoadMore);
				LinearLayout linearLayout = (LinearLayout) loadButton.getParent();
				linearLayout.removeView(loadButton);
				
				
				try {
					// Uses the filters saved by the last search, not the current field contents.
					List<ClientesVO> clientesVO = dbAdapter.buscaClientePorFiltro(codigoCliente, nomeCliente, null, null, inicio, quantidade, vendedor);
					
					// Advance the offset only after a successful query, so a failed page is
					// retried from the same offset on the next tap of the button put back below.
					// Example: the first search leaves inicio at 50, the first "load more" reads
					// 50..99 and sets it to 100.
					// An empty page shows the toast and appends no new footer, so loading ends
					// there.
					inicio = inicio + quantidade;
					
					if (clientesVO.size() > 0) {
						montaLayoutConsulta(clientesVO);
					} else {
						toastAlert("Nenhum registro encontrado.");
					}
				} catch (Exception e) {
					// On failure the button goes back into its container, so the user can tap
					// again and retry the same offset.
					linearLayout.addView(loadButton);
					exibirMensagem("Erro:", e.getMessage());
					e.printStackTrace();
				}
			}
		});
		
		linearLayoutClientes.addView(layout);
	}
	
	/**
	 * True when no detail dialog has been created yet or the last one has been dismissed.
	 */
	private boolean canOpen(){
		if(alertDialog != null){
			return !alertDialog.isShowing();
		}else{
			return true;
		}
	}
	
	/**
	 * Loads the full client record by code and fills the detail view, then shows it in an
	 * AlertDialog stored in alertDialog. If the query throws, the error dialog appears and the
	 * detail dialog still opens with unfilled fields.
	 */
	private void popupDetalheCliente(Long codigoCliente) {
		LayoutInflater layoutInflaterAndroid = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mView = layoutInflaterAndroid.inflate(R.layout.popup_cliente_detalhe, null);
        
        // The client description goes into the view with id tvAlteracaoLatitude in this layout.
        TextView tvVlr_Dtl_Cliente = (TextView) mView.findViewById(R.id.tvAlteracaoLatitude);
        TextView tvVlr_Dtl_Razao_Social = (TextView) mView.findViewById(R.id.tvVlr_Dtl_Razao_Social);
        TextView tvVlr_Dtl_Status = (TextView) mView.findViewById(R.id.tvVlr_Dtl_Status); 
        TextView tvVlr_Dtl_CPFCNPJ = (TextView) mView.findViewById(R.id.tvVlr_Dtl_CPFCNPJ); 
        TextView tvVlr_Dtl_Contato = (TextView) mView.findViewById(R.id.tvVlr_Dtl_Contato); 
        TextView tvVlr_Dtl_Endereco = (TextView) mView.findViewById(R.id.tvVlr_Dtl_Endereco); 
        TextView tvVlr_Dtl_Bairro = (TextView) mView.findViewById(R.id.tvVlr_Dtl_Bairro); 
        TextView tvVlr_Dtl_Complemento = (TextView) mView.findViewById(R.id.tvVlr_Dtl_Complemento); 
        TextView tvVlr_Dtl_CEP = (TextView) mView.findViewById(R.id.tvVlr_Dtl_CEP); 
        TextView tvVlr_Dtl_Cidade = (TextView) mView.findViewById(R.id.tvVlr_Dtl_Cidade);
        TextView tvVlr_Dtl_Ins_Estadual = (TextView) mView.findViewById(R.id.tvVlr_Dtl_Ins_Estadual); 
        TextView tvVlr_Dtl_Ins_Municipal = (TextView) mView.findViewById(R.id.tvVlr_Dtl_Ins_Municipal); 
        TextView tvVlr_Dtl_Email = (TextView) mView.findViewById(R.id.tvVlr_Dtl_Email); 
        TextView tvVlr_Dtl_Telefone = (TextView) mView.findViewById(R.id.tvVlr_Dtl_Telefone); 
        TextView tvVlr_Dtl_Fax = (TextView) mView.findViewById(R.id.tvVlr_Dtl_Fax); 
        TextView tvVlr_Dtl_Celular = (TextView) mView.findViewById(R.id.tvVlr_Dtl_Celular);
        
        try {
			ClientesVO clientes = dbAdapter.buscaClientePorId(codigoCliente);
			
			tvVlr_Dtl_Cliente.setText(clientes.getDescri_cli());
	        tvVlr_Dtl_Razao_Social.setText(clientes.getNomrdz_cli());
	        
	        String strAtivo = "";
	        
	        // Only "S", in either case, counts as active; any other value shows "Não" in red.
	        if (clientes.getAtivos_cli().equalsIgnoreCase("S")) {
	        	strAtivo = "Sim";
	        } else {
	        	strAtivo = "Não";
	        }
	        
	        tvVlr_Dtl_Status.setText(strAtivo);
	        tvVlr_Dtl_Status.setTextColor(strAtivo.equalsIgnoreCase("Não") ? Color.RED : Color.BLACK);
	       
	        if (clientes.getTipcli_cli().equalsIgnoreCase("PF")) {
	        	// For "PF" the last three characters of the stored document are cut off before
	        	// padding. For example "12345678000" becomes "12345678" and then "00012345678". A
	        	// value shorter than three characters throws here and ends in the error dialog.
	        	String strCgccpf_cli = clientes.getCgccpf_cli().substring(0, clientes.getCgccpf_cli().length() - 3);
	        	
	        	if (!(strCgccpf_cli.length() >= 11)) {
	        		// completa o CPF com zeros à esquerda até 11 dígitos
	        		while (strCgccpf_cli.length() < 11) {
	        			strCgccpf_cli = "0" + strCgccpf_cli;
	        		}
	        	}
	        	
	        	tvVlr_Dtl_CPFCNPJ.setText(strCgccpf_cli + " (" + clientes.getTipcli_cli() + ")");
	        } else {
	        	// Every other client type shows the document exactly as stored.
	        	tvVlr_Dtl_CPFCNPJ.setText(clientes.getCgccpf_cli() + " (" + clientes.getTipcli_cli() + ")");
	        }
	        
	        tvVlr_Dtl_Contato.setText(clientes.getContat_cli());
	        tvVlr_Dtl_Endereco.setText(clientes.getEnd001_cli()+","+clientes.getNum001_cli());
	        tvVlr_Dtl_Bairro.setText(clientes.getBai001_cli());
	        tvVlr_Dtl_Complemento.setText(clientes.getCom001_cli());
	        tvVlr_Dtl_CEP.setText(clientes.getCep001_cli());
	        tvVlr_Dtl_Cidade.setText(clientes.getDescri_cid() + " / " + clientes.getUf0001_cid());
	        tvVlr_Dtl_Ins_Estadual.setText(clientes.getInscri_cli());
	        tvVlr_Dtl_Ins_Municipal.setText(clientes.getInsmun_cli());
	        tvVlr_Dtl_Email.setText(clientes.getEmail1_cli());
	        tvVlr_Dtl_Telefone.setText(clientes.getPabx01_cli());
	        tvVlr_Dtl_Fax.setText(clientes.getFax001_cli());
	        tvVlr_Dtl_Celular.setText(clientes.getCelula_cli());
	        		
		} catch (Exception e) {
			exibirMensagem("Erro: ", e.getMessage());
			e.printStackTrace();
		}
        // The dialog is built after the try block, so it opens whether or not the record loaded.
        hasClicked = true;
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(mView);
        alertDialogBuilder.setNeutralButton("Ok", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialogInterface, int which) {
				dialogInterface.dismiss();			
			}
		});
		
        // Kept in the field so canOpen can check it on the next detail tap.
        alertDialog = alertDialogBuilder.create();
		alertDialog.setIcon(R.mipmap.ico_cliente_detalhes);
		alertDialog.setTitle("Detalhes do Cliente:");
		alertDialog.show();
		
	}
	
	/**
	 * Shows the client's open debts in a custom dialog. The query with "1" fills the first table,
	 * and the query with "2" fills the one headed "Seq / Cheque" and "Dt. Bom P/". Each table gets
	 * a bold header row and one row per entry, and the totals are summed as the rows are added.
	 */
	private void popupDebitoCliente(Long codigoCliente, String cliente, String razaoSocial) {
		final Dialog dialog = new Dialog(this);

		// The left-icon feature has to be requested before setContentView; the icon drawable
		// itself is set just before show.
		dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
		dialog.setContentView(R.layout.popup_debitos);
		dialog.setTitle(Texto.DEBITOS);

		TableLayout tableLayoutDebito = (TableLayout) dialog.findViewById(R.id.LayoutDebito);
		TableLayout tableLayoutDebitoCheque = (TableLayout) dialog.findViewById(R.id.LayoutDebitoCheque);
		TextView tvTotalDebito = (TextView) dialog.findViewById(R.id.tvTotalDebito);
		TextView tvClienteDebito = (TextView) dialog.findViewById(R.id.tvClienteDebito);
		TextView tvTotalDebitoCheque = (TextView) dialog.findViewById(R.id.tvTotalDebitoCheque);
		TextView tvTotalGeralCC = (TextView) dialog.findViewById(R.id.tvTotalGeralCC);
		
		// The short name is shown unless it is blank, in which case the trimmed description is
		// used.
		if (cliente.trim().length() > 0) {
			tvClienteDebito.setText(cliente);
		} else {
			tvClienteDebito.setText(razaoSocial.trim());
		}
		
		
		
		try {
			LayoutInflater inflate = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			List<DebitoClienteVO> debitos = dbAdapter.buscaDebitoCliente(codigoCliente.toString(), "1");
			List<DebitoClienteVO> debitosCC = dbAdapter.buscaDebitoCliente(codigoCliente.toString(), "2");
			// totalDebitoCartaoCheque adds both lists. With debts of 10.00 and 5.50 and one cheque
			// of 20.00, the totals read 15.50, 20.00 and 35.50.
			Double totalDebito = 0.0;
			Double totalDebitoCC = 0.0;
			Double totalDebitoCartaoCheque = 0.0;
			
			// An empty list adds no header row and leaves its total text as the layout defines it.
			if(debitos.size() > 0){
				
				View layoutCabecalho = inflate.inflate(R.layout.list_result_debitos, null);
				TextView tvLojaDebito = (TextView) layoutCabecalho.findViewById(R.id.tvLojaDebito);
				TextView tvSeqDsDebito = (TextView) layoutCabecalho.findViewById(R.id.tvSeqDsDebito);
				TextView tvDebito = (TextView) layoutCabecalho.findViewById(R.id.tvDebito);
				TextView tvDtVenc = (TextView) layoutCabecalho.findViewById(R.id.tvDtVencDebito);
				
				tvLojaDebito.setText(" Lj");
				tvSeqDsDebito.setText("Seq / Ds");
				tvDebito.setText(Texto.DEBITO);
				tvDtVenc.setText("Dt. Venc");
				
				tvLojaDebito.setTypeface(null, Typeface.BOLD);
				tvSeqDsDebito.setTypeface(null, Typeface.BOLD);
				tvDebito.setTypeface(null, Typeface.BOLD);
				tvDtVenc.setTypeface(null, Typeface.BOLD);
				
				tableLayoutDebito.addView(layoutCabecalho);
				
				for (DebitoClienteVO debitoCliente : debitos) {
					View layout = inflate.inflate(R.layout.list_result_debitos, null);
					TextView tvLojaDebitos = (TextView) layout.findViewById(R.id.tvLojaDebito);
					TextView tvSeqDsDebitos = (TextView) layout.findViewById(R.id.tvSeqDsDebito);
					TextView tvDebitos = (TextView) layout.findViewById(R.id.tvDebito);
					TextView tvDtVencDebitos = (TextView) layout.findViewById(R.id.tvDtVencDebito);
					
					tvLojaDebitos.setText(debitoCliente.getCodloj_mre().toString());
					tvSeqDsDebitos.setText(debitoCliente.getSequen_mre() + " / " + debitoCliente.getDesdob_mre());
					// Row amounts use Double's own toString, so 5.5 shows as "5.5" while the
					// totals below show two decimals.
					tvDebitos.setText(debitoCliente.getVrdupl_mre().toString());

					tvDtVencDebitos.setText(DataUtil.converterDateParaString(debitoCliente.getDtvenc_mre()));
					totalDebito = totalDebito + debitoCliente.getVrdupl_mre();
					totalDebitoCartaoCheque = totalDebitoCartaoCheque + debitoCliente.getVrdupl_mre();
					
					tableLayoutDebito.addView(layout);
				}

				// Locale.US keeps a dot as the decimal separator whatever the device locale is,
				// e.g. 15.5 becomes "15.50".
				tvTotalDebito.setText("Total: " + String.format(Locale.US, "%.2f", totalDebito));
				
				}
			
			if(debitosCC.size() > 0){
				
				View layoutCabecalho = inflate.inflate(R.layout.list_result_debitos, null);
				TextView tvLojaDebitoCheque = (TextView) layoutCabecalho.findViewById(R.id.tvLojaDebito);
				TextView tvSeqDsDebitoCheque = (TextView) layoutCabecalho.findViewById(R.id.tvSeqDsDebito);
				TextView tvDebitoCheque = (TextView) layoutCabecalho.findViewById(R.id.tvDebito);
				TextView tvDtBomPara = (TextView) layoutCabecalho.findViewById(R.id.tvDtVencDebito);
				
				tvLojaDebitoCheque.setText(" Lj");
				tvSeqDsDebitoCheque.setText("Seq / Cheque");
				tvDebitoCheque.setText(Texto.DEBITO);
				tvDtBomPara.setText("Dt. Bom P/");
				
				tvLojaDebitoCheque.setTypeface(null, Typeface.BOLD);
				tvSeqDsDebitoCheque.setTypeface(null, Typeface.BOLD);
				tvDebitoCheque.setTypeface(null, Typeface.BOLD);
				tvDtBomPara.setTypeface(null, Typeface.BOLD);
				
				tableLayoutDebitoCheque.addView(layoutCabecalho);
				
				for (DebitoClienteVO debitoClienteCheque : debitosCC) {
					View layout = inflate.inflate(R.layout.list_result_debitos, null);
					TextView tvLojaDebitoCheques = (TextView) layout.findViewById(R.id.tvLojaDebito);
					TextView tvSeqDsDebitoCheques = (TextView) layout.findViewById(R.id.tvSeqDsDebito);
					TextView tvDebitoChequeDebitos = (TextView) layout.findViewById(R.id.tvDebito);
					TextView tvDtBomParaChequeDebitos = (TextView) layout.findViewById(R.id.tvDtVencDebito);
					
					tvLojaDebitoCheques.setText(debitoClienteCheque.getCodloj_mre().toString());
					tvSeqDsDebitoCheques.setText(debitoClienteCheque.getSequen_mre() + " / " + debitoClienteCheque.getDesdob_mre());
					tvDebitoChequeDebitos.setText(debitoClienteCheque.getVrdupl_mre().toString());
					tvDtBomParaChequeDebitos.setText(DataUtil.converterDateParaString(debitoClienteCheque.getDtvenc_mre()));
					
					totalDebitoCC = totalDebitoCC + debitoClienteCheque.getVrdupl_mre();
					totalDebitoCartaoCheque = totalDebitoCartaoCheque + debitoClienteCheque.getVrdupl_mre();
					
					tableLayoutDebitoCheque.addView(layout);
				}

				tvTotalDebitoCheque.setText("Total Cheque: " + String.format(Locale.US, "%.2f", totalDebitoCC));
				}

			// Total Geral is set even when both lists are empty, showing "0.00".
			tvTotalGeralCC.setText("Total Geral: " + String.format(Locale.US, "%.2f", totalDebitoCartaoCheque));
			hasClicked = true;
		} catch (Exception e) {
			hasClicked = true;
			exibirMensagem("Erro:", e.getMessage());
			e.printStackTrace();
		}

		// The OK button of the debt layout only dismisses this dialog.
		Button dialogButtonOk = (Button) dialog.findViewById(R.id.btn_RegistrarPlusMobile);
		dialogButtonOk.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.mipmap.ic_debito);
		dialog.show();
	}

	
	/**
	 * Shows a simple modal message; the Ok button has no listener, so it just closes the dialog.
	 */
	public void exibirMensagem(String titulo, String mensagem) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(titulo);
		builder.setMessage(mensagem);
		builder.setNeutralButton("Ok", null);
		builder.show();
	}
	
	private void toastOk(String mensagem) {
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.toastcustomok,
				(ViewGroup) findViewById(R.id.toastcustom));

		TextView txtMensagem = (TextView) layout.findViewById(R.id.texttoast);
		txtMensagem.setText(mensagem);

		Toast toast = new Toast(getBaseContext());
		toast.setView(layout);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.show();
	}
	
	/**
	 * Shows the message in the custom alert toast layout for the long duration; this class uses it
	 * for searches and pages that return no rows.
	 */
	private void toastAlert(String mensagem) {
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.toastcustomalert,
				(ViewGroup) findViewById(R.id.toastcustom));

		TextView txtMensagem = (TextView) layout.findViewById(R.id.texttoast);
		txtMensagem.setText(mensagem);

		Toast toast = new Toast(getBaseContext());
		toast.setView(layout);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.show();
	}

}
