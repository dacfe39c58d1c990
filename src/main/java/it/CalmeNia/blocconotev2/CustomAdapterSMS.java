/*
 * Binds each SMS row to a reused item view, filling sender, text, time, date and id from the
 * cursor. An indicator is shown for rows whose Tipo is "Uscita". Text size and colours come from
 * the default shared preferences. Rows whose sender equals the stored contact name use one pair of
 * background and text colours, and all other rows use the other pair.
 */
package it.CalmeNia.blocconotev2;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.support.v4.widget.CursorAdapter;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class CustomAdapterSMS extends CursorAdapter {
    private LayoutInflater inflater;
    private SharedPreferences preferenze;

 
	public CustomAdapterSMS(Context context, Cursor c, int flags) {
		super(context, c, flags);
		inflater=LayoutInflater.from(context);
		preferenze=PreferenceManager.getDefaultSharedPreferences(context);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
	    TextView T_Mittente=(TextView) view.findViewById(R.id.T_Mittente);
		TextView T_TestoSMS=(TextView) view.findViewById(R.id.T_TestoSMS);
		TextView T_Ora=(TextView) view.findViewById(R.id.T_Ora);
		TextView T_DataSMS=(TextView) view.findViewById(R.id.T_DataSMS);
		TextView T_ID=(TextView) view.findViewById(R.id.T_ID);
		ProgressBar SMSUscita=(ProgressBar) view.findViewById(R.id.P_SMSUscita);
		LinearLayout L_LayoutSMS=(LinearLayout) view.findViewById(R.id.L_LayoutSMS);
		// Background and indicator are reset on each bind so a recycled view does not keep the
		// previous row's state.
		L_LayoutSMS.setBackgroundColor(Color.WHITE);
		SMSUscita.setVisibility(View.INVISIBLE);
		// setto il Mittente
		T_Mittente.setText(cursor.getString(cursor.getColumnIndexOrThrow("NomeMittente"))+":");
		// setto il testo
		T_TestoSMS.setText(cursor.getString(cursor.getColumnIndexOrThrow("TestoMessaggio")));
		// setto la grandezza del font
		T_TestoSMS.setTextSize(TypedValue.COMPLEX_UNIT_DIP, preferenze.getInt("DimensioneFont",20));
		// setto l'ora
		T_Ora.setText(cursor.getString(cursor.getColumnIndexOrThrow("Ora")));
		// setto la data
		T_DataSMS.setText(cursor.getString(cursor.getColumnIndexOrThrow("Data")));
		// setto l'id del messaggio
		T_ID.setText(cursor.getString(cursor.getColumnIndexOrThrow("_id")));
		// Only an exact "Uscita" match shows the indicator; any other value keeps it hidden.
		if(cursor.getString(cursor.getColumnIndexOrThrow("Tipo")).compareTo("Uscita")==0){
			SMSUscita.setVisibility(View.VISIBLE);
		}else{
			SMSUscita.setVisibility(View.INVISIBLE);
		}
		// setto i colori
		if(cursor.getString(cursor.getColumnIndexOrThrow("NomeMittente")).compareTo(preferenze.getString("NomeAmante", null))==0){
			// -5 marks "no colour stored", in which case the background stays white.
			if(preferenze.getInt("ColoreMessaggioAmante", -5)==-5){
				L_LayoutSMS.setBackgroundColor(Color.WHITE);
			}else{
				// Masking keeps only the RGB bits, so a stored 0xFF336699 formats as "#336699",
				// which parseColor returns as an opaque colour.
				String strColor = String.format("#%06X", 0xFFFFFF & preferenze.getInt("ColoreMessaggioAmante", 0xff));
				L_LayoutSMS.setBackgroundColor(Color.parseColor(strColor));
			}
			T_TestoSMS.setTextColor(preferenze.getInt("ColoreFontEntrata", Color.BLACK));
		}else{
			if(preferenze.getInt("ColoreMessaggioUscita", -5)==-5){
				L_LayoutSMS.setBackgroundColor(Color.WHITE);
			}else{
				String strColor = String.format("#%06X", 0xFFFFFF & preferenze.getInt("ColoreMessaggioUscita", 0xff));
				L_LayoutSMS.setBackgroundColor(Color.parseColor(strColor));
			}
			// Text colour defaults to black when no value is stored.
			T_TestoSMS.setTextColor(preferenze.getInt("ColoreFontUscita", Color.BLACK));
		}
	}
 
	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
	    	return inflater.inflate(R.layout.layoutsms, parent, false);
	}

}
