/*
 * Checks the route screen after sign-in and sync: the seller's active routes with name, reference
 * date and status, and, through each row's popup, the route's active clients.
 */
package br.syvarex.plusmobile.activity;

import static br.syvarex.plusmobile.activity.ClientesActivityTest.codigos;
import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import br.syvarex.plusmobile.R;
import br.syvarex.plusmobile.TesteBase;
import br.syvarex.plusmobile.vo.VendedorVO;

public class RotaActivityTest extends TesteBase {

	@Test
	public void rotasAtivasDoVendedorEClientesDaRotaSincronizados() throws Exception {
		VendedorVO vendedor = entrar();
		sincronizar(vendedor);
		RotaActivity tela = abrir(RotaActivity.class, vendedor);

		// Seller 1's routes 1 and 2; route 3 is seller 2's and route 4 is inactive.
		ViewGroup rotas = tela.findViewById(R.id.linearLayoutRota);
		assertEquals(List.of("1", "2"), codigos(rotas, R.id.tvRota_id));
		View linha = rotas.getChildAt(0);
		assertEquals("ROTA CENTRO", texto(linha, R.id.tvRota_nome));
		// Expected reference date: 30 days before today, in dd/MM/yyyy, as the row shows it.
		String criada = LocalDate.now().minusDays(30).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
		assertEquals("Data Referência: " + criada, texto(linha, R.id.tvRota_dataCriacao));
		assertEquals("Ativa", texto(linha, R.id.tvRota_Status));

		// A tap lists the route's own active clients (TabRot02): ROTA CENTRO 101, not the inactive
		// 103; ROTA CAMPINAS 102.
		assertEquals(List.of("101"), clientesDaRota(linha));
		assertEquals(List.of("102"), clientesDaRota(rotas.getChildAt(1)));
	}

	/**
	 * Taps a route row, reads the client codes from the popup it opens, then closes it with the
	 * neutral button so the next call reads its own popup.
	 */
	private static List<String> clientesDaRota(View linha) {
		linha.performClick();
		AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
		List<String> codigos = codigos(popup.findViewById(R.id.linearLayout_detalhes_rotas),
				R.id.tvPop_Rota_Cliente_Codigo_Nome);
		popup.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		// Lets pending work run after the close, before the next row is tapped.
		idle();
		return codigos;
	}
}
