/*
 * Shows a dialog with a sample SMS line and a seek bar from 0 to 50; dragging resizes the sample
 * in dip at once, and OK stores the bar position as an int under this preference's key. The start
 * position is read from default preferences under DimensioneFont, falling back to 25.
 */
package it.CalmeNia.Utilitue0;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.DialogPreference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import it.CalmeNia.blocconotev2.R;

public class FontSizeDialogPreference extends DialogPreference implements SeekBar.OnSeekBarChangeListener
{
	private Context c;
	private TextView TestoProva;
	private SeekBar barra;
	private SharedPreferences preferenze;
	
@Override
public void onProgressChanged(SeekBar seekBar, int progress,
		boolean fromUser) {
	
	// Progress maps one to one to dip, so progress 0 sets size 0.
	TestoProva.setTextSize(TypedValue.COMPLEX_UNIT_DIP, progress);
	
	
}
@Override
public void onStartTrackingTouch(SeekBar seekBar) {
	
}
@Override
public void onStopTrackingTouch(SeekBar seekBar) {
	
}
public FontSizeDialogPreference( Context context, AttributeSet attrs)
{
super(context, attrs);
c = context;
}
protected void onPrepareDialogBuilder(AlertDialog.Builder builder)
{	
	View layout = LayoutInflater.from(c).inflate(R.layout.layoutsms, null);
	TestoProva = (TextView) layout.findViewById(R.id.T_TestoSMS);
	TestoProva.setText("Testo di prova SMS");
	layout.setBackgroundColor(Color.WHITE);
	barra = new SeekBar(c);
	LinearLayout L_Layout = (LinearLayout) layout.findViewById(R.id.L_LayoutSMS);
	L_Layout.addView(barra);
	preferenze = PreferenceManager.getDefaultSharedPreferences(c);
	barra.setOnSeekBarChangeListener(this);
	barra.setMax(50);
	// setMax runs first so a stored 70 would be clamped to 50; the callback fires only when the
	// value differs from the bar's starting 0, so a stored 0 leaves the sample at its layout size.
	barra.setProgress(preferenze.getInt("DimensioneFont", 25));
	builder.setView(layout);
	super.onPrepareDialogBuilder(builder);
}
@Override
protected void onDialogClosed(boolean positiveResult)
{
if (positiveResult)
{

// barra exists only after onPrepareDialogBuilder has built the dialog.
persistInt(barra.getProgress());
}
super.onDialogClosed(positiveResult);
}
}
