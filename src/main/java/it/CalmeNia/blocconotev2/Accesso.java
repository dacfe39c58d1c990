/*
 * Entry screen of the app. If the default preferences hold no Password, it starts PrimoAvvio and
 * closes itself. Otherwise it shows the login layout, and Accedi compares the typed text with the
 * stored password. A match opens MenuPrincipale and finishes this screen; a mismatch shows the
 * PasswordErrata toast.
 */
package it.CalmeNia.blocconotev2;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

//Questa activity è quella che avvia l'applicazione
//Al primo avvio apre PrimoAvvio, poi chiede la password salvata
public class Accesso extends Activity {

	private EditText Password;
	private Button Accedi;
	private SharedPreferences preferenze;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		preferenze=PreferenceManager.getDefaultSharedPreferences(this);
		//Nessuna password salvata: è il primo avvio
		if(preferenze.getString("Password", null)==null)
		{
			startActivity(new Intent(getApplicationContext(),PrimoAvvio.class));
			finish();
			// finish does not end onCreate, so without this return the login layout would still be
			// inflated on a screen that is closing.
			return;
		}
		setContentView(R.layout.activity_accesso);
		Password=(EditText)findViewById(R.id.E_PasswordAccesso);
		Accedi=(Button)findViewById(R.id.B_Accedi);
		Accedi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(Password.getText().toString().equals(preferenze.getString("Password", null)))
				{
					startActivity(new Intent(getApplicationContext(),MenuPrincipale.class));
					// Finishing here takes the login screen off the back stack, so Back from the
					// menu does not land on it again.
					finish();
				}
				else
				{
					Toast.makeText(Accesso.this, getString(R.string.PasswordErrata), Toast.LENGTH_LONG).show();
				}
			}
		});
	}
}
