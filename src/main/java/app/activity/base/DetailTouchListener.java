/*
 * Swallows move gestures on the view it is attached to: returning true for ACTION_MOVE consumes
 * the event, any other action returns false and passes on, and the constructor argument is
 * ignored.
 */
package app.activity.base;

import android.view.MotionEvent;
import android.view.View;

import com.zentelix.spinandearn.activity.DetailOfPost;

public class DetailTouchListener implements View.OnTouchListener{
        public DetailTouchListener(DetailOfPost activity){

        }
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            int action = motionEvent.getAction();
            switch (action) {
                case MotionEvent.ACTION_MOVE:
                    return true;
            }
            return false;
        }
    }
