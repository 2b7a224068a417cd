package com.dorvaza.giorgosh.orthography;

/**
 * Holds a fixed list of misspelled Greek words (level 3), each paired with its correct spelling,
 * and hands them out by position. Nothing here changes the lists after construction, so an index
 * keeps pointing at the same pair for the life of an instance.
 */
public class Wrong3Words {

	/**
	 * Each entry is a real word written with one spelling slip. The position of each word is its
	 * identity for callers, and wrong3Answers holds the correct spelling at the same index, so the
	 * two arrays must change together. Add new pairs at the end of both to keep old indexes
	 * stable. The list is alphabetical by correct spelling.
	 */
	private String[] wrong3Instances =
		{
			"αγελία", "αλαγή", "ανακάλιψη",
			"ανάμνιση", "απώφαση", "αρηθμός",
			"αστινομία", "βητρίνα", "βοήθια",
			"γήτονας", "γέφιρα", "γραματέας",
			"δημαρχίο", "διακωπές", "διαμέρησμα",
			"δικιγόρος", "δωκιμή", "εισητήριο",
			"ελλικόπτερο", "εμπιρία", "ενίκιο",
			"εργαλίο", "εργοστάσειο", "ιλεκτρισμός",
			"ιδιοκτίτης", "καθρέφτις", "κινότητα",
			"κολίμπι", "κρεμύδι", "κηνήγι",
			"λεμώνι", "μάγιρας", "μάθιμα",
			"μελέτι", "ντωμάτα", "οδιγός",
			"ωμάδα", "παγοτό", "πανεπιστίμιο",
			"παραλεία", "πεπώνι", "περιβάλον",
			"πρόβλιμα", "πρόγραμα", "προσωχή",
			"σαλιγκάρη", "σιμαία", "σιδιρόδρομος",
			"σκουπήδια", "στηγμή", "συγραφέας",
			"συμετοχή", "συνάντιση", "τσέπι",
			"υγία", "ίπνος", "φισική",
			"χαρτοφίλακας", "χιρόγραφο", "χελιδώνι",
			"ψιχολόγος", "οραίος"
		};

	// The words shown on screen, index-aligned with wrong3Instances.
	String[] mWrong3Questions = wrong3Instances;

	// The correct spelling of each entry of wrong3Instances, at the same index.
	private String[] wrong3Answers =
		{
			"αγγελία", "αλλαγή", "ανακάλυψη",
			"ανάμνηση", "απόφαση", "αριθμός",
			"αστυνομία", "βιτρίνα", "βοήθεια",
			"γείτονας", "γέφυρα", "γραμματέας",
			"δημαρχείο", "διακοπές", "διαμέρισμα",
			"δικηγόρος", "δοκιμή", "εισιτήριο",
			"ελικόπτερο", "εμπειρία", "ενοίκιο",
			"εργαλείο", "εργοστάσιο", "ηλεκτρισμός",
			"ιδιοκτήτης", "καθρέφτης", "κοινότητα",
			"κολύμπι", "κρεμμύδι", "κυνήγι",
			"λεμόνι", "μάγειρας", "μάθημα",
			"μελέτη", "ντομάτα", "οδηγός",
			"ομάδα", "παγωτό", "πανεπιστήμιο",
			"παραλία", "πεπόνι", "περιβάλλον",
			"πρόβλημα", "πρόγραμμα", "προσοχή",
			"σαλιγκάρι", "σημαία", "σιδηρόδρομος",
			"σκουπίδια", "στιγμή", "συγγραφέας",
			"συμμετοχή", "συνάντηση", "τσέπη",
			"υγεία", "ύπνος", "φυσική",
			"χαρτοφύλακας", "χειρόγραφο", "χελιδόνι",
			"ψυχολόγος", "ωραίος"
		};

	public String getWrong3Question(int index)
	{
		return mWrong3Questions[index];
	}
	
	/**
	 * Valid indexes run from 0 to wrong3Instances.length - 1. A negative or too-large index throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public String getWrong3Instance(int index)
	{
		return wrong3Instances[index];
	}

	public String getWrong3Answer(int index)
	{
		return wrong3Answers[index];
	}
}
