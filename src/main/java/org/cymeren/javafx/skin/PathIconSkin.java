package org.cymeren.javafx.skin;

import javafx.scene.control.SkinBase;
import javafx.scene.shape.SVGPath;

import org.cymeren.javafx.PathIcon;

//-------------------------------------------------------------------
public class PathIconSkin extends SkinBase<PathIcon> {
	
	private SVGPath icon;

	//-------------------------------------------------------------------
	public PathIconSkin(PathIcon control) {
		super(control);
		
		icon = new SVGPath();
		// The path is set once here, and then again on every data change.
		icon.setContent(getSkinnable().getData());
		// The new value is read back from the control, not taken from the listener argument.
		getSkinnable().dataProperty().addListener( (ov,o,n) -> icon.setContent(getSkinnable().getData()));
		
		getChildren().add(icon);
		// Icons are mostly the graphic of a button, which must still get the clicks on them.
		consumeMouseEvents(false);
	}

}
