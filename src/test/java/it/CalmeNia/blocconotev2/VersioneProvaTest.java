/*
 * Robolectric tests of the trial checks run when any of five screens starts. The DataAttivazione
 * preference holds comma-terminated giorno strings, one added per new day. After giorni(3), a
 * closable dialog shows; after giorni(10), it blocks and its one button opens an https address. A
 * stored date ahead of giorno(0) sets the Crack flag.
 */
package it.CalmeNia.blocconotev2;

import static it.CalmeNia.blocconotev2.Aiuti.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class VersioneProvaTest {

	/**
	 * Each looping test repeats its checks on every screen listed here.
	 */
	private static final Class<?>[] SCHERMATE={MenuPrincipale.class, Chiamate.class, Impostazioni.class, Informazioni.class, Crediti.class};

	@Before
	public void contatto() {
		salvaContatto();
	}

	/**
	 * Returns the raw DataAttivazione string, or null when it is absent.
	 */
	private static String data() {
		return preferenze().getString("DataAttivazione", null);
	}

	@Test
	public void ogniGiornoContatoUnaVolta() {
		for(Class<?> schermata:SCHERMATE){
			// Removing the key lets each screen start from an empty history.
			preferenze().edit().remove("DataAttivazione").commit();
			Robolectric.setupActivity(schermata.asSubclass(Activity.class));
			assertEquals(giorno(0)+",", data());
			// A second start on the same day must not append another entry.
			Robolectric.setupActivity(schermata.asSubclass(Activity.class));
			assertEquals(giorno(0)+",", data());
			// With an earlier day stored, the next start appends giorno(0) after it, oldest first.
			preferenze().edit().putString("DataAttivazione", giorno(-1)+",").commit();
			Robolectric.setupActivity(schermata.asSubclass(Activity.class));
			assertEquals(giorno(-1)+","+giorno(0)+",", data());
		}
		// None of these starts may show the trial dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void dialogoChiudibileDaTreGiorni() {
		for(Class<?> schermata:SCHERMATE){
			giorni(3);
			Activity a=Robolectric.setupActivity(schermata.asSubclass(Activity.class));
			AlertDialog d=ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(d.isShowing());
			assertEquals(a.getString(R.string.PeriodoProvaScaduto), shadowOf(d).getTitle());
			// Pressing the negative button must dismiss the dialog.
			d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			esegui();
			assertFalse(d.isShowing());
		}
	}

	@Test
	public void bloccoDaDieciGiorniEBottoneNegozio() {
		giorni(10);
		for(Class<?> schermata:SCHERMATE){
			Activity a=Robolectric.setupActivity(schermata.asSubclass(Activity.class));
			AlertDialog d=ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(d.isShowing());
			// The dialog cannot be cancelled and its negative button is gone, so the positive
			// button is the only way on.
			assertFalse(shadowOf(d).isCancelable());
			assertEquals(View.GONE, d.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
			d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			esegui();
			Intent negozio=shadowOf(a).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, negozio.getAction());
			assertEquals("https", negozio.getData().getScheme());
		}
	}

	@Test
	public void dataSpostataIndietroBlocca() {
		// The stored date is giorno(1), later than giorno(0). MenuPrincipale only sets Crack, with
		// no dialog, and the next screen then shows the blocking dialog.
		preferenze().edit().putString("DataAttivazione", giorno(1)+",").commit();
		Robolectric.setupActivity(MenuPrincipale.class);
		assertTrue(preferenze().getBoolean("Crack", false));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		Robolectric.setupActivity(Informazioni.class);
		assertEquals(View.GONE, ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
	}
}
