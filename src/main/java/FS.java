/*
 * Builds and reads items of the shared form FW.F by position. The add methods return the index
 * that append assigns, and every later call uses that index to cast the item back to a TextField
 * or ChoiceGroup, so an index must name an item of that kind.
 */
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.TextField;

/**
 * Helpers for the items of the form FW.F, each addressed by the index append gave it.
 */
public class FS {
	public static int addTextField(String label, String text, int maxSize, int constraints) {
		return FW.F.append(new TextField(label, text, maxSize, constraints));
	}
	public static int addChoiceGroup(String label, int choiceType) {
		return FW.F.append(new ChoiceGroup(label, choiceType));
	}
	public static int addChoice(int group, String text) {
		// Appends the text with no image and returns the choice's index within its group, not its
		// index on the form.
		return ((ChoiceGroup)FW.F.get(group)).append(text, null);
	}
	public static String getText(int index) {
		return ((TextField)FW.F.get(index)).getString();
	}
	public static void setText(int index, String text) {
		((TextField)FW.F.get(index)).setString(text);
	}
	public static boolean isSelected(int group, int choice) {
		return ((ChoiceGroup)FW.F.get(group)).isSelected(choice);
	}
}
