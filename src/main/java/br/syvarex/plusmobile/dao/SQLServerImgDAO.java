/*
 * Reads product photo rows from a remote SQL Server through the jTDS JDBC driver, in a database
 * named after the configured one plus the suffix _img. obterListaFotosProdutos opens and closes
 * its own connection and returns photo metadata newer than a sequence number, while obterFoto
 * fetches one photo's full row, image bytes included, over a connection the caller supplies, for
 * example one from Open. Image bytes above 500000 are shrunk by imagemTratada before they go into
 * the value object.
 */
package br.syvarex.plusmobile.dao;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import br.syvarex.plusmobile.util.StringUtil;
import br.syvarex.plusmobile.vo.FotosProdutosVO;

import java.io.ByteArrayOutputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class SQLServerImgDAO {

	private static String TAG = "Banco Servidor";

	private String DRIVER = "net.sourceforge.jtds.jdbc.Driver";

	/**
	 * Returns an open connection that the caller must close; any failure is logged and rethrown
	 * wrapped.
	 */
	public Connection Open(SQLServer conex) throws Exception {
		// variável de conexão;
		Connection connection;
		// Atributos de montagem da url de conexão.
		String ip = "";
		String porta = "";
		String banco = "";
		try {
			// Inicializa os atributos de montagem da url.
			ip = conex.getIp();
			porta = conex.getPorta();
			// A configured database "vendas" gives "vendas_img" as the database in the URL.
			banco = conex.getBanco() + "_img";

			String connUrl = "jdbc:jtds:sqlserver://" + ip + ":" + porta + "/"
					+ banco;
			System.out.println(connUrl);

			// Loads the jTDS driver class so DriverManager can find a driver for the jtds URL.
			Class.forName(DRIVER);
			DriverManager.setLoginTimeout(-1);

			Log.i(TAG, "Iniciando...");

			connection = DriverManager.getConnection(connUrl, conex.getUsuario(), conex.getSenha());

			Log.i(TAG, "Conexao Aberta com Sucesso");

			return connection;
		} catch (Exception e) {
			Log.e(TAG, "Erro " + e);
			throw new Exception(e);
		}

	}
	
	
	
	
	public List<FotosProdutosVO> obterListaFotosProdutos(SQLServer conex,	long sequencia) throws Exception {
		Connection connection = null;
		Statement statement = null;
		ResultSet resultSet = null;
		List<FotosProdutosVO> fotoList = new ArrayList<FotosProdutosVO>();
		try {
			// Builds the same URL as Open but keeps the connection local, closing it in the
			// finally block.
			String connUrl = "jdbc:jtds:sqlserver://" + conex.getIp() + ":" + conex.getPorta() + "/"
					+ conex.getBanco() + "_img";
			System.out.println(connUrl);
			Class.forName(DRIVER);
			DriverManager.setLoginTimeout(-1);
			Log.i(TAG, "Iniciando...");
			connection = DriverManager.getConnection(connUrl, conex.getUsuario(), conex.getSenha());
			Log.i(TAG, "Conexao Aberta com Sucesso");
			statement = connection.createStatement();
			StringBuffer sql = new StringBuffer();
			sql.append(" select codigo_img, "
					+ "		   codpro_img, "
					+ "		   ativos_img, "
					+ "		   sequen_img "
					+ " from ProdtImg where sequen_img > " +	sequencia + " order by sequen_img asc ");
			resultSet = statement.executeQuery(sql.toString());
			while (resultSet.next()) {
				FotosProdutosVO foto = new FotosProdutosVO();
				foto.setCodigo_img(resultSet.getLong("codigo_img"));
				foto.setCodpro_img(resultSet.getLong("codpro_img"));
				foto.setSequen_img(resultSet.getLong("sequen_img"));
				// A null or empty ativos_img becomes an empty string; otherwise its value is
				// trimmed.
				foto.setAtivos_img(!StringUtil.isEmpty(resultSet.getString("ativos_img")) ? resultSet.getString("ativos_img").trim() : "");
				fotoList.add(foto);
			}
		} catch (Exception e) {
			// Only the cause's message text is kept in the new exception.
			throw new Exception("Erro ao obter a Lista de Fotos dos Produtos: "
					+ e.getMessage());
		} finally {
			// Each close has its own try so a failing close does not skip the ones after it; close
			// errors are ignored.
			if (resultSet != null) {
				try {
					resultSet.close();
				} catch (Exception e) {
				}
			}
			if (statement != null) {
				try {
					statement.close();
				} catch (Exception e) {
				}
			}
			if (connection != null) {
				try {
					connection.close();
				} catch (Exception e) {
				}
			}
		}

		return fotoList;
	}
	
	/**
	 * The caller owns the connection: only the statement and result set are closed here, so one
	 * connection can serve several calls.
	 */
	public List<FotosProdutosVO> obterFoto(Connection connection, long codigo_img) throws Exception {
		Statement statement = null;
		ResultSet resultSet = null;
		List<FotosProdutosVO> fotoList = new ArrayList<FotosProdutosVO>();
		try {
			statement = connection.createStatement();
			// Rows without image bytes are excluded, so such a code yields an empty list and
			// imagemTratada receives non-null bytes here.
			resultSet = statement.executeQuery(" select * from ProdtImg where codigo_img = " + codigo_img + " and imagem_img is not null");
			while (resultSet.next()) {
				FotosProdutosVO foto = new FotosProdutosVO();
				foto.setCodigo_img(resultSet.getLong("codigo_img"));
				foto.setCodpro_img(resultSet.getLong("codpro_img"));
				foto.setSequen_img(resultSet.getLong("sequen_img"));
				foto.setAtivos_img(!StringUtil.isEmpty(resultSet.getString("ativos_img")) ? resultSet.getString("ativos_img").trim() : "");
				foto.setDescri_img(!StringUtil.isEmpty(resultSet.getString("descri_img")) ? resultSet.getString("descri_img").trim() : "");
				foto.setImagem_img(imagemTratada(resultSet.getBytes("imagem_img")));
				fotoList.add(foto);
			}
		} catch (Exception e) {
			throw new Exception("Erro ao obter a Foto do Produto: "	+ e.getMessage());
		} finally {
			if (resultSet != null) {
				try {
					resultSet.close();
				} catch (Exception e) {
				}
			}
			if (statement != null) {
				try {
					statement.close();
				} catch (Exception e) {
				}
			}
		}

		return fotoList;
	}
	
	
	/**
	 * Each pass decodes the bytes, scales both sides to 80 percent, truncated toward zero, and
	 * re-encodes as PNG, until the result is at most 500000 bytes. A 1000 by 800 image becomes 800
	 * by 640, then 640 by 512, each pass keeping 64 percent of the pixels. Input already at or
	 * under the limit is returned unchanged, in its original format.
	 */
	private byte[] imagemTratada( byte[] imagem ){
		byte[] byteFinal = imagem;
		// Reduz a imagem em 20% até ficar abaixo de 500000 bytes
		while( byteFinal.length > 500000 ){
			Bitmap imagemBitmap = BitmapFactory.decodeByteArray(byteFinal, 0, byteFinal.length);
			Bitmap imagemReduzida = Bitmap.createScaledBitmap(imagemBitmap, (int)(imagemBitmap.getWidth() * 0.8), (int)(imagemBitmap.getHeight() * 0.8), true);
			ByteArrayOutputStream stream = new ByteArrayOutputStream();	
			imagemReduzida.compress(Bitmap.CompressFormat.PNG, 100, stream);
			byteFinal = stream.toByteArray();
		}
		return byteFinal;
	}
	

}
