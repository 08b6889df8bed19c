package br.syvarex.plusmobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import br.syvarex.plusmobile.R;
import br.syvarex.plusmobile.TesteBase;
import br.syvarex.plusmobile.dao.DBAdapter;
import br.syvarex.plusmobile.vo.VendedorVO;

public class SincronizarActivityTest extends TesteBase {

	@Test
	public void clientesTrazemRotasEFormasDePagamento() throws Exception {
		VendedorVO vendedor = entrar();
		SincronizarActivity sync = abrir(SincronizarActivity.class, vendedor);
		sync.findViewById(R.id.btn_sync_clientes).performClick();
		idle();
		DBAdapter db = new DBAdapter("Pdados_1");
		assertTrue(db.buscaSequenciaCliente() > 0);
		assertEquals(2, db.buscaRotasVendedor(vendedor, true).size());
		assertTrue(db.buscaFormasPgPorCliente(101L).size() > 0);
	}
}
