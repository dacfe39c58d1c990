/*
 * Shows a log of calls with one contact whose name and number are read from the default shared
 * preferences, and lets the user call that number, clear the whole log from the options menu, or
 * delete one entry from a long-press menu. Rows come from the database helper's getChiamate cursor
 * and are drawn by CustomAdapterChiamate. Every change swaps a fresh cursor into that one adapter
 * and reattaches it to the list. Each resume reloads the list and runs a trial-period check that
 * keeps the days of use in preferences as a comma-separated date list. The same list decides, at
 * creation, whether an ad banner is added.
 */
package it.CalmeNia.blocconotev2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.BaseColumns;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import it.CalmeNia.Utilitue0.DatabaseApplicazione;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

public class Chiamate extends Activity {
	private DatabaseApplicazione database;
	private ListView ListaChiamate;
	private Cursor c;
	private Button ChiamaAmante;
	private SharedPreferences preferenze;
	/**
	 * One adapter serves the whole life of the activity; reloads pass it new cursors through
	 * changeCursor, which also closes the cursor it replaces.
	 */
	private CustomAdapterChiamate cursoradapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chiamate);
		ChiamaAmante=(Button) findViewById(R.id.B_ChiamaAmante);
		preferenze=PreferenceManager.getDefaultSharedPreferences(this);
		ChiamaAmante.setText(getString(R.string.ChiamaAmante)+" "+preferenze.getString("NomeAmante", null));
		database=new DatabaseApplicazione(this);
		ListaChiamate=(ListView) findViewById(R.id.L_ListaChiamate);
		ChiamaAmante.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// ACTION_CALL places the call straight away instead of opening the dialer, so the
				// app needs the CALL_PHONE permission for this to start.
				Intent callIntent = new Intent(Intent.ACTION_CALL);
				callIntent.setData(Uri.parse("tel:"+preferenze.getString("NumeroAmante", null)));
				startActivity(callIntent);

			}
		});
		database.getReadableDatabase();
		c=database.getChiamate();
		startManagingCursor(c); 
		cursoradapter=new CustomAdapterChiamate(this, c, CustomAdapterChiamate.FLAG_REGISTER_CONTENT_OBSERVER);
		ListaChiamate.setAdapter(cursoradapter);
		// Once management stops, the activity no longer deactivates or requeries this cursor, so
		// only the adapter's later changeCursor calls replace and close it.
		stopManagingCursor(c);
		database.close();
		// A long press on a row opens the menu built in onCreateContextMenu; the chosen item is
		// then handled in onContextItemSelected.
		registerForContextMenu(ListaChiamate);
		// Creazione e inizializzazione banner pubblicitario
	    if(preferenze.getString("DataAttivazione", null)!=null){
		// Each stored day ends with a comma and split drops the trailing empty piece, so
		// "d1,d2,d3," gives three entries and is the first value that adds the banner.
		String[] date=preferenze.getString("DataAttivazione", null).split(",");
			if(date.length>=3){
				AdView ads=new AdView(this,AdSize.BANNER,"ca-app-pub-0000000000000000/0000000000");
				LinearLayout l=(LinearLayout)findViewById(R.id.L_Chiamate);
		        l.addView(ads);
				AdRequest adrequest = new AdRequest();
				ads.loadAd(adrequest);
			   }
			}
	}
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.chiamate, menu);
		return true;
	}

	/**
	 * Only the clear-all item is handled and returns true; every other item returns false as
	 * unhandled.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean gestito=false;
		if(item.getItemId()==R.id.CancellaChiamate)
		{
			gestito=true;
			AlertDialog.Builder builder=new AlertDialog.Builder(this);
			builder.setTitle(getString(R.string.Attenzione)+"!");
			builder.setMessage(getString(R.string.DeleteAllCall));
			builder.setCancelable(true);
			builder.setPositiveButton(getString(R.string.Ok),new DialogInterface.OnClickListener() {
				
				public void onClick(DialogInterface dialog, int id) {
				 // The delete runs only in the confirm callback, so cancelling leaves the table
				 // untouched.
				 SQLiteDatabase db=database.getWritableDatabase();
				 db.delete("TabellaChiamate", null, null);
				 // For an AUTOINCREMENT table, removing its SQLITE_SEQUENCE row resets the
				 // counter, so ids of calls inserted afterwards start again from 1.
				 db.execSQL("DELETE FROM SQLITE_SEQUENCE WHERE NAME = 'TabellaChiamate'");
				 Cursor c=database.getChiamate();
				 // A new query replaces the emptied data in the adapter, so the list redraws with
				 // no rows.
				 cursoradapter.changeCursor(c);
				 ListaChiamate.setAdapter(cursoradapter);
				 db.close();
				 database.close();
				}
			});
			builder.setNegativeButton(getString(R.string.No),new DialogInterface.OnClickListener() {
				
				public void onClick(DialogInterface dialog, int which) {

					dialog.dismiss();
				}
			});
			builder.show();	
		}
		return gestito;
	}
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		getMenuInflater().inflate(R.menu.menucontestualechiamata, menu);
		menu.setHeaderTitle(getString(R.string.OpzioniChiamata));
	}

	public boolean onContextItemSelected(MenuItem item) {
		if(item.getItemId()==R.id.CancellaChamata){
			SQLiteDatabase db=database.getWritableDatabase();
			// The long-pressed row's position is mapped to the adapter cursor to read that row's
			// _id.
			AdapterView.AdapterContextMenuInfo info=(AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
			Cursor tmp=cursoradapter.getCursor();
			tmp.moveToPosition(info.position);
			String id=tmp.getString(tmp.getColumnIndexOrThrow("_id"));
			// The where clause puts the value first, so an id of "7" becomes "7=_id" and removes
			// only that row.
			db.delete("TabellaChiamate",id+"="+BaseColumns._ID,null);
			Cursor c=database.getChiamate();
			cursoradapter.changeCursor(c);
			ListaChiamate.setAdapter(cursoradapter);
			ListaChiamate.setSelection(cursoradapter.getCount()-1);
			Toast.makeText(getApplicationContext(), getString(R.string.ChiamataEliminata), Toast.LENGTH_LONG).show();
			db.close();
			database.close();
		}
		// Returns true for every item, so all context items count as handled here.
		return true;
	}
	/**
	 * Each time the screen becomes visible the list is requeried, so entries written while it was
	 * hidden appear, and the list scrolls to its last row before the trial check.
	 */
	public void onResume(){
		super.onResume();
		Cursor tmp=database.getChiamate();
		cursoradapter.changeCursor(tmp);
		ListaChiamate.setAdapter(cursoradapter);
		ListaChiamate.setSelection(cursoradapter.getCount()-1);
		database.close();
		VersioneProva();
		}

	public void onPause(){
		super.onPause();	
	}
	public void onStop(){
		super.onStop();
}
	/**
	 * Trial check in three tiers based on the stored date list: fewer than three entries records
	 * today's date silently; three to nine entries shows a purchase prompt that can be closed; ten
	 * or more entries, or the Crack flag, shows a prompt whose only button is the purchase one.
	 */
	public void VersioneProva(){
		if(preferenze.getString("DataAttivazione", null)==null){
			// prendo la data di sistema e la scrivo
			String data=getData();
			SharedPreferences.Editor ed=preferenze.edit();
			// First run stores today followed by a comma, e.g. "5-3-<year>,", which splits into
			// one entry.
			ed.putString("DataAttivazione", data+",");
			ed.commit();
		}else{
			// Nothing in this class ever clears the Crack flag, so once it is set every later call
			// takes the blocking branch.
			Boolean tmp=preferenze.getBoolean("Crack", false);
			//prendo la data di sistema 
			String dataodierna=getData();
			Date dataodiernad=new Date();
			// This pattern also parses the unpadded values built by getData, because
			// SimpleDateFormat ignores the count of pattern letters for numeric fields when
			// parsing.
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
					// The last stored entry is the most recent day recorded, since days are only
					// ever appended.
					try {
						tmpdatad=df.parse(date[date.length-1]);
					} catch (ParseException e) {
						e.printStackTrace();
					}
					// se è precedente del'ultima data salvata allora hanno cambiato la data del sistema operativo quindi facciamo il crack
					if(dataodiernad.compareTo(tmpdatad)<0){
						// A current date earlier than the last stored one sets the flag; this call
						// still shows no dialog, but the next one reaches the blocking branch.
						tmp=true;
						SharedPreferences.Editor ed=preferenze.edit();
						ed.putBoolean("Crack", true);
						ed.commit();
					}
					//salvo la data se maggiore dell'ultima salvata
					if(dataodiernad.compareTo(tmpdatad)>0){
					SharedPreferences.Editor ed=preferenze.edit();
					// Appends only when today is strictly later, so opening the screen several
					// times on one day adds one entry; "d1," becomes "d1,d2,". Appending happens
					// only while fewer than three entries are stored.
					ed.putString("DataAttivazione", preferenze.getString("DataAttivazione", null)+dataodierna+",");
					ed.commit();
					}
				}else{
					// Cancelable is false, so the dialog closes only through its buttons, and the
					// second button just dismisses it.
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
				// Only the purchase button is offered and the dialog is not cancelable, so it
				// cannot be dismissed from within the dialog.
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
		// Calendar.MONTH counts from zero, hence the +1; no zero padding is added, so day 5 with
		// month index 2 gives "5-3-<year>".
		int mese=gc.get(GregorianCalendar.MONTH)+1;
		int giorno=gc.get(GregorianCalendar.DAY_OF_MONTH);
		String data=giorno+"-"+mese+"-"+anno;
        return data;		
	}
}
