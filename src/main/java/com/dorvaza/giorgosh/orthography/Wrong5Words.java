package com.dorvaza.giorgosh.orthography;

/**
 * Holds a fixed list of misspelled Greek words (level 5), each paired with its correct spelling,
 * and hands them out by position. Nothing here changes the lists after construction, so an index
 * keeps pointing at the same pair for the life of an instance.
 */
public class Wrong5Words {

	/**
	 * Each entry is a real word written with one spelling slip. The position of each word is its
	 * identity for callers, and wrong5Answers holds the correct spelling at the same index, so the
	 * two arrays must change together. Add new pairs at the end of both to keep old indexes
	 * stable. The list is alphabetical by correct spelling.
	 */
	private String[] wrong5Instances =
		{
			"αδιάλιπτος", "εμοδοσία", "αλεπάλληλος",
			"αλληλεγγίη", "αμφίροπος", "αμφισβίτηση",
			"ανεσθησία", "αναμφισβήτιτος", "αναρίχηση",
			"ανεξίθρισκος", "ανεπιρέαστος", "ανεπιτίδευτος",
			"απαρέγκλειτος", "αποσιόπηση", "αυθέρετος",
			"βαρίτιμος", "γαλίνιος", "δυσλιτουργία",
			"δυσοίονος", "εγχειρήδιο", "εκεντρικός",
			"ελιπής", "εμβρόντιτος", "ενδελεχίς",
			"εξέρεση", "επιτίδειος", "ευεσθησία",
			"ευερέθηστος", "ευλίγιστος", "ιθογραφία",
			"ισυχαστήριο", "θνησημότητα", "ιδιόρυθμος",
			"ιδιοσυγκρασεία", "ιεραρχεία", "καλιέργεια",
			"κυριολεξεία", "λαβήρινθος", "λεπτομέρια",
			"μεγαλοπρέπια", "μεταμφήεση", "μετεμψίχωση",
			"μυστηριόδης", "νοσταλγεία", "οικιοθελώς",
			"ολιγάρκια", "πανιγυρικός", "παραλληλόγραμο",
			"παρεξήγιση", "περιπλάνιση", "πικιλία",
			"πολυσύλαβος", "σκηνοθεσεία", "στοικός",
			"σύμαχος", "συνείδιση", "συνέπια",
			"τερατόδης", "τυχοδιόκτης", "υπερωψία",
			"υποψίφιος", "ύφαιση", "φιλοδοξεία",
			"ψευδέσθηση", "ψυχαγογία", "οριμότητα"
		};

	// The words shown on screen, index-aligned with wrong5Instances.
	String[] mWrong5Questions = wrong5Instances;

	// The correct spelling of each entry of wrong5Instances, at the same index.
	private String[] wrong5Answers =
		{
			"αδιάλειπτος", "αιμοδοσία", "αλλεπάλληλος",
			"αλληλεγγύη", "αμφίρροπος", "αμφισβήτηση",
			"αναισθησία", "αναμφισβήτητος", "αναρρίχηση",
			"ανεξίθρησκος", "ανεπηρέαστος", "ανεπιτήδευτος",
			"απαρέγκλιτος", "αποσιώπηση", "αυθαίρετος",
			"βαρύτιμος", "γαλήνιος", "δυσλειτουργία",
			"δυσοίωνος", "εγχειρίδιο", "εκκεντρικός",
			"ελλιπής", "εμβρόντητος", "ενδελεχής",
			"εξαίρεση", "επιτήδειος", "ευαισθησία",
			"ευερέθιστος", "ευλύγιστος", "ηθογραφία",
			"ησυχαστήριο", "θνησιμότητα", "ιδιόρρυθμος",
			"ιδιοσυγκρασία", "ιεραρχία", "καλλιέργεια",
			"κυριολεξία", "λαβύρινθος", "λεπτομέρεια",
			"μεγαλοπρέπεια", "μεταμφίεση", "μετεμψύχωση",
			"μυστηριώδης", "νοσταλγία", "οικειοθελώς",
			"ολιγάρκεια", "πανηγυρικός", "παραλληλόγραμμο",
			"παρεξήγηση", "περιπλάνηση", "ποικιλία",
			"πολυσύλλαβος", "σκηνοθεσία", "στωικός",
			"σύμμαχος", "συνείδηση", "συνέπεια",
			"τερατώδης", "τυχοδιώκτης", "υπεροψία",
			"υποψήφιος", "ύφεση", "φιλοδοξία",
			"ψευδαίσθηση", "ψυχαγωγία", "ωριμότητα"
		};

	public String getWrong5Question(int index)
	{
		return mWrong5Questions[index];
	}
	
	/**
	 * Valid indexes run from 0 to wrong5Instances.length - 1. A negative or too-large index throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public String getWrong5Instance(int index)
	{
		return wrong5Instances[index];
	}

	public String getWrong5Answer(int index)
	{
		return wrong5Answers[index];
	}
}
