/*
 * Turns touches on a RecyclerView into item tap and long-press callbacks. Every intercepted event
 * goes through a GestureDetector. When a single tap completes, the detector returns true and the
 * row under the finger is reported as clicked. Long presses are reported from inside the detector.
 */
package app.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

	private GestureDetector gestureDetector;
	private ItemClickListener listener;
	
	public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ItemClickListener listener) {
		this.listener = listener;
		
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				// Returning true here is what makes the detector report the tap back to
				// onInterceptTouchEvent.
				return true;
			}

			@Override
			public void onLongPress(MotionEvent e) {
				View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
				if (child != null && listener != null) {
					listener.onItemLongPress(child, recyclerView.getChildAdapterPosition(child));
				}
			}
		});
	}

	@Override
	public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
		View child = rv.findChildViewUnder(e.getX(), e.getY());
		if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
			listener.onItemClick(child, rv.getChildAdapterPosition(child));
		}
		// Always false, so the RecyclerView keeps scrolling and handling its own touches.
		return false;
	}

	@Override
	public void onTouchEvent(RecyclerView rv, MotionEvent e) {
	}

	@Override
	public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
	}
	
	public interface ItemClickListener {
		void onItemClick(View view, int position);
		void onItemLongPress(View view, int position);
	}
}
