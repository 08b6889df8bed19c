/*
 * Drives the client picker against synced data: paging through all clients, filtering by code,
 * opening the client and debt popups, then choosing a row. Choosing must finish the screen with
 * result code 2 and the client's code and name as extras, which the history screen reads when it
 * receives the result.
 */
package br.syvarex.plusmobile.activity;

import static br.syvarex.plusmobile.activity.PedidoActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import br.syvarex.plusmobile.R;
import br.syvarex.plusmobile.TesteBase;
import br.syvarex.plusmobile.vo.VendedorVO;

public class ClienteSelecionarActivityTest extends TesteBase {

	@Test
	public void buscaCarregaMaisDetalhesDebitosEDevolveOCliente() throws Exception {
		VendedorVO vendedor = entrar();
		sincronizar(vendedor);
		ClienteSelecionarActivity tela = abrir(ClienteSelecionarActivity.class, vendedor);
		ViewGroup lista = tela.findViewById(R.id.linearLayoutSelecionarCliente);

		// 55 clients: a page of 50 and its load-more row, then 5 more and a new one, then none.
		tela.buscaClientePorFiltro(null);
		assertEquals(51, lista.getChildCount());
		lista.getChildAt(50).findViewById(R.id.btnLoadMore).performClick();
		assertEquals(57, lista.getChildCount());
		// Index 55 is the last of the five new clients: clients at 0 to 49, the old load-more row
		// at 50, new clients at 51 to 55, the new load-more row at 56.
		assertEquals("350 - TESTE 50", texto(lista.getChildAt(55), R.id.tvPesq_Cliente_Codigo_Nome));
		lista.getChildAt(56).findViewById(R.id.btnLoadMore).performClick();
		assertEquals("Nenhum registro encontrado.", toast());
		assertEquals(57, lista.getChildCount());

		((EditText) tela.findViewById(R.id.edt_Cod_Cliente_Historico_Selecionar)).setText("101");
		tela.buscaClientePorFiltro(null);
		// One client row plus its load-more row: a new search rebuilds the list instead of
		// appending to the 57 rows.
		assertEquals(2, lista.getChildCount());
		View linha = lista.getChildAt(0);
		linha.findViewById(R.id.ivDetalhe_Cliente_Consulta).performClick();
		AlertDialog detalhe = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("BOM PRECO", texto(detalhe, R.id.tvVlr_Dtl_Razao_Social));
		assertEquals("RUA DAS FLORES,100", texto(detalhe, R.id.tvVlr_Dtl_Endereco));
		detalhe.dismiss();

		// Total Geral adds the receivables (2 x 150) and the cheque (500).
		linha.findViewById(R.id.ivDetalhe_Debito_Consulta).performClick();
		Dialog debitos = ShadowDialog.getLatestDialog();
		assertEquals("Total: 300.00", texto(debitos, R.id.tvTotalDebito));
		assertEquals("Total Cheque: 500.00", texto(debitos, R.id.tvTotalDebitoCheque));
		assertEquals("Total Geral: 800.00", texto(debitos, R.id.tvTotalGeralCC));

		// The row itself, not its icons, selects the client.
		linha.findViewById(R.id.idPesquisa_Result_listagem).performClick();
		assertTrue(tela.isFinishing());
		assertEquals(2, shadowOf(tela).getResultCode());
		assertEquals(101L, shadowOf(tela).getResultIntent().getLongExtra("codigoCliente", 0));
		assertEquals("BOM PRECO", shadowOf(tela).getResultIntent().getStringExtra("descricaoCliente"));
	}
}
