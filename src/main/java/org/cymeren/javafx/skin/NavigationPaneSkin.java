/*
 * Builds the pane's column: a back button, a menu button, then one NavigationItemButton per item
 * of the control. The constructor creates the nodes, binds them to the control, and only then
 * fills the column, because refreshItems places the two buttons made in initComponents. Any change
 * to the item list rebuilds every item button. A change of the compact flag switches every node in
 * the column between graphic-only and graphic-left.
 */
package org.cymeren.javafx.skin;

import javafx.collections.ListChangeListener;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Labeled;
import javafx.scene.control.MenuItem;
import javafx.scene.control.SkinBase;
import javafx.scene.layout.VBox;

import org.cymeren.javafx.SymbolIcon;

//-------------------------------------------------------------------
public class NavigationPaneSkin extends SkinBase<NavigationPane> {

	private Button btnBack;
	private Button btnMenu;
	private VBox column;

	//-------------------------------------------------------------------
	public NavigationPaneSkin(NavigationPane control) {
		super(control);
		initComponents();
		initInteractivity();
		refreshItems();
	}

	//-------------------------------------------------------------------
	private void initComponents() {
		// The back button's graphic is fixed. The menu button's graphic comes from the binding in
		// initInteractivity.
		btnBack = new Button(null, new SymbolIcon("Back"));
		btnMenu = new Button();
		btnBack.getStyleClass().addAll("navigation-icon", "app-bar-button");
		btnMenu.getStyleClass().addAll("navigation-icon", "app-bar-button");
		column = new VBox();
		column.getStyleClass().add("navigation-pane");
		// Opaque, because the pane is also shown as an overlay above the content.
		column.setStyle("-fx-background-color: -fx-background;");
		// An unbounded maximum height lets the column stretch to the full height it is given.
		column.setMaxHeight(Double.MAX_VALUE);
		getChildren().add(column);
	}

	//-------------------------------------------------------------------
	private void initInteractivity() {
		btnBack.visibleProperty().bind(getSkinnable().backButtonVisibleProperty());
		// Managed is bound along with visible, so a hidden back button also gives up its space in
		// the VBox.
		btnBack.managedProperty().bind(getSkinnable().backButtonVisibleProperty());
		btnBack.onActionProperty().bind(getSkinnable().onBackActionProperty());
		btnMenu.graphicProperty().bind(getSkinnable().getMenuItem().graphicProperty());
		// The menu item is fired without selecting it.
		btnMenu.setOnAction(ev -> getSkinnable().getMenuItem().fire());
		// Any change, even a single added item, discards all item buttons and creates new ones.
		getSkinnable().getItems().addListener( (ListChangeListener<MenuItem>) c -> refreshItems());
		getSkinnable().compactProperty().addListener( (ov,o,n) -> refreshCompact());
	}

	//-------------------------------------------------------------------
	private void refreshItems() {
		// setAll keeps back and menu at indexes 0 and 1 ahead of the item buttons.
		column.getChildren().setAll(btnBack, btnMenu);
		// Each item button gets the inverse of compact as its third argument at creation time.
		for (MenuItem item : getSkinnable().getItems())
			column.getChildren().add(new NavigationItemButton(this, item, !getSkinnable().isCompact()));
		// The new item buttons need their content display set to match the current compact flag.
		refreshCompact();
	}

	//-------------------------------------------------------------------
	private void refreshCompact() {
		// The cast requires every child of the column to be Labeled. Any other node placed in it
		// would throw ClassCastException here.
		for (Node node : column.getChildren())
			((Labeled)node).setContentDisplay(getSkinnable().isCompact()?ContentDisplay.GRAPHIC_ONLY:ContentDisplay.LEFT);
	}

}
