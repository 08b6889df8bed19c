/*
 * Pairs each local table name with the CREATE TABLE statement that builds it. Every statement uses
 * "if not exists", so running it against a table that is already there does nothing, and a column
 * added here never reaches a database created earlier. Most tables join _id with one or more
 * business codes in a composite primary key; Debito and versaoBanco instead have an
 * auto-incremented _id. Order data exists in two sets, Vendex11/22/33 and VendEx01/02/03, with
 * matching keys; VendEx01 and VendEx02 add extra columns.
 */
package br.syvarex.plusmobile.util;

public class Tabelas {

	/**
	 * The name constant and the name written inside its DDL are separate literals, so renaming a
	 * table means changing both strings.
	 */
	public static final String TABGRUPO = "TabGrupo";
	/**
	 * Key is _id plus codigo_gru, and codigo_gru must be present on every insert.
	 */
	public static final String CREATE_TABLE_TABGRUPO = " create table if not exists TabGrupo(" +
			"_id INTEGER," +
			"[codigo_gru] numeric(5, 0) NOT NULL," +
			"[descri_gru] nvarchar(50)," +
			"CONSTRAINT [PK_TabGrupo] PRIMARY KEY (_id, [codigo_gru])" +
	");";

	public static final String PRODTIMG = "ProdtImg";
	/**
	 * Image bytes live in the BLOB column; codpro_img has the same numeric(6, 0) type as
	 * codigo_pro in Produtos, and rows are keyed by _id plus codigo_img.
	 */
	public static final String CREATE_TABLE_PRODTIMG = " create table if not exists ProdtImg(" +
			"_id INTEGER," +
			"[codigo_img] numeric(6, 0) NOT NULL," +
			"[codpro_img] numeric (6, 0)," +
			"[ativos_img] nchar(1), " +
			"[imagem_img] BLOB, " +
			"[descri_img] nvarchar(1500), " +
			"[sequen_img] numeric (10, 0), " +
			"CONSTRAINT [PK_ProdtImg] PRIMARY KEY (_id, [codigo_img])" +
	");";

	public static final String CLIENTES = "Clientes";
	/**
	 * Besides the composite key, codigo_cli is UNIQUE on its own, so a plain insert of a client
	 * code that already exists is rejected even when _id differs. vended_cli and cdrota_cli share
	 * the numeric(5, 0) type of codigo_ven and codigo_rot. descon_cli allows two decimals, for
	 * example 12.50.
	 */
	public static final String CREATE_TABLE_CLIENTES = " create table if not exists Clientes(" +
			"_id INTEGER," +
			"[codigo_cli] numeric(5, 0) NOT NULL UNIQUE, " +
			"[descri_cli] nvarchar(45), " +
			"[ativos_cli] nchar(1), " +
			"[tipcli_cli] numeric(2, 0), " +
			"[credit_cli] numeric(2, 0), " +
			"[nomrdz_cli] nvarchar(30), " +
			"[codloj_cli] numeric(2, 0), " +
			"[contat_cli] nvarchar(30), " +
			"[end001_cli] nvarchar(40), " +
			"[com001_cli] nvarchar(15), " +
			"[bai001_cli] nvarchar(25), " +
			"[num001_cli] numeric(5, 0), " +
			"[cid001_cli] numeric(5, 0), " +
			"[cep001_cli] numeric(8, 0), " +
			"[inscri_cli] nvarchar(20), " +
			"[insmun_cli] nvarchar(15), " +
			"[email1_cli] nvarchar(40), " +
			"[cdrota_cli] numeric(5, 0), " +
			"[vended_cli] numeric(5, 0)," +
			"[pabx01_cli] numeric(10, 0), " +
			"[cgccpf_cli] numeric(14, 0), " +
			"[descon_cli] numeric(5, 2), " +
			"[vrlimi_cli] numeric(14, 4), " +
			"[obs001_cli] nvarchar(100)," +
			"[dtlimi_cli] datetime, " +
			"[datsis_cli] datetime, " +
			"CONSTRAINT [PK_Clientes] PRIMARY KEY (_id, [codigo_cli])" +
	");";

	public static final String PRODUTOS = "Produtos";
	/**
	 * As in Clientes, codigo_pro is UNIQUE by itself; codgru_pro and subgru_pro have the
	 * numeric(5, 0) type used by codigo_gru in TabGrupo.
	 */
	public static final String CREATE_TABLE_PRODUTOS = " create table if not exists Produtos(" +
			"_id INTEGER ," +
			"[codigo_pro] numeric(6, 0) NOT NULL UNIQUE, " +
			"[descri_pro] nvarchar(50), " +
			"[unidad_pro] nchar(5), " +
			"[ativos_pro] nchar(1), " +
			"[codgru_pro] numeric(5, 0)," +
			"[subgru_pro] numeric(5, 0)," +
			"CONSTRAINT [PK_Produtos] PRIMARY KEY (_id, [codigo_pro])" +
	");";


	public static final String TABVENDE = "TabVende";
	/**
	 * Keyed by _id plus codigo_ven; descon_ven has the same numeric(5, 2) shape as descon_cli in
	 * Clientes.
	 */
	public static final String CREATE_TABLE_TABVENDE = " create table if not exists TabVende(" +
			"_id INTEGER," +
			"[codigo_ven] numeric(5, 0) NOT NULL," +
			"[descri_ven] nvarchar(40)," +
			"[ativos_ven] nchar(1), " +
			"[codloj_ven] numeric(2, 0), " +
			"[catego_ven] numeric(2, 0), " +
			"[cid001_ven] numeric(5, 0)," +
			"[senhas_ven] nchar(30)," +
			"[descon_ven] numeric(5, 2), " +
			"CONSTRAINT [PK_TabVende] PRIMARY KEY (_id, [codigo_ven])" +
	");";


	public static final String TABROTAS = "TabRotas";
	/**
	 * Keyed by _id plus codigo_rot; vended_rot has the numeric(5, 0) type of codigo_ven, and
	 * sequen_rot allows up to ten digits.
	 */
	public static final String CREATE_TABLE_TABROTAS = " create table if not exists TabRotas(" +
			"_id INTEGER," +
			"[codigo_rot] numeric(5, 0) NOT NULL," +
			"[descri_rot] nvarchar(40)," +
			"[datsis_rot] datetime, " +
			"[vended_rot] numeric(5, 0), " +
			"[sequen_rot] numeric(10, 0), " +
			"[status_rot] numeric(2, 0), " +
			"[ativos_rot] nchar(1)," +
			"CONSTRAINT [PK_TabRotas] PRIMARY KEY (_id, [codigo_rot])" +
	");";

	public static final String VENDEX11 = "Vendex11";
	/**
	 * Order header table. The key combines _id, pedido_vex1, codloj_vex1 and vended_vex1, so the
	 * same order number may repeat under a different store or seller code. An insert that omits
	 * situac_vex1 gets 1 from its DEFAULT.
	 */
	public static final String CREATE_TABLE_VENDEX11= " create table if not exists Vendex11(" +
			"_id INTEGER," +
			"[pedido_vex1] bigint IDENTITY, " +
			"[pedido_remt] bigint, " +
			"[codloj_vex1] numeric (2, 0), " +
			"[vended_vex1] numeric (5, 0), " +
			"[client_vex1] numeric (5, 0), " +
			"[tipven_vex1] numeric (2, 0), " +
			"[ttvend_vex1] decimal (14, 4), " +
			"[descon_vex1] decimal (14, 4), " +
			"[vlrtot_vex1] decimal (14, 4), " +
			"[condic_vex1] numeric (2, 0), " +
			"[formpg_vex1] numeric (2, 0), " +
			"[entrad_vex1] decimal (14, 4), " +
			"[debt01_vex1] decimal (14, 4), " +
			"[qdedes_vex1] numeric (2, 0), " +
			"[prazos_vex1] numeric (3, 0), " +
			"[tabpre_vex1] numeric (2, 0), " +
			"[obs001_vex1] varchar (130)," +
			"[dtprev_vex1] datetime, " + 
			"[dtemis_vex1] datetime, " +
			"[situac_vex1] int NULL DEFAULT (  ( 1 )  ), " +
			"[descon_pedi] decimal(14, 4)," +
			"CONSTRAINT [PK_VendEx01] PRIMARY KEY (_id, [pedido_vex1], [codloj_vex1], [vended_vex1])" +
	");";


	public static final String VENDEX22 = "Vendex22";
	/**
	 * Order item table; its key extends the header's order, store and seller codes with
	 * codpro_vex2 and indice_vex2, so one product can appear in several rows of an order when
	 * indice_vex2 differs.
	 */
	public static final String CREATE_TABLE_VENDEX22= " create table if not exists Vendex22(" +
			"_id INTEGER," +
			"[pedido_vex2] bigint, " +
			"[codloj_vex2] numeric (2, 0), " +
			"[vended_vex2] numeric (5, 0), " +
			"[codpro_vex2] numeric (6, 0), " +
			"[indice_vex2] numeric (5, 0), " +
			"[qde001_vex2] decimal (14, 4), " +
			"[pvetab_vex2] decimal (14, 4)," +
			"[pvenda_vex2] decimal (14, 4), " +
			"[descon_vex2] decimal (14, 4), " +

			"CONSTRAINT [PK_VendEx02] PRIMARY KEY (_id, [pedido_vex2],[codloj_vex2], [vended_vex2], [codpro_vex2], [indice_vex2])" +
	");";


	public static final String VENDEX33= "Vendex33";
	/**
	 * Order installment table; the key adds desdob_vex3 to the order, store and seller codes,
	 * giving one row per installment, each with its value and due date.
	 */
	public static final String CREATE_TABLE_VENDEX33 = " create table if not exists Vendex33(" +
			"_id INTEGER," +
			"[pedido_vex3] bigint, " +
			"[codloj_vex3] numeric (2, 0)," +
			"[vended_vex3] numeric (5, 0), " +
			"[desdob_vex3] numeric (2, 0), " +
			"[val001_vex3] decimal (14, 4), " +
			"[dtvenc_vex3] datetime, " +
			"CONSTRAINT [PK_VendEx03] PRIMARY KEY (_id, [pedido_vex3], [codloj_vex3], [vended_vex3], [desdob_vex3])" +
	");";



	public static final String PRODUT11 = "Produt11";
	/**
	 * Holds thirty text columns of up to 15 characters, ct01pv_p11 through ct30pv_p11, per
	 * sequen_p11 row; adding a thirty-first means a new column here.
	 */
	public static final String CREATE_TABLE_PRODUT11 = " create table if not exists Produt11(" +
			"_id INTEGER," +
			"[sequen_p11] numeric(5, 0) NOT NULL," +
			"[ct01pv_p11] nvarchar(15)," +
			"[ct02pv_p11] nvarchar(15)," +
			"[ct03pv_p11] nvarchar(15)," +
			"[ct04pv_p11] nvarchar(15)," +
			"[ct05pv_p11] nvarchar(15)," +
			"[ct06pv_p11] nvarchar(15)," +
			"[ct07pv_p11] nvarchar(15)," +
			"[ct08pv_p11] nvarchar(15)," +
			"[ct09pv_p11] nvarchar(15)," +
			"[ct10pv_p11] nvarchar(15)," +
			"[ct11pv_p11] nvarchar(15)," +
			"[ct12pv_p11] nvarchar(15)," +
			"[ct13pv_p11] nvarchar(15)," +
			"[ct14pv_p11] nvarchar(15)," +
			"[ct15pv_p11] nvarchar(15)," +
			"[ct16pv_p11] nvarchar(15)," +
			"[ct17pv_p11] nvarchar(15)," +
			"[ct18pv_p11] nvarchar(15)," +
			"[ct19pv_p11] nvarchar(15)," +
			"[ct20pv_p11] nvarchar(15)," +
			"[ct21pv_p11] nvarchar(15)," +
			"[ct22pv_p11] nvarchar(15)," +
			"[ct23pv_p11] nvarchar(15)," +
			"[ct24pv_p11] nvarchar(15)," +
			"[ct25pv_p11] nvarchar(15)," +
			"[ct26pv_p11] nvarchar(15)," +
			"[ct27pv_p11] nvarchar(15)," +
			"[ct28pv_p11] nvarchar(15)," +
			"[ct29pv_p11] nvarchar(15)," +
			"[ct30pv_p11] nvarchar(15)," +
			"CONSTRAINT [PK_TabProdut11] PRIMARY KEY (_id, [sequen_p11])" +
	");";

	public static final String CLIENT14 = "Client14";
	/**
	 * The key is _id alone, so the same sequen_c14 and codcli_c14 pair may appear in more than one
	 * row.
	 */
	public static final String CREATE_TABLE_CLIENT14 = " create table if not exists Client14(" +
			"_id INTEGER," + 
			"[sequen_c14] numeric(5, 0) NOT NULL," +
			"[codcli_c14] numeric(5, 0) NOT NULL," +
			"CONSTRAINT [PK_Client14] PRIMARY KEY (_id)" +
	");";


	public static final String DEBITO_CLIENTE = "Debito";
	/**
	 * Only this table and versaoBanco generate _id automatically; with no composite key, the
	 * sequen_mre and desdob_mre pair is not forced to be unique. Every column except dtvenc_mre is
	 * NOT NULL, so an insert must supply the amount in vrdupl_mre.
	 */
	public static final String CREATE_TABLE_DEBITO_CLIENTE = " create table if not exists Debito(" +
			"_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
			"[sequen_mre] numeric(7, 0) NOT NULL," +
			"[desdob_mre] numeric(2, 0) NOT NULL," +
			"[codloj_mre] numeric(2, 0) NOT NULL, " +
			"[client_mre] numeric(5, 0) NOT NULL, " +
			"[vrdupl_mre] numeric(14, 4) NOT NULL, " +
			"[dtvenc_mre] datetime " +
	");";

	public static final String ESTOQVEX = "EstoqVex";
	/**
	 * Stock balance keyed by _id plus codloj_est and codpro_est; saldos_est is NOT NULL, so each
	 * insert needs a balance, even if it is zero.
	 */
	public static final String CREATE_TABLE_ESTOQVEX = " create table if not exists EstoqVex(" +
			"_id INTEGER," + 
			"[codloj_est] numeric(2, 0) NOT NULL, " +
			"[codpro_est] numeric(6, 0) NOT NULL," +
			"[saldos_est] numeric(14, 4) NOT NULL, " +
			"CONSTRAINT [PK_EstoqVex] PRIMARY KEY (_id, [codloj_est], [codpro_est])" +
	");";

	public static final String TBFORM11 = "TbForm11";
	/**
	 * Keyed by _id plus sequen_fpg1; percen_fpg1 holds up to three integer digits and four
	 * decimals, for example 125.5000.
	 */
	public static final String CREATE_TABLE_TBFORM11 = " create table if not exists TbForm11(" +
			"_id INTEGER," + 
			"[sequen_fpg1] numeric(5, 0) NOT NULL," +
			"[condic_fpg1] numeric (2, 0)," +
			"[formpg_fpg1] numeric (2, 0)," +
			"[tabpre_fpg1] numeric (2, 0)," +
			"[usuari_fpg1] numeric (5, 0), " +
			"[qdedes_fpg1] numeric (3, 0), " +
			"[prazos_fpg1] numeric (3, 0), " +
			"[percen_fpg1] numeric (7, 4), " +
			"[obs001_fpg1] nvarchar(50), " +
			"[seqmob_fpg1] numeric (10, 0), " +
			"[datsis_fpg1] datetime, " +
			"CONSTRAINT [PK_TbForm11] PRIMARY KEY (_id, [sequen_fpg1])" +
	");";

	public static final String TABROT02 = "TabRot02";
	/**
	 * Keyed by _id, cdrota_rt2 and codcli_rt2; ordens_rt2 is a number of up to three digits stored
	 * per route and client pair.
	 */
	public static final String CREATE_TABLE_TABROT02 = " create table if not exists TabRot02(" +
			"_id INTEGER," + 
			"[cdrota_rt2] numeric(5, 0) NOT NULL," +
			"[codcli_rt2] numeric(5, 0)," +
			"[ordens_rt2] numeric(3, 0)," +
			"[ativos_rt2] nchar(1)," +
			"CONSTRAINT [PK_TabVende] PRIMARY KEY (_id, [cdrota_rt2], [codcli_rt2])" +
	");";

	public static final String VENDEX01 = "VendEx01";
	/**
	 * Same columns and key as Vendex11, plus item_qntd, item_total, fpg_desdb, fpg_itrvdia and
	 * fpg_parcela at the end.
	 */
	public static final String CREATE_TABLE_VENDEX01 = " create table if not exists VendEx01(" +
			"_id INTEGER," +
			"[pedido_vex1] bigint IDENTITY, " +
			"[pedido_remt] bigint, " +
			"[codloj_vex1] numeric (2, 0), " +
			"[vended_vex1] numeric (5, 0), " +
			"[client_vex1] numeric (5, 0), " +
			"[tipven_vex1] numeric (2, 0), " +
			"[ttvend_vex1] decimal (14, 4), " +
			"[descon_vex1] decimal (14, 4), " +
			"[vlrtot_vex1] decimal (14, 4), " +
			"[condic_vex1] numeric (2, 0), " +
			"[formpg_vex1] numeric (2, 0), " +
			"[entrad_vex1] decimal (14, 4), " +
			"[debt01_vex1] decimal (14, 4), " +
			"[qdedes_vex1] numeric (2, 0), " +
			"[prazos_vex1] numeric (3, 0), " +
			"[tabpre_vex1] numeric (2, 0), " +
			"[obs001_vex1] varchar (130)," +
			"[dtprev_vex1] datetime, " + 
			"[dtemis_vex1] datetime, " +
			"[situac_vex1] int NULL DEFAULT (  ( 1 )  ), " +
			"[descon_pedi] decimal(14, 4)," +
			"[item_qntd] INT, " +
			"[item_total] NUMERIC(14, 4), " +
			"[fpg_desdb] INT, " +
			"[fpg_itrvdia] INT, " +
			"[fpg_parcela] DATETIME, " +
			"CONSTRAINT [PK_VendEx01] PRIMARY KEY (_id, [pedido_vex1], [codloj_vex1], [vended_vex1])" +
	");";

	public static final String VENDEX02 = "VendEx02";
	/**
	 * Same columns and key as Vendex22, plus four TEXT(12) columns whose values are stored as text
	 * rather than decimals.
	 */
	public static final String CREATE_TABLE_VENDEX02 = " create table if not exists VendEx02(" +
			"_id INTEGER," +
			"[pedido_vex2] bigint, " +
			"[codloj_vex2] numeric (2, 0), " +
			"[vended_vex2] numeric (5, 0), " + 
			"[codpro_vex2] numeric (6, 0), " +
			"[indice_vex2] numeric (5, 0), " +
			"[qde001_vex2] decimal (14, 4), " +
			"[pvetab_vex2] decimal (14, 4)," +
			"[pvenda_vex2] decimal (14, 4), " +
			"[descon_vex2] decimal (14, 4), " +
			"[acresc_pro] TEXT(12)," +
			"[descon_pro] TEXT(12)," +
			"[tabela_pro] TEXT(12)," +
			"[totalv_pro] TEXT(12)," +

			"CONSTRAINT [PK_VendEx02] PRIMARY KEY (_id, [pedido_vex2],[codloj_vex2], [vended_vex2], [codpro_vex2], [indice_vex2])" +
	");";

	public static final String VENDEX03 = "VendEx03";
	/**
	 * Identical columns and key to Vendex33 under a different table name.
	 */
	public static final String CREATE_TABLE_VENDEX03 = " create table if not exists VendEx03(" +
			"_id INTEGER," +
			"[pedido_vex3] bigint, " +
			"[codloj_vex3] numeric (2, 0)," +
			"[vended_vex3] numeric (5, 0), " + 
			"[desdob_vex3] numeric (2, 0), " +
			"[val001_vex3] decimal (14, 4), " +
			"[dtvenc_vex3] datetime, " +
			"CONSTRAINT [PK_VendEx03] PRIMARY KEY (_id, [pedido_vex3], [codloj_vex3], [vended_vex3], [desdob_vex3])" +
	");";

	public static final String VERSAO_BANCO = "versaoBanco";
	/**
	 * Holds a single NOT NULL integer version per row, with an auto-incremented _id like Debito.
	 */
	public static final String CREATE_TABLE_VERSAO = "CREATE TABLE if not exists versaoBanco("
			+ 	"_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
			+	"[versao] INT NOT NULL); ";

}
