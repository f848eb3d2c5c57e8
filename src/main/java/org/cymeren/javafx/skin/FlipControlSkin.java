/*
 * Animates a FlipControl turning over by rotating the whole control with a Rotate transform about
 * its center axis. flip builds a 500 ms timeline on that transform. An angle listener calls the
 * behaviour to show the back item as the angle passes 90 and 270, adding backRotate at 90 and
 * removing it at 270. Width and height listeners recenter the pivots and reset the axis for the
 * orientation.
 */
package org.cymeren.javafx.skin;

import javafx.animation.Interpolator;
import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.Timeline;
import javafx.geometry.Orientation;
import javafx.scene.CacheHint;
import javafx.scene.Node;
import javafx.scene.transform.Rotate;
import javafx.util.Duration;

import org.cymeren.javafx.FlipControl;

//-------------------------------------------------------------------
public class FlipControlSkin extends FlipControlSkinBase {
	
	private FlipControlBehavior behaviour;
	private Rotate rotate;
	private double flipTime;
	private Timeline flip;
	private Rotate backRotate;
	/**
	 * Back node of the latest flip, read by the angle listener to find the item to show.
	 */
	private transient Node back;
	
	//--------------------------------------------------------------------
	public FlipControlSkin(FlipControl control, FlipControlBehavior behaviour) {
		super(control);
		this.behaviour = behaviour;

		flipTime = 500; // ms
		flip = new Timeline();
		rotate = new Rotate(0f,
				(Orientation.HORIZONTAL == control.getOrientation()) ? Rotate.X_AXIS : Rotate.Y_AXIS);
		backRotate = new Rotate(180f,
				(Orientation.HORIZONTAL == control.getOrientation()) ? Rotate.X_AXIS : Rotate.Y_AXIS);
		// Only rotate is attached now; backRotate is attached and detached by the angle listener
		// during flips.
		control.getTransforms().add(rotate);
		registerListeners();
	}
	
	//--------------------------------------------------------------------
	@Override
	public void flip(Node front, Node back) {
		this.back = back;
		
		// Angle 0 gives a flip from 0 to 180, and angle 180 gives 180 to 360, so flips alternate
		// between the two halves; a call at some other angle, such as 120, runs from 0 to 360.
		int startAngle = rotate.getAngle()==180 ? 180 : 0;
    	int endAngle   = rotate.getAngle()%360==0 ? 180 : 360;

    	KeyValue kvStart = new KeyValue(rotate.angleProperty(), startAngle, Interpolator.EASE_IN);
    	KeyValue kvStop = new KeyValue(rotate.angleProperty(), endAngle, Interpolator.EASE_OUT); 

    	KeyFrame kfStart = new KeyFrame(Duration.ZERO, kvStart);
    	KeyFrame kfStop = new KeyFrame(Duration.millis(flipTime), kvStop);
		flip.getKeyFrames().setAll(kfStart, kfStop);

		// Cache both sides while the rotation runs
		front.setCache(true); front.setCacheHint(CacheHint.ROTATE);
		back.setCache(true); back.setCacheHint(CacheHint.ROTATE);
		flip.setOnFinished(event->{
			front.setCache(false);
			back.setCache(false);
			// Resetting 360 to 0 makes the next flip run from 0 to 180; the drop to 0 is not an
			// upward crossing, so the listener does nothing.
			if (rotate.getAngle()==360)
				rotate.setAngle(0);
		});
		flip.play();
	}
	
	//--------------------------------------------------------------------
	private void registerListeners() {
		
		getSkinnable().widthProperty().addListener( (ov,o,n) -> {
			adjustRotationAxis();
		});
		getSkinnable().heightProperty().addListener( (ov,o,n) -> {
			adjustRotationAxis();
		});
		
		rotate.angleProperty().addListener( (ov,o,n) -> {
			// Only upward crossings count: for example, 85 to 95 crosses 90, while 95 back to 85
			// does nothing.
			if ( (Double.compare(o.doubleValue(), 90)<0) && (Double.compare(n.doubleValue(), 90)>=0)) {
				behaviour.makeVisible(getSkinnable().getItems().indexOf(back));
				getSkinnable().getTransforms().add(backRotate);
			} else if ( (Double.compare(o.doubleValue(),270)<0) && (Double.compare(n.doubleValue(), 270)>=0)) {
				behaviour.makeVisible(getSkinnable().getItems().indexOf(back));
				getSkinnable().getTransforms().remove(backRotate);
			}
		});
	}

	//-------------------------------------------------------------------
	/**
	 * Sets the rotation axis and pivot point to match the control's
	 * orientation and current size.
	 */
	private void adjustRotationAxis() {
		// Size listeners can fire when no control is attached; then nothing is changed.
		if (getSkinnable() == null) {
			System.err.println("FlipControlSkin.adjustRotationAxis: No skinnable for FlipControlSkin");
			return;
		}
		
		double width = getSkinnable().getWidth();
		double height = getSkinnable().getHeight();
		if (Orientation.HORIZONTAL == getSkinnable().getOrientation()) {
			rotate.setAxis(Rotate.Y_AXIS);
			rotate.setPivotX(0.5 * width);
			backRotate.setAxis(Rotate.Y_AXIS);
			backRotate.setPivotX(0.5 * width);
		} else {
			rotate.setAxis(Rotate.X_AXIS);
			rotate.setPivotY(0.5 * height);
			backRotate.setAxis(Rotate.X_AXIS);
			backRotate.setPivotY(0.5 * height);
		}
	}
}
