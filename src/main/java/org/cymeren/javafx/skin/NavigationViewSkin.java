/*
 * Lays out a navigation control as a StackPane holding two rows: a docked row with the navigation
 * pane beside a column of heading and content, and an overlay row drawn above it. Width changes
 * fall into three window modes, split at 640 and 1400. In AUTO display mode, each change of window
 * mode picks a matching display mode, and every descendant ResponsiveControl is told the window
 * mode whatever the display mode. The menu buttons either toggle the pane's compact state or move
 * the pane between the docked row and the overlay, with a placeholder reserving its width.
 * windowMode holds the last applied mode, so a width change only reapplies anything when it
 * crosses a bound.
 */
package org.cymeren.javafx.skin;

import javafx.event.ActionEvent;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.SkinBase;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.cymeren.javafx.NavigationView;
import org.cymeren.javafx.NavigationView.DisplayMode;
import org.cymeren.javafx.ResponsiveControl;
import org.cymeren.javafx.WindowMode;

//-------------------------------------------------------------------
public class NavigationViewSkin extends SkinBase<NavigationView> {

	/**
	 * Inclusive upper bounds: a width of 640 is minimal, 641 and 1400 are compact, and 1401 is
	 * expanded, both in sizeChanged and in getAutoMode.
	 */
	private static final int WIDTH_EXPANDED  = 1400;
	private static final int WIDTH_COMPACT   = 640;
	
	//-------------------------------------------------------------------
	private final static Logger logger = LogManager.getLogger("cymeren.jfx");
	
	private NavigationViewHeadingLine heading;
	private StackPane stack;
	
	private VBox contentColumn;
	private NavigationPane leftPane;
	private HBox overlayLayout;
	private HBox dockedLayout;
	
	/**
	 * Placeholder that keeps the docked navigation pane's width reserved in the row while the pane
	 * itself sits in the overlay.
	 */
	private transient Region swap;
	/**
	 * Window mode last applied by changeMode. It is null until the first width change and is reset
	 * to null by setAutoDisplayMode, so that sizeChanged reapplies even an unchanged mode.
	 */
	private transient WindowMode windowMode;

	//-------------------------------------------------------------------
	public NavigationViewSkin(NavigationView control) {
		super(control);
		
		// The order is required: initLayout places the nodes built by initComponents, and
		// initInteractivity binds and moves the nodes placed by initLayout.
		initComponents();
		initLayout();
		initInteractivity();
	}

	//-------------------------------------------------------------------
	private void initComponents() {
		heading = new NavigationViewHeadingLine();
		
		leftPane = new NavigationPane(getSkinnable());
		stack = new StackPane();
		swap  = new Region();
		// The maximum width is unbounded so the placeholder can take whatever width swapWithOverlay
		// gives it.
		swap.setMaxWidth(Double.MAX_VALUE);
	}

	//-------------------------------------------------------------------
	private void initLayout() {
		contentColumn = new VBox();
		contentColumn.getChildren().add(heading);
		
		contentColumn.getStyleClass().add("navigation-view-content");
		contentColumn.setMaxSize(Double.MAX_VALUE, Double.MAX_VALUE);
		 // Content present at construction is added here; later replacements go through the
		 // contentProperty listener, which appends the new node after the heading.
		 if (getSkinnable().getContent()!=null) {
			 contentColumn.getChildren().add( getSkinnable().getContent() );
			 VBox.setVgrow(getSkinnable().getContent(), Priority.ALWAYS);
		 }
		 
			
		// The pane sits at index 0, so later swaps can put it or the placeholder back in front of
		// the content with add(0, ...).
		dockedLayout = new HBox(leftPane, contentColumn);
		HBox.setHgrow(contentColumn, Priority.ALWAYS);
		
		
		// Transparent filler that takes the remaining width, keeping any pane inserted before it
		// at the overlay's left edge.
		Region overlayBuffer = new Region();
		overlayBuffer.setStyle("-fx-background-color: transparent");
		overlayBuffer.setManaged(true);
		overlayBuffer.setMaxSize(Double.MAX_VALUE, Double.MAX_VALUE);
		overlayLayout = new HBox(overlayBuffer);
		HBox.setHgrow(overlayBuffer, Priority.ALWAYS);
		
		// Added last, the overlay row is drawn above the docked row.
		stack.getChildren().addAll(dockedLayout, overlayLayout);
		
		getChildren().add(stack);
		
		// Hidden and unmanaged, the overlay neither shows nor takes part in layout until
		// menuClicked opens it.
		overlayLayout.setVisible(false);
		overlayLayout.setManaged(false);
		
	}

	//-------------------------------------------------------------------
	private void initInteractivity() {
		heading.textProperty().bind( getSkinnable().headerProperty());
		
		getSkinnable().contentProperty().addListener( (ov,o,n) -> {
			logger.debug("++++++++++++++++++++++++content changed from "+o+" to "+n);
			try {
				if (n instanceof FlowPane)
					throw new RuntimeException("Trace");
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Removing the old node first keeps the column at the heading plus at most one content
			// node.
			if (o!=null)
				contentColumn.getChildren().remove(o);
			if (n!=null) {
				contentColumn.getChildren().add(n);
				VBox.setVgrow( n, Priority.ALWAYS);
			}
		});

		// A null or AUTO mode hands control back to the width bounds. Any other mode is applied
		// directly, and later width changes then only update descendants.
		getSkinnable().displayModeProperty().addListener( (ov,o,n) -> {
			if (n==null || n==DisplayMode.AUTO)
				setAutoDisplayMode();
			else
				changeDisplayMode(n);
		});
		// Every width change is checked, but sizeChanged only acts when the width crosses a bound.
		getSkinnable().widthProperty().addListener( (ov,o,n) -> sizeChanged() );
		
		// Both menu buttons share one handler, which reads the display mode at click time.
		leftPane.getMenuItem().setOnAction(ev -> menuClicked(ev) );
		heading.getMenuButton().setOnAction(ev -> menuClicked(ev) );
		
		leftPane.backButtonVisibleProperty().bind(getSkinnable().backButtonVisibleProperty());
		leftPane.onBackActionProperty().bind(getSkinnable().onBackActionProperty());
		heading.getBackButton().onActionProperty().bind(getSkinnable().onBackActionProperty());
	}

	//-------------------------------------------------------------------
	private void swapWithOverlay(DisplayMode mode) {
		// Each call flips the pane between the docked row and the overlay, so menuClicked calls it
		// once per click and toggles the overlay's visibility with it.
		if (mode== DisplayMode.LEFT_COMPACT) {
			if (dockedLayout.getChildren().contains(leftPane)) {
				// Locked mode - change to unlocked. The placeholder keeps the docked width, so the
				// expanded pane covers the content instead of pushing it aside.
				swap.setPrefWidth(leftPane.getWidth());
				// The minimum width is set too, so the row cannot squeeze the placeholder below
				// the pane's docked width.
				swap.setMinWidth(leftPane.getWidth());
				dockedLayout.getChildren().remove(leftPane);
				dockedLayout.getChildren().add(0, swap);
				leftPane.setCompact(false);
				overlayLayout.getChildren().add(0, leftPane);
			} else if (overlayLayout.getChildren().contains(leftPane)) {
				// Unlocked mode - change to locked
				overlayLayout.getChildren().remove(leftPane);
				dockedLayout.getChildren().remove(swap);
				dockedLayout.getChildren().add(0, leftPane);
				leftPane.setCompact(true);
			}
		} else if (mode== DisplayMode.LEFT_MINIMAL) {
			logger.debug("Overlay = "+overlayLayout.getChildren().contains(leftPane));
			// In minimal mode the docked pane is hidden. Opening it moves the pane into the
			// overlay at full width, and closing it puts it back into the row hidden, as
			// changeDisplayMode(LEFT_MINIMAL) leaves it.
			if (!overlayLayout.getChildren().contains(leftPane)) {
				// Locked mode - change to unlocked
				overlayLayout.getChildren().remove(swap);
				// Index 0 puts the pane before the filler, at the overlay's left edge.
				overlayLayout.getChildren().add(0, leftPane);
				leftPane.setVisible(true);
				leftPane.setManaged(true);
				leftPane.setCompact(false);
			} else {
				// Unlocked mode - change to locked
				overlayLayout.getChildren().remove(leftPane);
				// Back at the front of the row, but hidden and unmanaged, so it takes no width.
				dockedLayout.getChildren().add(0, leftPane);
				leftPane.setVisible(false);
				leftPane.setManaged(false);
				leftPane.setCompact(true);
			}
		}
	}

	//-------------------------------------------------------------------
	private void menuClicked(ActionEvent ev) {
		// AUTO is resolved from the current width, so a width of 800 gives LEFT_COMPACT and the
		// click swaps the pane into the overlay.
		DisplayMode mode = getSkinnable().getDisplayMode();
		
		if (mode==DisplayMode.AUTO)
			mode = getAutoMode();
		logger.info("Menu clicked in mode "+mode);
		
		switch (mode) {
		// In LEFT the pane stays docked and only switches between compact and expanded.
		case LEFT: leftPane.setCompact(!leftPane.isCompact()); break;
		case LEFT_COMPACT:
		case LEFT_MINIMAL: 
			swapWithOverlay(mode);
			// Both flags start false and are reset by changeDisplayMode, so the first click after
			// a mode change opens the overlay.
			overlayLayout.setVisible(!overlayLayout.isVisible());
			overlayLayout.setManaged(!overlayLayout.isManaged());
			logger.debug("OverlayLayout is now visible = "+overlayLayout.isVisible());
			break;
		}
	}

	//-------------------------------------------------------------------
	private void setAutoDisplayMode() {
		logger.info("Auto  for "+getSkinnable().getWidth());
		// Applies the mode of the current width at once instead of waiting for the width to
		// cross a threshold.
		windowMode = null;
		sizeChanged();
	}

	//-------------------------------------------------------------------
	private void changeDisplayMode(DisplayMode mode) {
		logger.info("DisplayMode changed to "+mode);
		
		// Only LEFT_MINIMAL shows the heading's menu button, and its back button when the control
		// asks for one, because the pane, which carries its own menu item, is hidden there.
		switch (mode) {
		case LEFT: 
			leftPane.setCompact(false);
			leftPane.setVisible(true);
			leftPane.setManaged(true);
			heading.setBackVisible(false);
			heading.setMenuVisible(false);
			break;
		case LEFT_COMPACT: 
			leftPane.setCompact(true);
			leftPane.setVisible(true);
			leftPane.setManaged(true);
			heading.setBackVisible(false);
			heading.setMenuVisible(false);
			break;
		case LEFT_MINIMAL:
			leftPane.setCompact(true);
			leftPane.setVisible(false);
			leftPane.setManaged(false);
			heading.setBackVisible( getSkinnable().isBackButtonVisible());
			heading.setMenuVisible(true);
			break;
		}
		// Every mode change closes any open overlay and docks its pane in place of the placeholder.
		if (overlayLayout.getChildren().remove(leftPane)) {
			dockedLayout.getChildren().remove(swap);
			dockedLayout.getChildren().add(0, leftPane);
		}
		overlayLayout.setVisible(false);
		overlayLayout.setManaged(false);
	}

	//-------------------------------------------------------------------
	private DisplayMode getAutoMode() {
		double width = getSkinnable().getWidth();
		
		// Ranges: widths up to 640 give LEFT_MINIMAL, up to 1400 give LEFT_COMPACT, and wider
		// widths give LEFT, the same bounds that sizeChanged uses.
		if (width<=WIDTH_COMPACT)
			return NavigationView.DisplayMode.LEFT_MINIMAL;
		if (width<=WIDTH_EXPANDED)
			return NavigationView.DisplayMode.LEFT_COMPACT;
		return NavigationView.DisplayMode.LEFT;
	}

	//-------------------------------------------------------------------
	private void sizeChanged() {
		double width = getSkinnable().getWidth();
		
		WindowMode newMode = WindowMode.MINIMAL;
		if (width <= WIDTH_COMPACT) {
			newMode = WindowMode.MINIMAL;
		} else if (width <= WIDTH_EXPANDED) {
			newMode = WindowMode.COMPACT;
		} else {
			newMode = WindowMode.EXPANDED;
		}
		// Within one range nothing is reapplied, so resizing keeps an overlay the user opened.
		if (newMode!=windowMode) {
			changeMode(newMode);
		}
	}

	//-------------------------------------------------------------------
	private void changeMode(WindowMode value) {
		// Recorded first, so the next sizeChanged compares against this mode.
		windowMode = value;
		logger.info("Responsive: WindowMode changed to "+value);
		
		if (getSkinnable().getDisplayMode()==DisplayMode.AUTO) {
			switch (value) {
			case EXPANDED:
				// setAll replaces the whole style-class list, so leaving MINIMAL drops the minimal
				// class along with any other class on the column.
				contentColumn.getStyleClass().setAll("navigation-view-content");
				changeDisplayMode(DisplayMode.LEFT);
				break;
			case COMPACT:
				contentColumn.getStyleClass().setAll("navigation-view-content");
				changeDisplayMode(DisplayMode.LEFT_COMPACT);
				break;
			case MINIMAL:
				contentColumn.getStyleClass().setAll("navigation-view-content", "navigation-view-content-minimal");
				changeDisplayMode(DisplayMode.LEFT_MINIMAL);
				break;
			}
		}
		changeModeRecursivly(getSkinnable(), value);
	}		
	
	//-------------------------------------------------------------------
	private void changeModeRecursivly(Parent parent, WindowMode value) {
		// Walks the control's whole node tree depth first, including the skin's own nodes. A
		// ResponsiveControl that is also a Parent gets the mode, and then its children get it.
		for (Node tmp :  parent.getChildrenUnmodifiable()) {
			if (tmp instanceof ResponsiveControl) {
				((ResponsiveControl)tmp).setResponsiveMode(value);
			}
			if (tmp instanceof Parent) {
				changeModeRecursivly((Parent) tmp, value);
			}
		}
	}

	//-------------------------------------------------------------------
	public NavigationPane getNavigationPane() {
		return leftPane;
	}

	public void clearSelection() {
		leftPane.getSelectionModel().clearSelection();
	}
}
