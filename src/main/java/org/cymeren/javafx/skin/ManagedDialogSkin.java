/*
 * Builds a dialog skin that stacks the title Label, the control's content node and a ButtonBar in
 * a VBox, wrapped in a DialogLayout. One Button is made per CloseType that the control lists when
 * the skin is created, and each gets a ButtonBar role so the bar can order it. A click runs the
 * control's handler for that type if one is set and otherwise asks the screen manager to close the
 * dialog with that type. refreshButtons and setDisabled let outside code change the buttons'
 * enabled state later.
 */
package org.cymeren.javafx.skin;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

import javafx.scene.control.Button;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonBar.ButtonData;
import javafx.scene.control.Label;
import javafx.scene.control.SkinBase;
import javafx.scene.layout.VBox;
import javafx.util.Callback;

import org.cymeren.javafx.CloseType;
import org.cymeren.javafx.JavaFXConstants;
import org.cymeren.javafx.ManagedDialog;

//-------------------------------------------------------------------
public class ManagedDialogSkin extends SkinBase<ManagedDialog> {

	private ButtonBar buttons;
	private Label heading;
	private VBox content;
	private DialogLayout layout;

	/**
	 * Holds one button per type; if a type is listed twice, both buttons go into the bar but only
	 * the last is kept here and gets an action.
	 */
	private Map<CloseType, Button> buttonsByType;
	
	//-------------------------------------------------------------------
	public ManagedDialogSkin(ManagedDialog control) {
		super(control);
		initComponents();
		initLayout();
		initStyle();
		initInteractivity();
	}

	//-------------------------------------------------------------------
	private void initComponents() {
		// The text set here is replaced as soon as initInteractivity binds the label to
		// titleProperty.
		heading = new Label(getSkinnable().getTitle());
		buttons = new ButtonBar();
		
		buttonsByType = new HashMap<>();
		for (CloseType type : getSkinnable().getButtons()) {
			Button btn = new Button(JavaFXConstants.getButtonText(type));
			btn.setUserData(type);
			buttons.getButtons().add(btn);
			switch (type) {
			case APPLY: ButtonBar.setButtonData(btn, ButtonData.APPLY); break;
			case CANCEL:
			case CLOSE: ButtonBar.setButtonData(btn, ButtonData.CANCEL_CLOSE); break;
			case BACK:
			case PREVIOUS: ButtonBar.setButtonData(btn, ButtonData.BACK_PREVIOUS); break;
			case FINISH: 
			case QUIT: ButtonBar.setButtonData(btn, ButtonData.FINISH); break;
			case NEXT: ButtonBar.setButtonData(btn, ButtonData.NEXT_FORWARD); break;
			case NO: ButtonBar.setButtonData(btn, ButtonData.NO); break;
			case OK: ButtonBar.setButtonData(btn, ButtonData.OK_DONE); break;
			case RANDCOMIZE: ButtonBar.setButtonData(btn, ButtonData.OTHER); break;
			case YES: ButtonBar.setButtonData(btn, ButtonData.YES); break;
			}
			buttonsByType.put(type, btn);
		}
		
		content = new VBox();
		// Has to come after content is created, since DialogLayout is given the VBox.
		layout = new DialogLayout(content);
		
	}

	//-------------------------------------------------------------------
	private void initStyle() {
		buttons.getStyleClass().addAll("dialog-buttonbar");
		heading.getStyleClass().addAll("text-subheader");
	}


	//-------------------------------------------------------------------
	private void initLayout() {
		heading.setMaxWidth(Double.MAX_VALUE);
		buttons.setMaxWidth(Double.MAX_VALUE);
		
		content.getChildren().add(heading);
		if ( getSkinnable().getContent()!=null)
			content.getChildren().addAll( getSkinnable().getContent());
		content.getChildren().add(buttons);
		content.setSpacing(20);
		
		// Both max and pref are set to the largest value so the dialog asks to fill all the space
		// its parent gives it.
		getSkinnable().setMaxSize(Double.MAX_VALUE, Double.MAX_VALUE);
		getSkinnable().setPrefSize(Double.MAX_VALUE, Double.MAX_VALUE);
		
		getChildren().add(layout);
	}

	//-------------------------------------------------------------------
	private void initInteractivity() {
		for (Entry<CloseType, Button> entry : buttonsByType.entrySet()) {
			entry.getValue().setOnAction(ev -> {
					// The handler is looked up at click time, so handlers set after the skin is
					// built still take effect.
					if (getSkinnable().getOnAction(entry.getKey())!=null)
						getSkinnable().getOnAction(entry.getKey()).handle(ev);
					else 
						getSkinnable().getScreenManager().close(getSkinnable(), entry.getKey());
			});
		}

		heading.textProperty().bind(getSkinnable().titleProperty());
		getSkinnable().contentProperty().addListener( (ov,o,n) -> {
			// The old node is removed by identity before the new one is added right after the
			// heading.
			if (o!=null) 
				content.getChildren().remove(o);
			if (n!=null)
				content.getChildren().add(1,n);
		});
	}

	//-------------------------------------------------------------------
	/**
	 * Re-evaluates the button predicate and updates the enabled state
	 * of the dialog buttons accordingly
	 */
	public void refreshButtons() {
		Callback<CloseType, Boolean> check = getSkinnable().getButtonPredicateCheck();
		// Without a predicate the buttons keep their current enabled state.
		if (check==null)
			return;

		for (CloseType type : getSkinnable().getButtons()) {
			Boolean isEnabled = check.call(type);
			Button btn = buttonsByType.get(type);
			if (btn==null)
				continue;
			
			// A null answer from the predicate counts as enabled.
			boolean disable = (isEnabled==null)?false:!isEnabled;
			btn.setDisable(disable);
		}
	}

	//-------------------------------------------------------------------
	/**
	 * Enables or disables the button of the given type, if present
	 */
	public void setDisabled(CloseType type, boolean disabled) {
		// Types that have no button are ignored quietly.
		if (buttonsByType.containsKey(type))
			buttonsByType.get(type).setDisable(disabled);
	}

}
