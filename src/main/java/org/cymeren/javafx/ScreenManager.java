package org.cymeren.javafx;

import javafx.application.Platform;
import javafx.scene.layout.StackPane;

//-------------------------------------------------------------------
/**
 * The root of a window that shows managed dialogs over its other children.
 */
public class ScreenManager extends StackPane {

	//-------------------------------------------------------------------
	/**
	 * Shows the dialog over the other children and waits until it is closed.
	 *
	 * @return the close type the dialog was closed with
	 */
	public CloseType showAndWait(ManagedDialog dialog) {
		// Set before the dialog is added, so the skin can already reach the manager.
		dialog.setScreenManager(this);
		getChildren().add(dialog);
		// Blocks in a nested event loop keyed by the dialog, on the FX application thread, until
		// close() exits it.
		return (CloseType) Platform.enterNestedEventLoop(dialog);
	}

	//-------------------------------------------------------------------
	/**
	 * Takes the dialog off and lets its showAndWait return the close type.
	 */
	public void close(ManagedDialog dialog, CloseType type) {
		getChildren().remove(dialog);
		// The type passed here becomes the return value of showAndWait.
		Platform.exitNestedEventLoop(dialog, type);
	}

}
