/*
 * Holds thirteen values as a mutable bean, with a getter and setter per field and no logic of its
 * own. It is built empty and filled with setters, or built through the twelve-argument
 * constructor, which fills every field except status_fpg1. All fields are boxed or reference
 * types, so anything not supplied reads as null. datsis_fpg1 is a java.sql.Date that is stored and
 * returned by reference, so changes to the returned object reach this instance.
 */
package br.syvarex.plusmobile.vo;

import java.sql.Date;

public class FormaPgVO {

	public FormaPgVO() {
	}
	
	/**
	 * Parameter order differs from field order: percen_fpg1 is the tenth parameter here, though it
	 * is declared first. Seven Long parameters run back to back from sequen_fpg1 to prazos_fpg1,
	 * so swapping two of them compiles without error and stores each value in the other field.
	 */
	public FormaPgVO(Long sequen_fpg1, Long condic_fpg1, Long formpg_fpg1, 
			Long tabpre_fpg1, Long usuari_fpg1, Long qdedes_fpg1, 
			Long prazos_fpg1, String obs001_fpg1, Long seqmob_fpg1, 
			Double percen_fpg1, Long codigo_cli, Date datsis_fpg1) {
		super();
		this.sequen_fpg1 = sequen_fpg1;
		this.condic_fpg1 = condic_fpg1;
		this.formpg_fpg1 = formpg_fpg1;
		this.tabpre_fpg1 = tabpre_fpg1;
		this.usuari_fpg1 = usuari_fpg1;
		this.qdedes_fpg1 = qdedes_fpg1;
		this.prazos_fpg1 = prazos_fpg1;
		this.obs001_fpg1 = obs001_fpg1;
		this.seqmob_fpg1 = seqmob_fpg1;
		this.percen_fpg1 = percen_fpg1;
		this.codigo_cli = codigo_cli;
		this.datsis_fpg1 = datsis_fpg1;
	}
	
	private Double percen_fpg1;
	
	private Long sequen_fpg1;
	
	private Long condic_fpg1;

	private Long formpg_fpg1;

	private Long tabpre_fpg1;

	private Long usuari_fpg1;

	private Long qdedes_fpg1;

	private Long prazos_fpg1;

	private String obs001_fpg1;

	private Long seqmob_fpg1;

	/**
	 * codigo_cli has the same name and Long type as the field in ClientesVO, so values from the
	 * two can be compared with equals without any conversion.
	 */
	private Long codigo_cli;

	private Date datsis_fpg1;
	
	/**
	 * status_fpg1 is not a constructor parameter and stays null until setStatus_fpg1 is called.
	 * Code that unboxes it must handle that case.
	 */
	private Long status_fpg1;

	public Double getPercen_fpg1() {
		return percen_fpg1;
	}

	public void setPercen_fpg1(Double percen_fpg1) {
		this.percen_fpg1 = percen_fpg1;
	}

	public Long getSequen_fpg1() {
		return sequen_fpg1;
	}

	public void setSequen_fpg1(Long sequen_fpg1) {
		this.sequen_fpg1 = sequen_fpg1;
	}

	public Long getCondic_fpg1() {
		return condic_fpg1;
	}

	public void setCondic_fpg1(Long condic_fpg1) {
		this.condic_fpg1 = condic_fpg1;
	}

	public Long getFormpg_fpg1() {
		return formpg_fpg1;
	}

	public void setFormpg_fpg1(Long formpg_fpg1) {
		this.formpg_fpg1 = formpg_fpg1;
	}

	public Long getTabpre_fpg1() {
		return tabpre_fpg1;
	}

	public void setTabpre_fpg1(Long tabpre_fpg1) {
		this.tabpre_fpg1 = tabpre_fpg1;
	}

	public Long getUsuari_fpg1() {
		return usuari_fpg1;
	}

	public void setUsuari_fpg1(Long usuari_fpg1) {
		this.usuari_fpg1 = usuari_fpg1;
	}

	public Long getQdedes_fpg1() {
		return qdedes_fpg1;
	}

	public void setQdedes_fpg1(Long qdedes_fpg1) {
		this.qdedes_fpg1 = qdedes_fpg1;
	}

	public Long getPrazos_fpg1() {
		return prazos_fpg1;
	}

	public void setPrazos_fpg1(Long prazos_fpg1) {
		this.prazos_fpg1 = prazos_fpg1;
	}

	public String getObs001_fpg1() {
		return obs001_fpg1;
	}

	public void setObs001_fpg1(String obs001_fpg1) {
		this.obs001_fpg1 = obs001_fpg1;
	}

	public Long getSeqmob_fpg1() {
		return seqmob_fpg1;
	}

	public void setSeqmob_fpg1(Long seqmob_fpg1) {
		this.seqmob_fpg1 = seqmob_fpg1;
	}

	public Long getCodigo_cli() {
		return codigo_cli;
	}

	public void setCodigo_cli(Long codigo_cli) {
		this.codigo_cli = codigo_cli;
	}

	public Date getDatsis_fpg1() {
		return datsis_fpg1;
	}

	public void setDatsis_fpg1(Date datsis_fpg1) {
		this.datsis_fpg1 = datsis_fpg1;
	}

	public Long getStatus_fpg1() {
		return status_fpg1;
	}

	public void setStatus_fpg1(Long status_fpg1) {
		this.status_fpg1 = status_fpg1;
	}
	
	
	
}
