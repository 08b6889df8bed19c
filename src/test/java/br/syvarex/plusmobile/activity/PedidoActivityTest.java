/*
 * End-to-end test of order entry, plus static helpers that other tests reuse. After entrar and the
 * sync helpers load clients, products and photos, the test drives PedidoActivity through the
 * client popup, products and line edits, discount, payment condition and form, installments,
 * observation, delivery date and save. Products are chosen in PedidoSelecionarProdutoActivity,
 * whose result intent is fed back through receiveResult. The stored order is read back through
 * DBAdapter on Pdados_1. Popups are found as the latest dialog, and esperar lets two seconds pass
 * before a popup opens so the screen's tap guard does not swallow the click.
 */
package br.syvarex.plusmobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import br.syvarex.plusmobile.R;
import br.syvarex.plusmobile.TesteBase;
import br.syvarex.plusmobile.dao.DBAdapter;
import br.syvarex.plusmobile.util.Constantes;
import br.syvarex.plusmobile.util.Texto;
import br.syvarex.plusmobile.vo.Vendex11VO;
import br.syvarex.plusmobile.vo.Vendex22VO;
import br.syvarex.plusmobile.vo.Vendex33VO;
import br.syvarex.plusmobile.vo.VendedorVO;

public class PedidoActivityTest extends TesteBase {

	@Test
	public void novoPedidoComClienteProdutosDescontoParcelasESalvar() throws Exception {
		VendedorVO vendedor = entrar();
		sincronizar(vendedor);
		sincronizarFotos();
		PedidoActivity pedido = abrirPedido(vendedor);
		// With nothing filled in, the save is refused first for the missing client.
		pedido.findViewById(R.id.btnSalvaVenda).performClick();
		assertEquals(Texto.EXCEPTION_CLIENTE, mensagem());

		// Client popup: inactive 103 is not listed, a name search finds 101.
		Dialog popup = buscarCliente(pedido, "103", "");
		// The toast text is read from the texttoast view of its custom layout.
		assertEquals("Nenhum Cliente Encontrado!", toast());
		popup = buscarCliente(pedido, "", "bom");
		ViewGroup linhas = popup.findViewById(R.id.linearLayoutCliente_rota);
		// Only client 101, BOM PRECO, matches the name filter bom; tapping its row fills the
		// client and its credit figures.
		assertEquals(1, linhas.getChildCount());
		linhas.getChildAt(0).performClick();
		assertEquals("BOM PRECO", texto(pedido, R.id.edt_Cliente_Pesquisa));
		// Amounts appear in double text form, so 5000 shows as 5000.0.
		assertEquals("Limite de Crédito: R$ 5000.0", texto(pedido, R.id.tvPedido_LimiteCredito));
		assertEquals("Débitos Vencidos: R$ 0.0", texto(pedido, R.id.tv_Pedido_LimiteUtilizado));
		esperar();
		// Screen handlers are called directly with a null View, so they must not read their
		// argument.
		pedido.popupDetalheCliente(null);
		AlertDialog detalhe = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("12345678000190 (PJ)", texto(detalhe, R.id.tvVlr_Dtl_CPFCNPJ));
		assertEquals("SAO PAULO / SP", texto(detalhe, R.id.tvVlr_Dtl_Cidade));
		esperar();
		pedido.findViewById(R.id.ivPedido_Debito_Consulta).performClick();
		Dialog debitos = ShadowDialog.getLatestDialog();
		assertEquals("Total: 300.00", texto(debitos, R.id.tvTotalDebito));
		assertEquals("Total Cheque: 500.00", texto(debitos, R.id.tvTotalDebitoCheque));
		// Debit totals use two decimals: 300.00 plus 500.00 in cheques gives the 800.00 overall
		// total.
		assertEquals("Total Geral: 800.00", texto(debitos, R.id.tvTotalGeralCC));
		pedido.findViewById(R.id.btnSalvaVenda).performClick();
		// With a client chosen, the refusal moves on to the missing product.
		assertEquals(Texto.EXCEPTION_PRODUTO, mensagem());

		// Product picker: a code search, its photos and prices, then quantity 2 at the list price.
		pedido.findViewById(R.id.ivAddProdutoPedido).performClick();
		// The order screen starts the picker for a result; its intent is taken from the shadow and
		// used to build the picker.
		Intent paraProduto = shadowOf(pedido).getNextStartedActivityForResult().intent;
		PedidoSelecionarProdutoActivity seletor = Robolectric.buildActivity(PedidoSelecionarProdutoActivity.class,
				paraProduto).setup().get();
		ListView produtos = buscarProduto(seletor, "1001", "");
		assertEquals(1, produtos.getCount());
		produtos.performItemClick(null, 0, 0);
		// Selecting row 0 fills the price field with the list price 10.5.
		assertEquals("10.5", texto(seletor, R.id.edt_Preco_Produto_Selecionar));
		seletor.popupFotosProduto(null);
		ViewGroup fotos = ShadowDialog.getLatestDialog().findViewById(R.id.linearLayoutFotos);
		assertEquals(1, fotos.getChildCount());
		// A drawable on the image shows the synced photo was loaded.
		assertNotNull(((ImageView) fotos.getChildAt(0).findViewById(R.id.imgFotoProduto)).getDrawable());
		seletor.popupPrecosProduto(null);
		AlertDialog precos = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("ESPECIAL:", texto(precos, R.id.tv_Label_pven03_pr1));
		// The first alternative price line is labelled ESPECIAL, at 10.71.
		assertEquals("10.71", texto(precos, R.id.tv_Vlr_pven03_pr1));
		// A redraw of the single row keeps a typed price; a quantity written "1,5" is refused.
		((EditText) seletor.findViewById(R.id.edt_Preco_Produto_Selecionar)).setText("9.99");
		// A null convertView makes the adapter bind a fresh row for position 0.
		produtos.getAdapter().getView(0, null, produtos);
		assertEquals("9.99", texto(seletor, R.id.edt_Preco_Produto_Selecionar));
		((EditText) seletor.findViewById(R.id.edt_Quantidade_Produto_Selecionar)).setText("1,5");
		seletor.insereProduto(null);
		// A quantity written with a comma decimal is refused with the quantity message.
		assertEquals(Texto.SELECIONE_PRODUTO_QUANTIDADE_MAIOR, mensagem());
		Intent produto1001 = inserirProduto(seletor, "2", "10.5");
		// Result code 1 with the picker's intent reaches the order screen's onActivityResult and
		// adds the line.
		shadowOf(pedido).receiveResult(paraProduto, 1, produto1001);

		// A name search lists ten products; the second row is taken at a price typed in.
		pedido.findViewById(R.id.ivAddProdutoPedido).performClick();
		paraProduto = shadowOf(pedido).getNextStartedActivityForResult().intent;
		seletor = Robolectric.buildActivity(PedidoSelecionarProdutoActivity.class, paraProduto).setup().get();
		produtos = buscarProduto(seletor, "", "teste 01");
		assertEquals(10, produtos.getCount());
		// Position 1 is the second row, product 1011, whose list price 15.5 is then replaced by
		// 15.
		produtos.performItemClick(null, 1, 1);
		assertEquals("15.5", texto(seletor, R.id.edt_Preco_Produto_Selecionar));
		Intent produto1011 = inserirProduto(seletor, "1", "15");
		assertEquals(1011L, produto1011.getLongExtra("codProduto", 0));
		shadowOf(pedido).receiveResult(paraProduto, 1, produto1011);
		ViewGroup itens = pedido.findViewById(R.id.lineraLayouttResultadoSelecaoProdutos);
		assertEquals(2, itens.getChildCount());
		// Total: 2 x 10.5 + 1 x 15 = 36, shown without decimals; item count 2 + 1 = 3.0.
		assertEquals("36", texto(pedido, R.id.edt_Preco_Final));
		assertEquals("3.0", texto(pedido, R.id.edt_Total_Itens));
		shadowOf(pedido).receiveResult(paraProduto, 1, produto1001);
		// A product already on the order is refused; it must be edited instead.
		assertEquals(Texto.PRODUTO_JA_ADICIONADO_ALTERE, mensagem());
		assertEquals(2, itens.getChildCount());

		// Edit the first line to 3 x 10.00, remove the second, add it back.
		esperar();
		// The edit popup works on the first line, product 1001.
		itens.getChildAt(0).findViewById(R.id.ivVenda_Editar_Produto_Selecionado).performClick();
		AlertDialog editar = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) editar.findViewById(R.id.edt_Qtd_Itens)).setText("3");
		((EditText) editar.findViewById(R.id.edt_Preco)).setText("10");
		editar.findViewById(R.id.btnDialogaSalvar).performClick();
		// 3 x 10 + 1 x 15 = 45.
		assertEquals("45", texto(pedido, R.id.edt_Preco_Final));
		itens.getChildAt(1).findViewById(R.id.ivVenda_Excluir_Produto_Selecionado).performClick();
		assertEquals(1, itens.getChildCount());
		// Removing product 1011 leaves 3 x 10 = 30.
		assertEquals("30", texto(pedido, R.id.edt_Preco_Final));
		shadowOf(pedido).receiveResult(paraProduto, 1, produto1011);
		// The same result intent adds product 1011 back at 15: 30 + 15 = 45.
		assertEquals("45", texto(pedido, R.id.edt_Preco_Final));

		// A discount above the total is refused; 5 is taken off.
		pedido.aplicarDesconto(null);
		AlertDialog desconto = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) desconto.findViewById(R.id.descontoPagamento)).setText("50");
		desconto.findViewById(R.id.btnDialogaSalvarDesc).performClick();
		// 50 exceeds the 45 total; the error names the total as 45.0 and the total is left
		// unchanged.
		assertEquals(Texto.DESCONTO_MAIOR_VALOR + "45.0", texto(desconto, R.id.tvErroDescontoDg));
		assertEquals("45", texto(pedido, R.id.edt_Preco_Final));
		((EditText) desconto.findViewById(R.id.descontoPagamento)).setText("5");
		desconto.findViewById(R.id.btnDialogaSalvarDesc).performClick();
		// 45 - 5 = 40.
		assertEquals("40", texto(pedido, R.id.edt_Preco_Final));
		assertEquals("5", texto(pedido, R.id.edt_Valor_Desconto));

		// A vista hides the installments and offers Carteira only; a prazo offers three forms.
		Spinner condicao = pedido.findViewById(R.id.cboCondicoesPagamento);
		Spinner forma = pedido.findViewById(R.id.cboFormasPagamento);
		// idle lets the selection listener run before the checks.
		condicao.setSelection(1);
		idle();
		assertEquals(View.GONE, pedido.findViewById(R.id.layoutParcela).getVisibility());
		assertEquals(1, forma.getCount());
		condicao.setSelection(0);
		idle();
		assertEquals(View.VISIBLE, pedido.findViewById(R.id.layoutParcela).getVisibility());
		assertEquals(3, forma.getCount());
		forma.setSelection(1);

		// Three installments 30 days apart from 10/01/2030; the last one is then changed.
		pedido.aplicarDesdobramento(null);
		AlertDialog ds = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) ds.findViewById(R.id.DSPagamento)).setText("3");
		ds.findViewById(R.id.btnDialogaSalvarDS).performClick();
		pedido.aplicarIntervalo(null);
		AlertDialog intervalo = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) intervalo.findViewById(R.id.IntervaloPagamento)).setText("30");
		intervalo.findViewById(R.id.btnDialogaSalvarInt).performClick();
		// Months are zero-based in updateDate, so 0 is January.
		escolherData(pedido, R.id.edtVencimento, 2030, 0, 10);
		assertEquals("10/01/2030", texto(pedido, R.id.edtVencimento));
		pedido.gerarParcelas(null);
		ViewGroup parcelas = pedido.findViewById(R.id.linearLayoutResultadoParcelasGeradas);
		assertEquals(3, parcelas.getChildCount());
		// 40 / 3 = 13.333, rounded to 13.33 for the first two installments; the last takes the
		// rest, 40 - 26.66 = 13.34.
		assertEquals("Valor: R$ 13.33", texto(parcelas.getChildAt(0), R.id.tv_result_Preco_Parcela));
		// 10/01/2030 plus 30 days is 09/02/2030.
		assertEquals("Data Vencimento: 09/02/2030", texto(parcelas.getChildAt(1), R.id.tv_result_Data_Parcela));
		assertEquals("Valor: R$ 13.34", texto(parcelas.getChildAt(2), R.id.tv_result_Preco_Parcela));
		// Changing the last installment to 13.35 makes the installments add to 40.01.
		alterarParcela(parcelas, 2, "13.35", "15/03/30");
		assertEquals("Valor: R$ 13.35", texto(parcelas.getChildAt(2), R.id.tv_result_Preco_Parcela));

		// Observation and delivery date; the save is refused while the installments miss the total.
		esperar();
		pedido.inserirObservacao(null);
		AlertDialog obs = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) obs.findViewById(R.id.edt_Venda_Observacao)).setText("Entregar de manhã");
		obs.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("Entregar de manhã", texto(pedido, R.id.edt_Obs));
		escolherData(pedido, R.id.edt_Data_Entrega_Pedido, 2030, 0, 5);
		// The delivery field shows a two-digit year, unlike the due date field.
		assertEquals("05/01/30", texto(pedido, R.id.edt_Data_Entrega_Pedido));
		pedido.findViewById(R.id.btnSalvaVenda).performClick();
		// Refused because 13.33 + 13.33 + 13.35 = 40.01 differs from the 40 total.
		assertEquals(Texto.EXCEPTION_PARCELAS, mensagem());
		// Back at 13.34, the installments add to exactly 40.
		alterarParcela(parcelas, 2, "13.34", "15/03/30");
		pedido.findViewById(R.id.btnSalvaVenda).performClick();
		assertTrue(pedido.isFinishing());
		// Result code 1 and order number 01 are what the caller receives for a saved order.
		assertEquals(1, shadowOf(pedido).getResultCode());
		assertEquals("01", shadowOf(pedido).getResultIntent().getStringExtra("numeroPedido"));

		DBAdapter db = new DBAdapter("Pdados_1");
		// Order number 01 is read back as order 1.
		Vendex11VO salvo = db.buscaPedido(1L);
		assertEquals(101L, salvo.getClient_vex1().longValue());
		// Stored amounts: gross 45, discount 5, net 40.
		assertEquals(45.0, salvo.getTtvend_vex1(), 0.001);
		assertEquals(5.0, salvo.getDescon_vex1(), 0.001);
		assertEquals(40.0, salvo.getVlrtot_vex1(), 0.001);
		// Spinner positions 0 and 1 were stored as condition 2 and form 2, and the installments as
		// 3 every 30 days.
		assertEquals(2L, salvo.getCondic_vex1().longValue());
		assertEquals(2L, salvo.getFormpg_vex1().longValue());
		assertEquals(3L, salvo.getQdedes_vex1().longValue());
		assertEquals(30L, salvo.getPrazos_vex1().longValue());
		assertEquals("Entregar de manhã", salvo.getObs001_vex1());
		// The delivery date 05/01/30 is stored as a date whose text is 2030-01-05.
		assertEquals("2030-01-05", salvo.getDtprev_vex1().toString());
		List<Vendex22VO> salvos = db.buscaProdutosPedido(1L);
		assertEquals(2, salvos.size());
		for (Vendex22VO item : salvos) {
			// Product 1001 ends at 3 x 10 = 30 and product 1011 at 1 x 15 = 15.
			assertEquals(item.getCodpro_vex2() == 1001L ? 30.0 : 15.0, item.getQde001_vex2() * item.getPvenda_vex2(), 0.001);
		}
		List<Vendex33VO> salvas = db.obterVendex33PorPedido(1L);
		assertEquals(3, salvas.size());
		double soma = 0;
		for (Vendex33VO parcela : salvas) {
			soma += parcela.getVal001_vex3();
		}
		// The saved installments add up to the net total after the 13.34 correction.
		assertEquals(40.0, soma, 0.001);
	}

	/**
	 * Opens the order screen for the given seller, passed as a serializable extra under
	 * Constantes.VENDEDOR, and calls idle before returning it.
	 */
	static PedidoActivity abrirPedido(VendedorVO vendedor) {
		PedidoActivity pedido = Robolectric.buildActivity(PedidoActivity.class,
				new Intent().putExtra(Constantes.VENDEDOR, vendedor)).setup().get();
		idle();
		return pedido;
	}

	/**
	 * Saves a new order through PedidoActivity: the client picked by code in its popup, one product
	 * as the picker returns it, condition a prazo with one installment.
	 */
	static void salvarPedido(VendedorVO vendedor, String cliente, long produto, double quantidade, double preco) {
		PedidoActivity pedido = abrirPedido(vendedor);
		((ViewGroup) buscarCliente(pedido, cliente, "").findViewById(R.id.linearLayoutCliente_rota)).getChildAt(0)
				.performClick();
		pedido.findViewById(R.id.ivAddProdutoPedido).performClick();
		// Feeds back a picker result built by hand, with the extra keys the order screen reads,
		// including quatidade as spelled.
		shadowOf(pedido).receiveResult(shadowOf(pedido).getNextStartedActivityForResult().intent, 1,
				new Intent().putExtra("codProduto", produto).putExtra("quatidade", quantidade)
						.putExtra("precoProduto", preco));
		// Installments are generated before saving because the save checks them against the total.
		pedido.gerarParcelas(null);
		pedido.findViewById(R.id.btnSalvaVenda).performClick();
		// Finishing is the only sign checked that the save succeeded.
		assertTrue(pedido.isFinishing());
	}

	/**
	 * Waits out the popup guard, opens the client popup, fills the code and name filters and runs
	 * the search. The popup is returned so callers can read or tap its rows.
	 */
	static Dialog buscarCliente(PedidoActivity pedido, String codigo, String nome) {
		esperar();
		pedido.popupClienteRota(null);
		Dialog popup = ShadowDialog.getLatestDialog();
		((EditText) popup.findViewById(R.id.edt_Codigo_Cliente_Pesquisar_rota)).setText(codigo);
		((EditText) popup.findViewById(R.id.edt_Nome_Cliente_Pesquisar_rota)).setText(nome);
		popup.findViewById(R.id.btn_Busca_Cliente_rota).performClick();
		return popup;
	}

	/**
	 * Fills both product filters, runs the search and returns the result list; an empty filter is
	 * left blank.
	 */
	private static ListView buscarProduto(PedidoSelecionarProdutoActivity seletor, String codigo, String nome) {
		((EditText) seletor.findViewById(R.id.edt_Sel_Codigo_Produto_Pesquisar)).setText(codigo);
		((EditText) seletor.findViewById(R.id.edt_Sel_Nome_Produto_Pesquisar)).setText(nome);
		seletor.buscaProdutoPorFiltro(null);
		return seletor.findViewById(R.id.lView1ProdtSelecionar);
	}

	/** Quantity, and a price when given, then insereProduto: the intent the picker returns. */
	private static Intent inserirProduto(PedidoSelecionarProdutoActivity seletor, String quantidade, String preco) {
		((EditText) seletor.findViewById(R.id.edt_Quantidade_Produto_Selecionar)).setText(quantidade);
		// With a null price, the price filled from the list is kept.
		if (preco != null) {
			((EditText) seletor.findViewById(R.id.edt_Preco_Produto_Selecionar)).setText(preco);
		}
		seletor.insereProduto(null);
		// Result code 1 means the picker accepted the line.
		assertEquals(1, shadowOf(seletor).getResultCode());
		return shadowOf(seletor).getResultIntent();
	}

	/**
	 * linha is the zero-based installment row; valor and data go into the change popup, and its
	 * positive button applies them.
	 */
	private static void alterarParcela(ViewGroup parcelas, int linha, String valor, String data) {
		parcelas.getChildAt(linha).findViewById(R.id.ivVenda_Editar_Parcela).performClick();
		AlertDialog alterar = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) alterar.findViewById(R.id.PagamentoAlterarValor)).setText(valor);
		((EditText) alterar.findViewById(R.id.PagamentoAlterarData)).setText(data);
		alterar.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	/**
	 * Clicks the date field, which must open a DatePickerDialog, sets the date with a zero-based
	 * mes, accepts it and calls idle.
	 */
	static void escolherData(Activity tela, int campo, int ano, int mes, int dia) {
		tela.findViewById(campo).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(ano, mes, dia);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	/** Popups ignore taps within a second of the last one. */
	static void esperar() {
		// Two seconds is past the one-second guard, so the next popup opens.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	static String mensagem() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	static String toast() {
		// Reads the latest toast's custom view through its texttoast field.
		return texto(ShadowToast.getLatestToast().getView(), R.id.texttoast);
	}
}
