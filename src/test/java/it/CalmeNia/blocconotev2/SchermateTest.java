/*
 * Robolectric test that starts the Informazioni and Crediti screens and checks their main text.
 * For each screen it checks the text, the font and, for Informazioni, the title. Every text is
 * read through testo, so the font is checked along with the text.
 */
package it.CalmeNia.blocconotev2;

import static it.CalmeNia.blocconotev2.Aiuti.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SchermateTest {

	/**
	 * Looks the view up by id and fails unless its typeface family is "fonts/desyrel.ttf".
	 */
	private static TextView testo(Activity a, int id) {
		TextView t=(TextView) a.findViewById(id);
		assertEquals("fonts/desyrel.ttf", shadowOf(t.getTypeface()).getFontDescription().getFamilyName());
		return t;
	}

	@Test
	public void informazioniECreditiColLoroFont() {
		// Runs before the first screen starts.
		salvaContatto();
		Activity a=Robolectric.setupActivity(Informazioni.class);
		assertEquals(a.getString(R.string.Informazioni), testo(a, R.id.T_Informazioni).getText().toString());
		assertEquals(a.getString(R.string.title_activity_informazioni), a.getTitle().toString());
		a=Robolectric.setupActivity(Crediti.class);
		String crediti=testo(a, R.id.T_Crediti).getText().toString();
		// The credits must open with the developer string and a fixed line, and close with the
		// translations string.
		assertTrue(crediti.startsWith(a.getString(R.string.ApplicazioneSviluppataDa)+"\nNordApps\n"));
		assertTrue(crediti.endsWith(a.getString(R.string.TraduzioniDi)));
	}
}
