package it.CalmeNia.blocconotev2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;

import it.CalmeNia.Utilitue0.Chiamata;
import it.CalmeNia.Utilitue0.DatabaseApplicazione;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stores, when it ends, each call with NumeroAmante: incoming and answered, missed, or outgoing.
 * Each broadcast gets a new receiver, so the call in progress is kept in static fields.
 */
public class RicevitoreChiamate extends BroadcastReceiver {

	private static String numero;
	private static boolean uscente;
	// the call's start, and the moment it was answered (0 while nobody answered)
	private static Date inizio;
	private static long risposta;

	@Override
	public void onReceive(Context context, Intent intent) {
		if(Intent.ACTION_NEW_OUTGOING_CALL.equals(intent.getAction())){
			numero=intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
			uscente=true;
			inizio=new Date();
			risposta=0;
			return;
		}
		String stato=intent.getStringExtra(TelephonyManager.EXTRA_STATE);
		if(TelephonyManager.EXTRA_STATE_RINGING.equals(stato)){
			// the system may send the same state again without the number
			if(intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER)!=null)
				numero=intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
			uscente=false;
			inizio=new Date();
			risposta=0;
		}
		if(TelephonyManager.EXTRA_STATE_OFFHOOK.equals(stato)&&risposta==0)
			risposta=SystemClock.elapsedRealtime();
		if(TelephonyManager.EXTRA_STATE_IDLE.equals(stato)&&numero!=null){
			SharedPreferences preferenze=PreferenceManager.getDefaultSharedPreferences(context);
			if(PhoneNumberUtils.compare(numero, preferenze.getString("NumeroAmante", ""))){
				// Tipo takes the ids that Chiamata holds, which need an object to be read
				Chiamata tipi=new Chiamata();
				Long durata=risposta==0 ? 0L : (SystemClock.elapsedRealtime()-risposta)/1000;
				String data=new SimpleDateFormat("d-M-yyyy").format(inizio);
				String ora=new SimpleDateFormat("HH:mm").format(inizio);
				String amante=preferenze.getString("NomeAmante", null);
				String io=context.getString(R.string.Me);
				Chiamata c;
				if(uscente)
					c=new Chiamata(null, numero, data, ora, durata, tipi.CHIAMATAEFFETTUATA, io, amante);
				else
					c=new Chiamata(numero, null, data, ora, durata, risposta==0 ? tipi.CHIAMATAPERSA : tipi.CHIAMATARICEVUTA, amante, io);
				DatabaseApplicazione database=new DatabaseApplicazione(context);
				database.InserisciChiamata(database.getWritableDatabase(), c);
				database.close();
			}
			numero=null;
		}
	}
}
