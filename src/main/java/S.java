public class S {
	/** The number, or 0 for blank or non-numeric text. */
	public static int parseInt(String text) {
		// Null and numbers beyond int range also give 0; both throw NumberFormatException.
		try {return Integer.parseInt(text);} catch (NumberFormatException e) {return 0;}
	}
}
