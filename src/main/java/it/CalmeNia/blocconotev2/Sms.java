package it.CalmeNia.blocconotev2;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import it.CalmeNia.Utilitue0.DatabaseApplicazione;
import it.CalmeNia.Utilitue0.Messaggio;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Shows the messages stored in TabellaMessaggi and sends a typed text to the saved number. The
 * trial check and the banner stay in MenuPrincipale, which opens this screen.
 */
public class Sms extends Activity {
	private DatabaseApplicazione database;
	private ListView ListaSMS;
	private EditText TestoSMS;
	private Button Invia;
	private SharedPreferences preferenze;
	private CustomAdapterSMS cursoradapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sms);
		preferenze=PreferenceManager.getDefaultSharedPreferences(this);
		database=new DatabaseApplicazione(this);
		ListaSMS=(ListView) findViewById(R.id.L_ListaSMS);
		TestoSMS=(EditText) findViewById(R.id.E_TestoSMS);
		Invia=(Button) findViewById(R.id.B_Invia);
		// The cursor is given in onResume, which runs right after.
		cursoradapter=new CustomAdapterSMS(this, null, CustomAdapterSMS.FLAG_REGISTER_CONTENT_OBSERVER);
		ListaSMS.setAdapter(cursoradapter);
		Invia.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String testo=TestoSMS.getText().toString();
				// un testo vuoto non viene né inviato né salvato
				if(testo.length()==0){
					Toast.makeText(getApplicationContext(), getString(R.string.MessaggioVuoto), Toast.LENGTH_LONG).show();
					return;
				}
				Date adesso=new Date();
				Messaggio m=new Messaggio(testo, null, preferenze.getString("NumeroAmante", null), getString(R.string.Me),
						preferenze.getString("NomeAmante", null), new SimpleDateFormat("HH:mm").format(adesso),
						new SimpleDateFormat("d-M-yyyy").format(adesso), null, "Uscita");
				m.InviaMessaggio(null, null, Sms.this);
				database.InserisciMessaggio(database.getWritableDatabase(), m);
				TestoSMS.setText("");
				AggiornaLista();
			}
		});
	}
	public void onResume(){
		super.onResume();
		// I messaggi arrivati mentre la schermata non era visibile compaiono al ritorno.
		AggiornaLista();
	}
	public void onDestroy(){
		super.onDestroy();
		cursoradapter.changeCursor(null);
		database.close();
	}
	private void AggiornaLista(){
		cursoradapter.changeCursor(database.getMessaggi());
		ListaSMS.setSelection(cursoradapter.getCount()-1);
	}
}
