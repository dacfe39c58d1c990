/*
 * Robolectric tests of the first run and of login. A launch with empty preferences must hand over
 * to PrimoAvvio. PrimoAvvio must reject bad fields and save only after its confirmation dialog. A
 * later launch must ask for the saved password. Aiuti supplies the preferences, the saved contact
 * and avviata, which reads the next activity a screen started.
 */
package it.CalmeNia.blocconotev2;

import static it.CalmeNia.blocconotev2.Aiuti.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccessoTest {

	/**
	 * Builds Accesso from the package's launch intent, as the launcher would, and runs setup,
	 * which takes it through create, start and resume.
	 */
	private Activity avvia() {
		Context app=RuntimeEnvironment.getApplication();
		return Robolectric.buildActivity(Accesso.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
	}

	/**
	 * Fills the three PrimoAvvio fields and taps Salva; each call leaves either a toast or the
	 * confirmation dialog for the caller to check.
	 */
	private void compila(Activity a, String password, String nome, String numero) {
		((EditText) a.findViewById(R.id.E_Password)).setText(password);
		((EditText) a.findViewById(R.id.E_NomeAmante)).setText(nome);
		((EditText) a.findViewById(R.id.E_NumeroAmante)).setText(numero);
		a.findViewById(R.id.B_Salva).performClick();
	}

	@Test
	public void primoAvvioApreIlPrimoAvvio() {
		Activity a=avvia();
		assertEquals(PrimoAvvio.class.getName(), avviata(a));
		assertTrue(a.isFinishing());
	}

	@Test
	public void primoAvvioRifiutaICampiSbagliati() {
		Activity a=Robolectric.setupActivity(PrimoAvvio.class);
		compila(a, "segreta", "", NUMERO);
		assertEquals(a.getString(R.string.CompletaTuttiCampi), ShadowToast.getTextOfLatestToast());
		// One rule is broken at a time, each with its own toast: an empty name, then a number
		// containing a dash, then a four-character password.
		compila(a, "segreta", "Anna", "333-12");
		assertEquals(a.getString(R.string.SoloNumeri), ShadowToast.getTextOfLatestToast());
		compila(a, "abcd", "Anna", NUMERO);
		assertEquals(a.getString(R.string.CinqueCaratteri), ShadowToast.getTextOfLatestToast());
		// None of the rejected attempts may reach the confirmation dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		a.onBackPressed();
		assertFalse(a.isFinishing());
	}

	@Test
	public void primoAvvioSalvaEApreIlMenu() {
		Activity a=Robolectric.setupActivity(PrimoAvvio.class);
		compila(a, "segreta", "Anna", NUMERO);
		AlertDialog conferma=ShadowAlertDialog.getLatestAlertDialog();
		// Nothing is saved while the dialog is open; the values must appear only after the
		// positive button and a looper pass.
		assertNull(preferenze().getString("Password", null));
		conferma.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		esegui();
		assertEquals("segreta", preferenze().getString("Password", null));
		assertEquals("Anna", preferenze().getString("NomeAmante", null));
		assertEquals(NUMERO, preferenze().getString("NumeroAmante", null));
		assertEquals(MenuPrincipale.class.getName(), avviata(a));
	}

	@Test
	public void avviiSuccessiviChiedonoLaPassword() {
		salvaContatto();
		Activity a=avvia();
		assertNull(avviata(a));
		EditText password=(EditText) a.findViewById(R.id.E_PasswordAccesso);
		password.setText("sbagliata");
		a.findViewById(R.id.B_Accedi).performClick();
		assertEquals(a.getString(R.string.PasswordErrata), ShadowToast.getTextOfLatestToast());
		assertNull(avviata(a));
		password.setText("segreta");
		a.findViewById(R.id.B_Accedi).performClick();
		assertEquals(MenuPrincipale.class.getName(), avviata(a));
		assertTrue(a.isFinishing());
	}
}
