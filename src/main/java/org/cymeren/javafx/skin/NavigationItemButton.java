/*
 * Makes a Button that stands for one MenuItem in a navigation pane. It copies the item's text and
 * graphic and gives every graphic the "navigation-icon" style class. It stays in step with the
 * skinnable's selection model: a click selects the item and then fires it, and a listener sets the
 * selected flag whenever the selection points to this exact item. The style class depends on the
 * item type: header, separator or plain entry.
 */
package org.cymeren.javafx.skin;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.BooleanPropertyBase;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.WritableValue;
import javafx.css.PseudoClass;
import javafx.css.StyleableProperty;
import javafx.scene.control.Button;
import javafx.scene.control.MenuItem;
import javafx.scene.control.SeparatorMenuItem;

import org.cymeren.javafx.NavigationItemHeader;

class NavigationItemButton extends Button 
{
	private static final String DEFAULT_STYLE_CLASS = "navigation-item";
    private static final PseudoClass PSEUDO_CLASS_SELECTED = PseudoClass.getPseudoClass("selected");

	public BooleanProperty selectedProperty = new BooleanPropertyBase(false) {
        // Keeps the "selected" pseudo-class equal to the property value each time the property is
        // invalidated.
        @Override protected void invalidated() { pseudoClassStateChanged(PSEUDO_CLASS_SELECTED, selectedProperty.get()); }

        @Override public Object getBean() { return NavigationItemButton.this; }
        @Override public String getName() { return "selected"; }
    };
    public boolean isSelected() { return selectedProperty.get(); }
    public BooleanProperty selectedProperty() { return selectedProperty; }
    
	private ObjectProperty<MenuItem> item = new SimpleObjectProperty<MenuItem>(this, "item");
	/**
	 * The menu item associated with this button.
	 */
	public final ObjectProperty<MenuItem> itemProperty() { return item; }
	public final void setItem(MenuItem value) { item.set(value); }
	public final MenuItem getItem() { return item.get(); }
	protected void updateItem(MenuItem item) {
        setItem(item);
    }

    //--------------------------------------------------------------------
    public NavigationItemButton(NavigationPaneSkin skin, MenuItem item, boolean withText) {
    	this.itemProperty().set(item);

    	textProperty().bind(item.textProperty());

    	graphicProperty().bind(item.graphicProperty());
    	// The check avoids adding the class twice to a graphic that already has it.
    	if (getGraphic()!=null && !getGraphic().getStyleClass().contains("navigation-icon"))
    		getGraphic().getStyleClass().add("navigation-icon");
    	// The binding can swap in a new graphic later, so each new one gets the class too.
    	graphicProperty().addListener( (ov,o,n) -> {
    		if (n!=null && !n.getStyleClass().contains("navigation-icon"))
    			n.getStyleClass().add("navigation-icon");
    	});
    	
    	setOnAction(ev -> { skin.getSkinnable().getSelectionModel().select(item); item.fire(); });
    	// Compares by identity, so only this exact MenuItem instance marks the button as selected.
    	skin.getSkinnable().getSelectionModel().selectedItemProperty().addListener( (ov,o,n) -> selectedProperty.set(n==item));
    	// Sets the starting state, since the listener only reacts to later changes.
    	selectedProperty.set(skin.getSkinnable().getSelectionModel().getSelectedItem()==item);
    	
    	((StyleableProperty<Boolean>)(WritableValue<Boolean>) focusTraversableProperty()).applyStyle(null, false);
    	
    	// Removes Button's own default style class so that only the navigation classes below
    	// apply.
    	getStyleClass().clear();
    	if (item instanceof NavigationItemHeader) {
    		getStyleClass().addAll("navigation-item-header");
    	} else if (item instanceof SeparatorMenuItem) {
    		getStyleClass().addAll("navigation-item-separator");
    	} else {
    	getStyleClass().addAll(DEFAULT_STYLE_CLASS);
    	}
    }
    
}
