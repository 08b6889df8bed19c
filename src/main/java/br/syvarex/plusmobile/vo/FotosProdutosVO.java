/*
 * Holds three Long values, two Strings and a byte array, with plain accessors that read and
 * replace fields. It can be built three ways: empty, with only the three Long values, or with all
 * six values.
 */
package br.syvarex.plusmobile.vo;

public class FotosProdutosVO {

	private Long codigo_img;
	
	private Long codpro_img;
	
	private Long sequen_img;
	
	private String ativos_img;
	
	/**
	 * The byte array is kept by reference. The constructor and setter store the caller's array and
	 * the getter returns that same array, so writing into the result of getImagem_img alters this
	 * object's data.
	 */
	private byte[] imagem_img;
	
	private String descri_img;
	
	public FotosProdutosVO(Long codigo_img, Long codpro_img, Long sequen_img,
			String ativos_img, byte[] imagem_img, String descri_img) {
		super();
		this.codigo_img = codigo_img;
		this.codpro_img = codpro_img;
		this.sequen_img = sequen_img;
		this.ativos_img = ativos_img;
		this.imagem_img = imagem_img;
		this.descri_img = descri_img;
	}

	public FotosProdutosVO() {

	}
	
	/**
	 * Fills only the three Long fields, leaving ativos_img, imagem_img and descri_img null.
	 * Callers must check getImagem_img for null before reading its length.
	 */
	public FotosProdutosVO(Long codigo_img, Long codpro_img, Long sequen_img) {
		super();
		this.codigo_img = codigo_img;
		this.codpro_img = codpro_img;
		this.sequen_img = sequen_img;
	}

	public Long getCodigo_img() {
		return codigo_img;
	}

	public void setCodigo_img(Long codigo_img) {
		this.codigo_img = codigo_img;
	}

	public Long getCodpro_img() {
		return codpro_img;
	}

	public void setCodpro_img(Long codpro_img) {
		this.codpro_img = codpro_img;
	}

	public Long getSequen_img() {
		return sequen_img;
	}

	public void setSequen_img(Long sequen_img) {
		this.sequen_img = sequen_img;
	}

	public String getAtivos_img() {
		return ativos_img;
	}

	public void setAtivos_img(String ativos_img) {
		this.ativos_img = ativos_img;
	}

	public byte[] getImagem_img() {
		return imagem_img;
	}

	public void setImagem_img(byte[] imagem_img) {
		this.imagem_img = imagem_img;
	}

	public String getDescri_img() {
		return descri_img;
	}

	public void setDescri_img(String descri_img) {
		this.descri_img = descri_img;
	}
	
	
	
}
