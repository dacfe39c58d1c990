/*
 * Robolectric tests of the Impostazioni preference screen, opened after saving the contact. The
 * first preference's seek bar must start at 25 and store DimensioneFont only on OK. The second
 * preference's dialog must play a typed vibration pattern on Prova and reject bad values with
 * toasts. It must store PatternVibrazione only when the text is accepted.
 */
package it.CalmeNia.blocconotev2;

import static it.CalmeNia.blocconotev2.Aiuti.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Vibrator;
import android.preference.DialogPreference;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ImpostazioniTest {

	private Impostazioni impostazioni;

	@Before
	public void apri() {
		salvaContatto();
		impostazioni=Robolectric.setupActivity(Impostazioni.class);
	}

	/** Taps the preference at that place in R.xml.preferenze and returns its dialog. */
	@SuppressWarnings("deprecation")
	private AlertDialog dialogo(int posizione) {
		// Clicking the item through the PreferenceScreen makes the DialogPreference build and show
		// its dialog, which getDialog then returns.
		impostazioni.getPreferenceScreen().onItemClick(null, null, posizione, 0);
		esegui();
		return (AlertDialog) ((DialogPreference) impostazioni.getPreferenceScreen().getPreference(posizione)).getDialog();
	}

	private static void chiudi(AlertDialog d, int pulsante) {
		d.getButton(pulsante).performClick();
		esegui();
	}

	/**
	 * Depth-first search for the first SeekBar in a view tree; returns null when there is none.
	 */
	private static SeekBar barra(View v) {
		if(v instanceof SeekBar)
			return (SeekBar) v;
		for(int i=0;v instanceof ViewGroup&&i<((ViewGroup) v).getChildCount();i++)
			if(barra(((ViewGroup) v).getChildAt(i))!=null)
				return barra(((ViewGroup) v).getChildAt(i));
		return null;
	}

	@Test
	public void dimensioneFontSalvataSoloConOk() {
		AlertDialog d=dialogo(0);
		SeekBar b=barra(d.getWindow().getDecorView());
		// 25 is the progress expected while no DimensioneFont is stored.
		assertEquals(25, b.getProgress());
		b.setProgress(40);
		chiudi(d, DialogInterface.BUTTON_POSITIVE);
		assertEquals(40, preferenze().getInt("DimensioneFont", -1));
		d=dialogo(0);
		b=barra(d.getWindow().getDecorView());
		assertEquals(40, b.getProgress());
		b.setProgress(10);
		// Cancel must discard the moved bar: the stored value stays 40, not 10.
		chiudi(d, DialogInterface.BUTTON_NEGATIVE);
		assertEquals(40, preferenze().getInt("DimensioneFont", -1));
	}

	@Test
	public void vibrazioneProvataEControllata() {
		AlertDialog d=dialogo(1);
		EditText pattern=(EditText) d.findViewById(R.id.E_PatternVibrazione);
		assertEquals("0,1000,500,1000", pattern.getText().toString());
		pattern.setText("0,300,200,300");
		d.findViewById(R.id.B_ProvaVibrazione).performClick();
		Vibrator vibratore=(Vibrator) impostazioni.getSystemService(Context.VIBRATOR_SERVICE);
		assertArrayEquals(new long[]{0, 300, 200, 300}, shadowOf(vibratore).getPattern());
		// This input expects the format toast, while the semicolon separator and the negative
		// value below expect the frequency toast.
		pattern.setText("0,99999999999");
		d.findViewById(R.id.B_ProvaVibrazione).performClick();
		assertEquals("La sequenza da te inserita non è nel formato corretto", ShadowToast.getTextOfLatestToast());
		pattern.setText("0;300");
		d.findViewById(R.id.B_ProvaVibrazione).performClick();
		assertEquals("Frequenza di vibrazione non valida", ShadowToast.getTextOfLatestToast());
		// Clearing recorded toasts keeps the next assertion from passing on a toast left by the
		// step before.
		ShadowToast.reset();
		pattern.setText("0,-300");
		d.findViewById(R.id.B_ProvaVibrazione).performClick();
		assertEquals("Frequenza di vibrazione non valida", ShadowToast.getTextOfLatestToast());
		// The vibrator still holds the first pattern, so none of the refused inputs was played.
		assertArrayEquals(new long[]{0, 300, 200, 300}, shadowOf(vibratore).getPattern());
		ShadowToast.reset();
		chiudi(d, DialogInterface.BUTTON_POSITIVE);
		assertEquals("Frequenza di vibrazione non valida", ShadowToast.getTextOfLatestToast());
		// OK with refused text must show the toast and store nothing.
		assertNull(preferenze().getString("PatternVibrazione", null));
		d=dialogo(1);
		((EditText) d.findViewById(R.id.E_PatternVibrazione)).setText("0,300,200,300");
		chiudi(d, DialogInterface.BUTTON_POSITIVE);
		assertEquals("0,300,200,300", preferenze().getString("PatternVibrazione", null));
	}
}
