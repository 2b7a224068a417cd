package com.dorvaza.giorgosh.orthography;

/**
 * Holds a fixed list of correctly spelled Greek words (level 1) and hands them out by position.
 * Nothing here changes the list after construction, so an index keeps pointing at the same word
 * for the life of an instance.
 */
public class Right1Words {

	/**
	 * The position of each word is its identity for callers, since getRight1Instance looks words
	 * up only by index. Add new words at the end to keep old indexes stable. The list is
	 * alphabetical.
	 */
	private String[] right1Instances =
		{
			"αεροπλάνο", "άνοιξη", "αυτοκίνητο",
			"βιβλίο", "βουνό", "βροχή",
			"γιαγιά", "γιατρός", "δάσκαλος",
			"δέντρο", "δόντι", "δωμάτιο",
			"εβδομάδα", "εκκλησία", "ήλιος",
			"θάλασσα", "καλοκαίρι", "καράβι",
			"καρέκλα", "κεφάλι", "κήπος",
			"κορίτσι", "κουζίνα", "κρεβάτι",
			"λεωφορείο", "λουλούδι", "μήλο",
			"μητέρα", "μολύβι", "νερό",
			"νοσοκομείο", "νύχτα", "ουρανός",
			"παιδί", "παιχνίδι", "παπούτσι",
			"παππούς", "παράθυρο", "πατέρας",
			"πλατεία", "ποδήλατο", "πορτοκάλι",
			"ποτάμι", "πουλί", "σκύλος",
			"σπίτι", "σύννεφο", "σχολείο",
			"τετράδιο", "τηλέφωνο", "τραπέζι",
			"τυρί", "φεγγάρι", "φθινόπωρο",
			"φίλος", "χειμώνας", "χιόνι",
			"χωριό", "ψάρι", "ψωμί"
		};

	// The words shown on screen, index-aligned with right1Instances.
	String[] mRight1Questions = right1Instances;

	public String getRight1Question(int index)
	{
		return mRight1Questions[index];
	}
	
	/**
	 * Valid indexes run from 0 to right1Instances.length - 1. A negative or too-large index throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public String getRight1Instance(int index)
	{
		return right1Instances[index];
	}
}
