/*
 * Binds each call-log row to a reused item view, choosing the icon, caption and whether the
 * duration is shown from the row's Tipo column. Caption names come from the stored contact name
 * for incoming and missed calls, and from a fixed string resource for outgoing ones. Durations are
 * stored in seconds and rendered as seconds, minutes and seconds, or hours, minutes and seconds,
 * depending on size.
 */
package it.CalmeNia.blocconotev2;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class CustomAdapterChiamate extends CursorAdapter {
    private LayoutInflater inflater;
    private SharedPreferences preferenze;
	public CustomAdapterChiamate(Context context, Cursor c, int flags) {
		super(context, c, flags);
		inflater=LayoutInflater.from(context);
		// The contact name used in captions is read from preferences at bind time, so a name
		// changed later shows on the next redraw.
		preferenze=PreferenceManager.getDefaultSharedPreferences(context);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		TextView T_NomeChiamante=(TextView) view.findViewById(R.id.T_NomeChiamante);
		TextView T_OraChiamate=(TextView) view.findViewById(R.id.T_OraChiamate);
		TextView T_DataChiamata=(TextView) view.findViewById(R.id.T_DataChiamata);
		TextView T_Durata=(TextView) view.findViewById(R.id.T_Durata);
		TextView T_ID=(TextView) view.findViewById(R.id.T_ID2);
		ImageView I_IconaChiamta=(ImageView) view.findViewById(R.id.I_IconaChiamata);
		TextView T_StringaDurata=(TextView) view.findViewById(R.id.textview6);
		// Visibility is reset on every bind because a recycled view may come from a missed-call
		// row that hid these fields.
		T_StringaDurata.setVisibility(View.VISIBLE);
		T_Durata.setVisibility(View.VISIBLE);
		// setto l'id della chiamata
		T_ID.setText(cursor.getString(cursor.getColumnIndexOrThrow("_id")));
		// setto i testi
		int TipoChiamata=cursor.getInt(cursor.getColumnIndexOrThrow("Tipo"));
		String Durata=getDurataString(cursor.getString(cursor.getColumnIndexOrThrow("Durata")));
		// Tipo holds a platform drawable resource id used as a type code; a row matching none of
		// the three codes keeps whatever icon and texts its recycled view last had.
		if(TipoChiamata==android.R.drawable.sym_call_incoming){
			I_IconaChiamta.setImageDrawable(view.getResources().getDrawable(R.drawable.sym_call_incoming));
			T_Durata.setText(Durata);
			T_NomeChiamante.setText(context.getString(R.string.ChiamataRicevuta)+" "+preferenze.getString("NomeAmante", null));
			T_DataChiamata.setText(cursor.getString(cursor.getColumnIndexOrThrow("DataChiamata")));
			T_OraChiamate.setText(cursor.getString(cursor.getColumnIndexOrThrow("OraChiamata")));
		}
		if(TipoChiamata==android.R.drawable.sym_call_outgoing){
			I_IconaChiamta.setImageDrawable(view.getResources().getDrawable(R.drawable.sym_call_outgoing));
			T_Durata.setText(Durata);
			T_NomeChiamante.setText(context.getString(R.string.ChiamataEffettuata)+" "+context.getString(R.string.Me));
			T_DataChiamata.setText(cursor.getString(cursor.getColumnIndexOrThrow("DataChiamata")));
			T_OraChiamate.setText(cursor.getString(cursor.getColumnIndexOrThrow("OraChiamata")));
		}
		// Missed calls hide both the duration label and its value, and do not set the duration
		// text.
		if(TipoChiamata==android.R.drawable.sym_call_missed){
			I_IconaChiamta.setImageDrawable(view.getResources().getDrawable(R.drawable.sym_call_missed));
			T_NomeChiamante.setText(context.getString(R.string.ChiamataPersa)+" "+preferenze.getString("NomeAmante", null));
			T_StringaDurata.setVisibility(View.INVISIBLE);
			T_DataChiamata.setText(cursor.getString(cursor.getColumnIndexOrThrow("DataChiamata")));
			T_Durata.setVisibility(View.INVISIBLE);
			T_OraChiamate.setText(cursor.getString(cursor.getColumnIndexOrThrow("OraChiamata")));
		}
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
    	return inflater.inflate(R.layout.layoutchiamate, parent, false);
	}
	/**
	 * Turns a count of seconds into text: "45" gives "45sec.", "125" gives "2min. 5sec.", and
	 * "3725" gives "1h. 2min. 5sec." (3725/3600=1, 125/60=2, 125%60=5). Text that is not an
	 * integer makes parseInt throw NumberFormatException.
	 */
	private String getDurataString(String durata){
		String s=null;
		if(Integer.parseInt(durata)<60){
		   s=durata+"sec.";
		}else
			if (Integer.parseInt(durata)<3600) {
				int durata_minuti=Integer.parseInt(durata)/60;
				int durata_secondi=Integer.parseInt(durata)%60;
				s=durata_minuti+"min. "+durata_secondi+"sec.";
			}else{
				int durata_ore=Integer.parseInt(durata)/3600;
				int durata_minuti=(Integer.parseInt(durata)%3600)/60;
				int durata_secondi=(Integer.parseInt(durata)%3600)%60;
				s=durata_ore+"h. "+durata_minuti+"min. "+durata_secondi+"sec.";
			}
		return s;		
	}

}
