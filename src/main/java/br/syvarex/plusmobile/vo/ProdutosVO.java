/*
 * Flat carrier for one product assembled from several tables: code, text and group fields, thirty
 * sale prices pven01_pr1 to pven30_pr1 with descmx_pr1, and a few values for pictures, stock and
 * order editing. Every field except precoNovo has a getter returning exactly what its setter
 * stored, and nothing is computed, rounded or validated on the way in or out.
 */
package br.syvarex.plusmobile.vo;

/**
 * Product with its 30 sale prices (Produtos, Produt01 and ProdtInf). Every field is boxed and may
 * be null until set.
 */
public class ProdutosVO {

	/**
	 * Boxed Long: comparing two product codes with == compares references and can fail for equal
	 * codes, so compare with equals or after longValue().
	 */
	private Long codigo_pro;

	private String descri_pro;

	private String unidad_pro;

	/**
	 * Kept as text rather than a boolean; whatever the source column holds is passed through
	 * unchanged, so callers compare it as a string.
	 */
	private String ativos_pro;

	private Long sequen_pro;

	private Long codgru_pro;

	private Long subgru_pro;

	/**
	 * Prices are binary doubles: 10.5 is exact, but 0.1 + 0.2 gives 0.30000000000000004, so sums
	 * shown to the user need rounding or formatting to two places.
	 */
	private Double pven01_pr1;

	private Double pven02_pr1;

	private Double pven03_pr1;

	private Double pven04_pr1;

	private Double pven05_pr1;

	private Double pven06_pr1;

	private Double pven07_pr1;

	private Double pven08_pr1;

	private Double pven09_pr1;

	private Double pven10_pr1;

	private Double pven11_pr1;

	private Double pven12_pr1;

	private Double pven13_pr1;

	private Double pven14_pr1;

	private Double pven15_pr1;

	private Double pven16_pr1;

	private Double pven17_pr1;

	private Double pven18_pr1;

	private Double pven19_pr1;

	private Double pven20_pr1;

	private Double pven21_pr1;

	private Double pven22_pr1;

	private Double pven23_pr1;

	private Double pven24_pr1;

	private Double pven25_pr1;

	private Double pven26_pr1;

	private Double pven27_pr1;

	private Double pven28_pr1;

	private Double pven29_pr1;

	/**
	 * Last of the thirty prices; there is no accessor by index, so picking price n means choosing
	 * among the thirty named getters.
	 */
	private Double pven30_pr1;

	/**
	 * Same Double type as the prices and stored beside them, but no method here relates it to any
	 * of them.
	 */
	private Double descmx_pr1;

	/**
	 * 1 marks a product that is not sent to the device; cadastraProdutos skips it.
	 */
	private Long expmob_pinf;

	/**
	 * The product code when it has an active picture in ProdtImg, 0 when it has none.
	 */
	private Long codpro_img;

	/**
	 * Stock balance read as text; null when the product has no EstoqVex row.
	 */
	private String saldos_est;

	/**
	 * Quantity in the order being edited; not a column of Produtos.
	 */
	private Double qtdProdutos;

	/**
	 * Price typed while editing an order item. Callers only set it, so there is no getter.
	 */
	private Double precoNovo;

	/**
	 * Every field starts null, including qtdProdutos, so a product not yet placed in an order has
	 * a null quantity rather than 0.
	 */
	public ProdutosVO() {
	}

	public Long getCodigo_pro() {
		return codigo_pro;
	}

	public void setCodigo_pro(Long codigo_pro) {
		this.codigo_pro = codigo_pro;
	}

	public String getDescri_pro() {
		return descri_pro;
	}

	public void setDescri_pro(String descri_pro) {
		this.descri_pro = descri_pro;
	}

	public String getUnidad_pro() {
		return unidad_pro;
	}

	public void setUnidad_pro(String unidad_pro) {
		this.unidad_pro = unidad_pro;
	}

	public String getAtivos_pro() {
		return ativos_pro;
	}

	public void setAtivos_pro(String ativos_pro) {
		this.ativos_pro = ativos_pro;
	}

	public Long getSequen_pro() {
		return sequen_pro;
	}

	public void setSequen_pro(Long sequen_pro) {
		this.sequen_pro = sequen_pro;
	}

	public Long getCodgru_pro() {
		return codgru_pro;
	}

	public void setCodgru_pro(Long codgru_pro) {
		this.codgru_pro = codgru_pro;
	}

	public Long getSubgru_pro() {
		return subgru_pro;
	}

	public void setSubgru_pro(Long subgru_pro) {
		this.subgru_pro = subgru_pro;
	}

	/**
	 * Returns the boxed value; assigning it to a double when the price was never set throws
	 * NullPointerException, while 0.0 would mean a price of zero.
	 */
	public Double getPven01_pr1() {
		return pven01_pr1;
	}

	public void setPven01_pr1(Double pven01_pr1) {
		this.pven01_pr1 = pven01_pr1;
	}

	public Double getPven02_pr1() {
		return pven02_pr1;
	}

	public void setPven02_pr1(Double pven02_pr1) {
		this.pven02_pr1 = pven02_pr1;
	}

	public Double getPven03_pr1() {
		return pven03_pr1;
	}

	public void setPven03_pr1(Double pven03_pr1) {
		this.pven03_pr1 = pven03_pr1;
	}

	public Double getPven04_pr1() {
		return pven04_pr1;
	}

	public void setPven04_pr1(Double pven04_pr1) {
		this.pven04_pr1 = pven04_pr1;
	}

	public Double getPven05_pr1() {
		return pven05_pr1;
	}

	public void setPven05_pr1(Double pven05_pr1) {
		this.pven05_pr1 = pven05_pr1;
	}

	public Double getPven06_pr1() {
		return pven06_pr1;
	}

	public void setPven06_pr1(Double pven06_pr1) {
		this.pven06_pr1 = pven06_pr1;
	}

	public Double getPven07_pr1() {
		return pven07_pr1;
	}

	public void setPven07_pr1(Double pven07_pr1) {
		this.pven07_pr1 = pven07_pr1;
	}

	public Double getPven08_pr1() {
		return pven08_pr1;
	}

	public void setPven08_pr1(Double pven08_pr1) {
		this.pven08_pr1 = pven08_pr1;
	}

	public Double getPven09_pr1() {
		return pven09_pr1;
	}

	public void setPven09_pr1(Double pven09_pr1) {
		this.pven09_pr1 = pven09_pr1;
	}

	public Double getPven10_pr1() {
		return pven10_pr1;
	}

	public void setPven10_pr1(Double pven10_pr1) {
		this.pven10_pr1 = pven10_pr1;
	}

	public Double getPven11_pr1() {
		return pven11_pr1;
	}

	public void setPven11_pr1(Double pven11_pr1) {
		this.pven11_pr1 = pven11_pr1;
	}

	public Double getPven12_pr1() {
		return pven12_pr1;
	}

	public void setPven12_pr1(Double pven12_pr1) {
		this.pven12_pr1 = pven12_pr1;
	}

	public Double getPven13_pr1() {
		return pven13_pr1;
	}

	public void setPven13_pr1(Double pven13_pr1) {
		this.pven13_pr1 = pven13_pr1;
	}

	public Double getPven14_pr1() {
		return pven14_pr1;
	}

	public void setPven14_pr1(Double pven14_pr1) {
		this.pven14_pr1 = pven14_pr1;
	}

	public Double getPven15_pr1() {
		return pven15_pr1;
	}

	public void setPven15_pr1(Double pven15_pr1) {
		this.pven15_pr1 = pven15_pr1;
	}

	public Double getPven16_pr1() {
		return pven16_pr1;
	}

	public void setPven16_pr1(Double pven16_pr1) {
		this.pven16_pr1 = pven16_pr1;
	}

	public Double getPven17_pr1() {
		return pven17_pr1;
	}

	public void setPven17_pr1(Double pven17_pr1) {
		this.pven17_pr1 = pven17_pr1;
	}

	public Double getPven18_pr1() {
		return pven18_pr1;
	}

	public void setPven18_pr1(Double pven18_pr1) {
		this.pven18_pr1 = pven18_pr1;
	}

	public Double getPven19_pr1() {
		return pven19_pr1;
	}

	public void setPven19_pr1(Double pven19_pr1) {
		this.pven19_pr1 = pven19_pr1;
	}

	public Double getPven20_pr1() {
		return pven20_pr1;
	}

	public void setPven20_pr1(Double pven20_pr1) {
		this.pven20_pr1 = pven20_pr1;
	}

	public Double getPven21_pr1() {
		return pven21_pr1;
	}

	public void setPven21_pr1(Double pven21_pr1) {
		this.pven21_pr1 = pven21_pr1;
	}

	public Double getPven22_pr1() {
		return pven22_pr1;
	}

	public void setPven22_pr1(Double pven22_pr1) {
		this.pven22_pr1 = pven22_pr1;
	}

	public Double getPven23_pr1() {
		return pven23_pr1;
	}

	public void setPven23_pr1(Double pven23_pr1) {
		this.pven23_pr1 = pven23_pr1;
	}

	public Double getPven24_pr1() {
		return pven24_pr1;
	}

	public void setPven24_pr1(Double pven24_pr1) {
		this.pven24_pr1 = pven24_pr1;
	}

	public Double getPven25_pr1() {
		return pven25_pr1;
	}

	public void setPven25_pr1(Double pven25_pr1) {
		this.pven25_pr1 = pven25_pr1;
	}

	public Double getPven26_pr1() {
		return pven26_pr1;
	}

	public void setPven26_pr1(Double pven26_pr1) {
		this.pven26_pr1 = pven26_pr1;
	}

	public Double getPven27_pr1() {
		return pven27_pr1;
	}

	public void setPven27_pr1(Double pven27_pr1) {
		this.pven27_pr1 = pven27_pr1;
	}

	public Double getPven28_pr1() {
		return pven28_pr1;
	}

	public void setPven28_pr1(Double pven28_pr1) {
		this.pven28_pr1 = pven28_pr1;
	}

	public Double getPven29_pr1() {
		return pven29_pr1;
	}

	public void setPven29_pr1(Double pven29_pr1) {
		this.pven29_pr1 = pven29_pr1;
	}

	public Double getPven30_pr1() {
		return pven30_pr1;
	}

	public void setPven30_pr1(Double pven30_pr1) {
		this.pven30_pr1 = pven30_pr1;
	}

	public Double getDescmx_pr1() {
		return descmx_pr1;
	}

	public void setDescmx_pr1(Double descmx_pr1) {
		this.descmx_pr1 = descmx_pr1;
	}

	/**
	 * Boxed, so a check against 1 must compare the value (equals or longValue()), and null must be
	 * handled for a product whose flag was never set.
	 */
	public Long getExpmob_pinf() {
		return expmob_pinf;
	}

	public void setExpmob_pinf(Long expmob_pinf) {
		this.expmob_pinf = expmob_pinf;
	}

	/**
	 * Telling a product with a picture from one without means comparing the value with 0; a null
	 * here means the field was never filled.
	 */
	public Long getCodpro_img() {
		return codpro_img;
	}

	public void setCodpro_img(Long codpro_img) {
		this.codpro_img = codpro_img;
	}

	/**
	 * Text, not a number: arithmetic needs parsing first, and Double.parseDouble throws
	 * NullPointerException on the null returned for a product with no stock row.
	 */
	public String getSaldos_est() {
		return saldos_est;
	}

	public void setSaldos_est(String saldos_est) {
		this.saldos_est = saldos_est;
	}

	/**
	 * Null on a fresh object; a caller that adds to it must start from a value, such as 0.0,
	 * before the first addition.
	 */
	public Double getQtdProdutos() {
		return qtdProdutos;
	}

	public void setQtdProdutos(Double qtdProdutos) {
		this.qtdProdutos = qtdProdutos;
	}

	public void setPrecoNovo(Double precoNovo) {
		this.precoNovo = precoNovo;
	}

}
