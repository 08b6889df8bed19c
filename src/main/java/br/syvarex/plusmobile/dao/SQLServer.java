package br.syvarex.plusmobile.dao;

import java.io.Serializable;

/**
 * Connection settings of one remote SQL Server, as kept in the Config table. It travels between
 * activities as an intent extra ("Item", "itenNovo"), so it must stay Serializable.
 */
public class SQLServer implements Serializable {

	private static final long serialVersionUID = 1L;

	private String nome;

	/**
	 * _id of the Config row; null until the settings are saved.
	 */
	private Integer id;

	private String ip;

	private String porta;

	private String banco;

	private String usuario;

	private String senha;

	public SQLServer() {
	}

	/**
	 * The name comes before the id, and every other parameter is a String, so check the order at
	 * each call.
	 */
	public SQLServer(String nome, Integer id, String ip, String porta, String banco,
			String usuario, String senha) {
		this.nome = nome;
		this.id = id;
		this.ip = ip;
		this.porta = porta;
		this.banco = banco;
		this.usuario = usuario;
		this.senha = senha;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getPorta() {
		return porta;
	}

	public void setPorta(String porta) {
		this.porta = porta;
	}

	public String getBanco() {
		return banco;
	}

	public void setBanco(String banco) {
		this.banco = banco;
	}

	public String getUsuario() {
		return usuario;
	}

	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}

	public String getSenha() {
		return senha;
	}

	public void setSenha(String senha) {
		this.senha = senha;
	}

}
