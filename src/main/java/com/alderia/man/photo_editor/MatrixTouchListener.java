/*
 * Drives drag, pinch-zoom and two-finger rotation of an image by editing matrices and gesture
 * state stored on the activity. The first finger down copies overlayMatrix into transformMatrix
 * and records the start point. Each move then rebuilds overlayMatrix from that copy plus the
 * change since, so changes never pile up from one event to the next. A second finger records
 * spacing, midpoint, pointer positions and starting angle. touchMode 0, 1 and 2 mean idle, drag
 * and zoom, and every event ends by applying overlayMatrix to the touched view.
 */
package com.alderia.man.photo_editor;

import android.annotation.SuppressLint;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

class MatrixTouchListener implements View.OnTouchListener {
    final MainActivity activity;

    MatrixTouchListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    // Angle in degrees of the line through the first two pointers.
    private float rotation(MotionEvent motionEvent) {
        return (float) Math.toDegrees(Math.atan2(motionEvent.getY(0) - motionEvent.getY(1), motionEvent.getX(0) - motionEvent.getX(1)));
    }

    /**
     * Writes into the given point instead of returning one; pointers at (0,0) and (100,50) give
     * (50,25).
     */
    private void midPoint(PointF pointF, MotionEvent motionEvent) {
        pointF.set((motionEvent.getX(0) + motionEvent.getX(1)) / 2.0f, (motionEvent.getY(0) + motionEvent.getY(1)) / 2.0f);
    }

    // Distance between the first two pointers.
    @SuppressLint({"FloatMath"})
    private float spacing(MotionEvent motionEvent) {
        float x = motionEvent.getX(0) - motionEvent.getX(1);
        float y = motionEvent.getY(0) - motionEvent.getY(1);
        return (float) Math.sqrt((x * x) + (y * y));
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The activity's designImage is raised on every event, whichever view received it.
        this.activity.designImage.bringToFront();
        ImageView imageView = (ImageView) view;
        // Masking drops the pointer index bits.
        int action = motionEvent.getAction() & MotionEvent.ACTION_MASK;
        // The nested negated tests act as a switch on the masked action: down, up, move, pointer
        // down and pointer up. Any other action changes no state.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP) {
                if (action != MotionEvent.ACTION_MOVE) {
                    if (action != MotionEvent.ACTION_POINTER_DOWN) {
                        // Lifting one of several fingers ends the whole gesture. Mode 0 with no
                        // start pointers makes later moves do nothing until a finger goes down
                        // again.
                        if (action == MotionEvent.ACTION_POINTER_UP) {
                            this.activity.touchMode = 0;
                            this.activity.startPointers = null;
                        }
                    } else {
                        this.activity.startSpacing = spacing(motionEvent);
                        // Zoom starts only if the fingers are more than 10 px apart; otherwise the
                        // mode stays as it was. The pointer and angle data below are still
                        // recorded.
                        if (this.activity.startSpacing > 10.0f) {
                            // Copies the matrix again here, so zoom starts from wherever the drag
                            // left the image.
                            this.activity.transformMatrix.set(this.activity.overlayMatrix);
                            midPoint(this.activity.midPoint, motionEvent);
                            this.activity.touchMode = 2;
                        }
                        // A non-null startPointers is what enables rotation on move; up events
                        // clear it.
                        this.activity.startPointers = new float[4];
                        this.activity.startPointers[0] = motionEvent.getX(0);
                        this.activity.startPointers[1] = motionEvent.getX(1);
                        this.activity.startPointers[2] = motionEvent.getY(0);
                        this.activity.startPointers[3] = motionEvent.getY(1);
                        this.activity.startAngle = rotation(motionEvent);
                    }
                } else if (this.activity.touchMode == 1) {
                    // Translation is measured from the start point, not from the previous event. A
                    // start of (100,100) and a current point of (130,90) shift the copied matrix
                    // by (30,-10).
                    this.activity.overlayMatrix.set(this.activity.transformMatrix);
                    this.activity.overlayMatrix.postTranslate(motionEvent.getX() - this.activity.startPoint.x, motionEvent.getY() - this.activity.startPoint.y);
                } else if (this.activity.touchMode == 2 && motionEvent.getPointerCount() == 2) {
                    // Zoom needs exactly two pointers. The scale is the current spacing over the
                    // start spacing, about the start midpoint; 200 px over 100 px doubles the
                    // size.
                    float newSpacing = spacing(motionEvent);
                    this.activity.overlayMatrix.set(this.activity.transformMatrix);
                    if (newSpacing > 10.0f) {
                        newSpacing /= this.activity.startSpacing;
                        this.activity.overlayMatrix.postScale(newSpacing, newSpacing, this.activity.midPoint.x, this.activity.midPoint.y);
                    }
                    // Rotates by the change in finger angle since the second finger went down. The
                    // pivot is the view's measured centre, using integer halves, not the finger
                    // midpoint.
                    if (this.activity.startPointers != null) {
                        this.activity.rotationAngle = rotation(motionEvent);
                        this.activity.overlayMatrix.postRotate(this.activity.rotationAngle - this.activity.startAngle, imageView.getMeasuredWidth() / 2, imageView.getMeasuredHeight() / 2);
                    }
                }
            } else {
                // All fingers are up, so the gesture is cleared.
                this.activity.touchMode = 0;
                this.activity.startPointers = null;
            }
        } else {
            this.activity.transformMatrix.set(this.activity.overlayMatrix);
            this.activity.startPoint.set(motionEvent.getX(), motionEvent.getY());
            this.activity.touchMode = 1;
            this.activity.startPointers = null;
        }
        // Also runs for actions that change nothing, in which case it sets the same matrix again.
        imageView.setImageMatrix(this.activity.overlayMatrix);
        return true;
    }
}
