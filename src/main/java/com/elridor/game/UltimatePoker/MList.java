/*
 * Shows the package names of M.Package as a plain one-line list and, when a row is tapped, starts
 * an ACTION_VIEW intent for the market details URI of that package, so the store opens its page.
 */
package com.elridor.game.UltimatePoker;

import android.app.ListActivity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The free cash list: the apps of M.Package, each opening its store page.
 */
public class MList extends ListActivity {
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, M.Package));
	}
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The row position indexes M.Package directly, because the adapter shows that array in the
		// same order.
		intent.setData(Uri.parse("market://details?id="+M.Package[position]));
		startActivity(intent);
	}
}
