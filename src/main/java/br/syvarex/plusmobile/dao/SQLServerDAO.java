/*
 * Reads reference data from a remote SQL Server database through the jTDS JDBC driver and writes
 * orders made on the device back into it. Each query method opens a connection with the host,
 * port, database, user and password held by its SQLServer argument, runs its SQL, maps each row to
 * a value object, and calls Close. The connection, statement and result set sit in shared instance
 * fields, so calls on one instance must not overlap. Several reads return only rows whose sequence
 * is above a given number, and two build an IN list from the list an earlier read returned.
 * SincronizaPedido reserves the next order number and inserts header, items and installments in
 * one transaction.
 */
package br.syvarex.plusmobile.dao;

import android.util.Log;

import br.syvarex.plusmobile.util.DataUtil;
import br.syvarex.plusmobile.util.StringUtil;
import br.syvarex.plusmobile.util.Texto;
import br.syvarex.plusmobile.vo.ClientesVO;
import br.syvarex.plusmobile.vo.DebitoClienteVO;
import br.syvarex.plusmobile.vo.EstoqVexVO;
import br.syvarex.plusmobile.vo.FormaPgClienteVO;
import br.syvarex.plusmobile.vo.FormaPgVO;
import br.syvarex.plusmobile.vo.Produt11VO;
import br.syvarex.plusmobile.vo.ProdutosVO;
import br.syvarex.plusmobile.vo.TabGrupoVO;
import br.syvarex.plusmobile.vo.TabRot02VO;
import br.syvarex.plusmobile.vo.TabRotasVO;
import br.syvarex.plusmobile.vo.VendedorVO;
import br.syvarex.plusmobile.vo.Vendex11VO;
import br.syvarex.plusmobile.vo.Vendex22VO;
import br.syvarex.plusmobile.vo.Vendex33VO;

import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 
 * -----------------------------------------------------------
 * 
 * Retorna para o Dispositivo as Informa??es do Banco SQL SERVER
 *
 */
public class SQLServerDAO {

	/**
	 * Android log tag used by Open and Close for every message this class writes.
	 */
	private static String TAG = "Banco Servidor";
	/**
	 * Class name that Open loads with Class.forName, which registers the jTDS driver with
	 * DriverManager before getConnection is called.
	 */
	private String DRIVER = "net.sourceforge.jtds.jdbc.Driver";
	/**
	 * Set by Open and used by every query method and by the private insert helpers;
	 * SincronizaPedido switches it to manual commit, so the helpers run inside its transaction.
	 */
	public Connection con;
	/**
	 * Holds the statement of the latest query, including the PreparedStatement stored by
	 * buscaVendedorRemotoPorCodigo, so that Close can release it.
	 */
	public Statement stmt;
	/**
	 * Result set of the latest query; each method replaces it and reads it to the end before
	 * calling Close.
	 */
	public ResultSet rs;

	public void Open(String ip, String porta, String banco, String usr, String pas) throws Exception {
		try {
			String conString = "jdbc:jtds:sqlserver://" + ip + ":" + porta + "/" + banco;
			System.out.println(conString);
			Class.forName(DRIVER);
			// DriverManager.setLoginTimeout is static, so this value applies to every JDBC driver
			// in the process, not only this connection.
			DriverManager.setLoginTimeout(-1);
			Log.i(TAG, "Iniciando...");
			con = DriverManager.getConnection(conString, usr, pas);
			Log.i(TAG, "Conexao Aberta com Sucesso");

		} catch (Exception e) {
			Log.e(TAG, "Erro " + e);
			// The failure is wrapped with the original as cause, so this exception's message is
			// the cause's toString; the query methods append that message to their own text.
			throw new Exception(e);
		}
	}

	/**
	 * The log line sits in try so the finally block always runs. Resources close in reverse order
	 * of creation (result set, statement, connection), each null-checked and with its own catch,
	 * so a failing close never stops the next one. The fields are not reset to null; JDBC defines
	 * close on an already closed object as a no-op, which is why a second call does nothing.
	 */
	public void Close() {
		try {
			Log.i(TAG, "Conexao Servidor Fechada");
		} finally {
			if (this.rs != null) {
				try {
					this.rs.close();
				} catch (Exception e) {
				}
			}
			if (this.stmt != null) {
				try {
					this.stmt.close();
				} catch (Exception e) {
				}
			}
			if (this.con != null) {
				try {
					this.con.close();
				} catch (Exception e) {
				}
			}
		}
	}
	
	/**
	 * Binds the code as a parameter, so no quoting is needed. If several rows match, each replaces
	 * vendedor and the last one is returned; with no match the result is null. Any failure,
	 * including one from Open, is replaced by a fixed network message and the original exception
	 * is dropped.
	 */
	public VendedorVO buscaVendedorRemotoPorCodigo(String codigoVendedor,SQLServer sqlServer) throws Exception {
    	try {
    		Open( sqlServer.getIp() , sqlServer.getPorta() , sqlServer.getBanco() , sqlServer.getUsuario() , sqlServer.getSenha() );
    		VendedorVO vendedor=null;
    		PreparedStatement pst = con.prepareStatement("select * from TabVende where codigo_ven = ?");
    		pst.setString(1, codigoVendedor);
    		// Stored in the shared field only so that Close releases the prepared statement as
    		// well.
    		stmt = pst;
    		rs = pst.executeQuery();	
    		while (rs.next()) {
    			vendedor=new VendedorVO();
    			vendedor.setCodigoVendedor(rs.getLong("codigo_ven"));
    			vendedor.setNomeVendedor(rs.getString("descri_ven"));
    			vendedor.setStatus(rs.getString("ativos_ven"));
    			vendedor.setCodigoLoja(rs.getLong("codloj_ven"));
    			vendedor.setCategoria(rs.getInt("catego_ven"));
    			vendedor.setCidade(rs.getInt("cid001_ven"));
    			vendedor.setSenha(rs.getString("senhas_ven"));
    			vendedor.setDesconto(rs.getDouble("descon_ven"));
    			vendedor.setEmail(rs.getString("email1_ven"));
    		}
    		// Close runs here and again in finally; the second call only repeats close on objects
    		// already closed.
    		Close();
    		return vendedor;
		} catch (Exception e) {
			throw new Exception("Imposs?vel obter vendedor do banco remoto, favor verificar sua conex?o de rede");
		} finally {
			Close();
		}
	}
    
	
	/**
	 * Reads every row of TabVende with no filter and maps the same columns as
	 * buscaVendedorRemotoPorCodigo; an empty table yields an empty list. Failures surface only as
	 * the fixed network message.
	 */
	public List<VendedorVO> buscaVendedores(SQLServer server) throws Exception {
		List<VendedorVO> listaDeVendedores = new ArrayList<VendedorVO>();
		try {
			Open( server.getIp() , server.getPorta() , server.getBanco() , server.getUsuario() , server.getSenha() );			
			stmt = con.createStatement();
			rs = stmt.executeQuery(" select * from TabVende ");
			while (rs.next()) {
				VendedorVO vendedorVO=new VendedorVO();
				vendedorVO.setCodigoVendedor(rs.getLong("codigo_ven"));
				vendedorVO.setNomeVendedor(rs.getString("descri_ven"));
				vendedorVO.setStatus(rs.getString("ativos_ven"));
				vendedorVO.setCodigoLoja(rs.getLong("codloj_ven"));
				vendedorVO.setCategoria(rs.getInt("catego_ven"));
				vendedorVO.setCidade(rs.getInt("cid001_ven"));
				vendedorVO.setSenha(rs.getString("senhas_ven"));
				vendedorVO.setDesconto(rs.getDouble("descon_ven"));
				vendedorVO.setEmail(rs.getString("email1_ven"));
			    listaDeVendedores.add(vendedorVO);
			}
			this.Close();
			return listaDeVendedores;
		} catch (Exception e) {
			throw new Exception("Imposs?vel obter a lista de vendedores do banco remoto, favor verificar sua conex?o de rede");
		}
	}
	
	/**
	 * Returns routes whose sequen_rot is greater than ultimaSequencia, so passing the highest
	 * sequence already stored fetches only newer rows: with ultimaSequencia 40, rows 41 and up
	 * come back. The long is written straight into the SQL text.
	 */
	public List<TabRotasVO> obterRotas(SQLServer sqlServer , long ultimaSequencia) throws Exception{
		List<TabRotasVO> listaRotas = new ArrayList<TabRotasVO>();
		try{
			Open( sqlServer.getIp() , sqlServer.getPorta() , sqlServer.getBanco() , sqlServer.getUsuario() , sqlServer.getSenha() );
			stmt = con.createStatement();
			StringBuffer buffer = new StringBuffer();
			buffer.append(" select  ");
			buffer.append(" codigo_rot,  ");
			buffer.append(" descri_rot,  ");
			buffer.append(" datsis_rot,  ");
			buffer.append(" vended_rot,  ");
			buffer.append(" ativos_rot,  ");
			buffer.append(" sequen_rot,   ");
			buffer.append(" status_rot   ");
			buffer.append(" from  ");
			buffer.append(" TabRotas  ");
			buffer.append(" where  ");
			buffer.append(" sequen_rot > " + ultimaSequencia );
			
			rs = stmt.executeQuery(buffer.toString());			
			
			while(rs.next()){
				
				TabRotasVO tabRotas = new TabRotasVO();	
				
				tabRotas.setCodigo_rot( rs.getLong("codigo_rot") );
				tabRotas.setVended_rot( rs.getLong("vended_rot") );
				tabRotas.setSequen_rot( rs.getLong("sequen_rot") );					
				tabRotas.setStatus_rot( rs.getLong("status_rot") );
				// Text columns pass through StringUtil.isEmpty: values it accepts become "",
				// others are trimmed, so the VO gets no null here for descri_rot and ativos_rot.
				tabRotas.setDescri_rot( !StringUtil.isEmpty( rs.getString("descri_rot") ) ? rs.getString("descri_rot").trim() : "" );
				tabRotas.setAtivos_rot( !StringUtil.isEmpty( rs.getString("ativos_rot") ) ? rs.getString("ativos_rot").trim() : "" );
				
				// Read as a Timestamp and then narrowed to java.sql.Date through its millisecond
				// value.
				Timestamp data = rs.getTimestamp("datsis_rot");
				
				// A NULL datsis_rot is replaced by the current moment, so every returned route
				// carries a date.
				if( data != null ){ 
					tabRotas.setDatsis_rot( new Date( data.getTime() ) );
				}else{					
					tabRotas.setDatsis_rot( new Date( Calendar.getInstance().getTime().getTime() ) );
				}
				
				listaRotas.add(tabRotas);
				
			}
			
			this.Close();
			
		}catch (Exception ex) {
			// The cause's message is appended, which includes the wrapped text when Open failed.
			throw new Exception("Erro ao Obter as Rotas: " + ex.getMessage() );
		}
		
		return listaRotas;
	}
	
	/*
	*
	* Obter os Clientes das Rotas
	*
	**/
	public List<TabRot02VO> obterClientesRotas( SQLServer sqlServer , List<TabRotasVO> rotas ) throws Exception{
		
		// Expects the routes returned by obterRotas; only their codigo_rot values are used.
		List<TabRot02VO> listaClientesRotas = new ArrayList<TabRot02VO>();
		try{
			Open( sqlServer.getIp() , sqlServer.getPorta() , sqlServer.getBanco() , sqlServer.getUsuario() , sqlServer.getSenha() );
			stmt = con.createStatement();
			
			StringBuffer buffer = new StringBuffer();
			buffer.append(" select  ");
			buffer.append(" cdrota_rt2,  ");
			buffer.append(" codcli_rt2,  ");
			buffer.append(" ordens_rt2,  ");
			buffer.append(" ativos_rt2   ");
			buffer.append(" from  ");
			buffer.append(" TabRot02  ");
			// Each code is written followed by a comma and the list is closed by "0)", so codes 3
			// and 7 give "in ( 3,7,0)". With an empty list the text is "in ( 0)", which stays
			// valid SQL and matches only rows of route 0.
			buffer.append(" where cdrota_rt2 in ( ");
			
			for( TabRotasVO rota : rotas ){				
				buffer.append( rota.getCodigo_rot() + "," );	
			}
			
			buffer.append("0)");
			
			rs = stmt.executeQuery(buffer.toString());			
			
			while(rs.next()){
				
				TabRot02VO rot02VO = new TabRot02VO();
				
				rot02VO.setCdrota_rt2( rs.getLong("cdrota_rt2") );
				rot02VO.setCodcli_rt2( rs.getLong("codcli_rt2") );
				rot02VO.setOrdens_rt2( rs.getLong("ordens_rt2") );
				// Route and client numbers use getLong, which reads NULL as 0; only ativos_rt2
				// goes through the empty check.
				rot02VO.setAtivos_rt2( !StringUtil.isEmpty( rs.getString("ativos_rt2") ) ? rs.getString("ativos_rt2").trim() : "" );
				
				listaClientesRotas.add(rot02VO);
				
			}
			
			this.Close();
			
		}catch (Exception ex) {
			throw new Exception("Erro ao Obter as Rotas: " + ex.getMessage() );
		}
		
		return listaClientesRotas;
	}
	
	
	/**
	 * Joins clientes with TabCidad on cid001_cli = codigo_cid as an inner join, so a client whose
	 * city code has no TabCidad row is not returned. Only rows with sequen_cli above sequencia
	 * come back.
	 */
	public List<ClientesVO> obterClientes( SQLServer sqlServer , long sequencia ) throws Exception{
		
		List<ClientesVO> listaCliente = new ArrayList<ClientesVO>();
    	try {
    		Open(sqlServer.getIp(), sqlServer.getPorta(), sqlServer.getBanco(), sqlServer.getUsuario(), sqlServer.getSenha());
    		stmt = con.createStatement();
    		StringBuffer buffer = new StringBuffer();
    		buffer.append("select * from clientes cli, TabCidad cid where codigo_cid = cid001_cli ");
    		buffer.append(" and sequen_cli > " + sequencia );    		
    		rs = stmt.executeQuery( buffer.toString() );	
    		while (rs.next()) {
    			ClientesVO cliente = new ClientesVO();
    			
    			cliente.setCodigo_cli( rs.getLong("codigo_cli") );
    			// Text columns become "" when StringUtil.isEmpty accepts them and are trimmed
    			// otherwise.
    			cliente.setDescri_cli( !StringUtil.isEmpty( rs.getString("descri_cli")) ? rs.getString("descri_cli").trim() : "" );
    			cliente.setAtivos_cli( !StringUtil.isEmpty( rs.getString("ativos_cli")) ? rs.getString("ativos_cli").trim() : "" );
    			// Maps the client type: "1" after trim, in any case, becomes "PF", any other
    			// non-empty value becomes "PJ", and an empty or null value becomes "N/A".
    			cliente.setTipcli_cli( !StringUtil.isEmpty( rs.getString("tipcli_cli") ) ? ( (rs.getString("tipcli_cli").trim().equalsIgnoreCase("1") ) ? "PF" : "PJ" ) : "N/A" );				
    			// getLong and getDouble read SQL NULL as 0, so numeric fields never stay unset.
    			cliente.setCredit_cli(rs.getLong("credit_cli"));
    			cliente.setNomrdz_cli( !StringUtil.isEmpty( rs.getString("nomrdz_cli") ) ? rs.getString("nomrdz_cli").trim() : "" );
    			cliente.setCodloj_cli(rs.getInt("codloj_cli"));
    			cliente.setContat_cli( !StringUtil.isEmpty( rs.getString("contat_cli") ) ? rs.getString("contat_cli").trim() : "" );
    			
    			cliente.setEnd001_cli( !StringUtil.isEmpty( rs.getString("end001_cli") ) ? rs.getString("end001_cli").trim() : "" );
    			cliente.setNum001_cli( !StringUtil.isEmpty( rs.getString("num001_cli") ) ? rs.getString("num001_cli").trim() : "" );
    			cliente.setBai001_cli( !StringUtil.isEmpty( rs.getString("bai001_cli") ) ? rs.getString("bai001_cli").trim() : "" );
    			cliente.setCom001_cli( !StringUtil.isEmpty( rs.getString("com001_cli") ) ? rs.getString("com001_cli").trim() : "" );
    			cliente.setCep001_cli( !StringUtil.isEmpty( rs.getString("cep001_cli") ) ? rs.getString("cep001_cli").trim() : "" );    			
    			cliente.setCid001_cli(rs.getLong("cid001_cli"));
    			
    			cliente.setInscri_cli( !StringUtil.isEmpty( rs.getString("inscri_cli") ) ? rs.getString("inscri_cli").trim() : "" );
    			cliente.setInsmun_cli( !StringUtil.isEmpty( rs.getString("insmun_cli") ) ? rs.getString("insmun_cli").trim() : "" );
    			cliente.setEmail1_cli( !StringUtil.isEmpty( rs.getString("email1_cli") ) ? rs.getString("email1_cli").trim() : "" );
    			cliente.setCdrota_cli(rs.getLong("cdrota_cli"));
    			cliente.setVended_cli(rs.getLong("vended_cli"));
    			
    			cliente.setPabx01_cli( !StringUtil.isEmpty( rs.getString("pabx01_cli") ) ? rs.getString("pabx01_cli").trim() : "" );
    			cliente.setFax001_cli( !StringUtil.isEmpty( rs.getString("fax001_cli") ) ? rs.getString("fax001_cli").trim() : "" );
    			cliente.setCelula_cli( !StringUtil.isEmpty( rs.getString("celula_cli") ) ? rs.getString("celula_cli").trim() : "" );
    			cliente.setCgccpf_cli( !StringUtil.isEmpty( rs.getString("cgccpf_cli") ) ? rs.getString("cgccpf_cli").trim() : "" );
    			
    			cliente.setDescon_cli(rs.getDouble("descon_cli"));
    			cliente.setVrlimi_cli(rs.getDouble("vrlimi_cli"));
    			// Unlike the other text columns, obs001_cli is stored as read: untrimmed, and null
    			// when the column is NULL; the two dates after it are likewise null for NULL.
    			cliente.setObs001_cli(rs.getString("obs001_cli"));
    			cliente.setDtlimi_cli(rs.getDate("dtlimi_cli"));
    			cliente.setDatsis_cli(rs.getDate("datsis_cli"));
    			
    			// These city columns come from TabCidad through the join.
    			cliente.setDescri_cid( !StringUtil.isEmpty( rs.getString("descri_cid") ) ? rs.getString("descri_cid").trim() : "" );
    			cliente.setUf0001_cid( !StringUtil.isEmpty( rs.getString("uf0001_cid") ) ? rs.getString("uf0001_cid").trim() : "" );
    			cliente.setCatego_cli(rs.getLong("catego_cli"));    			    		    			
    			cliente.setSequen_cli(rs.getLong("sequen_cli"));
    			
    			listaCliente.add(cliente);
    		}
    		this.Close();
		} catch (Exception ex) {
			throw new Exception("Erro ao obter Clientes: " + ex.getMessage());
		}
		return listaCliente;
	}
	
	/**
	 * Reads the Produt11 row with sequen_p11 = 1, which holds 30 caption columns. If no row
	 * exists, the method returns the newly built Produt11VO with no setter called.
	 */
	public Produt11VO obterProdutoLabel(SQLServer sqlServer) throws Exception {
    	Produt11VO prod11VO = new Produt11VO();
    	try {
    		Open(sqlServer.getIp(), sqlServer.getPorta(), sqlServer.getBanco(), sqlServer.getUsuario(), sqlServer.getSenha());
    		stmt = con.createStatement();
    		rs = stmt.executeQuery(" select * from Produt11 where sequen_p11 = 1 ");	
    		while (rs.next()) {    			
    			prod11VO.setSequen_p11( rs.getLong("sequen_p11") );
    			// An empty caption falls back to Texto.PRECO plus a two-digit index: an empty
    			// ct07pv_p11 becomes Texto.PRECO + " 07".
    			prod11VO.setCt01pv_p11( !StringUtil.isEmpty( rs.getString("ct01pv_p11") ) ? rs.getString("ct01pv_p11").trim() : Texto.PRECO + " 01");
    			prod11VO.setCt02pv_p11( !StringUtil.isEmpty( rs.getString("ct02pv_p11") ) ? rs.getString("ct02pv_p11").trim() : Texto.PRECO + " 02");
    			prod11VO.setCt03pv_p11( !StringUtil.isEmpty( rs.getString("ct03pv_p11") ) ? rs.getString("ct03pv_p11").trim() : Texto.PRECO + " 03");
    			prod11VO.setCt04pv_p11( !StringUtil.isEmpty( rs.getString("ct04pv_p11") ) ? rs.getString("ct04pv_p11").trim() : Texto.PRECO + " 04");
    			prod11VO.setCt05pv_p11( !StringUtil.isEmpty( rs.getString("ct05pv_p11") ) ? rs.getString("ct05pv_p11").trim() : Texto.PRECO + " 05");
    			
    			prod11VO.setCt06pv_p11( !StringUtil.isEmpty( rs.getString("ct06pv_p11") ) ? rs.getString("ct06pv_p11").trim() : Texto.PRECO + " 06");
    			prod11VO.setCt07pv_p11( !StringUtil.isEmpty( rs.getString("ct07pv_p11") ) ? rs.getString("ct07pv_p11").trim() : Texto.PRECO + " 07");
    			prod11VO.setCt08pv_p11( !StringUtil.isEmpty( rs.getString("ct08pv_p11") ) ? rs.getString("ct08pv_p11").trim() : Texto.PRECO + " 08");
    			prod11VO.setCt09pv_p11( !StringUtil.isEmpty( rs.getString("ct09pv_p11") ) ? rs.getString("ct09pv_p11").trim() : Texto.PRECO + " 09");
    			prod11VO.setCt10pv_p11( !StringUtil.isEmpty( rs.getString("ct10pv_p11") ) ? rs.getString("ct10pv_p11").trim() : Texto.PRECO + " 10");
    			
    			prod11VO.setCt11pv_p11( !StringUtil.isEmpty( rs.getString("ct11pv_p11") ) ? rs.getString("ct11pv_p11").trim() : Texto.PRECO + " 11");
    			prod11VO.setCt12pv_p11( !StringUtil.isEmpty( rs.getString("ct12pv_p11") ) ? rs.getString("ct12pv_p11").trim() : Texto.PRECO + " 12");
    			prod11VO.setCt13pv_p11( !StringUtil.isEmpty( rs.getString("ct13pv_p11") ) ? rs.getString("ct13pv_p11").trim() : Texto.PRECO + " 13");
    			prod11VO.setCt14pv_p11( !StringUtil.isEmpty( rs.getString("ct14pv_p11") ) ? rs.getString("ct14pv_p11").trim() : Texto.PRECO + " 14");
    			prod11VO.setCt15pv_p11( !StringUtil.isEmpty( rs.getString("ct15pv_p11") ) ? rs.getString("ct15pv_p11").trim() : Texto.PRECO + " 15");
    			
    			prod11VO.setCt16pv_p11( !StringUtil.isEmpty( rs.getString("ct16pv_p11") ) ? rs.getString("ct16pv_p11").trim() : Texto.PRECO + " 16");
    			prod11VO.setCt17pv_p11( !StringUtil.isEmpty( rs.getString("ct17pv_p11") ) ? rs.getString("ct17pv_p11").trim() : Texto.PRECO + " 17");
    			prod11VO.setCt18pv_p11( !StringUtil.isEmpty( rs.getString("ct18pv_p11") ) ? rs.getString("ct18pv_p11").trim() : Texto.PRECO + " 18");
    			prod11VO.setCt19pv_p11( !StringUtil.isEmpty( rs.getString("ct19pv_p11") ) ? rs.getString("ct19pv_p11").trim() : Texto.PRECO + " 19");
    			prod11VO.setCt20pv_p11( !StringUtil.isEmpty( rs.getString("ct20pv_p11") ) ? rs.getString("ct20pv_p11").trim() : Texto.PRECO + " 20");
    			
    			prod11VO.setCt21pv_p11( !StringUtil.isEmpty( rs.getString("ct21pv_p11") ) ? rs.getString("ct21pv_p11").trim() : Texto.PRECO + " 21");
    			prod11VO.setCt22pv_p11( !StringUtil.isEmpty( rs.getString("ct22pv_p11") ) ? rs.getString("ct22pv_p11").trim() : Texto.PRECO + " 22");
    			prod11VO.setCt23pv_p11( !StringUtil.isEmpty( rs.getString("ct23pv_p11") ) ? rs.getString("ct23pv_p11").trim() : Texto.PRECO + " 23");
    			prod11VO.setCt24pv_p11( !StringUtil.isEmpty( rs.getString("ct24pv_p11") ) ? rs.getString("ct24pv_p11").trim() : Texto.PRECO + " 24");
    			prod11VO.setCt25pv_p11( !StringUtil.isEmpty( rs.getString("ct25pv_p11") ) ? rs.getString("ct25pv_p11").trim() : Texto.PRECO + " 25");
    			
    			prod11VO.setCt26pv_p11( !StringUtil.isEmpty( rs.getString("ct26pv_p11") ) ? rs.getString("ct26pv_p11").trim() : Texto.PRECO + " 26");
    			prod11VO.setCt27pv_p11( !StringUtil.isEmpty( rs.getString("ct27pv_p11") ) ? rs.getString("ct27pv_p11").trim() : Texto.PRECO + " 27");
    			prod11VO.setCt28pv_p11( !StringUtil.isEmpty( rs.getString("ct28pv_p11") ) ? rs.getString("ct28pv_p11").trim() : Texto.PRECO + " 28");
    			prod11VO.setCt29pv_p11( !StringUtil.isEmpty( rs.getString("ct29pv_p11") ) ? rs.getString("ct29pv_p11").trim() : Texto.PRECO + " 29");
    			prod11VO.setCt30pv_p11( !StringUtil.isEmpty( rs.getString("ct30pv_p11") ) ? rs.getString("ct30pv_p11").trim() : Texto.PRECO + " 30");
    		}
    		this.Close();
		} catch (Exception ex) {
			throw new Exception("Erro ao obter o Label dos Produtos: " + ex.getMessage());
		}
		return prod11VO;
	}
	
	
	/**
	 * Inner join of Produtos, Produt01 and ProdtInf on the product code, so a product lacking a
	 * row in either of the other two tables is not returned. Every product in the join is
	 * returned.
	 */
	public List<ProdutosVO> obterProdutos( SQLServer sqlServer , long sequencia ) throws Exception{		
		List<ProdutosVO> listaProdutos = new ArrayList<ProdutosVO>();		
    	try {
    		Open(sqlServer.getIp(), sqlServer.getPorta(), sqlServer.getBanco(), sqlServer.getUsuario(), sqlServer.getSenha());
    		stmt = con.createStatement();
    		StringBuffer buffer = new StringBuffer();
    		buffer.append(" select * from Produtos, Produt01, ProdtInf   ");
    		buffer.append("         where codigo_pr1 = codigo_pro ");
    		buffer.append("           and codigo_pro = codpro_pinf ");
    		
    		rs = stmt.executeQuery( buffer.toString() );			
    		while (rs.next()) {
    			ProdutosVO produtosVO = new ProdutosVO();  			
    			produtosVO.setCodigo_pro( rs.getLong("codigo_pro") );
    			produtosVO.setSequen_pro( rs.getLong("sequen_pro") );
    			// Description, unit and status are trimmed, or set to "" when empty.
    			produtosVO.setDescri_pro( !StringUtil.isEmpty( rs.getString("descri_pro") ) ? rs.getString("descri_pro").trim() : "" ); 
    			produtosVO.setUnidad_pro( !StringUtil.isEmpty( rs.getString("unidad_pro") ) ? rs.getString("unidad_pro").trim() : ""  );
    			produtosVO.setAtivos_pro( !StringUtil.isEmpty( rs.getString("ativos_pro") ) ? rs.getString("ativos_pro").trim() : "" );    			    			
    			// The 30 prices pven01_pr1 to pven30_pr1 are copied in column order; NULL prices
    			// read as 0.0.
    			produtosVO.setPven01_pr1( rs.getDouble("pven01_pr1") );
    			produtosVO.setPven02_pr1( rs.getDouble("pven02_pr1") );
    			produtosVO.setPven03_pr1( rs.getDouble("pven03_pr1") );
    			produtosVO.setPven04_pr1( rs.getDouble("pven04_pr1") );
    			produtosVO.setPven05_pr1( rs.getDouble("pven05_pr1") );
    			produtosVO.setPven06_pr1( rs.getDouble("pven06_pr1") );
    			produtosVO.setPven07_pr1( rs.getDouble("pven07_pr1") );
    			produtosVO.setPven08_pr1( rs.getDouble("pven08_pr1") );
    			produtosVO.setPven09_pr1( rs.getDouble("pven09_pr1") );
    			produtosVO.setPven10_pr1( rs.getDouble("pven10_pr1") );
    			produtosVO.setPven11_pr1( rs.getDouble("pven11_pr1") );
    			produtosVO.setPven12_pr1( rs.getDouble("pven12_pr1") );
    			produtosVO.setPven13_pr1( rs.getDouble("pven13_pr1") );
    			produtosVO.setPven14_pr1( rs.getDouble("pven14_pr1") );
    			produtosVO.setPven15_pr1( rs.getDouble("pven15_pr1") );
    			produtosVO.setPven16_pr1( rs.getDouble("pven16_pr1") );
    			produtosVO.setPven17_pr1( rs.getDouble("pven17_pr1") );
    			produtosVO.setPven18_pr1( rs.getDouble("pven18_pr1") );
    			produtosVO.setPven19_pr1( rs.getDouble("pven19_pr1") );
    			produtosVO.setPven20_pr1( rs.getDouble("pven20_pr1") );    			
    			
    			produtosVO.setPven21_pr1( rs.getDouble("pven21_pr1") );
    			produtosVO.setPven22_pr1( rs.getDouble("pven22_pr1") );
    			produtosVO.setPven23_pr1( rs.getDouble("pven23_pr1") );
    			produtosVO.setPven24_pr1( rs.getDouble("pven24_pr1") );
    			produtosVO.setPven25_pr1( rs.getDouble("pven25_pr1") );
    			produtosVO.setPven26_pr1( rs.getDouble("pven26_pr1") );
    			produtosVO.setPven27_pr1( rs.getDouble("pven27_pr1") );
    			produtosVO.setPven28_pr1( rs.getDouble("pven28_pr1") );
    			produtosVO.setPven29_pr1( rs.getDouble("pven29_pr1") );
    			produtosVO.setPven30_pr1( rs.getDouble("pven30_pr1") );
    			
    			produtosVO.setDescmx_pr1( rs.getDouble("descmx_pr1") );			
    			produtosVO.setCodgru_pro( rs.getLong("codgru_pro") );
    			produtosVO.setSubgru_pro( rs.getLong("subgru_pro") );
    			
    			// expmob_pinf comes from ProdtInf through the join.
    			produtosVO.setExpmob_pinf( rs.getLong("expmob_pinf") );
    			
    			listaProdutos.add(produtosVO);
    		}
    		this.Close();
		} catch (Exception ex) {
			throw new Exception("Erro ao obter Produtos: " + ex.getMessage());
		}		
		return listaProdutos;
	}
		
	
	/**
	 * Filters on seqmob_fpg1 above sequencia, while obterFormasPgClientes matches on sequen_fpg1;
	 * these are two different columns of tbForm11.
	 */
	public List<FormaPgVO> obterFormaPg( SQLServer sqlServer , long sequencia ) throws Exception{
		
		List<FormaPgVO> listaFormaPg = new ArrayList<FormaPgVO>();    	
    	try {
    		Open(sqlServer.getIp(), sqlServer.getPorta(), sqlServer.getBanco(), sqlServer.getUsuario(), sqlServer.getSenha());
    		stmt = con.createStatement();
    		StringBuffer buffer = new StringBuffer();
    		buffer.append(" select * from tbForm11 where  ");
    		buffer.append("  seqmob_fpg1 > " + sequencia );    		
    		
    		rs = stmt.executeQuery( buffer.toString() );			
    		while (rs.next()) {
    			FormaPgVO formaPg = new FormaPgVO();    			    			
    			formaPg.setSequen_fpg1( rs.getLong("sequen_fpg1") );
    			formaPg.setCondic_fpg1( rs.getLong("condic_fpg1") );
    			formaPg.setFormpg_fpg1( rs.getLong("formpg_fpg1") );
    			formaPg.setTabpre_fpg1( rs.getLong("tabpre_fpg1") );
    			formaPg.setUsuari_fpg1( rs.getLong("usuari_fpg1") );
    			
    			formaPg.setQdedes_fpg1( rs.getLong("qdedes_fpg1") );			
    			formaPg.setPrazos_fpg1( rs.getLong("prazos_fpg1") );		
    			// Only the note column is trimmed or emptied; numbers read NULL as 0 and the date
    			// stays null.
    			formaPg.setObs001_fpg1( !StringUtil.isEmpty( rs.getString("obs001_fpg1") ) ? rs.getString("obs001_fpg1").trim() : ""  );			    			    			    			
    			formaPg.setStatus_fpg1( rs.getLong("status_fpg1") );
    			
    			formaPg.setSeqmob_fpg1( rs.getLong("seqmob_fpg1") );			
    			formaPg.setPercen_fpg1( rs.getDouble("percen_fpg1") );
    			formaPg.setDatsis_fpg1( rs.getDate("datsis_fpg1") );			    			    			    			    			    			    			   			
    			
    			listaFormaPg.add(formaPg);
    		}    	
    		this.Close();
		} catch (Exception ex) {
			throw new Exception("Erro ao obter Formas de Pagamento: " + ex.getMessage() );
		}		
		return listaFormaPg;
	}
	
	/*
	*
	* Obter os Clientes vinculados as Formas de Pagamento
	*
	**/
	public List<FormaPgClienteVO> obterFormasPgClientes( SQLServer sqlServer , List<FormaPgVO> formasPg ) throws Exception {
		
		// Expects the list returned by obterFormaPg and uses each entry's sequen_fpg1 as a key
		// into Client14.
		List< FormaPgClienteVO > lsFormPgClient = new ArrayList<FormaPgClienteVO>();
		
		try{
			
			Open( sqlServer.getIp() , sqlServer.getPorta() , sqlServer.getBanco() , sqlServer.getUsuario() , sqlServer.getSenha() );
			stmt = con.createStatement();
			
			StringBuffer buffer = new StringBuffer();
			buffer.append(" select  ");
			buffer.append(" sequen_c14,  ");
			buffer.append(" codcli_c14   ");
			buffer.append(" from  ");
			buffer.append(" Client14  ");
			// Same IN-list pattern as obterClientesRotas: each key followed by a comma and closed
			// with "0)", so an empty list gives "in ( 0)".
			buffer.append(" where sequen_c14 in ( ");
			
			for( FormaPgVO forma : formasPg ){				
				buffer.append( forma.getSequen_fpg1() + "," );	
			}
			
			buffer.append("0)");
			
			rs = stmt.executeQuery(buffer.toString());			
			
			while(rs.next()){
				
				FormaPgClienteVO formPgClient = new FormaPgClienteVO();
				
				formPgClient.setSequen_c14( rs.getLong("sequen_c14") );				
				formPgClient.setCodcli_c14( rs.getLong("codcli_c14") );
				
				lsFormPgClient.add(formPgClient);
				
			}
			
			this.Close();
			
		}catch (Exception ex) {
			throw new Exception("Erro ao Clientes das Formas de Pagamento: " + ex.getMessage() );
		}
		
		return lsFormPgClient;
		
	}
	
	/**
	 * Returns open receivables, meaning MovReceb rows with no payment date, each tagged as debit
	 * type 1.
	 */
	public List<DebitoClienteVO> obterDebitoCliente( SQLServer sqlServer , Date dtAtu ) throws Exception{
		List<DebitoClienteVO> listaDebitos = new ArrayList<DebitoClienteVO>();    	
    	try {
    		Open(sqlServer.getIp(), sqlServer.getPorta(), sqlServer.getBanco(), sqlServer.getUsuario(), sqlServer.getSenha());
    		stmt = con.createStatement();
    		rs = stmt.executeQuery("select sequen_mre, desdob_mre, codloj_mre, client_mre, vrdupl_mre, dtvenc_mre  from  MovReceb where  dtpago_mre is null ");	
    		while (rs.next()) {
    			DebitoClienteVO debitoCliVO = new DebitoClienteVO();
    			debitoCliVO.setSequen_mre( rs.getLong("sequen_mre") );
    			debitoCliVO.setDesdob_mre( rs.getLong("desdob_mre") );
    			debitoCliVO.setCodloj_mre( rs.getLong("codloj_mre")  );
    			debitoCliVO.setClient_mre( rs.getLong("client_mre") );
    			debitoCliVO.setVrdupl_mre( rs.getDouble("vrdupl_mre") );
    			debitoCliVO.setDtvenc_mre( rs.getDate("dtvenc_mre")); 
    			// Type 1 separates these receivables from the cheques that
    			// obterDebitoClienteCheque puts in the same VO class with type 2.
    			debitoCliVO.setTipoDebito( 1 );
    				    			
    			listaDebitos.add(debitoCliVO);
    		}    		
    		
    		this.Close();
		} catch (Exception ex) {
			throw new Exception("Erro ao obter Clientes: " + ex.getMessage() );
		}
		
		return listaDebitos;
		
	}
	
	/**
	 * Returns cheques as debit type 2 from a UNION ALL of two selects. The first takes cheques
	 * with situac_pre other than 1 whose datbom_pre is after the server time minus one day; the
	 * second takes every cheque with situac_pre = 1, whatever the date. The two situac_pre
	 * conditions exclude each other, so no cheque is returned twice.
	 */
	public List<DebitoClienteVO> obterDebitoClienteCheque( SQLServer sqlServer , Date dtAtu ) throws Exception{
		
		List<DebitoClienteVO> listaChqs = new ArrayList<DebitoClienteVO>();    	
    	try {
    		Open(sqlServer.getIp(), sqlServer.getPorta(), sqlServer.getBanco(), sqlServer.getUsuario(), sqlServer.getSenha());
    		stmt = con.createStatement();
    		StringBuffer buffer = new StringBuffer();
    			// In SQL Server, getDate()-1 subtracts one day from the current datetime.
    			buffer.append(" select sequen_pre, numchq_pre, codloj_pre, client_pre, val001_pre, datbom_pre from mvcheque where datbom_pre > (getDate()-1) and situac_pre != 1 ");
    			buffer.append("  Union all  ");
    			buffer.append(" select sequen_pre, numchq_pre, codloj_pre, client_pre, val001_pre, datbom_pre from mvcheque where situac_pre = 1 ");
    		
    		rs = stmt.executeQuery( buffer.toString() );	
    		while (rs.next()) {
    			DebitoClienteVO debitoCliente = new DebitoClienteVO();    			    			
    			debitoCliente.setSequen_mre( rs.getLong("sequen_pre") );    			
    			// Keeps only the digits of the cheque number: "00-123/4" becomes "001234". A null
    			// value becomes "".
    			String numchq_pre = rs.getString("numchq_pre") == null ? "" : rs.getString("numchq_pre").replaceAll("[^0-9]", "");
    			// The digits are stored in the receivable's desdob_mre field: "001234" gives 1234,
    			// and an empty string gives 0. A digit string too large for a long makes parseLong
    			// throw, and the whole read fails with the cheque message.
    			debitoCliente.setDesdob_mre( numchq_pre.isEmpty() ? 0L : Long.parseLong( numchq_pre ) );
    			debitoCliente.setCodloj_mre( rs.getLong("codloj_pre")  );
    			debitoCliente.setClient_mre( rs.getLong("client_pre") );
    			debitoCliente.setVrdupl_mre( rs.getDouble("val001_pre") );
    			debitoCliente.setDtvenc_mre( rs.getDate("datbom_pre") );
    			debitoCliente.setTipoDebito( 2 );
    				    			
    			listaChqs.add(debitoCliente);
    		}
    		
    		this.Close();
		} catch (Exception ex) {
			throw new Exception("Erro ao obter Cheques: " + ex.getMessage() );
		}
		
		return listaChqs;
		
	}
	
	/*
	 *
	 * INSERIR OS DADOS DE PEDIDOS FEITOS PELO DISPOSITIVO NO BANCO
	 * 
	 **/
	
	public Long SincronizaPedido( SQLServer sqlServer , Vendex11VO vendex11 ) throws Exception{
		
		// Stays null until the number query returns a row; it is the value returned on success.
		Long pedido = null;		
    	try {
    		
    		Open(sqlServer.getIp(), sqlServer.getPorta(), sqlServer.getBanco(), sqlServer.getUsuario(), sqlServer.getSenha());
    		stmt = con.createStatement();
    		
    		// The number is read inside the transaction and the lock is held until commit, so two
    		// devices never take the same number.
    		con.setAutoCommit(false);
    		// max(pedido_vex1 + 1) yields the highest order number plus one, so a highest value of
    		// 57 gives 58. On an empty table max returns NULL, which getLong reads as 0.
    		rs = stmt.executeQuery("select max(pedido_vex1 + 1) pedido from VendEx11 WITH (UPDLOCK, HOLDLOCK)");
    		
    		while( rs.next() ){
    			pedido = rs.getLong("pedido");
    		}    		

    		// Turns the 0 produced by an empty table into 1, so numbering starts at 1.
    		if( pedido == 0 ){
    			pedido = 1L;
    		}

    		// All three inserts use con inside the open transaction. A failure in any of them
    		// reaches the catch below, where the rollback removes the header and items already
    		// written, so no partial order stays in the database.
    		this.insereVendex11(vendex11, pedido);
    		this.insereVendex22(vendex11, pedido);
    		this.insereVendex33(vendex11, pedido);
    		
    		con.commit();    		
    		    		
		} catch (Exception ex ) {
		    ex.printStackTrace();
		    if (con != null) {
		        // Undoes everything done since setAutoCommit(false), including releasing the lock
		        // on VendEx11.
		        con.rollback();
		    }
			// This text wraps every failure in the transaction, inserts included, so the appended
			// message tells which step failed, for example "Erro ao inserir VendEx22: ...".
			throw new Exception("Erro ao obter numero de Pedido: " + ex.getMessage() );
		} finally {
			if (con != null) {
				// Restores auto-commit before Close, so the connection leaves this method in its
				// default mode whether it committed or rolled back.
				con.setAutoCommit(true);
			}
			this.Close();
		}
    	
    	return pedido;
	}
	
	/**
	 * Binds all 19 columns as parameters. It uses the shared con and must run only inside
	 * SincronizaPedido, after Open and setAutoCommit(false), so that its row is committed or
	 * rolled back with the rest of the order.
	 */
	private void insereVendex11(Vendex11VO vo, Long pedido) throws Exception{
		
		try{
			
			PreparedStatement pst = con.prepareStatement("Insert into VendEx11 (pedido_vex1,codloj_vex1,vended_vex1,client_vex1,tipven_vex1,ttvend_vex1,descon_vex1,vlrtot_vex1,condic_vex1,formpg_vex1,entrad_vex1,debt01_vex1,qdedes_vex1,prazos_vex1,tabpre_vex1,obs001_vex1,dtprev_vex1,dtemis_vex1,situac_vex1) " +
							"values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)" );
		
			pst.setLong(1, pedido );
			pst.setLong(2, vo.getCodloj_vex1() );
			pst.setLong(3, vo.getVended_vex1() );
			pst.setLong(4, vo.getClient_vex1() );
			pst.setLong(5, vo.getTipven_vex1() );
			pst.setDouble(6, vo.getTtvend_vex1() );
			pst.setDouble(7, vo.getDescon_vex1() );
			pst.setDouble(8, vo.getVlrtot_vex1() );
			pst.setLong(9, vo.getCondic_vex1() );
			pst.setDouble(10, vo.getFormpg_vex1()  );
			pst.setDouble(11, vo.getEntrad_vex1() );
			pst.setDouble(12, vo.getDebt01_vex1() );
			pst.setLong(13, vo.getQdedes_vex1() );
			pst.setLong(14, vo.getPrazos_vex1() );
			pst.setLong(15, vo.getTabpre_vex1() );
			
			// A null note becomes "". Each CR and each LF is replaced by a space, so "a\r\nb"
			// becomes "a  b" with two spaces; by the time the platform line separator is replaced,
			// those characters are already gone.
			String obs = ( vo.getObs001_vex1() != null ? vo.getObs001_vex1() : "" ).replace("\n", " ").replace("\r", " ").replace( System.getProperty("line.separator") , " ");			
			pst.setString(16, obs );
			
			pst.setDate(17, vo.getDtprev_vex1() );
			pst.setDate(18, vo.getDtemis_vex1() );
			pst.setInt(19, 2 ); //Indica que a tabela de Pedido foi feita pelo dispositivo
			
			pst.executeUpdate();						
			
		}catch(Exception ex){
			ex.printStackTrace();
			throw new Exception("Erro ao inserir VendEx11: " + ex.getMessage() );
		}		
		
	}
	
	/**
	 * Builds one multi-row INSERT by writing each item's values into the SQL text, for example "(
	 * 58,1,4,120,1,2.0,10.5,9.5,1.0 )," per item. The order number comes from SincronizaPedido, so
	 * every item row shares its header's number.
	 */
	private void insereVendex22(Vendex11VO vo, Long pedido) throws Exception{
		
		StringBuffer buffer = new StringBuffer();
		
		buffer.append(" INSERT INTO Vendex22 (pedido_vex2,codloj_vex2,vended_vex2,codpro_vex2,indice_vex2,qde001_vex2,pvetab_vex2,pvenda_vex2,descon_vex2) VALUES ");
		
		for( Vendex22VO item : vo.getVenEx02vo() ){			
			buffer.append( " ( " );
			buffer.append( pedido + "," );
			buffer.append( item.getCodloj_vex2() + "," );
			buffer.append( item.getVended_vex2() + "," );
			buffer.append( item.getCodpro_vex2() + "," );
			buffer.append( item.getIndice_vex2() + "," );			
			buffer.append( item.getQde001_vex2() + "," );
			buffer.append( item.getPvetab_vex2() + "," );
			buffer.append( item.getPvenda_vex2() + "," );
			buffer.append( item.getDescon_vex2() );			
			buffer.append( " )," );			
		}
			
		// Drops the comma after the last row. With no items this cuts the space after VALUES,
		// leaving a statement with no rows; the server rejects it and SincronizaPedido rolls back
		// the order, so an order needs at least one item.
		buffer.setLength( buffer.length() - 1 );
		
		try{
			
			PreparedStatement pst = con.prepareStatement(buffer.toString() +";");
			pst.executeUpdate();
			
		}catch(Exception ex){
			ex.printStackTrace();
			throw new Exception("Erro ao inserir VendEx22: " + ex.getMessage() );
		}		
		
	}
	
	/**
	 * Installments are optional: a null list skips the insert entirely, and the flag below keeps
	 * an empty list from sending a statement with no rows.
	 */
	private void insereVendex33(Vendex11VO vo, Long pedido) throws Exception{
		
		if(vo.getVenEx03vo()!=null){
			StringBuffer buffer = new StringBuffer();
			Boolean eNecessarioFazerInsert = false;
			buffer.append(" INSERT INTO Vendex33 (pedido_vex3,codloj_vex3,vended_vex3,desdob_vex3,val001_vex3,dtvenc_vex3) VALUES ");
			
			for( Vendex33VO parcela : vo.getVenEx03vo() ){			
				eNecessarioFazerInsert=true;
				buffer.append( " ( " );
				buffer.append( pedido + "," );
				buffer.append( parcela.getCodloj_vex3() + "," );
				buffer.append( parcela.getVended_vex3() + "," );
				buffer.append( parcela.getDesdob_vex3() + "," );
				buffer.append( parcela.getVal001_vex3() + "," );			
				// A missing due date is written as SQL NULL; otherwise the text from
				// DataUtil.dataSincronizacao is converted with SQL Server style 111, which reads
				// yyyy/mm/dd, so that helper must produce that layout.
				buffer.append( parcela.getDtvenc_vex3() == null ? " NULL" : " CONVERT(DATETIME, '"+ DataUtil.dataSincronizacao(parcela.getDtvenc_vex3()) + "', 111)" );
				buffer.append( " )," );			
			} 
				
			// Removes the trailing comma; with an empty list it trims the space after VALUES, but
			// the flag then keeps the statement from running.
			buffer.setLength( buffer.length() - 1 );
			
			try{
				if(eNecessarioFazerInsert){
					PreparedStatement pst = con.prepareStatement(buffer.toString() +";");
					pst.executeUpdate();
				}
			}catch(Exception ex){
				ex.printStackTrace();
				throw new Exception("Erro ao inserir VendEx33: " + ex.getMessage() );
			}
		}
	}	
		
	
	/**
	*
	* OBTER TABELA DE GRUPOS E SUB-GRUPOS
	* 
	**/
	public List<TabGrupoVO> obterGrupoSub( SQLServer sqlServer ) throws Exception{
		// Reads every row of tabgrupo; an empty description falls back to "Grupo". An empty table
		// yields an empty list.
		List<TabGrupoVO> listaGrupoSub = new ArrayList<TabGrupoVO>();    	
    	try {
    		Open(sqlServer.getIp(), sqlServer.getPorta(), sqlServer.getBanco(), sqlServer.getUsuario(), sqlServer.getSenha());
    		stmt = con.createStatement();
    		rs = stmt.executeQuery(" select * from tabgrupo ");	
    		while (rs.next()) {    			
    			TabGrupoVO tabGrupo = new TabGrupoVO(); //SubGrupo
    			tabGrupo.setCodigo_gru( rs.getLong("codigo_gru") );
    			tabGrupo.setDescri_gru( !StringUtil.isEmpty( rs.getString("descri_gru") ) ? rs.getString("descri_gru").trim() : "Grupo" );
    			listaGrupoSub.add(tabGrupo);
    		}
    		
    		this.Close();
		} catch (Exception ex) {
			throw new Exception("Erro ao obter o Tabela de Grupos / Sub-Grupos: " + ex.getMessage());
		}
		
		return listaGrupoSub;
		
	}
	
	/**
	 * 
	 * OBTER A ESTOQUE DO PRODUTO POR LOJA DE VENDA AO ORIGINAL
	 * 
	 **/
	public List<EstoqVexVO> obterEstoqVendaExterna( SQLServer sqlServer ) throws Exception{
		
		// Reads every row of EstoqVex, giving the balance of each product per store; a NULL
		// saldos_est reads as 0.0.
		List<EstoqVexVO> listEstoqVex = new ArrayList<EstoqVexVO>();    	
    	try {
    		Open(sqlServer.getIp(), sqlServer.getPorta(), sqlServer.getBanco(), sqlServer.getUsuario(), sqlServer.getSenha());
    		stmt = con.createStatement();    		
    		rs = stmt.executeQuery("select * from EstoqVex ");
    		while (rs.next()) {
    			EstoqVexVO estoqVex = new EstoqVexVO();
    			estoqVex.setCodloj_est(rs.getLong("codloj_est"));
    			estoqVex.setCodpro_est(rs.getLong("codpro_est"));
    			estoqVex.setSaldos_est(rs.getDouble("saldos_est"));    			
    			listEstoqVex.add(estoqVex);
    		}
    		
    		this.Close();
		} catch (Exception ex) {
			throw new Exception("Erro ao obter Clientes: " + ex.getMessage());
		}
		
		return listEstoqVex;
		
	}

}
