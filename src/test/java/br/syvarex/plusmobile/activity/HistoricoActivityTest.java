/*
 * Exercises the order history screen on orders saved through PedidoActivity: paging past the first
 * 150 rows, filtering by date and by a client chosen in ClienteSelecionarActivity, editing one
 * unsent order, deleting another, and viewing a sent one. preparar() leaves order 1 for client 101
 * (2 x 10.5) and order 2 for client 201 (1 x 11.0), and the list shows order 2 above order 1.
 * Results of child screens are fed back with receiveResult, as the system would, and the list is
 * checked again afterwards.
 */
package br.syvarex.plusmobile.activity;

import static br.syvarex.plusmobile.activity.PedidoActivityTest.escolherData;
import static br.syvarex.plusmobile.activity.PedidoActivityTest.salvarPedido;
import static br.syvarex.plusmobile.activity.PedidoActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import br.syvarex.plusmobile.R;
import br.syvarex.plusmobile.TesteBase;
import br.syvarex.plusmobile.dao.DBAdapter;
import br.syvarex.plusmobile.util.DataUtil;
import br.syvarex.plusmobile.util.Texto;
import br.syvarex.plusmobile.vo.Vendex11VO;
import br.syvarex.plusmobile.vo.VendedorVO;

public class HistoricoActivityTest extends TesteBase {

	private VendedorVO vendedor;
	/**
	 * Direct access to the local database Pdados_1, used to add extra orders and to check what the
	 * screens saved.
	 */
	private final DBAdapter db = new DBAdapter("Pdados_1");

	/** Synced data and two orders saved through PedidoActivity: 1 for client 101, 2 for client 201. */
	private HistoricoActivity preparar() throws Exception {
		vendedor = entrar();
		sincronizar(vendedor);
		// 2 x 10.5 gives the 21.00 total that the edit and details checks expect.
		salvarPedido(vendedor, "101", 1001L, 2.0, 10.5);
		salvarPedido(vendedor, "201", 1002L, 1.0, 11.0);
		return abrir(HistoricoActivity.class, vendedor);
	}

	private static ViewGroup buscar(HistoricoActivity historico) {
		// null in place of the clicked View, as the other tests also pass.
		historico.buscaPedidosPorFiltro(null);
		return historico.findViewById(R.id.linearLayoutHistoricoPedidos);
	}

	@Test
	public void filtraPorDataEClienteECarregaMais() throws Exception {
		HistoricoActivity historico = preparar();
		// Orders 3 to 151 copy order 2, so the first page (150) leaves order 1 for the load-more row.
		Vendex11VO copia = db.buscaPedidoSincronizarPorId(2L).get(0);
		// The copies keep order 2's header but get an empty item list and a null installment list
		// before each save.
		copia.setVenEx02vo(new ArrayList<>());
		copia.setVenEx03vo(null);
		// 3 to 151 is 149 copies, 151 orders in all: with order 2 they fill the 150-row first page
		// and push order 1 to the next.
		for (long numero = 3; numero <= 151; numero++) {
			copia.setPedido_vex1(numero);
			db.cadastraPedido(copia);
		}
		ViewGroup lista = buscar(historico);
		// 150 orders plus the load-more row.
		assertEquals(151, lista.getChildCount());
		assertEquals("ARMAZEM PAULISTA", texto(lista.getChildAt(0), R.id.tvHistorico_Cliente));
		lista.getChildAt(150).findViewById(R.id.btnLoadMore).performClick();
		// One more order and a new load-more row, with the old one kept: 151 + 2 = 153, and order
		// 1 sits at index 151.
		assertEquals(153, lista.getChildCount());
		assertEquals("BOM PRECO", texto(lista.getChildAt(151), R.id.tvHistorico_Cliente));
		assertEquals("21.0", texto(lista.getChildAt(151), R.id.tv_Historico_Preco_Final));

		Calendar ontem = Calendar.getInstance();
		ontem.add(Calendar.DATE, -1);
		escolherData(historico, R.id.edt_Data_Pedido, ontem.get(Calendar.YEAR), ontem.get(Calendar.MONTH),
				ontem.get(Calendar.DAY_OF_MONTH));
		buscar(historico);
		// Every order was saved today, so yesterday's date matches none.
		assertEquals(0, lista.getChildCount());
		assertEquals(Texto.NENHUM_REGISTRO, toast());
		Calendar hoje = Calendar.getInstance();
		escolherData(historico, R.id.edt_Data_Pedido, hoje.get(Calendar.YEAR), hoje.get(Calendar.MONTH),
				hoje.get(Calendar.DAY_OF_MONTH));
		assertEquals(DataUtil.dataAtualDiaMesAno2(), texto(historico, R.id.edt_Data_Pedido));
		// Back to today, the same 150 rows and load-more row return.
		assertEquals(151, buscar(historico).getChildCount());

		// The client comes from ClienteSelecionarActivity.
		historico.findViewById(R.id.edt_Codigo_Cliente).performClick();
		// Tapping the client field starts the picker for a result; the test builds the picker from
		// that same intent and hands its result back.
		Intent paraCliente = shadowOf(historico).getNextStartedActivityForResult().intent;
		ClienteSelecionarActivity seletor = Robolectric.buildActivity(ClienteSelecionarActivity.class, paraCliente)
				.setup().get();
		((EditText) seletor.findViewById(R.id.edt_Cod_Cliente_Historico_Selecionar)).setText("101");
		seletor.buscaClientePorFiltro(null);
		((ViewGroup) seletor.findViewById(R.id.linearLayoutSelecionarCliente)).getChildAt(0)
				.findViewById(R.id.idPesquisa_Result_listagem).performClick();
		shadowOf(historico).receiveResult(paraCliente, shadowOf(seletor).getResultCode(),
				shadowOf(seletor).getResultIntent());
		assertEquals("BOM PRECO", texto(historico, R.id.edt_Codigo_Cliente));
		buscar(historico);
		// Order 1 and a load-more row; its click finds nothing more.
		assertEquals(2, lista.getChildCount());
		assertEquals("BOM PRECO", texto(lista.getChildAt(0), R.id.tvHistorico_Cliente));
		lista.getChildAt(1).findViewById(R.id.btnLoadMore).performClick();
		assertEquals(Texto.NENHUM_REGISTRO, toast());
		assertEquals(2, lista.getChildCount());
	}

	@Test
	public void naoEnviaSemRegistroEditaUmPedidoEExcluiOutro() throws Exception {
		HistoricoActivity historico = preparar();
		ViewGroup lista = buscar(historico);
		// Two orders plus the load-more row; order 2 is at index 0 and order 1 at index 1.
		assertEquals(3, lista.getChildCount());

		// Sending one order is behind the licence: nothing is sent.
		lista.getChildAt(1).performClick();
		AlertDialog acao = ShadowAlertDialog.getLatestAlertDialog();
		acao.findViewById(R.id.btnDialogSyncProduto).performClick();
		assertEquals("Aplicativo não Registrado!", toast());
		assertFalse(acao.isShowing());
		// situac_vex1 still 1: the refused send left order 1 unchanged.
		assertEquals(1L, db.buscaPedido(1L).getSituac_vex1().longValue());

		PedidoActivity pedido = editar(historico, lista.getChildAt(1));
		assertEquals(Texto.EDITAR_PEDIDO, texto(pedido, R.id.tv_NovoPedido_Logo));
		// Order number 1 is shown with two digits.
		assertEquals("01", texto(pedido, R.id.edt_Venda_Numero_Pedido));
		assertEquals("BOM PRECO", texto(pedido, R.id.edt_Cliente_Pesquisa));
		assertEquals(View.VISIBLE, pedido.findViewById(R.id.btnExcluirVenda).getVisibility());
		ViewGroup itens = pedido.findViewById(R.id.lineraLayouttResultadoSelecaoProdutos);
		ViewGroup parcelas = pedido.findViewById(R.id.linearLayoutResultadoParcelasGeradas);
		assertEquals(1, itens.getChildCount());
		assertEquals(1, parcelas.getChildCount());
		assertEquals("Valor: R$ 21.00", texto(parcelas.getChildAt(0), R.id.tv_result_Preco_Parcela));
		// 21 = 2 x 10.5; the installment carries the same amount.
		assertEquals("21", texto(pedido, R.id.edt_Preco_Final));

		// Quantity 4 instead of 2, installments generated again, saved over the same number.
		PedidoActivityTest.esperar();
		itens.getChildAt(0).findViewById(R.id.ivVenda_Editar_Produto_Selecionado).performClick();
		AlertDialog editar = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) editar.findViewById(R.id.edt_Qtd_Itens)).setText("4");
		editar.findViewById(R.id.btnDialogaSalvar).performClick();
		pedido.gerarParcelas(null);
		pedido.findViewById(R.id.btnSalvaVenda).performClick();
		assertTrue(pedido.isFinishing());
		// 4 x 10.5 = 42.0, in the header, the item and the single installment.
		assertEquals(42.0, db.buscaPedido(1L).getVlrtot_vex1(), 0.001);
		assertEquals(4.0, db.buscaProdutosPedido(1L).get(0).getQde001_vex2(), 0.001);
		assertEquals(42.0, db.obterVendex33PorPedido(1L).get(0).getVal001_vex3(), 0.001);
		voltar(historico, pedido);
		// The row shows the new total only after the result is handed back.
		assertEquals("42.0", texto(lista.getChildAt(1), R.id.tv_Historico_Preco_Final));

		pedido = editar(historico, lista.getChildAt(0));
		pedido.findViewById(R.id.btnExcluirVenda).performClick();
		// Confirms the deletion; idle() then runs the work posted to the main looper.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(pedido.isFinishing());
		// Both the header and the items of order 2 are gone.
		assertNull(db.buscaPedido(2L));
		assertEquals(0, db.buscaProdutosPedido(2L).size());
		voltar(historico, pedido);
		// Order 1 and the load-more row remain.
		assertEquals(2, lista.getChildCount());
		assertEquals("BOM PRECO", texto(lista.getChildAt(0), R.id.tvHistorico_Cliente));
	}

	@Test
	public void pedidoEnviadoMostraDetalhes() throws Exception {
		HistoricoActivity historico = preparar();
		// Gives order 1 the remote number 9001, so its row opens the details screen instead of the
		// action dialog.
		db.atualizarPedidoSincronizado(1L, 9001L);
		buscar(historico).getChildAt(1).performClick();
		Intent paraDetalhes = shadowOf(historico).getNextStartedActivityForResult().intent;
		assertEquals(PedidoDetalhesActivity.class.getName(), paraDetalhes.getComponent().getClassName());
		PedidoDetalhesActivity detalhes = Robolectric.buildActivity(PedidoDetalhesActivity.class, paraDetalhes)
				.setup().get();
		assertEquals("01", texto(detalhes, R.id.edt_Venda_Numero_Pedido_dl));
		assertEquals("9001", texto(detalhes, R.id.edt_Venda_Numero_Pedido_Remoto_dl));
		assertEquals(DataUtil.dataAtualDiaMesAno2(), texto(detalhes, R.id.edt_Venda_Data_Pedido_dl));
		assertEquals(DataUtil.dataAtualDiaMesAno2(), texto(detalhes, R.id.edt_Data_Entrega_Pedido_dl));
		assertEquals("BOM PRECO", texto(detalhes, R.id.cboCliente_dl));
		assertEquals("Normal", texto(detalhes, R.id.cboTipoPedido_dl));
		assertEquals(Texto.CONDICAO_A_PRAZO, texto(detalhes, R.id.edt_Condicao_dl));
		assertEquals("Carteira", texto(detalhes, R.id.edt_FM_Pagamento_dl));
		ViewGroup itens = detalhes.findViewById(R.id.lineraLayouttResultadoSelecaoProdutos_dl);
		assertEquals(1, itens.getChildCount());
		assertEquals("1001 - REFRIGERANTE COLA 2L", texto(itens.getChildAt(0), R.id.tv_result_Codigo_venda_Produto));
		// Same 2 x 10.5 as the saved item.
		assertEquals(Texto.PRECO_TOTAL + "21.00", texto(itens.getChildAt(0), R.id.tv_result_Preco_Venda_venda_Produto));
		ViewGroup parcelas = detalhes.findViewById(R.id.linearLayoutResultadoParcelasGeradas_dl);
		assertEquals(1, parcelas.getChildCount());
		assertEquals("Parcela: 01/01", texto(parcelas.getChildAt(0), R.id.tv_result_Numero_Parcela));
		assertEquals("Valor: R$ 21.00", texto(parcelas.getChildAt(0), R.id.tv_result_Preco_Parcela));
		// The item count is the quantity 2, shown as a double.
		assertEquals("2.0", texto(detalhes, R.id.edt_Total_Itens_dl));
		assertEquals("0", texto(detalhes, R.id.edt_Valor_Desconto_dl));
		assertEquals("21", texto(detalhes, R.id.edt_Preco_Final_dl));
	}

	/** Row of an unsent order, then Editar in its dialog: the order screen in edit mode. */
	private PedidoActivity editar(HistoricoActivity historico, View linha) {
		// The row click opens the action dialog; Editar then starts PedidoActivity for a result,
		// and idle() lets its posted work finish before the test reads it.
		linha.performClick();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnDialogEditarProdt).performClick();
		PedidoActivity pedido = Robolectric.buildActivity(PedidoActivity.class,
				shadowOf(historico).getNextStartedActivityForResult().intent).setup().get();
		idle();
		return pedido;
	}

	private static void voltar(HistoricoActivity historico, PedidoActivity pedido) {
		// Hands PedidoActivity's result back with the intent it was started with, which is what
		// makes the history list show the change.
		shadowOf(historico).receiveResult(pedido.getIntent(), shadowOf(pedido).getResultCode(),
				shadowOf(pedido).getResultIntent());
	}
}
