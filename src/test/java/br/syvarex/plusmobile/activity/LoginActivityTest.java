/*
 * Robolectric tests of the login screen, using the server, seller fixtures and helpers inherited
 * from TesteBase. The first login fetches sellers from the server into the local database
 * Pdados_1, so later logins succeed with the server stopped. A wrong password, an unknown seller
 * and empty fields are each refused with an alert. The save-password box restores the fields on
 * the next opening, and the registration dialog shows a 15-digit key and refuses a wrong code.
 */
package br.syvarex.plusmobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import br.syvarex.plusmobile.R;
import br.syvarex.plusmobile.TesteBase;
import br.syvarex.plusmobile.dao.DBAdapter;
import br.syvarex.plusmobile.util.Constantes;
import br.syvarex.plusmobile.util.Texto;
import br.syvarex.plusmobile.vo.VendedorVO;

public class LoginActivityTest extends TesteBase {

	/**
	 * Message text of the most recent alert dialog.
	 */
	private static String mensagem() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void primeiroLoginBuscaVendedoresNoServidorEOsSeguintesConferemLocalmente() throws Exception {
		VendedorVO vendedor = entrar();
		assertEquals(Long.valueOf(1), vendedor.getCodigoVendedor());
		assertEquals("VENDEDOR UM", vendedor.getNomeVendedor());
		// Seller 2 was stored locally by seller 1's login, so the store holds every fetched
		// seller, not just the one who logged in.
		assertEquals("VENDEDOR DOIS", new DBAdapter("Pdados_1").obterVendedorLocalPorCodigo("2").getNomeVendedor());

		// With the server stopped, this login can only pass by checking the stored seller and
		// password.
		servidor.stop();
		LoginActivity login = logar("2", "654321");
		Intent menu = shadowOf(login).getNextStartedActivity();
		assertEquals(MenuPrincipalActivity.class.getName(), menu.getComponent().getClassName());
		assertEquals(Long.valueOf(2), ((VendedorVO) menu.getSerializableExtra(Constantes.VENDEDOR)).getCodigoVendedor());
	}

	@Test
	public void senhaErradaVendedorDesconhecidoSemServidorECamposVaziosSaoRecusados() throws Exception {
		entrar();
		servidor.stop();
		// Each row holds user, password and expected alert. Seller 9 is not stored, so the stopped
		// server yields the remote database error. Both fields empty yield both field messages
		// joined.
		String[][] casos = { { "1", "654321", Texto.SENHA_INVALIDA }, { "9", "123456", Texto.ERRO_BANCO_REMOTO },
				{ "", "", Texto.CAMPO_USUARIO + Texto.CAMPO_SENHA } };
		for (String[] caso : casos) {
			LoginActivity login = logar(caso[0], caso[1]);
			assertEquals(caso[2], mensagem());
			// A refused login starts no screen.
			assertNull(shadowOf(login).getNextStartedActivity());
		}
		// The failed fetch for seller 9 left the stored sellers: seller 1 still logs in offline.
		Intent menu = shadowOf(logar("1", "123456")).getNextStartedActivity();
		assertEquals(MenuPrincipalActivity.class.getName(), menu.getComponent().getClassName());
	}

	@Test
	public void salvarSenhaGuardaUsuarioESenhaParaAProximaAbertura() throws Exception {
		// A connection is registered before the screen is built.
		cadastrarConexao();
		ActivityController<LoginActivity> tela = Robolectric.buildActivity(LoginActivity.class).setup();
		((EditText) tela.get().findViewById(R.id.txtUsuario)).setText("1");
		((EditText) tela.get().findViewById(R.id.txtSenha)).setText("123456");
		tela.get().findViewById(R.id.chkSalvaSenha).performClick();
		// The fields are checked only after this pause and stop, so saving must happen by then.
		tela.pause().stop();

		tela = Robolectric.buildActivity(LoginActivity.class).setup();
		assertEquals("1", texto(tela.get(), R.id.txtUsuario));
		assertEquals("123456", texto(tela.get(), R.id.txtSenha));
		tela.pause().stop();
		// The saved password comes back for one reopening only: after the second screen is paused
		// and stopped, a third opening shows it empty.
		assertEquals("", texto(Robolectric.buildActivity(LoginActivity.class).setup().get(), R.id.txtSenha));
	}

	@Test
	public void registroMostraAChaveERecusaCodigoErrado() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// Mode 0 is MODE_PRIVATE; the key is already present after setup alone.
		SharedPreferences preferencias = login.getSharedPreferences("PLUS_PREFERENCES", 0);
		String chave = preferencias.getString(Texto.CHAVE_REGISTRO, "");
		assertTrue(chave.matches("[0-9]{15}"));

		// Selects the options menu item whose id is 2, which opens the registration dialog.
		shadowOf(login).clickMenuItem(2);
		Dialog registro = ShadowDialog.getLatestDialog();
		assertEquals(chave, ((EditText) registro.findViewById(R.id.etdChave)).getText().toString());
		((EditText) registro.findViewById(R.id.edtRegistro)).setText("ERRADO");
		registro.findViewById(R.id.btn_RegistrarPlusMobile).performClick();
		assertEquals(Texto.REGISTRO_ERRO, mensagem());
		// A wrong code stores no registration entry.
		assertFalse(preferencias.contains(Texto.PLUS_REGISTRO));
	}
}
