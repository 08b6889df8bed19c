/*
 * Checks the product search screen on data put in place by sign-in and sync: group and subgroup
 * spinners, a name sent with the keyboard's search action, a code sent with the search button, and
 * the price and photo popups opened from a result row. The second test checks paging: the first
 * search shows 50 rows and load-more appends the remaining 10. It also checks that the order's
 * product picker lists all 60 active products in one adapter. Each test signs in and syncs before
 * opening a screen for that seller.
 */
package br.syvarex.plusmobile.activity;

import static br.syvarex.plusmobile.activity.ClientesActivityTest.codigos;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Dialog;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.LinkedHashSet;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import br.syvarex.plusmobile.R;
import br.syvarex.plusmobile.TesteBase;
import br.syvarex.plusmobile.vo.VendedorVO;

public class ProdutosActivityTest extends TesteBase {

	@Test
	public void grupoBuscaPrecosEFotosDosProdutosSincronizados() throws Exception {
		VendedorVO vendedor = entrar();
		sincronizar(vendedor);
		// Only this test syncs photos, because the photo popup below needs stored images; the
		// paging test skips this call.
		sincronizarFotos();
		ProdutosActivity tela = abrir(ProdutosActivity.class, vendedor);
		Spinner grupo = tela.findViewById(R.id.cboGrupo);
		Spinner subGrupo = tela.findViewById(R.id.cboSubGrupo);
		EditText codigo = tela.findViewById(R.id.edt_Codigo_Produto_Pesquisar);
		EditText nome = tela.findViewById(R.id.edt_Nome_Produto_Pesquisar);
		ViewGroup lista = tela.findViewById(R.id.linearLayoutProduto);

		// BEBIDAS / SUCOS: 1002 and the generated odd codes with code % 4 == 3 (1007 ... 1059).
		assertEquals("00.001 - BEBIDAS", grupo.getItemAtPosition(1).toString());
		assertEquals("00.102 - SUCOS", subGrupo.getItemAtPosition(2).toString());
		grupo.setSelection(1);
		subGrupo.setSelection(2);
		// Called with a null View, as the search button's handler; the filters are read from the
		// widgets set above.
		tela.buscaProdutoPorFiltro(null);
		List<String> sucos = codigos(lista, R.id.tvPesq_Detalhe_Produto_Texto);
		// Fifteen rows: 1002 plus the codes from 1007 to 1059 in steps of 4, which is (1059 -
		// 1007) / 4 + 1 = 14 codes.
		assertEquals(15, sucos.size());
		assertEquals(List.of("1002", "1007", "1011"), sucos.subList(0, 3));
		// Position 0 turns the group filters off again, so the name and code searches below are
		// not limited to SUCOS.
		grupo.setSelection(0);
		subGrupo.setSelection(0);

		// Part of the name through the keyboard's search action, then the code through the button.
		nome.setText("laranja");
		nome.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals(List.of("1002"), codigos(lista, R.id.tvPesq_Detalhe_Produto_Texto));
		// The name is cleared first; with "laranja" still set only 1002 matched, so 1001 would not
		// be found.
		nome.setText("");
		codigo.setText("1001");
		tela.buscaProdutoPorFiltro(null);
		assertEquals(List.of("1001"), codigos(lista, R.id.tvPesq_Detalhe_Produto_Texto));

		// The 30 prices beside the labels synced from Produt11.
		lista.getChildAt(0).findViewById(R.id.ivInfoPreco).performClick();
		Dialog precos = ShadowDialog.getLatestDialog();
		assertEquals("VAREJO:", texto(precos, R.id.tv_Label_pven01_pr1));
		assertEquals("10.5", texto(precos, R.id.tv_Vlr_pven01_pr1));
		assertEquals("TABELA 21:", texto(precos, R.id.tv_Label_pven21_pr1));
		assertEquals("12.6", texto(precos, R.id.tv_Vlr_pven21_pr1));
		assertEquals("TABELA 30:", texto(precos, R.id.tv_Label_pven30_pr1));
		precos.dismiss();

		// 1001's photo is active; 1002's is inactive, so its icon opens nothing.
		lista.getChildAt(0).findViewById(R.id.ivInfoFoto).performClick();
		Dialog fotos = ShadowDialog.getLatestDialog();
		ViewGroup linhasFoto = fotos.findViewById(R.id.linearLayoutFotos);
		assertEquals(1, linhasFoto.getChildCount());
		assertNotNull(((ImageView) linhasFoto.getChildAt(0).findViewById(R.id.imgFotoProduto)).getDrawable());
		// Closing with the popup's own button keeps this dialog as the latest one, which the final
		// assertSame relies on.
		fotos.findViewById(R.id.btn_Fechar_Fotos_PopUp).performClick();
		codigo.setText("1002");
		tela.buscaProdutoPorFiltro(null);
		lista.getChildAt(0).findViewById(R.id.ivInfoFoto).performClick();
		// Still the same dialog object: the tap on 1002's icon showed no new dialog.
		assertSame(fotos, ShadowDialog.getLatestDialog());
	}

	@Test
	public void carregarMaisTrazORestoSemRepetirEOSeletorListaTodos() throws Exception {
		VendedorVO vendedor = entrar();
		sincronizar(vendedor);
		ProdutosActivity tela = abrir(ProdutosActivity.class, vendedor);
		ViewGroup lista = tela.findViewById(R.id.linearLayoutProduto);
		tela.buscaProdutoPorFiltro(null);
		assertEquals(50, codigos(lista, R.id.tvPesq_Detalhe_Produto_Texto).size());
		lista.findViewById(R.id.btnLoadMore).performClick();
		List<String> todos = codigos(lista, R.id.tvPesq_Detalhe_Produto_Texto);
		assertEquals(60, todos.size());
		// Equal sizes of list and set mean no code came twice across the two pages.
		assertEquals(60, new LinkedHashSet<String>(todos).size());

		// The order's product picker asks for 0, 0: every active product at once.
		PedidoSelecionarProdutoActivity seletor = abrir(PedidoSelecionarProdutoActivity.class, vendedor);
		// The picker fills a ListView adapter, so its count is read instead of child views.
		seletor.buscaProdutoPorFiltro(null);
		assertEquals(60, ((ListView) seletor.findViewById(R.id.lView1ProdtSelecionar)).getAdapter().getCount());
	}
}
