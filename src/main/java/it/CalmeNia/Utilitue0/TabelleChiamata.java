/*
 * Names the call table and its columns; COLUMNS_CHIAMATA is the projection getChiamate uses, so
 * each string must match a column created from TabelleDatabase.
 */
package it.CalmeNia.Utilitue0;

import android.provider.BaseColumns;

public interface TabelleChiamata extends BaseColumns {
	
	String NOME_TABELLA_CHIAMATA = "TabellaChiamate";
	String NUMEROCHIAMANTE = "NumeroChiamante";
	String NUMEROCHIAMATO ="NumeroChiamato";
	String NOMECHIAMANTE = "NomeChiamante";
	String NOMECHIAMATO = "NomeChiamato";
	String ORA_CHIAMATA = "OraChiamata";
	String DATA_CHIAMATA = "DataChiamata";
	String DURATA = "Durata";
	String TIPO = "Tipo";
	
	/**
	 * Array order fixes cursor indexes: _ID at 0, Tipo at 8.
	 */
	String[] COLUMNS_CHIAMATA = {_ID,NUMEROCHIAMANTE,NUMEROCHIAMATO,NOMECHIAMANTE,NOMECHIAMATO,ORA_CHIAMATA,DATA_CHIAMATA,DURATA,TIPO };

}
