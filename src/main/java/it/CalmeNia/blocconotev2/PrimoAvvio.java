/*
 * Collects a password, NomeAmante and NumeroAmante from three text fields and checks them in a
 * fixed order: all non-empty, then a digits-only number, then a password of at least five
 * characters. The first failing check shows its own toast and stops. When every check passes, a
 * dialog shows the values, and confirming it writes them to the default shared preferences and
 * opens MenuPrincipale. The back button is overridden with an empty body, so back does nothing on
 * this screen.
 */
package it.CalmeNia.blocconotev2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

//Questa activity è visibile soltanto al primo avvio
//Serve per inserire le impostazioni generali
public class PrimoAvvio extends Activity {

	/**
	 * These three hold the text read on the last Salva click, and the confirm dialog stores these
	 * copies.
	 */
	private String Password_t;
	private String NumeroAmante_t;
	private String NomeAmante_t;
	private EditText Password;
	private EditText NumeroAmante;
	private EditText NomeAmante;
	private Button Salva;
	private SharedPreferences preferenze;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_primo_avvio);
		Password=(EditText)findViewById(R.id.E_Password);
		NomeAmante=(EditText)findViewById(R.id.E_NomeAmante);
		NumeroAmante=(EditText)findViewById(R.id.E_NumeroAmante);
		Salva=(Button)findViewById(R.id.B_Salva);
		preferenze=PreferenceManager.getDefaultSharedPreferences(this);
		Salva.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Password_t=Password.getText().toString();
				NomeAmante_t=NomeAmante.getText().toString();
				NumeroAmante_t=NumeroAmante.getText().toString();

				// Text is not trimmed, so a value of a single space counts as filled in.
				if(Password_t!=null&&Password_t.compareTo("")!=0&&NomeAmante_t!=null&&NomeAmante_t.compareTo("")!=0&&NumeroAmante_t!=null&&NumeroAmante_t.compareTo("")!=0)
				{
					// The whole string must be digits, so "+39 123" is rejected because of the
					// plus sign and the space.
					if(!NumeroAmante_t.matches("[0-9]+"))
					{
						Toast.makeText(PrimoAvvio.this, getString(R.string.SoloNumeri), Toast.LENGTH_LONG).show();
					}
					else
					{
						// This checks the field's current text length: "abcd" (4) shows the toast,
						// while "abcde" (5) passes.
						if(Password.length()<5)
						{
							Toast.makeText(PrimoAvvio.this, getString(R.string.CinqueCaratteri), Toast.LENGTH_LONG).show();
						}
						else
						{

							AlertDialog.Builder messaggio=new AlertDialog.Builder(PrimoAvvio.this);
							messaggio.setTitle(getString(R.string.SalvataggioImpostazioni));
							messaggio.setMessage(getString(R.string.Password)+": "+Password.getText().toString()+"\n"+getString(R.string.NomeAmante)+": "+NomeAmante.getText().toString()+"\n"+
									getString(R.string.NumeroAmante)+": "+NumeroAmante.getText().toString()+"\n"+getString(R.string.VuoiSalvareDati));
							messaggio.setCancelable(false);
							messaggio.setPositiveButton(getString(R.string.salva_blocco_note), new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									SharedPreferences.Editor editor=preferenze.edit();
									editor.putString("Password", Password_t);
									editor.putString("NumeroAmante", NumeroAmante_t);
									editor.putString("NomeAmante", NomeAmante_t);
									// commit writes synchronously, so the values are stored before
									// the menu activity starts.
									editor.commit();
									Toast.makeText(PrimoAvvio.this, getString(R.string.ImpostazioniSalvateCorrettamente), Toast.LENGTH_LONG).show();
									try{
										// The sleep runs on the main thread and pauses the UI for
										// half a second. An interruption is ignored and the start
										// proceeds.
										Thread.sleep(500);
									}
									catch(InterruptedException e)
									{}
									// This activity is not finished, so it stays beneath the menu,
									// whose back button also does nothing.
									Intent AvviaApplicazione=new Intent(getApplicationContext(),MenuPrincipale.class);
									startActivity(AvviaApplicazione);
								}
							});
							messaggio.setNegativeButton(getString(R.string.Annulla), new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									// Cancelling only closes the dialog, so the fields keep their
									// text for another try.
									dialog.dismiss();
								}
							});
							messaggio.create();
							messaggio.show();

						}
					}
				}
				else
				{

					Toast.makeText(PrimoAvvio.this, getString(R.string.CompletaTuttiCampi), Toast.LENGTH_LONG).show();
				}

			}
		});
	}

	//The back button does not consume the activity
	@Override
	public void onBackPressed()
	{

	}
}
