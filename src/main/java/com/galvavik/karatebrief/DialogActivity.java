package com.galvavik.karatebrief;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * Shows one technique: MyConfig.txtTitle, the string named MyConfig.txtData and, where
 * MyConfig.intNum > 0, a video control that opens the string named txtData + "_link".
 */
public class DialogActivity extends Activity {
	int resID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dialog);

		TextView dlg_title = (TextView) findViewById(R.id.dlg_title);
		TextView dlg_text = (TextView) findViewById(R.id.dlg_text);
		TextView dlg_video = (TextView) findViewById(R.id.dlg_video);

		dlg_title.setText(MyConfig.txtTitle);
		resID = getResources().getIdentifier(MyConfig.txtData, "string", MyConfig.PACKAGE);
		dlg_text.setText(getString(resID));

		if (MyConfig.intNum > 0) {
			dlg_video.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					resID = getResources().getIdentifier(MyConfig.txtData + "_link", "string", MyConfig.PACKAGE);
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(resID))));
				}
			});
		} else {
			dlg_video.setVisibility(View.GONE);
		}
	}
}
