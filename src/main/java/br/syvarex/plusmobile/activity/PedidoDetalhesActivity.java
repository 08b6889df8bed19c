/*
 * Shows a stored sales order read-only. onCreate takes the order key and related ids from the
 * launching Intent and loads the order header through DBAdapter. It fills a set of EditTexts whose
 * key listeners and focus are removed, so nothing can be typed into them. It then loads the
 * order's item lines, resolves each one to a product record, and inflates one row per item,
 * registering each row in mapListaProdutos under a counter-generated view id. recalcularValores
 * walks that map to recompute the line totals, the item count and the final price minus the stored
 * discount, so it must run after the rows and the discount field are filled; montaLayoutParcelas
 * then lists the installments.
 */
package br.syvarex.plusmobile.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import br.syvarex.plusmobile.R;
import br.syvarex.plusmobile.dao.DBAdapter;
import br.syvarex.plusmobile.util.Constantes;
import br.syvarex.plusmobile.util.DataUtil;
import br.syvarex.plusmobile.util.StringUtil;
import br.syvarex.plusmobile.util.Texto;
import br.syvarex.plusmobile.vo.FormaPgVO;
import br.syvarex.plusmobile.vo.ProdutosVO;
import br.syvarex.plusmobile.vo.VendedorVO;
import br.syvarex.plusmobile.vo.Vendex11VO;
import br.syvarex.plusmobile.vo.Vendex22VO;
import br.syvarex.plusmobile.vo.Vendex33VO;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PedidoDetalhesActivity extends Activity
{

	/**
	 * Replaced in onCreate by the seller object passed as a serializable Intent extra, so this
	 * initial instance is only a placeholder before creation.
	 */
	public VendedorVO vendedor = new VendedorVO();

	private LinearLayout linearLayoutResultadoProdutosSelecionados;

	private LinearLayout linearLayoutResultadoParcelasGeradas;

	private boolean editar_Pedido = false;

	/**
	 * All are filled from Intent extras and default to 0 when an extra is absent; pedido_vex1 is
	 * the key passed to every DBAdapter query made here.
	 */
	private Long pedido_vex1 = 0L, pedido_remt = 0L, vended_vex1 = 0L, client_vex1 = 0L, situac_vex1 = 0L, rota_vex1 = 0L, formapg_vex1 = 0L;

	private String observacao = "";

	private TextView tv_NovoPedido_Logo;

	private EditText numeroPedido, numeroPedidoRemoto, dataPedido, cboTipoPedido_dl, cboCliente_dl, condicaoPagamento,
			edt_Observacao_dl, cboFormasPagamento_dl, totalItens, precoFinal,
			desconto, dataEntrega;

	private Vendex11VO buscaPedido = null;

	private Double valorDesconto = 0.0;

	private ImageButton btnExcluirVenda, btnSalvaVenda;

	private ImageView btnAddObservacao;

	/**
	 * The "#.##" pattern rounds to at most two decimals and drops trailing zeros, for example 12.5
	 * becomes "12.5" and 3.456 becomes "3.46". It uses the default locale's decimal separator,
	 * which is why callers replace ',' with '.'.
	 */
	public DecimalFormat df = new DecimalFormat("#.##");

	private FormaPgVO formaPgSelecionada = new FormaPgVO();

	/**
	 * Maps each product row's view id to the product shown in it, so recalcularValores can find
	 * the row again with findViewById.
	 */
	HashMap<Integer, ProdutosVO> mapListaProdutos = new HashMap<Integer, ProdutosVO>();

	List<Vendex33VO> listaParcelas = new ArrayList<Vendex33VO>();

	/**
	 * Pre-incremented before use, so the first row gets id 1 and every row id is positive and
	 * unique within this screen.
	 */
	private long contadorIdLinha = 0;

	/**
	 * Sum of unit price times quantity over all rows, before the discount is applied; it is
	 * rebuilt from zero on each recalculation.
	 */
	private Double valorTotalPedidoSemDesconto = 0.D;

	// DAO Adapter
	DBAdapter dbAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The custom title feature has to be requested before setContentView, and its layout is
		// set with setFeatureInt only after the content exists.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_pedido_detalhes);

		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title_pedido);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		SharedPreferences preferences = getSharedPreferences("PLUS_PREFERENCES", MODE_PRIVATE);
		// The database name comes from the SELECT_BD preference, with an empty string when it was
		// never stored.
		dbAdapter = new DBAdapter(preferences.getString("SELECT_BD", ""));

		// recuperando vendedor
		vendedor = (VendedorVO) getIntent().getSerializableExtra(Constantes.VENDEDOR);

		linearLayoutResultadoProdutosSelecionados = (LinearLayout) findViewById(
				R.id.lineraLayouttResultadoSelecaoProdutos_dl);
		linearLayoutResultadoProdutosSelecionados.removeAllViews();

		linearLayoutResultadoParcelasGeradas = (LinearLayout) findViewById(
				R.id.linearLayoutResultadoParcelasGeradas_dl);
		linearLayoutResultadoParcelasGeradas.removeAllViews();

		// Extras that are missing fall back to false or 0.
		editar_Pedido = getIntent().getBooleanExtra("editar_Pedido", false);
		pedido_vex1 = getIntent().getLongExtra("pedido_vex1", 0);
		pedido_remt = getIntent().getLongExtra("pedido_remt", 0);
		vended_vex1 = getIntent().getLongExtra("vended_vex1", 0);
		situac_vex1 = getIntent().getLongExtra("situac_vex1", 0);
		client_vex1 = getIntent().getLongExtra("client_vex1", 0);
		rota_vex1 = getIntent().getLongExtra("rota_vex1", 0);
		formapg_vex1 = getIntent().getLongExtra("formapg_vex1", 0);

		try
		{
			// Any exception is only logged here; every field below is read from buscaPedido.
			buscaPedido = dbAdapter.buscaPedido(pedido_vex1);
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		tv_NovoPedido_Logo = (TextView) findViewById(R.id.tv_NovoPedido_Logo);
		tv_NovoPedido_Logo.setText(Texto.DETALHE_PEDIDO);

		btnSalvaVenda = (ImageButton) findViewById(R.id.btnSalvaVenda);
		btnSalvaVenda.setVisibility(View.GONE);

		btnExcluirVenda = (ImageButton) findViewById(R.id.btnExcluirVenda);
		btnExcluirVenda.setVisibility(View.GONE);


		// Numero do Pedido.
		numeroPedido = (EditText) findViewById(R.id.edt_Venda_Numero_Pedido_dl);
		// The Long key is narrowed to int because StringUtil.leftPad takes an int.
		numeroPedido.setText(StringUtil.leftPad(buscaPedido.getPedido_vex1().intValue()));
		// Removing the key listener and focus makes the field display-only; the same pair is
		// applied to every field on this screen.
		numeroPedido.setKeyListener(null);
		numeroPedido.setFocusable(false);

		numeroPedidoRemoto = (EditText) findViewById(R.id.edt_Venda_Numero_Pedido_Remoto_dl);
		numeroPedidoRemoto.setText(StringUtil.leftPad(buscaPedido.getPedido_remt().intValue()));
		numeroPedidoRemoto.setKeyListener(null);
		numeroPedidoRemoto.setFocusable(false);

		// Data do Pedido.
		dataPedido = (EditText) findViewById(R.id.edt_Venda_Data_Pedido_dl);
		dataPedido.setText(DataUtil.converterDateParaString2(buscaPedido.getDtemis_vex1()));
		dataPedido.setGravity(Gravity.CENTER);
		dataPedido.setKeyListener(null);
		dataPedido.setFocusable(false);

		// Data de Entrega do Pedido.
		dataEntrega = (EditText) findViewById(R.id.edt_Data_Entrega_Pedido_dl);
		dataEntrega.setText(DataUtil.converterDateParaString2(buscaPedido.getDtprev_vex1()));
		dataEntrega.setGravity(Gravity.CENTER);
		dataEntrega.setKeyListener(null);
		dataEntrega.setFocusable(false);

		// tipo de pedido
		String tipoVenda = "";
		// Type code 1 shows "Normal", and every other value shows "Especial".
		if (buscaPedido.getTipven_vex1() == 1)
		{
			tipoVenda = "Normal";
		}
		else
		{
			tipoVenda = "Especial";
		}
		// combo Tipo de Pedido
		cboTipoPedido_dl = (EditText) findViewById(R.id.cboTipoPedido_dl);
		cboTipoPedido_dl.setText(tipoVenda);
		cboTipoPedido_dl.setKeyListener(null);
		cboTipoPedido_dl.setFocusable(false);

		// Observacao
		edt_Observacao_dl = (EditText) findViewById(R.id.edt_Observacao_dl);
		edt_Observacao_dl.setText(buscaPedido.getObs001_vex1());
		edt_Observacao_dl.setKeyListener(null);
		edt_Observacao_dl.setFocusable(false);

		// combo cliente dialog
		try
		{
			cboCliente_dl = (EditText) findViewById(R.id.cboCliente_dl);
			String cliente_descricao = buscaPedido.getDescri_cliente();

			// When the order carries no client description, it is looked up by client id. A
			// failure in that lookup shows an error dialog, but the rest of onCreate still runs.
			if (StringUtil.isEmpty(cliente_descricao))
			{
				cliente_descricao = dbAdapter.buscaClientePorId(buscaPedido.getClient_vex1()).getDescri_cli();

			}

			cboCliente_dl.setText(cliente_descricao);
			cboCliente_dl.setKeyListener(null);
			cboCliente_dl.setFocusable(false);

		} catch (Exception e)
		{
			e.printStackTrace();
			exibirMensagemAlerta(Texto.ERRO, e.getMessage());
		}

		// Condicao de pagamento
		String condicaoPgto = "";

		condicaoPagamento = (EditText) findViewById(R.id.edt_Condicao_dl);

		// Only codes 1, 2, 6, 8 and 9 have a label; any other condition code leaves the field
		// empty.
		if (buscaPedido.getCondic_vex1() == 1)
		{
			condicaoPgto = Texto.CONDICAO_A_VISTA;
		}
		else if (buscaPedido.getCondic_vex1() == 2)
		{
			condicaoPgto = Texto.CONDICAO_A_PRAZO;
		}
		else if (buscaPedido.getCondic_vex1() == 6)
		{
			condicaoPgto = Texto.CONDICAO_BONIFICACAO;
		}
		else if (buscaPedido.getCondic_vex1() == 8)
		{
			condicaoPgto = Texto.CONDICAO_TROCA;
		}
		else if (buscaPedido.getCondic_vex1() == 9)
		{
			condicaoPgto = Texto.CONDICAO_DEVOLUCAO;
		}

		condicaoPagamento.setText(condicaoPgto);
		condicaoPagamento.setKeyListener(null);
		condicaoPagamento.setFocusable(false);

		// combo Forma de Pagamento
		String formaPgto = "";
		// Code 1 is "Carteira" and 2 is "Banco"; any other value, including 0, shows "Cheque".
		if (buscaPedido.getFormpg_vex1() == 1)
		{
			formaPgto = "Carteira";
		}
		else if (buscaPedido.getFormpg_vex1() == 2)
		{
			formaPgto = "Banco";
		}
		else
		{
			formaPgto = "Cheque";
		}

		cboFormasPagamento_dl = (EditText) findViewById(R.id.edt_FM_Pagamento_dl);
		cboFormasPagamento_dl.setText(formaPgto);
		cboFormasPagamento_dl.setKeyListener(null);
		cboFormasPagamento_dl.setFocusable(false);

		// Qtd de Itens.
		totalItens = (EditText) findViewById(R.id.edt_Total_Itens_dl);
		// Starts at zero because montaLayoutListaProdudos parses this text and adds each row's
		// quantity to it.
		totalItens.setText(StringUtil.leftPad5D(0));
		totalItens.setKeyListener(null);
		totalItens.setFocusable(false);

		// Preco Final.
		precoFinal = (EditText) findViewById(R.id.edt_Preco_Final_dl);
		// Placeholder until recalcularValores writes the computed final price.
		precoFinal.setText("0.00");
		precoFinal.setKeyListener(null);
		precoFinal.setFocusable(false);

		// Valor de Desconto.
		desconto = (EditText) findViewById(R.id.edt_Valor_Desconto_dl);
		desconto.setText("0.00");
		desconto.setKeyListener(null);
		desconto.setFocusable(false);

		List<Vendex22VO> listaProduto = null;

		try
		{
			listaProduto = dbAdapter.buscaProdutosPedido(pedido_vex1);
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		// For each item line, the product is fetched by its code. Its quantity and price are then
		// overwritten with the values stored on the order line, so the rows show the price
		// recorded at sale time rather than the product's current price.
		for (Iterator<Vendex22VO> iterator = listaProduto.iterator(); iterator.hasNext();)
		{
			Vendex22VO produtoPedido = iterator.next();
			ProdutosVO produto = null;

			try
			{
				produto = dbAdapter.buscaProdutoPorId(produtoPedido.getCodpro_vex2());
			} catch (Exception e)
			{
				e.printStackTrace();
			}

			produto.setQtdProdutos(produtoPedido.getQde001_vex2());
			produto.setPven01_pr1(produtoPedido.getPvenda_vex2());

			montaLayoutListaProdudos(produto, true);

		}
		// Written with a dot separator because recalcularValores parses this text with
		// Double.valueOf, which accepts only '.'. For example, a 10.5 discount formatted as "10,5"
		// in a comma locale becomes "10.5".
		valorDesconto = buscaPedido.getDescon_vex1();
		desconto.setText(df.format(valorDesconto).replace(',', '.'));

		// Must come after all rows and the discount text are in place, because it reads both.
		recalcularValores();
		montaLayoutParcelas();
	}

	/**
	 * Recomputes every row's texts and the totals from mapListaProdutos. With an empty map, only
	 * the final price is set, to "0.0", and totalItens and valorTotalPedidoSemDesconto are left as
	 * they were.
	 */
	private void recalcularValores()
	{
		Double resultadoQtdProdutos = 0D;

		try
		{

			if (mapListaProdutos.size() > 0)
			{
				valorTotalPedidoSemDesconto = 0D;

				for (Map.Entry<Integer, ProdutosVO> tupla : mapListaProdutos.entrySet())
				{
					ProdutosVO produto = tupla.getValue();
					Integer idLinha = tupla.getKey();
					// Each row is found by the id it was given in montaLayoutListaProdudos.
					View linhaProduto = linearLayoutResultadoProdutosSelecionados.findViewById(idLinha);
					TextView preco_Venda_venda_Produto = (TextView) linhaProduto
							.findViewById(R.id.tv_result_Preco_Venda_venda_Produto);
					TextView preco_Venda_unitario_Produto = (TextView) linhaProduto
							.findViewById(R.id.tv_result_Preco_Venda_unitario_Produto);
					TextView quantidade_venda_Produto = (TextView) linhaProduto
							.findViewById(R.id.tv_result_Qtd_venda_Produto);

					resultadoQtdProdutos += produto.getQtdProdutos();

					Double prodPrecoUni = produto.getPven01_pr1();
					// For example, a unit price of 2.5 and quantity 4 give 10.0, shown as "10.00"
					// for the total and "2.5000" for the unit price; Locale.US keeps the dot
					// separator regardless of the device locale.
					Double prodPrecoTotal = prodPrecoUni * produto.getQtdProdutos();

					valorTotalPedidoSemDesconto += prodPrecoTotal;

					preco_Venda_venda_Produto.setText(Texto.PRECO_TOTAL
							+ String.format(Locale.US, "%.2f", prodPrecoTotal));
					preco_Venda_unitario_Produto.setText(Texto.PRECO_UNITARIO
							+ String.format(Locale.US, "%.4f", prodPrecoUni));
					quantidade_venda_Produto.setText(Texto.QUANTIDADE + "" + produto.getQtdProdutos().toString());
				}

				// Replaces the padded running count built during row creation with plain Double
				// text, such as "7.0".
				totalItens.setText(resultadoQtdProdutos.toString());

				// This local formatter shadows the field of the same name and uses the same
				// pattern.
				DecimalFormat df = new DecimalFormat("#.##");

				Double valorDescontoDouble = Double.valueOf(desconto.getText().toString());
				// For example, a total of 100.0 and a discount of 12.5 give "87.5"; the replace
				// keeps a dot in comma locales.
				String precoFinalPedido = df.format(valorTotalPedidoSemDesconto - valorDescontoDouble).replace(',',
						'.');

				precoFinal.setText(precoFinalPedido);
			}
			else
			{
				precoFinal.setText("0.0");
			}

		} catch (Exception e)
		{
			// Any exception in the loop or in parsing the discount ends the recalculation and is
			// shown in an alert dialog.
			exibirMensagemAlerta("Erro : ", e.getMessage());
		}
	}

	/**
	 * Inflates one product row, assigns it the next counter id, registers it in mapListaProdutos
	 * and adds its quantity to the running total in totalItens. The edit and delete icons are
	 * hidden because this screen is read-only.
	 */
	private void montaLayoutListaProdudos(ProdutosVO produto, boolean noPedido)
	{
		Double resultadoPrecoTotal = 0D;

		LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View addViewProduto = layoutInflater.inflate(R.layout.list_result_venda_produtos, null);

		++contadorIdLinha;
		addViewProduto.setId((int) contadorIdLinha);
		mapListaProdutos.put((int) contadorIdLinha, produto);

		TextView codigo_Produto = (TextView) addViewProduto.findViewById(R.id.tv_result_Codigo_venda_Produto);
		TextView qtd_venda_Produto = (TextView) addViewProduto.findViewById(R.id.tv_result_Qtd_venda_Produto);
		TextView preco_Venda_estoque_Produto = (TextView) addViewProduto
				.findViewById(R.id.tv_result_Preco_Venda_venda_Produto);
		TextView precoVendaUnitarioProduto = (TextView) addViewProduto
				.findViewById(R.id.tv_result_Preco_Venda_unitario_Produto);
		ImageView ivDeletaProdutoSelecionado = (ImageView) addViewProduto
				.findViewById(R.id.ivVenda_Excluir_Produto_Selecionado);
		ImageView ivEditaProdutoSelecionado = (ImageView) addViewProduto
				.findViewById(R.id.ivVenda_Editar_Produto_Selecionado);

		ivDeletaProdutoSelecionado.setVisibility(View.GONE);
		ivEditaProdutoSelecionado.setVisibility(View.GONE);

		codigo_Produto.setText(StringUtil.trim(produto.getCodigo_pro() + " - " + produto.getDescri_pro()));
		qtd_venda_Produto.setText(Texto.QUANTIDADE + produto.getQtdProdutos().toString());

		resultadoPrecoTotal = (produto.getPven01_pr1() * produto.getQtdProdutos().doubleValue());
		// The total is written here as raw Double text; recalcularValores later rewrites it with
		// fixed decimals.
		preco_Venda_estoque_Produto.setText(Texto.PRECO_TOTAL + "" + resultadoPrecoTotal);
		precoVendaUnitarioProduto.setText(Texto.PRECO_UNITARIO + produto.getPven01_pr1());

		// Reads the running count, accepting a comma separator, and adds this row's quantity. For
		// example, "0" plus 3 gives 3.0, which is then padded by leftPad5DDouble.
		Double totalQtd = Double.valueOf(totalItens.getText().toString().replace(",", "."));
		totalQtd += produto.getQtdProdutos();

		totalItens.setText(StringUtil.leftPad5DDouble(totalQtd));

		linearLayoutResultadoProdutosSelecionados.addView(addViewProduto);
		linearLayoutResultadoProdutosSelecionados.setBackgroundColor(Color.WHITE);
	}

	/**
	 * Clears and rebuilds the installment rows from the database on each call. Each row is
	 * labelled with its position and the installment's desdob value, so the third of three reads
	 * "3/3" after padding by leftPad.
	 */
	private void montaLayoutParcelas()
	{
		try
		{
			linearLayoutResultadoParcelasGeradas.removeAllViews();
			listaParcelas.clear();
			List<Vendex33VO> listaVendex33s = dbAdapter.obterVendex33PorPedido(pedido_vex1);

			int contador = 0;
			for (Iterator<Vendex33VO> iterator = listaVendex33s.iterator(); iterator.hasNext();)
			{
				Vendex33VO vendex33VO = iterator.next();

				LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View addViewParcela = layoutInflater.inflate(R.layout.list_reslt_parcelas, null);

				TextView numeroParcela = (TextView) addViewParcela.findViewById(R.id.tv_result_Numero_Parcela);
				TextView precoParcela = (TextView) addViewParcela.findViewById(R.id.tv_result_Preco_Parcela);
				TextView dataVencimentoParcela = (TextView) addViewParcela.findViewById(R.id.tv_result_Data_Parcela);
				ImageView ivEditaParcela = (ImageView) addViewParcela.findViewById(R.id.ivVenda_Editar_Parcela);

				numeroParcela.setText(Texto.NUMERO_PARCELA + StringUtil.leftPad(++contador) + "/"
						+ StringUtil.leftPad(vendex33VO.getDesdob_vex3().intValue()));
				precoParcela.setText(Texto.VALOR_PARCELA
						+ String.format(Locale.US, "%.2f", vendex33VO.getVal001_vex3()));
				dataVencimentoParcela.setText(
						Texto.DATA_VENCIMENTO_PARCELA + DataUtil.converterDateParaString(vendex33VO.getDtvenc_vex3()));

				ivEditaParcela.setVisibility(View.GONE);

				linearLayoutResultadoParcelasGeradas.addView(addViewParcela);
				linearLayoutResultadoParcelasGeradas.setBackgroundColor(Color.WHITE);
			}
		} catch (Exception e)
		{
			// Errors here use the plain dialog without the error icon, unlike
			// exibirMensagemAlerta.
			exibirMensagem(Texto.ERRO, e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Shows a dialog whose single neutral "Ok" button only dismisses it.
	 */
	public void exibirMensagem(String titulo, String menssagem)
	{
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle(titulo);
		dialog.setMessage(menssagem);
		dialog.setNeutralButton("Ok", null);
		dialog.show();
	}

	/**
	 * Same as exibirMensagem but with the error icon.
	 */
	public void exibirMensagemAlerta(String titulo, String menssagem)
	{
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);

		dialog.setTitle(titulo);
		dialog.setMessage(menssagem);
		dialog.setIcon(R.mipmap.ico_alert_erro);
		dialog.setNeutralButton("Ok", null);
		dialog.show();
	}

	/**
	 * Shows a long toast with the toastcustomok layout. toastAlert differs only in using the
	 * toastcustomalert layout.
	 */
	private void toastOk(String mensagem)
	{
		LayoutInflater inflater = getLayoutInflater();

		View layout = inflater.inflate(R.layout.toastcustomok, (ViewGroup) findViewById(R.id.toastcustom));

		TextView text = (TextView) layout.findViewById(R.id.texttoast);
		text.setText(mensagem);

		// A Toast built with the constructor has no view of its own, so setView must supply the
		// inflated layout before show.
		Toast toast = new Toast(getBaseContext());

		toast.setView(layout);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.show();
	}

	private void toastAlert(String mensagem)
	{
		LayoutInflater inflater = getLayoutInflater();

		View layout = inflater.inflate(R.layout.toastcustomalert, (ViewGroup) findViewById(R.id.toastcustom));

		TextView text = (TextView) layout.findViewById(R.id.texttoast);
		text.setText(mensagem);

		Toast toast = new Toast(getBaseContext());

		toast.setView(layout);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.show();
	}
}
