package br.syvarex.plusmobile.vo;

/**
 * Row of TabGrupo. Groups and subgroups share this table and its code space.
 */
public class TabGrupoVO {

	private Long codigo_gru;

	private String descri_gru;

	public TabGrupoVO() {
	}

	public Long getCodigo_gru() {
		return codigo_gru;
	}

	public void setCodigo_gru(Long codigo_gru) {
		this.codigo_gru = codigo_gru;
	}

	public String getDescri_gru() {
		return descri_gru;
	}

	public void setDescri_gru(String descri_gru) {
		this.descri_gru = descri_gru;
	}

}
