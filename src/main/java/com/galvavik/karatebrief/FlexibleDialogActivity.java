/*
 * Shows a title from MyConfig.txtTitle and the string resource named by MyConfig.txtData, both
 * read once at creation.
 */
package com.galvavik.karatebrief;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows one topic: MyConfig.txtTitle and the string named MyConfig.txtData, in a scroll view.
 */
public class FlexibleDialogActivity extends Activity {
	int resID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layout());

		TextView dlg_title = findViewById(R.id.dlg_title);
		TextView dlg_text = findViewById(R.id.dlg_text);

		dlg_title.setText(MyConfig.txtTitle);
		resID = getResources().getIdentifier(MyConfig.txtData, "string", MyConfig.PACKAGE);
		dlg_text.setText(getString(resID));
	}

	/**
	 * Subclasses override this hook and onCreate reads it, so each layout it returns must contain
	 * dlg_title and dlg_text.
	 */
	int layout() {
		return R.layout.activity_flexible_dialog;
	}
}
