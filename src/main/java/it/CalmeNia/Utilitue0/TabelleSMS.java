/*
 * Names the message table and its columns for the projection in getMessaggi; each string must
 * equal the column name created from TabelleDatabase.
 */
package it.CalmeNia.Utilitue0;

import android.provider.BaseColumns;

public interface TabelleSMS extends BaseColumns {
	String NOME_TABELLA_SMS = "TabellaMessaggi";
	String TESTOMESSAGGIO = "TestoMessaggio";
	String MITTENTE = "Mittente";
	String DESTINATARIO = "Destinatario";
	String NOMEMITTENTE = "NomeMittente";
	String NOMEDESTINATARIO = "NomeDestinatario";
	String DATA_SMS = "Data";
	String ORA_SMS = "Ora";
	String TIPO_SMS = "Tipo";
	/**
	 * Array order fixes cursor indexes: _ID at 0, Tipo at 8.
	 */
	String[] COLUMNS_SMS = { _ID, TESTOMESSAGGIO, MITTENTE, DESTINATARIO, NOMEMITTENTE, NOMEDESTINATARIO, DATA_SMS,ORA_SMS,TIPO_SMS };
	
	
	
}
