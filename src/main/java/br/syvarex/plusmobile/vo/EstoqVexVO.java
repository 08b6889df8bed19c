/*
 * Holds three values, one primitive and two boxed, with getters and setters and no behaviour.
 */
package br.syvarex.plusmobile.vo;

public class EstoqVexVO{

	public EstoqVexVO() {
	}
	
	

	/**
	 * codloj_est is a primitive long. Passing a null Long here throws NullPointerException during
	 * unboxing, and the no-argument constructor leaves the field at 0 rather than null.
	 */
	public EstoqVexVO(long codloj_est, Long codpro_est, Double saldos_est) {
		super();
		this.codloj_est = codloj_est;
		this.codpro_est = codpro_est;
		this.saldos_est = saldos_est;
	}

	private long codloj_est;

	private Long codpro_est;
	
	private Double saldos_est;


	public long getCodloj_est() {
		return codloj_est;
	}


	public void setCodloj_est(long codloj_est) {
		this.codloj_est = codloj_est;
	}


	public Long getCodpro_est() {
		return codpro_est;
	}


	public void setCodpro_est(Long codpro_est) {
		this.codpro_est = codpro_est;
	}


	public Double getSaldos_est() {
		return saldos_est;
	}


	public void setSaldos_est(Double saldos_est) {
		this.saldos_est = saldos_est;
	}

	
	
}
