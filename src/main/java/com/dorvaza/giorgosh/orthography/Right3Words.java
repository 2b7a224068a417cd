package com.dorvaza.giorgosh.orthography;

/**
 * Holds a fixed list of correctly spelled Greek words (level 3) and hands them out by position.
 * Nothing here changes the list after construction, so an index keeps pointing at the same word
 * for the life of an instance.
 */
public class Right3Words {

	/**
	 * The position of each word is its identity for callers, since getRight3Instance looks words
	 * up only by index. Add new words at the end to keep old indexes stable. The list is
	 * alphabetical.
	 */
	private String[] right3Instances =
		{
			"αίθουσα", "αλλεργία", "αλυσίδα",
			"αναγνώστης", "ανακοίνωση", "ανεμιστήρας",
			"αποθήκη", "αρχηγός", "ασθένεια",
			"αυτοκρατορία", "βιβλιοθήκη", "γεωγραφία",
			"γλώσσα", "γυμναστήριο", "δημοκρατία",
			"διεύθυνση", "διήγημα", "εγκυκλοπαίδεια",
			"ειρήνη", "εκδήλωση", "ελπίδα",
			"εξήγηση", "επιβάτης", "επιστήμη",
			"επιτυχία", "ευτυχία", "εφημερίδα",
			"ζωγραφική", "ηλικία", "θερμοκρασία",
			"θύελλα", "ιστορία", "καθηγητής",
			"κατάστημα", "κυβέρνηση", "κυκλοφορία",
			"λεξικό", "μαθηματικά", "μεσημέρι",
			"μηχανή", "μουσείο", "ξενοδοχείο",
			"οικογένεια", "ομπρέλα", "ορθογραφία",
			"παράδοση", "πειρατής", "περιοδικό",
			"πολυκατοικία", "προσπάθεια", "ρολόι",
			"σταθμός", "σύλλογος", "συμμαθητής",
			"τηλεόραση", "υπάλληλος", "υπολογιστής",
			"φαρμακείο", "φιλοξενία", "φωτογραφία",
			"χαρτοπωλείο", "χειρουργός", "ψυγείο",
			"ωκεανός"
		};

	// The words shown on screen, index-aligned with right3Instances.
	String[] mRight3Questions = right3Instances;

	public String getRight3Question(int index)
	{
		return mRight3Questions[index];
	}
	
	/**
	 * Valid indexes run from 0 to right3Instances.length - 1. A negative or too-large index throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public String getRight3Instance(int index)
	{
		return right3Instances[index];
	}
}
