/*
 * Checks each sync button of SincronizarActivity against the server database, reached over JDBC,
 * and the local SQLite file Pdados_1. A test signs in, may first change server rows with
 * noServidor, taps a button and waits with idle(). It then compares the toasts with data read back
 * through DBAdapter or raw counts. The order and photo buttons end on a registration message, so
 * those tests then run the background steps themselves, in the same order, with the activity's own
 * dbAdapter and sqlServer. Toasts pile up over a test, so later checks index past the earlier
 * ones.
 */
package br.syvarex.plusmobile.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;
import android.widget.Toast;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import br.syvarex.plusmobile.R;
import br.syvarex.plusmobile.TesteBase;
import br.syvarex.plusmobile.dao.DBAdapter;
import br.syvarex.plusmobile.dao.SQLServerDAO;
import br.syvarex.plusmobile.dao.SQLServerImgDAO;
import br.syvarex.plusmobile.util.DataUtil;
import br.syvarex.plusmobile.util.Texto;
import br.syvarex.plusmobile.vo.DebitoClienteVO;
import br.syvarex.plusmobile.vo.EstoqVexVO;
import br.syvarex.plusmobile.vo.FotosProdutosVO;
import br.syvarex.plusmobile.vo.ProdutosVO;
import br.syvarex.plusmobile.vo.VendedorVO;
import br.syvarex.plusmobile.vo.Vendex11VO;
import br.syvarex.plusmobile.vo.Vendex22VO;
import br.syvarex.plusmobile.vo.Vendex33VO;

public class SincronizarActivityTest extends TesteBase {

	/**
	 * Same file that local() opens read-only, so both see what the sync wrote.
	 */
	private final DBAdapter db = new DBAdapter("Pdados_1");

	@Test
	public void clientesTrazemCidadeVendedorRotasFormasEDepoisSoOQueMudou() throws Exception {
		VendedorVO vendedor = entrar();
		// Renaming the seller before the first sync shows that the client sync also refreshes the
		// local seller.
		noServidor("update TabVende set descri_ven = 'VENDEDOR RENOMEADO', email1_ven = NULL where codigo_ven = 1");
		SincronizarActivity sync = abrir(SincronizarActivity.class, vendedor);
		sync.findViewById(R.id.btn_sync_clientes).performClick();
		idle();
		// One toast per step, in order: 55 clients, 4 routes, 3 payment forms.
		assertEquals(Arrays.asList("55" + Texto.CLIENTE_SUCESSO, "4" + Texto.ROTAS_SUCESSO,
				"3" + Texto.FORMA_PG_SUCESSO), toasts());
		assertEquals("SAO PAULO", db.buscaClientePorId(101L).getDescri_cid());
		assertEquals("CAMPINAS", db.buscaClientePorId(102L).getDescri_cid());
		// A client that was not synced comes back as an object with a null code, not as null.
		assertNull(db.buscaClientePorId(299L).getCodigo_cli());
		assertEquals("VENDEDOR RENOMEADO", db.obterVendedorLocalPorCodigo("1").getNomeVendedor());
		// Two of the 4 synced routes are active routes of this seller.
		assertEquals(2, db.buscaRotasVendedor(vendedor, true).size());
		assertEquals(6, local("select count(*) from TabRot02"));
		assertEquals(2, db.buscaFormasPgPorCliente(101L).size());

		// Only this client changes, so the second sync reports 1 client and 0 routes and forms;
		// subList(3, 6) skips the first sync's three toasts.
		noServidor("update Clientes set descri_cli = 'MERCADO NOVO', sequen_cli = 61 where codigo_cli = 101");
		sync.findViewById(R.id.btn_sync_clientes).performClick();
		idle();
		assertEquals(Arrays.asList("1" + Texto.CLIENTE_SUCESSO, "0" + Texto.ROTAS_SUCESSO,
				"0" + Texto.FORMA_PG_SUCESSO), toasts().subList(3, 6));
		assertEquals("MERCADO NOVO", db.buscaClientePorId(101L).getDescri_cli());
		// Counts stay at 55, 6 and 7, so the changed client was updated in place, not added.
		assertEquals(55, local("select count(*) from Clientes"));
		assertEquals(6, local("select count(*) from TabRot02"));
		assertEquals(7, local("select count(*) from Client14"));
	}

	@Test
	public void debitosSubstituemOsLocaisEServidorParadoMantemOsDados() throws Exception {
		SincronizarActivity sync = abrir(SincronizarActivity.class, entrar());
		sync.findViewById(R.id.btn_sync_debito).performClick();
		idle();
		// Marking one debt paid drops the second sync to 4 rows, and the local table holds 4, not
		// 9: debts are replaced, not appended.
		noServidor("update MovReceb set dtpago_mre = CURRENT_DATE where sequen_mre = 5002");
		sync.findViewById(R.id.btn_sync_debito).performClick();
		idle();
		assertEquals(Arrays.asList("5" + Texto.DEBITO_SUCESSO, "4" + Texto.DEBITO_SUCESSO), toasts());
		assertEquals(4, db.buscaDebitoCliente(null, null).size());
		assertTrue(db.buscaDebitoCliente("201", null).isEmpty());
		List<DebitoClienteVO> cheque = db.buscaDebitoCliente("202", "2");
		assertEquals(4567L, cheque.get(0).getDesdob_mre().longValue());
		// An empty client code with "2" still returns rows, 2 of them.
		assertEquals(2, db.buscaDebitoCliente("", "2").size());

		// With the server stopped, the sync shows an error dialog and a no-new-debts toast, and
		// the 4 local debts stay.
		servidor.stop();
		sync.findViewById(R.id.btn_sync_debito).performClick();
		idle();
		assertEquals(Texto.ERRO, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertEquals(Texto.NAO_NOVOS_DEBITOS, toasts().get(2));
		assertEquals(4, db.buscaDebitoCliente(null, null).size());
	}

	@Test
	public void produtosTrazemRotulosGruposProdutosExportaveisEEstoque() throws Exception {
		SincronizarActivity sync = abrir(SincronizarActivity.class, entrar());
		// Changed before syncing, so the stock value read below must have come from the server.
		noServidor("update EstoqVex set saldos_est = 12.75 where codpro_est = 1011");
		sync.findViewById(R.id.btn_sync_produtos).performClick();
		idle();
		assertEquals(Arrays.asList("63" + Texto.PRODUTOS_SUCESSO), toasts());
		assertEquals("ATACADO", db.buscaLabelProduto().getCt02pv_p11());
		assertEquals(3, db.buscaGrupoSubGrupo(true).size());
		assertEquals(5, db.buscaGrupoSubGrupo(false).size());
		assertEquals(61, local("select count(*) from Produtos"));
		// With all-zero arguments, as the order picker passes, the filter returns 60 of the 61
		// stored products.
		assertEquals(60, db.buscaProdutosPorFiltro(null, null, null, null, 0, 0, 0, 0).size());
		assertNull(db.buscaProdutoPorId(1062L).getCodigo_pro());
		ProdutosVO produto = db.buscaProdutoPorId(1010L);
		assertEquals(15.0, produto.getPven01_pr1(), 0.001);
		// The stock balance is kept as text: "70" for a whole number, "12.75" with its decimals.
		assertEquals("70", produto.getSaldos_est());
		assertEquals("12.75", db.buscaProdutoPorId(1011L).getSaldos_est());
	}

	@Test
	public void pedidoSemRegistroAvisaEEnviadoPeloCodigoAtrasDoRegistro() throws Exception {
		VendedorVO vendedor = entrar();
		SincronizarActivity sync = abrir(SincronizarActivity.class, vendedor);
		// With 41 already on the server, the sent order lands as 42, as checked below.
		noServidor("insert into VendEx11 (pedido_vex1, situac_vex1) values (41, 2)");
		// The local order gets number 1, read back later with buscaPedido(1L).
		db.cadastraPedido(pedido(vendedor, db.buscaNovoPedido()));
		sync.findViewById(R.id.btn_sync_pedidos).performClick();
		idle();
		assertEquals(Texto.RESGITRO_MSG, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// The button stopped at the message: only the seeded row is on the server.
		assertEquals(1, servidorContar("select count(*) from VendEx11"));

		// PedidoAsync.doInBackground
		List<Vendex11VO> pendentes = sync.dbAdapter.buscaPedidosSincronizar();
		for (Vendex11VO p : pendentes) {
			// Each pending order is sent, and the number the server returns is stored on the local
			// order before the stock is replaced.
			Long retorno = new SQLServerDAO().SincronizaPedido(sync.sqlServer, p);
			sync.dbAdapter.atualizarPedidoSincronizado(p.getPedido_vex1(), retorno);
		}
		List<EstoqVexVO> estoque = new SQLServerDAO().obterEstoqVendaExterna(sync.sqlServer);
		sync.dbAdapter.apagaEstoque();
		sync.dbAdapter.cadastraEstoque(estoque);

		assertEquals(1, pendentes.size());
		try (Connection con = conectar(); ResultSet rs = con.createStatement().executeQuery(
				"select situac_vex1, client_vex1, vlrtot_vex1, obs001_vex1 from VendEx11 where pedido_vex1 = 42")) {
			assertTrue(rs.next());
			assertEquals(2, rs.getInt(1));
			assertEquals(101, rs.getInt(2));
			// 31.5 = 2 × 10.0 + 1 × 11.5, the two items built by pedido().
			assertEquals(31.5, rs.getDouble(3), 0.001);
			// The observation's line break reaches the server as a space.
			assertEquals("ENTREGAR CEDO", rs.getString(4));
		}
		assertEquals(2, servidorContar("select count(*) from Vendex22 where pedido_vex2 = 42 and vended_vex2 = 1"));
		try (Connection con = conectar(); ResultSet rs = con.createStatement().executeQuery(
				"select dtvenc_vex3 from Vendex33 where pedido_vex3 = 42 and dtvenc_vex3 is not null order by desdob_vex3")) {
			List<String> vencimentos = new ArrayList<String>();
			while (rs.next()) {
				// Dates are formatted by dataSincronizacao, year first with dashes.
				vencimentos.add(DataUtil.dataSincronizacao(rs.getDate(1)));
			}
			assertEquals(Arrays.asList("2030-01-31", "2030-03-02"), vencimentos);
		}
		// The third installment has no due date, and none is sent.
		assertEquals(1, servidorContar("select count(*) from Vendex33 where pedido_vex3 = 42 and dtvenc_vex3 is null"));
		Vendex11VO enviado = db.buscaPedido(1L);
		// The local order carries situation 2 and the remote number 42, so nothing stays pending.
		assertEquals(2L, enviado.getSituac_vex1().longValue());
		assertEquals(42L, enviado.getPedido_remt().longValue());
		assertTrue(db.buscaPedidosSincronizar().isEmpty());
		// The stock step above replaced the table with 50 rows.
		assertEquals(50, local("select count(*) from EstoqVex"));
	}

	@Test
	public void fotosSemRegistroAvisamEAtivaGuardadaPeloCodigoAtrasDoRegistro() throws Exception {
		SincronizarActivity sync = abrir(SincronizarActivity.class, entrar());
		sync.findViewById(R.id.btn_sync_fotos).performClick();
		idle();
		assertEquals(Texto.RESGITRO_MSG, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// Nothing is stored while the button stops at the message.
		assertEquals(0, local("select count(*) from ProdtImg"));

		// FotosAsync.doInBackground
		int id = sync.dbAdapter.buscaSequenciaFotosProdutos();
		// The local sequence from buscaSequenciaFotosProdutos is passed to the server listing.
		List<FotosProdutosVO> fotos = new SQLServerImgDAO().obterListaFotosProdutos(sync.sqlServer, id);
		// Local photos with the listed ids are removed before any photo is stored.
		sync.dbAdapter.apagaFotosProdutosPorId(fotos);
		Connection connection = new SQLServerImgDAO().Open(sync.sqlServer);
		SQLServerImgDAO sqlServerImgDAO = new SQLServerImgDAO();
		for (FotosProdutosVO fotosVO : fotos) {
			// Only photos marked "S" are fetched and stored: 2 listed, 1 kept.
			if (fotosVO.getAtivos_img().equalsIgnoreCase("S")) {
				sync.dbAdapter.cadastraFotosProdutos(sqlServerImgDAO.obterFoto(connection, fotosVO.getCodigo_img()));
			}
		}
		connection.close();

		assertEquals(2, fotos.size());
		assertEquals(1, local("select count(*) from ProdtImg"));
		byte[] png = db.buscaFotosProdutos("1001").get(0).getImagem_img();
		// The stored bytes begin with the PNG file signature.
		assertArrayEquals(new byte[] { (byte) 0x89, 'P', 'N', 'G' }, Arrays.copyOf(png, 4));
	}

	/** An order as PedidoActivity.salvarVenda builds it: client 101, a prazo (2) in carteira (1), two items, two installments. */
	private static Vendex11VO pedido(VendedorVO vendedor, long numero) throws Exception {
		Vendex11VO vo = new Vendex11VO();
		vo.setPedido_vex1(numero);
		vo.setCodloj_vex1(vendedor.getCodigoLoja());
		vo.setVended_vex1(vendedor.getCodigoVendedor());
		vo.setTipven_vex1(1);
		// 31.5 = 2 × 10.0 + 1 × 11.5 from the item rows below; the debt field gets the same value.
		vo.setTtvend_vex1(31.5);
		vo.setDescon_vex1(0.0);
		vo.setPorcentDesconto(0.0);
		vo.setVlrtot_vex1(31.5);
		vo.setClient_vex1(101L);
		vo.setRota_vex1(0L);
		vo.setFormapg_vex1(1L);
		vo.setDescri_rota("");
		vo.setDescri_cliente("MERCADO BOM PRECO LTDA");
		vo.setDescri_forma_pg("Carteira");
		vo.setCondic_vex1(2L);
		vo.setFormpg_vex1(1L);
		vo.setEntrad_vex1(0.0);
		vo.setDebt01_vex1(31.5);
		vo.setPrazos_vex1(30L);
		vo.setQdedes_vex1(2L);
		vo.setTabpre_vex1(1L);
		// Holds a line break, which the server copy shows as a space.
		vo.setObs001_vex1("ENTREGAR\nCEDO");
		vo.setDtemis_vex1(DataUtil.converteData("01/01/2030"));
		vo.setDtprev_vex1(DataUtil.converteData("05/01/2030"));
		vo.setSituac_vex1(1L);
		List<Vendex22VO> itens = new ArrayList<Vendex22VO>();
		// Each row is code, quantity and price; the code is cast back to long.
		double[][] linhas = { { 1001, 2, 10.0 }, { 1002, 1, 11.5 } };
		for (int i = 0; i < linhas.length; i++) {
			Vendex22VO item = new Vendex22VO();
			item.setPedido_vex2(numero);
			item.setCodloj_vex2(vendedor.getCodigoLoja());
			item.setVended_vex2(vendedor.getCodigoVendedor());
			item.setCodpro_vex2((long) linhas[i][0]);
			// Item indices start at 1.
			item.setIndice_vex2(i + 1L);
			item.setQde001_vex2(linhas[i][1]);
			item.setPvetab_vex2(linhas[i][2]);
			item.setPvenda_vex2(linhas[i][2]);
			item.setDescon_vex2(0.0);
			itens.add(item);
		}
		vo.setVenEx02vo(itens);
		List<Vendex33VO> parcelas = new ArrayList<Vendex33VO>();
		// Three parcels of 15.75; the null entry leaves the last one without a due date, and the
		// first two add up to the 31.5 total.
		String[] vencimentos = { "31/01/2030", "02/03/2030", null };
		for (int i = 0; i < vencimentos.length; i++) {
			Vendex33VO parcela = new Vendex33VO();
			parcela.setPedido_vex3(numero);
			parcela.setCodloj_vex3(vendedor.getCodigoLoja());
			parcela.setVended_vex3(vendedor.getCodigoVendedor());
			parcela.setDesdob_vex3(i + 1L);
			parcela.setVal001_vex3(15.75);
			parcela.setDtvenc_vex3(vencimentos[i] == null ? null : DataUtil.converteData(vencimentos[i]));
			parcelas.add(parcela);
		}
		vo.setVenEx03vo(parcelas);
		return vo;
	}

	/** Texts of the app's custom-view toasts shown so far (not the login's plain one), oldest first. */
	private static List<String> toasts() {
		List<String> textos = new ArrayList<String>();
		for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
			// Toasts without a custom view, such as the login's, are skipped.
			if (toast.getView() != null) {
				textos.add(((TextView) toast.getView().findViewById(R.id.texttoast)).getText().toString());
			}
		}
		return textos;
	}

	private static long local(String sql) {
		// Opened read-only on each call and closed in finally; the query must return a single
		// number.
		SQLiteDatabase banco = SQLiteDatabase.openDatabase(PASTA + "/Pdados_1", null, SQLiteDatabase.OPEN_READONLY);
		try {
			return DatabaseUtils.longForQuery(banco, sql, null);
		} finally {
			banco.close();
		}
	}

	private Connection conectar() throws Exception {
		// Loading the driver class registers it with DriverManager.
		Class.forName("net.sourceforge.jtds.jdbc.Driver");
		return DriverManager.getConnection("jdbc:jtds:sqlserver://127.0.0.1:" + servidor.getPort() + "/plus", "sa", "plus123");
	}

	private void noServidor(String sql) throws Exception {
		try (Connection con = conectar()) {
			con.createStatement().executeUpdate(sql);
		}
	}

	private long servidorContar(String sql) throws Exception {
		try (Connection con = conectar(); ResultSet rs = con.createStatement().executeQuery(sql)) {
			// Only the first row is read, so the query must return one value.
			rs.next();
			return rs.getLong(1);
		}
	}
}
