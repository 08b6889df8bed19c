/*
 * Static string helpers for blank checks, zero padding, decimal formatting and null-safe trimming;
 * none of them keeps state between calls.
 */
package br.syvarex.plusmobile.util;

import java.text.DecimalFormat;

public class StringUtil {

	/**
	 * Verifica se uma String é vazia.
	 * @param origem
	 * @return
	 */
	public static boolean isEmpty(String origem) {
		// Whitespace counts as empty, so "   " returns true just like null or "".
		return origem == null || "".equals(origem.trim());
	}

	public static String leftPad(int origem) {
		
		return String.format("%02d",origem);
	}
	
	public static String leftPad5D(int origem) {
		return String.format("%05d",origem);
	}
	
	public static String leftPad5DDouble(double origem) {
		
		// The width of 8 includes the separator and two decimals: 3.5 becomes "00003.50" where the
		// default locale uses a dot.
		return String.format("%08.2f",origem);
	}
	
	/**
	 * Prepends pad until the width is reached; input already at or above width comes back
	 * unchanged.
	 */
	public static String leftPad(String origem, int width, char pad) {
		while (origem.length() < width) {
			origem = pad + origem;
		}
		
		return origem;
	}
	
	public static String priceWithoutDecimal (Double value){
	    DecimalFormat formatter = new DecimalFormat("###,###,###.##");
	    return formatter.format(value);
	}
	
	public static String trim(String origem) {
		return (origem !=null ? origem.trim() : "");
	}

}
