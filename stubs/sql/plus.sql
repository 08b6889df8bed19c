-- Stand-in for the company's SQL Server database <banco> (default "plus"), run by H2 in MODE=MSSQLServer.
-- Schema: ../../../shared/remote-db.md B.2, adapted to H2 (float = double precision, datetime = timestamp).
-- Unquoted identifiers are upper-cased by H2, so clientes/Clientes, tbForm11/TbForm11 etc. are the same table.
-- Loaded fresh on every start of standin.SqlServerStandIn. Dates are relative to the day the server starts.

CREATE TABLE TabVende (codigo_ven numeric(5,0) NOT NULL PRIMARY KEY, descri_ven varchar(40), ativos_ven varchar(1),
  codloj_ven numeric(2,0), catego_ven numeric(2,0), cid001_ven numeric(5,0), senhas_ven varchar(30),
  descon_ven float, email1_ven varchar(150));
CREATE TABLE TabRotas (codigo_rot numeric(5,0) NOT NULL PRIMARY KEY, descri_rot varchar(40), datsis_rot datetime,
  vended_rot numeric(5,0), ativos_rot varchar(1), sequen_rot numeric(10,0), status_rot numeric(2,0));
CREATE TABLE TabRot02 (cdrota_rt2 numeric(5,0) NOT NULL, codcli_rt2 numeric(5,0) NOT NULL, ordens_rt2 numeric(3,0),
  ativos_rt2 varchar(1), PRIMARY KEY (cdrota_rt2, codcli_rt2));
CREATE TABLE TabCidad (codigo_cid numeric(5,0) NOT NULL PRIMARY KEY, descri_cid varchar(35), uf0001_cid varchar(2));
CREATE TABLE Clientes (codigo_cli numeric(5,0) NOT NULL PRIMARY KEY, descri_cli varchar(45), ativos_cli varchar(1),
  tipcli_cli varchar(2), credit_cli numeric(2,0), nomrdz_cli varchar(30), codloj_cli numeric(2,0), contat_cli varchar(30),
  end001_cli varchar(40), num001_cli varchar(10), bai001_cli varchar(25), com001_cli varchar(15), cep001_cli varchar(8),
  cid001_cli numeric(5,0) NOT NULL, inscri_cli varchar(20), insmun_cli varchar(15), email1_cli varchar(40),
  cdrota_cli numeric(5,0), vended_cli numeric(5,0), pabx01_cli varchar(11), fax001_cli varchar(11), celula_cli varchar(11),
  cgccpf_cli varchar(14), descon_cli float, vrlimi_cli float, obs001_cli varchar(100), dtlimi_cli datetime,
  datsis_cli datetime, catego_cli numeric(2,0), sequen_cli numeric(10,0));
CREATE TABLE Produt11 (sequen_p11 numeric(5,0) NOT NULL PRIMARY KEY,
  ct01pv_p11 varchar(15), ct02pv_p11 varchar(15), ct03pv_p11 varchar(15), ct04pv_p11 varchar(15), ct05pv_p11 varchar(15),
  ct06pv_p11 varchar(15), ct07pv_p11 varchar(15), ct08pv_p11 varchar(15), ct09pv_p11 varchar(15), ct10pv_p11 varchar(15),
  ct11pv_p11 varchar(15), ct12pv_p11 varchar(15), ct13pv_p11 varchar(15), ct14pv_p11 varchar(15), ct15pv_p11 varchar(15),
  ct16pv_p11 varchar(15), ct17pv_p11 varchar(15), ct18pv_p11 varchar(15), ct19pv_p11 varchar(15), ct20pv_p11 varchar(15),
  ct21pv_p11 varchar(15), ct22pv_p11 varchar(15), ct23pv_p11 varchar(15), ct24pv_p11 varchar(15), ct25pv_p11 varchar(15),
  ct26pv_p11 varchar(15), ct27pv_p11 varchar(15), ct28pv_p11 varchar(15), ct29pv_p11 varchar(15), ct30pv_p11 varchar(15));
CREATE TABLE Produtos (codigo_pro numeric(6,0) NOT NULL PRIMARY KEY, sequen_pro numeric(10,0), descri_pro varchar(50),
  unidad_pro varchar(5), ativos_pro varchar(1), codgru_pro numeric(5,0), subgru_pro numeric(5,0));
CREATE TABLE Produt01 (codigo_pr1 numeric(6,0) NOT NULL PRIMARY KEY,
  pven01_pr1 float, pven02_pr1 float, pven03_pr1 float, pven04_pr1 float, pven05_pr1 float,
  pven06_pr1 float, pven07_pr1 float, pven08_pr1 float, pven09_pr1 float, pven10_pr1 float,
  pven11_pr1 float, pven12_pr1 float, pven13_pr1 float, pven14_pr1 float, pven15_pr1 float,
  pven16_pr1 float, pven17_pr1 float, pven18_pr1 float, pven19_pr1 float, pven20_pr1 float,
  pven21_pr1 float, pven22_pr1 float, pven23_pr1 float, pven24_pr1 float, pven25_pr1 float,
  pven26_pr1 float, pven27_pr1 float, pven28_pr1 float, pven29_pr1 float, pven30_pr1 float, descmx_pr1 float);
CREATE TABLE ProdtInf (codpro_pinf numeric(6,0) NOT NULL PRIMARY KEY, expmob_pinf numeric(1,0) NOT NULL DEFAULT 0);
CREATE TABLE TbForm11 (sequen_fpg1 numeric(5,0) NOT NULL PRIMARY KEY, condic_fpg1 numeric(2,0), formpg_fpg1 numeric(2,0),
  tabpre_fpg1 numeric(2,0), usuari_fpg1 numeric(5,0), qdedes_fpg1 numeric(3,0), prazos_fpg1 numeric(3,0),
  percen_fpg1 float, obs001_fpg1 varchar(50), status_fpg1 numeric(2,0), seqmob_fpg1 numeric(10,0),
  datsis_fpg1 datetime NOT NULL);
CREATE TABLE Client14 (sequen_c14 numeric(5,0) NOT NULL, codcli_c14 numeric(5,0) NOT NULL, PRIMARY KEY (sequen_c14, codcli_c14));
CREATE TABLE MovReceb (sequen_mre numeric(7,0) NOT NULL, desdob_mre numeric(2,0) NOT NULL, codloj_mre numeric(2,0) NOT NULL,
  client_mre numeric(5,0) NOT NULL, vrdupl_mre float NOT NULL, dtvenc_mre datetime, dtpago_mre datetime NULL,
  PRIMARY KEY (sequen_mre, desdob_mre, codloj_mre));
CREATE TABLE MvCheque (sequen_pre numeric(7,0) NOT NULL PRIMARY KEY, numchq_pre varchar(20) NOT NULL, codloj_pre numeric(2,0),
  client_pre numeric(5,0), val001_pre float, datbom_pre datetime, situac_pre numeric(2,0));
-- pedido_vex1 is not IDENTITY: SQLServerDAO inserts max(pedido_vex1 + 1) explicitly.
CREATE TABLE VendEx11 (pedido_vex1 numeric(18,0) NOT NULL PRIMARY KEY,
  codloj_vex1 numeric(2,0), vended_vex1 numeric(5,0), client_vex1 numeric(5,0), tipven_vex1 numeric(2,0),
  ttvend_vex1 float, descon_vex1 float, vlrtot_vex1 float, condic_vex1 numeric(2,0), formpg_vex1 numeric(2,0),
  entrad_vex1 float, debt01_vex1 float, qdedes_vex1 numeric(3,0), prazos_vex1 numeric(3,0), tabpre_vex1 numeric(2,0),
  obs001_vex1 varchar(130), dtprev_vex1 datetime, dtemis_vex1 datetime, situac_vex1 int);
CREATE TABLE VendEx22 (pedido_vex2 numeric(18,0) NOT NULL, codloj_vex2 numeric(2,0), vended_vex2 numeric(5,0),
  codpro_vex2 numeric(6,0), indice_vex2 numeric(5,0) NOT NULL, qde001_vex2 float, pvetab_vex2 float, pvenda_vex2 float,
  descon_vex2 float, PRIMARY KEY (pedido_vex2, indice_vex2));
CREATE TABLE VendEx33 (pedido_vex3 numeric(18,0) NOT NULL, codloj_vex3 numeric(2,0), vended_vex3 numeric(5,0),
  desdob_vex3 numeric(2,0) NOT NULL, val001_vex3 float, dtvenc_vex3 datetime, PRIMARY KEY (pedido_vex3, desdob_vex3));
CREATE TABLE TabGrupo (codigo_gru numeric(5,0) NOT NULL PRIMARY KEY, descri_gru varchar(50));
CREATE TABLE EstoqVex (codloj_est numeric(2,0) NOT NULL, codpro_est numeric(6,0) NOT NULL, saldos_est numeric(14,4) NOT NULL,
  PRIMARY KEY (codloj_est, codpro_est));

-- ---------------------------------------------------------------- seed
-- Sellers. Password rule (remote-db.md): 1-based key positions 15,5,25,30,10,20 hold password digits 1..6.
--   seller 1: password 123456, category 10 (sees every client)
--   seller 2: password 654321, category 1  (sees only clients with vended_cli = 2)
INSERT INTO TabVende VALUES
 (1, 'VENDEDOR UM',   'S', 1, 10, 1, '000020000500001000060000300004', 5.0, 'vendedor1@plus.example.com'),
 (2, 'VENDEDOR DOIS', 'S', 1,  1, 2, '000050000200006000010000400003', 2.5, 'vendedor2@plus.example.com');

INSERT INTO TabCidad VALUES (1, 'SAO PAULO', 'SP'), (2, 'CAMPINAS', 'SP');

-- Clients: 101-103 of seller 1, 201-202 of seller 2, each seller in both cities; 103 is inactive;
-- 299 has a city without a TabCidad row, so the join never downloads it;
-- 301-350 (generated, seller 1) make the client list longer than one page of 50.
-- Downloaded by a first sync: 55 clients (seller 1 sees all 55, seller 2 sees 201 and 202).
INSERT INTO Clientes (codigo_cli, descri_cli, ativos_cli, tipcli_cli, credit_cli, nomrdz_cli, codloj_cli, contat_cli,
  end001_cli, num001_cli, bai001_cli, com001_cli, cep001_cli, cid001_cli, inscri_cli, insmun_cli, email1_cli,
  cdrota_cli, vended_cli, pabx01_cli, fax001_cli, celula_cli, cgccpf_cli, descon_cli, vrlimi_cli, obs001_cli,
  dtlimi_cli, datsis_cli, catego_cli, sequen_cli) VALUES
 (101, 'MERCADO BOM PRECO LTDA', 'S', '2', 1, 'BOM PRECO', 1, 'JOAO', 'RUA DAS FLORES', '100', 'CENTRO', 'LOJA 1', '01001000',
  1, '111222333', '4455', 'compras@bompreco.example.com', 1, 1, '1133334444', '1133334445', '11999990001', '12345678000190',
  0.0, 5000.0, 'CLIENTE ANTIGO', DATEADD(DAY, 90, CURRENT_DATE), DATEADD(DAY, -400, CURRENT_DATE), 1, 1),
 (102, 'PADARIA CAMPINEIRA', 'S', '2', 1, 'CAMPINEIRA', 1, 'MARIA', 'AV. BRASIL', '2500', 'CAMBUI', NULL, '13025000',
  2, NULL, NULL, 'padaria@campineira.example.com', 1, 1, '1932320000', NULL, '19988887777', '98765432000110',
  2.0, 1500.0, NULL, NULL, DATEADD(DAY, -200, CURRENT_DATE), 1, 2),
 (103, 'JOSE DA SILVA', 'N', '1', 0, 'ZE', 1, 'JOSE', 'RUA SETE', '7', 'MOOCA', NULL, '03101000',
  1, NULL, NULL, NULL, 0, 1, NULL, NULL, '11977776666', '12345678909',
  0.0, 0.0, 'INATIVO', NULL, DATEADD(DAY, -100, CURRENT_DATE), 1, 3),
 (201, 'ARMAZEM PAULISTA', 'S', '2', 1, 'PAULISTA', 1, 'CARLOS', 'RUA AUGUSTA', '900', 'CONSOLACAO', NULL, '01304000',
  1, '222333444', NULL, 'armazem@paulista.example.com', 3, 2, '1132323232', NULL, NULL, '11222333000144',
  1.5, 3000.0, NULL, DATEADD(DAY, 30, CURRENT_DATE), DATEADD(DAY, -50, CURRENT_DATE), 1, 4),
 (202, 'ANA PEREIRA', 'S', '1', 1, 'ANA', 1, 'ANA', 'RUA BARAO DE JAGUARA', '15', 'CENTRO', 'SALA 2', '13015000',
  2, NULL, NULL, 'ana@example.com', 3, 2, NULL, NULL, '19911112222', '98765432100',
  0.0, 800.0, NULL, NULL, DATEADD(DAY, -10, CURRENT_DATE), 1, 5),
 (299, 'CLIENTE SEM CIDADE', 'S', '2', 1, 'SEM CIDADE', 1, NULL, NULL, NULL, NULL, NULL, NULL,
  99, NULL, NULL, NULL, 0, 2, NULL, NULL, NULL, NULL,
  0.0, 0.0, NULL, NULL, NULL, 1, 6);
INSERT INTO Clientes (codigo_cli, descri_cli, ativos_cli, tipcli_cli, credit_cli, nomrdz_cli, codloj_cli, end001_cli,
  num001_cli, bai001_cli, cep001_cli, cid001_cli, cdrota_cli, vended_cli, descon_cli, vrlimi_cli, datsis_cli, catego_cli, sequen_cli)
 SELECT 300 + X, 'CLIENTE TESTE ' || LPAD(CAST(X AS VARCHAR), 3, '0'), 'S', '2', 1, 'TESTE ' || X, 1, 'RUA TESTE',
  CAST(X AS VARCHAR), 'BAIRRO', '01000000', 1 + MOD(X, 2), 0, 1, 0.0, 1000.0, CURRENT_DATE, 1, 10 + X
 FROM SYSTEM_RANGE(1, 50);

-- Routes (status_rot 0 is listed by the app; ativos_rot 'S' = active). Route 4 is inactive and has no datsis_rot.
INSERT INTO TabRotas VALUES
 (1, 'ROTA CENTRO',    DATEADD(DAY, -30, CURRENT_DATE), 1, 'S', 1, 0),
 (2, 'ROTA CAMPINAS',  DATEADD(DAY, -30, CURRENT_DATE), 1, 'S', 2, 0),
 (3, 'ROTA VENDEDOR 2', DATEADD(DAY, -20, CURRENT_DATE), 2, 'S', 3, 0),
 (4, 'ROTA DESATIVADA', NULL,                           1, 'N', 4, 0);
INSERT INTO TabRot02 VALUES
 (1, 101, 1, 'S'), (1, 103, 2, 'S'),
 (2, 102, 1, 'S'),
 (3, 201, 1, 'S'), (3, 202, 2, 'S'),
 (4, 101, 1, 'S');

-- Payment forms (status_fpg1 0 = offered). condic 1 = a vista, 2 = a prazo; formpg 1 = carteira.
INSERT INTO TbForm11 VALUES
 (1, 1, 1, 1, 1, 0,  0, 0.0, 'A VISTA',          0, 1, DATEADD(DAY, -60, CURRENT_DATE)),
 (2, 2, 1, 1, 1, 2, 30, 0.0, 'A PRAZO 30/60',    0, 2, DATEADD(DAY, -60, CURRENT_DATE)),
 (3, 2, 2, 2, 1, 3, 30, 1.5, 'BANCO 30/60/90',   1, 3, DATEADD(DAY, -60, CURRENT_DATE));
INSERT INTO Client14 VALUES
 (1, 101), (1, 102), (1, 201), (1, 202),
 (2, 101), (2, 201),
 (3, 101);

-- Labels of the 30 price columns.
INSERT INTO Produt11 VALUES (1,
 'VAREJO', 'ATACADO', 'ESPECIAL', 'PROMOCAO', 'TABELA 05', 'TABELA 06', 'TABELA 07', 'TABELA 08', 'TABELA 09', 'TABELA 10',
 'TABELA 11', 'TABELA 12', 'TABELA 13', 'TABELA 14', 'TABELA 15', 'TABELA 16', 'TABELA 17', 'TABELA 18', 'TABELA 19', 'TABELA 20',
 'TABELA 21', 'TABELA 22', 'TABELA 23', 'TABELA 24', 'TABELA 25', 'TABELA 26', 'TABELA 27', 'TABELA 28', 'TABELA 29', 'TABELA 30');

-- Groups 1, 2 and subgroups 101, 102, 201, 202 share TabGrupo.
INSERT INTO TabGrupo VALUES (1, 'BEBIDAS'), (2, 'ALIMENTOS'),
 (101, 'REFRIGERANTES'), (102, 'SUCOS'), (201, 'MASSAS'), (202, 'BISCOITOS');

-- Products: 1001-1060 active (60, more than one page of 50), 1061 inactive,
-- 1062-1063 active but expmob_pinf = 1 (never stored on the device).
INSERT INTO Produtos VALUES
 (1001, 1, 'REFRIGERANTE COLA 2L',     'UN', 'S', 1, 101),
 (1002, 2, 'SUCO DE LARANJA 1L',       'UN', 'S', 1, 102),
 (1003, 3, 'MACARRAO ESPAGUETE 500G',  'PCT', 'S', 2, 201),
 (1004, 4, 'BISCOITO AGUA E SAL 200G', 'PCT', 'S', 2, 202);
INSERT INTO Produtos SELECT 1000 + X, X, 'PRODUTO TESTE ' || LPAD(CAST(X AS VARCHAR), 3, '0'), 'UN', 'S',
  CASE WHEN MOD(X, 2) = 1 THEN 1 ELSE 2 END,
  CASE MOD(X, 4) WHEN 1 THEN 101 WHEN 3 THEN 102 WHEN 2 THEN 201 ELSE 202 END
 FROM SYSTEM_RANGE(5, 60);
INSERT INTO Produtos VALUES
 (1061, 61, 'PRODUTO INATIVO',       'UN', 'N', 1, 101),
 (1062, 62, 'PRODUTO NAO EXPORTADO', 'UN', 'S', 1, 101),
 (1063, 63, 'OUTRO NAO EXPORTADO',   'UN', 'S', 2, 201);
-- Prices: pvenNN = base * (1 + (NN - 1) / 100), base = 10 + (codigo - 1000) / 2.
INSERT INTO Produt01 SELECT codigo_pro,
  ROUND(b * 1.00, 2), ROUND(b * 1.01, 2), ROUND(b * 1.02, 2), ROUND(b * 1.03, 2), ROUND(b * 1.04, 2),
  ROUND(b * 1.05, 2), ROUND(b * 1.06, 2), ROUND(b * 1.07, 2), ROUND(b * 1.08, 2), ROUND(b * 1.09, 2),
  ROUND(b * 1.10, 2), ROUND(b * 1.11, 2), ROUND(b * 1.12, 2), ROUND(b * 1.13, 2), ROUND(b * 1.14, 2),
  ROUND(b * 1.15, 2), ROUND(b * 1.16, 2), ROUND(b * 1.17, 2), ROUND(b * 1.18, 2), ROUND(b * 1.19, 2),
  ROUND(b * 1.20, 2), ROUND(b * 1.21, 2), ROUND(b * 1.22, 2), ROUND(b * 1.23, 2), ROUND(b * 1.24, 2),
  ROUND(b * 1.25, 2), ROUND(b * 1.26, 2), ROUND(b * 1.27, 2), ROUND(b * 1.28, 2), ROUND(b * 1.29, 2),
  10.0
 FROM (SELECT codigo_pro, CAST(10 + (codigo_pro - 1000) / 2.0 AS DOUBLE PRECISION) b FROM Produtos) p;
INSERT INTO ProdtInf SELECT codigo_pro, CASE WHEN codigo_pro IN (1062, 1063) THEN 1 ELSE 0 END FROM Produtos;

-- Stock of store 1 (both sellers' codloj) for products 1001-1050 (1051-1063 have none).
INSERT INTO EstoqVex SELECT 1, codigo_pro, MOD(codigo_pro * 7, 100) FROM Produtos WHERE codigo_pro <= 1050;

-- Receivables: three open (dtpago_mre null, one overdue), one paid.
INSERT INTO MovReceb VALUES
 (5001, 1, 1, 101, 150.00, DATEADD(DAY, 10, CURRENT_DATE), NULL),
 (5001, 2, 1, 101, 150.00, DATEADD(DAY, 40, CURRENT_DATE), NULL),
 (5002, 1, 1, 201, 320.50, DATEADD(DAY, -5, CURRENT_DATE), NULL),
 (5003, 1, 1, 102,  99.90, DATEADD(DAY, -30, CURRENT_DATE), DATEADD(DAY, -28, CURRENT_DATE));
-- Cheques: 7001 is good in the future (situac 0) and 7002 has situac 1: both are downloaded;
-- 7003 is past its date with situac 0: left out.
INSERT INTO MvCheque VALUES
 (7001, '000123',  1, 101, 500.00, DATEADD(DAY, 15, CURRENT_DATE), 0),
 (7002, 'CH-4567', 1, 202, 250.00, DATEADD(DAY, -20, CURRENT_DATE), 1),
 (7003, '000999',  1, 102,  80.00, DATEADD(DAY, -10, CURRENT_DATE), 0);

-- VendEx11, VendEx22, VendEx33 start empty (orders sent by the app land there).
