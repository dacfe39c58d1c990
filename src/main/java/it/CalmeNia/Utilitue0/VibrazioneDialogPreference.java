/*
 * Lets the user edit a vibration pattern as comma-separated millisecond values, try it with a
 * button and save it as a string on OK. The field starts from default preferences under
 * PatternVibrazione. The test button checks the characters, reads the text twice with a Scanner,
 * once to count and once to fill a long array, then plays the pattern once; saving applies only
 * the character check.
 */
package it.CalmeNia.Utilitue0;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Vibrator;
import android.preference.DialogPreference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import it.CalmeNia.blocconotev2.R;

import java.util.InputMismatchException;
import java.util.Scanner;

public class VibrazioneDialogPreference extends DialogPreference {
	private Context c;
	private EditText PatternVibrazioneS;
	private SharedPreferences preferenze;
	public VibrazioneDialogPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		c = context;
		preferenze = PreferenceManager.getDefaultSharedPreferences(c);
	}
protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
	View layout = LayoutInflater.from(c).inflate(R.layout.layout_vibrazione,
			null);
	layout.setBackgroundColor(Color.WHITE);
	PatternVibrazioneS=(EditText)layout.findViewById(R.id.E_PatternVibrazione);
	// In Vibrator's pattern format the values alternate wait and vibrate, so the default waits 0
	// ms, vibrates 1000, pauses 500 and vibrates 1000.
	PatternVibrazioneS.setText(preferenze.getString("PatternVibrazione", "0,1000,500,1000"));
	Button ProvaVibrazione = (Button)layout.findViewById(R.id.B_ProvaVibrazione);
	ProvaVibrazione.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			int i;
			Scanner tmp = new Scanner(PatternVibrazioneS.getText().toString());
			// The regex admits only digits and commas, so no duration is negative. A value past int
			// range still passes it and is caught by nextInt.
			if(PatternVibrazioneS.getText().toString().matches("^[,0-9]+$")){
			tmp.useDelimiter(",");
			// first pass: count the values to size the pattern array
			 i=0;
			while (tmp.hasNext()) {
				i++;
				try {
					// On a parse failure the method returns before any array is built or any
					// vibration starts.
					tmp.nextInt();
				} catch (InputMismatchException e) {
					tmp.close();
					Toast.makeText(c,
							"La sequenza da te inserita non è nel formato corretto",
							Toast.LENGTH_SHORT).show();
					return;
				}
			}
			tmp.close();
			 // The first Scanner has been read to its end, so a new one reads the same text again.
			 tmp = new Scanner(PatternVibrazioneS.getText()
					.toString());
			tmp.useDelimiter(",");
			// Sized by the first pass, so the default text gives 4 entries.
			long pattern[] = new long[i];
			i = 0;
			while (tmp.hasNext()) {
				try {
					pattern[i] = tmp.nextInt();
					i++;
				} catch (InputMismatchException e) {
					Toast.makeText(c,
							"La sequenza da te inserita non è nel formato corretto",
							Toast.LENGTH_SHORT).show();
				}
			}
			((Vibrator) c.getSystemService(Context.VIBRATOR_SERVICE))
					.vibrate(pattern, -1);
		} else Toast.makeText(c, "Frequenza di vibrazione non valida", Toast.LENGTH_SHORT).show();
		}
	});
	builder.setView(layout);
	super.onPrepareDialogBuilder(builder);
}
@Override
protected void onDialogClosed(boolean positiveResult) {
	if (positiveResult){
		// Saving applies the character check only, since the int parse runs only in the test
		// button; a rejected text leaves the stored value unchanged.
		if(!PatternVibrazioneS.getText().toString().matches("^[,0-9]+$")){
			Toast.makeText(c, "Frequenza di vibrazione non valida", Toast.LENGTH_SHORT).show();
			}else
	persistString(PatternVibrazioneS.getText().toString());
	}
	super.onDialogClosed(positiveResult);
}
}
