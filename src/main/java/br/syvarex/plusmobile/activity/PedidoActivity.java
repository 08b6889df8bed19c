/*
 * Runs the screen that creates or edits one sales order. The user picks a client from a route
 * list, adds products returned by PedidoSelecionarProdutoActivity, applies a discount and a
 * payment condition and form, generates installments, and then saves or deletes the order through
 * DBAdapter. The working state is held in two maps: mapListaProdutos, keyed by each product row's
 * view id, and mapListaParcelas, keyed by installment number 1..n. Every product or discount
 * change goes through recalcularValores, which recomputes the totals and also clears the
 * installments, so installments must be generated after the last such change. salvarVenda checks
 * the data with validaCampos and then builds one Vendex11VO with Vendex22VO items and, for
 * condition id 2, Vendex33VO installments.
 */
package br.syvarex.plusmobile.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import br.syvarex.plusmobile.R;
import br.syvarex.plusmobile.dao.DBAdapter;
import br.syvarex.plusmobile.util.Constantes;
import br.syvarex.plusmobile.util.DataUtil;
import br.syvarex.plusmobile.util.StringUtil;
import br.syvarex.plusmobile.util.Texto;
import br.syvarex.plusmobile.util.ValoresCombo;
import br.syvarex.plusmobile.vo.ClientesVO;
import br.syvarex.plusmobile.vo.DebitoClienteVO;
import br.syvarex.plusmobile.vo.ProdutosVO;
import br.syvarex.plusmobile.vo.VendedorVO;
import br.syvarex.plusmobile.vo.Vendex11VO;
import br.syvarex.plusmobile.vo.Vendex22VO;
import br.syvarex.plusmobile.vo.Vendex33VO;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PedidoActivity extends Activity implements OnClickListener {
	/**
	 * Dialog built by popupDetalheCliente. The other popups keep their dialogs in local variables.
	 */
	private AlertDialog alertDialog;
	private EditText dataPedido;
	private EditText dataEntrega;
	/**
	 * Shows the selected client's name. It is static so other code can reach it, and it is
	 * read-only because its key listener is removed in onCreate.
	 */
	public static EditText cliente;
	private EditText numeroPedido;
	private EditText numeroPedidoRemoto;
	private ImageView btnAddProdutos;
	/**
	 * Holds the discount as text. salvarVenda parses it for descon_vex1, and aplicarDesconto and
	 * carregarPedido write it together with the desconto field.
	 */
	private static EditText formaPGDesconto;
	public static EditText edtobs;
	private TextView tv_NovoPedido_Logo;
	private ImageButton btnSalvaVenda;
	private ImageButton btnExcluirVenda;
	public static Long iFormasPagamento;
	public static Long iCondicoesPagamento;
	public static Long iDebito;
	public static Long iEntrada;
	private ImageView ivPedido_Debito_Consulta;
	private ImageView ivCliente_Info_Consulta;
	/**
	 * Number of installments as text, starting at "1". It is read-only here and changes only
	 * through aplicarDesdobramento or carregarPedido, and gerarParcelas parses it as a Double.
	 */
	public static EditText numeroParcelas;
	private LinearLayout linearLayoutResultadoParcelasGeradas;
	private static Spinner spCondicoesPagamento;
	private static Spinner spFormasPagamento;
	private LinearLayout linearLayoutResultadoProdutosSelecionados;
	/**
	 * Shared debounce timestamp for the popups. A popup opened within 1000 ms of this value only
	 * refreshes it and returns.
	 */
	private long mLastClickTime = 0;
	/**
	 * True when the launching intent asks to edit an existing order. It shows the delete button
	 * and, when situac_vex1 is 1, triggers carregarPedido.
	 */
	private boolean editar_Pedido = false;
	private Long pedido_vex1 = 0L;
	private Long pedido_remt = 0L;
	private Long vended_vex1 = 0L;
	private Long situac_vex1 = 0L;
	/**
	 * Id of the chosen client. Zero means no client has been chosen, and validaCampos rejects a
	 * save in that state.
	 */
	public Long idClienteSelecionado = 0L;
	/**
	 * Credit flag copied from the client record. The value 2 makes validaCampos refuse the save.
	 */
	public Long idCreditoCliente = 0L;
	public Long idFormaPGSelecionado = 0L;
	public Long idRotaSelecionado = 0L;
	private static Spinner spTipoPedido;
	/**
	 * Number of days between installment due dates. It is read-only here and set through
	 * aplicarIntervalo or carregarPedido.
	 */
	public static EditText intervaloParcelas;
	private static ArrayAdapter<ValoresCombo> spinnerArrayAdapterTpPedido;
	private TextView tvPedido_LimiteCredito;

	private EditText precoFinal;
	private EditText desconto;
	private EditText totalItens;
	private String observacao = "";
	private TextView tv_Pedido_LimiteUtilizado;
	private LinearLayout layoutParcela;

	/**
	 * Ids passed to showDialog and resolved in onCreateDialog, one for each date field that opens
	 * a picker.
	 */
	private final int DATE_DIALOG_ID = 0;
	private final int DATE_DIALOG_ID_PAGAMENTO = 1;
	private final int DATE_DIALOG_ID_ALTERAR = 2;
	/**
	 * Points at the date field of the most recently opened AlterarParcelaDialog, so both onClick
	 * and mDateSetListenerAlterar act on that dialog.
	 */
	private EditText pagamentoAlterarData;

	/**
	 * Sum of price times quantity over all product rows, before any discount. recalcularValores
	 * sets it and salvarVenda stores it rounded to two places.
	 */
	private Double valorTotalPedidoSemDesconto = 0.0;
	/**
	 * Formats to at most two decimals and drops trailing zeros, so 3.333 becomes "3.33" and 20.0
	 * becomes "20". Callers replace ',' with '.' because the default locale may use a comma as the
	 * decimal separator.
	 */
	public DecimalFormat df = new DecimalFormat("#.##");
	public DecimalFormat df2 = new DecimalFormat("#.####");
	/**
	 * Gate for the add, save and delete buttons, cleared while one of them is running. It is set
	 * again in onActivityResult, after a save succeeds or fails, and when the delete dialog is
	 * answered.
	 */
	private boolean cliqueLiberado = true;
	public VendedorVO vendedor = new VendedorVO();

	private List<DebitoClienteVO> listaDebitos = new ArrayList<DebitoClienteVO>();
	private List<ClientesVO> dadosClientes = new ArrayList<ClientesVO>();
	private Vendex11VO buscaPedido = null;
	private ArrayList<ValoresCombo> valoresComboTpPedido = new ArrayList<ValoresCombo>();
	/**
	 * Seed for the product row ids, in seconds. montaLayoutListaProdudos adds one for each new
	 * row, so if it starts at S the first row gets S+1, the next S+2, and so on.
	 */
	private long timeInicio = 0;
	/**
	 * Product rows keyed by the same int used as the row's view id. Deleting or editing a row
	 * finds the product by that key.
	 */
	HashMap<Integer, ProdutosVO> mapListaProdutos = new HashMap<Integer, ProdutosVO>();
	/**
	 * Installments keyed by number from 1 to n, which is also each row's view id in
	 * linearLayoutResultadoParcelasGeradas.
	 */
	HashMap<Integer, Vendex33VO> mapListaParcelas = new HashMap<Integer, Vendex33VO>();
	private static ArrayAdapter<ValoresCombo> spinnerArrayAdapterCondicoes;
	private static ArrayAdapter<ValoresCombo> spinnerArrayAdapterFormas;
	private ArrayList<ValoresCombo> valoresComboCondicoes = new ArrayList<ValoresCombo>();
	private ArrayList<ValoresCombo> valoresComboFormas = new ArrayList<ValoresCombo>();
	private int inicio = 0;
	private int quantidade = 50;
	DBAdapter dbAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_pedido);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title_pedido);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// The database name is the SELECT_BD preference. DBAdapter opens it, and every query on
		// this screen goes through dbAdapter.
		SharedPreferences prefs = getSharedPreferences("PLUS_PREFERENCES", Context.MODE_PRIVATE);
		String nameDB = prefs.getString("SELECT_BD", "");
		dbAdapter = new DBAdapter(nameDB);

		vendedor = (VendedorVO) getIntent().getSerializableExtra(Constantes.VENDEDOR);

		// Starts the row id seed from the current time in seconds.
		timeInicio = System.currentTimeMillis() / 1000;
		linearLayoutResultadoProdutosSelecionados = (LinearLayout) findViewById(R.id.lineraLayouttResultadoSelecaoProdutos);
		linearLayoutResultadoProdutosSelecionados.removeAllViews();
		linearLayoutResultadoParcelasGeradas = (LinearLayout) findViewById(R.id.linearLayoutResultadoParcelasGeradas);
		linearLayoutResultadoParcelasGeradas.removeAllViews();
		layoutParcela = (LinearLayout) findViewById(R.id.layoutParcela);
		layoutParcela.setVisibility(View.GONE);

		formaPGDesconto = (EditText) findViewById(R.id.formaPGDesconto);
		// Removing the key listener and focus makes the field display-only. Its value is changed
		// only by the dialog methods below.
		formaPGDesconto.setKeyListener(null);
		formaPGDesconto.setFocusable(false);
		formaPGDesconto.setText("0.0");

		intervaloParcelas = (EditText) findViewById(R.id.edtIntervalo);
		intervaloParcelas.setKeyListener(null);
		intervaloParcelas.setFocusable(false);
		intervaloParcelas.setText("0");

		numeroParcelas = (EditText) findViewById(R.id.edtNumeroParcelas);
		numeroParcelas.setKeyListener(null);
		numeroParcelas.setFocusable(false);
		numeroParcelas.setText("1");

		dataVencimento = (EditText) findViewById(R.id.edtVencimento);
		dataVencimento.setOnClickListener(this);
		dataVencimento.setGravity(Gravity.CENTER);
		dataVencimento.setKeyListener(null);
		dataVencimento.setFocusable(false);
		// The text "Selecionar..." marks that no due date was chosen. gerarParcelas compares
		// against it and then falls back to today plus the interval.
		dataVencimento.setText("Selecionar...");

		spCondicoesPagamento = (Spinner) findViewById(R.id.cboCondicoesPagamento);
		spCondicoesPagamento.setPrompt(Constantes.SELECIONE_OPCAO);
		
		// Condition ids are 2, 1, 6, 8 and 9. Because id 2 is added first, it sits at position 0
		// and is the initial selection.
		valoresComboCondicoes.add(new ValoresCombo(2, Texto.CONDICAO_A_PRAZO));
		valoresComboCondicoes.add(new ValoresCombo(1, Texto.CONDICAO_A_VISTA));
		valoresComboCondicoes.add(new ValoresCombo(6, Texto.CONDICAO_BONIFICACAO));
		valoresComboCondicoes.add(new ValoresCombo(8, Texto.CONDICAO_TROCA));
		valoresComboCondicoes.add(new ValoresCombo(9, Texto.CONDICAO_DEVOLUCAO));
		
		spinnerArrayAdapterCondicoes = new ArrayAdapter<ValoresCombo>(this, android.R.layout.simple_spinner_item,
				valoresComboCondicoes);
		spinnerArrayAdapterCondicoes.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spCondicoesPagamento.setAdapter(spinnerArrayAdapterCondicoes);
		spFormasPagamento = (Spinner) findViewById(R.id.cboFormasPagamento);
		spFormasPagamento.setPrompt(Constantes.SELECIONE_OPCAO);
		valoresComboFormas.add(new ValoresCombo(1, "Carteira"));
		spinnerArrayAdapterFormas = new ArrayAdapter<ValoresCombo>(this, android.R.layout.simple_spinner_item,
				valoresComboFormas);
		spinnerArrayAdapterFormas.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spFormasPagamento.setAdapter(spinnerArrayAdapterFormas);

		// For ids 1, 6, 8 and 9 this hides the installment panel, limits the forms to "Carteira"
		// and clears any installments. For id 2 it shows the panel and offers "Carteira", "Banco"
		// and "Cheque" with ids 1, 2 and 7.
		spCondicoesPagamento.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

				if (getCondicaoPagamgento().getId() == 1 || getCondicaoPagamgento().getId() == 6
						|| getCondicaoPagamgento().getId() == 8 || getCondicaoPagamgento().getId() == 9) {
					layoutParcela.setVisibility(View.GONE);
					spinnerArrayAdapterFormas.clear();
					spinnerArrayAdapterFormas.add(new ValoresCombo(1, "Carteira"));
					limparParcelas();

				} else if (getCondicaoPagamgento().getId() == 2) {
					layoutParcela.setVisibility(View.VISIBLE);
					spinnerArrayAdapterFormas.clear();
					spinnerArrayAdapterFormas.add(new ValoresCombo(1, "Carteira"));
					spinnerArrayAdapterFormas.add(new ValoresCombo(2, "Banco"));
					spinnerArrayAdapterFormas.add(new ValoresCombo(7, "Cheque"));
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {
			}
		});
		

		// Every extra defaults to 0 or false, which is the new-order case.
		editar_Pedido = getIntent().getBooleanExtra("editar_Pedido", false);
		pedido_vex1 = getIntent().getLongExtra("pedido_vex1", 0L);
		pedido_remt = getIntent().getLongExtra("pedido_remt", 0L);
		vended_vex1 = getIntent().getLongExtra("vended_vex1", 0L);
		situac_vex1 = getIntent().getLongExtra("situac_vex1", 0L);
		idClienteSelecionado = getIntent().getLongExtra("client_vex1", 0L);
		idRotaSelecionado = getIntent().getLongExtra("rota_vex1", 0L);
		idFormaPGSelecionado = getIntent().getLongExtra("formapg_vex1", 0L);

		try {
			// The lookup runs even for a new order with number 0. A failure is only logged and
			// leaves buscaPedido null, and carregarPedido reads it only when editing.
			buscaPedido = dbAdapter.buscaPedido(pedido_vex1);
		} catch (Exception e) {
			e.printStackTrace();
		}

		tv_NovoPedido_Logo = (TextView) findViewById(R.id.tv_NovoPedido_Logo);
		if (editar_Pedido) {
			tv_NovoPedido_Logo.setText(Texto.EDITAR_PEDIDO);
		}

		// Uses the existing order number when one was passed, otherwise the next number from the
		// database. If either lookup throws, the number stays at 1.
		int num_Pedido = 1;
		int num_Ped_Remoto = 0;
		try {
			if (pedido_vex1.intValue() > 0) {
				num_Pedido = pedido_vex1.intValue();
			} else {
				num_Pedido = dbAdapter.buscaNovoPedido();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		numeroPedido = (EditText) findViewById(R.id.edt_Venda_Numero_Pedido);
		// salvarVenda and the delete handler parse this text back with Long.valueOf, so it must
		// stay numeric.
		numeroPedido.setText(StringUtil.leftPad(num_Pedido));
		numeroPedido.setKeyListener(null);
		numeroPedido.setFocusable(false);

		numeroPedidoRemoto = (EditText) findViewById(R.id.edt_Venda_Numero_Pedido_Remoto);
		numeroPedidoRemoto.setText(StringUtil.leftPad(num_Ped_Remoto));
		numeroPedidoRemoto.setKeyListener(null);
		numeroPedidoRemoto.setFocusable(false);

		dataPedido = (EditText) findViewById(R.id.edt_Venda_Data_Pedido);
		dataPedido.setText(DataUtil.dataAtualDiaMesAno2());
		dataPedido.setGravity(Gravity.CENTER);
		dataPedido.setKeyListener(null);
		dataPedido.setFocusable(false);

		dataEntrega = (EditText) findViewById(R.id.edt_Data_Entrega_Pedido);
		// Delivery starts at today's date and is changed through the date picker opened by
		// onClick.
		dataEntrega.setText(DataUtil.dataAtualDiaMesAno2());
		dataEntrega.setGravity(Gravity.CENTER);
		dataEntrega.setKeyListener(null);
		dataEntrega.setFocusable(false);
		dataEntrega.setOnClickListener(this);

		totalItens = (EditText) findViewById(R.id.edt_Total_Itens);
		totalItens.setText(StringUtil.leftPad5D(0));
		totalItens.setKeyListener(null);
		totalItens.setFocusable(false);

		precoFinal = (EditText) findViewById(R.id.edt_Preco_Final);
		precoFinal.setText("0.00");
		precoFinal.setKeyListener(null);
		precoFinal.setFocusable(false);

		desconto = (EditText) findViewById(R.id.edt_Valor_Desconto);
		desconto.setText("0.00");
		desconto.setKeyListener(null);
		desconto.setFocusable(false);

		tvPedido_LimiteCredito = (TextView) findViewById(R.id.tvPedido_LimiteCredito);
		tv_Pedido_LimiteUtilizado = (TextView) findViewById(R.id.tv_Pedido_LimiteUtilizado);
		ivPedido_Debito_Consulta = (ImageView) findViewById(R.id.ivPedido_Debito_Consulta);
		ivCliente_Info_Consulta = (ImageView) findViewById(R.id.ivCliente_Info_Consulta);
		
		tvPedido_LimiteCredito.setText(Html.fromHtml("Limite de Cr&eacute;dito: R$ 0,00"));
		tv_Pedido_LimiteUtilizado.setText(Texto.DEBITO_VENCIDO);
				

		cliente = (EditText) findViewById(R.id.edt_Cliente_Pesquisa);
		cliente.setKeyListener(null);
		cliente.setFocusable(false);
		edtobs = (EditText) findViewById(R.id.edt_Obs);
		edtobs.setKeyListener(null);
		edtobs.setFocusable(false);

		spTipoPedido = (Spinner) findViewById(R.id.cboTipoPedido);
		spTipoPedido.setPrompt(Texto.SELECIONE_OPCAO);
		valoresComboTpPedido.add(new ValoresCombo(1, "Normal"));
		valoresComboTpPedido.add(new ValoresCombo(2, "Especial"));
		spinnerArrayAdapterTpPedido = new ArrayAdapter<ValoresCombo>(this, android.R.layout.simple_spinner_item,
				valoresComboTpPedido);
		spinnerArrayAdapterTpPedido.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spTipoPedido.setAdapter(spinnerArrayAdapterTpPedido);

		btnAddProdutos = (ImageView) findViewById(R.id.ivAddProdutoPedido);
		// Opens product selection with request code 1. The chosen product arrives in
		// onActivityResult, which also releases cliqueLiberado.
		btnAddProdutos.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (cliqueLiberado) {
					cliqueLiberado = false;
					Intent intent = new Intent(PedidoActivity.this, PedidoSelecionarProdutoActivity.class);
					intent.putExtra(Constantes.VENDEDOR, vendedor);
					intent.putExtra("venda", true);
					startActivityForResult(intent, 1);
				}

			}
		});

		btnSalvaVenda = (ImageButton) findViewById(R.id.btnSalvaVenda);
		// The gate stops a second tap from starting a second save before the first one finishes.
		btnSalvaVenda.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (cliqueLiberado) {
					cliqueLiberado = false;
					salvarVenda();
				}
			}
		});

		btnExcluirVenda = (ImageButton) findViewById(R.id.btnExcluirVenda);
		btnExcluirVenda.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (cliqueLiberado) {
					cliqueLiberado = false;
					// Asks for confirmation. "Sim" deletes the order whose number is on screen and
					// returns result code 1 with that number, while "Não" closes the dialog and
					// releases the gate.
					new AlertDialog.Builder(PedidoActivity.this).setMessage(Texto.EXCLUIR_PEDIDO)
							.setTitle(Texto.EXCLUIR).setIcon(R.mipmap.ic_alert).setCancelable(false)
							.setPositiveButton("Sim", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {

									Vendex11VO vo = new Vendex11VO();
									vo.setSituac_vex1(1L);
									vo.setPedido_vex1(Long.valueOf(numeroPedido.getText().toString()));

									try {
										// The gate is released before apagaPedido. If the delete
										// throws, the exception is only logged and the screen
										// stays open.
										cliqueLiberado = true;
										dbAdapter.apagaPedido(vo);
										Intent intent = new Intent();
										intent.putExtra("numeroPedido", numeroPedido.getText().toString());
										setResult(1, intent);
										finish();
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}).setNegativeButton(Texto.NAO, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {
									dialog.cancel();
									cliqueLiberado = true;
								}
							}).show();
				}
			}
		});

		// A new order has nothing to delete, so the button is hidden.
		if (!editar_Pedido) {
			btnExcluirVenda.setVisibility(View.GONE);
		}
		// Fills the screen from the saved order only when editing an order whose situation is 1.
		if (editar_Pedido && situac_vex1.intValue() == 1) {
			carregarPedido();
		}
	}

	@SuppressLint("DefaultLocale")
	public void carregarPedido() {

		try {
			// Resetting the seed makes row ids for the reloaded products start just above the
			// current time.
			timeInicio = System.currentTimeMillis() / 1000;
			numeroPedido.setText(StringUtil.leftPad(buscaPedido.getPedido_vex1().intValue()));
			numeroPedidoRemoto.setText(StringUtil.leftPad(buscaPedido.getPedido_remt().intValue()));
			dataPedido.setText(DataUtil.converterDateParaString2(buscaPedido.getDtemis_vex1()));
			dataEntrega.setText(DataUtil.converterDateParaString2(buscaPedido.getDtprev_vex1()));
			setTipoPedido(buscaPedido.getTipven_vex1());
			idRotaSelecionado = buscaPedido.getRota_vex1();
			String nomeCliente = buscaPedido.getDescri_cliente();

			// When the order carries no client name, it is read from the client table instead.
			if (StringUtil.isEmpty(nomeCliente)) {
				ClientesVO clienteVO = dbAdapter.buscaClientePorId(buscaPedido.getClient_vex1());
				nomeCliente = clienteVO.getDescri_cli();
			}
			cliente.setText(nomeCliente);

			Double descon_vex1 = buscaPedido.getDescon_vex1();
			// The saved discount goes into both discount fields, because recalcularValores
			// subtracts the desconto field's value when it computes precoFinal.
			desconto.setText(df.format(descon_vex1).replace(',', '.'));
			formaPGDesconto.setText(df.format(descon_vex1).replace(',', '.'));

			// Each saved item is rebuilt from the catalog product with the saved quantity and unit
			// price. montaLayoutListaProdudos recalculates and clears installments, which is why
			// installments are loaded only after this loop.
			List<Vendex22VO> listaProdutos = dbAdapter.buscaProdutosPedido(pedido_vex1);
			for (Vendex22VO item : listaProdutos) {
				ProdutosVO produto = dbAdapter.buscaProdutoPorId(item.getCodpro_vex2());
				produto.setQtdProdutos(item.getQde001_vex2());
				produto.setPven01_pr1(item.getPvenda_vex2());
				montaLayoutListaProdudos(produto, false, item.getPvenda_vex2());
			}

			observacao = buscaPedido.getObs001_vex1();
			edtobs.setText(observacao);

			dadosClientes = new ArrayList<ClientesVO>();
			listaDebitos = new ArrayList<DebitoClienteVO>();
			dadosClientes = dbAdapter.buscaClientePorFiltro("" + idClienteSelecionado, "", null, null, 0, 1,
					vendedor);
			// Client data and debts are looked up by the id from the launching intent. The empty
			// second argument is the same one the client-row tap passes.
			listaDebitos = dbAdapter.buscaDebitoCliente("" + idClienteSelecionado, "");

			for (ClientesVO item : dadosClientes) {
				idCreditoCliente = item.getCredit_cli();
				Double totalDebitoVencido = 0.0;

				// Adds up only the debts whose due date is before now.
				for (DebitoClienteVO debito : listaDebitos) {
					if (debito.getDtvenc_mre().before(new Date())) {
						totalDebitoVencido += debito.getVrdupl_mre();
					}
				}

				// The value is formatted to two decimals and then turned back into a Double, so
				// trailing zeros drop and 1500.50 shows as "1500.5".
				tvPedido_LimiteCredito.setText(
						Html.fromHtml("Limite de Cr&eacute;dito: R$ " + Double.valueOf(String.format(Locale.US, "%.2f", item.getVrlimi_cli()))));
				
				tv_Pedido_LimiteUtilizado.setText(
						Texto.DEBITO_VENCIDO_TOTAL + Double.valueOf(String.format(Locale.US, "%.2f", totalDebitoVencido)));

				ivCliente_Info_Consulta.setImageResource(R.mipmap.ico_selecionar_editar3);

				// If there is no debt flag or no debt date, the icon shows OK and taps do nothing.
				// A past debt date shows ic_debito_nok and a future one ic_debito_nok2, and both
				// open popupDebitoCliente.
				if (!item.getExisteDebitoCliente() || item.getDebitoCliente() == null) {

					ivPedido_Debito_Consulta.setImageResource(R.mipmap.ic_debito_ok);
					ivPedido_Debito_Consulta.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
						}
					});
				}

				else {
					if (item.getDebitoCliente().before(new Date())) {

						ivPedido_Debito_Consulta.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								popupDebitoCliente();
							}
						});
						ivPedido_Debito_Consulta.setImageResource(R.mipmap.ic_debito_nok);
					}

					else {
						ivPedido_Debito_Consulta.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								popupDebitoCliente();
							}
						});
						ivPedido_Debito_Consulta.setImageResource(R.mipmap.ic_debito_nok2);
					}
				}
			}

			setCondicaoPagamento(buscaPedido.getCondic_vex1().intValue());
			
			// Fills the form list right here rather than waiting for the spinner listener, so
			// setFormasPagamento can find "Banco" or "Cheque" immediately.
			if(buscaPedido.getCondic_vex1().intValue() == 2){
				layoutParcela.setVisibility(View.VISIBLE);
				spinnerArrayAdapterFormas.clear();
				spinnerArrayAdapterFormas.add(new ValoresCombo(1, "Carteira"));
				spinnerArrayAdapterFormas.add(new ValoresCombo(2, "Banco"));
				spinnerArrayAdapterFormas.add(new ValoresCombo(7, "Cheque"));
				
			}
			
			setFormasPagamento(buscaPedido.getFormpg_vex1().intValue());

			// For every condition except id 1, this restores the installment count and interval
			// and rebuilds the saved installment rows.
			if (buscaPedido.getCondic_vex1().longValue() != 1) {

				numeroParcelas.setText(buscaPedido.getQdedes_vex1().toString());
				intervaloParcelas.setText(buscaPedido.getPrazos_vex1().toString());
				List<Vendex33VO> listaParcelas = dbAdapter.obterVendex33PorPedido(pedido_vex1);
				limparParcelas();

				int numParc = 0;
				for (Vendex33VO vo : listaParcelas) {

					// The first installment's due date becomes the default due date for any later
					// gerarParcelas.
					if (numParc == 0) {
						dataVencimento.setText(DataUtil.converterDateParaStringEdit(vo.getDtvenc_vex3()));
					}

					LayoutInflater inflater = (LayoutInflater) getApplicationContext()
							.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

					View linha = inflater.inflate(R.layout.list_reslt_parcelas, null);
					// The row id equals the map key set below, which lets AlterarParcelaDialog
					// find the row by installment number.
					linha.setId(numParc + 1);

					TextView tv_result_Numero_Parcela = (TextView) linha
							.findViewById(R.id.tv_result_Numero_Parcela);
					TextView tv_result_Preco_Parcela = (TextView) linha
							.findViewById(R.id.tv_result_Preco_Parcela);
					TextView tv_result_Data_Parcela = (TextView) linha
							.findViewById(R.id.tv_result_Data_Parcela);
					ImageView ivVenda_Editar_Parcela = (ImageView) linha
							.findViewById(R.id.ivVenda_Editar_Parcela);

					tv_result_Numero_Parcela
							.setText(Texto.NUMERO_PARCELA + StringUtil.leftPad(numParc + 1) + "/"
									+ StringUtil.leftPad(vo.getDesdob_vex3().intValue()));

					tv_result_Preco_Parcela.setText(
							Texto.VALOR_PARCELA + String.format(Locale.US, "%.2f", (vo.getVal001_vex3())));
					tv_result_Data_Parcela.setText(Texto.DATA_VENCIMENTO_PARCELA
							+ DataUtil.converterDateParaString(vo.getDtvenc_vex3()));

					mapListaParcelas.put(numParc + 1, vo);

					// The loop counter is copied into a final local so the click listener can
					// capture it.
					final int indiceParcela = numParc;
					ivVenda_Editar_Parcela.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							AlterarParcelaDialog(1 + indiceParcela);
						}
					});

					linearLayoutResultadoParcelasGeradas.addView(linha);
					linearLayoutResultadoParcelasGeradas.setBackgroundColor(Color.WHITE);

					numParc += 1;
				}
			}

		} catch (Exception e) {
			// Any failure stops the loading partway and reports the message in an alert. The
			// fields that were already filled stay filled.
			e.printStackTrace();
			exibirMensagemAlerta(Texto.ERRO, e.getMessage());

		}

	}

	public void salvarVenda() {
		try {
			// validaCampos either returns true or throws with a message for the user, which the
			// catch below shows in an alert.
			if (validaCampos()) {

				Vendex11VO vo = new Vendex11VO();

				vo.setPedido_vex1(Long.valueOf(numeroPedido.getText().toString()));
				vo.setCodloj_vex1(vendedor.getCodigoLoja());
				vo.setVended_vex1(vendedor.getCodigoVendedor());
				vo.setTipven_vex1(getTipoPedido().getId());
				// Stores the total before discount, formatted to two decimals and parsed back.
				vo.setTtvend_vex1(Double.valueOf(String.format(Locale.US, "%.2f", valorTotalPedidoSemDesconto)));

				Double valorDesconto = Double.valueOf(formaPGDesconto.getText().toString());
				vo.setDescon_vex1(Double.valueOf(String.format(Locale.US, "%.2f", valorDesconto)));

				vo.setPorcentDesconto(0.0);

				// The net value is taken as displayed, since recalcularValores keeps precoFinal
				// equal to the total minus the discount.
				vo.setVlrtot_vex1(Double.valueOf(precoFinal.getText().toString()));
				vo.setClient_vex1(idClienteSelecionado);
				vo.setRota_vex1(0L);
				vo.setFormapg_vex1(Long.valueOf(getFormasPaagamento().getId()));
				vo.setDescri_rota("");
				vo.setDescri_cliente(cliente.getText().toString());
				vo.setDescri_forma_pg(getFormasPaagamento().getName());

				vo.setCondic_vex1(Long.valueOf(getCondicaoPagamgento().getId()));
				vo.setFormpg_vex1(Long.valueOf(getFormasPaagamento().getId()));

				// Ids 1 and 6 record the whole net value as entrad_vex1, and id 2 records it as
				// debt01_vex1. For ids 8 and 9 both fields are 0.
				if (getCondicaoPagamgento().getId() == 1 || getCondicaoPagamgento().getId() == 6) {
					vo.setEntrad_vex1(Double.valueOf(precoFinal.getText().toString()));
				} else {
					vo.setEntrad_vex1(0.0);
				}
				if (getCondicaoPagamgento().getId() == 2) {
					vo.setDebt01_vex1(Double.valueOf(precoFinal.getText().toString()));
				} else {
					vo.setDebt01_vex1(0.0);
				}

				// Ids 1 and 6 store no installment count or interval. Every other id stores the
				// interval text and the current number of installments, which is 0 for ids 8 and 9
				// because their selection clears the map.
				if (getCondicaoPagamgento().getId() == 1 || getCondicaoPagamgento().getId() == 6) {
					vo.setQdedes_vex1(0L);
					vo.setPrazos_vex1(0L);
				} else {
					vo.setPrazos_vex1(Long.valueOf(intervaloParcelas.getText().toString()));
					vo.setQdedes_vex1(Long.valueOf(mapListaParcelas.size()));
				}

				vo.setTabpre_vex1(1L);
				vo.setObs001_vex1(observacao);
				vo.setDtemis_vex1(DataUtil.converteData(dataPedido.getText().toString()));
				vo.setDtprev_vex1(DataUtil.converteData(dataEntrega.getText().toString()));
				vo.setSituac_vex1(1L);

				List<Vendex22VO> listaProdutos = new ArrayList<Vendex22VO>();

				int num_prod = 1;
				// Item indices start at 1 and follow the HashMap's iteration order, which is not
				// the order the rows were added.
				for (Map.Entry<Integer, ProdutosVO> entry : mapListaProdutos.entrySet()) {
					ProdutosVO produto = entry.getValue();

					Vendex22VO vo2 = new Vendex22VO();
					vo2.setPedido_vex2(Long.valueOf(numeroPedido.getText().toString()));
					vo2.setCodloj_vex2(vendedor.getCodigoLoja());
					vo2.setVended_vex2(vendedor.getCodigoVendedor());

					vo2.setCodpro_vex2(produto.getCodigo_pro());
					vo2.setIndice_vex2(Long.valueOf(num_prod));
					vo2.setQde001_vex2(Double.valueOf(produto.getQtdProdutos()));

					// The table price and the sale price both get the row's unit price, and the
					// item discount is always 0.
					Double pvenda = produto.getPven01_pr1();
					vo2.setPvetab_vex2(pvenda);
					vo2.setPvenda_vex2(pvenda);
					vo2.setDescon_vex2(0.0);

					num_prod += 1;
					listaProdutos.add(vo2);
				}

				vo.setVenEx02vo(listaProdutos);

				// Installments are attached only for condition id 2.
				if (getCondicaoPagamgento().getId() == 2) {
					List<Vendex33VO> listaParcelas = getMapListaParcelas();
					vo.setVenEx03vo(listaParcelas);
				}
				dbAdapter.cadastraPedido(vo);
				// The gate is released and the activity finishes with result code 1 and the order
				// number.
				cliqueLiberado = true;

				Intent intent = new Intent();
				intent.putExtra("numeroPedido", numeroPedido.getText().toString());
				setResult(1, intent);
				finish();
			}

		} catch (Exception e) {
			// Releases the gate so the user can fix the data and save again.
			cliqueLiberado = true;
			exibirMensagemAlerta(Texto.ERRO, e.getMessage());
			e.printStackTrace();

		}

	}

	private Boolean validaCampos() throws Exception {
		// Checks run in this order: a client is chosen, the client's credit flag is not 2, and at
		// least one product exists. Each failure throws with its own message text.
		if (idClienteSelecionado == 0) {
			throw new Exception(Texto.EXCEPTION_CLIENTE);
		} else if (idCreditoCliente == 2) {
			throw new Exception(Texto.EXCEPTION_CLIENTE_CREDITO);
		} else if (mapListaProdutos.size() == 0) {
			throw new Exception(Texto.EXCEPTION_PRODUTO);
		}

		// For condition id 2 the installments must add up to precoFinal. For example, 33.33 +
		// 33.33 + 33.34 matches a total of 100, but editing one installment to 30 makes the save
		// fail.
		if (getCondicaoPagamgento().getId() == 2) {
			Double valorTotalParcelas = 0.0;
			for (Vendex33VO item : getMapListaParcelas()) {
				valorTotalParcelas = valorTotalParcelas + item.getVal001_vex3();
			}

			// The sum is rounded to two decimals before the exact comparison, so small
			// floating-point leftovers do not reject a correct split.
			valorTotalParcelas = Double.valueOf(String.format(Locale.US, "%.2f", valorTotalParcelas));
			if (valorTotalParcelas.doubleValue() != Double.parseDouble(precoFinal.getText().toString())) {
				throw new Exception(Texto.EXCEPTION_PARCELAS);
			}
		}

		return true;

	}

	private void popupDebitoCliente() {
		// Each ignored call also refreshes the timestamp, so a burst of taps keeps extending the
		// quiet period.
		if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
			mLastClickTime = SystemClock.elapsedRealtime();
			return;
		}

		final Dialog dialog = new Dialog(PedidoActivity.this);
		dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
		dialog.setContentView(R.layout.popup_debitos);
		dialog.setTitle(Texto.DEBITOS);

		TableLayout LayoutDebito = (TableLayout) dialog.findViewById(R.id.LayoutDebito);
		TableLayout LayoutDebitoCheque = (TableLayout) dialog.findViewById(R.id.LayoutDebitoCheque);
		TextView tvTotalDebito = (TextView) dialog.findViewById(R.id.tvTotalDebito);
		TextView tvClienteDebito = (TextView) dialog.findViewById(R.id.tvClienteDebito);
		TextView tvTotalDebitoCheque = (TextView) dialog.findViewById(R.id.tvTotalDebitoCheque);
		TextView tvTotalGeralCC = (TextView) dialog.findViewById(R.id.tvTotalGeralCC);

		Double valorDebito = 0.0;
		Double valorDebitoCheque = 0.0;
		Double valorTotal = 0.0;

		tvClienteDebito.setText(cliente.getText().toString());

		try {

			LayoutInflater inflater = (LayoutInflater) getApplicationContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The argument "1" fills the debt table and "2" fills the cheque table below it, and
			// both lists count toward the overall total.
			List<DebitoClienteVO> listaDebito = dbAdapter.buscaDebitoCliente(idClienteSelecionado.toString(), "1");
			List<DebitoClienteVO> listaDebitoCC = dbAdapter.buscaDebitoCliente(idClienteSelecionado.toString(), "2");

			if (listaDebito.size() > 0) {

				// A bold header row built from the same row layout comes before the data rows, and
				// it is added only when the list is not empty.
				View linha = inflater.inflate(R.layout.list_result_debitos, null);
				TextView tvLojaDebito = (TextView) linha.findViewById(R.id.tvLojaDebito);
				TextView tvSeqDsDebito = (TextView) linha.findViewById(R.id.tvSeqDsDebito);
				TextView tvDebito = (TextView) linha.findViewById(R.id.tvDebito);
				TextView tvDtVencDebito = (TextView) linha.findViewById(R.id.tvDtVencDebito);

				tvLojaDebito.setText(" Lj");
				tvSeqDsDebito.setText("Seq / Ds");
				tvDebito.setText(Texto.DEBITO);
				tvDtVencDebito.setText("Dt. Venc");

				tvLojaDebito.setTypeface(null, Typeface.BOLD);
				tvSeqDsDebito.setTypeface(null, Typeface.BOLD);
				tvDebito.setTypeface(null, Typeface.BOLD);
				tvDtVencDebito.setTypeface(null, Typeface.BOLD);
				LayoutDebito.addView(linha);

				for (DebitoClienteVO item : listaDebito) {

					linha = inflater.inflate(R.layout.list_result_debitos, null);
					tvLojaDebito = (TextView) linha.findViewById(R.id.tvLojaDebito);
					tvSeqDsDebito = (TextView) linha.findViewById(R.id.tvSeqDsDebito);
					tvDebito = (TextView) linha.findViewById(R.id.tvDebito);
					tvDtVencDebito = (TextView) linha.findViewById(R.id.tvDtVencDebito);

					tvLojaDebito.setText(item.getCodloj_mre().toString());
					tvSeqDsDebito.setText(item.getSequen_mre() + " / " + item.getDesdob_mre());
					tvDebito.setText(item.getVrdupl_mre().toString());
					tvDtVencDebito.setText(DataUtil.converterDateParaString(item.getDtvenc_mre()));

					// Each value is added both to its own table total and to the overall total.
					valorDebito += item.getVrdupl_mre();
					valorTotal += item.getVrdupl_mre();
					LayoutDebito.addView(linha);
				}
				tvTotalDebito.setText("Total: " + String.format(Locale.US, "%.2f", (valorDebito)));
			}
			if (listaDebitoCC.size() > 0) {

				View linhaCheque = inflater.inflate(R.layout.list_result_debitos, null);
				TextView tvLojaDebito = (TextView) linhaCheque.findViewById(R.id.tvLojaDebito);
				TextView tvSeqDsDebito = (TextView) linhaCheque.findViewById(R.id.tvSeqDsDebito);
				TextView tvDebito = (TextView) linhaCheque.findViewById(R.id.tvDebito);
				TextView tvDtVencDebito = (TextView) linhaCheque.findViewById(R.id.tvDtVencDebito);

				tvLojaDebito.setText(" Lj");
				tvSeqDsDebito.setText("Seq / Cheque");
				tvDebito.setText(Texto.DEBITO);
				tvDtVencDebito.setText("Dt. Bom P/");

				tvLojaDebito.setTypeface(null, Typeface.BOLD);
				tvSeqDsDebito.setTypeface(null, Typeface.BOLD);
				tvDebito.setTypeface(null, Typeface.BOLD);
				tvDtVencDebito.setTypeface(null, Typeface.BOLD);
				LayoutDebitoCheque.addView(linhaCheque);

				for (DebitoClienteVO debitoCheque : listaDebitoCC) {
					linhaCheque = inflater.inflate(R.layout.list_result_debitos, null);
					tvLojaDebito = (TextView) linhaCheque.findViewById(R.id.tvLojaDebito);
					tvSeqDsDebito = (TextView) linhaCheque.findViewById(R.id.tvSeqDsDebito);
					tvDebito = (TextView) linhaCheque.findViewById(R.id.tvDebito);
					tvDtVencDebito = (TextView) linhaCheque.findViewById(R.id.tvDtVencDebito);

					tvLojaDebito.setText(debitoCheque.getCodloj_mre().toString());
					tvSeqDsDebito.setText(debitoCheque.getSequen_mre() + " / " + debitoCheque.getDesdob_mre());
					tvDebito.setText(debitoCheque.getVrdupl_mre().toString());
					tvDtVencDebito.setText(DataUtil.converterDateParaString(debitoCheque.getDtvenc_mre()));

					valorDebitoCheque += debitoCheque.getVrdupl_mre();
					valorTotal += debitoCheque.getVrdupl_mre();
					LayoutDebitoCheque.addView(linhaCheque);
				}
				tvTotalDebitoCheque.setText("Total Cheque: " + String.format(Locale.US, "%.2f", (valorDebitoCheque)));
			}
			// The overall total is written even when both lists are empty, and then it shows 0.00.
			tvTotalGeralCC.setText("Total Geral: " + String.format(Locale.US, "%.2f", (valorTotal)));
		} catch (Exception e) {
			exibirMensagem("Erro:", e.getMessage());
			e.printStackTrace();
		}
		Button btnRegistrarPlusMobile = (Button) dialog.findViewById(R.id.btn_RegistrarPlusMobile);
		btnRegistrarPlusMobile.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}

		});
		dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.mipmap.ic_debito);
		dialog.show();

		// The timestamp is set after showing the dialog, so a second tap within one second is
		// ignored.
		mLastClickTime = SystemClock.elapsedRealtime();
	}

	public void popupClienteRota(View view) {

		if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
			mLastClickTime = SystemClock.elapsedRealtime();
			return;
		}

		final Dialog dialog = new Dialog(PedidoActivity.this);
		dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
		dialog.setContentView(R.layout.popup_clientes_rota);
		dialog.setTitle(Texto.CLIENTES_ROTA);

		try {

			final EditText codigo = (EditText) dialog.findViewById(R.id.edt_Codigo_Cliente_Pesquisar_rota);
			final EditText nome = (EditText) dialog.findViewById(R.id.edt_Nome_Cliente_Pesquisar_rota);
			ImageView btnBuscaCliente = (ImageView) dialog.findViewById(R.id.btn_Busca_Cliente_rota);
			Button btnDialogaClientesFechar = (Button) dialog.findViewById(R.id.btnDialogaClientesFechar);
			final LinearLayout linearLayoutCliente_rota = (LinearLayout) dialog
					.findViewById(R.id.linearLayoutCliente_rota);
			linearLayoutCliente_rota.removeAllViews();
			// Starts with an empty list, so nothing is listed until the user searches.
			List<ClientesVO> dados = new ArrayList<ClientesVO>();

			codigo.requestFocus();

			montaViewClientesRota(dialog, linearLayoutCliente_rota, dados);

			btnBuscaCliente.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					linearLayoutCliente_rota.removeAllViews();

					List<ClientesVO> dados = null;

					try {
						// Searches the clients of the current route by the typed code and name for
						// this salesperson. A non-empty result is listed, and an empty one shows a
						// toast.
						dados = dbAdapter.buscaClientesPorRota(idRotaSelecionado, codigo.getText().toString(),
								nome.getText().toString(), vendedor);
					} catch (Exception e) {
						e.printStackTrace();
					}

					if (dados.size() > 0) {
						montaViewClientesRota(dialog, linearLayoutCliente_rota, dados);
					} else {
						toastAlert("Nenhum Cliente Encontrado!");
					}
				}
			});

			codigo.setOnEditorActionListener(new OnEditorActionListener() {

				@Override
				public boolean onEditorAction(TextView v, int keyCode, KeyEvent event) {

					// Reacts both to the keyboard's search action and to IME_NULL, which a
					// hardware Enter sends. Returning false lets the default handling continue.
					if (keyCode == EditorInfo.IME_ACTION_SEARCH || keyCode == EditorInfo.IME_NULL) {
						linearLayoutCliente_rota.removeAllViews();

						List<ClientesVO> dados = null;
						try {
							dados = dbAdapter.buscaClientesPorRota(idRotaSelecionado, codigo.getText().toString(),
									nome.getText().toString(), vendedor);
						} catch (Exception e) {
							e.printStackTrace();
						}

						if (dados.size() > 0) {
							montaViewClientesRota(dialog, linearLayoutCliente_rota, dados);
						} else {
							toastAlert("Nenhum Cliente Encontrado!");
						}
					}
					return false;
				}
			});

			btnDialogaClientesFechar.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});

		} catch (Exception e) {
			exibirMensagem("Erro:", e.getMessage());
			e.printStackTrace();
		}

		dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.mipmap.ico_cliente_detalhes);
		// Opens with the soft keyboard shown so the code field is ready for typing.
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		dialog.show();

		mLastClickTime = SystemClock.elapsedRealtime();
	}

	@SuppressLint({ "DefaultLocale", "InflateParams" })
	private void montaViewClientesRota(final Dialog dialog, final LinearLayout linearLayoutCliente_rota,
			List<ClientesVO> dados) {
		// Adds one clickable row per client. Tapping a row makes that client the order's client.
		for (final ClientesVO item : dados) {

			LayoutInflater inflater = (LayoutInflater) getApplicationContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			View linha = inflater.inflate(R.layout.list_result_cliente, null);

			TextView tvPesq_Cliente_Codigo_Nome = (TextView) linha.findViewById(R.id.tvPesq_Cliente_Codigo_Nome);
			TextView tvPesq_Cliente_Razao_Social = (TextView) linha.findViewById(R.id.tvPesq_Cliente_Razao_Social);
			TextView tv_Pesq_Cliente_Endereco = (TextView) linha.findViewById(R.id.tv_Pesq_Cliente_Endereco);
			ImageView ivDetalhe_Cliente_Consulta = (ImageView) linha
					.findViewById(R.id.ivDetalhe_Cliente_Consulta);
			ImageView ivDetalhe_Debito_Consulta = (ImageView) linha
					.findViewById(R.id.ivDetalhe_Debito_Consulta);

			// The detail and debt icons are hidden in this list, so a row responds only to the tap
			// that selects it.
			ivDetalhe_Cliente_Consulta.setVisibility(View.GONE);
			ivDetalhe_Debito_Consulta.setVisibility(View.GONE);
			tv_Pesq_Cliente_Endereco.setText(StringUtil.trim(item.getBai001_cli()) + " - "
					+ StringUtil.trim(item.getDescri_cid()) + " - " + StringUtil.trim(item.getUf0001_cid()));
			tvPesq_Cliente_Codigo_Nome
					.setText(StringUtil.trim(item.getCodigo_cli() + " - " + item.getNomrdz_cli()));

			tvPesq_Cliente_Razao_Social
					.setText(StringUtil.trim("(" + item.getDescri_cli()) + ") (" + item.getTipcli_cli() + ")");

			linha.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Selecting a client resets the payment-form id and copies the client's id and
					// credit flag. validaCampos later checks that credit flag.
					cliente.setText(item.getNomrdz_cli());

					idFormaPGSelecionado = 0L;
					idClienteSelecionado = item.getCodigo_cli();
					idCreditoCliente = item.getCredit_cli();

					dadosClientes = new ArrayList<ClientesVO>();
					listaDebitos = new ArrayList<DebitoClienteVO>();
					try {
						// If either lookup throws, the empty lists created just above stay in
						// place, and the header is not updated.
						dadosClientes = dbAdapter.buscaClientePorFiltro("" + item.getCodigo_cli(), "", null,
								null, 0, 1, vendedor);
						listaDebitos = dbAdapter.buscaDebitoCliente("" + item.getCodigo_cli(), "");
					} catch (Exception e) {
						e.printStackTrace();
					}

					// Values below come from the fresh buscaClientePorFiltro lookup, not from the
					// tapped item.
					for (ClientesVO clienteAtualizado : dadosClientes) {

						// Recomputes the overdue total the same way carregarPedido does: debts due
						// before now are added up.
						Double totalDebitoVencido = 0.0;

						for (DebitoClienteVO debito : listaDebitos) {
							if (debito.getDtvenc_mre().before(new Date())) {
								totalDebitoVencido += debito.getVrdupl_mre();
							}
						}

						tvPedido_LimiteCredito.setText(Html.fromHtml("Limite de Cr&eacute;dito: R$ " + Double
								.valueOf(String.format(Locale.US, "%.2f", clienteAtualizado.getVrlimi_cli()))));
						tv_Pedido_LimiteUtilizado.setText(Texto.DEBITO_VENCIDO_TOTAL
								+ Double.valueOf(String.format(Locale.US, "%.2f", totalDebitoVencido)));

						ivCliente_Info_Consulta.setImageResource(R.mipmap.ico_selecionar_editar3);

						if (!clienteAtualizado.getExisteDebitoCliente() || clienteAtualizado.getDebitoCliente() == null) {
							ivPedido_Debito_Consulta.setImageResource(R.mipmap.ic_debito_ok);
							ivPedido_Debito_Consulta.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
								}
							});
						}

						else {
							if (clienteAtualizado.getDebitoCliente().before(new Date())) {

								ivPedido_Debito_Consulta.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {
										popupDebitoCliente();
									}
								});
								ivPedido_Debito_Consulta.setImageResource(R.mipmap.ic_debito_nok);
							}

							else {
								ivPedido_Debito_Consulta.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {
										popupDebitoCliente();
									}
								});
								ivPedido_Debito_Consulta.setImageResource(R.mipmap.ic_debito_nok2);
							}
						}
					}

					// The popup closes after the header is updated, so the order screen shows the
					// new client right away.
					dialog.dismiss();
				}
			});
			linearLayoutCliente_rota.addView(linha);
			linearLayoutCliente_rota.setBackgroundColor(Color.WHITE);
		}
	}

	public void popupDetalheCliente(View view) {

		if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
			mLastClickTime = SystemClock.elapsedRealtime();
			return;
		}
		// Does nothing without a chosen client, but the timestamp is still refreshed.
		if (idClienteSelecionado != 0) {

			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View alertLayout = inflater.inflate(R.layout.popup_cliente_detalhe, null);

			TextView tvVlr_Dtl_Cliente = (TextView) alertLayout.findViewById(R.id.tvAlteracaoLatitude);
			TextView tvVlr_Dtl_Razao_Social = (TextView) alertLayout.findViewById(R.id.tvVlr_Dtl_Razao_Social);
			TextView tvVlr_Dtl_Status = (TextView) alertLayout.findViewById(R.id.tvVlr_Dtl_Status);
			TextView tvVlr_Dtl_CPFCNPJ = (TextView) alertLayout.findViewById(R.id.tvVlr_Dtl_CPFCNPJ);
			TextView tvVlr_Dtl_Contato = (TextView) alertLayout.findViewById(R.id.tvVlr_Dtl_Contato);
			TextView tvVlr_Dtl_Endereco = (TextView) alertLayout.findViewById(R.id.tvVlr_Dtl_Endereco);
			TextView tvVlr_Dtl_Bairro = (TextView) alertLayout.findViewById(R.id.tvVlr_Dtl_Bairro);
			TextView tvVlr_Dtl_Complemento = (TextView) alertLayout.findViewById(R.id.tvVlr_Dtl_Complemento);
			TextView tvVlr_Dtl_CEP = (TextView) alertLayout.findViewById(R.id.tvVlr_Dtl_CEP);
			TextView tvVlr_Dtl_Cidade = (TextView) alertLayout.findViewById(R.id.tvVlr_Dtl_Cidade);
			TextView tvVlr_Dtl_Ins_Estadual = (TextView) alertLayout.findViewById(R.id.tvVlr_Dtl_Ins_Estadual);
			TextView tvVlr_Dtl_Ins_Municipal = (TextView) alertLayout.findViewById(R.id.tvVlr_Dtl_Ins_Municipal);
			TextView tvVlr_Dtl_Email = (TextView) alertLayout.findViewById(R.id.tvVlr_Dtl_Email);
			TextView tvVlr_Dtl_Telefone = (TextView) alertLayout.findViewById(R.id.tvVlr_Dtl_Telefone);
			TextView tvVlr_Dtl_Fax = (TextView) alertLayout.findViewById(R.id.tvVlr_Dtl_Fax);
			TextView tvVlr_Dtl_Celular = (TextView) alertLayout.findViewById(R.id.tvVlr_Dtl_Celular);

			try {

				ClientesVO vo = dbAdapter.buscaClientePorId(idClienteSelecionado);
				tvVlr_Dtl_Cliente.setText(vo.getDescri_cli());

				tvVlr_Dtl_Razao_Social.setText(vo.getNomrdz_cli());

				// Status shows "Sim" in black when the stored flag is "S" in any case, and the
				// "Não" text in red otherwise.
				String ativo = Texto.NAO;
				if (vo.getAtivos_cli().equalsIgnoreCase("S")) {
					ativo = "Sim";
				}
				tvVlr_Dtl_Status.setText(ativo);
				tvVlr_Dtl_Status.setTextColor((ativo.equalsIgnoreCase(Texto.NAO) ? Color.RED : Color.BLACK));

				// For PF clients the last three characters are cut off, and a result shorter than
				// 11 is left-padded with '0'. For example, a 12-character value becomes 9
				// characters and then gets two leading zeros.
				if (vo.getTipcli_cli().equalsIgnoreCase("PF")) {
					String cgccpf_cli = vo.getCgccpf_cli();
					if (vo.getCgccpf_cli().length() > 1) {
						cgccpf_cli = vo.getCgccpf_cli().substring(0, vo.getCgccpf_cli().length() - 3);
						if (cgccpf_cli.length() < 11) {
							cgccpf_cli = StringUtil.leftPad(cgccpf_cli, 11, '0');
						}
					}
					tvVlr_Dtl_CPFCNPJ.setText(cgccpf_cli + " (" + vo.getTipcli_cli() + ")");
				} else {
					tvVlr_Dtl_CPFCNPJ.setText(vo.getCgccpf_cli() + " (" + vo.getTipcli_cli() + ")");
				}

				tvVlr_Dtl_Contato.setText(vo.getContat_cli());
				tvVlr_Dtl_Endereco.setText(vo.getEnd001_cli() + "," + vo.getNum001_cli());
				tvVlr_Dtl_Bairro.setText(vo.getBai001_cli());
				tvVlr_Dtl_Complemento.setText(vo.getCom001_cli());
				tvVlr_Dtl_CEP.setText(vo.getCep001_cli());
				tvVlr_Dtl_Cidade.setText(vo.getDescri_cid() + " / " + vo.getUf0001_cid());
				tvVlr_Dtl_Ins_Estadual.setText(vo.getInscri_cli());
				tvVlr_Dtl_Ins_Municipal.setText(vo.getInsmun_cli());
				tvVlr_Dtl_Email.setText(vo.getEmail1_cli());
				tvVlr_Dtl_Telefone.setText(vo.getPabx01_cli());
				tvVlr_Dtl_Fax.setText(vo.getFax001_cli());
				tvVlr_Dtl_Celular.setText(vo.getCelula_cli());

			} catch (Exception e1) {
				exibirMensagem("Erro: ", e1.getMessage());
				e1.printStackTrace();
			}

			// The dialog is built even when the lookup failed, and then it shows whatever fields
			// were filled before the error.
			final AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setView(alertLayout);
			builder.setNeutralButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});

			alertDialog = builder.create();
			alertDialog.setIcon(R.mipmap.ico_cliente_detalhes);
			alertDialog.setTitle("Detalhes do Cliente:");
			alertDialog.show();
		}

		mLastClickTime = SystemClock.elapsedRealtime();
	}

	private void limparParcelas() {

		// Clears the rows and the map together so the row ids and installment numbers stay in
		// step.
		linearLayoutResultadoParcelasGeradas.removeAllViews();
		mapListaParcelas.clear();

	}

	private void recalcularValores() {
		try {
			if (mapListaProdutos.size() > 0) {
				valorTotalPedidoSemDesconto = 0.0;
				Double totalItensQtd = 0.0;

				for (Map.Entry<Integer, ProdutosVO> entry : mapListaProdutos.entrySet()) {

					ProdutosVO produto = entry.getValue();

					Integer key = entry.getKey();
					// The map key is also the row's view id, which is how the row is found.
					View linha = linearLayoutResultadoProdutosSelecionados.findViewById(key);

					TextView tv_result_Preco_Venda_venda_Produto = (TextView) linha
							.findViewById(R.id.tv_result_Preco_Venda_venda_Produto);
					TextView tv_result_Preco_Venda_unitario_Produto = (TextView) linha
							.findViewById(R.id.tv_result_Preco_Venda_unitario_Produto);
					TextView tv_result_Qtd_venda_Produto = (TextView) linha
							.findViewById(R.id.tv_result_Qtd_venda_Produto);

					totalItensQtd += produto.getQtdProdutos();

					Double valorUnitario = produto.getPven01_pr1();
					Double valor = valorUnitario * produto.getQtdProdutos();

					valorTotalPedidoSemDesconto += valor;

					// Rewrites each row with the line total to two decimals and the unit price to
					// four, replacing the unformatted text that montaLayoutListaProdudos set.
					tv_result_Preco_Venda_venda_Produto
							.setText(Texto.PRECO_TOTAL + String.format(Locale.US, "%.2f", valor));
					tv_result_Preco_Venda_unitario_Produto
							.setText(Texto.PRECO_UNITARIO + String.format(Locale.US, "%.4f", valorUnitario));
					tv_result_Qtd_venda_Produto.setText(Texto.QUANTIDADE + produto.getQtdProdutos().toString());
				}

				totalItens.setText(totalItensQtd.toString());

				DecimalFormat df = new DecimalFormat("#.##");
				// precoFinal is the sum minus the discount field. For example, 2 × 10.50 plus 1 ×
				// 4 with a discount of 5 gives 20, shown as "20".
				Double descontoDouble = Double.valueOf(desconto.getText().toString());
				Double valorFinal = valorTotalPedidoSemDesconto - (descontoDouble);

				String valorFinalFormatado = df.format(valorFinal).replace(',', '.');

				precoFinal.setText(valorFinalFormatado);

				// Any change to products or discount drops the installments, and gerarParcelas
				// must be run again.
				limparParcelas();

			} else {
				// With no products the totals return to zero, but the discount fields keep their
				// value.
				valorTotalPedidoSemDesconto = 0.0;
				totalItens.setText("0.0");
				precoFinal.setText("0.0");
				limparParcelas();

			}

		} catch (Exception e) {
			exibirMensagemAlerta("Erro : ", e.getMessage());

		}

	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			// The add button is released whatever the result, including a cancelled selection.
			cliqueLiberado = true;
			// Result code 1 carries the product code, the quantity and the chosen price. The extra
			// name "quatidade" must match the one the selecting activity uses.
			if (resultCode == 1) {
				Long codProduto = data.getLongExtra("codProduto", 0L);
				Double quatidade = data.getDoubleExtra("quatidade", 0.0);
				Double precoProduto = data.getDoubleExtra("precoProduto", 0.0);

				ProdutosVO produtoBuscado = dbAdapter.buscaProdutoPorId(codProduto);

				Boolean existeNoLista = false;

				// A product whose code is already on the order is not added again. The user is
				// told to edit the existing row instead.
				for (Map.Entry<Integer, ProdutosVO> produto : mapListaProdutos.entrySet()) {
					if (produto.getValue().getCodigo_pro().equals(codProduto)) {
						existeNoLista = true;
					}
				}

				if (existeNoLista) {

					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle("Aviso: ");
					builder.setIcon(R.mipmap.ic_alert);
					builder.setMessage(Texto.PRODUTO_JA_ADICIONADO_ALTERE);
					builder.setNeutralButton("Ok", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					});

					AlertDialog alerta = builder.create();
					alerta.show();

					return;
				} else {
					produtoBuscado.setQtdProdutos(quatidade);
					// Passing false keeps the row's edit and delete icons visible.
					montaLayoutListaProdudos(produtoBuscado, false, precoProduto);
				}

			}
		} catch (Exception e) {
			exibirMensagemAlerta("Erro : ", e.getMessage());

		}

	}

	private void montaLayoutListaProdudos(ProdutosVO produto, boolean editar, Double novoPreco) {
		LayoutInflater inflater = (LayoutInflater) getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View linha = inflater.inflate(R.layout.list_result_venda_produtos, null);

		// Gives each row a new id one above the last. The same int is the map key and the view id.
		timeInicio += 1;
		Long codigoAdd = timeInicio;

		linha.setId(codigoAdd.intValue());

		// The chosen price overwrites the catalog price on this product object, and the totals use
		// it from then on.
		produto.setPven01_pr1(novoPreco);
		mapListaProdutos.put(codigoAdd.intValue(), produto);

		TextView tv_result_Codigo_venda_Produto = (TextView) linha.findViewById(R.id.tv_result_Codigo_venda_Produto);
		TextView tv_result_Qtd_venda_Produto = (TextView) linha.findViewById(R.id.tv_result_Qtd_venda_Produto);
		TextView tv_result_Preco_Venda_venda_Produto = (TextView) linha
				.findViewById(R.id.tv_result_Preco_Venda_venda_Produto);
		TextView tv_result_Preco_Venda_unitario_Produto = (TextView) linha
				.findViewById(R.id.tv_result_Preco_Venda_unitario_Produto);
		ImageView ivVenda_Excluir_Produto_Selecionado = (ImageView) linha
				.findViewById(R.id.ivVenda_Excluir_Produto_Selecionado);
		ImageView ivVenda_Editar_Produto_Selecionado = (ImageView) linha
				.findViewById(R.id.ivVenda_Editar_Produto_Selecionado);

		// Hides the row's edit and delete icons when editar is true. The callers shown here pass
		// false.
		if (editar) {
			ivVenda_Excluir_Produto_Selecionado.setVisibility(View.GONE);
			ivVenda_Editar_Produto_Selecionado.setVisibility(View.GONE);
		}

		tv_result_Codigo_venda_Produto.setText(StringUtil.trim(produto.getCodigo_pro() + " - " + produto.getDescri_pro()));
		tv_result_Qtd_venda_Produto.setText(Texto.QUANTIDADE + produto.getQtdProdutos().toString());
		Double valor = novoPreco * produto.getQtdProdutos();
		tv_result_Preco_Venda_venda_Produto.setText(Texto.PRECO_TOTAL + valor);
		tv_result_Preco_Venda_unitario_Produto.setText(Texto.PRECO_UNITARIO + novoPreco);

		ivVenda_Excluir_Produto_Selecionado.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// findViewById also checks the view itself, so this returns the row because its id
				// matches.
				View viewExcluir = linha.findViewById(codigoAdd.intValue());

				linearLayoutResultadoProdutosSelecionados.removeView(viewExcluir);
				// Removing the map entry and recalculating also clears any generated installments.
				RemoveProduto(codigoAdd.intValue());

			}
		});

		ivVenda_Editar_Produto_Selecionado.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				editarProduto(codigoAdd.intValue());
			}
		});

		linearLayoutResultadoProdutosSelecionados.addView(linha);
		linearLayoutResultadoProdutosSelecionados.setBackgroundColor(Color.WHITE);
		recalcularValores();
	}

	private void RemoveProduto(int key) {
		mapListaProdutos.remove(key);
		recalcularValores();
	}

	private void editarProduto(int key) {

		if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
			mLastClickTime = SystemClock.elapsedRealtime();
			return;
		}

		// Both names refer to the same object in the map, so the edits below change the map entry
		// directly.
		ProdutosVO produtoSelecionado = mapListaProdutos.get(key);
		final ProdutosVO produtoTemporario = mapListaProdutos.get(key);

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View alertLayout = inflater.inflate(R.layout.popup_editar_produto, null);
		final TextView tvErroEditarProduto = (TextView) alertLayout.findViewById(R.id.tvErroEditarProduto);

		final EditText edt_Qtd_Itens = (EditText) alertLayout.findViewById(R.id.edt_Qtd_Itens);
		edt_Qtd_Itens.setText(produtoSelecionado.getQtdProdutos().toString());
		final EditText edt_Preco = (EditText) alertLayout.findViewById(R.id.edt_Preco);

		Double precoUnitario = produtoSelecionado.getPven01_pr1();
		BigDecimal bd = new BigDecimal(precoUnitario);
		// Rounds half up to 4 places; for example 1.23456 becomes 1.2346.
		bd = bd.setScale(4, RoundingMode.HALF_UP);
		Double precoArredondado = bd.doubleValue();

		edt_Preco.setText(String.format(Locale.US, "%.4f", (precoArredondado)));
		edt_Preco.requestFocus();

		// Resets the new-price value on the product each time the dialog opens.
		produtoTemporario.setPrecoNovo(0.0);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(alertLayout);
		Button btnDialogaCancelar = (Button) alertLayout.findViewById(R.id.btnDialogaCancelar);
		Button btnDialogaSalvar = (Button) alertLayout.findViewById(R.id.btnDialogaSalvar);
		final AlertDialog alertDialog = builder.create();
		alertDialog.setTitle(Texto.EDITAR_PRODUTOS);
		alertDialog.setIcon(R.mipmap.ico_venda_editar);
		// Keeps the soft keyboard open so the price field can be edited right away.
		alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		alertDialog.show();

		btnDialogaCancelar.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});

		btnDialogaSalvar.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Checks run in this order: quantity empty, quantity zero, price empty, price only
				// ".". The first failure shows its message and the dialog stays open.
				if (StringUtil.isEmpty(edt_Qtd_Itens.getText().toString())) {
					tvErroEditarProduto.setText(Texto.QTD_ITENS_VAZIO);
					edt_Qtd_Itens.requestFocus();
				} else if (Double.valueOf(edt_Qtd_Itens.getText().toString()) == 0) {
					tvErroEditarProduto.setText(Texto.QTD_ITENS_ZERO);
					edt_Qtd_Itens.requestFocus();
				} else if (StringUtil.isEmpty(edt_Preco.getText().toString())) {
					tvErroEditarProduto.setText(Texto.PRECO_UNITARIO_VAZIO);
					edt_Preco.requestFocus();
				} else if (edt_Preco.getText().toString().length() == 1
						&& edt_Preco.getText().toString().equalsIgnoreCase(".")) {
					tvErroEditarProduto.setText(Texto.PRECO_UNITARIO_VAZIO);
					edt_Preco.requestFocus();
				} else {
					produtoTemporario.setPven01_pr1(Double.valueOf(edt_Preco.getText().toString()));
					produtoTemporario.setQtdProdutos(Double.valueOf(edt_Qtd_Itens.getText().toString()));
					// Puts the edited product back under the same key, so the row id still
					// matches. recalcularValores then updates the row and clears the installments.
					mapListaProdutos.remove(key);
					mapListaProdutos.put(key, produtoTemporario);
					recalcularValores();
					alertDialog.dismiss();
				}

			}
		});

		mLastClickTime = SystemClock.elapsedRealtime();
	}

	public void inserirObservacao(View view) {

		if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
			mLastClickTime = SystemClock.elapsedRealtime();
			return;
		}
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View alertLayout = inflater.inflate(R.layout.popup_observacao, null);
		final EditText observacaoDigitado = (EditText) alertLayout.findViewById(R.id.edt_Venda_Observacao);
		// The field observacao holds the note that salvarVenda stores, and edtobs only displays
		// it.
		observacaoDigitado.setText(observacao);

		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(alertLayout);
		builder.setPositiveButton(Texto.SALVAR, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				observacao = observacaoDigitado.getText().toString();
				edtobs.setText(observacao);
				dialog.dismiss();
			}
		});
		builder.setNegativeButton(Texto.CANCELAR, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		AlertDialog alertDialog = builder.create();
		alertDialog.setIcon(R.mipmap.ico_observacao);
		alertDialog.setTitle(Texto.OBSERVACAO);
		alertDialog.show();

		mLastClickTime = SystemClock.elapsedRealtime();
	}

	public void gerarParcelas(View view) {

		try {

			// Installments are cleared first, so any early return below leaves the order with no
			// installments.
			limparParcelas();
			Double valorTotalPedido = Double.valueOf(precoFinal.getText().toString());

			// The net total must be above zero, and the installment count must be present and
			// above zero.
			if (!(valorTotalPedido > 0)) {
				AlertDialog.Builder builder;
				builder = new AlertDialog.Builder(this);
				builder.setMessage("O campo Valor Total deve ser maior que zero.");
				builder.setTitle(Constantes.CAMPO_OBRIGATORIO);
				builder.setIcon(R.mipmap.ic_error);
				builder.setNeutralButton("Ok", null);
				builder.show();
				return;
			}

			if (StringUtil.isEmpty(numeroParcelas.getText().toString())) {
				AlertDialog.Builder builder;
				builder = new AlertDialog.Builder(this);
				builder.setMessage("O campo DS (Desdobramento) deve ser maior que zero.");
				builder.setTitle(Constantes.CAMPO_OBRIGATORIO);
				builder.setIcon(R.mipmap.ic_error);
				builder.setNeutralButton("Ok", null);
				builder.show();
				return;
			}

			Double numeroParcelaDigitado = Double.valueOf(numeroParcelas.getText().toString());
			if (!(numeroParcelaDigitado > 0)) {
				AlertDialog.Builder builder;
				builder = new AlertDialog.Builder(this);
				builder.setMessage("O campo DS (Desdobramento) deve ser maior que zero.");
				builder.setTitle(Constantes.CAMPO_OBRIGATORIO);
				builder.setIcon(R.mipmap.ic_error);
				builder.setNeutralButton("Ok", null);
				builder.show();
				return;
			}

			Integer intervalo = 0;
			if (!StringUtil.isEmpty(intervaloParcelas.getText().toString())) {
				intervalo = Integer.valueOf(intervaloParcelas.getText().toString());
			}

			// An interval is required only when there is more than one installment.
			if (!(numeroParcelaDigitado == 1) && !(intervalo > 0)) {
				AlertDialog.Builder builder;
				builder = new AlertDialog.Builder(this);
				builder.setMessage("O campo Intervalo de dias deve ser maior que zero.");
				builder.setTitle(Constantes.CAMPO_OBRIGATORIO);
				builder.setIcon(R.mipmap.ic_error);
				builder.setNeutralButton("Ok", null);
				builder.show();
				return;
			}
			Date vencimento = null;

			// Uses the chosen due date when there is one. Otherwise it uses today plus the
			// interval and writes that date back into the field.
			String textoVencimento = getDataVencimento().getText().toString();
			if (!textoVencimento.equalsIgnoreCase("Selecionar...")) {
				try {
					vencimento = DataUtil.converteData(textoVencimento);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				vencimento = DataUtil.acrescentaDiasData(DataUtil.dataHoraAtual(), intervalo);
				getDataVencimento().setText(DataUtil.converterDateParaStringEdit(new java.sql.Date(vencimento.getTime())));
			}

			// Each installment but the last gets the share rounded to two decimals, and the last
			// gets the remainder. For 100 in 3 installments that is 33.33, 33.33 and 100 − 66.66 =
			// 33.34.
			Double valorParcela = valorTotalPedido / numeroParcelaDigitado;
			Double valorParcelaConvertido = Double.valueOf(df.format(valorParcela).replace(',', '.'));
			Double totalParcelado = 0.0;

			for (int i = 0; i < numeroParcelaDigitado; i++) {

				Vendex33VO vo = new Vendex33VO();

				vo.setPedido_vex3(Long.valueOf(numeroPedido.getText().toString()));
				vo.setCodloj_vex3(vendedor.getCodigoLoja());
				vo.setVended_vex3(vendedor.getCodigoVendedor());

				vo.setDesdob_vex3(Long.valueOf(i + 1));

				if (i == numeroParcelaDigitado - 1) {
					vo.setVal001_vex3(Double.valueOf(df.format(valorTotalPedido - totalParcelado).replace(',', '.')));
				} else {
					vo.setVal001_vex3(valorParcelaConvertido);
					totalParcelado = totalParcelado + valorParcelaConvertido;
				}

				// Each installment takes the current due date, and then that date moves forward by
				// the interval.
				vo.setDtvenc_vex3(new java.sql.Date(vencimento.getTime()));
				vencimento = DataUtil.acrescentaDiasData(new java.sql.Date(vencimento.getTime()), intervalo);

				LayoutInflater inflater = (LayoutInflater) getApplicationContext()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				View linha = inflater.inflate(R.layout.list_reslt_parcelas, null);
				// The row id is the installment number, which is also the map key set below.
				linha.setId(i + 1);

				TextView tv_result_Numero_Parcela = (TextView) linha.findViewById(R.id.tv_result_Numero_Parcela);
				TextView tv_result_Preco_Parcela = (TextView) linha.findViewById(R.id.tv_result_Preco_Parcela);
				TextView tv_result_Data_Parcela = (TextView) linha.findViewById(R.id.tv_result_Data_Parcela);
				ImageView ivVenda_Editar_Parcela = (ImageView) linha.findViewById(R.id.ivVenda_Editar_Parcela);

				tv_result_Numero_Parcela.setText(Texto.NUMERO_PARCELA + StringUtil.leftPad(i + 1) + "/"
						+ StringUtil.leftPad(numeroParcelaDigitado.intValue()));
				tv_result_Preco_Parcela.setText(
						Texto.VALOR_PARCELA + String.format(Locale.US, "%.2f", vo.getVal001_vex3()));
				tv_result_Data_Parcela.setText(Texto.DATA_VENCIMENTO_PARCELA
						+ DataUtil.converterDateParaString(vo.getDtvenc_vex3()));

				mapListaParcelas.put(i + 1, vo);

				final int indiceParcela = i;
				ivVenda_Editar_Parcela.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						AlterarParcelaDialog(1 + indiceParcela);
					}
				});

				linearLayoutResultadoParcelasGeradas.addView(linha);
				linearLayoutResultadoParcelasGeradas.setBackgroundColor(Color.WHITE);

			}

		} catch (Exception e) {
			exibirMensagem(Texto.ERRO, e.getMessage());
			e.printStackTrace();

		}
	}

	/**
	 * Edits the value and due date of installment number numeroParcela. The new value is
	 * not checked here; validaCampos checks the sum at save. A parse failure is only logged and
	 * the dialog still closes.
	 */
	@SuppressLint("InflateParams")
	private void AlterarParcelaDialog(int numeroParcela) {

		// The installment number is both the map key and the row's view id.
		final Vendex33VO vendEx03VO = mapListaParcelas.get(numeroParcela);

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View alertLayout = inflater.inflate(R.layout.popup_pagamento_dialog, (ViewGroup) findViewById(R.id.layout_root));

		// Kept in a field so onClick and mDateSetListenerAlterar can target this dialog's date field.
		pagamentoAlterarData = (EditText) alertLayout.findViewById(R.id.PagamentoAlterarData);
		// Clicks reach this activity's onClick, which opens the date picker because this field is
		// pagamentoAlterarData.
		pagamentoAlterarData.setOnClickListener(this);
		pagamentoAlterarData.setGravity(Gravity.CENTER);
		pagamentoAlterarData.setKeyListener(null);
		pagamentoAlterarData.setFocusable(false);

		final EditText valor = (EditText) alertLayout.findViewById(R.id.PagamentoAlterarValor);
		TextView PagamentoDesdobramento = (TextView) alertLayout.findViewById(R.id.PagamentoDesdobramento);

		valor.setText(vendEx03VO.getVal001_vex3().toString());
		pagamentoAlterarData.setText(DataUtil.converterDateParaStringEdit(vendEx03VO.getDtvenc_vex3()));
		// Shows "Desdobramento k de n", where n is the number of installments currently in the
		// map.
		PagamentoDesdobramento.setText(
				"Desdobramento " + vendEx03VO.getDesdob_vex3() + " de " + mapListaParcelas.size());

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(alertLayout);
		builder.setPositiveButton("Salvar", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				try {

					vendEx03VO.setVal001_vex3(Double.valueOf(valor.getText().toString()));
					vendEx03VO.setDtvenc_vex3(DataUtil.converteData(pagamentoAlterarData.getText().toString()));

					// The same installment object goes back under the same key, and then only its
					// row's value and date text are refreshed.
					mapListaParcelas.remove(numeroParcela);
					mapListaParcelas.put(numeroParcela, vendEx03VO);

					View viewVenda = linearLayoutResultadoParcelasGeradas.findViewById(numeroParcela);

					TextView tv_result_Preco_Parcela = (TextView) viewVenda.findViewById(R.id.tv_result_Preco_Parcela);

					TextView tv_result_Data_Parcela = (TextView) viewVenda.findViewById(R.id.tv_result_Data_Parcela);

					tv_result_Preco_Parcela.setText(
							Texto.VALOR_PARCELA + String.format(Locale.US, "%.2f", (vendEx03VO.getVal001_vex3())));
					tv_result_Data_Parcela.setText(Texto.DATA_VENCIMENTO_PARCELA
							+ DataUtil.converterDateParaString(vendEx03VO.getDtvenc_vex3()));

				} catch (Exception e) {
					e.printStackTrace();
				}

				dialog.dismiss();
			}
		});

		builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		final AlertDialog alertDialog = builder.create();
		alertDialog.setIcon(R.mipmap.ico_venda_pagamento);
		alertDialog.setTitle("Alterar Parcela:");
		alertDialog.show();

	}

	public void aplicarDesconto(View view) {

		@SuppressLint("InflateParams")
		View alertLayout = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.popup_desconto_dialog, null);

		final EditText descontoPagamento = (EditText) alertLayout.findViewById(R.id.descontoPagamento);
		// Starts with the current discount so the user can adjust it.
		descontoPagamento.setText(formaPGDesconto.getText().toString());
		final TextView msg = (TextView) alertLayout.findViewById(R.id.tvErroDescontoDg);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(alertLayout);

		Button btnDialogaCancelar = (Button) alertLayout.findViewById(R.id.btnDialogaCancelarDesc);
		Button btnDialogaSalvar = (Button) alertLayout.findViewById(R.id.btnDialogaSalvarDesc);

		final AlertDialog alertDialog = builder.create();
		alertDialog.setTitle("Desconto:");
		alertDialog.setIcon(R.mipmap.ico_calc);
		alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		alertDialog.show();

		btnDialogaCancelar.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});

		btnDialogaSalvar.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				Double valorDesconto = 0.0;
				// Compares the new discount with the current net value. For example, a total of
				// 100 with a previous discount of 10 shows 90, so any discount up to 90 is
				// accepted.
				Double valorFinal = Double.valueOf(precoFinal.getText().toString());

				if (StringUtil.isEmpty(descontoPagamento.getText().toString())) {
					msg.setText(Texto.DESCONTO_VAZIO);
				} else if (Double.valueOf(descontoPagamento.getText().toString()) > valorFinal) {
					msg.setText(Texto.DESCONTO_MAIOR_VALOR + valorFinal);
				} else {

					// Both discount fields take the new value. recalcularValores then sets
					// precoFinal to the total minus that value, so 100 with a discount of 20 shows
					// 80.
					formaPGDesconto.setText(descontoPagamento.getText().toString());
					desconto.setText(descontoPagamento.getText().toString());

					valorDesconto = Double.valueOf(descontoPagamento.getText().toString());
					valorFinal = valorFinal - valorDesconto;
					DecimalFormat df = new DecimalFormat("#.##");
					String valorFinalFormatado = df.format(valorFinal).replace(',', '.');
					precoFinal.setText(valorFinalFormatado);
					recalcularValores();

					alertDialog.dismiss();
				}
			}
		});

	}

	public void aplicarDesdobramento(View view) {

		@SuppressLint("InflateParams")
		View alertLayout = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.popup_desdobramentos_dialog, null);

		final EditText DSPagamento = (EditText) alertLayout.findViewById(R.id.DSPagamento);
		DSPagamento.setText(numeroParcelas.getText().toString());
		final TextView msg = (TextView) alertLayout.findViewById(R.id.tvErroDS);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(alertLayout);

		Button btnDialogaCancelarDS = (Button) alertLayout.findViewById(R.id.btnDialogaCancelarDS);
		Button btnDialogaSalvarDS = (Button) alertLayout.findViewById(R.id.btnDialogaSalvarDS);

		final AlertDialog alertDialog = builder.create();
		alertDialog.setTitle("Desdobramentos:");
		alertDialog.setIcon(R.mipmap.ico_venda_pagamento);
		alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		alertDialog.show();

		btnDialogaCancelarDS.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});

		btnDialogaSalvarDS.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				// An empty or zero count shows a message, puts "1" back in the box and keeps the
				// dialog open.
				if (StringUtil.isEmpty(DSPagamento.getText().toString())) {
					msg.setText(Texto.DESDOBRAMENTO_VAZIO);
					DSPagamento.setText("1");
				} else if (Double.valueOf(DSPagamento.getText().toString()) == 0) {
					msg.setText(Texto.DESDOBRAMENTO_ZERO);
					DSPagamento.setText("1");
				} else {

					// Only the count is stored here. Installments change only when gerarParcelas
					// runs.
					numeroParcelas.setText(DSPagamento.getText().toString());
					alertDialog.dismiss();

				}
			}
		});

	}

	public void aplicarIntervalo(View view) {

		@SuppressLint("InflateParams")
		View alertLayout = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.popup_intervalo_dialog, null);

		final EditText IntervaloPagamento = (EditText) alertLayout.findViewById(R.id.IntervaloPagamento);
		IntervaloPagamento.setText(intervaloParcelas.getText().toString());

		final TextView msg = (TextView) alertLayout.findViewById(R.id.tvErroIntervalo);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(alertLayout);

		Button btnDialogaCancelarInt = (Button) alertLayout.findViewById(R.id.btnDialogaCancelarInt);
		Button btnDialogaSalvarInt = (Button) alertLayout.findViewById(R.id.btnDialogaSalvarInt);

		final AlertDialog alertDialog = builder.create();
		alertDialog.setTitle("Intervalo de Dias:");
		alertDialog.setIcon(R.mipmap.ico_venda_pagamento);
		alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		alertDialog.show();

		btnDialogaCancelarInt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});

		btnDialogaSalvarInt.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				// Only an empty box is rejected here. A zero interval is accepted, but
				// gerarParcelas rejects it when there is more than one installment.
				if (StringUtil.isEmpty(IntervaloPagamento.getText().toString())) {
					msg.setText(Texto.INTERVALO_VAZIO);
					IntervaloPagamento.setText("1");
				} else {
					intervaloParcelas.setText(IntervaloPagamento.getText().toString());
					alertDialog.dismiss();

				}
			}
		});

	}

	/**
	 * Returns the item at the selected position of the current condition list. The static spinner
	 * and adapter must already be set up by onCreate.
	 */
	public static ValoresCombo getCondicaoPagamgento() {
		return spinnerArrayAdapterCondicoes.getItem(spCondicoesPagamento.getSelectedItemPosition());
	}

	public static void setCondicaoPagamgento() {
		spCondicoesPagamento.setSelection(0);
	}

	/**
	 * Selects the entry with the given id. An unknown id leaves the selection unchanged.
	 */
	public static void setCondicaoPagamento(int condicao) {
		for (int i = 0; i < spinnerArrayAdapterCondicoes.getCount(); i++) {
			if (spinnerArrayAdapterCondicoes.getItem(i).getId() == condicao) {
				spCondicoesPagamento.setSelection(i);
				break;
			}
		}
	}

	/**
	 * Reads from the form list, which changes with the condition: only "Carteira" for ids 1, 6, 8
	 * and 9, and three forms for id 2.
	 */
	public static ValoresCombo getFormasPaagamento() {
		return spinnerArrayAdapterFormas.getItem(spFormasPagamento.getSelectedItemPosition());
	}

	public static void setFormasPagamento() {
		spFormasPagamento.setSelection(0);
	}

	/**
	 * Can select "Banco" or "Cheque" only after the form list has been filled for condition id 2.
	 */
	public static void setFormasPagamento(int formaPg) {
		for (int i = 0; i < spinnerArrayAdapterFormas.getCount(); i++) {
			if (spinnerArrayAdapterFormas.getItem(i).getId() == formaPg) {
				spFormasPagamento.setSelection(i);
				break;
			}
		}
	}

	/**
	 * Returns the installments in the HashMap's iteration order, as a new list.
	 */
	public List<Vendex33VO> getMapListaParcelas() {
		List<Vendex33VO> lista = new ArrayList<Vendex33VO>();
		for (Map.Entry<Integer, Vendex33VO> parcela : this.mapListaParcelas.entrySet()) {
			lista.add(parcela.getValue());
		}
		return lista;
	}

	public static EditText getFormaPGDesconto() {
		return formaPGDesconto;
	}

	public static void setFormaPGDesconto(String formaPGDesconto) {
		PedidoActivity.formaPGDesconto.setText(formaPGDesconto);
	}

	public static EditText getIntervaloParcelas() {
		return intervaloParcelas;
	}

	public static void setIntervaloParcelas(String intervaloParcelas) {
		PedidoActivity.intervaloParcelas.setText(intervaloParcelas);
	}

	public static EditText getNumeroParcelas() {
		return numeroParcelas;
	}

	public static void setNumeroParcelas(String numeroParcelas) {
		PedidoActivity.numeroParcelas.setText(numeroParcelas);
	}

	public static EditText getDataVencimento() {
		return dataVencimento;
	}

	/**
	 * Replaces the static field itself, so later reads from gerarParcelas and onClick use the new
	 * EditText.
	 */
	public static void setDataVencimento(EditText dataVencimento) {
		PedidoActivity.dataVencimento = dataVencimento;
	}

	public static ValoresCombo getTipoPedido() {
		return spinnerArrayAdapterTpPedido.getItem(spTipoPedido.getSelectedItemPosition());
	}

	public static void setTipoPedido() {
		spTipoPedido.setSelection(0);
	}

	/**
	 * Selects the order type by id, either 1 ("Normal") or 2 ("Especial"). Other ids leave the
	 * selection unchanged.
	 */
	public static void setTipoPedido(int tipoPedido) {
		for (int i = 0; i < spinnerArrayAdapterTpPedido.getCount(); i++) {
			if (spinnerArrayAdapterTpPedido.getItem(i).getId() == tipoPedido) {
				spTipoPedido.setSelection(i);
				break;
			}
		}
	}

	public void exibirMensagem(String titulo, String msg) {

		AlertDialog.Builder builder = new AlertDialog.Builder(PedidoActivity.this);
		builder.setTitle(titulo);
		builder.setMessage(msg);
		builder.setNeutralButton("Ok", null);
		builder.show();
	}

	/**
	 * Same as exibirMensagem but with the error icon.
	 */
	public void exibirMensagemAlerta(String titulo, String msg) {

		AlertDialog.Builder builder = new AlertDialog.Builder(PedidoActivity.this);
		builder.setTitle(titulo);
		builder.setMessage(msg);
		builder.setIcon(R.mipmap.ico_alert_erro);
		builder.setNeutralButton("Ok", null);
		builder.show();
	}

	/**
	 * Shows the message in a custom toast layout for the long duration.
	 */
	private void toastOk(String msg) {
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.toastcustomok, (ViewGroup) findViewById(R.id.toastcustom));
		TextView text = (TextView) layout.findViewById(R.id.texttoast);
		text.setText(msg);
		Toast toast = new Toast(getBaseContext());
		toast.setView(layout);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.show();
	}

	/**
	 * Same as toastOk but with the alert layout. The route search uses it when no client is found.
	 */
	private void toastAlert(String msg) {
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.toastcustomalert, (ViewGroup) findViewById(R.id.toastcustom));
		TextView text = (TextView) layout.findViewById(R.id.texttoast);
		text.setText(msg);
		Toast toast = new Toast(getBaseContext());
		toast.setView(layout);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.show();
	}

	/**
	 * showDialog creates each picker through this method on its first use and reuses it
	 * afterwards. Only a new picker starts at today's date.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {

		Calendar c = Calendar.getInstance();
		int cyear = c.get(Calendar.YEAR);
		int cmonth = c.get(Calendar.MONTH);
		int cday = c.get(Calendar.DAY_OF_MONTH);

		switch (id) {
		case DATE_DIALOG_ID:
			return new DatePickerDialog(this, mDateSetListenerEntrega, cyear, cmonth, cday);
		case DATE_DIALOG_ID_PAGAMENTO:
			return new DatePickerDialog(this, mDateSetListenerVencimento, cyear, cmonth, cday);
		case DATE_DIALOG_ID_ALTERAR:
			return new DatePickerDialog(this, mDateSetListenerAlterar, cyear, cmonth, cday);
		}
		return null;
	}

	/**
	 * Each date field is matched by identity and opens its own picker. Clicks from other views do
	 * nothing.
	 */
	public void onClick(View v) {
		if (v == dataEntrega) {
			showDialog(DATE_DIALOG_ID);
		}

		if (v == dataVencimento) {
			showDialog(DATE_DIALOG_ID_PAGAMENTO);
		}
		if (v == pagamentoAlterarData) {
			showDialog(DATE_DIALOG_ID_ALTERAR);
		}
	}

	private DatePickerDialog.OnDateSetListener mDateSetListenerEntrega = new DatePickerDialog.OnDateSetListener() {

		// Writes the delivery date as day/month/year, padding day and month to two digits and
		// reducing the year to year % 100.
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			String mesFormatado;
			int mes = monthOfYear + 1;
			String meses = String.valueOf(mes);
			if (meses.length() == 1) {
				mesFormatado = "0" + mes;
			} else {
				mesFormatado = meses;
			}

			String diaFormatado;
			String dias = String.valueOf(dayOfMonth);
			if (dias.length() == 1) {
				diaFormatado = "0" + dayOfMonth;


			} else {
				diaFormatado = dias;
			}

			String data = diaFormatado + "/" + mesFormatado + "/" + String.valueOf(year % 100);
			dataEntrega.setText(data);
		}
	};
	/**
	 * The due-date field. It is static so getDataVencimento can give it to gerarParcelas.
	 */
	public static EditText dataVencimento;

	private DatePickerDialog.OnDateSetListener mDateSetListenerVencimento = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			// Writes day/month/year with a four-digit year. The month goes through
			// StringUtil.leftPad and the day is written as is.
			String data = String.valueOf(dayOfMonth) + "/" + StringUtil.leftPad((monthOfYear + 1))
					+ "/" + String.valueOf(year);
			dataVencimento.setText(data);
		}
	};

	@SuppressLint("NewApi")
	private DatePickerDialog.OnDateSetListener mDateSetListenerAlterar = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			String data = String.valueOf(dayOfMonth) + "/" + StringUtil.leftPad((monthOfYear + 1))
					+ "/" + String.valueOf(year);
			// Writes the date into the field of the most recently opened installment-edit dialog.
			pagamentoAlterarData.setText(data);
		}
	};
}
