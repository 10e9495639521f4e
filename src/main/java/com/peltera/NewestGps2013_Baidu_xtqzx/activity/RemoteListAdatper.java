/*
 * Adapts a list of RemoteListeningModel entries into rows showing a voice icon, the recording time
 * and the address. Each row also has a checkbox whose visibility depends on a mode string fixed at
 * construction. Rows are recycled through an ItemView holder kept as the view tag, and
 * updateListView swaps in a new list and asks the list to redraw.
 */
package com.peltera.NewestGps2013_Baidu_xtqzx.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltera.NewestGps2013_Baidu_bdcw.R;
import com.peltera.NewestGps2013_Baidu_xtqzx.model.RemoteListeningModel;

import java.util.ArrayList;

public class RemoteListAdatper extends BaseAdapter {
	private Context context;
	private ArrayList<RemoteListeningModel> remoteListeningModels;
	/**
	 * "2" shows each row's checkbox, set from the model's isCheck, and "1" hides it; any other
	 * value leaves the checkbox as the recycled row had it.
	 */
	private String checkEnable;

	public RemoteListAdatper(Context mContext,
			ArrayList<RemoteListeningModel> list, String strVlue) {
		context = mContext;
		remoteListeningModels = list;
		checkEnable = strVlue;
	}

	public void updateListView(ArrayList<RemoteListeningModel> list) {
		this.remoteListeningModels = list;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return remoteListeningModels.size();
	}

	@Override
	public Object getItem(int position) {
		return remoteListeningModels.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they change whenever the list is replaced.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemView item = null;
		// Only a new row is inflated and has its child views looked up. A recycled row reuses the
		// holder from its tag, so every field below must be set again for the new position.
		if (convertView == null) {
			item = new ItemView();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.remote_listening_item, null);
			item.Warm_CheckBox = (CheckBox) convertView
					.findViewById(R.id.remot_check);
			item.WarmMark_Image = (ImageView) convertView
					.findViewById(R.id.WarmMark_Image);
			item.RemoteTime = (TextView) convertView
					.findViewById(R.id.RemoteTime);
			item.RemoteAddress = (TextView) convertView
					.findViewById(R.id.RemoteAddress);
			convertView.setTag(item);
		} else {
			item = (ItemView) convertView.getTag();
		}

		item.WarmMark_Image.setBackgroundResource(R.drawable.record_voice);
		item.RemoteTime.setText(remoteListeningModels.get(position).VoiceTime);
		item.RemoteAddress.setText(remoteListeningModels.get(position).Address);

		if (checkEnable.equals("2")) {
			item.Warm_CheckBox.setVisibility(View.VISIBLE);
			try {
				item.Warm_CheckBox
						.setChecked(remoteListeningModels.get(position).isCheck);
			} catch (Exception e) {
			}
		} else if (checkEnable.equals("1")) {
			item.Warm_CheckBox.setVisibility(View.GONE);
		}
		return convertView;
	}

	static final class ItemView {
		CheckBox Warm_CheckBox;
		ImageView WarmMark_Image;
		TextView RemoteTime;
		TextView RemoteAddress;
	}
}
