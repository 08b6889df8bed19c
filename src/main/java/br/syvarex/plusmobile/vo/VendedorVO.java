/*
 * Plain holder for one seller's data: codes, name, status, category, city, password, discount and
 * email, each returned unchanged by its getter. Nothing is validated, and any field never set
 * reads back as null.
 */
package br.syvarex.plusmobile.vo;

import java.io.Serializable;

/**
 * Seller read from TabVende, locally or on the server. It travels between activities as the
 * intent extra Constantes.VENDEDOR, so it must stay Serializable.
 */
public class VendedorVO implements Serializable {

	/**
	 * Kept at 1, so objects still deserialize after fields are added; a field missing from the
	 * stream comes back null.
	 */
	private static final long serialVersionUID = 1L;

	private Long codigoVendedor;

	private String nomeVendedor;

	private String status;

	private Long codigoLoja;

	/**
	 * Category 10 sees the clients of every seller.
	 */
	private Integer categoria;

	private Integer cidade;

	private String senha;

	private Double desconto;

	private String email;

	public VendedorVO() {
	}

	public Long getCodigoVendedor() {
		return codigoVendedor;
	}

	public void setCodigoVendedor(Long codigoVendedor) {
		this.codigoVendedor = codigoVendedor;
	}

	public String getNomeVendedor() {
		return nomeVendedor;
	}

	public void setNomeVendedor(String nomeVendedor) {
		this.nomeVendedor = nomeVendedor;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Long getCodigoLoja() {
		return codigoLoja;
	}

	public void setCodigoLoja(Long codigoLoja) {
		this.codigoLoja = codigoLoja;
	}

	/**
	 * Integer, so checking for category 10 with == against an int unboxes and throws
	 * NullPointerException when the category was never set.
	 */
	public Integer getCategoria() {
		return categoria;
	}

	public void setCategoria(Integer categoria) {
		this.categoria = categoria;
	}

	public Integer getCidade() {
		return cidade;
	}

	public void setCidade(Integer cidade) {
		this.cidade = cidade;
	}

	public String getSenha() {
		return senha;
	}

	public void setSenha(String senha) {
		this.senha = senha;
	}

	/**
	 * Null when unset; a caller that applies it as a discount must handle that before unboxing.
	 */
	public Double getDesconto() {
		return desconto;
	}

	public void setDesconto(Double desconto) {
		this.desconto = desconto;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

}
