/*
 * Checks the client search screen after a full sync: the paged list, search by part of the name
 * through the keyboard action and by code through the button, the detail popup and the debts
 * popup. The last part shows that a client with no open debt gets no new dialog.
 */
package br.syvarex.plusmobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import br.syvarex.plusmobile.R;
import br.syvarex.plusmobile.TesteBase;
import br.syvarex.plusmobile.vo.VendedorVO;

public class ClientesActivityTest extends TesteBase {

	/** Seller 1 logged in and synced. */
	private ClientesActivity abrirSincronizado() throws Exception {
		VendedorVO vendedor = entrar();
		sincronizar(vendedor);
		return abrir(ClientesActivity.class, vendedor);
	}

	/** Codes of the listed rows ("101 - BOM PRECO" gives "101"); the "load more" row has none. */
	static List<String> codigos(ViewGroup lista, int idTexto) {
		List<String> codigos = new ArrayList<String>();
		for (int i = 0; i < lista.getChildCount(); i++) {
			TextView texto = lista.getChildAt(i).findViewById(idTexto);
			// findViewById returns null on a row that lacks idTexto, which is how the load-more
			// row is skipped.
			if (texto != null) {
				// split(" ")[0] keeps the text before the first space; a row with no space gives
				// its whole text.
				codigos.add(texto.getText().toString().split(" ")[0]);
			}
		}
		return codigos;
	}

	@Test
	public void buscaPaginaDetalhesEDebitosDosClientesSincronizados() throws Exception {
		ClientesActivity tela = abrirSincronizado();
		EditText codigo = tela.findViewById(R.id.edt_Codigo_Cliente_Pesquisar);
		EditText nome = tela.findViewById(R.id.edt_Nome_Cliente_Pesquisar);
		ViewGroup lista = tela.findViewById(R.id.linearLayoutCliente);

		// Whole list: 55 clients, 50 on the first page, "load more" brings the other 5.
		tela.buscaClientePorFiltro(null);
		assertEquals(51, lista.getChildCount());
		assertEquals(50, codigos(lista, R.id.tvPesq_Cliente_Codigo_Nome).size());
		// At this point the list holds a single load-more row, so the first match is the right
		// button.
		lista.findViewById(R.id.btnLoadMore).performClick();
		List<String> todos = codigos(lista, R.id.tvPesq_Cliente_Codigo_Nome);
		assertEquals(55, todos.size());
		// A LinkedHashSet drops repeats, so still counting 55 proves the second page repeats none
		// of the first.
		assertEquals(55, new LinkedHashSet<String>(todos).size());

		// Part of the name through the keyboard's search action, then the code through the button.
		nome.setText("campin");
		// IME_ACTION_SEARCH acts as the keyboard's search key, so the field's editor listener, not
		// the button, runs this search.
		nome.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals(List.of("102"), codigos(lista, R.id.tvPesq_Cliente_Codigo_Nome));
		// Cleared so the next search depends on the code alone.
		nome.setText("");
		codigo.setText("101");
		tela.buscaClientePorFiltro(null);
		assertEquals(List.of("101"), codigos(lista, R.id.tvPesq_Cliente_Codigo_Nome));
		View linha = lista.getChildAt(0);

		linha.findViewById(R.id.ivDetalhe_Cliente_Consulta).performClick();
		Dialog detalhe = ShadowDialog.getLatestDialog();
		assertEquals("RUA DAS FLORES,100", texto(detalhe, R.id.tvVlr_Dtl_Endereco));
		assertEquals("SAO PAULO / SP", texto(detalhe, R.id.tvVlr_Dtl_Cidade));
		assertEquals("12345678000190 (PJ)", texto(detalhe, R.id.tvVlr_Dtl_CPFCNPJ));
		assertEquals("111222333", texto(detalhe, R.id.tvVlr_Dtl_Ins_Estadual));
		assertEquals("1133334444", texto(detalhe, R.id.tvVlr_Dtl_Telefone));
		assertEquals("11999990001", texto(detalhe, R.id.tvVlr_Dtl_Celular));
		detalhe.dismiss();

		// Two open receivables of 150.00 and a cheque of 500.00; the paid one is not there.
		linha.findViewById(R.id.ivDetalhe_Debito_Consulta).performClick();
		Dialog debitos = ShadowDialog.getLatestDialog();
		assertEquals("BOM PRECO", texto(debitos, R.id.tvClienteDebito));
		assertEquals(3, ((ViewGroup) debitos.findViewById(R.id.LayoutDebito)).getChildCount());
		assertEquals(2, ((ViewGroup) debitos.findViewById(R.id.LayoutDebitoCheque)).getChildCount());
		assertEquals("Total Contas a Receber: 300.00", texto(debitos, R.id.tvTotalDebito));
		assertEquals("Total Cheque: 500.00", texto(debitos, R.id.tvTotalDebitoCheque));
		// 300.00 is 2 x 150.00, and 800.00 adds the 500.00 cheque to it.
		assertEquals("Total Geral: 800.00", texto(debitos, R.id.tvTotalGeralCC));
		debitos.findViewById(R.id.btn_RegistrarPlusMobile).performClick();

		// 102's only receivable is paid and its cheque is past its date: no debts popup.
		codigo.setText("102");
		tela.buscaClientePorFiltro(null);
		lista.getChildAt(0).findViewById(R.id.ivDetalhe_Debito_Consulta).performClick();
		// assertSame: the latest dialog is still the earlier debts dialog, so no new one was
		// opened for 102.
		assertSame(debitos, ShadowDialog.getLatestDialog());
	}
}
