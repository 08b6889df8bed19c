/*
 * Checks a six-digit password against a thirty-digit key by splitting both into digits and
 * accepting only when each password digit equals the key digit at its fixed position.
 */
package com.syvarex.valida.senha.plus;

public class ValidaSenhaPlus {
	
	public boolean validarSenhaPlus(String senha, String chave) {

		 // These length checks keep the fixed key indices below thirty in range.
		 if(isEmpty(chave) || isEmpty(senha) || senha.length() != 6 || chave.length() != 30) {
         	return false;
         }
		 
		 int[] vetorSenha = tranformaStringVetor(senha);
		 int[] vetorChave = tranformaStringVetor(chave);
		 
		 
		 // Each digit of the password must match the key digit at a fixed position
		 if(vetorSenha[0] == vetorChave[14] && 
			vetorSenha[1]  == vetorChave[4] &&
			vetorSenha[2]  == vetorChave[24] &&
			vetorSenha[3]  == vetorChave[29] &&
			vetorSenha[4]  == vetorChave[9] &&
			vetorSenha[5]  == vetorChave[19]) {
			 return true;
			 
		 }
		 return false;
	}

	
    private static boolean isEmpty(String s) {
		return s == null || ("".equals(s.trim()));
	}
    
    private int[] tranformaStringVetor(String senha) {
    	int[] vetor = new int[senha.length()];
 		for(int i =0; i< vetor.length; i++) {
 			// Any non-digit character makes parseInt throw NumberFormatException instead of
 			// returning false.
 			vetor[i] = Integer.parseInt(senha.substring(i, i+1));
 		}
 		return vetor;
    }

}
