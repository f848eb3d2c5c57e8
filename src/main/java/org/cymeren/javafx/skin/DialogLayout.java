/*
 * Lays a dialog's content over a dimmed backdrop.
 */
package org.cymeren.javafx.skin;

import javafx.scene.Node;
import javafx.scene.layout.StackPane;

//-------------------------------------------------------------------
/**
 * Dims what lies below and centres the dialog's box.
 */
class DialogLayout extends StackPane {

	//-------------------------------------------------------------------
	DialogLayout(Node content) {
		StackPane box = new StackPane(content);
		box.setStyle("-fx-background-color: -fx-background; -fx-padding: 2em;");
		// Capping the box at its preferred size keeps the StackPane from stretching it, so it
		// stays centred while the backdrop fills the area.
		box.setMaxSize(USE_PREF_SIZE, USE_PREF_SIZE);
		getChildren().add(box);
		setStyle("-fx-background-color: rgba(0,0,0,0.4);");
	}

}
