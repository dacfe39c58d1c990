package it.CalmeNia.blocconotev2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.internal.telephony.ISms;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** What the tests share: the stored contact, the trial days and the screen opened last. */
class Aiuti {

	static final String NUMERO="3331234567";

	static SharedPreferences preferenze() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/** As PrimoAvvio leaves them. */
	static void salvaContatto() {
		preferenze().edit().putString("Password", "segreta").putString("NomeAmante", "Anna").putString("NumeroAmante", NUMERO).commit();
	}

	/** The day that is n days from today, as getData writes it. */
	static String giorno(int n) {
		Calendar c=Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, n);
		return new SimpleDateFormat("d-M-yyyy").format(c.getTime());
	}

	/** A trial list of the given number of days, the last one today. */
	static void giorni(int quanti) {
		String date="";
		for(int i=quanti-1;i>=0;i--)
			date+=giorno(-i)+",";
		preferenze().edit().putString("DataAttivazione", date).commit();
	}

	/** A phone that can send SMS: SmsManager asks the system's SMS service for its subscription. */
	static void servizioSms() {
		ShadowServiceManager.addBinderService("isms", ISms.class, new ISms.Default() {
			@Override
			public IBinder asBinder() {
				return new Binder();
			}
		});
	}

	static void esegui() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** How many rows the list shows, and the row that it shows at the given position. */
	static int righe(Activity a, int lista) {
		return ((ListView) a.findViewById(lista)).getAdapter().getCount();
	}

	static View riga(Activity a, int lista, int posizione) {
		ListView l=(ListView) a.findViewById(lista);
		return l.getAdapter().getView(posizione, null, l);
	}

	static String testo(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	static String avviata(Activity a) {
		Intent i=shadowOf(a).getNextStartedActivity();
		return i==null ? null : i.getComponent().getClassName();
	}
}
