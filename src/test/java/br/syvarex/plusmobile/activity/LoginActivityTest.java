package br.syvarex.plusmobile.activity;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import br.syvarex.plusmobile.TesteBase;
import br.syvarex.plusmobile.vo.VendedorVO;

public class LoginActivityTest extends TesteBase {

	@Test
	public void primeiroLoginBuscaVendedoresNoServidor() throws Exception {
		VendedorVO vendedor = entrar();
		assertEquals(Long.valueOf(1), vendedor.getCodigoVendedor());
	}
}
