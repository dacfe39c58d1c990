package it.CalmeNia.blocconotev2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the launcher does, under Robolectric, follows the screens it opens by itself
 * and prints what the last one shows. Kept out of the test run by its name:
 * mvn -q test -Dtest=AvviaApplicazione
 */
@RunWith(RobolectricTestRunner.class)
public class AvviaApplicazione {

	public static void main(String[] args) {
		System.exit(JUnitCore.runClasses(AvviaApplicazione.class).wasSuccessful() ? 0 : 1);
	}

	@Test
	public void avvia() throws Exception {
		Context context=RuntimeEnvironment.getApplication();
		Intent intent=context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity schermata=null;
		while(intent!=null){
			schermata=Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
			System.out.println("Schermata: "+schermata.getClass().getSimpleName());
			intent=shadowOf(schermata).getNextStartedActivity();
		}
		System.out.println("Titolo: "+schermata.getTitle());
		Stampa(schermata.getWindow().getDecorView().findViewById(android.R.id.content));
	}

	private static void Stampa(View v) {
		if(v.getVisibility()!=View.VISIBLE)
			return;
		if(v instanceof TextView){
			TextView t=(TextView) v;
			System.out.println("["+v.getClass().getSimpleName()+"] "+(t.getText().length()>0 ? t.getText() : t.getHint()));
		}
		if(v instanceof ViewGroup)
			for(int i=0;i<((ViewGroup) v).getChildCount();i++)
				Stampa(((ViewGroup) v).getChildAt(i));
	}
}
