package org.cymeren.javafx;

//-------------------------------------------------------------------
/**
 * Implemented by nodes that adapt to the window mode a navigation view passes down to them.
 */
public interface ResponsiveControl {

	//-------------------------------------------------------------------
	public void setResponsiveMode(WindowMode mode);

}
