package br.syvarex.plusmobile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.sql.Connection;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import br.syvarex.plusmobile.activity.LoginActivity;
import br.syvarex.plusmobile.activity.MenuPrincipalActivity;
import br.syvarex.plusmobile.activity.SincronizarActivity;
import br.syvarex.plusmobile.dao.DBAdapter;
import br.syvarex.plusmobile.dao.DBAdapterPdadosConfig;
import br.syvarex.plusmobile.dao.SQLServer;
import br.syvarex.plusmobile.dao.SQLServerImgDAO;
import br.syvarex.plusmobile.util.Constantes;
import br.syvarex.plusmobile.vo.FotosProdutosVO;
import br.syvarex.plusmobile.vo.VendedorVO;
import standin.SqlServerStandIn;

/**
 * Each test: empty app folder, the SQL Server stand-in started afresh on 127.0.0.1, and the
 * AsyncTasks run inline (their results are posted to the main looper, see idle()).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TesteBase {

	protected static final String PASTA = "/data/data/br.syvarex.plusmobile";
	protected SqlServerStandIn servidor;

	@Before
	public void prepararBase() throws Exception {
		File pasta = new File(PASTA);
		pasta.mkdirs();
		for (File f : pasta.listFiles()) {
			f.delete();
		}
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		servidor = SqlServerStandIn.start(0);
	}

	@After
	public void pararBase() {
		servidor.stop();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The stand-in's connection, written to the app's config table; returns its id. */
	protected int cadastrarConexao() throws Exception {
		DBAdapterPdadosConfig config = new DBAdapterPdadosConfig();
		config.inciaBanco();
		config.cadastraPdadosConfig(new SQLServer("Empresa", null, SqlServerStandIn.HOST,
				String.valueOf(servidor.getPort()), "plus", "sa", "plus123"));
		return config.obterPdadosConfig().get(0).getId();
	}

	/** Opens the login screen, types code and password, presses Entrar. */
	protected LoginActivity logar(String codigo, String senha) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.txtUsuario)).setText(codigo);
		((EditText) login.findViewById(R.id.txtSenha)).setText(senha);
		login.logar(null);
		idle();
		return login;
	}

	/** Seller 1 (category 10) logged in against the stand-in: the seller the main menu receives. */
	protected VendedorVO entrar() throws Exception {
		cadastrarConexao();
		LoginActivity login = logar("1", "123456");
		Intent menu = shadowOf(login).getNextStartedActivity();
		assertEquals(MenuPrincipalActivity.class.getName(), menu.getComponent().getClassName());
		return (VendedorVO) menu.getSerializableExtra(Constantes.VENDEDOR);
	}

	/** Starts an activity as the main menu does, with the seller as extra. */
	protected <T extends Activity> T abrir(Class<T> tela, VendedorVO vendedor) {
		Intent intent = new Intent().putExtra(Constantes.VENDEDOR, vendedor);
		return Robolectric.buildActivity(tela, intent).setup().get();
	}

	/** Clients (with routes and payment forms), debts and products, through the sync screen's buttons. */
	protected static void sincronizar(VendedorVO vendedor) {
		SincronizarActivity sync = Robolectric.buildActivity(SincronizarActivity.class,
				new Intent().putExtra(Constantes.VENDEDOR, vendedor)).setup().get();
		sync.findViewById(R.id.btn_sync_clientes).performClick();
		sync.findViewById(R.id.btn_sync_debito).performClick();
		sync.findViewById(R.id.btn_sync_produtos).performClick();
		idle();
	}

	/** The photos stored as SincronizarActivity.FotosAsync stores them (its button is behind the licence). */
	protected static void sincronizarFotos() throws Exception {
		DBAdapter db = new DBAdapter("Pdados_1");
		SQLServer sqlServer = new DBAdapterPdadosConfig().buscaPdadosConfigPorId(RuntimeEnvironment.getApplication()
				.getSharedPreferences("PLUS_PREFERENCES", 0).getInt("SELECT_BD_ID", 0));
		List<FotosProdutosVO> lista = new SQLServerImgDAO().obterListaFotosProdutos(sqlServer,
				db.buscaSequenciaFotosProdutos());
		db.apagaFotosProdutosPorId(lista);
		Connection connection = new SQLServerImgDAO().Open(sqlServer);
		for (FotosProdutosVO foto : lista) {
			if (foto.getAtivos_img().equalsIgnoreCase("S")) {
				db.cadastraFotosProdutos(new SQLServerImgDAO().obterFoto(connection, foto.getCodigo_img()));
			}
		}
		connection.close();
	}

	/** The text of view id inside a screen, a dialog or a row. */
	protected static String texto(Object tela, int id) {
		View view = tela instanceof View ? ((View) tela).findViewById(id)
				: tela instanceof Dialog ? ((Dialog) tela).findViewById(id) : ((Activity) tela).findViewById(id);
		return ((TextView) view).getText().toString();
	}
}
