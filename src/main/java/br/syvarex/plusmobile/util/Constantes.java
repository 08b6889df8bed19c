/*
 * Shared constants for the app: preference file and key names, a Brazilian Portuguese locale that
 * DataUtil passes to its date formatters, the DDL for the Config table, and a few label texts
 * shown to the user.
 */
package br.syvarex.plusmobile.util;

import java.util.Locale;

public class Constantes {
	
	public static final String PDADOS = "Pdados_";
	public static final String PDADOS_CONFIG = "Config";
	public static final Locale LOCALE_PORTUGUES = new Locale("pt","BR");
	/**
	 * The connection fields are NOT NULL, so every insert must supply each of them, while the
	 * three sync columns may stay null.
	 */
	public static final String CREATE_TABLE_SQLSERCG = "CREATE TABLE if not exists Config("
			+ 	"_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
			+	"[nome] TEXT NOT NULL, "
			+	"[ip] TEXT NOT NULL, "
			+	"[porta] TEXT NOT NULL, "
			+	"[banco] TEXT NOT NULL, "
			+	"[usuario] TEXT NOT NULL,"
			+	"[senha] TEXT NOT NULL,"
			+ "[syncCliente] TEXT,"
			+ "[syncProduto] TEXT,"
			+	"[syncPedido] TEXT);";
	
	public static final String PREFS_NAME = "PLUS_PREFERENCES";
	public static final String PREF_USUARIO_PLUS = "PrefUsuarioPlus";
	public static final String PREF_SENHA_PLUS = "PrefSenhaPlus";
	
	public static final String PREF_EMPRESA_PLUS = "PrefEmpresaPlus";
	
	public static final String SELECT_BD = "SELECT_BD"; 
	public static final String SELECT_BD_ID = "SELECT_BD_ID"; 
	
	
	/**
	 * Unlike the constants above, these three are not final, so any code can reassign them at
	 * runtime.
	 */
	public static String SELECIONE_OPCAO = "Selecione uma opção:";
	public static String CAMPO_OBRIGATORIO = "Campo Obrigatório";
	public static String VENDEDOR = "Vendedor";
}
