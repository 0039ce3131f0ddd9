/*
 * Shows a full-screen, always-awake about page as a one-row list whose only row is an image, with
 * a banner ad view added at the top of a layout. onCreate sets the window flags, loads the about
 * layout, attaches the adapter and then calls callAds, which needs that layout to already be set
 * so it can find its container. The inner adapter fills the activity's shared mInflater field when
 * it is built, and getView depends on that. The Back key is ignored on press and closes the
 * activity on release.
 */
package com.elridor.game.UltimatePoker;

import android.app.ListActivity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.inneractive.api.ads.InneractiveAd;
import com.inneractive.api.ads.InneractiveAdListener;

import java.util.Hashtable;

public class AboutUs extends  ListActivity implements InneractiveAdListener {
	static int counter = 0;
	/**
	 * Shared with the inner adapter: the adapter's constructor assigns it and getView inflates
	 * rows with it, so no row can be built before an adapter exists.
	 */
	private LayoutInflater mInflater = null;
	/**
	 * Static, so it holds the most recently created instance from onCreate and is visible beyond
	 * this activity.
	 */
	static Context context=null;
	String[] split ;
	TextView txt0;
	ImageView Img;
	
	/**
	 * Builds the banner and registers this activity as its listener. It looks up R.id.addmain in
	 * the current content view, so it must run after setContentView, which is the order onCreate
	 * uses.
	 */
	void callAds()
	{

		LinearLayout linear = findViewById(R.id.addmain);
		
		Hashtable<InneractiveAd.IaOptionalParams, String> bannerMetaData = new Hashtable<InneractiveAd.IaOptionalParams, String>(); 
		bannerMetaData.put(InneractiveAd.IaOptionalParams.Key_Age, "27");
		
		InneractiveAd adView = new InneractiveAd(this, "YOUR_INNERACTIVE_APP_ID", InneractiveAd.IaAdType.Banner, 60,bannerMetaData);

		adView.setInneractiveListener(this);
	
		// Index 0 puts the banner ahead of any children the layout already holds.
		linear.addView(adView,0);
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Window features are only accepted before content is set, so this must come before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(
		   WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags( 
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);		
		
		context = this;
		setContentView(R.layout.about);
	 
		ExampleListViewAdapter adapter = new ExampleListViewAdapter(this);
		setListAdapter(adapter);	
		
		callAds();
	}
	void Start()
	{		
	};

	@Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		
		
	}
	@Override
	protected void onResume() {
		super.onResume();
		Log.d("=>"+this.getClass().getName(), "onResume");
	}
	@Override
	protected void onPause() {
		super.onPause();
		
		Log.d("=>"+this.getClass().getName(), "onPause");
	}

	
	
	/**
	 * Adapter that reports exactly one row and builds that row fresh each time it is asked.
	 */
	private class ExampleListViewAdapter extends BaseAdapter {

	    private Context mContext;
	     
	    public ExampleListViewAdapter(Context context) {
	    	this.mContext = context;
	        mInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    }
	     
	    
		@Override
		public int getCount() {
			Log.d("=>"+this.getClass().getName(), "getCount");
			// With one row, the list only ever asks getView for position 0.
			return 1;
		}

		@Override
		public Object getItem(int arg0) {
			Log.d("=>"+this.getClass().getName(), "getItem");
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
	        
	        // Any recycled convertView is ignored, and a new row is inflated with no parent on
	        // every call.
	        convertView = mInflater.inflate(R.layout.aboutusrowlayout, null);
	        
	        ImageView iv =convertView.findViewById(R.id.imageView1);
	        iv.setBackgroundResource(R.drawable.about);
	        
	        
		return convertView;
	       
		}

	}


	@Override
	public void onIaAdClicked() {
		
	}


	@Override
	public void onIaAdExpand() {
		
	}


	@Override
	public void onIaAdExpandClosed() {
		
	}


	@Override
	public void onIaAdFailed() {
		
	}


	@Override
	public void onIaAdReceived() {
		
	}


	@Override
	public void onIaAdResize() {
		
	}


	@Override
	public void onIaAdResizeClosed() {
		
	}


	@Override
	public void onIaDefaultAdReceived() {
		
	}
	

	/**
	 * Back skips super and returns false, so the default key-down handling never sees it. Every
	 * other key goes to super, and its result is returned.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean z = false;	
		Log.d(this.getClass().getName(),"********************12344****************onKeyDown************************************"+M.GameScreen);
			if(keyCode== KeyEvent.KEYCODE_BACK)
			{
				// back is handled in onKeyUp
			}
			else {
				Log.d(this.getClass().getName(),"*******************11111*****************onKeyDown x************************************"+M.GameScreen);
				z = super.onKeyDown(keyCode, event);
			}

		return z;	
	}
	 
	/**
	 * On Back release the activity finishes. Every key, Back included, is still passed to
	 * super.onKeyUp, and its result is returned.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		Log.d(this.getClass().getName(),"********************2333333****************onKeyUp************************************"+M.GameScreen);
		if(keyCode== KeyEvent.KEYCODE_BACK)
		{
			
			finish();
			
		}
		
		
		
		Log.d(this.getClass().getName(),"********************5444444****************onKeyUp z************************************"+M.GameScreen);
		return super.onKeyUp(keyCode, event);
		
	}
	 
}
