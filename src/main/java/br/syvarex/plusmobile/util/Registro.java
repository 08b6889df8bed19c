package br.syvarex.plusmobile.util;

public class Registro {

	private String nuemroDesCriptografado(String lt){

		if(lt.equalsIgnoreCase("N") || lt.equalsIgnoreCase("X") || lt.equalsIgnoreCase("P") || lt.equalsIgnoreCase("J"))
			return "0";

		if(lt.equalsIgnoreCase("L") || lt.equalsIgnoreCase("T") || lt.equalsIgnoreCase("H"))
			return "1";

		if(lt.equalsIgnoreCase("E") || lt.equalsIgnoreCase("U") || lt.equalsIgnoreCase("I"))
			return "2";

		if(lt.equalsIgnoreCase("D") || lt.equalsIgnoreCase("R"))
			return "3";

		if(lt.equalsIgnoreCase("A") || lt.equalsIgnoreCase("Y"))
			return "4";

		if(lt.equalsIgnoreCase("C") || lt.equalsIgnoreCase("Z") || lt.equalsIgnoreCase("G"))
			return "5";

		if(lt.equalsIgnoreCase("B") || lt.equalsIgnoreCase("V"))
			return "6";

		if(lt.equalsIgnoreCase("M") || lt.equalsIgnoreCase("W"))
			return "7";

		if(lt.equalsIgnoreCase("F") || lt.equalsIgnoreCase("O"))
			return "8";

		return "9";		
	}

	public boolean validaRegistro(String serial, String registro){
		char[] nr = registro.toCharArray();		

		String teste = "";

		/* Percorre toda a String de registro convertendo cada letra em numero. */
		for(int i = 0; i < nr.length; i++){
			teste = teste + nuemroDesCriptografado(String.valueOf(nr[i]));						

		}

		// Neste conpara apenas as Strings sem levar em consideração o Case
		if(teste.equalsIgnoreCase(serial)){
			// Serial confere
			return true;
		}

		// Serial inválido
		return false;
	}
	
	public String chaveDescriptografada(String serial, String registro){
		char[] nr = registro.toCharArray();		

		String teste = "";

		/* Percorre toda a String de registro convertendo cada letra em numero. */
		for(int i = 0; i < nr.length; i++){
			teste = teste + nuemroDesCriptografado(String.valueOf(nr[i]));						

		}
		
		return teste;
	}
}
