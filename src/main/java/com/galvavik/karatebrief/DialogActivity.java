/*
 * Adds a video control to the topic dialog: after the parent shows the title and text, the control
 * either opens the link string named after the topic or is hidden.
 */
package com.galvavik.karatebrief;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * Shows one technique like FlexibleDialogActivity and, where MyConfig.intNum > 0, a video control
 * that opens the string named MyConfig.txtData + "_link".
 */
public class DialogActivity extends FlexibleDialogActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// This call must come first, because the parent's onCreate inflates this class's layout()
		// and dlg_video exists only after that.
		super.onCreate(savedInstanceState);
		TextView dlg_video = findViewById(R.id.dlg_video);

		if (MyConfig.intNum > 0) {
			dlg_video.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// The name is read at tap time, not at creation, and the lookup overwrites the
					// inherited resID.
					resID = getResources().getIdentifier(MyConfig.txtData + "_link", "string", MyConfig.PACKAGE);
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(resID))));
				}
			});
		} else {
			dlg_video.setVisibility(View.GONE);
		}
	}

	@Override
	int layout() {
		return R.layout.activity_dialog;
	}
}
