/*
 * Skin for NavigationViewHeadingLine that lays out a back button, a menu button and a heading
 * label in one HBox. Each button's visible and managed flags are bound to the matching property on
 * the control, so a hidden button takes no space in the row. The heading text follows the
 * control's text property. No click handlers are set in this skin; getMenuButton and getBackButton
 * return the buttons so that other code can attach them.
 */
package org.cymeren.javafx.skin;

import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.SkinBase;
import javafx.scene.layout.HBox;

import org.cymeren.javafx.SymbolIcon;

//-------------------------------------------------------------------
public class NavigationViewHeadingLineSkin extends SkinBase<NavigationViewHeadingLine> {
	
	private Button btnBack;
	private Button btnMenu;
	private Label  heading;
	private HBox headingLine;

	//-------------------------------------------------------------------
	public NavigationViewHeadingLineSkin(NavigationViewHeadingLine control) {
		super(control);
		initComponents();
		initLayout();
		initInteractivity();
	}

	//-------------------------------------------------------------------
	private void initComponents() {
		btnBack = new Button(null, new SymbolIcon("Back"));
		btnMenu = new Button(null, new SymbolIcon("globalnavigationbutton"));
		btnBack.getStyleClass().addAll("navigation-icon", "app-bar-button");
		btnMenu.getStyleClass().addAll("navigation-icon", "app-bar-button");
		// The first text is replaced by the binding made in initInteractivity.
		heading = new Label(getSkinnable().getText());
		// The unbounded max width lets the label take the row's free width after the buttons.
		heading.setMaxWidth(Double.MAX_VALUE);
		heading.getStyleClass().addAll("text-header");
	}

	//-------------------------------------------------------------------
	private void initLayout() {
		headingLine = new HBox();
		headingLine.getStyleClass().addAll("navigation-view-heading-line");
		headingLine.getChildren().addAll(btnBack, btnMenu, heading);
		headingLine.setMaxWidth(Double.MAX_VALUE);
		
		getChildren().add(headingLine);
	}

	//-------------------------------------------------------------------
	private void initInteractivity() {
		heading.textProperty().bind(getSkinnable().textProperty());
		// Visible and managed are bound to the same property, so a hidden button also leaves
		// layout and the heading moves over to fill its place.
		btnBack.visibleProperty().bind(getSkinnable().backVisibleProperty());
		btnBack.managedProperty().bind(getSkinnable().backVisibleProperty());
		btnMenu.visibleProperty().bind(getSkinnable().menuVisibleProperty());
		btnMenu.managedProperty().bind(getSkinnable().menuVisibleProperty());
		
	}
	
	//-------------------------------------------------------------------
	public Button getMenuButton() {
		// The same instance is returned on every call, so handlers set on it stay in place for the
		// life of the skin.
		return btnMenu;
	}
	
	//-------------------------------------------------------------------
	public Button getBackButton() {
		return btnBack;
	}

}
