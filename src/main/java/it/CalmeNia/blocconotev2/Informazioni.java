package it.CalmeNia.blocconotev2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

//Questa activity come si può evincere dal nome, contiene le informazioni del programma
//e rappresenta ciò che viene mostranto quando le informazioni sono chiamate
public class Informazioni extends Activity {

	private TextView TestoInformazioni;
	private SharedPreferences preferenze;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_informazioni);
		setTitle(getString(R.string.title_activity_informazioni));
		// Default store shared with MenuPrincipale and Impostazioni. The "DataAttivazione" list
		// and the "Crack" flag are read and written here under the same rules.
		preferenze=PreferenceManager.getDefaultSharedPreferences(this);
		TestoInformazioni=(TextView)findViewById(R.id.T_Informazioni);
		//Importo il font che è situato in assets
		Typeface tf=Typeface.createFromAsset(getAssets(), "fonts/desyrel.ttf");
		TestoInformazioni.setText(getString(R.string.Informazioni));
		TestoInformazioni.setTypeface(tf);
	}
	public void onResume()
	{
		super.onResume();
		// The trial check runs on every resume, so the dialog reappears whenever this screen
		// returns to the foreground.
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
	 * Same trial logic as in Impostazioni. Dates are stored as d-M-yyyy, each followed by a comma.
	 * Today is appended only when it is later than the last entry. Three or more entries, or
	 * "Crack" true, bring up the purchase dialog.
	 */
	public void VersioneProva()
	{
		// First run stores today plus a comma. With the trailing empty string dropped by split,
		// this counts as one date.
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
				// Compared as dates, not strings, so day order is correct across months and years.
				// The one-digit day and month from getData still parse.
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
						// The last element is the newest date, because the list only grows at its
						// end.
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
					// Equal dates, meaning the same day, leave the list unchanged. A day is
					// counted only the first time it is seen.
					if(dataodiernad.compareTo(tmpdatad)>0)
					{
						//se l'utente non ha cambiato la data salvo quella corrente
						SharedPreferences.Editor ed=preferenze.edit();
						// In this class this is the only place the list grows, so it never goes
						// past 3 entries here.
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
				// Cannot be dismissed with back, and there is no negative button, so this dialog
				// closes only through the store button.
				d.setCancelable(false);
				d.setPositiveButton(getString(R.string.AcquistaPRO), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						//Apro il programma per l'acquisto della versione pro
						Intent marketIntent = new Intent( android.content.Intent.ACTION_VIEW,
								Uri.parse( "https://play.google.com/store/apps/details?id=it.CalmeNia.blocconotepro" ) );
						startActivity( marketIntent);								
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
		// Calendar.MONTH is zero-based, so January is 0 before the +1.
		int mese=gc.get(Calendar.MONTH)+1;
		int giorno=gc.get(Calendar.DAY_OF_MONTH);
		// No leading zeros, so values are one or two digits. The result must not contain a comma,
		// because commas separate the stored list.
		String data=giorno+"-"+mese+"-"+anno;
		return data;
	}


}
