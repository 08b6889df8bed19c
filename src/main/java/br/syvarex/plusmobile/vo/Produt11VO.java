/*
 * Plain holder for one row of price labels: a Long sequen_p11 and thirty String fields, ct01pv_p11
 * to ct30pv_p11, each with a getter that returns exactly what its setter stored. No method checks,
 * trims or converts a value, and no field depends on another, so a row is only as complete as the
 * setters a caller has run.
 */
package br.syvarex.plusmobile.vo;

/**
 * Labels of the 30 sale prices (Produt11). ct01pv_p11 names pven01_pr1 of ProdutosVO, and so on
 * up to ct30pv_p11.
 */
public class Produt11VO {

	/**
	 * Boxed Long, so it stays null until setSequen_p11 runs, and unboxing it into a long before
	 * then throws NullPointerException.
	 */
	private Long sequen_p11;

	/**
	 * The two-digit number in each label name is the only thing that ties it to the price with the
	 * same number in ProdutosVO; no code in this class enforces the pairing.
	 */
	private String ct01pv_p11;

	private String ct02pv_p11;

	private String ct03pv_p11;

	private String ct04pv_p11;

	private String ct05pv_p11;

	private String ct06pv_p11;

	private String ct07pv_p11;

	private String ct08pv_p11;

	private String ct09pv_p11;

	private String ct10pv_p11;

	private String ct11pv_p11;

	private String ct12pv_p11;

	private String ct13pv_p11;

	private String ct14pv_p11;

	private String ct15pv_p11;

	private String ct16pv_p11;

	private String ct17pv_p11;

	private String ct18pv_p11;

	private String ct19pv_p11;

	private String ct20pv_p11;

	private String ct21pv_p11;

	private String ct22pv_p11;

	private String ct23pv_p11;

	private String ct24pv_p11;

	private String ct25pv_p11;

	private String ct26pv_p11;

	private String ct27pv_p11;

	private String ct28pv_p11;

	private String ct29pv_p11;

	private String ct30pv_p11;

	/**
	 * Leaves every field null; nothing is filled until the setters run, one call per column.
	 */
	public Produt11VO() {
	}

	public Long getSequen_p11() {
		return sequen_p11;
	}

	public void setSequen_p11(Long sequen_p11) {
		this.sequen_p11 = sequen_p11;
	}

	/**
	 * Returns null until setCt01pv_p11 is called; no default label is supplied, so a caller that
	 * shows it must handle null itself.
	 */
	public String getCt01pv_p11() {
		return ct01pv_p11;
	}

	/**
	 * Stores the reference as given, so null or an empty string replaces an earlier label without
	 * complaint.
	 */
	public void setCt01pv_p11(String ct01pv_p11) {
		this.ct01pv_p11 = ct01pv_p11;
	}

	public String getCt02pv_p11() {
		return ct02pv_p11;
	}

	public void setCt02pv_p11(String ct02pv_p11) {
		this.ct02pv_p11 = ct02pv_p11;
	}

	public String getCt03pv_p11() {
		return ct03pv_p11;
	}

	public void setCt03pv_p11(String ct03pv_p11) {
		this.ct03pv_p11 = ct03pv_p11;
	}

	public String getCt04pv_p11() {
		return ct04pv_p11;
	}

	public void setCt04pv_p11(String ct04pv_p11) {
		this.ct04pv_p11 = ct04pv_p11;
	}

	public String getCt05pv_p11() {
		return ct05pv_p11;
	}

	public void setCt05pv_p11(String ct05pv_p11) {
		this.ct05pv_p11 = ct05pv_p11;
	}

	public String getCt06pv_p11() {
		return ct06pv_p11;
	}

	public void setCt06pv_p11(String ct06pv_p11) {
		this.ct06pv_p11 = ct06pv_p11;
	}

	public String getCt07pv_p11() {
		return ct07pv_p11;
	}

	public void setCt07pv_p11(String ct07pv_p11) {
		this.ct07pv_p11 = ct07pv_p11;
	}

	public String getCt08pv_p11() {
		return ct08pv_p11;
	}

	public void setCt08pv_p11(String ct08pv_p11) {
		this.ct08pv_p11 = ct08pv_p11;
	}

	public String getCt09pv_p11() {
		return ct09pv_p11;
	}

	public void setCt09pv_p11(String ct09pv_p11) {
		this.ct09pv_p11 = ct09pv_p11;
	}

	public String getCt10pv_p11() {
		return ct10pv_p11;
	}

	public void setCt10pv_p11(String ct10pv_p11) {
		this.ct10pv_p11 = ct10pv_p11;
	}

	public String getCt11pv_p11() {
		return ct11pv_p11;
	}

	public void setCt11pv_p11(String ct11pv_p11) {
		this.ct11pv_p11 = ct11pv_p11;
	}

	public String getCt12pv_p11() {
		return ct12pv_p11;
	}

	public void setCt12pv_p11(String ct12pv_p11) {
		this.ct12pv_p11 = ct12pv_p11;
	}

	public String getCt13pv_p11() {
		return ct13pv_p11;
	}

	public void setCt13pv_p11(String ct13pv_p11) {
		this.ct13pv_p11 = ct13pv_p11;
	}

	public String getCt14pv_p11() {
		return ct14pv_p11;
	}

	public void setCt14pv_p11(String ct14pv_p11) {
		this.ct14pv_p11 = ct14pv_p11;
	}

	/**
	 * Each setter touches only its own field: filling labels 1 to 15 leaves 16 to 30 null, and a
	 * partly filled row is not detected here.
	 */
	public String getCt15pv_p11() {
		return ct15pv_p11;
	}

	public void setCt15pv_p11(String ct15pv_p11) {
		this.ct15pv_p11 = ct15pv_p11;
	}

	public String getCt16pv_p11() {
		return ct16pv_p11;
	}

	public void setCt16pv_p11(String ct16pv_p11) {
		this.ct16pv_p11 = ct16pv_p11;
	}

	public String getCt17pv_p11() {
		return ct17pv_p11;
	}

	public void setCt17pv_p11(String ct17pv_p11) {
		this.ct17pv_p11 = ct17pv_p11;
	}

	public String getCt18pv_p11() {
		return ct18pv_p11;
	}

	public void setCt18pv_p11(String ct18pv_p11) {
		this.ct18pv_p11 = ct18pv_p11;
	}

	public String getCt19pv_p11() {
		return ct19pv_p11;
	}

	public void setCt19pv_p11(String ct19pv_p11) {
		this.ct19pv_p11 = ct19pv_p11;
	}

	public String getCt20pv_p11() {
		return ct20pv_p11;
	}

	public void setCt20pv_p11(String ct20pv_p11) {
		this.ct20pv_p11 = ct20pv_p11;
	}

	public String getCt21pv_p11() {
		return ct21pv_p11;
	}

	public void setCt21pv_p11(String ct21pv_p11) {
		this.ct21pv_p11 = ct21pv_p11;
	}

	public String getCt22pv_p11() {
		return ct22pv_p11;
	}

	public void setCt22pv_p11(String ct22pv_p11) {
		this.ct22pv_p11 = ct22pv_p11;
	}

	public String getCt23pv_p11() {
		return ct23pv_p11;
	}

	public void setCt23pv_p11(String ct23pv_p11) {
		this.ct23pv_p11 = ct23pv_p11;
	}

	public String getCt24pv_p11() {
		return ct24pv_p11;
	}

	public void setCt24pv_p11(String ct24pv_p11) {
		this.ct24pv_p11 = ct24pv_p11;
	}

	public String getCt25pv_p11() {
		return ct25pv_p11;
	}

	public void setCt25pv_p11(String ct25pv_p11) {
		this.ct25pv_p11 = ct25pv_p11;
	}

	public String getCt26pv_p11() {
		return ct26pv_p11;
	}

	public void setCt26pv_p11(String ct26pv_p11) {
		this.ct26pv_p11 = ct26pv_p11;
	}

	public String getCt27pv_p11() {
		return ct27pv_p11;
	}

	public void setCt27pv_p11(String ct27pv_p11) {
		this.ct27pv_p11 = ct27pv_p11;
	}

	public String getCt28pv_p11() {
		return ct28pv_p11;
	}

	public void setCt28pv_p11(String ct28pv_p11) {
		this.ct28pv_p11 = ct28pv_p11;
	}

	public String getCt29pv_p11() {
		return ct29pv_p11;
	}

	public void setCt29pv_p11(String ct29pv_p11) {
		this.ct29pv_p11 = ct29pv_p11;
	}

	/**
	 * ct30pv_p11 is the last label; with no indexed accessor, code that needs label n for n from 1
	 * to 30 must pick among the thirty named getters itself.
	 */
	public String getCt30pv_p11() {
		return ct30pv_p11;
	}

	/**
	 * A label past thirty has no field here, and its price would have none in ProdutosVO either,
	 * since both classes stop at 30.
	 */
	public void setCt30pv_p11(String ct30pv_p11) {
		this.ct30pv_p11 = ct30pv_p11;
	}

}
