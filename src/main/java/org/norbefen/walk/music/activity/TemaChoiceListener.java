package org.norbefen.walk.music.activity;

import android.content.Context;
import android.widget.RadioGroup;

/**
 * Stores the chosen theme (1-8, the button's place in the group) as "tema" in "cans", where
 * HistoryActi, SayActi and RecordsFragment read it, and recolours the preview.
 */
class TemaChoiceListener implements RadioGroup.OnCheckedChangeListener {
	final TemaActi activity;

	TemaChoiceListener(TemaActi activity) {
		this.activity = activity;
	}

	public void onCheckedChanged(RadioGroup group, int checkedId) {
		activity.getSharedPreferences("cans", Context.MODE_PRIVATE).edit()
				.putInt("tema", group.indexOfChild(group.findViewById(checkedId)) + 1).commit();
		activity.applyTheme();
	}
}
