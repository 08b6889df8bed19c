/*
 * Plain holder for one route-client row: three Long columns and the text flag ativos_rt2, each
 * returned unchanged by its getter.
 */
package br.syvarex.plusmobile.vo;

/**
 * Row of TabRot02: one client of a route, with its visiting order.
 */
public class TabRot02VO {

	private Long cdrota_rt2;

	private Long codcli_rt2;

	/**
	 * Boxed, so code that sorts clients by it must handle null, and == between two orders compares
	 * references, not values.
	 */
	private Long ordens_rt2;

	private String ativos_rt2;

	public TabRot02VO() {
	}

	public Long getCdrota_rt2() {
		return cdrota_rt2;
	}

	public void setCdrota_rt2(Long cdrota_rt2) {
		this.cdrota_rt2 = cdrota_rt2;
	}

	public Long getCodcli_rt2() {
		return codcli_rt2;
	}

	public void setCodcli_rt2(Long codcli_rt2) {
		this.codcli_rt2 = codcli_rt2;
	}

	public Long getOrdens_rt2() {
		return ordens_rt2;
	}

	public void setOrdens_rt2(Long ordens_rt2) {
		this.ordens_rt2 = ordens_rt2;
	}

	public String getAtivos_rt2() {
		return ativos_rt2;
	}

	public void setAtivos_rt2(String ativos_rt2) {
		this.ativos_rt2 = ativos_rt2;
	}

}
