/*
 * Drives the connection setup reached from the login menu: the list screen starts a form for a new
 * or edited connection, the form tests and saves it, and its result is handed back to the list by
 * hand. The login's company spinner is checked after each change, so saving, editing and deleting
 * must show there too. formulario must run before salvar, because it stores the start request that
 * salvar delivers the result to.
 */
package br.syvarex.plusmobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import br.syvarex.plusmobile.R;
import br.syvarex.plusmobile.TesteBase;
import br.syvarex.plusmobile.dao.DBAdapterPdadosConfig;
import br.syvarex.plusmobile.util.Texto;
import standin.SqlServerStandIn;

public class SQLServerConfigActivityTest extends TesteBase {

	/**
	 * Field order used by preencher: the i-th value goes to CAMPOS[i].
	 */
	private static final int[] CAMPOS = { R.id.SQLServerNome, R.id.SQLServerIP, R.id.SQLServerPorta,
			R.id.SQLServerBanco, R.id.SQLServerUsuario, R.id.SQLServerSenha };

	private LoginActivity login;
	private SQLServerConfigActivity config;
	private ShadowActivity.IntentForResult aberto;

	/** Login screen, then its menu item 1 (Configurações). */
	@Before
	public void abrirConfiguracoes() {
		login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		shadowOf(login).clickMenuItem(1);
		// Built from the intent the login started, so the config screen gets what the menu item
		// sent.
		config = Robolectric.buildActivity(SQLServerConfigActivity.class,
				shadowOf(login).getNextStartedActivity()).setup().get();
	}

	/** The form the config screen has just started. */
	private SQLServerNewActivity formulario() {
		// Takes the config screen's latest start request; it is kept in aberto for salvar.
		aberto = shadowOf(config).getNextStartedActivityForResult();
		return Robolectric.buildActivity(SQLServerNewActivity.class, aberto.intent).setup().get();
	}

	/** Types the values (null keeps a field) into the form's fields, in CAMPOS order. */
	private static void preencher(SQLServerNewActivity form, String... valores) {
		// Only as many fields as values are touched, so preencher(form, "Filial") changes just the
		// name.
		for (int i = 0; i < valores.length; i++) {
			if (valores[i] != null) {
				((EditText) form.findViewById(CAMPOS[i])).setText(valores[i]);
			}
		}
	}

	private SQLServerNewActivity novaConexao() {
		config.InserirSQLServerConfig(null);
		SQLServerNewActivity form = formulario();
		// The port comes from the running server, so the test connection succeeds.
		preencher(form, "Empresa", SqlServerStandIn.HOST, String.valueOf(servidor.getPort()), "plus", "sa", "plus123");
		return form;
	}

	/** Testar: the message of the dialog it ends with. */
	private static String testar(SQLServerNewActivity form) {
		form.testarDados(null);
		// Pending work runs first, so the latest dialog is the one the test ended with.
		idle();
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/** Salvar, and the form's result handed back to the list. */
	private void salvar(SQLServerNewActivity form) {
		form.manterBancoDeDados(null);
		assertTrue(form.isFinishing());
		// The finished form's result code and intent are delivered to the config screen's result
		// handler here, as the system would after finish.
		shadowOf(config).receiveResult(aberto.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
	}

	/** Taps the first row and picks an item of its context menu (0 Editar, 1 Excluir). */
	private void menuDaLinha(int opcao) {
		shadowOf(config.getListView()).performItemClick(0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(opcao);
	}

	private String linha() {
		ListView lista = config.getListView();
		shadowOf(lista).populateItems();
		// Exactly one row is required, so linha is used only while one connection exists.
		assertEquals(1, lista.getChildCount());
		return ((TextView) lista.getChildAt(0).findViewById(R.id.empresaConfig)).getText().toString();
	}

	private SpinnerAdapter empresasDoLogin() {
		return ((Spinner) login.findViewById(R.id.empresaConfig)).getAdapter();
	}

	@Test
	public void cadastraTestaEditaEExcluiConexao() throws Exception {
		SQLServerNewActivity form = novaConexao();
		assertEquals(Texto.BANCO_REMOTO_SUCESSO, testar(form));
		salvar(form);
		assertEquals("Empresa", linha());
		assertEquals("Empresa", empresasDoLogin().getItem(0).toString());

		menuDaLinha(0);
		form = formulario();
		assertEquals(String.valueOf(servidor.getPort()), ((EditText) form.findViewById(R.id.SQLServerPorta)).getText().toString());
		preencher(form, "Filial");
		salvar(form);
		assertEquals("Filial", linha());
		// Still one entry: editing replaced the connection instead of adding one.
		assertEquals(1, empresasDoLogin().getCount());
		assertEquals("Filial", empresasDoLogin().getItem(0).toString());

		// A long press acts on the row pressed, not on the row tapped before.
		form = novaConexao();
		preencher(form, "Outra");
		salvar(form);
		ListView lista = config.getListView();
		shadowOf(lista).populateItems();
		// Row 1 is Outra; Excluir on it leaves Filial, though row 0 was the one tapped earlier.
		lista.showContextMenuForChild(lista.getChildAt(1));
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals("Filial", linha());

		menuDaLinha(1);
		assertEquals(0, config.getListAdapter().getCount());
		assertEquals(0, empresasDoLogin().getCount());
	}

	@Test
	public void conexaoErradaOuIncompletaERecusada() throws Exception {
		SQLServerNewActivity form = novaConexao();
		preencher(form, null, null, null, null, null, "errada");
		assertTrue(testar(form).startsWith("ERRO: "));

		// The port has a space, and the password is restored so only the port is wrong.
		preencher(form, null, null, "14 33", null, null, "plus123");
		assertEquals(Texto.BANCO_PORTA_INVALIDA, testar(form));
		// Restores the port and empties the fourth field, the database name, which gives the
		// all-fields message.
		preencher(form, null, null, String.valueOf(servidor.getPort()), "");
		assertEquals(Texto.BANCO_TODOS_CAMPOS, testar(form));
		// Saving is refused too: the form stays open and no config is stored.
		form.manterBancoDeDados(null);
		assertFalse(form.isFinishing());
		assertTrue(new DBAdapterPdadosConfig().obterPdadosConfig().isEmpty());
	}
}
