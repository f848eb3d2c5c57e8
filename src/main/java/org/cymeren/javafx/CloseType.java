package org.cymeren.javafx;

//-------------------------------------------------------------------
/**
 * The ways a managed dialog can be closed, one per button.
 */
public enum CloseType {
	/**
	 * Each constant needs a label in JavaFXConstants.getButtonText, or that switch stops
	 * compiling.
	 */
	APPLY,
	BACK,
	CANCEL,
	CLOSE,
	FINISH,
	NEXT,
	NO,
	OK,
	PREVIOUS,
	QUIT,
	RANDCOMIZE,
	YES
}
