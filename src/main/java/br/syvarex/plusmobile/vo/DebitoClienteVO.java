/*
 * Carries six boxed values plus one int, with plain getters and setters and no logic. It is filled
 * either by the six-argument constructor or field by field through setters.
 */
package br.syvarex.plusmobile.vo;

import java.sql.Date;

public class DebitoClienteVO {

	public DebitoClienteVO() {
	}
	
	/**
	 * Sets every field except tipoDebito, which keeps the int default of 0 unless setTipoDebito is
	 * called afterwards.
	 */
	public DebitoClienteVO(Long sequen_mre, Long desdob_mre, Long codloj_mre,
			Long client_mre, Double vrdupl_mre, Date dtvenc_mre) {
		super();
		this.sequen_mre = sequen_mre;
		this.desdob_mre = desdob_mre;
		this.codloj_mre = codloj_mre;
		this.client_mre = client_mre;
		this.vrdupl_mre = vrdupl_mre;
		this.dtvenc_mre = dtvenc_mre;
	}

	private Long sequen_mre;
	
	private Long desdob_mre;
	
	/**
	 * codloj_mre is a Long, whereas ClientesVO declares codloj_cli as an Integer. Comparing the
	 * two with equals gives false even when they hold the same number.
	 */
	private Long codloj_mre;
	
	private Long client_mre;
	
	private Double vrdupl_mre;
	
	private Date dtvenc_mre;
	
	/**
	 * A primitive int, so it can never be null and cannot tell an unset value apart from an
	 * explicit 0.
	 */
	private int tipoDebito;

	public Long getSequen_mre() {
		return sequen_mre;
	}

	public void setSequen_mre(Long sequen_mre) {
		this.sequen_mre = sequen_mre;
	}

	public Long getDesdob_mre() {
		return desdob_mre;
	}

	public void setDesdob_mre(Long desdob_mre) {
		this.desdob_mre = desdob_mre;
	}

	public Long getCodloj_mre() {
		return codloj_mre;
	}

	public void setCodloj_mre(Long codloj_mre) {
		this.codloj_mre = codloj_mre;
	}

	public Long getClient_mre() {
		return client_mre;
	}

	public void setClient_mre(Long client_mre) {
		this.client_mre = client_mre;
	}

	public Double getVrdupl_mre() {
		return vrdupl_mre;
	}

	public void setVrdupl_mre(Double vrdupl_mre) {
		this.vrdupl_mre = vrdupl_mre;
	}

	public Date getDtvenc_mre() {
		return dtvenc_mre;
	}

	public void setDtvenc_mre(Date dtvenc_mre) {
		this.dtvenc_mre = dtvenc_mre;
	}

	public int getTipoDebito() {
		return tipoDebito;
	}

	public void setTipoDebito(int tipoDebito) {
		this.tipoDebito = tipoDebito;
	}
	
	
	
}
