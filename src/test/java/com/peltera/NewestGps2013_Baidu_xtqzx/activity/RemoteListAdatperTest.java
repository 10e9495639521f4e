/*
 * Checks RemoteListAdatper's rows. In mode "2" each row shows a checkbox that mirrors the record's
 * isCheck, and in mode "1" the checkbox is gone. updateListView replaces the list, so the count
 * and the rows follow the new records.
 */
package com.peltera.NewestGps2013_Baidu_xtqzx.activity;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.peltera.NewestGps2013_Baidu_bdcw.R;
import com.peltera.NewestGps2013_Baidu_xtqzx.model.RemoteListeningModel;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RemoteListAdatperTest {

	private static ArrayList<RemoteListeningModel> records(int count) {
		ArrayList<RemoteListeningModel> list = new ArrayList<RemoteListeningModel>();
		for (int i = 0; i < count; i++) {
			RemoteListeningModel model = new RemoteListeningModel();
			model.VoiceTime = "2013-05-0" + (i + 1) + " 10:00";
			model.Address = "深圳市" + i;
			// Only record 0 is ticked, so a row reused for record 1 must end up unticked.
			model.isCheck = i == 0;
			list.add(model);
		}
		return list;
	}

	@Test
	public void checkboxesFollowTheModeAndUpdateShowsTheNewList() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		RemoteListAdatper adapter = new RemoteListAdatper(activity, records(1), "2");
		View row = adapter.getView(0, null, null);
		CheckBox check = row.findViewById(R.id.remot_check);
		assertEquals(View.VISIBLE, check.getVisibility());
		assertTrue(check.isChecked());
		assertEquals("深圳市0", ((TextView) row.findViewById(R.id.RemoteAddress)).getText().toString());

		adapter.updateListView(records(2));
		assertEquals(2, adapter.getCount());
		// The first row is passed back as convertView, so check is the same CheckBox. The adapter
		// must therefore reset it to false for record 1 rather than keep the earlier tick.
		row = adapter.getView(1, row, null);
		assertFalse(check.isChecked());
		assertEquals("2013-05-02 10:00", ((TextView) row.findViewById(R.id.RemoteTime)).getText().toString());

		View hidden = new RemoteListAdatper(activity, records(1), "1").getView(0, null, null);
		assertEquals(View.GONE, hidden.findViewById(R.id.remot_check).getVisibility());
	}
}
