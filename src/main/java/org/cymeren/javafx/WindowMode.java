package org.cymeren.javafx;

//-------------------------------------------------------------------
/**
 * Window width classes, from narrow to wide.
 */
public enum WindowMode {
	/**
	 * Declared from narrow to wide, so ordinal order follows width.
	 */
	MINIMAL,
	COMPACT,
	EXPANDED
}
