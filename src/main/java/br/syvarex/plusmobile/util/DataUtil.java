package br.syvarex.plusmobile.util;

import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class DataUtil {

	public static Date converteData(String data) throws ParseException {

		DateFormat formatDate = new SimpleDateFormat("dd/MM/yy");

		Date date = new Date(formatDate.parse(data).getTime());

		return date;
	}

	public static Date converteDataBarra(String data) throws ParseException {

		DateFormat formatDate = new SimpleDateFormat("dd/MM/yyyy");

		Date date = new Date(formatDate.parse(data).getTime());

		return date;
	}

	public static String dataAtual() {
		SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
		Calendar hoje = Calendar.getInstance();
		String dataStr = format.format(hoje.getTime());

		return dataStr;
	}

	public static String dataAtualDiaMes() {
		SimpleDateFormat format = new SimpleDateFormat("dd/MM");
		Calendar hoje = Calendar.getInstance();
		String dataStr = format.format(hoje.getTime());

		return dataStr;
	}
	
	public static String dataAtualDiaMesAno() {
		SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
		Calendar hoje = Calendar.getInstance();
		String dataStr = format.format(hoje.getTime());

		return dataStr;
	}

	public static String dataAtualDiaMesAno2() {
		SimpleDateFormat format = new SimpleDateFormat("dd/MM/yy");
		Calendar hoje = Calendar.getInstance();
		String dataStr = format.format(hoje.getTime());

		return dataStr;
	}
	
	public static String dataSincronizacao(java.sql.Date data) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		String dataStr = format.format(data);

		return dataStr;
	}
	
	public static String anoData(java.sql.Date data) {
		SimpleDateFormat format = new SimpleDateFormat("yyy");
		String anoStr = format.format(data);

		return anoStr;
	}
	
	public static String mesData(java.sql.Date data) {
		SimpleDateFormat format = new SimpleDateFormat("MM");
		String mesStr = format.format(data);

		return mesStr;
	}
	
	public static String diaData(java.sql.Date data) {
		SimpleDateFormat format = new SimpleDateFormat("dd");
		String diaStr = format.format(data);

		return diaStr;
	}

	/**
	 * Acrescenta um valor em dias a uma data conforme valor passado para 
	 * dias.
	 * 
	 * @param data {@link Date} - Data base 
	 * @param dias {@link int} - Valor a ser acrescentado 
	 * @return {@link java.util.Date}
	 */
	public static java.util.Date acrescentaDiasData(Date data, int dias) {
		java.util.Date date = null;

		if (data != null) {
			Calendar cal = new GregorianCalendar();
			cal.setTime(data);
			cal.add(Calendar.DATE, dias);
			date = cal.getTime();
		}

		return date;
	}

	/**
	 * Converte uma data para texto no formato dd/MM/yyyy.
	 * 
	 * @param data
	 * @return
	 */
	public static String converterDateParaString(Date data) {
		String dataformatada = "";

		if (data != null) {
			SimpleDateFormat datFormat = new SimpleDateFormat("dd/MM/yyyy",
					Constantes.LOCALE_PORTUGUES);
			dataformatada = datFormat.format(data);
		}

		return dataformatada;
	}

	/**
	 * Converte uma data para texto no formato dd/MM/yy.
	 * 
	 * @param data
	 * @return
	 */
	public static String converterDateParaString2(Date data) {
		String dataformatada = "";

		if (data != null) {
			SimpleDateFormat datFormat = new SimpleDateFormat("dd/MM/yy",
					Constantes.LOCALE_PORTUGUES);
			dataformatada = datFormat.format(data);
		}

		return dataformatada;
	}

	/**
	 * Converte uma data para texto no formato dd/MM/yyyy HH:mm:ss.
	 * 
	 * @param data
	 * @return
	 */
	public static String converterDateCompletaParaString(Date data) {
		String dataformatada = "";

		if (data != null) {
			SimpleDateFormat datFormat = new SimpleDateFormat(
					"dd/MM/yyyy HH:mm:ss", Constantes.LOCALE_PORTUGUES);
			dataformatada = datFormat.format(data);
		}

		return dataformatada;
	}
	
	/**
	 * Converte uma data para texto no formato yyyy-MM-dd HH:mm:ss para o banco SQLServer.
	 * 
	 * @param data
	 * @return
	 */
	public static String converterDateParaStringSQLServer(java.util.Date data){
		String dataformatada = "";

		if (data != null) {
			SimpleDateFormat datFormat = new SimpleDateFormat(
					"yyy-MM-dd HH:mm:ss", Constantes.LOCALE_PORTUGUES);
			dataformatada = datFormat.format(data);
		}

		return dataformatada;
	}

	/**
	 * Converte uma data para texto no formato dd/MM.
	 * 
	 * @param data
	 * @return
	 */
	public static String converterDatePedidoParaString(Date data) {
		String dataformatada = "";

		if (data != null) {
			SimpleDateFormat datFormat = new SimpleDateFormat("dd/MM",
					Constantes.LOCALE_PORTUGUES);
			dataformatada = datFormat.format(data);
		}

		return dataformatada;
	}

	/**
	 * Converte uma String para data no formato SQLServer "yyyy-MM-dd HH:mm:ss.SSS".
	 * @param data
	 * @return
	 * @throws ParseException
	 */
	public static Date converteStringDataSQLServer(String data) throws ParseException {

		DateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

		Date date = new Date(formatDate.parse(data).getTime());

		return date;
	}
	
	
	public static String converterDateParaStringEdit(Date data) {
		String dataformatada = "";

		if (data != null) {
			SimpleDateFormat datFormat = new SimpleDateFormat("dd/MM/yy",
					Constantes.LOCALE_PORTUGUES);
			dataformatada = datFormat.format(data);
		}

		return dataformatada;
	}
	
	public static String converterDateParaStringInsert(Date data) {
		String dataformatada = "";

		if (data != null) {
			SimpleDateFormat datFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
			dataformatada = datFormat.format(data);
		}

		return dataformatada;
	}

	public static String dataAtualHora() {	
		Calendar hoje = Calendar.getInstance();

		SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MMM/yyyy HH:mm:ss");

		String dataFormatada = dateFormat.format(hoje.getTime());
				
		return dataFormatada;
	}
	
	public static Date dataHoraAtual() {
		Calendar hoje = Calendar.getInstance();
		java.sql.Date dataInserir = new java.sql.Date(hoje.getTime().getTime());
		return dataInserir;
		
	}
	
	/**
	 * Obtem a diferença de dias entre duas datas, desconsiderando as horas.
	 * 
	 * @param dataIni
	 * @param dataFim
	 * @return quantidade de dias, sendo que quando a dataFim for menor que a 
	 * dataIni o valor sera um valor negativo.
	 */
	public static long getDiferencaEmDias(java.util.Date dataIni, java.util.Date dataFim){
		Calendar dataInicial = new GregorianCalendar();
		Calendar dataFinal = new GregorianCalendar();

		dataInicial.setTime(dataIni);
		dataInicial.set(Calendar.HOUR_OF_DAY, 0);
		dataInicial.set(Calendar.MINUTE, 0);
		dataInicial.set(Calendar.SECOND, 0);
		dataInicial.set(Calendar.MILLISECOND, 0);
		dataFinal.setTime(dataFim);
		dataFinal.set(Calendar.HOUR_OF_DAY, 0);
		dataFinal.set(Calendar.MINUTE, 0);
		dataFinal.set(Calendar.SECOND, 0);
		dataFinal.set(Calendar.MILLISECOND, 0);

		long diferencaEmMilisegundos = dataFinal.getTime().getTime() - dataInicial.getTime().getTime();

		// Rounded, so that a day of 23 or 25 hours (daylight saving) still counts as one.
		return Math.round(diferencaEmMilisegundos / 86400000.0);
	}
	
	/**
	 * A data passada está entre as datas inicial e final?
	 * 
	 * @param dataIni {@link Date}
	 * @param dataFim {@link Date}
	 * @param data {@link Date}
	 * @return true = Sim, false = não
	 */
	public static boolean dataEntreDatas(java.util.Date dataIni, java.util.Date dataFim, java.util.Date data){
		
		return data.after(dataIni) && data.before(dataFim);
		
	}
	
	/**
	 * Remove os tres ultimos digitos (milissegundos) de uma data em milissegundos.
	 * @param data
	 * @return
	 */
	public static Long dataInLong(Long data) {
		return Long.valueOf(data.toString().substring(0, data.toString().length()-3));
	}
	
	public static Long dataPrimeiroDiaMes(java.util.Date date){
	    Calendar calendario = Calendar.getInstance();
	    calendario.setTime(date);
	    calendario.set(Calendar.DAY_OF_MONTH, 1);
	    return calendario.getTime().getTime();
	}
	
	public static Long dataUltimoDiaMes(java.util.Date date){
	    Calendar calendario = Calendar.getInstance();
	    calendario.setTime(date);
	    calendario.add(Calendar.MONTH, 1);
	    calendario.set(Calendar.DAY_OF_MONTH, 1);
	    calendario.add(Calendar.DAY_OF_MONTH, -1);
	    return calendario.getTime().getTime();
	}
	
}
