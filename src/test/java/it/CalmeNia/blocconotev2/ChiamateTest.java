/*
 * Robolectric tests of the Chiamate screen. Before each test, two calls are written straight into
 * DatabaseApplicazione: a received one of 3725 seconds and an outgoing one of 30. The tests check
 * the row icons, labels and formatted durations, and the call button's label and dial intent. They
 * also delete one row through the context menu and clear all rows after a confirmation.
 * RicevitoriTest reuses verifica.
 */
package it.CalmeNia.blocconotev2;

import static it.CalmeNia.blocconotev2.Aiuti.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import it.CalmeNia.Utilitue0.Chiamata;
import it.CalmeNia.Utilitue0.DatabaseApplicazione;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChiamateTest {

	private static View riga(Activity a, int posizione) {
		return Aiuti.riga(a, R.id.L_ListaChiamate, posizione);
	}

	/** Icon, label and duration text of a row; no duration means a missed call's hidden one. */
	static void verifica(View riga, int icona, String etichetta, String durata) {
		// getCreatedFromResId gives the resource the icon was loaded from, so the call type is
		// checked by drawable id.
		assertEquals(icona, shadowOf(((ImageView) riga.findViewById(R.id.I_IconaChiamata)).getDrawable()).getCreatedFromResId());
		assertEquals(etichetta, ((TextView) riga.findViewById(R.id.T_NomeChiamante)).getText().toString());
		TextView t=(TextView) riga.findViewById(R.id.T_Durata);
		assertEquals(durata==null ? View.INVISIBLE : View.VISIBLE, t.getVisibility());
		// textview6 must share T_Durata's visibility, so both hide together for a missed call.
		assertEquals(t.getVisibility(), riga.findViewById(R.id.textview6).getVisibility());
		if(durata!=null)
			assertEquals(durata, t.getText().toString());
	}

	@Before
	public void chiamate() {
		salvaContatto();
		DatabaseApplicazione database=new DatabaseApplicazione(RuntimeEnvironment.getApplication());
		// The type ids are instance fields of Chiamata, so an empty object is built only to read
		// them.
		Chiamata tipi=new Chiamata();
		database.InserisciChiamata(database.getWritableDatabase(), new Chiamata(NUMERO, null, "1-2-2026", "10:00", 3725L, tipi.CHIAMATARICEVUTA, "Anna", "Me"));
		database.InserisciChiamata(database.getWritableDatabase(), new Chiamata(null, NUMERO, "2-2-2026", "11:00", 30L, tipi.CHIAMATAEFFETTUATA, "Me", "Anna"));
		database.close();
	}

	@Test
	public void righeEPulsanteChiama() {
		Activity a=Robolectric.setupActivity(Chiamate.class);
		// 3725 seconds is 3600 + 120 + 5, so 1 hour, 2 minutes and 5 seconds is the expected text.
		verifica(riga(a, 0), R.drawable.sym_call_incoming, a.getString(R.string.ChiamataRicevuta)+" Anna", "1h. 2min. 5sec.");
		TextView chiama=(TextView) a.findViewById(R.id.B_ChiamaAmante);
		assertEquals(a.getString(R.string.ChiamaAmante)+" Anna", chiama.getText().toString());
		chiama.performClick();
		Intent i=shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, i.getAction());
		assertEquals("tel:"+NUMERO, i.getDataString());
	}

	@Test
	public void cancellaUnaChiamata() {
		Activity a=Robolectric.setupActivity(Chiamate.class);
		// The menu item is faked to report AdapterContextMenuInfo at position 0, so the first row,
		// the received call, is the one deleted.
		a.onContextItemSelected(new RoboMenuItem(R.id.CancellaChamata) {
			@Override
			public ContextMenu.ContextMenuInfo getMenuInfo() {
				return new AdapterView.AdapterContextMenuInfo(null, 0, 0);
			}
		});
		assertEquals(a.getString(R.string.ChiamataEliminata), ShadowToast.getTextOfLatestToast());
		assertEquals(1, righe(a, R.id.L_ListaChiamate));
		// The remaining outgoing row is labelled with Me, and its 30 seconds show only the seconds
		// part.
		verifica(riga(a, 0), R.drawable.sym_call_outgoing, a.getString(R.string.ChiamataEffettuata)+" Me", "30sec.");
	}

	@Test
	public void cancellaTutteLeChiamate() {
		Activity a=Robolectric.setupActivity(Chiamate.class);
		assertTrue(shadowOf(a).clickMenuItem(R.id.CancellaChiamate));
		AlertDialog d=ShadowAlertDialog.getLatestAlertDialog();
		// The negative button must keep both rows; esegui runs the looper first so posted work has
		// finished before counting.
		d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		esegui();
		assertEquals(2, righe(a, R.id.L_ListaChiamate));
		shadowOf(a).clickMenuItem(R.id.CancellaChiamate);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		esegui();
		assertEquals(0, righe(a, R.id.L_ListaChiamate));
		// Checks the table itself through a fresh helper, not only the adapter.
		assertEquals(0, new DatabaseApplicazione(a).getChiamate().getCount());
	}
}
