/*
 * Wires the skin's four per-side action handlers to the model: when an action fires, its source
 * becomes that side's visible panel. The cast means each handler expects its events to come from a
 * SlideInPanel.
 */
package org.cymeren.javafx.skin;

import org.cymeren.javafx.SlideInBorderPane;
import org.cymeren.javafx.SlideInPanel;

//-------------------------------------------------------------------
public class SlideInBorderPaneBehaviour {

	//-------------------------------------------------------------------
	public SlideInBorderPaneBehaviour(SlideInBorderPane model, SlideInBorderPaneSkin skin) {
		skin.setOnActionLeft( ev -> model.visibleLeftProperty().set((SlideInPanel) ev.getSource()));
		skin.setOnActionRight( ev -> model.visibleRightProperty().set((SlideInPanel) ev.getSource()));
		skin.setOnActionTop( ev -> model.visibleTopProperty().set((SlideInPanel) ev.getSource()));
		skin.setOnActionBottom( ev -> model.visibleBottomProperty().set((SlideInPanel)ev.getSource()));
	}

}
