/*
 * Robolectric tests of MenuPrincipale. Each of the four buttons and the Crediti menu item must
 * start its own screen, and Back must not close the menu. An ad banner must appear in both the
 * menu and Chiamate when DataAttivazione lists three days, and not when it lists two.
 */
package it.CalmeNia.blocconotev2;

import static it.CalmeNia.blocconotev2.Aiuti.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.LinearLayout;

import com.google.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuPrincipaleTest {

	@Before
	public void contatto() {
		salvaContatto();
	}

	@Test
	public void pulsantiEMenuApronoLeSchermate() {
		MenuPrincipale m=Robolectric.setupActivity(MenuPrincipale.class);
		int[] pulsanti={R.id.B_SMS, R.id.B_Chiamate, R.id.B_Impostazioni, R.id.B_Informazioni};
		Class<?>[] schermate={Sms.class, Chiamate.class, Impostazioni.class, Informazioni.class};
		for(int i=0;i<pulsanti.length;i++){
			m.findViewById(pulsanti[i]).performClick();
			assertEquals(schermate[i].getName(), avviata(m));
		}
		assertTrue(shadowOf(m).clickMenuItem(R.id.Crediti));
		assertEquals(Crediti.class.getName(), avviata(m));
		m.onBackPressed();
		assertFalse(m.isFinishing());
	}

	private AdView banner(Activity a, int contenitore) {
		LinearLayout l=(LinearLayout) a.findViewById(contenitore);
		// The banner is looked for as the container's last child; any other last child counts as
		// no banner.
		return l.getChildAt(l.getChildCount()-1) instanceof AdView ? (AdView) l.getChildAt(l.getChildCount()-1) : null;
	}

	@Test
	public void bannerDalTerzoGiorno() {
		// Two days ending today, which the test expects to be too few for the banner.
		giorni(2);
		assertNull(banner(Robolectric.setupActivity(MenuPrincipale.class), R.id.L_MenuPrincipale));
		assertNull(banner(Robolectric.setupActivity(Chiamate.class), R.id.L_Chiamate));
		giorni(3);
		for(Activity a:new Activity[]{Robolectric.setupActivity(MenuPrincipale.class), Robolectric.setupActivity(Chiamate.class)}){
			AdView ads=banner(a, a instanceof Chiamate ? R.id.L_Chiamate : R.id.L_MenuPrincipale);
			assertNotNull(ads);
			assertEquals(Color.GRAY, ((ColorDrawable) ads.getBackground()).getColor());
			// A positive height shows the banner was laid out with a real size.
			assertTrue(ads.getHeight()>0);
		}
	}
}
