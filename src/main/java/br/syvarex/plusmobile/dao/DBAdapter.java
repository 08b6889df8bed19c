/*
 * Keeps a local SQLite copy of sellers, routes, clients, products and prices, payment forms,
 * debts, stock and product photos. It also stores orders taken on the device (Vendex11 headers,
 * Vendex22 items, Vendex33 installments) until atualizarPedidoSincronizado marks them as
 * synchronized. inciaBanco creates every table and steps the versaoBanco number up to 5, adding
 * columns that many later methods read and write, so it has to have run before them. Most methods
 * fetch the writable database from DBHelper into the shared database field, keep any query result
 * in the shared cursor field, and close both in their finally block through fechaConexaoBanco, so
 * no connection stays open between calls. Incoming lists are loaded by delete-by-code methods
 * paired with InsertHelper insert methods. Reads turn cursor rows back into value objects, with
 * dates stored as epoch milliseconds.
 */
package br.syvarex.plusmobile.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import br.syvarex.plusmobile.util.DataUtil;
import br.syvarex.plusmobile.util.StringUtil;
import br.syvarex.plusmobile.util.ValoresCombo;
import br.syvarex.plusmobile.vo.ClientesVO;
import br.syvarex.plusmobile.vo.DebitoClienteVO;
import br.syvarex.plusmobile.vo.EstoqVexVO;
import br.syvarex.plusmobile.vo.FormaPgClienteVO;
import br.syvarex.plusmobile.vo.FormaPgVO;
import br.syvarex.plusmobile.vo.FotosProdutosVO;
import br.syvarex.plusmobile.vo.Produt11VO;
import br.syvarex.plusmobile.vo.ProdutosVO;
import br.syvarex.plusmobile.vo.TabGrupoVO;
import br.syvarex.plusmobile.vo.TabRot02VO;
import br.syvarex.plusmobile.vo.TabRotasVO;
import br.syvarex.plusmobile.vo.VendedorVO;
import br.syvarex.plusmobile.vo.Vendex11VO;
import br.syvarex.plusmobile.vo.Vendex22VO;
import br.syvarex.plusmobile.vo.Vendex33VO;

import java.sql.Date;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;

/**
 * Every method on one instance shares the database and cursor fields. Each call reassigns them and
 * closes them through fechaConexaoBanco before returning, so calls on the same instance must not
 * overlap. Methods that call others, such as apagaPedido and buscaPedidosSincronizar, let each
 * inner call open and close the database on its own.
 */
public class DBAdapter {
	/**
	 * Built from dataBaseName in the constructor and rebuilt by open(). Every method asks it for
	 * the writable database under that same name, so all calls of one instance work on one
	 * database.
	 */
	private DBHelper dataBaseHelper;
	/**
	 * Each method overwrites this with a freshly obtained database, and fechaConexaoBanco closes
	 * it. obterVersaoBanco is the one method that uses it without obtaining it first.
	 */
	private SQLiteDatabase database;
	/**
	 * Holds the result of whichever query ran last. fechaConexaoBanco closes it in every query
	 * method's finally block, so once such a method has returned, getCursor hands back an already
	 * closed cursor, or null if no query has run yet.
	 */
	private Cursor cursor;
	/**
	 * Public and passed to every getWritableDatabase call. Changing it after construction makes
	 * later calls ask for the new name, while dataBaseHelper keeps the name it was built with
	 * until open() rebuilds it.
	 */
	public String dataBaseName;
	/**
	 * The pattern allows at most two decimals and drops trailing zeros, so 3.456 becomes "3.46"
	 * and 12.50 becomes "12.5"; the default half-even rounding applies.
	 */
	public DecimalFormat df = new DecimalFormat("#.##");

	/**
	 * Only stores the name and builds the helper. No database is obtained until a method asks for
	 * it, so constructing an adapter does not touch storage.
	 */
	public DBAdapter(String dataBaseName) {
		this.dataBaseName = dataBaseName;
		this.dataBaseHelper = new DBHelper(dataBaseName);
	}

	public Cursor getCursor() {
		return cursor;
	}

	/**
	 * Rebuilds the helper and obtains the writable database into the shared field, returning this
	 * for chaining. Unlike the data methods it does not close anything, so the caller owns the
	 * connection until fechaConexaoBanco runs.
	 */
	public DBAdapter open() throws Exception {
		dataBaseHelper = new DBHelper(dataBaseName);
		database = dataBaseHelper.getWritableDatabase(dataBaseName);
		return this;
	}

	/**
	 * Closes the cursor before the database that produced it and skips either field that was never
	 * set. The fields keep their references after closing, and each data method calls this from
	 * its finally block, so it runs once per call whether the call succeeded or threw.
	 */
	public void fechaConexaoBanco() throws Exception {
		try {
			if (cursor != null) {
				cursor.close();
			}
			if (database != null) {
				database.close();
			}
		} catch (Exception e) {
			throw new Exception(e);
		}
	}

	/**
	 * Obtains the database itself, so it does not need open() first. Every CREATE uses IF NOT
	 * EXISTS, so rerunning this on a populated database keeps the data, and only the version steps
	 * at the end can change an existing schema.
	 */
	public void inciaBanco() throws Exception {
		database = dataBaseHelper.getWritableDatabase(dataBaseName);
		try {
			// A single-row table: the code only reads and writes the row with _id 1, whose versao
			// value drives the upgrade steps at the end of this method.
			database.execSQL("CREATE TABLE if not exists versaoBanco("
					+ "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
					+ "[versao] INT NOT NULL" + "); ");

			// Sellers. insereVendedor writes the seller code into both _id and codigo_ven, so the
			// two key columns hold the same number for every seller row. The email column is added
			// later, in the step from version 2 to 3.
			database.execSQL(" create table if not exists TabVende(" + "_id INTEGER,"
					+ "[codigo_ven] numeric(5, 0) NOT NULL,"
					+ "[descri_ven] nvarchar(40),"
					+ "[ativos_ven] nchar(1), "
					+ "[codloj_ven] numeric(2, 0), "
					+ "[catego_ven] numeric(2, 0), "
					+ "[cid001_ven] numeric(5, 0),"
					+ "[senhas_ven] nchar(30),"
					+ "[descon_ven] numeric(5, 2), "
					+ "CONSTRAINT [PK_TabVende] PRIMARY KEY (_id, [codigo_ven])" +");");

			// Routes per seller. cadastraRotas never binds _id. buscaRotasVendedor reads only rows
			// with status_rot 0, and optionally only those with ativos_rot 'S'.
			database.execSQL(" create table if not exists TabRotas("
					+ "_id INTEGER,"
					+ "[codigo_rot] numeric(5, 0) NOT NULL,"
					+ "[descri_rot] nvarchar(40),"
					+ "[datsis_rot] datetime, "
					+ "[vended_rot] numeric(5, 0), "
					+ "[sequen_rot] numeric(10, 0), "
					+ "[status_rot] numeric(2, 0), "
					+ "[ativos_rot] nchar(1),"
					+ "CONSTRAINT [PK_TabRotas] PRIMARY KEY (_id, [codigo_rot])" +");");

			// Links a route code to a client code with an order position. buscaClientesPorRota
			// uses it to restrict clients to a route, and apagaClientesRotasPorId removes rows by
			// route code.
			database.execSQL(" create table if not exists TabRot02("
					+ "_id INTEGER,"
					+ "[cdrota_rt2] numeric(5, 0) NOT NULL,"
					+ "[codcli_rt2] numeric(5, 0),"
					+ "[ordens_rt2] numeric(3, 0),"
					+ "[ativos_rt2] nchar(1),"
					+ "CONSTRAINT [PK_TabVende] PRIMARY KEY (_id, [cdrota_rt2], [codcli_rt2])" +");");

			// codigo_cli is declared UNIQUE, so a client code already stored cannot be inserted a
			// second time; apagaClientesPorId removes rows by code before a reload. Several
			// columns that cadastraClientes binds (city name, state, fax, mobile, sequence) are
			// added only in upgrade step 4.
			database.execSQL(" create table if not exists Clientes("
					+ "_id INTEGER,"
					+ "[codigo_cli] numeric(5, 0) NOT NULL UNIQUE, "
					+ "[descri_cli] nvarchar(45), "
							+ "[ativos_cli] nchar(1), "
							+ "[tipcli_cli] numeric(2, 0), "
							+ "[credit_cli] numeric(2, 0), "
							+ "[nomrdz_cli] nvarchar(30), "
							+ "[codloj_cli] numeric(2, 0), "
							+ "[contat_cli] nvarchar(30), "
							+ "[end001_cli] nvarchar(40), "
							+ "[com001_cli] nvarchar(15), "
							+ "[bai001_cli] nvarchar(25), "
							+ "[num001_cli] numeric(5, 0), "
							+ "[cid001_cli] numeric(5, 0), "
							+ "[cep001_cli] numeric(8, 0), "
							+ "[inscri_cli] nvarchar(20), "
							+ "[insmun_cli] nvarchar(15), "
							+ "[email1_cli] nvarchar(40), " 
							+ "[cdrota_cli] numeric(5, 0), " 
							+ "[vended_cli] numeric(5, 0)," 
							+ "[pabx01_cli] numeric(10, 0), "
							+ "[cgccpf_cli] numeric(14, 0), "
							+ "[descon_cli] numeric(5, 2), "
							+ "[vrlimi_cli] numeric(14, 4), "
							+ "[obs001_cli] nvarchar(100),"
							+ "[dtlimi_cli] datetime, "
							+ "[datsis_cli] datetime, "

					+ "CONSTRAINT [PK_Clientes] PRIMARY KEY (_id, [codigo_cli])" + ");");

			// Order headers. SQLite uses the declared type only for column affinity, so the
			// IDENTITY word generates nothing and cadastraPedido writes pedido_vex1 explicitly.
			// The default situac_vex1 of 1 makes any header inserted without a status count as not
			// yet synchronized.
			database.execSQL(" create table if not exists Vendex11("
					+ "_id INTEGER,"
					+ "[pedido_vex1] bigint IDENTITY,"
					+ " [pedido_remt] bigint," // pedido remoto	
					+ " [codloj_vex1] numeric (2, 0),"
					+ " [vended_vex1] numeric (5, 0),"
					+ " [client_vex1] numeric (5, 0),"
					+ " [tipven_vex1] numeric (2, 0),"
					+ " [ttvend_vex1] decimal (14, 4),"
					+ " [descon_vex1] decimal (14, 4),"
					+ " [vlrtot_vex1] decimal (14, 4),"
					+ " [condic_vex1] numeric (2, 0),"
					+ " [formpg_vex1] numeric (2, 0),"
					+ " [entrad_vex1] decimal (14, 4),"
					+ " [debt01_vex1] decimal (14, 4),"
					+ " [qdedes_vex1] numeric (2, 0),"
					+ " [prazos_vex1] numeric (3, 0),"
					+ " [tabpre_vex1] numeric (2, 0),"
					+ " [obs001_vex1] varchar (130),"
					+ "[dtprev_vex1] datetime,"
					+ " [dtemis_vex1] datetime,"
					+ " [situac_vex1] int NULL DEFAULT (  ( 1 )  )," // 1 = Não sincronizado, 2 = Sincronizado
					+ " [descon_pedi] decimal(14, 4),"
					+ "CONSTRAINT [PK_VendEx01] PRIMARY KEY (_id, [pedido_vex1], [codloj_vex1], [vended_vex1])" + ");");

			// Order items. cadastraPedido writes the order number into _id for every item of an
			// order, so items of one order are told apart in the key by product code and index.
			database.execSQL(" create table if not exists Vendex22("
					+ "_id INTEGER,"
					+ "[pedido_vex2] bigint,"
					+ " [codloj_vex2] numeric (2, 0),"
					+ " [vended_vex2] numeric (5, 0),"
					+ " [codpro_vex2] numeric (6, 0),"
					+ " [indice_vex2] numeric (5, 0),"
					+ " [qde001_vex2] decimal (14, 4),"
					+ " [pvetab_vex2] decimal (14, 4),"
					+ "[pvenda_vex2] decimal (14, 4),"
					+ " [descon_vex2] decimal (14, 4),"
					+ " CONSTRAINT [PK_VendEx02] PRIMARY KEY (_id, [pedido_vex2],[codloj_vex2], [vended_vex2], [codpro_vex2], [indice_vex2])" + ");");

			// Order installments. desdob_vex3 is part of the key, so two installments of one order
			// need different values there.
			database.execSQL(" create table if not exists Vendex33("
					+ "_id INTEGER,"
					+ "[pedido_vex3] bigint,"
					+ " [codloj_vex3] numeric (2, 0),"
					+ "[vended_vex3] numeric (5, 0),"
					+ " [desdob_vex3] numeric (2, 0),"
					+ " [val001_vex3] decimal (14, 4),"
					+ " [dtvenc_vex3] datetime,"
					+ " CONSTRAINT [PK_VendEx03] PRIMARY KEY (_id, [pedido_vex3], [codloj_vex3], [vended_vex3], [desdob_vex3])" + ");");

			// Holds thirty text columns, ct01pv_p11 to ct30pv_p11, under one sequence number.
			// apagaProdutoLabel empties the table and cadastraProdutoLabel writes one row, which
			// buscaLabelProduto reads back whole.
			database.execSQL(" create table if not exists Produt11("
					+ "_id INTEGER,"
					+ "[sequen_p11] numeric(5, 0) NOT NULL,"
					+ "[ct01pv_p11] nvarchar(15),"
					+ "[ct02pv_p11] nvarchar(15),"
					+ "[ct03pv_p11] nvarchar(15),"
					+ "[ct04pv_p11] nvarchar(15),"
					+ "[ct05pv_p11] nvarchar(15),"
					+ "[ct06pv_p11] nvarchar(15),"
					+ "[ct07pv_p11] nvarchar(15),"
					+ "[ct08pv_p11] nvarchar(15),"
					+ "[ct09pv_p11] nvarchar(15),"
					+ "[ct10pv_p11] nvarchar(15),"
					+ "[ct11pv_p11] nvarchar(15),"
					+ "[ct12pv_p11] nvarchar(15),"
					+ "[ct13pv_p11] nvarchar(15),"
					+ "[ct14pv_p11] nvarchar(15),"
					+ "[ct15pv_p11] nvarchar(15),"
					+ "[ct16pv_p11] nvarchar(15),"
					+ "[ct17pv_p11] nvarchar(15),"
					+ "[ct18pv_p11] nvarchar(15),"
					+ "[ct19pv_p11] nvarchar(15),"
					+ "[ct20pv_p11] nvarchar(15),"
					+ "[ct21pv_p11] nvarchar(15),"
					+ "[ct22pv_p11] nvarchar(15),"
					+ "[ct23pv_p11] nvarchar(15),"
					+ "[ct24pv_p11] nvarchar(15),"
					+ "[ct25pv_p11] nvarchar(15),"
					+ "[ct26pv_p11] nvarchar(15),"
					+ "[ct27pv_p11] nvarchar(15),"
					+ "[ct28pv_p11] nvarchar(15),"
					+ "[ct29pv_p11] nvarchar(15),"
					+ "[ct30pv_p11] nvarchar(15),"

					+ "CONSTRAINT [PK_TabProdut11] PRIMARY KEY (_id, [sequen_p11])"
					+ ");");

			// Only the base product columns are created here. The sequence, the thirty pven price
			// columns and descmx_pr1 come from upgrade step 4, and cadastraProdutos binds all of
			// them, so the upgrade has to run first. codigo_pro is UNIQUE like the client code.
			database.execSQL(" create table if not exists Produtos("
					+ "_id INTEGER ,"
					+ "[codigo_pro] numeric(6, 0) NOT NULL UNIQUE, "
					+ "[descri_pro] nvarchar(50), "

					+ "[unidad_pro] nchar(5), "

					+ "[ativos_pro] nchar(1), "

					+ "[codgru_pro] numeric(5, 0),"
					+ "[subgru_pro] numeric(5, 0),"

					+ "CONSTRAINT [PK_Produtos] PRIMARY KEY (_id, [codigo_pro])" + ");");

			// Links a TbForm11 sequence number (sequen_c14) to a client code.
			// buscaFormasPgPorCliente and buscaFormasPgPorId join the two tables on that sequence.
			database.execSQL(" create table if not exists Client14("
					+ "_id INTEGER,"
					+ "[sequen_c14] numeric(5, 0) NOT NULL,"
					+ "[codcli_c14] numeric(5, 0) NOT NULL," + "CONSTRAINT [PK_Client14] PRIMARY KEY (_id)" + ");");

			// Payment forms. status_fpg1 is added in upgrade step 4 with default 0, and
			// buscaFormasPgPorCliente reads only rows whose status is 0.
			database.execSQL(" create table if not exists TbForm11("
					+ "_id INTEGER,"
					+ "[sequen_fpg1] numeric(5, 0) NOT NULL,"
					+ "[condic_fpg1] numeric (2, 0),"
					+ "[formpg_fpg1] numeric (2, 0),"
					+ "[tabpre_fpg1] numeric (2, 0),"
					+ "[usuari_fpg1] numeric (5, 0),"
					+ " [qdedes_fpg1] numeric (3, 0),"
					+ " [prazos_fpg1] numeric (3, 0),"
					+ " [percen_fpg1] numeric (7, 4),"
					+ " [obs001_fpg1] nvarchar(50),"
					+ " [seqmob_fpg1] numeric (10, 0),"
					+ " [datsis_fpg1] datetime,"
					+ " CONSTRAINT [PK_TbForm11] PRIMARY KEY (_id, [sequen_fpg1])" + ");");

			// The only table with an AUTOINCREMENT _id, so cadastraDebitoCliente leaves _id
			// unbound and SQLite numbers the rows. dtvenc_mre may hold NULL when a debt has no due
			// date; tipoDebito is added in upgrade step 4.
			database.execSQL(" create table if not exists Debito("
					+ "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
					+ "[sequen_mre] numeric(7, 0) NOT NULL,"
					+ "[desdob_mre] numeric(2, 0) NOT NULL,"
					+ "[codloj_mre] numeric(2, 0) NOT NULL,"
					+ " [client_mre] numeric(5, 0) NOT NULL,"
					+ " [vrdupl_mre] numeric(14, 4) NOT NULL,"
					+ " [dtvenc_mre] datetime );");

			// Product images, with the image bytes stored inline in a BLOB. Reads use only rows
			// with ativos_img 'S'; codpro_img ties an image to a product code.
			database.execSQL(" create table if not exists ProdtImg("
					+ "_id INTEGER,"
					+ "[codigo_img] numeric(6, 0) NOT NULL,"
					+ "[codpro_img] numeric (6, 0),"
					+ "[ativos_img] nchar(1),"
					+ " [imagem_img] BLOB,"
					+ " [descri_img] nvarchar(1500),"
					+ " [sequen_img] numeric (10, 0),"
					+ " CONSTRAINT [PK_ProdtImg] PRIMARY KEY (_id, [codigo_img])" + ");");

			// A single code table that buscaGrupoSubGrupo searches both with group codes and with
			// subgroup codes taken from Produtos.
			database.execSQL(" create table if not exists TabGrupo("
					+ "_id INTEGER,"
					+ "[codigo_gru] numeric(5, 0) NOT NULL,"
					+ "[descri_gru] nvarchar(50)," + "CONSTRAINT [PK_TabGrupo] PRIMARY KEY (_id, [codigo_gru])" + ");");

			// One balance per store and product. cadastraEstoque numbers _id from 0 on each load.
			database.execSQL(" create table if not exists EstoqVex("
					+ "_id INTEGER,"
					+ "[codloj_est] numeric(2, 0) NOT NULL, "
					+ "[codpro_est] numeric(6, 0) NOT NULL,"
					+ "[saldos_est] numeric(14, 4) NOT NULL,"
					+ " CONSTRAINT [PK_EstoqVex] PRIMARY KEY (_id, [codloj_est], [codpro_est])" + ");");

			// A second set of order tables whose rows upgrade step 4 copies into Vendex11,
			// Vendex22 and Vendex33. The columns this table has beyond Vendex11 (item_qntd through
			// fpg_parcela) are not part of that copy.
			database.execSQL(" create table if not exists VendEx01("
					+ "_id INTEGER,"
					+ "[pedido_vex1] bigint IDENTITY,"
					+ " [pedido_remt] bigint," // pedido remoto	
					+ " [codloj_vex1] numeric (2, 0),"
					+ " [vended_vex1] numeric (5, 0),"
					+ " [client_vex1] numeric (5, 0),"
					+ " [tipven_vex1] numeric (2, 0),"
					+ " [ttvend_vex1] decimal (14, 4),"
					+ " [descon_vex1] decimal (14, 4),"
					+ " [vlrtot_vex1] decimal (14, 4),"
					+ " [condic_vex1] numeric (2, 0),"
					+ " [formpg_vex1] numeric (2, 0),"
					+ " [entrad_vex1] decimal (14, 4),"
					+ " [debt01_vex1] decimal (14, 4),"
					+ " [qdedes_vex1] numeric (2, 0),"
					+ " [prazos_vex1] numeric (3, 0),"
					+ " [tabpre_vex1] numeric (2, 0),"
					+ " [obs001_vex1] varchar (130),"
					+ "[dtprev_vex1] datetime,"
					+ " [dtemis_vex1] datetime,"
					+ " [situac_vex1] int NULL DEFAULT (  ( 1 )  )," // 1 = Não sincronizado, 2 = Sincronizado
					+ " [descon_pedi] decimal(14, 4),"
					+ "[item_qntd] INT,"
					+ " [item_total] NUMERIC(14, 4),"
					+ " [fpg_desdb] INT,"
					+ " [fpg_itrvdia] INT,"
					+ " [fpg_parcela] DATETIME,"
					+ " CONSTRAINT [PK_VendEx01] PRIMARY KEY (_id, [pedido_vex1], [codloj_vex1], [vended_vex1])" + ");");

			// The four TEXT(12) columns at the end exist only here and are not carried into
			// Vendex22 by the copy in step 4.
			database.execSQL(" create table if not exists VendEx02("
					+ "_id INTEGER,"
					+ "[pedido_vex2] bigint,"
					+ " [codloj_vex2] numeric (2, 0),"
					+ " [vended_vex2] numeric (5, 0),"
					+ " [codpro_vex2] numeric (6, 0),"
					+ " [indice_vex2] numeric (5, 0),"
					+ " [qde001_vex2] decimal (14, 4),"
					+ " [pvetab_vex2] decimal (14, 4),"
					+ "[pvenda_vex2] decimal (14, 4),"
					+ " [descon_vex2] decimal (14, 4),"
					+ " [acresc_pro] TEXT(12),"
					+ "[descon_pro] TEXT(12),"
					+ "[tabela_pro] TEXT(12),"
					+ "[totalv_pro] TEXT(12),"
					+ "CONSTRAINT [PK_VendEx02] PRIMARY KEY (_id, [pedido_vex2],[codloj_vex2], [vended_vex2], [codpro_vex2], [indice_vex2])" + ");");

			database.execSQL(" create table if not exists VendEx03("
					+ "_id INTEGER,"
					+ "[pedido_vex3] bigint,"
					+ " [codloj_vex3] numeric (2, 0),"
					+ "[vended_vex3] numeric (5, 0),"
					+ " [desdob_vex3] numeric (2, 0),"
					+ " [val001_vex3] decimal (14, 4),"
					+ " [dtvenc_vex3] datetime,"
					+ " CONSTRAINT [PK_VendEx03] PRIMARY KEY (_id, [pedido_vex3], [codloj_vex3], [vended_vex3], [desdob_vex3])" + ");");

			// obterVersaoBanco returns 1 when versaoBanco has no row, which is the state of a new
			// database right after the CREATE above, so this step only records 2. The steps are
			// separate ifs, not else-ifs, and each one reads the version again. A new database
			// therefore walks 1 to 2 to 3 to 4 to 5 in one call, while a database already at 5
			// skips them all.
			if (1 == obterVersaoBanco()) {

				database.execSQL("INSERT or replace INTO versaoBanco (_id, versao) VALUES(1, 2)");

			}
			
			// Adds the seller e-mail column used by insereVendedor and
			// obterVendedorLocalPorCodigo. SQLite rejects an ADD COLUMN for a name that already
			// exists, so the bump to 3 in the same block keeps later runs from repeating it.
			if (2 == obterVersaoBanco()) {

				database.execSQL("ALTER TABLE TabVende ADD COLUMN email1_ven nvarchar(150) ");

				database.execSQL("INSERT or replace INTO versaoBanco (_id, versao) VALUES(1, 3)");

			}
			
			// This step changes no schema and only moves the version from 3 to 4.
			if (3 == obterVersaoBanco()) {

				database.execSQL("INSERT or replace INTO versaoBanco (_id, versao) VALUES(1, 4)");

			}
			
			// Adds the columns read and written by the debit, payment form, client, product and
			// order methods. Columns declared with DEFAULT 0 give rows already stored 0 instead of
			// NULL; the others leave those rows NULL.
			if (4 == obterVersaoBanco()) {

				database.execSQL("ALTER TABLE Debito ADD COLUMN tipoDebito numeric(2, 0) DEFAULT 0  ");
				
				database.execSQL("ALTER TABLE TbForm11 ADD COLUMN status_fpg1 numeric(2, 0) DEFAULT 0 ");
				
				database.execSQL("ALTER TABLE Clientes ADD COLUMN catego_cli  numeric(2, 0) DEFAULT 0 ");
				
				database.execSQL("ALTER TABLE Clientes ADD COLUMN [pdv001_cl8] nchar(1)  ");
				
				database.execSQL("ALTER TABLE Clientes ADD COLUMN [descri_cid] nvarchar(35)  ");
				
				database.execSQL("ALTER TABLE Clientes ADD COLUMN [uf0001_cid] nvarchar(2)  ");
				
				database.execSQL("ALTER TABLE Clientes ADD COLUMN [fax001_cli] nvarchar(11)  ");
				
				database.execSQL("ALTER TABLE Clientes ADD COLUMN [celula_cli] nvarchar(11)  ");
				
				database.execSQL("ALTER TABLE Clientes ADD COLUMN [latitu_cl8] nvarchar(50)  ");
				
				database.execSQL("ALTER TABLE Clientes ADD COLUMN [longit_cl8] nvarchar(50)  ");
				
				database.execSQL("ALTER TABLE Clientes ADD COLUMN [sequen_cli] numeric(10, 0) DEFAULT 0  ");
				
				database.execSQL("ALTER TABLE Produtos ADD COLUMN [sequen_pro] numeric(10, 0) DEFAULT 0 ");
				
				database.execSQL("ALTER TABLE Produtos ADD COLUMN [pven01_pr1] numeric(14, 4) DEFAULT 0 ");
				database.execSQL("ALTER TABLE Produtos ADD COLUMN [pven02_pr1] numeric(14, 4) DEFAULT 0 ");
				database.execSQL("ALTER TABLE Produtos ADD COLUMN [pven03_pr1] numeric(14, 4) DEFAULT 0 ");
				database.execSQL("ALTER TABLE Produtos ADD COLUMN [pven04_pr1] numeric(14, 4) DEFAULT 0 ");
				database.execSQL("ALTER TABLE Produtos ADD COLUMN [pven05_pr1] numeric(14, 4) DEFAULT 0 ");
				database.execSQL("ALTER TABLE Produtos ADD COLUMN [pven06_pr1] numeric(14, 4) DEFAULT 0 ");
				database.execSQL("ALTER TABLE Produtos ADD COLUMN [pven07_pr1] numeric(14, 4) DEFAULT 0 ");
				database.execSQL("ALTER TABLE Produtos ADD COLUMN [pven08_pr1] numeric(14, 4) DEFAULT 0 ");
				database.execSQL("ALTER TABLE Produtos ADD COLUMN [pven09_pr1] numeric(14, 4) DEFAULT 0 ");
				database.execSQL("ALTER TABLE Produtos ADD COLUMN [pven10_pr1] numeric(14, 4) DEFAULT 0 ");
				database.execSQL("ALTER TABLE Produtos ADD COLUMN [pven11_pr1] numeric(14, 4) DEFAULT 0 ");
				database.execSQL("ALTER TABLE Produtos ADD COLUMN [pven12_pr1] numeric(14, 4) DEFAULT 0 ");
				database.execSQL("ALTER TABLE Produtos ADD COLUMN [pven13_pr1] numeric(14, 4) DEFAULT 0 ");
				database.execSQL("ALTER TABLE Produtos ADD COLUMN [pven14_pr1] numeric(14, 4) DEFAULT 0 ");
				database.execSQL("ALTER TABLE Produtos ADD COLUMN [pven15_pr1] numeric(14, 4) DEFAULT 0 ");
				database.execSQL("ALTER TABLE Produtos ADD COLUMN [pven16_pr1] numeric(14, 4) DEFAULT 0 ");
				database.execSQL("ALTER TABLE Produtos ADD COLUMN [pven17_pr1] numeric(14, 4) DEFAULT 0 ");
				database.execSQL("ALTER TABLE Produtos ADD COLUMN [pven18_pr1] numeric(14, 4) DEFAULT 0 ");
				database.execSQL("ALTER TABLE Produtos ADD COLUMN [pven19_pr1] numeric(14, 4) DEFAULT 0 ");
				database.execSQL("ALTER TABLE Produtos ADD COLUMN [pven20_pr1] numeric(14, 4) DEFAULT 0 ");
				database.execSQL("ALTER TABLE Produtos ADD COLUMN [pven21_pr1] numeric(14, 4) DEFAULT 0 ");
				database.execSQL("ALTER TABLE Produtos ADD COLUMN [pven22_pr1] numeric(14, 4) DEFAULT 0 ");
				database.execSQL("ALTER TABLE Produtos ADD COLUMN [pven23_pr1] numeric(14, 4) DEFAULT 0 ");
				database.execSQL("ALTER TABLE Produtos ADD COLUMN [pven24_pr1] numeric(14, 4) DEFAULT 0 ");
				database.execSQL("ALTER TABLE Produtos ADD COLUMN [pven25_pr1] numeric(14, 4) DEFAULT 0 ");
				database.execSQL("ALTER TABLE Produtos ADD COLUMN [pven26_pr1] numeric(14, 4) DEFAULT 0 ");
				database.execSQL("ALTER TABLE Produtos ADD COLUMN [pven27_pr1] numeric(14, 4) DEFAULT 0 ");
				database.execSQL("ALTER TABLE Produtos ADD COLUMN [pven28_pr1] numeric(14, 4) DEFAULT 0 ");
				database.execSQL("ALTER TABLE Produtos ADD COLUMN [pven29_pr1] numeric(14, 4) DEFAULT 0 ");
				database.execSQL("ALTER TABLE Produtos ADD COLUMN [pven30_pr1] numeric(14, 4) DEFAULT 0 ");
				
				// Runs right after the sequence column is added with DEFAULT 0, so every product
				// already stored ends with sequence 1 while rows inserted later take whatever
				// cadastraProdutos binds.
				database.execSQL("update Produtos set sequen_pro = 1 ");
				
				database.execSQL("ALTER TABLE Produtos ADD COLUMN descmx_pr1 numeric(14, 4) DEFAULT 0  ");
				
				
				// These six columns are written by cadastraPedido and read by buscaPedido and
				// buscaHistoricoPedidoPorFiltro. Headers already stored get 0 for the route,
				// payment form and percentage, and NULL for the three descriptions.
				database.execSQL("ALTER TABLE Vendex11 ADD COLUMN [rota_vex1] numeric (5, 0) DEFAULT 0 ");
				database.execSQL("ALTER TABLE Vendex11 ADD COLUMN [formapg_vex1] numeric (5, 0) DEFAULT 0 ");
				database.execSQL("ALTER TABLE Vendex11 ADD COLUMN [porcentDesconto] decimal(14, 4) DEFAULT 0 ");
				database.execSQL("ALTER TABLE Vendex11 ADD COLUMN [descri_rota] nvarchar(200) ");
				database.execSQL("ALTER TABLE Vendex11 ADD COLUMN [descri_cliente] nvarchar(200) ");
				database.execSQL("ALTER TABLE Vendex11 ADD COLUMN [descri_forma_pg] nvarchar(200) ");
				
				
				// Copies every VendEx01 header into Vendex11 through the columns both tables
				// share, so the columns added just above take their defaults on the copied rows.
				// The tab characters inside the string are plain whitespace to SQLite.
				database.execSQL("INSERT INTO Vendex11 "
						+ "(_id, pedido_vex1, pedido_remt, codloj_vex1, vended_vex1, "
						+ "client_vex1, tipven_vex1, ttvend_vex1, descon_vex1,"
						+ "vlrtot_vex1, condic_vex1, formpg_vex1, entrad_vex1, "
						+ "debt01_vex1, qdedes_vex1, prazos_vex1, tabpre_vex1, "
						+ "obs001_vex1, dtprev_vex1, dtemis_vex1,"
						+ "situac_vex1, descon_pedi) "
						+ "\t\t\t\t\t\tselect _id, pedido_vex1, pedido_remt, codloj_vex1, vended_vex1, "
						+ "client_vex1, tipven_vex1, ttvend_vex1, descon_vex1, "
						+ "vlrtot_vex1, condic_vex1, formpg_vex1, entrad_vex1, "
						+ "debt01_vex1, qdedes_vex1, prazos_vex1, tabpre_vex1, "
						+ "obs001_vex1, dtprev_vex1, dtemis_vex1, situac_vex1, descon_pedi"
						+ " from VendEx01");
				
				// Copies the items through the columns both tables share; the four TEXT(12)
				// columns of VendEx02 have no counterpart in Vendex22.
				database.execSQL("INSERT INTO Vendex22 "
						+ "(_id, pedido_vex2, codloj_vex2, vended_vex2, "
						+ "codpro_vex2, indice_vex2, qde001_vex2, "
						+ "pvetab_vex2, pvenda_vex2, descon_vex2) "
						+ "\t\t select _id, pedido_vex2, codloj_vex2, vended_vex2, "
						+ "codpro_vex2, indice_vex2, qde001_vex2, pvetab_vex2, "
						+ "pvenda_vex2, descon_vex2 from VendEx02");
				
				// Copies the installments; both tables have the same columns, so every field is
				// carried.
				database.execSQL("INSERT INTO Vendex33 "
						+ "(_id, pedido_vex3, codloj_vex3, vended_vex3, "
						+ "desdob_vex3, val001_vex3, dtvenc_vex3) "
						+ "\t\t select _id, pedido_vex3, codloj_vex3, vended_vex3, "
						+ "desdob_vex3, val001_vex3, dtvenc_vex3 from VendEx03");

				// Written last in the step, so the version reaches 5 only after every statement
				// before it has succeeded.
				database.execSQL("INSERT or replace INTO versaoBanco (_id, versao) VALUES(1, 5)");

			}

		} catch (Exception e) {
			// Wraps any failure, including one raised inside obterVersaoBanco, and the finally
			// block still closes the cursor and the database.
			throw new Exception(e);
		} finally {
			fechaConexaoBanco();
		}
	}

	/**
	 * Uses the database field as it stands and neither obtains nor closes it, so it works only
	 * while another method, here inciaBanco, holds the database open. The value starts at 1, so a
	 * missing row counts as version 1; the loop keeps the last row read, and the WHERE clause
	 * limits the result to the row with _id 1.
	 */
	public int obterVersaoBanco() throws Exception {
		int versao = 1;
		try {
			cursor = database.rawQuery(" SELECT versao  FROM versaoBanco  WHERE _id = 1 ", null);
			if (cursor.moveToFirst()) {
				do {
					versao =  cursor.getInt(cursor.getColumnIndex("versao"));
				} while (cursor.moveToNext());
			} 
			// Closes only the cursor and leaves the database open, because inciaBanco keeps
			// issuing statements on it after each version check.
			cursor.close();
		} catch (Exception e) {
			throw new Exception(e);
		}

		return versao;
	}

	
	/**
	 * SQLite compares table names without regard to case, so TABVENDE is the TabVende table. The
	 * code is a bound argument; a null String becomes the text "null" through String.valueOf and
	 * matches no seller. Returns null when nothing matches, and otherwise builds the object from
	 * the first row only.
	 */
	public VendedorVO obterVendedorLocalPorCodigo(String codigo) throws Exception {

		database = dataBaseHelper.getWritableDatabase(dataBaseName);
		VendedorVO vo = null;
		try {
			cursor = database.rawQuery("Select * from TABVENDE where codigo_ven = ?", new String[] { String.valueOf(codigo) });

			if (cursor.moveToFirst()) {
				vo = new VendedorVO();
				vo.setCodigoVendedor(cursor.getLong(cursor.getColumnIndex("codigo_ven")));
				vo.setNomeVendedor(cursor.getString(cursor.getColumnIndex("descri_ven")));
				vo.setStatus(cursor.getString(cursor.getColumnIndex("ativos_ven")));
				vo.setCodigoLoja(cursor.getLong(cursor.getColumnIndex("codloj_ven")));
				vo.setCategoria(cursor.getInt(cursor.getColumnIndex("catego_ven")));
				vo.setCidade(cursor.getInt(cursor.getColumnIndex("cid001_ven")));
				vo.setSenha(cursor.getString(cursor.getColumnIndex("senhas_ven")));
				vo.setDesconto(cursor.getDouble(cursor.getColumnIndex("descon_ven")));
				
				// The e-mail column has no default, so rows stored before upgrade step 2 or
				// inserted with a null address hold NULL. This line turns that NULL into "" for
				// the caller.
				String email = cursor.getString(cursor.getColumnIndex("email1_ven"));
				vo.setEmail(email == null ? "" : email);
			}
		} catch (Exception e) {
			throw new Exception(e);
		} finally {
			fechaConexaoBanco();
		}

		return vo;
	}

	
	/**
	 * The same code goes into _id and codigo_ven. The code, store, category, city and discount are
	 * unboxed with longValue, intValue or doubleValue, so a null in any of them throws before
	 * execute and reaches the catch below.
	 */
	public void insereVendedor(VendedorVO vo) throws Exception {
		database = dataBaseHelper.getWritableDatabase(dataBaseName);
		DatabaseUtils.InsertHelper helper = new DatabaseUtils.InsertHelper(database, "TabVende");
		try {

			helper.prepareForInsert();

			helper.bind(helper.getColumnIndex("_id"), vo.getCodigoVendedor().longValue());
			helper.bind(helper.getColumnIndex("codigo_ven"), vo.getCodigoVendedor().longValue());
			helper.bind(helper.getColumnIndex("descri_ven"), vo.getNomeVendedor());
			helper.bind(helper.getColumnIndex("ativos_ven"), vo.getStatus());
			helper.bind(helper.getColumnIndex("codloj_ven"), vo.getCodigoLoja().longValue());
			helper.bind(helper.getColumnIndex("catego_ven"), vo.getCategoria().intValue());
			helper.bind(helper.getColumnIndex("cid001_ven"), vo.getCidade().intValue());
			helper.bind(helper.getColumnIndex("senhas_ven"), vo.getSenha());
			helper.bind(helper.getColumnIndex("descon_ven"), vo.getDesconto().doubleValue());
			// emailValidoOuVazio leaves a valid address unchanged, stores "" for one that fails
			// parsing or validation, and passes null through as null.
			helper.bind(helper.getColumnIndex("email1_ven"), emailValidoOuVazio(vo.getEmail()));

			helper.execute();

		} catch (Exception e) {
			// Only the message text of the cause is kept in the new exception; its type and stack
			// trace are not attached.
			throw new Exception("Erro ao inserir um novo vendedor. " + e.getMessage());
		} finally {
			helper.close();
			fechaConexaoBanco();
		}
	}
	
	/**
	 * Returns the address unchanged when InternetAddress parses and validates it, and "" when
	 * either step raises AddressException. A null address stays null. The result is a string,
	 * not a flag, and callers store it directly.
	 */
	public static String emailValidoOuVazio(String email) {
		String result = email;
		if (email == null) {
			return result;
		}
		try {
			InternetAddress emailAddr = new InternetAddress(email);
			emailAddr.validate();
		} catch (AddressException ex) {
			result = "";
		}
		return result;
	}

	
	/**
	 * Empties the seller table in one statement; obterVendedorLocalPorCodigo then returns null for
	 * every code until insereVendedor writes sellers again.
	 */
	public void apagarVendedores() throws Exception {

		database = dataBaseHelper.getWritableDatabase(dataBaseName);
		try {
			database.execSQL("DELETE FROM TabVende");

		} catch (Exception e) {
			throw new Exception(e);
		} finally {
			fechaConexaoBanco();
		}
	}

	
	/**
	 * The id is concatenated into the statement. A null Long becomes "codigo_ven = null", and a
	 * comparison with NULL is never true in SQL, so that call deletes nothing.
	 */
	public void apagarVendedorPorId(Long id) throws Exception {

		database = dataBaseHelper.getWritableDatabase(dataBaseName);
		try {
			database.execSQL("DELETE FROM TabVende where codigo_ven = " + id);

		} catch (Exception e) {
			throw new Exception(e);
		} finally {
			fechaConexaoBanco();
		}
	}

	/**
	 * max() without GROUP BY always returns exactly one row, and over an empty Vendex11 its value
	 * is NULL. The result is the highest order number plus one: with orders up to 41 it returns
	 * 42. Only Vendex11 is read, so once apagaPedido removes the highest order, its number is
	 * handed out again.
	 */
	public int buscaNovoPedido() throws Exception {

		database = dataBaseHelper.getWritableDatabase(dataBaseName);
		int codigoPedido = 0;
		try {
			cursor = database.rawQuery("select max(pedido_vex1) from Vendex11", null);

			if (cursor.moveToFirst()) {
				codigoPedido = cursor.getInt(0);
			} else {
				return 1;
			}
		} catch (Exception e) {
			throw new Exception(e);
		} finally {
			fechaConexaoBanco();
		}
		return codigoPedido + 1;
	}
	
	
	/**
	 * Returns the highest sequen_rot stored, not that value plus one as buscaNovoPedido does. With
	 * routes at sequences 10, 15 and 12 it returns 15, so any caller wanting a newer value
	 * compares against or adds to it.
	 */
	public int buscaSequenciaRota() throws Exception {

		database = dataBaseHelper.getWritableDatabase(dataBaseName);
		int sequencia = 0;
		try {
			cursor = database.rawQuery("select max(sequen_rot) qtd from TabRotas", null);

			if (cursor.moveToFirst()) {
				sequencia = cursor.getInt(0);
			} else {
				return 0;
			}
		} catch (Exception e) {
			throw new Exception(e);
		} finally {
			fechaConexaoBanco();
		}
		return sequencia;
	}
	
	
	/**
	 * Same pattern over Produtos.sequen_pro. After upgrade step 4, products already stored hold
	 * sequence 1, so a table holding only those rows returns 1.
	 */
	public int buscaSequenciaProdutos() throws Exception {

		database = dataBaseHelper.getWritableDatabase(dataBaseName);
		int sequencia = 0;
		try {
			cursor = database.rawQuery("select max(sequen_pro) qtd from Produtos", null);

			if (cursor.moveToFirst()) {
				sequencia = cursor.getInt(0);
			} else {
				return 0;
			}
		} catch (Exception e) {
			throw new Exception(e);
		} finally {
			fechaConexaoBanco();
		}
		return sequencia;
	}
	
	/**
	 * Same pattern over ProdtImg.sequen_img: the highest image sequence stored, read from the
	 * single row that max() always yields.
	 */
	public int buscaSequenciaFotosProdutos() throws Exception {

		database = dataBaseHelper.getWritableDatabase(dataBaseName);
		int sequencia = 0;
		try {
			cursor = database.rawQuery("select max(sequen_img) qtd from ProdtImg", null);

			if (cursor.moveToFirst()) {
				sequencia = cursor.getInt(0);
			} else {
				return 0;
			}
		} catch (Exception e) {
			throw new Exception(e);
		} finally {
			fechaConexaoBanco();
		}
		return sequencia;
	}

	
	/**
	 * Builds one statement from the route codes, for example "in(3,7,0)". The trailing 0 closes
	 * the list after the last comma, and an empty list gives "in(0)", which removes only rows
	 * whose code is 0. The statement is printed to standard output before it runs.
	 */
	public void apagaRotasPorId(List<TabRotasVO> rotas) throws Exception {

		database = dataBaseHelper.getWritableDatabase(dataBaseName);
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("DELETE FROM TabRotas where codigo_rot in(");
			for (Iterator<TabRotasVO> iterator = rotas.iterator(); iterator.hasNext();) {
				TabRotasVO vo = iterator.next();
				sql.append(vo.getCodigo_rot() + ",");
			}
			sql.append("0)");
			
			System.out.println(sql.toString());
			database.execSQL(sql.toString());

		} catch (Exception e) {
			throw new Exception(e);
		} finally {
			fechaConexaoBanco();
		}
	}
	
	
	/**
	 * Uses the same list of route codes as apagaRotasPorId but matches them against the route
	 * column of TabRot02. It therefore removes every client link of those routes; TABROT02 names
	 * the same table because SQLite ignores case in names.
	 */
	public void apagaClientesRotasPorId(List<TabRotasVO> rotas) throws Exception {

		database = dataBaseHelper.getWritableDatabase(dataBaseName);
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("DELETE FROM TABROT02 where cdrota_rt2 in(");
			for (TabRotasVO vo : rotas) {
				sql.append(vo.getCodigo_rot() + ",");
			}
			sql.append("0)");

			System.out.println(sql.toString());
			database.execSQL(sql.toString());

		} catch (Exception e) {
			throw new Exception(e);
		} finally {
			fechaConexaoBanco();
		}
	}

	
	/**
	 * A single InsertHelper serves every route in the list, with prepareForInsert starting each
	 * row before its binds. _id is never bound. datsis_rot is stored as epoch milliseconds from
	 * getTime(), which buscaRotasVendedor turns back into a Date, and a null date makes getTime()
	 * throw.
	 */
	public void cadastraRotas(List<TabRotasVO> rotas) throws Exception {

		database = dataBaseHelper.getWritableDatabase(dataBaseName);
		DatabaseUtils.InsertHelper helper = new DatabaseUtils.InsertHelper(database, "TabRotas");
		try {
			for (TabRotasVO vo : rotas) {
				helper.prepareForInsert();

				helper.bind(helper.getColumnIndex("codigo_rot"), vo.getCodigo_rot().longValue());
				helper.bind(helper.getColumnIndex("descri_rot"), vo.getDescri_rot());
				helper.bind(helper.getColumnIndex("datsis_rot"), vo.getDatsis_rot().getTime());
				helper.bind(helper.getColumnIndex("vended_rot"), vo.getVended_rot().longValue());
				helper.bind(helper.getColumnIndex("sequen_rot"), vo.getSequen_rot().longValue());
				helper.bind(helper.getColumnIndex("ativos_rot"), vo.getAtivos_rot());
				helper.bind(helper.getColumnIndex("status_rot"), vo.getStatus_rot().longValue());

				helper.execute();
			}
		} catch (Exception e) {
			throw new Exception(e);
		} finally {
			helper.close();
			fechaConexaoBanco();
		}
	}
	

	/**
	 * Inserts one TabRot02 link per entry. The route, client and order values are unboxed with
	 * longValue, so a null in any of them throws and aborts the rest of the list; rows inserted
	 * before that point stay.
	 */
	public void cadastraClientesRotas(List<TabRot02VO> rot2) throws Exception {

		database = dataBaseHelper.getWritableDatabase(dataBaseName);
		DatabaseUtils.InsertHelper helper = new DatabaseUtils.InsertHelper(database, "TabRot02");
		try {
			for (TabRot02VO vo : rot2) {
				helper.prepareForInsert();

				helper.bind(helper.getColumnIndex("cdrota_rt2"), vo.getCdrota_rt2().longValue());
				helper.bind(helper.getColumnIndex("codcli_rt2"), vo.getCodcli_rt2().longValue());
				helper.bind(helper.getColumnIndex("ordens_rt2"), vo.getOrdens_rt2().longValue());
				helper.bind(helper.getColumnIndex("ativos_rt2"), vo.getAtivos_rt2());

				helper.execute();
			}
		} catch (Exception e) {
			throw new Exception(e);
		} finally {
			helper.close();
			fechaConexaoBanco();
		}
	}

	/**
	 * status_rot = 0 is always required, while apenasAtivas adds the ativos_rot 'S' filter.
	 * apenasAtivas is unboxed by the if, so it must not be null. The seller code is concatenated
	 * into the SQL, and the rows come back in ascending route code.
	 */
	public List<TabRotasVO> buscaRotasVendedor(VendedorVO vendedorVO, Boolean apenasAtivas) throws Exception {

		database = dataBaseHelper.getWritableDatabase(dataBaseName);
		List<TabRotasVO> rotas = null;

		try {
			rotas = new ArrayList<TabRotasVO>();

			StringBuffer sql = new StringBuffer();
			sql.append("SELECT *  FROM TabRotas where vended_rot = " + vendedorVO.getCodigoVendedor());
			sql.append(" AND status_rot = 0 ");
			if (apenasAtivas) { 
				sql.append(" AND ativos_rot = 'S' ");
			}			
			sql.append(" ORDER BY codigo_rot asc ");

			cursor = database.rawQuery(sql.toString(), null);

			if (cursor.moveToFirst()) {
				do {
					TabRotasVO vo = new TabRotasVO();
					vo.setCodigo_rot(cursor.getLong(cursor.getColumnIndex("codigo_rot")));
					vo.setVended_rot(cursor.getLong(cursor.getColumnIndex("vended_rot")));
					vo.setDescri_rot(cursor.getString(cursor.getColumnIndex("descri_rot")));
					vo.setSequen_rot(cursor.getLong(cursor.getColumnIndex("sequen_rot")));
					vo.setAtivos_rot(cursor.getString(cursor.getColumnIndex("ativos_rot")));
					long dataLong = cursor.getLong(cursor.getColumnIndex("datsis_rot"));
					// A stored datsis_rot of 0 or below comes back as null rather than as the
					// epoch start.
					vo.setDatsis_rot(dataLong > 0 ? new Date(dataLong) : null);

					rotas.add(vo);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			throw new Exception(e);
		} finally {
			fechaConexaoBanco();
		}
		return rotas;
	}

	/**
	 * Same pattern over Clientes.sequen_cli: the highest client sequence stored. Clients stored
	 * before upgrade step 4 hold the column's default 0.
	 */
	public int buscaSequenciaCliente() throws Exception {

		database = dataBaseHelper.getWritableDatabase(dataBaseName);
		int sequencia = 0;
		try {
			cursor = database.rawQuery("select max(sequen_cli) qtd from Clientes", null);

			if (cursor.moveToFirst()) {
				sequencia = cursor.getInt(0);
			} else {
				return 0;
			}
		} catch (Exception e) {
			throw new Exception(e);
		} finally {
			fechaConexaoBanco();
		}
		return sequencia;
	}
	
	/**
	 * Same IN-list construction as apagaRotasPorId, matched against the UNIQUE client code, so
	 * each code in the list removes at most one client.
	 */
	public void apagaClientesPorId(List<ClientesVO> clientes) throws Exception {

		database = dataBaseHelper.getWritableDatabase(dataBaseName);
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("DELETE FROM Clientes where codigo_cli in(");
			for (ClientesVO vo : clientes) {
				sql.append(vo.getCodigo_cli() + ",");
			}
			sql.append("0)");

			System.out.println(sql.toString());
			database.execSQL(sql.toString());

		} catch (Exception e) {
			throw new Exception(e);
		} finally {
			fechaConexaoBanco();
		}
	}

	/**
	 * _id and codigo_cli both receive the client code. Text and optional values are bound
	 * directly, and the two dates become epoch milliseconds, with 0 standing for a missing date.
	 * The seller, sequence, credit, store, city, route, discount and limit values are unboxed, so
	 * a null in any of them throws and ends the load.
	 */
	public void cadastraClientes(List<ClientesVO> clientes) throws Exception {

		database = dataBaseHelper.getWritableDatabase(dataBaseName);
		DatabaseUtils.InsertHelper helper = new DatabaseUtils.InsertHelper(database, "Clientes");
		try {
			for (ClientesVO vo : clientes) {
				helper.prepareForInsert();

				helper.bind(helper.getColumnIndex("_id"), vo.getCodigo_cli().longValue());
				helper.bind(helper.getColumnIndex("codigo_cli"), vo.getCodigo_cli().longValue());
				helper.bind(helper.getColumnIndex("descri_cli"), vo.getDescri_cli());
				helper.bind(helper.getColumnIndex("nomrdz_cli"), vo.getNomrdz_cli());
				helper.bind(helper.getColumnIndex("ativos_cli"), vo.getAtivos_cli());
				helper.bind(helper.getColumnIndex("tipcli_cli"), vo.getTipcli_cli());
				helper.bind(helper.getColumnIndex("cgccpf_cli"), vo.getCgccpf_cli());
				helper.bind(helper.getColumnIndex("contat_cli"), vo.getContat_cli());
				helper.bind(helper.getColumnIndex("end001_cli"), vo.getEnd001_cli());
				helper.bind(helper.getColumnIndex("num001_cli"), vo.getNum001_cli());
				helper.bind(helper.getColumnIndex("bai001_cli"), vo.getBai001_cli());
				helper.bind(helper.getColumnIndex("com001_cli"), vo.getCom001_cli());
				helper.bind(helper.getColumnIndex("cep001_cli"), vo.getCep001_cli());
				helper.bind(helper.getColumnIndex("descri_cid"), vo.getDescri_cid());
				helper.bind(helper.getColumnIndex("uf0001_cid"), vo.getUf0001_cid());
				helper.bind(helper.getColumnIndex("inscri_cli"), vo.getInscri_cli());
				helper.bind(helper.getColumnIndex("insmun_cli"), vo.getInsmun_cli());
				helper.bind(helper.getColumnIndex("email1_cli"), vo.getEmail1_cli());
				helper.bind(helper.getColumnIndex("pabx01_cli"), vo.getPabx01_cli());
				helper.bind(helper.getColumnIndex("fax001_cli"), vo.getFax001_cli());
				helper.bind(helper.getColumnIndex("celula_cli"), vo.getCelula_cli());
				helper.bind(helper.getColumnIndex("vended_cli"), vo.getVended_cli().longValue());
				helper.bind(helper.getColumnIndex("sequen_cli"), vo.getSequen_cli().longValue());
				helper.bind(helper.getColumnIndex("credit_cli"), vo.getCredit_cli().longValue());
				helper.bind(helper.getColumnIndex("codloj_cli"), vo.getCodloj_cli().intValue());
				helper.bind(helper.getColumnIndex("cid001_cli"), vo.getCid001_cli().longValue());
				helper.bind(helper.getColumnIndex("cdrota_cli"), vo.getCdrota_cli().longValue());
				helper.bind(helper.getColumnIndex("descon_cli"), vo.getDescon_cli().doubleValue());
				helper.bind(helper.getColumnIndex("vrlimi_cli"), vo.getVrlimi_cli().doubleValue());
				helper.bind(helper.getColumnIndex("obs001_cli"), vo.getObs001_cli());
				// A null date is written as 0, not NULL, so the row stores 0 where no date was
				// given.
				helper.bind(helper.getColumnIndex("dtlimi_cli"), vo.getDtlimi_cli() != null ? vo.getDtlimi_cli().getTime() : 0);
				helper.bind(helper.getColumnIndex("datsis_cli"), vo.getDatsis_cli() != null ? vo.getDatsis_cli().getTime() : 0);

				helper.execute();
			}
		} catch (Exception e) {
			throw new Exception(e);
		} finally {
			helper.close();
			fechaConexaoBanco();
		}
	}	
	

	/**
	 * Returns one page of clients, each with a flag and a date taken from Debito. The code and
	 * name filters are bound arguments, while the seller code and the paging numbers are
	 * concatenated.
	 */
	public List<ClientesVO> buscaClientePorFiltro(String codigo, String nome,
			String apelido, Integer categoria, int inicio, int fim,
			VendedorVO vo) throws Exception {

		database = dataBaseHelper.getWritableDatabase(dataBaseName);
		List<ClientesVO> clientes = null;
		try {
			clientes = new ArrayList<ClientesVO>();
			List<String> argumentos = new ArrayList<String>();

			StringBuffer sql = new StringBuffer();

			sql.append("SELECT codigo_cli, descri_cli, nomrdz_cli, bai001_cli, descri_cid, uf0001_cid, ativos_cli, tipcli_cli, client_mre, dtvenc_mre, vrlimi_cli, credit_cli  FROM Clientes cli ");
			// The inner query sorts debts by due date, and the outer GROUP BY collapses them to
			// one row per client, so clients with several debts are not repeated. dtvenc_mre comes
			// from one of that client's debt rows.
			sql.append(" LEFT OUTER JOIN (select deb.client_mre, deb.dtvenc_mre from (select deb2.client_mre, deb2.dtvenc_mre from debito deb2 order by dtvenc_mre desc) as deb group by client_mre) as debitoCliente   ");  
			sql.append(" ON cli.codigo_cli = debitoCliente.client_mre ");
			// "1=1" lets every optional filter below start with " AND " whether or not a filter
			// came before it.
			sql.append(" where 1=1 ");

			if (!StringUtil.isEmpty(codigo)) {
				sql.append(" AND ");
				sql.append("codigo_cli=?");
				argumentos.add(codigo);
			}			

			if (!StringUtil.isEmpty(nome)) {
				sql.append(" AND ");
				// The full name and the short name are searched as one concatenated string, so a
				// term can also match across the join of the two. If either column is NULL the
				// concatenation is NULL and the row never matches the name filter.
				sql.append(" UPPER(descri_cli || nomrdz_cli) LIKE UPPER(?)");
				argumentos.add("%" + nome + "%");
			}

			// Categoria 10 não filtra pelos clientes do vendedor
			if (vo.getCategoria().intValue() != 10) {
				sql.append(" AND ");
				sql.append("cli.vended_cli=" + vo.getCodigoVendedor());
			}

			sql.append(" ORDER BY codigo_cli ");
			// SQLite reads "LIMIT a,b" as offset a and count b. Thus inicio 0 and fim 20 give the
			// first twenty clients, and 20, 20 the next twenty. Unlike buscaProdutosPorFiltro
			// there is no special case, so fim 0 returns no rows.
			sql.append(" LIMIT " + inicio + "," + fim);

			cursor = database.rawQuery(sql.toString(), argumentos.toArray(new String[0]));

			if (cursor.moveToFirst()) {
				do {
					ClientesVO clien = new ClientesVO();
					clien.setCodigo_cli(cursor.getLong(cursor
							.getColumnIndex("codigo_cli")));
					clien.setDescri_cli(cursor.getString(cursor
							.getColumnIndex("descri_cli")));
					clien.setNomrdz_cli(cursor.getString(cursor
							.getColumnIndex("nomrdz_cli")));
					clien.setBai001_cli(cursor.getString(cursor
							.getColumnIndex("bai001_cli")));
					clien.setDescri_cid(cursor.getString(cursor
							.getColumnIndex("descri_cid")));
					clien.setUf0001_cid(cursor.getString(cursor
							.getColumnIndex("uf0001_cid")));
					clien.setAtivos_cli(cursor.getString(cursor
							.getColumnIndex("ativos_cli")));
					clien.setTipcli_cli(cursor.getString(cursor
							.getColumnIndex("tipcli_cli")));
					// client_mre is non-null only when the LEFT OUTER JOIN found a Debito row for
					// this client, so the flag means the client has at least one debt stored.
					clien.setExisteDebitoCliente(cursor
							.getString(cursor.getColumnIndex("client_mre")) != null);
					// isNull is checked first so that a missing due date gives a null Date instead
					// of a Date built from a number.
					Long data = cursor.isNull(cursor.getColumnIndex("dtvenc_mre")) ? null : cursor.getLong(cursor.getColumnIndex("dtvenc_mre"));
					clien.setDebitoCliente(data != null ? new Date(data) : null);
					clien.setVrlimi_cli(cursor.getDouble(cursor.getColumnIndex("vrlimi_cli")));
					clien.setCredit_cli(cursor.getLong(cursor.getColumnIndex("credit_cli")));

					clientes.add(clien);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			throw new Exception(e);
		} finally {
			fechaConexaoBanco();
		}
		return clientes;
	}
	
	/**
	 * Lists active clients only ('S'), ordered by code and without paging. When cdRota is not 0 it
	 * keeps only the clients that TabRot02 links to that route. Outside category 10 it is limited
	 * to the seller's clients.
	 */
	public List<ClientesVO> buscaClientesPorRota(Long cdRota, String codigo, String nome, VendedorVO vend) throws Exception {

		database = dataBaseHelper.getWritableDatabase(dataBaseName);
		List<ClientesVO> clientes = null;
		try {
			clientes = new ArrayList<ClientesVO>();
			List<String> argumentos = new ArrayList<String>();

			StringBuffer sql = new StringBuffer();

			sql.append("SELECT ");
			sql.append("codigo_cli,");
			sql.append(" descri_cli,");
			sql.append(" nomrdz_cli,");
			sql.append(" bai001_cli,");
			sql.append(" descri_cid,");
			sql.append(" uf0001_cid,");
			sql.append(" ativos_cli,");
			sql.append(" tipcli_cli,");
			sql.append(" credit_cli ");
			sql.append(" FROM ");
			sql.append("Clientes cli ");
			sql.append(" WHERE  ");
			sql.append("  cli.ativos_cli = 'S'  ");
			
			// A null route and route 0 both skip the route filter. Any other value is bound as
			// text and compared with the TabRot02 route column through the subquery, so only
			// clients linked to that route remain.
			if (cdRota != null && cdRota.longValue() != 0) {
				sql.append(" AND ");
				sql.append("cli.codigo_cli IN (SELECT codcli_rt2 FROM TabRot02 WHERE cdrota_rt2=?)");
				argumentos.add(String.valueOf(cdRota));
			}
			
			if (!StringUtil.isEmpty(codigo)) {
				sql.append(" AND ");
				sql.append("cli.codigo_cli=?");
				argumentos.add(codigo);
			}			

			if (!StringUtil.isEmpty(nome)) {
				sql.append(" AND ");
				sql.append(" UPPER(cli.descri_cli || cli.nomrdz_cli) LIKE UPPER(?)");
				argumentos.add("%" + nome + "%");
			}
			
			// Categoria 10 não filtra pelos clientes do vendedor
			if (vend.getCategoria().intValue() != 10) {
				sql.append(" AND ");
				sql.append("cli.vended_cli=" + vend.getCodigoVendedor());
			}

			sql.append(" ORDER BY codigo_cli ");

			// The argument array follows the order in which the placeholders were appended: route,
			// code, then name pattern.
			cursor = database.rawQuery(sql.toString(), argumentos.toArray(new String[0]));

			if (cursor.moveToFirst()) {
				do {
					ClientesVO clien = new ClientesVO();
					clien.setCodigo_cli(cursor.getLong(cursor.getColumnIndex("codigo_cli")));
					clien.setDescri_cli(cursor.getString(cursor.getColumnIndex("descri_cli")));
					clien.setNomrdz_cli(cursor.getString(cursor.getColumnIndex("nomrdz_cli")));
					clien.setBai001_cli(cursor.getString(cursor.getColumnIndex("bai001_cli")));
					clien.setDescri_cid(cursor.getString(cursor.getColumnIndex("descri_cid")));
					clien.setUf0001_cid(cursor.getString(cursor.getColumnIndex("uf0001_cid")));
					clien.setAtivos_cli(cursor.getString(cursor.getColumnIndex("ativos_cli")));
					clien.setTipcli_cli(cursor.getString(cursor.getColumnIndex("tipcli_cli")));
					clien.setCredit_cli(cursor.getLong(cursor.getColumnIndex("credit_cli")));
					
					
					clientes.add(clien);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			throw new Exception(e);
		} finally {
			fechaConexaoBanco();
		}
		return clientes;
	}
	
	/**
	 * Always returns an object. With no matching row it is a fresh ClientesVO with nothing set.
	 * The code is concatenated, so a null gives "codigo_cli = null", which matches nothing and
	 * also yields that empty object. Because codigo_cli is UNIQUE, the loop reads at most one row.
	 */
	public ClientesVO buscaClientePorId(Long codigo) throws Exception {

		database = dataBaseHelper.getWritableDatabase(dataBaseName);
		ClientesVO cliente = new ClientesVO();
		try {
			StringBuffer sql = new StringBuffer();

			sql.append("SELECT ").append(" * ").append(" FROM " + "Clientes ")
					.append(" where ").append("codigo_cli = " + codigo);

			cursor = database.rawQuery(sql.toString(), null);

			if (cursor.moveToFirst()) {
				do {
					cliente.setCodigo_cli(cursor.getLong(cursor.getColumnIndex("codigo_cli")));
					cliente.setDescri_cli(cursor.getString(cursor.getColumnIndex("descri_cli")));
					cliente.setNomrdz_cli(cursor.getString(cursor.getColumnIndex("nomrdz_cli")));
					cliente.setAtivos_cli(cursor.getString(cursor.getColumnIndex("ativos_cli")));
					cliente.setTipcli_cli(cursor.getString(cursor.getColumnIndex("tipcli_cli")));
					cliente.setCgccpf_cli(cursor.getString(cursor.getColumnIndex("cgccpf_cli")));
					cliente.setContat_cli(cursor.getString(cursor.getColumnIndex("contat_cli")));
					cliente.setEnd001_cli(cursor.getString(cursor.getColumnIndex("end001_cli")));
					cliente.setNum001_cli(cursor.getString(cursor.getColumnIndex("num001_cli")));
					cliente.setBai001_cli(cursor.getString(cursor.getColumnIndex("bai001_cli")));
					cliente.setCom001_cli(cursor.getString(cursor.getColumnIndex("com001_cli")));
					cliente.setCep001_cli(cursor.getString(cursor.getColumnIndex("cep001_cli")));
					cliente.setDescri_cid(cursor.getString(cursor.getColumnIndex("descri_cid")));
					cliente.setUf0001_cid(cursor.getString(cursor.getColumnIndex("uf0001_cid")));
					cliente.setInscri_cli(cursor.getString(cursor.getColumnIndex("inscri_cli")));
					cliente.setInsmun_cli(cursor.getString(cursor.getColumnIndex("insmun_cli")));
					cliente.setEmail1_cli(cursor.getString(cursor.getColumnIndex("email1_cli")));
					cliente.setPabx01_cli(cursor.getString(cursor.getColumnIndex("pabx01_cli")));
					cliente.setFax001_cli(cursor.getString(cursor.getColumnIndex("fax001_cli")));
					cliente.setCelula_cli(cursor.getString(cursor.getColumnIndex("celula_cli")));
					cliente.setVended_cli(cursor.getLong(cursor.getColumnIndex("vended_cli")));
					cliente.setSequen_cli(cursor.getLong(cursor.getColumnIndex("sequen_cli")));

				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			throw new Exception(e);
		} finally {
			fechaConexaoBanco();
		}
		return cliente;
	}
	
	
	/**
	 * Empties Produt11 so that the next cadastraProdutoLabel call leaves a single row for
	 * buscaLabelProduto to read.
	 */
	public void apagaProdutoLabel() throws Exception {

		database = dataBaseHelper.getWritableDatabase(dataBaseName);
		try {
			database.execSQL("DELETE FROM Produt11 ");

		} catch (Exception e) {
			throw new Exception(e);
		} finally {
			fechaConexaoBanco();
		}
	}

	
	/**
	 * Empties TabGrupo, the table that holds both group and subgroup codes, before
	 * cadastraGrupoSubGrupo loads it again.
	 */
	public void apagaGrupoSubGrupo() throws Exception {

		database = dataBaseHelper.getWritableDatabase(dataBaseName);
		try {
			database.execSQL("DELETE FROM TabGrupo ");

		} catch (Exception e) {
			throw new Exception(e);
		} finally {
			fechaConexaoBanco();
		}
	}

	
	/**
	 * Inserts one row. Only the sequence is unboxed, so a null sequence throws while null text
	 * columns are bound as they are. _id is not bound.
	 */
	public void cadastraProdutoLabel(Produt11VO vo) throws Exception {

		database = dataBaseHelper.getWritableDatabase(dataBaseName);
		DatabaseUtils.InsertHelper helper = new DatabaseUtils.InsertHelper(database, "Produt11");
		try {
			helper.prepareForInsert();

			helper.bind(helper.getColumnIndex("sequen_p11"), vo.getSequen_p11().longValue());
			helper.bind(helper.getColumnIndex("ct01pv_p11"), vo.getCt01pv_p11());

			helper.bind(helper.getColumnIndex("ct02pv_p11"), vo.getCt02pv_p11());

			helper.bind(helper.getColumnIndex("ct03pv_p11"), vo.getCt03pv_p11());

			helper.bind(helper.getColumnIndex("ct04pv_p11"), vo.getCt04pv_p11());

			helper.bind(helper.getColumnIndex("ct05pv_p11"), vo.getCt05pv_p11());

			helper.bind(helper.getColumnIndex("ct06pv_p11"), vo.getCt06pv_p11());

			helper.bind(helper.getColumnIndex("ct07pv_p11"), vo.getCt07pv_p11());

			helper.bind(helper.getColumnIndex("ct08pv_p11"), vo.getCt08pv_p11());

			helper.bind(helper.getColumnIndex("ct09pv_p11"), vo.getCt09pv_p11());

			helper.bind(helper.getColumnIndex("ct10pv_p11"), vo.getCt10pv_p11());

			helper.bind(helper.getColumnIndex("ct11pv_p11"), vo.getCt11pv_p11());

			helper.bind(helper.getColumnIndex("ct12pv_p11"), vo.getCt12pv_p11());

			helper.bind(helper.getColumnIndex("ct13pv_p11"), vo.getCt13pv_p11());

			helper.bind(helper.getColumnIndex("ct14pv_p11"), vo.getCt14pv_p11());

			helper.bind(helper.getColumnIndex("ct15pv_p11"), vo.getCt15pv_p11());

			helper.bind(helper.getColumnIndex("ct16pv_p11"), vo.getCt16pv_p11());

			helper.bind(helper.getColumnIndex("ct17pv_p11"), vo.getCt17pv_p11());

			helper.bind(helper.getColumnIndex("ct18pv_p11"), vo.getCt18pv_p11());

			helper.bind(helper.getColumnIndex("ct19pv_p11"), vo.getCt19pv_p11());

			helper.bind(helper.getColumnIndex("ct20pv_p11"), vo.getCt20pv_p11());

			helper.bind(helper.getColumnIndex("ct21pv_p11"), vo.getCt21pv_p11());

			helper.bind(helper.getColumnIndex("ct22pv_p11"), vo.getCt22pv_p11());

			helper.bind(helper.getColumnIndex("ct23pv_p11"), vo.getCt23pv_p11());

			helper.bind(helper.getColumnIndex("ct24pv_p11"), vo.getCt24pv_p11());

			helper.bind(helper.getColumnIndex("ct25pv_p11"), vo.getCt25pv_p11());

			helper.bind(helper.getColumnIndex("ct26pv_p11"), vo.getCt26pv_p11());

			helper.bind(helper.getColumnIndex("ct27pv_p11"), vo.getCt27pv_p11());

			helper.bind(helper.getColumnIndex("ct28pv_p11"), vo.getCt28pv_p11());

			helper.bind(helper.getColumnIndex("ct29pv_p11"), vo.getCt29pv_p11());

			helper.bind(helper.getColumnIndex("ct30pv_p11"), vo.getCt30pv_p11());

			helper.execute();

		} catch (Exception e) {
			throw new Exception(e);
		} finally {
			helper.close();
			fechaConexaoBanco();
		}
	}

	
	/**
	 * Inserts one TabGrupo row per entry with code and description only; _id is not bound, and a
	 * null code throws at longValue.
	 */
	public void cadastraGrupoSubGrupo(List<TabGrupoVO> grupos) throws Exception {

		database = dataBaseHelper.getWritableDatabase(dataBaseName);
		DatabaseUtils.InsertHelper helper = new DatabaseUtils.InsertHelper(database, "TabGrupo");
		try {
			for (TabGrupoVO vo : grupos) {
				helper.prepareForInsert();

				helper.bind(helper.getColumnIndex("codigo_gru"), vo.getCodigo_gru().longValue());
				helper.bind(helper.getColumnIndex("descri_gru"), vo.getDescri_gru());

				helper.execute();
			}
		} catch (Exception e) {
			throw new Exception(e);
		} finally {
			helper.close();
			fechaConexaoBanco();
		}
	}
	
	
	/**
	 * Same IN-list construction as apagaRotasPorId, matched against the UNIQUE product code, so
	 * each code removes at most one product.
	 */
	public void apagaProdutosPorId(List<ProdutosVO> produtos) throws Exception {

		database = dataBaseHelper.getWritableDatabase(dataBaseName);
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("DELETE FROM Produtos where codigo_pro in(");
			for (ProdutosVO vo : produtos) {
				sql.append(vo.getCodigo_pro() + ",");
			}
			sql.append("0)");

			System.out.println(sql.toString());
			database.execSQL(sql.toString());
			
		} catch (Exception e) {
			throw new Exception(e);
		} finally {
			fechaConexaoBanco();
		}
	}
	
	/**
	 * Deletes by image code (codigo_img), not by product code. Removing all images of one product
	 * therefore needs each image's own code in the list.
	 */
	public void apagaFotosProdutosPorId(List<FotosProdutosVO> fotos) throws Exception {

		database = dataBaseHelper.getWritableDatabase(dataBaseName);
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("DELETE FROM ProdtImg where codigo_img in(");
			for (FotosProdutosVO vo : fotos) {
				sql.append(vo.getCodigo_img() + ",");
			}
			sql.append("0)");

			System.out.println(sql.toString());
			database.execSQL(sql.toString());

		} catch (Exception e) {
			throw new Exception(e);
		} finally {
			fechaConexaoBanco();
		}
	}

	/**
	 * Fills every product column, including those added by upgrade step 4. _id is not bound. Each
	 * numeric getter is unboxed, so a null price, group or sequence throws and ends the load.
	 */
	public void cadastraProdutos(List<ProdutosVO> produtos) throws Exception {

		database = dataBaseHelper.getWritableDatabase(dataBaseName);
		DatabaseUtils.InsertHelper helper = new DatabaseUtils.InsertHelper(database, "Produtos");
		try {
			for (ProdutosVO vo : produtos) {
				// Entries whose expmob_pinf is 1 are skipped and never written. A null expmob_pinf
				// throws here, because longValue runs before the comparison.
				if (vo.getExpmob_pinf().longValue() != 1L) {
					helper.prepareForInsert();

					helper.bind(helper.getColumnIndex("codigo_pro"), vo.getCodigo_pro().longValue());
					helper.bind(helper.getColumnIndex("descri_pro"), vo.getDescri_pro());
					helper.bind(helper.getColumnIndex("unidad_pro"), vo.getUnidad_pro());
					helper.bind(helper.getColumnIndex("ativos_pro"), vo.getAtivos_pro());
					helper.bind(helper.getColumnIndex("sequen_pro"), vo.getSequen_pro().longValue());
					helper.bind(helper.getColumnIndex("pven01_pr1"), vo.getPven01_pr1().doubleValue());
					helper.bind(helper.getColumnIndex("pven02_pr1"), vo.getPven02_pr1().doubleValue());
					helper.bind(helper.getColumnIndex("pven03_pr1"), vo.getPven03_pr1().doubleValue());
					helper.bind(helper.getColumnIndex("pven04_pr1"), vo.getPven04_pr1().doubleValue());
					helper.bind(helper.getColumnIndex("pven05_pr1"), vo.getPven05_pr1().doubleValue());
					helper.bind(helper.getColumnIndex("pven06_pr1"), vo.getPven06_pr1().doubleValue());
					helper.bind(helper.getColumnIndex("pven07_pr1"), vo.getPven07_pr1().doubleValue());
					helper.bind(helper.getColumnIndex("pven08_pr1"), vo.getPven08_pr1().doubleValue());
					helper.bind(helper.getColumnIndex("pven09_pr1"), vo.getPven09_pr1().doubleValue());
					helper.bind(helper.getColumnIndex("pven10_pr1"), vo.getPven10_pr1().doubleValue());
					helper.bind(helper.getColumnIndex("pven11_pr1"), vo.getPven11_pr1().doubleValue());
					helper.bind(helper.getColumnIndex("pven12_pr1"), vo.getPven12_pr1().doubleValue());
					helper.bind(helper.getColumnIndex("pven13_pr1"), vo.getPven13_pr1().doubleValue());
					helper.bind(helper.getColumnIndex("pven14_pr1"), vo.getPven14_pr1().doubleValue());
					helper.bind(helper.getColumnIndex("pven15_pr1"), vo.getPven15_pr1().doubleValue());
					helper.bind(helper.getColumnIndex("pven16_pr1"), vo.getPven16_pr1().doubleValue());
					helper.bind(helper.getColumnIndex("pven17_pr1"), vo.getPven17_pr1().doubleValue());
					helper.bind(helper.getColumnIndex("pven18_pr1"), vo.getPven18_pr1().doubleValue());
					helper.bind(helper.getColumnIndex("pven19_pr1"), vo.getPven19_pr1().doubleValue());
					helper.bind(helper.getColumnIndex("pven20_pr1"), vo.getPven20_pr1().doubleValue());
					helper.bind(helper.getColumnIndex("pven21_pr1"), vo.getPven21_pr1().doubleValue());
					helper.bind(helper.getColumnIndex("pven22_pr1"), vo.getPven22_pr1().doubleValue());
					helper.bind(helper.getColumnIndex("pven23_pr1"), vo.getPven23_pr1().doubleValue());
					helper.bind(helper.getColumnIndex("pven24_pr1"), vo.getPven24_pr1().doubleValue());
					helper.bind(helper.getColumnIndex("pven25_pr1"), vo.getPven25_pr1().doubleValue());
					helper.bind(helper.getColumnIndex("pven26_pr1"), vo.getPven26_pr1().doubleValue());
					helper.bind(helper.getColumnIndex("pven27_pr1"), vo.getPven27_pr1().doubleValue());
					helper.bind(helper.getColumnIndex("pven28_pr1"), vo.getPven28_pr1().doubleValue());
					helper.bind(helper.getColumnIndex("pven29_pr1"), vo.getPven29_pr1().doubleValue());
					helper.bind(helper.getColumnIndex("pven30_pr1"), vo.getPven30_pr1().doubleValue());

					helper.bind(helper.getColumnIndex("descmx_pr1"), vo.getDescmx_pr1().doubleValue());
					helper.bind(helper.getColumnIndex("codgru_pro"), vo.getCodgru_pro().longValue());
					helper.bind(helper.getColumnIndex("subgru_pro"), vo.getSubgru_pro().longValue());

					helper.execute();
				}
			}
		} catch (Exception e) {
			throw new Exception(e);
		} finally {
			helper.close();
			fechaConexaoBanco();
		}
	}
	
	
	/**
	 * The image bytes go into the BLOB column as they are. Code, product code and sequence are
	 * unboxed, so a null in any of them throws.
	 */
	public void cadastraFotosProdutos(List<FotosProdutosVO> fotos) throws Exception {

		database = dataBaseHelper.getWritableDatabase(dataBaseName);
		DatabaseUtils.InsertHelper helper = new DatabaseUtils.InsertHelper(database, "ProdtImg");
		try {
			for (FotosProdutosVO vo : fotos) {
				helper.prepareForInsert();

				helper.bind(helper.getColumnIndex("codigo_img"), vo.getCodigo_img().longValue());
				helper.bind(helper.getColumnIndex("codpro_img"), vo.getCodpro_img().longValue());
				helper.bind(helper.getColumnIndex("ativos_img"), vo.getAtivos_img());
				helper.bind(helper.getColumnIndex("imagem_img"), vo.getImagem_img());
				helper.bind(helper.getColumnIndex("descri_img"), vo.getDescri_img());				
				helper.bind(helper.getColumnIndex("sequen_img"), vo.getSequen_img().longValue());

				helper.execute();
			}
		} catch (Exception e) {
			throw new Exception(e);
		} finally {
			helper.close();
			fechaConexaoBanco();
		}
	}

	/**
	 * Returns active products ('S') matching the optional filters, each with its image code and
	 * stock balance. Code and name are bound, while group, subgroup and paging are concatenated.
	 * The apelido and grupo parameters do not take part in the query.
	 */
	public List<ProdutosVO> buscaProdutosPorFiltro(String codigo, String nome, String apelido, Integer grupo, int inicio, int fim, int grupoProd, int subGrupoProd) throws Exception {

		database = dataBaseHelper.getWritableDatabase(dataBaseName);
		List<ProdutosVO> produtos = null;
		try {
			produtos = new ArrayList<ProdutosVO>();
			List<String> argumentos = new ArrayList<String>();

			StringBuffer sql = new StringBuffer();
			sql.append("SELECT * FROM Produtos");
			// The subquery keeps one row per product code among active images, so a product with
			// several active photos still matches this join only once.
			sql.append(" LEFT JOIN (select distinct(codpro_img) codpro_img from ProdtImg where ativos_img = 'S') PrIm ");
			sql.append(" ON codigo_pro = PrIm.codpro_img ");
			// The stock join matches on product code only, so the product row is paired with each
			// EstoqVex row for that product whatever its store.
			sql.append(" LEFT JOIN EstoqVex ON codigo_pro = codpro_est ");
			sql.append(" where ativos_pro = 'S' ");

			if (!StringUtil.isEmpty(codigo)) {
				sql.append(" AND ");
				sql.append("codigo_pro = ?");
				argumentos.add(codigo);
			}

			if (!StringUtil.isEmpty(nome)) {
				sql.append(" AND ");
				sql.append(" UPPER(descri_pro) LIKE UPPER(?)");
				argumentos.add("%" + nome + "%");
			}

			// 0 is the id of the "Selecione..." entry that buscaGrupoSubGrupo puts first, so
			// choosing it applies no group filter; the same holds for the subgroup below.
			if (grupoProd != 0) {
				sql.append(" AND ");
				sql.append("codgru_pro = " + grupoProd);
			}

			if (subGrupoProd != 0) {
				sql.append(" AND ");
				sql.append("subgru_pro = " + subGrupoProd);
			}
			
			sql.append(" ORDER BY codigo_pro ");
			
			// With fim 0 no LIMIT is added, so every matching product is returned (the picker passes
			// 0, 0). With inicio 40 and fim 20 it returns rows 41 through 60 (offset, then count).
			if (fim != 0) {
				sql.append(" LIMIT " + inicio + "," + fim);
			}
			
			cursor = database.rawQuery(sql.toString(), argumentos.toArray(new String[0]));

			if (cursor.moveToFirst()) {
				do {
					ProdutosVO produto = new ProdutosVO();
					produto.setCodigo_pro(cursor.getLong(cursor.getColumnIndex("codigo_pro")));
					produto.setDescri_pro(cursor.getString(cursor.getColumnIndex("descri_pro")));
					produto.setUnidad_pro(cursor.getString(cursor.getColumnIndex("unidad_pro")));
					produto.setAtivos_pro(cursor.getString(cursor.getColumnIndex("ativos_pro")));
					produto.setSequen_pro(cursor.getLong(cursor.getColumnIndex("sequen_pro")));
					produto.setPven01_pr1(cursor.getDouble(cursor.getColumnIndex("pven01_pr1")));
					produto.setPven02_pr1(cursor.getDouble(cursor.getColumnIndex("pven02_pr1")));
					produto.setPven03_pr1(cursor.getDouble(cursor.getColumnIndex("pven03_pr1")));
					produto.setPven04_pr1(cursor.getDouble(cursor.getColumnIndex("pven04_pr1")));
					produto.setPven05_pr1(cursor.getDouble(cursor.getColumnIndex("pven05_pr1")));
					produto.setPven06_pr1(cursor.getDouble(cursor.getColumnIndex("pven06_pr1")));
					produto.setPven07_pr1(cursor.getDouble(cursor.getColumnIndex("pven07_pr1")));
					produto.setPven08_pr1(cursor.getDouble(cursor.getColumnIndex("pven08_pr1")));
					produto.setPven09_pr1(cursor.getDouble(cursor.getColumnIndex("pven09_pr1")));
					produto.setPven10_pr1(cursor.getDouble(cursor.getColumnIndex("pven10_pr1")));
					produto.setPven11_pr1(cursor.getDouble(cursor.getColumnIndex("pven11_pr1")));
					produto.setPven12_pr1(cursor.getDouble(cursor.getColumnIndex("pven12_pr1")));
					produto.setPven13_pr1(cursor.getDouble(cursor.getColumnIndex("pven13_pr1")));
					produto.setPven14_pr1(cursor.getDouble(cursor.getColumnIndex("pven14_pr1")));
					produto.setPven15_pr1(cursor.getDouble(cursor.getColumnIndex("pven15_pr1")));
					produto.setPven16_pr1(cursor.getDouble(cursor.getColumnIndex("pven16_pr1")));
					produto.setPven17_pr1(cursor.getDouble(cursor.getColumnIndex("pven17_pr1")));
					produto.setPven18_pr1(cursor.getDouble(cursor.getColumnIndex("pven18_pr1")));
					produto.setPven19_pr1(cursor.getDouble(cursor.getColumnIndex("pven19_pr1")));
					produto.setPven20_pr1(cursor.getDouble(cursor.getColumnIndex("pven20_pr1")));					
					produto.setPven21_pr1(cursor.getDouble(cursor.getColumnIndex("pven21_pr1")));
					produto.setPven22_pr1(cursor.getDouble(cursor.getColumnIndex("pven22_pr1")));
					produto.setPven23_pr1(cursor.getDouble(cursor.getColumnIndex("pven23_pr1")));
					produto.setPven24_pr1(cursor.getDouble(cursor.getColumnIndex("pven24_pr1")));
					produto.setPven25_pr1(cursor.getDouble(cursor.getColumnIndex("pven25_pr1")));
					produto.setPven26_pr1(cursor.getDouble(cursor.getColumnIndex("pven26_pr1")));
					produto.setPven27_pr1(cursor.getDouble(cursor.getColumnIndex("pven27_pr1")));
					produto.setPven28_pr1(cursor.getDouble(cursor.getColumnIndex("pven28_pr1")));
					produto.setPven29_pr1(cursor.getDouble(cursor.getColumnIndex("pven29_pr1")));
					produto.setPven30_pr1(cursor.getDouble(cursor.getColumnIndex("pven30_pr1")));
					
					produto.setDescmx_pr1(cursor.getDouble(cursor.getColumnIndex("descmx_pr1")));
					
					// codpro_img comes from the image subquery and is NULL when the product has no
					// active image.
					produto.setCodpro_img(cursor.getLong(cursor.getColumnIndex("codpro_img")));
					// The balance is read as text, and it is NULL when the product has no EstoqVex
					// row.
					produto.setSaldos_est(cursor.getString(cursor.getColumnIndex("saldos_est")));

					produtos.add(produto);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			throw new Exception(e);
		} finally {
			fechaConexaoBanco();
		}
		return produtos;
	}
	
	
	/**
	 * Builds combo entries from TabGrupo. With true it keeps codes used as a group by an active
	 * product, and with false codes used as a subgroup. Either way the list starts with id 0 and
	 * "Selecione...", so it is never empty.
	 */
	public ArrayList<ValoresCombo> buscaGrupoSubGrupo(boolean grupoSubgrupo) throws Exception {

		database = dataBaseHelper.getWritableDatabase(dataBaseName);
		ArrayList<ValoresCombo> grupos = null;
		try {
			grupos = new ArrayList<ValoresCombo>();
			grupos.add(new ValoresCombo(0,"Selecione..."));

			StringBuffer sql = new StringBuffer();
			sql.append("SELECT * FROM TabGrupo");
			if(grupoSubgrupo) {
				sql.append(" where codigo_gru in (Select distinct(codgru_pro) from Produtos where ativos_pro = 'S') ");
			} else {
				sql.append(" where codigo_gru in (Select distinct(subgru_pro) from Produtos where ativos_pro = 'S') ");
			}
			cursor = database.rawQuery(sql.toString(), null);

			if (cursor.moveToFirst()) {
				do {
					ValoresCombo grupo = new ValoresCombo();
					int codigo = cursor.getInt(cursor.getColumnIndex("codigo_gru"));
					grupo.setId(codigo);
					// The code is zero-padded to at least five digits and a dot goes before the
					// last three. Thus 12345 shows as "12.345 - " plus the description, 7 as
					// "00.007", and 123456, having six digits, as "123.456".
					String valor = String.format("%05d", codigo);
					StringBuffer valorFormatado = new StringBuffer(valor).insert(valor.length() - 3, ".");
					grupo.setName(valorFormatado.toString() + " - " + cursor.getString(cursor.getColumnIndex("descri_gru")));
					
					grupos.add(grupo);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			throw new Exception(e);
		} finally {
			fechaConexaoBanco();
		}
		return grupos;
	}

	
	/**
	 * No ativos filter applies here, unlike the list query. Returns an empty ProdutosVO instead of
	 * null when the code is not found. With several stock rows for the product the loop runs once
	 * per row, and the balance of the last row read is what remains.
	 */
	public ProdutosVO buscaProdutoPorId(Long codigo) throws Exception {

		database = dataBaseHelper.getWritableDatabase(dataBaseName);
		ProdutosVO vo = new ProdutosVO();
		try {
			StringBuffer sql = new StringBuffer();

			sql.append("SELECT *  FROM Produtos");
			sql.append(" LEFT JOIN EstoqVex ON codigo_pro = codpro_est ");
			sql.append(" where ").append("codigo_pro = " + codigo); 

			cursor = database.rawQuery(sql.toString(), null);

			if (cursor.moveToFirst()) {
				do {					
					vo.setCodigo_pro(cursor.getLong(cursor.getColumnIndex("codigo_pro")));
					vo.setDescri_pro(cursor.getString(cursor.getColumnIndex("descri_pro")));
					vo.setUnidad_pro(cursor.getString(cursor.getColumnIndex("unidad_pro")));
					vo.setAtivos_pro(cursor.getString(cursor.getColumnIndex("ativos_pro")));
					vo.setSequen_pro(cursor.getLong(cursor.getColumnIndex("sequen_pro")));
					vo.setPven01_pr1(cursor.getDouble(cursor.getColumnIndex("pven01_pr1")));
					vo.setPven02_pr1(cursor.getDouble(cursor.getColumnIndex("pven02_pr1")));
					vo.setPven03_pr1(cursor.getDouble(cursor.getColumnIndex("pven03_pr1")));
					vo.setPven04_pr1(cursor.getDouble(cursor.getColumnIndex("pven04_pr1")));
					vo.setPven05_pr1(cursor.getDouble(cursor.getColumnIndex("pven05_pr1")));
					vo.setPven06_pr1(cursor.getDouble(cursor.getColumnIndex("pven06_pr1")));
					vo.setPven07_pr1(cursor.getDouble(cursor.getColumnIndex("pven07_pr1")));
					vo.setPven08_pr1(cursor.getDouble(cursor.getColumnIndex("pven08_pr1")));
					vo.setPven09_pr1(cursor.getDouble(cursor.getColumnIndex("pven09_pr1")));
					vo.setPven10_pr1(cursor.getDouble(cursor.getColumnIndex("pven10_pr1")));
					vo.setPven11_pr1(cursor.getDouble(cursor.getColumnIndex("pven11_pr1")));
					vo.setPven12_pr1(cursor.getDouble(cursor.getColumnIndex("pven12_pr1")));
					vo.setPven13_pr1(cursor.getDouble(cursor.getColumnIndex("pven13_pr1")));
					vo.setPven14_pr1(cursor.getDouble(cursor.getColumnIndex("pven14_pr1")));
					vo.setPven15_pr1(cursor.getDouble(cursor.getColumnIndex("pven15_pr1")));
					vo.setPven16_pr1(cursor.getDouble(cursor.getColumnIndex("pven16_pr1")));
					vo.setPven17_pr1(cursor.getDouble(cursor.getColumnIndex("pven17_pr1")));
					vo.setPven18_pr1(cursor.getDouble(cursor.getColumnIndex("pven18_pr1")));
					vo.setPven19_pr1(cursor.getDouble(cursor.getColumnIndex("pven19_pr1")));
					vo.setPven20_pr1(cursor.getDouble(cursor.getColumnIndex("pven20_pr1")));					
					vo.setPven21_pr1(cursor.getDouble(cursor.getColumnIndex("pven21_pr1")));
					vo.setPven22_pr1(cursor.getDouble(cursor.getColumnIndex("pven22_pr1")));
					vo.setPven23_pr1(cursor.getDouble(cursor.getColumnIndex("pven23_pr1")));
					vo.setPven24_pr1(cursor.getDouble(cursor.getColumnIndex("pven24_pr1")));
					vo.setPven25_pr1(cursor.getDouble(cursor.getColumnIndex("pven25_pr1")));
					vo.setPven26_pr1(cursor.getDouble(cursor.getColumnIndex("pven26_pr1")));
					vo.setPven27_pr1(cursor.getDouble(cursor.getColumnIndex("pven27_pr1")));
					vo.setPven28_pr1(cursor.getDouble(cursor.getColumnIndex("pven28_pr1")));
					vo.setPven29_pr1(cursor.getDouble(cursor.getColumnIndex("pven29_pr1")));
					vo.setPven30_pr1(cursor.getDouble(cursor.getColumnIndex("pven30_pr1")));
					
					vo.setDescmx_pr1(cursor.getDouble(cursor.getColumnIndex("descmx_pr1")));
					vo.setSaldos_est(cursor.getString(cursor.getColumnIndex("saldos_est")));

				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			throw new Exception(e);
		} finally {
			fechaConexaoBanco();
		}
		return vo;
	}

	/**
	 * Every row overwrites the same object, so with more than one row the last one read wins, and
	 * with none the result is an empty Produt11VO.
	 */
	public Produt11VO buscaLabelProduto() throws Exception {

		database = dataBaseHelper.getWritableDatabase(dataBaseName);
		Produt11VO vo = new Produt11VO();
		try {
			StringBuffer sql = new StringBuffer();

			sql.append("SELECT  * FROM Produt11");

			cursor = database.rawQuery(sql.toString(), null);

			if (cursor.moveToFirst()) {
				do {

					// _id, sequen_p11, [ct01pv_p11]...[ct30pv_p11]
					vo.setSequen_p11(cursor.getLong(cursor.getColumnIndex("sequen_p11")));
					vo.setCt01pv_p11(cursor.getString(cursor.getColumnIndex("ct01pv_p11")));
					vo.setCt02pv_p11(cursor.getString(cursor.getColumnIndex("ct02pv_p11")));
					vo.setCt03pv_p11(cursor.getString(cursor.getColumnIndex("ct03pv_p11")));
					vo.setCt04pv_p11(cursor.getString(cursor.getColumnIndex("ct04pv_p11")));
					vo.setCt05pv_p11(cursor.getString(cursor.getColumnIndex("ct05pv_p11")));
					vo.setCt06pv_p11(cursor.getString(cursor.getColumnIndex("ct06pv_p11")));
					vo.setCt07pv_p11(cursor.getString(cursor.getColumnIndex("ct07pv_p11")));
					vo.setCt08pv_p11(cursor.getString(cursor.getColumnIndex("ct08pv_p11")));
					vo.setCt09pv_p11(cursor.getString(cursor.getColumnIndex("ct09pv_p11")));
					vo.setCt10pv_p11(cursor.getString(cursor.getColumnIndex("ct10pv_p11")));
					vo.setCt11pv_p11(cursor.getString(cursor.getColumnIndex("ct11pv_p11")));
					vo.setCt12pv_p11(cursor.getString(cursor.getColumnIndex("ct12pv_p11")));
					vo.setCt13pv_p11(cursor.getString(cursor.getColumnIndex("ct13pv_p11")));
					vo.setCt14pv_p11(cursor.getString(cursor.getColumnIndex("ct14pv_p11")));
					vo.setCt15pv_p11(cursor.getString(cursor.getColumnIndex("ct15pv_p11")));
					vo.setCt16pv_p11(cursor.getString(cursor.getColumnIndex("ct16pv_p11")));
					vo.setCt17pv_p11(cursor.getString(cursor.getColumnIndex("ct17pv_p11")));
					vo.setCt18pv_p11(cursor.getString(cursor.getColumnIndex("ct18pv_p11")));
					vo.setCt19pv_p11(cursor.getString(cursor.getColumnIndex("ct19pv_p11")));
					vo.setCt20pv_p11(cursor.getString(cursor.getColumnIndex("ct20pv_p11")));
					vo.setCt21pv_p11(cursor.getString(cursor.getColumnIndex("ct21pv_p11")));
					vo.setCt22pv_p11(cursor.getString(cursor.getColumnIndex("ct22pv_p11")));
					vo.setCt23pv_p11(cursor.getString(cursor.getColumnIndex("ct23pv_p11")));
					vo.setCt24pv_p11(cursor.getString(cursor.getColumnIndex("ct24pv_p11")));
					vo.setCt25pv_p11(cursor.getString(cursor.getColumnIndex("ct25pv_p11")));
					vo.setCt26pv_p11(cursor.getString(cursor.getColumnIndex("ct26pv_p11")));
					vo.setCt27pv_p11(cursor.getString(cursor.getColumnIndex("ct27pv_p11")));
					vo.setCt28pv_p11(cursor.getString(cursor.getColumnIndex("ct28pv_p11")));
					vo.setCt29pv_p11(cursor.getString(cursor.getColumnIndex("ct29pv_p11")));
					vo.setCt30pv_p11(cursor.getString(cursor.getColumnIndex("ct30pv_p11")));

				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			throw new Exception(e);
		} finally {
			fechaConexaoBanco();
		}
		return vo;
	}
	
	/**
	 * Returns the highest seqmob_fpg1 stored, not a next value. TBFORM11 is TbForm11, since SQLite
	 * ignores case in table names.
	 */
	public int buscaSequenciaFormaPg() throws Exception {

		database = dataBaseHelper.getWritableDatabase(dataBaseName);
		int sequencia = 0;
		try {
			cursor = database.rawQuery("select max(seqmob_fpg1) qtd from TBFORM11", null);

			if (cursor.moveToFirst()) {
				sequencia = cursor.getInt(0);
			} else {
				return 0;
			}
		} catch (Exception e) {
			throw new Exception(e);
		} finally {
			fechaConexaoBanco();
		}
		return sequencia;
	}
	
	/**
	 * Same IN-list construction as apagaRotasPorId, matched against the payment form sequence
	 * sequen_fpg1.
	 */
	public void apagaFormaPgPorId(List<FormaPgVO> formas) throws Exception {

		database = dataBaseHelper.getWritableDatabase(dataBaseName);
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("DELETE FROM TbForm11 where sequen_fpg1 in(");
			for (FormaPgVO vo : formas) {
				sql.append(vo.getSequen_fpg1() + ",");
			}
			sql.append("0)");

			System.out.println(sql.toString());
			database.execSQL(sql.toString());
			
		} catch (Exception e) {
			throw new Exception(e);
		} finally {
			fechaConexaoBanco();
		}
	}
	
	/**
	 * Takes the same FormaPgVO list as apagaFormaPgPorId and matches those sequences against
	 * Client14.sequen_c14. It therefore removes every client link of the listed forms.
	 */
	public void apagaFormaPgClientesPorId(List<FormaPgVO> formas) throws Exception {

		database = dataBaseHelper.getWritableDatabase(dataBaseName);
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("DELETE FROM Client14 where sequen_c14 in(");
			for (FormaPgVO vo : formas) {
				sql.append(vo.getSequen_fpg1() + ",");
			}
			sql.append("0)");

			System.out.println(sql.toString());
			database.execSQL(sql.toString());
			
		} catch (Exception e) {
			throw new Exception(e);
		} finally {
			fechaConexaoBanco();
		}
	}
	

	/**
	 * Binds every column, including status_fpg1, which exists only after upgrade step 4. The date
	 * is stored as epoch milliseconds, and a null date or a null numeric value throws before the
	 * row is executed.
	 */
	public void cadastraFormaPg(List<FormaPgVO> formas) throws Exception {

		database = dataBaseHelper.getWritableDatabase(dataBaseName);
		DatabaseUtils.InsertHelper helper = new DatabaseUtils.InsertHelper(database, "TbForm11");
		try {
			for (FormaPgVO vo : formas) {
				helper.prepareForInsert();

				helper.bind(helper.getColumnIndex("sequen_fpg1"), vo.getSequen_fpg1().longValue());
				helper.bind(helper.getColumnIndex("condic_fpg1"), vo.getCondic_fpg1().longValue());
				helper.bind(helper.getColumnIndex("formpg_fpg1"), vo.getFormpg_fpg1().longValue());
				helper.bind(helper.getColumnIndex("tabpre_fpg1"), vo.getTabpre_fpg1().longValue());
				helper.bind(helper.getColumnIndex("usuari_fpg1"), vo.getUsuari_fpg1().longValue());
				helper.bind(helper.getColumnIndex("qdedes_fpg1"), vo.getQdedes_fpg1().longValue());
				helper.bind(helper.getColumnIndex("prazos_fpg1"), vo.getPrazos_fpg1().longValue());
				helper.bind(helper.getColumnIndex("percen_fpg1"), vo.getPercen_fpg1().doubleValue());
				helper.bind(helper.getColumnIndex("obs001_fpg1"), vo.getObs001_fpg1());
				helper.bind(helper.getColumnIndex("status_fpg1"), vo.getStatus_fpg1().longValue());
				helper.bind(helper.getColumnIndex("seqmob_fpg1"), vo.getSeqmob_fpg1().longValue());
				helper.bind(helper.getColumnIndex("datsis_fpg1"), vo.getDatsis_fpg1().getTime());			

				helper.execute();
			}
		} catch (Exception e) {
			throw new Exception(e);
		} finally {
			helper.close();
			fechaConexaoBanco();
		}
	}
	
	/**
	 * Inserts one Client14 link per entry, made of the payment form sequence and the client code;
	 * _id is not bound.
	 */
	public void cadastraClientesFormaPg(List<FormaPgClienteVO> formasClientes) throws Exception {

		database = dataBaseHelper.getWritableDatabase(dataBaseName);
		DatabaseUtils.InsertHelper helper = new DatabaseUtils.InsertHelper(database, "Client14");
		try {
			for (FormaPgClienteVO vo : formasClientes) {
				helper.prepareForInsert();

				helper.bind(helper.getColumnIndex("sequen_c14"), vo.getSequen_c14().longValue());
				helper.bind(helper.getColumnIndex("codcli_c14"), vo.getCodcli_c14().longValue());			

				helper.execute();
			}
		} catch (Exception e) {
			throw new Exception(e);
		} finally {
			helper.close();
			fechaConexaoBanco();
		}
	}
	
	/**
	 * The comma join with sequen_c14 = sequen_fpg1 pairs each link of this client with its payment
	 * form. Only forms with status_fpg1 0 are kept, ordered by sequence. The client number is
	 * concatenated, so a null returns an empty list.
	 */
	public List<FormaPgVO> buscaFormasPgPorCliente(Long cliente) throws Exception {

		database = dataBaseHelper.getWritableDatabase(dataBaseName);
		List<FormaPgVO> formas = null;
		try {
			formas = new ArrayList<FormaPgVO>();

			StringBuffer sql = new StringBuffer();

			sql.append("SELECT ").append(" * ")
					.append(" FROM ").append("Client14,")
					.append("TbForm11")
					.append(" WHERE  ")
					.append("     sequen_c14 = sequen_fpg1  ")
					.append(" AND codcli_c14 = " + cliente)
					.append(" AND status_fpg1 = 0 ")
					.append(" ORDER BY sequen_c14 ");

			cursor = database.rawQuery(sql.toString(), null);

			if (cursor.moveToFirst()) {
				do {
					FormaPgVO forma = new FormaPgVO();
					
					forma.setSequen_fpg1(cursor.getLong(cursor.getColumnIndex("sequen_fpg1")));
					forma.setCondic_fpg1(cursor.getLong(cursor.getColumnIndex("condic_fpg1")));
					forma.setFormpg_fpg1(cursor.getLong(cursor.getColumnIndex("formpg_fpg1")));
					forma.setTabpre_fpg1(cursor.getLong(cursor.getColumnIndex("tabpre_fpg1")));
					forma.setUsuari_fpg1(cursor.getLong(cursor.getColumnIndex("usuari_fpg1")));
					forma.setQdedes_fpg1(cursor.getLong(cursor.getColumnIndex("qdedes_fpg1")));
					forma.setPrazos_fpg1(cursor.getLong(cursor.getColumnIndex("prazos_fpg1")));
					forma.setPercen_fpg1(cursor.getDouble(cursor.getColumnIndex("percen_fpg1")));
					forma.setObs001_fpg1(cursor.getString(cursor.getColumnIndex("obs001_fpg1")));
					forma.setSeqmob_fpg1(cursor.getLong(cursor.getColumnIndex("seqmob_fpg1")));
					// The stored milliseconds are wrapped in a java.sql.Date, the same Date type
					// used for every other date in this class.
					forma.setDatsis_fpg1(new Date(cursor.getLong(cursor.getColumnIndex("datsis_fpg1"))));
					
					formas.add(forma);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			throw new Exception(e);
		} finally {
			fechaConexaoBanco();
		}
		return formas;
	}
	
	/**
	 * Unlike buscaFormasPgPorCliente, no status filter applies, and the result is an empty
	 * FormaPgVO rather than null when nothing matches. A form linked to several clients yields
	 * several identical rows, which the loop writes over each other.
	 */
	public FormaPgVO buscaFormasPgPorId(int id) throws Exception {

		database = dataBaseHelper.getWritableDatabase(dataBaseName);
		FormaPgVO forma = null;
		try {
			forma = new FormaPgVO();

			StringBuffer sql = new StringBuffer();

			sql.append("SELECT ").append(" * ")
					.append(" FROM ").append("Client14,")
					.append("TbForm11")
					.append(" WHERE  ")
					.append("     sequen_c14 = sequen_fpg1  ")
					.append(" AND sequen_fpg1 = " + id)
					.append(" ORDER BY sequen_c14 ");

			cursor = database.rawQuery(sql.toString(), null);

			if (cursor.moveToFirst()) {
				do {					
					forma.setSequen_fpg1(cursor.getLong(cursor.getColumnIndex("sequen_fpg1")));
					forma.setCondic_fpg1(cursor.getLong(cursor.getColumnIndex("condic_fpg1")));
					forma.setFormpg_fpg1(cursor.getLong(cursor.getColumnIndex("formpg_fpg1")));
					forma.setTabpre_fpg1(cursor.getLong(cursor.getColumnIndex("tabpre_fpg1")));
					forma.setUsuari_fpg1(cursor.getLong(cursor.getColumnIndex("usuari_fpg1")));
					forma.setQdedes_fpg1(cursor.getLong(cursor.getColumnIndex("qdedes_fpg1")));
					forma.setPrazos_fpg1(cursor.getLong(cursor.getColumnIndex("prazos_fpg1")));
					forma.setPercen_fpg1(cursor.getDouble(cursor.getColumnIndex("percen_fpg1")));
					forma.setObs001_fpg1(cursor.getString(cursor.getColumnIndex("obs001_fpg1")));
					forma.setSeqmob_fpg1(cursor.getLong(cursor.getColumnIndex("seqmob_fpg1")));
					forma.setDatsis_fpg1(new Date(cursor.getLong(cursor.getColumnIndex("datsis_fpg1"))));
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			throw new Exception(e);
		} finally {
			fechaConexaoBanco();
		}
		return forma;
	}

	
	public void apagaPedido(Vendex11VO vo) throws Exception {
		// Somente pedidos não sincronizados. (situac_vex1 = 1)
		if (vo.getSituac_vex1().equals(1L)) {
			// Header, items and installments are deleted by three separate calls. Each reopens the
			// database because the previous call closed it in its finally block. A null
			// situac_vex1 throws at equals before anything is deleted.
			apagaVendex11(vo.getPedido_vex1());
			apagaVendex22(vo.getPedido_vex1());
			apagaVendex33(vo.getPedido_vex1());
		}
	}

	/**
	 * The order number is concatenated; these private deletes are reached only from apagaPedido,
	 * after its status check.
	 */
	private void apagaVendex11(Long pedido) throws Exception {

		database = dataBaseHelper.getWritableDatabase(dataBaseName);
		try {
			database.execSQL("DELETE FROM Vendex11 WHERE pedido_vex1 = " + pedido);

		} catch (Exception e) {
			throw new Exception(e);
		} finally {
			fechaConexaoBanco();
		}
	}

	private void apagaVendex22(Long pedido) throws Exception {

		database = dataBaseHelper.getWritableDatabase(dataBaseName);
		try {
			database.execSQL("DELETE FROM Vendex22 WHERE pedido_vex2 = " + pedido);

		} catch (Exception e) {
			throw new Exception(e);
		} finally {
			fechaConexaoBanco();
		}
	}

	private void apagaVendex33(Long pedido) throws Exception {

		database = dataBaseHelper.getWritableDatabase(dataBaseName);
		try {
			database.execSQL("DELETE FROM Vendex33 WHERE pedido_vex3 = " + pedido);

		} catch (Exception e) {
			throw new Exception(e);
		} finally {
			fechaConexaoBanco();
		}
	}

	
	/**
	 * Saving replaces the order as a whole. Any stored installments, items and header with this
	 * number are deleted first, and then the header, each item and each installment are inserted
	 * again from the object. The number comes from getPedido_vex1() and is turned into text, so it
	 * must not be null.
	 */
	public void cadastraPedido(Vendex11VO vo) throws Exception {

		database = dataBaseHelper.getWritableDatabase(dataBaseName);
		try {
			String clausulaWhere = "pedido_vex3=?";

			String[] argumentoClausulaWhere = { vo.getPedido_vex1().toString() };

			// Children are removed before the header so that no items or installments survive
			// without their header if a later delete throws.
			database.delete("Vendex33", clausulaWhere, argumentoClausulaWhere);

			clausulaWhere = "pedido_vex2=?";
			database.delete("Vendex22", clausulaWhere, argumentoClausulaWhere);

			clausulaWhere = "pedido_vex1=?";
			database.delete("Vendex11", clausulaWhere, argumentoClausulaWhere);

			ContentValues values = new ContentValues();

			// A null date is kept as a null Long, which ContentValues stores as SQL NULL.
			// buscaPedido relies on that through its isNull checks.
			Long dtPrev = vo.getDtprev_vex1() != null ? vo.getDtprev_vex1().getTime() : null;
			Long dtEmis = vo.getDtemis_vex1() != null ? vo.getDtemis_vex1().getTime() : null;

			// _id repeats the order number, as in the other two order tables.
			values.put("_id", vo.getPedido_vex1());

			values.put("pedido_vex1", vo.getPedido_vex1());
			// Every save writes 0 here, and only atualizarPedidoSincronizado stores a remote order
			// number.
			values.put("pedido_remt", 0);
			values.put("codloj_vex1", vo.getCodloj_vex1());
			values.put("vended_vex1", vo.getVended_vex1());
			values.put("client_vex1", vo.getClient_vex1());
			values.put("tipven_vex1", vo.getTipven_vex1());
			values.put("ttvend_vex1", vo.getTtvend_vex1());
			values.put("descon_vex1", vo.getDescon_vex1());
			values.put("vlrtot_vex1", vo.getVlrtot_vex1());
			values.put("condic_vex1", vo.getCondic_vex1());
			values.put("formpg_vex1", vo.getFormpg_vex1());
			values.put("entrad_vex1", vo.getEntrad_vex1());
			values.put("debt01_vex1", vo.getDebt01_vex1());
			values.put("qdedes_vex1", vo.getQdedes_vex1());
			values.put("prazos_vex1", vo.getPrazos_vex1());
			values.put("tabpre_vex1", vo.getTabpre_vex1());
			values.put("obs001_vex1", vo.getObs001_vex1());
			values.put("dtprev_vex1", dtPrev);
			values.put("dtemis_vex1", dtEmis);
			// The status is copied from the object, so whoever saves decides whether the order
			// counts as not yet synchronized (1) or synchronized (2).
			values.put("situac_vex1", vo.getSituac_vex1());
			
			values.put("porcentDesconto", vo.getPorcentDesconto());
			values.put("descri_rota", vo.getDescri_rota());
			values.put("descri_cliente", vo.getDescri_cliente());
			values.put("descri_forma_pg", vo.getDescri_forma_pg());
			values.put("rota_vex1", vo.getRota_vex1());
			values.put("formapg_vex1", vo.getFormapg_vex1());

			// Insere o pedido.
			database.insert("Vendex11", null, values);

			// The item list is iterated with no null check, so it must be present, even if empty;
			// the installment list below is checked instead.
			for (Vendex22VO produto : vo.getVenEx02vo()) {
				ContentValues val = new ContentValues();

				val.put("_id", produto.getPedido_vex2());

				val.put("pedido_vex2", produto.getPedido_vex2());
				val.put("codloj_vex2", produto.getCodloj_vex2());
				val.put("vended_vex2", produto.getVended_vex2());
				val.put("codpro_vex2", produto.getCodpro_vex2());
				val.put("indice_vex2", produto.getIndice_vex2());
				val.put("qde001_vex2", produto.getQde001_vex2());
				val.put("pvetab_vex2", produto.getPvetab_vex2());
				val.put("pvenda_vex2", produto.getPvenda_vex2());
				val.put("descon_vex2", produto.getDescon_vex2());

				// Insere o produto novo.
				database.insert("Vendex22", null, val);
			}

			// A null installment list means no installments are inserted, and the ones deleted
			// above are not restored.
			if (vo.getVenEx03vo() != null) {


			for (Vendex33VO venex3 : vo.getVenEx03vo()) {
				ContentValues val33 = new ContentValues();
				Long dtvenc;
				if (venex3.getDtvenc_vex3() != null) {
					dtvenc = venex3.getDtvenc_vex3().getTime();
				} else {
					dtvenc = null;
				}

				val33.put("_id", venex3.getPedido_vex3());

				val33.put("pedido_vex3", venex3.getPedido_vex3());
				val33.put("codloj_vex3", venex3.getCodloj_vex3());
				val33.put("vended_vex3", venex3.getVended_vex3());
				val33.put("desdob_vex3", venex3.getDesdob_vex3());
				val33.put("val001_vex3", venex3.getVal001_vex3());
				val33.put("dtvenc_vex3", dtvenc);

				// Insere o desdobramento novo.
				database.insert("Vendex33", null, val33);
			}

			}

		} catch (Exception e) {
			throw new Exception(e);
		} finally {
			fechaConexaoBanco();
		}
	}

	
	
	/**
	 * Lists order headers newest first, one page at a time. The order, client, date and paging
	 * values are concatenated into the SQL rather than bound, and all three filters are optional.
	 */
	public List<Vendex11VO> buscaHistoricoPedidoPorFiltro(Long pedido, Date dtEmis, Long cliente, int inicio, int fim) throws Exception {

		database = dataBaseHelper.getWritableDatabase(dataBaseName);
		List<Vendex11VO> pedidos = new ArrayList<Vendex11VO>();

		try {
			StringBuffer sql = new StringBuffer();

			sql.append(" Select  ");
			sql.append(" pedido_vex1,  ");
			sql.append(" pedido_remt,  ");
			sql.append(" vended_vex1,  ");
			sql.append(" client_vex1,  ");
			sql.append(" descri_cliente,  ");
			sql.append(" descri_cli,  ");
			sql.append(" vlrtot_vex1,  ");
			sql.append(" descri_rota,  ");
			sql.append(" descri_forma_pg,  ");
			sql.append(" situac_vex1,  ");
			sql.append(" rota_vex1,  ");
			sql.append(" formapg_vex1,  ");
			// dtemis_vex1 holds Java epoch milliseconds, so dividing by 1000 gives the seconds
			// that 'unixepoch' expects. The result is shown as day/month/year in local time, as
			// the date filter below compares it.
			sql.append(" strftime('%d/%m/%Y',date(datetime(dtemis_vex1/1000, 'unixepoch', 'localtime'))) as data_final  ");
			
			sql.append(" from Vendex11 ");
			// LEFT JOIN keeps orders whose client code has no Clientes row; those fall back to the
			// description stored on the order.
			sql.append(" LEFT JOIN Clientes cli ON cli.codigo_cli = client_vex1  ");
			sql.append(" where 1=1 ");

			if (pedido != null) {
				sql.append(" AND ");
				sql.append("pedido_vex1=" + pedido);
			}

			if (cliente != null) {
				sql.append(" AND ");
				sql.append("client_vex1=" + cliente);
			}

			// strftime returns zero-padded fields such as "03" for the month, so DataUtil.anoData,
			// mesData and diaData must produce the same zero-padded text for the equality to
			// match.
			if (dtEmis != null) {
				sql.append(" AND strftime('%Y',date(datetime(dtemis_vex1/1000, 'unixepoch', 'localtime'))) = '" + DataUtil.anoData(dtEmis) + "'");
				sql.append(" AND strftime('%m',date(datetime(dtemis_vex1/1000, 'unixepoch', 'localtime'))) = '" + DataUtil.mesData(dtEmis) + "'");
				sql.append(" AND strftime('%d',date(datetime(dtemis_vex1/1000, 'unixepoch', 'localtime'))) = '" + DataUtil.diaData(dtEmis) + "'");
			}			
			
			sql.append(" order by pedido_vex1 desc ");

			// Offset inicio, count fim, as in buscaClientePorFiltro. There is no special case for
			// fim 0, which yields no rows.
			sql.append(" LIMIT " + inicio + "," + fim);
			
			System.out.println(sql.toString());

			cursor = database.rawQuery(sql.toString(), null);

			if (cursor.moveToFirst()) {
				do {
					Vendex11VO vo = new Vendex11VO();
					vo.setPedido_vex1(cursor.getLong(cursor.getColumnIndex("pedido_vex1")));
					vo.setPedido_remt(cursor.getLong(cursor.getColumnIndex("pedido_remt")));
					vo.setVended_vex1(cursor.getLong(cursor.getColumnIndex("vended_vex1")));
					vo.setClient_vex1(cursor.getLong(cursor.getColumnIndex("client_vex1")));
					vo.setRota_vex1(cursor.getLong(cursor.getColumnIndex("rota_vex1")));
					vo.setFormapg_vex1(cursor.getLong(cursor.getColumnIndex("formapg_vex1")));
					vo.setDescri_forma_pg(cursor.getString(cursor.getColumnIndex("descri_forma_pg")));
					vo.setDescri_rota(cursor.getString(cursor.getColumnIndex("descri_rota")));
					// The description saved on the order takes priority. When it is empty, the
					// current name from Clientes is used, and that too is null when the client row
					// is missing.
					String descricao = cursor.getString(cursor.getColumnIndex("descri_cliente"));
					if (StringUtil.isEmpty(descricao)) {
						descricao = cursor.getString(cursor.getColumnIndex("descri_cli"));
					}
					vo.setDescri_cliente(descricao);
					
					vo.setDtemis_vex1_formatada(cursor.getString(cursor.getColumnIndex("data_final")));					
					vo.setVlrtot_vex1(cursor.getDouble(cursor.getColumnIndex("vlrtot_vex1")));
					vo.setSituac_vex1(cursor.getLong(cursor.getColumnIndex("situac_vex1")));

					pedidos.add(vo);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			throw new Exception(e);
		} finally {
			fechaConexaoBanco();
		}
		return pedidos;
	}
	

	/**
	 * Returns null when the order does not exist. It fills the header, including the columns added
	 * in upgrade step 4, but not codloj_vex1 or the item and installment lists;
	 * buscaProdutosPedido reads the items.
	 */
	public Vendex11VO buscaPedido(Long pedido) throws Exception {

		database = dataBaseHelper.getWritableDatabase(dataBaseName);
		Vendex11VO vo = null;
		try {
			cursor = database.rawQuery("Select * from Vendex11 where pedido_vex1 = " + pedido, null);

			if (cursor.moveToFirst()) {
				vo = new Vendex11VO();
				vo.setPedido_vex1(cursor.getLong(cursor.getColumnIndex("pedido_vex1")));
				vo.setPedido_remt(cursor.getLong(cursor.getColumnIndex("pedido_remt")));
				vo.setVended_vex1(cursor.getLong(cursor.getColumnIndex("vended_vex1")));
				vo.setClient_vex1(cursor.getLong(cursor.getColumnIndex("client_vex1")));
				vo.setRota_vex1(cursor.getLong(cursor.getColumnIndex("rota_vex1")));
				vo.setFormapg_vex1(cursor.getLong(cursor.getColumnIndex("formapg_vex1")));
				vo.setDescri_forma_pg(cursor.getString(cursor.getColumnIndex("descri_forma_pg")));
				vo.setDescri_rota(cursor.getString(cursor.getColumnIndex("descri_rota")));
				vo.setDescri_cliente(cursor.getString(cursor.getColumnIndex("descri_cliente")));				
				vo.setVlrtot_vex1(cursor.getDouble(cursor.getColumnIndex("vlrtot_vex1")));
				vo.setSituac_vex1(cursor.getLong(cursor.getColumnIndex("situac_vex1")));
				
				vo.setTipven_vex1(cursor.getInt(cursor.getColumnIndex("tipven_vex1")));
				vo.setTtvend_vex1(cursor.getDouble(cursor.getColumnIndex("ttvend_vex1")));
				vo.setDescon_vex1(cursor.getDouble(cursor.getColumnIndex("descon_vex1")));
				vo.setPorcentDesconto(cursor.getDouble(cursor.getColumnIndex("porcentDesconto")));				
				vo.setEntrad_vex1(cursor.getDouble(cursor.getColumnIndex("entrad_vex1")));
				vo.setDebt01_vex1(cursor.getDouble(cursor.getColumnIndex("debt01_vex1")));
				vo.setCondic_vex1(cursor.getLong(cursor.getColumnIndex("condic_vex1")));
				vo.setFormpg_vex1(cursor.getLong(cursor.getColumnIndex("formpg_vex1")));
				vo.setQdedes_vex1(cursor.getLong(cursor.getColumnIndex("qdedes_vex1")));
				vo.setPrazos_vex1(cursor.getLong(cursor.getColumnIndex("prazos_vex1")));
				vo.setTabpre_vex1(cursor.getLong(cursor.getColumnIndex("tabpre_vex1")));	
				vo.setObs001_vex1(cursor.getString(cursor.getColumnIndex("obs001_vex1")));
				
				// Dates are checked with isNull first, so a date saved as NULL by cadastraPedido
				// comes back as a null Date.
				Long dtPrev = cursor.isNull(cursor.getColumnIndex("dtprev_vex1")) ? null : cursor.getLong(cursor.getColumnIndex("dtprev_vex1"));
				vo.setDtprev_vex1(dtPrev != null ? new Date(dtPrev) : null);
				Long dtEmis = cursor.isNull(cursor.getColumnIndex("dtemis_vex1")) ? null : cursor.getLong(cursor.getColumnIndex("dtemis_vex1"));
				vo.setDtemis_vex1(dtEmis != null ? new Date(dtEmis) : null);				
			}
		} catch (Exception e) {
			throw new Exception(e);
		} finally {
			fechaConexaoBanco();
		}
		return vo;
	}

	/**
	 * Returns an empty list when the order has no items. Store and seller are not filled here,
	 * unlike obterVendex22PorPedido.
	 */
	public List<Vendex22VO> buscaProdutosPedido(Long pedido) throws Exception {

		List<Vendex22VO> produtos = new ArrayList<Vendex22VO>();
		database = dataBaseHelper.getWritableDatabase(dataBaseName);
		
		try {
			cursor = database.rawQuery("Select * from Vendex22 where pedido_vex2 = " + pedido, null);

			if (cursor.moveToFirst()) {
				do {
					Vendex22VO vo = new Vendex22VO();
					vo.setPedido_vex2(cursor.getLong(cursor.getColumnIndex("pedido_vex2")));
					vo.setCodpro_vex2(cursor.getLong(cursor.getColumnIndex("codpro_vex2")));
					vo.setIndice_vex2(cursor.getLong(cursor.getColumnIndex("indice_vex2")));
					vo.setQde001_vex2(cursor.getDouble(cursor.getColumnIndex("qde001_vex2")));
					vo.setPvetab_vex2(cursor.getDouble(cursor.getColumnIndex("pvetab_vex2")));
					vo.setPvenda_vex2(cursor.getDouble(cursor.getColumnIndex("pvenda_vex2")));
					vo.setDescon_vex2(cursor.getDouble(cursor.getColumnIndex("descon_vex2")));
					produtos.add(vo);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			throw new Exception(e);
		} finally {
			fechaConexaoBanco();
		}
		return produtos;
	}
	
	
	/**
	 * Removes every debt of every client, so the next cadastraDebitoCliente rebuilds the whole
	 * table.
	 */
	public void apagaDebitoCliente() throws Exception {

		database = dataBaseHelper.getWritableDatabase(dataBaseName);
		try {
			database.execSQL("DELETE FROM Debito");

		} catch (Exception e) {
			throw new Exception(e);
		} finally {
			fechaConexaoBanco();
		}
	}

	
	/**
	 * _id is left to AUTOINCREMENT. A missing due date is written as NULL with bindNull, unlike
	 * client dates, which become 0. tipoDebito exists only after upgrade step 4.
	 */
	public void cadastraDebitoCliente(List<DebitoClienteVO> debitos) throws Exception {
		database = dataBaseHelper.getWritableDatabase(dataBaseName);
		DatabaseUtils.InsertHelper helper = new DatabaseUtils.InsertHelper(database, "Debito");
		try {
			for (DebitoClienteVO vo : debitos) {
				helper.prepareForInsert();
						
				helper.bind(helper.getColumnIndex("sequen_mre"), vo.getSequen_mre().longValue());
				helper.bind(helper.getColumnIndex("desdob_mre"), vo.getDesdob_mre().longValue());
				helper.bind(helper.getColumnIndex("codloj_mre"), vo.getCodloj_mre().longValue());
				helper.bind(helper.getColumnIndex("client_mre"), vo.getClient_mre().longValue());
				helper.bind(helper.getColumnIndex("vrdupl_mre"), vo.getVrdupl_mre().doubleValue());
				
				if (vo.getDtvenc_mre() != null) {
					helper.bind(helper.getColumnIndex("dtvenc_mre"), vo.getDtvenc_mre().getTime());
				} else {
					helper.bindNull(helper.getColumnIndex("dtvenc_mre"));
				}
				helper.bind(helper.getColumnIndex("tipoDebito"), vo.getTipoDebito());
			
				helper.execute();
			}
		} catch (Exception e) {
			throw new Exception(e);
		} finally {
			helper.close();
			fechaConexaoBanco();
		}
	}	
	
	/**
	 * Both filters are optional and bound. Whether the type filter starts with where or and
	 * depends on whether the client filter already added an argument. For example, an empty client
	 * with type "2" gives " where tipoDebito = ?", and with client "15" too it gives " where
	 * client_mre = ? and tipoDebito = ?".
	 */
	public List<DebitoClienteVO> buscaDebitoCliente(String cliente, String tipo) throws Exception {

		database = dataBaseHelper.getWritableDatabase(dataBaseName);
		List<DebitoClienteVO> debitos = null;
		try {
			debitos = new ArrayList<DebitoClienteVO>();
			List<String> argumentos = new ArrayList<String>();

			StringBuffer sql = new StringBuffer();			
			sql.append(" SELECT * ");
			sql.append(" FROM Debito ");			

			if (!StringUtil.isEmpty(cliente)) {
				sql.append(" where ");
				sql.append("client_mre = ?");
				argumentos.add(cliente);
			}
			
			if (!StringUtil.isEmpty(tipo)) {
				sql.append(argumentos.isEmpty() ? " where " : " and ");
				sql.append(" tipoDebito = ?");
				argumentos.add(tipo);
			}
			
			// SQLite sorts NULL before every value in ascending order, so debts without a due date
			// come first.
			sql.append(" order by dtvenc_mre  ");

			cursor = database.rawQuery(sql.toString(), argumentos.toArray(new String[0]));

			if (cursor.moveToFirst()) {
				do {
					DebitoClienteVO debi = new DebitoClienteVO();					
					debi.setSequen_mre(cursor.getLong(cursor.getColumnIndex("sequen_mre")));
					debi.setDesdob_mre(cursor.getLong(cursor.getColumnIndex("desdob_mre")));
					debi.setCodloj_mre(cursor.getLong(cursor.getColumnIndex("codloj_mre")));
					debi.setClient_mre(cursor.getLong(cursor.getColumnIndex("client_mre")));
					debi.setVrdupl_mre(cursor.getDouble(cursor.getColumnIndex("vrdupl_mre")));
					Long data = cursor.isNull(cursor.getColumnIndex("dtvenc_mre")) ? null : cursor.getLong(cursor.getColumnIndex("dtvenc_mre"));
					debi.setDtvenc_mre(data != null ? new Date(data) : null);
					debi.setTipoDebito(cursor.getInt(cursor.getColumnIndex("tipoDebito")));

					debitos.add(debi);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			throw new Exception(e);
		} finally {
			fechaConexaoBanco();
		}
		return debitos;
	}
	

	/**
	 * Runs one query for the headers and then two per header, each opening and closing the
	 * database. Three unsynchronized orders therefore mean seven queries.
	 */
	public List<Vendex11VO> buscaPedidosSincronizar() throws Exception {

		List<Vendex11VO> pedidos = obterVendex11Sincronizar();

		for (Vendex11VO vo : pedidos) {
			vo.setVenEx02vo(obterVendex22PorPedido(vo.getPedido_vex1()));
			vo.setVenEx03vo(obterVendex33PorPedido(vo.getPedido_vex1()));
		}
		return pedidos;
	}

	/**
	 * Same assembly as buscaPedidosSincronizar for a single order. The list is empty when the
	 * order is missing or already at status 2.
	 */
	public List<Vendex11VO> buscaPedidoSincronizarPorId(Long pedido) throws Exception {

		List<Vendex11VO> pedidos = obterVendex11SincronizarPorId(pedido);

		for (Vendex11VO vo : pedidos) {
			vo.setVenEx02vo(obterVendex22PorPedido(vo.getPedido_vex1()));
			vo.setVenEx03vo(obterVendex33PorPedido(vo.getPedido_vex1()));
		}
		return pedidos;
	}

	// 1 = Não sincronizado 2 = Sincronizado
	private List<Vendex11VO> obterVendex11Sincronizar() throws Exception {

		// Reads every header still at situac_vex1 1. The route is filled, but the descriptions and
		// percentage columns that cadastraPedido also writes are not read here.
		database = dataBaseHelper.getWritableDatabase(dataBaseName);
		List<Vendex11VO> pedidos = null;
		try {
			pedidos = new ArrayList<Vendex11VO>();
			cursor = database.rawQuery("SELECT * FROM Vendex11 where situac_vex1 = 1 ", null);

			if (cursor.moveToFirst()) {
				do {
					Vendex11VO vo = new Vendex11VO();
					vo.setPedido_vex1(cursor.getLong(cursor.getColumnIndex("pedido_vex1")));
					vo.setPedido_remt(cursor.getLong(cursor.getColumnIndex("pedido_remt")));
					vo.setCodloj_vex1(cursor.getLong(cursor.getColumnIndex("codloj_vex1")));
					vo.setVended_vex1(cursor.getLong(cursor.getColumnIndex("vended_vex1")));
					vo.setClient_vex1(cursor.getLong(cursor.getColumnIndex("client_vex1")));
					vo.setTipven_vex1(cursor.getInt(cursor.getColumnIndex("tipven_vex1")));
					vo.setTtvend_vex1(cursor.getDouble(cursor.getColumnIndex("ttvend_vex1")));
					vo.setDescon_vex1(cursor.getDouble(cursor.getColumnIndex("descon_vex1")));
					vo.setVlrtot_vex1(cursor.getDouble(cursor.getColumnIndex("vlrtot_vex1")));
					vo.setCondic_vex1(cursor.getLong(cursor.getColumnIndex("condic_vex1")));
					vo.setFormpg_vex1(cursor.getLong(cursor.getColumnIndex("formpg_vex1")));
					vo.setEntrad_vex1(cursor.getDouble(cursor.getColumnIndex("entrad_vex1")));
					vo.setDebt01_vex1(cursor.getDouble(cursor.getColumnIndex("debt01_vex1")));
					vo.setQdedes_vex1(cursor.getLong(cursor.getColumnIndex("qdedes_vex1")));
					vo.setPrazos_vex1(cursor.getLong(cursor.getColumnIndex("prazos_vex1")));
					vo.setTabpre_vex1(cursor.getLong(cursor.getColumnIndex("tabpre_vex1")));
					vo.setObs001_vex1(cursor.getString(cursor.getColumnIndex("obs001_vex1")));
					vo.setRota_vex1(cursor.getLong(cursor.getColumnIndex("rota_vex1")));
					Long dtPrev = cursor.isNull(cursor.getColumnIndex("dtprev_vex1")) ? null : cursor.getLong(cursor.getColumnIndex("dtprev_vex1"));
					vo.setDtprev_vex1(dtPrev != null ? new Date(dtPrev) : null);
					Long dtEmis = cursor.isNull(cursor.getColumnIndex("dtemis_vex1")) ? null : cursor.getLong(cursor.getColumnIndex("dtemis_vex1"));
					vo.setDtemis_vex1(dtEmis != null ? new Date(dtEmis) : null);
					vo.setSituac_vex1(cursor.getLong(cursor.getColumnIndex("situac_vex1")));
					pedidos.add(vo);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			throw new Exception(e);
		} finally {
			fechaConexaoBanco();
		}
		return pedidos;
	}
	
	// 1 = Não sincronizado 2 = Sincronizado
	private List<Vendex11VO> obterVendex11SincronizarPorId(Long pedido) throws Exception {

		// Same mapping as obterVendex11Sincronizar, restricted to one concatenated order number; a
		// null number matches nothing.
		database = dataBaseHelper.getWritableDatabase(dataBaseName);
		List<Vendex11VO> pedidos = null;
		try {
			pedidos = new ArrayList<Vendex11VO>();
			String sql = "SELECT * FROM Vendex11 where situac_vex1 = 1 and pedido_vex1 = " + pedido;
			cursor = database.rawQuery(sql, null);

			if (cursor.moveToFirst()) {
				do {
					Vendex11VO vo = new Vendex11VO();
					vo.setPedido_vex1(cursor.getLong(cursor.getColumnIndex("pedido_vex1")));
					vo.setPedido_remt(cursor.getLong(cursor.getColumnIndex("pedido_remt")));
					vo.setCodloj_vex1(cursor.getLong(cursor.getColumnIndex("codloj_vex1")));
					vo.setVended_vex1(cursor.getLong(cursor.getColumnIndex("vended_vex1")));
					vo.setClient_vex1(cursor.getLong(cursor.getColumnIndex("client_vex1")));
					vo.setTipven_vex1(cursor.getInt(cursor.getColumnIndex("tipven_vex1")));
					vo.setTtvend_vex1(cursor.getDouble(cursor.getColumnIndex("ttvend_vex1")));
					vo.setDescon_vex1(cursor.getDouble(cursor.getColumnIndex("descon_vex1")));
					vo.setVlrtot_vex1(cursor.getDouble(cursor.getColumnIndex("vlrtot_vex1")));
					vo.setCondic_vex1(cursor.getLong(cursor.getColumnIndex("condic_vex1")));
					vo.setFormpg_vex1(cursor.getLong(cursor.getColumnIndex("formpg_vex1")));
					vo.setEntrad_vex1(cursor.getDouble(cursor.getColumnIndex("entrad_vex1")));
					vo.setDebt01_vex1(cursor.getDouble(cursor.getColumnIndex("debt01_vex1")));
					vo.setQdedes_vex1(cursor.getLong(cursor.getColumnIndex("qdedes_vex1")));
					vo.setPrazos_vex1(cursor.getLong(cursor.getColumnIndex("prazos_vex1")));
					vo.setTabpre_vex1(cursor.getLong(cursor.getColumnIndex("tabpre_vex1")));
					vo.setObs001_vex1(cursor.getString(cursor.getColumnIndex("obs001_vex1")));
					vo.setRota_vex1(cursor.getLong(cursor.getColumnIndex("rota_vex1")));
					Long dtPrev = cursor.isNull(cursor.getColumnIndex("dtprev_vex1")) ? null : cursor.getLong(cursor.getColumnIndex("dtprev_vex1"));
					vo.setDtprev_vex1(dtPrev != null ? new Date(dtPrev) : null);
					Long dtEmis = cursor.isNull(cursor.getColumnIndex("dtemis_vex1")) ? null : cursor.getLong(cursor.getColumnIndex("dtemis_vex1"));
					vo.setDtemis_vex1(dtEmis != null ? new Date(dtEmis) : null);
					vo.setSituac_vex1(cursor.getLong(cursor.getColumnIndex("situac_vex1")));
					pedidos.add(vo);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			throw new Exception(e);
		} finally {
			fechaConexaoBanco();
		}
		return pedidos;
	}

	/**
	 * Unlike buscaProdutosPedido, this mapping also fills store and seller for every item.
	 */
	private List<Vendex22VO> obterVendex22PorPedido(Long pedido) throws Exception {

		database = dataBaseHelper.getWritableDatabase(dataBaseName);
		List<Vendex22VO> produtos = null;
		try {
			produtos = new ArrayList<Vendex22VO>();
			String sql = "SELECT * FROM Vendex22 where pedido_vex2 = " + pedido;
			cursor = database.rawQuery(sql, null);

			if (cursor.moveToFirst()) {
				do {
					Vendex22VO vo = new Vendex22VO();
					vo.setPedido_vex2(cursor.getLong(cursor.getColumnIndex("pedido_vex2")));
					vo.setCodloj_vex2(cursor.getLong(cursor.getColumnIndex("codloj_vex2")));
					vo.setVended_vex2(cursor.getLong(cursor.getColumnIndex("vended_vex2")));
					vo.setCodpro_vex2(cursor.getLong(cursor.getColumnIndex("codpro_vex2")));
					vo.setIndice_vex2(cursor.getLong(cursor.getColumnIndex("indice_vex2")));
					vo.setQde001_vex2(cursor.getDouble(cursor.getColumnIndex("qde001_vex2")));
					vo.setPvetab_vex2(cursor.getDouble(cursor.getColumnIndex("pvetab_vex2")));
					vo.setPvenda_vex2(cursor.getDouble(cursor.getColumnIndex("pvenda_vex2")));
					vo.setDescon_vex2(cursor.getDouble(cursor.getColumnIndex("descon_vex2")));
					produtos.add(vo);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			throw new Exception(e);
		} finally {
			fechaConexaoBanco();
		}
		return produtos;
	}

	/**
	 * Public, unlike the Vendex22 reader. A NULL due date comes back as a null Date.
	 */
	public List<Vendex33VO> obterVendex33PorPedido(Long pedido) throws Exception {

		database = dataBaseHelper.getWritableDatabase(dataBaseName);
		List<Vendex33VO> desdobramentos = null;
		try {
			desdobramentos = new ArrayList<Vendex33VO>();
			String sql = "SELECT * FROM Vendex33 where pedido_vex3 = " + pedido;
			cursor = database.rawQuery(sql, null);

			if (cursor.moveToFirst()) {
				do {
					Vendex33VO vo = new Vendex33VO();
					vo.setPedido_vex3(cursor.getLong(cursor.getColumnIndex("pedido_vex3")));
					vo.setCodloj_vex3(cursor.getLong(cursor.getColumnIndex("codloj_vex3")));
					vo.setVended_vex3(cursor.getLong(cursor.getColumnIndex("vended_vex3")));
					vo.setDesdob_vex3(cursor.getLong(cursor.getColumnIndex("desdob_vex3")));
					vo.setVal001_vex3(cursor.getDouble(cursor.getColumnIndex("val001_vex3")));
					Long dtVenc = cursor.isNull(cursor.getColumnIndex("dtvenc_vex3")) ? null : cursor.getLong(cursor.getColumnIndex("dtvenc_vex3"));
					vo.setDtvenc_vex3(dtVenc != null ? new Date(dtVenc) : null);
					desdobramentos.add(vo);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			throw new Exception(e);
		} finally {
			fechaConexaoBanco();
		}
		return desdobramentos;
	}

	// Atualiza pra situac_vex1 2 = Sincronizado
	
	public void atualizarPedidoSincronizado(Long pedido, Long pedidoRemoto) throws Exception {

		// After this update the order no longer appears in obterVendex11Sincronizar, and
		// apagaPedido no longer deletes it. Both numbers are concatenated. A failure is rethrown
		// with the order number only, without the underlying cause.
		database = dataBaseHelper.getWritableDatabase(dataBaseName);
		try {
			StringBuffer sql = new StringBuffer().append(" UPDATE Vendex11").append(" SET situac_vex1 = 2, ")
					.append(" pedido_remt = " + pedidoRemoto)
					.append(" WHERE pedido_vex1 = ").append(pedido);

			database.execSQL(sql.toString());
		} catch (Exception e) {
			throw new Exception("Erro ao atualizar VendEx11. Cod: " + pedido);
		} finally {
			fechaConexaoBanco();
		}
	}
	
	
	/**
	 * The product code is bound as an argument. Each active image comes with its full BLOB, so
	 * every photo of the product is loaded into memory at once.
	 */
	public List<FotosProdutosVO> buscaFotosProdutos(String codigoProduto) throws Exception {

		database = dataBaseHelper.getWritableDatabase(dataBaseName);
		List<FotosProdutosVO> fotos = null;
		try {
			fotos = new ArrayList<FotosProdutosVO>();

			StringBuffer sql = new StringBuffer();
			
			sql.append("SELECT *  FROM ProdtImg").
			append(" where ativos_img = 'S' ").
			append("   and codpro_img = ?");
			
			cursor = database.rawQuery(sql.toString(), new String[] { String.valueOf(codigoProduto) });

			if (cursor.moveToFirst()) {
				do {
					FotosProdutosVO foto = new FotosProdutosVO();
					foto.setCodigo_img(cursor.getLong(cursor.getColumnIndex("codigo_img")));
					foto.setCodpro_img(cursor.getLong(cursor.getColumnIndex("codpro_img")));
					foto.setSequen_img(cursor.getLong(cursor.getColumnIndex("sequen_img")));
					foto.setAtivos_img(cursor.getString(cursor.getColumnIndex("ativos_img")));
					foto.setDescri_img(cursor.getString(cursor.getColumnIndex("descri_img")));
					foto.setImagem_img(cursor.getBlob(cursor.getColumnIndex("imagem_img")));

					fotos.add(foto);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			throw new Exception(e);
		} finally {
			fechaConexaoBanco();
		}
		return fotos;
	}
	
	
	/**
	 * Column indexes are looked up once, before the loop, instead of for every row. The codes are
	 * written as given, and the balance is unboxed, so a null balance or product code throws and
	 * ends the load.
	 */
	public void cadastraEstoque(List<EstoqVexVO> estoque) throws Exception {

		database = dataBaseHelper.getWritableDatabase(dataBaseName);
		DatabaseUtils.InsertHelper helper = new DatabaseUtils.InsertHelper(database, "EstoqVex");
		try {
			
			int idId  = helper.getColumnIndex("_id");
			int idCodloj_est  = helper.getColumnIndex("codloj_est");
			int idCodpro_est  = helper.getColumnIndex("codpro_est");
			int idSaldos_est  = helper.getColumnIndex("saldos_est");
			int i = 0;
			for (EstoqVexVO vo : estoque) {
				
				helper.prepareForInsert();

				// _id is the entry's position in this call's list, 0 for the first and n-1 for the
				// last, and it restarts at 0 on every call.
				helper.bind(idId, i);
				helper.bind(idCodloj_est, vo.getCodloj_est());
				helper.bind(idCodpro_est, vo.getCodpro_est().longValue());
				// saldos_est is bound as a double, so 12.75 is stored as 12.75.
				helper.bind(idSaldos_est, vo.getSaldos_est().doubleValue());			
				i++;
				helper.execute();
			}
		} catch (Exception e) {
			// The stack trace is printed before the failure is wrapped and rethrown, so it reaches
			// standard error even if the caller ignores the exception.
			e.printStackTrace();
			throw new Exception(e);
		} finally {
			helper.close();
			fechaConexaoBanco();
		}
	}
	
	/**
	 * Empties EstoqVex, after which buscaProdutosPorFiltro and buscaProdutoPorId return a null
	 * balance for every product.
	 */
	public void apagaEstoque() throws Exception {

		database = dataBaseHelper.getWritableDatabase(dataBaseName);
		try {
			database.execSQL("DELETE FROM EstoqVex");

		} catch (Exception e) {
			throw new Exception(e);
		} finally {
			fechaConexaoBanco();
		}
	}
}
