/*
 * Robolectric tests of RicevitoreSMS and RicevitoreChiamate through real broadcasts. An SMS from
 * another number must be ignored. One from the saved number must be stored and vibrate with
 * PatternVibrazione. A run of phone states must leave one received, one missed and one outgoing
 * call for the saved number, and none for another number.
 */
package it.CalmeNia.blocconotev2;

import static it.CalmeNia.blocconotev2.Aiuti.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.Telephony;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RicevitoriTest {

	private Context app;

	@Before
	public void contatto() {
		salvaContatto();
		app=RuntimeEnvironment.getApplication();
	}

	/**
	 * sendBroadcast only queues delivery; esegui runs the main looper so the receiver has run
	 * before the test continues.
	 */
	private void invia(Intent i) {
		app.sendBroadcast(i);
		esegui();
	}

	/** An SMS as the radio delivers it: one SMS-DELIVER PDU, text in UCS-2. */
	private void smsDa(String numero, String testo) {
		ByteArrayOutputStream pdu=new ByteArrayOutputStream();
		pdu.write(0);
		pdu.write(0x04);
		pdu.write(numero.length());
		pdu.write(0x81);
		// Two digits per byte with the second in the high nibble, so "33" becomes 0x33; an odd
		// length fills the last high nibble with 0xF.
		for(int i=0;i<numero.length();i+=2)
			pdu.write((i+1<numero.length() ? numero.charAt(i+1)-'0' : 0xF)<<4 | (numero.charAt(i)-'0'));
		pdu.write(0);
		pdu.write(0x08);
		pdu.writeBytes(new byte[]{0x62, 0x21, 0x61, 0x01, 0x00, 0x00, 0x00});
		byte[] corpo=testo.getBytes(StandardCharsets.UTF_16BE);
		// UTF-16BE takes two bytes per character, and the length written before the body is that
		// byte count.
		pdu.write(corpo.length);
		pdu.writeBytes(corpo);
		Intent i=new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
		// getMessagesFromIntent in the receiver reads the PDUs and their format from these two
		// extras.
		i.putExtra("pdus", new Object[]{pdu.toByteArray()});
		i.putExtra("format", "3gpp");
		invia(i);
	}

	private void stato(String stato, String numero) {
		Intent i=new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
		i.putExtra(TelephonyManager.EXTRA_STATE, stato);
		if(numero!=null)
			i.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, numero);
		invia(i);
	}

	private long[] vibrazione() {
		return shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getPattern();
	}

	@Test
	public void smsDalContattoSalvatoEVibrazione() {
		preferenze().edit().putString("PatternVibrazione", "0,300,200,300").putInt("ColoreFontEntrata", Color.RED).commit();
		smsDa("3339999999", "Da altri");
		// A null pattern means the vibrator was never used, so the other number's message was left
		// alone.
		assertNull(vibrazione());
		smsDa(NUMERO, "Ciao amore");
		assertArrayEquals(new long[]{0, 300, 200, 300}, vibrazione());
		Activity a=Robolectric.setupActivity(Sms.class);
		assertEquals(1, righe(a, R.id.L_ListaSMS));
		View riga=riga(a, R.id.L_ListaSMS, 0);
		assertEquals("Anna:", testo(riga, R.id.T_Mittente));
		assertEquals("Ciao amore", testo(riga, R.id.T_TestoSMS));
		// ColoreFontEntrata is expected as an incoming row's text colour, with the outgoing marker
		// hidden.
		assertEquals(Color.RED, ((TextView) riga.findViewById(R.id.T_TestoSMS)).getCurrentTextColor());
		assertEquals(View.INVISIBLE, riga.findViewById(R.id.P_SMSUscita).getVisibility());
	}

	@Test
	public void chiamateColContattoSalvato() {
		// risposta, 2 minuti e 5 secondi
		stato(TelephonyManager.EXTRA_STATE_RINGING, NUMERO);
		stato(TelephonyManager.EXTRA_STATE_OFFHOOK, null);
		// Advancing the shadow clock moves elapsedRealtime, so IDLE measures 125 seconds from
		// off-hook, shown as 2min. 5sec.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(125));
		stato(TelephonyManager.EXTRA_STATE_IDLE, null);
		// persa
		stato(TelephonyManager.EXTRA_STATE_RINGING, NUMERO);
		// Ringing again without a number keeps the stored one; with no off-hook the answer time
		// stays 0, so the call is stored as missed.
		stato(TelephonyManager.EXTRA_STATE_RINGING, null);
		stato(TelephonyManager.EXTRA_STATE_IDLE, null);
		// effettuata, 45 secondi
		invia(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, NUMERO));
		stato(TelephonyManager.EXTRA_STATE_OFFHOOK, null);
		ShadowSystemClock.advanceBy(Duration.ofSeconds(45));
		stato(TelephonyManager.EXTRA_STATE_IDLE, null);
		// con un altro numero
		stato(TelephonyManager.EXTRA_STATE_RINGING, "3339999999");
		stato(TelephonyManager.EXTRA_STATE_OFFHOOK, null);
		stato(TelephonyManager.EXTRA_STATE_IDLE, null);

		Activity a=Robolectric.setupActivity(Chiamate.class);
		assertEquals(3, righe(a, R.id.L_ListaChiamate));
		View ricevuta=riga(a, R.id.L_ListaChiamate, 0), persa=riga(a, R.id.L_ListaChiamate, 1), effettuata=riga(a, R.id.L_ListaChiamate, 2);
		ChiamateTest.verifica(ricevuta, R.drawable.sym_call_incoming, a.getString(R.string.ChiamataRicevuta)+" Anna", "2min. 5sec.");
		ChiamateTest.verifica(persa, R.drawable.sym_call_missed, a.getString(R.string.ChiamataPersa)+" Anna", null);
		ChiamateTest.verifica(effettuata, R.drawable.sym_call_outgoing, a.getString(R.string.ChiamataEffettuata)+" Me", "45sec.");
		// The date is expected to be today's, written in the same form giorno produces.
		assertEquals(giorno(0), ((TextView) ricevuta.findViewById(R.id.T_DataChiamata)).getText().toString());
	}
}
