/*
 * Checks that the main menu shows version V.1.0 and that each of its six buttons, in layout order,
 * opens its screen with seller 1 from entrar attached.
 */
package br.syvarex.plusmobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;

import br.syvarex.plusmobile.R;
import br.syvarex.plusmobile.TesteBase;
import br.syvarex.plusmobile.util.Constantes;
import br.syvarex.plusmobile.vo.VendedorVO;

public class MenuPrincipalActivityTest extends TesteBase {

	@Test
	public void mostraVersaoEOsSeisBotoesAbremSuasTelasComOVendedor() throws Exception {
		MenuPrincipalActivity menu = abrir(MenuPrincipalActivity.class, entrar());
		assertEquals("V.1.0", ((TextView) menu.findViewById(R.id.tvVersaoMobile)).getText().toString());

		Class<?>[] telas = { PedidoActivity.class, ClientesActivity.class, ProdutosActivity.class,
				RotaActivity.class, HistoricoActivity.class, SincronizarActivity.class };
		// The buttons are taken as the first six siblings of the version label, so child index i
		// must match telas[i].
		ViewGroup botoes = (ViewGroup) menu.findViewById(R.id.tvVersaoMobile).getParent();
		for (int i = 0; i < telas.length; i++) {
			Button botao = (Button) botoes.getChildAt(i);
			botao.performClick();
			// The second click must not start a second screen; the assertNull below checks that
			// only one was started.
			botao.performClick();
			Intent aberta = shadowOf(menu).getNextStartedActivity();
			assertNull(shadowOf(menu).getNextStartedActivity());
			assertEquals(telas[i].getName(), aberta.getComponent().getClassName());
			assertEquals(Long.valueOf(1), ((VendedorVO) aberta.getSerializableExtra(Constantes.VENDEDOR)).getCodigoVendedor());
			// Delivers a cancelled result for the opened screen before the next button is clicked.
			shadowOf(menu).receiveResult(aberta, Activity.RESULT_CANCELED, null);
		}
	}
}
