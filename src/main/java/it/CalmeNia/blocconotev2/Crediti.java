/*
 * Shows a credits screen whose text is assembled from string resources and drawn in a font loaded
 * from the app's assets. On every resume it runs the same trial-period check as the call log
 * screen. The check reads and extends a comma-separated list of days of use in the default shared
 * preferences. It also keeps a Crack flag there, and the list and the flag together decide which,
 * if any, purchase prompt appears.
 */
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
import java.util.Date;
import java.util.GregorianCalendar;

public class Crediti extends Activity {
	private SharedPreferences preferenze;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Preferences are read before super.onCreate, which works because an Activity is already a
		// usable Context at this point.
		preferenze=PreferenceManager.getDefaultSharedPreferences(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crediti);
		TextView T_Crediti=(TextView) findViewById(R.id.T_Crediti);
		// Four lines are joined with newlines into the single text view.
		T_Crediti.setText(getString(R.string.ApplicazioneSviluppataDa)+"\n"+"NordApps"+"\n"+getString(R.string.DirittiRiservati)+"\n"+getString(R.string.TraduzioniDi));
		// The font file is read from assets on every creation; if the asset path is absent,
		// createFromAsset throws and the screen does not open.
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/desyrel.ttf");
		T_Crediti.setTypeface(tf);
	}

	public void onResume(){
		super.onResume();
		// Running the check on resume rather than on create repeats it each time the user returns
		// to this screen.
		VersioneProva();
	}
	public void onStop(){
		super.onStop();
	}
	public void onPause(){
		super.onPause();
	}
	/**
	 * Same tiers as in Chiamate: under three stored days the current date is appended when it is
	 * later than the last one, or Crack is set when it is earlier; three to nine days show a
	 * closable purchase prompt; ten or more days, or the flag, show one with only the purchase
	 * button.
	 */
	public void VersioneProva(){
		if(preferenze.getString("DataAttivazione", null)==null){
			// prendo la data di sistema e la scrivo
			String data=getData();
			SharedPreferences.Editor ed=preferenze.edit();
			ed.putString("DataAttivazione", data+",");
			ed.commit();
		}else{
			Boolean tmp=preferenze.getBoolean("Crack", false);
			//prendo la data di sistema 
			String dataodierna=getData();
			Date dataodiernad=new Date();
			// dd-MM-yyyy also accepts the unpadded day and month produced by getData, since
			// numeric fields are parsed regardless of their letter count.
			DateFormat df=new SimpleDateFormat("dd-MM-yyyy");
			try {
				dataodiernad=df.parse(dataodierna);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
			// vedo in quanti giorni è stata aperta l'applicazione
			String[] date=preferenze.getString("DataAttivazione", null).split(",");
			// se ha sforato i 10 giorni o ha fatto il crack blocco l'applicazione
			if(date.length<10&&tmp!=true){
				// se ha sforato i 3 giorni mostro un messaggio che lo informa e lo inviata a comprare la pro
				if(date.length<3&&tmp!=true){
					// prendo l'ultima data salvata
					Date tmpdatad=null;
					try {
						tmpdatad=df.parse(date[date.length-1]);
					} catch (ParseException e) {
						e.printStackTrace();
					}
					// se è precedente del'ultima data salvata allora hanno cambiato la data del sistema operativo quindi facciamo il crack
					if(dataodiernad.compareTo(tmpdatad)<0){
						// Setting the flag does not change this call's outcome; it only makes the
						// next check take the blocking branch.
						tmp=true;
						SharedPreferences.Editor ed=preferenze.edit();
						ed.putBoolean("Crack", true);
						ed.commit();
					}
					//salvo la data se maggiore dell'ultima salvata
					if(dataodiernad.compareTo(tmpdatad)>0){
					SharedPreferences.Editor ed=preferenze.edit();
					// Appending happens only in the under-three branch, so each new day extends
					// the list, e.g. "d1,d2," becomes "d1,d2,d3,".
					ed.putString("DataAttivazione", preferenze.getString("DataAttivazione", null)+dataodierna+",");
					ed.commit();
					}
				}else{
					AlertDialog.Builder d=new AlertDialog.Builder(this);
					d.setTitle(getString(R.string.PeriodoProvaScaduto));
					d.setMessage(getString(R.string.TestoAcquista));
					d.setCancelable(false);
					d.setPositiveButton(getString(R.string.AcquistaPRO), new DialogInterface.OnClickListener() {
						
						public void onClick(DialogInterface dialog, int which) {
							Intent marketIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=it.CalmeNia.blocconotepro"));
							startActivity(marketIntent);

						}
					});
					d.setNegativeButton(getString(R.string.NoGrazie), new DialogInterface.OnClickListener() {
						
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					d.create();
					d.show();
				}
			}else{
				AlertDialog.Builder d=new AlertDialog.Builder(this);
				d.setTitle(getString(R.string.PeriodoProvaScaduto));
				d.setMessage(getString(R.string.TestoAcquista));
				d.setCancelable(false);
				d.setPositiveButton(getString(R.string.AcquistaPRO), new DialogInterface.OnClickListener() {
					
					public void onClick(DialogInterface dialog, int which) {
						Intent marketIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=it.CalmeNia.blocconotepro"));
						startActivity(marketIntent);
					}
				});
				d.create();
				d.show();
			}
		}
		
	}
	private String getData (){
		GregorianCalendar gc=new GregorianCalendar();
		int anno=gc.get(GregorianCalendar.YEAR);
		// Calendar months count from zero, hence the +1.
		int mese=gc.get(GregorianCalendar.MONTH)+1;
		int giorno=gc.get(GregorianCalendar.DAY_OF_MONTH);
		String data=giorno+"-"+mese+"-"+anno;
        return data;		
	}
}
