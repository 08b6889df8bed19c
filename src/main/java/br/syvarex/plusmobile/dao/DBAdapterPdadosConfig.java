/*
 * Stores SQL Server connection settings (name, IP, port, database, user, password) in a local
 * SQLite table named Config and maps its rows to SQLServer objects. Every operation opens its own
 * writable handle through DBPdadosConfig, runs one statement, then closes the handle and any
 * cursor in a finally block through fechaConexaoBanco, so no call depends on an earlier open. Any
 * failure is rethrown wrapped in a plain Exception after that close.
 */
package br.syvarex.plusmobile.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.syvarex.plusmobile.util.Constantes;

import java.util.ArrayList;
import java.util.List;

public class DBAdapterPdadosConfig {

	private DBPdadosConfig dataPdadosConfig = new DBPdadosConfig();
	private SQLiteDatabase database;
	/**
	 * Shared by the query methods and fechaConexaoBanco; when a query method returns, the cursor
	 * left here has already been closed.
	 */
	private Cursor cursor;

	public Cursor getCursor(){
		return cursor;
	}
	
	/**
	 * Replaces the helper and leaves a writable handle in database; the other methods open their
	 * own handles, so they do not need this call first.
	 */
	public DBAdapterPdadosConfig open() throws Exception {

		dataPdadosConfig = new DBPdadosConfig();

		database = dataPdadosConfig.getWritableDatabase();

		return this;

	}

	/**
	 * Closes the cursor before the database it reads from; either may still be null when nothing
	 * was opened.
	 */
	public void fechaConexaoBanco() throws Exception {
		try{
			if ( cursor != null ){
				cursor.close();
			}
			if ( database != null ){
				database.close();
			}
		}catch (Exception e) {
			throw new Exception(e);
		}
	}

	/**
	 * Runs the table-creation statement from Constantes on a fresh handle, closing it whether or
	 * not the statement succeeds.
	 */
	public void inciaBanco() throws Exception {
		database = dataPdadosConfig.getWritableDatabase();
		try{
			database.execSQL(Constantes.CREATE_TABLE_SQLSERCG);
		}catch (Exception e) {
			throw new Exception(e);
		}finally {
			fechaConexaoBanco();
		}
	}

	public SQLServer buscaPdadosConfigPorId(int idBusca) throws Exception {

		database = dataPdadosConfig.getWritableDatabase();

		SQLServer objConfig = new SQLServer();

		try{
			String query = "SELECT  * FROM Config where _id = " + idBusca;
			cursor = database.rawQuery(query, null);
			// An id with no row returns the SQLServer built above holding only default values; if
			// several rows matched, the last row's fields would win.
			if (cursor.moveToFirst()) {
				do {
					objConfig.setId(cursor.getInt(cursor.getColumnIndex("_id")));
					objConfig.setNome(cursor.getString(cursor.getColumnIndex("nome")));
					objConfig.setIp(cursor.getString(cursor.getColumnIndex("ip")));
					objConfig.setPorta(cursor.getString(cursor.getColumnIndex("porta")));
					objConfig.setBanco(cursor.getString(cursor.getColumnIndex("banco")));
					objConfig.setUsuario(cursor.getString(cursor.getColumnIndex("usuario")));
					objConfig.setSenha(cursor.getString(cursor.getColumnIndex("senha")));

				} while (cursor.moveToNext());
			}
		}catch (Exception e) {
			throw new Exception(e);
		}finally {
			fechaConexaoBanco();
		}
		return objConfig;

	}

	public void apagaPdadosConfigPorId(int idBusca) throws Exception {
		database = dataPdadosConfig.getWritableDatabase();
		try{
			// The id is an int, so the statement holds only digits after the equals sign. An id
			// with no row deletes nothing and raises no error.
			database.execSQL("DELETE FROM Config WHERE _id = " + idBusca);
		}catch (Exception e) {
			throw new Exception(e);
		}finally {
			fechaConexaoBanco();
		}
	}

	public void cadastraPdadosConfig(SQLServer objetoConfig) throws Exception {
		database = dataPdadosConfig.getWritableDatabase();
		try{
			ContentValues values = new ContentValues();

			values.put("nome", objetoConfig.getNome());
			values.put("ip", objetoConfig.getIp());
			values.put("porta", objetoConfig.getPorta());
			values.put("banco", objetoConfig.getBanco());
			values.put("usuario", objetoConfig.getUsuario());
			values.put("senha", objetoConfig.getSenha());

			database.insert("Config", null, values);
		}catch (Exception e) {
			throw new Exception(e);
		}finally {
			fechaConexaoBanco();
		}
	}

	public void atualizaPdadosConfig(SQLServer objetoConfig) throws Exception {
		database = dataPdadosConfig.getWritableDatabase();
		
		try{
			ContentValues values = new ContentValues();

			values.put("nome", objetoConfig.getNome());
			values.put("ip", objetoConfig.getIp());
			values.put("porta", objetoConfig.getPorta());
			values.put("banco", objetoConfig.getBanco());
			values.put("usuario", objetoConfig.getUsuario());
			values.put("senha", objetoConfig.getSenha());

			// Matches on the object's id; an id with no row updates nothing and raises no error.
			database.update("Config", values, "_id="
					+ objetoConfig.getId(), null);
		}catch (Exception e) {
			throw new Exception(e);
		}finally {
			fechaConexaoBanco();
		}
	}

	public List<SQLServer> obterPdadosConfig() throws Exception {
		
		database = dataPdadosConfig.getWritableDatabase();
		// Becomes an empty list when Config has no rows.
		List<SQLServer> lista = null;
		
		
		try{
			lista = new ArrayList<SQLServer>();
			cursor = database.rawQuery("SELECT * FROM Config", null);
			
		    SQLServer objetoConfig;
		    
			if (cursor.moveToFirst()) {
				do {
					objetoConfig = new SQLServer();
					// Reads the id from the first column of SELECT *, which relies on _id being
					// the table's first column, unlike the other fields read by name.
					objetoConfig.setId(cursor.getInt(0));

					objetoConfig.setNome(cursor.getString(cursor.getColumnIndex("nome")));
					objetoConfig.setIp(cursor.getString(cursor.getColumnIndex("ip")));
					objetoConfig.setPorta(cursor.getString(cursor.getColumnIndex("porta")));
					objetoConfig.setBanco(cursor.getString(cursor.getColumnIndex("banco")));
					objetoConfig.setUsuario(cursor.getString(cursor.getColumnIndex("usuario")));
					objetoConfig.setSenha(cursor.getString(cursor.getColumnIndex("senha")));

					lista.add(objetoConfig);
				} while (cursor.moveToNext());
			}
			
		}catch (Exception e) {
			throw new Exception(e);
		}finally {
			fechaConexaoBanco();
		}
		return lista;
	}

}
