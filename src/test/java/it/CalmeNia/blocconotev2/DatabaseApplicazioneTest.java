/*
 * Robolectric tests of DatabaseApplicazione alone. Rows written with InserisciMessaggio and
 * InserisciChiamata must come back column by column from getMessaggi and getChiamate. After
 * onUpgrade, the tables must again accept and return rows.
 */
package it.CalmeNia.blocconotev2;

import static org.junit.Assert.*;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import it.CalmeNia.Utilitue0.Chiamata;
import it.CalmeNia.Utilitue0.DatabaseApplicazione;
import it.CalmeNia.Utilitue0.Messaggio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseApplicazioneTest {

	/**
	 * Looks a column up by name; getColumnIndexOrThrow throws if the cursor lacks it, so a renamed
	 * column fails the test.
	 */
	private static String valore(Cursor c, String colonna) {
		return c.getString(c.getColumnIndexOrThrow(colonna));
	}

	@Test
	public void messaggiEChiamateSalvatiERiletti() {
		DatabaseApplicazione database=new DatabaseApplicazione(RuntimeEnvironment.getApplication());
		SQLiteDatabase db=database.getWritableDatabase();
		database.InserisciMessaggio(db, new Messaggio("Ciao", "333", null, "Anna", "Me", "10:00", "1-2-2026", null, "Entrata"));
		// A message without the sender's name and, below, a call without a date are inserted too;
		// the counts of 1 expect each query to leave them out.
		database.InserisciMessaggio(db, new Messaggio("Senza nome", "333", null, null, "Me", "10:05", "1-2-2026", null, "Entrata"));
		Chiamata tipi=new Chiamata();
		database.InserisciChiamata(db, new Chiamata("333", null, "1-2-2026", "10:10", 65L, tipi.CHIAMATAPERSA, "Anna", "Me"));
		database.InserisciChiamata(db, new Chiamata("333", null, null, "10:15", 5L, tipi.CHIAMATAPERSA, "Anna", "Me"));

		Cursor c=database.getMessaggi();
		assertEquals(1, c.getCount());
		c.moveToFirst();
		assertEquals("Ciao", valore(c, "TestoMessaggio"));
		assertEquals("333", valore(c, "Mittente"));
		assertNull(valore(c, "Destinatario"));
		assertEquals("Anna", valore(c, "NomeMittente"));
		assertEquals("Me", valore(c, "NomeDestinatario"));
		assertEquals("10:00", valore(c, "Ora"));
		assertEquals("1-2-2026", valore(c, "Data"));
		assertEquals("Entrata", valore(c, "Tipo"));
		c.close();

		c=database.getChiamate();
		assertEquals(1, c.getCount());
		c.moveToFirst();
		assertEquals("333", valore(c, "NumeroChiamante"));
		assertEquals("Anna", valore(c, "NomeChiamante"));
		assertEquals("Me", valore(c, "NomeChiamato"));
		assertEquals("1-2-2026", valore(c, "DataChiamata"));
		assertEquals("10:10", valore(c, "OraChiamata"));
		// Durata is read back as text, so 65 seconds must come back as "65".
		assertEquals("65", valore(c, "Durata"));
		// The missed call's Tipo is expected to be the platform's sym_call_missed drawable id, the
		// value CHIAMATAPERSA holds.
		assertEquals(android.R.drawable.sym_call_missed, c.getInt(c.getColumnIndexOrThrow("Tipo")));
		c.close();
		database.close();
	}

	@Test
	public void aggiornamentoRifaLeTabelle() {
		DatabaseApplicazione database=new DatabaseApplicazione(RuntimeEnvironment.getApplication());
		SQLiteDatabase db=database.getWritableDatabase();
		// onUpgrade is called directly on the open database, from version 1 to 2; the inserts and
		// counts after it show the tables exist again.
		database.onUpgrade(db, 1, 2);
		database.InserisciMessaggio(db, new Messaggio("Ciao", "333", null, "Anna", "Me", "10:00", "1-2-2026", null, "Entrata"));
		database.InserisciChiamata(db, new Chiamata("333", null, "1-2-2026", "10:10", 65L, new Chiamata().CHIAMATAPERSA, "Anna", "Me"));
		assertEquals(1, database.getMessaggi().getCount());
		assertEquals(1, database.getChiamate().getCount());
		database.close();
	}
}
