package com.dorvaza.giorgosh.orthography;

/**
 * Holds a fixed list of misspelled Greek words (level 1), each paired with its correct spelling,
 * and hands them out by position. Nothing here changes the lists after construction, so an index
 * keeps pointing at the same pair for the life of an instance.
 */
public class Wrong1Words {

	/**
	 * Each entry is a real word written with one spelling slip. The position of each word is its
	 * identity for callers, and wrong1Answers holds the correct spelling at the same index, so the
	 * two arrays must change together. Add new pairs at the end of both to keep old indexes
	 * stable. The list is alphabetical by correct spelling.
	 */
	private String[] wrong1Instances =
		{
			"αγώρι", "αεροπλάνω", "άνιξη",
			"αυτοκήνητο", "βηβλίο", "βουνώ",
			"βρωχή", "γιατρώς", "γράμα",
			"δάσκαλως", "δέντρω", "δώντι",
			"δομάτιο", "εβδωμάδα", "εκλησία",
			"ευχαρηστώ", "ζάχαρι", "ήλειος",
			"θάλασα", "καλιμέρα", "καλοκέρι",
			"καράβη", "κίπος", "κορύτσι",
			"κωτόπουλο", "κουζήνα", "κουτάλη",
			"κρεβάτη", "λεωφορίο", "λουλούδη",
			"μαχέρι", "μιτέρα", "μολίβι",
			"μπανάννα", "νοσοκομίο", "νίχτα",
			"ωμορφιά", "ουρανώς", "πεδί",
			"πεχνίδι", "παπούτση", "παπούς",
			"παράθιρο", "πηρούνι", "ποδίλατο",
			"πώρτα", "πορτοκάλη", "ποτάμη",
			"ποτίρι", "σκίλος", "σωκολάτα",
			"σπήτι", "σύνεφο", "σχωλείο",
			"τετράδειο", "τιλέφωνο", "τυρή",
			"φαγιτό", "φίλως", "φώρεμα",
			"χιμώνας", "χιώνι", "χοριό",
			"ψομί"
		};

	// The words shown on screen, index-aligned with wrong1Instances.
	String[] mWrong1Questions = wrong1Instances;

	// The correct spelling of each entry of wrong1Instances, at the same index.
	private String[] wrong1Answers =
		{
			"αγόρι", "αεροπλάνο", "άνοιξη",
			"αυτοκίνητο", "βιβλίο", "βουνό",
			"βροχή", "γιατρός", "γράμμα",
			"δάσκαλος", "δέντρο", "δόντι",
			"δωμάτιο", "εβδομάδα", "εκκλησία",
			"ευχαριστώ", "ζάχαρη", "ήλιος",
			"θάλασσα", "καλημέρα", "καλοκαίρι",
			"καράβι", "κήπος", "κορίτσι",
			"κοτόπουλο", "κουζίνα", "κουτάλι",
			"κρεβάτι", "λεωφορείο", "λουλούδι",
			"μαχαίρι", "μητέρα", "μολύβι",
			"μπανάνα", "νοσοκομείο", "νύχτα",
			"ομορφιά", "ουρανός", "παιδί",
			"παιχνίδι", "παπούτσι", "παππούς",
			"παράθυρο", "πιρούνι", "ποδήλατο",
			"πόρτα", "πορτοκάλι", "ποτάμι",
			"ποτήρι", "σκύλος", "σοκολάτα",
			"σπίτι", "σύννεφο", "σχολείο",
			"τετράδιο", "τηλέφωνο", "τυρί",
			"φαγητό", "φίλος", "φόρεμα",
			"χειμώνας", "χιόνι", "χωριό",
			"ψωμί"
		};

	public String getWrong1Question(int index)
	{
		return mWrong1Questions[index];
	}
	
	/**
	 * Valid indexes run from 0 to wrong1Instances.length - 1. A negative or too-large index throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public String getWrong1Instance(int index)
	{
		return wrong1Instances[index];
	}

	public String getWrong1Answer(int index)
	{
		return wrong1Answers[index];
	}
}
