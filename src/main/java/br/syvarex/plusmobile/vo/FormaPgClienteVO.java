/*
 * Pairs two Long values, sequen_c14 and codcli_c14, in a mutable bean with accessors. Both stay
 * null after the no-argument constructor.
 */
package br.syvarex.plusmobile.vo;

public class FormaPgClienteVO {

	public FormaPgClienteVO() {
	
	}
	
	
	
	public FormaPgClienteVO(Long sequen_c14, Long codcli_c14) {
		super();
		this.sequen_c14 = sequen_c14;
		this.codcli_c14 = codcli_c14;
	}

	private Long sequen_c14;
	
	private Long codcli_c14;

	
	public Long getSequen_c14() {
		return sequen_c14;
	}

	public void setSequen_c14(Long sequen_c14) {
		this.sequen_c14 = sequen_c14;
	}

	public Long getCodcli_c14() {
		return codcli_c14;
	}

	public void setCodcli_c14(Long codcli_c14) {
		this.codcli_c14 = codcli_c14;
	}
	
	
}
