/*
 * Holds the table and column names that onCreate and the insert methods use for both tables; the
 * strings must stay equal to those in TabelleSMS and TabelleChiamata, whose projections query the
 * same tables.
 */
package it.CalmeNia.Utilitue0;

import android.provider.BaseColumns;

public interface TabelleDatabase extends BaseColumns {
	
	String NOME_TABELLA_SMS = "TabellaMessaggi";
	String NOME_TABELLA_CHIAMATA = "TabellaChiamate";
	
	String _ID2 = "id";
	String TESTOMESSAGGIO = "TestoMessaggio";
	String MITTENTE = "Mittente";
	String DESTINATARIO = "Destinatario";
	String NOMEMITTENTE = "NomeMittente";
	String NOMEDESTINATARIO = "NomeDestinatario";
	String DATA_SMS = "Data";
	String ORA_SMS = "Ora";
	/**
	 * One name, Tipo, serves as the type column in both tables.
	 */
	String TIPO = "Tipo";
	String NUMEROCHIAMANTE = "NumeroChiamante";
	String NUMEROCHIAMATO ="NumeroChiamato";
	String NOMECHIAMANTE = "NomeChiamante";
	String NOMECHIAMATO = "NomeChiamato";
	String ORA_CHIAMATA = "OraChiamata";
	String DATA_CHIAMATA = "DataChiamata";
	String DURATA = "Durata";
	
	
	String[] COLUMNS_SMS = { _ID, TESTOMESSAGGIO, MITTENTE, DESTINATARIO, NOMEMITTENTE, NOMEDESTINATARIO, DATA_SMS,ORA_SMS };
	String[] COLUMNS_CHIAMATA = {_ID2,NUMEROCHIAMANTE,NUMEROCHIAMATO,NOMECHIAMANTE,NOMECHIAMATO,ORA_CHIAMATA,DATA_CHIAMATA,DURATA,TIPO };
	
	
	}
