/*
 * Robolectric tests of the Sms screen. Before each test, a contact is saved and the SMS service is
 * prepared. Each test types text through invia and reads back two things: what the shadow
 * SmsManager last received, and the rows of L_ListaSMS. The adapter test first writes preferences
 * and seeds DatabaseApplicazione with one incoming and one outgoing message, then starts the
 * screen. It then changes preferences again without restarting, and fetches a row again to see the
 * new colours.
 */
package it.CalmeNia.blocconotev2;

import static it.CalmeNia.blocconotev2.Aiuti.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import it.CalmeNia.Utilitue0.DatabaseApplicazione;
import it.CalmeNia.Utilitue0.Messaggio;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SmsTest {

	@Before
	public void contatto() {
		salvaContatto();
		servizioSms();
	}

	/**
	 * The text must be set before the click, since the send button reads E_TestoSMS when pressed.
	 */
	private static void invia(Activity a, String testo) {
		((EditText) a.findViewById(R.id.E_TestoSMS)).setText(testo);
		a.findViewById(R.id.B_Invia).performClick();
	}

	private static View riga(Activity a, int posizione) {
		return Aiuti.riga(a, R.id.L_ListaSMS, posizione);
	}

	@Test
	public void testoBreveInviatoEMostrato() {
		Activity a=Robolectric.setupActivity(Sms.class);
		invia(a, "Ciao");
		// The shadow keeps only the parameters of the last single-part send, so a short text is
		// expected to take that path and not the multipart one.
		ShadowSmsManager.TextSmsParams inviato=shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals(NUMERO, inviato.getDestinationAddress());
		assertEquals("Ciao", inviato.getText());
		// No CentroMessaggi preference is stored in this test, so no service centre address is
		// expected.
		assertNull(inviato.getScAddress());
		// After a successful send, the input field is expected to be cleared.
		assertEquals("", ((EditText) a.findViewById(R.id.E_TestoSMS)).getText().toString());
		assertEquals(1, righe(a, R.id.L_ListaSMS));
		View v=riga(a, 0);
		assertEquals("Me:", testo(v, R.id.T_Mittente));
		assertEquals("Ciao", testo(v, R.id.T_TestoSMS));
		assertEquals(giorno(0), testo(v, R.id.T_DataSMS));
		// A visible P_SMSUscita marks a row as sent by the user.
		assertEquals(View.VISIBLE, v.findViewById(R.id.P_SMSUscita).getVisibility());
	}

	@Test
	public void testoLungoInPartiColCentroMessaggi() {
		// The centre number is stored before the screen starts, and the send is expected to carry
		// it as the service centre address.
		preferenze().edit().putString("CentroMessaggi", "+393359609600").commit();
		Activity a=Robolectric.setupActivity(Sms.class);
		// new char[200] holds 200 '\0' characters, and replace turns each into 'a'. That is too
		// long for one message, so a multipart send of two parts is expected.
		String lungo=new String(new char[200]).replace('\0', 'a');
		invia(a, lungo);
		ShadowSmsManager.TextMultipartParams inviato=shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams();
		assertEquals(NUMERO, inviato.getDestinationAddress());
		assertEquals("+393359609600", inviato.getScAddress());
		assertEquals(2, inviato.getParts().size());
		// The list row shows the whole text, not a single part.
		assertEquals(lungo, testo(riga(a, 0), R.id.T_TestoSMS));
	}

	@Test
	public void testoVuotoRifiutato() {
		// Empty text must show the MessaggioVuoto toast, send nothing and add no row.
		Activity a=Robolectric.setupActivity(Sms.class);
		invia(a, "");
		assertEquals(a.getString(R.string.MessaggioVuoto), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
		assertEquals(0, righe(a, R.id.L_ListaSMS));
	}

	@Test
	public void regoleDellAdapter() {
		// The saved preferences are a font size of 30, a half-transparent colour for the other
		// party, red incoming text and -5 as the outgoing colour; the sent row is still expected
		// to stay white.
		preferenze().edit().putInt("DimensioneFont", 30).putInt("ColoreMessaggioAmante", 0x80336699)
				.putInt("ColoreFontEntrata", Color.RED).putInt("ColoreMessaggioUscita", -5).commit();
		// Both messages are inserted before Sms starts, so the list holds them from the start:
		// incoming at 0, outgoing at 1.
		DatabaseApplicazione database=new DatabaseApplicazione(Robolectric.setupActivity(Activity.class));
		database.InserisciMessaggio(database.getWritableDatabase(), new Messaggio("Entrata", NUMERO, null, "Anna", "Me", "10:00", "1-2-2026", null, "Entrata"));
		database.InserisciMessaggio(database.getWritableDatabase(), new Messaggio("Uscita", null, NUMERO, "Me", "Anna", "10:01", "1-2-2026", null, "Uscita"));
		Activity a=Robolectric.setupActivity(Sms.class);
		View amante=riga(a, 0), mio=riga(a, 1);
		TextView testoAmante=(TextView) amante.findViewById(R.id.T_TestoSMS);
		// getTextSize returns pixels, so 30 is scaled by density; with density 1.0 the expected
		// size is 30.0.
		assertEquals(30*a.getResources().getDisplayMetrics().density, testoAmante.getTextSize(), 0.01);
		// The stored alpha 0x80 is expected back as 0xFF, keeping 336699.
		assertEquals(0xFF336699, ((ColorDrawable) amante.findViewById(R.id.L_LayoutSMS).getBackground()).getColor());
		assertEquals(Color.RED, testoAmante.getCurrentTextColor());
		assertEquals(View.INVISIBLE, amante.findViewById(R.id.P_SMSUscita).getVisibility());
		assertEquals(Color.WHITE, ((ColorDrawable) mio.findViewById(R.id.L_LayoutSMS).getBackground()).getColor());
		assertEquals(Color.BLACK, ((TextView) mio.findViewById(R.id.T_TestoSMS)).getCurrentTextColor());
		// No restart follows, so these colours show only if the adapter reads preferences each
		// time it builds a row.
		preferenze().edit().putInt("ColoreMessaggioUscita", Color.YELLOW).putInt("ColoreFontUscita", Color.BLUE).commit();
		mio=riga(a, 1);
		assertEquals(Color.YELLOW, ((ColorDrawable) mio.findViewById(R.id.L_LayoutSMS).getBackground()).getColor());
		assertEquals(Color.BLUE, ((TextView) mio.findViewById(R.id.T_TestoSMS)).getCurrentTextColor());
	}
}
