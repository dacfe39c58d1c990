package it.CalmeNia.blocconotev2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.Telephony;
import android.telephony.PhoneNumberUtils;
import android.telephony.SmsMessage;

import it.CalmeNia.Utilitue0.DatabaseApplicazione;
import it.CalmeNia.Utilitue0.Messaggio;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stores the SMS that arrive from NumeroAmante and vibrates with the stored PatternVibrazione.
 * Messages from other numbers are left alone.
 */
public class RicevitoreSMS extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		SharedPreferences preferenze=PreferenceManager.getDefaultSharedPreferences(context);
		String numero=preferenze.getString("NumeroAmante", null);
		String mittente=null;
		StringBuilder testo=new StringBuilder();
		// un testo lungo arriva in più parti dello stesso mittente
		for(SmsMessage parte:Telephony.Sms.Intents.getMessagesFromIntent(intent)){
			if(numero!=null&&PhoneNumberUtils.compare(numero, parte.getOriginatingAddress())){
				mittente=parte.getOriginatingAddress();
				testo.append(parte.getMessageBody());
			}
		}
		if(mittente==null)
			return;
		Date adesso=new Date();
		DatabaseApplicazione database=new DatabaseApplicazione(context);
		database.InserisciMessaggio(database.getWritableDatabase(), new Messaggio(testo.toString(), mittente, null,
				preferenze.getString("NomeAmante", null), context.getString(R.string.Me),
				new SimpleDateFormat("HH:mm").format(adesso), new SimpleDateFormat("d-M-yyyy").format(adesso), null, "Entrata"));
		database.close();
		// la sequenza è quella salvata da VibrazioneDialogPreference: millisecondi separati da virgole
		String[] valori=preferenze.getString("PatternVibrazione", "0,1000,500,1000").split(",");
		long pattern[]=new long[valori.length];
		try {
			for(int i=0;i<valori.length;i++)
				pattern[i]=Long.parseLong(valori[i]);
		} catch (NumberFormatException e) {
			return;
		}
		((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(pattern, -1);
	}
}
