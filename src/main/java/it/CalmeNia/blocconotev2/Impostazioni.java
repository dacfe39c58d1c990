package it.CalmeNia.blocconotev2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Settings screen built from R.xml.preferenze. It also runs the same trial check as the other
 * screens every time it comes back to the foreground.
 */
public class Impostazioni extends PreferenceActivity {

	private SharedPreferences preferenze;
	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferenze);
        // This is the default store, shared with MenuPrincipale and Informazioni. The keys
        // "DataAttivazione" and "Crack" and the comma-separated date list must stay in the same
        // format in all three.
        preferenze=PreferenceManager.getDefaultSharedPreferences(this);       
    }
	public void onResume()
	{
		super.onResume();
		// Runs on every resume, so the trial-expired dialog comes back each time the user returns
		// to this screen.
		VersioneProva();
	}
	public void onStop()
	{
		super.onStop();
	}
	public void onPause()
	{
		super.onPause();
	}
	/**
	 * Trial check. "DataAttivazione" is a list of d-M-yyyy dates, each followed by a comma. A date
	 * is added only when today is strictly later than the last stored one. From 3 entries on, or
	 * once "Crack" is true, a purchase dialog is shown.
	 */
	public void VersioneProva()
	{
		// First run: store today with a trailing comma and show nothing. split(",") drops the
		// trailing empty piece, so one date gives a length of 1.
		if(preferenze.getString("DataAttivazione",null)==null)
		{
			String data=getData();
			SharedPreferences.Editor ed=preferenze.edit();
			ed.putString("DataAttivazione", data+",");
			ed.commit();

		}
		else
		{
			Boolean crack=preferenze.getBoolean("Crack", false);
			String dataodierna=getData();
			Date dataodiernad=new Date();
			DateFormat df=new SimpleDateFormat("dd-MM-yyyy");
			//Trasformo dataodierna in un tipo Date per poter fare confronti sulle date
			try {
				// Parsed back through the formatter so the comparison below is by calendar day at
				// midnight. When parsing, dd and MM also accept one-digit values.
				dataodiernad=df.parse(dataodierna);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			//intanto ottengo l'array delle date sotto forma di stringa
			String[] date=preferenze.getString("DataAttivazione", null).split(",");
			//Controllo se è meno di 10 e se la versione crackata non è attiva
			if(date.length<10&&crack==false)
			{
				//se è meno di 10 controllo se è meno di 3
				if(date.length<3&&crack==false)
				{
					//se non è crackata controllo l'ultima data
					//devo trasformare nuovamente la stringa in data
					Date tmpdatad=null;
					try {
						// The last element is the most recent date, because entries are only ever
						// appended at the end.
						tmpdatad=df.parse(date[date.length-1]);
					} catch (ParseException e) {
						e.printStackTrace();
					}
					//controllo se l'utente ha impostato una data manualmente
					if(dataodiernad.compareTo(tmpdatad)<0)
					{
						//se l'utente ha impostato la data dietro rispetto all'ultima tentativo
						//passo alla versione crackata
						Boolean cr=true;
						SharedPreferences.Editor ed=preferenze.edit();
						ed.putBoolean("Crack", true);
						ed.commit();
					}
					// The same day compares equal, so opening the screen again on that day adds
					// nothing. Only a later day adds an entry.
					if(dataodiernad.compareTo(tmpdatad)>0)
					{
						//se l'utente non ha cambiato la data salvo quella corrente
						SharedPreferences.Editor ed=preferenze.edit();
						// Appends today. Example: one stored date becomes two, so split gives 2.
						// The next later day makes it 3, and the following resume goes to the
						// expired dialog.
						ed.putString("DataAttivazione", preferenze.getString("DataAttivazione", null)+dataodierna+",");
						ed.commit();
					}

				}
				//se le date sono almeno 3 avverto che il periodo di prova è scaduto
				else
				{
					AlertDialog.Builder d=new AlertDialog.Builder(this);
					d.setTitle(getString(R.string.PeriodoProvaScaduto));
					d.setMessage(getString(R.string.TestoAcquista));
					d.setCancelable(false);
					d.setPositiveButton(getString(R.string.AcquistaPRO), new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							//Apro il programma per l'acquisto della versione pro
							Intent marketIntent = new Intent( android.content.Intent.ACTION_VIEW,
									Uri.parse( "https://play.google.com/store/apps/details?id=it.CalmeNia.blocconotepro" ) );
							startActivity( marketIntent );								
						}
					});
					d.setNegativeButton(getString(R.string.NoGrazie), new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();	
						}
					});
					d.create();
					d.show();
				}
			}
			//Se sono 10 o più, o la versione crackata è attiva, avverto che il periodo di prova è scaduto
			else
			{


				AlertDialog.Builder d=new AlertDialog.Builder(this);
				d.setTitle(getString(R.string.PeriodoProvaScaduto));
				d.setMessage(getString(R.string.TestoAcquista));
				// Not cancelable, and this branch has no negative button. The store button is the
				// only way to close it.
				d.setCancelable(false);
				d.setPositiveButton(getString(R.string.AcquistaPRO), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						//Apro il programma per l'acquisto della versione pro
						Intent marketIntent = new Intent( android.content.Intent.ACTION_VIEW,
								Uri.parse( "https://play.google.com/store/apps/details?id=it.CalmeNia.blocconotepro" ) );
						startActivity( marketIntent );								
					}
				});
				d.create();
				d.show();



			}
		}
	}
	private String getData()
	{		
		//Questo metodo restituisce la data odierna aggiornata al momento della richiesta


		//metto a nudo il calendario
		GregorianCalendar gc=new GregorianCalendar();
		//uso gli appositi getter per sfilare i dati richiesti
		int anno=gc.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, hence the +1.
		int mese=gc.get(Calendar.MONTH)+1;
		int giorno=gc.get(Calendar.DAY_OF_MONTH);
		// No zero padding, parts joined with dashes. It must stay parseable by "dd-MM-yyyy" and
		// must never contain a comma, since commas separate the stored dates.
		String data=giorno+"-"+mese+"-"+anno;
		return data;
	}

}
