// Replacement for the GestureImageView library view, which no registry serves: a plain ImageView
// that layouts can inflate (the app only sets its image).
package com.polites.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GestureImageView extends ImageView {
	public GestureImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
