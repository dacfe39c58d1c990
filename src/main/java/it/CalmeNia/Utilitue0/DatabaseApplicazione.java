/*
 * Manages a SQLite file named Database.db at schema version 1, holding a message table and a call
 * table whose names and columns come from TabelleDatabase. The insert methods write one Messaggio
 * or Chiamata per row through a database handle supplied by the caller. The two query methods open
 * a readable database themselves and return cursors over every row, using the column lists in
 * TabelleSMS and TabelleChiamata.
 */
package it.CalmeNia.Utilitue0;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.MessageFormat;

public class DatabaseApplicazione extends SQLiteOpenHelper{

	
	private final static int VERSIONE =1;
	private final static String NOME_DATABASE="Database.db";
	
	public DatabaseApplicazione(Context c){
		super(c,NOME_DATABASE,null,VERSIONE);
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
		
		// MessageFormat fills {0} with the table name and {1} to {9} with the column names in
		// argument order; text, both names, date, time and type must be non-null, while sender and
		// recipient numbers may be null.
		String sql_SMS = "CREATE TABLE {0} ({1} INTEGER PRIMARY KEY AUTOINCREMENT, "
		 		+ "{2} TEXT NOT NULL,"
		 		+ "{3} TEXT,"
		 		+ "{4} TEXT ,"
		 		+ "{5} TEXT NOT NULL,"
		 		+ "{6} TEXT NOT NULL,"
		 		+ "{7} TEXT NOT NULL,"
		 		+ "{8} TEXT NOT NULL,"
		 		+ "{9} TEXT NOT NULL);";
		
		db.execSQL(MessageFormat.format(sql_SMS, TabelleDatabase.NOME_TABELLA_SMS,
												TabelleDatabase._ID,
												TabelleDatabase.TESTOMESSAGGIO,
												TabelleDatabase.MITTENTE, 
												TabelleDatabase.DESTINATARIO,
												TabelleDatabase.NOMEMITTENTE,
												TabelleDatabase.NOMEDESTINATARIO,
												TabelleDatabase.DATA_SMS,
												TabelleDatabase.ORA_SMS, 
												TabelleDatabase.TIPO));
		
		
		// Same scheme for calls: numbers, duration and type allow null, but the two names, date
		// and time do not; Durata is TEXT, so under SQLite's affinity rules a Long such as 42 is
		// kept as the text '42'.
		String sql_CHIAMATE = "CREATE TABLE {0} ({1} INTEGER PRIMARY KEY AUTOINCREMENT,"
								+ " {2} TEXT,"
								+ "{3} TEXT ,"
								+ "{4} TEXT NOT NULL,"
								+ "{5} TEXT NOT NULL,"
								+ "{6} TEXT NOT NULL,"
								+ "{7} TEXT NOT NULL,"
								+ "{8} TEXT ,"
							    + "{9} INTEGER);";
		
		db.execSQL(MessageFormat.format(sql_CHIAMATE, TabelleDatabase.NOME_TABELLA_CHIAMATA,
							TabelleDatabase._ID,
							TabelleDatabase.NUMEROCHIAMANTE,
							TabelleDatabase.NUMEROCHIAMATO,
							TabelleDatabase.NOMECHIAMANTE,
							TabelleDatabase.NOMECHIAMATO,
							TabelleDatabase.DATA_CHIAMATA,
							TabelleDatabase.ORA_CHIAMATA,
							TabelleDatabase.DURATA,
							TabelleDatabase.TIPO));
				
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
		// Both tables are dropped and rebuilt, so raising VERSIONE erases every stored message and
		// call.
		db.execSQL ("DROP TABLE IF EXISTS "+TabelleDatabase.NOME_TABELLA_SMS);		
		db.execSQL ("DROP TABLE IF EXISTS "+TabelleDatabase.NOME_TABELLA_CHIAMATA);
		
		onCreate(db);
		
	}
	/**
	 * The handle must be writable; the Messaggio's ID is not stored, and the row gets a fresh
	 * autoincrement _id instead.
	 */
	public void InserisciMessaggio(SQLiteDatabase db, Messaggio m){
		
		ContentValues v = new ContentValues();
		
		v.put(TabelleDatabase.TESTOMESSAGGIO, m.getTesto());
		v.put(TabelleDatabase.MITTENTE, m.getMittente());
		v.put(TabelleDatabase.DESTINATARIO,m.getDestinatario());
		v.put(TabelleDatabase.NOMEMITTENTE, m.getNomeMittente());
		v.put(TabelleDatabase.NOMEDESTINATARIO, m.getNomeDestinatario());
		v.put(TabelleDatabase.ORA_SMS, m.getOra());
		v.put(TabelleDatabase.DATA_SMS, m.getData());
		v.put(TabelleDatabase.TIPO, m.getTipo());
		
		
		// SQLiteDatabase.insert returns -1 instead of throwing when a NOT NULL column gets null,
		// and that result is discarded here.
		db.insert(TabelleDatabase.NOME_TABELLA_SMS, null, v);	
				
	}
	/**
	 * No selection or ORDER BY, so every row comes back in the order SQLite picks; the caller owns
	 * the cursor and must close it.
	 */
	public Cursor getMessaggi(){
		
		return getReadableDatabase().query(TabelleDatabase.NOME_TABELLA_SMS,TabelleSMS.COLUMNS_SMS,
				null,  null,  null,  null,null);
		
				}
	public void  InserisciChiamata(SQLiteDatabase db,Chiamata c){
		
		ContentValues v = new ContentValues();
		
		v.put(TabelleDatabase.NUMEROCHIAMANTE, c.getNumeroChiamante());
		v.put( TabelleDatabase.NUMEROCHIAMATO, c.getNumeroChiamato());
		v.put(TabelleDatabase.NOMECHIAMANTE,  c.getNomeChiamante());
		v.put(TabelleDatabase.NOMECHIAMATO, c.getNomeChiamato());
		v.put(TabelleDatabase.ORA_CHIAMATA, c.getOra());
		v.put(TabelleDatabase.DATA_CHIAMATA, c.getData());
		v.put(TabelleDatabase.DURATA, c.getDurata());
		v.put(TabelleDatabase.TIPO, c.getTipo());
		
		db.insert(TabelleDatabase.NOME_TABELLA_CHIAMATA, null, v);
	}
	public Cursor getChiamate(){
		
		return getReadableDatabase().query(TabelleDatabase.NOME_TABELLA_CHIAMATA, TabelleChiamata.COLUMNS_CHIAMATA, null, null, null, null, null);
		
	}
	
	}
