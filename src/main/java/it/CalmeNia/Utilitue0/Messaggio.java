/*
 * Carries one SMS as strings (text, sender and recipient numbers and names, time, date, an ID and
 * a type) and can send its text to the recipient through SmsManager.
 * DatabaseApplicazione.InserisciMessaggio stores every field except ID. Sending reads the service
 * centre address from default preferences under CentroMessaggi; when that key is absent the value
 * is null, which SmsManager takes as the device default.
 */
package it.CalmeNia.Utilitue0;

import android.app.PendingIntent;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.telephony.SmsManager;

import java.util.ArrayList;

public class Messaggio {

	private String Testo;
	private String Mittente;
	private String Destinatario;
	private String NomeMittente;
	private String NomeDestinatario;
	private String Ora;
	private String Data;
	private String ID;
	/**
	 * A String here, unlike Chiamata's int, and it lands in a NOT NULL column of the message
	 * table.
	 */
	private String Tipo;
	public Messaggio(String Testo,String Mittente,String Destinatario,String NomeMittente, String NomeDestinatario,String Ora,String Data,String ID,String Tipo){
		this.Testo=Testo;
		this.Mittente=Mittente;
		this.Destinatario=Destinatario;
		this.NomeMittente=NomeMittente;
		this.NomeDestinatario=NomeDestinatario;
		this.Ora=Ora;
		this.Data=Data;
		this.ID=ID;
		this.Tipo=Tipo;
		
		
	}
	
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getTesto() {
		return Testo;
	}
	public void setTesto(String testo) {
		Testo = testo;
	}
	public String getMittente() {
		return Mittente;
	}
	public void setMittente(String mittente) {
		Mittente = mittente;
	}
	public String getDestinatario() {
		return Destinatario;
	}
	public void setDestinatario(String destinatario) {
		Destinatario = destinatario;
	}
	public String getNomeMittente() {
		return NomeMittente;
	}
	public void setNomeMittente(String nomeMittente) {
		NomeMittente = nomeMittente;
	}
	public String getNomeDestinatario() {
		return NomeDestinatario;
	}
	public void setNomeDestinatario(String nomeDestinatario) {
		NomeDestinatario = nomeDestinatario;
	}
	public String getOra() {
		return Ora;
	}
	public void setOra(String ora) {
		Ora = ora;
	}
	public String getData() {
		return Data;
	}
	public void setData(String data) {
		Data = data;
	}
	
	public String getTipo() {
		return Tipo;
	}
	public void setTipo(String Tipo) {
		this.Tipo = Tipo;
	}
	
	/**
	 * si and di are the sent and delivery intents, handed straight to SmsManager.
	 */
	public void InviaMessaggio(PendingIntent si, PendingIntent di,Context c){
		
		
		SharedPreferences preferenze = PreferenceManager.getDefaultSharedPreferences(c);
		SmsManager sms = SmsManager.getDefault();
		// divideMessage splits the text into the parts one SMS can hold; a 200-character plain GSM
		// text becomes two parts, while a 100-character one stays single.
		ArrayList<String> messaggi = sms.divideMessage(Testo);
		
		if(messaggi.size()>1){
			
			// Each list holds only the one intent given, not one per part.
			ArrayList<PendingIntent> si2 = new ArrayList<PendingIntent>();
			si2.add(si);
			ArrayList<PendingIntent> di2 = new ArrayList<PendingIntent>();
			di2.add(di);
			sms.sendMultipartTextMessage(Destinatario,preferenze.getString("CentroMessaggi",null) , messaggi, si2, di2);
			}
		
		else
			
			sms.sendTextMessage(Destinatario, preferenze.getString("CentroMessaggi",null),Testo, si, di);
		}

	
}
