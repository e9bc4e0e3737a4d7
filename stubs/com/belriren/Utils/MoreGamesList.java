// Stand-in for the more-games catalogue: lists the titles of the string-array more_games; a tap asks the store for that title.
package com.belriren.Utils;

import android.app.ListActivity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.belriren.letsfire.R;

public class MoreGamesList extends ListActivity {

	private String[] games;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		games = getResources().getStringArray(R.array.more_games);
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, games));
	}

	@Override
	protected void onListItemClick(ListView list, View view, int position, long id) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + Uri.encode(games[position]))));
	}
}
