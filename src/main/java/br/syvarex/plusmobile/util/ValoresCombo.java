package br.syvarex.plusmobile.util;

/**
 * Id and text of one Spinner entry. ArrayAdapter shows toString(), so it returns the name.
 */
public class ValoresCombo {

	private int id;

	private String name;

	public ValoresCombo() {
	}

	public ValoresCombo(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}

}
