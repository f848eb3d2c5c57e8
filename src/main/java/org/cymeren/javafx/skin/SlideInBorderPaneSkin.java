/*
 * Lays out a SlideInBorderPane as a BorderPane. The center is bound to the control's center, and
 * each side combines a bar of that side's panels with a slot. The bars sit at the outer edges,
 * vertical on the left and right and horizontal on the top and bottom. Each slot lies between its
 * bar and the center and shows the content of whichever panel the side's visible property holds.
 * Each side reacts only to its own list and property.
 */
package org.cymeren.javafx.skin;

import java.util.List;

import javafx.beans.binding.Bindings;
import javafx.beans.property.ObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.control.SkinBase;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import org.cymeren.javafx.SlideInBorderPane;
import org.cymeren.javafx.SlideInPanel;

//-------------------------------------------------------------------
/**
 * A border pane with the control's center, and on each side a bar of that side's panel handles
 * beside a slot that shows the content of the side's visible panel.
 */
public class SlideInBorderPaneSkin extends SkinBase<SlideInBorderPane> {

	private BorderPane layout;

	//-------------------------------------------------------------------
	public SlideInBorderPaneSkin(SlideInBorderPane control) {
		super(control);
		layout = new BorderPane();
		// The center is bound, so later changes to the control's center follow automatically.
		// Calling setCenter on the layout would throw.
		layout.centerProperty().bind(control.centerProperty());
		// The left side puts the bar first (the outer edge), then the slot; the right side below
		// reverses that order.
		layout.setLeft(new HBox(bar(new VBox(), control.getLeftPanels()), slot(control.visibleLeftProperty())));
		layout.setRight(new HBox(slot(control.visibleRightProperty()), bar(new VBox(), control.getRightPanels())));
		layout.setTop(new VBox(bar(new HBox(), control.getTopPanels()), slot(control.visibleTopProperty())));
		layout.setBottom(new VBox(slot(control.visibleBottomProperty()), bar(new HBox(), control.getBottomPanels())));
		getChildren().add(layout);
	}

	//-------------------------------------------------------------------
	private Pane bar(Pane bar, ObservableList<SlideInPanel> panels) {
		bar.getStyleClass().add("slide-in-bar");
		// bindContent copies the panels into the bar's children and keeps them in step, so the
		// panels themselves serve as the handles. Editing the bar's children directly would put it
		// out of step.
		Bindings.bindContent(bar.getChildren(), panels);
		return bar;
	}

	//-------------------------------------------------------------------
	private StackPane slot(ObjectProperty<SlideInPanel> visible) {
		StackPane slot = new StackPane();
		// The slot is emptied first, so it never holds more than one panel's content; a null panel
		// leaves it empty.
		ChangeListener<SlideInPanel> show = (ov,o,n) -> {
			slot.getChildren().clear();
			if (n!=null)
				slot.getChildren().add(n.getContent());
		};
		visible.addListener(show);
		// This shows a panel that is already visible when the skin is built; without it the slot
		// would stay empty until the next change.
		show.changed(visible, null, visible.get());
		return slot;
	}

	//-------------------------------------------------------------------
	private void setOnAction(List<SlideInPanel> panels, EventHandler<ActionEvent> handler) {
		// Only panels in the list at call time get the handler; panels added later do not.
		for (SlideInPanel panel : panels)
			panel.setOnAction(handler);
	}

	//-------------------------------------------------------------------
	public void setOnActionLeft(EventHandler<ActionEvent> handler) { setOnAction(getSkinnable().getLeftPanels(), handler); }
	public void setOnActionRight(EventHandler<ActionEvent> handler) { setOnAction(getSkinnable().getRightPanels(), handler); }
	public void setOnActionTop(EventHandler<ActionEvent> handler) { setOnAction(getSkinnable().getTopPanels(), handler); }
	public void setOnActionBottom(EventHandler<ActionEvent> handler) { setOnAction(getSkinnable().getBottomPanels(), handler); }

}
