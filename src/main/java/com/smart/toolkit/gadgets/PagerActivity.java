package com.smart.toolkit.gadgets;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ViewFlipper;

/**
 * Help for the measuring tool: one page a step (distance, height, restart); a tap turns the page.
 */
public class PagerActivity extends Activity {
	ViewFlipper pages;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pager);
		pages = (ViewFlipper) findViewById(R.id.helpPages);
		pages.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pages.showNext();
			}
		});
	}
}
