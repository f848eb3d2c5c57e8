package org.cymeren.javafx;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.Node;
import javafx.scene.control.Button;

//-------------------------------------------------------------------
/**
 * The handle of a side panel of a {@link SlideInBorderPane}; its content is shown on that side
 * while the panel is the side's visible one.
 */
public class SlideInPanel extends Button {

	/**
	 * The button itself is the handle, and this node is what the pane shows on the panel's side.
	 */
	private ObjectProperty<Node> content = new SimpleObjectProperty<>(this, "content");

	//-------------------------------------------------------------------
	public SlideInPanel(String text, Node content) {
		// The text labels the handle, not the content.
		super(text);
		setContent(content);
	}

	//-------------------------------------------------------------------
	public ObjectProperty<Node> contentProperty() { return content; }
	public Node getContent() { return content.get(); }
	public void setContent(Node value) { content.set(value); }

}
