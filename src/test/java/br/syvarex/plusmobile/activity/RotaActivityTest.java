package br.syvarex.plusmobile.activity;

import static br.syvarex.plusmobile.activity.ClientesActivityTest.codigos;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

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
		String criada = LocalDate.now().minusDays(30).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
		assertEquals("Data Referência: " + criada, texto(linha, R.id.tvRota_dataCriacao));
		assertEquals("Ativa", texto(linha, R.id.tvRota_Status));

		// A tap lists the route's active clients: 101, not the inactive 103.
		linha.performClick();
		ViewGroup clientes = ShadowDialog.getLatestDialog().findViewById(R.id.linearLayout_detalhes_rotas);
		List<String> codigos = codigos(clientes, R.id.tvPop_Rota_Cliente_Codigo_Nome);
		assertTrue(codigos.contains("101"));
		assertFalse(codigos.contains("103"));
	}
}
