/*
 * Holds one row of values as a mutable bean: thirty-five private fields, each with a getter that
 * returns the field and a setter that replaces it, with no validation, derivation or shared state.
 * An instance is either built empty and filled through setters, or built through the all-arguments
 * constructor, which assigns every field except catego_cli. Every field is a reference type, so
 * any value not supplied reads back as null. The date fields use java.sql.Date.
 */
package br.syvarex.plusmobile.vo;

import java.sql.Date;

public class ClientesVO {
	
	/**
	 * catego_cli is declared first but is not a constructor parameter. It stays null until
	 * setCatego_cli is called, so code that relies on the full constructor alone never sees it
	 * filled.
	 */
	private Long catego_cli;
	
	private Long codigo_cli;
	
	private Long sequen_cli;
	
	private String descri_cli;

	private String ativos_cli;
	
	private String tipcli_cli;
	
	private Long credit_cli;
	
	private String nomrdz_cli;

	/**
	 * codloj_cli is an Integer while the other whole-number fields here are Long. A Long and an
	 * Integer holding the same number are not equal under equals, so comparing this value against
	 * a Long needs an explicit conversion first.
	 */
	private Integer codloj_cli;
	
	private String contat_cli;

	private String end001_cli;
	
	private String com001_cli;
	
	private String bai001_cli;
	
	private String num001_cli;
	
	private Long cid001_cli;
	
	private String cep001_cli;

	private String inscri_cli;

	private String insmun_cli;
	
	private String email1_cli;
	
	private Long cdrota_cli;
	
	private Long vended_cli;
	
	private String pabx01_cli;
	
	private String fax001_cli;
	
	private String celula_cli;
	
	private String descri_cid;
	
	private String uf0001_cid;
	
	private String cgccpf_cli;
	
	/**
	 * descon_cli and vrlimi_cli are boxed Double values, so any arithmetic on them unboxes them
	 * and throws NullPointerException when they were never set.
	 */
	private Double descon_cli;
	
	private Double vrlimi_cli;
	
	private String obs001_cli;
	
	/**
	 * dtlimi_cli, datsis_cli and debitoCliente hold java.sql.Date references. The setters store
	 * the caller's object and the getters return that same mutable object, so calling setTime on a
	 * returned date also changes this instance.
	 */
	private Date dtlimi_cli;

	private Date datsis_cli;
	
	private String descid_cli;
	
	/**
	 * debitoCliente and existeDebitoCliente are set independently of each other. Nothing here
	 * derives the flag from the date or keeps the two consistent.
	 */
	private Date debitoCliente;
	
	/**
	 * A Boolean rather than a boolean, so it has three states. An unset value is null, and using
	 * the getter directly as an if condition unboxes it and throws NullPointerException.
	 */
	private Boolean existeDebitoCliente;
	
	/**
	 * Leaves all thirty-five fields null for callers to fill through the setters.
	 */
	public ClientesVO() {
	}

	/**
	 * Assigns each of its thirty-four parameters to the field of the same name. Neighbouring
	 * parameters often share a type (runs of String and Long), so transposing two of them still
	 * compiles and silently stores values in the wrong fields. Check positions against this
	 * signature when changing a call.
	 */
	public ClientesVO(Long codigo_cli, Long sequen_cli, String descri_cli,
			String ativos_cli, String tipcli_cli, Long credit_cli,
			String nomrdz_cli, Integer codloj_cli, String contat_cli,
			String end001_cli, String com001_cli, String bai001_cli,
			String num001_cli, Long cid001_cli, String cep001_cli,
			String inscri_cli, String insmun_cli, String email1_cli,
			Long cdrota_cli, Long vended_cli, String pabx01_cli,
			String fax001_cli, String celula_cli, String descri_cid, String uf0001_cid,
			String cgccpf_cli, Double descon_cli, Double vrlimi_cli,
			String obs001_cli, Date dtlimi_cli, Date datsis_cli, String descid_cli, Date debitoCliente,
			Boolean existeDebitoCliente) {
		super();
		this.codigo_cli = codigo_cli;
		this.sequen_cli = sequen_cli;
		this.descri_cli = descri_cli;
		this.ativos_cli = ativos_cli;
		this.tipcli_cli = tipcli_cli;
		this.credit_cli = credit_cli;
		this.nomrdz_cli = nomrdz_cli;
		this.codloj_cli = codloj_cli;
		this.contat_cli = contat_cli;
		this.end001_cli = end001_cli;
		this.com001_cli = com001_cli;
		this.bai001_cli = bai001_cli;
		this.num001_cli = num001_cli;
		this.cid001_cli = cid001_cli;
		this.cep001_cli = cep001_cli;
		this.inscri_cli = inscri_cli;
		this.insmun_cli = insmun_cli;
		this.email1_cli = email1_cli;
		this.cdrota_cli = cdrota_cli;
		this.vended_cli = vended_cli;
		this.pabx01_cli = pabx01_cli;
		this.fax001_cli = fax001_cli;
		this.celula_cli = celula_cli;
		this.descri_cid = descri_cid;
		this.uf0001_cid = uf0001_cid;
		this.cgccpf_cli = cgccpf_cli;
		this.descon_cli = descon_cli;
		this.vrlimi_cli = vrlimi_cli;
		this.obs001_cli = obs001_cli;
		this.dtlimi_cli = dtlimi_cli;
		this.datsis_cli = datsis_cli;
		this.descid_cli = descid_cli;
		this.debitoCliente = debitoCliente;
		this.existeDebitoCliente = existeDebitoCliente;
	}	

	public Long getCodigo_cli() {
		return codigo_cli;
	}

	public void setCodigo_cli(Long codigo_cli) {
		this.codigo_cli = codigo_cli;
	}

	public Long getSequen_cli() {
		return sequen_cli;
	}

	public void setSequen_cli(Long sequen_cli) {
		this.sequen_cli = sequen_cli;
	}

	public String getDescri_cli() {
		return descri_cli;
	}

	public void setDescri_cli(String descri_cli) {
		this.descri_cli = descri_cli;
	}

	public String getAtivos_cli() {
		return ativos_cli;
	}

	public void setAtivos_cli(String ativos_cli) {
		this.ativos_cli = ativos_cli;
	}

	public String getTipcli_cli() {
		return tipcli_cli;
	}

	public void setTipcli_cli(String tipcli_cli) {
		this.tipcli_cli = tipcli_cli;
	}

	public Long getCredit_cli() {
		return credit_cli;
	}

	public void setCredit_cli(Long credit_cli) {
		this.credit_cli = credit_cli;
	}

	public String getNomrdz_cli() {
		return nomrdz_cli;
	}

	public void setNomrdz_cli(String nomrdz_cli) {
		this.nomrdz_cli = nomrdz_cli;
	}

	public Integer getCodloj_cli() {
		return codloj_cli;
	}

	public void setCodloj_cli(Integer codloj_cli) {
		this.codloj_cli = codloj_cli;
	}

	public String getContat_cli() {
		return contat_cli;
	}

	public void setContat_cli(String contat_cli) {
		this.contat_cli = contat_cli;
	}

	public String getEnd001_cli() {
		return end001_cli;
	}

	public void setEnd001_cli(String end001_cli) {
		this.end001_cli = end001_cli;
	}

	public String getCom001_cli() {
		return com001_cli;
	}

	public void setCom001_cli(String com001_cli) {
		this.com001_cli = com001_cli;
	}

	public String getBai001_cli() {
		return bai001_cli;
	}

	public void setBai001_cli(String bai001_cli) {
		this.bai001_cli = bai001_cli;
	}

	public String getNum001_cli() {
		return num001_cli;
	}

	public void setNum001_cli(String num001_cli) {
		this.num001_cli = num001_cli;
	}

	public Long getCid001_cli() {
		return cid001_cli;
	}

	public void setCid001_cli(Long cid001_cli) {
		this.cid001_cli = cid001_cli;
	}

	public String getCep001_cli() {
		return cep001_cli;
	}

	public void setCep001_cli(String cep001_cli) {
		this.cep001_cli = cep001_cli;
	}

	public String getInscri_cli() {
		return inscri_cli;
	}

	public void setInscri_cli(String inscri_cli) {
		this.inscri_cli = inscri_cli;
	}

	public String getInsmun_cli() {
		return insmun_cli;
	}

	public void setInsmun_cli(String insmun_cli) {
		this.insmun_cli = insmun_cli;
	}

	public String getEmail1_cli() {
		return email1_cli;
	}

	public void setEmail1_cli(String email1_cli) {
		this.email1_cli = email1_cli;
	}

	public Long getCdrota_cli() {
		return cdrota_cli;
	}

	public void setCdrota_cli(Long cdrota_cli) {
		this.cdrota_cli = cdrota_cli;
	}

	public Long getVended_cli() {
		return vended_cli;
	}

	public void setVended_cli(Long vended_cli) {
		this.vended_cli = vended_cli;
	}

	public String getPabx01_cli() {
		return pabx01_cli;
	}

	public void setPabx01_cli(String pabx01_cli) {
		this.pabx01_cli = pabx01_cli;
	}

	public String getFax001_cli() {
		return fax001_cli;
	}

	public void setFax001_cli(String fax001_cli) {
		this.fax001_cli = fax001_cli;
	}

	public String getCelula_cli() {
		return celula_cli;
	}

	public void setCelula_cli(String celula_cli) {
		this.celula_cli = celula_cli;
	}

	public String getDescri_cid() {
		return descri_cid;
	}

	public void setDescri_cid(String descri_cid) {
		this.descri_cid = descri_cid;
	}

	public String getUf0001_cid() {
		return uf0001_cid;
	}

	public void setUf0001_cid(String uf0001_cid) {
		this.uf0001_cid = uf0001_cid;
	}

	public String getCgccpf_cli() {
		return cgccpf_cli;
	}

	public void setCgccpf_cli(String cgccpf_cli) {
		this.cgccpf_cli = cgccpf_cli;
	}

	public Double getDescon_cli() {
		return descon_cli;
	}

	public void setDescon_cli(Double descon_cli) {
		this.descon_cli = descon_cli;
	}

	public Double getVrlimi_cli() {
		return vrlimi_cli;
	}

	public void setVrlimi_cli(Double vrlimi_cli) {
		this.vrlimi_cli = vrlimi_cli;
	}

	public String getObs001_cli() {
		return obs001_cli;
	}

	public void setObs001_cli(String obs001_cli) {
		this.obs001_cli = obs001_cli;
	}

	public Date getDtlimi_cli() {
		return dtlimi_cli;
	}

	public void setDtlimi_cli(Date dtlimi_cli) {
		this.dtlimi_cli = dtlimi_cli;
	}

	public Date getDatsis_cli() {
		return datsis_cli;
	}

	public void setDatsis_cli(Date datsis_cli) {
		this.datsis_cli = datsis_cli;
	}

	public String getDescid_cli() {
		return descid_cli;
	}

	public void setDescid_cli(String descid_cli) {
		this.descid_cli = descid_cli;
	}

	public Date getDebitoCliente() {
		return debitoCliente;
	}

	public void setDebitoCliente(Date debitoCliente) {
		this.debitoCliente = debitoCliente;
	}

	public Boolean getExisteDebitoCliente() {
		return existeDebitoCliente;
	}

	public void setExisteDebitoCliente(Boolean existeDebitoCliente) {
		this.existeDebitoCliente = existeDebitoCliente;
	}

	public Long getCatego_cli() {
		return catego_cli;
	}

	public void setCatego_cli(Long catego_cli) {
		this.catego_cli = catego_cli;
	}

	
}
