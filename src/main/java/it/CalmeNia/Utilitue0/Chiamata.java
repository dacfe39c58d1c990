/*
 * Holds one phone call as mutable fields: caller and called numbers and names, date and time as
 * strings, a boxed Long duration and an int type. DatabaseApplicazione.InserisciChiamata copies
 * each getter into a column of the call table, where both names, the date and the time are NOT
 * NULL.
 */
package it.CalmeNia.Utilitue0;

public class Chiamata {
	
	
	
	/**
	 * Android framework drawable ids for the missed, outgoing and incoming call icons, held as
	 * per-instance, non-final ints.
	 */
	public int CHIAMATAPERSA=android.R.drawable.sym_call_missed;
	public int CHIAMATAEFFETTUATA=android.R.drawable.sym_call_outgoing;
	public int CHIAMATARICEVUTA=android.R.drawable.sym_call_incoming;
	
	private String NumeroChiamante;
	private String NumeroChiamato;
	private String Data;
	private String Ora;
	/**
	 * Boxed, so it may be null; the Durata column has no NOT NULL and accepts that.
	 */
	private Long Durata;
	private int Tipo;
	private String NomeChiamante;
	private String NomeChiamato;
	
	/**
	 * Leaves every reference field null and Tipo 0, so the setters must fill both names, the date
	 * and the time before the object is stored.
	 */
	public Chiamata(){
		
	}
	public Chiamata(String NumeroChiamante,String NumeroChiamato,String Data,String Ora,Long Durata,int Tipo,String NomeChiamante,String NomeChiamato){
		
		this.NumeroChiamante=NumeroChiamante;
		this.NumeroChiamato=NumeroChiamato;
		this.Data=Data;
		this.Ora=Ora;
		this.Durata=Durata;
		this.Tipo=Tipo;
		this.NomeChiamante=NomeChiamante;
		this.NomeChiamato=NomeChiamato;
	}
	public String getNumeroChiamante() {
		return NumeroChiamante;
	}

	public void setNumeroChiamante(String numeroChiamante) {
		NumeroChiamante = numeroChiamante;
	}

	public String getNumeroChiamato() {
		return NumeroChiamato;
	}

	public void setNumeroChiamato(String numeroChiamato) {
		NumeroChiamato = numeroChiamato;
	}

	public String getData() {
		return Data;
	}

	public void setData(String data) {
		Data = data;
	}

	public String getOra() {
		return Ora;
	}

	public void setOra(String ora) {
		Ora = ora;
	}

	public Long getDurata() {
		return Durata;
	}

	public void setDurata(Long durata) {
		Durata = durata;
	}
	public int getTipo() {
		return Tipo;
	}

	public void setTipo(int tipo) {
		Tipo = tipo;
	}
	public String getNomeChiamante() {
		return NomeChiamante;
	}

	public void setNomeChiamante(String nomeChiamante) {
		NomeChiamante = nomeChiamante;
	}


	public String getNomeChiamato() {
		return NomeChiamato;
	}


	public void setNomeChiamato(String nomeChiamato) {
		NomeChiamato = nomeChiamato;
	}	
	}
