/*
 * Builds a demo window whose root is a ScreenManager holding a NavigationView, with a header and a
 * separator ahead of one navigation item per control. Each item's action swaps the view's content
 * to a node built once in start, so switching back shows the same node with its state kept. The
 * fields screens and view are shared by the lambdas: every item uses view, and the dialog demo
 * uses screens to show a modal dialog.
 */
package org.cymeren.javafx.example;

import javafx.application.Application;
import javafx.beans.property.ReadOnlyStringWrapper;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.MenuItem;
import javafx.scene.control.SeparatorMenuItem;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

import org.cymeren.javafx.AppBarSeperator;
import org.cymeren.javafx.AppBarToggleButton;
import org.cymeren.javafx.CloseType;
import org.cymeren.javafx.CommandBar;
import org.cymeren.javafx.FlipControl;
import org.cymeren.javafx.FontIcon;
import org.cymeren.javafx.ManagedDialog;
import org.cymeren.javafx.NavigationItemHeader;
import org.cymeren.javafx.NavigationView;
import org.cymeren.javafx.PathIcon;
import org.cymeren.javafx.ScreenManager;
import org.cymeren.javafx.SlideInBorderPane;
import org.cymeren.javafx.SlideInPanel;
import org.cymeren.javafx.SymbolIcon;
import org.cymeren.javafx.skin.GridPaneTableViewSkin;

//-------------------------------------------------------------------
/**
 * Shows each control of the library, one per navigation item.
 */
public class Example extends Application {

	private ScreenManager screens;
	private NavigationView view;

	//-------------------------------------------------------------------
	@Override
	public void start(Stage stage) {
		screens = new ScreenManager();
		view = new NavigationView();
		view.setHeader("Controls");
		// Built once and kept in a variable because the same node serves both as the command bar
		// item's content and as the content shown at start.
		Node commandBar = commandBar();
		view.getItems().addAll(
				new NavigationItemHeader("Examples"),
				new SeparatorMenuItem(),
				item("Command bar", new SymbolIcon("More"), commandBar),
				item("Flip control", new FontIcon("\u2605", "System"), flipControl()),
				item("Slide-in border pane", new PathIcon("M0,0 L14,0 L14,14 L0,14 Z M4,0 L4,14"), slideInBorderPane()),
				item("Dialog", new SymbolIcon("Back"), dialog()));
		// Index 2 is the command bar item, after the header at 0 and the separator at 1. Selecting
		// it does not run its action, so setContent follows.
		view.getSelectionModel().select(2);
		view.setContent(commandBar);
		screens.getChildren().add(view);
		stage.setScene(new Scene(screens, 1100, 700));
		stage.setTitle("Controls example");
		stage.show();
	}

	//-------------------------------------------------------------------
	private MenuItem item(String text, Node graphic, Node content) {
		MenuItem item = new MenuItem(text, graphic);
		item.setOnAction(ev -> view.setContent(content));
		return item;
	}

	//-------------------------------------------------------------------
	private Node commandBar() {
		CommandBar bar = new CommandBar();
		bar.setContent(new TextField("Search"));
		AppBarToggleButton labels = new AppBarToggleButton("Labels", new FontIcon("A", "System"));
		labels.setOnAction(ev -> bar.setOpen(!bar.isOpen()));
		MenuItem add = new MenuItem("Add", new FontIcon("+", "System"));
		MenuItem remove = new MenuItem("Remove", new FontIcon("-", "System"));
		bar.getPrimaryCommands().addAll(labels, new AppBarSeperator(), add, remove);
		bar.getSecondaryCommands().add(new MenuItem("Settings"));

		TableView<String> table = new TableView<>();
		TableColumn<String, String> name = new TableColumn<>("Name");
		// Name shows the string itself and Length its character count, so the row Gamma shows 5.
		name.setCellValueFactory(cell -> new ReadOnlyStringWrapper(cell.getValue()));
		TableColumn<String, String> length = new TableColumn<>("Length");
		length.setCellValueFactory(cell -> new ReadOnlyStringWrapper(String.valueOf(cell.getValue().length())));
		table.getColumns().addAll(name, length);
		table.getItems().addAll("Alpha", "Beta", "Gamma");
		// Replaces the table's default skin before the table is shown.
		table.setSkin(new GridPaneTableViewSkin<>(table));
		// Names new rows by the current count: with Alpha, Beta and Gamma present, the first Add
		// inserts Item 3.
		add.setOnAction(ev -> table.getItems().add("Item "+table.getItems().size()));
		// With no selection, getSelectedItem() is null and remove(null) finds nothing, so the
		// table is left unchanged.
		remove.setOnAction(ev -> table.getItems().remove(table.getSelectionModel().getSelectedItem()));
		return new VBox(10, bar, table);
	}

	//-------------------------------------------------------------------
	private Node flipControl() {
		FlipControl flip = new FlipControl();
		// With two faces, each flip alternates between Front and Back through the modulo in
		// FlipControl.flip.
		flip.getItems().addAll(face("Front", "lightblue"), face("Back", "lightgreen"));
		Button button = new Button("Flip");
		button.setOnAction(ev -> flip.flip());
		return new VBox(10, flip, button);
	}

	//-------------------------------------------------------------------
	private Label face(String text, String color) {
		Label label = new Label(text);
		label.setStyle("-fx-background-color: "+color+"; -fx-font-size: 3em;");
		label.setPrefSize(300, 200);
		return label;
	}

	//-------------------------------------------------------------------
	private Node slideInBorderPane() {
		SlideInBorderPane pane = new SlideInBorderPane();
		pane.setCenter(new Label("Center"));
		pane.getLeftPanels().addAll(new SlideInPanel("Left 1", new Label("Left content 1")),
				new SlideInPanel("Left 2", new Label("Left content 2")));
		pane.getRightPanels().add(new SlideInPanel("Right", new Label("Right content")));
		pane.getTopPanels().add(new SlideInPanel("Top", new Label("Top content")));
		pane.getBottomPanels().add(new SlideInPanel("Bottom", new Label("Bottom content")));
		return pane;
	}

	//-------------------------------------------------------------------
	private Node dialog() {
		Label result = new Label();
		Button button = new Button("Show dialog");
		button.setOnAction(ev -> {
			ManagedDialog dialog = new ManagedDialog("Question", new Label("Go on?"), CloseType.OK, CloseType.CANCEL);
			// showAndWait runs a nested event loop inside this handler and returns only after
			// ScreenManager.close is called for this dialog, so the label then reads, for example,
			// Closed with OK.
			result.setText("Closed with "+screens.showAndWait(dialog));
		});
		return new VBox(10, button, result);
	}

	//-------------------------------------------------------------------
	public static void main(String[] args) {
		launch(args);
	}

}
