/*
 * Maps each close type to the English label of its dialog button.
 */
package org.cymeren.javafx;

//-------------------------------------------------------------------
public class JavaFXConstants {

	//-------------------------------------------------------------------
	/**
	 * Returns the label of the dialog button for the given close type.
	 */
	public static String getButtonText(CloseType type) {
		// The switch covers every constant, so it needs no default; a null type throws
		// NullPointerException.
		return switch (type) {
		case APPLY -> "Apply";
		case BACK -> "Back";
		case CANCEL -> "Cancel";
		case CLOSE -> "Close";
		case FINISH -> "Finish";
		case NEXT -> "Next";
		case NO -> "No";
		case OK -> "OK";
		case PREVIOUS -> "Previous";
		case QUIT -> "Quit";
		case RANDCOMIZE -> "Randomize";
		case YES -> "Yes";
		};
	}

}
