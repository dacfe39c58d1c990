package it.CalmeNia.blocconotev2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Main menu. It opens the other screens, adds a banner once enough trial dates are stored, and
 * runs the trial check on every resume.
 */
public class MenuPrincipale extends Activity {


	private ImageButton B_SMS;
	private ImageButton B_Chiamate;
	private ImageButton B_Impostazioni;
	private ImageButton B_Informazioni;
	private View.OnClickListener click;
	private SharedPreferences preferenze;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu_principale);
		preferenze=PreferenceManager.getDefaultSharedPreferences(this);
		
		// The date count is read in onCreate, before onResume appends today. On the launch that
		// stores the third date, the banner first appears only the next time the activity is
		// created.
		if(preferenze.getString("DataAttivazione", null)!=null)
		{
			String[] date=preferenze.getString("DataAttivazione", null).split(",");
			// Three stored dates, the same threshold at which the trial dialog starts.
			if(date.length>=3)
			{

				//Questa è l'istanza del componente che gestisce le pubblicità
				AdView ads=new AdView(this,AdSize.BANNER,"ca-app-pub-0000000000000000/0000000000");
				//Questo parente è quello che contiene la pubblicità
				LinearLayout l=(LinearLayout)findViewById(R.id.L_MenuPrincipale);
				//Questa è la linea che aggiunge la pubblicità dentro il parente
				l.addView(ads);
				AdRequest adrequest=new AdRequest();
				
				ads.loadAd(adrequest);
				
			}
		}

		
		B_SMS=(ImageButton)findViewById(R.id.B_SMS);
		B_Chiamate=(ImageButton)findViewById(R.id.B_Chiamate);
		B_Impostazioni=(ImageButton)findViewById(R.id.B_Impostazioni);
		B_Informazioni=(ImageButton)findViewById(R.id.B_Informazioni);
		//Da qui in poi è l'istanza e l'implementazione del listener
		click=new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				//Se l'utente clicca il pulsante SMS apro l'activity sms
				if(v.getId()==R.id.B_SMS)
				{
					Intent i=new Intent(getApplicationContext(),Sms.class);
					startActivity(i);
				}
				//se l'utente clicca il pulsante chiamate, apro l'activity apposita
				if(v.getId()==R.id.B_Chiamate)
				{
					Intent i=new Intent(getApplicationContext(),Chiamate.class);
					startActivity(i);
				}
				//se l'utente clicca impostazioni apro l'activity apposita
				if(v.getId()==R.id.B_Impostazioni)
				{

					Intent i=new Intent(getApplicationContext(),Impostazioni.class);
					startActivity(i);

				}
				//Se l'utente preme il pulsante Informazioni apro l'activity apposita
				if(v.getId()==R.id.B_Informazioni)
				{
					Intent i=new Intent(getApplicationContext(),Informazioni.class);
					startActivity(i);
				}
			}


		};
		B_SMS.setOnClickListener(click);
		B_Chiamate.setOnClickListener(click);
		B_Impostazioni.setOnClickListener(click);
		B_Informazioni.setOnClickListener(click);
	}



	private String getData()
	{		
		//Questo metodo restituisce la data odierna aggiornata al momento della richiesta


		//metto a nudo il calendario
		GregorianCalendar gc=new GregorianCalendar();
		//uso gli appositi getter per sfilare i dati richiesti
		int anno=gc.get(Calendar.YEAR);
		// Calendar.MONTH starts at 0.
		int mese=gc.get(Calendar.MONTH)+1;
		int giorno=gc.get(Calendar.DAY_OF_MONTH);
		// Day-month-year with dashes and no padding. It must parse with "dd-MM-yyyy" and contain
		// no comma.
		String data=giorno+"-"+mese+"-"+anno;
		return data;
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_principale, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		boolean consumed=true;
		if(item.getItemId()==R.id.Crediti)
		{
			Intent i=new Intent(getApplicationContext(),Crediti.class);
			startActivity(i);
		}
		else
			if(item.getItemId()==R.id.ChiudiApplicazione)
				System.exit(0);
			else
				consumed=false;		
		// false lets unhandled items go to the default handling.
		return consumed;
	}
	//The back button does not consume the activity
	@Override
	public void onBackPressed()
	{
		
	}
	public void onResume()
	{
		super.onResume();
		// Runs on every resume. This is the screen shown after PrimoAvvio saves, so the check runs
		// right after setup.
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
	 * Trial check, like in the other screens, with one difference: in the 3 to 9 branch today is
	 * also appended after the dialog. The list can grow here until 10 entries, and then the branch
	 * without a "no thanks" button takes over.
	 */
	public void VersioneProva()
	{
		// First run stores today plus a trailing comma, which counts as one entry after split.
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
				// Compared as calendar days at midnight. The pattern accepts the one-digit day and
				// month that getData produces.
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
						// The newest date is last, because entries are only appended.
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
					// The same day compares equal and adds nothing, so each calendar day counts at
					// most once.
					if(dataodiernad.compareTo(tmpdatad)>0)
					{
						//se l'utente non ha cambiato la data salvo quella corrente
						SharedPreferences.Editor ed=preferenze.edit();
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
					// The dialog is shown first, and the check below still runs while it is open.
					d.create();
					d.show();
					Date tmpdatad=null;
					try {
						// The same comparison as the under-3 branch, repeated here so later days
						// keep being counted past 3.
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
					// Each later day adds one entry. Example: 9 entries plus one later day gives
					// 10, and from then on the final branch is used.
					if(dataodiernad.compareTo(tmpdatad)>0)
					{
						//se l'utente non ha cambiato la data salvo quella corrente
						SharedPreferences.Editor ed=preferenze.edit();
						ed.putString("DataAttivazione", preferenze.getString("DataAttivazione", null)+dataodierna+",");
						ed.commit();
					}
				}
			}
			//Se sono 10 o più, o la versione crackata è attiva, avverto che il periodo di prova è scaduto
			else
			{


				AlertDialog.Builder d=new AlertDialog.Builder(this);
				d.setTitle(getString(R.string.PeriodoProvaScaduto));
				d.setMessage(getString(R.string.TestoAcquista));
				// Not cancelable and has no negative button. Only the store button closes it.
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

}
